/*
 * Shows one homework question inside the feedback screen and lets the teacher start correcting it,
 * bookmark it or put it in the wrong-question book. The fragment reads a QKindBean from its
 * arguments. Kind 1 is shown as a single question in the top web view. Any other kind is paged
 * through its sub-questions, one web view per page in the ViewPager. Each page selection and each
 * resume asks the presenter to load a question, and the presenter calls update() back, which
 * stores presenter.getQuestion() in questionBean and fills the bottom bar from it. The click
 * handlers read questionBean, so they only act after at least one load has finished.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.MViewPagerAdapter;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.presenter.QuestionCorrectPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWStartModifyActivity;
import net.alvinor.teacher.clean.presentation.ui.widget.MCenterLikeDialog;
import net.alvinor.teacher.clean.presentation.ui.widget.MWebView;
import net.alvinor.teacher.clean.presentation.view.FolderView;

/**
 * 作业反馈下查看题目  teacher
 *
 */
public class HWQuesLookFragment extends BaseFragment implements FolderView {

    private Unbinder unbinder;

    /**
     * Web views of the pager, index-aligned with pageBeans; onPageSelected looks up both lists
     * with the same position.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    private MViewPagerAdapter pagerAdapter;
    /**
     * Sub-question of the selected page. It stays null for kind 1, so update() then leaves the
     * question-number text alone.
     */
    private QKindBean currentBean;
    /**
     * Question last loaded by the presenter, set in update(); it is null until the first load
     * completes, which is why the click handlers check it.
     */
    private HWQuestionBean questionBean;
    /**
     * Questions to page through: for kind 1 just kindBean itself, otherwise every sub-question of
     * kindBean in its own order.
     */
    private ArrayList<QKindBean> pageBeans;
    private QKindBean kindBean;// 整体数据
    /**
     * Folder picker opened from the bookmark button; updateDialogFolderList reloads its list, so
     * it must have been created first.
     */
    private MCenterLikeDialog dialog;
    private QuestionCorrectPresenter presenter;

    @BindView(R.id.webView)
    MWebView mWebView;
    @BindView(R.id.contentView)
    ViewPager viewPager;// 切换题目界面//只有一道题的时候，没有切换题目
    @BindView(R.id.bottom_bar_layout)
    LinearLayout bottom_bar_layout;// 题目下面的批改层
    @BindView(R.id.bottom_bar_wait_txt)
    TextView bottom_bar_wait_txt;// 待批改人数
    @BindView(R.id.question_title)
    TextView question_title;// 题目大标题
    @BindView(R.id.current_question_difficult_rate)
    TextView current_question_difficult_rate;// 当前难度系数
    @BindView(R.id.bottom_sliding_layout)
    View bottom_sliding_layout;//复合题的题目切换栏
    @BindView(R.id.question_sum_list)
    TextView questionSumList;//当前是第几题
    @BindView(R.id.next_question)
    LinearLayout nextQuestion;//下一题
    @BindView(R.id.ic_add_lesson)//收藏按钮
    FYTIconTextView ic_add_lesson;
    @BindView(R.id.ic_modify_incorrect)//错题发布
    FYTIconTextView ic_modify_incorrect;
    @BindView(R.id.start_modify_btn)//开始批改
    TextView start_modify_btn;
    @BindView(R.id.iv_progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.mogify_bg_item)
    FrameLayout mogify_bg_item;


    public HWQuesLookFragment() {
    }

    /**
     * The bean travels as a serializable argument under "qkindBean", the same key onCreateView
     * reads it back with.
     */
    public static HWQuesLookFragment newInstance(QKindBean kindBean) {
        HWQuesLookFragment fragment = new HWQuesLookFragment();
        Bundle args = new Bundle();
        args.putSerializable("qkindBean", kindBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hwques_look, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter has to exist before the URL is built, because the classesid parameter
        // comes from presenter.getCorrectCase().getSubtitle().
        presenter = new QuestionCorrectPresenter(this);
        kindBean = (QKindBean) getArguments().getSerializable("qkindBean");
        //加载解析问题
        String show = kindBean.getKind() == 1 ? "1,2,3,4,5,6" : "1";
        String id = kindBean.getKind() == 1 ? kindBean.getqId() : kindBean.getqParentId();

        mWebView.loadUrl("http://api.homework.example/apph5/question.html?id=" + id + "&show=" + show + "&classesid=" + presenter.getCorrectCase().getSubtitle());
        // setupViews relies on kindBean, which is assigned above.
        setupViews();
        return view;

    }

    /**
     * 初始化界面
     */
    private void setupViews() {
        // The question-switching bar is only useful with several questions, so kind 1 hides it.
        bottom_sliding_layout.setVisibility(kindBean.getKind() == 1 ? View.GONE : View.VISIBLE);//简单题
        pageBeans = new ArrayList<>();
        if (kindBean.getKind() == 1) {
            pageBeans.add(kindBean);//简单题
        } else {
            pageBeans.addAll(kindBean.getSubQKindBeans());//复合题
        }

        //只有复合题情况下展示整体复合题
        if (kindBean.getKind() == 2) {
            pagerAdapter = new MViewPagerAdapter(buildPageViews(pageBeans));
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);
            Intent intent = getActivity().getIntent();
            Bundle bundle = intent.getBundleExtra("bundle");
            QKindBean clickBean = (QKindBean) bundle.getSerializable("currentClickBean");
            viewPager.setCurrentItem(kindBean.getSubQKindBeans().indexOf(clickBean));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //简单题目调用一次
        if (kindBean.getKind() == 1) {
            // Kind 1 reloads its single question on every resume. Otherwise the listener is
            // invoked directly for the visible page, which reloads that page's web view and
            // question data just as a swipe would.
            presenter.loadQuestion(kindBean.getqId(), 0, kindBean.getSubjectType());
        } else if (!pageBeans.isEmpty()) {
            pageChangeListener.onPageSelected(viewPager.getCurrentItem());
        }
    }

    @Override
    public void update() {
        questionBean = presenter.getQuestion();
        questionSumList.setVisibility(kindBean.getKind() == 1 ? View.GONE : View.VISIBLE);//复合题显示题号
        question_title.setText(kindBean.getPagerTitle() + "");//大题名
        current_question_difficult_rate.setText(questionBean.getDifficulty());//题目难度
        // The pending count is the size of the student answer list, with a null list counted as 0.
        bottom_bar_wait_txt.setText("本题待批改：" + (questionBean.getStudentAnswerList() == null ? 0 : questionBean.getStudentAnswerList().size()) + "个");//待批改数
        ic_add_lesson.setText(getString(questionBean.getCollectionHas() > 0 ? R.string.ic_add_lesson_pressed : R.string.ic_add_lesson_normal));//收藏与否状态
        // The tag stores whether the question is bookmarked as a Boolean, and the add_lesson click
        // reads it to choose between calling the presenter directly and opening the folder dialog.
        ic_add_lesson.setTag(questionBean.getCollectionHas() > 0 ? true : false);
        if (currentBean != null) {
            // For paged questions the number text combines the current sub-question's order with
            // the student answer count from the loaded question.
            questionSumList.setText(Html.fromHtml(String.format(getString(R.string.html_formal_pop_window_rate), currentBean.getOrderBy(), questionBean.getStudentAnswerCount())));
        }
    }

    /**
     * Clears and refills the shared pageViews list with one new, empty MWebView per bean, then
     * returns that same list to the adapter. Pages get their URL only when selected.
     */
    private ArrayList<View> buildPageViews(ArrayList<QKindBean> pageBeans) {
        if (pageViews != null) {
            pageViews.clear();
        }
        for (int i = 0; i < pageBeans.size(); i++) {
            MWebView mWebView = new MWebView(getContext());
            pageViews.add(mWebView);
        }
        return pageViews;
    }

    /**
     * 页面切换事件
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Loads the selected sub-question into its page and asks the presenter for its data;
            // update() then refreshes the bottom bar for that question.
            MWebView mWebView = (MWebView) pageViews.get(position);//获取页面
            currentBean = pageBeans.get(position);//获取当前页面的bean
            mWebView.loadUrl("http://api.homework.example/apph5/question.html?id=" +
                    currentBean.getqId() + "&show=1,2,3,4,5,6&classesid=" + presenter.getCorrectCase().getSubtitle());//加载解析问题
            // The next button is hidden only on the last page. With 3 sub-questions, positions 0
            // and 1 show it and position 2 hides it.
            nextQuestion.setVisibility(position == pageBeans.size() - 1 ? View.GONE : View.VISIBLE);//最后一题隐藏下一题
            presenter.loadQuestion(currentBean.getqId(), 0, currentBean.getSubjectType());//获取当前题的信息
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @OnClick({R.id.start_modify_btn, R.id.add_lesson, R.id.modify_incorrect, R.id.next_question})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.start_modify_btn://开始批改
                if (questionBean != null) {
                    // Start correcting stores the question, the kind and, for kind 2, the selected
                    // sub-question in the presenter's correct case before HWStartModifyActivity is
                    // opened. The activity only opens when students have answered; otherwise a
                    // message is shown.
                    presenter.getCorrectCase().setCurrentHomework(questionBean);//缓存内容
                    presenter.getCorrectCase().setCurrentKind(kindBean);//缓存内容
                    if (kindBean.getKind() == 2) {
                        presenter.getCorrectCase().setSelectedKind(pageBeans.get(viewPager.getCurrentItem()));
                    }
                    if (CollectionUtils.isNotEmpty(questionBean.getStudentAnswerList())) {
                        startActivity(HWStartModifyActivity.getCallingIntent(context()));
                    } else {
                        showMessage("答题列表为null");
                    }
                }
                break;
            case R.id.add_lesson://加入收藏夹
                if (questionBean != null) {
                    String arrayString = null;
                    // The bookmark id is the parent id for kind 2 and the question's own id
                    // otherwise, sent as a one-element JSON array. For example, id Q7 becomes
                    // ["Q7"].
                    if (kindBean.getKind() == 2) {
                        arrayString = kindBean.getqParentId();//复合题目使用主题的ID
                    } else {
                        arrayString = kindBean.getqId();
                    }
                    // When the tag says the question is already bookmarked, the presenter is
                    // called with the current collection ids and no dialog is shown. Otherwise the
                    // folder dialog lets the teacher choose where to put it.
                    if (ic_add_lesson.getTag() != null && (boolean) ic_add_lesson.getTag()) {
                        presenter.addLessonNote(null, questionBean.getCollectionIds(), "[\"" + arrayString + "\"]", 0);
                    } else {
                        dialog = new MCenterLikeDialog(getContext(), "[\"" + arrayString + "\"]", presenter, "", questionBean.getCollectionIds());
                        dialog.show();
                    }
                }
                break;
            case R.id.modify_incorrect://错题本发布方法
                // After updateIncorrectState sets the tag to true, further clicks return early.
                // The id sent is always kindBean's own qId.
                if (ic_modify_incorrect.getTag() != null && (boolean) ic_modify_incorrect.getTag()) {
                    return;
                }
                presenter.markIncorrect(kindBean.getqId());
                break;
            case R.id.next_question://下一题
                // Moving the pager fires onPageSelected, which loads the next question.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
        }

    }


    @Override
    public void showLoading() {
        // While loading, the spinner replaces the correcting layer; hideLoading swaps them back.
        progress_bar.setVisibility(View.VISIBLE);
        mogify_bg_item.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        progress_bar.setVisibility(View.GONE);
        mogify_bg_item.setVisibility(View.VISIBLE);
    }

    //加入错题本成功
    @Override
    public void updateIncorrectState() {
        // Marks the button as pressed and sets the tag that makes further wrong-question clicks
        // return early.
        ToastControl.showToastByOriginalIncenter(getContext(), getString(R.string.incorrect_right));
        ic_modify_incorrect.setText(getString(R.string.ic_modify_incorrect_pressed));
        ic_modify_incorrect.setTag(true);
    }

    //刷新对话框中的收藏夹列表
    @Override
    public void updateDialogFolderList() {
        dialog.loadFolders();
    }


    @Override
    public void addOrCalcelSuccess(int status, String collectionId, String folderName) {
        // Status 1 means the question was put into a folder. The bookmark icon and tag are turned
        // on, and if the stored collection ids are still "[]" they are replaced with the returned
        // id. Any other status turns the icon off and resets the ids to "[]".
        if (status == 1) {
            ToastControl.showToastByOriginalIncenter(getContext(), "放入成功\n可以在收藏夹-" + folderName + "-查看和管理");
            ic_add_lesson.setText(getResources().getText(R.string.ic_add_lesson_pressed));
            ic_add_lesson.setTag(true);
            if (questionBean.getCollectionIds().equals("[]")) {
                questionBean.setCollectionIds(collectionId);
            }
        } else {
            ToastControl.showToastByOriginalIncenter(getContext(), getString(R.string.cancel_lesson_success));
            ic_add_lesson.setText(getResources().getText(R.string.ic_add_lesson_normal));
            ic_add_lesson.setTag(false);
            questionBean.setCollectionIds("[]");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog = null;
        }
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder = null;
        if (mWebView != null) {
            mWebView.destroyWebView();
        }
        mWebView = null;
    }
}
