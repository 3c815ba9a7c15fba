package com.example.intex_pc.galleryapp.portrait;

import androidx.exifinterface.media.ExifInterface;

public class ExifUtils {

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) that the file's EXIF orientation asks for.
     * 0 when the file has none or cannot be read.
     */
    public static int getExifRotation(String filePath) {
        try {
            return new ExifInterface(filePath).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }
}
