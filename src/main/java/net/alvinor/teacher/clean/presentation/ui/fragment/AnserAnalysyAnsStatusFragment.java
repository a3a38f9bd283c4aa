/*
 * Shows answer-status statistics for one question: average score, correct rate, four score bands
 * with counts, progress bars and grids of student names. onCreateView binds the views, builds four
 * adapters and grids, then asks AnswerStatusPresenter to load the status for the question id taken
 * from the arguments. The presenter's data is pushed into the views by reload. The header clicks
 * show or hide each grid, and tapping a student opens HWMyModifyActivity. onDestroy releases the
 * presenter and the view bindings.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWDetailAnswerStatusBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.presenter.AnswerStatusPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWMyModifyActivity;
import net.alvinor.teacher.clean.presentation.view.ReloadView;

@Deprecated
public class AnserAnalysyAnsStatusFragment extends BaseFragment implements ReloadView {

    /**
     * Each adapter feeds one grid, with the order reversed against the names: fourAdapter feeds
     * grid_view_1, and oneAdapter feeds grid_view_4.
     */
    DelegatesAdapter fourAdapter;
    DelegatesAdapter threeAdapter;
    DelegatesAdapter twoAdapter;
    DelegatesAdapter oneAdapter;
    @BindView(R.id.first_rate_txt)
    TextView first_rate_txt;

    @BindView(R.id.forth_rate_txt)
    TextView forth_rate_txt;
    @BindView(R.id.four_count)
    TextView four_count;
    private AnswerStatusPresenter presenter;
    private View rootView;
    private Unbinder unbinder;


    @BindView(R.id.grid_view_1)
    RecyclerView grid_view_1;
    @BindView(R.id.grid_view_2)
    RecyclerView grid_view_2;
    @BindView(R.id.grid_view_3)
    RecyclerView grid_view_3;
    @BindView(R.id.grid_view_4)
    RecyclerView grid_view_4;
    @BindView(R.id.ic_up_down_1)
    TextView ic_up_down_1;
    @BindView(R.id.ic_up_down_2)
    TextView ic_up_down_2;
    @BindView(R.id.ic_up_down_3)
    TextView ic_up_down_3;
    @BindView(R.id.ic_up_down_4)
    TextView ic_up_down_4;

    @BindView(R.id.iv_progress_bar_1)
    ProgressBar iv_progress_bar_1;
    @BindView(R.id.iv_progress_bar_2)
    ProgressBar iv_progress_bar_2;
    @BindView(R.id.iv_progress_bar_3)
    ProgressBar iv_progress_bar_3;
    @BindView(R.id.iv_progress_bar_4)
    ProgressBar iv_progress_bar_4;

    @BindView(R.id.one_count)
    TextView one_count;
    @BindView(R.id.overage_score)
    TextView overage_score;
    @BindView(R.id.right_rate)
    TextView right_rate;
    @BindView(R.id.second_rate_txt)
    TextView second_rate_txt;
    @BindView(R.id.third_rate_txt)
    TextView third_rate_txt;

    @BindView(R.id.three_count)
    TextView three_count;
    @BindView(R.id.two_count)
    TextView two_count;

    private QKindBean qKindBean;
    /**
     * The bean is stored under "qidBean", the same key onCreateView reads back. Any other
     * construction path leaves the arguments missing.
     */
    public static Fragment newInstance(QKindBean bean) {
        AnserAnalysyAnsStatusFragment fragment = new AnserAnalysyAnsStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("qidBean",bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anser_analysy_ans_status, container, false);
        // Views must be bound before initAdapters, because it uses the grid_view fields.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new AnswerStatusPresenter(this);
        initAdapters(getActivity().getLayoutInflater());
        qKindBean = (QKindBean) getArguments().getSerializable("qidBean");
        // The presenter and qKindBean are both set up before the load starts.
        presenter.loadAnswerStatus(qKindBean.getqId());
        Log.i("info",qKindBean.getqId()+"====");
        return rootView;
    }



    @Override
    public void reload() {
        if (presenter != null && presenter.getAnswerStatus() != null) {

            HWDetailAnswerStatusBean bean = presenter.getAnswerStatus();
            // A value of -1 shows a placeholder text. Other averages are cut to an int, so 87.6
            // shows as 87.
            overage_score.setText(bean.getAvgScore() == -1 ? "无" : (int)bean.getAvgScore() + "");
            right_rate.setText(bean.getCorrectRate()+"%");
            int getqCountFour = bean.getqCountFour();
            int getqCountThree = bean.getqCountThree();
            int getqCountTwo = bean.getqCountTwo();
            int getqCountOne = bean.getqCountOne();
            // The first row's count label shows the four count, and the fourth row shows the one
            // count. This matches the adapter-to-grid order.
            one_count.setText(getqCountFour == 0 ? "0人" : getqCountFour + "人");
            two_count.setText(getqCountThree == 0 ? "0人" : getqCountThree + "人");
            three_count.setText(getqCountTwo == 0 ? "0人" : getqCountTwo + "人");
            four_count.setText(getqCountOne == 0 ? "0人" : getqCountOne + "人");

            // Each band's student list goes to the adapter of the grid under that band's row.
            fourAdapter.set(bean.getFour());
            threeAdapter.set(bean.getThree());
            twoAdapter.set(bean.getTwo());
            oneAdapter.set(bean.getOne());
            // Each bar gets its share of the total, cut to an int. Counts 3, 5, 2, 0 give 30, 50,
            // 20 and 0, while 1, 1, 1, 0 give 33 each. When the sum is 0, the bars keep their
            // previous progress, which also avoids dividing by zero.
            int subSum = getqCountFour + getqCountThree + getqCountTwo + getqCountOne;
            if(subSum != 0) {
                iv_progress_bar_1.setProgress((int) ((float) getqCountFour / subSum * 100));
                iv_progress_bar_2.setProgress((int) ((float) getqCountThree / subSum * 100));
                iv_progress_bar_3.setProgress((int) ((float) getqCountTwo / subSum * 100));
                iv_progress_bar_4.setProgress((int) ((float) getqCountOne / subSum * 100));
            }
            // The band labels are built from fractions of the total score. With a total of 100,
            // the cut points are 60, 74, 75, 89, 90 and 100, each formatted by
            // StringUtil.getFormatInteger. With no positive total, the labels are left as they
            // are.
            if (bean.getTotalScore() > 0) {
                first_rate_txt.setText("不合格(<" + StringUtil.getFormatInteger(bean.getTotalScore() * 0.6) + "分)");
                second_rate_txt.setText("合格(" + StringUtil.getFormatInteger(bean.getTotalScore() * 0.6) + "分-" + StringUtil.getFormatInteger(bean.getTotalScore() * 0.74) + "分)");
                third_rate_txt.setText("良好(" + StringUtil.getFormatInteger(bean.getTotalScore() * 0.75) + "分-" + StringUtil.getFormatInteger(bean.getTotalScore() * 0.89) + "分)");
                forth_rate_txt.setText("优秀(" + StringUtil.getFormatInteger(bean.getTotalScore() * 0.9) + "分-" + StringUtil.getFormatInteger(bean.getTotalScore() * 1) + "分)");
            }
        }
    }


    /**
     * Each grid is first set up by ListViewControl with 5 columns. Its layout manager is then
     * replaced, so the non-scrolling 5-column manager is the one in effect.
     */
    private void initAdapters(LayoutInflater layoutInflater) {

        fourAdapter = new DelegatesAdapter<>(getActivity());
        threeAdapter = new DelegatesAdapter<>(getActivity());
        twoAdapter = new DelegatesAdapter<>(getActivity());
        oneAdapter = new DelegatesAdapter<>(getActivity());

        ListViewControl control = ListViewControl.initializeGridListView(getContext(),
                grid_view_1, ListViewControl.VERTICAL, 5);

        ListViewControl control1 = ListViewControl.initializeGridListView(getContext(),
                grid_view_2, ListViewControl.VERTICAL, 5);
        ListViewControl control2 = ListViewControl.initializeGridListView(getContext(),
                grid_view_3, ListViewControl.VERTICAL, 5);
        ListViewControl control3 = ListViewControl.initializeGridListView(getContext(),
                grid_view_4, ListViewControl.VERTICAL, 5);


        grid_view_1.setLayoutManager(new CustomLinearGidLayoutManager(getContext(), 5, false));
        grid_view_2.setLayoutManager(new CustomLinearGidLayoutManager(getContext(), 5, false));
        grid_view_3.setLayoutManager(new CustomLinearGidLayoutManager(getContext(), 5, false));
        grid_view_4.setLayoutManager(new CustomLinearGidLayoutManager(getContext(), 5, false));
        fourAdapter.addDelegate(new AllStudentDelegate(layoutInflater));
        threeAdapter.addDelegate(new AllStudentDelegate(layoutInflater));
        twoAdapter.addDelegate(new AllStudentDelegate(layoutInflater));
        oneAdapter.addDelegate(new AllStudentDelegate(layoutInflater));

        control.setAdapter(fourAdapter);
        control1.setAdapter(threeAdapter);
        control2.setAdapter(twoAdapter);
        control3.setAdapter(oneAdapter);

    }

    //屏蔽滑动的layoutManager
    public class CustomLinearGidLayoutManager extends GridLayoutManager {

        /**
         * This flag is the only switch. canScrollVertically returns false whenever it is false,
         * whatever the grid's size.
         */
        private boolean scrollEnabled;

        public CustomLinearGidLayoutManager(Context context, int spanCount, boolean scrollEnabled) {
            super(context, spanCount);
            this.scrollEnabled = scrollEnabled;
        }

        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }

        @Override
        public boolean canScrollVertically() {
            //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
            return scrollEnabled && super.canScrollVertically();
        }
    }

    /**
     * Each of the four headers toggles the grid and arrow icon directly beneath it.
     */
    @OnClick({R.id.open_or_close_gridlayout_1, R.id.open_or_close_gridlayout_2, R.id.open_or_close_gridlayout_3, R.id.open_or_close_gridlayout_4})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.open_or_close_gridlayout_1:
                toggleGrid(ic_up_down_1,grid_view_1);
                break;
            case R.id.open_or_close_gridlayout_2:
                toggleGrid(ic_up_down_2,grid_view_2);
                break;
            case R.id.open_or_close_gridlayout_3:
                toggleGrid(ic_up_down_3,grid_view_3);
                break;
            case R.id.open_or_close_gridlayout_4:
                toggleGrid(ic_up_down_4,grid_view_4);
                break;
        }
    }

    /**
     * The open state lives in the icon view's tag. A null tag counts as closed, so the first click
     * shows the grid and sets the up icon.
     */
    private void toggleGrid(TextView textView,RecyclerView gridView) {
        if (textView.getTag() != null && (Boolean) textView.getTag()) {
            textView.setTag(false);
            textView.setText(getString(R.string.ic_angle_down));
            gridView.setVisibility(View.GONE);
        } else {
            textView.setTag(true);
            textView.setText(getString(R.string.ic_angle_up));
            gridView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * One instance of this delegate is added per adapter. Since isForItem always returns true, it
     * handles every position as the only view type.
     */
    class AllStudentDelegate implements AdapterDelegate {

        LayoutInflater inflater;

        public AllStudentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            // The items object is cast to ArrayList, so each adapter must hold its list as an
            // ArrayList.
            return isForItem((ArrayList) items, position);
        }

        public boolean isForItem(@NonNull ArrayList items, int position) {
            return true;

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new AllStudentViewHolder(inflater.inflate(R.layout.m_text_view, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            // The cast assumes each item is a HomeworkStudentBean, as set from the bean's band
            // lists in reload.
            bindStudent((ArrayList<HomeworkStudentBean>) items, position, holder, payloads);
        }

        public void bindStudent(@NonNull ArrayList<HomeworkStudentBean> items, final int position,
                                @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            AllStudentViewHolder vh = (AllStudentViewHolder) holder;
            // The cell text is the student number, two spaces, then the name.
            vh.stu_name.setText(items.get(position).getStuno() + "  " + items.get(position).getName());
            vh.stu_name.setBackground(getResources().getDrawable(R.drawable.bg_m_text_view));
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole band list with the tapped index, so the next screen knows
                    // which student in which band was chosen.
                    startActivity(HWMyModifyActivity.getCallingIntent(getContext(), items,position,qKindBean,"666"));

                }
            });

        }

        @Override
        public void destroy() {
            // After this runs, onCreateViewHolder no longer has an inflater to use.
            inflater = null;
        }

        /**
         * stu_name is filled by the matching ViewBinding class when ButterKnife.bind runs in the
         * constructor.
         */
        class AllStudentViewHolder extends BaseViewHolder {
            @BindView(R.id.text_view_item)
            TextView stu_name;

            public AllStudentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
