/*
 * Maps each constant to a PNG asset and builds drawables from it, either singly or as
 * pressed/focused/default state backgrounds. The constant name is turned into the file name, so
 * renaming a constant needs the asset renamed too. Every load decodes a fresh bitmap, so nothing
 * is cached. The many static names all lead to one three-image or one two-image builder.
 */
package com.zz.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Images of the SDK pages. Each constant's image is the asset zz_res/&lt;lower-case name&gt;.png,
 * drawn at 2x (xhdpi).
 */
public enum DrawableRes {
    YX_DL_BTN_DEFAULT, YX_DL_BTN_PRESSED, YX_DL_BTN_FOCUSED,
    YX_DL_FAST_BTN_DEFAULT, YX_DL_FAST_BTN_PRESSED, YX_DL_FAST_BTN_FOCUSED,
    YX_DL_REG_BTN_DEFAULT, YX_DL_REG_BTN_PRESSED, YX_DL_REG_BTN_FOCUSED,
    YX_DL_BTN_LATER_DEFAULT, YX_DL_BTN_LATER_PRESSED,
    YX_DL_YZM_RIGHT_DEFAULT, YX_DL_YZM_RIGHT_PRESSED, YX_DL_YZM_RIGHT_FOCUSED,
    YX_DL_TEXT_FOCUSED,
    DL_BTN_RETURN_NORMAL, DL_BTN_RETURN_PRESSED, DL_BTN_RETURN_FOCUSED,
    DL_CLOSE_BTN_NORMAL, DL_CLOSE_BTN_PRESSED,
    DL_REALNAME_BTN_NORMAL, DL_REALNAME_BTN_PRESSED,
    DL_LOGIN_OBSERVE_BTN_NORMAL, DL_LOGIN_DISOBSERVE_BTN_NORMAL,
    YX_DL_USER_DEFAULT, YX_DL_USER_SELECTED,
    YX_DL_LOCK_DEFAULT, YX_DL_LOCK_SELECTED, DL_LOCK_ICON,
    YX_DL_PHONE_NORMAL, YX_DL_PHONE_SELECTED,
    YX_DL_CODE_NORMAL, YX_DL_CODE_SELECTED,
    YX_DL_LINE_DEFAULT, YX_DL_LINE_SELECTED,
    DL_INFO_ICON, DL_TEL_ICON, DL_EMAIL_ICON,
    DL_DEL_DEFAULT, DL_SELECT_DEFAULT, DL_INPUT_SELECTED,
    LOGIN_BACK, DL_LOGO, PUBLIC_LOGO,
    PANEL_BACKGROUND, CHARGE_PULL_CANDIDATE_SEL;

    /** Loads a new Drawable on every call, so one constant can go on several views. */
    public Drawable getDrawable(Context context) {
        // e.g. YX_DL_BTN_DEFAULT is read from zz_res/yx_dl_btn_default.png; Locale.US keeps the
        // lower-casing independent of the device language.
        String path = "zz_res/" + name().toLowerCase(Locale.US) + ".png";
        // try-with-resources closes the asset stream whether decoding succeeds or not.
        try (InputStream in = context.getAssets().open(path)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Marked as xhdpi, the bitmap is scaled by the display density over 320; e.g. a 200 px
            // image shows at 100 px on a 160 dpi screen and at 300 px on a 480 dpi screen.
            bitmap.setDensity(DisplayMetrics.DENSITY_XHIGH);
            return new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            // A missing asset becomes an unchecked NotFoundException, so callers need no try
            // block.
            throw new Resources.NotFoundException(path);
        }
    }

    /**
     * load, get, resolve and drawable are the same call under other names.
     */
    public Drawable load(Context context) {
        return getDrawable(context);
    }

    public Drawable get(Context context) {
        return getDrawable(context);
    }

    public Drawable resolve(Context context) {
        return getDrawable(context);
    }

    public Drawable drawable(Context context) {
        return getDrawable(context);
    }

    /**
     * Background with a pressed, a focused and a default image; a null image leaves its state
     * out (nothing is drawn then).
     */
    public static Drawable createStateDrawable(Context context, DrawableRes normal,
            DrawableRes pressed, DrawableRes focused) {
        // StateListDrawable uses the first matching entry, so pressed is added before focused and
        // a focused button that is pressed shows the pressed image.
        StateListDrawable states = new StateListDrawable();
        if (pressed != null) {
            states.addState(new int[] {android.R.attr.state_pressed}, pressed.getDrawable(context));
        }
        if (focused != null) {
            states.addState(new int[] {android.R.attr.state_focused}, focused.getDrawable(context));
        }
        if (normal != null) {
            // The empty state set matches every state, so it must come last or it would hide the
            // entries above.
            states.addState(new int[0], normal.getDrawable(context));
        }
        return states;
    }

    /** Background with a pressed and a default image. */
    public static Drawable createStateDrawable(Context context, DrawableRes normal,
            DrawableRes pressed) {
        // Passes a null focused image, so a focused button falls through to the default image.
        return createStateDrawable(context, normal, pressed, null);
    }

    /**
     * From here on, every method forwards unchanged: three images go to the
     * pressed/focused/default builder, and two go to the pressed/default one.
     */
    public static Drawable createSelector(Context context, DrawableRes normal,
            DrawableRes pressed, DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable createSelector(Context context, DrawableRes normal, DrawableRes pressed) {
        return createStateDrawable(context, normal, pressed);
    }

    public static Drawable selector(Context context, DrawableRes normal, DrawableRes pressed,
            DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable selector(Context context, DrawableRes normal, DrawableRes pressed) {
        return createStateDrawable(context, normal, pressed);
    }

    public static Drawable select(Context context, DrawableRes normal, DrawableRes pressed,
            DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable select(Context context, DrawableRes normal, DrawableRes pressed) {
        return createStateDrawable(context, normal, pressed);
    }

    public static Drawable getDrawable(Context context, DrawableRes normal, DrawableRes pressed,
            DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable getDrawable(Context context, DrawableRes normal, DrawableRes pressed) {
        return createStateDrawable(context, normal, pressed);
    }

    public static Drawable getStateDrawable(Context context, DrawableRes normal,
            DrawableRes pressed, DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable createSelectorWithFocus(Context context, DrawableRes normal,
            DrawableRes pressed, DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable selectorWithFocus(Context context, DrawableRes normal,
            DrawableRes pressed, DrawableRes focused) {
        return createStateDrawable(context, normal, pressed, focused);
    }

    public static Drawable createPressedSelector(Context context, DrawableRes normal,
            DrawableRes pressed) {
        return createStateDrawable(context, normal, pressed);
    }
}
