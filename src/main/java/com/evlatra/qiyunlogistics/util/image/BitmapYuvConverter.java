/*
 * Converts an Android Bitmap into YUV 4:2:0 bytes: a full luma plane followed by one interleaved
 * V,U pair per 2x2 block, the NV21 layout. toYuv420 reads the pixels, sizes the buffer with odd
 * sizes rounded up, fills it through fillYuvFromRgb, then recycles the input.
 */
package com.evlatra.qiyunlogistics.util.image;

import android.graphics.Bitmap;

/**
 * Bitmap转YUV
 */
public class BitmapYuvConverter {
    /**
     * 功能说明：rgb位图转yuv位图<br>
     */
    private static void fillYuvFromRgb(byte[] buf, int[] rgb, int width, int height) {
        int uStart = width * height;
        int yIndex = 0;
        int uvIndex = uStart;
        int r, g, b, y, u, v;
        int jEnd = height;
        int iEnd = width;
        for (int j = 0; j < jEnd; j++) {
            for (int i = 0; i < iEnd; i++) {
                r = (rgb[yIndex] & 0xff0000) >> 16;
                g = (rgb[yIndex] & 0xff00) >> 8;
                b = (rgb[yIndex] & 0x0000ff);
                // Fixed-point BT.601 studio range, with alpha ignored. For example, white
                // 255,255,255 gives y 235 and u, v 128, while black gives y 16.
                y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                y = y < 0 ? 0 : (y > 255 ? 255 : y);
                u = u < 0 ? 0 : (u > 255 ? 255 : u);
                v = v < 0 ? 0 : (v > 255 ? 255 : v);
                buf[yIndex++] = (byte) y;

                // 偶数行、偶数列采样，V、U 交错写入
                if (j % 2 == 0 && i % 2 == 0) {
                    buf[uvIndex++] = (byte) v;
                    buf[uvIndex++] = (byte) u;
                }
            }
        }
    }

    /**
     * 功能说明：bitmap转YUV<br>
     */
    public static byte[] toYuv420(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);

        // Chroma space rounds odd sizes up: a 3x3 bitmap gives 9 + 4*4/2 = 17 bytes, which fits
        // the 8 chroma bytes written for its 4 sampled pixels.
        int yuvSize = width * height + ((width % 2 == 0) ? width : (width + 1)) * ((height % 2 == 0) ? height : (height + 1)) / 2;
        byte[] yuv = new byte[yuvSize];

        fillYuvFromRgb(yuv, argb, width, height);
        // The caller's bitmap is recycled here and must not be used afterwards.
        bitmap.recycle();
        return yuv;
    }
}
