/*
 * Requests a textbook's catalog and its collection state over HTTP, and onRtnCodeSuccess tells the
 * two responses apart by request code 0 or 1. A catalog response with rtnCode 0 is written as JSON
 * to a disk cache keyed by textbook id. It is then handed to applyCatalogInfo, which updates
 * static fields on T_TextBookCatalogActivity and builds the nested tree given to setListData.
 * loadCatalogFromCache reads that cache back through the same path. setActivity must run before a
 * catalog response or cache read, since both dereference the activity field, and loadCatalogState
 * sends whatever ids those static fields hold at the time.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.renvatec.network.vo.req.GetTextBookCatalogListReq;
import com.renvatec.network.vo.req.TkbkbDetailReq;
import com.renvatec.network.vo.resp.GetTextBookCatalogListResq;
import com.renvatec.network.vo.resp.GetVideoDetailResp;
import com.renvatec.network.vo.resp.TextBookCatalogItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.data.javaBean.TreeX;
import net.alvinor.base.clean.data.javaBean.TreeXX;
import net.alvinor.base.clean.data.javaBean.TreeXXX;
import net.alvinor.base.clean.data.javaBean.TreeXXXX;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.ACacheUtil;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.FileUtil;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads a textbook's catalog, caches it on disk and builds a tree of up to four levels for the
 * activity.
 */
public class TextBookCatalogPresenter extends BaseHttpPresenter{
    /**
     * Stays null until setActivity is called; it supplies the downloads path for the cache and
     * receives list updates and navigation.
     */
    T_TextBookCatalogActivity activity;
    /**
     * Cache key is this prefix plus the textbook id, for example "textBookCatalogData_" followed
     * by the id.
     */
    private String cacheKeyPrefix = "textBookCatalogData_";
    public TextBookCatalogPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(T_TextBookCatalogActivity activity){
        this.activity =activity;
    }

    /**
     * 获取课本详情
     */
    public void loadCatalog(String textbookId){
        // Request code 0 sends the response to the catalog branch of onRtnCodeSuccess.
        GetTextBookCatalogListReq req = new GetTextBookCatalogListReq();
        req.setTextbookId(textbookId);

        // textbookId goes along as the extra, but on success the cache key uses the id from the
        // response.
        subscribe2(teacherAPI.getTextBookCatalog(buildJsonBody(req)),0,textbookId);
    }
    /**
     * 获取收藏状态
     */
    public void loadCatalogState(){
        TkbkbDetailReq tkbkbDetailReq=new TkbkbDetailReq();
        // All three ids are read from static fields of the activity, which applyCatalogInfo
        // overwrites from the latest catalog response or cache read.
        tkbkbDetailReq.setTextbookId(T_TextBookCatalogActivity.textbookId);
        tkbkbDetailReq.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
        tkbkbDetailReq.setBkbId(T_TextBookCatalogActivity.bkbId);
        // Request code 1 selects the state branch, and no extra value is passed here.
        subscribe3(teacherAPI.getTextBookCatalogState(buildJsonBody(tkbkbDetailReq)),1);
    }

    /**
     * 获取缓存数据
     */
    public void loadCatalogFromCache(Context context,String textbookId){
        // Reads the same beikebenApi directory that onRtnCodeSuccess writes. A missing or empty
        // entry leaves the list untouched, and parse errors are only printed.
        String jsontData = null;
        try {
            jsontData = ACacheUtil.get( new File(FileManager.getDownloadsPath(context)
                    .getAbsolutePath() + File.separator + "beikebenApi" + File.separator )).getAsString(cacheKeyPrefix+textbookId);
            if(!TextUtils.isEmpty(jsontData)){
                // A cached catalog goes through applyCatalogInfo just like a network result, so it
                // also overwrites the activity's static ids and may trigger navigation.
                applyCatalogInfo(GsonUtils.fromJson(jsontData, GetTextBookCatalogListResq.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRtnCodeSuccess(Object response, int requestCode, Object extra) {
        super.onRtnCodeSuccess(response, requestCode, extra);
        switch (requestCode){
            case 0:
                // Code 0 is only used by loadCatalog, so the response is cast to the catalog
                // result type.
                HttpResult<GetTextBookCatalogListResq> resultDetial = (HttpResult<GetTextBookCatalogListResq>)response;
                if(resultDetial.getRtnCode() == 0){

                    // The directory is created before ACacheUtil opens it.
                    if(!FileUtil.checkFolderExists(FileManager.getDownloadsPath(activity)
                            .getAbsolutePath() + File.separator + "beikebenApi" + File.separator)){
                        FileUtil.makeDirs(FileManager.getDownloadsPath(activity)
                                .getAbsolutePath() + File.separator + "beikebenApi" + File.separator);
                    }
                    // This is the same directory and key format that loadCatalogFromCache reads,
                    // so a later cache read returns this response.
                    ACacheUtil aCacheUtil = ACacheUtil.get( new File(FileManager.getDownloadsPath(activity)
                            .getAbsolutePath() + File.separator + "beikebenApi" + File.separator ));
                    // The stored JSON has the same shape that loadCatalogFromCache parses back.
                    aCacheUtil.put(cacheKeyPrefix+resultDetial.getBizData().getTextBookId(),GsonUtils.toJson(resultDetial.getBizData()));

                    // The UI is updated only after the cache write, so whatever the list shows has
                    // also been stored.
                    applyCatalogInfo(resultDetial.getBizData());
                }else {
                    // A non-zero rtnCode clears the list.
                    ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> emptyList = new ArrayList<>();
                    // The displayed catalog is cleared, but the cached copy from the last good
                    // response stays on disk.
                    activity.setListData(emptyList);
                }
                break;
            case 1:
                HttpResult<GetVideoDetailResp> resultState = (HttpResult<GetVideoDetailResp>)response;
                if(resultState.getRtnCode() == 0){
                    // The isAdd flag is posted to EventBus subscribers with event code 104, and
                    // nothing is posted when rtnCode is non-zero.
                    EventBus.getDefault().post(new TextBookEven(104,resultState.getBizData().getIsAdd()));
                }
                break;
        }
    }

    /**
     * The static fields are overwritten only with non-empty values. An empty textbook id navigates
     * away, but the tree is still built.
     */
    private void applyCatalogInfo(GetTextBookCatalogListResq resultData){
        // A blank bkbId in the response keeps the previous value, so an older id can carry over to
        // the next loadCatalogState call.
        if(!TextUtils.isEmpty(resultData.getBkbId())) {
            T_TextBookCatalogActivity.bkbId = resultData.getBkbId();
        }
        if (!TextUtils.isEmpty(resultData.getTextBookId())) {
            T_TextBookCatalogActivity.textbookId = resultData.getTextBookId();
        }else {
            // Navigation does not return early, so buildCatalogTree still runs and calls
            // setListData on this activity.
            activity.toShcoolTeachingMaterialActivity();
        }
        if (!TextUtils.isEmpty(resultData.getTextBookName())) {
            T_TextBookCatalogActivity.name = resultData.getTextBookName();
        }
        buildCatalogTree(resultData.getItems());
    }

    @Override
    public void onError(Throwable e, int requestCode, Object extra) {
        // Only the base handling runs for either request code, so on failure the list keeps its
        // current contents.
        super.onError(e, requestCode, extra);

    }


    @Override
    public void destroy() {
        super.destroy();
        // view is cleared after the base teardown, but the activity field is left as it was.
        view=null;
    }

    //生成目录树
    private void buildCatalogTree(List<TextBookCatalogItem> items){
        // Items must arrive parent before child, because each level attaches only to nodes already
        // built from earlier items. A child is added under every node whose catalogId equals its
        // parentId. Levels outside 1 to 4 are ignored.
        List<com.chad.library.adapter.base.entity.MultiItemEntity> list = new ArrayList<>();
        List<TreeX> listTree = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(items)) {
            for (int i = 0; i < items.size(); i++) {
                // Each item is placed by its level alone. Example: an item with level 2 and
                // parentId "A" is attached under every level-1 node whose catalogId is "A".
                switch (items.get(i).getLevel()) {
                    case 1:
                        TreeX treeX = new TreeX();
                        treeX.setObject(items.get(i));
                        listTree.add(treeX);
                        break;
                    case 2:
                        for (int k = 0; k < listTree.size(); k++) {
                            // getParentId is called before equals, so every item at level 2 or
                            // deeper needs a non-null parentId. A parentId that matches no node
                            // drops the item silently.
                            if (items.get(i).getParentId().equals(((TextBookCatalogItem) listTree.get(k).getObject()).getCatalogId())) {
                                TreeXX treeXX = new TreeXX();
                                treeXX.setObject(items.get(i));
                                // The same node is given to both addTreeXX and addSubItem, and the
                                // level-3 search below reaches it again through getSubList.
                                listTree.get(k).addTreeXX(treeXX);
                                listTree.get(k).addSubItem(treeXX);
                            }
                        }

                        break;
                    case 3:
                        for (int k = 0; k < listTree.size(); k++) {
                            for (int m = 0; m < listTree.get(k).getSubList().size(); m++) {
                                // Level 3 searches every level-2 node under every root, so a
                                // parentId that occurs under two roots attaches a copy to each.
                                if (items.get(i).getParentId().equals(((TextBookCatalogItem) listTree.get(k).getSubList().get(m).getObject()).getCatalogId())) {
                                    TreeXXX treeXXX = new TreeXXX();
                                    treeXXX.setObject(items.get(i));
                                    listTree.get(k).getSubList().get(m).addTreeXXX(treeXXX);
                                    listTree.get(k).getSubList().get(m).addSubItem(treeXXX);
                                }
                            }
                        }
                        break;
                    case 4:
                        for (int k = 0; k < listTree.size(); k++) {
                            for (int m = 0; m < listTree.get(k).getSubList().size(); m++) {
                                // The loop variable named never is simply the index over level-3
                                // nodes, and level 4 searches all of them the same way.
                                for (int never = 0; never < listTree.get(k).getSubList().get(m).getSubList().size(); never++) {
                                    if (items.get(i).getParentId().equals(((TextBookCatalogItem) listTree.get(k).getSubList().get(m).getSubList().get(never).getObject()).getCatalogId())) {
                                        TreeXXXX treeXXXX = new TreeXXXX();
                                        treeXXXX.setObject(items.get(i));
                                        listTree.get(k).getSubList().get(m).getSubList().get(never).addTreeXXXX(treeXXXX);
                                        listTree.get(k).getSubList().get(m).getSubList().get(never).addSubItem(treeXXXX);
                                    }
                                }
                            }
                        }
                        break;
                }
            }
            //排序
            Collections.sort(listTree, new Comparator<TreeX>() {
                @Override
                public int compare(net.alvinor.base.clean.data.javaBean.TreeX me, net.alvinor.base.clean.data.javaBean.TreeX other) {
                    // Only the roots are sorted, ascending by orderBy, and children keep the order
                    // of the input. Example: roots with orderBy 3 and 1 compare positive, so the
                    // root with orderBy 1 comes first.
                    return Integer.compare(((TextBookCatalogItem) me.getObject()).getOrderBy(), ((TextBookCatalogItem) other.getObject()).getOrderBy());
                }
            });
            // Only level-1 nodes go into the adapter list, and deeper nodes can be reached only
            // through their parents.
            list.addAll(listTree);
            // Called on both branches, so each call of buildCatalogTree replaces the activity's
            // list.
            activity.setListData(list);
        }else {
            // Null or empty items give the activity an empty list.
            activity.setListData(list);
        }
    }

}
