/*
 * Image view for one page of a question sheet. It scales the page bitmap to the page area, sizes
 * itself and its overlay layout to match, and draws a clickable hotspot over the page for each
 * sub-question region. Selection state lives in the static T_ChooseTopicActivity2.topicBeanList,
 * which every page reads and writes. setPagePosition must run before setImageBitmap, because
 * scaling and overlay placement read the page index, page size and overlay layout it stores. Each
 * hotspot click updates the beans, rebuilds the hotspots and posts UPADTE events to the chooser
 * fragment and activity.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.activity.homework.T_ChooseTopic2PageFragment;
import net.alvinor.teacher.clean.presentation.ui.activity.homework.T_ChooseTopicActivity2;

public class TopicImageView2 extends AppCompatImageView {

    /**
     * Zero-based; the hotspot filter compares it with the one-based page number in the xyjson
     * data.
     */
    private int pageIndex;//页码
    private int pageWidth;
    private int pageHeight;
    private RelativeLayout pageLayout;
    /**
     * -1 until a bitmap has been scaled; getScale() returns this value.
     */
    private float scale = -1;

    public TopicImageView2(Context context) {
        super(context);
    }

    public TopicImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化图片位置
     *
     * @param pagePosition （第几页）
     */
    public void setPagePosition(int pagePosition, int pageWidth, int pageHeight, RelativeLayout pageLayout) {
        // Only stores values; nothing is drawn until setImageBitmap is called.
        this.pageIndex = pagePosition;
        this.pageHeight = pageHeight;
        this.pageWidth = pageWidth;
        this.pageLayout = pageLayout;
    }

    /**
     * 根据压缩后的大小设置hotspot
     *
     * @param bitmap
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Reset so that a scale left over from a previous bitmap cannot stop the fallback
            // rules below from running.
            scale = -1;
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            //根据横竖屏状态判断bitmap怎么缩放
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                //①横屏 bitmap宽小于 screenWidth
                if (bitmapWidth < pageWidth && bitmapHeight < pageHeight) {
                    if (bitmapWidth > bitmapHeight) {//（一）bitmap宽大于高，根据bitmap高计算缩放比例
                        scale = pageHeight / (float) bitmapHeight;
                    } else if (bitmapWidth == bitmapHeight) {//（二）bitmap宽=高
                        scale = pageHeight / (float) bitmapHeight;
                    }
                }
            } else {//竖屏
                // In portrait a bitmap wider than it is tall is fitted to the page width, e.g.
                // 800x600 on a 720x1280 page gives 720/800 = 0.9.
                if (bitmapWidth > bitmapHeight) {//①bitmap宽大于高
                    if (bitmapWidth > pageWidth) {//横图
                        scale = pageWidth / (float) bitmapWidth;
                    } else if (bitmapWidth > bitmapHeight) {
                        scale = pageWidth / (float) bitmapWidth;
                    } else {
                        scale = pageHeight / (float) bitmapHeight;
                    }
                } else if (bitmapWidth == bitmapHeight) {//②bitmap宽=高
                    scale = pageWidth / (float) bitmapWidth;
                }
            }

            // Reached by taller-than-wide portrait bitmaps and by landscape bitmaps not matched
            // above; e.g. 600x900 on 720x1280 fits neither page side, so it is scaled to height:
            // 1280/900 ≈ 1.42.
            if (scale == -1) {
                //③通用（如果上面的条件都没有匹配到这里为最后匹配）
                if (bitmapHeight > pageHeight) {//（一）bitmap高大于屏幕高，根据bitmap高计算压缩比例
                    scale = pageHeight / (float) bitmapHeight;
                } else if (bitmapWidth > pageWidth) {//(二）bitmap宽大于屏幕宽，根据bitmap宽计算压缩比例
                    scale = pageWidth / (float) bitmapWidth;
                } else {
                    if (bitmapWidth > bitmapHeight) {
                        scale = pageWidth / (float) bitmapWidth;
                    } else {
                        scale = pageHeight / (float) bitmapHeight;
                    }
                }
            }

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            Bitmap newBitmap1 = null;
            try {
                // The scaled copy decides the size of this view and of pageLayout, so hotspot
                // coordinates multiplied by scale line up with the drawn image.
                newBitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                super.setImageBitmap(newBitmap1);
                RelativeLayout.LayoutParams relativeLayout2 = new RelativeLayout.LayoutParams(newBitmap1.getWidth(), newBitmap1.getHeight());//要修改的参数.
                this.setLayoutParams(relativeLayout2);
                // The same LayoutParams instance is given to both views.
                pageLayout.setLayoutParams(relativeLayout2);

                // Hotspots are added only after the bitmap is scaled, because their positions and
                // sizes use the same scale.
                addQuestionViews(scale);
            } catch (OutOfMemoryError err) {
            }
        }
    }

    /**
     * 添加控件
     */
    public void addQuestionViews(float scale) {
        // The page flag is cleared first; setHotspotState sets it back to true for each chosen
        // hotspot, so it ends true exactly when some hotspot on this page is chosen.
        T_ChooseTopicActivity2.topicBeanList.get(pageIndex).setIsChoose(false);
        pageLayout.removeAllViews();
        // Questions from every page's list are scanned, because one question's regions can lie on
        // several pages; the page number filters them below.
        for (int i = 0; i < T_ChooseTopicActivity2.topicBeanList.size(); i++) {
            final List<QTplListBean> qTplListBeanList = T_ChooseTopicActivity2.topicBeanList.get(i).getQTplList();

            for (int j = 0; j < qTplListBeanList.size(); j++) {
                final QTplListBean qTplListBean = qTplListBeanList.get(j);//获取题目的[xyjson]列表
                // Only kind 2 questions get hotspots; other kinds are counted on click as child
                // questions.
                if (qTplListBean.getKind() == 2) {
                    final List<QTplListBean.XyjsonBean> xyjsonBeanList = qTplListBean.getXyjson();
                    for (int k = 0; k < xyjsonBeanList.size(); k++) {//获取xyjson坐标列表中的某个小题
                        final QTplListBean.XyjsonBean xyjson = xyjsonBeanList.get(k);
                        int page = xyjson.getPageno();
                        if (page == pageIndex + 1) {//判断在当前页面的
                            QTplListBean.XY xy = xyjson.getXy();
                            final View view = new View(getContext());
                            setHotspotState(view, xyjson.isChoose());
                            //xy坐标对应缩放
                            view.setX((float) xy.getX() * scale);
                            view.setY((float) xy.getY() * scale);

                            //循环「小题」对应的xyjson array数组，获取yyjson在数组的index
                            final int index = k;
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles the clicked region's own state first; the rules
                                    // below copy it to related regions.
                                    if (xyjson.isChoose()) {//当前isChoose状态
                                        xyjson.setChoose(false);
                                    } else {
                                        xyjson.setChoose(true);
                                    }

                                    //计算非kind==2类型的题总个数
                                    int q2KindSize = 0;
                                    // Counts beans of any page with kind != 2 whose parent id
                                    // equals this question's id.
                                    for (int i = 0; i < T_ChooseTopicActivity2.topicBeanList.size(); i++) {
                                        List<QTplListBean> q = T_ChooseTopicActivity2.topicBeanList.get(i).getQTplList();
                                        for (int j = 0; j < q.size(); j++) {
                                            QTplListBean qTpl = q.get(j);
                                            if (qTpl.getKind() != 2 && StringUtil.isEquals(qTpl.getParentId(), qTplListBean.getQId())) {
                                                q2KindSize += 1;
                                            }
                                        }
                                    }
                                    //要分割的题数
                                    int splitSize = qTplListBean.getXyjson().size() - q2KindSize;//「小题」的xyjson列表的size

                                    //判断当前选中题目的index, index<splitSize说明是小题
                                    if (index < splitSize) {
                                        // Clicking a leading region copies its new state to every
                                        // region and to the question itself.
                                        for (int m = 0; m < xyjsonBeanList.size(); m++) {
                                            xyjsonBeanList.get(m).setChoose(xyjson.isChoose());//只要有选中其他题就对应选中
                                        }
                                        qTplListBean.setChoose(xyjson.isChoose());
                                        refreshPage(scale, qTplListBeanList);
                                    } else {
                                        if (xyjsonBeanList.size() > 0) {
                                            boolean isCheckAll = false;//一个题全部选中
                                            // Stops at the first unchosen trailing region, so
                                            // isCheckAll ends true only if all trailing regions
                                            // are chosen; index >= splitSize means at least one
                                            // trailing region exists.
                                            for (int n = splitSize; n < xyjsonBeanList.size(); n++) {
                                                isCheckAll = xyjsonBeanList.get(n).isChoose();//题全选的状态
                                                if (!isCheckAll) {
                                                    break;
                                                }
                                            }
                                            qTplListBean.setChoose(isCheckAll);
                                            if (isCheckAll) {//全部选中
                                                // With every trailing region chosen, the leading
                                                // regions and the question become chosen; otherwise
                                                // they are all cleared.
                                                for (int p = 0; p < splitSize; p++) {
                                                    xyjsonBeanList.get(p).setChoose(true);
                                                }
                                                refreshPage(scale, qTplListBeanList);
                                            } else {//一个没选
                                                for (int q = 0; q < splitSize; q++) {
                                                    xyjsonBeanList.get(q).setChoose(false);
                                                }
                                                refreshPage(scale, qTplListBeanList);
                                            }
                                        }
                                        setHotspotState(v, xyjson.isChoose());
                                    }

                                }
                            });

                            // The hotspot is sized from the stored width and height times the
                            // scale and added to the overlay at the position set above.
                            pageLayout.addView(view, (int) (xy.getW() * scale), (int) (xy.getH() * scale));

                        }
                    }
                }
            }
        }

        // When no hotspot lands on this page, a placeholder image of 160x32 dp is centred in the
        // overlay instead.
        if (pageLayout.getChildCount() == 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(R.mipmap.byzwtmkbz);
            int width = DisplayUtil.dp2px(getContext(), 160);
            int height = DisplayUtil.dp2px(getContext(), 32);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            imageView.setLayoutParams(params);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            pageLayout.addView(imageView, params);
        }
    }

    /**
     * Rebuilds this page's hotspots from the shared beans, then posts UPADTE so the chooser
     * fragment and activity redraw from the same data.
     */
    private void refreshPage(float scale, List<QTplListBean> qTplListBeens) {
        for (int i = 1; i < pageLayout.getChildCount(); i++) {
            // Runs only when the overlay has more than one child; addQuestionViews below clears it
            // anyway.
            pageLayout.removeAllViews();
        }
        addQuestionViews(scale);
        EventBusControl.post(new BaseEvent(T_ChooseTopic2PageFragment.class.getName(), BaseEvent.EventAction.UPADTE));
        EventBusControl.post(new BaseEvent(T_ChooseTopicActivity2.class.getName(), BaseEvent.EventAction.UPADTE));
    }

    private void setHotspotState(View view, boolean isChoose) {
        if (isChoose) {
            // Choosing any hotspot also marks the whole page as having a selection.
            T_ChooseTopicActivity2.topicBeanList.get(pageIndex).setIsChoose(true);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fyt_orange));
            view.setAlpha(0.25f);
        } else {
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.choose_topic_blue));
            view.setAlpha(0.1f);
        }
    }

    /**
     * Returns -1 before the first bitmap has been scaled.
     */
    public float getScale() {
        return scale;
    }
}
