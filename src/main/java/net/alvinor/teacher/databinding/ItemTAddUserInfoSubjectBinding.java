/*
 * Binds a T_SubjectBean to a CheckBox in both directions. The bean's name becomes the box text and
 * its choose flag becomes the checked state, while user toggles are written back through
 * setChoose. Bean changes set dirty bits under the lock and executeBindings applies them. The
 * listener that feeds checkedListener is attached only on a full refresh, which the constructor's
 * invalidateAll triggers once. The static inflate and bind methods create instances after a
 * layout-tag check.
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
import android.widget.CompoundButton;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.T_SubjectBean;

public class ItemTAddUserInfoSubjectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * 0x1 marks the subject as changed and 0x2 a full refresh; only 0x2 reinstalls the checked
     * listener.
     */
    private long mDirtyFlags = -1;
    private T_SubjectBean subject;
    public final CheckBox checkBox;
    public ItemTAddUserInfoSubjectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // The root is the CheckBox itself, bound at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        checkBox = (CheckBox) bindings[0];
        checkBox.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        switch (variableId) {

            case 4:
                setSubject((T_SubjectBean) variable);
                return true;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSubject(T_SubjectBean subject) {
        // Points observer slot 0 at the new subject so its change notifications reach
        // onFieldChange.
        updateRegistration(0, subject);
        this.subject = subject;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public T_SubjectBean getSubject() {
        return subject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSubjectChanged((T_SubjectBean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets the subject bit; other ids return false and cause no rebind.
     */
    private boolean onSubjectChanged(T_SubjectBean t_SubjectBean, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when subject is null: the box is unchecked and its text is null.
        boolean boxValueIsChoose = false;
        String subjectGetName = null;
        T_SubjectBean subject = this.subject;

        // With flags 0x1 after setSubject or 0x2 after invalidateAll, masking with 0x3 is nonzero,
        // so the state and text are refreshed either way.
        if ((dirtyFlags & 0x3L) != 0) {


            if (subject != null) {
                // read subject.isChoose()
                boxValueIsChoose = subject.isChoose();
                // read subject.name
                subjectGetName = subject.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, boxValueIsChoose);
            TextViewBindingAdapter.setText(this.checkBox, subjectGetName);
        }
        // Listeners attach only on the full-refresh bit. After setSubject alone the flags are 0x1,
        // and 0x1 & 0x2 is 0, so the listener installed on the first pass stays in place rather
        // than being reset.
        if ((dirtyFlags & 0x2L) != 0) {

            // No OnCheckedChangeListener of its own is passed; only the inverse listener is
            // registered, so toggles are reported to checkedListener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
    }
    // writes the check state back into the bound subject
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the box state and the subject field at toggle time, so a subject set after the
            // listener was installed still receives the value.
            boolean cb = checkBox.isChecked();
            T_SubjectBean holder = subject;
            // With no subject bound, the toggle is dropped and no bean is updated.
            boolean temp=holder != null;
            if (temp) {
                holder.setChoose(cb);
            }

        }
    };

    public static ItemTAddUserInfoSubjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTAddUserInfoSubjectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTAddUserInfoSubjectBinding) DataBindingUtil.inflate(inflater, R.layout.item_t_add_user_info_subject, root, attachToRoot, bindingComponent);
    }

    public static ItemTAddUserInfoSubjectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTAddUserInfoSubjectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then bind enforces the tag check.
        return bind(inflater.inflate(R.layout.item_t_add_user_info_subject, null, false), bindingComponent);
    }

    public static ItemTAddUserInfoSubjectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTAddUserInfoSubjectBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this exact layout tag throws RuntimeException, so only views from
        // item_t_add_user_info_subject are bound.
        if (!"layout/item_t_add_user_info_subject_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTAddUserInfoSubjectBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): subject
        flag 1 (0x2L): null
    flag mapping end*/
}
