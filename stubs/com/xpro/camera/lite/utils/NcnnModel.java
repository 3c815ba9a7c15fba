// Stand-in for com.xpro.camera.lite.utils.NcnnModel, a native (ncnn) person-segmentation model
// that no registry serves. Its weights (assets modle/person.bin, modle/person.proto) are not
// available either, so this stand-in separates the subject from the background by colour: the
// background colour is the mean of the border of the search rectangle, and every pixel that differs
// clearly from it is kept. Only the members the app calls are here.
package com.xpro.camera.lite.utils;

import android.graphics.Bitmap;

import java.io.File;

public class NcnnModel {

    /** Summed RGB distance from the border colour above which a pixel counts as the subject. */
    private static final int THRESHOLD = 96;

    /**
     * Takes the param (proto) path first, then the weights path. Answers whether both files are
     * there; the colour separation below does not need them.
     */
    public boolean InitPerson(String protoPath, String binPath) {
        return new File(protoPath).isFile() && new File(binPath).isFile();
    }

    /**
     * Fills outMask (row-major, stride = bitmap width) with an alpha mask of the same size as src:
     * opaque white for the subject, transparent elsewhere. rect is {left, top, right, bottom};
     * everything outside it is background.
     */
    public boolean GetPersonRectRefineContour(Bitmap src, int[] rect, int[] outMask) {
        int w = src.getWidth();
        int h = src.getHeight();
        int left = Math.max(0, rect[0]);
        int top = Math.max(0, rect[1]);
        int right = Math.min(w, rect[2]);
        int bottom = Math.min(h, rect[3]);
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        java.util.Arrays.fill(outMask, 0);
        if (right <= left || bottom <= top) {
            return false;
        }
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (y == top || y == bottom - 1 || x == left || x == right - 1) {
                    int c = pixels[y * w + x];
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                int c = pixels[y * w + x];
                int d = Math.abs(((c >> 16) & 0xFF) - br) + Math.abs(((c >> 8) & 0xFF) - bg)
                        + Math.abs((c & 0xFF) - bb);
                if (d > THRESHOLD) {
                    outMask[y * w + x] = 0xFFFFFFFF;
                }
            }
        }
        return true;
    }
}
