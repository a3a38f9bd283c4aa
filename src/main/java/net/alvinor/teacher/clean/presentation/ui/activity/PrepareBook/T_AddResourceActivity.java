/*
 * Shows a screen with three tabs for attaching resources to the current textbook catalog entry: a
 * recommended list grouped under page headers, a resource library filtered by type and sort order,
 * and an exercise page loaded in an embedded WebView. The presenter loads the data and hands it
 * back through the BookFilterView callbacks getRecommendData, getResoucrData and filterParam,
 * which fill the two RecyclerView adapters. The library must fetch its filter keys first;
 * filterParam then stores the default keys and starts the first filtered query. Book and catalog
 * ids come from static fields on T_TextBookCatalogActivity, so that screen must set them before
 * this one opens. The isAdd flag records any add or remove so onDestroy can post an EventBus event
 * for listeners.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.renvatec.network.vo.resp.BkbFilterParamResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.base.widget.nicespinner.NiceSpinner;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.data.javabean.RecommendMultiple;
import net.alvinor.teacher.clean.presentation.presenter.TextBookResourcePresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.fileBrowsing.FileDisplayActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.RecommendResourceAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.RecommendMultipleAdapter;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.BookFilterView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class T_AddResourceActivity extends T_BaseInitActivity implements BookFilterView {


    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.iv_recommend_line)
    ImageView ivRecommendLine;
    @BindView(R.id.tv_resouce)
    TextView tvResouce;
    @BindView(R.id.iv_resouce_line)
    ImageView ivResouceLine;
    @BindView(R.id.tv_exercises)
    TextView tvExercises;
    @BindView(R.id.iv_exercises_line)
    ImageView ivExercisesLine;
    @BindView(R.id.rcv_recommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.rlayout_recommend)
    RelativeLayout rlayoutRecommend;
    @BindView(R.id.spinner_all)
    NiceSpinner spinnerAll;
    @BindView(R.id.spinner_sort)
    NiceSpinner spinnerSort;
    @BindView(R.id.rcv_resouce)
    RecyclerView rcvResouce;
    @BindView(R.id.llayout_resouce_data)
    LinearLayout llayoutResouceData;
    @BindView(R.id.tv_typeName)
    TextView tvTypeName;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.dtv_choose)
    DrTextView dtvChoose;
    /**
     * Sticky header above the recommended list; the scroll listener and getRecommendData keep its
     * type name and remarks matched to the nearest page header.
     */
    @BindView(R.id.item_recommend_page)
    RelativeLayout itemRecommendPage;
    @BindView(R.id.tbs_webview)
    TbsWebView tbsWebview;
    @BindView(R.id.web_progressBar)
    ProgressBar webProgressBar;
    @BindView(R.id.rlayout_webview)
    RelativeLayout rlayoutWebview;
    @BindView(R.id.tv_menu)
    TextView tvMenu;

    /**
     * Adapter position of the page header that the sticky header currently shows; its "choose"
     * button in onViewClicked reads this item, so it starts at 0 to match the first header that
     * getRecommendData shows.
     */
    private int currentPosition = 0;
    private List<RecommendMultiple> recommendList = new ArrayList<>();
    private List<TkBkbDetailItem> resourceList = new ArrayList<>();
    private RecommendMultipleAdapter recommendAdapter;
    private RecommendResourceAdapter resourceAdapter;
    private TextBookResourcePresenter presenter;
    /**
     * Keys of the selected type and sort filters, empty until filterParam runs; selectTab(2) uses
     * emptiness to decide whether filter parameters still have to be fetched.
     */
    private String typeId = "";
    private String sortId = "";
    /**
     * Set whenever an add or remove request is sent; onDestroy then posts event 102.
     */
    public boolean isAdd = false;
    private String webUrl;
    /**
     * The recommended list and the web page load only once, on the first visit to their tab; later
     * visits just switch visibility.
     */
    private boolean recommendLoaded = false;//是否加载过
    private boolean webLoaded = false;

    /**
     * The "poson" extra picks the starting tab (1 recommended, 2 library, 3 exercises); the -1
     * default matches no case in selectTab, so no tab is highlighted or loaded.
     */
    public static Intent getCallingIntent(Context context, String title, int poson) {
        Intent intent = new Intent(context, T_AddResourceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("poson", poson);
        return intent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t_add_resource);
        // Views must be bound before anything below touches them, and the presenter must exist
        // before selectTab, which may call it at once.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new TextBookResourcePresenter(this, this);
        presenter.setAddActivity(this);
        tvMenu.setVisibility(View.GONE);
        // Kept hidden until getRecommendData knows whether there is any recommended data.
        itemRecommendPage.setVisibility(View.GONE);
        selectTab(getIntent().getIntExtra("poson", -1));
        //精品推荐
        rcvRecommend.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new RecommendMultipleAdapter(this, recommendList);
        recommendAdapter.setEmptyView(BlockUtil.createEmptyViewWithLayout(this, "", R.layout.empty_view_check_resouce));
        rcvRecommend.setAdapter(recommendAdapter);
        rcvRecommend.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendMultiple data = recommendAdapter.getItem(position);
                // Page header rows and detail items whose type is 5 open nothing; other rows open
                // a viewer chosen by the item's url kind.
                if (data.getItemType() != RecommendMultiple.STYE_PAGE
                        && data.getTkBkbDetailItem().getType() != 5) {
                    switch (data.getTkBkbDetailItem().getUrlKind()) {
                        case 1:
                        case 0:
                            //跳转视频
                            startActivity(T_TextBookVideoActivity.getCallingIntent(T_AddResourceActivity.this, data.getTkBkbDetailItem()));
                            break;
                        case 5:
                            //跳转图片
                            T_ImageShowActivity.go2(T_AddResourceActivity.this, data.getTkBkbDetailItem(), view);
                            break;
                        default:
                            //跳转文件
                            FileDisplayActivity.show(T_AddResourceActivity.this, data.getTkBkbDetailItem());
                            break;
                    }

                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendMultiple data = recommendAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.dtv_choose:
                        //选择资源
                        showLoading();
                        isAdd = true;
                        // Uses the level id of the tapped row's own resources item, so the level
                        // under that header is added to the catalog entry.
                        presenter.addLevelResources(data.getTextBookResourcesItem().getLevelId(), T_TextBookCatalogActivity.textbookId, T_TextBookCatalogActivity.textbookcatalogId);

                        break;
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        rcvRecommend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Walks back from the first visible row to the nearest page header and copies its
                // name and remarks into the sticky header. For example, if headers sit at
                // positions 0 and 6 and row 8 is first visible, the loop checks 8, 7 and 6, stops
                // at 6 and sets currentPosition to 6. When no row is visible,
                // findFirstVisibleItemPosition returns -1 and the loop does not run.
                if (recommendAdapter.getData().size() != 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Log.i("debug", "位置：" + dy + ":" + dy);
                    for (int i = layoutManager.findFirstVisibleItemPosition(); i >= 0; i--) {
                        if (recommendAdapter.getItem(i).getItemType() == RecommendMultiple.STYE_PAGE) {
                            currentPosition = i;
                            tvTypeName.setText(recommendAdapter.getItem(i).getTextBookResourcesItem().getTypeName());
                            tvRemarks.setText(recommendAdapter.getItem(i).getTextBookResourcesItem().getRemarks());
                            return;
                        }
                    }
                }

            }
        });

        //资源库
        rcvResouce.setLayoutManager(new LinearLayoutManager(this));
        resourceAdapter = new RecommendResourceAdapter(this, resourceList);
        resourceAdapter.setEmptyView(BlockUtil.createEmptyViewWithLayout(this, "", R.layout.empty_view_check_resouce));
        rcvResouce.setAdapter(resourceAdapter);
        rcvResouce.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (resourceAdapter.getItem(position).getUrlKind()) {
                    case 1:
                    case 0:
                        //跳转视频
                        startActivity(T_TextBookVideoActivity.getCallingIntent(T_AddResourceActivity.this, resourceAdapter.getItem(position)));
                        break;
                    case 5:
                        //跳转图片
                        T_ImageShowActivity.go2(T_AddResourceActivity.this, resourceAdapter.getItem(position), view);
                        break;
                    default:
                        //跳转文件
                        FileDisplayActivity.show(T_AddResourceActivity.this, resourceAdapter.getItem(position));
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showLoading();
                // Flips the row's flag at once and sends the new value (1 after 0, else 0), so the
                // row redraws in its new state before the presenter's request finishes.
                if (resourceAdapter.getItem(position).getIsAdd() == 0) {
                    resourceAdapter.getItem(position).setIsAdd(1);
                    presenter.addOrRemoveResource(resourceAdapter.getItem(position), 1);
                } else {
                    resourceAdapter.getItem(position).setIsAdd(0);
                    presenter.addOrRemoveResource(resourceAdapter.getItem(position), 0);
                }
                isAdd = true;
                resourceAdapter.notifyItemChanged(position);

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        tbsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Question detail links open in a separate activity and the refresh link reloads
                // the current page; returning true for both keeps this WebView from navigating
                // itself, while other URLs get the default handling.
                if (url.contains("apph5/question-detail.html")) {
                    TbsWbeViewActivity.go2(T_AddResourceActivity.this, url);

                } else if (url.contains("yueketeacher://refresh")) {
                    tbsWebview.reload();
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });
        tbsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The null check guards against progress callbacks that arrive when the bound view
                // is not present; at 100 the bar is hidden instead of shown full.
                if (webProgressBar != null) {
                    if (newProgress == 100) {
                        webProgressBar.setVisibility(View.GONE);
                    } else {
                        webProgressBar.setVisibility(View.VISIBLE);
                        webProgressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }
        });

    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvern(TextBookEven textBookEven) {
        // Event 102 re-runs the library query with the current filter keys. Integer.valueOf needs
        // typeId and sortId to already hold numeric keys.
        switch (textBookEven.type) {
            case 102:
                //刷新资源列表
                showLoading();
                presenter.filterResources(Integer.valueOf(typeId), Integer.valueOf(sortId));
                break;
        }
    }

    public void loadWebview() {
        // Builds the exercise page URL from the static book-note, book and catalog ids, then sets
        // the login cookie before loading so the page request carries it.
        webUrl = "https://api.lesson-app.example/apph5/add-resource.html?"
                + "bkbId=" + T_TextBookCatalogActivity.bkbId
                + "&bookId=" + T_TextBookCatalogActivity.textbookId
                + "&catalogId=" + T_TextBookCatalogActivity.textbookcatalogId;
        syncCookie(webUrl);
        tbsWebview.loadUrl(webUrl);
    }


    /**
     * Clears every stored cookie, then sets an Authorization cookie holding the bearer access
     * token of the logged-in teacher for this URL. Before Lollipop the cookie store has to be
     * synced by hand through CookieSyncManager. Returns whether a cookie can be read back for the
     * URL; loadWebview does not use the result.
     */
    public boolean syncCookie(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, "Authorization=Bearer " + TeacherApplication.getInstance().getTeacherCase().getLoginData().getAccess_token());
        String newCookie = cookieManager.getCookie(url);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) CookieSyncManager.createInstance(this).sync();
        return !TextUtils.isEmpty(newCookie);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the closeaudioFn JavaScript function in the loaded page so page audio does not
        // keep playing while the screen is paused.
        tbsWebview.loadUrl("javascript:closeaudioFn()");
    }

    @Override
    protected void initTitle() {
        setTitleText(getIntent().getStringExtra("title"));
        setIcBackBg(R.mipmap.beikeben_chahao);
    }


    @OnClick({R.id.llayout_recommend, R.id.llayout_resouce, R.id.llayout_exercises,
            R.id.dtv_choose
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llayout_recommend:
                //精品推荐
                selectTab(1);
                break;
            case R.id.llayout_resouce:
                //资源库
                selectTab(2);
                break;
            case R.id.llayout_exercises:
                //习题册
                selectTab(3);
                break;
            // The sticky header's choose button adds the level of the header at currentPosition,
            // the one the scroll listener last found.
            case R.id.dtv_choose:
                RecommendMultiple data = recommendAdapter.getItem(currentPosition);
                showLoading();
                isAdd = true;
                presenter.addLevelResources(data.getTextBookResourcesItem().getLevelId(), T_TextBookCatalogActivity.textbookId, T_TextBookCatalogActivity.textbookcatalogId);
                break;
        }
    }

    @Override
    public void getRecommendData(List<RecommendMultiple> multipleList) {
        //判断直接选择
        if (getIntent().getIntExtra("poson", -1) == 1) {
            for (int i = 0; i < multipleList.size(); i++) {
                if (multipleList.get(i).getItemType() == RecommendMultiple.STYE_PAGE
                        && multipleList.get(i).getTextBookResourcesItem().getTypeName().equals("精品推荐")) {

                    showLoading();
                    isAdd = true;
                    presenter.addLevelResources(multipleList.get(i).getTextBookResourcesItem().getLevelId(), T_TextBookCatalogActivity.textbookId, T_TextBookCatalogActivity.textbookcatalogId);
                }
            }
        }
        recommendAdapter.setNewData(multipleList);
        recommendAdapter.notifyDataSetChanged();
        // A footer is added only if none exists yet, so repeated data loads do not stack footers.
        if (recommendAdapter.getFooterLayout() == null || recommendAdapter.getFooterLayoutCount() == 0) {
            recommendAdapter.addFooterView(BlockUtil.createFootView(this));
        }
        // The sticky header starts with the first item's type name and remarks; this relies on the
        // first item being a page header, since it reads that item's resources item.
        if (CollectionUtils.isNotEmpty(multipleList)) {
            itemRecommendPage.setVisibility(View.VISIBLE);
            tvTypeName.setText(multipleList.get(0).getTextBookResourcesItem().getTypeName());
            tvRemarks.setText(multipleList.get(0).getTextBookResourcesItem().getRemarks());
        } else {
            itemRecommendPage.setVisibility(View.GONE);

        }
    }

    @Override
    public void getResoucrData(List<TkBkbDetailItem> detailItemList) {
        resourceAdapter.setNewData(detailItemList);
        resourceAdapter.notifyDataSetChanged();
        // Same check as for the recommended list: at most one footer is added however often data
        // is set.
        if (resourceAdapter.getFooterLayout() == null || resourceAdapter.getFooterLayoutCount() == 0) {
            resourceAdapter.addFooterView(BlockUtil.createFootView(this));
        }
    }

    //筛选条件
    @Override
    public void filterParam(BkbFilterParamResp filterParamResp) {
        //设置下来宽
        if (!CollectionUtils.isEmpty(filterParamResp.getSortList()) && !CollectionUtils.isEmpty(filterParamResp.getTypeList())) {
            typeId = filterParamResp.getTypeList().get(0).getKey();
            sortId = filterParamResp.getSortList().get(0).getKey();
            spinnerAll.attachDataSource(filterParamResp.getTypeList());
            spinnerSort.attachDataSource(filterParamResp.getSortList());
            // Each spinner changes only its own key and re-queries with the other key kept as it
            // was; the keys are parsed with Integer.valueOf, so they must be decimal integer
            // strings.
            spinnerAll.addOnItemClickListener((parent, view, position, id) -> {
                typeId = filterParamResp.getTypeList().get(position).getKey();
                showLoading();
                presenter.filterResources(Integer.valueOf(typeId), Integer.valueOf(sortId));

            });
            spinnerSort.addOnItemClickListener((parent, view, position, id) -> {
                sortId = filterParamResp.getSortList().get(position).getKey();
                showLoading();
                presenter.filterResources(Integer.valueOf(typeId), Integer.valueOf(sortId));
            });
            presenter.filterResources(Integer.valueOf(typeId), Integer.valueOf(sortId));
        }
    }


    /**
     * Switches tab highlight, underline and content panel for index 1, 2 or 3; any other value
     * changes nothing. Tabs 1 and 2 also stop page audio through closeaudioFn. Tab 1 loads
     * recommendations only on the first visit. Tab 2 reloads every time, fetching the filter
     * parameters first if no keys are stored yet, otherwise querying with the stored keys. Tab 3
     * loads the web page only on the first visit.
     */
    private void selectTab(int index) {
        switch (index) {
            case 1:
                if (!recommendLoaded) {
                    showLoading();
                    recommendLoaded = true;
                    presenter.showContent();
                }
                tbsWebview.loadUrl("javascript:closeaudioFn()");
                tvResouce.setTextColor(0xff333333);
                tvRecommend.setTextColor(0xff25c4a6);
                tvExercises.setTextColor(0xff333333);
                ivResouceLine.setVisibility(View.GONE);
                ivRecommendLine.setVisibility(View.VISIBLE);
                ivExercisesLine.setVisibility(View.GONE);
                rlayoutRecommend.setVisibility(View.VISIBLE);
                llayoutResouceData.setVisibility(View.GONE);
                rlayoutWebview.setVisibility(View.GONE);
                break;
            case 2:
                tbsWebview.loadUrl("javascript:closeaudioFn()");
                tvResouce.setTextColor(0xff25c4a6);
                tvRecommend.setTextColor(0xff333333);
                tvExercises.setTextColor(0xff333333);
                ivResouceLine.setVisibility(View.VISIBLE);
                ivRecommendLine.setVisibility(View.GONE);
                ivExercisesLine.setVisibility(View.GONE);
                rlayoutRecommend.setVisibility(View.GONE);
                llayoutResouceData.setVisibility(View.VISIBLE);
                rlayoutWebview.setVisibility(View.GONE);
                // Filter keys are empty until filterParam has run, and then stay empty if the
                // server returned an empty sort or type list.
                if (TextUtils.isEmpty(typeId) || TextUtils.isEmpty(sortId)) {
                    showLoading();
                    presenter.loadFilterParams();
                } else {
                    showLoading();
                    presenter.filterResources(Integer.valueOf(typeId), Integer.valueOf(sortId));
                }
                break;
            case 3:
                //习题册
                if (!webLoaded) {
                    webLoaded = true;
                    loadWebview();
                }
                tvResouce.setTextColor(0xff333333);
                tvRecommend.setTextColor(0xff333333);
                tvExercises.setTextColor(0xff25c4a6);
                ivResouceLine.setVisibility(View.GONE);
                ivRecommendLine.setVisibility(View.GONE);
                ivExercisesLine.setVisibility(View.VISIBLE);
                rlayoutRecommend.setVisibility(View.GONE);
                llayoutResouceData.setVisibility(View.GONE);
                rlayoutWebview.setVisibility(View.VISIBLE);

                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so that this screen does not take its own 102 as a reload.
        EventBus.getDefault().unregister(this);
        // Event 102 is posted only after an add or remove was sent, while 103 is posted on every
        // close.
        if (isAdd) {
            EventBus.getDefault().post(new TextBookEven(102));
        }
        EventBus.getDefault().post(new TextBookEven(103));
        //WebView清空数据
        if (tbsWebview != null) {
            // The WebView is cleaned and destroyed before super.onDestroy, then set to null so
            // clean-up runs at most once.
            clearWebViewCache();
            tbsWebview.destroy();
            tbsWebview = null;
        }
        super.onDestroy();
    }

    /**
     * 清除 缓存
     */
    public void clearWebViewCache() {
        // Removes all cookies, including the Authorization cookie set by syncCookie, detaches both
        // clients so no page or progress callbacks reach the closing activity, turns JavaScript
        // off and clears the cache, with true also clearing files on disk.
        CookieManager.getInstance().removeAllCookie();
        tbsWebview.setWebChromeClient(null);
        tbsWebview.setWebViewClient(null);
        tbsWebview.getSettings().setJavaScriptEnabled(false);
        tbsWebview.clearCache(true);
    }

}
