/*
 * Shows the marking progress of one homework for one class: three counters, a block per question
 * group with each question's count of unmarked students, and a five-column grid of students who
 * have not handed in. onCreate binds the views and builds the grid's adapter. onResume asks
 * QuestionCorrectPresenter2 for progress using the workId and classId extras that getCallingIntent
 * sets. updateView then reads the presenter's QuesCorrectProcessBean into the counters, the
 * question blocks and the grid. Tapping a question that still has unmarked students, or the bottom
 * start button, opens HWQuesLookActivity through toModifyActivity.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.cache.CleanCache;
import net.alvinor.teacher.clean.data.javabean.NoSubmitStudentListBean;
import net.alvinor.teacher.clean.data.javabean.ParentQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.data.javabean.QuesCorrectProcessBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.QuestionCorrectPresenter2;
import net.alvinor.teacher.clean.presentation.ui.adapter.GenericListAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.ItemBinder;
import net.alvinor.teacher.clean.presentation.view.KindEditView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 作业批阅进度界面
 */
@Deprecated
public class HWCorrectProcessActivity extends BaseActivity implements KindEditView {
    /**
     * Created in onCreate and set to null in onDestroy; updateView checks it for null before
     * reading from it.
     */
    private QuestionCorrectPresenter2 presenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.bar_layout)
    ConstraintLayout bar_layout;
    @BindView(R.id.first_num)
    TextView first_num;
    @BindView(R.id.second_num)
    TextView second_num;
    @BindView(R.id.third_num)
    TextView third_num;
    @BindView(R.id.p_mListView)
    LinearLayout p_mListView;
    @BindView(R.id.m_grid_view)
    RecyclerView  m_student_listview;
    @BindView(R.id.no_up_hw_stu_layout)
    LinearLayout noUpHwDtuLayout;
    @BindView(R.id.bottom_bar_layout)
    RelativeLayout bottom_bar_layout;
    @BindView(R.id.bar_line)
    View bar_line;
    /**
     * Question groups from the last updateView call. Each question grid's tag is an index into
     * this list, both for parent sizes and for click lookups, so it must match what initListView
     * last drew.
     */
    private ArrayList<ParentQuestionBean> progressList;
    /**
     * Adapter of the not-submitted student grid, refilled by updateView.
     */
    DelegatesAdapter adapter;
    private Unbinder unbinder;

    /**
     * onResume reads both extras back on every resume, so a caller must supply them here.
     */
    public static Intent getCallingIntent(Context context, String workId, String classId) {
        Intent i = new Intent(context, HWCorrectProcessActivity.class);
        i.putExtra("workId", workId);
        i.putExtra("classId", classId);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every binding looks up its view
        // in it and fails on a missing required id.
        setContentView(R.layout.activity_hwcorrect_process);
        unbinder = ButterKnife.bind(this);
        // The presenter must exist before onResume calls submitProcess on it.
        this.presenter = new QuestionCorrectPresenter2(this);
        initViews();
    }

    private void initViews() {
        tv_title.setVisibility(View.GONE);
        tv_menu.setVisibility(View.GONE);
        bar_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The grid shows five students per row, e.g. 12 students fill rows of 5, 5 and 2.
        // setLayoutManager on the next line replaces any manager already set and turns vertical
        // scrolling off, so the grid does not scroll by itself.
        ListViewControl listViewControl = ListViewControl.initializeGridListView(this, m_student_listview, ListViewControl.VERTICAL, 5);
        m_student_listview.setLayoutManager(new CustomLinearGidLayoutManager(this,5, false));
        adapter = new DelegatesAdapter(this);
        adapter.addDelegate(new AllStudentDelegate(getLayoutInflater()));
        listViewControl.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only at first start, so coming back from HWQuesLookActivity
        // requests the progress again.
        presenter.submitProcess(getIntent().getStringExtra("workId"), getIntent().getStringExtra("classId"));
    }


    /**
     * The only delegate added to the adapter, so it creates and binds every student row.
     */
    class AllStudentDelegate implements AdapterDelegate<List<NoSubmitStudentListBean>> {
        LayoutInflater inflater;

        public AllStudentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<NoSubmitStudentListBean> items, int position) {
            // Because matchesStudents accepts every position, every row goes through this
            // delegate. That is why bindStudentHolder can cast any holder it receives.
            return matchesStudents(items, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // The parent is passed for layout params, but the row is not attached, since
            // RecyclerView attaches rows itself.
            return new AllStudentViewHolder(inflater.inflate(R.layout.m_text_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<NoSubmitStudentListBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindStudentHolder(items, position, holder, payloads);

        }

        /**
         * ButterKnife.bind fills textView through the matching ViewBinding class; the returned
         * Unbinder is not kept.
         */
        class AllStudentViewHolder extends BaseViewHolder {
            @BindView(R.id.text_view_item)
            TextView textView;

            public AllStudentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * 始终匹配,所有项目都使用此布局
         */
        public boolean matchesStudents( @NonNull List<NoSubmitStudentListBean> list, int position){
            return true;
        }
        public void bindStudentHolder( @NonNull List<NoSubmitStudentListBean> list, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads){
            // The cast holds because onCreateViewHolder of this delegate made every holder.
            AllStudentViewHolder viewHolder = (AllStudentViewHolder)holder;
            NoSubmitStudentListBean bean = list.get(position);
            // Row text is the student number, two spaces, then the name, e.g. number 12 gives "12
            // " followed by the name.
            viewHolder.textView.setText(bean.getStuno()+"  "+bean.getName());
        }

        @Override
        public void destroy() {

        }
    }

    @Override
    public void updateView() {
        // Does nothing if the presenter is gone or has no process bean yet.
        if (presenter != null) {
            QuesCorrectProcessBean bean = presenter.getProcessBean();
            if (bean != null) {
                progressList = bean.getqProgressList();
                // The empty-string prefix turns each number into text, so setText does not take it
                // as a resource id.
                first_num.setText("" + bean.getNoCorrectQCount());
                second_num.setText("" + bean.getPigaiJindu());
                third_num.setText("" + bean.getNoHandInPeppleCount());
                // progressList is assigned first because the question blocks built here read it
                // through their grid tags.
                initListView(progressList);
                //未提交学生列表
                adapter.set(bean.getNoSubmitStudentList());
                // Notifies after set so the grid redraws with the new student list.
                adapter.notifyDataSetChanged();
                // The bottom bar and its divider are made visible only when there is at least one
                // question. With zero questions, this method leaves their visibility unchanged.
                if (presenter.getQuestionCount() != 0) {
                    bottom_bar_layout.setVisibility(View.VISIBLE);
                    bar_line.setVisibility(View.VISIBLE);
                }
                // The not-submitted section is hidden when the bean's student list is empty.
                if(CollectionUtils.isEmpty(bean.getNoSubmitStudentList())){
                    noUpHwDtuLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * A GridLayoutManager whose vertical scrolling can be switched off: canScrollVertically is
     * true only when the flag is set and the base manager would scroll vertically.
     */
    public class CustomLinearGidLayoutManager extends GridLayoutManager {
        private boolean verticalScrollEnabled;

        public CustomLinearGidLayoutManager(Context context, int spanCount, boolean verticalScrollEnabled) {
            super(context, spanCount);
            this.verticalScrollEnabled = verticalScrollEnabled;
        }

        @Override
        public boolean canScrollVertically() {
            return verticalScrollEnabled && super.canScrollVertically();
        }
    }

    public void initListView(final ArrayList<ParentQuestionBean> parentList) {
        // Old blocks are removed first, so repeated updateView calls do not stack copies.
        p_mListView.removeAllViews();
        for (int i = 0; i < parentList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.pro_hw_recycle_item, null, false);
            TextView title = (TextView) view.findViewById(R.id.subjet_item_title);
            title.setText("" + parentList.get(i).getTitle());
            GridView child = (GridView) view.findViewById(R.id.m_grid_view);
            // The tag holds the group index i, which the item binder uses to find this group in
            // progressList again.
            child.setTag(i);
            bindQuestionAdapter(child, parentList.get(i).getQList());
            p_mListView.addView(view);
        }
    }

    private void bindQuestionAdapter(final GridView gridView, final ArrayList<QKindBean> questions) {
        gridView.setAdapter(new GenericListAdapter(HWCorrectProcessActivity.this, questions, R.layout.prosess_horizal_list_item, new ItemBinder<QKindBean>() {
            TextView questionNumView, noCommitStuNumView, systemModifyView;
            View itemView;

            @Override
            public void initView(View view) {
                itemView = view;
                questionNumView = (TextView) view.findViewById(R.id.question_num_txt);
                noCommitStuNumView = (TextView) view.findViewById(R.id.no_commit_stu_num1);
                systemModifyView = (TextView) view.findViewById(R.id.question_item_system_modify);
            }

            @Override
            public void bindView(ArrayList<QKindBean> items, final int position) {
                QKindBean bean = items.get(position);
                // The label is built from the order number, e.g. orderBy 3 gives 第3题.
                questionNumView.setText("第" + items.get(position).getOrderBy() + "题");
                // A zero or negative unmarked count picks the gray circle and color; any count
                // above zero picks the origin ones. For example, count 2 gives origin with the
                // badge showing 2, and count 0 gives gray with the badge hidden.
                questionNumView.setBackground(getDrawable(bean.getNoCorrectStudentCount() <= 0 ? R.drawable.m_round_circle_gray : R.drawable.m_round_circle_origin));
                questionNumView.setTextColor(getResources().getColor(bean.getNoCorrectStudentCount() <= 0 ? R.color.m_color_gray : R.color.m_color_origin));
                noCommitStuNumView.setText("" + bean.getNoCorrectStudentCount());
                noCommitStuNumView.setVisibility(bean.getNoCorrectStudentCount() > 0 ? View.VISIBLE : View.GONE);
                //将位置信息,和该数组的总长度设置给该题
                bean.setPosition(position);
                // Parent size is the question count of the group found through the tag, e.g. a
                // group of 4 questions gives its beans positions 0 to 3, each with parent size 4.
                bean.setParentSize(progressList.get((int) gridView.getTag()).getQList().size());
                // When nothing is left to mark and the subject type is 13, the system-marked label
                // takes the place of the count badge.
                if (bean.getNoCorrectStudentCount() == 0 && bean.getSubjectType() == 13) {
                    systemModifyView.setVisibility(View.VISIBLE);
                    noCommitStuNumView.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The question is looked up again in progressList at click time, by group
                        // tag and position. It opens only if it still has unmarked students;
                        // otherwise the tap is ignored.
                        QKindBean questionBean = progressList.get((Integer) gridView.getTag()).getQList().get(position);
                        if (questionBean.getNoCorrectStudentCount() > 0) {
                            toModifyActivity(questionBean);
                        }
                    }
                });
            }
        }));
    }

    @OnClick({R.id.iv_navigation, R.id.bottom_start_modify_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.bottom_start_modify_btn:
                toModifyActivity(null);
                break;
        }
    }

    @Override
    public void toModifyActivity(final QKindBean bean) {
        // bean is null when the call comes from the bottom start button.
        startActivity(HWQuesLookActivity.getCallingIntent(context(),bean));
    }

    @Subscribe
    public void onMessageEventMain(BaseEvent event) {
        // Only events whose target equals this class's simple name and whose action is REMOVE
        // close the screen; all other events are ignored.
        if (event.getTarget().equals(getClass().getSimpleName())) {
            if (event.getAction() == BaseEvent.EventAction.REMOVE) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released first, then the Unbinder clears the bound views, then the
        // unpack cache directory is cleaned. unbinder is nulled because a second unbind would
        // throw.
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder = null;
        CleanCache.cleanUnPackCacheDir(this);
    }
}
