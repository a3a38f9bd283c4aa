/*
 * Binds the item_footer layout to an AdapterHelper.FooterItem. It shows a progress bar while
 * loading, a layout holding tvNoLoadMore when there is no more data, and an error layout whose
 * button runs the item's click listener. Every inflate and bind path ends in the constructor,
 * which maps the views and calls invalidateAll. setItem and change events from the item set bits
 * in mDirtyFlags and request a rebind; executeBindings then reads and clears those bits under the
 * lock and copies the item's state onto the views.
 */
package net.alvinor.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.alvinor.base.R;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;

public class ItemFooterBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only tvNoLoadMore is found by id, and it lands in slot 5 of the bindings array; slots 0
        // to 4 come from the binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_load_more, 5);
    }

    @NonNull
    public final TextView tvNoLoadMore;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final LinearLayout linearLayout;
    @NonNull
    private final Button button;
    /**
     * Created on the first rebind that has a non-null listener and reused after that.
     */
    private OnClickListenerImpl mItemOnClickListenerOnClickAndroidViewViewOnClickListener;
    private AdapterHelper.FooterItem mItem;
    /**
     * Bit 0x1 means the item changed and 0x2 means everything must be rebound; starting at -1 sets
     * every bit, so the first executeBindings updates all views.
     */
    private long mDirtyFlags = -1L;

    public ItemFooterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots this binding can register; setItem uses slot 0.
        super(bindingComponent, root, 1);
        // Fills six slots: 0 to 4 from tagged views and 5 from the id entry above.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[2];
        this.constraintLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[3];
        this.linearLayout.setTag(null);
        this.button = (Button) bindings[4];
        this.button.setTag(null);
        this.tvNoLoadMore = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFooterBinding) DataBindingUtil.inflate(inflater, net.alvinor.teacher.R.layout.item_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(net.alvinor.teacher.R.layout.item_footer, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as the root of item_footer, such as an item_header view,
        // with a RuntimeException that shows the tag found.
        if (!"layout/item_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFooterBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2 alone; executeBindings treats it like an item
            // change, since both fall under mask 0x3.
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
            // Id 4 is the item variable; any other id is ignored and reported as not set.
            case 4:
                setItem((AdapterHelper.FooterItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable AdapterHelper.FooterItem item) {
        // Registers the new item in slot 0 so its change events reach onFieldChange.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AdapterHelper.FooterItem getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((AdapterHelper.FooterItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(AdapterHelper.FooterItem Item, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the item dirty and returns true, which makes the base class
            // request a rebind; other ids return false.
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
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterHelper.FooterItem item = mItem;
        int noLoadMoreVisible = 0;
        OnClickListenerImpl itemOnClickListenerOnClickAndroidViewViewOnClickListener = null;
        int loadingVisible = 0;
        int errorVisible = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean loading =false;;
            boolean noMore =false;;
            boolean error =false;;
            android.view.View.OnClickListener onClickListener =null;;
            // A null item leaves all three states false and the listener null, so every status
            // view is GONE and the button loses its listener.
            if (item != null) {
                noMore = item.isNoMore();
                loading = item.isLoading();
                error = item.isError();
                onClickListener = item.getOnClickListener();

            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (noMore) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (loading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (error) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // For example, noMore true shows constraintLayout, and false hides it.
            noLoadMoreVisible = noMore ? View.VISIBLE : View.GONE;
            // With loading true, noMore false and error false, only progressBar is VISIBLE.
            loadingVisible = loading ? View.VISIBLE : View.GONE;
            errorVisible = error ? View.VISIBLE : View.GONE;
            // Without a listener the local stays null and the button's listener is cleared.
            if (onClickListener != null) {
                if (mItemOnClickListenerOnClickAndroidViewViewOnClickListener == null) {
                    mItemOnClickListenerOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // setValue returns the same wrapper, so the button keeps one instance and only the
                // target it forwards to changes.
                itemOnClickListenerOnClickAndroidViewViewOnClickListener = mItemOnClickListenerOnClickAndroidViewViewOnClickListener.setValue(onClickListener);

            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.progressBar.setVisibility(loadingVisible);
            this.constraintLayout.setVisibility(noLoadMoreVisible);
            this.linearLayout.setVisibility(errorVisible);
            this.button.setOnClickListener(itemOnClickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null listener, so the caller clears the button rather than
            // forwarding to nothing.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // This wrapper reaches the button only after setValue received a non-null listener.
            this.value.onClick(arg0);
        }
    }
}
