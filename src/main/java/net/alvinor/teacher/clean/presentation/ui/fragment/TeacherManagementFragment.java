/*
 * Shows a class's teachers and its pending join requests, each in a LinearLayout filled by a
 * FixedLayoutAdapter through VGUtil. newInstance packs the class bean and teacher list into the
 * arguments, and onActivityCreated reads them back. It then draws the teacher section at once and
 * asks the presenter for the pending list by class id. showApplyList filters and draws the pending
 * rows. Their approve and reject buttons send presenter.updateCheckStatus2 a
 * "firstName#subject#id#status" string, and handleApplyResult parses that form to add an approved
 * person to the teacher list and drop the row from the pending list, posting a show or hide event
 * through EventBusControl.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.fixed.FixedLayoutAdapter;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassCheckListBean;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherListBean;
import net.alvinor.teacher.clean.presentation.presenter.ClassCheckPresenter;

public class TeacherManagementFragment extends BaseFragment {
    /**
     * Teachers already in the class; starts as the argument list and grows in handleApplyResult
     * when a request is approved.
     */
    List<TeacherListBean> teacherList;
    /**
     * Pending requests as last filtered by the presenter, and the list handleApplyResult passes to
     * presenter.removeClassById.
     */
    List<ClassCheckListBean> applyList;
    ClassListBean classBean;
    ClassCheckPresenter presenter;
    /**
     * The caller's list must really be an ArrayList, or the cast throws ClassCastException. The
     * bean is stored as Serializable and the list as Parcelable entries, under the keys
     * onActivityCreated reads back.
     */
    public static TeacherManagementFragment newInstance(ClassListBean classBean,List<TeacherListBean> teacherListBeens) {
        Bundle bundle = new Bundle();
        TeacherManagementFragment fragment = new TeacherManagementFragment();
        bundle.putSerializable("ClassListBean",classBean);
        bundle.putParcelableArrayList("TeacherListBean", (ArrayList<? extends Parcelable>) teacherListBeens);

        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * These four layouts are filled by ButterKnife.bind in onCreateView and are null before it
     * runs.
     */
    @BindView(R.id.teacher_notdata_linear)
    LinearLayout teacher_notdata_linear;
    @BindView(R.id.apply_notdata_linear)
    LinearLayout apply_notdata_linear;
    @BindView(R.id.teacher_list_linear)
    LinearLayout teacher_list_linear;
    @BindView(R.id.apply_list_linear)
    LinearLayout apply_list_linear;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_teacher_management,null);
        ButterKnife.bind(this,view);
        return view;
    }



    /**
     * Both adapters are created lazily. refreshTeacherList reuses its adapter on later calls.
     */
    FixedLayoutAdapter<TeacherListBean> teacherAdapter;
    FixedLayoutAdapter<ClassCheckListBean> applyAdapter;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must come from newInstance; without the class bean, classBean is null and
        // getClassId throws.
        teacherList=getArguments().getParcelableArrayList("TeacherListBean");
        classBean=(ClassListBean) getArguments().getSerializable("ClassListBean");
        presenter=new ClassCheckPresenter(this);
        presenter.setFragment(this);

        // The teacher section is drawn before the pending list is requested, so it does not wait
        // on the presenter.
        refreshTeacherList();

        presenter.loadClassCheckList(classBean.getClassId());
    }


    /**
     * 显示待审批列表
     * @param classCheckListBeen
     */
    public void showApplyList(List<ClassCheckListBean> classCheckListBeen){
        // The presenter filters out inactive entries before anything is shown. That filtered list
        // is what handleApplyResult later edits.
        applyList=presenter.removeInactiveClasses(classCheckListBeen);
        if(CollectionUtils.isEmpty(applyList)){
            apply_notdata_linear.setVisibility(View.VISIBLE);
            EventBusControl.post("apply_notdata_linear_hide");
        }else {
            EventBusControl.post("apply_notdata_linear_show");
            // A new adapter and a new VGUtil binding are built on every call that gets a non-empty
            // list.
            applyAdapter=new FixedLayoutAdapter<ClassCheckListBean>(getContext(),applyList,R.layout.item_apply_teacher_list) {
                @Override
                public void bindViewHolder(ViewGroup parent, ItemViewHolder holder, final ClassCheckListBean classCheckListBean, int position) {
                    holder.setText(R.id.tl_subject,classCheckListBean.subject);
                    holder.setText(R.id.tl_name,classCheckListBean.firstName);
                    holder.setOnClickListener(R.id.tl_applyok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The status "1" is repeated as the fourth field so handleApplyResult
                            // can tell approvals from rejections. handleApplyResult reads the
                            // fields by position, so a name or subject containing '#' would shift
                            // them.
                            presenter.updateCheckStatus2(classCheckListBean.id,"1",classCheckListBean.firstName+"#"+classCheckListBean.subject+"#"+classCheckListBean.id+"#1");
                        }
                    });
                    holder.setOnClickListener(R.id.tl_applyno, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same string shape with status "-1"; for this status
                            // handleApplyResult only removes the row.
                            presenter.updateCheckStatus2(classCheckListBean.id,"-1",classCheckListBean.firstName+"#"+classCheckListBean.subject+"#"+classCheckListBean.id+"#-1");
                        }
                    });

                }
            };
            VGUtil.Builder builder = new VGUtil.Builder();
            builder.setParent(apply_list_linear)
                    .setAdapter(applyAdapter)
                    .build()
                    .bind();
        }

    }

    //审批结果处理
    public void handleApplyResult(String result){//格式: firstName#subject#id#status
        // Example: "Ann#Math#42#1" gives item = {"Ann","Math","42","1"}. A string with fewer than
        // four fields throws ArrayIndexOutOfBoundsException at item[3].
        String item[]=result.split("#");
        if(StringUtil.isEquals(item[3],"1")){
            // The new bean carries only the name and subject, the two fields a teacher row shows.
            TeacherListBean temptl=new TeacherListBean(Parcel.obtain());
            temptl.firstName=item[0];
            temptl.subject=item[1];
            teacherList.add(temptl);
            refreshTeacherList();
        }
        // applyAdapter must already exist, which needs an earlier showApplyList call with a
        // non-empty list. The row with id item[2] is removed for both approvals and rejections.
        applyAdapter.setItems(presenter.removeClassById(applyList,item[2]));
        applyAdapter.notifyDataSetChanged();
        // The placeholder visibility and the posted event follow whether applyList is now empty.
        if(CollectionUtils.isEmpty(applyList)){
            apply_notdata_linear.setVisibility(View.VISIBLE);
            EventBusControl.post("apply_notdata_linear_hide");
        }else{
            apply_notdata_linear.setVisibility(View.GONE);
            EventBusControl.post("apply_notdata_linear_show");
        }
    }

    /**
     * 显示已经审批列表
     */
    private void refreshTeacherList(){
        // The placeholder is updated on every call, before the adapter is touched.
        if(CollectionUtils.isEmpty(teacherList)){
          teacher_notdata_linear.setVisibility(View.VISIBLE);
        }else{
            teacher_notdata_linear.setVisibility(View.GONE);
        }
        // The first call builds the adapter and binds it to teacher_list_linear. Later calls, such
        // as after an approval, only hand over the list and redraw.
        if(teacherAdapter==null) {
            teacherAdapter = new FixedLayoutAdapter<TeacherListBean>(getContext(), teacherList, R.layout.item_teacher_list) {
                @Override
                public void bindViewHolder(ViewGroup parent, ItemViewHolder holder, TeacherListBean teacherListBean, int position) {
                    holder.setText(R.id.tl_subject, teacherListBean.subject);
                    holder.setText(R.id.tl_name, teacherListBean.firstName);
                }
            };
            VGUtil.Builder builder = new VGUtil.Builder();
            builder.setParent(teacher_list_linear)
                    .setAdapter(teacherAdapter)
                    .build()
                    .bind();
        }else{
            teacherAdapter.setItems(teacherList);
            teacherAdapter.notifyDataSetChanged();
        }
    }

}
