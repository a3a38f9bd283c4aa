/*
 * Builds the class-and-student picker for the recipient selection screen. loadClasses fetches the
 * teacher's classes, and their reply (request code 0) becomes one expandable row per class through
 * buildClassViews, which appends each row to the activity's linear_view. Expanding a row or
 * ticking its class checkbox fetches that class's students on demand (request code 1). The row's
 * FixGridLayout is passed along as the extra so the reply reaches the grid that asked for it.
 * setActivity must be called before any reply arrives, because reply handling and row building
 * both use the activity field. classCheckMap is filled here, while studentMap and fixMap are only
 * read, to skip classes already loaded and to reach existing student grids.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.req.GetStudentByClassReq;
import com.renvatec.network.vo.req.ZyCommentUserMapItem;
import com.renvatec.network.vo.resp.ClassByTeacherItem;
import com.renvatec.network.vo.resp.GetClassByTeacherResp;
import com.renvatec.network.vo.resp.GetStudentByClassResp;

import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.FixGridLayout;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyReviewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeySelectRecipientActivity;

public class AKeyRecipientPresenter extends BaseHttpPresenter {

    /**
     * Set only through setActivity, not the constructor, so it stays null until that call.
     */
    AKeySelectRecipientActivity activity;

    public AKeyRecipientPresenter(BaseView view) {
        super(view);
    }

    public void setActivity(AKeySelectRecipientActivity activity) {
        this.activity = activity;
    }


    /**
     * 获取班级列表
     */
    public void loadClasses() {
        // Sent with request code 0, so the reply is handled by case 0 in onRtnCodeSuccess.
        AbstractReq req = new AbstractReq();
        subscribe3(teacherAPI.getClassByTeacher(buildJsonBody(req)), 0);
    }

    /**
     * 获取班级下学生列表
     */
    public void loadStudents(String classId, FixGridLayout gridLayout) {
        GetStudentByClassReq req = new GetStudentByClassReq();
        req.setClassesId(classId);
        // The grid is passed as the extra and comes back unchanged in onRtnCodeSuccess, so the
        // student list is drawn into the grid that made the request.
        subscribe2(teacherAPI.getStudentByClass(buildJsonBody(req)), 1, gridLayout);
    }


    @Override
    public void onRtnCodeSuccess(Object bizData, int requestCode, Object extra) {
        super.onRtnCodeSuccess(bizData, requestCode, extra);

        switch (requestCode) {

            case 0:

                HttpResult<GetClassByTeacherResp> result = (HttpResult<GetClassByTeacherResp>) bizData;
                // Rows are built only when the inner code is 0; any other code leaves the class
                // list empty and shows no message.
                if (result.getBizData().getCode() == 0) {
                    buildClassViews(result.getBizData().getItems());
                }

                break;
            case 1:
                HttpResult<GetStudentByClassResp> result1 = (HttpResult<GetStudentByClassResp>) bizData;
                if (result1.getBizData().getCode() == 0) {
                    if (CollectionUtils.isNotEmpty(result1.getBizData().getItems())) {
                        // A non-empty list goes to the activity together with the grid that
                        // requested it.
                        activity.setStudentGridView(result1.getBizData().getItems(), (FixGridLayout) extra);
                    } else {
                        view.showMessage("该班级暂无学生");
                        // tag_checkbox is set only when the class checkbox is clicked, so it is
                        // null when the request came from expanding the row. If it is present, it
                        // is unticked so that a class with no students does not stay marked as
                        // selected.
                        View v = (View) ((FixGridLayout) extra).getTag(R.id.tag_checkbox);
                        if (v != null) {
                            if (((CheckBox) v).isChecked()) {
                                ((CheckBox) v).setChecked(false);
                            }
                        }
                    }
                }
                break;

        }
    }


    /**
     * 动态创建班级列表
     */
    public void buildClassViews(List<ClassByTeacherItem> items) {
        // Each class item produces one inflated row, and rows are added to linear_view in list
        // order.
        for (int i = 0; i < items.size(); i++) {

            final ClassByTeacherItem classItem = items.get(i);
            View item_view = View.inflate(activity, R.layout.adapter_select_recipient_view, null);
            TextView class_name = (TextView) item_view.findViewById(R.id.class_name);
            final ImageView class_iv = (ImageView) item_view.findViewById(R.id.class_iv);

            final LinearLayout classLinear = (LinearLayout) item_view.findViewById(R.id.class_linear);
            class_name.setText(items.get(i).getName());
            // The row header's tag records its state: "0" means collapsed and "1" means expanded.
            // The expand listener toggles it, and the checkbox listener reads it.
            classLinear.setTag("0");

            final FixGridLayout gridLayout = (FixGridLayout) item_view.findViewById(R.id.class_fixgridview);
            gridLayout.init(activity, 3, R.dimen.dp_40);

            classLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When collapsed, the row opens and students are requested only if studentMap
                    // has no entry for this class id. When expanded, the row hides the grid and
                    // keeps any students already loaded.
                    if (StringUtil.isEquals("0", classLinear.getTag().toString())) {
                        gridLayout.setVisibility(View.VISIBLE);
                        classLinear.setTag("1");
                        class_iv.setImageResource(R.mipmap.akey_xia);

                        if (!activity.studentMap.containsKey(classItem.getId())) {
                            view.showLoading();
                            // The class id and name are stored on the grid along with the request,
                            // so they stay with the grid that the reply is routed back to.
                            gridLayout.setTag(R.id.tag_class_id, classItem.getId());
                            gridLayout.setTag(R.id.tag_class_name, classItem.getName());
                            loadStudents(classItem.getId(), gridLayout);
                        }
                    } else {
                        gridLayout.setVisibility(View.GONE);
                        classLinear.setTag("0");
                        class_iv.setImageResource(R.mipmap.akey_shang);
                    }
                }
            });

            // Preselection step: if any entry in the review screen's static userMapItems has this
            // class id, the grid is tagged with that list and the header is clicked in code, which
            // expands the row and loads its students.
            if (CollectionUtils.isNotEmpty(AKeyReviewActivity.userMapItems)) {
                for (ZyCommentUserMapItem zyCommentUserMapItem : AKeyReviewActivity.userMapItems) {
                    if (StringUtil.isEquals(classItem.getId(), zyCommentUserMapItem.getClassId())) {
                        gridLayout.setTag(R.id.tag_userMapItems, AKeyReviewActivity.userMapItems);
                        classLinear.performClick();
                    }
                }
            }


            CheckBox classCheckbox = (CheckBox) item_view.findViewById(R.id.class_checkbox);
            // Maps class id to its checkbox, so the activity can reach every class checkbox by id.
            activity.classCheckMap.put(classItem.getId(), classCheckbox);//将所有班级复选框添加到activity

            classCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the clicked checkbox on the grid so that an empty-student reply
                    // can untick it.
                    gridLayout.setTag(R.id.tag_checkbox, v);

                    // If the student grid already exists in fixMap, every student's grid_checkbox
                    // is set to the class checkbox's new state.
                    if (activity.fixMap.containsKey(classItem.getId())) {
                        FixGridLayout fixGridLayout = activity.fixMap.get(classItem.getId());
                        for (int j = 0; j < fixGridLayout.getChildCount(); j++) {
                            CheckBox checkBox = (CheckBox) fixGridLayout.getChildAt(j).findViewById(R.id.grid_checkbox);
                            checkBox.setChecked(((CheckBox) v).isChecked());
                        }
                    }

                    // When the row is collapsed and the class is not loaded yet, ticking the box
                    // loads the students without expanding the row. When the row is expanded, the
                    // expand click has already made the request.
                    if (StringUtil.isEquals("0", classLinear.getTag().toString())) {
                        if (!activity.studentMap.containsKey(classItem.getId())) {
                            view.showLoading();
                            gridLayout.setTag(R.id.tag_class_id, classItem.getId());
                            gridLayout.setTag(R.id.tag_class_name, classItem.getName());
                            loadStudents(classItem.getId(), gridLayout);
                        }
                    }

                }
            });

            activity.linear_view.addView(item_view);
        }
    }

}
