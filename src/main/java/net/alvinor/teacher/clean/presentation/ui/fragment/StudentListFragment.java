/*
 * Shows one class's students in an editable list. The class and the students come from the
 * fragment arguments. An enable or disable action on a row changes that student's status and sends
 * it to StudentListPresenter. One button toggles between edit and save. Saving checks every
 * student number and sends the valid ones as one JSON batch. Leaving edit mode sorts the list by
 * number and posts an event whose tag is the count of students with status 1. A second button
 * opens a share board with a join-class link.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.StudentListBean;
import net.alvinor.teacher.clean.data.javabean.StudentListGsonBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.share.ShareBoardClickListener;
import net.alvinor.teacher.clean.presentation.presenter.StudentListPresenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.StudentListAdapter;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;

public class StudentListFragment extends BaseFragment {

    StudentListPresenter presenter;
    List<StudentListBean> studentList;
    ClassListBean classBean;

    @BindView(R.id.student_list_recyclerview) RecyclerView recyclerview;
    @BindView(R.id.slf_showedit) TextView slf_showedit;
    @BindView(R.id.slf_status_tv) TextView slf_status_tv;
    @BindView(R.id.jinbu_notdata_linear) LinearLayout jinbu_notdata_linear;

    public StudentListAdapter adapter;

    /**
     * The list is put in as a parcelable ArrayList, so the caller must pass an ArrayList whose
     * elements are Parcelable or this cast fails.
     */
    public static StudentListFragment newInstance(ClassListBean classListBean, List<StudentListBean> studentList) {
        Bundle args = new Bundle();
        StudentListFragment fragment = new StudentListFragment();
        args.putSerializable("ClassListBean", classListBean);
        args.putParcelableArrayList("StudentListBean", (ArrayList<? extends Parcelable>) studentList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments written by newInstance are read back here; the presenter and adapter are
        // built only after this.
        studentList = getArguments().getParcelableArrayList("StudentListBean");
        classBean = (ClassListBean) getArguments().getSerializable("ClassListBean");
        presenter = new StudentListPresenter(this);
        presenter.setListFragment(this);

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StudentListAdapter();
        adapter.set(studentList);
        recyclerview.setAdapter(adapter);

        adapter.setOnStudentItemActionListener(new StudentListAdapter.OnStudentItemActionListener() {
            @Override
            public void onStudentItemAction(View view, int position) {
                StudentListBean studentListBean = (StudentListBean) adapter.getItem(position);
                // The clicked button's text decides the new status: "禁用" sets 2 and any other text
                // sets 1. The last argument joins text and position, for example "禁用#3".
                if (StringUtil.isEquals(((TextView) view).getText().toString(), "禁用")) {
                    studentListBean.stuStatus = 2;
                } else {
                    studentListBean.stuStatus = 1;
                }
                presenter.updateStudentStatus(studentListBean.id, studentListBean.stuStatus, ((TextView) view).getText().toString() + "#" + position);
            }
        });

        // The no-data panel is decided once from the initial list and is not updated by later
        // edits.
        if (!CollectionUtils.isEmpty(studentList)) {
            jinbu_notdata_linear.setVisibility(View.GONE);
        } else {
            jinbu_notdata_linear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.slf_showedit, R.id.share_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.slf_showedit:
                // The button's own label holds the mode: "编辑" means not editing, and any other
                // label means save.
                if (StringUtil.isEquals("编辑", slf_showedit.getText().toString())) {
                    enterEditMode();
                } else {
                    List<StudentListBean> studentList = adapter.getItems();
                    List<StudentListGsonBean> beanList = new ArrayList<>();

                    for (int i = 0; i < studentList.size(); i++) {
                        StudentListBean bean = studentList.get(i);
                        // Any row with status 1 and a number that is empty or that
                        // IntegerUtils.valueOf turns into 0 stops the whole save, and nothing is
                        // sent.
                        if ((StringUtil.isEmpty(bean.stuno) || IntegerUtils.valueOf(bean.stuno) == 0) && bean.stuStatus == 1) {
                            showMessage("学号必须为1-99的数字，请检查后再保存");
                            return;
                        } else if (!StringUtil.isEquals(bean.stuno, "-")) {
                            StudentListGsonBean gsonBean = new StudentListGsonBean();
                            gsonBean.studentId = bean.id;
                            gsonBean.stuno = bean.stuno;
                            beanList.add(gsonBean);
                        }
                    }
                    // With nothing to send, edit mode ends at once. Otherwise the batch goes to
                    // the presenter, and this method does not leave edit mode itself.
                    if (CollectionUtils.isNotEmpty(beanList)) {
                        String json = GsonUtils.toJson(beanList);
                        presenter.batchUpdateStudentNo(classBean.getClassId(), json);
                    } else {
                        exitEditMode();
                    }
                }
                break;
            case R.id.share_tv:
                share(new UMImage(getActivity(), R.mipmap.share_join_class),
                        "同学们！马上加入一拍作业共同进步吧！",
                        "一拍作业学生，实时跟踪学习效果，随时告知知识薄弱项，帮你查漏补缺、巩固提升",
                        BlockUtil.buildShareUrl(classBean.getClassId()));
                break;
        }
    }

    /**
     * The board lists QQ, WeChat and WeChat Moments plus a copy-link button.
     * ShareBoardClickListener gets the title, text, link and thumbnail to handle whichever entry
     * is chosen.
     */
    public void share(UMImage thumb, String title, String hdr_context, String targetUrl) {
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("copy_link", "copyLink", "ic_copy_link", "ic_copy_link")
                .setShareboardclickCallback(new ShareBoardClickListener(getActivity(), title, hdr_context, targetUrl, thumb))
                .open();
    }

    /**
     * 退出编辑状态
     */
    public void exitEditMode() {
        slf_showedit.setText("编辑");
        slf_showedit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.bianji_icon, 0, 0, 0);
        slf_status_tv.setVisibility(View.GONE);
        adapter.setEditable(false);
        // Sorts the argument list in ascending order by the numeric value of each student number,
        // not by its text. "3" against "12" compares 3 with 12 and returns -1, so "3" comes first.
        Collections.sort(studentList, new Comparator<StudentListBean>() {
            @Override
            public int compare(StudentListBean bean1, StudentListBean bean2) {
                return compareByStuno(bean1, bean2);
            }

            public int compareByStuno(StudentListBean bean1, StudentListBean bean2) {
                int orderById = 0;
                int stuno1 = IntegerUtils.valueOf9999(bean1.stuno);
                int stuno2 = IntegerUtils.valueOf9999(bean2.stuno);

                // equal numbers must compare as 0 to keep the sort contract
                if (stuno1 > stuno2) {
                    orderById = 1;
                } else if (stuno1 < stuno2) {
                    orderById = -1;
                }
                return orderById;
            }
        });

        adapter.set(studentList);
        adapter.notifyDataSetChanged();
        // This local list hides the field of the same name. The count is taken from the adapter's
        // items after the reset.
        List<StudentListBean> studentList = adapter.getItems();
        int temp = 0;
        for (int i = 0; i < studentList.size(); i++) {
            StudentListBean bean = studentList.get(i);
            if (bean.stuStatus == 1) {
                // Only students with status 1 are counted. For example, statuses 1, 2 and 1 give
                // 2.
                temp++;
            }
        }

        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setTarget("2131755332");
        // The count travels as text in the event tag.
        baseEvent.setTag(temp + "");
        EventBusControl.post(baseEvent);
    }

    /**
     * 进入编辑状态
     */
    public void enterEditMode() {
        // The label "保存" is what makes the next click on this button save instead of entering edit
        // mode again.
        slf_showedit.setText("保存");
        slf_showedit.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.baocun_icon, 0, 0, 0);
        slf_status_tv.setVisibility(View.VISIBLE);
        adapter.setEditable(true);
        adapter.notifyDataSetChanged();
    }
}
