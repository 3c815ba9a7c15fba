/*
 * Composites a user photo with a movable, recolourable portrait shape and a gradient backdrop
 * inside a custom View. The host supplies the photo through setBitmapOrigin, then may call
 * setRatio, setSizeView, setPortraitBitmap and setColorPortrait. onMeasure fits the photo into the
 * view and, on its first pass with a photo, starts two Glide loads that fill bitmapWhite and
 * bitmapBackground. onDraw stacks the background, the portrait and the photo, then adds an
 * overlay: the background clipped to the white layer minus the portrait's footprint. Drag,
 * pinch-scale and rotate gestures move either the portrait together with the white layer (tab
 * "tab_default") or the photo (any other tab), each through its own Matrix.
 */
package com.example.intex_pc.galleryapp.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.intex_pc.galleryapp.R;

public final class PortraitDraw extends View {


    /**
     * Host callback; randomColorPortrait is invoked once the background bitmap has finished
     * loading.
     */
    public interface PortraitInterface {
        void randomColorPortrait();

        void updateSize(int w, int h);
    }

    /**
     * Floor on the pinch scale factor, measured against the gesture's starting matrix, so one
     * pinch can shrink a layer to no less than a tenth of its size at gesture start.
     */
    public static final float LIMIT_ZOOM_OUT = 0.1f;
    /**
     * Gesture modes held in modeView: DRAG after the first finger, ZOOM once two fingers are more
     * than 10 px apart, NONE after an extra finger lifts.
     */
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Shared instance of the empty nested Companion class; it carries no state.
     */
    public static final Companion Companion = new Companion();

    /**
     * Touch position at ACTION_DOWN; drag deltas are measured from here, not from the previous
     * move event.
     */
    private float startX;
    private float startY;
    /**
     * Tracked top-left of the portrait in view coordinates, advanced only while dragging in
     * tab_default; actionMove adds half the portrait size to it to get the pivot centerX/centerY.
     */
    private float translateX;
    private float translateY;
    private float deltaX;
    private float deltaY;
    /**
     * Finger angle at pointer-down; the angle on each move minus this is the rotation applied.
     */
    private float startRotation;
    private float newRot;
    private float centerX, centerY;

    /**
     * Each live matrix has a saved twin taken at gesture start; every move resets the live matrix
     * from its twin and reapplies the total change, so changes never pile up across move events.
     */
    private Matrix matrixPortrait = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private Matrix savedPortrait = new Matrix();

    /**
     * Finger midpoint and finger spacing at pointer-down: the pivot and the divisor for photo
     * pinches.
     */
    private PointF mid = new PointF();
    private float oldDist = 1f;
    /**
     * Size passed to setSizeView; both must be positive for the ratio fit in onMeasure to run.
     */
    private float withView;
    private float heightView;
    /**
     * bitmapOrigin is the photo as drawn, rescaled in onMeasure; bitmapOriginDefault is the
     * unscaled copy every rescale starts from.
     */
    private Bitmap bitmapPortrait, bitmapOrigin, bitmapOriginDefault;
    /**
     * Places bitmapWhite in the overlay; in tab_default it is dragged together with
     * matrixPortrait.
     */
    private Matrix matrixDraw = new Matrix();
    private Matrix matrixOrigin = new Matrix();
    private Matrix saveMatrixOrigin = new Matrix();
    /**
     * Finger coordinates stored at pointer-down; the code only tests it for null, which gates
     * rotation.
     */
    private float[] lastEvent;
    private int modeView;
    /**
     * output is a blank bitmap the size of bitmapODefault that bitmapDraw copies as its canvas.
     */
    private Bitmap output, result;
    /**
     * Only the exact value "tab_default" makes gestures move the portrait and the white layer; any
     * other value moves the photo.
     */
    private String stateTab = "tab_default";
    private Paint paint = new Paint();
    /**
     * Set after the first photo rescale, so later measure passes keep both the rescaled bitmap and
     * any position gestures gave the photo.
     */
    private boolean isScale;

    private float lastTouchX;
    private float lastTouchY;
    /**
     * Guards the one-time Glide loads and the output allocation in onMeasure.
     */
    private boolean isCreateBitmapWhite;
    /**
     * Target width-to-height ratio for the photo; 0 means unset, and the photo is then resized to
     * the measured size.
     */
    private float ratio;
    public PortraitInterface portraitInterface;

    /**
     * bitmapWhite is the loaded resource resized to twice the height and three times the width of
     * bitmapODefault; bitmapWhiteDefault is an untouched copy of it.
     */
    public Bitmap bitmapWhite, bitmapWhiteDefault;
    /**
     * Size reference for the overlay layers: a copy of the photo at first, replaced on each
     * measure by the photo resized to the measured view size.
     */
    public Bitmap bitmapODefault;
    /**
     * Resource resized to bitmapODefault's size and recoloured by setColorPortrait; null until its
     * Glide load finishes.
     */
    public Bitmap bitmapBackground;



    public PortraitDraw(Context context) {
        this(context,null);
    }

    // Bit 2 of the mask drops the given attributes
    public PortraitDraw(Context context, AttributeSet attrs, int defaultsMask) {
        // With mask 3 the bit is set and attrs becomes null; with mask 1 the attributes are kept.
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    public PortraitDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts a one-finger drag: snapshots all three matrices for actionMove to rebuild from, and
     * seeds lastTouch for per-event position tracking.
     */
    private void actionDown(MotionEvent event) {
        startX = event.getX();
        startY = event.getY();
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        savedMatrix.set(matrixDraw);
        saveMatrixOrigin.set(matrixOrigin);
        savedPortrait.set(matrixPortrait);
        modeView = DRAG;
    }

    private void actionMove(MotionEvent event) {
        deltaX = event.getX() - startX;
        deltaY = event.getY() - startY;

        // For example, with the finger down at (100,200) and now at (130,190), each live matrix
        // equals its snapshot plus translate(30,-10), however many move events came between.
        if (modeView == DRAG) {
            matrixDraw.set(savedMatrix);
            matrixOrigin.set(saveMatrixOrigin);
            matrixPortrait.set(savedPortrait);
            if(stateTab.equals("tab_default")){
                matrixDraw.postTranslate(deltaX, deltaY);
                matrixPortrait.postTranslate(deltaX, deltaY);
            }else {
                matrixOrigin.postTranslate(deltaX, deltaY);
            }

            // Unlike deltaX/deltaY these are per-event steps, so translateX/Y keep accumulating
            // across gestures.
            float dx = event.getX() - lastTouchX;
            float dy = event.getY() - lastTouchY;
            if(stateTab.equals("tab_default")){
                translateX += dx;
                translateY += dy;
            }

            lastTouchX = event.getX();
            lastTouchY = event.getY();

            if (bitmapPortrait != null) {
                centerX = translateX + bitmapPortrait.getWidth() / 2.0f;
                centerY = translateY + bitmapPortrait.getHeight() / 2.0f;
            }
        }

        if (modeView == ZOOM) {
            float newDist = ZoomImageUtil.spacing(event);
            matrixDraw.set(savedMatrix);
            matrixOrigin.set(saveMatrixOrigin);
            matrixPortrait.set(savedPortrait);
            // If the fingers come within 10 px, scaling is skipped for this event. Example: with
            // oldDist 200, newDist 300 gives a scale of 1.5; newDist 11 gives 0.055, which is
            // raised to 0.1.
            if (newDist > 10f) {
                float scale = (newDist / oldDist);
                if (scale < LIMIT_ZOOM_OUT) {
                    scale = LIMIT_ZOOM_OUT;
                }
                if(stateTab.equals("tab_default")){
                    matrixPortrait.postScale(scale, scale, centerX, centerY);
                }else {
                    matrixOrigin.postScale(scale, scale, mid.x, mid.y);
                }
            }

            // Rotation is applied after the scale, about the same pivot, by the angle turned since
            // pointer-down.
            if (lastEvent != null && event.getPointerCount() >= 2) {
                newRot = ZoomImageUtil.rotation(event);
                float r = newRot - startRotation;
                if(stateTab.equals("tab_default")){
                    matrixPortrait.postRotate(r, centerX, centerY);
                }else {
                    matrixOrigin.postRotate(r, mid.x, mid.y);
                }
            }
        }
    }

    /**
     * Enters ZOOM only if the fingers are more than 10 px apart, re-snapshotting the matrices so
     * the pinch starts from the drag result; an exception from the spacing or midpoint helpers is
     * printed and the mode is left as it was.
     */
    private void actionPointerDown(MotionEvent event) {
        try {
            oldDist = ZoomImageUtil.spacing(event);
            if (oldDist > 10f) {
                savedMatrix.set(matrixDraw);
                saveMatrixOrigin.set(matrixOrigin);
                savedPortrait.set(matrixPortrait);
                ZoomImageUtil.midPoint(mid, event);
                modeView = ZOOM;
            }
        } catch (Exception e) {
            System.out.print(e);
        }

        // Recorded even when ZOOM was not entered; getX(1) is valid because a pointer-down event
        // carries at least two pointers.
        lastEvent = new float[4];
        lastEvent[0] = event.getX(0);
        lastEvent[1] = event.getX(1);
        lastEvent[2] = event.getY(0);
        lastEvent[3] = event.getY(1);
        startRotation = ZoomImageUtil.rotation(event);
    }

    /**
     * Recolours the shape of originalBitmap: it is copied into a new ARGB_8888 bitmap, then a
     * gradient rectangle is drawn with SRC_IN, which keeps the copy's alpha and replaces its
     * colour. The gradient runs from colorStart at the first point to colorEnd at the second.
     */
    private Bitmap addGradient(Bitmap originalBitmap, int colorStart, int colorEnd, int direction) {
        Bitmap updatedBitmap = null;
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, null);

        Paint paint = new Paint();
        LinearGradient shader = new LinearGradient(0f,  height, 0, 0, colorStart, colorEnd, Shader.TileMode.CLAMP);

        // Direction picks the end points: 0 and 45 run from the top-left to the bottom-right
        // corner, 135 from the bottom-right to the top-left, 270 from bottom-centre to the
        // left-edge midpoint, 225 from right to left along the bottom edge, and 90, 180 and any
        // unmatched value from bottom to top.
        if (direction == 0){
            shader = new LinearGradient(0f, 0f, width, height, colorStart, colorEnd, Shader.TileMode.CLAMP);
        }
        if (direction == 45){
            shader = new LinearGradient(0f, 0f, width, height, colorStart, colorEnd, Shader.TileMode.CLAMP);
        } else if (direction == 90){
            shader = new LinearGradient(0f, height, 0, 0, colorStart, colorEnd, Shader.TileMode.CLAMP);
        } else if (direction== 180){
            shader = new LinearGradient(0f,  height, 0, 0, colorStart, colorEnd, Shader.TileMode.CLAMP);
        } else if(direction== 135){
            shader = new LinearGradient(width, height, 0, 0, colorStart, colorEnd, Shader.TileMode.CLAMP);
        } else if(direction== 270){
            shader = new LinearGradient(width/2.0f, height, 0, height/2.0f, colorStart, colorEnd, Shader.TileMode.CLAMP);
        } else if(direction== 225) {
            shader = new LinearGradient(width, height, 0, height, colorStart, colorEnd, Shader.TileMode.CLAMP);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(shader);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawRect(0, 0, width, height, paint);

        updatedBitmap = bitmap;

        return updatedBitmap;
    }

    /**
     * Draws bitmapBackground over a copy of the layer, then draws the layer again with DST_IN,
     * keeping pixels only where the layer has alpha and scaling them by it; with no background the
     * result is the layer itself.
     */
    private Bitmap bitmapBackgroundDraw(Bitmap background) {
        Bitmap bitmap = background.copy(background.getConfig(), true);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        if(bitmapBackground != null){
            canvas.drawBitmap(bitmapBackground, 0, 0, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(background, 0, 0, paint);
        return bitmap;
    }

    /**
     * Builds the overlay layer in bitmapODefault coordinates: bitmapWhite placed by matrixDraw,
     * then the portrait drawn with DST_OUT under matrixPortrait, which punches its shape out of
     * the white. Relies on output, which onMeasure allocates.
     */
    private Bitmap bitmapDraw() {
        Bitmap bitmap = output.copy(output.getConfig(), true);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        if(bitmapWhite != null){
            canvas.drawBitmap(bitmapWhite, matrixDraw, paint);
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        if(bitmapPortrait != null){
            canvas.drawBitmap(bitmapPortrait, matrixPortrait, paint);
        }

        return bitmap;
    }


    /**
     * Loads the drawable asynchronously and resizes it to bitmapODefault as it stands when the
     * load completes, then asks the host to recolour; the callback does not invalidate the view
     * itself.
     */
    private void setBitmapBackground() {
        Glide.with(getContext())
                .asBitmap()
                .load(R.drawable.bitmap_dection)
                .priority(Priority.IMMEDIATE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapUtils bitmapUtils = new BitmapUtils();
                        bitmapBackground = bitmapUtils.getResizedBitmap(resource, bitmapODefault.getHeight(), bitmapODefault.getWidth());
                        if(portraitInterface != null){
                            portraitInterface.randomColorPortrait();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * On arrival, keeps a copy, re-anchors matrixDraw to the new size and redraws.
     */
    private void setBitmapWhite() {
        Glide.with(getContext())
                .asBitmap()
                .load(R.drawable.bitmap_dection)
                .priority(Priority.IMMEDIATE)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        BitmapUtils bitmapUtils = new BitmapUtils();
                        bitmapWhite = bitmapUtils.getResizedBitmap(resource, bitmapODefault.getHeight() * 2, bitmapODefault.getWidth() * 3);
                        bitmapWhiteDefault = bitmapWhite !=null ? bitmapWhite.copy(bitmapWhite.getConfig(), true) : null;
                        setUpMatrixDraw();
                        invalidate();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Leaves bitmapBackground null if nothing has loaded yet; Color.parseColor throws
     * IllegalArgumentException for an unparseable colour string.
     */
    private void updateBackground(String colorStart, String colorEnd, int direction) {
        Bitmap updatedBackground = null;
        if(bitmapBackground != null){
            updatedBackground = addGradient(bitmapBackground, Color.parseColor(colorStart), Color.parseColor(colorEnd), direction);
        }
        bitmapBackground = updatedBackground !=null ? updatedBackground.copy(updatedBackground.getConfig(), true) : null;
    }

    /**
     * Needs a non-null bitmapPortrait, which setColorPortrait checks before calling.
     */
    private void updateColorBitmapPortrait( String colorStart, String colorEnd, int direction) {
        Bitmap bitmap = addGradient(bitmapPortrait, Color.parseColor(colorStart), Color.parseColor(colorEnd), direction);
        bitmapPortrait = bitmap.copy(bitmap.getConfig(), true);

    }

    /**
     * Draws nothing until a photo is set. Layers from bottom to top: gradient background at (0,0),
     * portrait, photo, then the background clipped to the white layer minus the portrait shape.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmapOrigin != null){

            // The overlay is rebuilt as a new bitmap on every frame from the current matrices.
            Bitmap bitmapBackgroundDraw = bitmapDraw();

            if(bitmapBackground != null && canvas != null){
                canvas.drawBitmap(bitmapBackground, 0, 0, new Paint());
            }
            if(bitmapPortrait != null){
                canvas.drawBitmap(bitmapPortrait, matrixPortrait, paint);
            }
            if(bitmapOrigin != null){
                canvas.drawBitmap(bitmapOrigin, matrixOrigin, null);
            }

            Bitmap bitmapDraw = bitmapBackgroundDraw(bitmapBackgroundDraw);
            if(canvas != null){
                canvas.drawBitmap(bitmapDraw, 0, 0, new Paint());
            }
        }

    }

    /**
     * Each pass resizes bitmapODefault from bitmapOriginDefault to the measured size, so
     * setBitmapOrigin must come before the first layout. The photo is fitted only once.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        BitmapUtils bitmapUtils = new BitmapUtils();
        bitmapODefault = bitmapUtils.getResizedBitmap(bitmapOriginDefault, height, width);

        // Fits a rectangle of the given ratio inside withView by heightView: for 1000 by 800 with
        // ratio 2, rh = 500 < 800 gives 1000 by 500; with ratio 1, rh = 1000, so height limits it
        // to 800 by 800. The result is then centred.
        if(ratio != 0){
            if(withView>0 && heightView>0){
                float w = withView;
                float h = heightView;
                float rh = w / ratio;

                int realWidth;
                int realHeight;

                if (rh < h ) {
                    realWidth = (int) w;
                    realHeight = Math.round(rh);
                } else {
                    realHeight = (int) h;
                    realWidth = Math.round(h * ratio);
                }

                if(bitmapOrigin != null && !isScale ){
                    BitmapUtils utils = new BitmapUtils();
                    bitmapOrigin = utils.getResizedBitmap(bitmapOriginDefault, realHeight, realWidth);
                    matrixOrigin.setTranslate((withView - bitmapOrigin.getWidth())/2, (heightView - bitmapOrigin.getHeight())/2);

                    isScale = true;
                }
            }

        }else if(bitmapOrigin != null && !isScale ){
            BitmapUtils utils = new BitmapUtils();
            bitmapOrigin = utils.getResizedBitmap(bitmapOriginDefault, height, width);
            matrixOrigin.setTranslate((width - bitmapOrigin.getWidth())/2.0f, (height - bitmapOrigin.getHeight())/2.0f);

            isScale = true;
        }

        if(bitmapOrigin != null && !isCreateBitmapWhite){
            setBitmapWhite();
            setBitmapBackground();

            isCreateBitmapWhite = true;

            result = bitmapWhite !=null ? bitmapWhite.copy(bitmapWhite !=null ? bitmapWhite.getConfig() : null, true) : null;
            // Overlay canvas, sized like bitmapODefault on this pass.
            output = Bitmap.createBitmap(bitmapODefault.getWidth(), bitmapODefault.getHeight(), bitmapODefault.getConfig());

        }
    }

    /**
     * Consumes every event while a photo is set and none otherwise. Lifting an extra finger drops
     * to NONE, so the finger still down does not drag until a new ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmapOrigin != null) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    actionDown(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    actionMove(event);
                    invalidate();
                    return true;
                case MotionEvent.ACTION_POINTER_DOWN:
                    actionPointerDown(event);
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    modeView = NONE;
                    lastEvent = null;
                    return true;
                case MotionEvent.ACTION_UP:
                default:
                    return true;
            }
        }
        return false;
    }

    /**
     * Keeps an unscaled copy as the source for every rescale and a second copy as the size
     * reference until onMeasure replaces it, then requests layout.
     */
    public final void setBitmapOrigin(Bitmap bitmap) {
        bitmapOrigin = bitmap;
        bitmapOriginDefault =  bitmap.copy(bitmap.getConfig(), true);
        bitmapODefault =  bitmap.copy(bitmap.getConfig(), true);

        requestLayout();
    }

    /**
     * With no portrait, the overlay has no cut-out, and drags in tab_default still move the white
     * layer.
     */
    public final void setBitmapPortraitDefault() {
        bitmapPortrait = null;
        invalidate();
    }

    /**
     * The portrait is recoloured only if one is set; the background step always runs, and each
     * degress value feeds addGradient's direction choice.
     */
    public final void setColorPortrait(String colorStartBackground, String colorEndBackground, int degressBackground, String colorStartPortrait, String colorEndPortrait, int degressPortrait) {
        if(bitmapPortrait != null){
            updateColorBitmapPortrait(colorStartPortrait, colorEndPortrait, degressPortrait);
        }
        updateBackground(colorStartBackground, colorEndBackground, degressBackground);
        invalidate();
    }

    /**
     * Centres the portrait within bitmapODefault for drawing, centres its tracked position within
     * the view, resets the pivot to the view centre and re-anchors matrixDraw; bitmapODefault must
     * already exist.
     */
    public final void setPortraitBitmap(Bitmap bitmap) {
        bitmapPortrait = bitmap;
        matrixPortrait.setTranslate(((float) bitmapODefault.getWidth() - bitmap.getWidth())/2, ((float) bitmapODefault.getHeight() - bitmapPortrait.getHeight())/2);
        translateX = ((float) getWidth() - bitmapPortrait.getWidth())/2;
        translateY = ((float) getHeight() - bitmapPortrait.getHeight())/2;
        centerX = getWidth() / 2.0f;
        centerY = getHeight() / 2.0f;
        setUpMatrixDraw();
        invalidate();
    }


    public final void setPortraitListener(PortraitInterface listener) {
        portraitInterface = listener;
    }

    /**
     * Setting 0 returns to fill-the-view sizing, but a new ratio only changes the photo's fit
     * before the first rescale, since isScale is never cleared.
     */
    public final void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    /**
     * Centres the current photo in width by height at once, so bitmapOrigin must already be set.
     */
    public final void setSizeView(float width, float height) {
        withView = width;
        heightView = height;
        matrixOrigin.setTranslate((width - bitmapOrigin.getWidth())/2, (height - bitmapOrigin.getHeight())/2);
        requestLayout();
    }

    /**
     * Read on every move event, so a change takes effect even during a gesture.
     */
    public final void setStatusTab(String stateTab) {
        this.stateTab = stateTab;
    }

    /**
     * Centres the white layer horizontally over bitmapODefault and shifts it down by half that
     * height. If bitmapWhite has not loaded yet, the exception is printed and matrixDraw is left
     * as it was; the Glide callback calls this again once the bitmap arrives.
     */
    public final void setUpMatrixDraw() {
        try {
            matrixDraw.setTranslate(-(bitmapWhite.getWidth() - bitmapODefault.getWidth()) / 2.0f, bitmapODefault.getHeight() / 2.0f);
        } catch (Exception e) {
            System.out.print(e);
        }
    }

    /**
     * Has no members; only the static Companion field creates an instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
