/*
 * Binds a SchoolBean to a single TextView, showing the school name and routing clicks on that view
 * to the bean's own OnClickListener. setSchool and bean change notifications set dirty bits under
 * the instance lock. executeBindings then reads the name and listener, wraps the listener in a
 * reusable ItemSchoolListClickListener, and applies the text and the click handler together. The
 * static inflate and bind methods build instances after checking the root's layout tag, and the
 * constructor's invalidateAll guarantees one complete first pass.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;

public class ItemSchoolListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created lazily on the first rebind that sees a non-null bean listener, then kept for the
     * life of this binding.
     */
    private ItemSchoolListClickListener clickListener;
    /**
     * Bit 0x1 marks a new or changed school and 0x2 a full refresh. The initial -1 is replaced by
     * 0x2 in the constructor.
     */
    private long mDirtyFlags = -1;
    private SchoolBean school;
    private final TextView schoolNameView;

    public ItemSchoolListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // There is one bound view: the root itself is the TextView at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        schoolNameView = (TextView) bindings[0];
        schoolNameView.setTag(null);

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
        // Only variable id 4 is accepted, and its value is cast to SchoolBean, so a value of
        // another type fails the cast.
        boolean variableSet = true;
        switch (variableId) {

            case 4:
                setSchool((SchoolBean) variable);
                return true;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setSchool(SchoolBean school) {
        // Re-registers slot 0 on the new bean so its later change notifications reach
        // onFieldChange.
        updateRegistration(0, school);
        this.school = school;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public SchoolBean getSchool() {
        return school;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSchoolChanged((SchoolBean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 marks the school dirty; other field ids are ignored and return false.
     */
    private boolean onSchoolChanged(SchoolBean School, int fieldId) {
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
            // Reading and clearing in one locked block means a change made during the view updates
            // starts a fresh pass rather than being dropped.
            mDirtyFlags = 0;
        }
        ItemSchoolListClickListener schoolOnClickListener = null;
        SchoolBean school = this.school;
        OnClickListener schoolGetOnClickListener = null;
        String schoolName = null;

        // 0x3 joins the school bit and the full-refresh bit, so both setSchool (flags 0x1) and the
        // first pass (flags 0x2) recompute the name and the listener.
        if ((dirtyFlags & 0x3L) != 0) {


            if (school != null) {
                // read school.schoolName
                schoolName = school.getSchoolName();
                // read school.onClickListener
                schoolGetOnClickListener = school.getOnClickListener();
            }


            // When the bean or its listener is null, the wrapper is left alone and
            // schoolOnClickListener stays null, which clears the view's click handler below.
            if (schoolGetOnClickListener != null) {
                // reuse the wrapper instance instead of creating a new one on every rebind
                ItemSchoolListClickListener schooSet;
                if (clickListener == null) {
                    schooSet = new ItemSchoolListClickListener();
                    clickListener = schooSet;
                } else {
                    schooSet = clickListener;
                }
                // setListener returns the wrapper itself, so the view receives the wrapper and
                // each click goes to whichever bean listener it last stored.
                schoolOnClickListener = schooSet.setListener(schoolGetOnClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Listener and text are applied in the same branch, so the click handler always
            // belongs to the bean whose name is shown.
            this.schoolNameView.setOnClickListener(schoolOnClickListener);
            TextViewBindingAdapter.setText(this.schoolNameView, schoolName);
        }
    }

    public static ItemSchoolListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSchoolListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemSchoolListBinding) DataBindingUtil.inflate(inflater, R.layout.item_shool_list, root, attachToRoot, bindingComponent);
    }

    public static ItemSchoolListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSchoolListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached and without a parent, then relies on bind for the tag check.
        return bind(inflater.inflate(R.layout.item_shool_list, null, false), bindingComponent);
    }

    public static ItemSchoolListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSchoolListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_shool_list is accepted; anything else throws before a
        // binding is constructed.
        if (!"layout/item_shool_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSchoolListBinding(bindingComponent, view);
    }

    /* 判断保存防止重复创建 */
    public static class ItemSchoolListClickListener implements OnClickListener {
        private OnClickListener listener;

        /**
         * Stores the target and returns this, or null when the target is null, so the result can
         * go straight into setOnClickListener.
         */
        public ItemSchoolListClickListener setListener(OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {

            // Forwards to the listener stored at click time, so replacing it through setListener
            // takes effect without re-registering on the view.
            listener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): school
        flag 1 (0x2L): null
    flag mapping end*/
}
