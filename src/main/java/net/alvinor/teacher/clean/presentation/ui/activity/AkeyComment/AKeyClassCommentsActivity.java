/*
 * Lists sent class comments page by page through pull-to-refresh, with loading more switched off.
 * Each pull raises pageInt and asks ClassCommentsPresenter for that page, and the page comes back
 * through setAdapterList. setAdapterList reverses each page, puts it in front of what is already
 * shown, then scrolls. An empty page ends paging by disabling refresh and showing the adapter's
 * no-more row. Tapping a comment opens AkeyReviewDetailActivity with the item as the "CommentItem"
 * extra.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvatec.network.vo.resp.CommentItem;
import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.ClassCommentsPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.AKeyClassCommentsAdapter;

public class AKeyClassCommentsActivity extends T_BaseInitActivity {


    @BindView(R.id.base_refreshlayout)
    public SmartRefreshLayout ccomm_refreshlayout;

    ClassCommentsPresenter presenter;

    AKeyClassCommentsAdapter adapter;
    @BindView(R.id.base_recyclerview)
    RecyclerView recyclerView;
    /**
     * Last requested page. It starts at 0 and is pre-incremented in onRefresh, so the first
     * request asks for page 1.
     */
    public int pageInt = 0;

    /**
     * Every loaded comment in display order. It grows only at the front and is handed to the
     * adapter whole after each page.
     */
    List<CommentItem> comments = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_akey_class_comments);
        ButterKnife.bind(this);
        presenter = new ClassCommentsPresenter(this);
        presenter.setActivity(this);

        ccomm_refreshlayout.setEnableLoadmore(false);
        ccomm_refreshlayout.autoRefresh();
        ccomm_refreshlayout.setRefreshHeader(new BezierCircleHeader(this));
        ccomm_refreshlayout.getRefreshHeader().setPrimaryColors(ContextCompat.getColor(this, R.color.fyt_25c4a5), ContextCompat.getColor(this, android.R.color.white));

        ccomm_refreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Pre-increment: the counter moves before the call, so a failed load is not
                // retried with the same page number.
                presenter.loadComments(++pageInt);
            }
        });
        adapter = new AKeyClassCommentsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnCommentClickListener(new AKeyClassCommentsAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClick(View view, CommentItem item) {
                Intent intent = new Intent(AKeyClassCommentsActivity.this, AkeyReviewDetailActivity.class);
                intent.putExtra("CommentItem", item);
                startActivity(intent);
            }
        });

    }

    public void setAdapterList(List<CommentItem> list) {

        if (CollectionUtils.isNotEmpty(list)) {
            int lastPosition;
            //记录原始的长度
            int size = adapter.getItemCount();
            // First page: the scroll target is the last row, e.g. 8 comments give position 7.
            if (size == 0) {//当前第一次数据集合这时候为倒数第一个
                // Each page is reversed and inserted at index 0, so it sits above the rows already
                // shown.
                Collections.reverse(list);
                comments.addAll(0, list);
                adapter.set(comments);
                lastPosition = adapter.getItemCount() - 1;
            } else {
                Collections.reverse(list);
                comments.addAll(0, list);
                adapter.set(comments);
                // Later pages: the row count grew by the page size, so with 10 rows shown and 5
                // arriving the count is 15 and the target is 15 - 10 + 2 = 7.
                lastPosition = (adapter.getItemCount() - size) + 2;
            }
            recyclerView.scrollToPosition(lastPosition);
        } else {
            // An empty or null page means there is no older data. Refreshing is disabled, the
            // adapter's no-more flag is set, and row 0 is redrawn so it can show it.
            ccomm_refreshlayout.setEnableRefresh(false);
            adapter.setShowNoMore(true);
            adapter.notifyItemChanged(0);
            recyclerView.scrollToPosition(0);
        }
    }


    @Override
    protected void initTitle() {
        setTitleText("班级评语");
    }

}
