/*
 * Attaches a PhotoViewActivity to its views. The pager and the counter text go into the activity's
 * fields, and both rotate_90 and photo_relative are routed to the single onClickView, which
 * switches on the view id. unbind clears the fields and both listeners, and it may run only once.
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

public class PhotoViewActivity_ViewBinding implements Unbinder {
  private PhotoViewActivity target;

  private View viewRotate90;

  private View viewPhotoRelative;

  @UiThread
  public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoViewActivity_ViewBinding(final PhotoViewActivity target, View source) {
    this.target = target;

    View view;
    target.pt_viewpage = Utils.findRequiredViewAsType(source, R.id.pt_viewpage, "field 'pt_viewpage'", ViewPager.class);
    target.pt_tv = Utils.findRequiredViewAsType(source, R.id.pt_tv, "field 'pt_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rotate_90, "method 'onClickView'");
    viewRotate90 = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so rapid double
    // taps do not reach onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_relative, "method 'onClickView'");
    viewPhotoRelative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pt_viewpage = null;
    target.pt_tv = null;

    viewRotate90.setOnClickListener(null);
    viewRotate90 = null;
    viewPhotoRelative.setOnClickListener(null);
    viewPhotoRelative = null;
  }
}
