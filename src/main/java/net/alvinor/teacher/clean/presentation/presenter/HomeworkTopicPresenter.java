/*
 * Drives the homework question-picking screen. It loads a workbook's topics from the teacher API
 * into the shared TopicManager, then tracks which questions are chosen in a set. A topic toggle
 * spreads to its questions and to matching items on other pages. showMenu sorts the selection and
 * stores the side-menu entries on the manager. submitHomework reads the manager's question list
 * and those menu entries back and posts them. A pop-up number pad lets the user jump to a
 * one-based page number. setView must come before loadClasses and submitHomework, which use view
 * without a null check.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.data.pojo.TopicType;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.CheckClassListBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean.QTplListSimpleBean;
import net.alvinor.teacher.clean.data.javabean.HWSettingMenuListBean;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.presentation.ui.activity.ChooseTopicActivity;
import net.alvinor.teacher.clean.presentation.ui.block.HWSettingMenuBolck;
import net.alvinor.teacher.clean.presentation.view.HomeworkPageView;

public class HomeworkTopicPresenter implements Presenter {
    /**
     * May be null before setView and after destroy; most callbacks check it before use, so late
     * results are dropped rather than shown.
     */
    HomeworkPageView view;
    // 当前页面号
    public int currentPage;
    /**
     * Null until the first successful getTopic response is parsed, and null again after destroy;
     * jumpToPage and the number pad read it.
     */
    private List<TopicBean> topics;
    // 选中的题目数量
    public int selectedCount;
    /**
     * Membership is kept by updateSelection; duplicate detection relies on QTplListBean's equals
     * and hashCode, so adding an equal item again leaves the set unchanged.
     */
    private HashSet<QTplListBean> selectedQuestions = new HashSet<>();
    /**
     * Built and sorted by loadSelectedQuestions, then replaced in showMenu by the manager's
     * getQTplList2 whenever releaseCase is non-null.
     */
    private List<QTplListBean> currentPageData;

    TeacherApplication app;
    /**
     * Captured once in the constructor; submitHomework, loadSelectedQuestions and showMenu's
     * setMenuList call read the application's current manager again instead of this field.
     */
    private final TopicManager releaseCase;
    /**
     * Sorts by page number, then ksOrderBy, then parentOrderBy (only when either has a non-zero one),
     * then orderBy, all ascending. Only the sign of each result matters to the sort; the
     * magnitudes -4..4 carry no ranking. For example, page 3 against page 5 gives 5 - 3 = 2 > 0,
     * so -1 is returned and the page 3 item sorts first.
     */
    private static final Comparator<QTplListBean> PAGE_ORDER = new Comparator<QTplListBean>() {
        @Override
        public int compare(QTplListBean o1, QTplListBean o2) {
            int result = 0;
            if (o2.getPageNo() - o1.getPageNo() == 0) {
                if (o2.getKsOrderBy() - o1.getKsOrderBy() == 0) {
                    if (o1.getParentOrderBy() != 0 || o2.getParentOrderBy() != 0) {
                        result = o2.getParentOrderBy() - o1.getParentOrderBy();
                        if (result != 0) {
                            return result > 0 ? -3 : 3;
                        }
                        result = o2.getOrderBy() - o1.getOrderBy();
                        // Equal page, ksOrderBy, parentOrderBy and orderBy give 0;
                        // Collections.sort is stable, so such ties keep the order in which the
                        // HashSet produced them.
                        return result > 0 ? -4 : ((result == 0) ? 0 : 1);
                    } else {
                        result = o2.getOrderBy() - o1.getOrderBy();
                        return result > 0 ? -4 : ((result == 0) ? 0 : 1);
                    }
                } else {
                    result = o2.getKsOrderBy() - o1.getKsOrderBy();
                    return result > 0 ? -2 : ((result == 0) ? 0 : 2);
                }
            } else {
                result = o2.getPageNo() - o1.getPageNo();
                return result > 0 ? -1 : ((result == 0) ? 0 : 4);
            }

        }
    };

    /**
     * Distinct ksTitle values gathered by loadSelectedQuestions; showMenu checks whether its size
     * is exactly 2 to pick the comma form of the title.
     */
    HashSet<String> ksTitles = new HashSet<>();


    /**
     * Only stores the application and its current release manager; setView must follow before any
     * method that reports to the view.
     */
    public HomeworkTopicPresenter(TeacherApplication app) {
        this.app = app;
        releaseCase = app.getCurrentHomeworkReleaseCase();
    }

    public void setView(HomeworkPageView view) {
        this.view = view;
    }

    /**
     * Shows the loading state here; requestTopics hides it on error or response, and updatePage
     * follows only after a parse that yields a non-null list.
     */
    public void refreshTopics(String wid) {
        if (view != null) view.showLoading();
        requestTopics(wid);
    }

    /**
     * Uses view without a null check, so setView must have been called. On success it replaces the
     * teacher's class list and asks the view to redraw the classes; a non-zero code only hides
     * loading.
     */
    public void loadClasses() {
        view.showLoading();
        app.subscribe(app.getTeacherAPI().checkClassList(), new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onNext(Object value) {
                view.hideLoading();
                HttpResult returnHttpResult = (HttpResult) value;
                // Both the transport code and the code inside bizData must be 0; bizData is cast
                // to CheckClassListBean without a type check.
                if (returnHttpResult.getRtnCode() == 0&&((CheckClassListBean) returnHttpResult.getBizData()).getCode()==0) {
                    // The old list object is emptied before the new one is set, so any caller
                    // still holding the old reference sees an empty list.
                    TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses().clear();
                    TeacherApplication.getInstance().getTeacherCase().getLoginData().setClasses(((CheckClassListBean) returnHttpResult.getBizData()).result);
                    LoggerUtil.d("更新带班信息");
                    view.updateClassView();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Subscribes a plain Observer rather than a DisposableObserver so it can hold the Disposable
     * itself and release it from handleResult.
     */
    private void requestTopics(String wid) {
        app.subscribe(app.getTeacherAPI().getTopic(wid), new io.reactivex.Observer() {
            io.reactivex.disposables.Disposable disposable;

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((HttpResult) value);

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            // Gson delivers bizData as generic maps, so it is written back to JSON and parsed
            // again with a TypeToken to get typed TopicBean objects.
            public void handleResult(HttpResult<List<LinkedTreeMap>> result) {
                if (result.getRtnCode() != 0) {
                    if (view != null) view.showMessage(result.getMsg());
                    if (view != null) view.hideLoading();
                } else {
                    topics = new Gson().fromJson(GsonUtils.toJson(result.getBizData()), new TypeToken<List<TopicBean>>() {
                    }.getType());
                    if (topics != null) {
                        try {
                            // A failure while building the manager only shows its message;
                            // updatePage still runs with the parsed topics kept in the field.
                            releaseCase.setTopicsAndBuild(topics);
                        } catch (Exception e) {
                            if (view != null)
                                view.showMessage(e.getMessage());

                        }
                        if (view != null) view.updatePage();
                    }
                    // Reached only on rtnCode 0, after the topics are stored, and before loading
                    // is hidden.
                    disposable.dispose();
                    if (view != null) view.hideLoading();
                }
            }
        });
    }

    //页面跳转
    public void jumpToPage(int page) {
        // Takes a zero-based index; values outside 0 to size minus 1 are ignored with no message.
        // Requires topics to be loaded. Example: with 10 topics, 9 is accepted and 10 is dropped.
        if (page < topics.size() && page >= 0) {
            currentPage = page;
            if (view != null) view.updateCurrentPageNo(page, false);
        }

    }


    public List<TopicBean> getTopics() {
        return topics;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Returns the live set, so changes by the caller affect the presenter's selection directly.
     */
    public HashSet<QTplListBean> getSelectedQuestions() {
        return selectedQuestions;
    }

    public void setSelectedQuestions(HashSet<QTplListBean> selectedQuestions) {
        this.selectedQuestions = selectedQuestions;
    }


    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * @param questionBean 页面上的题目
     * @param isChoose     是否被选中
     * @param orderBy      题目在页面的位置
     */
    public void updateSelection(QTplListBean questionBean, boolean isChoose, int orderBy) {
        if (isChoose) {
            selectedQuestions.add(questionBean);

        } else {
            selectedQuestions.remove(questionBean);

        }
        if (view != null) view.updateSelectTopic();

    }

    /**
     * Drops the references to the view, application, topics and selection; releaseCase and
     * currentPageData are kept. In-flight observers check view for null, so their UI updates are
     * skipped.
     */
    @Override
    public void destroy() {
        if (view != null) {
            view = null;
        }
        app = null;
        topics = null;
        selectedQuestions = null;
    }

    /**
     * Flips the topic flag, then copies the new value into each question's choose and chindChoose
     * flags and the selection set. Example: an unchosen topic with 3 questions becomes chosen and
     * all 3 are added. Non-SMALL_TOPIC questions also pass the value to linked items on other
     * pages.
     */
    public void toggleTopic(TopicBean topicBean) {
        topicBean.setIsChoose(!topicBean.getIsChoose());
        for (int i = 0; i < topicBean.getQTplList().size(); i++) {
            QTplListBean questionBean = topicBean.getQTplList().get(i);
            questionBean.setChoose(topicBean.getIsChoose());
            questionBean.setChindChoose(topicBean.getIsChoose());
            updateSelection(questionBean, topicBean.getIsChoose(), i);
            if (questionBean.getType() != TopicType.SMALL_TOPIC) {
                selectChildren(questionBean, topicBean.getIsChoose());
            }

        }
        if (view != null) view.updateSelectTopic();
    }

    /**
     * Only BIG_TOPIC and TESTLETS parents match anything here. A big question matches items with
     * its own QId, and a testlet matches items whose parentId is its QId. The loop index is passed
     * as orderBy, and the item's flag is set before updateSelection reads it back.
     */
    private void selectChildren(QTplListBean QuestionBean, boolean isChoose) {
        List<QTplListBean> childList = QuestionBean.getOtherPageData();
        if (!CollectionUtils.isEmpty(childList)) {
            for (int j = 0; j < childList.size(); j++) {
                QTplListBean item = childList.get(j);
                if (QuestionBean.getType() == TopicType.BIG_TOPIC && QuestionBean.getQId().equals(item.getQId())) {
                    item.setChoose(isChoose);
                    updateSelection(item, item.isChoose(), j);
                } else if (QuestionBean.getType() == TopicType.TESTLETS && QuestionBean.getQId().equals(item.getParentId())) {
                    item.setChoose(isChoose);
                    updateSelection(item, item.isChoose(), j);
                }
            }
        }
    }

    /**
     * Sends question ids in two groups: type 2 takes every TESTLETS item plus chosen BIG_TOPIC
     * items, and type 3 takes SMALL_TOPIC items whose parent is not flagged chindChoose. Every
     * item's page goes into the page list whether or not it was chosen.
     */
    public void submitHomework() {


        final TopicManager releaseCase = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase();
        view.showLoading();

        // TreeSet sorts and removes repeated pages: items on pages 5, 3, 5 give [3, 5].
        TreeSet<Integer> pages = new TreeSet<>();
        final ArrayList<QTplListSimpleBean> simpleBeanArrayList = new ArrayList<>();
        QTplListSimpleBean bigQestionBean = createSimpleBean(2);//大题
        QTplListSimpleBean questionBean = createSimpleBean(3);// 小题

        // Reads the application's current manager for the question list, the same object as the
        // local releaseCase above.
        List<QTplListBean> questionBeanList = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getQTplList2();

        for (int i = 0; i < questionBeanList.size(); i++) {
            QTplListBean item = questionBeanList.get(i);
            if (item.getType() == TopicType.TESTLETS || (item.getType() == TopicType.BIG_TOPIC && item.isChoose())) {
                bigQestionBean.getQTplList().add(item.getQId());
            } else if (item != null && item.getType() == TopicType.SMALL_TOPIC && item.getParentBean() != null && !item.getParentBean().isChindChoose()) {
                questionBean.getQTplList().add(item.getQId());
            }
            pages.add(item.getPageNo());
        }

        // A group with no ids is left out, so the posted list can contain two, one or no groups.
        if (CollectionUtils.isNotEmpty(bigQestionBean.getQTplList()))
            simpleBeanArrayList.add(bigQestionBean);
        if (CollectionUtils.isNotEmpty(questionBean.getQTplList()))
            simpleBeanArrayList.add(questionBean);


        final HWRSettingBean hwrSetting = releaseCase.getHwrSetting();

        // Sends whatever menu list was last stored on the manager, which showMenu writes; showMenu
        // must run after the last selection change for the menu to match.
        hwrSetting.setWorkcontentGroupJson(releaseCase.getMenuList());
        hwrSetting.setqTptListJson(simpleBeanArrayList);


        // Strips the brackets from the TreeSet's text form: [3, 5] becomes "3, 5", so pages are
        // sent comma-and-space separated.
        hwrSetting.setPages(pages.toString().substring(1, pages.toString().length() - 1));
        final TeacherApplication teacherApplication = TeacherApplication.getInstance();
        // Lists are sent as JSON strings, while the other settings go as separate API parameters.
        String qTptList = GsonUtils.toJson(hwrSetting.getqTptListJson());
        String class_list = GsonUtils.toJson(hwrSetting.getClassJson());
        String workcontentGroup = GsonUtils.toJson(hwrSetting.getWorkcontentGroupJson());
        teacherApplication.subscribe(teacherApplication.getTeacherAPI().commitHomeWork(
                hwrSetting.getBookId(), hwrSetting.getSubject(), hwrSetting.getBookName(),
                hwrSetting.getWorkName(), hwrSetting.getIsRemind(), hwrSetting.getRemindTime()
                , hwrSetting.getEndTime(), hwrSetting.getPages(), qTptList, class_list, workcontentGroup, hwrSetting.getSelfRating()), new io.reactivex.Observer() {
            io.reactivex.disposables.Disposable disposable;

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Object value) {
                handleResult((HttpResult) value);

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                    view.hideLoading();
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            // On success the returned workId is stored on the chosen book and the view moves to
            // the completion page. The reminder time is saved and loading hidden whether or not
            // the call succeeded.
            public void handleResult(HttpResult<LinkedTreeMap<String, String>> result) {
                if (result.getRtnCode() != 0) {
                    if (view != null) view.showMessage(result.getMsg());

                } else {
                    final String workId = result.getBizData().get("workId");
                    releaseCase.getChooseBook().setWorkId(workId);
                    if (view != null) {
                        view.showMessage("作业发布成功");
                        view.toHWRCompletePage();
                    }
                }
                ConfigUtil.putLong("remind_time", hwrSetting.getRemindTime());
                disposable.dispose();
                if (view != null) view.hideLoading();
            }
        });

    }

    @NonNull
    private QTplListSimpleBean createSimpleBean(int type) {
        QTplListSimpleBean bigQestionBean = new QTplListSimpleBean();
        final ArrayList<String> qTplList = new ArrayList<>();
        bigQestionBean.setType(type);
        bigQestionBean.setQTplList(qTplList);
        return bigQestionBean;
    }


    /**
     * Digit keys append to the shown text and the close key removes one character. The go key
     * reads the text as a one-based page and clears it afterwards. Example: "12" with 15 topics
     * calls jumpToPage(11); with 10 topics it shows the out-of-range message.
     */
    View.OnClickListener numberPadListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pageInput != null) {
                String oldText = pageInput.getText().toString();
                switch (v.getId()) {
                    // 数字键0-9的监听
                    case R.id.sudoku_0:
                        pageInput.setText(oldText + "0");
                        break;
                    case R.id.sudoku_1:
                        pageInput.setText(oldText + "1");
                        break;
                    case R.id.sudoku_2:
                        pageInput.setText(oldText + "2");
                        break;
                    case R.id.sudoku_3:
                        pageInput.setText(oldText + "3");
                        break;
                    case R.id.sudoku_4:
                        pageInput.setText(oldText + "4");
                        break;
                    case R.id.sudoku_5:
                        pageInput.setText(oldText + "5");
                        break;
                    case R.id.sudoku_6:
                        pageInput.setText(oldText + "6");
                        break;
                    case R.id.sudoku_7:
                        pageInput.setText(oldText + "7");
                        break;
                    case R.id.sudoku_8:
                        pageInput.setText(oldText + "8");
                        break;
                    case R.id.sudoku_9:
                        pageInput.setText(oldText + "9");
                        break;
                    // 其他键(back go)的监听
                    case R.id.sudoku_guanbi:
                        // The close key is visible only while the text is non-empty (see the
                        // TextWatcher in toggleNumberPad), which is when this drops one trailing
                        // character.
                        pageInput.setText(oldText.substring(0, oldText.length() - 1));
                        break;
                    case R.id.sudoku_go:
                        if (!StringUtil.isNullOrEmpty(oldText.toString()) && StringUtil.isNumber(oldText.toString())) {
                            int page = Integer.parseInt(oldText.toString());
                            List<TopicBean> pagers = getTopics();
                            if (CollectionUtils.isNotEmpty(pagers)) {
                                // User input is one-based and jumpToPage is zero-based, hence the
                                // check against 1 and size and the minus one.
                                if (page <= pagers.size() && page>0) {
                                    //  用户输入的页码在正常范围内
                                    jumpToPage(page - 1);
                                } else {
                                    // 已超出本书页码,请确认页码输入无误
                                    view.showMessage("已超出本书页码,请确认页码输入无误");
                                }
                            }
                        }
                        // Cleared after every go press, whether the jump happened, was refused, or
                        // the text was not a number.
                        pageInput.setText("");
                        break;
                }
            }
        }
    };
    /**
     * Rebound each time the pad opens; null until then, and the shared listener does nothing while
     * it is null.
     */
    TextView pageInput;

    /**
     * Acts as a toggle: a showing pad is dismissed, otherwise a new popup is built. The popup is
     * stored in the activity's numberPop so the next call can tell it is showing. The icon
     * switches between two images to match.
     */
    public void toggleNumberPad(final ChooseTopicActivity chooseTopicActivity, final ImageView pageNumberImage, View jumpPageTopic) {
        if (chooseTopicActivity.numberPop != null && chooseTopicActivity.numberPop.isShowing()) {
            //如果当前的窗口正在被被显示
            chooseTopicActivity.numberPop.dismiss();
            pageNumberImage.setImageResource(R.mipmap.yemachazhao_02);
        } else {
            pageNumberImage.setImageResource(R.mipmap.yemachazhao_01);
            View popView = View.inflate(chooseTopicActivity, R.layout.popup_sudoku, null);//  解析popwindow中的布局文件
            ImageView close;
            pageInput = ButterKnife.findById(popView, R.id.sudoku_showtv);//显示页号的标签
            close = ButterKnife.findById(popView, R.id.sudoku_guanbi);
            pageInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the delete key only when there is text to delete.
                    if (s.length() > 0) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // 注册设置监听器
            // 对小键盘上的数字和其他键的单击监听
            close.setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_1).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_2).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_3).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_4).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_5).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_6).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_7).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_8).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_9).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_0).setOnClickListener(numberPadListener);
            ButterKnife.findById(popView, R.id.sudoku_go).setOnClickListener(numberPadListener);
            int sudoku_width;
            int sudokuHeight;
            // Landscape uses the smaller pad size.
            if (chooseTopicActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sudoku_width = (int) chooseTopicActivity.getResources().getDimension(R.dimen.dp_166);//键盘的宽高，不同手机分辨率适配
                sudokuHeight = (int) chooseTopicActivity.getResources().getDimension(R.dimen.dp_223);
            } else {
                sudoku_width = (int) chooseTopicActivity.getResources().getDimension(R.dimen.dp_263);//键盘的宽高，不同手机分辨率适配
                sudokuHeight = (int) chooseTopicActivity.getResources().getDimension(R.dimen.dp_353);
            }
            // Horizontal and vertical offsets of the pad from the jump button, taken from
            // dimension resources.
            int init_x = (int) chooseTopicActivity.getResources().getDimension(R.dimen.dp_24);
            int init_y = (int) chooseTopicActivity.getResources().getDimension(R.dimen.dp_16);
            final PopupWindow popWindow = new PopupWindow(popView);                //  设置popwindow嵌在布局中
            popWindow.setWidth(sudoku_width);                                 //  设置新界面中弹窗的宽高
            // Saved on the activity before it is shown, so a second toggle finds and dismisses
            // this same window.
            chooseTopicActivity.numberPop = popWindow;
            popWindow.setHeight(sudokuHeight);
            popWindow.showAsDropDown(jumpPageTopic, init_x, init_y);        //  设置弹窗位置，相对于按钮的位置
            popWindow.setBackgroundDrawable(null);
            popWindow.setFocusable(true);
            // Any dismissal, whether by toggle or by touching elsewhere, puts back the
            // closed-state icon.
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    pageNumberImage.setImageResource(R.mipmap.yemachazhao_02);
                }
            });
        }
    }

    /**
     * 显示菜单
     *
     * @param topicManager 选中的题目
     * @param menuBlock    发布作业侧边栏菜单
     */
    public void showMenu(HashSet<QTplListBean> topicManager, HWSettingMenuBolck menuBlock) {
        menuBlock.fillHomework(null, "0道");
        selectedCount = 0;
        loadSelectedQuestions(topicManager);
        // This replaces the sorted list just built from the selection set with the manager's own
        // question list.
        if (releaseCase != null) {
            currentPageData = releaseCase.getQTplList2();
        }
        QTplListBean firstQuestion = null;
        QTplListBean lastQuestion = null;
        if (CollectionUtils.isNotEmpty(currentPageData)) {
            firstQuestion = currentPageData.get(0);
            lastQuestion = currentPageData.get(currentPageData.size() - 1);
        }
        String title = null;
        if (firstQuestion != null) {
            // One ksTitle from first to last gives "P<alias> title"; exactly two distinct titles
            // give a comma pair; otherwise a dash range. Example: first on alias 3 titled A, last
            // on alias 5 titled C, titles {A, B, C} give "P3 A - P5 C".
            if (firstQuestion.getKsTitle().equals(lastQuestion.getKsTitle())) {
                // 本页的所有大题
                title = "P" + firstQuestion.getAlias() + " " + firstQuestion.getKsTitle();
            } else if (ksTitles.size() == 2) {
                // 本页的所有大题 分为2种,
                title = "P" + firstQuestion.getAlias() + " " + firstQuestion.getKsTitle() + " , " + "P" + lastQuestion.getAlias() + " " + lastQuestion.getKsTitle();
            } else {
                title = "P" + firstQuestion.getAlias() + " " + firstQuestion.getKsTitle() + " - " + "P" + lastQuestion.getAlias() + " " + lastQuestion.getKsTitle();
            }

        }


        if (!CollectionUtils.isEmpty(currentPageData)) {
            ArrayList<HWSettingMenuListBean> menuItems = new ArrayList<>();
            QTplListBean questionBean;
            for (int i = 0; i < currentPageData.size(); i++) {
                questionBean = currentPageData.get(i);
                // Testlet containers are not counted, so only their sub-questions add to the
                // total.
                if (questionBean.getType() != TopicType.TESTLETS) {// 如果是组合题则选中的数目不累加
                    if (questionBean.isChoose()) {
                        selectedCount++;
                    }
                }
                // Only items with no catalogId that are chosen themselves, or whose children are,
                // get a menu entry.
                if (StringUtil.isNullOrEmpty(questionBean.getCatalogId())
                        && (questionBean.isChoose() || questionBean.isChindChoose())) {
                    addMenuItem(menuItems, questionBean);
                }
            }

            // 这里对当前页面的菜单项进行排序
            Collections.sort(menuItems, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    HWSettingMenuListBean mOne = (HWSettingMenuListBean) o1;
                    HWSettingMenuListBean mTwo = (HWSettingMenuListBean) o2;
                    return mOne.getPageNo() < mTwo.getPageNo() ? -1 : (mOne.getPageNo() > mTwo.getPageNo() ? 1 : 0);
                }
            });
            TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().setMenuList(menuItems);
            menuBlock.fillHomework(title, selectedCount + "道");
        }
    }


    /**
     * 获得"当前年级"的所有班级信息
     */
    public List<TeacherLoginDataEntity.ClassesBean> getClassesInGrade() {
        List<TeacherLoginDataEntity.ClassesBean> classesBeen = new ArrayList<>();
        List<TeacherLoginDataEntity.ClassesBean> classes = TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses();
        TopicManager topicManager = releaseCase;
        for (TeacherLoginDataEntity.ClassesBean myClass : classes) {
            if (myClass.getGrade() == topicManager.getChooseBook().getGrade()) {
                classesBeen.add(myClass);
            }
        }
        return classesBeen;
    }

    /**
     * 设置选中的题目
     *
     * @param selectedQuestions 选中的题目信息
     */
    public void loadSelectedQuestions(HashSet<QTplListBean> selectedQuestions) {
        if (!CollectionUtils.isEmpty(selectedQuestions)) {
            currentPageData = new ArrayList<>();
            currentPageData.clear();
            for (QTplListBean q : selectedQuestions) {
                currentPageData.add(q);
                this.ksTitles.add(q.getKsTitle());
            }
            Collections.sort(currentPageData, PAGE_ORDER);
            TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().setQTplList(currentPageData);
        }
    }

    /**
     * @param menuItems    选中的列表
     * @param questionBean 当前需要判断的信息
     */
    private void addMenuItem(List<HWSettingMenuListBean> menuItems, QTplListBean questionBean) {
        try {
            if (questionBean.getType() == TopicType.BIG_TOPIC) {
                // 当前选中的是大题因为大题不用判断是否被选中之类的,直接设置
                menuItems.add(new HWSettingMenuListBean(questionBean.getKsOrderBy(), questionBean.getPageNo(), questionBean.getAlias(), questionBean.getKsTitle(), questionBean.getTzTitle(), null));

            } else if (questionBean.getType() == TopicType.SMALL_TOPIC && !isAllChildrenChosen(questionBean.getParentBean())) {
                // 选中的是小题,如果是题组里面的小题,则需要管理当前的显示问题(显示全部1-8,)
                // 注意的是:这里需要判断是否被选
                //不能被重复添加
                if (!isMenuItemAdded(menuItems, questionBean)) {
                    QTplListBean parent = questionBean.getParentBean();
                    StringBuilder sb = new StringBuilder();
                    // Collects the orderBy of chosen children on this page and then on other
                    // pages. Example: children 1 and 3 chosen here and 6 elsewhere give ",1,3,6".
                    for (QTplListBean child : parent.getChildList()) {
                        if (child.isChoose()) {
                            sb.append("," + child.getOrderBy());
                        }
                    }

                    if (CollectionUtils.isNotEmpty(parent.getOtherPageData())) {
                        for (QTplListBean testletChildItem : parent.getOtherPageData()) {
                            if (testletChildItem.isChoose()) {
                                sb.append("," + testletChildItem.getOrderBy());
                            }
                        }
                    }
                    // Turns the leading comma into a dash, so ",1,3,6" becomes "-1,3,6" after the
                    // title. With no chosen children the builder is empty and this yields just
                    // "-".
                    sb = sb.replace(0, 1, "-");
                    Log.d("小题", "getPageNo:" + questionBean.getPageNo() + "#getKsOrderBy：" + questionBean.getKsOrderBy() + "#getParentOrderBy:" + questionBean.getParentOrderBy());
                    menuItems.add(new HWSettingMenuListBean(questionBean.getKsOrderBy(), questionBean.getPageNo(), questionBean.getAlias(), questionBean.getKsTitle(), questionBean.getTzTitle() + sb, questionBean.getParentOrderBy()));
                }
            } else if (questionBean.getType() == TopicType.TESTLETS && !isMenuItemAdded(menuItems, questionBean)) {

                //  题组不需要加入小题
                LoggerUtil.d("添加题组类型：" + questionBean.getKsOrderBy() + "#" +
                        questionBean.getPageNo() + "#" + questionBean.getKsTitle() + "#" + questionBean.getTzTitle() + "#" + questionBean.getOrderBy());
                HWSettingMenuListBean hwSettingMenuListBean = new HWSettingMenuListBean(questionBean.getKsOrderBy(), questionBean.getPageNo(), questionBean.getAlias(), questionBean.getKsTitle(), questionBean.getTzTitle(), questionBean.getOrderBy());
                // Sets the orderBy that isMenuItemAdded compares against for later testlets and
                // their small questions.
                hwSettingMenuListBean.setTzOrderBy(questionBean.getOrderBy());
                menuItems.add(hwSettingMenuListBean);
            }
        } catch (Exception e) {
            LoggerUtil.e("添加图片出错：" + questionBean.toString());
        }

    }

    /**
     * 判断当前问题是否已经被添加到了菜单列表
     */
    private boolean isMenuItemAdded(List<HWSettingMenuListBean> menuItems, QTplListBean questionBean) {
        boolean isAdded = false;
        for (HWSettingMenuListBean hwSettingMenuListBean : menuItems) {
            if (questionBean.getPageNo() == hwSettingMenuListBean.getPageNo() &&
                    //判断在同一页的大题相等
                    questionBean.getKsOrderBy() == hwSettingMenuListBean.getKsOrderBy()
                    && hwSettingMenuListBean.getTzOrderBy() != null
                    ) {
                int position = questionBean.getType() == TopicType.TESTLETS ?
                        questionBean.getOrderBy() : questionBean.getParentOrderBy();
                isAdded = isAdded || hwSettingMenuListBean.getTzOrderBy().intValue() == position;
            }
        }
        return isAdded;
    }


    /**
     * Returns true when every item in both childList and otherPageData is chosen, and also when
     * both are null or empty. addMenuItem then gives no small-question entry for such a parent.
     */
    public boolean isAllChildrenChosen(QTplListBean parent) {
        if (CollectionUtils.isNotEmpty(parent.getChildList())) {
            for (QTplListBean child : parent.getChildList()) {
                if (!child.isChoose()) {
                    return false;
                }
            }
        }
        if (CollectionUtils.isNotEmpty(parent.getOtherPageData())) {
            for (QTplListBean testletChildItem : parent.getOtherPageData()) {
                if (!testletChildItem.isChoose()) {
                    return false;
                }
            }
        }
        return true;
    }

}
