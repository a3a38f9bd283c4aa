/*
 * Shows the question kinds from the application's shared QuestionListManager as swipeable pages,
 * one HWQuesLookFragment per kind, opened at the kind the user tapped. A caller builds the start
 * intent with getCallingIntent, and onCreate reads the chosen QKindBean back from it before
 * setupPager fills the ViewPager. The activity closes from the navigation icon or from a REMOVE
 * BaseEvent addressed to its class name.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.fragment.HWQuesLookFragment;

import org.greenrobot.eventbus.Subscribe;

public class HWQuesLookActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.sliding_view_pager)
    ViewPager viewPager;

    private QuestionListManager quesCorrectCase;
    private QuesPagerAdapter pagerAdapter;

    private QKindBean currentBean;

    private Unbinder unbinder;

    /**
     * 创建当前界面的intent
     */
    public static Intent getCallingIntent(Context context, QKindBean bean) {
        // The bean travels inside a nested Bundle under "bundle", keyed "currentClickBean";
        // onCreate reads the same two keys, so both sides must change together.
        Intent intent = new Intent(context, HWQuesLookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("currentClickBean", bean);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hw_ques_look);
        unbinder = ButterKnife.bind(this);
        // setupPager needs this manager, so it has to be fetched before setupPager runs.
        quesCorrectCase = ((TeacherApplication) getApplicationContext()).
                getQuesCorrectProcessCase();
        tv_title.setText("作业批改");
        tv_menu.setVisibility(View.GONE);
        //获取跳转的参数
        Intent intent = getIntent();
        // onCreate expects the intent from getCallingIntent; without the "bundle" extra, bundle is
        // null and the next line throws.
        Bundle bundle = intent.getBundleExtra("bundle");
        currentBean = (QKindBean) bundle.getSerializable("currentClickBean");
        setupPager();
    }

    private void setupPager() {
        // With no manager or no kind list, no adapter is set and the pager stays empty.
        if (quesCorrectCase == null) return;
        if (quesCorrectCase != null && quesCorrectCase.getKindList() != null) {
            ArrayList<QKindBean> arrayList = quesCorrectCase.getKindList();
            pagerAdapter = new QuesPagerAdapter(getSupportFragmentManager(), arrayList);
            viewPager.setAdapter(pagerAdapter);
            // The pager opens at the position indexOfKind gives for the tapped bean; with no bean
            // it stays on page 0.
            if (currentBean != null)
                viewPager.setCurrentItem(quesCorrectCase.indexOfKind(currentBean));
        }
    }


    /**
     * 组件支持
     */
    @Subscribe
    public void onMessageEventMain(BaseEvent event) {
        // Events for other screens are ignored; only a target equal to "HWQuesLookActivity" is
        // handled.
        if (!event.getTarget().equals(this.getClass().getSimpleName())) {
            return;
        }
        if (event.getAction() == BaseEvent.EventAction.REMOVE) {
            finish();
        }
    }

    @OnClick({R.id.iv_navigation})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null)
            pagerAdapter = null;
        // unbind clears the bound views, so nothing may touch tv_title, tv_menu or viewPager after
        // this.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * 页面切换适配器
     */
    private class QuesPagerAdapter extends FragmentPagerAdapter {

        /**
         * Filled once in the constructor, so page i always shows beans.get(i).
         */
        private ArrayList<Fragment> fragments;
        private ArrayList<QKindBean> beans;

        public QuesPagerAdapter(FragmentManager fm, ArrayList<QKindBean> beans) {
            super(fm);
            this.beans = beans;
            buildFragments();
        }

        /**
         * Creates a fragment for every kind up front, so a long list creates all its fragments at
         * once; an empty list gives zero pages.
         */
        private void buildFragments() {
            ArrayList<Fragment> builderFragments = new ArrayList<>();
            for (int i = 0; i < beans.size(); ++i) {
                HWQuesLookFragment fragment = HWQuesLookFragment.
                        newInstance(beans.get(i));
                builderFragments.add(fragment);
            }
            fragments = builderFragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Reports zero pages if the fragment list was never built.
            return fragments == null ? 0 : fragments.size();
        }
    }
}
