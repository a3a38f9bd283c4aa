/*
 * Shows two pages in a ViewPager: page 0 holds tutoring books and page 1 holds school-based books.
 * The top ToggleButton and the pager are kept in step both ways. A toggle click moves the pager,
 * and a page change sets the toggle and the add button's label. The add button opens the add
 * screen for the page in view. Going back also resets and clears the application-wide current
 * homework release case.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.widget.ToggleButton;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.presentation.ui.activity.AddTutorBookActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.CustomAddActivity;
import net.alvinor.teacher.clean.presentation.ui.fragment.CustombookListFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.TutorBookListFragment;

/**
 * Function:教辅作业和校本作业选择
 */
public class ChooseBookActivity extends BaseActivity {

    @BindView(R.id.btn_top)
    ToggleButton btnTop;
    @BindView(R.id.iv_add)
    TextView ivAdd;

    /**
     * Holds the binding returned by ButterKnife.bind for this activity.
     */
    private Unbinder unbinder;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    private CustombookListFragment customBookFragment;
    private TutorBookListFragment tutorBookFragment;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ChooseBookActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_book);
        unbinder = ButterKnife.bind(this);
        btnTop.setLeftText("辅导作业").setRightText("校本作业").setClickListener(new ToggleButton.ClickListener() {
            @Override
            public void onClick(int checkIndex) {
                // Index 0 selects page 0, and any other index selects page 1.
                mViewPager.setCurrentItem(checkIndex == 0 ? 0 : 1);
            }
        }).build();
        // Each fragment is created once here and returned by getItem. The adapter serves these
        // same instances, while the fragment manager reattaches fragments it already holds.
        tutorBookFragment = new TutorBookListFragment();
        customBookFragment = new CustombookListFragment();
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? tutorBookFragment : customBookFragment;
            }

            @Override
            public int getCount() {
                // Two pages, one for each side of the toggle.
                return 2;
            }
        };


        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Syncs the toggle and the add label when the page changes by swipe as well as by
                // toggle click.
                if (position == 0) {
                    btnTop.setCheck(0);
                    ivAdd.setText("添加教辅书");
                } else {
                    btnTop.setCheck(1);
                    ivAdd.setText("创建校本作业");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_add:
                // The current page decides the screen: page 0 opens AddTutorBookActivity and page
                // 1 opens CustomAddActivity.
                if (mViewPager.getCurrentItem() == 0) {
                    startActivity(new Intent(this, AddTutorBookActivity.class));
                }else{
                    startActivity(CustomAddActivity.getCallingIntent(ChooseBookActivity.this));
                }

                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets the shared release case and then sets it to null, so a later homework flow does
        // not pick it up. finish is then called explicitly.
        if(TeacherApplication.getInstance().getCurrentHomeworkReleaseCase() !=null){
            TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().reset();
            TeacherApplication.getInstance().setCurrentHomeworkReleaseCase(null);
        }
        finish();
    }
}
