/*
 * Binds an ImageItem to a RelativeLayout holding an image, an action icon and an included
 * view_upload_error layout with its own ViewUploadErrorBinding. executeBindings passes the item's
 * imagePath to ImageUtil and sends clicks on both the image and the action icon to the item's
 * OnClickListener through one reused wrapper. It then always runs the child's pending bindings.
 * invalidateAll and hasPendingBindings also reach into the child, so the two refresh and report
 * pending work as a unit. The static inflate and bind methods build instances after a layout-tag
 * check.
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

import net.alvinor.base.util.ImageUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.fragment.T_TaskHomeWorkFragment.ImageItem;

public class ItemTaskHomeworkImgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are four binding slots: the root at index 0 includes view_upload_error, whose
        // binding is stored in slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_upload_error"}, new int[]{3}, new int[]{R.layout.view_upload_error});
        sViewsWithIds = null;
    }

    public final ImageView actionView;
    private ItemTaskHomeworkImgClickListener clickListener;
    /**
     * 0x1 marks the item, 0x2 the upload-error child and 0x4 a full refresh.
     */
    private long mDirtyFlags = -1;
    private ImageItem model;
    public final ImageView imageView;
    private final RelativeLayout rootLayout;
    public final ViewUploadErrorBinding uploadErrorBinding;

    public ItemTaskHomeworkImgBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the item and 1 for the upload-error child, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2);

        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        imageView = (ImageView) bindings[1];
        imageView.setTag(null);

        actionView = (ImageView) bindings[2];
        actionView.setTag(null);

        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        uploadErrorBinding = (ViewUploadErrorBinding) bindings[3];
        setContainedBinding(this.uploadErrorBinding);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit is 0x4 here because 0x1 and 0x2 are taken by the item and the
            // child.
            mDirtyFlags = 0x4L;
        }
        // Invalidates the child as well, so one call also refreshes the included layout.
        uploadErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // zero.
        if (uploadErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {

            case 4:
                setModel((ImageItem) variable);
                return true;

            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(ImageItem model) {
        // Slot 0 moves to the new item so its change notifications reach onModelChanged.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ImageItem getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModelChanged((ImageItem) object, fieldId);
            case 1:
                return onUploadErrorChanged((ViewUploadErrorBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onModelChanged(ImageItem model, int fieldId) {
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

    /**
     * A child change with field id 0 sets 0x2; other ids are ignored.
     */
    private boolean onUploadErrorChanged(ViewUploadErrorBinding UploadError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        ItemTaskHomeworkImgClickListener imageItemGetOnClickListener = null;
        String modelImagePath = null;
        ImageItem model = this.model;
        OnClickListener imagOld = null;

        // 0x5 is the item bit plus full refresh. A child-only change (flags 0x2) gives 0x2 & 0x5 =
        // 0, so the image and listeners are left as they are and only executeBindingsOn below
        // runs.
        if ((dirtyFlags & 0x5L) != 0) {


            if (model != null) {
                // read model.imagePath
                modelImagePath = model.imagePath;
                // read model.onClickListener
                imagOld = model.getOnClickListener();
            }


            // A null item or listener leaves the wrapper as it is and keeps the local null, which
            // clears both click handlers below.
            if (imagOld != null) {
                // reuse the wrapper instance instead of creating a new one on every rebind
                ItemTaskHomeworkImgClickListener imaSet;
                if (clickListener == null) {
                    imaSet = new ItemTaskHomeworkImgClickListener();
                    clickListener = imaSet;
                } else {
                    imaSet = clickListener;
                }
                imageItemGetOnClickListener = imaSet.setListener(imagOld);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both views get the same wrapper, so a tap on the image or the action icon reaches
            // the same item listener.
            this.imageView.setOnClickListener(imageItemGetOnClickListener);
            // A null item passes a null path to ImageUtil.setImageUrl.
            ImageUtil.setImageUrl(this.imageView, modelImagePath);
            this.actionView.setOnClickListener(imageItemGetOnClickListener);
        }
        // This sits outside the mask checks, so the child's own pending changes are applied on
        // every pass of this binding.
        executeBindingsOn(uploadErrorBinding);
    }

    public static ItemTaskHomeworkImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskHomeworkImgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTaskHomeworkImgBinding) DataBindingUtil.inflate(inflater, R.layout.item_task_homework_img, root, attachToRoot, bindingComponent);
    }

    public static ItemTaskHomeworkImgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskHomeworkImgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates unattached and then requires the tag check in bind.
        return bind(inflater.inflate(R.layout.item_task_homework_img, null, false), bindingComponent);
    }

    public static ItemTaskHomeworkImgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemTaskHomeworkImgBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without the item_task_homework_img tag throws RuntimeException before the
        // included binding is mapped.
        if (!"layout/item_task_homework_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTaskHomeworkImgBinding(bindingComponent, view);
    }

    /* 判断保存防止重复创建 */
    public static class ItemTaskHomeworkImgClickListener implements OnClickListener {
        private OnClickListener listener;

        /**
         * Returns this for a non-null target and null otherwise, so a missing listener results in
         * no handler on the view.
         */
        public ItemTaskHomeworkImgClickListener setListener(OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {

            // Reads the stored listener at click time, so the shared wrapper follows whichever
            // item listener was set last.
            listener.onClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): uploadError
        flag 2 (0x4L): null
    flag mapping end*/
}
