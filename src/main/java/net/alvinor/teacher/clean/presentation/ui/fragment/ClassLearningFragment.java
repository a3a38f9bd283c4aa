/*
 * Shows a teacher's classes in a pull-to-refresh RecyclerView and opens the create, join, report
 * and management screens from it. onCreateView binds the views, builds the popup menu, sets up an
 * adapter with a single row delegate and creates ClassHomeworkPresenter; pull-to-refresh and
 * matching update events reload through loadHomework. The presenter reports back through the
 * ToggleView methods: showLoading and hideLoading drive the refresh header, showToggleOff loads
 * the class list into the adapter or shows the empty view, and showToggleOn opens the report for
 * the selected class. Row clicks write the adapter position into the presenter before refreshing
 * or navigating, so the presenter's position and list are state shared with the rows.
 * onDestroyView releases the adapter, the presenter and the bindings, in that order.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.uipopupmenu.MenuItemEntity;
import net.alvinor.base.widget.uipopupmenu.UIPopupMenu;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.domain.ClassTermInfo;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.ClassHomeworkPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.CreateClassActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWClassReportActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.JoinClassActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.CLListContentHolder;
import net.alvinor.teacher.clean.presentation.view.ToggleView;

import org.greenrobot.eventbus.Subscribe;

public class ClassLearningFragment extends BaseFragment implements ToggleView {
    private     Unbinder unbinder;
    @BindView(R.id.iv_navigation)   ImageView ivNavigation;
    @BindView(R.id.tv_title)        TextView tvTitle;
    @BindView(R.id.tv_menu)         TextView tvMenu;
    @BindView(R.id.title_right_iv)  ImageView title_right_iv;
    @BindView(R.id.tv_remind)       TextView tvRemind;
    @BindView(R.id.listview)        RecyclerView listview;
    @BindView(R.id.v_refresh)       SmartRefreshLayout vRefresh;
    @BindView(R.id. class_learlist_notdata_view) LinearLayout  class_learlist_notdata_view;
    private ClassHomeworkPresenter presenter;
    private DelegatesAdapter adapter;
    private ListViewControl listViewControl;

    /**
     * Built again on each onCreateView; the order of entries in menuItems decides which position
     * each click reports.
     */
    UIPopupMenu popupMenu;
    /**
     * This list outlives the view, so initPopupMenu clears it first; otherwise a re-created view
     * would append the two entries again.
     */
    List<MenuItemEntity> menuItems = new ArrayList<>();

    public static Fragment newInstance() {
        return new ClassLearningFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class_learning, container, false);
        // Must come before any use of the @BindView fields below; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        ivNavigation.setVisibility(View.GONE);
        tvTitle.setText(R.string.class_learn_detail);
        tvMenu.setVisibility(View.GONE);
        title_right_iv.setVisibility(View.VISIBLE);
        initPopupMenu();
        adapter = new DelegatesAdapter(getActivity());
        // The only delegate, and it accepts every position, so every row is a class entry.
        adapter.addDelegate(new CLListContentDelegate(inflater));
        listViewControl = ListViewControl.initializeListView(getContext(), listview, ListViewControl.VERTICAL);
        listViewControl.setAdapter(adapter);

        // The presenter gets this fragment as its ToggleView and answers through the show and hide
        // methods below.
        presenter = new ClassHomeworkPresenter(this);
        // Only pull-down refresh is offered; the list does not page.
        vRefresh.setEnableLoadmore(false);
        vRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pulling down reloads the class list through the presenter.
                presenter.loadHomework();
            }
        });
        return  rootView;
    }
    /**
     * lear_cjbj opens CreateClassActivity and lear_jrbj opens JoinClassActivity, the same screens
     * as popup entries 1 and 0.
     */
    @OnClick({R.id.lear_cjbj, R.id.lear_jrbj, R.id.title_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_iv:
                // Drops the menu below the icon, shifted down by the dp_10 dimension in pixels;
                // the int cast drops the fraction, so 27.5 px becomes 27.
                popupMenu.showAsDropDown(title_right_iv, 0, (int)getActivity().getResources().getDimension(R.dimen.dp_10));
                break;
            case R.id.lear_cjbj:
                startActivity(new Intent(getActivity(), CreateClassActivity.class));
                break;
            case R.id.lear_jrbj:
                startActivity(new Intent(getActivity(), JoinClassActivity.class));
                break;
        }
    }
    private void initPopupMenu() {
        menuItems.clear();
        // onMenuItemClick receives positions in this insertion order, so 0 starts
        // JoinClassActivity and 1 starts CreateClassActivity; reordering these lines means
        // swapping the cases too.
        menuItems.add(new MenuItemEntity(R.mipmap.jrbj_icon, "加入班级"));
        menuItems.add(new MenuItemEntity(R.mipmap.cjbj_icon, "创建班级"));

        popupMenu = new UIPopupMenu(getActivity());
        popupMenu.setAlpha(1.0f);
        popupMenu.setMenuItems(menuItems);
        popupMenu.setOnMenuItemClickListener(new UIPopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                switch (position) {
                    case 0:
                        startActivity(new Intent(getActivity(), JoinClassActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), CreateClassActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Opens the class report for the class the presenter marks as selected; the position indexes
     * the presenter's own class list.
     */
    @Override
    public void showToggleOn() {
        // -1 means no class has been selected
        if (presenter.getPosition() != -1) {
            ClassListBean info = presenter.getClassList().get(presenter.getPosition());
            ClassTermInfo classTermInfo = new ClassTermInfo(info.getClassId(), info.getClassName());
            Intent intent = HWClassReportActivity.getCallingIntent(getActivity(), classTermInfo);
            startActivity(intent);
        }
    }

    /**
     * Does the same as showToggleOn but also passes index as the "selectPage" extra, so
     * openReportPage(1) gives the report activity the value 1.
     */
    public void openReportPage(int index) {
        if (presenter.getPosition() != -1) {
            ClassListBean info = presenter.getClassList().get(presenter.getPosition());
            ClassTermInfo classTermInfo = new ClassTermInfo(info.getClassId(), info.getClassName());
            Intent intent = HWClassReportActivity.getCallingIntent(getActivity(), classTermInfo);
            intent.putExtra("selectPage", index);
            startActivity(intent);
        }
    }

    @Override
    public void showToggleOff() {
        // Presenter callbacks can arrive while the fragment is removing, detached or without its
        // view; return before touching any views in that case.
        if (!isAdded() || isRemoving() || isDetached() || getView() == null) {
            return;
        }
        // The empty view is shown when the list is null or empty, or when the adapter or presenter
        // has already been released; in that case the adapter keeps its previous items.
        if (adapter == null || presenter == null || !CollectionUtils.isNotEmpty(presenter.getClassList())) {
            class_learlist_notdata_view.setVisibility(View.VISIBLE);
        } else {
            adapter.set(presenter.getClassList());
            class_learlist_notdata_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // The null checks cover presenter callbacks that arrive after unbind has cleared vRefresh.
        if (vRefresh != null)
            vRefresh.autoRefresh();
    }

    @Override
    public void hideLoading() {
        if (vRefresh != null)
            vRefresh.finishRefresh();
    }

    /**
     * With the default thread mode this runs on the thread that posts the event; only events that
     * target "ClassLearningFragment" with action UPADTE trigger a reload.
     */
    @Subscribe
    public void onClassUpdateEvent(BaseEvent event) {
        if (StringUtil.isEquals(event.getTarget(), "ClassLearningFragment")
                && event.getAction() == BaseEvent.EventAction.UPADTE) {
            presenter.loadHomework();
        }
    }

    /**
     * A non-static inner class, so the delegate and its holder read the fragment's presenter and
     * context directly and are only usable while the fragment still holds them.
     */
    class CLListContentDelegate implements AdapterDelegate<List<ClassListBean>> {
        LayoutInflater inflater;
        public CLListContentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<ClassListBean> items, int position) {
            // Returning true claims every position for this delegate.
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new CLListTitleHolder(inflater.inflate(R.layout.item_cl_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<ClassListBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            // Each row shows the class name, number and size, then either the work list or the
            // prompt, depending on whether getPrompt is empty.
            ClassListBean classListBean = items.get(position);
            CLListTitleHolder titleHolder = (CLListTitleHolder) holder;

            titleHolder.tvClasses.setText(classListBean.getClassName());
            titleHolder. class_tv_banhao.setText("班级号："+classListBean.getClassNo());
            titleHolder.class_student_count.setText("共" + classListBean.getTotal() + "人");
            int workSize = classListBean.getWorkList().size();
            if (StringUtil.isEmpty(classListBean.getPrompt())) {
                // Holders are recycled, so the container is emptied before rebuilding; otherwise
                // the rows of the class this holder showed before would stay.
                titleHolder.llContent.removeAllViews();
                // With works present, a header showing the count comes first; for example 3 works
                // gives a header with 3 in it plus 3 rows, so llContent holds 4 children.
                if (workSize == 0) {
                    titleHolder.llContent.setVisibility(View.GONE);
                } else {
                    titleHolder.llContent.setVisibility(View.VISIBLE);
                    View inflate = View.inflate(getContext(), R.layout.item_lately, null);
                    TextView tvLately = (TextView) inflate.findViewById(R.id.tv_lately);
                    tvLately.setText("最近" + workSize + "次作业");
                    titleHolder.llContent.addView(inflate);
                }
                for (int x = 0; x < workSize; x++) {
                    titleHolder.llContent.addView(createWorkItemView(classListBean, x));
                }
                titleHolder.ll_kaiban.setVisibility(View.GONE);
            } else {
                // A non-empty prompt hides llContent without clearing it; the next bind with an
                // empty prompt clears it.
                titleHolder.llContent.setVisibility(View.GONE);
                titleHolder.ll_kaiban.setVisibility(View.VISIBLE);
                titleHolder.ll_kaiban_tv.setText(classListBean.getPrompt());

            }
        }

        /**
         * Builds the row for the work at workIndex in this class's work list, bound with the class
         * id.
         */
        private View createWorkItemView(ClassListBean classListBean, int workIndex) {
            ClassListBean.WorkListBean workListBean = classListBean.getWorkList().get(workIndex);
            // Inflated with no parent, so the root's layout attributes are not applied until
            // addView gives it the container's defaults.
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_cl_list_content, null);
            CLListContentHolder clListContentHolder = new CLListContentHolder(getActivity(), inflate);
            clListContentHolder.bindWork(workListBean, classListBean.getClassId());
            // the last item hides its divider
            if (workIndex == classListBean.getWorkList().size() - 1) {
                inflate.findViewById(R.id.view4).setVisibility(View.GONE);
            }
            return clListContentHolder.itemView;
        }

        @Override
        public void destroy() {
            // Releases the inflater; onCreateViewHolder cannot run after this.
            inflater = null;
        }

        class CLListTitleHolder extends BaseViewHolder {
            @BindView(R.id.view_title)  View vTitle;
            @BindView(R.id.tv_classes)  TextView tvClasses;
            @BindView(R.id.ll_content)  LinearLayout llContent;
            @BindView(R.id.ll_kaiban)  LinearLayout ll_kaiban;
            @BindView(R.id.class_tv_banhao)  TextView class_tv_banhao;
            @BindView(R.id.class_student_count)  TextView class_student_count;
            @BindView(R.id.ll_kaiban_tv)  TextView ll_kaiban_tv;


            public CLListTitleHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields from the item view; the binding object returned by
                // bind is not kept.
                ButterKnife.bind(this, itemView);
            }

            @OnClick({R.id.view_title, R.id.class_student, R.id.class_detail})
            public void onClick(View view) {
                // view_title and class_detail both select the row and ask the presenter to
                // refresh; class_student selects it and opens ClassManagementActivity for that
                // class.
                switch (view.getId()) {
                    case R.id.view_title:
                    case R.id.class_detail:
                        // getAdapterPosition returns -1 while the row is being removed, and
                        // showToggleOn treats -1 as no selection.
                        int pos = getAdapterPosition();
                        presenter.setPosition(pos);
                        presenter.refresh();
                        break;
                    case R.id.class_student:
                        presenter.setPosition(getAdapterPosition());
                        Intent intent=new Intent(ClassLearningFragment.this.getContext(), ClassManagementActivity.class);
                        // The cast needs ClassListBean to implement Serializable; the bean is read
                        // back from the presenter's list at the position just stored.
                        intent.putExtra("ClassListBean", (Serializable) presenter.getClassList().get(presenter.getPosition()));
                        ClassLearningFragment.this.getContext().startActivity(intent);
                        break;
                }
            }

         }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.destroy();
        adapter = null;
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder = null;
    }
}
