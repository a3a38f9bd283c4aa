/*
 * Connects the seven views of the answer status fragment (the list, three text views, a divider,
 * the empty layout and the header row) to its fields by id and later clears them. Each lookup
 * throws with the field's name when the id is missing or the view has another type. unbind may run
 * only once.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class AnserConditionFragment_ViewBinding implements Unbinder {
  private AnserConditionFragment target;

  @UiThread
  public AnserConditionFragment_ViewBinding(AnserConditionFragment target, View source) {
    this.target = target;

    target.acf_recyclerview = Utils.findRequiredViewAsType(source, R.id.acf_recyclerview, "field 'acf_recyclerview'", RecyclerView.class);
    target.title_avgScore_tv = Utils.findRequiredViewAsType(source, R.id.title_avgScore_tv, "field 'title_avgScore_tv'", TextView.class);
    target.avgScore_tv = Utils.findRequiredViewAsType(source, R.id.avgScore_tv, "field 'avgScore_tv'", TextView.class);
    target.correctRate_tv = Utils.findRequiredViewAsType(source, R.id.correctRate_tv, "field 'correctRate_tv'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.acf_notpigai = Utils.findRequiredViewAsType(source, R.id.acf_notpigai, "field 'acf_notpigai'", LinearLayout.class);
    target.acf_linear_title = Utils.findRequiredViewAsType(source, R.id.acf_linear_title, "field 'acf_linear_title'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnserConditionFragment target = this.target;
    // A second unbind finds no fragment and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acf_recyclerview = null;
    target.title_avgScore_tv = null;
    target.avgScore_tv = null;
    target.correctRate_tv = null;
    target.line = null;
    target.acf_notpigai = null;
    target.acf_linear_title = null;
  }
}
