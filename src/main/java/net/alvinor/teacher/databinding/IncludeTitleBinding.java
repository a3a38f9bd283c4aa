/*
 * Binds a title string to the title text of a RelativeLayout header that also holds a left icon.
 * setTitle stores the value, sets bit 0x1 and requests a rebind. executeBindings clears the flags
 * and writes the text when either the title bit or the initial 0x2 bit is pending. The left icon
 * is found by view id and never bound, and no observable fields are watched.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;

public class IncludeTitleBinding extends ViewDataBinding {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds;
        static {
            // The left icon has no binding tag, so it is found through its view id and stored at
            // binding index 2.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.fyt_l, 2);
        }
                    public final FYTIconTextView leftIcon;
                private final RelativeLayout rootLayout;
            public final TextView titleText;
                private String title;
                private long mDirtyFlags = -1;

        public IncludeTitleBinding(DataBindingComponent bindingComponent, View root) {
            // Zero observed local fields, so onFieldChange never has anything to handle.
            super(bindingComponent, root, 0);
                            // Three views: the root at 0, the title text at 1 and the left icon at
                            // 2.
                            final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
                            this.leftIcon = (FYTIconTextView) bindings[2];
                            this.rootLayout = (RelativeLayout) bindings[0];
                        this.rootLayout.setTag(null);
                            this.titleText = (TextView) bindings[1];
                        this.titleText.setTag(null);
                    setRootTag(root);
                            // Sets 0x2 so the first pass writes the title even if setTitle was
                            // never called.
                            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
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
        public boolean setVariable(int variableId, Object variable)  {
            boolean variableSet = true;
                switch (variableId) {
                        // 4 is the variable id for the title; any other id returns false.
                        case 4 : // title
                        {
                            setTitle((java.lang.String) variable);
                        }
                        break;
                    default:
                    {
                        variableSet = false;
                    }
                };
            return variableSet;
        }

            /**
             * The value is stored as it is, null included, and passed to the text view on the next
             * pass.
             */
            public void setTitle(java.lang.String title) {
                this.title = title;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(4);
                super.requestRebind();
        }
        public java.lang.String getTitle() {
            return this.title;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No observed fields exist, so no change notice can mark anything dirty.
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String title = this.title;
                        // 0x3 covers a new title (0x1) or a full invalidation (0x2).
                        if((dirtyFlags & 0x3L) != 0) {
                                TextViewBindingAdapter.setText(this.titleText, title);
                    }
            }
        public static IncludeTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static IncludeTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (IncludeTitleBinding) DataBindingUtil.inflate(inflater, R.layout.include_title, root, attachToRoot, bindingComponent);
        }
        public static IncludeTitleBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static IncludeTitleBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            return bind(inflater.inflate(R.layout.include_title, null, false), bindingComponent);
        }
        public static IncludeTitleBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static IncludeTitleBinding bind(View view, DataBindingComponent bindingComponent) {
            // The view must carry this layout's binding tag, or a RuntimeException is thrown.
            if (!"layout/include_title_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new IncludeTitleBinding(bindingComponent, view);
        }
        /* flag mapping
            flag 0 (0x1L): title
            flag 1 (0x2L): null
        flag mapping end*/
}
