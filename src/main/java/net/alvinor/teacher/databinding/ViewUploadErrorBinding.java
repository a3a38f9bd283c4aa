/*
 * Data-binding class for the view_upload_error layout, exposing only its root LinearLayout. The
 * layout has no variables or observed fields, so setVariable rejects every id, onFieldChange
 * ignores all changes, and executeBindings only clears the dirty flag. The inflate and bind
 * factories work as in the other bindings: the tagged root view is checked before a binding is
 * constructed.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.alvinor.teacher.R;

public class ViewUploadErrorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, then invalidateAll narrows it to 1. hasPendingBindings reports
     * true until executeBindings resets the flag to 0.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout linearLayout;

    public ViewUploadErrorBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is zero because this layout has no observable fields to register.
        super(bindingComponent, root, 0);
        // Only one view is mapped, the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, telling the caller that this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the only effect, since there are no views to update; it makes
            // hasPendingBindings return false.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewUploadErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUploadErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewUploadErrorBinding) DataBindingUtil.inflate(inflater, R.layout.view_upload_error, root, attachToRoot, bindingComponent);
    }

    public static ViewUploadErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUploadErrorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated detached, with a null parent, and then passes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.view_upload_error, null, false), bindingComponent);
    }

    public static ViewUploadErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewUploadErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged "layout/view_upload_error_0" is accepted; any other view raises
        // a RuntimeException that includes the tag it found.
        if ("layout/view_upload_error_0".equals(view.getTag())) {
            return new ViewUploadErrorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
