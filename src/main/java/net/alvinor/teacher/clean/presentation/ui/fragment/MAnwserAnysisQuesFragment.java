/*
 * Shows one question on a homework answer-analysis screen, with its stem, answer analysis, and
 * actions for favorites, error reports and marking the question for comment. onCreateView inflates
 * and binds once, setupViews fills a one-page pager, and the presenter is asked to load the
 * question. update, the FolderView callback, then renders presenter.getQuestion() into views and
 * tags. Click handlers call presenter actions whose results arrive through addOrCalcelSuccess and
 * updateIncorrectState, which reset icons and tags. For kind 2, favorite state is shared with
 * other pages through HWAnserAnysisQueActivity.parentIdList, a static map keyed by parent id that
 * is checked again when the page becomes visible.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.Tasks;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.presenter.QuestionCorrectPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWAnserAnysisQueActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.ui.widget.MCenterLikeDialog;
import net.alvinor.teacher.clean.presentation.ui.widget.MWebView;
import net.alvinor.teacher.clean.presentation.view.FolderView;

public class MAnwserAnysisQuesFragment extends BaseFragment implements FolderView {

    /**
     * Null until update receives a loaded question; the click handlers and the visibility check
     * test for that before using it.
     */
    private HWQuestionBean question;

    private QuestionCorrectPresenter presenter;
    private ArrayList<QKindBean> kindList;
    /**
     * Read from the arguments. Kind 2 shows the look-answer entry and keys its favorites on the
     * parent id rather than the question's own id.
     */
    private QKindBean questionKind;
    private QKindBean currentKind;
    private Unbinder unbinder;
    @BindView(R.id.zhankai_line)
    ImageView zhankai_line;
    @BindView(R.id.sca_look_answer)
    LinearLayout sca_look_answer;
    @BindView(R.id.fmsq_zhankai)
    TextView fmsq_zhankai;
    @BindView(R.id.webView_content)
    MWebView webView_content;
    @BindView(R.id.acl_title)
    TextView acl_title;
    @BindView(R.id.acl_qyname)
    TextView acl_qyname;
    @BindView(R.id.current_question_difficult_rate)
    TextView current_question_difficult_rate;
    @BindView(R.id.ic_add_lesson)
    FYTIconTextView ic_add_lesson;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ic_need_commont)
    ImageView ic_need_commont;
    @BindView(R.id.ic_modify_incorrect)
    FYTIconTextView ic_modify_incorrect;
    @BindView(R.id.need_commont_layout)
    View need_commont_layout;


    private View rootView;
    /**
     * Static and overwritten by every newInstance call, so it holds the most recently created
     * instance.
     */
    private static MAnwserAnysisQuesFragment currentInstance;
    /**
     * Created by the add-to-favorites click; updateDialogFolderList reloads its folders.
     */
    private MCenterLikeDialog folderDialog;

    public static MAnwserAnysisQuesFragment newInstance(QKindBean bean) {

        currentInstance = new MAnwserAnysisQuesFragment();
        Bundle args = new Bundle();
        args.putSerializable("qListBean",bean);
        currentInstance.setArguments(args);
        return currentInstance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so binding, creating the presenter and loading happen only on the
        // first call for this instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mdetail_show_ques, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            questionKind = (QKindBean) getArguments().getSerializable("qListBean");
            presenter = new QuestionCorrectPresenter(this);
            setupViews();
            // update() later reads the loaded question through presenter.getQuestion().
            presenter.loadQuestion(questionKind.getqId(), 1, questionKind.getSubjectType());
        }

        return rootView;
    }

    @BindView(R.id.contentView)
    ViewPager viewPagerContent;

    @BindView(R.id.question_title)
    TextView question_title;

    @BindView(R.id.mWebView)
    TbsWebView mWebView;


    /**
     * Needs the bound views and questionKind, so it runs only after ButterKnife.bind and reading
     * the arguments.
     */
    private void setupViews() {
        kindList = new ArrayList<>();
        need_commont_layout.setVisibility(View.VISIBLE);
        line2.setVisibility(View.VISIBLE);
        if (kindList != null) {
            kindList.clear();
        }
        // Both branches add questionKind, so the pager always has exactly one page.
        if (questionKind.getKind() == 1) {
            kindList.add(questionKind);
        } else {
            try {
                kindList.add(questionKind);
            }catch (Exception e){e.printStackTrace();}

        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPagerContent.setAdapter(new KindPagerAdapter(getChildFragmentManager(), kindList));
        // Pager height is the screen height minus the dp_99 dimension. Example: a 1920 px screen
        // with dp_99 resolving to 297 px gives 1623 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil.getScreenHeight( context()) - (int)getResources().getDimension(R.dimen.dp_99));
        viewPagerContent.setLayoutParams(layoutParams);
        if (questionKind.getKind() == 2) {
            sca_look_answer.setVisibility(View.VISIBLE);
        } else {
            sca_look_answer.setVisibility(View.GONE);
        }
        // The value 2 shows the marked icon and sets the tag to true. The need_commont click later
        // reads this tag to choose between cancel and send.
        Bundle bundle=getActivity().getIntent().getBundleExtra("bundle");
        int needCommont = bundle.getInt("needCommont");
        if (needCommont == 2) {
            ic_need_commont.setImageResource(R.mipmap.dtfx_xujiangping1);
            ic_need_commont.setTag(true);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The bounds check skips positions that have no entry in kindList.
            if (kindList.size() > position) {
                currentKind=kindList.get(position);
                presenter.loadQuestion(currentKind.getqId(), 1, currentKind.getSubjectType());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void update() {
        question = presenter.getQuestion();
        if (question != null) {
            // mWebView loads a per-question page for question.qId, while BlockUtil puts the stem
            // HTML into webView_content.
            mWebView.setWebViewClient(new WebViewClient());
            mWebView.loadUrl("http://api.edu.example/apph5/app-student/audiomodel/teacher-stem.html?qId=" + question.qId);
            BlockUtil.loadStemHtml(webView_content, question.contentHtml);
            question_title.setVisibility(View.GONE);
            if(TextUtils.isEmpty(question.getQtype())){
                acl_title.setVisibility(View.GONE);
            }else{
                acl_title.setText(question.getQtype());
            }

            // A null page title shows as empty text.
            acl_qyname.setText(questionKind.getPagerTitle() != null ? questionKind.getPagerTitle() : "");


            current_question_difficult_rate.setText(question.getDifficulty() + "");
            // Text and tag follow collectionHas: above 0 gives the pressed text and tag true; 0
            // gives the normal text and tag false.
            ic_add_lesson.setText(getString(
                    question.getCollectionHas() > 0 ? R.string.ic_add_lesson_pressed : R.string.ic_add_lesson_normal));
            ic_add_lesson.setTag(question.getCollectionHas() > 0);

            // For kind 2, a collected question, or a parent already in the map, stores this
            // question's collection ids under the parent id so other pages read the same ids.
            if(questionKind.getKind() == 2){
                if(question.getCollectionHas() > 0 || HWAnserAnysisQueActivity.parentIdList.containsKey(questionKind.getqParentId())){
                    HWAnserAnysisQueActivity.parentIdList.put(questionKind.getqParentId(),question.getCollectionIds());

                }
            }

            // isToComment of 1 shows the marked icon; any other value clears it, overriding what
            // setupViews read from the intent.
            if (question.isToComment == 1) {
                ic_need_commont.setImageResource(R.mipmap.dtfx_xujiangping1);
                ic_need_commont.setTag(true);
            } else {
                ic_need_commont.setImageResource(R.mipmap.dtfx_xujiangping0);
                ic_need_commont.setTag(false);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null tag on ic_add_lesson means update has already run. For kind 2, the collected
        // state is derived again from the shared map, which another page may have changed.
        if (isVisibleToUser) {
            if (ic_add_lesson != null && ic_add_lesson.getTag() != null) {
                if(question !=null) {
                    if (questionKind.getKind() == 2) {
                        if (HWAnserAnysisQueActivity.parentIdList.containsKey(questionKind.getqParentId())) {
                            question.setCollectionHas(1);
                        } else {
                            question.setCollectionHas(0);
                        }

                        ic_add_lesson.setText(getString(
                                question.getCollectionHas() > 0 ? R.string.ic_add_lesson_pressed : R.string.ic_add_lesson_normal));
                        ic_add_lesson.setTag(question.getCollectionHas() > 0);
                    }
                }
            }
        } else {
            if (mWebView != null) {
                // When hidden, calls the page function closeaudioFn in mWebView.
                mWebView.loadUrl("javascript:closeaudioFn()");
            }
        }
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void finish() {

    }

    /**
     * One handler serves all six clickable ids and branches on the view id.
     */
    @OnClick({R.id.sca_look_answer, R.id.fmsq_zhankai, R.id.zhankai_line,
            R.id.add_lesson, R.id.modify_incorrect, R.id.need_commont_layout})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.sca_look_answer:
                if (question != null) {
                    TbsWbeViewActivity.go2Answer(getContext(), "http://api.edu.example/apph5/answer_webview2.html",
                            question.qJson, "0");
                }
                break;
            case R.id.zhankai_line://展开收起点击区域
                // A tap on the arrow area is posted as a click on fmsq_zhankai, so both areas
                // share one toggle.
                Tasks.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fmsq_zhankai.performClick();
                    }
                });
                break;
            case R.id.fmsq_zhankai:
                // The toggle state is read from the label itself: the expand label shows the
                // analysis and switches to the collapse label, and any other label hides it. Each
                // toggle reports event id 10017.
                if (StringUtil.isEquals(fmsq_zhankai.getText().toString(), "展开答案解析")) {
                    webView_content.setVisibility(View.VISIBLE);
                    zhankai_line.setImageResource(R.drawable.zhankai_up);
                    fmsq_zhankai.setText("收起答案解析");
                } else {
                    webView_content.setVisibility(View.GONE);
                    zhankai_line.setImageResource(R.drawable.zhankai_down);
                    fmsq_zhankai.setText("展开答案解析");
                }
                AppUtils.umengEvent(getContext(), "10017");
                break;
            case R.id.add_lesson://添加到收藏夹
                if (question != null ) {
                    String targetId = "";
                    // Example: kind 2 with parent id "p1" targets "p1"; any other kind targets its
                    // own qId.
                    if (questionKind.getKind() == 2) {
                        targetId = questionKind.getqParentId();
                    } else {
                        targetId = questionKind.getqId();
                    }
                    // For kind 2, the ids stored in the shared map take precedence, so removal
                    // uses ids saved by any page with the same parent.
                    if(HWAnserAnysisQueActivity.parentIdList.containsKey(targetId)){
                        if(questionKind.getKind() == 2)
                        question.setCollectionIds(HWAnserAnysisQueActivity.parentIdList.get(targetId));
                    }
                    // Tag true removes the favorite; state 0 is passed here. Otherwise a folder
                    // dialog opens. The target is sent as a one-element JSON array text, for
                    // example ["p1"].
                    if (ic_add_lesson.getTag() != null && (Boolean) ic_add_lesson.getTag()) {//取消
                        presenter.addLessonNote(null, question.getCollectionIds(), "[\"" + targetId + "\"]", 0);

                    } else {
                        folderDialog = new MCenterLikeDialog(getContext(), "[\"" + targetId + "\"]", presenter, "", question.getCollectionIds());
                        folderDialog.show();
                    }
                    AppUtils.umengEvent(getContext(), "10016");
                }
                break;
            case R.id.modify_incorrect:
                // Once updateIncorrectState has set the tag to true, further taps do nothing.
                if (ic_modify_incorrect.getTag() != null && (Boolean) ic_modify_incorrect.getTag()) {
                } else {
                    presenter.markIncorrect(questionKind.getqId());
                }
                break;

            case R.id.need_commont_layout:
                // Tag true cancels the mark; a null or false tag sends it.
                if (ic_need_commont.getTag() != null && (Boolean) ic_need_commont.getTag()) {
                    if ((Boolean) ic_need_commont.getTag()) {
                        presenter.cancelNeedComment(questionKind.getqId());
                    }
                } else {
                    presenter.sendNeedComment(questionKind.getqId());
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void updateDialogFolderList() {
        // Relies on folderDialog having been created by an add-to-favorites click.
        folderDialog.loadFolders();
    }

    @Override
    public void addOrCalcelSuccess(int state, String ids, String folderName) {
        // Result codes handled here: 1 added, 0 removed, 146 comment mark added, 148 comment mark
        // cancelled; any other value is ignored.
        if (state == 1) {//添加成功
            ToastControl.showToastByOriginalIncenter(context(), "放入成功\n可以在收藏夹-" + folderName + "-查看和管理");
            ic_add_lesson.setText(getResources().getText(R.string.ic_add_lesson_pressed));
            ic_add_lesson.setTag(true);
            // Ids are replaced only when they are still "[]". Removal resets them to "[]", so the
            // next add takes the new ids.
            if (question.getCollectionIds().equals("[]")) {
                question.setCollectionIds(ids);
            }
            if(questionKind.getKind() == 2){
                // The parent entry is written after an add and removed after a removal, so other
                // pages see the change when they become visible.
                HWAnserAnysisQueActivity.parentIdList.put(questionKind.getqParentId(),ids);

            }

        } else if (state == 0) {
            ToastControl.showToastByOriginalIncenter(context(), "已移出收藏夹");
            ic_add_lesson.setText(getResources().getText(R.string.ic_add_lesson_normal));
            ic_add_lesson.setTag(false);
            question.setCollectionIds("[]");
            if (questionKind.getKind() == 2) {
                HWAnserAnysisQueActivity.parentIdList.remove(questionKind.getqParentId());

            }
        } else if (state == 146) {
            ToastControl.showToastByOriginalIncenter(context(), "需讲评题目添加成功");
            ic_need_commont.setImageResource(R.mipmap.dtfx_xujiangping1);
            ic_need_commont.setTag(true);

        } else if (state == 148) {
            ToastControl.showToastByOriginalIncenter(context(), "已取消需讲评题目");
            ic_need_commont.setImageResource(R.mipmap.dtfx_xujiangping0);
            ic_need_commont.setTag(false);
        }
    }

    @Override
    public void updateIncorrectState() {
        ToastControl.showToastByOriginalIncenter(context(), "提交成功");
        ic_modify_incorrect.setText(getString(R.string.ic_modify_incorrect_pressed));
        ic_modify_incorrect.setTag(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (folderDialog != null) {
            folderDialog = null;
        }
        presenter.destroy();
        presenter = null;
        unbinder.unbind();
        unbinder = null;
        mWebView = null;
    }

    @Override
    public void showMessage(String msg) {
        // Null messages are ignored.
        if (msg != null)
            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds one MAnwserAsSubPagerFragment per kind up front, and getItem returns these prebuilt
     * fragments by index.
     */
    private class KindPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<QKindBean> kindList;
        ArrayList<Fragment> fragments;

        public KindPagerAdapter(FragmentManager fm, ArrayList<QKindBean> kindList) {
            super(fm);
            this.kindList = kindList;
            loadFragments();
        }

        private void loadFragments() {
            if (fragments != null)
                fragments.clear();
            else
                fragments = new ArrayList<>();
            for (int i = 0; i < kindList.size(); i++) {
                fragments.add(MAnwserAsSubPagerFragment.newInstance(kindList.get(i)));
            }
        }

        @Override
        public int getCount() {
            // Reports zero pages until fragments exists.
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }
}
