/*
 * Connects a RecyclerView to a MultiTypeAdapter and tracks refresh and paged load-more state,
 * showing footer, header, empty and error rows as extra items in the same list. The constructor
 * installs the layout manager and adapter. If the RecyclerView's direct parent is a
 * SmartRefreshLayout, it turns off that layout's own load-more and registers this helper as its
 * pull-to-refresh listener. Requests go out through the AdapterListener, and the caller reports
 * back through setItemsAndComplete, updateComplete or showNoLoadMore, which clear the pending
 * flags and place the footer, header or empty row. The refreshing and loading flags keep a second
 * request of the same kind from starting while one is pending.
 */
package net.alvinor.base.widget.multiTypeAdapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.alvinor.base.R;
import net.alvinor.base.util.CollectionUtils;

public class AdapterHelper implements OnRefreshListener {
    /**
     * 默认每页条数
     */
    private final static int PER_PAGE_COUNT = 10;
    private RecyclerView mRecyclerView;
    private MultiTypeAdapter adapter;
    /**
     * Null when the parent is not a SmartRefreshLayout; each direct call on it here is guarded by
     * a null check.
     */
    private SmartRefreshLayout refreshingView;
    /**
     * Typed as IItem so setEmptyItem can swap in another placeholder; updateComplete adds it when
     * no data rows remain.
     */
    private IItem emptyItem;
    private ErrorItem errorItem;//加载出现错误
    private FooterItem footerItem;//底部加载
    /**
     * Stays null until addHeader is called, which is what updateComplete checks before
     * re-inserting a header.
     */
    private HeaderItem headerItem;//头部
    //刷新状态
    private boolean refreshing = false;//是否正在刷新
    /**
     * Set by loadMore and cleared only by updateComplete or removeFooterItem, and only while the
     * footer is still in the LOADING state.
     */
    private boolean loading = false;//是否正在加载更多

    /**
     * The scroll listener added by setLoadEnable(true) casts the layout manager to
     * LinearLayoutManager, so that path needs a LinearLayoutManager or a subclass.
     */
    public AdapterHelper(RecyclerView mRecyclerView, RecyclerView.LayoutManager manager) {
        adapter = new MultiTypeAdapter();
        emptyItem = new EmptyItem();
        errorItem = new ErrorItem();
        footerItem = new FooterItem();
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerView.setLayoutManager(manager);
        this.mRecyclerView.setAdapter(adapter);
        // Only the immediate parent is checked; a SmartRefreshLayout higher up is not picked up.
        ViewParent parent = this.mRecyclerView.getParent();
        if (parent != null && parent instanceof SmartRefreshLayout) {
            refreshingView = (SmartRefreshLayout) parent;
            // Paging is driven here by the footer item and the scroll listener, so the layout's
            // built-in load-more is switched off.
            refreshingView.setEnableLoadmore(false);
        }
        // Must run after refreshingView is resolved so the refresh listener can be registered on
        // it.
        initItems();
    }

    /**
     * 关闭自动刷新
     */
    public void closeAutoRefreshListener() {
        if (refreshingView != null) {
            // Once the listener is cleared, pull gestures no longer reach onRefresh, so
            // refreshData is not requested that way.
            refreshingView.setOnRefreshListener((OnRefreshListener) null);
        }
    }


    /**
     * 初始化item的点击事件
     */
    private void initItems() {
        /*下拉刷新*/
        if (refreshingView != null) {
            refreshingView.setOnRefreshListener(this);
        }
        /*加载出错点击事件*/
        errorItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value returned by removeItem is passed on as the position to notify.
                adapter.notifyItemRemoved(adapter.removeItem(errorItem));
                // The argument may be null; onRefresh ignores it and goes straight to refresh().
                onRefresh(refreshingView);
            }
        });
        /*加载更多点击事件*/
        footerItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike loadMore, this calls the listener directly, so the loading flag and the
                // no-more state are neither checked nor changed.
                if (adapterListener != null) {
                    adapterListener.loadmoreData();
                } else {
                    Log.e("class AdapterPresenter", "not adapterListener");
                }
            }
        });
    }

    /**
     * 当滚动到最底部时候的监听
     */
    public void setLoadEnable(boolean isEnable) {
        // Listeners added here are not removed by this class, not even by a later call with false.
        if (isEnable) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Example: with 12 items, a load fires when scrolling stops with the last
                    // visible position at 7 or more (12 - 5); with fewer than 10 items it never
                    // fires.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && adapter.getItemCount() >= PER_PAGE_COUNT
                            && ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                            .findLastVisibleItemPosition() >= (adapter.getItemCount() - 5)) {//距尾部5个item时候加载下一页
                        loadMore();
                    }
                }
            });
        } else if (adapter.findPos(footerItem) >= 0) {
            adapter.removeItem(footerItem);
        }
    }

    /**
     * 添加头部
     */
    public void addHeader(@LayoutRes int layout) {
        // Each call replaces the headerItem reference; updateComplete re-inserts the current
        // header at index 0 whenever findPos no longer finds it.
        headerItem = new HeaderItem(layout);
        adapter.addItem(headerItem);
    }

    /**
     * 触发刷新
     */
    private void refresh() {
        // A refresh request arriving while one is pending is ignored until updateRefresh or
        // showRefreshing(false) clears the flag.
        if (!refreshing) {
            refreshing = true;
            if (refreshingView != null) {
                // If autoRefresh calls back into onRefresh, the flag set just above turns that
                // nested refresh() into a no-op.
                refreshingView.autoRefresh();
            }
            // Resetting the footer to LOADING lifts a NO_MORE block, so paging can start again
            // after a refresh.
            footerItem.setState(FooterItem.LOADING);
            if (adapterListener != null) {
                adapterListener.refreshData();
            } else {
                Log.e("class AdapterPresenter", "not adapterListener");
            }
        }
    }

    /**
     * 主动触发加载更多
     */
    public void loadMore() {
        // A findPos result of -1 means the footer is absent, so it is appended only once.
        if (adapter.findPos(footerItem) == -1) {
            adapter.addItem(footerItem);
        }
        // A NO_MORE footer blocks further page requests until refresh() puts the footer back to
        // LOADING.
        if (!loading && !footerItem.isNoMore()) {
            footerItem.setState(FooterItem.LOADING);
            adapter.notifyItemChanged(adapter.getItemCount());
            if (adapterListener != null) {
                adapterListener.loadmoreData();
            }
            loading = true;
        }
    }

    /**
     * 设置|取消刷新状态
     *
     * @param refreshing
     */
    public void showRefreshing(boolean refreshing) {
        // The flag is set before autoRefresh, so a refresh() reached through the layout's listener
        // returns without calling refreshData.
        this.refreshing = refreshing;
        if (refreshingView != null) {
            if (refreshing) {
                refreshingView.autoRefresh();
            } else {
                refreshingView.finishRefresh();
            }
        }
    }

    /**
     * @return 是否在刷新状态
     */
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 加载完成
     *
     * @param items
     */
    public void setItemsAndComplete(List items) {
        if (adapter != null) {
            // A null or empty list clears all rows, and updateComplete then decides whether the
            // empty item is shown.
            if (CollectionUtils.isNotEmpty(items)) {
                adapter.setItems(items);
            } else {
                adapter.clearItems();
            }
            updateComplete();
        }
    }

    /***
     * 移除底部item  不能调用取刷新
     */
    public void removeFooterItem() {
        // Does nothing unless a load-more is pending with the footer still in LOADING.
        if (loading && footerItem.isLoading()) {
            loading = false;
            adapter.removeItem(footerItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新或加载更多结束
     */
    public void updateComplete() {
        // Removing the footer first avoids a second copy when it is still in the list.
        if (loading && footerItem.isLoading()) {
            loading = false;
            adapter.removeItem(footerItem);
            adapter.addItem(footerItem);
        }
        updateRefresh();
        // Example: a header is set but missing and the list is otherwise empty, so the header goes
        // to index 0, the count becomes 1, and the empty item follows it.
        if (headerItem != null && adapter.findPos(headerItem) == -1) {
            adapter.addItem(headerItem, 0);
            if (adapter.getItemCount() <= 1) {
                adapter.addItem(emptyItem);
            }
        } else if (adapter.getItemCount() == 0) {
            adapter.addItem(emptyItem);
        }
        // One full notify covers all of the removals and insertions above.
        adapter.notifyDataSetChanged();
    }

    /**
     * 结束刷新
     */
    public void updateRefresh() {
        // Does nothing when no refresh is pending.
        if (refreshing) {
            refreshing = false;
            if (refreshingView != null) {
                refreshingView.finishRefresh();
            }
        }
    }

    /**
     * 获取adapter
     *
     * @return
     */
    @Deprecated
    public MultiTypeAdapter getAdapter() {
        // Changes made directly on the returned adapter skip this helper's footer, header and
        // empty-row handling.
        return adapter;
    }

    /**
     * Null until setAdapterListener is called; refresh, loadMore and the footer click each check
     * for null.
     */
    AdapterListener adapterListener;

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void showNoLoadMore() {
        // The footer leaves LOADING before updateComplete runs, so the branch that clears loading
        // is skipped and loading stays true until a later refresh resets the footer and completes.
        if (footerItem != null && footerItem.isLoading()) {
            footerItem.setState(FooterItem.NO_MORE);
        }
        updateComplete();
    }

    /**
     * Passes refreshingView, which may be null, because the overload ignores its argument.
     */
    public void onRefresh() {
        onRefresh(refreshingView);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    /**
     * The new item is used the next time updateComplete adds a placeholder; an old empty item
     * already in the list is not removed here.
     */
    public void setEmptyItem(IItem emptyItem) {
        this.emptyItem = emptyItem;
    }

    /**
     * 头部Item
     */
    public class HeaderItem extends BaseItem {
        /**
         * The caller's layout resource, returned by getLayout, so each header shows the layout
         * passed to addHeader.
         */
        @LayoutRes
        int layout;

        public HeaderItem(@LayoutRes int layout) {
            this.layout = layout;
        }

        @Override
        public int getLayout() {
            return layout;
        }

        @Override
        public void onBind(ViewDataBinding binding, int position) {
            super.onBind(binding, position);
        }

    }

    /**
     * 加载更多item
     * 成功 / 失败
     */

    public class FooterItem extends BaseItem {
        /**
         * The footer holds exactly one of these three states, and starts in LOADING.
         */
        public static final int LOADING = 0;
        public static final int ERROR = 1;
        public static final int NO_MORE = 2;

        private int state = LOADING;

        @Override
        public int getLayout() {
            return R.layout.item_footer;
        }

        /**
         * Returns this so calls can be chained; the adapter is not notified here, so callers must
         * notify it themselves.
         */
        public FooterItem setState(int state) {
            this.state = state;
            return this;
        }

        @Override
        public void onBind(ViewDataBinding binding, int position) {
            super.onBind(binding, position);
        }

        public boolean isLoading() {
            return this.state == LOADING;
        }

        public boolean isError() {
            return this.state == ERROR;
        }

        public boolean isNoMore() {
            return this.state == NO_MORE;
        }

    }

    /**
     * 加载失败item
     */

    public class ErrorItem extends BaseItem {

        /**
         * A fixed message exposed through getContent; no setter changes it.
         */
        private String content = "网络错误，请检查重试!";

        @Override
        public int getLayout() {
            return R.layout.item_error;
        }

        public String getContent() {
            return content;
        }

        @Override
        public void onBind(ViewDataBinding binding, int position) {
            super.onBind(binding, position);
        }
    }

    /**
     * The default placeholder row, used until setEmptyItem replaces it.
     */
    public class EmptyItem extends BaseItem {

        private String content = "暂时没有数据!";

        @Override
        public int getLayout() {
            return R.layout.item_empty;
        }

        public String getContent() {
            return content;
        }

        @Override
        public void onBind(ViewDataBinding binding, int position) {
            super.onBind(binding, position);
        }
    }

    /**
     * 加载监听
     */
    public interface AdapterListener {
        /**
         * 下拉刷新
         */
        void refreshData();

        /**
         * 加载更多
         */
        void loadmoreData();
    }
}
