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
    private static final float MIN_OUTPUT_IMAGE_SIZE = 640f;

    /**
     * Returns the factor that brings the shorter side up to 640; shorter sides of 640 or more give
     * 1.0. For 320x480 the shorter side gives 320/640 = 0.5, so the factor is 2.0. A zero or
     * negative side also gives 1.0, since the guard skips the division.
     */
    public static float calculateOutputScaleFactor(int paramInt1, int paramInt2)
    {
        int i = Math.min(paramInt1, paramInt2);
        float f = 1.0F;
        if (i / 640.0F < 1.0F)
        {
            float f1 = i / 640.0F;
            if (f1 > 0.0F)
                f = 1.0F / f1;
        }
        Log.d("ImageUtils", "calculateOutputScaleFactor, viewWidth=" + paramInt1 + ", viewHeight=" + paramInt2 + ", ratio=" + f);
        return f;
    }

    /**
     * Center-crop matrix: the bitmap is centered first, then scaled about the view center by the
     * larger ratio, so it covers the view and any overflow is cut evenly. The order matters,
     * because scaling about the view center only keeps the image centered after the translate.
     */
    public static Matrix createMatrixToDrawImageInCenterView(float viewWidth, float viewHeight, float bitmapWidth, float bitmapHeight)
    {
        Matrix localMatrix = new Matrix();
        // Example: a 100x100 view and a 200x100 bitmap give max(0.5, 1.0) = 1.0, with a translate
        // of (-50, 0).
        float scale = Math.max(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
        localMatrix.postTranslate((viewWidth - bitmapWidth) / 2.0F, (viewHeight - bitmapHeight) / 2.0F);
        localMatrix.postScale(scale, scale, viewWidth / 2.0F, viewHeight / 2.0F);
        return localMatrix;
    }

    /**
     * Cuts a centered region no larger than the requested size. Null gives null. When both sides
     * are already smaller, the same instance comes back.
     */
    public static Bitmap cropCenterBitmap(Bitmap paramBitmap, int paramInt1, int paramInt2)
    {
        if (paramBitmap == null)
            return null;
        int i = paramBitmap.getWidth();
        int j = paramBitmap.getHeight();
        if ((i < paramInt1) && (j < paramInt2))
            return paramBitmap;
        int k = 0;
        // Example: 300x200 cut to 100x100 starts at (100, 50). A side smaller than requested keeps
        // offset 0 and is clamped below.
        if (i > paramInt1)
            k = (i - paramInt1) / 2;
        int m = 0;
        if (j > paramInt2)
            m = (j - paramInt2) / 2;
        if (paramInt1 > i)
            paramInt1 = i;
        if (paramInt2 > j)
            paramInt2 = j;
        return Bitmap.createBitmap(paramBitmap, k, m, paramInt1, paramInt2);
    }

    public static float dpFromPx(Context context, float paramFloat)
    {
        return paramFloat / context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales by the system display density and truncates, so density 2.75 and 10 dp give 27.
     */
    public static int dpToPx(Context context, int paramInt)
    {
        context.getResources();
        return (int)(Resources.getSystem().getDisplayMetrics().density * paramInt);
    }

    /**
     * Only the header is decoded, so no pixels are allocated. The returned options carry outWidth,
     * outHeight and outMimeType.
     */
    public static BitmapFactory.Options getBitmapDims(String filePath)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    public static Bitmap getBitmapFromAsset(Context context, String fileName)
    {
        AssetManager localAssetManager = context.getAssets();
        Bitmap localBitmap = null;
        try
        {
            InputStream localInputStream = localAssetManager.open(fileName);
            localBitmap = BitmapFactory.decodeStream(localInputStream);
            localInputStream.close();
            return localBitmap;
        }
        catch (IOException e)
        {
            Log.e("", "");
            return localBitmap;
        }
    }

    /**
     * Fits the bitmap inside width x height and keeps its aspect ratio. The longer side is fitted
     * first; if the other side still overflows, both are shrunk again. Example: 400x300 into
     * 200x100 gives 200x150 first, then 133x100 (integer division truncates).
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
     * Returns the largest j with j * target <= the longer side, and never less than 1. Example:
     * 4000x3000 with target 1080 gives 3, since 4 * 1080 = 4320 > 4000. Used as inSampleSize,
     * which BitmapFactory rounds down to a power of two.
     */
    public static int getClosestResampleSize(int paramInt1, int paramInt2, int paramInt3)
    {
        int maxScale = Math.max(paramInt1, paramInt2);
        int j;
        for (j = 1; j < 2147483647; j++)
        {
            if (j * paramInt3 > maxScale)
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
     * Both bitmaps are scaled to the same size so their pixels line up. The source is drawn
     * plainly first; the mask is then drawn with DST_IN, which keeps the source only where the
     * mask has alpha.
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

    public static MemoryInfo getMemoryInfo(Context context)
    {
        MemoryInfo localMemoryInfo = new MemoryInfo();
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        localMemoryInfo.availMem = mi.availMem;
        if (Build.VERSION.SDK_INT >= 16)
            localMemoryInfo.totalMem = mi.totalMem;
        else
            try
            {
                RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
                Matcher m = Pattern.compile("(\\d+)").matcher(reader.readLine());
                String val = "";
                while (m.find())
                    val = m.group(1);
                reader.close();
                localMemoryInfo.totalMem = (long) Double.parseDouble(val) * 1024L;
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        Log.d("ImageUtils", "getMemoryInfo, availMem=" + localMemoryInfo.availMem + ", totalMem=" + localMemoryInfo.totalMem);
        return localMemoryInfo;
    }

    public static float pxFromDp(Context context, float paramFloat)
    {
        return paramFloat * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, float paramFloat)
    {
        Resources localResources = context.getResources();
        DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
        // densityDpi / 160 is the scale, so 480 dpi gives 3.0 and 300 px becomes 100 dp.
        return paramFloat / (localDisplayMetrics.densityDpi / 160.0F);
    }

    public static Bitmap resampleImage(String fileName, int size)
    {
        Options options = new Options();
        // Query Bitmap to get it's width/height
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        // Calculate resample size
        Options resampleOptions = new Options();
        // The bounds-only pass lets the second decode subsample, so the full-resolution image is
        // never loaded.
        resampleOptions.inSampleSize = getClosestResampleSize(options.outWidth, options.outHeight, size);

        Bitmap bitmap = BitmapFactory.decodeFile(fileName, resampleOptions);
        Matrix matrix = new Matrix();

        // A file that can't be decoded leaves bitmap null and this line throws. The
        // getResampleImageBitmap methods catch that.
        if ((bitmap.getWidth() > size) || (bitmap.getHeight() > size))
        {
            Options resizeOptions = getResampling(bitmap.getWidth(), bitmap.getHeight(), size);
            float scaleWidth = ((float)resizeOptions.outWidth / (float)bitmap.getWidth());
            float scaleHeight = ((float)resizeOptions.outHeight / (float)bitmap.getHeight());

            matrix.postScale(scaleWidth, scaleHeight);
        }

        // Build.VERSION.SDK is the API level as a string.
        if (new Integer(Build.VERSION.SDK).intValue() > 4)
        {
            int rotation = ExifUtils.getExifRotation(fileName);
            if (rotation != 0)
                matrix.postRotate(rotation);
        }

        // One createBitmap applies both the downscale and the EXIF rotation, in that order.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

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
        // Rounds half up. Example: 3000x2000 with size 1080 gives scale 0.36, so 1080x720.
        width = (int)(scale * width + 0.5F);
        height = (int)(scale * height + 0.5F);
        options.outWidth = width;
        options.outHeight = height;
        return options;
    }

    /**
     * The target is the larger of the screen width and the screen height minus 110 dp. On failure
     * the path is parsed as a Uri and loaded through MediaStore. If that also fails, the result is
     * null.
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
     * Reads the MediaStore DATA column from the first row. A null cursor gives the URI's path; any
     * exception gives the whole URI string.
     */
    public static String getRealPathFromURI(Uri paramUri, Context paramContext)
    {
        Cursor localCursor = null;
        try
        {
            localCursor = paramContext.getContentResolver().query(paramUri, null, null, null, null);
            if (localCursor == null)
                return paramUri.getPath();
            localCursor.moveToFirst();
            int i = localCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String str = localCursor.getString(i);
            localCursor.close();
            return str;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (localCursor != null)
                localCursor.close();
        }
        return paramUri.toString();
    }

    /**
     * Same as the Uri overload, but starts from a path.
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

    public static class MemoryInfo
    {
        public long availMem = 0L;
        public long totalMem = 0L;
    }
}
