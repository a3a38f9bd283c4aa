/*
 * Binds one question row's like and needs-comment check boxes and its label to a
 * FullPageCorrectingBean question item, and routes clicks to a FullPageActionHandler. Setters and
 * bean change notices OR bits into mDirtyFlags and request a rebind. executeBindings then reads
 * and clears the flags and updates only the views whose bits are set. When the user toggles a box,
 * the two inverse listeners write the state back into the bean, while clicks reach the handler
 * through the numbered callbacks in _internalCallbackOnClick.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler;

public class FullPageLikeCommentBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
        private static final SparseIntArray sViewsWithIds = null;
        private FullPageActionHandler handler;
        private FullPageCorrectingBean.QListBeanX.QListBean bean;
        // listeners
        private InverseBindingListener needCommentListener = new InverseBindingListener() {
            // Copies the need-comment box's checked state into bean.needComment when the user
            // toggles it; with no bean set, the change stays only in the view.
            @Override
            public void onChange() {
                // Inverse of bean.needComment
                boolean viewModelBeanNeedComment = needCommentCheckBox.isChecked();
                FullPageCorrectingBean.QListBeanX.QListBean viewModelBean = bean;
                boolean viewModelBeanJavaLangObjectNull = (viewModelBean) != (null);
                if (viewModelBeanJavaLangObjectNull) {
                    viewModelBean.setNeedComment(viewModelBeanNeedComment);
                }
            }
        };
        /**
         * Writes the like box's checked state into bean.like; a null bean leaves the change only
         * in the view.
         */
        private InverseBindingListener likeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of bean.like
                boolean viewModelBeanLike = likeCheckBox.isChecked();
                FullPageCorrectingBean.QListBeanX.QListBean viewModelBean = bean;
                boolean viewModelBeanJavaLangObjectNull = (viewModelBean) != (null);
                if (viewModelBeanJavaLangObjectNull) {
                    viewModelBean.setLike(viewModelBeanLike);
                }
            }
        };
                /**
                 * Starts at -1, with all bits set, but invalidateAll in the constructor replaces
                 * it with 0x8. The bit meanings are in the flag mapping at the end of the class.
                 */
                private long mDirtyFlags = -1;
                    public final CheckBox needCommentCheckBox;
            public final CheckBox likeCheckBox;
                private final ConstraintLayout rootLayout;
        private final TextView content;
        private final View.OnClickListener needCommentClickListener;
        private final View.OnClickListener likeClickListener;

        public FullPageLikeCommentBinding(DataBindingComponent bindingComponent, View root) {
            // The 1 is the count of observed local fields: only the bean, at index 0, is watched
            // for property changes.
            super(bindingComponent, root, 1);
                            // Finds 4 views by tag: index 0 is the root, 1 the content text, 2 the
                            // like box and 3 the need-comment box.
                            final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
                            this.needCommentCheckBox = (android.widget.CheckBox) bindings[3];
                    this.needCommentCheckBox.setTag(null);
                            this.likeCheckBox = (android.widget.CheckBox) bindings[2];
                    this.likeCheckBox.setTag(null);
                            this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
                        this.rootLayout.setTag(null);
                            this.content = (android.widget.TextView) bindings[1];
                        this.content.setTag(null);
                    setRootTag(root);
                    // Source ids 2 and 1 tie each listener to its case in
                    // _internalCallbackOnClick.
                    this.needCommentClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
                    this.likeClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
                        // Sets only 0x8, the bit that attaches the listeners on the next
                        // executeBindings pass.
                        invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    mDirtyFlags = 0x8L;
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
                        case 1 : // bean
                        {
                            setBean((FullPageCorrectingBean.QListBeanX.QListBean) variable);
                        }
                        break;
                        case 2 : // handler
                        {
                            setHandler((FullPageActionHandler) variable);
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
             * The handler is read at click time and not bound into any view, so bit 0x2 triggers a
             * rebind but no view update in executeBindings.
             */
            public void setHandler(FullPageActionHandler handler) {
                this.handler = handler;
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
        }
        public FullPageActionHandler getHandler() {
            return this.handler;
        }

        /**
         * updateRegistration moves the property observer from the old bean to the new one at local
         * field 0, so later change notices from the bean reach onFieldChange.
         */
        public void setBean(FullPageCorrectingBean.QListBeanX.QListBean bean) {
                updateRegistration(0, bean);
                this.bean = bean;
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(1);
                super.requestRebind();
        }
        public FullPageCorrectingBean.QListBeanX.QListBean getBean() {
            return this.bean;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeBean((FullPageCorrectingBean.QListBeanX.QListBean) object, fieldId);
            }
            return false;
        }
        /**
         * Field id 0 means the whole bean changed and marks every bean-derived view; id 6 marks
         * only the need-comment box. Other ids return false and cause no rebind, so a change to
         * like, orderBy or tkQtypeInner alone shows only after a whole-bean notice or setBean.
         */
        private boolean onChangeBean(FullPageCorrectingBean.QListBeanX.QListBean Bean, int fieldId) {
            switch (fieldId) {
                case 0: { // whole bean
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                case 6: { // bean.needComment
                    synchronized(this) {
                            mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void executeBindings() {
            long dirtyFlags = 0;
            // Reads and zeroes the flags under the lock, so changes that arrive during this pass
            // set bits for the next pass.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            int orderBy = 0;
            java.lang.String viewModelBeanGetOrderByToString = null;
            boolean viewModelBeanIsNeedComment = false;
            boolean bSingleCheck = false;
            FullPageActionHandler handler = this.handler;
            boolean isType1 = false;
            FullPageCorrectingBean.QListBeanX.QListBean bean = this.bean;
            java.lang.String contentTextViewContentJavaLangStringToString3 = null;
            int viewModelBeanTkQtypeInnerInteger2 = 0;
            boolean loadType1 = false;
            boolean viewModelBeanLike = false;
                        // 0xd is bits 0x1, 0x4 and 0x8: the need-comment box refreshes for a new
                        // bean, a needComment change or the first pass.
                        if ((dirtyFlags & 0xdL) != 0) {
                            if (bean != null) {
                                    viewModelBeanIsNeedComment = bean.isNeedComment();
                                }
                    }


                        // 0x9 covers a new bean or the first pass. A null bean leaves type 0, like
                        // false and orderBy 0, which gives the label "0.".
                        if ((dirtyFlags & 0x9L) != 0) {
                            if (bean != null) {
                                    viewModelBeanTkQtypeInnerInteger2 = bean.getTkQtypeInner();
                                    viewModelBeanLike = bean.isLike();
                                    orderBy = bean.getOrderBy();
                                }
                                isType1 = (viewModelBeanTkQtypeInnerInteger2) == (1);
                                viewModelBeanGetOrderByToString = java.lang.String.valueOf(orderBy);
                        // Bits 0x10 to 0x80 exist only in this local copy and record which branch
                        // was taken; 0x10 means the type-2 test below must run.
                        if((dirtyFlags & 0x9L) != 0) {
                            if(isType1) {
                                dirtyFlags |= 0x20L;
                            } else {
                                dirtyFlags |= 0x10L;
                            }
                        }
                    }


                        // Computed only when the type is not 1, since type 1 alone already selects
                        // the answer label.
                        if ((dirtyFlags & 0x10L) != 0) {
                                bSingleCheck = (viewModelBeanTkQtypeInnerInteger2) == (2);
                    }
                        if((dirtyFlags & 0x9L) != 0) {
                                // question types 1 and 2 show the student's answer label
                                loadType1 = isType1 ? true : bSingleCheck;
                        if((dirtyFlags & 0x9L) != 0) {
                            if(loadType1) {
                                dirtyFlags |= 0x80L;
                            } else {
                                dirtyFlags |= 0x40L;
                            }
                        }
                                // Example: orderBy 5 with type 2 gives "5.学生作答", while type 3
                                // gives "5.".
                                contentTextViewContentJavaLangStringToString3 = viewModelBeanGetOrderByToString + (loadType1 ? ".学生作答" : ".");
                    }
                        if ((dirtyFlags & 0xdL) != 0) {
                                CompoundButtonBindingAdapter.setChecked(this.needCommentCheckBox, viewModelBeanIsNeedComment);
                    }
                        // Listeners are attached only on passes that follow invalidateAll, because
                        // nothing else sets 0x8.
                        if ((dirtyFlags & 0x8L) != 0) {
                                this.needCommentCheckBox.setOnClickListener(needCommentClickListener);
                                // A null OnCheckedChangeListener paired with the inverse listener
                                // makes user toggles write back into the bean.
                                CompoundButtonBindingAdapter.setListeners(this.needCommentCheckBox, (CompoundButton.OnCheckedChangeListener)null, needCommentListener);
                                this.likeCheckBox.setOnClickListener(likeClickListener);
                                CompoundButtonBindingAdapter.setListeners(this.likeCheckBox, (CompoundButton.OnCheckedChangeListener)null, likeListener);
                    }
                        if ((dirtyFlags & 0x9L) != 0) {
                                // The like box and label refresh only on bits 0x1 or 0x8, never on
                                // a needComment change.
                                CompoundButtonBindingAdapter.setChecked(this.likeCheckBox, viewModelBeanLike);
                                TextViewBindingAdapter.setText(this.content, contentTextViewContentJavaLangStringToString3);
                    }
            }
        // callback impls
        @Override
        public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
            // Each case reads the handler and bean at click time. A null handler makes the click
            // do nothing, while a null bean is passed on as it is.
            switch(sourceId) {
                case 1:
                    {
                        // handler
                        FullPageActionHandler handler = this.handler;
                        FullPageCorrectingBean.QListBeanX.QListBean viewModelBean = bean;
                        // handler != null
                        boolean handlerJavaLangObjectNull = (handler) != (null);
                        if (handlerJavaLangObjectNull) {
                            handler.likeClick(viewModelBean);
                        }
                        break;
                    }
                case 2:
                    {
                        // handler
                        FullPageActionHandler handler = this.handler;
                        FullPageCorrectingBean.QListBeanX.QListBean viewModelBean = bean;
                        // handler != null
                        boolean handlerJavaLangObjectNull = (handler) != (null);
                        if (handlerJavaLangObjectNull) {
                            handler.needCommentClick(viewModelBean);
                        }
                        break;
                    }
            }
        }
        /**
         * Overloads without a component use the default DataBindingComponent.
         */
        public static FullPageLikeCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static FullPageLikeCommentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (FullPageLikeCommentBinding) DataBindingUtil.inflate(inflater, R.layout.fullpage_correcting_like_and_comment, root, attachToRoot, bindingComponent);
        }
        public static FullPageLikeCommentBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static FullPageLikeCommentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            // Inflates without a parent, so the root gets no layout params from a container.
            return bind(inflater.inflate(R.layout.fullpage_correcting_like_and_comment, null, false), bindingComponent);
        }
        public static FullPageLikeCommentBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static FullPageLikeCommentBinding bind(View view, DataBindingComponent bindingComponent) {
            // The root must carry this layout's binding tag; any other view throws a
            // RuntimeException before a binding is built.
            if (!"layout/fullpage_correcting_like_and_comment_0".equals(view.getTag())) {
                throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
            }
            return new FullPageLikeCommentBinding(bindingComponent, view);
        }
        /* flag mapping
            flag 0 (0x1L): bean
            flag 1 (0x2L): handler
            flag 2 (0x4L): bean.needComment
            flag 3 (0x8L): null
            flag 4 (0x10L): bean.tkQtypeInner == 1 ? true : bean.tkQtypeInner == 2
            flag 5 (0x20L): bean.tkQtypeInner == 1 ? true : bean.tkQtypeInner == 2
            flag 6 (0x40L): (bean.tkQtypeInner == 1 || bean.tkQtypeInner == 2) ? orderBy+`.学生作答` : orderBy+`.`
            flag 7 (0x80L): (bean.tkQtypeInner == 1 || bean.tkQtypeInner == 2) ? orderBy+`.学生作答` : orderBy+`.`
        flag mapping end*/
}
