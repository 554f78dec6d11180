package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

import app.image.ImageViewTarget;

/**
 * 全局配置图片加载
 */
public class ImageLoader {

    /**
     * 加载资源文件
     */
    public static void loadResource(Context context, int drawableId, ImageView view) {
        // Each method builds a fresh chain from context. The only difference from its NoTransform
        // counterpart is J0(new ImageViewTarget(view)), while r(j2.j_2.b) is common to all.
        b2.b_2
                .E(context)
                .l(drawableId)
                .a(new a3.i_2().J0(new ImageViewTarget(view)).r(j2.j_2.b))
                .k1(view);

    }

    /**
     * 加载Uri
     */
    public static void loadUri(Context context, Uri uri, ImageView view) {
        b2.b_2
                .E(context)
                .d(uri)
                .a(new a3.i_2().J0(new ImageViewTarget(view)).r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载File
     */
    public static void loadFile(Context context, File file, ImageView view) {
        b2.b_2
                .E(context)
                .f(file)
                .a(new a3.i_2().J0(new ImageViewTarget(view)).r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载Url
     */
    public static void loadUrl(Context context, String url, ImageView view) {
        b2.b_2
                .E(context)
                .q(url)
                .a(new a3.i_2().J0(new ImageViewTarget(view)).r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载Url
     */
    public static void loadUrlWithTransform(Context context, String url, ImageView view) {
        // This builds the same chain as loadUrl, so the two load identically.
        b2.b_2
                .E(context)
                .q(url)
                .a(new a3.i_2().J0(new ImageViewTarget(view)).r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载资源文件
     */
    public static void loadResourceNoTransform(Context context, int drawableId, ImageView view) {
        // It uses the same source call, l(drawableId), as loadResource, minus the ImageViewTarget.
        b2.b_2
                .E(context)
                .l(drawableId)
                .a(new a3.i_2().r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载Bitmap
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView view) {
        // There is no ImageViewTarget variant. The chain matches the other NoTransform methods,
        // with h(bitmap) as the source.
        b2.b_2.E(context).h(bitmap)
                .a(new a3.i_2().r(j2.j_2.b)).k1(view);
    }

    /**
     * 加载Uri
     */
    public static void loadUriNoTransform(Context context, Uri uri, ImageView view) {
        b2.b_2
                .E(context)
                .d(uri)
                .a(new a3.i_2().r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载File
     */
    public static void loadFileNoTransform(Context context, File file, ImageView view) {
        b2.b_2
                .E(context)
                .f(file)
                .a(new a3.i_2().r(j2.j_2.b))
                .k1(view);
    }

    /**
     * 加载Url
     */
    public static void loadUrlNoTransform(Context context, String url, ImageView view) {
        b2.b_2
                .E(context)
                .q(url)
                .a(new a3.i_2().r(j2.j_2.b))
                .k1(view);
    }
}
