/*
 * Two-way binds a row of a name text and a checkbox to an AllTeachingMaterialModel. From model to
 * view, executeBindings runs on bit 0x1 (setModel or a model change) or bit 0x2 (invalidateAll)
 * and sets the name, the checked state and one click listener on both the checkbox and the
 * container. From view to model, checkedListener is attached on the full-refresh pass and copies
 * the checkbox state into the model's setCheck on each toggle. Clicks go through one reused
 * TeachingMaterialClickListener to the model's listener.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.model.AllTeachingMaterialModel;

public class TeachingMaterialBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final CheckBox checkBox;
    private TeachingMaterialClickListener clickListener;
    private AllTeachingMaterialModel model;
    // writes the checkbox state back into the model
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean CheckBoxDependence = checkBox.isChecked();
            AllTeachingMaterialModel ModelObj = model;

            boolean ModelObjJavaLangObjectNull = (ModelObj) != (null);
            if (ModelObjJavaLangObjectNull) {

                ModelObj.setCheck(CheckBoxDependence);
            }
        }
    };
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout container;
    private final TextView nameText;

    public TeachingMaterialBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 1);
        // Three slots: 0 is the container, 1 the name text and 2 the checkbox.
        Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.checkBox = (CheckBox) bindings[2];
        this.checkBox.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public static TeachingMaterialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TeachingMaterialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TeachingMaterialBinding) DataBindingUtil.inflate(inflater, R.layout.model_teaching_material, root, attachToRoot, bindingComponent);
    }

    public static TeachingMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TeachingMaterialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.model_teaching_material, null, false), bindingComponent);
    }

    public static TeachingMaterialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TeachingMaterialBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's tag with a RuntimeException.
        if (!"layout/model_teaching_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TeachingMaterialBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh, which also attaches the inverse checkbox listener.
            mDirtyFlags = 2L;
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
        switch (variableId) {
            case 4:
                setModel((AllTeachingMaterialModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(AllTeachingMaterialModel Model) {
        // Registers the model in slot 0 so its change notifications reach onFieldChange, replacing
        // the previous registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AllTeachingMaterialModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((AllTeachingMaterialModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the model dirty; any other property id is ignored.
     */
    private boolean onChangeModel(AllTeachingMaterialModel Model, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelGetCheck = false;
        com.renvatec.network.vo.resp.TkTextbookItem modelGetItem = null;
        java.lang.String modelGetItemName = null;
        android.view.View.OnClickListener modelGetOnClickListener = null;
        AllTeachingMaterialModel Model = model;
        TeachingMaterialClickListener from = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model the row shows unchecked with a null name and no click listener.
            if (Model != null) {
                modelGetCheck = Model.getCheck();
                modelGetItem = Model.getItem();
                modelGetOnClickListener = Model.getOnClickListener();
            }
            if (modelGetItem != null) {
                modelGetItemName = modelGetItem.getName();
            }
            // The wrapper is created once and reused; `from` stays null without a model listener,
            // which clears the click listeners below.
            if (modelGetOnClickListener != null) {
                if (clickListener == null) {
                    clickListener = new TeachingMaterialClickListener();
                }
                from = clickListener.setListener(modelGetOnClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The checkbox and the container share one wrapper, so the model's listener must tell
            // them apart by the View it receives.
            this.checkBox.setOnClickListener(from);
            // The library adapter changes the checkbox only when its state differs, so pushing the
            // model's value does not trigger an extra write back through checkedListener.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, modelGetCheck);
            this.container.setOnClickListener(from);
            TextViewBindingAdapter.setText(this.nameText, modelGetItemName);
        }
        // The inverse listener object is fixed for the binding's life, so it is attached only on a
        // full refresh; the constructor's invalidateAll makes sure the first pass includes bit
        // 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            // Passes null as the ordinary change listener, so only the inverse listener reacts to
            // toggles.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, checkedListener);
        }
    }

    public static class TeachingMaterialClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;

        /**
         * Returns null for a null delegate; executeBindings only passes non-null listeners, so an
         * installed wrapper always has a delegate to call.
         */
        public TeachingMaterialClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
