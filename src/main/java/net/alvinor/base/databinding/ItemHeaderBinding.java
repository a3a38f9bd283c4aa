/*
 * Binds the item_header layout, whose root is a LinearLayout, to an AdapterHelper.HeaderItem.
 * Every inflate and bind path reaches the constructor, which maps the single view and calls
 * invalidateAll. setItem only stores the item, and executeBindings only clears the pending flags,
 * so no view takes a value from the item.
 */
package net.alvinor.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.teacher.R;

public class ItemHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout linearLayout;
    private AdapterHelper.HeaderItem mItem;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings stays true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.item_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_header, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root view tagged for item_header; a footer view throws a RuntimeException
        // naming the tag it has.
        if (!"layout/item_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHeaderBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 0x2 and schedules a rebind.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the item, the same id the footer binding uses; other ids return false.
            case 4:
                setItem((AdapterHelper.HeaderItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item without registering for its changes or setting a dirty bit, so this call
     * alone schedules no executeBindings.
     */
    public void setItem(@Nullable AdapterHelper.HeaderItem item) {
        this.mItem = item;
    }

    public AdapterHelper.HeaderItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((AdapterHelper.HeaderItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(AdapterHelper.HeaderItem Item, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets bit 0x1 and returns true; other ids return false.
            case 0:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Resetting the flags to 0 is the whole rebind here; afterwards hasPendingBindings returns
        // false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
