/*
 * Binds the title, menu and pager views of HWAnserAnysisQueActivity to its fields. Clicks on the
 * navigation view are routed to the activity's `OnClick`, and `unbind` undoes the fields and the
 * listener once.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class HWAnserAnysisQueActivity_ViewBinding implements Unbinder { private HWAnserAnysisQueActivity target;

	private View viewIvNavigation;

	@UiThread public HWAnserAnysisQueActivity_ViewBinding(HWAnserAnysisQueActivity target){
		this(target, target.getWindow().getDecorView());
	}

	@UiThread public HWAnserAnysisQueActivity_ViewBinding(final HWAnserAnysisQueActivity target, View source){
		this.target = target;

		View view;
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_menu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tv_menu'", TextView.class);
		target.sliding_view_pager = Utils.findRequiredViewAsType(source, R.id.sliding_view_pager, "field 'sliding_view_pager'", ViewPager.class);
		// The navigation view is a click target only. It is kept in `viewIvNavigation` so that
		// `unbind` can remove its listener.
		view = Utils.findRequiredView(source, R.id.iv_navigation, "method 'OnClick'");
		viewIvNavigation = view;
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override public void doClick(View clickedView){
				target.OnClick(clickedView);
			}
		});
	}

	/**
	 * Clearing `target` first makes a second call throw. The three fields are then nulled and the
	 * navigation listener removed.
	 */
	@Override @CallSuper public void unbind(){
		HWAnserAnysisQueActivity target = this.target;
		if(target == null){
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tv_title = null;
		target.tv_menu = null;
		target.sliding_view_pager = null;

		viewIvNavigation.setOnClickListener(null);
		viewIvNavigation = null;
	}
}
