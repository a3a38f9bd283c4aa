/*
 * Loads a textbook resource's video detail and adds a resource to, or removes it from, a
 * lesson-preparation book, passing each result back to the video activity. Each request carries a
 * code that onRtnCodeSuccess switches on: 0 for detail and 1 for add/remove. The add/remove call
 * also carries its isAdd flag as the extra, so the reply can tell which action completed. The
 * activity must be set before any reply or error arrives, since every handler calls it without a
 * null check.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.IdReq;
import com.renvatec.network.vo.req.TkbkbDetailReq;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.GetVideoDetailResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookVideoActivity;

public class TextBookVideoPresenter extends BaseHttpPresenter {
    T_TextBookVideoActivity activity;

    public TextBookVideoPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(T_TextBookVideoActivity activity){
        this.activity =activity;
    }

    /**
     * 根据resID获取详情
     */
    public void loadResourceDetail(String resId){
        IdReq idReq = new IdReq();
        idReq.setResId(resId);
        subscribe3(teacherAPI.getResourcesDetail(buildJsonBody(idReq)), 0);
    }

    public void addOrRemoveResource(TkBkbDetailItem item, int isAdd){
        TkbkbDetailReq tkbkbDetailReq = new TkbkbDetailReq();
        tkbkbDetailReq.setIsAdd(isAdd);
        // The catalog, textbook and book ids are read from static fields on the catalog activity,
        // so they hold whatever that activity last stored.
        tkbkbDetailReq.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
        tkbkbDetailReq.setTextbookId(T_TextBookCatalogActivity.textbookId);
        tkbkbDetailReq.setBkbId(T_TextBookCatalogActivity.bkbId);

        // Kind is filled from the item's url kind, the same value that setUrlKind receives below.
        tkbkbDetailReq.setKind(item.getUrlKind());
        tkbkbDetailReq.setTitle(item.getTitle());
        tkbkbDetailReq.setUrl(item.getUrl());
        tkbkbDetailReq.setUrlKind(item.getUrlKind());
        tkbkbDetailReq.setType(item.getType());
        tkbkbDetailReq.setVideoId(item.getVideoId());

        // Request code 1 routes the reply to the add/remove branch, and isAdd travels as the extra
        // for that branch to read.
        subscribe2(this.teacherAPI.addorRemoveTextBookResources(this.buildJsonBody(tkbkbDetailReq)), 1,isAdd);
    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode){
            case 0:
                HttpResult<GetVideoDetailResp> resultDetial = (HttpResult<GetVideoDetailResp>)response;
                activity.setData(resultDetial.getBizData());
                break;
            case 1:
                HttpResult< AbstractResp > resultState = (HttpResult<  AbstractResp >)response;
                // A business code other than 0 is reported through activity.error() even though
                // the call itself came back through the success path.
                if(resultState.getBizData().getCode() == 0) {
                    // extra is the isAdd value from addOrRemoveResource. 0 gives isDetele(0), and
                    // any other value gives isDetele(1); for example, both 1 and 2 give 1.
                    if ((int) extra ==0){
                        activity.isDetele(0);
                    }else {
                        activity.isDetele(1);
                    }
                }else {
                    activity.error();
                }
                break;
        }
    }


    @Override
    public void onError(Throwable e, int requestCode, Object extra) {
        super.onError(e, requestCode, extra);
        // A failure of either request reaches the activity as the same error() call, with no
        // distinction by request code.
        activity.error();
    }


    @Override
    public void destroy() {
        super.destroy();
        view=null;
    }

}
