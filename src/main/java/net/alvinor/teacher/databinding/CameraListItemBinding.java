/*
 * Binds one HomeworkBean to a homework list row that contains an included title layout.
 * setHomework observes the bean and sets dirty bit 0x1, invalidateAll sets 0x4 and also
 * invalidates the title, and a change reported by the title sets 0x2. When 0x1 or 0x4 is set,
 * executeBindings rereads the bean. It turns the needRemake and noHandInPeopleCount counts into
 * visibilities for actionLayout and itemLayout, routes the bean's click listener to both layouts
 * through one reused wrapper, sets the texts and passes the class name to the title. Each pass
 * ends by running the title's own pending bindings, so parent and title update together.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;

public class CameraListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fifteen slots: include_title sits inside slot 1 (rowLayout) and gets slot 7, slots 0 to
        // 6 are tagged views, and 8 to 14 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"include_title"}, new int[]{7}, new int[]{R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.iv_round, 9);
        sViewsWithIds.put(R.id.tv_date, 10);
        sViewsWithIds.put(R.id.text_icon1, 11);
        sViewsWithIds.put(R.id.text_icon2, 12);
        sViewsWithIds.put(R.id.tv_re_camera, 13);
        sViewsWithIds.put(R.id.textView4, 14);
    }

    public final ConstraintLayout actionLayout;
    public final TextView cameraText;
    public final IncludeTitleBinding includeTitle;
    public final ConstraintLayout itemLayout;
    public final TextView dateText;
    public final TextView endDateText;
    public final ImageView roundImage;
    public final ConstraintLayout rowLayout;
    public final View divider;
    public final FYTIconTextView textIcon1;
    public final FYTIconTextView textIcon2;
    public final TextView textView4;
    public final TextView waitCommitText;
    private final ConstraintLayout mRootView;
    public final TextView nameText;
    private long mDirtyFlags = -1L;

    private HomeworkBean mHomework;

    private OnClickListenerWrapper mClickHandler;

    public CameraListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the homework bean and 1 for the included title binding.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        itemLayout = (ConstraintLayout) bindings[6];
        this.itemLayout.setTag(null);
        rowLayout = (ConstraintLayout) bindings[1];
        this.rowLayout.setTag(null);
        actionLayout = (ConstraintLayout) bindings[5];
        this.actionLayout.setTag(null);
        includeTitle = (IncludeTitleBinding) bindings[7];
        // Attaches the title binding as a child of this one; invalidateAll, hasPendingBindings and
        // executeBindings below all forward to it.
        setContainedBinding(this.includeTitle);
        roundImage = (ImageView) bindings[9];
        mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        textIcon1 = (FYTIconTextView) bindings[11];
        textIcon2 = (FYTIconTextView) bindings[12];
        textView4 = (TextView) bindings[14];
        nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        dateText = (TextView) bindings[10];
        endDateText = (TextView) bindings[4];
        this.endDateText.setTag(null);
        waitCommitText = (TextView) bindings[3];
        this.waitCommitText.setTag(null);
        cameraText = (TextView) bindings[13];
        divider = (View) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static CameraListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CameraListItemBinding bind(View view, DataBindingComponent component) {
        if (!"layout/item_camera_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CameraListItemBinding(component, view);
    }

    public static CameraListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CameraListItemBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        return bind(inflater.inflate(R.layout.item_camera_list, null, false), component);
    }

    public static CameraListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CameraListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (CameraListItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_camera_list, root, attachToRoot, component);
    }

    public HomeworkBean getHomework() {
        return mHomework;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit 0x4 and invalidates the child too, since this binding's
            // flags do not cover the title's views.
            mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHomeworkChanged((HomeworkBean) object, fieldId);
            case 1:
                return onIncludeTitleChanged((IncludeTitleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title counts as well, even when this binding's own flags are clear.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 4 is the homework variable; other ids return false, and an object of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {

            case 4:
                setHomework((HomeworkBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHomework(HomeworkBean Homework) {
        // Moves the observer at slot 0 to the new bean so its later whole-object changes reach
        // onHomeworkChanged.
        updateRegistration(0, Homework);
        this.mHomework = Homework;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    private boolean onHomeworkChanged(HomeworkBean homework, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A title change only sets bit 0x2, which the 0x5 mask in executeBindings skips; the title's
     * own views are refreshed by executeBindingsOn at the end of the pass.
     */
    private boolean onIncludeTitleChanged(IncludeTitleBinding includeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock so changes arriving mid-pass are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final HomeworkBean homework = mHomework;
        java.lang.String homeworkClassName = null;
        OnClickListenerWrapper homeworkClickWrapper = null;
        int noHandInVisibility = 0;
        int needRemakeVisibility = 0;
        java.lang.String homeworkEndDate = null;
        java.lang.String homeworkWaitCommit = null;
        java.lang.String homeworkName = null;

        // 0x5 matches a bean change (0x1) or a full refresh (0x4); a title-only change (0x2) skips
        // the reread.
        if ((dirtyFlags & 0x5L) != 0) {
            android.view.View.OnClickListener homeworkOnClickListener = null;
            int hwNeedRemake = 0;
            int hwNoHandNum = 0;
            // With a null bean both counts stay 0, so both layouts become GONE, all texts are set
            // to null and the click listeners are cleared.
            if (homework != null) {
                // read Homework.needRemake
                hwNeedRemake = homework.getNeedRemake();
                // read Homework.className
                homeworkClassName = homework.getClassName();
                // read Homework.noHandInPeopleCount
                hwNoHandNum = homework.getNoHandInPeopleCount();
                // read Homework.endDate
                homeworkEndDate = homework.getEndDate();
                // read Homework.waitCommit
                homeworkWaitCommit = homework.getWaitCommit();
                // read Homework.onClickListener
                homeworkOnClickListener = homework.getOnClickListener();
                // read Homework.name
                homeworkName = homework.getName();
            }

            // A count above zero shows the matching layout: needRemake 2 makes actionLayout
            // VISIBLE, while 0 or a negative count makes it GONE.
            boolean hasNeedRemake = hwNeedRemake > 0;
            boolean hasNoHandIn = hwNoHandNum > 0;

            if ((dirtyFlags & 0x5L) != 0) {
                if (hasNeedRemake) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasNoHandIn) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }

            // The wrapper is created once and kept, and only its target changes; a null bean
            // listener leaves homeworkClickWrapper null, so both layouts lose their click
            // listener.
            if (homeworkOnClickListener != null) {
                if (mClickHandler == null) {
                    mClickHandler = new OnClickListenerWrapper();
                }

                homeworkClickWrapper = mClickHandler
                        .setListener(homeworkOnClickListener);
            }

            needRemakeVisibility = hasNeedRemake ? View.VISIBLE : View.GONE;
            noHandInVisibility = hasNoHandIn ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // itemLayout follows the no-hand-in count and actionLayout follows needRemake, but
            // both get the same click wrapper.
            this.itemLayout.setVisibility(noHandInVisibility);
            this.itemLayout.setOnClickListener(homeworkClickWrapper);
            this.actionLayout.setOnClickListener(homeworkClickWrapper);
            this.actionLayout.setVisibility(needRemakeVisibility);
            includeTitle.setTitle(homeworkClassName);
            TextViewBindingAdapter.setText(this.nameText, homeworkName);
            TextViewBindingAdapter.setText(this.endDateText, homeworkEndDate);
            TextViewBindingAdapter.setText(this.waitCommitText, homeworkWaitCommit);
        }
        // Runs outside the mask check, so title bindings still execute when only bit 0x2 was set.
        executeBindingsOn(includeTitle);
    }

    /**
     * Forwards clicks to the listener last passed to setListener, so the views keep one listener
     * object while the bean's listener changes. setListener returns null for a null listener,
     * which lets the caller attach nothing instead of a wrapper with no target.
     */
    public static class OnClickListenerWrapper implements View.OnClickListener {
        private View.OnClickListener value;

        public OnClickListenerWrapper setListener(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {

            value.onClick(view);
        }
    }
}
