/*
 * Binds the item_custom_book layout, whose root is a single ImageView, to a TopicBean and loads
 * the bean's image URL into it through ImageUtil.setImageUrl. setTopicBean, or setVariable with id
 * 4, stores and observes the bean, sets dirty bit 1 and asks for a rebind. invalidateAll sets bit
 * 2. executeBindings takes and clears the flags under the lock and reloads the image when either
 * bit is set.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import net.alvinor.base.util.ImageUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.TopicBean;

public class ItemCustomBookBinding extends ViewDataBinding {

    /**
     * No includes and no views found by id; mapBindings fills only slot 0, the root.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViews = null;
    public final ImageView ivCover;
    private TopicBean topicBean;
    private long dirtyFlags = -1L;

    public ItemCustomBookBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the bean at local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViews);
        this.ivCover = (ImageView) bindings[0];
        // The root view is the cover image itself, so its binding tag is cleared like any tagged
        // view.
        this.ivCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCustomBookBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCustomBookBinding) DataBindingUtil.inflate(inflater, R.layout.item_custom_book, root, attachToRoot, bindingComponent);
    }

    public static ItemCustomBookBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCustomBookBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_custom_book, null, false), bindingComponent);
    }

    public static ItemCustomBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCustomBookBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root tag other than "layout/item_custom_book_0", including null, throws
        // RuntimeException.
        if ("layout/item_custom_book_0".equals(view.getTag())) {
            return new ItemCustomBookBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemCustomBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, replacing the initial -1 when called from the
            // constructor.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 4 is the id of the layout's bound bean variable
            case 4:
                setTopicBean((TopicBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTopicBean(TopicBean topicBean) {
        // Moves slot 0's observation to this bean, so its change events come back through
        // onFieldChange.
        updateRegistration(0, topicBean);
        this.topicBean = topicBean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public TopicBean getTopicBean() {
        return topicBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopicBean((TopicBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTopicBean(TopicBean topicBean, int fieldId) {
        // Only field id 0 marks the bean dirty; other ids return false without changing the flags.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change during the bind sets new bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String javaLangStringTopicBeanImgUrl = null;
        TopicBean topicBean = this.topicBean;
        // Mask 3 covers bit 1 (bean) and bit 2 (invalidate all). With a null bean, a null URL is
        // passed to ImageUtil.setImageUrl.
        if ((3 & dirtyFlags) != 0) {
            javaLangStringTopicBeanImgUrl = topicBean != null ? topicBean.getImgUrl() : null;
            if ((dirtyFlags & 3) != 0) {
                ImageUtil.setImageUrl(this.ivCover, javaLangStringTopicBeanImgUrl);
            }
        }
    }
}
