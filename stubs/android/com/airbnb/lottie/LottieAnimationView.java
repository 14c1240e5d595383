/*
 * Stand-in for lottie's LottieAnimationView (lottie is served, but its classes need androidx
 * libraries that are not): plays no animation; it draws a plain blue disc where the animation
 * would run.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LottieAnimationView extends View {

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LottieAnimationView(Context context) {
        super(context);
        discPaint.setColor(Color.rgb(0x59, 0x96, 0xFD));
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        discPaint.setColor(Color.rgb(0x59, 0x96, 0xFD));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, discPaint);
    }
}
