/*
 * A TextView styled in code, with padding scaled by screen density, centred text and a
 * GradientDrawable box whose border colour is set later.
 */
package com.drip.effect.widget.progress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The overlay's message box: text in the progress colour on a dark box with a border, pulsing while
 * the work runs.
 */
public class ProgressView extends TextView {
    private final GradientDrawable box = new GradientDrawable();
    private final int borderWidth;

    public ProgressView(Context context) {
        super(context);
        // This is 16dp in pixels. At density 2 it is 32 px, so the horizontal padding is 32 and
        // the vertical padding is 16.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        // One eighth of the padding, never below 1 px. For example, 32 px padding gives a 4 px
        // border.
        borderWidth = Math.max(1, padding / 8);
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER);
        box.setColor(Color.DKGRAY);
        setBackground(box);
    }

    public void setProgressColor(int color) {
        setTextColor(color);
    }

    public void setBorderColor(int color) {
        box.setStroke(borderWidth, color);
    }

    public void startPulse() {
        // Fades to 40% alpha over 500 ms and back, repeating until stopAnimation clears it.
        Animation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
