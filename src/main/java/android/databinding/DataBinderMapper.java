/*
 * Resolves the data binding lookups for this app: a root view tag to a layout id, a layout id plus
 * its inflated root view to a generated binding, and a BR property id to its name. The lookups
 * usually chain. For example, getLayoutId("layout/item_header_0") yields R.layout.item_header, and
 * getDataBinder with that id calls ItemHeaderBinding.bind on the view. Layout ids from the app's R
 * and from the base module's R share both switches, so a new layout needs a tag case and an id
 * case that match each other. The only shared state is the static name table in InnerBrLookup,
 * which is filled once when that class is first initialized.
 */
package android.databinding;

import android.view.View;

import com.mcxtzhang.commonadapter.databinding.ItemBinding;

import net.alvinor.base.databinding.ItemEmptyBinding;
import net.alvinor.base.databinding.ItemErrorBinding;
import net.alvinor.base.databinding.ItemFooterBinding;
import net.alvinor.base.databinding.ItemHeaderBinding;
import net.alvinor.teacher.R;
import net.alvinor.teacher.databinding.AddTutorBookItemBinding;
import net.alvinor.teacher.databinding.CameraListItemBinding;
import net.alvinor.teacher.databinding.FullPageLikeCommentBinding;
import net.alvinor.teacher.databinding.IncludeTitleBinding;
import net.alvinor.teacher.databinding.ItemCorrectListBinding;
import net.alvinor.teacher.databinding.ItemCustomBookBinding;
import net.alvinor.teacher.databinding.ItemCustomBookListBinding;
import net.alvinor.teacher.databinding.ItemFullPageChildCorrectBinding;
import net.alvinor.teacher.databinding.ItemFullPageChildRightOrWrongBinding;
import net.alvinor.teacher.databinding.ItemFullPageChildScoreBinding;
import net.alvinor.teacher.databinding.ItemFullpageChildChoiceBinding;
import net.alvinor.teacher.databinding.ItemFullpageCorrectTitleBinding;
import net.alvinor.teacher.databinding.ItemSchoolListBinding;
import net.alvinor.teacher.databinding.ItemTAddUserInfoSubjectBinding;
import net.alvinor.teacher.databinding.ItemTaskHomeworkAddImgBinding;
import net.alvinor.teacher.databinding.ItemTaskHomeworkImgBinding;
import net.alvinor.teacher.databinding.PopCorrectSelectBinding;
import net.alvinor.teacher.databinding.SchoolTeachingMaterialBinding;
import net.alvinor.teacher.databinding.TeachingMaterialBinding;
import net.alvinor.teacher.databinding.TopicChooseTipAltBinding;
import net.alvinor.teacher.databinding.TopicChooseTipBinding;
import net.alvinor.teacher.databinding.TopicImageViewLandBinding;
import net.alvinor.teacher.databinding.ViewListEmptyRemindBinding;
import net.alvinor.teacher.databinding.ViewUploadErrorBinding;

/**
 * Maps layout resource ids and root view tags to binding classes. Tags take the form
 * folder/name_index, and getLayoutId and getDataBinder must agree on them.
 */
class DataBinderMapper {
    /**
     * Keeping the BR id to name table in a nested class means the array is built only when
     * convertBrIdToString first reads sKeys.
     */
    private static class InnerBrLookup {
        /**
         * Filled by the static block below and afterwards only read, by convertBrIdToString.
         */
        static String[] sKeys;

        static {
            // Each index is a property field id passed to convertBrIdToString, so the order must
            // not change. Index 0, "_all", is the id that BaseObservable.notifyChange sends.
            sKeys = new String[]{"_all", "child", "click", "data", "item", "itemP", "needComment", "popClick", "topic"};
        }

        InnerBrLookup() {
        }
    }

    static final int LIBRARY_VERSION = 17;
    // ViewDataBinding 读取：minSdk >= 14 时用 R.id.dataBinding 作为 tag
    static final int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Returns null for any layout id not listed here, so callers must handle a missing binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Most cases delegate to the binding class's static bind. ItemBinding.bind, for one,
        // checks the view's tag first and throws RuntimeException on a mismatch, so a view whose
        // tag does not fit its layout id fails there instead of yielding null.
        switch (layoutId) {
            case R.layout.fullpage_correcting_like_and_comment:
                return FullPageLikeCommentBinding.bind(view, component);
            case R.layout.include_title:
                return IncludeTitleBinding.bind(view, component);
            // This layout has a portrait and a landscape variant with different binding classes,
            // so the root view's tag picks one. A missing tag throws RuntimeException; an unknown
            // tag throws IllegalArgumentException.
            case R.layout.include_topimageview:
                // The tag is read as an Object and compared with String.equals.
                // "layout/include_topimageview_0" selects TopicChooseTipBinding and
                // "layout-land/include_topimageview_0" selects TopicChooseTipAltBinding, while an
                // Integer tag matches neither.
                Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else if ("layout-land/include_topimageview_0".equals(tag)) {
                    return new TopicChooseTipAltBinding(component, view);
                } else {
                    // Any other tag throws below, even "layout-land/include_topimageview_land_0",
                    // which belongs to a different layout id.
                    if ("layout/include_topimageview_0".equals(tag)) {
                        return new TopicChooseTipBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for include_topimageview is invalid. Received: " + tag);
                }
            case R.layout.include_topimageview_land:
                // The land-only layout has its own id and its own tag, so unlike
                // include_topimageview it needs no dispatch on the tag here.
                return TopicImageViewLandBinding.bind(view, component);
            // Case labels must be distinct constants, so this id from the base module's R cannot
            // equal any app layout id used here.
            case net.alvinor.base.R.layout.item:
                // ItemBinding.bind accepts only the tag "layout/item_0", which is the tag
                // getLayoutId maps to this same id, and throws RuntimeException for any other tag.
                return ItemBinding.bind(view, component);
            case R.layout.item_addtutorbook:
                return AddTutorBookItemBinding.bind(view, component);
            case R.layout.item_camera_list:
                return CameraListItemBinding.bind(view, component);
            case R.layout.item_correctlist:
                return ItemCorrectListBinding.bind(view, component);
            case R.layout.item_custom_book:
                return ItemCustomBookBinding.bind(view, component);
            case R.layout.item_custom_book_list:
                return ItemCustomBookListBinding.bind(view, component);
            case R.layout.item_empty:
                return ItemEmptyBinding.bind(view, component);
            case R.layout.item_error:
                return ItemErrorBinding.bind(view, component);
            case R.layout.item_footer:
                return ItemFooterBinding.bind(view, component);
            case R.layout.item_fullpage_child_choice:
                return ItemFullpageChildChoiceBinding.bind(view, component);
            case R.layout.item_fullpage_child_corrcet:
                return ItemFullPageChildCorrectBinding.bind(view, component);
            case R.layout.item_fullpage_child_right_or_wrong:
                return ItemFullPageChildRightOrWrongBinding.bind(view, component);
            case R.layout.item_fullpage_child_score:
                return ItemFullPageChildScoreBinding.bind(view, component);
            case R.layout.item_fullpage_correct_title:
                return ItemFullpageCorrectTitleBinding.bind(view, component);
            case R.layout.item_header:
                return ItemHeaderBinding.bind(view, component);
            case R.layout.item_shool_list:
                return ItemSchoolListBinding.bind(view, component);
            case R.layout.item_t_add_user_info_subject:
                return ItemTAddUserInfoSubjectBinding.bind(view, component);
            case R.layout.item_task_homework_add_img:
                return ItemTaskHomeworkAddImgBinding.bind(view, component);
            case R.layout.item_task_homework_img:
                return ItemTaskHomeworkImgBinding.bind(view, component);
            case R.layout.model_shcool_teaching_material:
                return SchoolTeachingMaterialBinding.bind(view, component);
            case R.layout.model_teaching_material:
                return TeachingMaterialBinding.bind(view, component);
            case R.layout.pop_correct_select:
                return PopCorrectSelectBinding.bind(view, component);
            case R.layout.view_list_empty_remind:
                return ViewListEmptyRemindBinding.bind(view, component);
            case R.layout.view_upload_error:
                return ViewUploadErrorBinding.bind(view, component);
            default:
                // Unknown ids return null instead of throwing, matching getLayoutId, which returns
                // 0 for unknown tags.
                return null;
        }
    }

    /**
     * Always returns null; no layout here is bound from an array of root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // All three arguments are ignored, so even ids that the single-view overload handles, such
        // as R.layout.item_header, return null from this overload.
        return null;
    }

    /**
     * Returns 0 for a null or unknown tag. 0 is never a valid resource id, so callers can test for
     * it.
     */
    int getLayoutId(String tag) {
        // The null check has to come first, because a switch on a null String throws
        // NullPointerException.
        if (tag == null) {
            return 0;
        }
        // The whole tag is compared, including the folder and the _0 suffix, so
        // "layout/item_header" and "layout/item_header_1" both return 0.
        switch (tag) {
            case "layout/item_custom_book_0":
                return R.layout.item_custom_book;
            case "layout/include_title_0":
                return R.layout.include_title;
            case "layout/item_header_0":
                return R.layout.item_header;
            case "layout/item_empty_0":
                return R.layout.item_empty;
            case "layout/item_error_0":
                return R.layout.item_error;
            case "layout/item_fullpage_child_right_or_wrong_0":
                return R.layout.item_fullpage_child_right_or_wrong;
            case "layout/item_addtutorbook_0":
                return R.layout.item_addtutorbook;
            case "layout/view_list_empty_remind_0":
                return R.layout.view_list_empty_remind;
            case "layout/pop_correct_select_0":
                return R.layout.pop_correct_select;
            case "layout/model_shcool_teaching_material_0":
                return R.layout.model_shcool_teaching_material;
            case "layout/item_t_add_user_info_subject_0":
                return R.layout.item_t_add_user_info_subject;
            case "layout/item_footer_0":
                return R.layout.item_footer;
            case "layout/fullpage_correcting_like_and_comment_0":
                return R.layout.fullpage_correcting_like_and_comment;
            case "layout/item_camera_list_0":
                return R.layout.item_camera_list;
            case "layout/item_fullpage_correct_title_0":
                return R.layout.item_fullpage_correct_title;
            case "layout/item_0":
                // This tag belongs to the base module's layout, so the id comes from that module's
                // R and not from the app's R.
                return net.alvinor.base.R.layout.item;
            case "layout/item_custom_book_list_0":
                return R.layout.item_custom_book_list;
            case "layout/item_fullpage_child_corrcet_0":
                return R.layout.item_fullpage_child_corrcet;
            case "layout/item_fullpage_child_choice_0":
                return R.layout.item_fullpage_child_choice;
            case "layout/include_topimageview_0":
                return R.layout.include_topimageview;
            case "layout/model_teaching_material_0":
                return R.layout.model_teaching_material;
            case "layout/item_task_homework_img_0":
                return R.layout.item_task_homework_img;
            case "layout/item_fullpage_child_score_0":
                return R.layout.item_fullpage_child_score;
            case "layout/item_task_homework_add_img_0":
                return R.layout.item_task_homework_add_img;
            case "layout/view_upload_error_0":
                return R.layout.view_upload_error;
            // Here the layout-land folder holds a separate layout whose id differs from
            // R.layout.include_topimageview, so getDataBinder binds it with
            // TopicImageViewLandBinding without checking the tag a second time.
            case "layout-land/include_topimageview_land_0":
                return R.layout.include_topimageview_land;
            case "layout/item_shool_list_0":
                return R.layout.item_shool_list;
            case "layout/item_correctlist_0":
                return R.layout.item_correctlist;
            // Both include_topimageview tags map to the same layout id. getDataBinder then reads
            // the tag again to choose the binding class.
            case "layout-land/include_topimageview_0":
                return R.layout.include_topimageview;
            default:
                return 0;
        }
    }

    /**
     * Returns null for ids outside the sKeys range, including negative ones.
     */
    String convertBrIdToString(int id) {
        // For example, id 4 gives "item" and id 0 gives "_all". Id 9, which equals sKeys.length,
        // returns null, and so does -1. Reading sKeys here is what runs InnerBrLookup's static
        // block on first use.
        return id >= 0 && id < InnerBrLookup.sKeys.length ? InnerBrLookup.sKeys[id] : null;
    }
}
