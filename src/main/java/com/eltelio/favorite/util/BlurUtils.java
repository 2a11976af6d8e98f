/*
 * Blurs cheaply: the bitmap is scaled down by an integer factor with filtering, then each pixel of
 * the small copy becomes the per-channel mean of the 5 by 5 square around it.
 */
package com.eltelio.favorite.util;

import android.graphics.Bitmap;

public class BlurUtils {
    /**
     * Shrinks the bitmap by the given factor, then box-blurs each pixel with its neighbours.
     */
    public static Bitmap downscaleBlur(Bitmap source, int factor) {
        // Integer division, so a factor of 0 throws ArithmeticException; the floor of 1 keeps a
        // tiny source valid. A 1080 by 1920 source with factor 8 gives 135 by 240.
        int width = Math.max(1, source.getWidth() / factor);
        int height = Math.max(1, source.getHeight() / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int dy = -2; dy <= 2; dy++) {
                    for (int dx = -2; dx <= 2; dx++) {
                        int nx = x + dx, ny = y + dy;
                        // Only in-range neighbours count, so a corner pixel averages 9 values and
                        // an interior one 25. The centre pixel is always in range, so count is
                        // never 0.
                        if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
                            int p = pixels[ny * width + nx];
                            a += p >>> 24;
                            r += (p >> 16) & 0xff;
                            g += (p >> 8) & 0xff;
                            b += p & 0xff;
                            count++;
                        }
                    }
                }
                // Each channel mean stays within 0 to 255, so each shift puts it back in its own
                // byte.
                blurred[y * width + x] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        return Bitmap.createBitmap(blurred, width, height, Bitmap.Config.ARGB_8888);
    }
}
