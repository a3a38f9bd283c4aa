/*
 * Lists one lesson's textbook resources and lets the teacher remove them or go on to add more.
 * initViews sets the layout, registers with EventBus and starts loading through
 * TextbookCatalogPresenter, whose result reaches getData. initTitle then turns the menu text into
 * an edit toggle. When an add succeeds elsewhere, a TextBookEven triggers a reload.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvatec.network.vo.resp.TextBookResourcesItem;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.util.ArrayList;

import net.alvinor.base.control.ToastControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.presenter.TextbookCatalogPresenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.TextBookResourceAdapter;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.BookEditView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 备课本某一课节的资源：按类型分组显示，右上角编辑后可移出资源，也可进入添加资源。
 * 课节还没有资源时直接进入添加资源的精品推荐。
 */
public class T_CheckResourceActivity extends T_BaseInitActivity implements BookEditView {
    RecyclerView rcvResouce;
    TextbookCatalogPresenter presenter;
    TextBookResourceAdapter adapter;
    private boolean editMode = false;

    /**
     * isEmpty decides whether the add page opens straight away; title is shown in the title bar
     * and passed on to the add page.
     */
    public static Intent getCallingIntent(Context context, boolean isEmpty, String catalogName) {
        Intent intent = new Intent(context, T_CheckResourceActivity.class);
        intent.putExtra("isEmpty", isEmpty);
        intent.putExtra("title", catalogName);
        return intent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t_check_resource);
        // Registered here and unregistered in onDestroy, so the activity receives add results for
        // its whole life.
        EventBus.getDefault().register(this);
        rcvResouce = (RecyclerView) findViewById(R.id.rcv_resouce);
        rcvResouce.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TextBookResourceAdapter(this, new ArrayList<TextBookResourcesItem>(), this);
        adapter.setEmptyView(BlockUtil.createEmptyViewWithLayout(this, "", R.layout.empty_view_check_resouce));
        rcvResouce.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button passes 2 as the last argument, while the automatic jump below
                // passes 1.
                startActivity(T_AddResourceActivity.getCallingIntent(T_CheckResourceActivity.this, getIntent().getStringExtra("title"), 2));
            }
        });
        presenter = new TextbookCatalogPresenter(this);
        showLoading();
        presenter.loadTextBookResources();
        // Runs after the load has started, so the list is fetched underneath the add page that
        // opens on top.
        if (getIntent().getBooleanExtra("isEmpty", false)) {
            startActivity(T_AddResourceActivity.getCallingIntent(this, getIntent().getStringExtra("title"), 1));
        }
    }

    @Override
    protected void initTitle() {
        setTitleText(getIntent().getStringExtra("title"));
        tvMenu.setText("编辑");
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips one flag that drives both the menu text and the adapter;
                // notifyDataSetChanged then redraws every row in the new mode.
                editMode = !editMode;
                tvMenu.setText(editMode ? "完成" : "编辑");
                adapter.setEditMode(editMode);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //添加资源页面关闭后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvern(TextBookEven textBookEven) {
        if (textBookEven.type == TextBookEven.ADD_SUCCED) {
            presenter.loadTextBookResources();
        }
    }

    @Override
    public void getData() {
        // BookEditView callback: replaces the whole list with the presenter's latest items each
        // time.
        adapter.setNewData(presenter.resourcesList.getItems());
    }

    @Override
    public void isAdd(int pos) {
        // pos 0 means a removal, matching isDelete, which passes 0; any other value reports an
        // add.
        ToastControl.showToast(this, pos == 0 ? "移出成功" : "加入成功");
    }

    @Override
    public void isDelete(TkBkbDetailItem item) {
        presenter.addOrRemoveResource(item, 0);
    }

    @Override
    public void onDestroy() {
        // The base class releases its unbinder first if one was set; then the bus registration and
        // the presenter are released.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.destroy();
    }
}
