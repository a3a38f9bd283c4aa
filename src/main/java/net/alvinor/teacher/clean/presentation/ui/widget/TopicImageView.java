/*
 * Shows one page image of a question paper, draws translucent boxes over each question region on
 * that page, and toggles question selection when a box is tapped. setTopic stores the topic and
 * page number and starts a background request that reads only the remote image's pixel size, then
 * posts a redraw. onDraw compares that size with the drawable's displayed bounds to get scale and
 * centring offsets, which toRect uses both for drawing boxes and for hit-testing taps. A tap
 * collects the questions under it, toggles them by type, spreads the new state to parents,
 * children and parts on other pages, and reports each change through the listener. While attached,
 * the view is registered on the application's system event bus so a targeted update event can
 * force a redraw.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.TopicType;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.QTplListBean.XyjsonBean;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题目预览图片，可显示题目框并点击选中或取消题目
 */
public class TopicImageView extends AppCompatImageView {

    /**
     * Shared by every box; its colour and alpha are reset for each box drawn.
     */
    private Paint selectPaint;
    /**
     * Pixel size of the original remote image, written by the loader thread and zero until it
     * finishes.
     */
    private float imageWidth;
    private float imageHeight;
    /**
     * Displayed drawable size, centring offsets and original-to-displayed ratios, all recomputed
     * by updateScale on every draw and read by toRect.
     */
    private float drawableWidth;
    private float drawableHeight;
    private float offsetX;
    private float offsetY;
    private float widthScale;
    private float heightScale;
    private TopicBean topic;

    private OnChooseTopicListener onChooseListener;
    /**
     * Only regions whose page number equals this are drawn or hit-tested.
     */
    private int pageNo;
    private Paint iconPaint;//绘制图标的画笔
    private String iconText = "\ue811";
    private float iconSize = getResources().getDimension(R.dimen.dp_42);
    private GestureDetector gestureDetector;//手势识别器
    private TopicGestureListener gestureListener;
    /**
     * Questions whose region on this page contains the last tap, rebuilt on each tap.
     */
    ArrayList<QTplListBean> selectedBeans = new ArrayList<>();

    public void setOnchooseTopicListener(OnChooseTopicListener listener) {
        this.onChooseListener = listener;
    }


    public TopicImageView(Context context) {
        this(context, null);
    }

    public TopicImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a reattached view from registering on the bus twice.
        if (!TeacherApplication.getInstance().getSystemBus().isRegistered(this)) {
            EventBusControl.register(TeacherApplication.getInstance().getSystemBus(), this);
        }
    }

    private void initPaints() {
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint.setColor(getResources().getColor(R.color.fyt_orange));
        selectPaint.setAlpha(51);

        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface iconTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/fontello.ttf");//获取字体库文件
        iconPaint.setColor(getResources().getColor(R.color.fyt_orange));
        iconPaint.setTextSize(iconSize);
        iconPaint.setTypeface(iconTypeface);

        gestureListener = new TopicGestureListener();
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * 设置图片报文和页码，这时图片还未加载
     *
     * @param pageNo 页码
     */
    public void setTopic(final TopicBean topic, int pageNo) {
        this.topic = topic;
        this.pageNo = pageNo;

        loadImageSize(topic.getImgUrl());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * A single hit is toggled according to its type. With several overlapping hits only the first
     * small topic among them is toggled and the rest are ignored. With no hits, findSmallTopic
     * returns null and nothing changes.
     */
    private void dispatchSelection() {
        if (selectedBeans.size() == 1) {
            QTplListBean bean = selectedBeans.get(0);
            if (bean.getType() == TopicType.SMALL_TOPIC) {
                toggleSmallTopic(bean);
            } else if (bean.getType() == TopicType.BIG_TOPIC) {
                toggleBigTopic(bean);
            } else if (bean.getType() == TopicType.TESTLETS) {
                toggleTestlets(bean);
            }
        } else {
            QTplListBean smallTopic = findSmallTopic(selectedBeans);
            if (smallTopic != null) {
                toggleSmallTopic(smallTopic);
            }
        }
    }

    private QTplListBean findSmallTopic(List<QTplListBean> beans) {
        for (QTplListBean b : beans) {
            if (b.getType() == TopicType.SMALL_TOPIC) {
                return b;
            }
        }
        return null;
    }

    /**
     * Flips the group flag and mirrors it into the group's own choose flag. The new state is then
     * pushed onto every child and every other-page entry, with a notification for each.
     * setChildrenChoose finally applies it to other-page entries whose parentId matches the
     * group's qId.
     */
    private void toggleTestlets(QTplListBean testletBean) {
        testletBean.setChindChoose(!testletBean.isChindChoose());
        testletBean.setChoose(testletBean.isChindChoose());
        notifyChoose(testletBean, testletBean.isChoose());
        for (QTplListBean t : testletBean.getChildList()) {
            t.setChoose(testletBean.isChindChoose());
            notifyChoose(t, t.isChoose());
        }

        if (CollectionUtils.isNotEmpty(testletBean.getOtherPageData())) {
            for (QTplListBean t : testletBean.getOtherPageData()) {
                t.setChoose(testletBean.isChindChoose());
                notifyChoose(t, t.isChoose());
            }
        }

        setChildrenChoose(testletBean, testletBean.isChindChoose());
    }

    /**
     * A parent becomes chosen only when all its children and other-page entries are chosen.
     * Example: with children c1 chosen and c2 not, tapping c2 chooses the parent; tapping c2 again
     * unchooses it. The bean must have a non-null parent.
     */
    private void toggleSmallTopic(QTplListBean smallTopicBean) {
        smallTopicBean.setChoose(!smallTopicBean.isChoose());
        notifyChoose(smallTopicBean, smallTopicBean.isChoose());

        QTplListBean parentBean = smallTopicBean.getParentBean();

        boolean shouldChoose = true;
        if (CollectionUtils.isNotEmpty(parentBean.getChildList())) {
            for (QTplListBean t : parentBean.getChildList()) {
                if (!t.isChoose()) {
                    shouldChoose = false;
                }
            }
        }

        if (CollectionUtils.isNotEmpty(parentBean.getOtherPageData())) {
            for (QTplListBean t : parentBean.getOtherPageData()) {
                if (!t.isChoose()) {
                    shouldChoose = false;
                }
            }
        }

        parentBean.setChindChoose(shouldChoose);
        parentBean.setChoose(shouldChoose);
        notifyChoose(parentBean, shouldChoose);
    }

    /**
     * Flips the bean, copies the new state to its children, and then to other-page entries sharing
     * its qId.
     */
    private void toggleBigTopic(QTplListBean smallTopicBean) {
        smallTopicBean.setChindChoose(!smallTopicBean.isChindChoose());
        smallTopicBean.setChoose(smallTopicBean.isChindChoose());

        if (CollectionUtils.isNotEmpty(smallTopicBean.getChildList())) {
            for (QTplListBean b : smallTopicBean.getChildList()) {
                b.setChoose(smallTopicBean.isChoose());
                notifyChoose(b, b.isChoose());
            }
        }

        setChildrenChoose(smallTopicBean, smallTopicBean.isChoose());
    }

    /**
     * Big topics match other-page entries by equal qId, and testlets match them by parentId equal
     * to their qId. Entries of any other parent type are left untouched.
     */
    private void setChildrenChoose(QTplListBean parentTopic, boolean enabled) {
        List<QTplListBean> subTopics = parentTopic.getOtherPageData();
        if (!CollectionUtils.isEmpty(subTopics)) {
            for (QTplListBean bean : subTopics) {
                if (parentTopic.getType() == TopicType.BIG_TOPIC && parentTopic.getQId().equals(bean.getQId())) {
                    bean.setChoose((enabled));
                    notifyChoose(bean, bean.isChoose());
                } else if (parentTopic.getType() == TopicType.TESTLETS && parentTopic.getQId().equals(bean.getParentId())) {
                    bean.setChoose(enabled);
                    notifyChoose(bean, bean.isChoose());
                }
            }
        }
    }

    /**
     * Without a listener, state still changes but nobody is told.
     */
    private void notifyChoose(QTplListBean smallTopicBean, Boolean isChoosed) {
        if (onChooseListener != null) {
            onChooseListener.onTopicChoose(smallTopicBean, isChoosed);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        topic.setIsChoose(true);

        if (getDrawable() != null && getDrawable().getBounds() != null) {
            updateScale();
            for (int j = 0; j < topic.getQTplList().size(); j++) {
                drawTopicRects(canvas, topic.getQTplList().get(j));
            }
        }
    }

    /**
     * Chosen regions are filled orange at alpha 64 (about 25%), and unchosen ones blue at alpha 26
     * (about 10%).
     */
    private void drawTopicRects(Canvas canvas, QTplListBean topicBean) {
        for (int i = 0; i < topicBean.getXyjson().size(); i++) {
            XyjsonBean xyjson = topicBean.getXyjson().get(i);
            if (xyjson.getPageno() == pageNo) {
                RectF rect = toRect(xyjson);
                if (topicBean.isChoose()) {
                    selectPaint.setColor(getResources().getColor(R.color.fyt_orange));
                    selectPaint.setAlpha(64);
                    canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, selectPaint);//绘制矩形
                } else {
                    topic.setIsChoose(false);
                    selectPaint.setColor(getResources().getColor(R.color.choose_topic_blue));
                    selectPaint.setAlpha(26);
                    canvas.drawRect(rect.left, rect.top, rect.right, rect.bottom, selectPaint);//绘制矩形
                }
            }
        }
    }

    /**
     * 计算缩放比和偏移量。实际上图片还是居中显示的，自行计算了偏移量。
     */
    private void updateScale() {
        // Example: a 2000x3000 image shown at 1000x1500 in a 1080x1600 view gives offsets 40 and
        // 50 and both scales 2.0. The scales are also stored on the topic. The layout params fix
        // height in landscape and width in portrait, and they are RelativeLayout params.
        drawableWidth = getDrawable().getBounds().width();
        drawableHeight = getDrawable().getBounds().height();

        offsetX = (getWidth() - drawableWidth) / 2;
        offsetY = (getHeight() - drawableHeight) / 2;

        widthScale = imageWidth / drawableWidth;
        heightScale = imageHeight / drawableHeight;

        topic.setWidthScale(widthScale);
        topic.setHeightScale(heightScale);

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) drawableHeight));
        } else {
            setLayoutParams(new RelativeLayout.LayoutParams((int) drawableWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Scratch values overwritten on each toRect call.
     */
    private float rectLeft;
    private float rectTop;
    private float rectRight;
    private float rectBottom;

    /**
     * Maps a region from original-image pixels to view coordinates by dividing by scale and adding
     * the offset. Example: x=400, y=600, w=200, h=100 with scale 2 and offsets 40 and 50 give left
     * 240, top 350, right 340, bottom 400.
     */
    private RectF toRect(XyjsonBean xyjson) {
        rectLeft = xyjson.getXy().getX() / widthScale + offsetX;
        rectTop = xyjson.getXy().getY() / heightScale + offsetY;
        rectRight = rectLeft + xyjson.getXy().getW() / widthScale;
        rectBottom = rectTop + xyjson.getXy().getH() / heightScale;
        return new RectF(rectLeft, rectTop, rectRight, rectBottom);
    }

    /**
     * 获取网络图像大小
     *
     * @param url 问题图片的地址
     */
    private void loadImageSize(final String url) {
        // inJustDecodeBounds makes BitmapFactory read only the dimensions without allocating
        // pixels. The redraw is posted through the handler because this runs off the view's
        // thread. On any exception the trace is printed and the sizes keep their earlier values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL realUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                    InputStream in = connection.getInputStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(in, null, options);

                    imageHeight = options.outHeight;
                    imageWidth = options.outWidth;

                    handler.post(invalidateTask);

                    LoggerUtil.d("加载的图片宽和高...：" + url + "   #" + imageWidth + "*" + imageHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Only events targeted at "TopicImageView" with action UPADTE trigger a redraw; they are
        // delivered on the main thread.
        if (baseEvent.getTarget().equals("TopicImageView")) {
            if (baseEvent.getAction() == BaseEvent.EventAction.UPADTE)
                invalidate();
        }
    }

    /**
     * Drawing a recycled bitmap throws, so this should only run once the view will no longer draw
     * it.
     */
    public void recycleBitmap() {
        Drawable drawable = this.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Bound to the thread that constructs the view, so tasks posted from the loader thread run
     * there.
     */
    Handler handler = new Handler();
    Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping queued posts stops a late size load from invalidating a detached view.
        handler.removeCallbacksAndMessages(null);
        if (TeacherApplication.getInstance().getSystemBus().isRegistered(this)) {
            TeacherApplication.getInstance().getSystemBus().unregister(this);
        }
    }

    private class TopicGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            boolean isSuperTo = false;

            if (onChooseListener != null) {
                isSuperTo = onChooseListener.onTapIntercept(e);
            }

            if (isSuperTo) {
                return super.onDown(e);
            } else {
                return true;
            }

        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            boolean isSuper = false;

            if (onChooseListener != null) {
                isSuper = onChooseListener.onTapIntercept(e);
            }


            if (isSuper) {
                return super.onSingleTapUp(e);
            } else {
                selectedBeans.clear();
                for (int i = 0; i < topic.getQTplList().size(); i++) {
                    QTplListBean topicBean = topic.getQTplList().get(i);
                    for (int j = 0; j < topicBean.getXyjson().size(); j++) {
                        XyjsonBean xyjson = topicBean.getXyjson().get(j);
                        if (xyjson.getPageno() == pageNo) {
                            RectF rect = toRect(xyjson);
                            boolean valueA = e.getX() >= rect.left;
                            boolean valueB = e.getX() <= rect.right;
                            boolean valueC = e.getY() >= rect.top;
                            boolean valueD = e.getY() <= rect.bottom;
                            if (valueA && valueB && valueC && valueD) {
                                selectedBeans.add(topicBean);
                            }
                        }
                    }
                }

                // The all-chosen flag is cleared before toggling; the next onDraw recomputes it.
                if (topic.getIsChoose()) {
                    topic.setIsChoose(false);
                }

                dispatchSelection();
                return true;
            }

        }
    }

    /**
     * onTopicChoose fires once per bean whose state is pushed. onTapIntercept returning true hands
     * the tap to default handling without selecting anything.
     */
    public interface OnChooseTopicListener {
        void onTopicChoose(QTplListBean smallTopicBean, boolean isChoose);

        boolean onTapIntercept(MotionEvent e);
    }
}
