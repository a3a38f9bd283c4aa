/*
 * Lets a teacher pick questions from the pages of the book held by the current homework release
 * case, showing each page's image in a ViewPager and a strip of page-number tabs in a
 * RecyclerView. HomeworkTopicPresenter holds the topics, the current page and the selection,
 * survives rotation through onRetainCustomNonConfigurationInstance, and calls the HomeworkPageView
 * methods here to redraw pages, move to a page and refresh selection marks. Taps on questions and
 * on a page's checkbox go to the presenter. Publishing opens a settings drawer only when something
 * is selected, and the drawer's callback submits through the presenter.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.clean.presentation.view.FYTViewPager;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkTopicPresenter;
import net.alvinor.teacher.clean.presentation.ui.block.HWSettingMenuBolck;
import net.alvinor.teacher.clean.presentation.ui.widget.TopicImageView;
import net.alvinor.teacher.clean.presentation.view.HomeworkPageView;
import net.alvinor.teacher.databinding.IncludeTopImageViewBinding;

/**
 * 描述:选择题目
 * <p>
 */

public class ChooseTopicActivity extends BaseActivity implements HomeworkPageView {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null before that call and after the
     * binding is unbound.
     */
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.topic_fabu)
    TextView topic_fabu;
    @BindView(R.id.mRecyclerView)
    RecyclerView pageNoListView;
    @BindView(R.id.viewPager)
    FYTViewPager viewPager;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.title_bar)
    View titleBar;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.include_setting_menu)
    View settingMenu;
    @BindView(R.id.fl_bottom_bar)
    View flBottomBar;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_page)
    ImageView tv_page;

    private ListViewControl listViewControl;
    private DelegatesAdapter adapter;
    private TopicPagerAdapter topicPagerAdapter;
    /**
     * Either recovered from the last non-configuration instance or created in setupViews; the
     * listeners below all dereference it, so it must be set before they fire.
     */
    private HomeworkTopicPresenter presenter;
    private HWSettingMenuBolck settingMenuBlock;
    /**
     * Its book id seeds the first topic load when no presenter was retained.
     */
    private ChooseBookBean chooseBook;


    /**
     * The "position" extra is read back in updatePage as the page to show, defaulting to 0.
     */
    public static Intent getCallingIntent(Context context, int position) {
        Intent intent = new Intent(context, ChooseTopicActivity.class);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * Dismissed whenever the current page changes and whenever a page image is tapped.
     */
    public PopupWindow numberPop;//弹出的页码选择窗口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        ButterKnife.bind(this);

        // Pager height is the screen height minus dp_55 in landscape or dp_200 in portrait; for
        // example a 1920px-tall portrait screen with dp_200 at 600px gives a 1320px pager.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                DisplayUtil.getScreenHeight(this) - (int) getResources().getDimension(R.dimen.dp_55) : DisplayUtil.getScreenHeight(this) - (int) getResources().getDimension(R.dimen.dp_200);
        viewPager.setLayoutParams(layoutParams);

        // Runs after binding because it configures the bound views.
        setupViews();
    }

    /**
     * Hands the presenter, with its loaded topics and selection, to the instance recreated after a
     * configuration change; setupViews picks it up.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return presenter;
    }

    private void setupViews() {
        tvMenu.setVisibility(View.GONE);
        tvTitle.setText(R.string.set_homework);

        chooseBook = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getChooseBook();
        settingMenuBlock = new HWSettingMenuBolck();
        getUiBlockManager().addBlock(settingMenu, settingMenuBlock);
        // Refuses with a toast when selectedCount is 0 and otherwise asks the presenter to submit
        // the homework.
        settingMenuBlock.setCallback(new HWSettingMenuBolck.SettingCallback() {
            @Override
            public void onSettingReady(HWRSettingBean settings) {
                if (presenter.selectedCount == 0) {
                    ToastControl.showToast(ChooseTopicActivity.this, "请先选择题目");
                } else {
                    presenter.submitHomework();
                }
            }
        });

        // The page-number strip uses a single delegate, fed with the presenter's topic list in
        // updatePage.
        adapter = new DelegatesAdapter(this);
        pageNoDelegate = new PageNoDelegate(getLayoutInflater());
        adapter.addDelegate(pageNoDelegate);
        listViewControl = ListViewControl.initializeListView(this, pageNoListView, 1);
        listViewControl.setAdapter(adapter);

        topicPagerAdapter = new TopicPagerAdapter();
        viewPager.setAdapter(topicPagerAdapter);
        // Keeps three pages on each side of the current one alive; pages beyond that go through
        // destroyItem, which clears their Glide request.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes report the new index to the presenter, which owns the current page.
                presenter.jumpToPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Glide request handling follows the pager's scroll state
                try {
                    // Any state but idle means dragging or settling. Exceptions are only printed, so
                    // paging is never interrupted here.
                    if (state != ViewPager.SCROLL_STATE_IDLE) {
                        Glide.with(ChooseTopicActivity.this).pauseRequests();
                    } else {
                        Glide.with(ChooseTopicActivity.this).resumeRequests();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Locked closed so the user cannot swipe the drawer open; openSeitingMenu still opens it
        // programmatically, and onDrawerClosed locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Each opening refills the settings menu from the current selection.
                presenter.showMenu(presenter.getSelectedQuestions(), settingMenuBlock);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // A non-null value means a configuration change: the presenter already has topics, so the
        // pages are redrawn from them, the menu is refilled and classes reloaded instead of
        // fetching topics again. setView runs first in both branches so presenter callbacks reach
        // this instance.
        presenter = (HomeworkTopicPresenter) getLastCustomNonConfigurationInstance();
        if (presenter == null) {
            presenter = new HomeworkTopicPresenter((TeacherApplication) getApplication());
            presenter.setView(this);
            presenter.refreshTopics(chooseBook.getBookId());
        } else {
            presenter.setView(this);
            updatePage();
            presenter.showMenu(presenter.getSelectedQuestions(), settingMenuBlock);
            presenter.loadClasses();
        }

        // Fills the menu's class list now; updateClassView repeats this when the presenter reports
        // new classes.
        settingMenuBlock.setClasses(presenter.getClassesInGrade());
    }

    PageNoDelegate pageNoDelegate;

    /**
     * Sole delegate of the page-number strip: isForItem returns true, so every row is a page tab,
     * and the items are the presenter's TopicBean list.
     */
    class PageNoDelegate implements AdapterDelegate {

        LayoutInflater inflater;

        public PageNoDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            return isForItem((List) items, position);
        }

        public boolean isForItem(@NonNull List item, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new PageNoViewHolder(inflater.inflate(R.layout.adapter_item_choosetopic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Object item, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindHolder((List) item, position, holder, payloads);
        }

        public void bindHolder(@NonNull List<TopicBean> items, int position,
                               @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            // Remembers the holder bound most recently; getSelectedPosition reports its layout
            // position.
            lastHolder = (PageNoViewHolder) holder;
            TopicBean topicBean = items.get(position);
            PageNoViewHolder vh = (PageNoViewHolder) holder;
            vh.tvPageNo.setText(topicBean.getAlias() + "页");
            // Hidden first because holders are recycled and may still show the tag of another
            // page; it is shown again if any question on this page, or any of its children, is
            // chosen.
            vh.itvTag.setVisibility(View.GONE);
            //遍历所有题目是否被选中
            for (QTplListBean qTplList : topicBean.getQTplList()) {
                if (qTplList.isChoose() || qTplList.isChindChoose()) {
                    vh.itvTag.setVisibility(View.VISIBLE);
                }
            }
            // Restyles each rebind, since a recycled holder may carry the highlighted style of
            // another page.
            vh.updateSelectionStyle();
        }

        private PageNoViewHolder lastHolder;


        @Override
        public void destroy() {

        }

        public int getSelectedPosition() {
            // Returns 0 until a holder has been bound.
            return lastHolder != null ? lastHolder.getLayoutPosition() : 0;
        }

        class PageNoViewHolder extends BaseViewHolder {

            @BindView(R.id.itv_tag)
            FYTIconTextView itvTag;
            @BindView(R.id.tv_pageNo)
            TextView tvPageNo;

            public PageNoViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sets the current page before restyling so updateSelectionStyle sees this
                        // row as current, then asks the presenter to move to that page.
                        presenter.setCurrentPage(getAdapterPosition());
                        updateSelectionStyle();
                        presenter.jumpToPage(getAdapterPosition());
                    }
                });
            }

            void updateSelectionStyle() {
                // The current tab gets green text, a 250 ms scale to 1.2, 1px padding and
                // 54/22/54/18 px margins; any other tab snaps back to scale 1.0 at once with white
                // text and 18/22/18/18 px margins.
                if (presenter.getCurrentPage() == getAdapterPosition()) {
                    tvPageNo.setTextColor(getResources().getColor(R.color.fyt_green));
                    itemView.animate().scaleX(1.2f).scaleY(1.2f).setDuration(250).start();
                    itemView.setPadding(1, 1, 1, 1);
                    RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) itemView.getLayoutParams());
                    params.setMargins(54, 22, 54, 18);
                    itemView.setLayoutParams(params);
                    itemView.setBackgroundResource(R.drawable.common_white_1);

                } else {
                    itemView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(0).start();
                    tvPageNo.setTextColor(getResources().getColor(R.color.white));
                    itemView.setBackground(null);
                    itemView.setPadding(0, 0, 0, 0);
                    RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) itemView.getLayoutParams());
                    params.setMargins(18, 22, 18, 18);
                    itemView.setLayoutParams(params);
                    itemView.setBackgroundResource(R.drawable.bg_with_line_white);
                }
            }
        }
    }


    /**
     * One page view per entry in pageNumbers; each view is tagged with its page number so
     * getItemPosition can locate it after notifyDataSetChanged.
     */
    class TopicPagerAdapter extends PagerAdapter {

        /**
         * Null until setPageNumbers; updatePage builds it from presenter.getTopics() in the same
         * order, so index i here matches topic i there.
         */
        private List<Integer> pageNumbers;

        @Override
        public int getCount() {
            return pageNumbers != null ? pageNumbers.size() : 0;
        }

        /**
         * Linear search for the view's page-number tag: a tag of 12 with pageNumbers [10, 11, 12]
         * yields 2. A missing tag or number yields POSITION_NONE, so the pager destroys and
         * recreates that page; with duplicate numbers the first match wins.
         */
        @Override
        public int getItemPosition(Object object) {
            if (object != null && pageNumbers != null) {
                Integer pageNo = (Integer) (((RelativeLayout) object).getTag());
                if (pageNo != null) {
                    for (int i = 0; i < pageNumbers.size(); i++) {
                        if (pageNo.equals(pageNumbers.get(i))) {
                            return i;
                        }
                    }
                }
            }
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(final View container, final int position) {
            // Out-of-range positions and null page numbers return null and add no view.
            if (pageNumbers == null || position >= pageNumbers.size()) {
                return null;
            }
            Integer pageNo = pageNumbers.get(position);
            if (pageNo == null) {
                return null;
            }
            View itemView = getLayoutInflater().inflate(R.layout.include_topimageview, null);
            IncludeTopImageViewBinding binding = DataBindingUtil.bind(itemView);
            final TopicImageView topicImageView = binding.topicImage;
            final CheckedTextView checkedText = binding.checkedText;
            // Looks up the topic by pager position, relying on pageNumbers and getTopics() sharing
            // order.
            final TopicBean topic = presenter.getTopics().get(position);
            binding.setTopic(topic);
            // The txt view is shown only for a page without questions.
            binding.txt.setVisibility(CollectionUtils.isEmpty(topic.getQTplList()) ? View.VISIBLE : View.GONE);
            List<QTplListBean> qTplLists = topic.getQTplList();
            // Stays true only if every question is chosen: [chosen, not chosen] stops at the
            // second with false. An empty list leaves it false, and the icon also requires txt to
            // be hidden, which means the list is non-empty.
            boolean isTopicChooseAll = false;
            for (int i = 0; i < qTplLists.size(); i++) {
                isTopicChooseAll = qTplLists.get(i).isChoose();
                if (!isTopicChooseAll) {
                    break;
                }
            }
            setTopicIcon(checkedText, isTopicChooseAll && binding.txt.getVisibility() == View.GONE);
            // 设置题目是否全选，全题选中才算选中题目
            checkedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the whole page in the presenter, then redraws the icon from the
                    // topic's resulting isChoose flag.
                    presenter.toggleTopic(topic);
                    setTopicIcon(checkedText, topic.getIsChoose());
                }
            });
            ImageLoaderControl.showTopicImage(ChooseTopicActivity.this, topicImageView, topic.getImgUrl());
            // Passes a 1-based page index: position 0 becomes 1.
            topicImageView.setTopic(topic, position + 1);
            topicImageView.setOnchooseTopicListener(new TopicImageView.OnChooseTopicListener() {
                @Override
                public void onTopicChoose(QTplListBean qTplList, boolean isChoose) {
                    // Records a single question's choice with this page's index, then recomputes
                    // the page checkbox from that question's topic.
                    presenter.updateSelection(qTplList, isChoose, position);
                    updateChecked(qTplList.getTopicBean(), checkedText);
                }

                @Override
                public boolean onTapIntercept(MotionEvent e) {
                    // A tap on the page image closes the page-number popup; it returns false in
                    // every case.
                    if (numberPop != null && numberPop.isShowing()) {
                        numberPop.dismiss();
                    }
                    return false;
                }
            });
            // Needed by getItemPosition to map this view back to its page number.
            itemView.setTag(pageNo);
            ((ViewPager) container).addView(itemView);
            return itemView;
        }

        //更新题目复选框
        private void updateChecked(TopicBean item, CheckedTextView checkedText) {
            boolean isChecked = !CollectionUtils.isEmpty(item.getQTplList());
            for (QTplListBean qTplList : item.getQTplList()) {
                if (!qTplList.isChoose()) {
                    isChecked = false;
                }
            }
            checkedText.setChecked(isChecked);
            setTopicIcon(checkedText, isChecked);
        }

        //设置题目对号
        private void setTopicIcon(CheckedTextView checkedText, boolean isChecked) {
            Drawable drawable = getResources().getDrawable(isChecked ? R.drawable.ic_topic_select : R.drawable.ic_topic_normal);
            int size = 0;
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                size = (int) getResources().getDimension(R.dimen.dp_14);
            } else {
                size = (int) getResources().getDimension(R.dimen.dp_24);
            }
            drawable.setBounds(0, 0, size, size);
            checkedText.setCompoundDrawables(drawable, null, null, null);
        }

        /**
         * Finds the child that is the page view itself and clears Glide's request on its img_view
         * before removing it, so a pending load is cancelled and not delivered to a detached view.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            if (object != null) {
                ViewGroup pager = (ViewGroup) container;
                int count = pager.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = pager.getChildAt(i);
                    if (child == object) {
                        Glide.clear((View) child.findViewById(R.id.img_view));
                        pager.removeView(child);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved; the pages are rebuilt from the presenter after recreation.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * A null list is ignored and the previous one kept; otherwise notifyDataSetChanged makes
         * the pager ask getItemPosition for each live page.
         */
        public void setPageNumbers(List<Integer> pageNumbers) {
            if (pageNumbers != null) {
                this.pageNumbers = pageNumbers;
                notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.topic_fabu, R.id.iv_navigation, R.id.menuSwitch, R.id.tv_page})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_page:  //页码按钮
                presenter.toggleNumberPad(this, tv_page, flBottomBar);
                break;
            case R.id.topic_fabu:
                if (!mDrawerLayout.isDrawerOpen(settingMenu)) {
                    showSettingMenuIfSelected();
                } else {
                    settingMenuBlock.submit();
                }
                break;
            case R.id.menuSwitch:
                showSettingMenuIfSelected();
                break;
            case R.id.iv_navigation:
                finish();
                break;
        }
    }

    /**
     * 是否选定了题目
     */
    private void showSettingMenuIfSelected() {
        // Requires at least one selected question before the drawer may open; otherwise it shows a
        // message.
        if (presenter.getSelectedQuestions().size() > 0) {
            openSeitingMenu();
        } else {
            showMessage("请先选择题目");
        }
    }

    /**
     * Rebuilds both the pager and the strip from the presenter's topics, then moves to the launch
     * "position" extra with an immediate scroll and hides the loading indicator. The extra is read
     * on every call, so each redraw returns to that page.
     */
    @Override
    public void updatePage() {
        List<Integer> pageNumbers = new ArrayList<>();
        for (TopicBean topic : presenter.getTopics()) {
            pageNumbers.add(topic.getPageNo());
        }
        topicPagerAdapter.setPageNumbers(pageNumbers);

        adapter.set(presenter.getTopics());
        final int position = getIntent().getIntExtra("position", 0);
        updateCurrentPageNo(position, true);
        hideLoading();
    }

    @Override
    public void updateCurrentPageNo(final int position, boolean immediate) {
        if (numberPop != null && numberPop.isShowing()) {
            numberPop.dismiss();
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(position);
        if (immediate) {
            pageNoListView.scrollToPosition(position);
        } else {
            pageNoListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNoListView.smoothScrollToPosition(position);
                }
            }, 100);
        }
    }

    @Override
    public void updateSelectTopic() {
        //发送事件刷新题目状态
        EventBusControl.post(new BaseEvent("TopicImageView", BaseEvent.EventAction.UPADTE));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openSeitingMenu() {
        // Skips the call when the drawer is already open; opening it triggers onDrawerOpened,
        // which fills the menu.
        if (!mDrawerLayout.isDrawerOpen(settingMenu)) {
            mDrawerLayout.openDrawer(settingMenu);
        }
    }

    @Override
    public void toHWRCompletePage() {
        // Finishes after starting the completion screen so Back does not return to question
        // picking.
        startActivity(HWRCompleteActivity.getCallingIntent(this));
        finish();
    }

    @Override
    public void updateClassView() {
        settingMenuBlock.setClasses(presenter.getClassesInGrade());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A selected index of -1 means no page is pending; any other value moves the presenter to
        // that page on each resume.
        int pageNo = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getSelectedIndex();
        if (adapter != null && pageNo != -1) {
            presenter.jumpToPage(pageNo);
        }
    }

}
