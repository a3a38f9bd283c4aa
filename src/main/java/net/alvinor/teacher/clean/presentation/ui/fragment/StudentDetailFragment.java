/*
 * Shows a student detail page as a two-row list. The top row shows a progress or backward ranking,
 * and the second row shows one of two student lists. Both rows read one RankingBean from
 * RankingPresenter. Each row has a two-tab switch that refills the same container with rows
 * inflated from scratch, or shows a no-data panel when the chosen list is null or empty. An event
 * aimed at "HWClassReportActivity" asks the presenter to reload the ranking.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.widget.drview.SwitchTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.RankingBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.RankingPresenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 学生详情
 */
public class StudentDetailFragment extends BaseFragment implements BaseView {

    /**
     * Null until onActivityCreated. The holders call getRanking on it while binding, so rows must
     * not bind before it exists.
     */
    private RankingPresenter presenter;

    @BindView(R.id.sd_recyclerview)
    RecyclerView sd_recyclerview;
    SdAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_studentdetail, container, false);
        // Fills sd_recyclerview from the inflated layout; the list is set up later in
        // loadRecyclerView, not here.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new RankingPresenter(this, this);
    }

    @Subscribe
    public void onBaseEvent(BaseEvent baseEvent) {
        // Events that arrive before onActivityCreated find presenter null and are dropped, so no
        // reload is requested then.
        if (baseEvent.getTarget().equals("HWClassReportActivity") && presenter != null) {
            presenter.loadRanking();
        }
    }


    /**
     * Each call builds a fresh adapter, so both rows bind again from whatever getRanking returns
     * at that moment. The holders read fields of that result without a null check, so a ranking
     * must be available before this runs.
     */
    public void loadRecyclerView() {
        adapter = new SdAdapter();
        sd_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        sd_recyclerview.setAdapter(adapter);
    }

    class SdAdapter extends BaseAdapter {
        private int jinbuViewType = 1;
        private int gankuanViewType = 2;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than 1 gets a GankuanHolder, so the second row depends only on
            // not being type 1.
            if (jinbuViewType == viewType) {//0号位显示进步排行榜
                return new JinBuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studnet_jinbu, parent, false));
            } else {//1号位显示感亏排行榜
                return new GankuanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studnet_list, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Chooses the fill method by the holder's class, not by position, so it stays
            // consistent with the choice made in onCreateViewHolder.
            if (holder instanceof JinBuHolder) {//0号位显示进步排行榜
                ((JinBuHolder) holder).bindProgress();
            } else {
                ((GankuanHolder) holder).bindStudents();//1号位显示感亏排行榜
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is forced to type 1. Position 1 uses the base class's value, and any
            // value other than 1 becomes a GankuanHolder.
            if (position == 0) {
                return jinbuViewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            // There are always two rows, whatever the data holds. An empty ranking shows up inside
            // each row through its no-data panel, not as a shorter list.
            return 2;
        }

        /**
         * 0号位：进步排行榜
         */
        class JinBuHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.sd_switchtextview)
            SwitchTextView sd_switchtextview;
            @BindView(R.id.jinbu_linear)
            LinearLayout jinbu_linear;
            @BindView(R.id.jinbu_notdata_linear)
            LinearLayout jinbu_notdata_linear;
            @BindView(R.id.jinbu_title)
            LinearLayout jinbu_title;

            public JinBuHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindProgress() {
                // The ranking read here is kept by both tab callbacks. A later reload therefore
                // reaches the tabs only after the row is bound again with a new snapshot.
                final RankingBean ranking = presenter.getRanking();
                fillProgressList(ranking.progressList, true);

                // Tab one shows progressList with upward styling, and tab two shows backwardList
                // with isInc false, which swaps in warning and downward icons.
                sd_switchtextview.setClickCallBack(new SwitchTextView.ClickCallBack() {

                    @Override
                    public void tv1Click(View v) {//进步排行榜
                        List<RankingBean.ProgressListBean> progressList = ranking.progressList;
                        fillProgressList(progressList, true);
                    }

                    @Override
                    public void tv2Click(View v) {//降步排行榜
                        List<RankingBean.ProgressListBean> backwardList = ranking.backwardList;
                        fillProgressList(backwardList, false);
                    }

                });
            }

            private void fillProgressList(List<RankingBean.ProgressListBean> progressList, boolean isInc) {
                // A null or empty list shows only the no-data panel and returns before touching
                // the old rows. The hidden container still holds them until the next non-empty
                // fill.
                if (progressList == null || progressList.size() == 0) {
                    jinbu_notdata_linear.setVisibility(View.VISIBLE);
                    jinbu_linear.setVisibility(View.GONE);
                    jinbu_title.setVisibility(View.GONE);
                    return;
                } else {
                    jinbu_notdata_linear.setVisibility(View.GONE);
                    jinbu_linear.setVisibility(View.VISIBLE);
                    jinbu_title.setVisibility(View.VISIBLE);
                }

                // Old rows are removed first, so switching tabs replaces the list instead of
                // adding the new rows under the old ones.
                jinbu_linear.removeAllViews();
                for (int i = 0; i < progressList.size(); i++) {
                    RankingBean.ProgressListBean bean = progressList.get(i);
                    View view = View.inflate(getContext(), R.layout.item_jinbu_detail, null);
                    jinbu_linear.addView(view);

                    TextView orderBy = (TextView) view.findViewById(R.id.item_jinbu_orderby_tv);
                    ImageView iv_pp = (ImageView) view.findViewById(R.id.item_jinbu_orderby_iv);
                    TextView name = (TextView) view.findViewById(R.id.item_jinbu_name_tv);
                    TextView cr = (TextView) view.findViewById(R.id.item_jinbu_cr_tv);

                    // For the first three entries the rank number is blanked and an icon is shown
                    // instead. With isInc true these are the gold, silver and bronze icons; with
                    // false all three use zhuyi_icon.
                    if (i == 0) {
                        orderBy.setText("");
                        if (isInc) {
                            iv_pp.setImageResource(R.mipmap.jinpai_icon);
                        } else {
                            iv_pp.setImageResource(R.mipmap.zhuyi_icon);
                        }
                    } else if (i == 1) {
                        if (isInc) {
                            iv_pp.setImageResource(R.mipmap.yinpai_icon);
                        } else {
                            iv_pp.setImageResource(R.mipmap.zhuyi_icon);
                        }
                        orderBy.setText("");
                    } else if (i == 2) {
                        if (isInc) {
                            iv_pp.setImageResource(R.mipmap.tongpai_icon);
                        } else {
                            iv_pp.setImageResource(R.mipmap.zhuyi_icon);
                        }
                        orderBy.setText("");
                    } else {
                        // From the fourth entry (i = 3) on, resource 0 clears the image and the
                        // rank text comes from bean.orderBy.
                        iv_pp.setImageResource(0);
                        orderBy.setText(bean.orderBy);
                    }
                    // For example, stuno "07" and name "Li" give "07  Li", with two spaces between
                    // them.
                    name.setText(bean.stuno + "  " + bean.name);

                    cr.setText(bean.improve);
                    Drawable drawable1;
                    if (isInc) {
                        drawable1 = getResources().getDrawable(R.mipmap.shangsheng_icon);
                    } else {
                        drawable1 = getResources().getDrawable(R.mipmap.xiajiang_icon);
                    }

                    // setCompoundDrawables draws using the drawable's own bounds, so without this
                    // call the arrow would have zero size and not appear.
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
                            drawable1.getMinimumHeight());
                    cr.setCompoundDrawables(drawable1, null, null, null);
                }
            }
        }

        /**
         * 1号位：感亏榜单
         */
        class GankuanHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.sd_switchtextview)
            SwitchTextView sd_switchtextview;
            @BindView(R.id.jinbu_linear)
            LinearLayout jinbu_linear;
            @BindView(R.id.jinbu_notdata_linear)
            LinearLayout jinbu_notdata_linear;
            @BindView(R.id.jinbu_title)
            LinearLayout jinbu_title;

            public GankuanHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindStudents() {
                final RankingBean ranking = presenter.getRanking();
                // The row opens on studentList1. Tab two switches to studentList2, and both use
                // the same filling routine.
                fillStudentList(ranking.studentList1, true);

                sd_switchtextview.setClickCallBack(new SwitchTextView.ClickCallBack() {

                    @Override
                    public void tv1Click(View v) {
                        List<RankingBean.StudentList1Bean> studentList1 = ranking.studentList1;
                        fillStudentList(studentList1, true);
                    }

                    @Override
                    public void tv2Click(View v) {
                        List<RankingBean.StudentList1Bean> studentList2 = ranking.studentList2;
                        fillStudentList(studentList2, false);
                    }

                });
            }

            /**
             * @param studentLists 榜单内容
             */
            private void fillStudentList(List<RankingBean.StudentList1Bean> studentLists, boolean isCorrectRate) {
                // Same empty handling as the progress row: the no-data panel is shown and the
                // title and list are hidden.
                if (studentLists == null || studentLists.size() == 0) {
                    jinbu_notdata_linear.setVisibility(View.VISIBLE);
                    jinbu_linear.setVisibility(View.GONE);
                    jinbu_title.setVisibility(View.GONE);
                    return;
                } else {
                    jinbu_notdata_linear.setVisibility(View.GONE);
                    jinbu_linear.setVisibility(View.VISIBLE);
                    jinbu_title.setVisibility(View.VISIBLE);
                }

                // Clearing first keeps a tab switch from stacking the second list under the first.
                jinbu_linear.removeAllViews();
                for (int i = 0; i < studentLists.size(); i++) {
                    RankingBean.StudentList1Bean bean = studentLists.get(i);
                    // Each entry inflates a new row with no parent and then adds it, so every row
                    // starts from the layout's default visibility.
                    View view = View.inflate(getContext(), R.layout.item_student_list_detail, null);
                    jinbu_linear.addView(view);

                    TextView item_sd_stuno = (TextView) view.findViewById(R.id.item_sd_stuno);
                    TextView item_sd_name = (TextView) view.findViewById(R.id.item_sd_name);
                    TextView item_sd_tingxue = (TextView) view.findViewById(R.id.item_sd_tingxue);
                    TextView item_sd_cr = (TextView) view.findViewById(R.id.item_sd_cr);
                    TextView item_sd_nsc = (TextView) view.findViewById(R.id.item_sd_nsc);

                    item_sd_stuno.setText(bean.stuno);
                    item_sd_name.setText(bean.name);
                    item_sd_cr.setText(bean.correctRate);
                    item_sd_nsc.setText(bean.notSubmitCount);

                    // Status 1 hides the tag, and 2 and 3 show the suspended or withdrawn label.
                    // Any other value leaves the tag as item_student_list_detail lays it out.
                    if (bean.status == 1) {
                        item_sd_tingxue.setVisibility(View.GONE);
                    } else if (bean.status == 2) {//停学
                        item_sd_tingxue.setVisibility(View.VISIBLE);
                        item_sd_tingxue.setText("停学");
                    } else if (bean.status == 3) {//退学
                        item_sd_tingxue.setVisibility(View.VISIBLE);
                        item_sd_tingxue.setText("退学");
                    }
                }
            }
        }
    }
}
