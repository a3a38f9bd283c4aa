/*
 * Holds the views of a topic layout with a tip icon and hands its checked text view,
 * TopicImageView and tip TextView to IncludeTopImageViewBinding. setTopic just assigns the
 * inherited topic field, without registering an observer or setting a dirty bit. The flags set by
 * invalidateAll and onTopicFieldChanged are cleared by executeBindings, which writes to no view in
 * this class.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.presentation.ui.widget.TopicImageView;

public class TopicChooseTipBinding extends IncludeTopImageViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 come from these ids, and slot 0 is the root, found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_view, 1);
        sViewsWithIds.put(R.id.ctv_all_choose, 2);
        sViewsWithIds.put(R.id.tipIv, 3);
    }
    // views
    private final RelativeLayout mRootView;

    private long mDirtyFlags = -1L;

    public TopicChooseTipBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings runs inside the this() argument because super() has to be the first
        // statement, and the views it returns are needed for that super() call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TopicChooseTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckedTextView) bindings[2]
            , (TopicImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 8 is the topic variable; any other id returns false.
            switch(variableId) {
                case 8 :
                    setTopic((TopicBean) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    @Override
    public void setTopic(TopicBean topic) {
        this.topic = topic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopicFieldChanged((TopicBean) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change (field id 0) sets bit 0x1; any other field id returns false.
     */
    private boolean onTopicFieldChanged(TopicBean topic, int fieldId) {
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
        // Takes and clears the flags under the lock.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
