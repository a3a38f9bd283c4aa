/*
 * Binds a TopicBean to a landscape layout: its isChoose flag picks the left drawable of
 * ctvAllChoose (selected or normal), while imgView is only located by id and never written.
 * setTopic observes the bean and sets dirty bit 0x1, invalidateAll sets 0x2, and a whole-object
 * change of the bean sets 0x1 again. executeBindings rereads isChoose and swaps the drawable when
 * either bit is set. The static inflate and bind methods all end in the constructor, and bind
 * first checks that the root came from the landscape layout.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.presentation.ui.widget.TopicImageView;

public class TopicImageViewLandBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // imgView has no binding expression, so it is found by id in slot 2; the root (slot 0) and
        // ctvAllChoose (slot 1) are found by binding tags.
        sViewsWithIds.put(R.id.img_view, 2);
    }
    // views
    public final CheckedTextView ctvAllChoose;
    public final TopicImageView imgView;
    private final RelativeLayout mRootView;
    // variables
    private TopicBean mTopic;

    private long mDirtyFlags = -1L;

    public TopicImageViewLandBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the topic bean.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ctvAllChoose = (CheckedTextView) bindings[1];
        // Clears the marker tag once the view is located; imgView is skipped because it was found
        // by id.
        this.ctvAllChoose.setTag(null);
        this.imgView = (TopicImageView) bindings[2];
        this.mRootView = (RelativeLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Forces a first bind, so ctvAllChoose gets the normal drawable before any topic is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x2 alone passes the 0x3 mask, so a dropped 0x1 loses
            // nothing.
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
        // Id 8 is the topic variable; other ids return false, and an object of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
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

    public void setTopic(TopicBean topic) {
        // Moves the observer at slot 0 to the new bean so its later changes reach
        // onTopicFieldChanged.
        updateRegistration(0, topic);
        this.mTopic = topic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before the rebind is scheduled.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public TopicBean getTopic() {
        return mTopic;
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
     * Field id 0 is a change to the whole object and sets bit 0x1; any other field id returns
     * false.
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
        // Copies and clears the flags under the lock, so changes made during the pass are kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean topicIsChoose = false;
        Drawable ctvAllChooseDrawable = null;
        TopicBean topic = mTopic;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null topic leaves isChoose false, so the normal drawable is shown.
                if (topic != null) {
                    // read topic.isChoose
                    topicIsChoose = topic.getIsChoose();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(topicIsChoose) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read topic.isChoose ? @drawable/ic_topic_select : @drawable/ic_topic_normal
                ctvAllChooseDrawable = topicIsChoose ? getDrawableFromResource(ctvAllChoose, R.drawable.ic_topic_select) : getDrawableFromResource(ctvAllChoose, R.drawable.ic_topic_normal);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Replaces only the left drawable of ctvAllChoose.
            TextViewBindingAdapter.setDrawableLeft(this.ctvAllChoose, ctvAllChooseDrawable);
        }
    }

    public static TopicImageViewLandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TopicImageViewLandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TopicImageViewLandBinding)DataBindingUtil.inflate(inflater, R.layout.include_topimageview_land, root, attachToRoot, bindingComponent);
    }
    public static TopicImageViewLandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TopicImageViewLandBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.include_topimageview_land, null, false), bindingComponent);
    }
    public static TopicImageViewLandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TopicImageViewLandBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag names the layout-land resource folder, so only a view inflated from the
        // landscape layout passes; any other tag throws.
        if (!"layout-land/include_topimageview_land_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopicImageViewLandBinding(bindingComponent, view);
    }
}
