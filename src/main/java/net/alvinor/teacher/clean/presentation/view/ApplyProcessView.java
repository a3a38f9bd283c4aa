package net.alvinor.teacher.clean.presentation.view;

import com.umeng.socialize.media.UMImage;

import java.util.LinkedHashMap;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.teacher.clean.data.javabean.ApplyProcessBean;
import net.alvinor.teacher.clean.domain.ClassTermInfo;

/**
 * Apply Process Interface
 */
public interface ApplyProcessView extends BaseView{

	/**
	 * showIndex receives a bare int index.
	 */
	void showIndex(int i);

	/**
	 * Show the apply process list
	 */
	void showProcessList(List<LinkedHashMap<String, String>> applyProcessList);

	void showProcess(ApplyProcessBean applyProcessList);

	/**
	 * showMessage2 and showError both carry an int num beside their text.
	 */
	void showMessage2(String title, String content, int num);

	/**
	 * Show an error message
	 */
	void showError(String message,String data,int num);

	/**
	 * Show a Loading
	 */
	void showLoading();

	/**
	 * Hide a Loading
	 */
	void hideLoading();

	/**
	 * Show retry
	 */
	void showRetry();

	/**
	 * Show empty
	 */
	void showEmpty();

	void refresh();

	void showDomain(ClassTermInfo classDomain);

	/**
	 * All share data arrives in one call: image, content, URL and title.
	 */
	void shareImage(UMImage imageInfo, String shareContent, String qqindexUrl, String QQTitle);
}
