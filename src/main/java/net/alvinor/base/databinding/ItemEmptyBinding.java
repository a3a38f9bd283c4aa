/*
 * Binds an AdapterHelper.EmptyItem to a three-view layout: a root LinearLayout, a TextView showing
 * the item's content and a Button that forwards clicks to the item's listener. Every inflate and
 * bind factory ends in the constructor, which maps the views and schedules a first full pass.
 * setItem or setVariable stores the item and marks it dirty, and executeBindings later copies
 * content and click handler onto the views. The mDirtyFlags bit mask, guarded by the object's
 * lock, records what still needs refreshing between those calls.
 */
package net.alvinor.base.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;

public class ItemEmptyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button mboundView2;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private AdapterHelper.EmptyItem mItem;
    /**
     * One wrapper per binding, reused across passes; it is created on the first pass that sees a
     * non-null click listener, and later passes only swap its target.
     */
    private OnClickListenerImpl mItemOnClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 1 means the item changed and bit 2 means a full refresh; the constructor's invalidateAll
     * replaces this starting value with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemEmptyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects the layout's three views by binding index: 0 is the root, 1 the text and 2 the
        // button, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Makes the first pass write both text and listener even if no item is ever set, so the
        // views start from a known null state.
        this.invalidateAll();
    }

    public static net.alvinor.base.databinding.ItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static net.alvinor.base.databinding.ItemEmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (net.alvinor.base.databinding.ItemEmptyBinding) DataBindingUtil.inflate(inflater, net.alvinor.teacher.R.layout.item_empty, root, attachToRoot, bindingComponent);
    }

    public static net.alvinor.base.databinding.ItemEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static net.alvinor.base.databinding.ItemEmptyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so bind's tag check is what confirms the inflated root really
        // is this layout.
        return bind(inflater.inflate(net.alvinor.teacher.R.layout.item_empty, null, false), bindingComponent);
    }

    public static net.alvinor.base.databinding.ItemEmptyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static net.alvinor.base.databinding.ItemEmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag differs, including an untagged one, throws here rather than being
        // mapped with wrong casts.
        if (!"layout/item_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new net.alvinor.base.databinding.ItemEmptyBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because bit 2 alone already matches mask 3 in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 is handled; a wrong object type for it throws ClassCastException, and any
        // other id returns false so the caller knows nothing was set.
        if (4 == variableId) {
            this.setItem((net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.EmptyItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.EmptyItem Item) {
        // Registers the item under local id 0, so its change events come back through
        // onFieldChange with that id.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(4);
        // Only schedules executeBindings; the views are not touched here.
        super.requestRebind();
    }

    public net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.EmptyItem getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retVal;
        switch (localFieldId) {
            case 0:
                retVal = this.onChangeItem((net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.EmptyItem) object, fieldId);
                break;
            default:
                retVal = false;
        }

        return retVal;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshots and clears the flags under the lock, so a setItem arriving during this pass
        // sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String itemContent = null;
        net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.EmptyItem Item = this.mItem;
        OnClickListenerImpl itemOnClickListenerOnClickAndroidViewViewOnClickListener = null;
        // Example: flags are 2 after invalidateAll and 1 after setItem, and both give a non-zero
        // result against 3, so any pending change recomputes both values.
        if ((dirtyFlags & 3L) != 0L) {
            // A null item, or one with a null listener, leaves the local listener null; the button
            // then receives null below and drops any earlier handler.
            if (Item != null) {
                itemContent = Item.getContent();
                View.OnClickListener itemOnClick = Item.getOnClickListener();
                if (itemOnClick != null) {
                    itemOnClickListenerOnClickAndroidViewViewOnClickListener = this.mItemOnClickListenerOnClickAndroidViewViewOnClickListener;
                    if (itemOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        itemOnClickListenerOnClickAndroidViewViewOnClickListener = this.mItemOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }

                    itemOnClickListenerOnClickAndroidViewViewOnClickListener.setValue(itemOnClick);
                }
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, itemContent);
            this.mboundView2.setOnClickListener(itemOnClickListenerOnClickAndroidViewViewOnClickListener);
        }

    }

    private boolean onChangeItem(net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.EmptyItem Item, int fieldId) {
        boolean retVal;
        switch (fieldId) {
            // Only field id 0 marks the item dirty and returns true to ask for a rebind; every
            // other field id is ignored.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            default:
                retVal = false;
        }

        return retVal;
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Gives null back for a null target, so the result can be handed straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Forwards to whatever target the last setValue stored.
            this.value.onClick(arg0);
        }
    }
}
