/*
 * Screen for choosing a teaching material. It shows a book list and two spinners whose choices
 * filter that list through TeachingMaterialPresenter. initViews reads the book id, grade key and
 * term from the intent, creates the presenter and starts loading. The presenter then calls back
 * updateGrade with the spinner data and updateBookList with the filtered books. The chosen edition
 * and cb are saved in shared preferences and looked up again on the next updateGrade, and each
 * onResume asks the presenter to prepare a request for the grade key.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.presentation.presenter.TeachingMaterialPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.homework.ChooseBookActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;
import net.alvinor.teacher.clean.presentation.view.GradeView;

public class SetTeachingMaterialActivity extends T_BaseInitActivity implements GradeView {

  public static final String add_grade = "add_grade";
  /**
   * Shared-preference keys under which the spinner listeners store the last chosen edition and cb.
   */
  public static final String add_edition = "add_edition";
  public static final String add_cb = "add_cb";
  @BindView(R.id.spinner_banben)
  NiceSpinner spinner_banben;
  @BindView(R.id.spinner_sc)
  NiceSpinner spinner_sc;
  @BindView(R.id.list_all)
  RecyclerView listAll;
  /**
   * Filter codes passed to filterTextbooks. They start empty and are filled in updateGrade.
   */
  private String bookId, gradeCode = "";
  private String editionCode = "", cbCode = "";
  private String gradeKey;
  private TeachingMaterialPresenter presenter;
  private AdapterHelper adapterHelper;

  /**
   * bookId is added only when it is non-empty. grade must parse as an integer, because initTitle
   * passes it to Integer.parseInt.
   */
  public static Intent getCallIntent(Context context, String bookId, String grade, String xq) {
    Intent intent = new Intent(context, SetTeachingMaterialActivity.class);
    if (!TextUtils.isEmpty(bookId)) {
      intent.putExtra("bookId", bookId);
    }
    intent.putExtra("key_grade", grade);
    intent.putExtra("xq", xq);
    return intent;
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.activity_set_teaching_material);
    ButterKnife.bind(this);
    bookId = getIntent().getStringExtra("bookId");
    gradeKey = getIntent().getStringExtra("key_grade");
    String term = getIntent().getStringExtra("xq");
    presenter = new TeachingMaterialPresenter(this);
    presenter.setTerm(term);
    // The loading state stays until updateBookList hides it.
    showLoading();
    adapterHelper = new AdapterHelper(listAll, new LinearLayoutManager(this));
    // Shown when the list has no items; clicking it opens ChooseBookActivity.
    adapterHelper.setEmptyItem(
            new EmptyRemindItem(R.mipmap.bg_list_empty_correc, "暂无相关结果", "布置一份作业", View.GONE, new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                startActivity(ChooseBookActivity.getCallingIntent(SetTeachingMaterialActivity.this));
              }
            }));
    presenter.loadData();
  }

  @Override
  protected void initTitle() {
    String subjectCode = TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject();
    // The title joins the learning level derived from the grade key with the subject name for the
    // logged-in teacher's subject code.
    setTitleText(StringUtil.getLearningLevel(Integer.parseInt(gradeKey)) + StringUtil.getSubjects(subjectCode));
    tvMenu.setVisibility(View.GONE);
  }

  @Override
  public void updateBookList() {
    hideLoading();
    // bookId may be null when the launching intent had none, because getCallIntent skips empty
    // ids.
    adapterHelper.setItemsAndComplete(presenter.buildModelList(bookId));
  }

  @Override
  public void updateGrade() {
    final GradeListBean gradeListBean = presenter.getGradeListBean();
    // Unless both edition and cb have entries, the spinners are left untouched and no filter runs.
    if (CollectionUtils.isEmpty(gradeListBean.edition) || CollectionUtils.isEmpty(gradeListBean.cb)) {
      return;
    }
    spinner_banben.attachDataSource(gradeListBean.edition);
    spinner_sc.attachDataSource(gradeListBean.cb);
    spinner_banben.addOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each spinner choice replaces only its own code and filters again with the other two
        // codes unchanged. It then stores the item's toString under the matching preference key.
        editionCode = gradeListBean.edition.get(position).code;
        presenter.filterTextbooks(gradeCode, editionCode, cbCode);
        SharedPreferencesUtils.setParam(SetTeachingMaterialActivity.this, add_edition, gradeListBean.edition.get(position).toString());
      }
    });
    spinner_sc.addOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        cbCode = gradeListBean.cb.get(position).code;
        presenter.filterTextbooks(gradeCode, editionCode, cbCode);
        SharedPreferencesUtils.setParam(SetTeachingMaterialActivity.this, add_cb, gradeListBean.cb.get(position).toString());
      }
    });
    // A list with one entry leaves nothing to choose, so the arrow is hidden.
    if (gradeListBean.edition.size() == 1) {
      spinner_banben.hideArrow();
    }
    if (gradeListBean.cb.size() == 1) {
      spinner_sc.hideArrow();
    }
    // gradeCode is taken from the key_grade extra only when the bean lists grades; otherwise it
    // stays empty for the filter.
    if (gradeListBean != null && gradeListBean.grade != null && gradeListBean.grade.size() > 0) {
      gradeCode = getIntent().getStringExtra("key_grade");
    }
    if (gradeListBean != null && gradeListBean.edition != null && gradeListBean.edition.size() > 0) {
      //默认为第一个
      editionCode = gradeListBean.edition.get(0).code;
    }
    if (gradeListBean != null && gradeListBean.cb != null && gradeListBean.cb.size() > 0) {
      cbCode = gradeListBean.cb.get(0).code;
    }
    // A stored edition overrides the first-entry default: the first edition whose name equals the
    // stored text supplies the code and becomes the spinner's selection. If nothing is stored or
    // nothing matches, editionCode keeps the code of item 0.
    String add_edition1 = (String) SharedPreferencesUtils.getParam(this, add_edition, "");
    if (!StringUtil.isEmpty(add_edition1)) {
      for (int i = 0; i < gradeListBean.edition.size(); i++) {
        if (StringUtil.isEquals(gradeListBean.edition.get(i).name, add_edition1)) {
          editionCode = gradeListBean.edition.get(i).code;
          spinner_banben.setSelectedIndex(i);
          break;
        }
      }
    }
    // The same lookup restores cb; if no name matches, the first-entry default stands.
    String add_cb1 = (String) SharedPreferencesUtils.getParam(this, add_cb, "");
    if (!StringUtil.isEmpty(add_cb1)) {
      for (int i = 0; i < gradeListBean.cb.size(); i++) {
        if (StringUtil.isEquals(gradeListBean.cb.get(i).name, add_cb1)) {
          cbCode = gradeListBean.cb.get(i).code;
          spinner_sc.setSelectedIndex(i);
          break;
        }
      }
    }
    // Runs the filter once with the defaults or the restored choices, so the list matches the
    // spinners before the user picks anything.
    presenter.filterTextbooks(gradeCode, editionCode, cbCode);
  }

  @Override
  public void onResume() {
    super.onResume();
    // presenter is created in initViews; the null check skips the request if it does not exist
    // yet.
    if (presenter != null) {
      presenter.prepareRequest(gradeKey);
    }
  }
}
