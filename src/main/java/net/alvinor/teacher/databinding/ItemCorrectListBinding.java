/*
 * Binds one row of the item_correctlist layout to a CorrectListBean. It sets texts, shows or hides
 * five views, fills the included title and routes root clicks to the bean's listener. The static
 * inflate and bind factories build the binding from a view tree. setCorrectListBean, or
 * setVariable with id 4, stores the bean, sets dirty bit 1 and asks for a rebind. executeBindings
 * later reads the bean's getters and pushes the values into the views. The dirtyFlags bit mask is
 * read and written under this object's lock: bit 1 is the bean, bit 2 the included title and bit 4
 * "rebind everything". The included IncludeTitleBinding is invalidated, polled for pending work
 * and executed together with this binding.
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
import android.widget.ImageView;
import android.widget.TextView;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.CorrectListBean;

public class ItemCorrectListBinding extends ViewDataBinding {

    /**
     * Sized for the 20 view slots that mapBindings fills; the static block records that slot 1
     * (clCorrectDetail) holds the include_title layout at slot 11.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    /**
     * Maps view ids to slots 12 to 19 for views that are found by id rather than by a binding tag;
     * it is filled in the static block at the end of the class.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout clCorrectDetail;
    public final ConstraintLayout clUnfinishedHint;
    public final ConstraintLayout clAllSubmitted;
    public final ConstraintLayout clTypeOne;
    public final ConstraintLayout clTypeZero;
    /**
     * Nested binding for the include_title layout in slot 11; it receives the bean's class name as
     * its title during executeBindings.
     */
    public final IncludeTitleBinding includeTitle;
    public final ImageView ivRound;
    public final TextView tvModifyProcess;
    public final FYTIconTextView tvTextIcon1;
    public final FYTIconTextView tvTextIcon2;
    public final TextView tvName;
    public final TextView tvPigaiProgress;
    public final TextView tvDate;
    public final TextView tvEndDate;
    public final TextView tvWaitCommit;
    public final TextView tvRenwu;
    public final TextView tvNoPigaiCount;
    public final TextView tvWaitRenwu;
    private final ConstraintLayout clRoot;
    public final View vLine;
    private CorrectListBean correctListBean;
    /**
     * Single click delegate, created on the first bind that has a listener and then reused on
     * every later rebind.
     */
    private CorrectListClickDelegate clickHandler;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long dirtyFlags = -1L;

    public ItemCorrectListBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the bean and 1 for the included title, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Slots 0 to 11 come from binding tags in the layout, slot 11 is the included binding, and
        // slots 12 to 19 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.clCorrectDetail = (ConstraintLayout) bindings[1];
        // Views found through a binding tag have that tag cleared after lookup; views found by id
        // (ivRound, tvDate, vLine and the rest in slots 12 to 19) keep their tags.
        this.clCorrectDetail.setTag(null);
        this.clUnfinishedHint = (ConstraintLayout) bindings[6];
        this.clUnfinishedHint.setTag(null);
        this.clAllSubmitted = (ConstraintLayout) bindings[9];
        this.clAllSubmitted.setTag(null);
        this.clTypeOne = (ConstraintLayout) bindings[10];
        this.clTypeOne.setTag(null);
        this.clTypeZero = (ConstraintLayout) bindings[5];
        this.clTypeZero.setTag(null);
        this.includeTitle = (IncludeTitleBinding) bindings[11];
        setContainedBinding(this.includeTitle);
        this.ivRound = (ImageView) bindings[13];
        this.clRoot = (ConstraintLayout) bindings[0];
        this.clRoot.setTag(null);
        this.tvModifyProcess = (TextView) bindings[17];
        this.tvTextIcon1 = (FYTIconTextView) bindings[15];
        this.tvTextIcon2 = (FYTIconTextView) bindings[16];
        this.tvName = (TextView) bindings[2];
        this.tvName.setTag(null);
        this.tvPigaiProgress = (TextView) bindings[7];
        this.tvPigaiProgress.setTag(null);
        this.tvDate = (TextView) bindings[14];
        this.tvEndDate = (TextView) bindings[4];
        this.tvEndDate.setTag(null);
        this.tvWaitCommit = (TextView) bindings[3];
        this.tvWaitCommit.setTag(null);
        this.tvRenwu = (TextView) bindings[18];
        this.tvNoPigaiCount = (TextView) bindings[8];
        this.tvNoPigaiCount.setTag(null);
        this.tvWaitRenwu = (TextView) bindings[19];
        this.vLine = (View) bindings[12];
        // Stores this binding on the root view, so looking up the binding from that view later
        // returns this instance.
        setRootTag(root);
        // Forces the first executeBindings to write every bound view, even before any bean is set.
        invalidateAll();
    }

    public static ItemCorrectListBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the inflated layout; the cast assumes that
        // class is this one.
        return (ItemCorrectListBinding) DataBindingUtil.inflate(inflater, R.layout.item_correctlist, root, attachToRoot, bindingComponent);
    }

    public static ItemCorrectListBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCorrectListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_correctlist, null, false), bindingComponent);
    }

    public static ItemCorrectListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCorrectListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/item_correctlist_0" is accepted; any other tag, including a
        // null one, throws RuntimeException.
        if ("layout/item_correctlist_0".equals(view.getTag())) {
            return new ItemCorrectListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static ItemCorrectListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 4 alone still passes the mask 5 test in
            // executeBindings, so a rebind with a null bean uses zero counts: type 0 shows
            // clTypeZero, total 0 equals no-hand-in 0 so clAllSubmitted shows, and tvNoPigaiCount
            // is hidden.
            dirtyFlags = 4L;
        }
        // The included layout keeps its own flags, so it has to be invalidated separately for its
        // views to refresh.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the included binding is asked, so this binding's lock is
        // never held while calling into the nested one.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 4 is the id of the layout's bound bean variable
            case 4:
                setCorrectListBean((CorrectListBean) variable);
                return true;
            default:
                return false;
        }
    }

    public void setCorrectListBean(CorrectListBean correctListBean) {
        // Moves slot 0's observation to the new bean, so change events from it reach onFieldChange
        // with local id 0.
        updateRegistration(0, correctListBean);
        this.correctListBean = correctListBean;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Tells listeners on this binding that variable 4 changed, before the views are actually
        // rebound.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CorrectListBean getCorrectListBean() {
        return correctListBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCorrectListBean((CorrectListBean) object, fieldId);
            case 1:
                return onChangeIncludeTitle((IncludeTitleBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCorrectListBean(CorrectListBean correctListBean, int fieldId) {
        // Only field id 0 sets bit 1; any other field id leaves the flags untouched and returns
        // false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeIncludeTitle(IncludeTitleBinding includeTitle, int fieldId) {
        // A change reported by the included title sets bit 2. That bit is outside mask 5, so it
        // only leads to executeBindingsOn for the include, not to the setters of this layout.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int renuminitGoneCorrectVisible = 0;
        CorrectListBean correctListBean = this.correctListBean;
        int renuminitGoneAllPigaiVisible = 0;
        int renuminitGoneUnFinishVisible = 0;
        String javaLangStringCorrectListBeanName = null;
        int renuminitGoneType1Visible = 0;
        CorrectListClickDelegate correctListClickDelegate = null;
        String correctListBeanPigaiJinduName = null;
        int renuminitGoneType0Visible = 0;
        String correctListBeanEndDateName = null;
        String correctListBeanWaitCommitName = null;
        String correctListBeanName = null;
        // Bean values are read only when bit 1 (new or changed bean) or bit 4 (invalidate all) is
        // set; a change to bit 2 alone skips this block.
        if ((dirtyFlags & 5) != 0) {
            int correctListBeanType;
            boolean correctListBeanTypeOne;
            boolean correctListBeanTypeZero;
            boolean correctListBeanNoneHandedIn;
            boolean correctListBeanSomeHandedIn;
            boolean correctListBeanHasNoPigai;
            int correctListBeanTotalPeopleCount;
            int correctListBeanNoPigaiQCount;
            int correctListBeanNoHandInPeopleCount;
            View.OnClickListener correctListBeanOnClickListener;
            if (correctListBean != null) {
                javaLangStringCorrectListBeanName = correctListBean.getClassName();
                correctListBeanType = correctListBean.getType();
                correctListBeanNoHandInPeopleCount = correctListBean.getNoHandInPeopleCount();
                correctListBeanTotalPeopleCount = correctListBean.getTotalPeopleCount();
                correctListBeanPigaiJinduName = correctListBean.getPigaiJindu();
                correctListBeanNoPigaiQCount = correctListBean.getNoPigaiQCount();
                correctListBeanEndDateName = correctListBean.getEndDate();
                correctListBeanWaitCommitName = correctListBean.getWaitCommit();
                correctListBeanOnClickListener = correctListBean.getOnClickListener();
                correctListBeanName = correctListBean.getName();
            } else {
                // With no bean, texts become null, counts and type become 0 and no click listener
                // is attached.
                correctListBeanEndDateName = null;
                correctListBeanPigaiJinduName = null;
                javaLangStringCorrectListBeanName = null;
                correctListBeanTotalPeopleCount = 0;
                correctListBeanType = 0;
                correctListBeanWaitCommitName = null;
                correctListBeanName = null;
                correctListBeanNoHandInPeopleCount = 0;
                correctListBeanOnClickListener = null;
                correctListBeanNoPigaiQCount = 0;
            }
            if (correctListBeanType == 1) {
                correctListBeanTypeOne = true;
            } else {
                correctListBeanTypeOne = false;
            }
            if (correctListBeanType == 0) {
                correctListBeanTypeZero = true;
            } else {
                correctListBeanTypeZero = false;
            }
            // For example, total 30 and not-handed-in 30 makes this true, which shows
            // clAllSubmitted and hides clUnfinishedHint. With 12 not handed in, the next test is
            // true instead. The two tests are exact opposites, so exactly one of the two
            // containers is visible.
            if (correctListBeanTotalPeopleCount == correctListBeanNoHandInPeopleCount) {
                correctListBeanNoneHandedIn = true;
            } else {
                correctListBeanNoneHandedIn = false;
            }
            if (correctListBeanTotalPeopleCount != correctListBeanNoHandInPeopleCount) {
                correctListBeanSomeHandedIn = true;
            } else {
                correctListBeanSomeHandedIn = false;
            }
            // Only a strictly positive count shows tvNoPigaiCount; zero or a negative count hides
            // it.
            if (correctListBeanNoPigaiQCount > 0) {
                correctListBeanHasNoPigai = true;
            } else {
                correctListBeanHasNoPigai = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (correctListBeanTypeOne) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (correctListBeanTypeZero) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (correctListBeanNoneHandedIn) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (correctListBeanSomeHandedIn) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 5) != 0) {
                if (correctListBeanHasNoPigai) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // A null listener leaves correctListClickDelegate null, and the root's click listener
            // is then set to null at the bind step below.
            if (correctListBeanOnClickListener != null) {
                CorrectListClickDelegate newL2;
                if (this.clickHandler == null) {
                    newL2 = new CorrectListClickDelegate();
                    this.clickHandler = newL2;
                } else {
                    newL2 = this.clickHandler;
                }
                // setDelegate returns the delegate itself here because the listener is non-null.
                correctListClickDelegate = newL2.setDelegate(correctListBeanOnClickListener);
            }
            // A type other than 0 or 1 hides both type containers.
            if (correctListBeanTypeOne) {
                renuminitGoneType1Visible = View.VISIBLE;
            } else {
                renuminitGoneType1Visible = View.GONE;
            }
            if (correctListBeanTypeZero) {
                renuminitGoneType0Visible = View.VISIBLE;
            } else {
                renuminitGoneType0Visible = View.GONE;
            }
            if (correctListBeanSomeHandedIn) {
                renuminitGoneUnFinishVisible = View.VISIBLE;
            } else {
                renuminitGoneUnFinishVisible = View.GONE;
            }
            if (correctListBeanNoneHandedIn) {
                renuminitGoneAllPigaiVisible = View.VISIBLE;
            } else {
                renuminitGoneAllPigaiVisible = View.GONE;
            }
            if (correctListBeanHasNoPigai) {
                renuminitGoneCorrectVisible = View.VISIBLE;
            } else {
                renuminitGoneCorrectVisible = View.GONE;
            }
        }
        // All view writes are grouped under the same mask 5 as the reads, so the views are written
        // only when fresh values were computed.
        if ((dirtyFlags & 5) != 0) {
            this.clUnfinishedHint.setVisibility(renuminitGoneUnFinishVisible);
            this.clAllSubmitted.setVisibility(renuminitGoneAllPigaiVisible);
            this.clTypeOne.setVisibility(renuminitGoneType1Visible);
            this.clTypeZero.setVisibility(renuminitGoneType0Visible);
            // The included title shows the value from getClassName, not getName; getName goes to
            // tvName.
            this.includeTitle.setTitle(javaLangStringCorrectListBeanName);
            this.clRoot.setOnClickListener(correctListClickDelegate);
            TextViewBindingAdapter.setText(this.tvName, correctListBeanName);
            TextViewBindingAdapter.setText(this.tvPigaiProgress, correctListBeanPigaiJinduName);
            TextViewBindingAdapter.setText(this.tvEndDate, correctListBeanEndDateName);
            TextViewBindingAdapter.setText(this.tvWaitCommit, correctListBeanWaitCommitName);
            this.tvNoPigaiCount.setVisibility(renuminitGoneCorrectVisible);
        }
        // Runs on every pass, so pending work in the included binding is flushed whatever this
        // binding's flags were.
        executeBindingsOn(this.includeTitle);
    }

    /**
     * Click listener that forwards to the bean's listener. Keeping one instance per binding lets
     * rebinds swap the target without building a new listener each time.
     */
    public static class CorrectListClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        /**
         * Returns null for a null target, so the result can be passed straight to
         * setOnClickListener to clear the click handling.
         */
        public CorrectListClickDelegate setDelegate(android.view.View.OnClickListener value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever executeBindings attaches this delegate, because it is
            // attached only after a non-null setDelegate.
            this.value.onClick(arg0);
        }
    }

    static {
        // The parent slot 1 (clCorrectDetail) contains one include, the include_title layout,
        // placed in slot 11.
        sIncludes.setIncludes(1, new String[]{"include_title"}, new int[]{11}, new int[]{R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 19 match the casts in the constructor, for example text_icon1 at 15 and
        // text_icon2 at 16.
        sViewsWithIds.put(R.id.v_line, 12);
        sViewsWithIds.put(R.id.iv_round, 13);
        sViewsWithIds.put(R.id.tv_date, 14);
        sViewsWithIds.put(R.id.text_icon1, 15);
        sViewsWithIds.put(R.id.text_icon2, 16);
        sViewsWithIds.put(R.id.modify_process, 17);
        sViewsWithIds.put(R.id.tv_renwu, 18);
        sViewsWithIds.put(R.id.tv_wait_renwu, 19);
    }
}
