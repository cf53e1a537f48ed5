/*
 * Static, stateless helpers: each call works only from its arguments and the Context. Methods that
 * take a recycle flag release the source bitmap when asked, so callers must not draw that bitmap
 * afterwards. convertToJpg always recycles the bitmap it decodes itself.
 */
package com.evlatra.qiyunlogistics.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap encoding, picked-image files, the app's fixed image files and image resources looked up
 * by name.
 */
public class ImageUtils {

    /** Longest side of a share thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;

    /**
     * The image file decoded with both sides at most the size the device allows; null when the
     * path is null or holds no readable image.
     */
    public static Bitmap decodeFileCapped(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size into options and allocates no pixels; the
        // sample size is then chosen from it with uCrop's BitmapLoadUtils.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sideLength = BitmapLoadUtils.calculateMaxBitmapSize(context);
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, sideLength, sideLength);
        // Cleared so that the second decode returns the real bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG (quality 100) of the bitmap, Base64 encoded without line breaks; null for a null bitmap.
     */
    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP keeps the text on one line, with no newline every 76 characters.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * PNG bytes of the bitmap; the bitmap is recycled afterwards when recycle is true.
     */
    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            // Recycled only after compress has written its bytes, so the returned array stays
            // valid.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * Thumbnail whose longer side is THUMB_SIZE pixels, keeping the aspect ratio; the source is
     * recycled when recycle is true.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, boolean recycle) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The scale comes from the longer side: 600x300 gives 150/600 = 0.25 and a 150x75 thumb,
        // while a 100x40 image is enlarged by 1.5 to 150x60.
        float scale = (float) THUMB_SIZE / Math.max(width, height);
        // The floor of 1 keeps very thin images valid: 3000x5 scales the short side to 0.25, which
        // rounds to 0 and is raised to 1.
        int newWidth = Math.max(1, Math.round(width * scale));
        int newHeight = Math.max(1, Math.round(height * scale));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        // createScaledBitmap can return the same bitmap when the size is unchanged, as for a
        // 150x150 source; recycling it then would break the thumb being returned.
        if (recycle && thumb != bitmap) {
            bitmap.recycle();
        }
        return thumb;
    }

    /**
     * File path behind a file:// or content:// uri; null when a content uri has no file path.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri without a scheme is treated as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        // Schemes other than file and content return null.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex gives -1 when the provider has no DATA column, and the path
                    // then stays null.
                    if (index >= 0) {
                        path = cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                // Query failures are logged and give null instead of reaching the caller.
                LogUtils.error("ImageUtils", "getRealPathFromUri: " + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return path;
    }

    /**
     * Copies the picked image into a new JPEG file in the app's cache and returns its file uri;
     * null when the image cannot be read.
     */
    public static Uri convertToJpg(Context context, Uri uri) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // Undecodable data returns before any file is created; the finally block still closes
            // the input.
            if (bitmap == null) {
                return null;
            }
            // The timestamped name makes each call write a new file in the cache instead of
            // reusing one.
            File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            bitmap.recycle();
            return Uri.fromFile(file);
        } catch (IOException e) {
            LogUtils.error("ImageUtils", "convertToJpg: " + e);
            return null;
        } finally {
            // Both streams are closed on every path, and close errors are swallowed so they cannot
            // replace the result.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static File imageFile(Context context, String name) {
        // getFilesDir is the app's own storage. Each getter below always gives the same path, so
        // writing a new image there replaces the previous one.
        return new File(context.getFilesDir(), name);
    }

    public static File getPicFile(Context context) {
        return imageFile(context, "pic.jpg");
    }

    public static File getLicenceFile(Context context) {
        return imageFile(context, "licence.jpg");
    }

    public static File getIdCardFrontFile(Context context) {
        return imageFile(context, "id_card_front.jpg");
    }

    public static File getIdCardBackFile(Context context) {
        return imageFile(context, "id_card_back.jpg");
    }

    public static File getRoadPermitFrontFile(Context context) {
        return imageFile(context, "road_permit_front.jpg");
    }

    public static File getRoadPermitBackFile(Context context) {
        return imageFile(context, "road_permit_back.jpg");
    }

    public static File getTaxRegistrationFile(Context context) {
        return imageFile(context, "tax_registration.jpg");
    }

    public static File getTaxpayerProveFile(Context context) {
        return imageFile(context, "taxpayer_prove.jpg");
    }

    private static int getDrawableId(Context context, String name) {
        // getIdentifier returns 0 when no drawable of that name exists in this package.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** Bank logo drawable "bank_&lt;bank id in lower case&gt;"; 0 when there is none. */
    public static int getBankResId(Context context, String bankId) {
        // String.valueOf turns a null id into "null", so the lookup becomes bank_null instead of
        // throwing; for example, "ABC" looks up bank_abc.
        return getDrawableId(context, "bank_" + String.valueOf(bankId).toLowerCase());
    }

    /** Truck animation frame "trucks_gif_&lt;index&gt;". */
    public static int getTrucksGifResId(Context context, String index) {
        // The index is appended as given, so "3" looks up trucks_gif_3; the result is 0 when that
        // drawable is absent.
        return getDrawableId(context, "trucks_gif_" + index);
    }

    /** Guide page image "splash_&lt;page index&gt;". */
    public static int getSplashResId(Context context, String page) {
        return getDrawableId(context, "splash_" + page);
    }
}
