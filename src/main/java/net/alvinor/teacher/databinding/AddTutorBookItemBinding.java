/*
 * Binds one AddTutorBookBean to an item layout. The bean's integer fields set the background color
 * of addLayout, the image passed to ImageUtil and the visibility of addTextView, and its name
 * fills nameText. setAddTutorBook stores the bean, observes it and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings reread every field and push all
 * four values. Observable changes of the bean come in through onFieldChange and set the same bit
 * 0x1, so the views refresh on the next rebind pass.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alvinor.base.util.ImageUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.AddTutorBookBean;

public class AddTutorBookItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the cover image id to slot 5 so mapBindings can find that view by id, since it carries
     * no binding expression and therefore no binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addtutor_coverimg, 5);
    }
    // views
    public final ImageView coverImage;
    public final LinearLayout addLayout;
    public final ImageView iconImage;
    public final TextView addTextView;
    public final RelativeLayout rootLayout;
    public final TextView nameText;
    // variables
    private AddTutorBookBean mAddTutorBook;

    /**
     * Bit 0x1 means the bean changed and bit 0x2 means a full refresh; the constructor's
     * invalidateAll replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public AddTutorBookItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable local fields; the bean uses slot 0.
        super(bindingComponent, root, 1);
        // Six slots: 0 to 4 are the root and the bound views found by binding tags, and 5 is the
        // cover image found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coverImage = (ImageView) bindings[5];
        this.addLayout = (LinearLayout) bindings[2];
        // Clears the marker tag on each bound view once it has been located; coverImage is skipped
        // because it was found by id.
        this.addLayout.setTag(null);
        this.iconImage = (ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.addTextView = (TextView) bindings[4];
        this.addTextView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views get their null-bean values even before a bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending 0x1; that is harmless because 0x2
            // alone passes the 0x3 mask and rereads everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the addTutorBook variable. Any other id returns false so the caller knows this
        // binding does not hold it, and an object of the wrong type for id 4 throws
        // ClassCastException.
        boolean variableSet = true;
            switch(variableId) {
                case 4 :
                    setAddTutorBook((AddTutorBookBean) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    public void setAddTutorBook(AddTutorBookBean addTutorBook) {
        // Moves the change listener at local slot 0 from the previous bean to this one, so later
        // changes reach onAddTutorBookChanged.
        updateRegistration(0, addTutorBook);
        this.mAddTutorBook = addTutorBook;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding about the variable before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public AddTutorBookBean getAddTutorBook() {
        return mAddTutorBook;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAddTutorBookChanged((AddTutorBookBean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the library's id for a change to the whole object; any other field id returns
     * false and leaves the views as they are.
     */
    private boolean onAddTutorBookChanged(AddTutorBookBean addTutorBook, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int addTutorBookIsAddTextValue = 0;
        int addTutorBookIsAddValue = 0;
        int addTutorBookIsAddImageValue = 0;
        java.lang.String addTutorBookName = null;
        AddTutorBookBean addTutorBook = mAddTutorBook;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the three ints stay 0 and the name stays null, so addTextView
                // becomes VISIBLE (0 is View.VISIBLE), the background becomes a transparent color
                // drawable and nameText is cleared.
                if (addTutorBook != null) {
                    // read addTutorBook.isAddText
                    addTutorBookIsAddTextValue = addTutorBook.getIsAddText();
                    // read addTutorBook.isAdd
                    addTutorBookIsAddValue = addTutorBook.getIsAdd();
                    // read addTutorBook.isAddImage
                    addTutorBookIsAddImageValue = addTutorBook.getIsAddImage();
                    // read addTutorBook.name
                    addTutorBookName = addTutorBook.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // isAdd is used as an ARGB color; for example 0xFFFF0000 gives an opaque red
            // background.
            ViewBindingAdapter.setBackground(this.addLayout, android.databinding.adapters.Converters.convertColorToDrawable(addTutorBookIsAddValue));
            ImageUtil.setImageUrl(this.iconImage, Integer.valueOf(addTutorBookIsAddImageValue));
            // isAddText must be View.VISIBLE, INVISIBLE or GONE, because it is passed straight to
            // setVisibility.
            this.addTextView.setVisibility(addTutorBookIsAddTextValue);
            TextViewBindingAdapter.setText(this.nameText, addTutorBookName);
        }
    }

    public static AddTutorBookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AddTutorBookItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent's layout params apply but the view is
        // not added to it.
        return (AddTutorBookItemBinding)DataBindingUtil.inflate(inflater, R.layout.item_addtutorbook, root, attachToRoot, bindingComponent);
    }
    public static AddTutorBookItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AddTutorBookItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check below still
        // applies.
        return bind(inflater.inflate(R.layout.item_addtutorbook, null, false), bindingComponent);
    }
    public static AddTutorBookItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static AddTutorBookItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name the item_addtutorbook layout; a view from any other layout fails
        // here instead of at a later cast.
        if (!"layout/item_addtutorbook_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddTutorBookItemBinding(bindingComponent, view);
    }
}
