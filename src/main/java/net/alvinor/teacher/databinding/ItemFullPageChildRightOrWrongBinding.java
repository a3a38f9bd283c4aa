/*
 * Binds a right-or-wrong question row: three image views share one click listener taken from the
 * model, and an included like-and-comment layout receives the model's child bean and action
 * handler. setModel marks dirty bits and asks for a rebind. executeBindings then reads the model,
 * pushes the child and handler into the included binding, and runs that binding's own pass. Three
 * objects are observed, the model, the included binding and the child bean, each reaching
 * onFieldChange through its own slot. invalidateAll and hasPendingBindings cover the included
 * binding as well as this one.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.alvinor.base.widget.drview.DrImageView;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageRightorWrongModel;

public class ItemFullPageChildRightOrWrongBinding extends ViewDataBinding {
    /**
     * Slot 4 of the bindings array holds the included like-and-comment layout; 5 is the total slot
     * count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);

    /**
     * No view is located by id alone; every slot comes from a layout tag or the include.
     */
    private static final SparseIntArray sViewsWithIds = null;

    static {
        includes.setIncludes(0, new String[] {"fullpage_correcting_like_and_comment"}, new int[] {4}, new int[] {net.alvinor.teacher.R.layout.fullpage_correcting_like_and_comment});
    }

    private FullPageRightorWrongModel model;

    /**
     * A click wrapper that is created on first need and then reused across passes.
     */
    private RightOrWrongClickListener rightOrWrongListener;
    /**
     * Pending bits: 0x1 model changed, 0x2 included binding notified, 0x4 child bean notified, 0x8
     * full invalidation.
     */
    private long dirtyFlags = -1L;
    public final FullPageLikeCommentBinding likeAndComment;
    private final ConstraintLayout rootLayout;
    public final DrImageView firstImage;
    public final DrImageView secondImage;
    public final DrImageView thirdImage;
    
    public ItemFullPageChildRightOrWrongBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 the model, 1 the included binding, 2 the child bean.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.likeAndComment = (FullPageLikeCommentBinding) bindings[4];
        // Registers this binding as the include's container, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.likeAndComment);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImage = (net.alvinor.base.widget.drview.DrImageView) bindings[3];
        this.firstImage.setTag(null);
        this.secondImage = (net.alvinor.base.widget.drview.DrImageView) bindings[1];
        this.secondImage.setTag(null);
        this.thirdImage = (net.alvinor.base.widget.drview.DrImageView) bindings[2];
        this.thirdImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The include is reset as well, so both layouts start from a full pass.
        likeAndComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this row.
        if (likeAndComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4, the model, is accepted; any other id returns false.
        boolean variableSet = true;
        switch(variableId) {
        
            case 4 :
                setModel((net.alvinor.teacher.clean.presentation.ui.model.FullPageRightorWrongModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setModel(FullPageRightorWrongModel Model) {
        // Moves the slot 0 observation to the new model so that the old one stops marking this row
        // dirty.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FullPageRightorWrongModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed slot has its own handler; a notice from an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return handleModelChange((net.alvinor.teacher.clean.presentation.ui.model.FullPageRightorWrongModel) object, fieldId);
            case 1 :
                return handleLikeAndCommentChange((net.alvinor.teacher.databinding.FullPageLikeCommentBinding) object, fieldId);
            case 2 :
                return handleChildChange((net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean) object, fieldId);
        }
        return false;
    }
    private boolean handleModelChange(FullPageRightorWrongModel Model, int fieldId) {
        // Only whole-object notices (field 0) from the model mark it dirty; other property notices
        // are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean handleLikeAndCommentChange(FullPageLikeCommentBinding LikeAndComment, int fieldId) {
        // A whole-object notice from the include sets 0x2.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean handleChildChange(FullPageCorrectingBean.QListBeanX.QListBean Child, int fieldId) {
        // A whole-object notice from the child sets 0x4, which lies in mask 0xd and so sends the
        // child to the include again.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the bits under the lock, so changes made during the pass schedule a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler modelActionHandler = null;
        net.alvinor.teacher.clean.presentation.ui.model.FullPageRightorWrongModel model = this.model;
        net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean childInferred = null;
        net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean child = null;
        RightOrWrongClickListener rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener modelOnClickListener = null;

        // Mask 0xd covers 0x1, 0x4 and 0x8. Re-registering slot 2 moves the observation to
        // whatever child the model now holds; with no model or no child, the slot observes nothing
        // and the include receives null.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.child
                    child = model.getChild();
                }
                childInferred = child;
                updateRegistration(2, childInferred);
        }
        // Mask 0x9 covers only a model change or a full invalidation.
        if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.actionHandler
                    modelActionHandler = model.getActionHandler();
                    // read model.onClickListener
                    modelOnClickListener = model.getOnClickListener();
                }

                // With no model listener the wrapper is skipped and the images get a null
                // listener. The null can also come from setListener, so a wrapper is never
                // installed around a null delegate.
                if (modelOnClickListener != null) {
                    // read (rightOrWrongListener != null) ? rightOrWrongListener : (rightOrWrongListener = new RightOrWrongClickListener())
                    rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull = (rightOrWrongListener != null) ? rightOrWrongListener : (rightOrWrongListener = new RightOrWrongClickListener());
                    // read ((rightOrWrongListener != null) ? rightOrWrongListener : (rightOrWrongListener = new RightOrWrongClickListener())).setListener(model.onClickListener)
                    rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull = rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull.setListener(modelOnClickListener);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.likeAndComment.setBean(childInferred);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.likeAndComment.setHandler(modelActionHandler);
            // All three images share the same wrapper instance, so swapping its delegate changes
            // the behaviour of all of them.
            this.firstImage.setOnClickListener(rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull);
            this.secondImage.setOnClickListener(rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull);
            this.thirdImage.setOnClickListener(rightOrWrongListenerFirstImageEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull);
        }
        // Runs the include's pending bindings now, after its bean and handler were set, so the
        // include shows them in this same pass.
        executeBindingsOn(likeAndComment);
    }
    // Listener Stub Implementations
    public static class RightOrWrongClickListener implements android.view.View.OnClickListener{
        /**
         * The delegate set through setListener; onClick forwards each tap to it.
         */
        private android.view.View.OnClickListener listener;

        public RightOrWrongClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returns itself only when a delegate is set. Callers can pass the result straight to
            // setOnClickListener and get no listener when the delegate is null.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
    public static ItemFullPageChildRightOrWrongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildRightOrWrongBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which resolves this layout to this binding
        // class.
        return (ItemFullPageChildRightOrWrongBinding)DataBindingUtil.inflate(inflater, net.alvinor.teacher.R.layout.item_fullpage_child_right_or_wrong, root, attachToRoot, bindingComponent);
    }
    public static ItemFullPageChildRightOrWrongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildRightOrWrongBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root is not attached anywhere.
        return bind(inflater.inflate(net.alvinor.teacher.R.layout.item_fullpage_child_right_or_wrong, null, false), bindingComponent);
    }
    public static ItemFullPageChildRightOrWrongBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildRightOrWrongBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be this layout's marker, or a RuntimeException is thrown.
        if (!"layout/item_fullpage_child_right_or_wrong_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFullPageChildRightOrWrongBinding(bindingComponent, view);
    }
}
