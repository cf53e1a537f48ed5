/*
 * Turns text into a QR bitmap with ZXing and decodes image files at a reduced sample size for
 * reading codes back; both methods are stateless.
 */
package com.evlatra.qiyunlogistics.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws QR codes and loads images for decoding them.
 */
public class QrCodeUtils {

    private static final int QR_SIZE = 400;

    /**
     * Black-on-white QR code of the content, with a white border of margin pixels on each side.
     * Returns null when the content cannot be encoded.
     */
    public static Bitmap createQrCode(String content, int margin) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // ZXing's own quiet zone is turned off, so the border comes only from the margin argument.
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.error("QrCodeUtils", "createQrCode: " + e);
            // Encoding failures of either kind are logged and returned as null.
            return null;
        }
        // The bitmap is the matrix plus the margin on both sides: a 400x400 matrix with margin 20
        // gives a 440x440 bitmap.
        int width = matrix.getWidth() + margin * 2;
        int height = matrix.getHeight() + margin * 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - margin;
                int my = y - margin;
                // Pixels in the border fall outside the matrix bounds and stay white.
                boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                pixels[y * width + x] = black ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Decodes the image file, sampled down by a power of two so that it is not much larger than
     * reqWidth x reqHeight. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The size doubles while one more halving would still meet both targets. For example,
        // 4000x3000 asked for 800x600 goes 1, 2, 4, then stops because 4000/8 = 500 < 800, so it
        // decodes at 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
