/*
 * Loads a question's image into an ImageView or RelativeLayout target, sizes the target, and
 * reports to an optional ImageCallback. loadQuestionImage uses a direct q2 URL first. Otherwise
 * loadQuestionImageTo picks one of three paths by imgKind and region count: Glide followed by
 * ScaleTask, CropTask for a single region, or StudentImageTask for pieces joined into one. Each
 * task loads and scales in doInBackground, where applyLayoutParams posts the target's new height
 * to the main looper. Each task then passes the bitmap to notifyImageReady from onPostExecute on
 * the main thread. The shared callback field is read when each image is ready, so a callback set
 * later is only told about images that finish after that.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.MyXyjsonBean;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;

public class QuestionImageLoader {

    /**
     * Used by every task for resources, screen size and image loading, and kept for the loader's
     * lifetime.
     */
    Context context;

    int imageWidth;

    /**
     * Optional; when null, results are only shown and not reported.
     */
    ImageCallback callback;

    /**
     * imageWidth is the screen width minus the dp_48 dimension, truncated to int.
     */
    public QuestionImageLoader(Context context) {
        this.context = context;
        imageWidth = (int) (DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_48));
    }

    /**
     * 加载题目图片（优先使用Q2图片地址，否则根据imgKind判断)
     *
     * @param question
     */
    public void loadQuestionImage(QStudentListBean.SubQListBean question, ImageView imageView) {
        //支持直接加载Q2图片地址
        if (!TextUtils.isEmpty(question.q2ImgUrl)) {
            //直接加载图片
            loadImageInto(context, question.q2ImgUrl, imageView);
        } else {
            // Without a q2 URL the choice falls to imgKind; an empty string counts as missing,
            // like null.
            this.loadQuestionImageTo(question, imageView);
        }
    }

    /**
     * @param question  题目对象
     * @param target（ImageView 或 RelativeLayout） 用户设置展示层级
     */
    public void loadQuestionImageTo(QStudentListBean.SubQListBean question, Object target) {
        // For imgKind 1 the image comes from xyjson regions, so xyjson must be non-null here.
        // Exactly one entry with exactly one region goes to CropTask. Anything else goes to
        // StudentImageTask, which flattens and joins the pieces, including one entry whose xy list
        // is null or has several regions. Any other imgKind loads imgUrl as a whole image through
        // Glide.
        if (question.imgKind == 1) {
            if (question.xyjson.size() == 1 && question.xyjson.get(0).xy != null && question.xyjson.get(0).xy.size() == 1) {
                CropTask task = new CropTask(target, question.xyjson.get(0).xy.get(0));
                task.execute(question);
            } else {
                StudentImageTask task = new StudentImageTask(target);
                task.execute(question);
            }
        } else {
            this.loadImageInto(context, question.imgUrl, target);
        }
    }

    /**
     * 加载图片并显示（使用Glide）
     *
     * @param context
     * @param url
     */
    public void loadImageInto(Context context, String url, final Object target) {
        // Integer.MIN_VALUE is Glide's original-size value, so neither the request nor the target
        // downsamples, and SOURCE keeps the original download in the disk cache. The decoded
        // bitmap arrives on the main thread and goes to ScaleTask, which scales it off that
        // thread.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        handleBitmap(resource, glideAnimation);
                    }

                    public void handleBitmap(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                        if (resource == null)
                            return;
                        // ScaleTask runs asynchronously, so the bitmap is still in use after this
                        // call returns.
                        new ScaleTask(target).execute(resource);
                        if (resource.isRecycled())
                            resource.recycle();
                    }

                });
    }

    /**
     * 展示题目图片，并回调通知调用者
     *
     * @param bitmap
     * @param target
     */
    private void notifyImageReady(Bitmap bitmap, Object target) {
        // Runs on the main thread from each task's onPostExecute. An ImageView gets the bitmap and
        // then the callback. A RelativeLayout only gets the callback, so the caller has to draw
        // the bitmap there itself. Any other target type gets nothing.
        if (target instanceof ImageView) {
            ((ImageView) target).setImageBitmap(bitmap);
            if (callback != null) {
                callback.onBitmapReady(bitmap);
            }
        } else if (target instanceof RelativeLayout) {
            if (callback != null) {
                callback.onBitmapReady(bitmap);
            }
        }
    }


    /**
     * 按屏幕尺寸缩放图片，并调整target的布局参数
     *
     * @param bitmap
     * @param target
     * @return
     */
    private Bitmap scaleAndApply(Bitmap bitmap, Object target, int wPoint, int hPoint) {
        // Called on a background thread from the tasks; a null bitmap or target returns null.
        if (bitmap == null || target == null)
            return null;
        Bitmap tempBitmap = null;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // The bounding box is the screen width minus dp_48 by the screen height minus dp_203.
        int twoSide = (int) context.getResources().getDimension(R.dimen.dp_48);
        int xqHeight = (int) context.getResources().getDimension(R.dimen.dp_203);

        //以屏幕宽高减去边距作为最大尺寸
        int imageMaxWidth = DisplayUtil.getScreenWidth(context) - twoSide;
        int imageMaxHeight = DisplayUtil.getScreenHeight(context) - xqHeight;
        //放大1.5倍
        int newImageWidth = (int) (bitmapWidth * 1.5);
        int newImageHeight = (int) (bitmapHeight * 1.5);
        //如果原图宽大于图片显示宽则等比例缩放高
        if (newImageWidth > imageMaxWidth) {
            // The float cast keeps the ratio from being truncated to 0 by int division.
            newImageHeight = (int) (((float) imageMaxWidth / newImageWidth) * newImageHeight);
            newImageWidth = imageMaxWidth;
        }
        //如果高度也大于控件，再次等比例缩放宽高
        if (newImageHeight > imageMaxHeight) {
            newImageWidth = (int) (((float) imageMaxHeight / newImageHeight) * newImageWidth);
            newImageHeight = imageMaxHeight;
        }
        // The target's layout height is set from the bitmap returned here, not from the computed
        // numbers.
        tempBitmap = net.ralsavik.paintview.util.BitmapUtils.scaleToFit(bitmap, newImageWidth, newImageHeight);
        //动态设置控件高度
        applyLayoutParams(tempBitmap, target);
        return tempBitmap;
    }

    /**
     通过设置控件LayoutParams来保证图片正常显示
     */
    public void applyLayoutParams(final Bitmap Bitmap, final Object target) {
        // The target height is the bitmap height when that exceeds dp_212, and dp_212 otherwise,
        // so short images still get a fixed minimum area; width is always MATCH_PARENT. A
        // RelativeLayout target gets LinearLayout params and any other target gets FrameLayout
        // params, so each must sit in a parent of that kind. Changes are posted to the main looper
        // because this is called from doInBackground.
        if (Bitmap.getHeight() > (int) context.getResources().getDimension(R.dimen.dp_212)) {
            if (target instanceof RelativeLayout) {
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Bitmap.getHeight());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Targets that are not Views are left alone.
                        if (target instanceof View) {
                            ((View) target).setLayoutParams(params);
                        }
                    }
                });

            } else {
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Bitmap.getHeight());

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (target instanceof View) {
                            ((View) target).setLayoutParams(params);
                        }
                    }
                });
            }
        } else {
            //设置默认题目图片高度
            if (target instanceof RelativeLayout) {
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.dp_212));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (target instanceof View) {
                            ((View) target).setLayoutParams(params);
                        }
                    }
                });

            } else {
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) context.getResources().getDimension(R.dimen.dp_212));
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (target instanceof View) {
                            ((View) target).setLayoutParams(params);
                        }
                    }
                });
            }
        }
    }

    /**
     * Called on the main thread, after an ImageView target was given the bitmap or, for a
     * RelativeLayout target, with the bitmap it was not given.
     */
    public interface ImageCallback {
        //图片处理并展示之后通知调用者
        void onBitmapReady(Bitmap bitmap);
    }

    public ImageCallback getCallback() {
        return callback;
    }

    public void setCallback(ImageCallback callback) {
        this.callback = callback;
    }

    /**
     * 缩放并显示已加载图片的Task
     */
    class ScaleTask extends AsyncTask<Bitmap, Void, Bitmap> {
        /**
         * The ImageView or RelativeLayout the result is delivered to.
         */
        Object target;

        public ScaleTask(Object target) {
            this.target = target;
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return processBitmaps(params);
        }

        protected Bitmap processBitmaps(Bitmap... paramss) {
            // Only the first bitmap is used, and it must be non-null because its size is read
            // first.
            return scaleAndApply(paramss[0], target, paramss[0].getWidth(), paramss[0].getHeight());
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            applyResult(bitmap);
        }

        protected void applyResult(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            notifyImageReady(bitmap, target);
            if (bitmap.isRecycled())
                bitmap.recycle();
        }
    }


    /**
     * 裁剪单个区域图片并显示的Task
     */
    class CropTask extends AsyncTask<QStudentListBean.SubQListBean, Void, Bitmap> {

        Object target;

        /**
         * The single region to cut from the first entry's image, as chosen by loadQuestionImageTo.
         */
        QStudentListBean.SubQListBean.XyjsonBean.XyBean region;

        int index;
        int scale = 1;

        public CropTask(Object target, QStudentListBean.SubQListBean.XyjsonBean.XyBean region) {
            this.target = target;
            this.region = region;
            this.index = index;
        }

        @Override
        protected Bitmap doInBackground(QStudentListBean.SubQListBean... params) {
            return cropAndScale(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            applyCropped(bitmap);
        }

        protected Bitmap cropAndScale(QStudentListBean.SubQListBean... subQListBeens) {
            synchronized (subQListBeens) {
                Bitmap tempBitmap = null;
                // Loads synchronously on the AsyncTask background thread. Only the first xyjson
                // entry's image is used, matching the single-entry case that selects this task.
                Bitmap originalBitmap = ImageLoaderControl.getBitmapAndToSd(
                        context,
                        subQListBeens[0].xyjson.get(0).imgurl
                );
                tempBitmap = ImageUtil.getXyBitmap(originalBitmap,
                        region.x,
                        region.y,
                        region.w,
                        region.h
                );
                // A failed crop returns null, and applyCropped then shows nothing and makes no
                // callback.
                if (tempBitmap == null) return null;
                return scaleAndApply(tempBitmap, target, region.w, region.h);
            }
        }

        protected void applyCropped(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                notifyImageReady(bitmap, target);
            }
        }
    }


    /**
     * 单题中显示多图内容：按区域裁剪各图后拼接为一张图
     */
    class StudentImageTask extends AsyncTask<QStudentListBean.SubQListBean, Void, Bitmap> {
        /**
         * Holds the joined image as it grows, from doInBackground until applyCombined.
         */
        Bitmap combined = null;
        Object target;

        public StudentImageTask(Object target) {
            this.target = target;
        }

        @Override
        protected Bitmap doInBackground(QStudentListBean.SubQListBean... params) {
            return combineQuestionImages(params);
        }

        protected Bitmap combineQuestionImages(QStudentListBean.SubQListBean... subQListBeens) {
            // Same flattening as BlockUtil's show methods, but into the xyBean field: one item per
            // region, one whole-image item for a null xy list, none for an empty list.
            List<MyXyjsonBean> bitmapList = new ArrayList<>();
            //将xyjson中存在多个xy的组成新的单个
            for (QStudentListBean.SubQListBean.XyjsonBean bean : subQListBeens[0].xyjson) {
                MyXyjsonBean myXyjsonBean = new MyXyjsonBean();
                myXyjsonBean.imgurl = bean.imgurl;
                if (bean.xy != null) {
                    if (bean.xy.size() == 1) {
                        myXyjsonBean.xyBean = bean.xy.get(0);
                        bitmapList.add(myXyjsonBean);
                    } else {
                        for (int i = 0; i < bean.xy.size(); i++) {
                            MyXyjsonBean xyjsonBean = new MyXyjsonBean();
                            xyjsonBean.imgurl = bean.imgurl;
                            xyjsonBean.xyBean = bean.xy.get(i);
                            bitmapList.add(xyjsonBean);
                        }
                    }
                } else {
                    bitmapList.add(myXyjsonBean);
                }
            }
            // Items whose image fails to load are skipped. Each piece is cropped when it has a
            // region, scaled with BlockUtil.scaleBitmapToScreen and joined onto the result, so the
            // width cap comes from that method, not from scaleAndApply.
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap;
                MyXyjsonBean xyjsonBean = bitmapList.get(i);
                bitmap = ImageLoaderControl.getBitmapAndToSd(context, xyjsonBean.imgurl);
                if (bitmap == null) {
                    continue;
                }
                if (combined == null) {
                    if (xyjsonBean.xyBean != null) {
                        combined = BlockUtil.scaleBitmapToScreen(context, ImageUtil.getXyBitmap(
                                bitmap
                                , xyjsonBean.xyBean.x
                                , xyjsonBean.xyBean.y
                                , xyjsonBean.xyBean.w
                                , xyjsonBean.xyBean.h));
                    } else {
                        combined = BlockUtil.scaleBitmapToScreen(context, bitmap);
                    }
                } else {
                    Bitmap bm;
                    if (xyjsonBean.xyBean != null) {
                        bm = ImageUtil.addBitmapTowToOne2(combined, BlockUtil.scaleBitmapToScreen(context, ImageUtil.getXyBitmap(
                                bitmap
                                , xyjsonBean.xyBean.x
                                , xyjsonBean.xyBean.y
                                , xyjsonBean.xyBean.w
                                , xyjsonBean.xyBean.h)));
                    } else {
                        bm = ImageUtil.addBitmapTowToOne2(combined, BlockUtil.scaleBitmapToScreen(context, bitmap));
                    }
                    combined = bm;
                }
            }
            // The target height is set here through applyLayoutParams, because the joined image
            // skips scaleAndApply.
            if (combined != null) {
                applyLayoutParams(combined, target);
            }
            return combined != null ? combined : null;
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            applyCombined(bitmap);
        }


        protected void applyCombined(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // When no image loaded the result is null, and neither the target nor the callback is
            // touched.
            if (bitmap != null) {
                notifyImageReady(bitmap, target);
                if (bitmap.isRecycled())
                    bitmap.recycle();
                if (combined != null) {
                    if (combined.isRecycled()) {
                        combined.isRecycled();
                        combined = null;
                    }
                }
            }
        }

    }

}
