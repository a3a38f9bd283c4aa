/*
 * Adds a textbook resource to, or removes it from, the catalogue entry that
 * T_TextBookCatalogActivity currently holds in static fields. The add or remove flag travels as
 * the request's param, and onRtnCodeSuccess uses it to tell the display activity which change went
 * through. Any non-zero response code or network error ends in error() on that activity.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.renvatec.network.vo.req.TkbkbDetailReq;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.fileBrowsing.FileDisplayActivity;

public class TextbookResourcePresenter extends BaseHttpPresenter {
	/**
	 * Must be set through setDisplayActivity before any reply arrives, since both result paths
	 * call it.
	 */
	FileDisplayActivity displayActivity;

	public TextbookResourcePresenter(BaseView view) {
		super(view);
	}

	public void setDisplayActivity(FileDisplayActivity activity) {
		this.displayActivity = activity;
	}

	public void addOrRemoveResource(int isAdd, TkBkbDetailItem tkBkbDetailItem) {
		TkbkbDetailReq rep = new TkbkbDetailReq();
		rep.setIsAdd(isAdd);
		// Catalogue, textbook and bkb ids come from static fields of the catalogue activity, so
		// they follow the last entry opened there.
		rep.setTextbookcatalogId(T_TextBookCatalogActivity.textbookcatalogId);
		rep.setTextbookId(T_TextBookCatalogActivity.textbookId);
		rep.setBkbId(T_TextBookCatalogActivity.bkbId);
		rep.setKind(tkBkbDetailItem.getUrlKind());
		rep.setTitle(tkBkbDetailItem.getTitle());
		rep.setUrl(tkBkbDetailItem.getUrl());
		rep.setUrlKind(tkBkbDetailItem.getUrlKind());
		rep.setType(tkBkbDetailItem.getType());
		rep.setVideoId(tkBkbDetailItem.getVideoId());
		// Action 0 marks the reply; isAdd is passed as param so the reply knows which operation it
		// answers.
		subscribe2(teacherAPI.addorRemoveTextBookResources(buildJsonBody(rep)), 0, isAdd);
	}

	@Override
	public void onRtnCodeSuccess(Object result, int action, Object param) {
		super.onRtnCodeSuccess(result, action, param);
		HttpResult rt = null;
		switch (action) {
			case 0:
				rt = (HttpResult) result;
				AbstractResp resp = (AbstractResp) rt.getBizData();
				if (resp.getCode() == 0) {
					// Param 0 means a removal went through and any other value an addition; the
					// activity gets 0 or 1 to match.
					int p = ((Integer) param).intValue();
					if (p == 0) {
						//资源已移除
						displayActivity.isDetele(0);
					} else {
						//资源已添加
						displayActivity.isDetele(1);
					}
				} else {
					//出错处理
					displayActivity.error();
				}
				break;


		}
	}

	@Override
	public void onError(Throwable e, int action, Object params) {
		super.onError(e, action, params);
		// The base handling runs first, then the activity is told to show its error state.
		displayActivity.error();
	}

	@Override
	public void destroy() {
		super.destroy();
		// Clearing the view after base cleanup stops later replies from reaching a destroyed
		// screen through it.
		this.view = null;
	}
}
