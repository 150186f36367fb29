/*
 * Draws a three-quarter ring and spins the whole view with a repeating rotate animation started in
 * the constructor. onMeasure asks for 32dp on each side, limited by the parent's spec. onDraw
 * insets the ring by the stroke width so the stroke is not clipped at the edges.
 */
package com.zz.sdk.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Loading spinner: an open ring, 32dp square, turning once a second.
 */
public class CaptchaView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    public CaptchaView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dip2px(context, 3));
        paint.setColor(Color.rgb(255, 113, 1));
        // A pivot at half the width and height turns the view about its centre; linear
        // interpolation and infinite repeat give a steady spin.
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        startAnimation(spin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dip2px(getContext(), 32);
        // resolveSize keeps 32dp unless the parent's spec is exact, or caps the size below it.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        ring.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Sweeps 270 degrees from the 3 o'clock position, leaving a quarter gap.
        canvas.drawArc(ring, 0, 270, false, paint);
    }
}
