/*
 * Binds a popup layout of three option images and passes each tap, with a fixed number, to a
 * PopClick handler along with the current item. The setters store the handler and the item and set
 * dirty bits: 0x1 for the item, 0x2 for the handler and 0x4 for a full refresh. executeBindings
 * acts only on 0x4, where it attaches the three click listeners. Each click callback reads
 * popClick and item at tap time, so a handler or item set later still takes effect without
 * rebinding any view. Instances come from the inflate or bind factories, which need the layout's
 * root tag.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.alvinor.base.widget.drview.DrImageViewSelectBg;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageRightorWrongModel;

public class PopCorrectSelectBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * every slot mapBindings fills is a bound view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Each wrapper carries a callback id that _internalCallbackOnClick switches on: 3 for the 25
     * option, 2 for the 50 option and 1 for the 75 option.
     */
    private final android.view.View.OnClickListener clickListener25;
    private final android.view.View.OnClickListener clickListener50;
    private final android.view.View.OnClickListener clickListener75;
    public final DrImageViewSelectBg option25Image;
    public final DrImageViewSelectBg option50Image;
    public final DrImageViewSelectBg option75Image;
    private FullPageRightorWrongModel.PopClick popClick;
    private FullPageCorrectingBean.QListBeanX.QListBean item;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PopCorrectSelectBinding(DataBindingComponent bindingComponent, View view) {
        // The last argument reserves one observable slot, which setItem fills through
        // updateRegistration(0, item).
        super(bindingComponent, view, 1);
        // Fills a 4-slot array from the layout's binding tags: slot 0 is the root and slots 1 to 3
        // are the images, read in reverse for 75, 50 and 25.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.option25Image = (DrImageViewSelectBg) bindings[3];
        this.option25Image.setTag(null);
        this.option50Image = (DrImageViewSelectBg) bindings[2];
        this.option50Image.setTag(null);
        this.option75Image = (DrImageViewSelectBg) bindings[1];
        this.option75Image.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // listeners
        this.clickListener25 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListener50 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListener75 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    public static PopCorrectSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PopCorrectSelectBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PopCorrectSelectBinding) DataBindingUtil.inflate(inflater, R.layout.pop_correct_select, root, attachToRoot, bindingComponent);
    }

    public static PopCorrectSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PopCorrectSelectBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no parent-derived layout params before
        // binding.
        return bind(inflater.inflate(R.layout.pop_correct_select, null, false), bindingComponent);
    }

    public static PopCorrectSelectBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PopCorrectSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's tag with a RuntimeException, rather
        // than casting the wrong views into the fields.
        if (!"layout/pop_correct_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopCorrectSelectBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 0x4 alone covers everything executeBindings
            // does.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the item and handler bits that executeBindings
            // never reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 7 and 1 go to a setter; any other id returns false to tell the caller the
        // variable is not held here.
        switch (variableId) {
            case 7:
                setPopClick((FullPageRightorWrongModel.PopClick) variable);
                return true;
            case 1:
                setItem((FullPageCorrectingBean.QListBeanX.QListBean) variable);
                return true;
        }
        return false;
    }

    public void setPopClick(FullPageRightorWrongModel.PopClick popClick) {
        this.popClick = popClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        // Schedules executeBindings; with only 0x2 set, that pass changes no view.
        super.requestRebind();
    }

    public FullPageRightorWrongModel.PopClick getPopClick() {
        return popClick;
    }

    public void setItem(FullPageCorrectingBean.QListBeanX.QListBean item) {
        // Registers the item in observable slot 0 so its change notifications reach onFieldChange,
        // replacing the previously registered object.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public FullPageCorrectingBean.QListBeanX.QListBean getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((FullPageCorrectingBean.QListBeanX.QListBean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the item dirty; any other property id returns false and is ignored.
     */
    private boolean onChangeItem(FullPageCorrectingBean.QListBeanX.QListBean Item, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FullPageRightorWrongModel.PopClick PopClickObj = popClick;
        FullPageCorrectingBean.QListBeanX.QListBean ItemObj = item;
        // Click listeners are attached only on a full refresh, because they read the handler and
        // item at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.option25Image.setOnClickListener(this.clickListener25);
            this.option50Image.setOnClickListener(this.clickListener50);
            this.option75Image.setOnClickListener(this.clickListener75);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackId, android.view.View callbackArg_0) {
        // Example: a tap on option75Image reaches callback id 1, which calls
        // popClick.onClick(item, 75). If popClick is null the tap is dropped, and a null item is
        // passed on as it is.
        switch (_internalCallbackId) {
            case 1: {

                FullPageRightorWrongModel.PopClick PopClickObj = popClick;
                FullPageCorrectingBean.QListBeanX.QListBean ItemObj = item;

                boolean PopClickObjJavaLangObjectNull = (PopClickObj) != (null);
                if (PopClickObjJavaLangObjectNull) {

                    PopClickObj.onClick(ItemObj, 75);
                }
                break;
            }
            case 2: {

                FullPageRightorWrongModel.PopClick PopClickObj1 = popClick;
                FullPageCorrectingBean.QListBeanX.QListBean ItemObj1 = item;

                boolean PopClickObjJavaLangObjectNull1 = (PopClickObj1) != (null);
                if (PopClickObjJavaLangObjectNull1) {

                    PopClickObj1.onClick(ItemObj1, 50);
                }
                break;
            }
            case 3: {

                FullPageRightorWrongModel.PopClick PopClickObj2 = popClick;
                FullPageCorrectingBean.QListBeanX.QListBean ItemObj2 = item;

                boolean PopClickObjJavaLangObjectNull2 = (PopClickObj2) != (null);
                if (PopClickObjJavaLangObjectNull2) {

                    PopClickObj2.onClick(ItemObj2, 25);
                }
                break;
            }
        }
    }
}
