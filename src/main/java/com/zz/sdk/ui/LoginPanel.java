/*
 * Builds the guest account panel: a fixed-width title, the login name and password read from
 * AccountManager, a hint, and three buttons whose listeners call back into this panel. Saving runs
 * in two steps: submit checks the storage permission on older systems, shows a WaitDialog and
 * starts ImageDownloadTask on its own thread, whose outcome reaches SaveResultHandler through
 * handler; hideWaitDialog closes the popup again. reload ends the flow either at RealNameDialog or
 * with SessionStore.finishLogin. createImageFile and imageFileName together give the target file
 * for the image.
 */
package com.zz.sdk.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.core.SessionStore;
import com.zz.sdk.util.AccountManager;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorRes;
import com.zz.sdk.util.DensityUtil;
import com.zz.sdk.util.DrawableRes;

import java.io.File;
import java.io.IOException;

/**
 * Shows a new guest account's name and password; saves its card image to the gallery, binds a
 * phone, or goes on (real-name page or into the game).
 */
public class LoginPanel extends LinearLayout {
    Context context;
    /**
     * Created during field setup, before the constructor body runs, so it exists before any button
     * can be tapped; SaveResultHandler receives this panel.
     */
    Handler handler = new SaveResultHandler(this);
    ApiClient httpClient;
    AccountManager account;
    /** Handed on to BindPhoneDialogLayout by PayClickListener: host, needAlias, needAuth, idStat. */
    DialogCallback host;
    boolean needAlias;
    boolean needAuth;
    int idStat;
    /**
     * Set by submit and cleared by hideWaitDialog, so null means no save popup is open.
     */
    private WaitDialog waitDialog;

    public LoginPanel(Context context, DialogCallback host, boolean needAlias, boolean needAuth, int idStat) {
        super(context);
        this.context = context;
        this.httpClient = ApiClient.getInstance(context);
        this.account = AccountManager.getInstance(context);
        this.host = host;
        this.needAlias = needAlias;
        this.needAuth = needAuth;
        this.idStat = idStat;
        // Must stay last: buildLayout reads account for the name and password rows, so account has
        // to be assigned first.
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(VERTICAL);
        addView(mainLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText("账号信息");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setTextColor(ColorRes.LOGIN_DIALOG_TITLE_TEXT.getColor());
        // The fixed 300 by 55 dp title sets the width of the whole panel, because mainLayout and
        // this panel only wrap their content.
        mainLayout.addView(title, new LayoutParams(DensityUtil.dip2px(context, 300), DensityUtil.dip2px(context, 55)));

        LinearLayout innerLayout = new LinearLayout(context);
        innerLayout.setOrientation(VERTICAL);
        LayoutParams innerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dip2px(context, 15);
        // 15 dp on the sides and bottom and none on top, so the first row sits right under the
        // title.
        innerParams.setMargins(margin, 0, margin, margin);
        mainLayout.addView(innerLayout, innerParams);

        addText(innerLayout, "账号：" + account.getLoginName(), 18, 0xff333333);
        addText(innerLayout, "密码：" + account.getPassword(), 18, 0xff333333);
        addText(innerLayout, "请牢记账号密码，建议保存到相册或绑定手机", 12, 0xff777777);

        addButton(innerLayout, "保存到相册", DrawableRes.YX_DL_BTN_DEFAULT, DrawableRes.YX_DL_BTN_PRESSED,
                DrawableRes.YX_DL_BTN_FOCUSED).setOnClickListener(new ActionClickListener(this, context));
        // Kept in a variable because this button alone gets its own text colour, replacing the
        // white that addButton sets.
        Button bind = addButton(innerLayout, "绑定手机", DrawableRes.YX_DL_REG_BTN_DEFAULT,
                DrawableRes.YX_DL_REG_BTN_PRESSED, DrawableRes.YX_DL_REG_BTN_FOCUSED);
        bind.setTextColor(-1421723);
        bind.setOnClickListener(new PayClickListener(this, context));
        addButton(innerLayout, "继续", DrawableRes.YX_DL_FAST_BTN_DEFAULT, DrawableRes.YX_DL_FAST_BTN_PRESSED,
                DrawableRes.YX_DL_FAST_BTN_FOCUSED).setOnClickListener(new ReloadClickListener(this));
    }

    private void addText(LinearLayout parent, String text, float sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each text row is 5 dp below the one above; sizes are in sp, so they follow the user's
        // font scale.
        params.topMargin = DensityUtil.dip2px(context, 5);
        parent.addView(view, params);
    }

    private Button addButton(LinearLayout parent, String text, DrawableRes normal, DrawableRes pressed,
            DrawableRes focused) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setBackgroundDrawable(DrawableRes.createSelector(context, normal, pressed, focused));
        // Full width, 45 dp high and 10 dp below the previous row; the button is returned so the
        // caller can attach its listener.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45));
        params.topMargin = DensityUtil.dip2px(context, 10);
        parent.addView(button, params);
        return button;
    }

    /** Drops the focus before the save starts; the page has no input of its own. */
    void clearInputs() {
        clearFocus();
    }

    /** Saves the account image to the gallery; the result reaches handler (SaveResultHandler). */
    void submit(Context ctx) {
        // From API 29 (scoped storage) writing our own image needs no permission.
        if (Build.VERSION.SDK_INT < 29 && ctx.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Below API 29 without the permission, no popup or thread starts; message 2 goes
            // straight to SaveResultHandler instead.
            handler.sendEmptyMessage(2);
            return;
        }
        waitDialog = new WaitDialog(this, ctx);
        waitDialog.show();
        // The work runs on its own thread, off the UI thread, with this panel as its only input.
        new Thread(new ImageDownloadTask(this)).start();
    }

    void hideWaitDialog() {
        // The null check makes a second call, or a call with no popup open, do nothing.
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /** Goes on after the save or without it: real-name page when needed, else into the game. */
    void reload(Context ctx) {
        // needAuth alone picks the branch; host and idStat are passed on to RealNameDialog
        // unchanged.
        if (needAuth) {
            SessionStore.showPage(ctx, new RealNameDialog(ctx, host, idStat));
        } else {
            SessionStore.finishLogin(ctx);
        }
    }

    /** Returns the file name in dir, created if missing, or null when it cannot be created. */
    File createImageFile(String dir, String name) {
        File folder = new File(dir);
        // Gives up when the path cannot be made a directory, for example when a plain file already
        // has that name: isDirectory is false and mkdirs then fails.
        if (!folder.isDirectory() && !folder.mkdirs())
            return null;
        File file = new File(folder, name);
        try {
            // An existing file is returned as it is, not emptied; otherwise createNewFile must
            // succeed, and both a false result and an IOException give null.
            return file.exists() || file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    String imageFileName() {
        // Names differ only by the current time in milliseconds, for example 1234 gives
        // account_1234.png; two calls in the same millisecond give the same name, and
        // createImageFile then returns the existing file.
        return "account_" + System.currentTimeMillis() + ".png";
    }
}
