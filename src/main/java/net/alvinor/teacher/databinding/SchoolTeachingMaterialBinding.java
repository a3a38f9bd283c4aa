/*
 * Binds a card that shows a textbook's grade and its last and next semester entries to a
 * ShcoolTeachingMaterialModel. setModel registers the model for change notifications and sets bit
 * 0x1, and invalidateAll sets bit 0x2. On either bit, executeBindings reads the model's semester
 * items, book item, prompt texts and click listener, derives the label strings and visibilities,
 * and pushes them into the views. Both semester layouts share one wrapper listener that passes
 * clicks on to the model's listener. A null model or a null nested item leaves the matching
 * derived values at their defaults, which are still applied.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.model.ShcoolTeachingMaterialModel;

public class SchoolTeachingMaterialBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that have an id but no bound expression; the
     * constructor reads them from slots 9 to 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CardView lastImgCard;
    public final CardView nextImgCard;
    public final ConstraintLayout lastSemesterLayout;
    public final ConstraintLayout nextSemesterLayout;
    public final ImageView coverDownImage;
    public final ImageView coverImage;
    public final TextView gradeText;
    public final FYTIconTextView iconText;
    public final View divider;
    private SchoolMaterialClickListener clickListener;
    private ShcoolTeachingMaterialModel model;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView lastSettingText;
    private final TextView lastPromptText;
    private final TextView nextSettingText;
    private final TextView nextPromptText;

    static {
        sViewsWithIds.put(R.id.v_tag3, 9);
        sViewsWithIds.put(R.id.v_title_line, 10);
        sViewsWithIds.put(R.id.cd_last_img, 11);
        sViewsWithIds.put(R.id.cd_next_img, 12);
        sViewsWithIds.put(R.id.iv_cover_down, 13);
    }

    public SchoolTeachingMaterialBinding(DataBindingComponent bindingComponent, View view) {
        // The last argument reserves one observable slot, which setModel fills through
        // updateRegistration(0, Model).
        super(bindingComponent, view, 1);
        // Fills 14 slots: 0 to 8 are the tagged bound views, and 9 to 13 are the id-only views
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds);
        // Id-only views are found by id, so there is no binding tag to clear on them.
        this.lastImgCard = (CardView) bindings[11];
        this.nextImgCard = (CardView) bindings[12];
        this.lastSemesterLayout = (ConstraintLayout) bindings[2];
        this.lastSemesterLayout.setTag(null);
        this.nextSemesterLayout = (ConstraintLayout) bindings[6];
        this.nextSemesterLayout.setTag(null);
        this.coverDownImage = (ImageView) bindings[13];
        this.coverImage = (ImageView) bindings[3];
        this.coverImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lastSettingText = (TextView) bindings[4];
        this.lastSettingText.setTag(null);
        this.lastPromptText = (TextView) bindings[5];
        this.lastPromptText.setTag(null);
        this.nextSettingText = (TextView) bindings[7];
        this.nextSettingText.setTag(null);
        this.nextPromptText = (TextView) bindings[8];
        this.nextPromptText.setTag(null);
        this.gradeText = (TextView) bindings[1];
        this.gradeText.setTag(null);
        this.iconText = (FYTIconTextView) bindings[9];
        this.divider = (View) bindings[10];
        setRootTag(view);
        invalidateAll();
    }

    public static SchoolTeachingMaterialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolTeachingMaterialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SchoolTeachingMaterialBinding) DataBindingUtil.inflate(inflater, R.layout.model_shcool_teaching_material, root, attachToRoot, bindingComponent);
    }

    public static SchoolTeachingMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolTeachingMaterialBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.model_shcool_teaching_material, null, false), bindingComponent);
    }

    public static SchoolTeachingMaterialBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SchoolTeachingMaterialBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's tag with a RuntimeException, rather
        // than casting the wrong views into the fields.
        if (!"layout/model_shcool_teaching_material_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SchoolTeachingMaterialBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; executeBindings handles it the same way as a model
            // change.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 4 is accepted; any other id returns false to tell the caller the variable is not
        // held here.
        switch (variableId) {
            case 4:
                setModel((ShcoolTeachingMaterialModel) variable);
                return true;
        }
        return false;
    }

    public void setModel(ShcoolTeachingMaterialModel Model) {
        // Registers the new model in slot 0 so its change notifications reach onFieldChange,
        // replacing the previous registration.
        updateRegistration(0, Model);
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ShcoolTeachingMaterialModel getModel() {
        return model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((ShcoolTeachingMaterialModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the model dirty; any other property id returns false and triggers no
     * rebind.
     */
    private boolean onChangeModel(ShcoolTeachingMaterialModel Model, int fieldId) {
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
        // Stays null when the model has no click listener, so the semester layouts then get a null
        // listener and lose any earlier one.
        SchoolMaterialClickListener to = null;
        ShcoolTeachingMaterialModel Model = model;
        java.lang.String modelGetBookItemGrade = null;
        java.lang.CharSequence modelLasePromptText = null;
        java.lang.String modelGetLastSemesterCoverImg = null;
        com.renvatec.network.vo.resp.UserTextbookItem modelGetNextSemester = null;
        int modelGetLastSemesterIdGetFirstNameIsBlank1ViewGONEViewVISIBLE = 0;
        java.lang.String modelGetBookItemGradeGetLearningLevel = null;
        com.renvatec.network.vo.resp.SchoolTextbookItem modelGetBookItem = null;
        java.lang.String modelGetNextSemesterFirstNames = null;
        java.lang.String modelGetLastSemesterFirstNames = null;
        com.renvatec.network.vo.resp.UserTextbookItem modelGetLastSemester = null;
        java.lang.String modelGetNextSemesterFirstNameContent3 = null;
        java.lang.CharSequence modelDefaultNextPromptText = null;
        int modelGetNextSemesterIdGetFirstName0ViewGONEViewVISIBLE = 0;
        java.lang.String modelGetLastSemesterFirstNameContent3 = null;
        android.view.View.OnClickListener modelGetOnClickListener = null;
        // Mask 0x3 takes either a model change or a full refresh; every bound view depends on the
        // model, so both recompute everything.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every getter result stays null, and the derived lines below still
            // run on those nulls.
            if (Model != null) {
                modelDefaultNextPromptText = Model.nextPromptText();
                modelLasePromptText = Model.lasePromptText();
                modelGetNextSemester = Model.getNextSemester();
                modelGetBookItem = Model.getBookItem();
                modelGetOnClickListener = Model.getOnClickListener();
                modelGetLastSemester = Model.getLastSemester();
            }
            if (modelGetNextSemester != null) {
                modelGetNextSemesterFirstNames = modelGetNextSemester.getFirstName();
            }
            if (modelGetBookItem != null) {
                modelGetBookItemGrade = modelGetBookItem.getGrade();
            }
            if (modelGetOnClickListener != null) {
                // The wrapper is created once and reused; later rebinds only swap its delegate.
                if (clickListener == null) {
                    clickListener = new SchoolMaterialClickListener();
                }
                to = clickListener.setListener(modelGetOnClickListener);
            }
            if (modelGetLastSemester != null) {
                modelGetLastSemesterCoverImg = modelGetLastSemester.getCoverImg();
                modelGetLastSemesterFirstNames = modelGetLastSemester.getFirstName();
            }
            // Java string concatenation turns a null name into the text "null" followed by the
            // fixed suffix; whether it shows depends on the isBlank check on the same name.
            modelGetNextSemesterFirstNameContent3 = modelGetNextSemesterFirstNames + "设置";
            // GONE hides the view and frees its layout space, unlike INVISIBLE.
            modelGetNextSemesterIdGetFirstName0ViewGONEViewVISIBLE = StringUtil.isBlank(modelGetNextSemesterFirstNames) ? View.GONE : View.VISIBLE;
            // Passes the grade through StringUtil.getLearningLevel, with null when there is no
            // book item.
            modelGetBookItemGradeGetLearningLevel = StringUtil.getLearningLevel(modelGetBookItemGrade);
            modelGetLastSemesterFirstNameContent3 = modelGetLastSemesterFirstNames + "设置";
            modelGetLastSemesterIdGetFirstNameIsBlank1ViewGONEViewVISIBLE = StringUtil.isBlank(modelGetLastSemesterFirstNames) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both layouts get the same wrapper, so the model's listener must tell them apart by
            // the View it receives.
            this.lastSemesterLayout.setOnClickListener(to);
            this.nextSemesterLayout.setOnClickListener(to);
            // coverImage shows only the last semester's cover; coverDownImage is not set here.
            ImageUtil.setImageUrl(this.coverImage, modelGetLastSemesterCoverImg);
            TextViewBindingAdapter.setText(this.lastSettingText, modelGetLastSemesterFirstNameContent3);
            this.lastSettingText.setVisibility(modelGetLastSemesterIdGetFirstNameIsBlank1ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.lastPromptText, modelLasePromptText);
            TextViewBindingAdapter.setText(this.nextSettingText, modelGetNextSemesterFirstNameContent3);
            this.nextSettingText.setVisibility(modelGetNextSemesterIdGetFirstName0ViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.nextPromptText, modelDefaultNextPromptText);
            TextViewBindingAdapter.setText(this.gradeText, modelGetBookItemGradeGetLearningLevel);
        }
    }

    /**
     * Holds a replaceable delegate so one listener object can stay on the views while the model's
     * listener changes.
     */
    public static class SchoolMaterialClickListener implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener listener;

        public SchoolMaterialClickListener setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returns null for a null delegate so the caller installs no wrapper; executeBindings
            // only passes non-null listeners, so an installed wrapper always has a delegate.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0);
        }
    }
}
