/*
 * Connects the views of T_TextBookVideoActivity's layout to its fields, routes clicks on the
 * delete view to onViewClicked, and undoes all of it in unbind. The constructor must run after the
 * layout is in place, because every lookup is required and throws on a missing view. unbind may
 * run only once; after that the activity holds no view references from this binding.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;

public class T_TextBookVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private T_TextBookVideoActivity target;

  /**
   * Kept apart from target.drtDelete so that unbind can still remove the click listener after the
   * target's fields have been cleared.
   */
  private View drtDeleteView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public T_TextBookVideoActivity_ViewBinding(T_TextBookVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public T_TextBookVideoActivity_ViewBinding(final T_TextBookVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", ConstraintLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvGradeContent = Utils.findRequiredViewAsType(source, R.id.tv_grade_content, "field 'tvGradeContent'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSubjectContent = Utils.findRequiredViewAsType(source, R.id.tv_subject_content, "field 'tvSubjectContent'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.tvSectionContent = Utils.findRequiredViewAsType(source, R.id.tv_section_content, "field 'tvSectionContent'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvExplainContent = Utils.findRequiredViewAsType(source, R.id.tv_explain_content, "field 'tvExplainContent'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'player'", EasyVideoPlayer.class);
    target.bar_title = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'bar_title'", RelativeLayout.class);
    target.bvideo_detele = Utils.findRequiredViewAsType(source, R.id.bvideo_detele, "field 'bvideo_detele'", RelativeLayout.class);
    // Found first as a plain View because the same instance serves both the field cast and the
    // click binding, which is why the description names both uses.
    view = Utils.findRequiredView(source, R.id.drt_delete, "field 'drtDelete' and method 'onViewClicked'");
    target.drtDelete = Utils.castView(view, R.id.drt_delete, "field 'drtDelete'", DrTextView.class);
    drtDeleteView = view;
    // The debouncing listener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T_TextBookVideoActivity target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLayout = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvGradeContent = null;
    target.tvSubject = null;
    target.tvSubjectContent = null;
    target.tvSection = null;
    target.tvSectionContent = null;
    target.tvExplain = null;
    target.tvExplainContent = null;
    target.player = null;
    target.bar_title = null;
    target.bvideo_detele = null;
    target.drtDelete = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    drtDeleteView.setOnClickListener(null);
    drtDeleteView = null;
  }
}
