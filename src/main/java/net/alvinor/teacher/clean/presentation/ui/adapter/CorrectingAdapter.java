/*
 * Shows one item per SubQListBean in a RecyclerView, and each row holds a tab label, a paint panel
 * and a PaintView that receives that item's image. Each created row adds its tab and panel to
 * shared lists. Clicking a tab clears every listed tab, highlights itself and clicks its own
 * panel, whose listener hides every listed panel before showing itself. Binding picks the image
 * source from correctRate and imgKind: a single xyjson image and q2ImgUrl go through a shared
 * BitmapLoadTask, while imgKind 2 goes through Glide with a position tag on the PaintView.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import net.ralsavik.paintview.PaintView;
import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;

/**
 * 主要用与批改中
 */

public class CorrectingAdapter extends BaseAdapter {

    /**
     * The one task shared by all rows. bindItem always assigns a fresh task before calling
     * loadBitmapInBackground, so on that path both status checks see PENDING and the new task runs
     * as created.
     */
    BitmapLoadTask bitmapTask;
    /**
     * Every tab and paint panel ever inflated is collected here so a click can reset all of the
     * others. Views leave these lists when detached from the window and rejoin when attached.
     */
    private ArrayList<TextView> tabViews = new ArrayList<>();
    private ArrayList<LinearLayout> paintLayouts = new ArrayList<>();
    /**
     * Stays true until the first row is inflated, so only that first row starts selected with its
     * panel visible.
     */
    private boolean firstShow = true;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without attaching the view, because RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_correcting, parent, false);
        // Listeners and the starting look are set once per created view, not on each bind, so a
        // row keeps whatever selection its clicks gave it.
        initItemViews(itemView);
        LoggerUtil.d("cr : onCreateViewHolder");
        return new CorrectingViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // initItemViews already listed these views when the holder was created, so the contains
        // checks keep an attach from adding them a second time.
        TextView v = (TextView) holder.itemView.findViewById(R.id.sca_pddtv);
        LinearLayout paintLayout = (LinearLayout) holder.itemView.findViewById(R.id.sca_paintutil_linear);
        if (!tabViews.contains(v)) {
            tabViews.add(v);
        }
        if (!paintLayouts.contains(paintLayout)) {
            paintLayouts.add(paintLayout);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // A detached row leaves the reset loops, so later clicks on other tabs do not change its
        // tab or panel.
        tabViews.remove(holder.itemView.findViewById(R.id.sca_pddtv));
        paintLayouts.remove(holder.itemView.findViewById(R.id.sca_paintutil_linear));
    }

    private void initItemViews(View itemView) {
        final TextView v = (TextView) itemView.findViewById(R.id.sca_pddtv);
        final LinearLayout paintLayout = (LinearLayout) itemView.findViewById(R.id.sca_paintutil_linear);
        tabViews.add(v);
        paintLayouts.add(paintLayout);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting every listed tab before marking the clicked one leaves at most one
                // listed tab orange and unclickable.
                for (TextView view : tabViews) {
                    view.setClickable(true);
                    view.setBackgroundResource(0);
                }
                v.setClickable(false);
                v.setBackgroundResource(R.drawable.shape_orange);
                // performClick runs the panel listener below, so choosing a tab also shows its own
                // panel and hides the others.
                paintLayout.performClick();
            }
        });

        paintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panels follow the same reset pattern: every listed panel is hidden, then the
                // clicked one is made visible.
                for (LinearLayout p : paintLayouts) {
                    p.setVisibility(View.GONE);
                }
                v.setVisibility(View.VISIBLE);
            }
        });
        if (firstShow) {
            v.setClickable(false);
            v.setBackgroundResource(R.drawable.shape_orange);
            paintLayout.setVisibility(View.VISIBLE);
            firstShow = false;
        } else {
            v.setClickable(true);
            v.setBackgroundResource(0);
            paintLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While this flag is set, RecyclerView does not return the holder to its pool, so these
        // views are not reused for another position.
        holder.setIsRecyclable(false);
        CorrectingViewHolder h = (CorrectingViewHolder) holder;
        bindItem(h, getItems(), position);

    }

    /**
     * With correctRate -1, imgKind 1 loads the only xyjson image through the task and imgKind 2
     * loads imgUrl through Glide. Any other correctRate loads q2ImgUrl through the task. Nothing
     * is loaded when correctRate is -1 and xyjson is null or does not hold exactly one entry, or
     * when imgKind is neither 1 nor 2.
     */
    public void bindItem(final CorrectingViewHolder h, List<QStudentListBean.SubQListBean> list, final int po) {
        final QStudentListBean.SubQListBean data = list.get(po);
        if (data.correctRate == -1) {
            if (data.imgKind == 1) {
                if (data.xyjson != null && data.xyjson.size() == 1) {

                    bitmapTask = new BitmapLoadTask(h, data.xyjson.get(0).imgurl);
                    loadBitmapInBackground(po, data.xyjson.get(0).imgurl, h);

                }
            } else if (data.imgKind == 2) {

                Object tag = h.paintView.getTag();
                // setTag stored a boxed position, so it is read back through toString and
                // Integer.valueOf. The comparison then unboxes to int, so a tag of 3 against po 3
                // matches and the network load is skipped.
                if (tag != null && Integer.valueOf(h.paintView.getTag().toString()) == po) {//同一位置已加载过，保留当前绘制数据

                    h.paintView.setBitmap(h.paintView.getBitmap(false));

                } else {

                    // Recording the position before the load starts lets a later bind of the same
                    // position take the branch above.
                    h.paintView.setTag(po);
                    loadImageToPaintView(h.itemView.getContext(), data.imgUrl, h.paintView);

                }
            }
        } else {
            LoggerUtil.d("imgurl : " + data.q2ImgUrl);
            bitmapTask = new BitmapLoadTask(h, data.q2ImgUrl);
            loadBitmapInBackground(po, data.q2ImgUrl, h);

        }
    }

    /**
     * An AsyncTask can be executed only once. A running task is therefore cancelled and replaced,
     * and a finished one is replaced, each with a new task for this holder and URL. A pending task
     * is executed as it is, with the position passed as its only parameter.
     */
    public void loadBitmapInBackground(int position, String imgUrl, CorrectingViewHolder holder) {

        if (bitmapTask.getStatus() == AsyncTask.Status.RUNNING) {
            bitmapTask.cancel(true);
            bitmapTask = new BitmapLoadTask(holder, imgUrl);

        }

        if (bitmapTask.getStatus() == AsyncTask.Status.FINISHED) {
            bitmapTask = new BitmapLoadTask(holder, imgUrl);
        }
        bitmapTask.execute(new Integer[]{position});

    }

    /**
     * Requests the URL as a bitmap at its original size and delivers it to the caller's target,
     * with Glide's disk cache keeping the source data.
     */
    public void loadImageTarget(Context context, String url, SimpleTarget target) {
        Glide.with(context).load(url)
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(target);
    }

    /**
     * Makes the same Glide request as loadImageTarget, but an anonymous target passes the bitmap
     * to the given PaintView.
     */
    public void loadImageToPaintView(Context context, String url, final PaintView paintView) {
        Glide.with(context).load(url)
                .asBitmap()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

                    @Override
                    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                        onBitmapLoaded((Bitmap) o, glideAnimation);
                    }

                    public void onBitmapLoaded(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Setting the bitmap and invalidating are posted to the main looper, so
                        // the PaintView is changed on the UI thread and redraws with the new
                        // image.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                paintView.setBitmap(bitmap);
                                paintView.invalidate();
                            }
                        });
                    }
                });
    }

    /**
     * Looks up the row's PaintView once when the holder is created, and the loaders draw into it.
     */
    public class CorrectingViewHolder extends RecyclerView.ViewHolder {

        public TextView pageView;
        PaintView paintView;

        public CorrectingViewHolder(View itemView) {
            super(itemView);
            paintView = (PaintView) itemView.findViewById(R.id.ic_paintview);
        }
    }

    /**
     * doInBackground fetches the bitmap off the main thread through ImageLoaderControl, using the
     * owner row's context and the URL. onPostExecute runs on the UI thread and passes the result
     * to the owner's PaintView.
     */
    public static class BitmapLoadTask extends AsyncTask {

        private CorrectingViewHolder owner;
        String url;
        Bitmap bitmap;

        @Override protected Object doInBackground(Object[] params) {
            return loadBitmap((Integer[]) params);
        }

        @Override protected void onPostExecute(Object object) {
            showBitmap((Bitmap) object);
        }

        public BitmapLoadTask(CorrectingViewHolder o, String url) {
            super();
            this.owner = o;
            this.url = url;
        }

        protected Bitmap loadBitmap(Integer... params) {
            return ImageLoaderControl.getBitmapFromUrl(owner.itemView.getContext(), url);
        }

        protected void showBitmap(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
            owner.paintView.setBitmap(bitmap);
        }
    }

}
