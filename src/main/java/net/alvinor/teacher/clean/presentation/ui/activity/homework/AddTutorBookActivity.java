/*
 * Lets the teacher browse tutoring books filtered by grade, edition and a third list named cb.
 * initViews creates TutorBookPresenter, shows loading and asks for grades. The presenter calls
 * back updateGrade, which fills the three spinners, picks the starting codes, restores the last
 * choices from SharedPreferences and calls adapterHelper.onRefresh. The helper then calls
 * refreshData, which asks the presenter for books with the three codes, and the presenter calls
 * back updateBookList. Both callbacks use adapterHelper, which setupRecyclerView creates after
 * loadGrades has been requested.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.base.widget.nicespinner.NiceSpinner;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.presentation.presenter.TutorBookPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;
import net.alvinor.teacher.clean.presentation.ui.adapter.GridSpacingItemDecoration;
import net.alvinor.teacher.clean.presentation.view.BookListView;

public class AddTutorBookActivity extends T_BaseInitActivity implements AdapterHelper.AdapterListener, BookListView {
    @BindView(R.id.listview)
    RecyclerView recyclerview;
    @BindView(R.id.spinner_nianji)
    NiceSpinner spinner_nianji;
    @BindView(R.id.spinner_banben)
    NiceSpinner spinner_banben;
    @BindView(R.id.spinner_sc)
    NiceSpinner spinner_sc;

    private AdapterHelper adapterHelper;
    TutorBookPresenter presenter;

    /**
     * Codes sent to loadBooks. They stay empty strings until updateGrade sets them.
     */
    private String gradeCode = "";
    private String editionCode = "";
    private String cbCode = "";
    /**
     * Preference keys for the last chosen item of each spinner. A spinner click stores the item's
     * toString, and a later restore compares the stored text with each item's name.
     */
    private String gradeParamKey = "add_grade";
    private String editionParamKey = "add_edition";
    private String cbParamKey = "add_cb";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_addtutorbook);
        ButterKnife.bind(this);
        presenter = new TutorBookPresenter(this);
        showLoading();
        presenter.loadGrades();
        setupRecyclerView();
    }

    @Override
    public void updateBookList() {
        adapterHelper.setItemsAndComplete(presenter.getBookItems());
    }

    @Override
    public void updateGrade() {
        final GradeListBean bean = presenter.getGradeBean();
        // If any of the three lists is empty, the method stops here. The spinners stay empty and
        // no refresh is triggered, so no books are requested.
        if(CollectionUtils.isEmpty(bean.grade)||CollectionUtils.isEmpty(bean.edition)||CollectionUtils.isEmpty(bean.cb)){
            return;
        }
        spinner_nianji.attachDataSource(bean.grade);
        spinner_banben.attachDataSource(bean.edition);
        spinner_sc.attachDataSource(bean.cb);

        spinner_nianji.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A pick sets the code, reloads the books and remembers the choice for the next
                // visit.
                gradeCode = bean.grade.get(position).code;
                adapterHelper.onRefresh();
                SharedPreferencesUtils.setParam(AddTutorBookActivity.this, gradeParamKey, bean.grade.get(position).toString());
            }
        });
        spinner_banben.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                editionCode = bean.edition.get(position).code;
                adapterHelper.onRefresh();
                SharedPreferencesUtils.setParam(AddTutorBookActivity.this, editionParamKey, bean.edition.get(position).toString());
            }
        });
        spinner_sc.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                cbCode = bean.cb.get(position).code;
                adapterHelper.onRefresh();
                SharedPreferencesUtils.setParam(AddTutorBookActivity.this, cbParamKey, bean.cb.get(position).toString());
            }
        });
        // A list with a single option hides the arrow, because there is nothing to choose.
        if (bean.grade.size() == 1) {
            spinner_nianji.hideArrow();
        }
        if (bean.edition.size() == 1) {
            spinner_banben.hideArrow();
        }
        if (bean.cb.size() == 1) {
            spinner_sc.hideArrow();
        }

        // Defaults to the first item of each list before any saved choice is applied.
        if(bean.grade!=null&&bean.grade.size()>0){
            gradeCode = bean.grade.get(0).code;
        }
        if(bean.edition!=null&&bean.edition.size()>0){
            editionCode = bean.edition.get(0).code;
        }
        if(bean.cb!=null&&bean.cb.size()>0){
            cbCode = bean.cb.get(0).code;
        }

        // Restores a saved grade by finding the first item whose name equals it. That item's code
        // is used and its index is selected. If nothing matches, the first item stays.
        String grade = (String) SharedPreferencesUtils.getParam(AddTutorBookActivity.this, gradeParamKey, "");
        if(!StringUtil.isEmpty(grade)){
            for(int i=0;i<bean.grade.size();i++){
                if(StringUtil.isEquals(bean.grade.get(i).name, grade)){
                    gradeCode = bean.grade.get(i).code;
                    spinner_nianji.setSelectedIndex(i);
                    break;
                }
            }
        }
        String edition = (String) SharedPreferencesUtils.getParam(AddTutorBookActivity.this, editionParamKey, "");
        if(!StringUtil.isEmpty(edition)){
            for(int i=0;i<bean.edition.size();i++){
                if(StringUtil.isEquals(bean.edition.get(i).name, edition)){
                    editionCode = bean.edition.get(i).code;
                    spinner_banben.setSelectedIndex(i);
                    break;
                }
            }
        }
        String cb = (String) SharedPreferencesUtils.getParam(AddTutorBookActivity.this, cbParamKey, "");
        if(!StringUtil.isEmpty(cb)){
            for(int i=0;i<bean.cb.size();i++){
                if(StringUtil.isEquals(bean.cb.get(i).name, cb)){
                    cbCode = bean.cb.get(i).code;
                    spinner_sc.setSelectedIndex(i);
                    break;
                }
            }
        }
        // Starts the first book load with the final codes.
        adapterHelper.onRefresh();
    }

    private void setupRecyclerView() {
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The empty-remind item spans all 4 columns, and every book spans 1, so books sit
                // four to a row.
                return R.layout.view_list_empty_remind == adapterHelper.getAdapter().getItemViewType(position) ? 4 : 1;
            }
        });
        adapterHelper = new AdapterHelper(recyclerview, manager);
        // The last argument is false, so no spacing is added at the outer edges. The padding below
        // sets those edges.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_46), (int) getResources().getDimension(R.dimen.dp_40), false));
        adapterHelper.setAdapterListener(this);
        // Paging is off, so loadmoreData is never needed and is left empty.
        adapterHelper.setLoadEnable(false);
        adapterHelper.setEmptyItem(new EmptyRemindItem());
        recyclerview.setPadding((int) getResources().getDimension(R.dimen.dp_26), 0, (int) getResources().getDimension(R.dimen.dp_24), 0);
    }

    @Override
    public void refreshData() {
        // Called by the adapter helper on refresh. It always reloads with the current three codes.
        presenter.loadBooks(gradeCode, editionCode, cbCode);
    }

    @Override
    public void loadmoreData() {

    }

    @Override
    protected void initTitle() {
        setTitleText("添加教辅书");
    }
}
