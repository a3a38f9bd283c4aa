/*
 * Lets the user narrow a book list by three filters, grade, edition and a third list called cb,
 * and shows the matching books in a four-column grid. initViews builds the presenter, shows
 * loading, asks it for the filter lists and sets up the grid. The updateGrade callback fills the
 * spinners, picks default and restored choices and starts one refresh. Each refresh reaches
 * refreshData through the AdapterHelper listener and passes the three selected codes to
 * loadBookList, and the updateBookList callback hands the presenter's books to the adapter. The
 * selections live in three string fields and are mirrored to shared preferences under three keys.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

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
import net.alvinor.teacher.clean.presentation.presenter.AddTutorBookPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;
import net.alvinor.teacher.clean.presentation.ui.adapter.GridSpacingItemDecoration;
import net.alvinor.teacher.clean.presentation.view.GradeBookView;

public class AddTutorBookActivity extends T_BaseInitActivity implements AdapterHelper.AdapterListener,GradeBookView {
    @BindView(R.id.spinner_nianji)
    NiceSpinner spinner_nianji;
    @BindView(R.id.spinner_banben)
    NiceSpinner spinner_banben;
    @BindView(R.id.spinner_sc)
    NiceSpinner spinner_sc;
    @BindView(R.id.listview)
    RecyclerView recyclerview;
    AddTutorBookPresenter presenter;
    private AdapterHelper adapterHelper;
    /**
     * The selected codes start empty and are sent as they are by refreshData until updateGrade
     * sets them from the lists.
     */
    private String selectedGrade = "";
    private String selectedEdition = "";
    private String selectedCb = "";
    /**
     * Preference keys for each spinner's last pick; the spinner listeners write them and
     * updateGrade reads them back with the same keys.
     */
    private String gradePrefKey="add_grade";
    private String editionPrefKey="add_edition";
    private String cbPrefKey="add_cb";



    @Override
    protected void initViews() {
        setContentView(R.layout.activity_addtutorbook);
        // The layout must be set before binding so that the spinner and recycler fields are filled
        // before initRecyclerView uses recyclerview.
        ButterKnife.bind(this);
        presenter = new AddTutorBookPresenter(this);
        showLoading();
        presenter.loadGradeList();
        initRecyclerView();
    }

    @Override
    public void updateBookList() {
        // Replaces the adapter's items with whatever the presenter currently holds as its book
        // list.
        adapterHelper.setItemsAndComplete(presenter.getBooks());
    }

    /**
     * 加载年级
     */
    @Override
    public void updateGrade() {
        final GradeListBean gradeListBean = presenter.getGradeList2();
        // All three lists must be non-empty; if any one is empty, nothing below runs, the spinners
        // stay unfilled and this method starts no refresh.
        if (!CollectionUtils.isEmpty(gradeListBean.grade)
                && !CollectionUtils.isEmpty(gradeListBean.edition)
                && !CollectionUtils.isEmpty(gradeListBean.cb)) {
            spinner_nianji.attachDataSource(gradeListBean.grade);
            spinner_banben.attachDataSource(gradeListBean.edition);
            spinner_sc.attachDataSource(gradeListBean.cb);
            spinner_nianji.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Each listener maps the clicked position to the same list's code, reloads the
                    // grid with the new filter and stores that item's toString() under the
                    // spinner's key; for example, clicking position 2 of the grade spinner sets
                    // selectedGrade to grade.get(2).code.
                    selectedGrade = gradeListBean.grade.get(i).code;
                    adapterHelper.onRefresh();
                    SharedPreferencesUtils.setParam(AddTutorBookActivity.this,gradePrefKey,gradeListBean.grade.get(i).toString());
                }
            });
            spinner_banben.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedEdition = gradeListBean.edition.get(i).code;
                    adapterHelper.onRefresh();
                    SharedPreferencesUtils.setParam(AddTutorBookActivity.this,editionPrefKey,gradeListBean.edition.get(i).toString());
                }
            });
            spinner_sc.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedCb = gradeListBean.cb.get(i).code;
                    adapterHelper.onRefresh();
                    SharedPreferencesUtils.setParam(AddTutorBookActivity.this,cbPrefKey,gradeListBean.cb.get(i).toString());
                }
            });
            // A list with a single entry offers no choice, so that spinner's arrow is hidden.
            if (gradeListBean.grade.size() == 1) {
                spinner_nianji.hideArrow();
            }
            if (gradeListBean.edition.size() == 1) {
                spinner_banben.hideArrow();
            }
            if (gradeListBean.cb.size() == 1) {
                spinner_sc.hideArrow();
            }
            // Each filter defaults to the first entry of its list, and the stored choices read
            // below may override it.
            if (gradeListBean.grade != null && gradeListBean .grade.size() > 0) {
                selectedGrade = gradeListBean.grade.get(0).code;
            }
            if (gradeListBean.edition != null && gradeListBean .edition.size() > 0) {
                selectedEdition = gradeListBean.edition.get(0).code;
            }
            if (gradeListBean.cb != null && gradeListBean .cb.size() > 0) {
                selectedCb = gradeListBean.cb.get(0).code;
            }
            // A stored value restores a choice only when it equals some entry's name; the first
            // equal entry wins and both its code and its spinner index are applied, while no
            // stored value or no match keeps the first-entry default.
            String gradetemp =(String)SharedPreferencesUtils.getParam(AddTutorBookActivity.this,gradePrefKey,"");

            if(!StringUtil.isEmpty(gradetemp)){
                for(int i=0;i<gradeListBean.grade.size();i++){
                    if(StringUtil.isEquals(gradeListBean.grade.get(i).name,gradetemp)){
                        selectedGrade=gradeListBean.grade.get(i).code;
                        spinner_nianji.setSelectedIndex(i);
                        break;
                    }
                }
            }

            //读取sharedpreferences中保存的上次选择
            String editiontemp =(String)SharedPreferencesUtils.getParam(AddTutorBookActivity.this,editionPrefKey,"");

            if(!StringUtil.isEmpty(editiontemp)){
                for(int i=0;i<gradeListBean.edition.size();i++){
                    if(StringUtil.isEquals(gradeListBean.edition.get(i).name,editiontemp)){
                        selectedEdition=gradeListBean.edition.get(i).code;
                        spinner_banben.setSelectedIndex(i);
                        break;
                    }
                }
            }
            //读取sharedpreferences中保存的上次选择
            String cbtemp =(String)SharedPreferencesUtils.getParam(AddTutorBookActivity.this,cbPrefKey,"");

            if(!StringUtil.isEmpty(cbtemp)){
                for(int i=0;i<gradeListBean.cb.size();i++){
                    if(StringUtil.isEquals(gradeListBean.cb.get(i).name,cbtemp)){
                        selectedCb=gradeListBean.cb.get(i).code;
                        spinner_sc.setSelectedIndex(i);
                        break;
                    }
                }
            }
            // A single refresh after all three selections are settled, so the first book load
            // already uses any restored codes.
            adapterHelper.onRefresh();
        }
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // The grid has four columns; the empty-reminder view type takes all 4 spans so it fills a
        // whole row, and every other item takes 1.
        GridLayoutManager manager = new GridLayoutManager(this,4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (R.layout.view_list_empty_remind == adapterHelper.getAdapter().getItemViewType(position)) {
                    return 4;
                } else {
                    return 1;
                }

            }
        });
        // The span lookup above only reads adapterHelper when the grid lays out items, which
        // happens after this assignment.
        adapterHelper = new AdapterHelper(recyclerview, manager);

        recyclerview.addItemDecoration(new GridSpacingItemDecoration(4, (int) getResources().getDimension(R.dimen.dp_46), (int) getResources().getDimension(R.dimen.dp_40), false));
        // Registering this activity as the listener is what routes refresh requests into
        // refreshData.
        adapterHelper.setAdapterListener(this);
        // Paging is turned off, which is why loadmoreData has nothing to do.
        adapterHelper.setLoadEnable(false);
        adapterHelper.setEmptyItem(new EmptyRemindItem());
        recyclerview.setPadding((int)getResources().getDimension(R.dimen.dp_26),0,(int)getResources().getDimension(R.dimen.dp_24),0);
    }

    @Override
    protected void initTitle() {
        setTitleText("添加教辅书");
    }

    @Override
    public void refreshData() {
        // Sends the three current codes; before updateGrade has set them, all three are empty
        // strings.
        presenter.loadBookList(selectedGrade, selectedEdition, selectedCb);
    }

    @Override
    public void loadmoreData() {

    }
}
