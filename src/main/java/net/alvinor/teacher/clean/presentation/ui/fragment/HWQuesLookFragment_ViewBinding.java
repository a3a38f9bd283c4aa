/*
 * Connects HWQuesLookFragment's bound fields and its OnClick method to the views of the inflated
 * layout. The constructor finds each view by id and casts it to the type of its field.
 * start_modify_btn, next_question, add_lesson and modify_incorrect each get a click listener that
 * forwards to the fragment's OnClick. unbind clears those fields and listeners again, and a second
 * call throws.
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

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.MWebView;

public class HWQuesLookFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled; set to null by unbind, which marks the bindings as
     * cleared.
     */
    private HWQuesLookFragment target;

    /**
     * The four clicked views are kept so that unbind can detach their listeners, including
     * add_lesson and modify_incorrect, which have no field in the fragment.
     */
    private View viewStartModifyBtn;
    private View viewAddLesson;
    private View viewModifyIncorrect;
    private View viewNextQuestion;

    @UiThread
    public HWQuesLookFragment_ViewBinding(final HWQuesLookFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'viewPager'", ViewPager.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.iv_progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.mogify_bg_item = Utils.findRequiredViewAsType(source, R.id.mogify_bg_item, "field 'mogify_bg_item'", FrameLayout.class);
        target.bottom_bar_wait_txt = Utils.findRequiredViewAsType(source, R.id.bottom_bar_wait_txt, "field 'bottom_bar_wait_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_modify_btn, "field 'start_modify_btn' and method 'OnClick'");
        target.start_modify_btn = Utils.castView(view, R.id.start_modify_btn, "field 'start_modify_btn'", TextView.class);
        viewStartModifyBtn = view;
        // DebouncingOnClickListener ignores clicks that come while a previous click is still being
        // handled, so a quick double tap on start correcting opens one activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.question_title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'question_title'", TextView.class);
        target.current_question_difficult_rate = Utils.findRequiredViewAsType(source, R.id.current_question_difficult_rate, "field 'current_question_difficult_rate'", TextView.class);
        target.ic_add_lesson = Utils.findRequiredViewAsType(source, R.id.ic_add_lesson, "field 'ic_add_lesson'", FYTIconTextView.class);
        target.ic_modify_incorrect = Utils.findRequiredViewAsType(source, R.id.ic_modify_incorrect, "field 'ic_modify_incorrect'", FYTIconTextView.class);
        target.bottom_bar_layout = Utils.findRequiredViewAsType(source, R.id.bottom_bar_layout, "field 'bottom_bar_layout'", LinearLayout.class);
        target.bottom_sliding_layout = Utils.findRequiredView(source, R.id.bottom_sliding_layout, "field 'bottom_sliding_layout'");
        target.questionSumList = Utils.findRequiredViewAsType(source, R.id.question_sum_list, "field 'questionSumList'", TextView.class);
        view = Utils.findRequiredView(source, R.id.next_question, "field 'nextQuestion' and method 'OnClick'");
        target.nextQuestion = Utils.castView(view, R.id.next_question, "field 'nextQuestion'", LinearLayout.class);
        viewNextQuestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MWebView.class);
        // Only the add_lesson container handles clicks; the icon inside it is the separate
        // ic_add_lesson field whose tag OnClick reads.
        view = Utils.findRequiredView(source, R.id.add_lesson, "method 'OnClick'");
        viewAddLesson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_incorrect, "method 'OnClick'");
        viewModifyIncorrect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWQuesLookFragment target = this.target;
        // Unbinding twice throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding the old views after its view is
        // released.
        target.viewPager = null;
        target.progress_bar = null;
        target.mogify_bg_item = null;
        target.bottom_bar_wait_txt = null;
        target.start_modify_btn = null;
        target.question_title = null;
        target.current_question_difficult_rate = null;
        target.ic_add_lesson = null;
        target.ic_modify_incorrect = null;
        target.bottom_bar_layout = null;
        target.bottom_sliding_layout = null;
        target.questionSumList = null;
        target.nextQuestion = null;
        target.mWebView = null;

        // Removing the listeners drops the views' references back to the fragment through target.
        viewStartModifyBtn.setOnClickListener(null);
        viewStartModifyBtn = null;
        viewNextQuestion.setOnClickListener(null);
        viewNextQuestion = null;
        viewAddLesson.setOnClickListener(null);
        viewAddLesson = null;
        viewModifyIncorrect.setOnClickListener(null);
        viewModifyIncorrect = null;
    }
}
