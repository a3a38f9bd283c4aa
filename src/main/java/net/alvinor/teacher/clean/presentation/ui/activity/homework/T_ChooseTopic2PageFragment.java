/*
 * Shows one page of a topic image as a fragment in the topic chooser, with a select all control
 * for that page. Page data comes from the static T_ChooseTopicActivity2.topicBeanList, indexed by
 * the position passed to newInstance, so every page fragment and that activity read and change the
 * same TopicBean objects. Selecting all marks the matching kind 2 question entries as chosen and
 * posts UPADTE events. Each page fragment reacts by redrawing its question views and recomputing
 * its select all icon, whose state is tracked through the ImageView tag.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.widget.TopicImageView2;

import org.greenrobot.eventbus.Subscribe;

public class T_ChooseTopic2PageFragment extends BaseFragment {


    @BindView(R.id.hfc_iv)
    TopicImageView2 hfcIv;
    @BindView(R.id.hfc_all_iv)
    ImageView hfcAllIv;
    @BindView(R.id.hfc_group_rl)
    RelativeLayout hfcGroupRl;
    @BindView(R.id.hfc_all_ll)
    LinearLayout hfcAllLl;


    /**
     * Zero based index into topicBeanList; the matching page number in question entries is
     * position + 1.
     */
    private int position;
    private TopicBean topic;
    /**
     * Pixel size available to the page image, computed from the screen in onCreateView.
     */
    int pageWidth, pageHeight;

    public static Fragment newInstance(int position) {
        Fragment fragment = new T_ChooseTopic2PageFragment();
        Bundle bundle = new Bundle();
        // Stored in the arguments so the position is still there when the fragment is recreated.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homework_fragment_choosetopic, container, false);
        ButterKnife.bind(this, view);
        // Width is the screen width less the dp_20 dimension, in pixels.
        pageWidth = (int) (DisplayUtil.getScreenWidth(getContext()) - getContext().getResources().getDimension(R.dimen.dp_20));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            // The float result is cast to int before the status and navigation bar heights are
            // taken off. For example, a 1920 px screen, a dimension of 624 px, a 72 px status bar
            // and a 144 px navigation bar give 1920 - 624 - 72 - 144 = 1080.
            pageHeight = (int) (DisplayUtil.getScreenHeight(getContext()) - getContext().getResources().getDimension(R.dimen.dp_108)
            ) - DisplayUtil.getStatusBarHeight(getContext())
                    - DisplayUtil.getNavigationBarHeight(getContext());

            // The select all control is 98 dp wide, and 25 dp high in landscape against 35 dp in
            // portrait.
            hfcAllLl.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayUtil.dp2px(getContext(), 98), DisplayUtil.dp2px(getContext(), 25)));
        } else {
            pageHeight = (int) (DisplayUtil.getScreenHeight(getContext()) - getContext().getResources().getDimension(R.dimen.dp_208)
            ) - DisplayUtil.getStatusBarHeight(getContext())
                    - DisplayUtil.getNavigationBarHeight(getContext());

            hfcAllLl.setLayoutParams(new LinearLayout.LayoutParams(
                    DisplayUtil.dp2px(getContext(), 98), DisplayUtil.dp2px(getContext(), 35)));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        position = getArguments().getInt("position");
        // position must be a valid index into the shared list, and the list must already be filled
        // when this runs.
        topic = T_ChooseTopicActivity2.topicBeanList.get(position);

        hfcIv.setPagePosition(position, pageWidth, pageHeight, hfcGroupRl);

        if (StringUtil.isNotBlank(topic.getImgUrl())) {
            // Integer.MIN_VALUE for both sizes is Glide's original size, so the bitmap is not
            // resized. The select state is updated only after the image arrives.
            ImageLoaderControl.loadlocaCallback(getContext(), topic.getImgUrl(), new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    hfcIv.setImageBitmap(resource);
                    updateSelectState();
                }
            });
        }

    }

    @Subscribe
    public void onBaseEvent(BaseEvent event) {
        // Events are matched on the target class name, so only events aimed at page fragments are
        // handled here.
        if (StringUtil.isEquals(event.getTarget(), T_ChooseTopic2PageFragment.class.getName())) {
            if (event.getAction() == BaseEvent.EventAction.UPADTE) {
                // Returns early if an event arrives after the views were unbound.
                if (hfcIv == null) return;
                // Questions are redrawn only when the image view reports a scale other than -1,
                // reusing its current scale.
                if (hfcIv.getScale() != -1) {
                    hfcIv.addQuestionViews(hfcIv.getScale());
                    updateSelectState();
                }
            }
        }
    }

    /**
     * Works out whether every relevant question entry is chosen and sets the icon to match. It
     * scans all topics; in each kind 2 question it checks entries on this page (pageno equal to
     * position + 1) and all entries of a topic equal to this fragment's topic. It stops at the
     * first unchosen entry. A topic with an empty question list at this fragment's position also
     * counts as not all selected.
     */
    private void updateSelectState() {
        boolean isSelectAll = true;
        tag:
        for (int i = 0; i < T_ChooseTopicActivity2.topicBeanList.size(); i++) {
            if (!isSelectAll) break tag;
            TopicBean tb = T_ChooseTopicActivity2.topicBeanList.get(i);
            if (CollectionUtils.isNotEmpty(tb.getQTplList())) {
                for (int j = 0; j < tb.getQTplList().size(); j++) {
                    if (!isSelectAll) break tag;
                    QTplListBean qb = (QTplListBean) tb.getQTplList().get(j);
                    List<QTplListBean.XyjsonBean> xyjson = qb.getXyjson();

                    if (qb.getKind() == 2) {
                        for (int k = 0; k < xyjson.size(); k++) {
                            QTplListBean.XyjsonBean xyjsonBean = xyjson.get(k);
                            if (xyjsonBean.getPageno() != position + 1 && !topic.equals(tb)) {
                                continue;
                            }
                            isSelectAll = xyjsonBean.isChoose();

                            if (!isSelectAll) break tag;
                        }
                    }


                }
            } else {
                if (i == position) {
                    isSelectAll = false;
                }
            }
        }
        // The tag is set to the opposite of the wanted state because toggleAllIcon flips it. All
        // chosen sets "-1", which the toggle turns into the selected icon and tag "1"; otherwise
        // "1" becomes the normal icon and tag "-1".
        if (isSelectAll) {
            hfcAllIv.setTag("-1");
        } else {
            hfcAllIv.setTag("1");
        }
        toggleAllIcon();
    }

    @OnClick(R.id.hfc_all_ll)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hfc_all_ll://全选
                // Flipping the icon first yields the new state. From tag "1" (selected shown) the
                // result is false and every matching entry is cleared; from "-1" or no tag the
                // result is true and they are all chosen.
                boolean isSelect = toggleAllIcon();
                for (int i = 0; i < T_ChooseTopicActivity2.topicBeanList.size(); i++) {
                    TopicBean topicBean = T_ChooseTopicActivity2.topicBeanList.get(i);
                    for (int j = 0; j < topicBean.getQTplList().size(); j++) {
                        QTplListBean bean = (QTplListBean) topicBean.getQTplList().get(j);
                        List<QTplListBean.XyjsonBean> xyjson = bean.getXyjson();
                        if (bean.getKind() == 2) {
                            for (int k = 0; k < xyjson.size(); k++) {
                                QTplListBean.XyjsonBean xyjsonBean = xyjson.get(k);
                                // Same filter as updateSelectState: entries on this page, or any
                                // entry of this fragment's own topic.
                                if (xyjsonBean.getPageno() != position + 1 && !topic.equals(topicBean)) {
                                    continue;
                                }
                                xyjsonBean.setChoose(isSelect);
                                // The question itself takes the same chosen state as its matching
                                // entries.
                                bean.setChoose(isSelect);

                            }
                        }


                    }
                }
                // The first event makes the page fragments redraw and recheck their icons; the
                // second notifies T_ChooseTopicActivity2.
                EventBusControl.post(new BaseEvent(T_ChooseTopic2PageFragment.class.getName(), BaseEvent.EventAction.UPADTE));
                EventBusControl.post(new BaseEvent(T_ChooseTopicActivity2.class.getName(), BaseEvent.EventAction.UPADTE));
                break;
        }
    }

    /**
     * Swaps icon and tag and returns true when the selected icon is now shown; a view with no tag
     * is treated like "-1".
     */
    private boolean toggleAllIcon() {
        boolean flag = false;
        if (null == hfcAllIv.getTag() || StringUtil.isEquals(hfcAllIv.getTag().toString(), "-1")) {
            hfcAllIv.setImageResource(R.drawable.ic_topic_select);
            hfcAllIv.setTag("1");
            flag = true;
        } else {
            hfcAllIv.setImageResource(R.drawable.ic_topic_normal);
            hfcAllIv.setTag("-1");
            flag = false;
        }
        return flag;
    }
}
