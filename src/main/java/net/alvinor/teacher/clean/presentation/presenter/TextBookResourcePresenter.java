/*
 * Loads and edits the resources attached to one textbook catalog entry. Requests 0 and 1 read the
 * bkb, textbook and catalog ids from static fields of T_TextBookCatalogActivity, and requests 3
 * and 4 read bkbId from there. Those fields must be set before these calls are made.
 * onRtnCodeSuccess switches on the request code. Code 0 fetches recommended resources and flattens
 * them into one list for the view, 1 fetches a filtered list, 2 fetches filter parameters, and 3
 * adds or removes one resource. Code 4 adds a whole level and then tells the add screen to reload.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.Context;

import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.req.AddOrRemoveLevelResourcesReq;
import com.renvatec.network.vo.req.TkbkbDetailReq;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.BkbFilterParamResp;
import com.renvatec.network.vo.resp.GetResourcesListResp;
import com.renvatec.network.vo.resp.GetTextBookResourcesListResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.clean.data.javabean.RecommendMultiple;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_AddResourceActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.view.BookFilterView;

public class TextBookResourcePresenter extends BaseHttpPresenter<BookFilterView> {
    /**
     * Starts empty; each filter answer replaces it.
     */
    public List<TkBkbDetailItem> items = new ArrayList<>();
    public GetTextBookResourcesListResp resourcesResp;
    /**
     * Must be set through setAddActivity before a request 4 answer arrives, because that answer
     * calls into it.
     */
    private T_AddResourceActivity addActivity;
    private Context context;
    private BkbFilterParamResp filterParam;
    public TextBookResourcePresenter(Context context, BookFilterView view) {
        super(view);
        this.context = context;
    }
    public void setAddActivity(T_AddResourceActivity activity) {
        this.addActivity=activity;
    }


    /**
     * Request 0; the answer is flattened by buildRecommendList.
     */
    public void showContent() {
        TkbkbDetailReq tkbkbDetailReq = new TkbkbDetailReq();
        tkbkbDetailReq.setBkbId(T_TextBookCatalogActivity.bkbId);
        tkbkbDetailReq.setTextbookId(T_TextBookCatalogActivity.textbookId);
        tkbkbDetailReq.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
        subscribe3(teacherAPI.boutiqueResourcesList(buildJsonBody(tkbkbDetailReq)), 0);
    }
    /**
     * type and sort are sent as given together with the static ids; answers as request 1.
     */
    public void filterResources(int type, int sort) {
        TkbkbDetailReq tkbkbDetailReq = new TkbkbDetailReq();
        tkbkbDetailReq.setBkbId(T_TextBookCatalogActivity.bkbId);
        tkbkbDetailReq.setTextbookId(T_TextBookCatalogActivity.textbookId);
        tkbkbDetailReq.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
        tkbkbDetailReq.setType(type);
        tkbkbDetailReq.setSort(sort);
        subscribe3(teacherAPI.filterResourcesList(buildJsonBody(tkbkbDetailReq)), 1);
    }
    /**
     * Request 2; the body is a bare AbstractReq with only the device type set.
     */
    public void loadFilterParams(){
        AbstractReq req=new AbstractReq();
        subscribe3(teacherAPI.filterParam(buildJsonBody(req)),2);

    }
    /**
     * Request 3. isAdd is the argument; every other field comes from the item except bkbId, which
     * always comes from the static catalog field. A success answer changes no state and calls no
     * view method.
     */
    public void addOrRemoveResource(TkBkbDetailItem item, int i) {
        TkbkbDetailReq re=new TkbkbDetailReq();
        re.setIsAdd(i);
        re.setType(item.getType());
        re.setTextbookcatalogId(item.getTextbookcatalogId());
        re.setTextbookId(item.getTextbookId());
        re.setBkbId(T_TextBookCatalogActivity.bkbId);
        re.setKind(item.getKind());
        re.setTitle(item.getTitle());
        re.setUrl(item.getUrl());
        re.setUrlKind(item.getUrlKind());
        re.setVideoId(item.getVideoId());
        subscribe3(teacherAPI.addorRemoveTextBookResources(buildJsonBody(re)),3);
    }

    /**
     * Request 4. isAdd is fixed at 1, so this only adds; the textbook and catalog ids come from
     * the arguments, and only bkbId comes from the static field.
     */
    public void addLevelResources(String levelId, String textbookId, String textbookcatalogId) {
        AddOrRemoveLevelResourcesReq req=new AddOrRemoveLevelResourcesReq();
        req.setBkbId(T_TextBookCatalogActivity.bkbId);
        req.setIsAdd(1);
        req.setTextbookId(textbookId);
        req.setTextbookcatalogId(textbookcatalogId);
        req.setLevelId(levelId);
        subscribe3(teacherAPI.addOrRemoveLevelToTextBookResources(buildJsonBody(req)),4);

    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object obj) {
        super.onRtnCodeSuccess(response, requestCode, obj);
        switch (requestCode) {
            case 0:
                HttpResult qpRespHttpResult = (HttpResult) response;
                // onNext calls this hook only when the return code is 0, so this check and the
                // matching ones below always pass.
                if (qpRespHttpResult.getRtnCode() == 0) {
                    resourcesResp = (GetTextBookResourcesListResp) qpRespHttpResult.getBizData();
                    buildRecommendList();
                }
                break;
            case 1:
                HttpResult qpRespHttpResul = (HttpResult) response;
                if (qpRespHttpResul.getRtnCode() == 0) {
                    GetResourcesListResp resp = (GetResourcesListResp) qpRespHttpResul.getBizData();
                    // The list is replaced rather than merged, and the same list object is given
                    // to the view.
                    items = resp.getItems();
                    view.getResoucrData(items);
                }
                break;
            case 2:
                HttpResult getResourcesListRespHttpResult = (HttpResult) response;
                if (getResourcesListRespHttpResult.getRtnCode() == 0) {
                    // The parameters are stored and handed to the view in the same step.
                    filterParam = (BkbFilterParamResp) getResourcesListRespHttpResult.getBizData();
                    view.filterParam(filterParam);
                    }
                break;
            case 3:
                HttpResult httpResult = (HttpResult) response;
                break;
            case 4:
                HttpResult abstractRespHttpResult = (HttpResult) response;
                // Success also needs the body's own code to be 0; the toast and reload both use
                // addActivity.
                if (((AbstractResp)abstractRespHttpResult.getBizData()).getCode()==0) {
                    ToastControl.showToast(addActivity,"加入成功");
                    addActivity.loadWebview();
                }
                break;
        }

    }


    /**
     * Flattens two levels into one list, with each top item followed immediately by its children
     * in order. For example, A with children a1 and a2 plus B with none gives A, a1, a2, B.
     * Children of children are not added. When resourcesResp is null the view is not called, and
     * when it has no items the view gets an empty list.
     */
    private void buildRecommendList() {
        List<RecommendMultiple> list = new ArrayList<>();
        if (resourcesResp != null) {
            if (CollectionUtils.isNotEmpty(resourcesResp.getItems())) {
                for (int i = 0; i < resourcesResp.getItems().size(); i++) {
                    list.add(new RecommendMultiple(resourcesResp.getItems().get(i)));
                    if (CollectionUtils.isNotEmpty(resourcesResp.getItems().get(i).getItems())) {
                        for (int j = 0; j < resourcesResp.getItems().get(i).getItems().size(); j++) {
                            list.add(new RecommendMultiple(resourcesResp.getItems().get(i).getItems().get(j)));
                        }
                    }
                }
            }
            view.getRecommendData(list);
        }
    }

}
