/*
 * Shows a teacher's per-student correction report as four collapsible groups built inside the
 * block's root LinearLayout. loadCorrectData reads the presenter's StudentsCorrectBean, copies its
 * four counts and four student lists into two parallel lists, and binds one row per count through
 * a fixed-layout adapter. Each row's header click toggles its content, an action button opens
 * AKeyReviewActivity for that group, and StudentGridAdapter fills the group's grid with student
 * cells. bindViews must run before loadCorrectData, because loadCorrectData uses the container set
 * there.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mcxtzhang.commonadapter.viewgroup.VGUtil;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.StudentsCorrectBean;
import net.alvinor.teacher.clean.presentation.presenter.CorrectReportPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyReviewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.ui.widget.MGridView;

/**
 * The layout is include_student_correct. Its root view must be a LinearLayout, because bindViews
 * casts it.
 */
public class StudentCorrectBlock extends kale.ui.uiblock.UiBlock {
    CorrectReportPresenter presenter;
    private LinearLayout container;
    private StudentsCorrectBean correctBean;
    /**
     * Holds one student list per group. Index i here matches index i in scoreCounts and in the
     * titles array, for i from 0 to 3.
     */
    private List<List<StudentsCorrectBean.Student>> studentGroups;
    /**
     * Holds the four group sizes in the order one, two, three, four. These counts drive the
     * adapter, so this list fixes how many rows are built.
     */
    private ArrayList<Integer> scoreCounts;
    private String workId;
    private String classId;

    /**
     * workId and classId are passed on to AKeyReviewActivity and placed in the student web page
     * address.
     */
    public StudentCorrectBlock(CorrectReportPresenter presenter, String workId, String classId) {
        this.presenter = presenter;
        this.workId = workId;
        this.classId = classId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_student_correct;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
        // This cast root is the parent that loadCorrectData fills with group rows.
        this.container = (LinearLayout) view;
    }

    @Override
    protected void setViews() {

    }

    /**
     * Rebuilds both lists on each call. The bean returned by the presenter is dereferenced at
     * once, so it must not be null when this runs.
     */
    public void loadCorrectData() {
        correctBean = presenter.getStudentsCorrect();
        scoreCounts = new ArrayList<>();
        scoreCounts.add(correctBean.getOne());
        scoreCounts.add(correctBean.getTwo());
        scoreCounts.add(correctBean.getThree());
        scoreCounts.add(correctBean.getFour());
        studentGroups = new ArrayList<>();
        studentGroups.add(correctBean.getOneList());
        studentGroups.add(correctBean.getTwoList());
        studentGroups.add(correctBean.getThreeList());
        studentGroups.add(correctBean.getFourList());

        // These titles are matched by adapter position, so their order must follow the getOne to
        // getFour order used above.
        final String[] titles = new String[4];
        titles[0] = "优秀 80%-100%";
        titles[1] = "良好 60%-79%";
        titles[2] = "不及格 0%-59%";
        titles[3] = "未有成绩";

        // Binds scoreCounts into container. For each entry, bindViewHolder is called with the
        // count and its index.
        new VGUtil.Builder()
                .setParent(container)
                .setAdapter(new com.mcxtzhang.commonadapter.viewgroup.fixed.FixedLayoutAdapter<Integer>(getActivity(), scoreCounts, R.layout.item_report_student_correct) {

                    @Override
                    public void bindViewHolder(ViewGroup parent, final com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder holder, final Integer count, final int position) {

                        // A count of 5 shows as "5人".
                        holder.setText(R.id.tv_person_count, count + "人");
                        holder.setText(R.id.tv_correct, titles[position]);
                        holder.setVisible(R.id.tv_empty, false);
                        holder.setVisible(R.id.m_gridview, false);
                        final MGridView gridView = (MGridView) holder.getView(R.id.m_gridview);
                        final TextView akeyButton = (TextView) holder.getView(R.id.akey_bt);
                        // Passes the whole bean together with the group index, so the review
                        // screen can pick the same group.
                        akeyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AKeyReviewActivity.newIntent(StudentCorrectBlock.this.getActivity(),correctBean,position,workId,classId);
                            }
                        });
                        // Called once at bind time, so a row starts in the opposite state to the
                        // layout's initial fl_content height. Each title click then flips it
                        // again.
                        toggleExpand(holder, count, akeyButton);
                        // For example, a group with count 0 and an empty list shows tv_empty and
                        // never gets a grid adapter.
                        if (CollectionUtils.isEmpty(studentGroups.get(position))) {
                            holder.setVisible(R.id.tv_empty, true);
                            holder.setVisible(R.id.m_gridview, false);
                        } else {
                            holder.setVisible(R.id.tv_empty, false);
                            holder.setVisible(R.id.m_gridview, true);
                            gridView.setAdapter(new StudentGridAdapter(studentGroups.get(position)));
                        }
                        holder.setOnClickListener(R.id.rl_title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toggleExpand(holder, count, akeyButton);
                            }
                        });
                    }

                    // Expands or collapses the group content and adjusts the row height
                    private void toggleExpand(com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder holder, int count, TextView akeyButton) {
                        // The collapsed state is stored only as fl_content's height: 0 means
                        // collapsed, and WRAP_CONTENT means expanded.
                        FrameLayout flContent = (FrameLayout) holder.getView(R.id.fl_content);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flContent.getLayoutParams();
                        ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
                        if (layoutParams.height == 0) {
                            ivArrow.setImageResource(R.mipmap.ic_arrow_down_orange);
                            holder.getView(R.id.fl_content);
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            // The action button appears only when the row expands and the group
                            // has at least one student. Collapsing always hides it.
                            if(count >0) {
                                akeyButton.setVisibility(View.VISIBLE);
                            }
                        } else {
                            layoutParams.height = 0;
                            ivArrow.setImageResource(R.mipmap.ic_arrow_up_orange);
                            akeyButton.setVisibility(View.GONE);
                        }
                        // Setting the params again makes the height change take effect on the next
                        // layout.
                        flContent.setLayoutParams(layoutParams);
                        LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) llItem.getLayoutParams();
                        // A collapsed row gets the fixed dp_76 dimension height. An expanded row
                        // wraps its content.
                        layoutParams1.height = layoutParams.height == 0 ?
                                (int) StudentCorrectBlock.this.getActivity().getResources().getDimension(R.dimen.dp_76) : ViewGroup.LayoutParams.WRAP_CONTENT;
                        llItem.setLayoutParams(layoutParams1);
                    }
                })
                .build()
                .bind();

    }

    /**
     * Backs the MGridView of one group. It is attached only when that group's list is non-empty,
     * so students is not null here.
     */
    private class StudentGridAdapter extends BaseAdapter {
        List<StudentsCorrectBean.Student> students;

        public StudentGridAdapter(List<StudentsCorrectBean.Student> students) {
            this.students = students;
        }

        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int position) {
            return getStudent(position);
        }

        public StudentsCorrectBean.Student getStudent(int position) {
            return students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            StudentsCorrectBean.Student student = students.get(position);
            // Inflates a new cell with no parent on each call.
            View view = getActivity().getLayoutInflater().inflate(R.layout.item_report_student_correct_gridview, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
            // The cell text is the student number, a space, then the name.
            tvName.setText(student.getStuno() + " " + students.get(position).getName());
            tvCorrect.setText(student.getCorrectRate() + "");
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A correct rate of "-" means the work is not yet corrected, so a toast is
                    // shown instead of opening the page.
                    if (StringUtil.isEquals("-", student.getCorrectRate())) {
                        ToastControl.showToast(parent.getContext(), "完成批改后即可查看");
                    } else {
                        // Builds the page address by appending classId, workId, studentId and
                        // userName as query parameters.
                        TbsWbeViewActivity.go2(v.getContext(), "http://api.homework.example/apph5/app-student/newhomework.html?classId="+ classId+ "&workId=" + StudentCorrectBlock.this.workId + "&studentId=" + student.getStudentId() + "&userName=" + student.getName() );
                    }
                    // The analytics event is sent after either branch, so it is logged for every
                    // click.
                    AppUtils.umengEvent(parent.getContext(), "10015");
                }
            });
            return view;
        }
    }

}
