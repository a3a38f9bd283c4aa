/*
 * Data-binding class for the view_list_empty_remind layout. It holds the root ConstraintLayout, an
 * image, a text view and a button, and copies an EmptyRemindItem's icon, text, hint, visibility
 * and click listener into them. Two dirty bits drive rebinding: value 1 when the item is set or
 * reports a change, and value 2 from invalidateAll. executeBindings applies the item whenever
 * either bit is set. The static inflate and bind factories accept only a root view carrying this
 * layout's binding tag.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.alvinor.base.util.ImageUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.adapter.EmptyRemindItem;

public class ViewListEmptyRemindBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private EmptyRemindItem item;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 2.
     */
    private long dirtyFlags = -1L;
    public final ImageView imageView;
    private final ConstraintLayout constraintLayout;
    public final Button button;
    private OnClickListenerImpl clickListener;
    public final TextView textView;

    public ViewListEmptyRemindBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields; slot 0 holds the item.
        super(bindingComponent, root, 1);
        // mapBindings collects the four views: index 0 is the root, 1 the image, 2 the text view
        // and 3 the button. Clearing each tag drops the binding markers left on the views.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.button = (Button) bindings[3];
        this.button.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks a full rebind; the mask 3 in executeBindings covers both this bit
            // and the item bit.
            this.dirtyFlags = 2;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 is the same id setItem passes to notifyPropertyChanged; any other id is
            // reported as not handled.
            case 4:
                setItem((EmptyRemindItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItem(EmptyRemindItem Item) {
        // Registering the item in slot 0 makes its later property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public EmptyRemindItem getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((EmptyRemindItem) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(EmptyRemindItem item, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding library's "all properties changed" id, so only a
            // whole-object change marks the item dirty here.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int ItemIconRes = 0;
        String itemHint = null;
        int itemVisibility = 0;
        View.OnClickListener oOnClickListener = null;
        OnClickListenerImpl clickListenerValue = null;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being updated sets fresh bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmptyRemindItem item = this.item;
        String itemText = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null item the defaults apply: icon 0, null hint and text, visibility 0
            // (VISIBLE) and no click listener on the button.
            if (item != null) {
                View.OnClickListener oOnClickListenerGetClickListener = item.getClickListener();
                itemHint = item.getHint();
                ItemIconRes = item.getIconRes();
                itemText = item.getText();
                itemVisibility = item.getVisibility();
                oOnClickListener = oOnClickListenerGetClickListener;
            }
            // A single wrapper is created lazily and reused. setListener returns null for a null
            // listener, so the button's listener is cleared in that case.
            if (oOnClickListener != null) {
                if (this.clickListener == null) {
                    this.clickListener = new OnClickListenerImpl();
                }
                clickListenerValue = this.clickListener.setListener(oOnClickListener);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ImageUtil.setImageUrl(this.imageView, Integer.valueOf(ItemIconRes));
            this.button.setOnClickListener(clickListenerValue);
            // The button shows the item's hint, while the text view below shows the item's text.
            TextViewBindingAdapter.setText(this.button, itemHint);
            this.button.setVisibility(itemVisibility);
            TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }

    public static ViewListEmptyRemindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewListEmptyRemindBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewListEmptyRemindBinding) DataBindingUtil.inflate(inflater, R.layout.view_list_empty_remind, root, attachToRoot, bindingComponent);
    }

    public static ViewListEmptyRemindBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewListEmptyRemindBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, and bind then checks its tag.
        return bind(inflater.inflate(R.layout.view_list_empty_remind, null, false), bindingComponent);
    }

    public static ViewListEmptyRemindBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewListEmptyRemindBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is written onto the root view by data-binding layout processing. A view from any
        // other layout fails the check and raises a RuntimeException.
        if ("layout/view_list_empty_remind_0".equals(view.getTag())) {
            return new ViewListEmptyRemindBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Wrapper that forwards clicks to whichever listener the last bind pass set, so the button
     * keeps a single listener object across rebinds.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener listener;

        public OnClickListenerImpl setListener(View.OnClickListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onClick(v);
        }
    }
}
