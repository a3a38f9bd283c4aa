/*
 * Shows a book's topic pages as tabbed fragments in a pager, lets the teacher mark questions, and
 * turns the marked ones into a release setting that is confirmed from a side drawer. initViews
 * creates the presenter, starts loading topics for the current book and wires the drawer menu.
 * When the topics arrive, initViewPage keeps them in the static topicBeanList, which the tag
 * refresh and the submit step later read by index. Submitting walks that list on a background
 * queue and stores the result in the application's current release case. It then opens the drawer
 * only when the presenter counts at least one chosen item. onDestroy clears the static list.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.SystemUtil;
import net.alvinor.base.util.Tasks;
import net.alvinor.base.widget.multiTypeAdapter.FragmentAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.HWSettingMenuListBean;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ChooseTopicPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWRCompleteActivity;
import net.alvinor.teacher.clean.presentation.ui.block.HWSettingMenuBolck;

import org.greenrobot.eventbus.Subscribe;

public class T_ChooseTopicActivity2 extends T_BaseInitActivity {

    @BindView(R.id.ah_viewpager)
    public ViewPager ahViewpager;
    @BindView(R.id.ah_tablayout)
    TabLayout ahTablayout;
    @BindView(R.id.include_setting_menu)
    View settingMenu;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tv_page)
    ImageView tv_page;
    @BindView(R.id.bottom)
    View bottom;
    /**
     * Never assigned in this class; it is only dismissed here, with the page icon reset, on a
     * configuration change or any received event.
     */
    public PopupWindow numberPop;


    ChooseTopicPresenter presenter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so it is shared beyond one view binding and can be reached from outside the
     * activity; entry i matches fragment i and tab i, and onDestroy sets it to null.
     */
    public static List<TopicBean> topicBeanList;
    FragmentAdapter adapter;
    private ChooseBookBean bookBean;
    private HWSettingMenuBolck settingMenuBlock;
    /**
     * Page to show: starts from the "position" extra (default 0) and follows page selection, so a
     * rebuilt pager returns to the same page.
     */
    private int currentPosition = 0;

    /**
     * position is zero-based, so passing 2 opens the third page, whose tab reads "3页".
     */
    public static Intent getCallingIntent(Context context, int position) {
        Intent intent = new Intent(context, T_ChooseTopicActivity2.class);
        intent.putExtra("position", position);
        return intent;
    }

    /**
     * The layout is inflated again and rebound here, so every bound view is new. The popup is
     * closed because it belongs to the old views. The pager is rebuilt from the static list if it
     * is already loaded; otherwise the pending load builds it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView(R.layout.homework_activity_assign_homework);
        ButterKnife.bind(this);
        if (null != numberPop && numberPop.isShowing()) {
            numberPop.dismiss();
            tv_page.setImageResource(R.mipmap.yemachazhao_02);
        }
        initSettingMenu();
        if (topicBeanList != null) {
            initViewPage(topicBeanList);
        }
        ((TextView) findViewById(R.id.tv_title)).setText("布置作业");
        findViewById(R.id.iv_navigation).setOnClickListener(backClick);
        findViewById(R.id.tv_menu).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.homework_activity_assign_homework);
        ButterKnife.bind(this);
        // The presenter must exist before loadTopics and initSettingMenu, which calls
        // presenter.getMenuData.
        presenter = new ChooseTopicPresenter(this);
        presenter.attachView(this);
        // Precondition: the application's current release case must already hold a chosen book
        // before this screen starts.
        bookBean = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getChooseBookBean();
        currentPosition = getIntent().getIntExtra("position", 0);
        showLoading();
        presenter.loadTopics(bookBean.getBookId());
        // Runs after ButterKnife.bind because it uses the bound settingMenu and mDrawerLayout
        // views.
        initSettingMenu();
    }

    /**
     * Rebuilds pager and tabs from the given list: one fragment per topic, a new adapter, and one
     * custom tab per page with a 1-based page label and a tag shown when that topic is chosen.
     */
    public void initViewPage(List<TopicBean> topicBeanList) {
        // Writes the static field, so the list survives for configuration changes, tag refreshes
        // and the submit step.
        this.topicBeanList = topicBeanList;
        // Cleared first so a repeated call replaces the pages instead of appending to them.
        fragments.clear();
        for (int i = 0; i < topicBeanList.size(); i++) {
            fragments.add(T_ChooseTopic2PageFragment.newInstance(i));
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        ahViewpager.setAdapter(adapter);

        // setupWithViewPager creates the tabs from the adapter, so the custom views can only be
        // attached after this call.
        ahTablayout.setupWithViewPager(ahViewpager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = ahTablayout.getTabAt(i);
            View view = LayoutInflater.from(this).inflate(R.layout.adapter_item_choosetopic, null, false);

            tab.setCustomView(view);
            TextView tv_pageNo = (TextView) view.findViewById(R.id.tv_pageNo);
            tv_pageNo.setText(i + 1 + "页");
            // The first tab gets the selected style as a default; the delayed highlightTab call
            // below restyles tabs for the real current page.
            if (i == 0) {
                tv_pageNo.setTextColor(ContextCompat.getColor(this, R.color.fyt_green));
                view.setBackgroundResource(R.drawable.common_white_1);
            } else {
                tv_pageNo.setTextColor(ContextCompat.getColor(this, R.color.white));
                view.setBackgroundResource(R.drawable.bg_with_line_white);
            }
            final TextView itv_tag = (TextView) view.findViewById(R.id.itv_tag);
            boolean isChoose = this.topicBeanList.get(i).getIsChoose();
            if (isChoose) {
                itv_tag.setVisibility(View.VISIBLE);
            } else {
                itv_tag.setVisibility(View.GONE);
            }

        }
        // Keeps currentPosition in step with swipes and restyles tabs on each selection.
        ahViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                highlightTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posted with a 100 ms delay rather than run inline; e.g. currentPosition 2 selects the
        // third page, keeps its tab at full size and shrinks the others to 0.8.
        ahViewpager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ahViewpager.setCurrentItem(currentPosition);
                highlightTab(currentPosition);
            }
        }, 100);
    }

    /**
     * The selected tab gets green text and a white background and animates back to full size over
     * 250 ms; every other tab switches to white text and is scaled to 0.8 with no animation. The
     * loop stops at the first missing tab.
     */
    private void highlightTab(int position) {
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = ahTablayout.getTabAt(i);
            if (tab == null) {
                break;
            }
            View view = tab.getCustomView();
            TextView textView = (TextView) view.findViewById(R.id.tv_pageNo);
            if (position == i) {
                textView.setTextColor(getResources().getColor(R.color.fyt_green));
                view.animate().scaleX(1f).scaleY(1f).setDuration(250).start();
                view.setBackgroundResource(R.drawable.common_white_1);
            } else {
                textView.setTextColor(getResources().getColor(R.color.white));
                view.animate().scaleX(0.8f).scaleY(0.8f).setDuration(0).start();
                view.setBackgroundResource(R.drawable.bg_with_line_white);
            }
        }
    }

    /**
     * Only events whose target is this class and whose action is UPADTE refresh the tag markers;
     * any received event, matched or not, closes the page popup if it is showing.
     */
    @Subscribe
    public void updataTabLayoutIsChoose(BaseEvent message) {
        if (StringUtil.isEquals(message.getTarget(), T_ChooseTopicActivity2.class.getName()) && message.getAction() == BaseEvent.EventAction.UPADTE) {
            // Assumes the tab count equals the size of topicBeanList, since tab i reads entry i.
            for (int i = 0; i < ahTablayout.getTabCount(); i++) {
                TabLayout.Tab tab = ahTablayout.getTabAt(i);
                TextView itv_tag = (TextView) tab.getCustomView().findViewById(R.id.itv_tag);
                boolean isChoose = topicBeanList.get(i).getIsChoose();
                if (isChoose) {
                    itv_tag.setVisibility(View.VISIBLE);
                } else {
                    itv_tag.setVisibility(View.GONE);
                }
            }
        }
        if (null != numberPop && numberPop.isShowing()) {
            numberPop.dismiss();
            tv_page.setImageResource(R.mipmap.yemachazhao_02);
        }
    }

    /**
     * Pushes the presenter's current menu data into the drawer block; initSettingMenu must have
     * run first.
     */
    public void updateClassView() {
        settingMenuBlock.setData(presenter.getMenuData());
    }

    /**
     * Each call creates and registers a new block for the current menu view, which is needed after
     * a configuration change inflates a new one. Confirm is refused with a toast while the
     * presenter's chosenCount is zero.
     */
    private void initSettingMenu() {
        settingMenuBlock = new HWSettingMenuBolck();
        getUiBlockManager().addBlock(settingMenu, settingMenuBlock);
        settingMenuBlock.setSettingMenuListener(new HWSettingMenuBolck.SettingMenuListener() {
            @Override
            public void onSettingConfirm(HWRSettingBean bean) {

                if (presenter.chosenCount == 0) {
                    ToastControl.showToast(T_ChooseTopicActivity2.this, "请先选择题目");
                    return;
                }
                presenter.releaseHomework();
            }
        });
        settingMenuBlock.setData(presenter.getMenuData());
        initDrawer();
    }

    private void initDrawer() {
        // Locked closed so the drawer cannot be swiped open; submitHomeworkSettings opens it in
        // code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Relocks after every close, because opening it in code does not keep the lock,
                // and hides the keyboard that the menu may have raised.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                SystemUtil.hideSoftInput(T_ChooseTopicActivity2.this);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitleText("布置作业");
    }


    /**
     * The release button and the menu switch both lead to the same submit step.
     */
    @OnClick({R.id.tv_page, R.id.topic_fabu, R.id.menuSwitch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_page:
                presenter.showPagePopup(tv_page, bottom);
                break;
            case R.id.topic_fabu:
            case R.id.menuSwitch:
                submitHomeworkSettings();
                break;
        }
    }

    /**
     * Builds the release setting off the UI thread: each kind-2 item with at least one collected
     * id adds one entry to qTptListJson, and every collected item adds one row to
     * workcontentGroupJson.
     */
    private void submitHomeworkSettings() {
        Tasks.runOnQueue(new Runnable() {
            @Override
            public void run() {
                // A null or empty list returns silently, with no toast and no drawer.
                if (CollectionUtils.isEmpty(topicBeanList)) {
                    return;
                }
                List<HWRSettingBean.QTplListSimpleBean> qTptListJson = new ArrayList<>();
                List<HWSettingMenuListBean> workcontentGroupJson = new ArrayList<>();
                for (TopicBean topicBean : topicBeanList) {
                    for (QTplListBean qTplListBean : topicBean.getQTplList()) {
                        // Only kind-2 items start an entry; items of other kinds are reached only
                        // through the area matching below.
                        if (qTplListBean.getKind() != 2) {
                            continue;
                        }
                        HWRSettingBean.QTplListSimpleBean simpleBean = new HWRSettingBean.QTplListSimpleBean();
                        List<String> qids = new ArrayList<>();

                        // A chosen kind-2 item becomes a type-2 entry holding just its own id.
                        if (qTplListBean.isChoose()) {
                            simpleBean.setType(2);
                            qids.add(qTplListBean.getQId());
                            workcontentGroupJson.add(new HWSettingMenuListBean(qTplListBean.getKsOrderBy(),qTplListBean.getPageNo(),qTplListBean.getAlias(),qTplListBean.getKsTitle(),qTplListBean.getTzTitle(),qTplListBean.getParentOrderBy()));
                        } else {
                            // Otherwise it becomes a type-3 entry gathering the other-kind items
                            // that lie in each of its chosen areas; pageno is 1-based, so pageno 3
                            // reads list index 2.
                            simpleBean.setType(3);
                            for (QTplListBean.XyjsonBean xyjsonBean : qTplListBean.getXyjson()) {
                                if (!xyjsonBean.isChoose()) {
                                    continue;
                                }
                                // collect the items on that page whose area matches the chosen area
                                for (QTplListBean childBean : topicBeanList.get(xyjsonBean.getPageno() - 1).getQTplList()) {
                                    if (childBean.getKind() == 2) {
                                        continue;
                                    }
                                    // Only the first area of each child is compared.
                                    QTplListBean.XyjsonBean childXyjsonBean = childBean.getXyjson().get(0);
                                    // A child matches when its page and its x, y, w and h are all
                                    // equal to those of the chosen area.
                                    if (childXyjsonBean.getPageno() == xyjsonBean.getPageno()
                                            && childXyjsonBean.getXy().getH() == xyjsonBean.getXy().getH()
                                            && childXyjsonBean.getXy().getW() == xyjsonBean.getXy().getW()
                                            && childXyjsonBean.getXy().getY() == xyjsonBean.getXy().getY()
                                            && childXyjsonBean.getXy().getX() == xyjsonBean.getXy().getX()) {
                                        qids.add(childBean.getQId());
                                        workcontentGroupJson.add(new HWSettingMenuListBean(childBean.getKsOrderBy(),childBean.getPageNo(),childBean.getAlias(),childBean.getKsTitle(),childBean.getTzTitle(),childBean.getParentOrderBy()));

                                    }
                                }
                            }

                        }
                        // An unchosen kind-2 item with no chosen area, or with no matching child,
                        // adds no entry.
                        if (CollectionUtils.isNotEmpty(qids)) {
                            simpleBean.setQTplList(qids);
                            qTptListJson.add(simpleBean);
                        }
                    }
                }

                HWRSettingBean bean = new HWRSettingBean();
                bean.setWorkcontentGroupJson(workcontentGroupJson);
                bean.setqTptListJson(qTptListJson);

                // Still on the queue thread: the bean goes to the shared release case and the menu
                // block is refreshed before control returns to the UI thread.
                TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().setSettingBean(bean);
                presenter.refreshSettingMenu(settingMenuBlock);
                Tasks.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The drawer opens only when the presenter counts at least one chosen
                        // item; otherwise a toast asks for a selection.
                        if (presenter.chosenCount > 0) {
                            mDrawerLayout.openDrawer(settingMenu);
                        } else {
                            ToastControl.showToast(T_ChooseTopicActivity2.this, "请先选择题目");
                        }

                    }
                });
            }
        });


    }

    /**
     * Opens the completion page and finishes this one so it is not left on the back stack.
     */
    public void toHWRCompletePage() {
        startActivity(HWRCompleteActivity.getCallingIntent(this));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static list so it does not hold the topics past this screen; a new
        // instance loads them again.
        topicBeanList = null;
    }
}
