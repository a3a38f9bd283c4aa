/*
 * Shows a homework's students as a strip of number chips plus a collapsible five-column grid of
 * all students, both filled from one list by setStudents. bindViews must run first, because it
 * binds the views and creates the list controls and adapters that the other methods use. Tapping a
 * chip hands that student to the select view. The expand button slides the grid in, and picking a
 * grid entry slides it out and makes that student current. Every bind asks the select view which
 * student to highlight, and allowReselect decides whether photo-finished students can be picked in
 * the grid.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import kale.ui.uiblock.UiBlock;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.presentation.view.HomeworkStudentSelectView;

/**
 * 显示学生学号列表的block
 */

public class StudentNumListBlock extends UiBlock {

    //region ========变量========

    @BindView(R.id.tv_all_list)
    TextView tvAllList;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rv_student_no)
    RecyclerView rvStudentNo;
    @BindView(R.id.rv_all_student_no)
    RecyclerView rvAllStudentNo;

    /**
     * Callback shared by both delegates: it decides which student counts as current and receives
     * the chosen one.
     */
    HomeworkStudentSelectView selectView;
    // 水平网格布局的开关
    boolean horizontalGrid;
    // 是否允许重新选择已拍照完成的学生
    boolean allowReselect;

    //endregion

    public StudentNumListBlock(HomeworkStudentSelectView selectView, boolean horizontalGrid, boolean allowReselect) {
        this.selectView = selectView;
        this.horizontalGrid = horizontalGrid;
        this.allowReselect = allowReselect;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_student_num_list;
    }

    @Override
    protected void bindViews(View view) {
        // Binding fills tvAllList, tvText and both recycler views; every step below needs them
        // non-null.
        ButterKnife.bind(this, view);
        // 学号列表控制器
        studentNoControl = ListViewControl.initializeListView(getActivity(), rvStudentNo, ListViewControl.HORIZONTAL);
        studentNoAdapter = new DelegatesAdapter<HomeworkStudentBean>(getActivity());
        studentNoAdapter.addDelegate(new StudeneNumDelegate(getActivity().getLayoutInflater()));
        studentNoControl.setAdapter(studentNoAdapter);
        // 全部学生列表初始化
        if (horizontalGrid) {
            allStudentNoControl = ListViewControl.initializeGridListView(getActivity(), rvAllStudentNo, ListViewControl.HORIZONTAL, 5);
        } else {
            allStudentNoControl = ListViewControl.initializeGridListView(getActivity(), rvAllStudentNo, ListViewControl.VERTICAL, 5);
        }
        allStudentAdapter = new DelegatesAdapter<HomeworkStudentBean>(getActivity());
        allStudentAdapter.addDelegate(new AllStudentDelegate(getActivity().getLayoutInflater()));
        allStudentNoControl.setAdapter(allStudentAdapter);
        // The grid starts hidden and appears only through onViewClicked and showAllStudents.
        rvAllStudentNo.setVisibility(View.GONE);
    }


    @Override
    protected void setViews() {

    }

    // region ========操作========

    ListViewControl studentNoControl;
    ListViewControl allStudentNoControl;
    DelegatesAdapter<HomeworkStudentBean> studentNoAdapter;
    DelegatesAdapter<HomeworkStudentBean> allStudentAdapter;

    /**
     * 滚动到指定的位置
     */
    public void scrollToStudent(int position) {
        // The control exists only after bindViews, so an earlier call scrolls nothing instead of
        // failing.
        if (studentNoControl != null)
            studentNoControl.scrollToPosition(position);
    }


    /**
     * 设置学生列表
     */
    public void setStudents(ArrayList<HomeworkStudentBean> studentList) {
        // Both adapters are given the same students, so the strip and the grid show one roster in
        // the same order.
        studentNoAdapter.set(studentList);
        allStudentAdapter.set(studentList);
        // The expand button appears only when there are more than five students, one grid row's
        // worth: 6 students show it, and 5 or fewer hide it.
        if (studentList.size() > 5)
            tvAllList.setVisibility(View.VISIBLE);
        else
            tvAllList.setVisibility(View.GONE);
    }

    /**
     * 隐藏全部列表按钮
     */
    public void hideAllListButton() {
        // A later setStudents call sets the button's visibility again from the list size.
        tvAllList.setVisibility(View.GONE);
    }


    // endregion

    // region ========点击========


    class StudeneNumDelegate implements AdapterDelegate {

        /**
         * Inflater from the block's activity, used for every chip row.
         */
        LayoutInflater inflater;

        public StudeneNumDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(
                @NonNull Object item,
                int position
        ) {
            // Accepts every position, so this delegate serves all items of its adapter.
            return acceptsStudent((List<HomeworkStudentBean>) item, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false so the RecyclerView attaches the row itself; the
            // grid delegate uses the same row layout.
            return new NumViewHolder(inflater.inflate(R.layout.include_stroke_num, parent, false));
        }

        @Override
        public void onBindViewHolder(
                @NonNull Object item,
                int position,
                @NonNull RecyclerView.ViewHolder viewHolder,
                List payloads
        ) {
            bindStudent((List<HomeworkStudentBean>) item, position, viewHolder, payloads);
        }

        @Override
        public void destroy() {
            // Optional. Do whatever you want here if it's necessary
        }


        public boolean acceptsStudent(
                @NonNull List items,
                int position
        ) {
            return true;

        }


        public void bindStudent(
                @NonNull List<HomeworkStudentBean> items,
                int position,
                @NonNull RecyclerView.ViewHolder holder,
                List<Object> payloads
        ) {
            // Fills one chip. The label is the student number and the name joined by a space, so
            // number 12 and name X give "12 X".
            HomeworkStudentBean bean = items.get(position);
            NumViewHolder numViewHolder = ((NumViewHolder) holder);
            numViewHolder.tvNum.setText(bean.getStuno() + " " + bean.getName());
            // The current student gets white text on a solid green background, and every other
            // student gets green text on the outlined bg_with_line drawable. Both branches reset
            // color and background because recycled rows keep the previous student's look.
            numViewHolder.tvNum.setTextColor(selectView.checkCurrentStudent(bean) ? getActivity().getResources().getColor(R.color.white) : getActivity().getResources().getColor(R.color.fyt_green));
            // The icon marks students whose flag is 2; other flag values hide it.
            numViewHolder.ivIcon.setVisibility(bean.getFlag() == 2 ? View.VISIBLE : View.GONE);
            if (selectView.checkCurrentStudent(bean)) {
                numViewHolder.tvNum.setBackgroundColor(getActivity().getResources().getColor(R.color.fyt_green));
            } else {
                numViewHolder.tvNum.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line));
            }
        }


        // region ========计算宽度========

        /**
         * 根据match设置item的宽度(0或WRAP_CONTENT)和边距,返回宽度是否为0
         */
        private boolean applyLayoutWidth(
                View view,
                boolean match
        ) {
            // Width 0 is chosen when match is true and WRAP_CONTENT otherwise; the height always
            // wraps its content.
            int width = match ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            // Margins are in pixels: 10 on the left and right, 5 on the top and bottom.
            layoutParams.setMargins(10, 5, 10, 5);
            view.setLayoutParams(layoutParams);
            // True exactly when match was requested, since WRAP_CONTENT is -1 and never 0.
            return width == 0;
        }

        // endregion


        class NumViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.iv_icon)
            ImageView ivIcon;


            public NumViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Default look of an unselected chip, set once at creation and overwritten on
                // every bind.
                tvNum.setBackgroundResource(R.drawable.bg_with_line);
                tvNum.setTextColor(getActivity().getResources().getColor(R.color.fyt_green));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION while the row is being removed or
                        // before the changed data is laid out again, so such taps are ignored.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Reads the student from the strip adapter at the tapped position; the
                        // select view decides what the click means.
                        selectView.clickOnStudentList(studentNoAdapter.getItem(getAdapterPosition()));
                    }
                });
            }
        }
    }

    /**
     * Slide distance in pixels for the grid animations; 500 also marks a height that has not been
     * measured yet, which measureSlideHeight checks.
     */
    int slideHeight = 500;

    /**
     * 显示全部的学生列表
     */
    private void showAllStudents() {
        measureSlideHeight();
        // Made visible before the animation starts, since a GONE view draws nothing and the slide
        // would not be seen.
        rvAllStudentNo.setVisibility(View.VISIBLE);
        // Slides down from slideHeight above its place to its resting position in 250 ms; with a
        // measured height of 320, the grid starts 320 pixels higher.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -slideHeight, 0);
        translateAnimation.setDuration(250);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Repeats the visibility set above; the grid stays visible after the animation
                // ends.
                rvAllStudentNo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rvAllStudentNo.startAnimation(translateAnimation);
    }

    /**
     * 隐藏全部的学生列表
     */
    public void hideAllStudents() {
        measureSlideHeight();
        // The reverse slide, from the grid's place up by slideHeight, also over 250 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -slideHeight);
        translateAnimation.setDuration(250);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hidden only at the end so the slide-out stays visible. A TranslateAnimation does
                // not move the view's layout, so without this the grid would snap back into place.
                rvAllStudentNo.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rvAllStudentNo.startAnimation(translateAnimation);
    }

    // 仍为默认高度时,用列表已测量的高度作为滑动距离
    private void measureSlideHeight() {
        // Once a non-zero height has replaced 500, this check fails and the value is kept. The
        // first show runs while the grid is still GONE with height 0, so it slides 500; a later
        // call picks up the real height, for example 320.
        if (slideHeight == 500) {
            int measureHeight = rvAllStudentNo.getHeight();
            if (measureHeight != 0) {
                slideHeight = measureHeight;
            }
        }
    }

    class AllStudentDelegate implements AdapterDelegate {

        /**
         * Inflater used for every grid cell.
         */
        LayoutInflater inflater;

        public AllStudentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(
                @NonNull Object item,
                int position
        ) {
            // Like the strip delegate, this delegate accepts every position.
            return acceptsStudent((List<HomeworkStudentBean>) item, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Grid cells reuse the strip's chip layout.
            return new AllStudentViewHolder(inflater.inflate(R.layout.include_stroke_num, parent, false));
        }

        @Override
        public void onBindViewHolder(
                @NonNull Object item,
                int position,
                @NonNull RecyclerView.ViewHolder viewHolder,
                List payloads
        ) {
            bindStudent((List<HomeworkStudentBean>) item, position, viewHolder, payloads);
        }

        @Override
        public void destroy() {
            // Optional. Do whatever you want here if it's necessary
        }


        public boolean acceptsStudent(
                @NonNull List<HomeworkStudentBean> items,
                int position
        ) {
            return true;

        }


        public void bindStudent(
                @NonNull List<HomeworkStudentBean> items,
                int position,
                @NonNull RecyclerView.ViewHolder holder,
                List<Object> payloads
        ) {
            AllStudentViewHolder allStudentViewHolder = (AllStudentViewHolder) holder;
            HomeworkStudentBean bean = items.get(position);
            allStudentViewHolder.tvNum.setText(bean.getStuno() + " " + bean.getName());
            // With reselection off, a photo-finished student is shown in grey on a transparent
            // background and is never highlighted, which matches the click rule in
            // AllStudentViewHolder.
            if (!allowReselect && bean.isTakePhotoFinish()) {
                allStudentViewHolder.tvNum.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
                allStudentViewHolder.tvNum.setTextColor(getActivity().getResources().getColor(R.color.fyt_grey_2));
            } else {
                // Otherwise the highlight matches the strip: white on green for the current
                // student, green on the outlined drawable for the others.
                allStudentViewHolder.tvNum.setTextColor(selectView.checkCurrentStudent(bean) ? getActivity().getResources().getColor(R.color.white) : getActivity().getResources().getColor(R.color.fyt_green));
                if (selectView.checkCurrentStudent(bean)) {
                    allStudentViewHolder.tvNum.setBackgroundColor(getActivity().getResources().getColor(R.color.fyt_green));
                } else {
                    allStudentViewHolder.tvNum.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line));
                }
            }
            // The icon follows the strip's rule and shows only for flag 2.
            allStudentViewHolder.ivIcon.setVisibility(bean.getFlag() == 2 ? View.VISIBLE : View.GONE);
        }

        class AllStudentViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_num)
            FYTIconTextView tvNum;
            @BindView(R.id.iv_icon)
            ImageView ivIcon;

            public AllStudentViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same stale-position guard as in the strip rows.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        HomeworkStudentBean bean = allStudentAdapter.getItem(getAdapterPosition());
                        // A photo-finished student can be picked only when allowReselect is true;
                        // otherwise the tap does nothing and the grid stays open.
                        if (allowReselect || !bean.isTakePhotoFinish()) {
                            // The grid starts sliding away before the select view learns the new
                            // current student.
                            hideAllStudents();
                            selectView.setCurrentStudent(bean);
                        }
                    }
                });
            }
        }
    }


    // endregion

    // region ========view交互监听========

    @OnClick(R.id.tv_all_list)
    public void onViewClicked() {
        // Bound to tv_all_list; opens the full grid with the slide-in animation.
        showAllStudents();
    }

    // endregion

}
