/*
 * Holds the views of a topic layout with a tip icon and passes its checked text view,
 * TopicImageView and tip TextView to IncludeTopImageViewBinding. setTopic only stores the bean in
 * the inherited topic field; it does not observe the bean or set a dirty bit. invalidateAll and
 * onTopicFieldChanged set flags that executeBindings clears without writing to any view in this
 * class.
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

public class TopicChooseTipAltBinding extends IncludeTopImageViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3; slot 0 is the root, found by its binding tag.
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

    public TopicChooseTipAltBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array is built inside the this() call because super() must come first, and
        // the private constructor needs the array to hand the views up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TopicChooseTipAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CheckedTextView) bindings[2]
            , (TopicImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a rebind.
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
            // Id 8 is the topic variable; other ids return false.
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
     * Field id 0 is a change to the whole object and sets bit 0x1; other field ids return false.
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
        synchronized(this) {
            // Copies and clears the flags under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
