/*
 * Connects a CustombookListFragment to its layout. Each required view is found by id, cast where
 * the field needs a specific type and stored on the fragment. The semester and term rows also get
 * debounced click listeners that pass the tapped view to onViewClicked, which tells them apart by
 * id. unbind nulls all fields and detaches both listeners; calling it twice throws.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.alvinor.teacher.R;

public class CustombookListFragment_ViewBinding implements Unbinder {
    private CustombookListFragment target;

    /**
     * Private references that unbind uses to remove the click listeners.
     */
    private View rlSemesterView;
    private View rlTermView;

    @UiThread
    public CustombookListFragment_ViewBinding(final CustombookListFragment target, View view) {
        this.target = target;

        target.ivArrow = Utils.findRequiredViewAsType(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The description names both the field and the method, so a missing rl_semester is
        // reported against both.
        View view2 = Utils.findRequiredView(view, R.id.rl_semester, "field 'rlSemester' and method 'onViewClicked'");
        // rlSemester is a plain View field, so no cast is needed, while rl_term below is cast to
        // RelativeLayout.
        target.rlSemester = view2;
        rlSemesterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listview = Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", RecyclerView.class);
        target.vRefresh = Utils.findRequiredViewAsType(view, R.id.v_refresh, "field 'vRefresh'", SmartRefreshLayout.class);
        target.vMask = Utils.findRequiredView(view, R.id.v_mask, "field 'vMask'");
        target.tvlass = Utils.findRequiredViewAsType(view, R.id.tv_class, "field 'tvlass'", TextView.class);
        target.tvTerm = Utils.findRequiredViewAsType(view, R.id.tv_term, "field 'tvTerm'", TextView.class);
        target.ivArrowTerm = Utils.findRequiredViewAsType(view, R.id.iv_arrow_term, "field 'ivArrowTerm'", ImageView.class);
        View view3 = Utils.findRequiredView(view, R.id.rl_term, "field 'rlTerm' and method 'onViewClicked'");
        // castView fails with the description if rl_term is not a RelativeLayout.
        target.rlTerm = Utils.castView(view3, R.id.rl_term, "field 'rlTerm'", RelativeLayout.class);
        rlTermView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustombookListFragment target = this.target;
        // A cleared binding throws instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivArrow = null;
        target.rlSemester = null;
        target.listview = null;
        target.vRefresh = null;
        target.vMask = null;
        target.tvlass = null;
        target.tvTerm = null;
        target.ivArrowTerm = null;
        target.rlTerm = null;

        // Detaching the listeners stops the rows from calling into the unbound fragment.
        rlSemesterView.setOnClickListener(null);
        rlSemesterView = null;
        rlTermView.setOnClickListener(null);
        rlTermView = null;
    }
}
