/*
 * Wires MarkedProgressActivity's views for ButterKnife: the constructors look up each required
 * view by id under a source view, assign it to the activity's fields, and send clicks on three
 * views to target.bClick. Those three clickable views are also kept in private fields so unbind()
 * can detach their listeners after nulling every activity field it set.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.base.widget.drview.DrRadio;
import net.alvinor.teacher.R;

public class MarkedProgressActivity_ViewBinding implements Unbinder {
    private MarkedProgressActivity target;

    @UiThread
    public MarkedProgressActivity_ViewBinding(MarkedProgressActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarkedProgressActivity_ViewBinding(final MarkedProgressActivity target, View source) {
        this.target = target;

        // Each findRequired call throws, naming the quoted field, if the id is missing from source
        // or the view has another type, so the layout must contain every id used here.
        target.mp_recycleview = Utils.findRequiredViewAsType(source, R.id.mp_recycleview, "field 'mp_recycleview'", RecyclerView.class);
        target.mpa_title1 = Utils.findRequiredViewAsType(source, R.id.mpa_title1, "field 'mpa_title1'", TextView.class);
        target.mpa_title2 = Utils.findRequiredViewAsType(source, R.id.mpa_title2, "field 'mpa_title2'", TextView.class);
        target.mpa_title3 = Utils.findRequiredViewAsType(source, R.id.mpa_title3, "field 'mpa_title3'", TextView.class);
        View viewshili = Utils.findRequiredView(source, R.id.mpa_shili, "field 'mpa_shili' and method 'bClick'");
        target.mpa_shili = Utils.castView(viewshili, R.id.mpa_shili, "field 'mpa_shili'", TextView.class);
        shiliView = viewshili;
        // DebouncingOnClickListener drops repeat clicks that arrive before it resets, so a quick
        // double tap reaches bClick once.
        viewshili.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bClick(v);
            }
        });
        target.mpa_isziping = Utils.findRequiredViewAsType(source, R.id.mpa_isziping, "field 'mpa_isziping'", RelativeLayout.class);

        target.map_radio = Utils.findRequiredViewAsType(source, R.id.map_radio, "field 'map_radio'", DrRadio.class);

        // mp_detail_bt and map_tv have no activity field; only listeners are set, so bClick has to
        // tell the three views apart by id.
        View viewdetail = Utils.findRequiredView(source, R.id.mp_detail_bt, "method 'bClick'");
        detailView = viewdetail;
        viewdetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bClick(v);
            }
        });

        View viewtv = Utils.findRequiredView(source, R.id.map_tv, "method 'bClick'");
        mapTvView = viewtv;
        viewtv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MarkedProgressActivity target = this.target;
        // Clearing this.target first makes a second unbind() fail here instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mp_recycleview = null;
        target.mpa_title1 = null;
        target.mpa_title2 = null;
        target.mpa_title3 = null;
        target.mpa_shili = null;
        target.mpa_isziping = null;
        target.map_radio = null;

        shiliView.setOnClickListener(null);
        shiliView = null;
        detailView.setOnClickListener(null);
        detailView = null;
        mapTvView.setOnClickListener(null);
        mapTvView = null;
    }

    /**
     * Held only so unbind() can reach the clicked views, two of which have no field on the
     * activity.
     */
    private View shiliView;
    private View detailView;
    private View mapTvView;
}
