/*
 * Stand-in for speedviewlib's SpeedView (not served on Maven Central): a gauge whose arc runs over
 * three quarters of a circle, filled and pointed at by a needle up to the speed (0..100), with the
 * speed and its unit text below the centre.
 */
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SpeedView extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float speed;
    private String unit = "";

    public SpeedView(Context context) {
        super(context);
        initPaints();
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        speedPaint.setStyle(Paint.Style.STROKE);
        speedPaint.setColor(Color.rgb(0x43, 0xA0, 0x47));
        needlePaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Moves the needle straight to the given percentage of the gauge (no animation).
     */
    public void realSpeedPercentTo(float percent) {
        speed = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit == null ? "" : unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = (size - stroke) / 2f;
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        trackPaint.setStrokeWidth(stroke);
        speedPaint.setStrokeWidth(stroke);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * speed / 100f, false, speedPaint);

        double needleAngle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * speed / 100f);
        float needleLength = radius - stroke;
        needlePaint.setStrokeWidth(stroke / 3f);
        canvas.drawLine(cx, cy, cx + (float) (needleLength * Math.cos(needleAngle)),
                cy + (float) (needleLength * Math.sin(needleAngle)), needlePaint);
        canvas.drawCircle(cx, cy, stroke / 2f, needlePaint);

        textPaint.setTextSize(size / 9f);
        canvas.drawText((int) speed + " " + unit, cx, cy + radius * 0.6f, textPaint);
    }
}
