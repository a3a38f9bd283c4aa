/*
 * Wraps Glide so callers can load images into an ImageView, fetch decoded Bitmaps, pre-download
 * files and manage Glide's caches with one static call each. Display methods start an asynchronous
 * request bound to the given Context and differ only in scaling, placeholder or error drawables,
 * cross-fade and disk-cache strategy. The Bitmap-returning methods block on a FutureTarget, so
 * they must run off the main thread, and they return null when the load is interrupted or fails.
 * Cache maintenance respects Glide's threading rules: disk clearing happens on a background thread
 * and memory clearing only on the main thread.
 */
package net.alvinor.base.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import net.alvinor.base.R;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.util.StringUtil;

/**
 * 加载管理器
 *
 */
public class ImageLoaderControl {

    public static final String ASSET = "asset:///";
    public static final String CONTENT = "content://";
    public static final String FILE = "file://";
    public static final String RES = "res://";

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    public static void loadImageFap(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.fap).into(imageView);
    }

    public static void showImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(imageView);
    }

    public static void showImage(Context context, ImageView imageView, @DrawableRes int src) {
        Glide.with(context).load(Integer.valueOf(src)).centerCrop().crossFade().into(imageView);
    }

    public static void showImage(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).crossFade().into(imageView);
    }

    public static void showImage(Context context, @DrawableRes int error, ImageView imageView, String src) {
        Glide.with(context).load(src).error(error).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(imageView);
    }

    public static void showThumbnailImage(Context context, ImageView imageView, String src) {
        Glide.with(context).load(src).error(R.drawable.fao).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(imageView);
    }

    public static void showImage(Context context, ImageView imageView, byte[] src) {
        Glide.with(context).load(src).error(R.drawable.fao).centerCrop().crossFade().into(imageView);
    }

    public static void showImageCenter(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().fitCenter().into(imageView);
    }

    /**
     * 显示圆形图片
     *
     * @param context
     * @param defaultDrawableID
     * @param imageView
     * @param url
     */
    public static void showRoundImage(final Context context, int defaultDrawableID, final ImageView imageView, String url) {
        // An empty or null url skips Glide entirely and shows the default drawable at once.
        if (StringUtil.isNullOrEmpty(url)) {
            imageView.setImageResource(defaultDrawableID);
        } else {
            // Off the main thread nothing happens at all, so the view keeps whatever it showed
            // before.
            if (Util.isOnMainThread()) {
                // DiskCacheStrategy.NONE keeps the cropped bitmap out of the disk cache, so each
                // call fetches the image again unless it is still in memory.
                Glide.with(context).load(url).asBitmap().placeholder(defaultDrawableID).error(defaultDrawableID).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The super call shows the square bitmap first; the next lines swap it for
                        // a circular drawable built from the same bitmap.
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }
        }
    }

    /**
     * 图片旋转
     *
     * @param context
     * @param imageView
     * @param src
     * @param rotateRotationAngle
     */
    public static void transformImage(Context context, ImageView imageView, String src, float rotateRotationAngle) {
        // Transformations run in order: the bitmap is rotated first, then center-cropped to the
        // view, so a rotated landscape image is cropped as a portrait.
        Glide.with(context).load(src).transform(new RotateTransformation(context, rotateRotationAngle), new CenterCrop(context)).placeholder(R.drawable.fap).error(R.drawable.fao).crossFade().into(imageView);
    }

    /**
     * 图片旋转Transform
     */
    public static class RotateTransformation extends BitmapTransformation {
        /**
         * Rotation in degrees; it also forms part of the cache key in getId.
         */
        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            super(context);
            this.rotateRotationAngle = rotateRotationAngle;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();

            matrix.postRotate(rotateRotationAngle);

            // The pool and the requested output size are ignored; the result is the full source
            // rotated with filtering, so a 200x100 bitmap turned 90 degrees comes out 100x200.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        @Override
        public String getId() {
            // Glide uses this id as part of the cache key, so different angles are cached apart;
            // an angle of 90 gives "rotate90.0".
            return "rotate" + rotateRotationAngle;
        }
    }

    /**
     * URL转Bitmap
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getBitmapFromUrl(Context context, String url) {
        Bitmap bitmap = null;
        try {
            // Integer.MIN_VALUE is Glide's original-size marker, so the bitmap is decoded at full
            // size; get() blocks until the load finishes.
            bitmap = Glide.with(context).load(url).asBitmap().error(R.drawable.fao).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * URL转Bitmap同时存入SD
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getBitmapAndToSd(Context context, String url) {
        Bitmap bitmap = null;
        try {
            // DiskCacheStrategy.SOURCE writes the downloaded original to the disk cache, so later
            // loads of the same url can decode from disk instead of the network.
            bitmap = Glide.with(context).load(url).asBitmap().override(Integer.MIN_VALUE, Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            // Glide requires disk clearing off the main thread, so from the main thread the work
            // moves to a new thread and this method returns before clearing ends; from any other
            // thread it runs inline and blocks.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 清除内存缓存
     *
     * @param context
     */
    public static void clearImageMemoryCache(Context context) {
        try {
            // Glide requires memory clearing on the main thread, so a call from any other thread
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*清除所有缓存*/
    public static void clearImageAllCache(Context context) {
        // The disk clear may still be running on its own thread when the folder delete below
        // starts.
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        // Also removes the image_manager_disk_cache folder under the external cache directory
        // through FileManager.
        FileManager.deleteFolderFile(context.getExternalCacheDir() + "/" + "image_manager_disk_cache", true);
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public static Long getCacheSize(Context context) {
        Long catchSize = 0L;
        try {
            // Measures the image_manager_disk_cache folder under the internal cache directory; any
            // exception is logged and 0 is returned.
            catchSize = FileManager.getFolderSize(new File(context.getCacheDir() + "/" + "image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catchSize;
    }

    public static void showTopicImage(Context context, ImageView imageView, String url) {
        // No transformation is applied and only the original download is cached on disk.
        Glide.with(context).load(url).error(R.drawable.fao).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
    }

    /**
     * 按图片原始尺寸显示图片
     *
     * @param context
     * @param imgView
     * @param imgpath
     */
    public static void showBitmapWithBitmapSize(Context context, final ImageView imgView, String imgpath) {
        // A SimpleTarget sized Integer.MIN_VALUE asks for the original size, so the ImageView's
        // own dimensions do not affect decoding.
        Glide.with(context).load(imgpath).asBitmap().into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
             @Override
             public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                 imgView.setImageBitmap(bitmap);
             }
         }
        );
    }

    /**
     * 预加载图片
     *
     * @param context
     * @param uri
     * @param image
     */
    public static void preload(Context context, final String uri, final ImageView image) {
        // Using the application context ties the request to the application's lifecycle rather
        // than to an Activity or Fragment.
        Glide.with(context.getApplicationContext()).load(uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
    }

    /**
     * 直接送从图片URL加载 Bitmap
     *
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap loadBitmap(Context context, String uri) {
        Bitmap bitmap = null;
        try {
            // Decodes at original size with a center crop; like the other blocking loaders it
            // returns null on interruption or failure.
            bitmap = Glide.with(context.getApplicationContext()).load(uri).asBitmap().centerCrop().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void loadlocaCallback(Context context, String uri, SimpleTarget target) {
        // The caller's target receives the original-size bitmap, and the downloaded source is kept
        // in the disk cache.
        Glide.with(context).load(uri).asBitmap().override(Integer.MIN_VALUE, Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(target);
    }

    public static void loadloca(Context context, String uri, final ImageView imageView) {
        Glide.with(context).load(uri).asBitmap().placeholder(R.drawable.fap).override(Integer.MIN_VALUE, Integer.MIN_VALUE).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                // The bitmap is set only when it is not null.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * 只加载到硬盘
     *
     * @param context
     * @param urlList
     */
    public static void loadBitmapToSd(final Context context, final ArrayList<String> urlList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One background thread downloads the urls one after another, each waiting for the
                // previous; a failed url is logged and the loop moves on to the next.
                for (String url : urlList) {
                    // downloadOnly stores the original file in Glide's disk cache without decoding
                    // it, and get() yields that File.
                    FutureTarget<File> future = Glide.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    try {
                        future.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public static void loadBitmapToSd(final Context context, final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same single-url download as the list version, on its own new thread per call.
                FutureTarget<File> future = Glide.with(context).load(imgUrl).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
                try {
                    future.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
