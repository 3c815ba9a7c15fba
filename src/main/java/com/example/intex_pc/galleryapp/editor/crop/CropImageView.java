/*
 * Keeps the shown bitmap, the crop mode and the frame as shared state that every other method
 * reads. Setting a bitmap, a mode or a custom ratio rebuilds the frame through resetFrame. Drawing
 * maps the bitmap bounds and the frame through the image matrix to view coordinates. Touch
 * handling does the reverse: it inverts that matrix, picks a handle on down and then moves or
 * resizes the frame in bitmap pixels. startCrop rounds and clips the frame before handing the
 * pixel copy to the worker thread.
 */
package com.example.intex_pc.galleryapp.editor.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.editor.crop.callback.CropCallback;
import com.example.intex_pc.galleryapp.editor.crop.callback.LoadCallback;
import com.example.intex_pc.galleryapp.editor.crop.callback.SaveCallback;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. The frame is kept in bitmap pixels:
 * its middle drags it, its corners resize it, keeping the ratio of the crop mode (FREE keeps
 * none). Loading and cropping run on a worker thread; the callbacks run on the main thread.
 */
public class CropImageView extends ImageView {

    public enum CropMode {FREE, SQUARE, CUSTOM}

    /**
     * Touch targets chosen on ACTION_DOWN and kept in touchHandle until the gesture ends; NONE
     * means the touch missed the frame.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    /**
     * One worker thread, so loads and crops run one at a time in the order they were started.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converts dp to pixels for the stroke width, the handle radius and both touch slops.
     */
    private final float density;

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.FREE;
    /**
     * Used only in CUSTOM mode, where the frame's height per width is ratioY / ratioX.
     */
    private int ratioX = 1, ratioY = 1;
    /**
     * In bitmap pixels, not view pixels; null whenever there is no bitmap.
     */
    private RectF frame;
    private int touchHandle = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // FIT_CENTER makes getImageMatrix the bitmap-to-view mapping that onDraw and onTouchEvent
        // rely on.
        setScaleType(ScaleType.FIT_CENTER);
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        // Every new bitmap, including one from startLoad, drops the old frame for a fresh one.
        resetFrame();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        // Changing the mode throws away any frame the user has dragged.
        resetFrame();
    }

    /**
     * The ratio is width to height: 16, 9 gives frames 9/16 = 0.5625 as high as they are wide.
     */
    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        setCropMode(CropMode.CUSTOM);
    }

    /**
     * Crops the bitmap to the frame. With a save Uri the result is also written there as PNG and
     * reported to saveCallback.
     */
    public void startCrop(final Uri saveUri, final CropCallback cropCallback, final SaveCallback saveCallback) {
        // Taken once on the calling thread so the worker crops this bitmap even if another is set
        // meanwhile.
        final Bitmap source = bitmap;
        if (source == null || frame == null) {
            // This error is reported at once on the calling thread, not posted.
            cropCallback.onError();
            return;
        }
        final Rect r = new Rect();
        frame.round(r);
        // Rounding can push an edge past the bitmap, so the rectangle is clipped. For example, a
        // frame of (10.4, 20.6, 110.5, 220.2) rounds to (10, 21, 111, 220).
        r.intersect(0, 0, source.getWidth(), source.getHeight());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap cropped;
                try {
                    // A zero width or height, or a rectangle outside the source, makes
                    // createBitmap throw; that becomes onError.
                    cropped = Bitmap.createBitmap(source, r.left, r.top, r.width(), r.height());
                } catch (RuntimeException e) {
                    post(cropCallback, null);
                    return;
                }
                // The crop result is posted before writing starts, so cropCallback may run while
                // the PNG is still being saved.
                post(cropCallback, cropped);
                // Without a save Uri only cropCallback fires and saveCallback is never touched.
                if (saveUri == null) {
                    return;
                }
                try {
                    OutputStream os = getContext().getContentResolver().openOutputStream(saveUri);
                    // PNG is lossless, so the quality argument has no effect.
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            saveCallback.onSuccess(saveUri);
                        }
                    });
                } catch (Exception e) {
                    // Any failure to open, write or close the stream is reported as a save error.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            saveCallback.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * A null bitmap stands for a failed crop.
     */
    private void post(final CropCallback callback, final Bitmap cropped) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cropped == null) {
                    callback.onError();
                } else {
                    callback.onSuccess(cropped);
                }
            }
        });
    }

    /**
     * Decodes the image at uri and shows it with a new frame.
     */
    public void startLoad(final Uri uri, final LoadCallback callback) {
        // Shares the executor with startCrop, so a load waits for any crop already queued.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try {
                    InputStream is = getContext().getContentResolver().openInputStream(uri);
                    // decodeStream returns null for data it cannot decode, which ends in onError.
                    decoded = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    decoded = null;
                }
                final Bitmap result = decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError();
                        } else {
                            // Runs on the main thread; the frame is rebuilt before onSuccess is
                            // called.
                            setImageBitmap(result);
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * The largest frame of the mode's ratio that fits the bitmap, centred. FREE takes the whole
     * bitmap.
     */
    private void resetFrame() {
        if (bitmap == null) {
            frame = null;
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float fw = w, fh = h;
        if (cropMode != CropMode.FREE) {
            // Height per width. On a 400×300 bitmap, SQUARE first asks for fh = 400, which is more
            // than 300, so fh = 300, fw = 300 and the frame is (50, 0, 350, 300).
            float ratio = cropMode == CropMode.SQUARE ? 1f : (float) ratioY / ratioX;
            // With CUSTOM 16:9 on 400×300, fh = 225 fits, so the frame is (0, 37.5, 400, 262.5).
            fh = w * ratio;
            if (fh > h) {
                fh = h;
                fw = h / ratio;
            }
        }
        frame = new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF f = new RectF(frame);
        // Mapped copies are used so frame itself stays in bitmap pixels.
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(f);
        // Darkens the image outside the frame: above, below, left and right of it.
        canvas.drawRect(image.left, image.top, image.right, f.top, overlayPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, overlayPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, overlayPaint);
        canvas.drawRect(f, framePaint);
        // Handle circles are 6dp whatever the zoom.
        float radius = 6 * density;
        canvas.drawCircle(f.left, f.top, radius, handlePaint);
        canvas.drawCircle(f.right, f.top, radius, handlePaint);
        canvas.drawCircle(f.left, f.bottom, radius, handlePaint);
        canvas.drawCircle(f.right, f.bottom, radius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || frame == null) {
            // Returning false before a bitmap exists lets the touch pass to other views.
            return false;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        // Touch points are taken into bitmap pixels so all frame arithmetic shares one space.
        inverse.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The touch slop around a corner is 24dp on screen, converted to bitmap pixels.
                float slop = inverse.mapRadius(24 * density);
                touchHandle = handleAt(p[0], p[1], slop);
                lastX = p[0];
                lastY = p[1];
                // A down that misses the frame returns false, so Android sends no further events
                // of that gesture here.
                return touchHandle != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchHandle == MOVE) {
                    // MOVE shifts by the step since the last event; corners follow the finger's
                    // absolute position, with a minimum size of 48dp on screen.
                    moveFrame(p[0] - lastX, p[1] - lastY);
                } else if (touchHandle != NONE) {
                    resizeFrame(p[0], p[1], inverse.mapRadius(48 * density));
                }
                lastX = p[0];
                lastY = p[1];
                invalidate();
                return true;
            // UP, CANCEL and any other action end the drag; later MOVEs change nothing until a new
            // DOWN.
            default:
                touchHandle = NONE;
                return true;
        }
    }

    /**
     * Corners are tested before the middle and in this order, so on a frame narrower than twice
     * the slop a touch near both left and right edges resolves to the left corner.
     */
    private int handleAt(float x, float y, float slop) {
        boolean left = Math.abs(x - frame.left) <= slop, right = Math.abs(x - frame.right) <= slop;
        boolean top = Math.abs(y - frame.top) <= slop, bottom = Math.abs(y - frame.bottom) <= slop;
        if (left && top) return LEFT_TOP;
        if (right && top) return RIGHT_TOP;
        if (left && bottom) return LEFT_BOTTOM;
        if (right && bottom) return RIGHT_BOTTOM;
        // Edges are not handles; a touch inside the frame away from the corners drags the whole
        // frame.
        return frame.contains(x, y) ? MOVE : NONE;
    }

    private void moveFrame(float dx, float dy) {
        // The step is clamped so the frame stops at the bitmap edge with its size unchanged: with
        // frame.left = 10, a dx of -30 becomes -10.
        dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
        dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
        frame.offset(dx, dy);
    }

    /**
     * Moves the touched corner to (x, y) while the opposite corner stays put, within the bitmap
     * and no smaller than minSize.
     */
    private void resizeFrame(float x, float y, float minSize) {
        boolean leftSide = touchHandle == LEFT_TOP || touchHandle == LEFT_BOTTOM;
        boolean topSide = touchHandle == LEFT_TOP || touchHandle == RIGHT_TOP;
        float anchorX = leftSide ? frame.right : frame.left;
        // The corner opposite the touched one is the anchor and never moves.
        float anchorY = topSide ? frame.bottom : frame.top;
        float maxW = leftSide ? anchorX : bitmap.getWidth() - anchorX;
        // The room left between the anchor and the bitmap edge on the dragged side.
        float maxH = topSide ? anchorY : bitmap.getHeight() - anchorY;
        // The size is the distance from the anchor, held between minSize and the room left; if the
        // room is smaller than minSize, the room wins. Because the distance is absolute, dragging
        // past the anchor grows the frame on its original side instead of flipping it.
        float fw = Math.max(Math.min(minSize, maxW), Math.min(Math.abs(x - anchorX), maxW));
        float fh = Math.max(Math.min(minSize, maxH), Math.min(Math.abs(y - anchorY), maxH));
        if (cropMode != CropMode.FREE) {
            float ratio = cropMode == CropMode.SQUARE ? 1f : (float) ratioY / ratioX;
            // The larger proposal wins, then both sides shrink back inside the bitmap.
            if (fh < fw * ratio) {
                fh = fw * ratio;
            } else {
                fw = fh / ratio;
            }
            if (fh > maxH) {
                fh = maxH;
                fw = fh / ratio;
            }
            if (fw > maxW) {
                fw = maxW;
                fh = fw * ratio;
            }
        }
        // Rebuilds the frame from the anchor outwards on the touched side.
        frame.set(leftSide ? anchorX - fw : anchorX, topSide ? anchorY - fh : anchorY,
                leftSide ? anchorX : anchorX + fw, topSide ? anchorY : anchorY + fh);
    }
}
