/*
 * Screen for changing textbooks. A horizontal list shows the user's own books, and a vertical list
 * shows available books filtered by three spinners (grade, edition and cb). initViews binds the
 * views, creates ChangeBookPresenter and asks it for the spinner data and the user's books. The
 * presenter answers through the MyBookView callbacks updateGrade, updateMyBook and updateBookList,
 * and each of them reads its data back from the presenter. The three selected codes are shared
 * state: each spinner change reloads the available books with all three current codes.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renvatec.network.vo.resp.TkTextbookItem;
import com.renvatec.network.vo.resp.UserTextbookItem;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.nicespinner.NiceSpinner;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.presentation.presenter.ChangeBookPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.TextbookAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.UserTextbookAdapter;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.MyBookView;

import org.greenrobot.eventbus.EventBus;

/**
 * 换教材
 */
public class T_ChangeBookActivity extends T_BaseInitActivity implements MyBookView {

    /**
     * Created in initViews and read by every MyBookView callback, so those callbacks depend on
     * initViews having run first.
     */
    private ChangeBookPresenter presenter;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    @BindView(R.id.rcv_my_book)
    RecyclerView rcvMyBook;

    @BindView(R.id.rcv_book)
    RecyclerView rcvBook;

    @BindView(R.id.spinner_nianji)
    NiceSpinner spinner_nianji;

    @BindView(R.id.spinner_banben)
    NiceSpinner spinner_banben;

    @BindView(R.id.spinner_sc)
    NiceSpinner spinner_sc;
    private UserTextbookAdapter myBookAdapter;
    /**
     * Only the initial backing list for the adapter; updateMyBook later swaps the adapter's data
     * for the presenter's item list.
     */
    private List<UserTextbookItem> myBookList = new ArrayList<>();
    private List<TkTextbookItem> bookList = new ArrayList<>();
    private TextbookAdapter bookAdapter;

    /**
     * 当前选中的年级的唯一标识
     */
    private String selectedGradeCode = "";

    /**
     * 当前选中版本的唯一标识
     */
    private String selectedEditionCode = "";

    /**
     * 当前选中分册的唯一标识
     */
    private String selectedCbCode = "";


    /**
     * 保存在SharePrefs中的key
     */
    private String gradePrefKey = "add_grade";
    private String editionPrefKey = "add_edition";
    private String cbPrefKey = "add_cb";

    /**
     * No extras are put on the intent because the screen loads everything itself through the
     * presenter.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, T_ChangeBookActivity.class);
    }

    @Override
    protected void initViews() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_t_change_book);
        ButterKnife.bind(this);
        presenter = new ChangeBookPresenter(this);
        presenter.setActivity(this);

        //初始化数据
        showLoading();
        // Within this class only updateBookList hides the loading indicator, so it stays shown
        // until an available-book list is delivered.
        presenter.loadGrades();
        presenter.loadMyTextbooks();
        tvMenu.setVisibility(View.GONE);

        final LinearLayoutManager linearLayoutManagerMyBook = new LinearLayoutManager(this);
        linearLayoutManagerMyBook.setOrientation(OrientationHelper.HORIZONTAL);
        rcvMyBook.setLayoutManager(linearLayoutManagerMyBook);
        myBookAdapter = new UserTextbookAdapter(this, myBookList);
        // The empty view shows whenever the adapter holds no items, for example before the user's
        // books have been loaded.
        myBookAdapter.setEmptyView(BlockUtil.createEmptyView(this, ""));
        rcvMyBook.setAdapter(myBookAdapter);
        rcvMyBook.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen book reaches T_TextBookCatalogActivity through its static fields, not
                // through an intent. The name is overwritten only when non-empty, so an empty name
                // leaves the previous value in place. After that, event 101 is posted and this
                // screen finishes.
                T_TextBookCatalogActivity.textbookId = myBookAdapter.getItem(position).getTbbookId();
                T_TextBookCatalogActivity.bkbId = myBookAdapter.getItem(position).getBkbId();
                if(!TextUtils.isEmpty(myBookAdapter.getItem(position).getName())){
                    T_TextBookCatalogActivity.name = myBookAdapter.getItem(position).getName();
                }
                EventBus.getDefault().post(new TextBookEven(101));
                finish();
            }
        });

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvBook.setLayoutManager(linearLayoutManager);
        bookAdapter = new TextbookAdapter(bookList);
        bookAdapter.setEmptyView(BlockUtil.createEmptyView(this, ""));
        rcvBook.setAdapter(bookAdapter);
        rcvBook.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Within this class only updateBookList hides this indicator again.
                showLoading();
                presenter.toggleMyTextbook(bookAdapter.getItem(position).getTbbookId());
            }
        });

    }

    @Override
    protected void initTitle() {
        setTitleText("换教材");
    }

    @Override
    public void updateBookList() {
        hideLoading();
        bookAdapter.setNewData(presenter.getStudentBooks());
        bookAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateGrade() {
        // Fills the spinners from the presenter's grade, edition and cb lists and then picks one
        // code per list. Each pick defaults to the first entry and is replaced by a saved
        // preference that equals an entry's name. It finally starts one load for the resulting
        // three codes.
        final GradeListBean gradeListBean = presenter.getGrade();

        // If any of the three lists is empty, nothing is attached, no listeners are set and this
        // callback starts no textbook load.
        if (CollectionUtils.isEmpty(gradeListBean.grade)
                || CollectionUtils.isEmpty(gradeListBean.edition)
                || CollectionUtils.isEmpty(gradeListBean.cb)) {
            return;
        }

        //attach data to spinners
        spinner_nianji.attachDataSource(gradeListBean.grade);
        spinner_banben.attachDataSource(gradeListBean.edition);
        spinner_sc.attachDataSource(gradeListBean.cb);

        //添加监听器
        spinner_nianji
                .addOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Each listener changes only its own code and reloads with all three
                        // current codes, so picking a new grade keeps the selected edition and cb.
                        // The value stored under gradePrefKey is the string later read back under
                        // the same key in updateGrade.
                        selectedGradeCode = gradeListBean.grade.get(position).code;
                        showLoading();
                        presenter.loadTextbooks(selectedGradeCode, selectedEditionCode, selectedCbCode);

                        SharedPreferencesUtils.setParam(T_ChangeBookActivity.this, gradePrefKey, gradeListBean.grade
                                .get(position).toString());
                    }
                });
        spinner_banben
                .addOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        selectedEditionCode = gradeListBean.edition.get(position).code;
                        showLoading();
                        presenter.loadTextbooks(selectedGradeCode, selectedEditionCode, selectedCbCode);
                        SharedPreferencesUtils.setParam(T_ChangeBookActivity.this, editionPrefKey, gradeListBean.edition
                                .get(position).toString());
                    }
                });
        spinner_sc
                .addOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        selectedCbCode = gradeListBean.cb.get(position).code;
                        showLoading();
                        presenter.loadTextbooks(selectedGradeCode, selectedEditionCode, selectedCbCode);
                        SharedPreferencesUtils.setParam(T_ChangeBookActivity.this, cbPrefKey, gradeListBean.cb
                                .get(position).toString());
                    }
                });

        // With a single option there is nothing to choose, so only the arrow is hidden; the
        // spinner and its listener stay active.
        if (gradeListBean.grade.size() == 1) {
            spinner_nianji.hideArrow();
        }
        if (gradeListBean.edition.size() == 1) {
            spinner_banben.hideArrow();
        }
        if (gradeListBean.cb.size() == 1) {
            spinner_sc.hideArrow();
        }

        //----------------设置年级----------------
        //1.默认选中第一个年级
        if (null != gradeListBean.grade && gradeListBean.grade.size() > 0) {
            // Defaults come from index 0 of each list and are set before the saved preferences are
            // checked, so a saved value that matches nothing leaves the first entry's code in
            // place.
            selectedGradeCode = gradeListBean.grade.get(0).code;
        }

        //----------------设置版本-----------------
        //1.默认选中第一个版本
        if (null != gradeListBean.edition && gradeListBean.edition.size() > 0) {
            selectedEditionCode = gradeListBean.edition.get(0).code;
        }

        //----------------设置分册-----------------
        //1.默认选中第一个分册
        if (null != gradeListBean.cb && gradeListBean.cb.size() > 0) {
            selectedCbCode = gradeListBean.cb.get(0).code;
        }

        //2.若SharedPreferences中保存有上次用户选择的年级，优先使用

        String gradeParam = (String) SharedPreferencesUtils.getParam(
                this, gradePrefKey, "");

        // A saved value replaces the default only when some entry's name equals it, and the first
        // match wins. For example, if the value equals the name of entry 2, selectedGradeCode
        // becomes entry 2's code and the spinner is moved to index 2.
        if (!StringUtil.isEmpty(gradeParam)) {
            for (int i = 0; i < gradeListBean.grade.size(); i++) {
                if (StringUtil.isEquals(
                        gradeListBean.grade.get(i).name, gradeParam)) {
                    selectedGradeCode = gradeListBean.grade.get(i).code;
                    spinner_nianji.setSelectedIndex(i);
                    break;
                }
            }
        }

        //2.若SharedPreferences中保存有上次用户选择的版本，优先使用

        String editionParam = (String) SharedPreferencesUtils
                .getParam(this, editionPrefKey, "");
        // Same rule as for the grade, applied to the edition list and spinner.
        if (!StringUtil.isEmpty(editionParam)) {
            for (int i = 0; i < gradeListBean.edition.size(); i++) {
                if (StringUtil.isEquals(
                        gradeListBean.edition.get(i).name, editionParam)) {
                    selectedEditionCode = gradeListBean.edition.get(i).code;
                    spinner_banben.setSelectedIndex(i);
                    break;
                }
            }
        }

        //2.若SharedPreferences中保存有上次用户选择的分册，优先使用
        String cbParam = (String) SharedPreferencesUtils
                .getParam(this, cbPrefKey, "");
        // Same rule again for the cb list and spinner.
        if (!StringUtil.isEmpty(cbParam)) {
            for (int i = 0; i < gradeListBean.cb.size(); i++) {
                if (StringUtil.isEquals(
                        gradeListBean.cb.get(i).name, cbParam)) {
                    selectedCbCode = gradeListBean.cb.get(i).code;
                    spinner_sc.setSelectedIndex(i);
                    break;
                }
            }
        }

        //初始化更新数据
        showLoading();
        // One load for the resolved codes; later loads come only from the spinner listeners set
        // above.
        presenter.loadTextbooks(selectedGradeCode, selectedEditionCode, selectedCbCode);


    }

    @Override
    public void updateMyBook() {

        // The adapter's data is replaced only when the presenter holds a non-empty item list; with
        // null or empty results the previous list stays and the notify just redraws it.
        if(null!=presenter.myBooks) {
            if (CollectionUtils.isNotEmpty(presenter.myBooks.getItems())){
                myBookAdapter.setNewData(presenter.myBooks.getItems());
            }
        }
        myBookAdapter.notifyDataSetChanged();
    }
}
