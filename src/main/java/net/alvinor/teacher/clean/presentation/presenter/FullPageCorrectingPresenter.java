/*
 * Drives full-page correcting of one student page at a time: it loads every page of a work and
 * class, turns each page's question tree into list models, and sends each teacher action on a
 * child question to the server as a correct request. loadPageQList stores workId and classId, and
 * each later submit reads them, so it must run first. UI events arrive through
 * FullPageActionHandler callbacks, which pick the page at the view's current position and route to
 * the save methods. Completion is tracked on the beans themselves: child correct flags feed parent
 * complete flags, which feed the page isCompele flag that countCompletedPages reads.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.renvatec.network.vo.req.CorrectReq;
import com.renvatec.network.vo.req.QuestionItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import net.ralsavik.paintview.PaintView;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageChoiceModel;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageRightorWrongModel;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageScoreModel;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageTitleModel;
import net.alvinor.teacher.clean.presentation.view.PaintCorrectView;

public class FullPageCorrectingPresenter extends BaseHttpPresenter<PaintCorrectView> implements FullPageActionHandler.ItemOnClickListener {
    /**
     * Request codes passed to subscribe3 so onRtnCodeSuccess can tell which response arrived;
     * SCORE_QUESTION has no case there, so single-item saves only reach the shared tail of that
     * method.
     */
    private static final int QUERY_PAGES = 1;
    private static final int SUBMIT_CORRECT = 4234;
    private static final int SCORE_COMPLETE = 2;
    private static final int SCORE_QUESTION = 234;
    /**
     * Stays null until the first QUERY_PAGES success, and the click callbacks index into it by the
     * view's current page position.
     */
    private ArrayList<FullPageCorrectingBean> pages;
    /**
     * Created with this presenter as listener, so every list model built in buildItemModels
     * reports clicks back to the callbacks at the bottom of this class.
     */
    private FullPageActionHandler actionHandler = new FullPageActionHandler(this);
    private TeacherLoginDataEntity loginData;
    String workId;
    String classId;

    public FullPageCorrectingPresenter(PaintCorrectView view) {
        super(view);
    }

    public void loadPageQList(String workId, String classId) {
        this.workId = workId;
        this.classId = classId;
        view.showLoading();
        // Cached at load time together with the ids.
        loginData = TeacherApplication.getInstance().getTeacherCase().getLoginData();
        subscribe3(app.getTeacherAPI().getPageQList(workId, classId), QUERY_PAGES);
    }

    @Override
    public void onRtnCodeSuccess(Object o, int requestCode, Object extra) {
        super.onRtnCodeSuccess(o, requestCode, extra);
        if (view != null) {
            switch (requestCode) {
                case QUERY_PAGES:
                    // The page list replaces any earlier one wholesale; list models are rebuilt
                    // later from it through buildItemModels.
                    pages = (ArrayList<FullPageCorrectingBean>) ((HttpResult) o).getBizData();
                    view.update();
                    break;
                case SCORE_COMPLETE:
                    countCompletedPages();
                    break;
                case SUBMIT_CORRECT:
                    if (view != null) {
                        view.hideLoading();
                    }
                    break;
            }
            // Runs for every request code, including SCORE_QUESTION which matched no case, so the
            // corrected count and the loading state refresh after any successful call.
            view.updateAlreadyCorrectingCount();
            view.hideLoading();
        }
    }

    @Override
    public void onRtnCodeError(Object o, int requestCode, Object extra) {
        super.onRtnCodeError(o, requestCode, extra);

        if (view != null) {
            // The error payload is assumed to be an HttpResult so its message can be shown.
            HttpResult result = (HttpResult) o;
            view.hideLoading();
            view.showMessage(result.getMsg());
        }

    }


    public void scoreQuestion(PaintView paintView, final FullPageCorrectingBean page, FullPageCorrectingBean.QListBeanX.QListBean question) {
        // Marking the child correct before the request is sent lets completion counting see it
        // even while the save is still in flight.
        question.setCorrect(true);
        final QuestionItem item = buildQuestionItem(page.getStudentId(), question.getQId());
        // Total score is sent as a string built from the number; a missing score is sent as an
        // empty string rather than null.
        item.setTotalScore(question.getTotalScore() + "");
        item.setScore(TextUtils.isEmpty(question.getScore()) ? "" : question.getScore());
        submitItem(item);
    }

    public void saveAnswer(PaintView paintView, final FullPageCorrectingBean page, FullPageCorrectingBean.QListBeanX.QListBean question) {
        question.setCorrect(true);
        final QuestionItem item = buildQuestionItem(page.getStudentId(), question.getQId());
        item.setAnswer(question.getAnswer());
        submitItem(item);
    }

    public void saveCorrectRate(PaintView paintView, final FullPageCorrectingBean page, FullPageCorrectingBean.QListBeanX.QListBean question) {
        question.setCorrect(true);
        final QuestionItem item = buildQuestionItem(page.getStudentId(), question.getQId());
        // The rate is kept as a percentage on the bean and sent as a fraction, e.g. a rate of 80
        // becomes 80 / 100.0 and is sent as "0.8".
        item.setCorrectRate((question.getCorrectRate().intValue() / 100.0) + "");
        submitItem(item);
    }

    /**
     * Unlike the scoring saves, this does not touch the correct flag, so toggling excellent never
     * changes page completion.
     */
    public void markExcellent(final FullPageCorrectingBean page, FullPageCorrectingBean.QListBeanX.QListBean question) {
        final QuestionItem item = buildQuestionItem(page.getStudentId(), question.getQId());
        // Sends the current like state as "1" or "0"; the bean must already hold the toggled value
        // when this runs.
        item.setExcellent(question.isLike() ? "1" : "0");
        submitItem(item);
    }

    /**
     * Same pattern as markExcellent, using the need-comment flag; completion is not affected.
     */
    public void markComment(final FullPageCorrectingBean page, FullPageCorrectingBean.QListBeanX.QListBean question) {
        final QuestionItem item = buildQuestionItem(page.getStudentId(), question.getQId());
        item.setComment(question.isNeedComment() ? "1" : "0");
        submitItem(item);
    }

    /**
     * 上传手写解答
     */
    public void uploadHandwriting(final FullPageCorrectingBean page, Bitmap bitmap) {
        // With no handwriting bitmap the method shows a message and sends nothing, leaving the
        // loading indicator off.
        if (bitmap == null) {
            view.showMessage("找不到笔迹图片");
            return;
        }
        // Loading stays visible across two requests: the upload here and, on success, the
        // SUBMIT_CORRECT request whose response hides it.
        view.showLoading();
        try {

            String schoolId = TeacherApplication.getInstance().getTeacherCase().getLoginData().getSchoolId();
            Observable<HttpResult<LinkedHashMap<String, String>>> observable = TeacherApplication.
                    getInstance().getTeacherAPI().upload(
                    schoolId, page.getStuno(), workId, FileManager.bitmapToBodyPart(bitmap));

            // Subscribed through the application rather than subscribe3, so the result is checked
            // by hand in handleResult below instead of through onRtnCodeSuccess.
            TeacherApplication.getInstance().subscribe(observable, new DisposableObserver() {
                @Override
                public void onNext(Object o) {
                    handleResult((HttpResult<LinkedHashMap<String, String>>) o);
                }

                private void handleResult(HttpResult<LinkedHashMap<String, String>> result) {
                    if (result != null) {
                        // Success needs every level to pass: rtnCode 0, non-null biz data, an
                        // inner "code" of "0", and a "result" key holding the uploaded image URL;
                        // any other case falls through to the failure message.
                        if (result.getRtnCode() == 0) {
                            if (result.getBizData() != null) {
                                LinkedHashMap data = result.getBizData();
                                if (data != null) {
                                    if ("0".equals(data.get("code").toString())) {

                                        if (data.containsKey("result")) {
                                            final String net_url = data.get("result").toString();

                                            // The page keeps the uploaded URL locally, so the
                                            // shown image matches what the server now stores.
                                            page.setOrgImg(net_url);

                                            List<QuestionItem> questionItems = new ArrayList<>();

                                            // One item is built for each parent question and one
                                            // for each of its children, all carrying the same mark
                                            // image URL; a page with two parents of three children
                                            // each sends eight items in one request.
                                            for (FullPageCorrectingBean.QListBeanX qListBeanX: page.getQList()) {

                                                QuestionItem item = buildQuestionItem(page.getStudentId(),qListBeanX.getQId());
                                                item.setMarkImgUrl(net_url);
                                                questionItems.add(item);

                                                for (FullPageCorrectingBean.QListBeanX.QListBean listBean: qListBeanX.getQList()) {
                                                    QuestionItem item1 = buildQuestionItem(page.getStudentId(),listBean.getQId());
                                                    item1.setMarkImgUrl(net_url);
                                                    questionItems.add(item1);
                                                }
                                            }


                                            submitCorrect(questionItems);
                                            // Returning here skips the failure branch; loading is
                                            // then hidden by the SUBMIT_CORRECT response.
                                            return;
                                        }

                                    }
                                }
                            }
                        }

                    }
                    if (view != null) {
                        view.hideLoading();
                        // Falls back to a fixed message when the result is null or its message is
                        // empty.
                        view.showMessage(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "上传笔迹失败");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        view.showMessage(e.getMessage());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Sends a batch of items in one request under SUBMIT_CORRECT, whose success case hides
     * loading.
     */
    public void submitCorrect(List<QuestionItem> schedulers) {
        CorrectReq correctReq = new CorrectReq();
        correctReq.setWorkId(workId);
        correctReq.setClassId(classId);
        correctReq.setQuestionItems(schedulers);
        subscribe3(app.getTeacherAPI().correct(buildJsonBody(correctReq)), SUBMIT_CORRECT);
    }

    /**
     * Only the question and student ids are set; each caller then adds the single field it is
     * saving.
     */
    public QuestionItem buildQuestionItem(String studentId, String qid) {
        QuestionItem item = new QuestionItem();
        item.setqId(qid);
        item.setStudentId(studentId);
        return item;
    }

    /**
     * Wraps one item in a list so single saves use the same correct endpoint as batch submits,
     * tagged SCORE_QUESTION.
     */
    public void submitItem(QuestionItem item) {
        List<QuestionItem> schedulers = new ArrayList<>();
        schedulers.add(item);
        CorrectReq correctReq = new CorrectReq();
        correctReq.setWorkId(workId);
        correctReq.setClassId(classId);
        correctReq.setQuestionItems(schedulers);
        subscribe3(app.getTeacherAPI().correct(buildJsonBody(correctReq)), SCORE_QUESTION);
    }

    /**
     * A page counts when its stored flag is already 1 or when isPageComplete finds it done now;
     * the second check also writes the flag back to the page.
     */
    public int countCompletedPages() {
        int count = 0;
        for (FullPageCorrectingBean page : pages) {
            if (page.getIsCompele() == 1 || isPageComplete(page)) {
                count++;
            }
        }
        return count;
    }

    public boolean isPageComplete(FullPageCorrectingBean page) {
        // A page already flagged 1 is never rechecked, so a page stays complete once marked.
        if (page.getIsCompele() != 1) {
            for (FullPageCorrectingBean.QListBeanX question : page.getQList()) {
                if (!question.isComplete()) {
                    // Only parents not yet marked complete are recomputed; the first one still
                    // open sets the page flag to 0 and stops the scan.
                    if (!updateQuestionComplete(question)) {
                        page.setIsCompele(0);
                        return false;
                    }
                }
            }
            page.setIsCompele(1);
            return true;
        } else {
            return true;

        }
    }

    /**
     * 判断父题批改完成情况
     */
    public boolean updateQuestionComplete(FullPageCorrectingBean.QListBeanX question) {
        // Starts from true and clears it on any child not marked correct, so a parent with no
        // children counts as complete.
        question.setComplete(true);
        for (FullPageCorrectingBean.QListBeanX.QListBean clid : question.getQList()) {
            if (!clid.isCorrect()) {
                question.setComplete(false);
            }
        }
        return question.isComplete();
    }

    public ArrayList<FullPageCorrectingBean> getPages() {
        return pages;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Flattens parent questions into one list: a title model per parent followed by one model per
     * child, in the server's order.
     */
    public List buildItemModels(List<FullPageCorrectingBean.QListBeanX> qListBeanXes) {
        List list = new ArrayList();

        for (int i = 0; i < qListBeanXes.size(); i++) {
            FullPageCorrectingBean.QListBeanX qListBeanX = qListBeanXes.get(i);
            // The title uses the parent's order value, e.g. order 3 gives "第3题".
            list.add(new FullPageTitleModel("第" + qListBeanX.getTzChOrderBy() + "题"));
            for (int j = 0; j < qListBeanX.getQList().size(); j++) {
                FullPageCorrectingBean.QListBeanX.QListBean qListBean = qListBeanX.getQList().get(j);
                if (!TextUtils.isEmpty(qListBean.getTagBit())) {
                    // The tag bits set two flags from exact matches: "1000000000" gives like only,
                    // "0100000000" gives need-comment only, "1100000000" gives both; an empty tag
                    // leaves both flags as they were.
                    qListBean.setLike(qListBean.getTagBit().equals("1000000000") || qListBean.getTagBit().equals("1100000000"));
                    qListBean.setNeedComment(qListBean.getTagBit().equals("0100000000") || qListBean.getTagBit().equals("1100000000"));
                }

                T_BaseItem baseItem = null;
                // Child type 1 maps to the right-or-wrong model, 2 to the score model and 3 to the
                // choice model.
                switch (qListBean.getChildType()) {
                    case 1:
                        baseItem = new FullPageRightorWrongModel(qListBean,actionHandler);
                        break;
                    case 2:
                        baseItem = new FullPageScoreModel(qListBean,actionHandler);
                        break;
                    case 3:
                        baseItem = new FullPageChoiceModel(qListBean,actionHandler);
                        break;
                }
                list.add(baseItem);
            }


        }
        return list;
    }

    @Override
    public void scoreOnComplete(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        // The page is chosen by the view's current position, so the view must be showing the page
        // that owns this child.
        scoreQuestion(view.getPaintView(),pages.get(view.getCurrentPagePosition()),qListBean);
        qListBean.setCorrect(true);
    }

    @Override
    public void correctOnClick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        saveCorrectRate(view.getPaintView(),pages.get(view.getCurrentPagePosition()),qListBean);
    }

    @Override
    public void choiceOnClick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        saveAnswer(view.getPaintView(),pages.get(view.getCurrentPagePosition()),qListBean);
    }

    @Override
    public void rightOrWrongOnClick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        // Right-or-wrong clicks save through the correct-rate path, the same as correctOnClick.
        saveCorrectRate(view.getPaintView(),pages.get(view.getCurrentPagePosition()),qListBean);
    }

    @Override
    public void needCommentOnclick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        markComment(pages.get(view.getCurrentPagePosition()),qListBean);
        // The toast gets 1 or 0 from the flag the model has already toggled.
        BlockUtil.showNeedCommentToast(qListBean.isNeedComment()?1:0);
    }

    @Override
    public void likeOnclick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        markExcellent(pages.get(view.getCurrentPagePosition()),qListBean);
        BlockUtil.showExcellentAnswerToast(qListBean.isLike()?1:0);
    }




}
