/*
 * Lists custom books filtered by a grade and a term, each chosen from a dropdown popup.
 * onCreateView builds both popups, creates a GradeSelectPresenter and starts a pull-to-refresh.
 * The presenter answers through LoadView: hideLoad fills the grade menu and picks a grade, and
 * showLoad puts the loaded books into the list. Picking a grade or term stores its code, saves it
 * to SharedPreferences and reloads with the current gradeCode and termCode. A shared mask view is
 * shown while either popup is open.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.base.widget.multiTypeAdapter.MultiTypeAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.presentation.presenter.GradeSelectPresenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.ClassPopMenuViewDelegate;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;
import net.alvinor.teacher.clean.presentation.view.LoadView;

public class CustombookListFragment extends BaseFragment implements AdapterHelper.AdapterListener,LoadView {

    private Unbinder unbinder;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_semester)
    View rlSemester;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;
    @BindView(R.id.v_mask)
    View vMask;
    private AdapterHelper adapterHelper;
    private GradeSelectPresenter presenter;

    private PopupWindow semesterPopup;
    private ClassPopMenuViewDelegate gradeMenuDelegate;

    private DelegatesAdapter popAdapter;
    private MultiTypeAdapter adapter;
    /**
     * Code of the selected grade, converted from GradeBean.code and sent with termCode to
     * loadWorkList.
     */
    private int gradeCode;
    @BindView(R.id.tv_class)
    TextView tvlass;
    @BindView(R.id.tv_term)
    TextView tvTerm;//学期

    @BindView(R.id.iv_arrow_term)
    ImageView ivArrowTerm;//学期arrow
    @BindView(R.id.rl_term)
    RelativeLayout rlTerm;//学期button
    private PopupWindow termPopup;
    /**
     * Read from key_term at start and replaced by the term menu; 0 is shown as the first term.
     */
    private int termCode;

    public static CustombookListFragment newInstance() {
        return new CustombookListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 解析
        View view = inflater.inflate(R.layout.fragment_custom_book_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapterHelper = new AdapterHelper(listview, new LinearLayoutManager(getActivity()));
        adapterHelper.setAdapterListener(this);
        presenter = new GradeSelectPresenter(this);

        // Both popups exist before presenter.initialize, so popAdapter and gradeMenuDelegate are
        // ready when hideLoad uses them. initTermPopup calls presenter.getTerms, so the presenter
        // must be created first.
        initGradePopup();
        initTermPopup();
        adapter = adapterHelper.getAdapter();
        // Paging is off, which matches the empty loadmoreData.
        adapterHelper.setLoadEnable(false);
        adapterHelper.setEmptyItem(new EmptyRemindItem(R.mipmap.bg_list_empty_correc, "暂无相关结果", "", View.GONE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }));
        presenter.initialize();
        adapterHelper.closeAutoRefreshListener();
        // Shows the refresh indicator for the first load; showLoad finishes it.
        vRefresh.autoRefresh();
        return view;
    }

    @Override
    public void refreshData() {
        // Shows the indicator, then requests books for the current grade and term; showLoad stops
        // the indicator when results arrive.
        vRefresh.autoRefresh();
        presenter.loadWorkList(gradeCode, termCode);
    }

    @Override
    public void loadmoreData() {

    }

    @Override
    public void showLoad() {
        vRefresh.finishRefresh();
        adapter.setItems(presenter.getCustomBooks());
        adapterHelper.updateComplete();
    }

    @Override
    public void hideLoad() {
        // With an empty grade list the helper just completes, no book load is requested, and
        // rlSemester keeps its layout visibility.
        List<GradeListBean.GradeBean> grade = presenter.getGradeList3().grade;

        if (CollectionUtils.isEmpty(grade)) {
            adapterHelper.updateComplete();
            return;
        }

        popAdapter.set(grade);

        if (CollectionUtils.isNotEmpty(grade)) {
            // The presenter supplies the selected index. For example, index 2 picks the third
            // grade, marks it in the menu, shows its name and loads books for its code.
            GradeListBean.GradeBean gradeBean = grade.get(presenter.getSelectedGradeIndex());
            gradeMenuDelegate.getSelectedPositions().put(presenter.getSelectedGradeIndex(), true);
            tvlass.setText(gradeBean.name);
            gradeCode = IntegerUtils.valueOf(gradeBean.code);
            presenter.loadWorkList(gradeCode, termCode);
            // The grade selector is made visible only once a grade has been chosen.
            rlSemester.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the grade dropdown: a white RecyclerView driven by popAdapter and gradeMenuDelegate,
     * hosted in semesterPopup. Its items are filled later in hideLoad.
     */
    private void initGradePopup() {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        popAdapter = new DelegatesAdapter<GradeListBean.GradeBean>(getActivity());
        gradeMenuDelegate = new ClassPopMenuViewDelegate(getActivity(), getActivity().getLayoutInflater(), popAdapter);
        gradeMenuDelegate.setListener(new ClassPopMenuViewDelegate.OnClassSelectedListener() {
            @Override
            public void onClassSelected(int position) {
                semesterPopup.dismiss();
                // Marks the tapped position as selected in the delegate's map.
                gradeMenuDelegate.getSelectedPositions().put(position, true);
                GradeListBean.GradeBean grade3Bean = presenter.getGradeList3().grade.get(position);
                tvlass.setText(grade3Bean.name);
                gradeCode = IntegerUtils.valueOf(grade3Bean.code);
                refreshData();
                // Saved under key_grade.
                SharedPreferencesUtils.setParam(TeacherApplication.getInstance(), "key_grade", IntegerUtils.valueOf(grade3Bean.code));
                // A new TopicManager, built from a ChooseBookBean with this grade and work type
                // "1", becomes the application's current homework release case.
                ChooseBookBean workBean = new ChooseBookBean();
                workBean.setGrade(IntegerUtils.valueOf(grade3Bean.code));
                //  设置默认类型
                workBean.setWorktype("1");
                TopicManager topicManager = new TopicManager(workBean);
                TeacherApplication.getInstance().setCurrentHomeworkReleaseCase(topicManager);
            }
        });
        popAdapter.addDelegate(gradeMenuDelegate);
        ListViewControl.initializeListView(getActivity(), recyclerView, ListViewControl.VERTICAL).setAdapter(popAdapter);

        semesterPopup = new PopupWindow();
        semesterPopup.setContentView(recyclerView);
        semesterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        semesterPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background with focusable and outside-touchable lets an outside tap or back press
        // close the popup.
        semesterPopup.setBackgroundDrawable(new BitmapDrawable());
        semesterPopup.setTouchable(true);
        semesterPopup.setFocusable(true);
        semesterPopup.setOutsideTouchable(true);
        // Resets the mask and arrow on every close, including outside taps that never reach
        // onViewClicked.
        semesterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vMask.setVisibility(View.GONE);
                ivArrow.setImageResource(R.mipmap.ic_arrow_down_green);
            }
        });
    }

    /**
     * Builds the term dropdown like the grade one, but its adapter and delegate are local. Its
     * items are set at once from presenter.getTerms.
     */
    private void initTermPopup() {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        DelegatesAdapter popAdapter = new DelegatesAdapter<GradeListBean.GradeBean>(getActivity());
        final ClassPopMenuViewDelegate termMenuDelegate = new ClassPopMenuViewDelegate(getActivity(), getActivity().getLayoutInflater(), popAdapter);
        termMenuDelegate.setListener(new ClassPopMenuViewDelegate.OnClassSelectedListener() {
            @Override
            public void onClassSelected(int position) {
                termPopup.dismiss();
                termMenuDelegate.getSelectedPositions().put(position, true);
                GradeListBean.GradeBean gradeBean = presenter.getTerms().get(position);
                // Integer.parseInt throws NumberFormatException for a non-numeric code, unlike the
                // IntegerUtils.valueOf used for grades.
                termCode = Integer.parseInt(gradeBean.code);
                tvTerm.setText(gradeBean.name);
                refreshData();
                // Saved so that initTermPopup reads this term back on the next start.
                SharedPreferencesUtils.setParam(TeacherApplication.getInstance(), "key_term", IntegerUtils.valueOf(gradeBean.code));
            }
        });
        popAdapter.addDelegate(termMenuDelegate);
        ListViewControl.initializeListView(getActivity(), recyclerView, ListViewControl.VERTICAL).setAdapter(popAdapter);

        termPopup = new PopupWindow();
        termPopup.setContentView(recyclerView);
        termPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        termPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        termPopup.setBackgroundDrawable(new BitmapDrawable());
        termPopup.setTouchable(true);
        termPopup.setFocusable(true);
        termPopup.setOutsideTouchable(true);
        termPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vMask.setVisibility(View.GONE);
                ivArrowTerm.setImageResource(R.mipmap.ic_arrow_down_green);
            }
        });
        popAdapter.set(presenter.getTerms());
        //  设置当前学期信息
        termCode = SharedPreferencesUtils.getIntParam(TeacherApplication.getInstance(), "key_term", 0);
        // The label depends only on the code: 0 shows 上学期 (first term) and any other value shows
        // 下学期. For example, a saved 1 shows 下学期.
        tvTerm.setText(termCode == 0 ? "上学期" : "下学期");
    }

    @OnClick({R.id.rl_semester, R.id.rl_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_semester:
                // Each button toggles its popup; the mask and arrow icon are updated to match the
                // open or closed state.
                if (semesterPopup.isShowing()) {
                    semesterPopup.dismiss();
                    vMask.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.mipmap.ic_arrow_down_green);
                } else {
                    // Drops the popup below rlSemester, offset by the dp_12 dimension in pixels
                    // truncated to an int.
                    semesterPopup.showAsDropDown(rlSemester, 0,
                            (int) this.getResources().getDimension(R.dimen.dp_12));
                    vMask.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.mipmap.ic_arrow_up_green);
                }
                break;
            case R.id.rl_term:

                if (termPopup.isShowing()) {
                    termPopup.dismiss();
                    vMask.setVisibility(View.GONE);
                    ivArrowTerm.setImageResource(R.mipmap.ic_arrow_down_green);
                } else {
                    termPopup.showAsDropDown(rlTerm, 0,
                            (int) this.getResources().getDimension(R.dimen.dp_12));
                    vMask.setVisibility(View.VISIBLE);
                    ivArrowTerm.setImageResource(R.mipmap.ic_arrow_up_green);
                }
                break;
        }
    }
}
