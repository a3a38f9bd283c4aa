/*
 * Lets the user pick students, class by class, as recipients and hands the selection back through
 * an event. initViews starts loading classes through AKeyRecipientPresenter. setStudentGridView
 * fills a FixGridLayout, which must carry its class id, name and any earlier selection as tags,
 * with one checkbox cell per student. Checkbox changes pass through updateSelectedStudent into
 * userMapItems, grouped by class. updateClassCheckBox keeps the class checkbox in classCheckMap,
 * which this class only reads, in step with the grid. The confirm button posts userMapItems and
 * moves the task to the back instead of finishing.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatec.network.vo.req.ZyCommentClassUserMapItem;
import com.renvatec.network.vo.req.ZyCommentUserMapItem;
import com.renvatec.network.vo.resp.StudentByClassItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.FixGridLayout;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.presenter.AKeyRecipientPresenter;

/**
 * Description: 选择 学生
 */
public class AKeySelectRecipientActivity extends T_BaseInitActivity {
    /**
     * Students of each class id, as last passed to setStudentGridView.
     */
    public Map<String, List<StudentByClassItem>> studentMap = new HashMap<>();
    /**
     * Grid of each class id, recorded together with studentMap.
     */
    public Map<String, FixGridLayout> fixMap = new HashMap<>();
    /**
     * Class-level checkbox for each class id. A class with no entry here gets no class-level
     * syncing and no initial state for its cells.
     */
    public Map<String, CheckBox> classCheckMap = new HashMap<>();
    /**
     * Set to the latest instance in initViews, which gives other code a static handle on it.
     */
    public static AKeySelectRecipientActivity aKeySelectRecipientActivity;
    AKeyRecipientPresenter presenter;
    /**
     * Student ids passed in under studentIdList. Checking one of these students is ignored by
     * updateSelectedStudent, so they never enter userMapItems. May be null.
     */
    ArrayList<String> selectedStudentIds;
    /**
     * The selection result: one entry per class id with its chosen students. updateSelectedStudent
     * builds and trims it, and the confirm button posts it.
     */
    List<ZyCommentUserMapItem> userMapItems = new ArrayList<>();
    @BindView(R.id.linear_view)
    public LinearLayout linear_view;

    @Override
    protected void initViews() {
        setContentView(R.layout.acticity_akey_select_recipient);
        ButterKnife.bind(this);
        // Publishes this instance through the static field before the presenter is created.
        aKeySelectRecipientActivity = this;
        presenter = new AKeyRecipientPresenter(this);
        presenter.setActivity(this);
        showLoading();
        presenter.loadClasses();
        selectedStudentIds = getIntent().getStringArrayListExtra("studentIdList");
    }

    /*初始化学生列表*/
    public void setStudentGridView(List<StudentByClassItem> studentBaseGroupItems, FixGridLayout
            gridLayout) {
        // The grid must carry its class id under tag_class_id. A missing tag throws
        // NullPointerException here, before anything is recorded.
        String classId = gridLayout.getTag(R.id.tag_class_id).toString();
        studentMap.put(classId, studentBaseGroupItems);
        fixMap.put(classId, gridLayout);
        // Builds one cell per student and appends the cells in list order. An empty list adds
        // nothing but still records the class in both maps.
        for (int j = 0; j < studentBaseGroupItems.size(); j++) {
            final StudentByClassItem item = studentBaseGroupItems.get(j);
            // Inflated with the grid as parent for its layout params but not attached. addView at
            // the end attaches it after its state and listeners are set.
            final View studentView = LayoutInflater.from(AKeySelectRecipientActivity.this).inflate
                    (R.layout.adapter_student_gridview, gridLayout, false);
            final CheckBox checkBox = studentView.findViewById(R.id.grid_checkbox);
            TextView tvStudentName = studentView.findViewById(R.id.grid_tv_name);
            // A new cell copies the class checkbox's state, and updateSelectedStudent is called
            // directly. The direct call is needed because the change listener is not attached yet,
            // so this setChecked does not reach it.
            if (classCheckMap.containsKey(classId)) {
                CheckBox checkBox1 = classCheckMap.get(classId);
                checkBox.setChecked(checkBox1.isChecked());
                updateSelectedStudent(checkBox.isChecked(), gridLayout, classId, item);
            }
            // Tapping anywhere on the cell toggles the checkbox. The change listener records the
            // selection, and updateClassCheckBox then recomputes the class checkbox.
            studentView.findViewById(R.id.student_layout).setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                    updateClassCheckBox(classId, gridLayout);
                }
            });
            // A direct tap on the checkbox already toggles it, so this listener only needs to
            // resync the class checkbox.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateClassCheckBox(classId, gridLayout);
                }
            });
            // Every later change of this box's state, from a tap or from the restore below,
            // updates userMapItems through this listener.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    updateSelectedStudent(isChecked, gridLayout, classId, item);
                }
            });
            //判断是否选中
            List<ZyCommentUserMapItem> _userMapItems = (List<ZyCommentUserMapItem>) gridLayout
                    .getTag(R.id.tag_userMapItems);
            // Restores an earlier selection stored on the grid under tag_userMapItems. If this
            // class's entry lists this student, the box is checked. Because the listener is now
            // attached, that also adds the student to userMapItems.
            if (_userMapItems != null) {
                for (int i = 0; i < _userMapItems.size(); i++) {
                    if (StringUtil.isEquals(_userMapItems.get(i).getClassId(), classId)) {
                        List<ZyCommentClassUserMapItem> classUserMapItems = _userMapItems.get(i)
                                .getUserItems();
                        for (int k = 0; k < classUserMapItems.size(); k++) {
                            if (StringUtil.isEquals(classUserMapItems.get(k).getStudentId(), item
                                    .getId())) {
                                checkBox.setChecked(true);
                                // The class checkbox is ticked only when the match is the last
                                // stored id and the stored list is as long as the class. For
                                // example, with 3 stored ids for a 3-student class, it is ticked
                                // when the third stored id matches this student.
                                if (k == classUserMapItems.size() - 1 && classUserMapItems.size() == studentBaseGroupItems
                                        .size() && classCheckMap.get(classId) != null) {
                                    classCheckMap.get(classId).setChecked(true);
                                }
                            }
                        }
                    }
                }
            }
            tvStudentName.setText(item.getFirstName());
            // Added last, so the cell enters the grid with its name, state and listeners already
            // in place.
            gridLayout.addView(studentView);
        }
    }

    /**
     * Ticks the class checkbox when every cell in the grid is checked and clears it otherwise. An
     * empty grid counts as all checked. Children without a grid_checkbox are skipped. Does nothing
     * for a class missing from classCheckMap.
     */
    private void updateClassCheckBox(String classId, FixGridLayout gridLayout) {
        if (classCheckMap.containsKey(classId)) {
            boolean isAllChecked = true;
            for (int k = 0; k < gridLayout.getChildCount(); k++) {
                View v = gridLayout.getChildAt(k);
                CheckBox checkBox = v.findViewById(R.id.grid_checkbox);
                if (checkBox == null) {
                    continue;
                }
                if (!checkBox.isChecked()) {
                    isAllChecked = false;
                    break;
                }
            }
            CheckBox classCheckBox = classCheckMap.get(classId);
            if (isAllChecked) {
                if (classCheckBox != null) {
                    classCheckBox.setChecked(true);
                }
            } else {
                if (classCheckBox != null) {
                    classCheckBox.setChecked(false);
                }
            }
        }
    }

    /**
     * On check, a student whose id is in selectedStudentIds is ignored. Otherwise the student is
     * appended to every entry with this class id, or to a new entry named from the grid's
     * tag_class_name. On uncheck, the matching id is removed from each class entry, and entries
     * are kept even when they become empty.
     */
    private void updateSelectedStudent(boolean isChecked, FixGridLayout gridLayout, String
            classId, StudentByClassItem item) {
        if (isChecked) {
            boolean isHas = false;
            if (CollectionUtils.isNotEmpty(selectedStudentIds)) {
                for (int l = 0; l < selectedStudentIds.size(); l++) {
                    if (StringUtil.isEquals(item.getId(), selectedStudentIds.get(l))) {
                        isHas = true;
                        break;
                    }
                }
                // The return is inside the non-empty check, so a null or empty selectedStudentIds
                // lets every student through.
                if (isHas) return;
            }
            boolean isHasClass = false;
            // The loop does not stop at the first match. New entries are created only when no
            // entry matched, which keeps normally at most one entry per class id.
            for (int i = 0; i < userMapItems.size(); i++) {
                ZyCommentUserMapItem itemMap = userMapItems.get(i);
                if (StringUtil.isEquals(itemMap.getClassId(), classId)) {
                    ZyCommentClassUserMapItem mapUserItem = new ZyCommentClassUserMapItem();
                    mapUserItem.setStudentId(item.getId());
                    mapUserItem.setStudentName(item.getFirstName());
                    itemMap.getUserItems().add(mapUserItem);
                    isHasClass = true;
                }
            }
            if (!isHasClass) {
                ZyCommentUserMapItem itemMap = new ZyCommentUserMapItem();
                itemMap.setClassId(classId);
                itemMap.setClassName(gridLayout.getTag(R.id.tag_class_name).toString());
                List<ZyCommentClassUserMapItem> mapItemList = new ArrayList<>();
                ZyCommentClassUserMapItem mapUserItem = new ZyCommentClassUserMapItem();
                mapUserItem.setStudentId(item.getId());
                mapUserItem.setStudentName(item.getFirstName());
                mapItemList.add(mapUserItem);
                itemMap.setUserItems(mapItemList);
                userMapItems.add(itemMap);
            }
        } else {
            // Removal searches every class entry, not just classId, and stops at the first
            // matching id within each entry.
            for (int i = 0; i < userMapItems.size(); i++) {
                ZyCommentUserMapItem itemMap = userMapItems.get(i);
                Iterator<ZyCommentClassUserMapItem> iterator = itemMap.getUserItems().iterator();
                while (iterator.hasNext()) {
                    ZyCommentClassUserMapItem mapItem = iterator.next();
                    if (StringUtil.isEquals(mapItem.getStudentId(), item.getId())) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void initTitle() {
        setTitleText("收信人");
    }

    /**
     * Posts userMapItems under the selectUpdataStudentGrid key with the UPADTE action, then leaves
     * through the overridden back.
     */
    @OnClick(value = {R.id.sele_re_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.sele_re_ok:
                EventBusControl.post(new BaseEvent("selectUpdataStudentGrid", BaseEvent
                        .EventAction.UPADTE, userMapItems));
                back();
                break;
        }
    }

    /**
     * Because the activity is not finished, studentMap, classCheckMap and userMapItems keep their
     * contents if it is brought to the front again.
     */
    @Override
    public void back() {
        // Keep the activity alive in the background instead of finishing it
        moveTaskToBack(true);
    }
}
