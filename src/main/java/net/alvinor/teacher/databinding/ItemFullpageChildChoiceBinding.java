/*
 * Binds the item_full_page_child_choice layout to a FullPageChoiceModel. The layout has a
 * ConstraintLayout root, an included like-and-comment layout and an MGridView. The model's child
 * bean and action handler are handed to the included FullPageLikeCommentBinding. Three observed
 * slots are used: 0 for the model, 1 for the include and 2 for the child bean, which map to dirty
 * bits 1, 2 and 4, while bit 8 means invalidate all. executeBindings re-reads the child under mask
 * 13 and the handler under mask 9. Each time it reads the child it moves the slot 2 observation to
 * it, then flushes the included binding.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageChoiceModel;
import net.alvinor.teacher.clean.presentation.ui.widget.MGridView;

public class ItemFullpageChildChoiceBinding extends ViewDataBinding {

    /**
     * Three slots: 0 root, 1 the included binding and 2 the grid view found by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViews = new SparseIntArray();
    private final ConstraintLayout clRoot;
    public final FullPageLikeCommentBinding includeLikeAndComment;
    public final MGridView gridView;
    private FullPageChoiceModel fullPageChoiceModel;
    private long dirtyFlags = -1L;

    public ItemFullpageChildChoiceBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViews);
        this.includeLikeAndComment = (FullPageLikeCommentBinding) bindings[1];
        setContainedBinding(this.includeLikeAndComment);
        // The grid view is found by id and keeps its tag; this binding never writes to it.
        this.gridView = (MGridView) bindings[2];
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemFullpageChildChoiceBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemFullpageChildChoiceBinding) DataBindingUtil.inflate(inflater, R.layout.item_fullpage_child_choice, root, attachToRoot, bindingComponent);
    }

    public static ItemFullpageChildChoiceBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFullpageChildChoiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_fullpage_child_choice, null, false), bindingComponent);
    }

    public static ItemFullpageChildChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFullpageChildChoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_fullpage_child_choice_0".equals(view.getTag())) {
            return new ItemFullpageChildChoiceBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemFullpageChildChoiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8, the invalidate-all bit, which passes both the mask 13 and the mask 9
            // tests in executeBindings.
            dirtyFlags = 8L;
        }
        // The included layout keeps its own flags, so it is invalidated separately.
        this.includeLikeAndComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the included binding is asked whether it has pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeLikeAndComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 4 is the id of the layout's bound model variable
            case 4:
                setFullPageChoiceModel((FullPageChoiceModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setFullPageChoiceModel(FullPageChoiceModel fullPageChoiceModel) {
        // Moves slot 0's observation to the new model, so its changes come back as local id 0.
        updateRegistration(0, fullPageChoiceModel);
        this.fullPageChoiceModel = fullPageChoiceModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public FullPageChoiceModel getFullPageChoiceModel() {
        return fullPageChoiceModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFullPageChoiceModel((FullPageChoiceModel) object, fieldId);
            case 1:
                return onChangeIncludeLikeAndComment((FullPageLikeCommentBinding) object, fieldId);
            case 2:
                // Slot 2 is registered in executeBindings to the child last read from the model,
                // so changes to that child arrive here.
                return onChangeChildBean((FullPageCorrectingBean.QListBeanX.QListBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFullPageChoiceModel(FullPageChoiceModel fullPageChoiceModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeLikeAndComment(FullPageLikeCommentBinding includeLikeAndComment, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 2 is outside both masks in executeBindings, so a change from the include
                    // only leads to executeBindingsOn.
                    dirtyFlags |= 2L;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeChildBean(FullPageCorrectingBean.QListBeanX.QListBean childBean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // For example, a child change leaves the flags at 4. Since 4 & 13 is non-zero,
                    // setBean runs again; since 4 & 9 is zero, setHandler is skipped.
                    dirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so changes during the bind set fresh bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FullPageCorrectingBean.QListBeanX.QListBean childBean = null;
        FullPageChoiceModel fullPageChoiceModel = this.fullPageChoiceModel;
        FullPageActionHandler javaLangObjectNullNetYueke100TeacherCleanPresentationUiModelFullPageActionHandlerActionHandler = null;
        // Mask 13 is model (1), child (4) or invalidate all (8). The handler is read only under
        // mask 9 and stays null otherwise.
        if ((dirtyFlags & 13) != 0) {
            if ((dirtyFlags & 9) != 0) {
                if (fullPageChoiceModel != null) {
                    javaLangObjectNullNetYueke100TeacherCleanPresentationUiModelFullPageActionHandlerActionHandler =
                            fullPageChoiceModel.getActionHandler();
                }
            }
            // The child is fetched again from the current model even when only the child changed,
            // so the include always gets the model's present child.
            if (fullPageChoiceModel != null) {
                childBean = fullPageChoiceModel.getChild();
            }
            // Moves slot 2's observation to the child just read, so changes to a replaced child
            // stop reaching this binding.
            updateRegistration(2, childBean);
        }
        if ((dirtyFlags & 13) != 0) {
            this.includeLikeAndComment.setBean(childBean);
        }
        if ((dirtyFlags & 9) != 0) {
            this.includeLikeAndComment.setHandler(javaLangObjectNullNetYueke100TeacherCleanPresentationUiModelFullPageActionHandlerActionHandler);
        }
        // Runs on every pass, so the include's own pending bindings are flushed even when this
        // binding's flags were clear.
        executeBindingsOn(this.includeLikeAndComment);
    }

    static {
        // Root slot 0 contains one include, the fullpage_correcting_like_and_comment layout,
        // placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"fullpage_correcting_like_and_comment"}, new int[]{1}, new int[]{R.layout.fullpage_correcting_like_and_comment});
        sViews.put(R.id.m_gridview, 2);
    }
}
