/*
 * Drives the one-key comment screen by sending network requests through subscribe3, each with a
 * request code from 0 to 4. onRtnCodeSuccess then sorts each response by that code and writes the
 * result into public fields of the attached activity. parseIntent builds the class and student
 * list that submitComment later sends, and watchInputLength keeps a remaining-character counter.
 * setActivity must be called before any load, parse, submit or watch call, because all of them
 * read or write fields of the activity.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.renvatec.network.vo.req.AbstractPageReq;
import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.req.AddZyCommentReq;
import com.renvatec.network.vo.req.ZyCommentClassUserMapItem;
import com.renvatec.network.vo.req.ZyCommentUserMapItem;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.GetClassByTeacherResp;
import com.renvatec.network.vo.resp.GetCommentListResp;
import com.renvatec.network.vo.resp.GetCommentTemplateResp;
import com.renvatec.network.vo.resp.GetTeacherZyListByMonthResp;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.StudentsCorrectBean;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyReviewActivity;
import net.alvinor.teacher.clean.presentation.ui.fragment.DetailHWFragment;

public class AKeyReviewPresenter extends BaseHttpPresenter {

    AKeyReviewActivity activity;

    /**
     * Used only to work out the remaining count that is shown; nothing here stops input past it.
     * For example, 40 typed characters show 110.
     */
    int maxLength = 150;

    public AKeyReviewPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(AKeyReviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取评语模板
     */
    public void loadCommentTemplate() {
        AbstractReq req = new AbstractReq();
        // Request code 0 sends the response to the template case in onRtnCodeSuccess.
        subscribe3(teacherAPI.getCommentTemplate(buildJsonBody(req)), 0);
    }

    /**
     * 加载数据
     */
    public void loadAll() {
        // The three requests go out without waiting on each other, so responses can arrive in any
        // order. Each one is handled separately under its own code (2, 3 and 4).
        loadCommentList(1);
        loadClassByTeacher();
        loadTeacherZyList(1);
    }

    /**
     * 获取历史评语列表
     */
    public void loadCommentList(int pageNo) {
        AbstractPageReq req = new AbstractPageReq();
        req.setPageNo(pageNo);
        // Code 2 marks this as the comment-history response.
        subscribe3(teacherAPI.getCommentList(buildJsonBody(req)), 2);
    }

    /**
     * 获取老师班级信息
     */
    public void loadClassByTeacher() {
        AbstractReq req = new AbstractReq();
        subscribe3(teacherAPI.getClassByTeacher(buildJsonBody(req)), 3);
    }

    /**
     * 获取老师作业信息
     */
    public void loadTeacherZyList(int pageNo) {
        AbstractPageReq req = new AbstractPageReq();
        req.setPageNo(pageNo);
        subscribe3(teacherAPI.getTeacherZyList(buildJsonBody(req)), 4);
    }

    /**
     * 提交评语
     */
    public void submitComment(String content) {
        AddZyCommentReq req = new AddZyCommentReq();
        // workId and userMapItems must already be filled by parseIntent. userMapItems is a static
        // list on the activity class, so whatever parseIntent calls have added to it is sent.
        req.setWorkId(activity.workId);
        req.setItems(AKeyReviewActivity.userMapItems);
        req.setContent(content);
        subscribe3(teacherAPI.addComment(buildJsonBody(req)), 1);
    }

    @Override
    public void onRtnCodeSuccess(Object rtnData, int requestCode, Object carryData) {
        super.onRtnCodeSuccess(rtnData, requestCode, carryData);
        // Each case matches the code given to subscribe3: 0 template, 1 submit, 2 comment history,
        // 3 classes, 4 homework list.
        switch (requestCode) {
            case 0:
                HttpResult<GetCommentTemplateResp> templateResult = (HttpResult<GetCommentTemplateResp>) rtnData;
                // Only a business code of 0 counts as success; any other code leaves the activity
                // field unchanged.
                if (templateResult.getBizData().getCode() == 0) {
                    activity.commentTemplateItemList = templateResult.getBizData().getItems();
                }
                break;
            case 2:
                HttpResult<GetCommentListResp> commentListRespHttpResult = (HttpResult<GetCommentListResp>) rtnData;
                if (commentListRespHttpResult.getBizData().getCode() == 0) {
                    // An empty history sets commentListFlag to false, and a non-empty one leaves
                    // it alone, so this case can only ever turn the flag off. Cases 3 and 4 treat
                    // their flags the same way.
                    if (CollectionUtils.isEmpty(commentListRespHttpResult.getBizData().getItems())) {
                        activity.commentListFlag = false;
                    }
                }
                break;
            case 3:
                HttpResult<GetClassByTeacherResp> classByTeacherResp = (HttpResult<GetClassByTeacherResp>) rtnData;
                if (classByTeacherResp.getBizData().getCode() == 0) {
                    if (CollectionUtils.isEmpty(classByTeacherResp.getBizData().getItems())) {
                        activity.classByTeacherFlag = false;
                    }
                }
                break;
            case 4:
                GetTeacherZyListByMonthResp resp = ((HttpResult<GetTeacherZyListByMonthResp>) rtnData).getBizData();
                if (resp.getCode() == 0) {
                    if (CollectionUtils.isEmpty(resp.getItems())) {
                        activity.teacherZyListFlag = false;
                    }
                }
                break;
            case 1:
                HttpResult<AbstractResp> commentRespHttpResult = (HttpResult<AbstractResp>) rtnData;
                // On success the screen closes; on failure it stays open so the user can send
                // again.
                if (commentRespHttpResult.getBizData().getCode() == 0) {
                    view.showMessage("发送成功");
                    activity.finish();
                } else {
                    view.showMessage("发送失败，请重新发送");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理传递过来的数据，组装userItems
     */
    public void parseIntent(Intent intent) {
        // A null intent, or one without the StudentsCorrectBean extra, adds nothing and leaves
        // workId and classId unset.
        if (null != intent) {
            StudentsCorrectBean studentsCorrectBean = (StudentsCorrectBean) intent.getSerializableExtra("StudentsCorrectBean");
            // The position chooses one of four student lists and defaults to 0. A value outside 0
            // to 3 keeps the empty list, so one class entry with no students is still added.
            int position = intent.getIntExtra("position", 0);
            List<StudentsCorrectBean.Student> list = new ArrayList<>();
            if (studentsCorrectBean != null) {
                activity.workId = intent.getStringExtra("workId");
                activity.classId = intent.getStringExtra("classId");
                switch (position) {
                    case 0:
                        list = studentsCorrectBean.getOneList();
                        break;
                    case 1:
                        list = studentsCorrectBean.getTwoList();
                        break;
                    case 2:
                        list = studentsCorrectBean.getThreeList();
                        break;
                    case 3:
                        list = studentsCorrectBean.getFourList();
                        break;
                }
                List<ZyCommentClassUserMapItem> userItems = new ArrayList<>();
                // Every chosen student goes into a single class entry, whose name is read from
                // DetailHWFragment's static className.
                ZyCommentUserMapItem item = new ZyCommentUserMapItem();
                item.setClassId(activity.classId);
                item.setClassName(DetailHWFragment.className);
                // One user item is added per student, in list order; for example, 3 students give
                // 3 entries.
                for (int i = 0, size = list.size(); i < size; i++) {
                    StudentsCorrectBean.Student student = list.get(i);
                    ZyCommentClassUserMapItem zyCommentClassUserMapItem = new ZyCommentClassUserMapItem();
                    zyCommentClassUserMapItem.setStudentId(student.getStudentId());
                    zyCommentClassUserMapItem.setStudentName(student.getName());
                    userItems.add(zyCommentClassUserMapItem);
                }
                item.setUserItems(userItems);
                // The entry is appended rather than replacing what is already in the list.
                AKeyReviewActivity.userMapItems.add(item);
            }
        }
    }

    /**
     * 监听输入字数
     */
    public void watchInputLength() {
        activity.akey_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the count from the full text on every change and puts it into the
                // string resource, which is shown as HTML. For example, 160 characters display
                // -10.
                activity.akey_tip_tv.setText(Html.fromHtml(String.format(
                        activity.getResources().getString(R.string.akey_tip_tv_sid),
                        "" + (maxLength - activity.akey_edittext.getText().toString().length()))));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
