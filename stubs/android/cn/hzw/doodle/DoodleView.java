/*
 * Stand-in for cn.hzw.doodle's DoodleView (the doodle library is not served on Maven Central): shows
 * a picture fitted and centred in the view, and draws free-hand strokes on it from the finger's
 * path, in the pen, colour and size set when the stroke starts. The size is the line's width on
 * the screen, in view pixels.
 * undo removes the last stroke; save draws the strokes into a copy of the picture and hands it to
 * the listener.
 */
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodlePen;
import cn.hzw.doodle.core.IDoodleTouchDetector;

public class DoodleView extends FrameLayout {

    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke currentStroke;
    private IDoodlePen pen = DoodlePen.BRUSH;
    private int color = Color.RED;
    private float size = 10;
    private float scale = 1;
    private float offsetX;
    private float offsetY;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
        setWillNotDraw(false);
    }

    /** No caller hands in a touch detector; the view draws its own strokes. */
    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener, IDoodleTouchDetector defaultTouchDetector) {
        this(context, bitmap, listener);
    }

    public void setPen(IDoodlePen pen) {
        this.pen = pen;
    }

    public IDoodlePen getPen() {
        return pen;
    }

    public void setSize(float size) {
        this.size = size;
    }


    /**
     * Takes a plain colour int, where the doodle library's DoodleView takes an IDoodleColor.
     */
    public void setColor(int color) {
        this.color = color;
    }


    public void undo() {
        if (!strokes.isEmpty()) {
            strokes.remove(strokes.size() - 1);
            invalidate();
        }
    }

    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        listener.onSaved(this, result, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2;
        offsetY = (h - bitmap.getHeight() * scale) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = (event.getX() - offsetX) / scale;
        float y = (event.getY() - offsetY) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new Stroke(makePaint());
                currentStroke.path.moveTo(x, y);
                // A dot where the finger only touches.
                currentStroke.path.lineTo(x + 0.1f, y);
                strokes.add(currentStroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (currentStroke != null) {
                    currentStroke.path.lineTo(x, y);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    currentStroke = null;
                }
                break;
            default:
                currentStroke = null;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
        super.dispatchDraw(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private Paint makePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(size / scale);
        if (pen == DoodlePen.ERASER) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(color);
        }
        return paint;
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }
}
