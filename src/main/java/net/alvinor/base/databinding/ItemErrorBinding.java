/*
 * Binds an AdapterHelper.ErrorItem to the same shape of layout as ItemEmptyBinding: a root
 * LinearLayout, a TextView for the item's content and a Button whose clicks go to the item's
 * listener. The static inflate and bind methods all arrive at the constructor, which maps the
 * views and queues a full rebind. Setting the item records a dirty bit and queues a rebind, and
 * executeBindings consumes the bits and writes both views. Flag reads and writes all happen under
 * the object's lock.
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

public class ItemErrorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final Button mboundView2;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private AdapterHelper.ErrorItem mItem;
    /**
     * Cached click wrapper; built lazily the first time a pass finds a non-null listener, then
     * only retargeted.
     */
    private OnClickListenerImpl mItemOnClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 1 tracks item changes and bit 2 a full refresh; invalidateAll in the constructor sets
     * this to 2 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemErrorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index 0 is the root, 1 the TextView and 2 the Button, which the casts below depend on.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Ensures the first pass runs even without an item, writing null text and a null listener.
        this.invalidateAll();
    }

    public static net.alvinor.base.databinding.ItemErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static net.alvinor.base.databinding.ItemErrorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (net.alvinor.base.databinding.ItemErrorBinding) DataBindingUtil.inflate(inflater, net.alvinor.teacher.R.layout.item_error, root, attachToRoot, bindingComponent);
    }

    public static net.alvinor.base.databinding.ItemErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static net.alvinor.base.databinding.ItemErrorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent view, bind's tag comparison is the only check that the right layout was
        // inflated.
        return bind(inflater.inflate(net.alvinor.teacher.R.layout.item_error, null, false), bindingComponent);
    }

    public static net.alvinor.base.databinding.ItemErrorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static net.alvinor.base.databinding.ItemErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without exactly this tag throws, so a view from another layout is never cast into
        // these fields.
        if (!"layout/item_error_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new net.alvinor.base.databinding.ItemErrorBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags is enough, since bit 2 by itself satisfies mask 3 in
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
        switch (variableId) {
            // Id 4 is the only one handled; passing another type for it throws ClassCastException,
            // while other ids return false.
            case 4:
                this.setItem((net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.ErrorItem) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setItem(net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.ErrorItem Item) {
        // Observes the item under local id 0, so its notifications reach onFieldChange below.
        this.updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(4);
        // Defers all view updates to the next executeBindings.
        super.requestRebind();
    }

    public net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.ErrorItem getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean retVal;
        switch (localFieldId) {
            case 0:
                retVal = this.onChangeItem((net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.ErrorItem) object, fieldId);
                break;
            default:
                retVal = false;
        }

        return retVal;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Reading and zeroing under the lock means bits set by a concurrent setItem after this
        // point survive for the following pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String itemContent = null;
        net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.ErrorItem Item = this.mItem;
        OnClickListenerImpl itemOnClickListenerOnClickAndroidViewViewOnClickListener = null;
        // Example: a pending value of 1, 2 or 3 each leaves a non-zero result against 3, so both
        // text and listener are recomputed whenever anything is dirty.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null item or null listener the local wrapper stays null, and the button below
            // is cleared of its click handler.
            if (Item != null) {
                itemContent = Item.getContent();
                View.OnClickListener itemOnClick = Item.getOnClickListener();
                if (itemOnClick != null) {
                    itemOnClickListenerOnClickAndroidViewViewOnClickListener = this.mItemOnClickListenerOnClickAndroidViewViewOnClickListener;
                    if (itemOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                        itemOnClickListenerOnClickAndroidViewViewOnClickListener = this.mItemOnClickListenerOnClickAndroidViewViewOnClickListener = new ItemErrorBinding.OnClickListenerImpl();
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

    private boolean onChangeItem(net.alvinor.base.widget.multiTypeAdapter.AdapterHelper.ErrorItem Item, int fieldId) {
        boolean retVal;
        switch (fieldId) {
            // Field id 0 is the only change that marks the item dirty and triggers a rebind by
            // returning true.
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
            // A null target yields null, letting callers pass the result directly to
            // setOnClickListener.
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            // Calls the target stored by the most recent setValue.
            this.value.onClick(arg0);
        }
    }
}
