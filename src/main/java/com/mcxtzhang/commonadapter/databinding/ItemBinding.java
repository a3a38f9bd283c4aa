// Stand-in for all-base-adapter's generated binding of its `item` layout (not served by the registry); the layout has no variables.
package com.mcxtzhang.commonadapter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding for a layout that has no variables: it tracks a single dirty bit, and executeBindings
 * does nothing except clear it.
 */
public class ItemBinding extends ViewDataBinding {
    /**
     * A nonzero value means bindings are pending. invalidateAll sets it to 1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Clears the layout tag that bind checked; setRootTag then attaches this binding to the
        // root view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Putting the literal first also covers a null tag, which fails the check and throws.
        if (!"layout/item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
