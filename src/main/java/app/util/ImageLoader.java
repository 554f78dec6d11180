/*
 * Loads images into an ImageView through Glide from resources, Uris, files, URLs or bitmaps.
 * Glide.with(context) scopes each request to that context. into(view) starts the load
 * asynchronously and replaces any earlier request on the same view. One group of methods passes an
 * ImageViewTarget, built from the destination view, as a transformation; the NoTransform group and
 * loadBitmap pass only request options.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import app.image.ImageViewTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 全局配置图片加载
 */
public class ImageLoader {

    /**
     * 加载资源文件
     */
    public static void loadResource(Context context, int drawableId, ImageView view) {
        // Each method builds a fresh chain from context. The only difference from its NoTransform
        // counterpart is transform(new ImageViewTarget(view)), while diskCacheStrategy(NONE) is common to all.
        Glide
                .with(context)
                .load(drawableId)
                .apply(new RequestOptions().transform(new ImageViewTarget(view)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);

    }

    /**
     * 加载Uri
     */
    public static void loadUri(Context context, Uri uri, ImageView view) {
        // Glide resolves the Uri's scheme itself. A failed load is handled inside Glide and does
        // not throw here.
        Glide
                .with(context)
                .load(uri)
                .apply(new RequestOptions().transform(new ImageViewTarget(view)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载File
     */
    public static void loadFile(Context context, File file, ImageView view) {
        // A missing or unreadable file fails inside Glide's asynchronous load; nothing is thrown
        // to the caller.
        Glide
                .with(context)
                .load(file)
                .apply(new RequestOptions().transform(new ImageViewTarget(view)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载Url
     */
    public static void loadUrl(Context context, String url, ImageView view) {
        // With DiskCacheStrategy.NONE, a URL not held in Glide's memory cache is fetched again
        // over the network on each load.
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions().transform(new ImageViewTarget(view)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载Url
     */
    public static void loadUrlWithTransform(Context context, String url, ImageView view) {
        // Builds exactly the same request as loadUrl, so either method gives the same result.
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions().transform(new ImageViewTarget(view)).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载资源文件
     */
    public static void loadResourceNoTransform(Context context, int drawableId, ImageView view) {
        // It uses the same source call, load(drawableId), as loadResource, minus the ImageViewTarget.
        Glide
                .with(context)
                .load(drawableId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载Bitmap
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView view) {
        // There is no ImageViewTarget variant. The chain matches the other NoTransform methods,
        // with load(bitmap) as the source.
        Glide.with(context).load(bitmap)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(view);
    }

    /**
     * 加载Uri
     */
    public static void loadUriNoTransform(Context context, Uri uri, ImageView view) {
        // Same as loadUri without the ImageViewTarget transformation.
        Glide
                .with(context)
                .load(uri)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载File
     */
    public static void loadFileNoTransform(Context context, File file, ImageView view) {
        // Same as loadFile without the ImageViewTarget transformation.
        Glide
                .with(context)
                .load(file)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }

    /**
     * 加载Url
     */
    public static void loadUrlNoTransform(Context context, String url, ImageView view) {
        // With no explicit transform, Glide chooses a default one from the ImageView's scaleType,
        // such as centerCrop. The transform variants replace that choice with ImageViewTarget.
        Glide
                .with(context)
                .load(url)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(view);
    }
}
