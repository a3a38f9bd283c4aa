/*
 * Hosts the four main pages in a ViewPager tied to a TabLayout with custom tab views, and switches
 * pages when asked from elsewhere through event subscriptions. onCreate builds the fragment and
 * tab lists in the same order and attaches them to the adapter. It then draws each tab's custom
 * view and keeps the selected look in step with paging. A cold start from a notification is
 * forwarded on at the end, and a logout message closes the page.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeTabBean;
import net.alvinor.teacher.clean.data.javabean.JPushBean;
import net.alvinor.teacher.clean.data.net.jpush.GoToActivityHandler;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.adapter.HomeTabAdapter;
import net.alvinor.teacher.clean.presentation.ui.fragment.ClassLearningFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.CorrectListFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.MReadLessNoteFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.MeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：首页、作业、班级、收藏夹四个页面。其他页面发BaseEvent("HOMETABACTIVITY_VERPAGER", action, page)切换页面。
 */
public class HomeTabActivity extends BaseActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private HomeTabAdapter tabAdapter;

    /**
     * 已经打开的首页回到前台(关闭它上面的页面)，这样打开后发出的切换页面事件由它接收。
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, HomeTabActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing instance is kept and receives the intent
        // through onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // The two lists are matched by index, so positions 0 to 3 here are also the page numbers
        // onPageEvent expects.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MeFragment.newInstance());
        fragments.add(CorrectListFragment.newInstance());
        fragments.add(ClassLearningFragment.newInstance());
        fragments.add(MReadLessNoteFragment.newInstance());
        List<HomeTabBean> tabs = new ArrayList<>();
        tabs.add(new HomeTabBean("首页", R.mipmap.ic_home_tab_me_normal, R.mipmap.ic_home_tab_me_select));
        tabs.add(new HomeTabBean("作业", R.mipmap.ic_home_tab_correct_normal, R.mipmap.ic_home_tab_correct_select));
        tabs.add(new HomeTabBean("班级", R.mipmap.ic_home_tab_class_normal, R.mipmap.ic_home_tab_class_select));
        tabs.add(new HomeTabBean("收藏夹", R.mipmap.ic_home_tab_note_normal, R.mipmap.ic_home_tab_note_select));

        tabAdapter = new HomeTabAdapter(getSupportFragmentManager(), this);
        tabAdapter.setTabs(fragments, tabs);
        viewPager.setAdapter(tabAdapter);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs never
        // rebuilds them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabAdapter.getCount(); i++) {
            // Custom views are set only after setupWithViewPager has created the tabs. The first
            // tab starts in state 0 and the rest in state 1, matching the pager's initial page 0.
            tabLayout.getTabAt(i).setCustomView(tabAdapter.createTabView(i, i == 0 ? 0 : 1, tabLayout));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every tab is redrawn on each page change, so only the chosen one shows as
                // selected.
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    tabAdapter.setTabSelected(tabLayout.getTabAt(i).getCustomView(), i, i == position);
                }
            }
        });

        // 冷启动时从推送点进来，WelcomeActivity把action和推送数据转到这里
        if ("errimg".equals(getIntent().getAction())) {
            // The message extra is parsed as JSON into a JPushBean and handed to
            // GoToActivityHandler.goWho, with this activity as context.
            JPushBean bean = GsonUtils.fromJson(getIntent().getStringExtra(JPushInterface.EXTRA_MESSAGE), JPushBean.class);
            new GoToActivityHandler().goWho(this, bean);
        }
    }

    /**
     * 切换页面：0首页，1作业批改，2班级，3收藏夹。openHomeTab发的是REMOVE，其他都是UPADTE，都接受。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(BaseEvent event) {
        if ("HOMETABACTIVITY_VERPAGER".equals(event.getTarget()) && event.getData() instanceof Integer) {
            // The data must be an Integer. ViewPager clamps out-of-range values, so 7 lands on
            // page 3 and -1 on page 0.
            viewPager.setCurrentItem((Integer) event.getData());
        }
    }

    /**
     * 设置页退出登录时发Constant.LOGOUT，首页随之关闭，登录页下面不再留旧的首页。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(String event) {
        // Any other String posted on the bus is ignored.
        if (Constant.LOGOUT.equals(event)) {
            finish();
        }
    }
}
