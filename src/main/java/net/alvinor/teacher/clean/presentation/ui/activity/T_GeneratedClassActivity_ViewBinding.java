/*
 * Connects T_GeneratedClassActivity to its layout. The constructor looks up each required view,
 * stores the five TextViews in the activity's fields, and routes clicks on the five action buttons
 * to onClickView. unbind reverses this. It clears the fields and removes the listeners so the
 * views no longer refer to the activity.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

/**
 * The view* fields keep the clickable views so unbind can detach their listeners after the
 * activity's own fields are cleared.
 */
public class T_GeneratedClassActivity_ViewBinding implements Unbinder {
  private T_GeneratedClassActivity target;

  private View viewShareWx;

  private View viewShareWxCircle;

  private View viewShareQq;

  private View viewShareCopy;

  private View viewGcaCallphone;

  @UiThread
  public T_GeneratedClassActivity_ViewBinding(T_GeneratedClassActivity target) {
    // With only an activity, the bindings are searched under its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_GeneratedClassActivity_ViewBinding(final T_GeneratedClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.gener_banhao = Utils.findRequiredViewAsType(source, R.id.gener_banhao, "field 'gener_banhao'", TextView.class);
    target.video_tv1 = Utils.findRequiredViewAsType(source, R.id.video_tv1, "field 'video_tv1'", TextView.class);
    target.video_tv2 = Utils.findRequiredViewAsType(source, R.id.video_tv2, "field 'video_tv2'", TextView.class);
    target.video_tv3 = Utils.findRequiredViewAsType(source, R.id.video_tv3, "field 'video_tv3'", TextView.class);
    target.gener_banji = Utils.findRequiredViewAsType(source, R.id.gener_banji, "field 'gener_banji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gca_callphone, "method 'onClickView'");
    viewGcaCallphone = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx, "method 'onClickView'");
    viewShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_wx_circle, "method 'onClickView'");
    viewShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq, "method 'onClickView'");
    viewShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_copy, "method 'onClickView'");
    viewShareCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T_GeneratedClassActivity target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gener_banhao = null;
    target.video_tv1 = null;
    target.video_tv2 = null;
    target.video_tv3 = null;
    target.gener_banji = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // class.
    viewGcaCallphone.setOnClickListener(null);
    viewGcaCallphone = null;
    viewShareWx.setOnClickListener(null);
    viewShareWx = null;
    viewShareWxCircle.setOnClickListener(null);
    viewShareWxCircle = null;
    viewShareQq.setOnClickListener(null);
    viewShareQq = null;
    viewShareCopy.setOnClickListener(null);
    viewShareCopy = null;
  }
}
