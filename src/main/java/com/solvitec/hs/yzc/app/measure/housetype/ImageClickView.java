/*
 * Shows a bitmap stretched into a width×heiht drawing rectangle, with coloured circles for
 * question points drawn on top. The user can pan it, pinch-zoom it between 1x and 4x, and
 * double-tap to zoom. Gestures change only mUserMatrix; onDraw combines the base translate and
 * scale with it, then stores the resulting canvas matrix and its inverse. The tap, double-tap and
 * pinch handlers use that inverse to map screen points back into drawing space. fixTranslate runs
 * after zooms and on every finger lift so the content does not leave gaps. Question points arrive
 * in bitmap pixels and are converted when set, so the bitmap and size must be set first.
 */
package com.solvitec.hs.yzc.app.measure.housetype;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.cg.baseproject.utils.ListUtils;
import com.cg.baseproject.utils.android.ScreenUtils;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ImageClickView extends View {

    @Retention(RetentionPolicy.SOURCE)
    private @interface MatrixName {}

    /**
     * Bounds on the user matrix's own scale, enforced in getRealScaleFactor; a double-tap jumps
     * straight to MAX_SCALE.
     */
    private static final float MIN_SCALE = 1.0F;
    private static final float MAX_SCALE = 4.0F;

    /**
     * Indexes into the nine values that Matrix.getValues returns in row-major order; they are read
     * through getMatrixValue.
     */
    private static final int MSCALE_X = 0;   //!< use with \ref getValues and \ref
    private static final int MSKEW_X = 1;   //!< use with \ref getValues and \ref
    private static final int MTRANS_X = 2;   //!< use with \ref getValues and \ref
    private static final int MSKEW_Y = 3;   //!< use with \ref getValues and \ref
    private static final int MSCALE_Y = 4;   //!< use with \ref getValues and \ref
    private static final int MTRANS_Y = 5;   //!< use with \ref getValues and \ref
    private static final int MPERSP_0 = 6;   //!< use with \ref getValues and \ref
    private static final int MPERSP_1 = 7;   //!< use with \ref getValues and \ref
    private static final int MPERSP_2 = 8;   //!< use with \ref getValues and \ref
    /**
     * Size of the drawing rectangle as floats, used to convert between drawing units and bitmap
     * pixels.
     */
    private float viewWid;
    private float viewHei;
    /**
     * Pixel size of the current bitmap; it stays 0 until setBitmap or setDrawable supplies a
     * bitmap.
     */
    private float imgWid;
    private float imgHei;
    private Bitmap bitmap;
    private List<AmAreaValueInfo> quesInfos;
    /**
     * Question points already converted to drawing units; setQuesInfo rebuilds this list.
     */
    private List<QuesPointInfo> quesPoints = new ArrayList<>();
    /**
     * Base transform applied before the user matrix; initSize leaves it at scale 1 with no offset.
     */
    private float mBaseScale;
    private float mBaseTranslateX;
    private float mBaseTranslateY;
    private Paint partPaint;
    private OnClickListenner onClickListenner;
    private OnQuesPointClickListenner onQuesPointClickListenner;
    private Paint quesPaint;
    /**
     * Radius in drawing units, used both to draw each point and as the hit radius in clickQues, so
     * its size on screen grows with zoom.
     */
    private float quesPointRadius = 20;
    private static final int MOHUFANWEI = 10;
    /**
     * 画布矩阵    在onDraw后保存
     */
    private Matrix mCanvasMatrix = new Matrix();
    /**
     * 反向矩阵     在onDraw后保存
     */
    private Matrix mInvertMatrix = new Matrix();

    /**
     * 手势矩阵， 保存手势缩放和移动的结果
     */
    private Matrix mUserMatrix = new Matrix();

    /**
     * Scratch buffer that every getMatrixValue call reuses.
     */
    private float[] matrixValues = new float[9];

    public ImageClickView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ImageClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Fixes the drawing rectangle at full screen width by half screen height, so later layout
     * sizes do not replace it.
     */
    public ImageClickView(Context context, Drawable drawable) {
        this(context);
        setDrawable(drawable);
        initSize(ScreenUtils.getScreenWidth(getContext()),
                ScreenUtils.getScreenHeight() / 2);
    }

    /**
     * Size of the drawing rectangle; 0 means not set yet, and in that case onSizeChanged and
     * setBitmap use the view's own size.
     */
    private int width;
    private int heiht;//控件*的宽高

    /**
     * Stores the drawing size and skips the bitmap-dependent part when no bitmap is set. Whatever
     * the aspect comparison below finds, the base transform ends at scale 1 with no offset.
     */
    private void initSize(int width, int heiht) {
        this.width = width;
        this.heiht = heiht;
        BigDecimal b = new BigDecimal(String.valueOf(width));
        BigDecimal bhei = new BigDecimal(String.valueOf(heiht));
        viewWid = b.floatValue();
        viewHei = bhei.floatValue();

        if (bitmap == null) return;


        float p = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float pView = width * 1.0f / heiht;
        if (p > pView) {
            mBaseScale = 1;
            mBaseTranslateX = 0.0f;
            mBaseTranslateY = 0.0f;
        } else {
            mBaseScale = 1;
        }
        mBaseScale = 1;
        mBaseTranslateX = 0.0f;
        mBaseTranslateY = 0.0f;

    }

    private void init() {
        partPaint = new Paint();
        partPaint.setColor(getContext().getResources().getColor(R.color.red));
        partPaint.setStyle(Paint.Style.STROKE);
        partPaint.setStrokeWidth(5);
        quesPaint = new Paint();
        quesPaint.setAntiAlias(true);
        initGesture(getContext());

    }

    private void initGesture(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                    float distanceY) {
                // Scroll distances are in screen pixels, so dividing by the canvas scale turns
                // them into drawing units before preTranslate. For example, at 2x a 10 px drag
                // becomes 5 units, which the scale turns back into 10 px. The x scale serves both
                // axes because all scaling here is uniform.
                float scaleX = getMatrixValue(MSCALE_X, mCanvasMatrix);
                mUserMatrix.preTranslate(-distanceX / scaleX, -distanceY / scaleX);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                // Grid cell of the tap, with one tenth of the view width per side; it feeds the
                // lastX/lastY comparison.
                float j = getWidth() / 10;  //格子的宽高
                int cy = (int) (y / j);//行
                int cx = (int) (x / j);//列

                if (event.getPointerCount() == 1) {
                    // Maps the tap through the inverse of the last drawn canvas matrix into
                    // drawing space. clickQues handles a hit on a question point; otherwise the
                    // click listener gets bitmap pixels. For example, x 540 in a 1080-wide
                    // rectangle over a 540-wide bitmap gives 270.
                    if (event.getAction() == MotionEvent.ACTION_UP && isCick) {
                        float x1 = event.getX();
                        float y1 = event.getY();
                        float[] floats = mapPoint(x1, y1, mInvertMatrix);
                        BigDecimal x2 = new BigDecimal(String.valueOf(floats[0]));
                        BigDecimal y2 = new BigDecimal(String.valueOf(floats[1]));
                        boolean isClick = clickQues(x2.floatValue(), y2.floatValue());

                        if (!isClick && onClickListenner != null) {
                            onClickListenner.onClick(ImageClickView.this, isClick,
                                    x2.floatValue() / viewWid * imgWid,
                                    y2.floatValue() / viewHei * imgHei);
                        }
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (lastX == cy && lastY == cx) {
                            // 是为了让微小移动不能触发点击事件
                            return true;
                        }
                        isCick = false;
                    }

                    // Remembers this tap's cell for the next comparison; lastX takes the row and
                    // lastY the column.
                    lastY = cx;
                    lastX = cy;
                }

                return super.onSingleTapUp(event);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles zoom: any existing pan or zoom is cleared, otherwise the view zooms to
                // MAX_SCALE about the tapped point. Because the user matrix is identity in that
                // branch, postScale and preScale give the same result.
                if (!mUserMatrix.isIdentity()) {
                    mUserMatrix.reset();
                } else {
                    float[] floats = mapPoint(e.getX(), e.getY(), mInvertMatrix);
                    mUserMatrix.postScale(MAX_SCALE, MAX_SCALE, floats[0], floats[1]);
                }
                fixTranslate();
                invalidate();
                return true;
            }

        });

        mScaleGestureDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scaleFactor = detector.getScaleFactor();
                        float focusX = detector.getFocusX();
                        float focusY = detector.getFocusY();
                        //画布上的焦点坐标，我们对画布进行缩放的时候需要以这个坐标为中心缩放
                        float[] focusXY = ImageClickView.this.mapPoint(focusX, focusY, mInvertMatrix);
                        // Clamps the step so the user scale stays between MIN_SCALE and MAX_SCALE.
                        // Scaling about the mapped focus keeps the content under the fingers in
                        // place.
                        scaleFactor = getRealScaleFactor(scaleFactor);
                        // 在mUserMatrix上应用缩放
                        mUserMatrix.preScale(scaleFactor, scaleFactor, focusXY[0], focusXY[1]);
                        fixTranslate();
                        invalidate();
                        return true;
                    }
                });
    }

    /**
     * Builds the full content matrix from the view matrix, base translate, base scale and user
     * matrix. It then adds corrective translations to mUserMatrix so the content is centred or
     * fills the view without gaps.
     */
    private void fixTranslate() {
        Matrix matrix = getMatrix();
        // 缩放中心平移到原点
        matrix.preTranslate(mBaseTranslateX, mBaseTranslateY);
        // 初始缩放
        matrix.preScale(mBaseScale, mBaseScale);
        // 最后叠加上用户的缩放以及移动
        matrix.preConcat(mUserMatrix);
        // 反向矩阵
        Matrix invertMatrix = new Matrix();
        // 求上面矩阵的逆矩阵，由于scale不可能为0，所以这里一定可逆
        matrix.invert(invertMatrix);
        // view在屏幕上的显示区域
        Rect rect = new Rect();
        this.getGlobalVisibleRect(rect);

        //校正，主要是防止用户移动以后图片出现白边
        float scaleX = getMatrixValue(MSCALE_X, mUserMatrix);
        // Shifts are divided by the full scale because preTranslate works in unscaled drawing
        // units.
        float absoluteScale = getMatrixValue(MSCALE_X, matrix);
        // 初始缩放中心点
        float[] initCenter = mapPoint(width / 2.0f, heiht / 2.0f, matrix);
        // Offset of the mapped content centre from the view centre; translating by its negative
        // centres the content.
        float initCenterX = initCenter[0] - this.getWidth() / 2.0f;
        float initCenterY = initCenter[1] - this.getHeight() / 2.0f;

        // 位图映射后的宽高
        float[] tempPoints = mapVectors(width, heiht, matrix);
        // mapVectors ignores translation, so tempPoints is the displayed size of the content. At a
        // user scale of 1 or less the content is simply centred. Above 1, each axis is centred if
        // the content is smaller than the view; otherwise the gap at the left/top or right/bottom
        // is closed. For example, a full scale of 2 with the left edge at 40 px gives
        // preTranslate(-20, 0), which moves the edge to 0.
        if (scaleX <= 1) {
            mUserMatrix.preTranslate(-initCenterX / absoluteScale, -initCenterY
                    / absoluteScale);
        } else {
            float[] lt = mapPoint(0, 0, matrix);
            float[] rb = mapPoint(width, heiht, matrix);
            if (tempPoints[0] < this.getWidth()) {
                mUserMatrix.preTranslate(-initCenterX / absoluteScale, 0);
            } else {
                if (lt[0] > 0) {
                    mUserMatrix.preTranslate(-lt[0] / absoluteScale, 0);//防止左边白边
                } else if (rb[0] < this.getWidth()) {
                    mUserMatrix.preTranslate((this.getWidth() - rb[0])
                            / absoluteScale, 0);//防止右边白边
                }
            }

            if (tempPoints[1] < this.getHeight()) {
                mUserMatrix.preTranslate(0, -initCenterY / absoluteScale);
            } else {
                if (lt[1] > 0) {//上边有白边
                    mUserMatrix.preTranslate(0, -lt[1] / absoluteScale);
                } else if (rb[1] < this.getHeight()) {//下边有白边
                    mUserMatrix.preTranslate(0, (this.getHeight() - rb[1])
                            / absoluteScale);
                }
            }
        }

        invalidate();
    }

    /**
     * @param scaleFactor 两根手指头的缩放系数
     * @return 实际的缩放系数
     */
    private float getRealScaleFactor(float scaleFactor) {
        // 已有的缩放比例，我们引入了用户手动缩放
        float currentScale = getMatrixValue(MSCALE_X, mUserMatrix);
        // Turns a pinch step into one that keeps the user scale in range. For example, current 3
        // with step 1.5 gives 4.5, which is above 4, so the step becomes 4/3. Current 1.2 with
        // step 0.5 gives 0.6, which is below 1, so the step becomes 1/1.2.
        float totalScale = scaleFactor * currentScale;
        if (scaleFactor > 1.0f) {
            // 如果总的缩放比例大于最大scale值，那么就设置总的缩放比例为最大值，重新计算scaleFactor
            if (totalScale > MAX_SCALE) {
                scaleFactor = MAX_SCALE / currentScale;
            }
        } else if (scaleFactor < 1.0f) {
            if (totalScale < MIN_SCALE) {
                scaleFactor = MIN_SCALE / currentScale;
            }
        }
        return scaleFactor;
    }

    private boolean isCick = true;

    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: base translate and scale, then save, then the user matrix. This makes
        // the captured matrix and its inverse match what the gesture handlers map through.
        if (bitmap != null) {

            Paint p = new Paint();
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(6);
            int w = width;//控件自定义的宽度
            int h = heiht;//控件自定义的高度
            // Serves as the destination rectangle, so the whole bitmap is stretched into
            // width×heiht drawing units.
            Rect src = new Rect(0, 0, w, h);
            canvas.translate(mBaseTranslateX, mBaseTranslateY);
            // 平移到负的缩放中心点，使得缩放之后图片的显示中心不变
            canvas.scale(mBaseScale, mBaseScale);
            // 初次缩放
            canvas.save();
            canvas.concat(mUserMatrix);//此时反映的文图片的缩放
            mCanvasMatrix = canvas.getMatrix();

            mCanvasMatrix.invert(mInvertMatrix);//为画布矩阵创建 逆矩阵， 相当于撤销反面
            canvas.drawBitmap(bitmap, null, src, p);


        }

        // Points are drawn before restore so they move and zoom with the bitmap; without a bitmap
        // they are drawn untransformed.
        if (ListUtils.isNotEmpty(quesPoints)) {
            drawQuesPoint(canvas);
        }

        // This restore pairs with the save, which happens only when a bitmap exists.
        if (bitmap != null) {
            canvas.restore();
        }
    }

    int lastX = 0;
    int lastY = 0;

    private void drawQuesPoint(Canvas canvas) {
        for (int i = 0; i < quesPoints.size(); i++) {
            AmAreaValueInfo info = quesPoints.get(i).questionTabInfo;

            // Colour priority: a clicked point (isClick 1) is blue, then an unqualified value is
            // red, otherwise the point is green.
            if (info.isClick == 1) {
                quesPaint.setColor(getResources().getColor(R.color.blue));
            } else if (info.valueUnqualifiedFlag == 1) {
                quesPaint.setColor(getResources().getColor(R.color.red));
            } else {
                quesPaint.setColor(getResources().getColor(R.color.green));
            }
            canvas.drawCircle(quesPoints.get(i).latlng.lat, quesPoints.get(i).latlng.lng,
                    quesPointRadius, quesPaint);
        }
    }

    GestureDetector mGestureDetector;
    ScaleGestureDetector mScaleGestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture stream for
        // this view. Each finger lift runs fixTranslate.
        mGestureDetector.onTouchEvent(event);
        mScaleGestureDetector.onTouchEvent(event);

        int point = event.getActionMasked();
        if (point == MotionEvent.ACTION_UP) {
            fixTranslate();
        }

        return true;
    }

    private float[] mapPoint(float x, float y, Matrix matrix) {
        float[] mapPtVal = {x, y};
        matrix.mapPoints(mapPtVal);
        return mapPtVal;
    }

    private float[] mapVectors(float x, float y, Matrix matrix) {
        float[] mapPtVal = {x, y};
        matrix.mapVectors(mapPtVal);
        return mapPtVal;
    }

    /**
     * Overwrites the shared matrixValues buffer on each call.
     */
    private float getMatrixValue(@MatrixName int valueIndex, Matrix matrix) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * Hit test in drawing units. The first point whose centre is closer than quesPointRadius fires
     * the question listener and returns true; the method returns false when no point is hit.
     */
    private boolean clickQues(float x, float y) {
        if (ListUtils.isNotEmpty(quesPoints)) {
            for (int i = 0; i < quesPoints.size(); i++) {
                double num = Math.sqrt((x - quesPoints.get(i).latlng.lat)
                        * (x - quesPoints.get(i).latlng.lat)
                        + (y - quesPoints.get(i)
                        .latlng.lng)
                        * (y - quesPoints.get(i).latlng.lng));
                if (quesPointRadius > num) {
                    // 如果在同一个点。执行跳转
                    if (onQuesPointClickListenner != null) {
                        onQuesPointClickListenner.onClick(this, quesPoints.get(i)
                                .questionTabInfo);
                    }
                    return true;
                }
            }
        }

        return false;
    }

    private static final int LONGPRESSTIME = 300;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            imgWid = bitmap.getWidth();
            imgHei = bitmap.getHeight();
        }
        // Reuses the stored rectangle size if one was set, otherwise takes the view's current
        // size, which is 0 before layout.
        initSize(width > 0 ? width : getWidth(), width > 0 ? heiht : getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a first size is adopted; once width is set, later size changes leave the rectangle
        // alone.
        if (width == 0) {
            initSize(w, h);
        }
    }

    /**
     * Renders the drawable into a new bitmap at half its intrinsic size, so 800×600 gives 400×300,
     * using ARGB_8888 unless the drawable is opaque. An intrinsic size below 2 gives a zero
     * dimension, which Bitmap.createBitmap rejects. Unlike setBitmap, this method calls neither
     * initSize nor invalidate.
     */
    public void setDrawable(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() / 2;
        int height = drawable.getIntrinsicHeight() / 2;
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        this.bitmap = bitmap;
        imgWid = bitmap.getWidth();
        imgHei = bitmap.getHeight();
    }

    /**
     * Ray-casting test that treats lat as x and lng as y. It counts the polygon edges crossed by a
     * ray going right from the point; an odd count means inside, and an empty polygon gives false.
     */
    private boolean isInZorn(LatLngBean latlng, List<LatLngBean> zorn) {
        if (ListUtils.isEmpty(zorn)) {
            return false;
        }
        // 交叉点个数, 如果为奇数,则在多边形内部
        int nCross = 0;
        // Horizontal edges are skipped, and the half-open range [min, max) on y stops a vertex
        // shared by two edges from counting twice. For example, take the square
        // (0,0),(10,0),(10,10),(0,10) and the point (5,5): only the edge at x 10 lies to its
        // right, giving one crossing, so the point is inside.
        for (int i = 0; i < zorn.size(); i++) {
            LatLngBean p1 = zorn.get(i);
            // The modulo wraps the last vertex back to the first, which closes the polygon.
            LatLngBean p2 = zorn.get((i + 1) % zorn.size());
            // 求解 y=p.y 与 p1 p2 的交点
            // p1p2 与 y=p0.y平行
            if (p1.lng == p2.lng) continue;
            // 交点在p1p2延长线上
            if (latlng.lng < Math.min(p1.lng, p2.lng)) continue;
            // 交点在p1p2延长线上
            if (latlng.lng >= Math.max(p1.lng, p2.lng)) continue;
            // 求交点的 X 坐标
            double x = (latlng.lng - p1.lng) * (double) (p2.lat - p1.lat) / (double) (p2.lng -
                    p1.lng) + p1.lat;

            if (x > latlng.lat)
                nCross++;
        }

        // 单边交点为偶数，点在多边形之外
        return (nCross % 2 == 1);
    }

    public void setQuesInfo(AmAreaValueInfo quesInfo) {
        // A null record, or one with houseTypeX 0, is ignored and the current points are kept;
        // otherwise the record replaces all points.
        if (quesInfo == null || quesInfo.houseTypeX == 0.0f) {
            return;
        }

        List<AmAreaValueInfo> list = new ArrayList<>();
        list.add(quesInfo);
        setQuesInfo(list);
    }

    /**
     * Replaces every point, and a null or empty list clears them. imgWid, imgHei and the rectangle
     * size must be set first, because positions are scaled now and are not recomputed when those
     * values change later.
     */
    public void setQuesInfo(List<AmAreaValueInfo> quesInfo) {
        this.quesInfos = quesInfo;
        quesPoints.clear();
        if (ListUtils.isNotEmpty(quesInfos)) {
            for (int i = 0; i < quesInfos.size(); i++) {

                QuesPointInfo info = parseQues(imgWid, imgHei, quesInfos.get(i));
                if (info != null) {
                    quesPoints.add(info);
                }
            }
        }
        invalidate();
    }

    private QuesPointInfo parseQues(float imgWid, float imgHei,
                                    AmAreaValueInfo info) {
        if (info == null) return null;

        // Converts bitmap pixels to drawing units; for example, houseTypeX 300 on a 600-wide
        // bitmap in a 1080-wide rectangle gives 540.
        LatLngBean bean = new LatLngBean(info.houseTypeX / imgWid * viewWid, info.houseTypeY / imgHei * viewHei);
        return new QuesPointInfo(bean, info);
    }


    /**
     * The only caller in this class passes false for isQuesClick, with x and y in bitmap pixels.
     */
    interface OnClickListenner {
        void onClick(ImageClickView view, boolean isQuesClick, float x, float y);
    }

    interface OnQuesPointClickListenner {
        void onClick(View view, AmAreaValueInfo info);
    }

    public void setOnClick(OnClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }

    public void setOnQuesClick(OnQuesPointClickListenner onQuesPointClickListenner) {
        this.onQuesPointClickListenner = onQuesPointClickListenner;
    }
}
