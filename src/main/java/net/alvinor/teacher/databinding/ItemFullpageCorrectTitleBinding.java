/*
 * Binds a FullPageTitleModel to a layout made of a LinearLayout and one TextView, copying the
 * model's title into that text view. Setters and change callbacks only set bits in mDirtyFlags
 * under the instance lock and request a rebind. executeBindings later takes and clears those bits
 * and pushes the title to the view. Instances come from the static inflate and bind methods, which
 * check the root's layout tag first, and the constructor marks everything dirty so the first pass
 * always runs.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageTitleModel;

public class ItemFullpageCorrectTitleBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 means the model changed and 0x2 means a full refresh. Starting at -1 keeps every bit
     * set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    private FullPageTitleModel model;
    private final LinearLayout rootLayout;
    public final TextView titleText;

    public ItemFullpageCorrectTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setModel fills at index 0 and onFieldChange
        // reads back as localFieldId 0.
        super(bindingComponent, root, 1);

        // Two bound views are mapped from the root: index 0 is the root LinearLayout and index 1
        // the title TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        titleText = (TextView) bindings[1];
        titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending model bit is folded into the full-refresh
            // bit; both are covered by the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the only one accepted; any other id returns false and leaves the
        // binding untouched.
        boolean variableSet = true;
        switch (variableId) {

            case 4:
                setModel((FullPageTitleModel) variable);
                return true;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(FullPageTitleModel model) {
        // Moves the observer in slot 0 onto the new model, so its later change notifications reach
        // onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public FullPageTitleModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((FullPageTitleModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a change with field id 0 marks the model dirty; other ids return false, which tells the
     * caller no rebind is needed.
     */
    private boolean onModelChanged(FullPageTitleModel Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change arriving during the
            // view updates sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String modelTitle = null;
        FullPageTitleModel model = this.model;

        // 0x3 covers both the model bit and the full-refresh bit. After setModel the flags are
        // 0x1, and after the constructor they are 0x2; 0x1 & 0x3 and 0x2 & 0x3 are both nonzero,
        // so either case reaches the title.
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves modelTitle null, so the view is set from null rather than
            // keeping an older title.
            TextViewBindingAdapter.setText(this.titleText, modelTitle);
        }
    }

    public static ItemFullpageCorrectTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFullpageCorrectTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFullpageCorrectTitleBinding) DataBindingUtil.inflate(inflater, R.layout.item_fullpage_correct_title, root, attachToRoot, bindingComponent);
    }

    public static ItemFullpageCorrectTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFullpageCorrectTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_fullpage_correct_title, null, false), bindingComponent);
    }

    public static ItemFullpageCorrectTitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFullpageCorrectTitleBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag; a view inflated from another layout, or one
        // with no tag, throws RuntimeException before any binding is built.
        if (!"layout/item_fullpage_correct_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFullpageCorrectTitleBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
