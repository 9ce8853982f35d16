// Stand-in for the cn.hzw.doodle library (not served by any registry): a board showing an image, fitted and
// centred, on which the finger draws strokes in the current colour and size; undo drops the
// last stroke, save draws the strokes into a copy of the image and hands it to the listener.
package cn.hzw.doodle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;

public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private DoodleTouchDetector touchDetector;
    private int color = Color.RED;
    private float size = 10;
    // where the image sits in the view: view = image * scale + offset
    private float scale = 1;
    private float offsetX;
    private float offsetY;
    private boolean ready;

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public void setDefaultTouchDetector(DoodleTouchDetector touchDetector) {
        this.touchDetector = touchDetector;
    }

    /** The brush is the only pen. */
    public void setPen(DoodlePen pen) {
    }

    /** Free hand is the only shape. */
    public void setShape(DoodleShape shape) {
    }

    public void setColor(DoodleColor color) {
        this.color = color.color;
    }

    /** Stroke width in view pixels. */
    public void setSize(float size) {
        this.size = size;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            paths.remove(paths.size() - 1);
            paints.remove(paints.size() - 1);
            invalidate();
        }
    }

    public void save() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        listener.onSaved(this, result, this::invalidate);
    }

    void startStroke(float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(size / scale);
        Path path = new Path();
        path.moveTo(toImageX(x), toImageY(y));
        paths.add(path);
        paints.add(paint);
        invalidate();
    }

    void continueStroke(float x, float y) {
        if (!paths.isEmpty()) {
            paths.get(paths.size() - 1).lineTo(toImageX(x), toImageY(y));
            invalidate();
        }
    }

    private float toImageX(float x) {
        return (x - offsetX) / scale;
    }

    private float toImageY(float y) {
        return (y - offsetY) / scale;
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) {
            return;
        }
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2;
        offsetY = (h - bitmap.getHeight() * scale) / 2;
        if (!ready) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchDetector != null ? touchDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
