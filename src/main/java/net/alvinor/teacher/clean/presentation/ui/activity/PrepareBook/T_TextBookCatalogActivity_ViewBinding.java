/*
 * Binds the catalog screen's list and book-name views and wires the change-book button to
 * target.onViewClicked(). unbind() clears both field references and the button's listener, and
 * throws if it is called a second time on the same instance.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class T_TextBookCatalogActivity_ViewBinding implements Unbinder {
    private T_TextBookCatalogActivity target;

    /**
     * Kept only so unbind() can remove the listener it attached.
     */
    private View dtvChangeView;

    @UiThread
    public T_TextBookCatalogActivity_ViewBinding(T_TextBookCatalogActivity target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // runs, or the required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public T_TextBookCatalogActivity_ViewBinding(final T_TextBookCatalogActivity target, View source) {
        this.target = target;

        View view;
        target.baseRecyclerview = Utils.findRequiredViewAsType(source, R.id.base_recyclerview, "field 'baseRecyclerview'", RecyclerView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        // The button is looked up only to attach the listener; no field on target receives it.
        view = Utils.findRequiredView(source, R.id.dtv_change, "method 'onViewClicked'");
        dtvChangeView = view;
        // DebouncingOnClickListener ignores further clicks until the pending one has run, so a
        // rapid double tap opens T_ChangeBookActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T_TextBookCatalogActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseRecyclerview = null;
        target.tvBookName = null;

        dtvChangeView.setOnClickListener(null);
        dtvChangeView = null;
    }
}
