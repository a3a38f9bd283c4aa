/*
 * Looks up the five views of one good-answer list row, stores them in the row holder's fields, and
 * clears those fields on unbind.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserAnalysyGoodStuFragment$GoodAnswerDelegate$GoodAnswerViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a repeated unbind throw.
     */
    private AnserAnalysyGoodStuFragment.GoodAnswerDelegate.GoodAnswerViewHolder target;

    @UiThread
    public AnserAnalysyGoodStuFragment$GoodAnswerDelegate$GoodAnswerViewHolder_ViewBinding(AnserAnalysyGoodStuFragment.GoodAnswerDelegate.GoodAnswerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the row layout lacks the ID or the view has
        // another type; the holder's constructor triggers this, so a bad row layout fails as soon
        // as a row is created.
        target.stu_num = Utils.findRequiredViewAsType(source, R.id.stu_num, "field 'stu_num'", TextView.class);
        target.stu_name = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'stu_name'", TextView.class);
        target.right_rate = Utils.findRequiredViewAsType(source, R.id.right_rate, "field 'right_rate'", TextView.class);
        target.get_score = Utils.findRequiredViewAsType(source, R.id.get_score, "field 'get_score'", TextView.class);
        target.item_stu_answer_bg = Utils.findRequiredViewAsType(source, R.id.item_stu_answer_bg, "field 'item_stu_answer_bg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnserAnalysyGoodStuFragment.GoodAnswerDelegate.GoodAnswerViewHolder target = this.target;
        // Guards against a second call, since the target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stu_num = null;
        target.stu_name = null;
        target.right_rate = null;
        target.get_score = null;
        target.item_stu_answer_bg = null;
    }
}
