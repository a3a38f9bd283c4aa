/*
 * Shows one saved question from a lesson-note folder. The screen has a web page for the question
 * and a header with its difficulty and type title. For questions with sub-questions it adds a
 * pager holding one web view per sub-question. onCreateView reads the note bean and folder id from
 * the arguments, and initViews loads the page and asks LessonDetailPresenter for the details,
 * which showIncorrectList later reads back. OnClick handles the bottom actions: the folder dialog,
 * removeLessonNote, markIncorrect and the next page. The results come back through
 * hideIncorrectList, addOrCalcelSuccess, updateIncorrectState and updateDialogFolderList.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Context;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.MViewPagerAdapter;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.DrLinearLayout;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWLessDetailBean;
import net.alvinor.teacher.clean.data.javabean.LessNoteListBean;
import net.alvinor.teacher.clean.presentation.presenter.QuestionCorrectPresenter;
import net.alvinor.teacher.clean.presentation.presenter.LessonDetailPresenter;
import net.alvinor.teacher.clean.presentation.ui.widget.MCenterLikeDialog;
import net.alvinor.teacher.clean.presentation.view.IncorrectStateView;
import net.alvinor.teacher.clean.presentation.view.FolderView;

public class MLesNoteLiDtilFragment extends BaseFragment implements IncorrectStateView, FolderView {
    /**
     * Every newInstance call overwrites this, so it holds only the most recently created instance.
     */
    private static MLesNoteLiDtilFragment instance;
    @BindView(R.id.question_title)
    TextView quesTitle;
    @BindView(R.id.current_question_difficult_rate)
    TextView diffCulteRate;
    @BindView(R.id.contentView)
    ViewPager contentViewPager;
    @BindView(R.id.ic_need_commont)
    TextView icChanedIncorrect;
    @BindView(R.id.need_commont_txt)
    TextView changedIncorrect;
    @BindView(R.id.need_commont_layout)
    DrLinearLayout icChangedIncorrectLayout;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ic_add_lesson)
    TextView icChangedType;
    @BindView(R.id.incorrect_txt)
    TextView inCorrectTxt;
    @BindView(R.id.changed_type_txt)
    TextView changedTypeTxt;
    @BindView(R.id.ic_modify_incorrect)
    TextView icRemoveLessonNote;
    @BindView(R.id.add_lesson)
    DrLinearLayout add_lesson;
    @BindView(R.id.modify_incorrect)
    DrLinearLayout modify_incorrect;
    @BindView(R.id.myWebView)
    TbsWebView mWebView;
    @BindView(R.id.content_data)
    FrameLayout content_data;
    @BindView(R.id.iv_progress_bar)
    ProgressBar iv_progress_bar;
    @BindView(R.id.drawLayout)
    LinearLayout drawLayout;
    @BindView(R.id.question_sum_list)
    TextView questionPointer;
    @BindView(R.id.next_question)
    LinearLayout next_question;
    private Unbinder unbinder;
    private View rootView;
    private QuestionCorrectPresenter folderPresenter;
    private LessNoteListBean noteBean;
    ArrayList<View> pageViews;
    private LessonDetailPresenter detailPresenter;
    private HWLessDetailBean detailBean;
    private MCenterLikeDialog folderDialog;
    /**
     * The folder the note belongs to. It starts from the argument, and addOrCalcelSuccess replaces
     * it, so later moves and removals use the new folder.
     */
    private String folderId;
    /**
     * Index of the selected sub-question page. onPageSelected updates it and the next button reads
     * it.
     */
    private int currentPage;

    public static MLesNoteLiDtilFragment newInstance(LessNoteListBean LessNoteListBean, String currentFolderCollectionId) {
        instance = new MLesNoteLiDtilFragment();
        Bundle data = new Bundle();
        data.putSerializable("qBean", LessNoteListBean);
        data.putString("currentFolderCollectionId", currentFolderCollectionId);
        instance.setArguments(data);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mlesnote_detail, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            noteBean = (LessNoteListBean) getArguments().getSerializable("qBean");
            folderId = getArguments().getString("currentFolderCollectionId");
            detailPresenter = new LessonDetailPresenter(this);
            initViews();
        }
        return rootView;
    }

    private void initViews() {
        // The action views' labels and visibility are set here. need_commont_layout and line2 are
        // made visible.
        icChangedType.setText(getResources().getText(R.string.ic_lesson_note_remove_note));
        changedTypeTxt.setText("更换分类");
        icRemoveLessonNote.setText(getResources().getText(R.string.ic_lesson_note_change_note));
        inCorrectTxt.setText("移出收藏夹");
        icChangedIncorrectLayout.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        changedIncorrect.setText(getResources().getText(R.string.ic_modify_incorrect_normal));
        changedIncorrect.setText("纠错");

        // The show value is "1,2,3,4,5,6" for a plain question and "1" when getSubQCount() > 0.
        // Sub-question pages in the pager always request the full list.
        String show = "1,2,3,4,5,6";
        if (noteBean.getSubQCount() > 0) {
            //表示大题
            show = "1";
        }


        LoggerUtil.v("http://api.lessons.example/apph5/question.html?id=" + noteBean.getQId() + "&show=" + show);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }
        });

        mWebView.loadUrl("http://api.lessons.example/apph5/question.html?id=" + noteBean.getQId() + "&show=" + show);
        // The pager area is visible only for questions with sub-questions, which is the same test
        // showIncorrectList uses before it builds the pager.
        drawLayout.setVisibility(noteBean.getSubQCount() > 0 ? View.VISIBLE : View.GONE);
        // showIncorrectList reads the result back from detailPresenter through getLessonDetail().
        detailPresenter.loadLessonDetail(noteBean.getQId());
    }

    @Override
    public void showIncorrectList() {
        // Any exception while the header is filled or the pager is built, such as one from a null
        // detail bean, is printed and not rethrown.
        try {
            detailBean = detailPresenter.getLessonDetail();
            diffCulteRate.setText("" + noteBean.getDifficulty());
            quesTitle.setText(StringUtil.getQuesitionTitle(detailBean.getQtypeInner()));
            if (noteBean.getSubQCount() > 0) {
                setupPager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupPager() {
        // Creates one empty web view per sub-question. Each page loads its URL again every time it
        // is selected.
        pageViews = new ArrayList<>();
        for (int i = 0; i < detailBean.getSubQList().size(); i++) {
            TbsWebView item = new TbsWebView(getContext());
            item.setWebViewClient(new WebViewClient());
            item.setBackgroundColor(getResources().getColor(R.color.white));
            pageViews.add(item);
        }
        contentViewPager.setAdapter(new MViewPagerAdapter(pageViews));
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((TbsWebView) pageViews.get(position)).loadUrl("http://api.lessons.example/apph5/question.html?id=" + detailBean.getSubQList().get(position).getQId() + "&show=1,2,3,4,5,6");
                // stop audio playing on the other pages
                try {
                    for (int i = 0; i < pageViews.size(); i++) {
                        if (i != position && pageViews.get(i) != null) {
                            ((TbsWebView) pageViews.get(i)).loadUrl("javascript:closeaudioFn()");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                questionPointer.setText(Html.fromHtml(String.format(getResources().getString(R.string.question_pointer_txt), (position + 1) + "", detailBean.getSubQList().size() + "")));
                next_question.setVisibility(position == detailBean.getSubQList().size() - 1 ? View.GONE : View.VISIBLE);

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        contentViewPager.addOnPageChangeListener(pageListener);
        // Called by hand for page 0, because ViewPager does not report its initial page through
        // onPageSelected. Without this call the first sub-question would not load.
        pageListener.onPageSelected(0);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment stops being visible, closeaudioFn is sent to the main web view and to
        // every sub-question page. If pageViews was never built, the loop throws after mWebView
        // has been handled, and the exception is only printed.
        if (!isVisibleToUser) {
            try {
                if (mWebView != null) {
                    mWebView.loadUrl("javascript:closeaudioFn()");
                }
                for (int i = 0; i < pageViews.size(); i++) {
                    if (pageViews.get(i) != null) {
                        ((TbsWebView) pageViews.get(i)).loadUrl("javascript:closeaudioFn()");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Context context() {
        return getContext();
    }

    @OnClick({R.id.add_lesson, R.id.need_commont_layout, R.id.modify_incorrect, R.id.next_question})
    public void OnClick(final View view) {
        switch (view.getId()) {
            case R.id.add_lesson:
                folderPresenter = new QuestionCorrectPresenter(this);
                // The ids are sent as one-element JSON arrays of strings; for example, qId 7
                // becomes ["7"]. The dialog receives "move" and the current folderId.
                folderDialog = new MCenterLikeDialog(getActivity(), "[\"" + noteBean.getQId() + "\"]", folderPresenter,"move", folderId);
                folderDialog.show();
                break;
            case R.id.modify_incorrect:
                // After the request, all three action buttons are disabled, and this class never
                // enables them again.
                detailPresenter.removeLessonNote("[\"" + folderId + "\"]", "[\"" + noteBean.getQId() + "\"]");
                add_lesson.setEnabled(false);
                icChangedIncorrectLayout.setEnabled(false);
                modify_incorrect.setEnabled(false);
                break;
            case R.id.need_commont_layout:
                detailPresenter.markIncorrect(noteBean.getQId());
                break;
            case R.id.next_question:
                // The next button is hidden on the last page, so currentPage + 1 stays in range
                // whenever it can be clicked.
                contentViewPager.setCurrentItem(currentPage + 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideIncorrectList() {
        ToastControl.showToastByOriginalIncenter(getContext(), "已移出收藏夹");
        // Swaps the icon text on the modify_incorrect action after the toast.
        icRemoveLessonNote.setText(getResources().getText(R.string.ic_add_lesson_pressed));
    }

    @Override
    public void addOrCalcelSuccess(int taskType, String newFolderId, final String newFolName) {
        ToastControl.showToastByOriginalIncenter(getContext(), "切换成功");
        // Only the new folder id is kept, so a later move or remove uses it. taskType and the new
        // folder name are not used here.
        folderId = newFolderId;

    }


    @Override
    public void onDestroy() {
        // Each presenter's destroy() runs before its reference is dropped. Unbinding comes last
        // and throws if it was already done.
        super.onDestroy();
        if (folderPresenter != null) {
            folderPresenter.destroy();
        }
        folderPresenter = null;
        if (folderDialog != null) {
            folderDialog = null;
        }
        detailPresenter.destroy();
        detailPresenter = null;
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading swap the content frame and the progress bar, so only one of
        // the two is visible at a time.
        content_data.setVisibility(View.GONE);
        iv_progress_bar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        content_data.setVisibility(View.VISIBLE);
        iv_progress_bar.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void finish() {

    }

    @Override
    public void update() {

    }

    @Override
    public void updateDialogFolderList() {
        // Needs folderDialog to exist, which holds only after an add_lesson click has created it.
        folderDialog.loadFolders();
    }

    @Override
    public void updateIncorrectState() {
        // Shows a toast and switches the icChanedIncorrect icon text to its pressed form.
        ToastControl.showToastByOriginalIncenter(getContext(), getString(R.string.incorrect_right));
        icChanedIncorrect.setText(getResources().getText(R.string.ic_modify_incorrect_pressed));

    }
}
