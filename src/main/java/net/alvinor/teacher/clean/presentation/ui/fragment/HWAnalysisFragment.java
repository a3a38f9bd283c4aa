/*
 * Shows one homework's correction results for a class as a vertical list of question groups, each
 * with a grid of sub-question cells styled by correct rate. onCreateView binds the views, attaches
 * an outer adapter with one delegate, reads workId and classId from the arguments set by
 * newInstance, and starts the presenter's load. The HintView callback showHint fills the outer
 * adapter from the presenter's parent questions. Each group row owns a grid adapter and delegate
 * that it refills on every bind. Tapping a cell submits the parent questions to the presenter and
 * opens the detail activity with that cell's bean and index.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ParentQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.presenter.WorkAnalysisPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWAnserAnysisQueActivity;
import net.alvinor.teacher.clean.presentation.view.HintView;

/**
 * @描述: 作业分析
 */

public class HWAnalysisFragment extends BaseFragment implements HintView {

    /**
     * Read from the arguments in onCreateView, sent to the load, and later set as the title of the
     * presenter's correct-process case in showHint.
     */
    private String workId;
    private WorkAnalysisPresenter presenter;
    /**
     * Created for each view in onCreateView and set to null in onDestroyView.
     */
    private DelegatesAdapter adapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    /**
     * Read with workId and later passed on as the subtitle in showHint.
     */
    private String classId;
    @BindView(R.id.tv_title_line)
    TextView tvTitleLine;

    /**
     * Both ids go into the arguments bundle under the keys "workId" and "classId", and
     * onCreateView reads them back under those same keys.
     */
    public static Fragment newInstance(String workId, String classId) {
        HWAnalysisFragment fragment = new HWAnalysisFragment();
        Bundle bundle = new Bundle();
        bundle.putString("workId", workId);
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hwanalysis, container, false);
        unbinder = ButterKnife.bind(this, view);
        tvTitleLine.setText("各题批改结果");
        // The single delegate's isForQuestions always returns true, so every outer row uses the
        // question-group layout.
        adapter = new DelegatesAdapter(getActivity());
        adapter.addDelegate(new AnalysistDelegate(getActivity().getLayoutInflater()));
        ListViewControl.initializeListView(getActivity(), mRecyclerView, ListViewControl.VERTICAL)
                .setAdapter(adapter);
        // The adapter and both ids are ready before the load starts, so showHint finds what it
        // needs whenever it runs.
        presenter = new WorkAnalysisPresenter(this);
        workId = getArguments().getString("workId");
        classId = getArguments().getString("classId");
        presenter.loadWorkAnalysis(workId, classId);
        return view;
    }

    private void openQuestionDetail(QKindBean qKindBean, int position) {
        // The parent questions go to the presenter before the activity starts. The intent itself
        // carries only the tapped bean and its index, inside a nested bundle under the extra
        // "bundle".
        presenter.submitParentQuestions();
        Intent intent = HWAnserAnysisQueActivity.getCallingIntent(context());
        Bundle bundle = new Bundle();
        bundle.putSerializable("qkindBean", qKindBean);
        bundle.putInt("position", position);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public void showHint() {
        // Skips the update while the fragment is not added, is being removed, or is detached.
        if (isAdded() && !isRemoving() && !isDetached()) {
            // Setting the list replaces every outer row. workId then becomes the title and classId
            // the subtitle of the presenter's correct-process case.
            adapter.set(presenter.getParentQuestions());
            presenter.getCorrectProcessCase().setTitle(workId);
            presenter.getCorrectProcessCase().setSubtitle(classId);
        }
    }


    /**
     * Delegate for the outer list. It casts the adapter's items to List<ParentQuestionBean> and
     * makes one group row, with a header and a nested grid, for each entry.
     */
    class AnalysistDelegate implements AdapterDelegate {
        LayoutInflater inflater;

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            return isForQuestions((List<ParentQuestionBean>) items, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new AnalysistViewHolder(inflater.inflate(R.layout.subject_analyse_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindQuestion((List<ParentQuestionBean>) items, position, holder, payloads);
        }

        @Override
        public void destroy() {

        }

        public AnalysistDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        public boolean isForQuestions(@NonNull List<ParentQuestionBean> items, int position) {
            return true;
        }

        public void bindQuestion(@NonNull List<ParentQuestionBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            AnalysistViewHolder viewHolder = (AnalysistViewHolder) holder;
            // The same bean gives the header text and, through getQList, the cells of the nested
            // grid, whose page titles also use the bean's title.
            ParentQuestionBean bean = items.get(position);
            viewHolder.subject_title.setText(bean.getTitle());
            viewHolder.bindItem(items.get(position).getQList(), bean.getTitle());
        }

        /**
         * Delegate for one group's nested grid. Every AnalysistViewHolder creates its own
         * instance, and bindItem resets pagerTitle to the group title before the cells are
         * rebound.
         */
        class HorizonListDelegate implements AdapterDelegate{
            LayoutInflater inflater;
            String pagerTitle;

            public HorizonListDelegate(LayoutInflater inflater) {
                this.inflater = inflater;
            }

            public void setPagerTitle(String pagerTitle) {
                this.pagerTitle = pagerTitle;
            }

            public boolean isForKind(@NonNull List<QKindBean> items, int position) {
                return true;
            }

            @Override
            public boolean isForViewType(@NonNull Object items, int position) {
                return isForKind((List<QKindBean>) items, position);
            }

            @Override
            @NonNull
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new HorizonListViewViewHolder(inflater.inflate(R.layout.horizontal_list_item, parent, false));
            }

            public void bindKind(@NonNull List<QKindBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {

                QKindBean kindBean = items.get(position);
                HorizonListViewViewHolder kindHolder = (HorizonListViewViewHolder) holder;
                // Writes into the bean a page title made of the group title, a dash and orderBy;
                // "Unit 1" with orderBy 3 gives "Unit 1-3". A tap later sends this same bean to
                // the detail activity.
                kindBean.setPagerTitle(pagerTitle+"-"+kindBean.getOrderBy());
                // A rate of -1 shows the two-line no-score text; any other rate shows with a
                // percent sign, so 75 gives "75%".
                kindHolder.horizon_rate.setText(kindBean.getCorrectRate() == -1 ? "暂无\n成绩" : kindBean.getCorrectRate() + "%");
                int bgId;
                int color;
                // Three styles: exactly -1 is gray, any other value under 60 (other negatives
                // included) gets the origin style, and 60 or more is green. So 59 is origin and 60
                // is green.
                if (kindBean.getCorrectRate() == -1) {/*暂无*/
                    bgId = R.drawable.m_round_circle_gray;
                    color = getResources().getColor(R.color.fyt_b0b0b0);
                } else if (kindBean.getCorrectRate() < 60) {/*小于60*/
                    bgId = R.drawable.m_round_circle_origin;
                    color = getResources().getColor(R.color.m_color_origin);
                } else {/*大于等于60*/
                    bgId = R.drawable.m_round_circle_green;
                    color = getResources().getColor(R.color.analysis_green);
                }
                kindHolder.horizon_rate.setBackgroundResource(bgId);
                kindHolder.horizon_rate.setTextColor(color);
                // Numbers the caption from the adapter position plus one, so position 0 reads as
                // sub-question 1.
                kindHolder.sub_txt_title.setText("第" + (position + 1) + "小题");
                // The listener holds this bind's bean and position. A recycled cell gets a new
                // listener on rebind, which replaces the old one.
                kindHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openQuestionDetail(kindBean, position);
                    }
                });
            }

            @Override
            public void destroy() {

            }

            @Override
            public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
                bindKind((List<QKindBean>) items, position, holder, payloads);

            }
        }

        /**
         * Each group row builds its grid, grid adapter and delegate once, when the holder is
         * created; later binds only swap in new data.
         */
        class AnalysistViewHolder extends BaseViewHolder {

            @BindView(R.id.subjet_item_title)
            TextView subject_title;
            @BindView(R.id.mGridLayout)
            RecyclerView mGridLayout;


            DelegatesAdapter gridAdapter;
            private final HorizonListDelegate horizonDelegate;

            public AnalysistViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // For the column count below, a 1080-pixel screen and a dp_120 of 360 pixels give
                // 3 columns, and the int cast drops any fraction.
                int screenWidth = DisplayUtil.getScreenWidth(getActivity());
                // number of grid columns that fit the screen width
                int spanCount = (int) (screenWidth / getResources().getDimension(R.dimen.dp_120));

                ListViewControl listViewControl = ListViewControl.initializeGridListView(getActivity(), mGridLayout,
                        ListViewControl.VERTICAL, spanCount);
                // With nested scrolling off, drags on the grid scroll the outer list instead of
                // the grid.
                mGridLayout.setNestedScrollingEnabled(false);
                gridAdapter = new DelegatesAdapter(getActivity());
                horizonDelegate = new HorizonListDelegate(getActivity().getLayoutInflater());
                gridAdapter.addDelegate(horizonDelegate);
                listViewControl.setAdapter(gridAdapter);

            }


            /**
             * pagerTitle is updated before the list is replaced, so cells bound for the new data
             * build their page titles from this group's title.
             */
            public void bindItem(List<QKindBean> qKindBeans, String title) {
                horizonDelegate.setPagerTitle(title);
                gridAdapter.set(qKindBeans);

            }

        }
    }

    /**
     * Holder for one grid cell, whose rate and caption views ButterKnife binds in the constructor.
     */
    class HorizonListViewViewHolder extends BaseViewHolder {

        @BindView(R.id.horizon_rate)
        TextView horizon_rate;
        @BindView(R.id.sub_txt_title)
        TextView sub_txt_title;

        public HorizonListViewViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        // The presenter is destroyed and dropped before the views are unbound. The unbinder is
        // then nulled, since a second unbind on the same binding throws.
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder = null;
    }
}
