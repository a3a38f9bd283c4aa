/*
 * Lets the teacher pick one of their homework items from a paged list and returns it to the
 * caller. The first page is requested at once in initViews, and each load-more gesture asks
 * RelatedWorkPresenter for the next page. The presenter answers through updataAdapter, which
 * appends rows or stops paging on an empty page. Choosing a row ends the screen with RESULT_OK and
 * the item packed as "workId#name" in the "teacherZyItem" extra, which AKeyReviewActivity splits
 * on '#'.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvatec.network.vo.resp.TeacherZyItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.presenter.RelatedWorkPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.AkeyRelatedWorkAdapter;

public class AKeyRelatedWorkActivity extends T_BaseInitActivity {


    @BindView(R.id.base_refreshlayout)
    SmartRefreshLayout base_refreshlayout;
    AkeyRelatedWorkAdapter adapter;

    RelatedWorkPresenter presenter;
    @BindView(R.id.base_recyclerview)
    RecyclerView recyclerView;

    List<TeacherZyItem> items = new ArrayList<>();
    /**
     * Page counter starting at 1. Load-more pre-increments it, so the second request asks for page
     * 2.
     */
    public int pagInt = 1;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_akey_related_work);
        ButterKnife.bind(this);
        presenter = new RelatedWorkPresenter(this);
        presenter.setActivity(this);
        presenter.loadRelatedWork(pagInt);

        // Only loading more at the bottom is used; pull-down refresh is off.
        base_refreshlayout.setEnableRefresh(false);
        base_refreshlayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                presenter.loadRelatedWork(++pagInt);

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AkeyRelatedWorkAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnWorkClickListener(new AkeyRelatedWorkAdapter.OnWorkClickListener() {
            @Override
            public void onWorkClick(View view, TeacherZyItem item) {
                Intent intent = new Intent();
                // Id and name are joined with '#' into one string; the receiver splits it back
                // apart.
                intent.putExtra("teacherZyItem", item.getWorkId() + "#" + item.getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void updataAdapter(List<TeacherZyItem> list) {

        // The load-more spinner is stopped first, whether or not the page brought rows.
        base_refreshlayout.finishLoadmore();
        if (CollectionUtils.isNotEmpty(list)) {
            adapter.addAll(list);
        } else {
            // An empty or null page is taken as the end of the list, so further load-more gestures
            // are disabled.
            base_refreshlayout.setEnableLoadmore(false);
        }
    }


    @Override
    protected void initTitle() {
        setTitleText("关联作业");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown has run.
        presenter.destroy();
    }
}
