/*
 * Connects the views of a question-analysis layout to the fragment's fields, and routes clicks on
 * six of those views to the fragment's single OnClick(View) method. The constructor looks up each
 * view by id in the given source view, casts it to the field's type and stores it on the target.
 * It also keeps its own reference to every clickable view. unbind() reverses this: it nulls the
 * target's view fields, detaches every click listener and drops the kept references. It may be
 * called only once per instance.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.MWebView;

public class MAnwserAnysisQuesFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind() sets it to null, which is how a second
     * unbind() call is detected.
     */
    private MAnwserAnysisQuesFragment target;

    /**
     * These are this object's own references to the six clickable views. They exist so that
     * unbind() can still remove the listeners after the target's fields have been cleared.
     */
    private View needCommontLayoutView;
    private View fmsqZhankaiView;
    private View lookAnswerView;
    private View zhankaiLineView;
    private View addLessonView;
    private View modifyIncorrectView;

    @UiThread
    public MAnwserAnysisQuesFragment_ViewBinding(final MAnwserAnysisQuesFragment target, View source) {
        this.target = target;

        View view;
        target.question_title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'question_title'", TextView.class);
        target.current_question_difficult_rate = Utils.findRequiredViewAsType(source, R.id.current_question_difficult_rate, "field 'current_question_difficult_rate'", TextView.class);
        target.ic_add_lesson = Utils.findRequiredViewAsType(source, R.id.ic_add_lesson, "field 'ic_add_lesson'", FYTIconTextView.class);
        target.ic_modify_incorrect = Utils.findRequiredViewAsType(source, R.id.ic_modify_incorrect, "field 'ic_modify_incorrect'", FYTIconTextView.class);
        target.ic_need_commont = Utils.findRequiredViewAsType(source, R.id.ic_need_commont, "field 'ic_need_commont'", ImageView.class);
        target.viewPagerContent = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'viewPagerContent'", ViewPager.class);
        // This view is both a field and a click target, so the same View is stored twice: once on
        // the target and once here for later unbinding.
        view = Utils.findRequiredView(source, R.id.need_commont_layout, "field 'need_commont_layout' and method 'OnClick'");
        target.need_commont_layout = view;
        needCommontLayoutView = view;
        // The debouncing listener drops repeated clicks in quick succession. Each of the six
        // listeners forwards the clicked view, so OnClick tells them apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClick(source);
            }
        });
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", TbsWebView.class);
        target.webView_content = Utils.findRequiredViewAsType(source, R.id.webView_content, "field 'webView_content'", MWebView.class);
        // The raw view is looked up and then cast separately. The untyped View is kept for
        // unbinding, while the target's field gets the typed TextView.
        view = Utils.findRequiredView(source, R.id.fmsq_zhankai, "field 'fmsq_zhankai' and method 'OnClick'");
        target.fmsq_zhankai = Utils.castView(view, R.id.fmsq_zhankai, "field 'fmsq_zhankai'", TextView.class);
        fmsqZhankaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClick(source);
            }
        });
        target.acl_title = Utils.findRequiredViewAsType(source, R.id.acl_title, "field 'acl_title'", TextView.class);
        target.acl_qyname = Utils.findRequiredViewAsType(source, R.id.acl_qyname, "field 'acl_qyname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sca_look_answer, "field 'sca_look_answer' and method 'OnClick'");
        target.sca_look_answer = Utils.castView(view, R.id.sca_look_answer, "field 'sca_look_answer'", LinearLayout.class);
        lookAnswerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.zhankai_line, "field 'zhankai_line' and method 'OnClick'");
        target.zhankai_line = Utils.castView(view, R.id.zhankai_line, "field 'zhankai_line'", ImageView.class);
        zhankaiLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClick(source);
            }
        });
        // add_lesson and modify_incorrect are bound only for clicks. The target has no field for
        // them, so unbind() clears no field for these two, only their listeners.
        addLessonView = Utils.findRequiredView(source, R.id.add_lesson, "method 'OnClick'");
        addLessonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClick(source);
            }
        });
        modifyIncorrectView = Utils.findRequiredView(source, R.id.modify_incorrect, "method 'OnClick'");
        modifyIncorrectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.OnClick(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local before the member is cleared, so the fields can still be
        // nulled after this instance marks itself unbound. A second call finds null and throws
        // IllegalStateException.
        MAnwserAnysisQuesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the fragment holds no views once its layout is gone.
        target.question_title = null;
        target.current_question_difficult_rate = null;
        target.ic_add_lesson = null;
        target.ic_modify_incorrect = null;
        target.ic_need_commont = null;
        target.viewPagerContent = null;
        target.need_commont_layout = null;
        target.line2 = null;
        target.mWebView = null;
        target.webView_content = null;
        target.fmsq_zhankai = null;
        target.acl_title = null;
        target.acl_qyname = null;
        target.sca_look_answer = null;
        target.zhankai_line = null;

        // Each listener is removed before its reference is dropped. The anonymous listeners
        // capture the target, so leaving them set would keep the fragment reachable from the
        // views.
        needCommontLayoutView.setOnClickListener(null);
        needCommontLayoutView = null;
        fmsqZhankaiView.setOnClickListener(null);
        fmsqZhankaiView = null;
        lookAnswerView.setOnClickListener(null);
        lookAnswerView = null;
        zhankaiLineView.setOnClickListener(null);
        zhankaiLineView = null;
        addLessonView.setOnClickListener(null);
        addLessonView = null;
        modifyIncorrectView.setOnClickListener(null);
        modifyIncorrectView = null;
    }
}
