package net.alvinor.base.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.g.i;
import com.bumptech.glide.l;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.e;
import com.bumptech.glide.request.b.c;
import com.bumptech.glide.request.b.j;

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
        l.c(context).a(url).f().a(imageView);
    }

    public static void loadImageFap(Context context, ImageView imageView, String url) {
        l.c(context).a(url).d(R.drawable.fap).a(imageView);
    }

    public static void showImage(Context context, ImageView imageView, String url) {
        l.c(context).a(url).a(DiskCacheStrategy.ALL).f().e().a(imageView);
    }

    public static void showImage(Context context, ImageView imageView, @DrawableRes int src) {
        l.c(context).a(Integer.valueOf(src)).f().e().a(imageView);
    }

    public static void showImage(Context context, ImageView imageView, File file) {
        l.c(context).a(file).e().a(imageView);
    }

    public static void showImage(Context context, @DrawableRes int error, ImageView imageView, String src) {
        l.c(context).a(src).j(error).a(DiskCacheStrategy.ALL).f().e().a(imageView);
    }

    public static void showThumbnailImage(Context context, ImageView imageView, String src) {
        l.c(context).a(src).j(R.drawable.fao).a(0.1f).a(DiskCacheStrategy.ALL).f().e().a(imageView);
    }

    public static void showImage(Context context, ImageView imageView, byte[] src) {
        l.c(context).a(src).j(R.drawable.fao).f().e().a(imageView);
    }

    public static void showImageCenter(Context context, ImageView imageView, String url) {
        l.c(context).a(url).f().d().a(imageView);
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
        // A null or empty url shows defaultDrawableID directly and starts no request.
        if (StringUtil.isNullOrEmpty(url)) {
            imageView.setImageResource(defaultDrawableID);
        } else {
            if (i.c()) {
                l.c(context).a(url).j().b(defaultDrawableID).d(defaultDrawableID).a(DiskCacheStrategy.NONE).f().b(new c(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The plain bitmap set by super is replaced straight away by a circular
                        // drawable built from the same bitmap, so the view ends up showing the
                        // rounded version.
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
        // The rotation is applied through RotateTransformation, so the angle also becomes part of
        // its id.
        l.c(context).a(src).a(new RotateTransformation(context, rotateRotationAngle)).d(R.drawable.fap).j(R.drawable.fao).f().e().a(imageView);
    }

    /**
     * 图片旋转Transform
     */
    public static class RotateTransformation extends e {
        private float rotateRotationAngle = 0f;

        public RotateTransformation(Context context, float rotateRotationAngle) {
            super(context);
            this.rotateRotationAngle = rotateRotationAngle;
        }

        /**
         * Rotates by rotateRotationAngle degrees. createBitmap with the matrix sizes the result to
         * the rotated bounds, so a 200x100 bitmap turned 90 degrees comes back 100x200. outWidth
         * and outHeight are ignored.
         */
        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.c pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix matrix = new Matrix();

            matrix.postRotate(rotateRotationAngle);

            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        }

        /**
         * The id includes the angle so results for different angles stay apart. For example, 90f
         * gives "rotate90.0". Any new field that changes the output must be added here too.
         */
        @Override
        public String getId() {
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
        // This waits for the load. On InterruptedException or ExecutionException the trace is
        // printed and null is returned, so callers must check for null and keep this off the main
        // thread.
        Bitmap bitmap = null;
        try {
            bitmap = l.c(context).a(url).j().d(R.drawable.fao).f(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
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
        // Same rule as getBitmapFromUrl: it waits, and returns null if interrupted or if the load
        // fails.
        Bitmap bitmap = null;
        try {
            bitmap = l.c(context).a(url).j().a(Integer.MIN_VALUE, Integer.MIN_VALUE).a(DiskCacheStrategy.SOURCE).f(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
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
            // On the main thread the clearing moves to a new thread and this method returns before
            // it finishes. From any other thread it runs in place.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        l.b(context).l();
                    }
                }).start();
            } else {
                l.b(context).l();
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
        // This only clears when called on the main thread. From any other thread nothing happens.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                l.b(context).k();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*清除所有缓存*/
    public static void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        FileManager.deleteFolderFile(context.getExternalCacheDir() + "/" + "image_manager_disk_cache", true);
    }

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     */
    public static Long getCacheSize(Context context) {
        // Measures image_manager_disk_cache under the internal cache dir. Any exception leaves the
        // result at 0.
        Long catchSize = 0L;
        try {
            catchSize = FileManager.getFolderSize(new File(context.getCacheDir() + "/" + "image_manager_disk_cache"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catchSize;
    }

    public static void showTopicImage(Context context, ImageView imageView, String url) {
        l.c(context).a(url).j(R.drawable.fao).a(DiskCacheStrategy.SOURCE).e().a(imageView);
    }

    /**
     * 按图片原始尺寸显示图片
     *
     * @param context
     * @param imgView
     * @param imgpath
     */
    public static void showBitmapWithBitmapSize(Context context, final ImageView imgView, String imgpath) {
        l.c(context).a(imgpath).j().b(new j<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
             @Override
             public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.a.c<? super Bitmap> glideAnimation) {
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
        l.c(context.getApplicationContext()).a(uri).a(DiskCacheStrategy.ALL).a(image);
    }

    /**
     * 直接送从图片URL加载 Bitmap
     *
     * @param context
     * @param uri
     * @return
     */
    public static Bitmap loadBitmap(Context context, String uri) {
        // Returns null if the wait is interrupted or the load fails, so it must not run on the
        // main thread.
        Bitmap bitmap = null;
        try {
            bitmap = l.c(context.getApplicationContext()).a(uri).j().f().f(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void loadlocaCallback(Context context, String uri, j target) {
        l.c(context).a(uri).j().a(Integer.MIN_VALUE, Integer.MIN_VALUE).a(DiskCacheStrategy.SOURCE).b(target);
    }

    public static void loadloca(Context context, String uri, final ImageView imageView) {
        l.c(context).a(uri).j().b(R.drawable.fap).a(Integer.MIN_VALUE, Integer.MIN_VALUE).a(DiskCacheStrategy.SOURCE).b(new j<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.a.c<? super Bitmap> animation) {
                // A null bitmap leaves whatever the view already shows.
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
        // A single background thread fetches the urls one after another. A failed or interrupted
        // url is logged and the loop goes on to the next. An empty list just starts and ends the
        // thread. Completion is never reported back to the caller.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : urlList) {
                    com.bumptech.glide.request.a_2<File> future = l.c(context).a(url).a(Integer.MIN_VALUE, Integer.MIN_VALUE);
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

    /**
     * Single-url form of the list version. It returns at once and failures are only logged.
     */
    public static void loadBitmapToSd(final Context context, final String imgUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.bumptech.glide.request.a_2<File> future = l.c(context).a(imgUrl).a(Integer.MIN_VALUE, Integer.MIN_VALUE);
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
