/*
 * Shows a homework page number above a horizontal strip of students, and reports a tapped student
 * to the HomeworkCorrectView given to the constructor. bindViews must run first: it binds the
 * views, builds a DelegatesAdapter with a single delegate and attaches it to a horizontal list,
 * and setPageNo and setStudents both rely on the fields it sets. Each row shows a student's number
 * and name, and a tap looks up that student through the outer adapter. onDestroy tears down the
 * list and adapter and drops every reference.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.presentation.view.HomeworkCorrectView;

public class HWCameraStartBlock extends kale.ui.uiblock.UiBlock {

    /**
     * Receives setCurrentStudent from row clicks; cleared in onDestroy.
     */
    HomeworkCorrectView view;

    @BindView(R.id.tv_pageno)
    TextView tvPageno;
    @BindView(R.id.rlv_studentno)
    RecyclerView rlvStudentno;
    ListViewControl listView;
    DelegatesAdapter<HomeworkStudentBean> adapter;

    public HWCameraStartBlock(HomeworkCorrectView view) {
        this.view = view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.include_camera_start_dialog;
    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The adapter is created before the list control, so it can be attached right after.
        adapter = new DelegatesAdapter<>(getActivity());
        adapter.addDelegate(new HWCameraDelegate(getActivity().getLayoutInflater()));
        listView = ListViewControl.initializeListView(getActivity(), rlvStudentno, ListViewControl.HORIZONTAL);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setViews() {

    }

    public void setPageNo(String pageNo) {
        tvPageno.setText(pageNo);
    }

    public void setStudents(List<HomeworkStudentBean> studentBeans) {
        // Replaces the strip's contents through the adapter; calling this before bindViews fails
        // because adapter is still null.
        adapter.set(studentBeans);
    }

    @Override
    public void onDestroy() {
        // The null checks let onDestroy run even if bindViews never did.
        if (listView != null) {
            listView.destroy();
        }
        listView = null;
        if (adapter != null) {
            adapter.destroy();
        }
        adapter = null;
        view = null;
    }


    /**
     * Handles every row, because isForStudents returns true for any position.
     */
    class HWCameraDelegate implements AdapterDelegate<List<HomeworkStudentBean>> {

        LayoutInflater inflater;

        public HWCameraDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<HomeworkStudentBean> items, int position) {
            return isForStudents(items, position);
        }

        public boolean isForStudents(@NonNull List<HomeworkStudentBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still used for layout params.
            return new HWCameraViewHolder(inflater.inflate(R.layout.include_stroke_num, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<HomeworkStudentBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindStudents(items, position, holder, payloads);
        }

        public void bindStudents(@NonNull List<HomeworkStudentBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            HWCameraViewHolder viewHolder = (HWCameraViewHolder) holder;
            HomeworkStudentBean studentBean = items.get(position);
            // The student number and the name are joined by one space, so stuno "07" with name "X"
            // shows "07 X".
            viewHolder.tvNum.setText(studentBean.getStuno() + " " + studentBean.getName());
        }

        @Override
        public void destroy() {
        }

        class HWCameraViewHolder extends BaseViewHolder {

            @BindView(R.id.tv_num)
            TextView tvNum;

            public HWCameraViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Every row gets the red outline background and red text, whatever student it
                // shows.
                tvNum.setBackgroundResource(R.drawable.bg_with_line_red);
                tvNum.setTextColor(getActivity().getResources().getColor(R.color.red));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // The holder may have no position while a layout is pending or after
                        // removal, so that tap is ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Reads the student from the outer block's adapter, not from the
                        // delegate's items list.
                        HWCameraStartBlock.this.view.setCurrentStudent(HWCameraStartBlock.this.adapter.getItem(position));
                    }

                });
            }

        }

    }

}
