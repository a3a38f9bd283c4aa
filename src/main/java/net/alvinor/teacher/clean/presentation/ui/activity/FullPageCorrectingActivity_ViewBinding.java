/*
 * Connects FullPageCorrectingActivity's @BindView fields and its @OnClick handler to the views of
 * a source layout, by default the activity window's decor view. The constructor finds each id,
 * checks its type and assigns it into the activity. It also wires nextti_linear to onViewClicked
 * through a debouncing listener. unbind() undoes all of this once, and a second call throws.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;

public class FullPageCorrectingActivity_ViewBinding implements Unbinder {
  private FullPageCorrectingActivity target;

  private View nextLinearView;

  @UiThread
  public FullPageCorrectingActivity_ViewBinding(FullPageCorrectingActivity target) {
    // Uses the whole window as the search root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullPageCorrectingActivity_ViewBinding(final FullPageCorrectingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is missing or of another type, naming the
    // field in its message.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.m_viewpager, "field \'mViewpager\'", ViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.mDrawerLayout, "field \'mDrawerLayout\'", DrawerLayout.class);
    target.drawerBt1 = Utils.findRequiredViewAsType(source, R.id.drawer_bt1, "field \'drawerBt1\'", DrTextView.class);
    target.drawerBt2 = Utils.findRequiredViewAsType(source, R.id.drawer_bt2, "field \'drawerBt2\'", DrTextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field \'ivCover\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nextti_linear, "method \'onViewClicked\'");
    // Kept so unbind() can detach the listener later.
    nextLinearView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FullPageCorrectingActivity target = this.target;
    // The null target marks bindings already cleared, which makes a repeated unbind an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mDrawerLayout = null;
    target.drawerBt1 = null;
    target.drawerBt2 = null;
    target.ivCover = null;

    nextLinearView.setOnClickListener(null);
    nextLinearView = null;
  }
}
