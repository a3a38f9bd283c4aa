/*
 * Shows one class's members in a two-page ViewPager, students on page 0 and teachers on page 1,
 * with tab headers above it that show member counts and follow the selected page.
 * goClassManagement puts the class bean and the starting page into the intent. initViews reads the
 * bean back, closes the screen when it is absent, and asks ClassManagementPresenter to load
 * members by class id. initTab takes the loaded student and teacher lists, fills the counts and
 * builds the pager. Two EventBus subscriber methods react to posted events: one updates the
 * student count and one toggles a dot view.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.multiTypeAdapter.FragmentAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.StudentListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherListBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ClassManagementPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.fragment.StudentListFragment;
import net.alvinor.teacher.clean.presentation.ui.fragment.TeacherManagementFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * 班级管理
 */
public class ClassManagementActivity extends T_BaseInitActivity {
    /**
     * Created in initViews only after the bean check passes, so it stays null if the screen
     * finishes early.
     */
    ClassManagementPresenter presenter;
    /**
     * Class read from the "ClassListBean" intent extra; both page fragments receive it, and its id
     * drives the member load.
     */
    ClassListBean classBean;
    FragmentAdapter pagerAdapter;
    @BindView(R.id.tv_classes)
    TextView tv_classes;
    //提示
    @BindView(R.id.class_mana_tip)
    TextView class_mana_tip;
    //学生人数
    @BindView(R.id.class_mana_student_tv)
    TextView class_mana_student_tv;
    //教师人数
    @BindView(R.id.class_mana_teacher_tv)
    TextView class_mana_teacher_tv;
    //学生下线
    @BindView(R.id.cm_student_line)
    View cm_student_line;
    //教师下线
    @BindView(R.id.cm_teacher_line)
    View cm_teacher_line;
    @BindView(R.id.cm_viewpager)
    ViewPager cm_viewpager;
    @BindView(R.id.class_mana_student_ming)
    TextView class_mana_student_ming;
    @BindView(R.id.class_mana_student_name)
    TextView class_mana_student_name;
    @BindView(R.id.class_mana_teacher_name)
    TextView class_mana_teacher_name;
    @BindView(R.id.class_mana_teacher_ming)
    TextView class_mana_teacher_ming;
    /**
     * Dot view that only isShowHongdian shows or hides.
     */
    @BindView(R.id.hongdain)
    View hongdain;
    /**
     * Starts this screen; position picks the first pager page (0 students, 1 teachers). initViews
     * and setupViewPager read these values back by the same two keys, so the keys must match
     * there.
     */
    public static void goClassManagement(Context context, int position, ClassListBean bean){
        Intent temp = new Intent(context,ClassManagementActivity.class);
        temp.putExtra("pagePosition",position);
        temp.putExtra("ClassListBean",bean);
        context.startActivity(temp);

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_management);
        ButterKnife.bind(this);
        // Without a bean there is no class id to load, so the screen closes and returns before the
        // presenter is created.
        classBean = (ClassListBean) getIntent().getSerializableExtra("ClassListBean");
        if (classBean == null){
            finish();
            return;
        }
        tv_classes.setText(classBean.getClassName());
        // The tip keeps its layout text when the prompt is blank.
        if (StringUtil.isNotBlank(classBean.getPrompt())){
            class_mana_tip.setText(classBean.getPrompt());
        }
        // Requests the member lists for this class id once the header is filled.
        presenter = new ClassManagementPresenter(this);
        presenter.setActivity(this);
        presenter.loadMembers(classBean.getClassId());
    }

    @Override
    protected void initTitle() {
        setTitleText("");
    }

    /**
     * The student header shows how many students have stuStatus 1, not the list size, while the
     * teacher header shows the full list size. Students with any other status stay in the list,
     * but their stuno is replaced with "-" before the list reaches the student fragment. Example:
     * statuses [1, 0, 1] show 2, and the middle student's stuno becomes "-".
     */
    public void initTab(List<StudentListBean> list_student, List<TeacherListBean> list_teacher) {
        int number = 0;
        for (int i = 0; i < list_student.size(); i++) {
            if (list_student.get(i).stuStatus == 1) {
                number++;
            } else{
                list_student.get(i).stuno = "-";
            }
        }
        class_mana_student_tv.setText(number+"");
        class_mana_teacher_tv.setText(list_teacher.size() + "");
        setupViewPager(list_student,list_teacher);
    }

    /**
     * 更新学生人数
     */
    @Subscribe
    public void upDateStudent_tv(BaseEvent event){
        // Only events whose target equals this fixed string change the count, and the event tag is
        // shown as the new text; every other event is ignored.
        if(event.getTarget().equals("2131755332")){
            class_mana_student_tv.setText(event.getTag());
        }
    }

    /**
     * 初始化 tabViewPager
     */
    private void setupViewPager(List<StudentListBean> list_student, List<TeacherListBean> list_teacher) {
        // Adding order fixes the page indexes: 0 is students and 1 is teachers, matching
        // updateTabStyle and onViewClick.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(StudentListFragment.newInstance(classBean,list_student));
        fragments.add(TeacherManagementFragment.newInstance(classBean,list_teacher));
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(),fragments);
        cm_viewpager.setAdapter(pagerAdapter);
        cm_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps header colours and underlines in step with swipes as well as with tab
                // clicks.
                updateTabStyle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starting page comes from the intent, default 0; moving to another page fires
        // onPageSelected, which styles the headers.
        cm_viewpager.setCurrentItem(getIntent().getIntExtra("pagePosition",0));
    }

    /**
     * 更新tab样式
     *
     * @param itemType 0 学生 其他为老师
     */
    private void updateTabStyle(int itemType) {
        // Index 0 highlights the student header in orange and shows its underline. Any other index
        // highlights the teacher header.
        if (itemType == 0) {
            cm_student_line.setVisibility(View.VISIBLE);
            cm_teacher_line.setVisibility(View.GONE);
            class_mana_student_tv.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_orange));
            class_mana_teacher_tv.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_grey));
            class_mana_student_ming.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_orange));
            class_mana_student_name.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_orange));
            class_mana_teacher_ming.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_grey));
            class_mana_teacher_name.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_grey));
        } else {
            cm_student_line.setVisibility(View.GONE);
            cm_teacher_line.setVisibility(View.VISIBLE);
            class_mana_student_tv.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_grey));
            class_mana_teacher_tv.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_orange));
            class_mana_student_ming.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_grey));
            class_mana_student_name.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_grey));
            class_mana_teacher_ming.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_orange));
            class_mana_teacher_name.setTextColor(ContextCompat.getColor(ClassManagementActivity.this, R.color.fyt_orange));
        }
    }

    @OnClick({R.id.cm_tab_student, R.id.cm_tab_teacher})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //学生
            case R.id.cm_tab_student:
                // Changing the page fires onPageSelected, so tab clicks get their styling through
                // the same listener as swipes.
                cm_viewpager.setCurrentItem(0);
                break;
            //老师
            case R.id.cm_tab_teacher:
                cm_viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void isShowHongdian(String status) {
        // Plain String events drive the dot: the hide key sets GONE, the show key sets VISIBLE,
        // and any other string leaves it as it is.
        if (StringUtil.isEquals("apply_notdata_linear_hide", status)) {
            hongdain.setVisibility(View.GONE);
        } else if (StringUtil.isEquals("apply_notdata_linear_show", status)) {
            hongdain.setVisibility(View.VISIBLE);
        }
    }
}
