/*
 * Binds one row of the item_custom_book_list layout, which has a RelativeLayout root, to a
 * CustomBookListBean. It sets the title and date texts and routes root clicks to the bean's
 * listener through one reused delegate. setCustomBookListBean, or setVariable with id 4, observes
 * the bean, sets dirty bit 1 and asks for a rebind; invalidateAll sets bit 2. executeBindings
 * takes and clears both bits under the lock, reads the bean once and writes the texts and the
 * listener when either bit is set.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.CustomBookListBean;

public class ItemCustomBookListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block just below. Static initializers run in source order, so the map
     * exists before the block writes to it and before any constructor reads it.
     */
    private static final SparseIntArray sViews = new SparseIntArray();

    public final ImageView ivCover;
    public final ImageView ivRightArrow;
    private final RelativeLayout rlRoot;
    private final TextView tvDate;
    public final TextView tvTitle;
    public final View vLine;
    private CustomBookListBean customBookListBean;
    private CustomBookClickDelegate clickHandler;
    private long dirtyFlags = -1L;

    static {
        // Slots 3 to 5 hold views found by id. They match the casts for ivCover, vLine and
        // ivRightArrow in the constructor.
        sViews.put(R.id.iv_cover, 3);
        sViews.put(R.id.v_line, 4);
        sViews.put(R.id.iv_right_arrow, 5);
    }

    public ItemCustomBookListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Six slots: 0 root, 1 title and 2 date come from binding tags; 3 to 5 come from sViews.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViews);
        this.ivCover = (ImageView) bindings[3];
        this.ivRightArrow = (ImageView) bindings[5];
        this.rlRoot = (RelativeLayout) bindings[0];
        // Only the tag-located views (slots 0 to 2) have their tags cleared; the id-located ones
        // keep theirs.
        this.rlRoot.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.vLine = (View) bindings[4];
        setRootTag(root);
        // Sets the flags to 2 so the first pass writes the texts and listener even before a bean
        // is set.
        invalidateAll();
    }

    public static ItemCustomBookListBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemCustomBookListBinding) DataBindingUtil.inflate(inflater, R.layout.item_custom_book_list, root, attachToRoot, bindingComponent);
    }

    public static ItemCustomBookListBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCustomBookListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_custom_book_list, null, false), bindingComponent);
    }

    public static ItemCustomBookListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCustomBookListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not "layout/item_custom_book_list_0", including a null
        // tag, with RuntimeException.
        if ("layout/item_custom_book_list_0".equals(view.getTag())) {
            return new ItemCustomBookListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemCustomBookListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops the initial -1 and leaves exactly the invalidate-all
            // bit.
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
                setCustomBookListBean((CustomBookListBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCustomBookListBean(CustomBookListBean customBookListBean) {
        // Moves slot 0's observation to the new bean so that its changes set bit 1 through
        // onChangeCustomBookListBean.
        updateRegistration(0, customBookListBean);
        this.customBookListBean = customBookListBean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CustomBookListBean getCustomBookListBean() {
        return customBookListBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCustomBookListBean((CustomBookListBean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCustomBookListBean(CustomBookListBean customBookListBean, int fieldId) {
        // Only field id 0 marks the bean dirty; any other id returns false.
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
        String javaLangStringCustomBookListBeanDate = null;
        long dirtyFlags;
        // Clearing under the lock means a change that arrives while the texts are being set is
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String javaLangStringCustomBookListBeanTitle = null;
        android.view.View.OnClickListener javaLangObjectNullAndroidViewViewOnClickListenerCustomBookListBeanOnClickListenerAndroidViewViewOnClickListenerNull = null;
        CustomBookClickDelegate customBookClickDelegate = null;
        CustomBookListBean customBookListBean = this.customBookListBean;
        if ((dirtyFlags & 3) != 0) {
            // A null bean leaves the date, the title and the listener null, so both texts get null
            // and the root loses its click listener.
            if (customBookListBean != null) {
                javaLangStringCustomBookListBeanDate = customBookListBean.getDate();
                javaLangStringCustomBookListBeanTitle = customBookListBean.getTitle();
                javaLangObjectNullAndroidViewViewOnClickListenerCustomBookListBeanOnClickListenerAndroidViewViewOnClickListenerNull = customBookListBean
                        .getOnClickListener();
            }
            // The delegate is created once and then reused; with a null listener the local stays
            // null and nothing on the old delegate is touched.
            if (javaLangObjectNullAndroidViewViewOnClickListenerCustomBookListBeanOnClickListenerAndroidViewViewOnClickListenerNull != null) {
                if (this.clickHandler == null) {
                    customBookClickDelegate = new CustomBookClickDelegate();
                    this.clickHandler = customBookClickDelegate;
                } else {
                    customBookClickDelegate = this.clickHandler;
                }
                // Returns the same delegate because the listener is non-null here.
                customBookClickDelegate = customBookClickDelegate.setDelegate(javaLangObjectNullAndroidViewViewOnClickListenerCustomBookListBeanOnClickListenerAndroidViewViewOnClickListenerNull);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // A null delegate clears the root's click handling.
            this.rlRoot.setOnClickListener(customBookClickDelegate);
            TextViewBindingAdapter.setText(this.tvDate, javaLangStringCustomBookListBeanDate);
            TextViewBindingAdapter.setText(this.tvTitle, javaLangStringCustomBookListBeanTitle);
        }
    }

    /**
     * Forwards clicks to the bean's listener; setDelegate returns null for a null target, so
     * callers can pass its result straight to setOnClickListener.
     */
    public static class CustomBookClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public CustomBookClickDelegate setDelegate(android.view.View.OnClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Only reached after executeBindings attached this delegate with a non-null target.
            this.value.onClick(arg0);
        }
    }
}
