/*
 * Drives the textbook picker. prepareRequest builds a list request from a grade and the logged-in
 * teacher's subject, and filterTextbooks narrows that request and fetches it (code 34). The
 * reply's items are kept and the view is told to refresh. buildModelList wraps the items in
 * checkable models and marks the one matching a given textbook id. Checking a model calls onCheck,
 * which unchecks the other models and adds the chosen textbook for the current term (code 51). A
 * successful add re-queries the binding status (code 4), saves it into the login session and
 * finishes the view. prepareRequest must run before filterTextbooks, and setTerm before any check.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.text.TextUtils;

import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.req.AddOrRemoveTextbookReq;
import com.renvatec.network.vo.req.GetTkTextbookListReq;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.GetStudentTkTextbookListResp;
import com.renvatec.network.vo.resp.IsBindTextbookResp;
import com.renvatec.network.vo.resp.TkTextbookItem;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.presentation.ui.model.AllTeachingMaterialModel;
import net.alvinor.teacher.clean.presentation.view.GradeBookView;

public class TeachingMaterialPresenter extends BaseTeacherPresenter implements
        AllTeachingMaterialModel.onCheckListener {
    /**
     * Created by prepareRequest, and later updated in place by filterTextbooks.
     */
    private GetTkTextbookListReq          textbookListReq;
    private List<TkTextbookItem>          textbookItems;
    private ArrayList<AllTeachingMaterialModel> models;


    public TeachingMaterialPresenter(GradeBookView view) {
        super(view);
    }

    public void prepareRequest(String grade) {
        textbookListReq = new GetTkTextbookListReq();
        textbookListReq.setGrade(grade);
        textbookListReq.setSubject(app.getTeacherCase().getLoginData().getSubject());
    }

    public void filterTextbooks(String xd, String xq, String banben) {
        // Null or empty arguments keep the earlier value. For example, filterTextbooks("", "2",
        // null) changes only the edition.
        if (!TextUtils.isEmpty(xd)) {
            textbookListReq.setGrade(xd);
        }
        if (!TextUtils.isEmpty(xq)) {
            textbookListReq.setEdition(xq);
        }
        if (!TextUtils.isEmpty(banben)) {
            textbookListReq.setCb(banben);
        }
        if (view != null) {
            view.showLoading();
        }
        subscribe3(teacherAPI.filterTeachingMaterial(buildJsonBody(textbookListReq)), 34);
    }

    @Override
    public void onRtnCodeSuccess(Object bizData, int requestCode, Object extra) {
        super.onRtnCodeSuccess(bizData, requestCode, extra);
        // Loading is hidden for every reply before it is dispatched, which ends the spinner that
        // filterTextbooks or onCheck started.
        if (view != null) {
            view.hideLoading();
        }
        switch (requestCode) {
            case 34://章节包下所有的教材
                HttpResult<GetStudentTkTextbookListResp> httpResult = (HttpResult<GetStudentTkTextbookListResp>) bizData;
                // When the return code is not 0, the previous textbookItems are kept, but the view
                // is still asked to refresh.
                if (httpResult.getRtnCode() == 0) {
                    textbookItems = httpResult.getBizData().getItems();
                }
                view.updateBookList();
                break;
            case 51://添加教材
                HttpResult<AbstractResp> httpResult2 = (HttpResult<AbstractResp>) bizData;
                if (httpResult2.getRtnCode() == 0) {
                    // Both the outer return code and the inner code must be 0 before the binding
                    // status is requested.
                    if (httpResult2.getBizData().getCode() == 0) {
                        subscribe3(teacherAPI.isBindTextbook(buildJsonBody(new AbstractReq())), 4);
                    }
                }
                break;
            case 4://请求是否绑定教材
                HttpResult<IsBindTextbookResp> httpResultIsBind = (HttpResult<IsBindTextbookResp>) bizData;
                // The bind flag and the total (stored as a string) are written into the login
                // entity and saved. The view finishes only on this success path.
                if (httpResultIsBind != null && httpResultIsBind.getBizData() != null && httpResultIsBind.getBizData().getCode() == 0) {
                    boolean isBind = httpResultIsBind.getBizData().getIsBind();
                    UserSession userSession = TeacherApplication.getInstance().getTeacherCase();
                    TeacherLoginDataEntity entity = userSession.getLoginData();
                    entity.setTeachingMaterialAllBind(isBind);
                    entity.setBindTeachingMaterialCount("" + httpResultIsBind.getBizData().getTotal());
                    userSession.saveLogin(entity);
                    if (view != null) {
                        view.finish();
                    }
                }
                break;
        }
    }

    /**
     * The term that onCheck uses when adding a textbook. It is null until setTerm is called.
     */
    private String term;

    public void addTextbook(String xq, String tbbookId) {
        AddOrRemoveTextbookReq addOrRemoveTextbookReq = new AddOrRemoveTextbookReq();
        addOrRemoveTextbookReq.setTextbookId(tbbookId);
        addOrRemoveTextbookReq.setXq(xq);
        subscribe3(teacherAPI.addTeachingMaterial(buildJsonBody(addOrRemoveTextbookReq)), 51);
    }

    public GetTkTextbookListReq getTextbookListReq() {
        return textbookListReq;
    }

    public void setTextbookListReq(GetTkTextbookListReq textbookListReq) {
        this.textbookListReq = textbookListReq;
    }

    public List<TkTextbookItem> getTextbookItems() {
        return textbookItems;
    }

    /**
     * Rebuilds the models list on every call and replaces the field that onCheck iterates.
     * setIsSelect changes the shared item itself, so a selected flag stays on that item across
     * later calls.
     */
    public List buildModelList(String tbbookId) {
        List<TkTextbookItem> models = getTextbookItems();
        this.models = new ArrayList<>();

        if (CollectionUtils.isNotEmpty(models)) {
            for (int i = 0; i < models.size(); i++) {

                TkTextbookItem tkTextbookItem = models.get(i);
                // Only the item whose tbbookId equals the given id is marked. For example, "b2"
                // marks just the item with id "b2".
                if (!TextUtils.isEmpty(tbbookId) && tbbookId.equals(tkTextbookItem.getTbbookId())) {
                    tkTextbookItem.setIsSelect(1);
                }

                AllTeachingMaterialModel teamModel = new AllTeachingMaterialModel(tkTextbookItem);
                teamModel.setOnCheckedChangeListener(this);
                this.models.add(teamModel);
            }
        }
        return this.models;
    }

    @Override
    public void onCheck(AllTeachingMaterialModel item) {
        // The loading spinner shown here is hidden when the add reply reaches onRtnCodeSuccess.
        view.showLoading();
        // Keeps a single selection: every other model is unchecked, and an add request is sent
        // only for the model that equals the checked item.
        for (AllTeachingMaterialModel model : models) {
            if (!model.equals(item)) {
                model.setCheck(false);
            } else {
                addTextbook(term, model.getItem().getTbbookId());
            }
        }
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTerm() {
        return term;
    }
}
