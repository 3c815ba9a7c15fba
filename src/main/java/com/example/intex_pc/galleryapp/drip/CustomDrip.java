/*
 * Composites a movable "drip" bitmap with a source image. The drip is drawn first through
 * matrixDraw, then the source is stretched over the whole view with SRC_OUT. setBitmap stores the
 * source and requests a layout. The first layout with a source builds a scaled plate and a result
 * buffer, computes a fitted draw size and reports it to the callback. A worker thread then decodes
 * the drip resource and, if a mask was given, makeMaskImage cuts the plate with it. Touches on the
 * view passed to setOnTouchView go to actionDown, actionMove and actionPointerDown. These either
 * transform matrixDraw (drip tab) or pass drag and scale to the callback (background tab). The
 * context must be an Activity, and setOnDripListener must come before the first layout, since
 * onLayout calls the callback without a null check.
 */
package com.example.intex_pc.galleryapp.drip;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.portrait.ZoomImageUtil;

public  class CustomDrip extends View {

		/**
		 * Lowest pinch scale applied to the drip, as a ratio to finger spacing at the start of the
		 * gesture.
		 */
		public static final float LIMIT_ZOOM_OUT=  0.1f;
        public static final int NONE = 0;
        public static final int DRAG = 1;
        public static final int ZOOM = 2;
		/**
		 * One of NONE, DRAG or ZOOM; actionMove reads it to choose between translating and scaling
		 * or rotating.
		 */
		private int modeView;
		private float endX;
		private float endY;

		private Bitmap bitmapSource;

		private float startX;
		private float startY;
        private float xStart;
        private float yStart;
		private float dx;
		private float dy;
		private Paint paint;
		private Matrix matrixDraw;
		/**
		 * Decoded as the drip bitmap in setBitmap; replaced by the resource at styled attribute
		 * index 0 when attributes are given.
		 */
		private int resourceImageDst = R.drawable.custom_tran;
		private boolean isDraw;
		
		private Bitmap bitmapDestination;
        /**
         * ARGB_8888 buffer the size of bitmapDefault; makeMaskImage draws into it and then makes
         * it the drip bitmap.
         */
        private Bitmap result;
		private int resourcesWhile = R.drawable.bitmap_dection;


		/**
		 * Plate built in onLayout and used as the image that makeMaskImage masks.
		 */
		private Bitmap bitmapDefault;
        private PointF mid;
        private float oldDist;
        /**
         * Non-null from a second finger down until a finger lifts; while set, actionMove also
         * rotates.
         */
        private float[] lastEvent;
        private float sCaleX;
        private float sCaleY;
        /**
         * Snapshot of matrixDraw at gesture start. Each move rebuilds from it, so deltas are
         * applied to the start state and do not add up across events.
         */
        private Matrix savedMatrix;
        /**
         * DRIP_VIEW or BACKGROUND_VIEW; decides whether gestures move the drip or are passed to
         * the callback.
         */
        private String drawView;
        public static final Companion Companion = new Companion();
        private DripDrawCallback dripDrawCallback;
        private View viewProgress;

        private float widthSize;
        private View viewTouchDrip;
        /**
         * Running product of detector scale factors, clamped to 0.1–5, sent to onScaleBackground.
         */
        private float mScaleFactor;
        private ScaleGestureDetector mScaleDetector;
        private float newRot;
        private float rotateOld;
        private float startRotation;
        public CustomDrip(Context context) {
			this(context, null, 0, 0);
		}

		public CustomDrip(Context context, AttributeSet attrs) {
			this(context, attrs, 0, 0);

		}
		public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr) {
			this(context, attrs, defStyleAttr, 0);
		}

		public CustomDrip(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
            mScaleFactor=1.0f;
            mScaleDetector = new ScaleGestureDetector(context,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            // Example: 4 × 1.5 gives 6, which the next line clamps to 5.
                            mScaleFactor *= detector.getScaleFactor();
                            mScaleFactor = Math.max(0.1f, Math.min(mScaleFactor, 5.0f));
                            invalidate();
                            return true;
                        }
                    });
            paint = new Paint();
            matrixDraw = new Matrix();
            mid = new PointF();
            savedMatrix = new Matrix();
            oldDist = 1f;
            drawView = DRIP_VIEW;
			// A software layer renders the view into its own offscreen bitmap, so onDraw's
			// xfermode composites against this view's pixels only.
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			if (attrs != null) {
				// Both resource fields read the same index 0, so given attributes set them to the
				// same id.
				TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.draw_porter_duff_attributes, 0, 0);
				resourceImageDst = typeArray.getResourceId(0, R.drawable.custom_tran);
                resourcesWhile = typeArray.getResourceId(0, R.drawable.bitmap_dection);
				typeArray.recycle();
			}
		}

		@Override
		public void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			// This block runs once, at the first layout after setBitmap has set the source.
			if (!isDraw && bitmapSource != null) {
				// Width and height are passed in the helper's (height, width) order; the plate is
				// 3× the view width and 2× its height. For example, a 1080×1500 view gives
				// 3240×3000.
				bitmapDefault = getResizedBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.bitmap_dection),getHeight()*2,  getWidth()*3);
                result = Bitmap.createBitmap(bitmapDefault.getWidth(), bitmapDefault.getHeight(), Bitmap.Config.ARGB_8888);
                checkSizeImage(bitmapSource.getWidth(),bitmapSource.getHeight());
                getFullRect().set(0, 0, withDraw, heightDraw);
				Log.d("checkSizeImage","ratioWitha="+withDraw +",heightDraw="+heightDraw);
                // No null check: the callback must be set before this first layout.
                dripDrawCallback.onUpdateSize(withDraw,heightDraw);
				isDraw = true;
			}
		}

		/**
		 * A new rectangle covering the whole view on each call; onDraw stretches the source to it.
		 */
		private Rect getFullRect() {
			return new Rect(0, 0, getWidth(), getHeight());
		}

        /**
         * Scales each axis on its own, so aspect ratio is not kept; a null bitmap is returned as
         * it is. Example: 500×400 to width 1000, height 200 scales by 2 and 0.5.
         */
        private Bitmap getResizedBitmap(Bitmap bitmap, int newHeight, int newWidth) {
            if (bitmap==null){
                return bitmap;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // CREATE A MATRIX FOR THE MANIPULATION
            Matrix matrix = new Matrix();
            // RESIZE THE BIT MAP
            matrix.postScale(scaleWidth, scaleHeight);

            // "RECREATE" THE NEW BITMAP
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        private int withDraw;
        private int heightDraw;
        /**
         * Fits an image of the given size inside this view, keeping its aspect ratio, and stores
         * the result in withDraw and heightDraw. Example: a 1080×1920 view and a 2000×1000 image
         * give ratios 0.54 and 1.92, so width limits it: 1080×540. A square image uses the view's
         * shorter side for both.
         */
        private void checkSizeImage(int width,int  height) {
            Display display = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int widthScreen =getWidth();
            int heightScreen =getHeight();
            if (width != height) {
              float  ratioWitha=(float)widthScreen/width;
              float  ratioHeightb=(float)heightScreen/height;
                if (ratioWitha<ratioHeightb) {
                    ratioWitha = (float) widthScreen/width;
                    withDraw=widthScreen;
                   heightDraw=(int) (ratioWitha * height);
                    Log.d("checkSizeImage","ratioWitha="+withDraw +",heightDraw="+heightDraw);
                }else if (ratioWitha>ratioHeightb){
                    float  ratioh=(float)heightScreen/height;
                    heightDraw=heightScreen;
                    withDraw=(int) (ratioh* width);
                    Log.d("checkSizeImage","ratioWithb="+withDraw);
                }else {
                    ratioWitha = (float) widthScreen/width;
                    withDraw=widthScreen;
                    heightDraw=(int) (ratioWitha * height);
                    Log.d("checkSizeImage","ratioWithc="+withDraw);
                }
            } else {
                if (widthScreen < heightScreen) {
                    withDraw=widthScreen;
                    heightDraw=withDraw;
                    Log.d("checkSizeImage","ratioWithd="+withDraw);
                } else {
                    withDraw=heightScreen;
                    heightDraw=withDraw;
                    Log.d("checkSizeImage","ratioWithe="+withDraw);
                }
            }
        }

        /**
         * The drip bitmap goes down first so that the SRC_OUT pass leaves source pixels only where
         * the drip left the canvas transparent.
         */
        @Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			if (bitmapDestination != null) {
				canvas.drawBitmap(bitmapDestination, matrixDraw, paint);
			}
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
			if (bitmapSource != null) {
				canvas.drawBitmap(bitmapSource, null, getFullRect(), paint);
			}
		}


        /**
         * Fields are set on the caller's thread. The worker thread then reports a null source via
         * errorAddFile, decodes the drip resource, and either posts the mask step or hides the
         * progress and touch views.
         */
        public final void setBitmap(Bitmap setBitmap, Bitmap mask, View viewProgress, View viewTouchDrip) {
            this.viewTouchDrip=viewTouchDrip;
            this.viewProgress=viewProgress;
            // Set before the first layout can run, as onLayout sizes the drip plate only once a
            // source is there. A view already laid out without one is laid out again.
            bitmapSource = setBitmap;
            requestLayout();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        bitmapSource = setBitmap;
                        if (bitmapSource==null){
                            if (dripDrawCallback != null) {
                                dripDrawCallback.errorAddFile();
                            }
                        }
                    }catch (Exception e){
                        if (dripDrawCallback != null) {
                            dripDrawCallback.errorAddFile();
                        }
                    }
                    // Decoding runs on the worker thread. If the mask path runs, makeMaskImage
                    // replaces this bitmap with result later.
                    bitmapDestination = BitmapFactory.decodeResource(getResources(), resourceImageDst);
                    if (mask != null) {
                        // The mask path uses bitmapDefault and result from onLayout, so it is
                        // posted to run after that layout.
                        post(()-> makeMaskImage(bitmapDefault, mask));
                    } else {
                        ((Activity)getContext()).runOnUiThread(()->{
                            if (CustomDrip.this.viewProgress != null) {
                                CustomDrip.this.viewProgress.setVisibility(GONE);
                            }
                            if (CustomDrip.this.viewTouchDrip != null) {
                                CustomDrip.this.viewTouchDrip.setVisibility(GONE);
                            }
                        });
                    }
                    // invalidate is posted because the view must be redrawn on the UI thread.
                    post(()-> {
                        invalidate();
                    });
                }
            }).start();
		}

        /**
         * On a worker thread, draws the plate into result and then the mask with DST_IN, so only
         * plate pixels under the mask's coverage remain. The mask is centred horizontally at the
         * top: a 3240-wide plate and a 1080-wide mask give centreX 1080. The UI step then hides
         * the progress views and shifts matrixDraw by -(3240−1080)/2 = -1080, bringing the masked
         * strip to x 0 and half the view height down.
         */
        public final void makeMaskImage(Bitmap bitmap, Bitmap mask) {
            new Thread(new Runnable() {
                public void run() {
                    int centreX = (bitmapDefault.getWidth() / 2) - (mask.getWidth() / 2);
                    Canvas canvas = new Canvas(result);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setAntiAlias(true);
                    paint.setAlpha(255);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                    canvas.drawBitmap(mask, centreX, 0.0f, paint);
                    paint.setXfermode(null);
                    bitmapDestination = result;
                    ((Activity)getContext()).runOnUiThread(()-> {
                        if (viewProgress != null) {
                            viewProgress.setVisibility(View.GONE);
                        }
                        if (viewTouchDrip != null) {
                            viewTouchDrip.setVisibility(View.GONE);
                        }
                        widthSize = (float) (getWidth());
                        matrixDraw.setTranslate(-((float) (bitmap.getWidth() - mask.getWidth()) / 2.0f), getHeight() / 2.0f);
                        invalidate();
                    });
                }
            }).start();
        }

        public final void setTab( final String drawView) {
            this.drawView =drawView;
        }
        public static final String DRIP_VIEW = "dripView";
        public static final String BACKGROUND_VIEW = "background";
        /**
         * Records the touch point, the view's current translation and scale, and a matrix snapshot
         * as the base for later moves. It then enters DRAG and reports a touch start for the
         * current tab.
         */
        public final void actionDown( MotionEvent event) {
            startX = event.getX();
            startY = event.getY();
            xStart=getTranslationX();
            yStart=getTranslationY();
            sCaleX=getScaleX();
            sCaleY=getScaleY();
            savedMatrix.set(matrixDraw);
            modeView = DRAG;
            if (drawView.equals(DRIP_VIEW)){
                if (dripDrawCallback != null) {
                    dripDrawCallback.onTouchDrip(true);
                }
            }else {
                if (dripDrawCallback != null) {
                    dripDrawCallback.onTouchBackground(true);
                }
            }
        }
        /**
         * dx and dy are measured from the down point, not the previous move. On the background
         * tab, the callback gets the view's start translation plus that delta, which is the
         * absolute new position.
         */
        public final void actionMove( MotionEvent event) {
            dx = event.getX() - startX;
            dy = event.getY() - startY;
            if (bitmapDestination!=null) {
                if (this.modeView == DRAG) {
                    if (drawView.equals(DRIP_VIEW)) {
                        matrixDraw.set(savedMatrix);
                        matrixDraw.postTranslate(dx, dy);
                        endX = dx;
                        endY = dy;
                    } else {
                        if (dripDrawCallback != null) {
                            dripDrawCallback.onBackgroundDrag(xStart+dx,yStart+ dy);
                        }
                    }
                }
                // Scale is current spacing over the spacing at pointer-down. Example: 200 px
                // growing to 300 px gives 1.5, applied about the finger midpoint; 15 px from 200
                // gives 0.075, raised to 0.1. Spacing of 10 px or less leaves the matrix as it is.
                if (this.modeView == ZOOM) {
                    float newDist = ZoomImageUtil.spacing(event);
                    float scale;
                    if (newDist > 10f) {
                        matrixDraw.set(savedMatrix);
                        scale = newDist / oldDist;
                        if (scale < LIMIT_ZOOM_OUT) {
                            scale = LIMIT_ZOOM_OUT;
                        }
                        if (drawView.equals(DRIP_VIEW)) {
                            matrixDraw.postScale(scale, scale, mid.x, mid.y);
                        } else {
                            if (dripDrawCallback != null) {
                                // The background tab gets the detector's clamped running factor,
                                // not the spacing ratio.
                                dripDrawCallback.onScaleBackground(mScaleFactor,mScaleFactor);
                            }
                        }
                    }
                    // Rotation is the angle change since pointer-down, applied about the same
                    // midpoint after the scale.
                    if (lastEvent != null && event.getPointerCount() >= 2) {
                        newRot = ZoomImageUtil.rotation(event);
                        float r = newRot - startRotation;
                        float[] matrixValues = new float[9];
                        matrixDraw.getValues(matrixValues);
                        final float tx = matrixValues[2];
                        final float ty = matrixValues[5];
                        final float sx = matrixValues[0];
                        int xc = getWidth() / 2;
                        int yc = getHeight() / 2;
                        if (drawView.equals(DRIP_VIEW)) {
                            matrixDraw.postRotate(r, mid.x, mid.y);
                        }
                        rotateOld=r;
                    }
                }
            }
        }

        /**
         * Called when a second finger lands. Spacing over 10 px snapshots the matrix, stores the
         * midpoint and switches to ZOOM; otherwise the mode stays as it was. The pointer positions
         * and start angle are stored either way, so rotation is measured from this moment.
         */
        public final void actionPointerDown( MotionEvent event) {
            try {
                this.oldDist = ZoomImageUtil.spacing(event);
                if (this.oldDist > (float)10) {
                    this.savedMatrix.set(this.matrixDraw);
                    ZoomImageUtil.midPoint(this.mid, event);
                    this.modeView = ZOOM;
                }
            } catch (Exception e) {
                System.out.print(e);
            }
            this.lastEvent = new float[4];
            this.lastEvent[0] = event.getX(0);
            this.lastEvent[1] = event.getX(1);
            this.lastEvent[2] = event.getY(0);
            this.lastEvent[3] = event.getY(1);
            this.startRotation = ZoomImageUtil.rotation(event);

        }


        public final void setOnDripListener( DripDrawCallback dripDrawCallback) {
            this.dripDrawCallback = dripDrawCallback;
        }

        /**
         * Installs the handler on another view, so gestures there move this drawing. Each event
         * goes to the scale detector first, which keeps mScaleFactor current before actionMove
         * reads it.
         */
        public final void setOnTouchView( View view) {
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch( View v,  MotionEvent event) {
                    mScaleDetector.onTouchEvent(event);
                    try {
                        int action = event.getAction();
                        // Masking removes the pointer index.
                        int actionCode = action & MotionEvent.ACTION_MASK;
                        switch (actionCode) {
                            case MotionEvent.ACTION_DOWN:
                                actionDown(event);
                                return true;
                            case MotionEvent.ACTION_UP:
                                if (drawView.equals(DRIP_VIEW)) {
                                    if (dripDrawCallback != null) {
                                        dripDrawCallback.onTouchDrip(false);
                                    }
                                } else {
                                    if (dripDrawCallback != null) {
                                        dripDrawCallback.onTouchBackground(false);
                                    }
                                }
                                return true;
                            case MotionEvent.ACTION_MOVE:
                                actionMove(event);
                                // Redraws after each move, since actionMove changes only the
                                // matrix or calls the callback.
                                invalidate();
                                return true;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                actionPointerDown(event);
                                return true;
                            case MotionEvent.ACTION_POINTER_UP:
                                // After a finger lifts, remaining moves do nothing until a new
                                // down. With no break, this case continues into default and
                                // returns false.
                                modeView = NONE;
                                lastEvent = null;
                            default:
                                return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            });
        }

        /**
         * Events sent to the host. onUpdateSize carries the fitted size from checkSizeImage, and
         * the drag and scale calls carry background values for the host to apply.
         */
        public interface DripDrawCallback {
            public void onTouchDrip(boolean isDown);
            public void onTouchBackground(boolean isDown);
            public void onBackgroundDrag(float x, float y);
            public void onScaleBackground(float sx, float sy);
            public void onUpdateSize(float width, float height);

            void errorAddFile();
        }

        /**
         * Holds nothing; its private constructor leaves the static Companion field as its only
         * instance.
         */
        public static final class Companion {
            private Companion() {
            }

        }
}
