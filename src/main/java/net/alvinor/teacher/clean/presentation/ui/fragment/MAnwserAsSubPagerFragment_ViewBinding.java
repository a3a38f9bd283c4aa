/*
 * Binds six views of the answer sub-pager layout to the fragment's fields by id, with no click
 * handling. unbind() nulls them again and allows only one call.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.widget.MWebView;

public class MAnwserAsSubPagerFragment_ViewBinding implements Unbinder {
    private MAnwserAsSubPagerFragment target;

    @UiThread
    public MAnwserAsSubPagerFragment_ViewBinding(MAnwserAsSubPagerFragment target, View source) {
        this.target = target;

        target.good_stu = Utils.findRequiredViewAsType(source, R.id.good_stu1, "field 'good_stu'", RadioButton.class);
        target.need_commont = Utils.findRequiredViewAsType(source, R.id.need_commont1, "field 'need_commont'", RadioButton.class);
        target.rad_group = Utils.findRequiredViewAsType(source, R.id.rad_group1, "field 'rad_group'", RadioGroup.class);
        target.inDrawFragment = Utils.findRequiredViewAsType(source, R.id.in_draw_fragment1, "field 'inDrawFragment'", LinearLayout.class);
        target.anwser_status1 = Utils.findRequiredViewAsType(source, R.id.anwser_status1, "field 'anwser_status1'", RadioButton.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", MWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is copied to a local and the member is cleared first. A second unbind() therefore
        // throws IllegalStateException.
        MAnwserAsSubPagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.good_stu = null;
        target.need_commont = null;
        target.rad_group = null;
        target.inDrawFragment = null;
        target.anwser_status1 = null;
        target.mWebView = null;
    }
}
