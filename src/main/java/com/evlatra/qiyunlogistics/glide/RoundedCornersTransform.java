/*
 * Glide bitmap transformation that clips each loaded image to a rectangle with rounded corners,
 * using a radius fixed at construction. transform hands the decoded bitmap to roundBitmap, which
 * paints it through a shader onto a same-sized ARGB_8888 bitmap. getId includes the rounded
 * radius, so outputs for different radii get different keys.
 */
package com.evlatra.qiyunlogistics.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Per instance, so each transform keeps the radius it was constructed with.
     */
    private float radius;
    public RoundedCornersTransform(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system display density; for example, 8 dp at density 3.0
        // gives a 24 px radius.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;

    }
    private Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is available, and falls back to a new
        // allocation otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0F, 0F, source.getWidth(), source.getHeight());
        // The clamped shader maps source pixels one to one onto the canvas, and drawRoundRect
        // paints only inside the rounded outline, which is what cuts the corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {

        // outWidth and outHeight are not used; the output always keeps the source's dimensions.
        return roundBitmap(pool, bitmap);
    }

    @Override
    public String getId() {
        // The radius is rounded for the key, so 24.4 px and 24.0 px would share an id.
        return RoundedCornersTransform.class.getName() + Math.round(radius);
    }
}
