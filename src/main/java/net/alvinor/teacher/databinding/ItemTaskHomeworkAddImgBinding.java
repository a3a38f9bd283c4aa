/*
 * Binds an AddImageItem to a RelativeLayout whose clicks go to whatever OnClickListener the item
 * supplies; the inner ImageView is only exposed as a field. setModel and item change notifications
 * set dirty bits, which executeBindings consumes. It wraps the item's listener in a reused
 * ItemTaskHomeworkAddImgClickListener and installs it on the root layout. Instances come from the
 * static inflate and bind methods after a layout-tag check, and the constructor queues a full
 * first pass.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.fragment.T_TaskHomeWorkFragment.AddImageItem;

public class ItemTaskHomeworkAddImgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * This view is found by id rather than by tag: R.id.iv_add_img is placed at binding index 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_add_img, 1);
    }

    /**
     * Created lazily on the first rebind that sees a non-null item listener, then reused.
     */
    private ItemTaskHomeworkAddImgClickListener clickListener;
    /**
     * 0x1 marks the item as changed and 0x2 a full refresh; -1 lasts only until the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private AddImageItem model;
    public final ImageView addImgView;
    public final RelativeLayout rootLayout;

    public ItemTaskHomeworkAddImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // There are two entries: index 0 is the root RelativeLayout and index 1 is the image view
        // found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);

        // Because it is found by id, the image view keeps its tag; only the root layout's tag is
        // cleared.
        addImgView = (ImageView) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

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
                setModel((AddImageItem) variable);
                return true;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(AddImageItem model) {
        // The slot 0 observer moves to the new item so its notifications reach onFieldChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public AddImageItem getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((AddImageItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the item dirty; any other id returns false and triggers nothing.
     */
    private boolean onModelChanged(AddImageItem AddImageItem, int fieldId) {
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
            // The locked read-and-clear ensures changes landing during the updates queue another
            // pass.
            mDirtyFlags = 0;
        }
        ItemTaskHomeworkAddImgClickListener addImageItemGetOnClickListener = null;
        AddImageItem model = this.model;
        OnClickListener modelGetOnClickListener = null;

        // 0x3 matches both a new item (0x1) and the first pass (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            if (model != null) {
                // read model.onClickListener
                modelGetOnClickListener = model.getOnClickListener();
            }


            // With a null item or a null listener, the wrapper is untouched and the local stays
            // null, so the layout's click handler is cleared below.
            if (modelGetOnClickListener != null) {
                // reuse the wrapper instance instead of creating a new one on every rebind
                ItemTaskHomeworkAddImgClickListener modSet;
                if (clickListener == null) {
                    modSet = new ItemTaskHomeworkAddImgClickListener();
                    clickListener = modSet;
                } else {
                    modSet = clickListener;
                }
                addImageItemGetOnClickListener = modSet.setListener(modelGetOnClickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The handler goes on the root layout, not on addImgView, so a tap anywhere on the
            // item reaches the listener.
            this.rootLayout.setOnClickListener(addImageItemGetOnClickListener);
        }
    }

    public static ItemTaskHomeworkAddImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskHomeworkAddImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTaskHomeworkAddImgBinding) DataBindingUtil.inflate(inflater, R.layout.item_task_homework_add_img, root, attachToRoot, bindingComponent);
    }

    public static ItemTaskHomeworkAddImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskHomeworkAddImgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached and hands the view to bind, which performs the tag check.
        return bind(inflater.inflate(R.layout.item_task_homework_add_img, null, false), bindingComponent);
    }

    public static ItemTaskHomeworkAddImgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskHomeworkAddImgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_task_homework_add_img is accepted; any other tag throws.
        if (!"layout/item_task_homework_add_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaskHomeworkAddImgBinding(bindingComponent, view);
    }

    /* 判断保存防止重复创建 */
    public static class ItemTaskHomeworkAddImgClickListener implements OnClickListener {
        private OnClickListener listener;

        /**
         * Returns this for a non-null target and null otherwise, so the result can be installed
         * directly on a view.
         */
        public ItemTaskHomeworkAddImgClickListener setListener(OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {

            // Delegates to the listener stored at click time, so a later setListener redirects
            // clicks without touching the view.
            listener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
