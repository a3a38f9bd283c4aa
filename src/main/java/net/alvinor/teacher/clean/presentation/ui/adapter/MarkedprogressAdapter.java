/*
 * Lists a homework's progress from a WorkProgressBean. There is one row per qProgressList entry,
 * then an optional row that opens full-page correction when errorPagenos is non-empty, then an
 * optional row of students from noSubmitStudentList with a button that passes their ids to the
 * WorkProgressPresenter. getItemCount and getItemViewType derive this layout from the bean,
 * onCreateViewHolder maps each view type to one of three holders, and onBindViewHolder fills it.
 * homeworkId and classId are passed to the correction screens and to the reminder call.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.widget.drview.FixGridLayout;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.presentation.presenter.WorkProgressPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.FullPageCorrectingActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MainCorrectActivity;

import org.json.JSONArray;

public class MarkedprogressAdapter extends BaseAdapter {
    /**
     * View type codes returned by getItemViewType and matched by onCreateViewHolder.
     */
    int typeItem = 1;
    int typeErrorPage = 2;
    int typeNotPay = 3;
    WorkProgressBean progress;
    public String homeworkId;
    public String classId;
    private WorkProgressPresenter reminder;

    public MarkedprogressAdapter(WorkProgressBean progress,String homeworkId,String classId,WorkProgressPresenter reminder) {
        this.homeworkId = homeworkId;
        this.classId = classId;
        this.progress = progress;
        this.reminder = reminder;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Item rows and not-submitted rows are inflated without a parent, while the error-page row
        // is inflated against it. Any type other than item or error page gets a NotpayHolder.
        return viewType == typeItem?
                new Holder(View.inflate(parent.getContext(),R.layout.item_kechen,null)):
                viewType == typeErrorPage?new ErrorPageHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycle_errpageview,parent,false)):new NotpayHolder(
                        View.inflate(parent.getContext(),R.layout.recycle_notpayview,null));
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        if(holder instanceof Holder){
            ((Holder)holder).bindProgress(getItems(),position);
        }else if(holder instanceof ErrorPageHolder){
            ((ErrorPageHolder)holder).bind(position);
        }else{
            ((NotpayHolder)holder).bind(position);
        }
    }
    @Override
    public int getItemCount() {
        // Example: 3 entries, a non-empty errorPagenos and 2 missing students give 3 + 1 + 1 = 5
        // rows. qProgressList must not be null.
        int count = progress.qProgressList.size();
        if(!TextUtils.isEmpty(progress.errorPagenos)){
            count += 1;
        }
        if(progress.noSubmitStudentList != null && progress.noSubmitStudentList.size() > 0){
            count += 1;
        }
        return count;
    }
    @Override
    public int getItemViewType(int position) {
        // With 3 entries and both extras, positions 0 to 2 are items, 3 is the error page because
        // it is not last, and 4 is the not-submitted row. With only the error page, position 3 is
        // last, so the chain fails the not-submitted test and reaches the final error-page check.
        return position < progress.qProgressList.size()?
                typeItem:
                !TextUtils.isEmpty(progress.errorPagenos) && (position != getItemCount() - 1)?typeErrorPage:
                        progress.noSubmitStudentList != null && progress.noSubmitStudentList.size() > 0
                                ?typeNotPay:!TextUtils.isEmpty(progress.errorPagenos)?typeErrorPage:super
                                .getItemViewType(position);
    }
    class Holder extends RecyclerView.ViewHolder {
        private Context context;
        @BindView(R.id.item_mp_title)
        TextView item_mp_title;
        @BindView(R.id.item_fixgird)
        FixGridLayout item_fixgird;
        @BindView(R.id.item_mp_tip_layout)
        LinearLayout item_mp_tip_layout;
        public Holder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            ButterKnife.bind(this,itemView);
        }
        public void bindProgress(final List<WorkProgressBean.QProgressListBean> beanList,final int position) {
            item_mp_title.setText(beanList.get(position).title);
            // Recycled holders still contain the previous row's cells, so the grid is emptied
            // first.
            item_fixgird.removeAllViews();
            final List<WorkProgressBean.QProgressListBean.QListBean> qList = beanList.get(position).qList;
            // Only the last progress entry shows the tip layout.
            if(beanList.size() - 1 == position){
                item_mp_tip_layout.setVisibility(View.VISIBLE);
            }else{
                item_mp_tip_layout.setVisibility(View.GONE);
            }
            for(int i = 0;i < qList.size();i++){
                final WorkProgressBean.QProgressListBean.QListBean qItem = qList.get(i);
                final int itemIndex = i;
                View titleView = View.inflate(context,R.layout.chide_xiaoti,null);
                TextView cx_tv = (TextView)titleView.findViewById(R.id.cx_tv);
                TextView cx_news = (TextView)titleView.findViewById(R.id.cx_news);
                DisplayUtil.getScreenWidth(context);
                // Each cell is one sixth of the screen width and dp_66 tall.
                item_fixgird.setmCellWidth(DisplayUtil.getScreenWidth(context) / 6);
                item_fixgird.setmCellHeight((int)context.getResources().getDimension(R.dimen.dp_66));
                // When noCorrectStudentCount plus correctQCount is 0, the cell uses round_chide2
                // with the chide2 color. If the sum is positive and noCorrectStudentCount is 0, it
                // uses round_chide2 with one fixed color; otherwise it uses round_chide1 with
                // another.
                if((qItem.noCorrectStudentCount + qItem.correctQCount) > 0){
                    if(qItem.noCorrectStudentCount == 0){
                        cx_tv.setBackgroundResource(R.drawable.round_chide2);
                        cx_tv.setTextColor(Color.parseColor("#53d0b8"));
                    }else{
                        cx_tv.setBackgroundResource(R.drawable.round_chide1);
                        cx_tv.setTextColor(Color.parseColor("#ffa164"));
                    }
                }else{
                    cx_tv.setBackgroundResource(R.drawable.round_chide2);
                    cx_tv.setTextColor(ContextCompat.getColor(context,R.color.chide2));
                }
                cx_tv.setText(qItem.chOdrerBy);
                cx_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same positive-sum test decides whether tapping opens
                        // MainCorrectActivity with the entry id, the question fields, the whole
                        // entry and itemIndex. Otherwise only a toast is shown.
                        if((qItem.noCorrectStudentCount + qItem.correctQCount) > 0){
                            MainCorrectActivity.go2(context,homeworkId,classId,beanList.get(position).id,qItem.qId,
                                    qItem.title,qItem.qtypeName,beanList.get(position),itemIndex);
                            AppUtils.umengEvent(context,"10035");
                        }else{
                            ToastControl.showToast(context,"学生还没交作业哦~");
                        }
                    }
                });
                // The badge shows noCorrectStudentCount and is hidden at 0. Each cell is newly
                // inflated, so it never needs to be made visible again.
                if(qItem.noCorrectStudentCount != 0){
                    cx_news.setText(qItem.noCorrectStudentCount + "");
                }else{
                    cx_news.setVisibility(View.GONE);
                }
                item_fixgird.addView(titleView);
            }
        }
    }
    class NotpayHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notpay_tv_count)
        TextView notpay_tv_count;
        @BindView(R.id.notpay_fixgridlayout)
        FixGridLayout notpay_fixgridlayout;
        @BindView(R.id.notpay_cuijiao)
        TextView notpay_cuijiao;
        public NotpayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bind(int position) {
            // init runs on every bind, before the grid is emptied and refilled.
            notpay_fixgridlayout.init(itemView.getContext(),5,R.dimen.dp_46);
            notpay_fixgridlayout.removeAllViews();
            // With a null list, the count label and the button keep whatever an earlier bind gave
            // them.
            if(progress.noSubmitStudentList == null){
                return;
            }
            notpay_tv_count.setText("未交作业（" + progress.noSubmitStudentList.size() + "人）");
            // Ids are collected in list order while each "stuno name" cell is added, and the click
            // handler captures this list.
            final List studentIds = new ArrayList<>();
            for(WorkProgressBean.NoSubmitStudentListBean item : progress.noSubmitStudentList){
                TextView tv = (TextView)View.inflate(itemView.getContext(),R.layout.item_notpay_textview,null);
                tv.setText(item.stuno + " " + item.name);
                notpay_fixgridlayout.addView(tv);
                studentIds.add(item.studentId);
            }
            notpay_cuijiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids go to the presenter as a JSON array string, for example ["a","b"],
                    // together with this adapter's homeworkId.
                    JSONArray array = new JSONArray(studentIds);
                    reminder.expedite(array.toString(),MarkedprogressAdapter.this.homeworkId);
                }
            });
        }
    }
    class ErrorPageHolder extends RecyclerView.ViewHolder {
        public ErrorPageHolder(View itemView) {
            super(itemView);
        }
        public void bind(int position) {
            // position is unused: the row always opens full-page correction for this adapter's
            // homework and class.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(FullPageCorrectingActivity
                            .getCallingIntent(v.getContext(),homeworkId,classId));
                }
            });
        }
    }
}
