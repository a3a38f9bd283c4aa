/*
 * Shows the topics of one book in a list and lets the teacher set up and release them as homework.
 * The list is loaded by the presenter for the book id from the intent, and the presenter calls
 * back through HomeworkMenuView to refill the list, open the settings drawer or move on to the
 * completion page. The side drawer holds a settings block: opening the drawer fills it from the
 * presenter, and submitting it leads to `commitHomework`. A bottom dialog offers sharing through
 * WeChat or QQ.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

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
import net.alvinor.teacher.clean.presentation.presenter.HomeworkReleasePresenter;
import net.alvinor.teacher.clean.presentation.ui.block.HWSettingMenuBolck;
import net.alvinor.teacher.clean.presentation.view.HomeworkMenuView;

public class CustomBookActivity extends BaseActivity implements AdapterHelper.AdapterListener, HomeworkMenuView { @BindView(R.id.tv_menu) TextView tvMenu; @BindView(R.id.include_setting_menu) View settingMenu;

	@BindView(R.id.menuSwitch) View menuSwitch; @BindView(R.id.rootView) FrameLayout rootView; @BindView(R.id.mDrawerLayout) DrawerLayout mDrawerLayout; @BindView(R.id.tv_title) TextView tvTitle; @BindView(R.id.listview) RecyclerView listview;

	private HomeworkReleasePresenter presenter;
	private MultiTypeAdapter adapter;
	private AdapterHelper adapterHelper;
	private String bookId;
	private HWSettingMenuBolck settingMenuBlock;
	private Dialog downloadDialog;

	/**
	 * Stores the book id under the key that onCreate reads back. Without this extra, `bookId` is
	 * null and is passed on unchanged to `loadTopic`.
	 */
	public static Intent getCallingIntent(Context context, String bookId){
		Intent intent = new Intent(context, CustomBookActivity.class);
		intent.putExtra("bookId", bookId);
		return intent;
	}

	@Override protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_book);
		ButterKnife.bind(this);

		tvMenu.setVisibility(View.GONE);
		tvTitle.setText("");

		this.bookId = getIntent().getStringExtra("bookId");
		settingMenuBlock = new HWSettingMenuBolck();
		getUiBlockManager().addBlock(settingMenu, settingMenuBlock);
		// The setting handed to this callback is not read here. The presenter is only told to
		// commit, so the block's submit is the single path to `commitHomework`.
		settingMenuBlock.setCallback(new HWSettingMenuBolck.SettingCallback(){
			@Override public void onSettingReady(HWRSettingBean setting){
				presenter.commitHomework();
			}
		});

		mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener(){
			@Override public void onDrawerSlide(View drawerView, float slideOffset){

			}

			// Refilled on every opening, so the book name and class list reflect the presenter's
			// state at that moment rather than at creation.
			@Override public void onDrawerOpened(View drawerView){
				settingMenuBlock.fillHomework(presenter.getHomeworkReleaseCase().getChooseBook().getName(), "");
				settingMenuBlock.setClasses(presenter.getClassesOfGrade());
			}

			@Override public void onDrawerClosed(View drawerView){

			}

			@Override public void onDrawerStateChanged(int newState){

			}
		});

		// Paging is switched off below, so `loadmoreData` is left empty and a refresh reloads the
		// whole topic list for the same book.
		adapterHelper = new AdapterHelper(listview, new LinearLayoutManager( this));
		adapterHelper.setAdapterListener(this);

		presenter = new HomeworkReleasePresenter(this);
		adapter = adapterHelper.getAdapter();
		adapterHelper.setLoadEnable(false);
		// The loading state is shown before the first `loadTopic`. The presenter later calls
		// `update` to replace the list contents.
		showLoading();
		presenter.loadTopic(bookId);
	}

	@OnClick({ R.id.menuSwitch, R.id.tv_menu, R.id.tv_download, R.id.tv_enter_release, R.id.iv_navigation })
	public void onViewClicked(View view){
		// The menu button and the menu switch act as a two-step toggle. The first press opens the
		// drawer, and a press while it is open submits the settings block, which ends in
		// `commitHomework` through the callback. The release button below behaves the same way.
		switch(view.getId()){ case R.id.menuSwitch: case R.id.tv_menu:
			if(mDrawerLayout.isDrawerOpen(settingMenu)){
				settingMenuBlock.submit();
			} else{
				openSeitingMenu();
			}
			break;
		case R.id.tv_download:
			// The dialog is built on the first press only and kept. Later presses hide it if it is
			// showing and show it again otherwise.
			if(downloadDialog == null){
				View v = getLayoutInflater().inflate(R.layout.dialog_custom_book_download, null);
				v.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener(){
					@Override public void onClick(View v){
						presenter.share3(CustomBookActivity.this, SHARE_MEDIA.WEIXIN);
						// Each share target hands the activity and platform to the presenter, then
						// closes the dialog.
						downloadDialog.dismiss();
					}
				});
				v.findViewById(R.id.tv_qq).setOnClickListener(new View.OnClickListener(){
					@Override public void onClick(View v){
						presenter.share3(CustomBookActivity.this, SHARE_MEDIA.QQ);
						downloadDialog.dismiss();
					}
				});
				downloadDialog = DialogControl.showCustomViewDialog(this, v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// Full width and wrap-content height, pinned to the bottom edge of the screen.
				downloadDialog.getWindow().setGravity(Gravity.BOTTOM);
			} else if(downloadDialog.isShowing()){
				downloadDialog.dismiss();
			} else{
				downloadDialog.show();
			}

			break;
		case R.id.tv_enter_release:
			if(mDrawerLayout.isDrawerOpen(settingMenu)){
				settingMenuBlock.submit();
			} else{
				openSeitingMenu();
			}
			break;
		case R.id.iv_navigation:
			finish();
			break;
		}
	}

	/**
	 * The guard keeps an already open drawer from being opened again. The method is reached both
	 * from the click handler and from the presenter.
	 */
	@Override public void openSeitingMenu(){
		if(!mDrawerLayout.isDrawerOpen(settingMenu)){
			mDrawerLayout.openDrawer(settingMenu);
		}
	}

	/**
	 * Finishing here means that going back from the completion page does not return to this list.
	 */
	@Override public void toHWRCompletePage(){
		startActivity(HWRCompleteActivity.getCallingIntent(this));
		finish();
	}

	/**
	 * Replaces the whole item list with the presenter's topics, then lets the helper leave its
	 * refreshing state.
	 */
	@Override public void update(){
		adapter.setItems(presenter.getTopics());
		adapterHelper.updateComplete();
	}

	@Override public void refreshData(){
		presenter.loadTopic(bookId);
	}

	@Override public void loadmoreData(){

	}

	/**
	 * Only a dialog still on screen is dismissed and dropped. A hidden one keeps its reference.
	 */
	@Override public void onDestroy(){
		super.onDestroy();
		if(downloadDialog != null && downloadDialog.isShowing()){
			downloadDialog.dismiss();
			downloadDialog = null;
		}
	}
}
