/*
 * Shows a teacher's homework for one class term as a list of rows, one per month, each with a date
 * header and a stack of work item views. onCreate binds the views, creates the
 * ClassReportPresenter and sets up a RecyclerView whose single delegate draws each ClassListBean.
 * It also builds a popup that lists the term segments. A pull-to-refresh, or picking a term in the
 * popup, runs onRefresh, which stores the chosen term and asks the presenter to load it. The
 * UpdateView callback update then puts the presenter's class list into the adapter, or shows the
 * empty view. firstVisibleIndex and selectedTermIndex are shared by the scroll listener, the popup
 * and these callbacks.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;
import net.alvinor.teacher.clean.presentation.presenter.ClassReportPresenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.CLListContentHolder;
import net.alvinor.teacher.clean.presentation.ui.adapter.PopMenuViewDelegate;
import net.alvinor.teacher.clean.presentation.view.UpdateView;

public class HomeWorkListActivity extends BaseActivity implements OnRefreshListener,UpdateView{
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.bar_layout)
    View barLayout;
    @BindView(R.id.v_mask)
    View vMask;
    @BindView(R.id.view_float_title)
    View viewFloatTitle;
    @BindView(R.id.fyt_arrow)
    FYTIconTextView fytArrow;
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;
    @BindView(R.id.iv_empty)
    FrameLayout iv_empty;
    private ListViewControl listViewControl;
    private DelegatesAdapter listAdapter;
    private ClassReportPresenter presenter;
    private PopupWindow popupWindow;
    private RecyclerView popupRecyclerView;
    private DelegatesAdapter popMenuAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the position of the first visible row as last seen by the scroll listener. update uses
     * it to choose which month the floating title shows. It starts at 0, and the layout manager
     * reports -1 when nothing is laid out.
     */
    private int firstVisibleIndex = 0;
    /**
     * Holds the index into the presenter's term segments. The popup sets it and onRefresh reads
     * it, so changing it and then calling autoRefresh reloads that term.
     */
    private int selectedTermIndex = 0;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HomeWorkListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_list);
        ButterKnife.bind(this);
        // The presenter must exist before initPopupMenu, which reads the segments and current
        // index from presenter.getClassReportCase().
        presenter = new ClassReportPresenter(this);
        listAdapter = new DelegatesAdapter(this);
        listAdapter.addDelegate(new CLListContentDelegate(getLayoutInflater()));
        listViewControl = ListViewControl.initializeListView(this, listview, ListViewControl.VERTICAL);
        listViewControl.setAdapter(listAdapter);
        // The cast needs the vertical ListViewControl to have installed a LinearLayoutManager on
        // the list.
        linearLayoutManager = (LinearLayoutManager) listViewControl.getLayoutManager();
        initPopupMenu();
        // Load-more is turned off, so the refresh is the only way data gets loaded; autoRefresh
        // starts the first load when the screen opens.
        vRefresh.setEnableLoadmore(false);
        vRefresh.autoRefresh();
        vRefresh.setOnRefreshListener(this);
        listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {//当ListView滑动的时候回调
                int titleHeight = ((int) getResources().getDimension(R.dimen.dp_60));
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The header is only updated when the first visible position changes, so it is not
                // rebuilt on every scrolled pixel.
                if (firstVisibleIndex != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisibleIndex = layoutManager.findFirstVisibleItemPosition();
                    View nextView = layoutManager.findViewByPosition(firstVisibleIndex + 1);
                    if (nextView != null) {
                        TextView tvTitleLine = (TextView) viewFloatTitle.findViewById(R.id.tv_title_line);
                        // Guards against -1, when no row is laid out, and against a stale position
                        // past the end. With three months, index 2 is read and index 3 is skipped.
                        if (firstVisibleIndex != -1 && firstVisibleIndex < presenter.getClassList().size()) {
                            ClassListBean bean = presenter.getClassList().get(firstVisibleIndex);
                            tvTitleLine.setText("" + new BaseDate(bean.getMonthDate().longValue()).toMMDate());
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Builds the term picker popup: a white RecyclerView whose PopMenuViewDelegate lists the
     * presenter's term segments. Selecting an item stores its index, closes the popup and calls
     * autoRefresh, and the resulting onRefresh then loads that term.
     */
    private void initPopupMenu() {
        popupRecyclerView = new RecyclerView(this);
        popupRecyclerView.setBackgroundColor(0xFFFFFFFF);
        popMenuAdapter = new DelegatesAdapter(this);
        PopMenuViewDelegate popMenuViewDelegate = new PopMenuViewDelegate(this, getLayoutInflater(), popMenuAdapter);


        popMenuViewDelegate.setOnPopItemSelectedListener(new PopMenuViewDelegate.OnPopItemSelectedListener() {
            @Override
            public void onPopItemSelected(int currIndex) {
                selectedTermIndex = currIndex;
                popupWindow.dismiss();
                vRefresh.autoRefresh();
            }
        });
        popMenuAdapter.addDelegate(popMenuViewDelegate);
        ListViewControl listViewControl = ListViewControl.initializeListView(this, popupRecyclerView, ListViewControl.VERTICAL);
        listViewControl.setAdapter(popMenuAdapter);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(popupRecyclerView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside touchability lets a tap outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Resets the mask and the arrow icon however the popup closes, whether by an outside tap,
        // a selection or the toggle in onViewClicked.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vMask.setVisibility(View.GONE);
                fytArrow.setText(R.string.ic_angle_down);
            }
        });
        popMenuAdapter.set(presenter.getClassReportCase().getSegments());
        //选中当前班级
        popMenuViewDelegate.getCheckedPositions().put(presenter.getClassReportCase().getIndex(), true);
    }

    @Override
    public void showLoading() {
        vRefresh.autoRefresh();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh animation after a 500 ms delay rather than immediately.
        vRefresh.finishRefresh(500);
    }


    /**
     * The menu text and the arrow both toggle the term popup. While it is open it hangs below
     * barLayout, the mask is visible and the arrow points up.
     */
    @OnClick({R.id.iv_navigation, R.id.tv_menu, R.id.fyt_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                onBackPressed();
                break;
            case R.id.tv_menu:
            case R.id.fyt_arrow:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    vMask.setVisibility(View.GONE);
                    fytArrow.setText(R.string.ic_angle_down);
                } else {
                    popupWindow.showAsDropDown(barLayout);
                    vMask.setVisibility(View.VISIBLE);
                    fytArrow.setText(R.string.ic_angle_up);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent to the screen that started this one, then
        // finishes.
        setResult(RESULT_OK, new Intent());
        this.finish();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Hides the empty placeholder while loading; update shows it again if the loaded list is
        // empty.
        iv_empty.setVisibility(View.GONE);
        ClassTermSegmentBean bean = selectTermAt(selectedTermIndex);
        // The start and end times are turned into strings by concatenation before they are passed
        // to the presenter.
        presenter.loadClassReport(bean.getClassId(), bean.getStartTime() + "", bean.getEndTime() + "");
    }

    @NonNull
    private ClassTermSegmentBean selectTermAt(int selectedTermIndex) {
        presenter.getClassReportCase().setIndex(selectedTermIndex);
        ClassTermSegmentBean bean = presenter.getClassReportCase().getSegments().get(selectedTermIndex);
        tvMenu.setText(bean.getGrade() < 0 ? bean.getGradeName() : (StringUtil.getLearningLevel(bean.getGrade()) + StringUtil.getSemester(bean.getClassTerm())));
        return bean;
    }

    /**
     * Builds a standalone view for one work entry through CLListContentHolder, labelled with the
     * case name. bindWorkItems adds these views into a month row.
     */
    private View createWorkItemView(ClassListBean.WorkListBean bean) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.item_cl_list_content, null);
        CLListContentHolder holder = new CLListContentHolder(this, contentView, true);
        holder.bindWork(bean, presenter.getClassReportCase().getName());
        return holder.itemView;
    }

    @Override
    public void update() {
        if (CollectionUtils.isNotEmpty(presenter.getClassList())) {
            TextView tvTitleLine = (TextView) viewFloatTitle.findViewById(R.id.tv_title_line);
            ClassListBean bean;
            if (firstVisibleIndex != -1) {
                if (firstVisibleIndex >= presenter.getClassList().size()) {
                    bean = presenter.getClassList().get(presenter.getClassList().size() - 1);
                } else {
                    bean = presenter.getClassList().get(firstVisibleIndex);
                }
            } else {
                bean = presenter.getClassList().get(0);
            }
            tvTitleLine.setText("" + new BaseDate(bean.getMonthDate().longValue()).toMMDate());
            viewFloatTitle.setVisibility(View.GONE);
            listAdapter.set(presenter.getClassList());
            iv_empty.setVisibility(View.GONE);
        } else {
            listAdapter.getItems().clear();
            listAdapter.notifyDataSetChanged();
            viewFloatTitle.setVisibility(View.GONE);
            iv_empty.setVisibility(View.VISIBLE);
        }
        vRefresh.finishRefresh();
    }

    /**
     * Is the only delegate on the list adapter and accepts every item, so every row is drawn as a
     * month header with its work items below.
     */
    class CLListContentDelegate implements AdapterDelegate {
        LayoutInflater inflater;

        public CLListContentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            //noinspection unchecked
            return acceptsItem((List) items, position);
        }

        public boolean acceptsItem(@NonNull List items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new CLListTitleHolder(inflater.inflate(R.layout.item_homework_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            //noinspection unchecked
            bindItem((List<ClassListBean>) items, position, holder, payloads);
        }

        public void bindItem(@NonNull List<ClassListBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            ClassListBean bean = items.get(position);
            CLListTitleHolder titleHolder = (CLListTitleHolder) holder;
            // Formats the month timestamp as the row's date label.
            BaseDate baseDate = new BaseDate(bean.getMonthDate());
            titleHolder.tvTitleLine.setText(baseDate.toMMDate() + "");
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleHolder.llContent.getLayoutParams();
            // Sets the container height to the number of work entries times dp_100. For example,
            // three entries give three times that dimension in pixels, which assumes each work
            // item view is that tall.
            params.height = (int) (bean.getWorkList().size() * (getResources().getDimension(R.dimen.dp_100)));
            titleHolder.llContent.setLayoutParams(params);
            // Recycled holders still hold the previous row's work views, so they are removed
            // before new ones are added; otherwise items would pile up across rows.
            titleHolder.llContent.removeAllViews();
            titleHolder.bindWorkItems(bean);

        }

        @Override
        public void destroy() {
            inflater = null;
        }

        class CLListTitleHolder extends BaseViewHolder {

            @BindView(R.id.tv_title_line)
            TextView tvTitleLine;
            @BindView(R.id.ll_content)
            LinearLayout llContent;

            public CLListTitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            /**
             * Adds one work view per entry in list order; a null or empty work list adds nothing.
             */
            public void bindWorkItems(ClassListBean list) {
                List<ClassListBean.WorkListBean> workList = list.getWorkList();
                if (CollectionUtils.isNotEmpty(workList)) {
                    for (int i = 0; i < workList.size(); i++) {
                        llContent.addView(createWorkItemView(workList.get(i)));
                    }
                }
            }

            @OnClick(R.id.view_title)
            public void onClick(View view) {
                int position = this.getAdapterPosition();
            }
        }
    }
}
