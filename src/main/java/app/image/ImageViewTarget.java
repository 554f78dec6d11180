/*
 * Glide bitmap transformation that chooses centerCrop or fitCenter once, from the ImageView's
 * scale type at construction. It keys itself by that choice, so Glide's memory and disk caches
 * keep the two results apart. A later change of the view's scale type has no effect on an instance
 * already built.
 */
package app.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Crops a loaded picture to fill its ImageView, as the view's scale type does when it is
 * centerCrop and fitting it inside otherwise.
 */
public class ImageViewTarget extends BitmapTransformation {

    private static final String ID = "app.image.ImageViewTarget";

    private final boolean crop;

    public ImageViewTarget(ImageView view) {
        this.crop = view.getScaleType() == ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Both calls take bitmaps from Glide's pool and scale to the requested output size.
        return crop ? TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
                : TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    /**
     * equals, hashCode and the disk key depend only on the crop flag, so any two instances in the
     * same mode share cached results.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ImageViewTarget && ((ImageViewTarget) o).crop == crop;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + (crop ? 1 : 0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + crop).getBytes(CHARSET));
    }
}
