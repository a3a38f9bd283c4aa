/*
 * Shows the questions of one homework and class that still need commentary, as a two-level list.
 * Each parent row has a title and its own nested RecyclerView of child question rows. A
 * pull-to-refresh asks ParentQuestionPresenter to load using the workId and classId arguments.
 * That refresh also starts on creation and whenever onUpdateEvent gets the update constant.
 * showKindList then takes the presenter's parent list into the outer adapter, or shows the empty
 * view. Tapping a child row hands its bean to the presenter, and showKind opens
 * HWAnserAnysisQueActivity. The no-comment action removes the question from the presenter's shared
 * list and drops any parent that becomes empty.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.SwipeMenuLayout;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ParentQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ParentQuestionPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWAnserAnysisQueActivity;
import net.alvinor.teacher.clean.presentation.view.KindView;

import org.greenrobot.eventbus.Subscribe;

public class HWNeedCommentFragment extends BaseFragment implements KindView {
    /**
     * Package-private, unlike the other fields, and looked up by id in onCreateView rather than
     * bound.
     */
    RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ParentQuestionPresenter presenter;
    private DelegatesAdapter adapter;
    private View emptyView;
    private Button goButton;

    /**
     * Both ids go into the arguments, and onRefresh reads them back under the same keys on every
     * load.
     */
    public static Fragment newInstance(String workId, String classId) {
        HWNeedCommentFragment fragment = new HWNeedCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("workId", workId);
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hwneed_comment, container, false);
        //初始化Views
        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.v_refresh);
        emptyView = view.findViewById(R.id.ll_empty);
        goButton = (Button) view.findViewById(R.id.btn_go);

        // presenter is assigned just below, before autoRefresh at the end of this method fires the
        // first onRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadWork(getArguments().getString("workId"), getArguments().getString("classId"));
            }
        });
        //初始化对象
        presenter = new ParentQuestionPresenter(this);
        // The outer adapter holds ParentQuestionBean items, and its only delegate accepts every
        // position, so each row uses the parent layout.
        adapter = new DelegatesAdapter(getActivity());
        adapter.addDelegate(new NeedCommentDelegate(getActivity().getLayoutInflater()));
        ListViewControl.initializeListView(getActivity(), recyclerView, ListViewControl.VERTICAL).setAdapter(adapter);

        // The button does not reload this list. It posts an event tagged "DetailHWFragment" with
        // value 1 for whichever subscriber handles that tag.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知DetailHWFragment更新
                EventBusControl.post(new BaseEvent<>("DetailHWFragment", BaseEvent.EventAction.UPADTE, 1));
            }
        });
        // Load-more is off, so every reload goes through onRefresh.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.autoRefresh();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoading() {
        // The loading indicator is the refresh header itself. autoRefresh also fires the
        // OnRefreshListener, so calling showLoading starts a load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null adapter is how showKindList detects that the view is gone and returns early.
        adapter = null;
    }

    @Override
    public void showKindList() {
        // Results can arrive after the fragment has left the screen or its view is destroyed, and
        // any of these states skips the update.
        if (!isAdded() || isRemoving() || isDetached() || adapter == null) {
            return;
        }
        // On a non-empty list the adapter gets the new items. Otherwise the adapter keeps whatever
        // it showed before and only the empty view becomes visible.
        if (CollectionUtils.isNotEmpty(presenter.getParentQuestions())) {
            adapter.set(presenter.getParentQuestions());
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onUpdateEvent(String event) {
        // Only the Constant.UPDATE string triggers a reload, and any other String event is
        // ignored.
        if (event.equals(Constant.UPDATE)) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 点题去讲评，跳转到讲评页面
     */
    @Override
    public void showKind(QKindBean qKindBean) {
        // The bean goes in a nested Bundle stored under "bundle", with the flag 2 under
        // "needCommont", so the receiving activity must read these same keys.
        Intent intent = HWAnserAnysisQueActivity.getCallingIntent(context());
        Bundle bundle = new Bundle();
        bundle.putSerializable("qkindBean", qKindBean);
        bundle.putInt("needCommont", 2);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Delegate for parent rows: it shows a parent's title and passes that parent's question list
     * to the row's own child adapter.
     */
    class NeedCommentDelegate implements AdapterDelegate<List<ParentQuestionBean>> {
        LayoutInflater inflater;

        public NeedCommentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }


        @Override
        public boolean isForViewType(@NonNull List<ParentQuestionBean> items, int position) {
            return checkViewType(items, position);
        }

        /**
         * Always true, so this delegate claims every item in the outer list.
         */
        public boolean checkViewType(@NonNull List<ParentQuestionBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new NeedCommentViewHolder(inflater.inflate(R.layout.item_hwneed_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<ParentQuestionBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindParentItem(items, position, holder, payloads);
        }

        public void bindParentItem(@NonNull List<ParentQuestionBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            NeedCommentViewHolder viewHolder = (NeedCommentViewHolder) holder;
            // Concatenating with "" turns whatever getTitle returns into a String for setText.
            viewHolder.list_view_text_view.setText("" + items.get(position).getTitle());

            // Recycled holders keep their child adapter, and each bind hands it the current
            // parent's question list.
            viewHolder.childAdapter.set(items.get(position).getQList());
            // This keeps the child delegate's parentPosition equal to the row now shown, so a
            // later no-comment click edits the right parent.
            viewHolder.setPosition(position);
        }

        @Override
        public void destroy() {

        }

        /**
         * Each parent holder creates one child adapter and one child delegate, and reuses them
         * across rebinds.
         */
        class NeedCommentViewHolder extends BaseViewHolder {
            @BindView(R.id.list_view_text_view)
            TextView list_view_text_view;
            @BindView(R.id.childViewGroup)
            RecyclerView childViewGroup;
            DelegatesAdapter childAdapter;
            childDelegate subDelegate;
            private int position;

            public NeedCommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Turning off nested scrolling lets the inner list scroll together with the outer
                // list.
                childViewGroup.setNestedScrollingEnabled(false);
                childAdapter = new DelegatesAdapter(getActivity());
                // position is still 0 at this point because nothing has assigned it yet.
                // setPosition sets the real parentPosition at bind time.
                subDelegate = new childDelegate(childAdapter, position);
                childAdapter.addDelegate(subDelegate);
                ListViewControl.initializeListView(getActivity(), childViewGroup, ListViewControl.VERTICAL).setAdapter(childAdapter);
            }

            public void setPosition(int position) {
                this.position = position;
                // 子列表的删除要作用于当前绑定的父项
                subDelegate.parentPosition = position;
            }
        }
    }

    /**
     * Delegate for child rows: it shows one question's number, correct rate, excellent count and
     * pending-comment count, and wires the row's two click actions.
     */
    class childDelegate implements AdapterDelegate<List<QKindBean>> {
        /**
         * Holds the adapter passed in by the parent holder, which is that holder's child adapter,
         * and notifies it after a removal.
         */
        DelegatesAdapter parentAdapter;
        /**
         * Index into presenter.getParentQuestions() of the parent that owns this child list.
         */
        int parentPosition;

        public childDelegate(DelegatesAdapter parentAdapter, int parentPosition) {
            this.parentAdapter = parentAdapter;
            this.parentPosition = parentPosition;
        }

        @Override
        public boolean isForViewType(@NonNull List<QKindBean> items, int position) {
            return checkViewType(items, position);
        }

        public boolean checkViewType(@NonNull List<QKindBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new NeedCommentChildViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.need_commont_sub_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<QKindBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindSubItem(items, position, holder, payloads);
        }

        public void bindSubItem(@NonNull final List<QKindBean> items, final int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            final NeedCommentChildViewHolder childViewHolder = (NeedCommentChildViewHolder) holder;
            final QKindBean qKindBean = items.get(position);
            childViewHolder.sub_title.setText("第" + qKindBean.getOrderBy() + "题");
            // Example: a correct rate of 80 with excellentCount 3 gives "正确率80% | 3位被评为优秀". With a
            // count of 0, only "正确率80%" is shown.
            if (qKindBean.getExcellentCount() > 0) {
                childViewHolder.text_right_rate.setText("正确率" + qKindBean.getCorrectRate() + "% | " + qKindBean.getExcellentCount() + "位被评为优秀");
            } else {
                childViewHolder.text_right_rate.setText("正确率" + qKindBean.getCorrectRate() + "%");
            }
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // comments are pending.
            if (qKindBean.getToCommentCount() > 0) {
                childViewHolder.sub_item_left_bg.setText(qKindBean.getToCommentCount() + "位\n需讲评");
                childViewHolder.sub_item_left_bg.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.sub_item_left_bg.setVisibility(View.INVISIBLE);
            }
            childViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击item的事件
                    presenter.saveQuestions();
                    // The presenter saves the questions before it is asked to show this bean's
                    // detail.
                    presenter.showKindDetail(qKindBean);
                }
            });
            childViewHolder.tvNoEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击无需评讲的事件
                    presenter.sendNoComment(qKindBean.getqId());
                    ((SwipeMenuLayout) childViewHolder.itemView).quickClose();
                    // position and items are the values captured at bind time, so the removal uses
                    // the index the row had when it was last bound.
                    items.remove(position);

                    // The parent is found through parentPosition, which the last setPosition call
                    // set.
                    ParentQuestionBean parentBean = presenter.getParentQuestions().get(parentPosition);
                    if (parentBean != null) {
                        List<QKindBean> datas = parentBean.getQList();
                        if (CollectionUtils.isNotEmpty(datas)) {
                            // The same index is also removed from the question list that the
                            // presenter's parent bean holds.
                            datas.remove(position);
                            // Example: if a parent has one question left and it is removed here,
                            // its list becomes empty and the parent is removed from the
                            // presenter's list.
                            if (CollectionUtils.isEmpty(presenter.getParentQuestions().get(parentPosition).getQList())) {
                                presenter.getParentQuestions().remove(parentPosition);
                            }
                            // Both the child adapter and the outer adapter are redrawn, so the
                            // removed row and any emptied parent disappear.
                            parentAdapter.notifyDataSetChanged();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        @Override
        public void destroy() {

        }

        class NeedCommentChildViewHolder extends BaseViewHolder {
            @BindView(R.id.sub_title)
            TextView sub_title;
            @BindView(R.id.text_right_rate)
            TextView text_right_rate;
            @BindView(R.id.sub_item_left_bg)
            TextView sub_item_left_bg;
            @BindView(R.id.rl_item)
            View rl_item;
            @BindView(R.id.tvNoEvaluation)
            TextView tvNoEvaluation;
            @BindView(R.id.hwneed_swipemenu)
            SwipeMenuLayout hwneed_swipemenu;

            public NeedCommentChildViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Swipe gestures are turned off for this row's menu, and the no-comment handler
                // still calls quickClose on the row.
                hwneed_swipemenu.setSwipeEnable(false);
            }


        }
    }
}
