/*
 * Binds HWCameraActivity's views to its fields and click handlers. Of the five click targets, the
 * camera button calls the no-argument `onViewClicked()`. Navigation, menu, flash and the all-list
 * view call `onViewClicked(View)`, which receives the clicked view. Each required id must exist
 * under the given source view, or lookup fails. `unbind` nulls the thirteen fields and removes the
 * five listeners, and may be called only once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWCameraActivity_ViewBinding implements Unbinder { private HWCameraActivity target;

	private View viewBtnCamera; private View viewIvNavigation; private View viewTvMenu; private View viewCameraFlash; private View viewTvAllList;

	@UiThread public HWCameraActivity_ViewBinding(HWCameraActivity target){
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public HWCameraActivity_ViewBinding(final HWCameraActivity target, View source){
		this.target = target;

		View view;
		// The student-number lists, item list, page containers, page number label, mask and
		// page-text include are bound as fields without listeners.
		target.listStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_student_no, "field 'listStudentNo'", RecyclerView.class);
		// The camera button is looked up once, cast to Button for its field, and kept separately
		// so that `unbind` can detach its listener.
		view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'onViewClicked'");
		target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", Button.class);
		viewBtnCamera = view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View clickedView){
				// Unlike the other targets, this one calls the no-argument overload, so the
				// activity's camera handler does not receive the clicked view.
				target.onViewClicked();
			}
		});
		target.listItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", RecyclerView.class);
		target.PageCamera = Utils.findRequiredView(source, R.id.page_camera, "field 'PageCamera'");
		target.PageStart = Utils.findRequiredView(source, R.id.page_start, "field 'PageStart'");
		target.tvPageno = Utils.findRequiredViewAsType(source, R.id.tv_pageno, "field 'tvPageno'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
		target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
		viewIvNavigation = view;
		// Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores repeated
		// clicks arriving in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View clickedView){
				target.onViewClicked(clickedView);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'onViewClicked'");
		target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
		viewTvMenu = view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View clickedView){
				target.onViewClicked(clickedView);
			}
		});
		target.listAllStudentNo = Utils.findRequiredViewAsType(source, R.id.rv_all_student_no, "field 'listAllStudentNo'", RecyclerView.class);
		target.v_mask = Utils.findRequiredView(source, R.id.v_mask, "field 'v_mask'");
		target.pageText = Utils.findRequiredView(source, R.id.include_page_text, "field 'pageText'");
		// The flash toggle is both a field typed as ImageView and a click target routed to
		// `onViewClicked(View)`.
		view = Utils.findRequiredView(source, R.id.camera_flash, "field 'camera_flash' and method 'onViewClicked'");
		target.camera_flash = Utils.castView(view, R.id.camera_flash, "field 'camera_flash'", ImageView.class);
		viewCameraFlash = view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View clickedView){
				target.onViewClicked(clickedView);
			}
		});
		// The all-list view has no activity field; it exists here only as a click target.
		view = Utils.findRequiredView(source, R.id.tv_all_list, "method 'onViewClicked'");
		viewTvAllList = view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View clickedView){
				target.onViewClicked(clickedView);
			}
		});
	}

	/**
	 * Clearing `target` before anything else makes a second call throw rather than touch already
	 * nulled fields.
	 */
	@Override @CallSuper public void unbind(){
		HWCameraActivity target = this.target;
		if(target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.listStudentNo = null;
		target.btnCamera = null;
		target.listItem = null;
		target.PageCamera = null;
		target.PageStart = null;
		target.tvPageno = null;
		target.ivNavigation = null;
		target.tvTitle = null;
		target.tvMenu = null;
		target.listAllStudentNo = null;
		target.v_mask = null;
		target.pageText = null;
		target.camera_flash = null;

		// Each listener is removed before its stored view is dropped, so none of the five views
		// keeps a handler pointing at the unbound activity.
		viewBtnCamera.setOnClickListener(null);
		viewBtnCamera = null;
		viewIvNavigation.setOnClickListener(null);
		viewIvNavigation = null;
		viewTvMenu.setOnClickListener(null);
		viewTvMenu = null;
		viewCameraFlash.setOnClickListener(null);
		viewCameraFlash = null;
		viewTvAllList.setOnClickListener(null);
		viewTvAllList = null;
	}
}
