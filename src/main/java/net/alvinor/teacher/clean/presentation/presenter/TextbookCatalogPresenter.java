/*
 * Loads the resource list of one textbook catalog entry, adds or removes resources, uploads a
 * photo as a new resource, and builds the publish dialog that opens homework assignment. The list
 * load replies with type 0 and stores resourcesList before calling the view. Add and remove reply
 * with type 1 and carry isAdd as the extra. uploadFile compresses the picture into a temp file
 * beside the original and uploads it through app.subscribe, outside the request-code switch. On
 * success it builds an item from the returned url and calls addOrRemoveResource with isAdd 1, so
 * the view learns of the upload through the normal add reply.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renvatec.network.vo.req.TkbkbDetailReq;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.GetTextBookResourcesListResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.io.File;
import java.util.LinkedHashMap;

import io.reactivex.observers.DisposableObserver;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.AssignHomeworkActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.view.BookEditView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TextbookCatalogPresenter extends BaseHttpPresenter<BookEditView> {

    /**
     * Public so the view can read it once getData() is called; it is null until the first
     * successful type 0 reply and is replaced on each reload.
     */
    public GetTextBookResourcesListResp resourcesList;


    public TextbookCatalogPresenter(BookEditView view) {
        super(view);
    }

    /**
     * 加载课本资源列表
     */
    public void loadTextBookResources(){
        TkbkbDetailReq req=new TkbkbDetailReq();
        // All three ids are read from the static fields at call time, so a reload after they
        // change fetches the newly selected entry.
        req.setBkbId(T_TextBookCatalogActivity.bkbId);
        req.setTextbookId(T_TextBookCatalogActivity.textbookId);
        req.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
        subscribe3(teacherAPI.getTextBookResourcesList(buildJsonBody(req)),0);
    }

    /**
     * 增加和删除资源
     */
    public void addOrRemoveResource(TkBkbDetailItem resource,int isAdd){
        TkbkbDetailReq req=new TkbkbDetailReq();
        req.setIsAdd(isAdd);
        req.setType(resource.getType());
        // Unlike the list load, the catalog and textbook ids come from the resource itself, and
        // only bkbId comes from the static field.
        req.setTextbookcatalogId(resource.getTextbookcatalogId());
        req.setTextbookId(resource.getTextbookId());
        req.setBkbId(T_TextBookCatalogActivity.bkbId);
        req.setKind(resource.getKind());
        req.setTitle(resource.getTitle());
        req.setUrl(resource.getUrl());
        req.setUrlKind(resource.getUrlKind());
        req.setVideoId(resource.getVideoId());
        // Type 1 with isAdd as the extra; on success view.isAdd gets the same value back.
        subscribe2(teacherAPI.addorRemoveTextBookResources(buildJsonBody(req)),1,isAdd);
    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode){
            case 0:
                HttpResult<GetTextBookResourcesListResp> result=( HttpResult<GetTextBookResourcesListResp>)response;
                // Only an rtnCode of 0 stores the list; other codes keep the previous
                // resourcesList and do not call the view.
                if(result.getRtnCode()==0){
                    resourcesList=result.getBizData();
                    view.getData();
                }
                break;
            case 1:
                int isAdd=(Integer) extra;
                HttpResult<AbstractResp> addResult=(HttpResult<AbstractResp>)response;
                // Success means the business code inside bizData is 0; other codes are dropped
                // without any view call.
                if (addResult.getBizData().getCode() == 0) {
                    // The view check covers replies that arrive after the view has been detached.
                    if (view != null) {
                        view.isAdd(isAdd);
                    }
                }
                break;
        }
    }

    @Override
    public void onRtnCodeError(Object response, int requestCode, Object extra) {
        super.onRtnCodeError(response, requestCode, extra);
    }


    /**
     * 上传照片
     */
    public void uploadFile(final File file, String type){
        if(file!=null){
            //压缩图片到临时文件后上传
            final String path = file.getParent() + File.separator + "temp_" + file.getName();
            final File temp = new File(path);
            try {
                // The upload below reads temp whether or not this step threw.
                ImageUtil.compressPic(ImageUtil.getimage(file), path);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), temp);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("payfile", file.getName(), requestFile);
            // This uses app.subscribe with its own observer, so the reply goes to handleResult and
            // not to onRtnCodeSuccess.
            app.subscribe(app.getTeacherAPI().bkbUploadFile(body), new DisposableObserver<HttpResult<LinkedHashMap<String,String>>>() {
                @Override
                public void onNext(HttpResult<LinkedHashMap<String,String>> t) {
                    handleResult(t);
                }

                @Override
                public void onError(Throwable e) {
                    // Upload failures are only logged; the view is not told.
                    LoggerUtil.d(e.toString());
                }

                @Override
                public void onComplete() {

                }


                public void handleResult(HttpResult<LinkedHashMap<String,String>> result){
                    // Acceptance is checked in order: an rtnCode of 0, then a non-null bizData,
                    // then a "code" entry equal to "0" together with a "result" key.
                    if (result == null || result.getRtnCode() != 0) {
                        LoggerUtil.d(result.toString());
                        return;
                    }
                    if (result.getBizData() == null) {
                        LoggerUtil.d(result.toString());
                        return;
                    }
                    LinkedHashMap<String, String> bizData = result.getBizData();
                    if(bizData!=null){
                        if (bizData != null && bizData.get("code").toString().equals("0") && bizData.containsKey("result")){
                            // The temp file is deleted only on this success path; every other path
                            // leaves it beside the original.
                            temp.delete();
                            TkBkbDetailItem tkBkbDetailItem=new TkBkbDetailItem();
                            // The uploaded picture is added as an item with isAdd 1, type 5 and
                            // kind 2, using the url from the "result" entry and the current static
                            // ids.
                            tkBkbDetailItem.setIsAdd(1);
                            tkBkbDetailItem.setType(5);
                            tkBkbDetailItem.setKind(2);
                            tkBkbDetailItem.setUrl(bizData.get("result").toString());
                            tkBkbDetailItem.setBkbId(T_TextBookCatalogActivity.bkbId);
                            tkBkbDetailItem.setTextbookId(T_TextBookCatalogActivity.textbookId);
                            tkBkbDetailItem.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
                            // This chains into the type 1 add request, so success reaches the view
                            // as isAdd(1).
                            addOrRemoveResource(tkBkbDetailItem,1);
                            return;
                        }
                    }
                    LoggerUtil.d(result.toString());
                }
            });
        }
    }

    public boolean isAllTeachingMaterialBound() {
        // Reads the flag from the logged-in teacher data held by app's teacher case.
        return app.getTeacherCase().getLoginData().isTeachingMaterialAllBind();
    }

    public void dispatchAction(int requestCode){
        switch (requestCode){
            default:break;
        }
    }

    public void showPublishDialog(final Context context){
        View dialogView=View.inflate(context, R.layout.dialog_publish_job,null);
        final Dialog dialog= DialogControl.createDialog(context,dialogView);
        final LinearLayout renwu=(LinearLayout)dialogView.findViewById(R.id.publish_renwu);
        LinearLayout xiaoben=(LinearLayout)dialogView.findViewById(R.id.publish_xiaoben);
        LinearLayout jiaofu=(LinearLayout)dialogView.findViewById(R.id.publish_jiaofu);
        // All three option rows drop in with the same 500 ms zoom animation.
        YoYo.with(Techniques.ZoomInDown).duration(500).playOn(renwu);
        YoYo.with(Techniques.ZoomInDown).duration(500).playOn(xiaoben);
        YoYo.with(Techniques.ZoomInDown).duration(500).playOn(jiaofu);
        dialogView.findViewById(R.id.publish_guanbi).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each option opens AssignHomeworkActivity with mode 0, 1 or 2, closes the dialog and
        // reports its own event id through AppUtils.umengEvent.
        renwu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(AssignHomeworkActivity.getCallingIntent(context,0));
                dialog.dismiss();
                AppUtils.umengEvent(context, "10021");
            }
        });
        xiaoben.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(AssignHomeworkActivity.getCallingIntent(context,1));
                dialog.dismiss();
                AppUtils.umengEvent(context, "10023");
            }
        });
        jiaofu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(AssignHomeworkActivity.getCallingIntent(context,2));
                dialog.dismiss();
                AppUtils.umengEvent(context, "10022");
            }
        });
    }
}
