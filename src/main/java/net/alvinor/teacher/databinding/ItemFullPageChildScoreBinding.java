/*
 * Binds a score-entry question row made of four parts. An EditText shows the child bean's score
 * and writes edits back to it. A total-score label is built from a resource string and the bean's
 * total. Two views share the model's click listener, and an included like-and-comment layout
 * completes the row. setModel and observed notifications mark bits in dirtyFlags; executeBindings
 * reads the model and child once, updates only the views whose bits are set, and then runs the
 * include's pass. Typing in the field updates the bean through scoreWatcher without a rebind.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import net.alvinor.base.widget.drview.DrTextViewSelectBg;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.model.FullPageScoreModel;

public class ItemFullPageChildScoreBinding extends ViewDataBinding {
    /**
     * Six slots: 0 to 3 are tagged views, 4 is the include and 5 the divider found by id.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0, new String[] {"fullpage_correcting_like_and_comment"}, new int[] {4}, new int[] {net.alvinor.teacher.R.layout.fullpage_correcting_like_and_comment});
        // The v_line id fills slot 5, which the constructor reads into divider.
        sViewsWithIds.put(net.alvinor.teacher.R.id.v_line, 5);
    }

    private FullPageScoreModel model;

    /**
     * A click wrapper that is created on first need and then reused across passes.
     */
    private ScoreClickListener scoreListener;
    /**
     * Copies the field's text into model.child's score after each text change; the write is
     * dropped when the model or its child is null.
     */
    private InverseBindingListener scoreWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String scoreInputGetText = TextViewBindingAdapter.getTextString(scoreInput);

            FullPageCorrectingBean.QListBeanX.QListBean modelChild = null;
            FullPageScoreModel modelGet = model;
            boolean modelJavaLangObjectNull = (modelGet) != (null);
            if (modelJavaLangObjectNull) {


                modelChild = modelGet.getChild();

                boolean modelChildJavaLangObjectNull = (modelChild) != (null);
                if (modelChildJavaLangObjectNull) {

                    modelChild.setScore(scoreInputGetText);
                }
            }
        }
    };
    /**
     * Pending bits: 0x1 model changed, 0x2 include notified, 0x4 child notified, 0x8 full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    public final EditText scoreInput;
    public final FullPageLikeCommentBinding likeAndComment;
    private final ConstraintLayout rootLayout;
    public final DrTextViewSelectBg totalScoreText;
    public final DrTextViewSelectBg actionView;
    public final View divider;
    
    public ItemFullPageChildScoreBinding(DataBindingComponent bindingComponent, View root) {
        // Three observable slots: 0 the model, 1 the included binding, 2 the child bean.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includes, sViewsWithIds);
        this.scoreInput = (android.widget.EditText) bindings[1];
        this.scoreInput.setTag(null);
        this.likeAndComment = (FullPageLikeCommentBinding) bindings[4];
        // Registers this binding as the include's container, so the include's rebind requests go
        // through this binding.
        setContainedBinding(this.likeAndComment);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.totalScoreText = (net.alvinor.base.widget.drview.DrTextViewSelectBg) bindings[2];
        this.totalScoreText.setTag(null);
        this.actionView = (net.alvinor.base.widget.drview.DrTextViewSelectBg) bindings[3];
        this.actionView.setTag(null);
        this.divider = (android.view.View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x8, which lies in every mask tested in executeBindings,
                // and resets the include too.
                dirtyFlags = 0x8L;
        }
        likeAndComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this row.
        if (likeAndComment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4, the model, is accepted; any other id returns false.
        boolean variableSet = true;
        switch(variableId) {
        
            case 4 :
                setModel((net.alvinor.teacher.clean.presentation.ui.model.FullPageScoreModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setModel(FullPageScoreModel Model) {
        // Moves the slot 0 observation to the new model before storing it.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public FullPageScoreModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed slot has its own handler; a notice from an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return handleModelChange((net.alvinor.teacher.clean.presentation.ui.model.FullPageScoreModel) object, fieldId);
            case 1 :
                return handleLikeAndCommentChange((net.alvinor.teacher.databinding.FullPageLikeCommentBinding) object, fieldId);
            case 2 :
                return handleChildChange((net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean) object, fieldId);
        }
        return false;
    }
    private boolean handleModelChange(FullPageScoreModel Model, int fieldId) {
        // Only whole-object notices (field 0) from the model mark it dirty.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean handleLikeAndCommentChange(FullPageLikeCommentBinding LikeAndComment, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean handleChildChange(FullPageCorrectingBean.QListBeanX.QListBean Child, int fieldId) {
        // A whole-object notice from the child sets 0x4. That bit lies in mask 0xd, so the score,
        // the total label and the include's bean are refreshed, while the click wiring is not.
        switch (fieldId) {
            case 0: {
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
        // Takes and clears the bits under the lock, so changes made during the pass schedule a new
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        net.alvinor.teacher.clean.presentation.ui.model.FullPageActionHandler modelActionHandler = null;
        net.alvinor.teacher.clean.presentation.ui.model.FullPageScoreModel model = this.model;
        net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean.QListBeanX.QListBean modelChild = null;
        java.lang.String modelChildScore = null;
        android.view.View.OnClickListener modelOnClickListener = null;
        java.lang.Double childTotalScore = null;
        java.lang.String totalScoreTextAndroidStringTotalScoreChildTotalScore = null;
        android.content.res.Resources totalScoreTextGetResourcesInverse = null;
        java.lang.String totalScoreTextAndroidStringTotalScoreChildTotalScore2 = null;
        ScoreClickListener scoreListenerTotalScoreTextActionViewEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull = null;

        // Mask 0xd covers a model change, a child notice or a full invalidation. Slot 2 is
        // re-registered to the current child, so notices from a replaced child stop arriving.
        if ((dirtyFlags & 0xdL) != 0) {



                if (model != null) {
                    // read model.child
                    modelChild = model.getChild();
                }
                updateRegistration(2, modelChild);


                if (modelChild != null) {
                    // read model.child.score
                    modelChildScore = modelChild.getScore();
                    // read model.child.totalScore
                    childTotalScore = modelChild.getTotalScore();
                }
        }
        // The label is the total_score string, then the total as a Double, then a fixed suffix. A
        // total of 95.0 puts "95.0" in the middle. With no model, no child or no total, the middle
        // part is the text "null".
        if ((dirtyFlags & 0xdL) != 0) {

                // read totalScoreText.getResources()
                totalScoreTextGetResourcesInverse = totalScoreText.getResources();
                // read totalScoreText.getResources().getString(R.string.total_score)
                totalScoreTextAndroidStringTotalScoreChildTotalScore = totalScoreTextGetResourcesInverse.getString(R.string.total_score);
                // read totalScoreText.getResources().getString(R.string.total_score) + childTotalScore
                totalScoreTextAndroidStringTotalScoreChildTotalScore2 = totalScoreTextAndroidStringTotalScoreChildTotalScore + childTotalScore;
                totalScoreTextAndroidStringTotalScoreChildTotalScore2 = totalScoreTextAndroidStringTotalScoreChildTotalScore2 + "\u5206";
        }
        if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read model.actionHandler
                    modelActionHandler = model.getActionHandler();
                    // read model.onClickListener
                    modelOnClickListener = model.getOnClickListener();
                }

                // With no model listener the wrapper is skipped, and both views get a null
                // listener.
                if (modelOnClickListener != null) {
                    // read (scoreListener != null) ? scoreListener : (scoreListener = new ScoreClickListener())
                    scoreListenerTotalScoreTextActionViewEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull = (scoreListener != null) ? scoreListener : (scoreListener = new ScoreClickListener());
                    // read ((scoreListener != null) ? scoreListener : (scoreListener = new ScoreClickListener())).setListener(model.onClickListener)
                    scoreListenerTotalScoreTextActionViewEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull = scoreListenerTotalScoreTextActionViewEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull.setListener(modelOnClickListener);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // On a full pass this text is set before the watcher is attached below, so the initial
            // fill is not written back into the child.
            TextViewBindingAdapter.setText(this.scoreInput, modelChildScore);
            this.likeAndComment.setBean(modelChild);
            TextViewBindingAdapter.setText(this.totalScoreText, totalScoreTextAndroidStringTotalScoreChildTotalScore2);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on full invalidation; the inverse watcher is the only callback passed,
            // and the three text hooks are null.
            TextViewBindingAdapter.setTextWatcher(this.scoreInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, scoreWatcher);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.likeAndComment.setHandler(modelActionHandler);
            // The total label and the action view share one wrapper instance.
            this.totalScoreText.setOnClickListener(scoreListenerTotalScoreTextActionViewEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull);
            this.actionView.setOnClickListener(scoreListenerTotalScoreTextActionViewEtcOnClickModelOnClickListenerAndroidViewViewOnClickListenerNull);
        }
        // Runs the include's pending bindings after its bean and handler were set, so the include
        // updates in this same pass.
        executeBindingsOn(likeAndComment);
    }
    // Listener Stub Implementations
    public static class ScoreClickListener implements android.view.View.OnClickListener{
        /**
         * The delegate set through setListener; onClick forwards each tap to it.
         */
        private android.view.View.OnClickListener listener;

        public ScoreClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returns itself only when a delegate is set, so a null delegate results in no
            // listener on the views.
            return listener == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
    public static ItemFullPageChildScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildScoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which resolves this layout to this binding
        // class.
        return (ItemFullPageChildScoreBinding)DataBindingUtil.inflate(inflater, net.alvinor.teacher.R.layout.item_fullpage_child_score, root, attachToRoot, bindingComponent);
    }
    public static ItemFullPageChildScoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildScoreBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root is not attached anywhere.
        return bind(inflater.inflate(net.alvinor.teacher.R.layout.item_fullpage_child_score, null, false), bindingComponent);
    }
    public static ItemFullPageChildScoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemFullPageChildScoreBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be this layout's marker; any other view fails with a RuntimeException
        // that names the tag it found.
        if (!"layout/item_fullpage_child_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFullPageChildScoreBinding(bindingComponent, view);
    }
}
