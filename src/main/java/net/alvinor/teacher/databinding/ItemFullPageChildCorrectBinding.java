/*
 * Binds one question row of a full-page correcting list: it shows the row's order number and keeps
 * two check boxes in step with the bean's like and needComment flags, in both directions. Setters
 * record what changed as bits in dirtyFlags and ask for a rebind; executeBindings later reads
 * those bits and updates only the affected views. Toggling a box flows back into the bean through
 * the two inverse listeners, while taps on the same boxes go through _internalCallbackOnClick to
 * the action handler. The bean is observed, so its property notifications also set dirty bits
 * through onFieldChange.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler;

public class ItemFullPageChildCorrectBinding extends ViewDataBinding implements OnClickListener.Listener {
    /**
     * This row has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots in the array built by mapBindings, filling slots 4 to 18; slots 0 to
     * 3 are the views the layout tags for binding, which is why the constructor clears those tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_100, 4);
        sViewsWithIds.put(R.id.sca_zql_100, 5);
        sViewsWithIds.put(R.id.sca_aql_round_100, 6);
        sViewsWithIds.put(R.id.rl_50, 7);
        sViewsWithIds.put(R.id.sca_zql_50, 8);
        sViewsWithIds.put(R.id.sca_aql_round_50, 9);
        sViewsWithIds.put(R.id.rl_0, 10);
        sViewsWithIds.put(R.id.sca_zql_0, 11);
        sViewsWithIds.put(R.id.sca_aql_round_0, 12);
        sViewsWithIds.put(R.id.rl_75, 13);
        sViewsWithIds.put(R.id.sca_zql_75, 14);
        sViewsWithIds.put(R.id.sca_aql_round_75, 15);
        sViewsWithIds.put(R.id.rl_25, 16);
        sViewsWithIds.put(R.id.sca_zql_25, 17);
        sViewsWithIds.put(R.id.sca_aql_round_25, 18);
    }

    /**
     * Receives needComment and like taps; it is read when a click happens, not during
     * executeBindings.
     */
    private FullPageActionHandler actionHandler;

    /**
     * Current row data, observed through slot 0 so that its property changes reach onFieldChange.
     */
    private FullPageCorrectingBean.QListBeanX.QListBean bean;

    /**
     * Writes the needComment box's checked state back into the bean each time it changes; with no
     * bean set, the change is dropped and only the view keeps it.
     */
    private InverseBindingListener needCommentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean needCommentCheckBoxChecked = needCommentCheckBox.isChecked();

            FullPageCorrectingBean.QListBeanX.QListBean beanGet = bean;
            boolean beanJavaLangObjectNull = (beanGet) != (null);
            if (beanJavaLangObjectNull) {

                beanGet.setNeedComment(needCommentCheckBoxChecked);
            }
        }
    };
    /**
     * The same write-back path for the like box, ending in setLike.
     */
    private InverseBindingListener likeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean likeCheckBoxChecked = likeCheckBox.isChecked();

            FullPageCorrectingBean.QListBeanX.QListBean beanGet = bean;
            boolean beanJavaLangObjectNull = (beanGet) != (null);
            if (beanJavaLangObjectNull) {

                beanGet.setLike(likeCheckBoxChecked);
            }
        }
    };
    /**
     * Pending-change bits: 0x1 bean replaced or wholly changed, 0x2 action handler replaced, 0x4
     * bean property 6 changed, 0x8 full invalidation. It starts with all bits set, but the
     * constructor's invalidateAll narrows it to 0x8 before any binding pass.
     */
    private long dirtyFlags = -1L;
    public final CheckBox needCommentCheckBox;
    public final CheckBox likeCheckBox;
    private final View.OnClickListener likeClickListener;
    private final View.OnClickListener needCommentClickListener;
    private final ConstraintLayout rootLayout;
    private final TextView orderText;
    public final RelativeLayout rlScore0;
    public final RelativeLayout rlScore100;
    public final RelativeLayout rlScore25;
    public final RelativeLayout rlScore50;
    public final RelativeLayout rlScore75;
    public final TextView aqlRound0;
    public final TextView aqlRound100;
    public final TextView aqlRound25;
    public final TextView aqlRound50;
    public final TextView aqlRound75;
    public final DrTextView zqlScore0;
    public final DrTextView zqlScore100;
    public final DrTextView zqlScore25;
    public final DrTextView zqlScore50;
    public final DrTextView zqlScore75;
    
    public ItemFullPageChildCorrectBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observable slot, the one setBean uses through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns 19 slots, indexed as in sViewsWithIds and the
        // layout tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, includes, sViewsWithIds);
        this.needCommentCheckBox = (android.widget.CheckBox) bindings[2];
        // Clears the tag once the view has been located, so the view no longer carries the binding
        // marker.
        this.needCommentCheckBox.setTag(null);
        this.likeCheckBox = (android.widget.CheckBox) bindings[3];
        this.likeCheckBox.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderText = (android.widget.TextView) bindings[1];
        this.orderText.setTag(null);
        this.rlScore0 = (android.widget.RelativeLayout) bindings[10];
        this.rlScore100 = (android.widget.RelativeLayout) bindings[4];
        this.rlScore25 = (android.widget.RelativeLayout) bindings[16];
        this.rlScore50 = (android.widget.RelativeLayout) bindings[7];
        this.rlScore75 = (android.widget.RelativeLayout) bindings[13];
        this.aqlRound0 = (android.widget.TextView) bindings[12];
        this.aqlRound100 = (android.widget.TextView) bindings[6];
        this.aqlRound25 = (android.widget.TextView) bindings[18];
        this.aqlRound50 = (android.widget.TextView) bindings[9];
        this.aqlRound75 = (android.widget.TextView) bindings[15];
        this.zqlScore0 = (net.alvinor.base.widget.drview.DrTextView) bindings[11];
        this.zqlScore100 = (net.alvinor.base.widget.drview.DrTextView) bindings[5];
        this.zqlScore25 = (net.alvinor.base.widget.drview.DrTextView) bindings[17];
        this.zqlScore50 = (net.alvinor.base.widget.drview.DrTextView) bindings[8];
        this.zqlScore75 = (net.alvinor.base.widget.drview.DrTextView) bindings[14];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.likeClickListener = new OnClickListener(this, 2);
        // The ids 1 here and 2 just above are the sourceId values that _internalCallbackOnClick
        // switches on.
        this.needCommentClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass. Without it the views stay empty and no listeners are
        // attached, because listeners are set only when bit 0x8 is present.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8 instead of ORing. 0x8 lies inside both masks tested
                // in executeBindings (0xd and 0x9), so every view is refreshed and the listeners
                // are attached.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or an observed change has marked bits that executeBindings has
            // not yet consumed.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the bean and 2 the action handler. Any other id returns false and
        // changes nothing, telling the caller this layout does not use it.
        boolean variableSet = true;
        switch(variableId) {
        
            case 1 :
                setBean((net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean) variable);
                break;
            case 2 :
                setActionHandler((net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setActionHandler(FullPageActionHandler ActionHandler) {
        this.actionHandler = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public FullPageActionHandler getActionHandler() {
        return actionHandler;
    }

    public void setBean(FullPageCorrectingBean.QListBeanX.QListBean Bean) {
        // Moves the slot 0 observation from the old bean to the new one before storing it, so
        // notifications from the previous bean no longer mark this row dirty.
        updateRegistration(0, Bean);
        this.bean = Bean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The rebind is deferred; the views change only when executeBindings runs.
        super.requestRebind();
    }
    public FullPageCorrectingBean.QListBeanX.QListBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the bean, is observed; any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return handleBeanChange((net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean) object, fieldId);
        }
        return false;
    }
    private boolean handleBeanChange(FullPageCorrectingBean.QListBeanX.QListBean Bean, int fieldId) {
        // Field id 0 is a whole-object change and marks everything bean-driven via 0x1. Field id 6
        // marks only 0x4, which lies in mask 0xd alone and so refreshes just the needComment box.
        // Any other field id returns false and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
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
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean beanNeedComment = false;
        java.lang.String beanOrderBy2 = null;
        net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler actionHandler = this.actionHandler;
        net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean bean = this.bean;
        int beanOrderBy = 0;
        boolean beanLike = false;

        // Mask 0xd means 0x1, 0x4 or 0x8: a new bean, a property-6 notice or a full invalidation.
        // With a null bean the box ends up unchecked.
        if ((dirtyFlags & 0xdL) != 0) {


                if (bean != null) {
                    // read bean.needComment
                    beanNeedComment = bean.isNeedComment();
                }
        }
        // Mask 0x9 means 0x1 or 0x8 only, so property-6 notices skip this block. The label is the
        // order number followed by a dot: an orderBy of 3 gives "3.", and a null bean gives "0.".
        if ((dirtyFlags & 0x9L) != 0) {



                if (bean != null) {
                    // read bean.like
                    beanLike = bean.isLike();
                    // read bean.orderBy
                    beanOrderBy = bean.getOrderBy();
                }


                // read String.valueOf(bean.orderBy)
                beanOrderBy2 = java.lang.String.valueOf(beanOrderBy);
                // read String.valueOf(bean.orderBy) + "."
                beanOrderBy2 = beanOrderBy2 + ".";
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.needCommentCheckBox, beanNeedComment);
        }
        // Listeners are attached only on a full invalidation, since the same listener objects
        // serve for the binding's whole life. A tap toggles the box, so it runs both the bean
        // write-back through the inverse listener and the handler callback through the click
        // listener.
        if ((dirtyFlags & 0x8L) != 0) {

            this.needCommentCheckBox.setOnClickListener(needCommentClickListener);
            CompoundButtonBindingAdapter.setListeners(this.needCommentCheckBox, (CompoundButton.OnCheckedChangeListener) null, needCommentListener);
            this.likeCheckBox.setOnClickListener(likeClickListener);
            CompoundButtonBindingAdapter.setListeners(this.likeCheckBox, (CompoundButton.OnCheckedChangeListener) null, likeListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // This shares mask 0x9 with the order label, so a new bean updates the like box and
            // the label together.
            CompoundButtonBindingAdapter.setChecked(this.likeCheckBox, beanLike);
            TextViewBindingAdapter.setText(this.orderText, beanOrderBy2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Both fields are read at click time, so a handler or bean set after binding takes effect
        // without a rebind. A null handler makes the click do nothing, while a null bean is passed
        // on as it is.
        net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler actionHandler = this.actionHandler;
        net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean bean = this.bean;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        // sourceId 1 is the needComment box and 2 the like box, matching the constructor; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.needCommentClick(bean);
                }
                break;
            }
            case 2: {

                actionHandlerJavaLangObjectNull = (actionHandler) != (null);
                if (actionHandlerJavaLangObjectNull) {

                    actionHandler.likeClick(bean);
                }
                break;
            }
        }
    }
    public static ItemFullPageChildCorrectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildCorrectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which resolves this layout to this binding
        // class.
        return (ItemFullPageChildCorrectBinding)DataBindingUtil.inflate(inflater, net.alvinor.teacher.R.layout.item_fullpage_child_corrcet, root, attachToRoot, bindingComponent);
    }
    public static ItemFullPageChildCorrectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildCorrectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the returned root is not attached anywhere.
        return bind(inflater.inflate(net.alvinor.teacher.R.layout.item_fullpage_child_corrcet, null, false), bindingComponent);
    }
    public static ItemFullPageChildCorrectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildCorrectBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be this layout's marker. Any other view, including one with no tag,
        // fails with a RuntimeException that names the tag it found.
        if (!"layout/item_fullpage_child_corrcet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFullPageChildCorrectBinding(bindingComponent, view);
    }
}
