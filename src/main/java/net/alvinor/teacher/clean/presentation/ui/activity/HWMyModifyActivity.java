/*
 * Shows a teacher the answers of already corrected students, one ViewPager page per answer. Two
 * student lists sit beside the pager: a horizontal strip and a hidden grid that slides up.
 * onCreate reads the students, start page and question kind from the intent bundle and builds both
 * lists. It then asks HomeworkCorrectPresenter to load students and answers; updateStudentList and
 * updateViewPager fill the adapters and pages. Selecting a page, a list item or a tag icon keeps
 * the presenter's current student, the lists and the pager in step.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.MViewPagerAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.Tasks;
import net.alvinor.base.widget.photoview.PhotoView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.cache.CleanCache;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkCorrectPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MainCorrectActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.AllStudentListView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 我的批改表(批改过的作业列表)
 */
public class HWMyModifyActivity  extends BaseActivity implements AllStudentListView {
    /**
     * The strip shows one row per student; only students from the incoming list respond to taps.
     */
    @BindView(R.id.rv_student_no)
    RecyclerView listStudentNo;
    @BindView(R.id.rv_all_student_no)
    RecyclerView listAllStudentNo;
    @BindView(R.id.hide_eare)
    View hideEare;

    @BindView(R.id.rv_grid_stu_layout)
    LinearLayout rv_grid_stu_layout;
    @BindView(R.id.viewpager_item)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Both list controls get a DelegatesAdapter in setupLists; updateStudentList later fills both
     * adapters with the same allStudents list.
     */
    ListViewControl studentNoListControl;  // 学生批改列表
    DelegatesAdapter<HomeworkStudentBean> studentNoAdapter;
    ListViewControl allStudentListControl;  // 所有学生列表
    DelegatesAdapter<HomeworkStudentBean> allStudentAdapter;

    private HomeworkCorrectPresenter presenter;

    /**
     * Students passed in through the intent. Page i of the pager is assumed to belong to
     * students.get(i).
     */
    private ArrayList<HomeworkStudentBean> students;
    /**
     * The presenter's full student list, null until updateStudentList runs; the delayed
     * page-selection work skips itself while it is null.
     */
    private ArrayList<HomeworkStudentBean> allStudents;
    /**
     * Student numbers of the incoming students, used to tell which list items are styled as
     * selectable and which respond to taps.
     */
    private ArrayList<String> studentNos; // 改学生的list
    private QKindBean qKind; // 考试试卷的题型信息bean

    private int position; // 初始显示的页面位置
    /**
     * True while the grid is hidden, since it starts GONE; each open or close flips it.
     */
    boolean allListShown=true;
    private Unbinder unbinder;
    /**
     * Packs every argument into one nested Bundle under "bundle", using the keys onCreate reads
     * back, so both must change together.
     */
    public static Intent getCallingIntent(Context context, ArrayList<HomeworkStudentBean> content, int position, QKindBean qKindBean,String title) {
        Intent intent = new Intent(context, HWMyModifyActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("stuLists",content);
        bundle.putInt("position",position);
        bundle.putSerializable("qkindBean",qKindBean);
        bundle.putString("title",title);
        intent.putExtra("bundle",bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_modify);
         unbinder=ButterKnife.bind(this);
         // Stored for submitCorrection calls made when a tag icon is tapped.
         schoolId= TeacherApplication.getInstance().getTeacherCase().getLoginData().getSchoolId();

        Bundle bundle=getIntent().getBundleExtra("bundle");
        students = (ArrayList<HomeworkStudentBean>) bundle.getSerializable("stuLists");
        position=getIntent().getBundleExtra("bundle").getInt("position");
        qKind=(QKindBean) getIntent().getBundleExtra("bundle").getSerializable("qkindBean");
        String title=bundle.getString("title");
        tv_title.setText(title);

        presenter = new HomeworkCorrectPresenter(this);
        // Must run before the presenter loads, because updateStudentList and updateViewPager write
        // into the adapters and views created here.
        setupLists();
        // Throws if position is outside the student list, so callers must pass an index into
        // content.
        presenter.setCurrentStudent(students.get(position));
        presenter.loadStudents();
        presenter.loadStudentAnswers(students);



    }

    /**
     * 初始化列表组件
     */
    private void setupLists() {
        // Collects only the incoming students' numbers; allStudents from the presenter may hold
        // more students, which then show as gray and do nothing on tap.
        studentNos = new ArrayList<>();
        for(int i=0;i< students.size();i++){
            studentNos.add(students.get(i).getStuno());
        }
        studentNoListControl = ListViewControl.initializeListView(this, listStudentNo, ListViewControl.HORIZONTAL);
        studentNoAdapter = new DelegatesAdapter<>(this);
         studentNoDelegate= new StudentNoDelegate(getLayoutInflater());
        studentNoAdapter.addDelegate(studentNoDelegate);
        studentNoListControl.setAdapter(studentNoAdapter);

        // Passed as the grid setting of initializeGridListView for the all-students list.
        int gridRow = 5;
        allStudentListControl = ListViewControl.initializeGridListView(this, listAllStudentNo, ListViewControl.VERTICAL, gridRow);
        allStudentAdapter = new DelegatesAdapter<>(this);
        allStudentAdapter.addDelegate(new AllStudentDelegate(getLayoutInflater()));
        allStudentListControl.setAdapter(allStudentAdapter);

        // 隐藏全部学生列表
        listStudentNo.setVisibility(View.VISIBLE);
        rv_grid_stu_layout.setVisibility(View.GONE);

    }

    @OnClick({R.id.back_iv,R.id.tv_all_list,R.id.hide_eare})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_all_list:
                // With the flag true the grid is hidden, so this tap opens it; the flip below
                // keeps the flag matching the grid's visibility.
                if(allListShown){
                    showAllStudentList();
                }else{
                    hideAllStudentList();
                }
                allListShown=!allListShown;
                 break;
            case R.id.hide_eare:
                // The dim area only closes the grid and only does so while it is open.
                if (!allListShown){
                hideAllStudentList();
                allListShown=!allListShown;
            }
        }
    }

    @Override
    public void updateStudentList() {
        // The presenter receives the incoming students and returns its own list, which is cast to
        // ArrayList and shared by both adapters, so one notify per adapter restyles both.
        presenter.setStudentList(students);
        allStudents = (ArrayList<HomeworkStudentBean>) presenter.getStudentList();
        studentNoAdapter.set(allStudents);
        allStudentAdapter.set(allStudents);
    }

    @Override
    public void updateViewPager() {
        // Pages are rebuilt only when answers exist; with an empty or null list the pager keeps
        // whatever adapter it had.
        ArrayList<StudentAnswerQuesBean> answers = presenter.getAnswerList();
        if(CollectionUtils.isNotEmpty(answers)){

            pagerAdapter=new MViewPagerAdapter(buildPageViews(answers));
            viewpager.setAdapter(pagerAdapter);
            viewpager.addOnPageChangeListener(pageChangeListener);
                // The selection work is posted 400 ms later and reads allStudents. If
                // updateStudentList has not run by then, or the screen is gone, it is skipped.
                pageChangeListener.onPageSelected(position);//如果位置没变，不会自动回调，需要手动回调
                viewpager.setCurrentItem(position);
            }
    }

    private MViewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;

    /**
     * 为每道学生答题构建一页View
     */
    private ArrayList<View> buildPageViews(ArrayList<StudentAnswerQuesBean> quesBeanList) {
        // Clears and refills the same list object on each call, so pages from an earlier call are
        // dropped before new ones are added.
        if (pageViews != null) {
            pageViews.clear();
        } else {
            pageViews = new ArrayList<>();
        }
        View view=null;
        for(int i = 0;i<quesBeanList.size();i++) {
            final StudentAnswerQuesBean answer = quesBeanList.get(i);


            view = getLayoutInflater().inflate(R.layout.item_act_my_modify_viewp, null, false);
            // Score and correct rate are shown one at a time. For example, a score of 0 hides the
            // score and shows the rate, and a score of 8 shows "8" and hides the rate. The divider
            // is shown only when both are visible.
            view.findViewById(R.id.stu_score).setVisibility(answer.getScore()==0?View.GONE:View.VISIBLE);
            view.findViewById(R.id.right_rate).setVisibility(answer.getScore()!=0?View.GONE:View.VISIBLE);
            view.findViewById(R.id.line).setVisibility(view.findViewById(R.id.stu_score).getVisibility() == View.VISIBLE && view.findViewById(R.id.right_rate).getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.stu_score)).setText(Html.fromHtml(String.format(getString(R.string.txt_my_modify), "得分", "" + (int) answer.getScore())));
            ((TextView) view.findViewById(R.id.right_rate)).setText(Html.fromHtml(String.format(getString(R.string.txt_my_modify), "正确率", (int) answer.getCorrectRate() + "%")));
            // Page index i is passed so a tag tap can find the student at students.get(i).
            bindTagIcons(answer, (ImageView) view.findViewById(R.id.good_stu_layout),
                    (ImageView) view.findViewById(R.id.need_commont_stu_layout), i);
            bindAnswerImage(i, view);

            // Sends the teacher back to the correcting screen for this answer and closes this one,
            // so returning from it does not land here.
            view.findViewById(R.id.again_get_score).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainCorrectActivity.go2(HWMyModifyActivity.this, answer.workId, answer.classId, answer.getId(), answer.studentId,answer.title,answer.qtypeName);
                    HWMyModifyActivity.this.finish();
                }
            });
            pageViews.add(view);
        }
        return pageViews;
    }

    private void bindAnswerImage(int position, View view) {
        // Reads the answer again from the presenter by index; this works because updateViewPager
        // builds pages from that same list.
        final StudentAnswerQuesBean answer = presenter.getAnswerList().get(position);
        final PhotoView photo = (PhotoView) view.findViewById(R.id.stu_answer_detial_img);
        photo.enable();
        photo.enableRotate();

        String imgUrl = "";

        // Source choice: a non-empty q2ImgUrl wins. Otherwise imgKind 1 with exactly one xyjson
        // entry uses that entry's URL. imgKind 1 with several entries is drawn by BlockUtil, which
        // returns before Glide is used. imgKind 2 uses getImgUrl.
        if(TextUtils.isEmpty(answer.q2ImgUrl)) {
            if(IntegerUtils.valueOf(answer.imgKind) == 1) {
                if(answer.getXyjson() != null && answer.getXyjson().size() == 1) {
                    imgUrl = answer.getXyjson().get(0).getImgurl();
                }
                else if(answer.getXyjson() != null && answer.getXyjson().size() > 1) {
                    BlockUtil.showStudentAnswerImages(this, answer.getXyjson(), photo);
                    return;
                }
            }
            else if(IntegerUtils.valueOf(answer.imgKind) == 2) {
                imgUrl = answer.getImgUrl();
            }
        }
        else {
            imgUrl = answer.q2ImgUrl;
        }

        // Integer.MIN_VALUE for both sizes asks Glide 3 for the bitmap at its original size, so
        // the crop coordinates below apply to full-resolution pixels.
        Glide.with(context()).load(imgUrl).asBitmap().into(new SimpleTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {

            @Override
            public void onResourceReady(Object obj, GlideAnimation glideAnimation) {
                Bitmap resource = (Bitmap) obj;
                showBitmap(resource, glideAnimation);
            }

            public void showBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    Bitmap sbitmap = resource;
                    // 单张切图时按坐标裁剪出答题区域
                    if (TextUtils.isEmpty(answer.q2ImgUrl) && IntegerUtils.valueOf(answer.imgKind) == 1 &&
                            answer.getXyjson().get(0).getXy() != null && answer.getXyjson().get(0).getXy().size() >= 1) {
                        StudentAnswerQuesBean.XyjsonBean.XyBean rect = answer.getXyjson().get(0).getXy().get(0);
                        sbitmap = ImageUtil.getXyBitmap(sbitmap, rect.getX(), rect.getY(), rect.getW(), rect.getH());
                    }
                    photo.setImageBitmap(sbitmap);
                }
                catch(Exception e) {
                    showMessage("图片获取失败");
                    e.printStackTrace();
                }
            }
        });
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            // The 400 ms delay runs on the shared Tasks handler. The null checks below cover an
            // activity already destroyed, since onDestroy nulls presenter.
            Tasks.handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (presenter == null || allStudents == null) {
                        return;
                    }
                    // Matches by student number rather than index, because allStudents order may
                    // differ from students. For example, page 2 whose student is found at
                    // allStudents index 7 selects that student and scrolls the strip to 7.
                    for (int j = 0; j< allStudents.size(); j++) {
                        if (students.get(position).getStuno().equals(allStudents.get(j).getStuno())) {
                            HomeworkStudentBean student = allStudents.get(j);
                            selectStudent(student, j);
                        }
                    }
                }
            },400);
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Subscribe
    public void onMessageEventMain(BaseEvent event) {
        // Closes this screen only for a REMOVE event whose target equals this class's simple name,
        // "HWMyModifyActivity".
        if (event.getTarget().equals(getClass().getSimpleName()) && event.getAction() == BaseEvent.EventAction.REMOVE) {
            finish();
        }
    }

    @Override
    public void showAllStudentList() {
        // The grid is made visible before the pop-up animation starts so the animation can be
        // seen. The dim area is shown with it so a tap outside closes the grid.
        rv_grid_stu_layout.setVisibility(View.VISIBLE);
        Animation animat_pop_up = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.pop_up_anim);
        rv_grid_stu_layout.startAnimation(animat_pop_up);
        rv_grid_stu_layout.setVisibility(View.VISIBLE);
        hideEare.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAllStudentList() {
        // The view is set GONE right after the animation starts.
        Animation animat_pop_out = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.pop_down_anim);
        rv_grid_stu_layout.startAnimation(animat_pop_out);
        rv_grid_stu_layout.setVisibility(View.GONE);
        hideEare.setVisibility(View.GONE);
    }

    /**
     * 选择学生
     * @param student
     * @param studentPosition
     */

    private void selectStudent(HomeworkStudentBean student, int studentPosition) {
        // Close the grid if open, then notify both adapters so bindStudent restyles every row
        // against the new current student. studentPosition is an index into allStudents, which the
        // strip also shows.
        presenter.setCurrentStudent(student);
        if(!allListShown){
            hideAllStudentList();
            allListShown=!allListShown;
        }
        studentNoAdapter.notifyDataSetChanged();
        allStudentAdapter.notifyDataSetChanged();
        listStudentNo.scrollToPosition(studentPosition);
    }
    /**
     * Both delegates accept every position and build the same row layout, so each list has a
     * single view type.
     */
    class StudentNoDelegate implements AdapterDelegate<List<HomeworkStudentBean>> {

        LayoutInflater inflater;

        public StudentNoDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }


        @Override
        public boolean isForViewType(@NonNull List<HomeworkStudentBean> objects, int i) {
            return true;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            return new StudentViewHolder(inflater.inflate(R.layout.include_stroke_num, viewGroup, false),0);
        }

        @Override
        public void onBindViewHolder(@NonNull List<HomeworkStudentBean> student, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            HomeworkStudentBean student1 = student.get(position);
            StudentViewHolder studentVH = (StudentViewHolder) holder;
            studentVH.bindStudent(studentVH, student1);
            studentVH.bindItemClick(student1,position);
        }
        @Override
        public void destroy() {

        }
    }
    class AllStudentDelegate implements AdapterDelegate<List<HomeworkStudentBean>> {

        LayoutInflater inflater;

        public AllStudentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }


        @Override
        public boolean isForViewType(@NonNull List<HomeworkStudentBean> objects, int i) {
            return true;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            return new StudentViewHolder(inflater.inflate(R.layout.include_stroke_num, viewGroup, false),1);
        }

        @Override
        public void onBindViewHolder(@NonNull List<HomeworkStudentBean> student, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            StudentViewHolder studentVH = (StudentViewHolder) holder;
            HomeworkStudentBean student1 = student.get(position);
            studentVH.bindStudent(studentVH, student1);
            studentVH.bindItemClick(student1,position);
        }
        @Override
        public void destroy() {

        }
    }
    class StudentViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_num)
        FYTIconTextView tvNum;

        public StudentViewHolder(View itemView,int p) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bindStudent(StudentViewHolder holder, HomeworkStudentBean student) {
            // Later rules override earlier ones. Students outside studentNos get a gray background
            // and white text. Students inside get the outlined background and green text. The
            // current student always ends with a green background and white text, whatever the
            // first color line set.
            holder.tvNum.setText(student.getStuno() + " " + student.getName());
            holder.tvNum.setTextColor(presenter.isCurrentStudent(student) ? getResources().getColor(R.color.white) : getResources().getColor(R.color.fyt_green));
            if(studentNos.contains(student.getStuno())){
                holder.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_with_line));
                holder.tvNum.setTextColor(getResources().getColor(R.color.fyt_green));
            }else{
                holder.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_gray_radius_4));
                holder.tvNum.setTextColor(getResources().getColor(R.color.white));
            }

            if(presenter.getCurrentStudent()!=null&&student.getStuno().equals(presenter.getCurrentStudent().getStuno())){
                holder.tvNum.setBackground(getResources().getDrawable(R.drawable.bg_green_radius_4));
                holder.tvNum.setTextColor(getResources().getColor(R.color.white));
            }
         }


        public void bindItemClick(final HomeworkStudentBean student, final int position) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on students outside studentNos do nothing. A valid tap colors the row
                    // at once, before the adapters are refreshed, then moves the pager to every
                    // page whose student number matches.
                    if(studentNos.contains(student.getStuno())) {
                        v.findViewById(R.id.tv_num).setBackgroundColor(getResources().getColor(R.color.fyt_green));
                        ((TextView)v.findViewById(R.id.tv_num)).setTextColor(getResources().getColor(R.color.white));
                        selectStudent(student,position);
                        for(int i=0;i<students.size();i++){
                            if(students.get(i).getStuno().equals(student.getStuno())){
                                viewpager.setCurrentItem(i);
                            }
                        }
                    }
                }
            });
        }
    }
    private void bindTagIcons(final StudentAnswerQuesBean answer, final ImageView goodStu, final ImageView awardStu, int position) {
        // The first two characters of the tag bit set the two icons; the view tags record the
        // state as "1" or "0". For example, "0100000000" turns the excellent icon off and the
        // award icon on. Any other value leaves the icons as inflated.
        if(StringUtil.isEquals("1100000000", answer.getTagBit())) {
            goodStu.setImageResource(R.mipmap.modif_youxiuzuoda1);
            goodStu.setTag("1");
            awardStu.setImageResource(R.mipmap.modif_xupingjiang1);
            awardStu.setTag("1");
        }
        else if(StringUtil.isEquals("1000000000", answer.getTagBit())) {
            goodStu.setImageResource(R.mipmap.modif_youxiuzuoda1);
            goodStu.setTag("1");
            awardStu.setImageResource(R.mipmap.modif_xupingjiang0);
            awardStu.setTag("0");
        }
        else if(StringUtil.isEquals("0100000000", answer.getTagBit())) {
            goodStu.setImageResource(R.mipmap.modif_youxiuzuoda0);
            goodStu.setTag("0");
            awardStu.setImageResource(R.mipmap.modif_xupingjiang1);
            awardStu.setTag("1");
        }
        else if(StringUtil.isEquals("0000000000", answer.getTagBit())) {
            goodStu.setImageResource(R.mipmap.modif_youxiuzuoda0);
            goodStu.setTag("0");
            awardStu.setImageResource(R.mipmap.modif_xupingjiang0);
            awardStu.setTag("0");
        }

        final int mPosition = position;
        // Each tap toggles its own icon and then submits both icons' state for the page's student,
        // found by the same page index.
        goodStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleExcellent(goodStu);
                presenter.submitCorrection(schoolId, mPosition, goodStu, awardStu,students.get(mPosition).getStuno());
            }
        });
        awardStu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.toggleAward(awardStu);
                presenter.submitCorrection(schoolId, mPosition, goodStu, awardStu,students.get(mPosition).getStuno());
            }
        });
    }
    /**
     * Kept in a field so the strip's delegate instance stays reachable after setupLists.
     */
    private StudentNoDelegate studentNoDelegate;
    public String schoolId;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling presenter lets pending delayed page-selection tasks exit through their null
        // check instead of using a destroyed presenter.
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder=null;
        // Clears the unpack cache directory each time this screen is destroyed.
        CleanCache.cleanUnPackCacheDir(this);
    }
}
