/*
 * Shows a textbook's catalog as an expandable tree of up to four levels, and opens a catalog
 * entry's resource screen when a row's child view is tapped. The selected ids and book name live
 * in public static fields. initViews loads them from per-user SharedPreferences, and cacheData()
 * writes them back whenever they may have changed. The presenter fills the list through
 * setListData(), from the network or from cache. EventBus events then either reload the whole
 * catalog or update one row's added flag. The activity registers for events in initViews and
 * unregisters in onDestroy.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.renvatec.network.vo.resp.TextBookCatalogItem;

import java.util.List;

import net.alvinor.base.clean.data.javaBean.TreeX;
import net.alvinor.base.clean.data.javaBean.TreeXX;
import net.alvinor.base.clean.data.javaBean.TreeXXX;
import net.alvinor.base.clean.data.javaBean.TreeXXXX;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.NetWorkUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.presenter.TextBookCatalogPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ShcoolTeachingMaterialActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.TextBookCatalogAdapter;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教材目录
 */

public class T_TextBookCatalogActivity extends T_BaseInitActivity {

    @BindView(R.id.base_recyclerview)
    RecyclerView baseRecyclerview;
    /**
     * Assigned only in setListData(), which replaces it on each call, and unset before the first
     * call.
     */
    private TextBookCatalogAdapter adapter;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    private TextBookCatalogPresenter presenter;

    /**
     * Static, so the values outlive this activity instance and can be read or set from other
     * classes. Each is stored in SharedPreferences under its key prefix plus the logged-in user's
     * name.
     */
    public static String bkbId = "";
    public static String textbookId = "";
    public static String textbookcatalogId = "";
    public static String name = "";
    /**
     * Key prefixes: for user "t01" the book id is stored under "textbookIdt01", so each user's
     * selection is kept apart.
     */
    private String bkbIdKey = "bkbId";
    private String textbookIdKey = "textbookId";
    private String textbookcatalogIdKey = "textbookcatalogId";
    private String nameKey = "name";

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, T_TextBookCatalogActivity.class);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t__text_book_catalog_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        baseRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // An empty string is the default when nothing is stored for this user yet, so textbookId
        // may reach the presenter empty.
        bkbId = (String) SharedPreferencesUtils.getParam(this, bkbIdKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), "");
        textbookId = (String) SharedPreferencesUtils.getParam(this, textbookIdKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), "");
        textbookcatalogId = (String) SharedPreferencesUtils.getParam(this, textbookcatalogIdKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), "");
        name = (String) SharedPreferencesUtils.getParam(this, nameKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), "");
        // Created only after the ids are loaded, since loadCatalog below uses textbookId.
        presenter = new TextBookCatalogPresenter(this);
        presenter.setActivity(this);
        tvBookName.setText(name);
        // Row taps toggle expansion; taps on a row's child view open the entry.
        baseRecyclerview.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Levels TreeX to TreeXXX collapse when expanded, and expand only when their sub
                // list is non-empty. A TreeXXXX row, or an empty branch, is left as it is by a row
                // tap.
                if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeX) {
                    if (((TreeX) T_TextBookCatalogActivity.this.adapter.getItem(position)).isExpanded()) {
                        T_TextBookCatalogActivity.this.adapter.collapse(position);
                    } else if (CollectionUtils.isNotEmpty(((TreeX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getSubList())) {
                        T_TextBookCatalogActivity.this.adapter.expand(position);
                    }
                } else if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeXX) {
                    if (((TreeXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).isExpanded()) {
                        T_TextBookCatalogActivity.this.adapter.collapse(position);
                    } else if (CollectionUtils.isNotEmpty(((TreeXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getSubList())) {
                        T_TextBookCatalogActivity.this.adapter.expand(position);
                    }
                } else if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeXXX) {
                    if (((TreeXXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).isExpanded()) {
                        T_TextBookCatalogActivity.this.adapter.collapse(position);
                    } else if (CollectionUtils.isNotEmpty(((TreeXXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getSubList())) {
                        T_TextBookCatalogActivity.this.adapter.expand(position);
                    }
                }
                T_TextBookCatalogActivity.this.adapter.getData();
                // Full refresh after expand or collapse, so every row rebinds; it also runs when
                // nothing changed.
                T_TextBookCatalogActivity.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All four levels are unwrapped to a TextBookCatalogItem, so an entry at any depth
                // can be opened; the cast fails if getObject() holds another type.
                if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeX) {
                    openCatalogItem((TextBookCatalogItem) ((TreeX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getObject());
                } else if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeXX) {
                    openCatalogItem((TextBookCatalogItem) ((TreeXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getObject());
                } else if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeXXX) {
                    openCatalogItem((TextBookCatalogItem) ((TreeXXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getObject());
                } else if (T_TextBookCatalogActivity.this.adapter.getItem(position) instanceof TreeXXXX) {
                    openCatalogItem((TextBookCatalogItem) ((TreeXXXX) T_TextBookCatalogActivity.this.adapter.getItem(position)).getObject());
                }
            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Online, a loading indicator is shown before the network load; offline, the cached
        // catalog is loaded without one.
        if (NetWorkUtils.isNetworkAvailable(T_TextBookCatalogActivity.this)) {
            showLoading();
            presenter.loadCatalog(textbookId);
        } else {
            presenter.loadCatalogFromCache(this, textbookId);
        }
    }

    /**
     * 跳转到选择教材界面
     */
    public void toShcoolTeachingMaterialActivity() {
        // Finishing after starting the picker removes this screen from the back stack, so leaving
        // the picker does not land back on it.
        Toast.makeText(this, "请先选择教材", Toast.LENGTH_SHORT).show();
        startActivity(ShcoolTeachingMaterialActivity.getCallIntent(this));
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs on each return from a stopped state, for example after T_CheckResourceActivity or
        // T_ChangeBookActivity closes, and lets the presenter refresh catalog state.
        presenter.loadCatalogState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register() in initViews; without it the bus keeps a reference to the
        // destroyed activity and goes on delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvern(TextBookEven even) {
        // Type 101 persists the current static values, shows the book name and reloads the catalog
        // for textbookId, with no loading indicator. Type 104 updates one row, and other types are
        // ignored.
        switch (even.type) {
            case 101:
                cacheData();
                tvBookName.setText(name);
                presenter.loadCatalog(textbookId);
                break;
            case 104:
                // Scans the adapter's data for the row whose catalog id equals textbookcatalogId,
                // which openCatalogItem set when that entry was opened. It copies the event's add
                // flag onto that row and redraws only that row. The break leaves the loop at the
                // first match.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i) instanceof TreeX) {
                        if (textbookcatalogId.equals(((TextBookCatalogItem) ((TreeX) adapter.getData().get(i)).getObject()).getCatalogId())) {
                            ((TextBookCatalogItem) ((TreeX) adapter.getData().get(i)).getObject()).setIsAddRes(even.getIsAdd());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    } else if (adapter.getData().get(i) instanceof TreeXX) {
                        if (textbookcatalogId.equals(((TextBookCatalogItem) ((TreeXX) adapter.getData().get(i)).getObject()).getCatalogId())) {
                            ((TextBookCatalogItem) ((TreeXX) adapter.getData().get(i)).getObject()).setIsAddRes(even.getIsAdd());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    } else if (adapter.getData().get(i) instanceof TreeXXX) {
                        if (textbookcatalogId.equals(((TextBookCatalogItem) ((TreeXXX) adapter.getData().get(i)).getObject()).getCatalogId())) {
                            ((TextBookCatalogItem) ((TreeXXX) adapter.getData().get(i)).getObject()).setIsAddRes(even.getIsAdd());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    } else if (adapter.getData().get(i) instanceof TreeXXXX) {
                        if (textbookcatalogId.equals(((TextBookCatalogItem) ((TreeXXXX) adapter.getData().get(i)).getObject()).getCatalogId())) {
                            ((TextBookCatalogItem) ((TreeXXXX) adapter.getData().get(i)).getObject()).setIsAddRes(even.getIsAdd());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 显示处理事件
     *
     * @param ObjectCatalog
     */
    private void openCatalogItem(TextBookCatalogItem ObjectCatalog) {
        // Records the opened entry's id and persists all four values first, so the type 104
        // handler and a later launch can find the entry.
        textbookcatalogId = ObjectCatalog.getCatalogId();
        cacheData();
        // An isAddRes of 1 launches T_CheckResourceActivity with false, and any other value
        // launches it with true; the catalog name is passed either way.
        if (ObjectCatalog.getIsAddRes() == 1) {// 已添加
            startActivity(T_CheckResourceActivity.getCallingIntent(this, false, ObjectCatalog.getCatalogName()));
        } else {
            startActivity(T_CheckResourceActivity.getCallingIntent(this, true, ObjectCatalog.getCatalogName()));
        }
    }

    @Override
    protected void initTitle() {
        setTitleText("我的备课本");
    }

    @OnClick(R.id.dtv_change)
    public void onViewClicked() {
        startActivity(T_ChangeBookActivity.getCallingIntent(this));
    }

    public void setListData(List<com.chad.library.adapter.base.entity.MultiItemEntity> list) {
        // Persists the current static values before display, so the stored ids and name match what
        // is shown.
        cacheData();
        tvBookName.setText(name);
        // Each delivery builds a new adapter and swaps it in, so expand and collapse state from
        // the previous list is dropped.
        adapter = new TextBookCatalogAdapter(list);
        // With an empty list, BlockUtil's empty view is shown instead of rows.
        adapter.setEmptyView(BlockUtil.createEmptyView(this, ""));
        baseRecyclerview.setAdapter(adapter);
    }

    public void cacheData() {
        // Writes the four static values under the per-user keys; any screen that reads these
        // preferences sees what was last written here.
        SharedPreferencesUtils.setParam(this, bkbIdKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), bkbId);
        SharedPreferencesUtils.setParam(this, textbookIdKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), textbookId);
        SharedPreferencesUtils.setParam(this, textbookcatalogIdKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), textbookcatalogId);
        SharedPreferencesUtils.setParam(this, nameKey + TeacherApplication.getInstance().getTeacherCase().getLoginData().getUser_name(), name);
    }
}
