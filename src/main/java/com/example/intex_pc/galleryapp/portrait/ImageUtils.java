/*
 * Static helpers for sizing, decoding and compositing bitmaps, and for unit and memory queries.
 * The main path is getResampleImageBitmap. It resolves a content Uri to a file path, derives a
 * target size from the screen and calls resampleImage. resampleImage reads the bounds, picks an
 * inSampleSize with getClosestResampleSize, decodes, shrinks the longer side to the target via
 * getResampling and applies the EXIF rotation. If that path throws, the bitmap is loaded through
 * MediaStore instead. The other helpers stand alone and keep no shared state.
 */
package com.example.intex_pc.galleryapp.portrait;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageUtils
{
    public static final String ASSET_PREFIX = "assets://";
    public static final String DRAWABLE_PREFIX = "drawable://";
    /**
     * Shorter view side, in pixels, below which calculateOutputScaleFactor asks for upscaling.
     */
    private static final float MIN_OUTPUT_IMAGE_SIZE = 640f;

    /**
     * Returns how much to enlarge output so the shorter view side reaches 640. Example: 480x320
     * gives 320/640 = 0.5, so the ratio is 2.0. A shorter side of 640 or more, or of zero or less,
     * leaves 1.0.
     */
    public static float calculateOutputScaleFactor(int viewWidth, int viewHeight)
    {
        int shorterSide = Math.min(viewWidth, viewHeight);
        float ratio = 1.0F;
        if (shorterSide / MIN_OUTPUT_IMAGE_SIZE < 1.0F)
        {
            float fraction = shorterSide / MIN_OUTPUT_IMAGE_SIZE;
            if (fraction > 0.0F)
                ratio = 1.0F / fraction;
        }
        Log.d("ImageUtils", "calculateOutputScaleFactor, viewWidth=" + viewWidth + ", viewHeight=" + viewHeight + ", ratio=" + ratio);
        return ratio;
    }

    /**
     * Builds a center-crop matrix. The bitmap is first centered in the view, then scaled about the
     * view center by the larger of the two ratios, so it covers the whole view and overflows on
     * one axis. Example: view 1000x500 and bitmap 500x500 give translate (250, 0) and scale 2, so
     * the image spans x 0..1000 and y -250..750.
     */
    public static Matrix createMatrixToDrawImageInCenterView(float viewWidth, float viewHeight, float bitmapWidth, float bitmapHeight)
    {
        Matrix matrix = new Matrix();
        float scale = Math.max(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
        matrix.postTranslate((viewWidth - bitmapWidth) / 2.0F, (viewHeight - bitmapHeight) / 2.0F);
        matrix.postScale(scale, scale, viewWidth / 2.0F, viewHeight / 2.0F);
        return matrix;
    }

    /**
     * Cuts a width x height region from the middle of bitmap. The bitmap is returned unchanged
     * only when it is smaller on both axes; otherwise each axis is centered and clamped to the
     * bitmap. Example: 400x600 with target 500x500 gives left 0, top 50 and a 400x500 result.
     */
    public static Bitmap cropCenterBitmap(Bitmap bitmap, int width, int height)
    {
        if (bitmap == null)
            return null;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if ((bitmapWidth < width) && (bitmapHeight < height))
            return bitmap;
        int left = 0;
        if (bitmapWidth > width)
            left = (bitmapWidth - width) / 2;
        int top = 0;
        if (bitmapHeight > height)
            top = (bitmapHeight - height) / 2;
        if (width > bitmapWidth)
            width = bitmapWidth;
        if (height > bitmapHeight)
            height = bitmapHeight;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * Divides by the context's density factor, e.g. 330 px at density 2.75 is 120 dp.
     */
    public static float dpFromPx(Context context, float px)
    {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Uses the system-wide display density rather than the context's, and the
     * context.getResources() result is discarded. The product is truncated, e.g. 110 dp at density
     * 2.75 is 302.5, returned as 302.
     */
    public static int dpToPx(Context context, int dp)
    {
        context.getResources();
        return (int)(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    /**
     * Decodes only the header, so the returned options carry outWidth and outHeight while no pixel
     * memory is allocated.
     */
    public static BitmapFactory.Options getBitmapDims(String filePath)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * Returns null when the asset cannot be opened or its stream does not decode to an image.
     */
    public static Bitmap getBitmapFromAsset(Context context, String fileName)
    {
        AssetManager assets = context.getAssets();
        Bitmap bitmap = null;
        try
        {
            InputStream in = assets.open(fileName);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        }
        catch (IOException e)
        {
            Log.e("", "");
            return bitmap;
        }
    }

    /**
     * Fits srcBitmap inside width x height, keeping its aspect ratio, using integer arithmetic.
     * Example: 1200x800 into 600x300 first gives 600x400. Since 400 exceeds 300, the width becomes
     * 600*300/400 = 450, so the result is 450x300. The context is not used.
     */
    public static Bitmap getBitmapResize(Context context, Bitmap srcBitmap, int width, int height)
    {
        int originalWidth = srcBitmap.getWidth();
        int originalHeight = srcBitmap.getHeight();
        int resizeWidth;
        int resizeHeight;
        if (originalWidth >= originalHeight) {
            resizeWidth = width;
            resizeHeight = originalHeight * width / originalWidth;

            if (resizeHeight > height) {
                resizeWidth = resizeWidth * height / resizeHeight;
                resizeHeight = height;
            }
        }
        else {
            resizeHeight = height;
            resizeWidth = originalWidth * height / originalHeight;

            if (resizeWidth > width) {
                resizeHeight = resizeHeight * width / resizeWidth;
                resizeWidth = width;
            }
        }

        return Bitmap.createScaledBitmap(srcBitmap, resizeWidth, resizeHeight, true);
    }

    /**
     * Finds the largest integer j for which j * target is no greater than the longer side, with a
     * floor of 1. Example: 4000x3000 with target 1080 stops at j = 4, where 4320 exceeds 4000, so
     * it returns 3. An image smaller than target returns 1.
     */
    public static int getClosestResampleSize(int width, int height, int target)
    {
        int maxScale = Math.max(width, height);
        int j;
        for (j = 1; j < Integer.MAX_VALUE; j++)
        {
            if (j * target > maxScale)
            {
                j--;
                break;
            }
        }
        if (j > 0)
            return j;
        return 1;
    }

    /**
     * Scales bitmap and mask to width x height, then draws the mask over the image with DST_IN.
     * Each output pixel keeps the image color with its alpha multiplied by the mask alpha, so
     * transparent mask areas become transparent. The result is a new ARGB_8888 bitmap so it can
     * hold alpha.
     */
    public static Bitmap getMask(Context context, Bitmap bitmap, Bitmap mask, int width, int height)
    {
        Bitmap src = Bitmap.createScaledBitmap(bitmap, width, height, true);

        mask = Bitmap.createScaledBitmap(mask, width, height, true);
        bitmap = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(mask, 0, 0, paint);
        paint.setXfermode(null);

        return bitmap;
    }

    /**
     * Fills a MemoryInfo from ActivityManager. Below API 16 the total is not available there, so
     * it is read from the first line of /proc/meminfo.
     */
    public static MemoryInfo getMemoryInfo(Context context)
    {
        MemoryInfo memoryInfo = new MemoryInfo();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        memoryInfo.availMem = mi.availMem;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            memoryInfo.totalMem = mi.totalMem;
        else
            try
            {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                // Keeps the last digit run on the line. On Linux that line is MemTotal in kB,
                // hence the multiplication by 1024; the cast binds before the multiply. Any read
                // or parse failure is printed and totalMem stays 0.
                Matcher m = Pattern.compile("(\\d+)").matcher(reader.readLine());
                String val = "";
                while (m.find())
                    val = m.group(1);
                reader.close();
                memoryInfo.totalMem = (long) Double.parseDouble(val) * 1024L;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        Log.d("ImageUtils", "getMemoryInfo, availMem=" + memoryInfo.availMem + ", totalMem=" + memoryInfo.totalMem);
        return memoryInfo;
    }

    public static float pxFromDp(Context context, float dp)
    {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Divides by densityDpi relative to the 160 dpi baseline, e.g. 480 dpi gives a factor of 3, so
     * 300 px is 100 dp.
     */
    public static float pxToDp(Context context, float px)
    {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160.0F);
    }

    /**
     * Decodes the file in two passes, so a large image is subsampled before full pixels are
     * allocated. It then builds one matrix for the remaining downscale and the EXIF rotation and
     * applies it in a single filtered createBitmap. If the decode returns null, bitmap.getWidth()
     * throws, which the callers catch.
     */
    public static Bitmap resampleImage(String fileName, int size)
    {
        Options options = new Options();
        // Query Bitmap to get it's width/height
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        // Calculate resample size
        Options resampleOptions = new Options();
        resampleOptions.inSampleSize = getClosestResampleSize(options.outWidth, options.outHeight, size);

        Bitmap bitmap = BitmapFactory.decodeFile(fileName, resampleOptions);
        Matrix matrix = new Matrix();

        // Subsampling reduces only by whole factors, so the decoded image can still exceed size.
        // Example: 2000x1500 with size 1080 is scaled by 0.54 to 1080x810.
        if ((bitmap.getWidth() > size) || (bitmap.getHeight() > size))
        {
            Options resizeOptions = getResampling(bitmap.getWidth(), bitmap.getHeight(), size);
            float scaleWidth = ((float)resizeOptions.outWidth / (float)bitmap.getWidth());
            float scaleHeight = ((float)resizeOptions.outHeight / (float)bitmap.getHeight());

            matrix.postScale(scaleWidth, scaleHeight);
        }

        // Build.VERSION.SDK is a string, so it is parsed before the comparison. The rotation is
        // posted after the scale, so it turns the already scaled image.
        if (new Integer(Build.VERSION.SDK).intValue() > 4)
        {
            int rotation = ExifUtils.getExifRotation(fileName);
            if (rotation != 0)
                matrix.postRotate(rotation);
        }

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Options serves only as a holder for the target outWidth and outHeight. When width equals
     * height, the height branch is taken, with the same result.
     */
    public static Options getResampling(int width, int height, int size)
    {
        float targetWidth = (float)size;
        float targetHeight = (float)size;
        float scale;
        Options options = new Options();
        // Scale so that the longer side becomes the target size
        if (width > height)
            scale = targetWidth / width;
        else
            scale = targetHeight / height;
        // Adding 0.5 before the cast rounds to nearest, e.g. 1500 * 0.54 = 810.0 gives 810.
        width = (int)(scale * width + 0.5F);
        height = (int)(scale * height + 0.5F);
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }

    /**
     * The target size is the larger of the screen width and the screen height minus 110 dp.
     * Example: 1080x2340 at density 2.75 gives 2340 - 302 = 2038. If resolving or resampling
     * throws, MediaStore loads the image from the path parsed back into a Uri. If that also fails,
     * null is returned.
     */
    public static Bitmap getResampleImageBitmap(Uri selectedUri, Context context)
    {
        String path = getRealPathFromURI(selectedUri, context);
        Bitmap bm = null;
        try {
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);

            int width = p.x;
            int height = p.y - dpToPx(context,110);
            int size = width > height ? width : height;

            bm = ImageUtils.resampleImage(path, size);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();

            try
            {
                return MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(path));
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }

        return bm;
    }

    /**
     * Returns the DATA column of the first row when the provider answers, and the Uri's path when
     * the query gives no cursor. When anything throws, it returns the Uri's full string. The
     * finally block closes the cursor on every exit.
     */
    public static String getRealPathFromURI(Uri uri, Context context)
    {
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null)
                return uri.getPath();
            cursor.moveToFirst();
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column);
            cursor.close();
            return path;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
                cursor.close();
        }
        return uri.toString();
    }

    /**
     * Same sizing and fallback as the Uri overload, but takes a file path directly. Here the
     * fallback catches only IOException, so other exceptions from MediaStore propagate to the
     * caller.
     */
    public static Bitmap getResampleImageBitmap(String path,Context context)
    {

        Bitmap bm = null;
        try {
            WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = w.getDefaultDisplay();
            Point p = new Point();
            d.getSize(p);

            int width = p.x;
            int height = p.y - dpToPx(context,110);
            int size = width > height ? width : height;

            bm = ImageUtils.resampleImage(path, size);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();

            try
            {
                return MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(path));
            }
            catch (IOException e2)
            {
                e2.printStackTrace();
            }
        }
        return bm;
    }

    /**
     * Result holder for getMemoryInfo, with both values in bytes. totalMem stays 0 when it could
     * not be read.
     */
    public static class MemoryInfo
    {
        public long availMem = 0L;
        public long totalMem = 0L;
    }
}
