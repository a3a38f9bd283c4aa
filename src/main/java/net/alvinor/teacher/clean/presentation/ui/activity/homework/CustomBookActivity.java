/*
 * Shows one custom book as a list and lets the teacher adjust release settings in a side drawer,
 * share the book, or move on to a completion page. onCreate reads the book id from the intent,
 * wires the settings block and drawer, and builds the list helper and presenter. It then asks the
 * presenter to load the book; the presenter calls back through update to fill the list, and
 * through toHWRCompletePage to leave. Settings flow the other way: the drawer is filled from the
 * presenter each time it opens, and a settings change reported by the block makes the presenter
 * submit.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.homework;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.base.widget.multiTypeAdapter.MultiTypeAdapter;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.presentation.presenter.CustomBookPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWRCompleteActivity;
import net.alvinor.teacher.clean.presentation.ui.block.HWSettingMenuBolck;
import net.alvinor.teacher.clean.presentation.view.HomeworkListView;

public class CustomBookActivity extends BaseActivity implements AdapterHelper.AdapterListener, HomeworkListView {
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rootView)
    FrameLayout rootView;
    @BindView(R.id.menuSwitch)
    View menuSwitch;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.include_setting_menu)
    View settingMenu;

    private Dialog downloadDialog;
    private AdapterHelper adapterHelper;
    private CustomBookPresenter presenter;
    private MultiTypeAdapter adapter;
    private HWSettingMenuBolck settingMenuBlock;

    /**
     * Kept so refreshData can reload the same book.
     */
    private String bookId;

    /**
     * onCreate reads the id back under the same "bookId" key, so callers should start the screen
     * through this; a missing extra leaves bookId null.
     */
    public static Intent getCallingIntent(Context context, String bookId) {
        Intent intent = new Intent(context, CustomBookActivity.class);
        intent.putExtra("bookId", bookId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_book);
        ButterKnife.bind(this);
        tvMenu.setVisibility(View.GONE);
        tvTitle.setText("");

        bookId = getIntent().getStringExtra("bookId");

        settingMenuBlock = new HWSettingMenuBolck();
        // The block is registered with the base activity's block manager against the included
        // settingMenu view.
        getUiBlockManager().addBlock(settingMenu, settingMenuBlock);
        settingMenuBlock.setSettingMenuListener(new HWSettingMenuBolck.SettingMenuListener() {
            @Override
            public void onSettingChanged(HWRSettingBean bean) {
                // The presenter field is assigned later in onCreate; this works because the
                // callback only runs on a later settings change, by which time the field is set.
                presenter.submit();
            }
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Reads the book name from the presenter's book info each time the drawer opens,
                // so the book must have loaded by then.
                settingMenuBlock.setTitles(presenter.getBookInfo().getBook().getName(),
                        "");
                settingMenuBlock.setSettingBean(presenter.getSettingBean());
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        adapterHelper = new AdapterHelper(listview, new LinearLayoutManager(this));
        adapterHelper.setAdapterListener(this);
        presenter = new CustomBookPresenter(this);
        adapter = adapterHelper.getAdapter();
        // Paging is turned off, which is why loadmoreData does nothing.
        adapterHelper.setLoadEnable(false);
        // The loading indicator is shown before loadBook so it covers the first request.
        showLoading();
        presenter.loadBook(bookId);
    }

    @OnClick(value = {R.id.menuSwitch, R.id.tv_menu, R.id.iv_navigation, R.id.tv_download, R.id.tv_enter_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_menu:
            case R.id.menuSwitch:
                // One tap opens the drawer; a tap while it is already open confirms the settings
                // in the block instead.
                if (!mDrawerLayout.isDrawerOpen(settingMenu)) {
                    openSeitingMenu();
                } else {
                    settingMenuBlock.confirm();
                }
                break;
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.tv_download:
                // The share dialog is built once and reused; later taps toggle it between shown
                // and dismissed.
                if(downloadDialog == null) {
                    View contentView = getLayoutInflater().inflate(R.layout.dialog_custom_book_download, null);
                    contentView.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // downloadDialog is read only when an option is tapped, after the
                            // assignment below has run.
                            presenter.shareBook(CustomBookActivity.this, SHARE_MEDIA.WEIXIN);
                            downloadDialog.dismiss();
                        }
                    });
                    contentView.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.shareBook(CustomBookActivity.this, SHARE_MEDIA.QQ);
                            downloadDialog.dismiss();
                        }
                    });
                    downloadDialog = DialogControl.showCustomViewDialog(this, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Full width with bottom gravity places the panel along the bottom edge of the
                    // screen.
                    downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
                } else {
                    if(downloadDialog.isShowing()) {
                        downloadDialog.dismiss();
                    } else {
                        downloadDialog.show();
                    }
                }
                break;
            case R.id.tv_enter_release:
                if (!mDrawerLayout.isDrawerOpen(settingMenu)) {
                    openSeitingMenu();
                } else {
                    settingMenuBlock.confirm();
                }
                break;
        }
    }

    @Override
    public void openSeitingMenu() {

        // The guard keeps openDrawer from being called on a drawer that is already open.
        if (!mDrawerLayout.isDrawerOpen(settingMenu)) {
            mDrawerLayout.openDrawer(settingMenu);
        }
    }


    @Override
    public void toHWRCompletePage() {
        startActivity(HWRCompleteActivity.getCallingIntent(this));
        // finish removes this screen so going back from the completion page does not return here.
        finish();
    }

    @Override
    public void update() {
        // Replaces the whole item list with the presenter's current items, then tells the helper
        // the refresh has finished.
        adapter.setItems(presenter.getItems());
        adapterHelper.updateComplete();
    }

    @Override
    public void refreshData() {
        presenter.loadBook(bookId);
    }

    @Override
    public void loadmoreData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the activity goes away avoids Android's
        // leaked window error.
        if(downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
    }
}
