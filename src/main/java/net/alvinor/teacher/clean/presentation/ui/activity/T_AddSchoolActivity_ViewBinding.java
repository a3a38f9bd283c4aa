/*
 * Extends the parent screen's binding with the three views and two click targets that
 * T_AddSchoolActivity adds. The superclass constructor binds the inherited fields first, then this
 * class binds its own. unbind clears its own fields and listeners before delegating to the
 * superclass, so the two layers are released in reverse order.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class T_AddSchoolActivity_ViewBinding extends T_ChooseSchoolActivity_ViewBinding {
    /**
     * Kept separately from the superclass's target, so each layer detects its own repeated unbind.
     */
    private T_AddSchoolActivity target;

    private View phoneClearClickView;
    private View addClickView;

    @UiThread
    public T_AddSchoolActivity_ViewBinding(T_AddSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public T_AddSchoolActivity_ViewBinding(final T_AddSchoolActivity target, View source) {
        // Must come first, so the inherited views and listeners exist before this screen's
        // additions.
        super(target, source);

        this.target = target;

        target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
        View view;
        // ftv_phone_clear is both a field and a click source. Its clicks go to the overriding
        // onViewClicked, which calls the superclass handler first.
        view = Utils.findRequiredView(source, R.id.ftv_phone_clear, "field 'ftv_phone_clear' and method 'onViewClicked'");
        target.ftv_phone_clear = Utils.castView(view, R.id.ftv_phone_clear, "field 'ftv_phone_clear'", FYTIconTextView.class);
        phoneClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.et_chool_linear = Utils.findRequiredViewAsType(source, R.id.et_chool_linear, "field 'et_chool_linear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
        addClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T_AddSchoolActivity target = this.target;
        // A second unbind throws here, before the superclass is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hint_tv = null;
        target.ftv_phone_clear = null;
        target.et_chool_linear = null;

        phoneClearClickView.setOnClickListener(null);
        phoneClearClickView = null;
        addClickView.setOnClickListener(null);
        addClickView = null;

        super.unbind();
    }
}
