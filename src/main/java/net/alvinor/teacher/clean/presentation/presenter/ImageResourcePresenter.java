/*
 * Sends an add-or-remove request for one resource shown in the image viewer and reports the
 * outcome back to that viewer. The catalog, textbook and bkb ids are read from static fields on
 * T_TextBookCatalogActivity when the request is built, so those fields must already hold the
 * current entry. setImageShowView must be called before any reply arrives, because every callback
 * here goes to imageShowView rather than to the base view.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.TkbkbDetailReq;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_ImageShowActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;

public class ImageResourcePresenter extends BaseHttpPresenter {
    /**
     * Receives the isDetele and error callbacks; it is separate from the base view and stays null
     * until setImageShowView is called.
     */
    T_ImageShowActivity imageShowView;

    public void setImageShowView(T_ImageShowActivity  view)
    {
        this.imageShowView=view;
    }
    public ImageResourcePresenter(BaseView view) {
        super(view);

    }

    /**
     * 增加和删除资源
     */
    public void addOrRemoveResource(int isAdd, TkBkbDetailItem resource){
        TkbkbDetailReq req=new TkbkbDetailReq();
        req.setIsAdd(isAdd);
        req.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
        req.setTextbookId(T_TextBookCatalogActivity.textbookId);
        req.setBkbId(T_TextBookCatalogActivity.bkbId);
        req.setKind(resource.getUrlKind());
        req.setTitle(resource.getTitle());
        req.setUrl(resource.getUrl());
        req.setUrlKind(resource.getUrlKind());
        req.setType(resource.getType());
        req.setVideoId(resource.getVideoId());
        // Request code 0 routes the reply to case 0 below, and isAdd travels as the extra so the
        // callback knows which action finished.
        subscribe2(teacherAPI.addorRemoveTextBookResources(buildJsonBody(req)),0,isAdd);
    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode){
            case 0:
                HttpResult<AbstractResp> result=(HttpResult<AbstractResp>)response;
                // A reply counts as success only when the business code inside bizData is 0; any
                // other code is reported through error().
                if(result.getBizData().getCode()==0){
                    int isAdd=(Integer)extra;
                    // An isAdd of 0 maps to isDetele(0), and any other value, such as 1, maps to
                    // isDetele(1).
                    if(isAdd==0){
                        imageShowView.isDetele(0);
                    }else{
                        imageShowView.isDetele(1);
                    }
                }else{
                    imageShowView.error();
                }
                break;
        }
    }

    @Override
    public void onError(Throwable t, int type, Object extra) {
        super.onError(t, type, extra);
        // Network or parsing failures reach the viewer through the same error() call used for a
        // nonzero business code.
        imageShowView.error();
    }

    @Override
    public void destroy() {
        super.destroy();
        view=null;
   }
}
