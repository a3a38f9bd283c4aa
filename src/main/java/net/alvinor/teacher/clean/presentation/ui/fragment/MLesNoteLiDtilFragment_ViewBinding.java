/*
 * Looks up the views of MLesNoteLiDtilFragment's layout in the given source view and stores them
 * in the fragment's fields. Clicks on four of them (add_lesson, modify_incorrect,
 * need_commont_layout, next_question) are routed to the fragment's OnClick(View). The constructor
 * fails at once if a required id is missing from source or has an incompatible type. The four
 * clickable views are also kept here, so that unbind can detach their listeners. unbind nulls
 * every bound field and listener, and it may run only once per binding.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrLinearLayout;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;

public class MLesNoteLiDtilFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. A null value marks the bindings as already cleared, and
   * unbind checks for it.
   */
  private MLesNoteLiDtilFragment target;

  /**
   * The clickable views are held apart from the fragment's fields. unbind nulls those fields
   * first, so it still needs its own handle to remove each listener.
   */
  private View addLessonView;

  private View modifyIncorrectView;

  private View needCommontLayoutView;

  private View nextQuestionView;

  @UiThread
  public MLesNoteLiDtilFragment_ViewBinding(final MLesNoteLiDtilFragment target, View source) {
    this.target = target;

    View view;
    // The description string is what Butter Knife puts in the exception message when the id is
    // absent, so it names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.add_lesson, "field 'add_lesson' and method 'OnClick'");
    target.add_lesson = Utils.castView(view, R.id.add_lesson, "field 'add_lesson'", DrLinearLayout.class);
    addLessonView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not call OnClick twice. All four clickable views share target.OnClick,
    // which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_incorrect, "field 'modify_incorrect' and method 'OnClick'");
    target.modify_incorrect = Utils.castView(view, R.id.modify_incorrect, "field 'modify_incorrect'", DrLinearLayout.class);
    modifyIncorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.icChangedType = Utils.findRequiredViewAsType(source, R.id.ic_add_lesson, "field 'icChangedType'", TextView.class);
    target.changedTypeTxt = Utils.findRequiredViewAsType(source, R.id.changed_type_txt, "field 'changedTypeTxt'", TextView.class);
    target.icRemoveLessonNote = Utils.findRequiredViewAsType(source, R.id.ic_modify_incorrect, "field 'icRemoveLessonNote'", TextView.class);
    target.inCorrectTxt = Utils.findRequiredViewAsType(source, R.id.incorrect_txt, "field 'inCorrectTxt'", TextView.class);
    // The field name does not follow the id here: the view with id need_commont_layout is stored
    // in icChangedIncorrectLayout. Renaming the field must keep this id pairing.
    view = Utils.findRequiredView(source, R.id.need_commont_layout, "field 'icChangedIncorrectLayout' and method 'OnClick'");
    target.icChangedIncorrectLayout = Utils.castView(view, R.id.need_commont_layout, "field 'icChangedIncorrectLayout'", DrLinearLayout.class);
    needCommontLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.icChanedIncorrect = Utils.findRequiredViewAsType(source, R.id.ic_need_commont, "field 'icChanedIncorrect'", TextView.class);
    target.changedIncorrect = Utils.findRequiredViewAsType(source, R.id.need_commont_txt, "field 'changedIncorrect'", TextView.class);
    // line2 is kept as a plain View, so no cast is applied and any view type under that id is
    // accepted.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentViewPager'", ViewPager.class);
    target.drawLayout = Utils.findRequiredViewAsType(source, R.id.drawLayout, "field 'drawLayout'", LinearLayout.class);
    target.content_data = Utils.findRequiredViewAsType(source, R.id.content_data, "field 'content_data'", FrameLayout.class);
    target.iv_progress_bar = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar, "field 'iv_progress_bar'", ProgressBar.class);
    target.diffCulteRate = Utils.findRequiredViewAsType(source, R.id.current_question_difficult_rate, "field 'diffCulteRate'", TextView.class);
    target.quesTitle = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'quesTitle'", TextView.class);
    target.questionPointer = Utils.findRequiredViewAsType(source, R.id.question_sum_list, "field 'questionPointer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_question, "field 'next_question' and method 'OnClick'");
    target.next_question = Utils.castView(view, R.id.next_question, "field 'next_question'", LinearLayout.class);
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'mWebView'", TbsWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLesNoteLiDtilFragment target = this.target;
    // A second unbind on the same binding reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first guarantees that any later unbind call hits the check above.
    this.target = null;

    target.add_lesson = null;
    target.modify_incorrect = null;
    target.icChangedType = null;
    target.changedTypeTxt = null;
    target.icRemoveLessonNote = null;
    target.inCorrectTxt = null;
    target.icChangedIncorrectLayout = null;
    target.icChanedIncorrect = null;
    target.changedIncorrect = null;
    target.line2 = null;
    target.contentViewPager = null;
    target.drawLayout = null;
    target.content_data = null;
    target.iv_progress_bar = null;
    target.diffCulteRate = null;
    target.quesTitle = null;
    target.questionPointer = null;
    target.next_question = null;
    target.mWebView = null;

    // Each anonymous listener captures the fragment. Removing the listeners keeps the views from
    // holding on to it after unbinding.
    addLessonView.setOnClickListener(null);
    addLessonView = null;
    modifyIncorrectView.setOnClickListener(null);
    modifyIncorrectView = null;
    needCommontLayoutView.setOnClickListener(null);
    needCommontLayoutView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
  }
}
