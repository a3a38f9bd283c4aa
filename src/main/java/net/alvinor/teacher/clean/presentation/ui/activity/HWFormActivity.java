/*
 * Shows a teacher each student's submitted homework photos and lets the teacher submit them. A
 * HomeworkSubmitPresenter loads students and reports back through UploadView. updateStudentList
 * puts the same list into a five-column grid of student numbers above the content and into a
 * vertical list of student rows, each with a horizontal photo strip. Tapping a grid cell collapses
 * the grid and then scrolls the list to that student, and scrolling the list down also collapses
 * it. A photo's status code picks both its cell badge and what tapping it opens.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drawable.text.LabelDrawable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.ViewUtil;
import net.alvinor.base.widget.RefreshView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkSubmitPresenter;
import net.alvinor.teacher.clean.presentation.view.UploadView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业提交 - 人 - 列表
 */
public class HWFormActivity extends BaseActivity implements RefreshView.OnRefreshListener, UploadView {
    /**
     * The intent carries no extras; everything shown comes from the presenter.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, HWFormActivity.class);
    }

    /**
     * Delivered on the main thread for string events on the event bus. Constant.UPDATE and
     * "delete_homework" both re-read the presenter's list, which can close the screen if no
     * students remain, and "finish_homework" closes it directly. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals(Constant.UPDATE)) {
            updateStudentList();
        } else if (message.equals("finish_homework")) {
            finish();
        } else if (message.equals("delete_homework")) {
            updateStudentList();
        }
    }


    //region View Decalare (使用ButterKnife 进行绑定)
    @BindView(R.id.sub_top_bar)
    RelativeLayout rlSubTopBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    @BindView(R.id.rv_student_no)
    RecyclerView rvStudentNo;
    @BindView(R.id.rv_listview)
    RecyclerView rvListview;
    @BindView(R.id.v_refresh)
    RefreshView vRefresh;

    @BindView(R.id.v_allstu)
    View vAllStu;
    @BindView(R.id.itv_pull)
    FYTIconTextView itvPull;
    @BindView(R.id.page_list)
    LinearLayout llPage_list;
    //endregion View Decalare

    //该页面的表现层
    HomeworkSubmitPresenter presenter;

    /**
     * Layout setup for the grid; hwListControl below is the photo list, whose layout manager is
     * later cast to LinearLayoutManager when a grid cell is tapped.
     */
    ListViewControl stuNoListControl;
    ListViewControl hwListControl;

    /**
     * Both adapters get the very same student list, so grid position n and list position n are the
     * same student; the grid cell click depends on this to scroll the list.
     */
    DelegatesAdapter<HomeworkStudentBean> allStuAdapter;
    DelegatesAdapter<HomeworkStudentBean> hwListAdapter;


    /**
     * True while the grid is collapsed. It starts false, so the grid begins expanded, and
     * showAllStuList and hideAllStuList each act only when it has the opposite value.
     */
    boolean allStuHidden;
    /**
     * Grid height in pixels, used as the slide distance of both animations. It is 0 until
     * cacheAllStuHeight reads a non-zero height.
     */
    int allStuHeight = 0;
    /**
     * Slide duration in milliseconds, shared by showing and hiding.
     */
    int animDuration = 250;

    private AlertDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_form);
        // bind has to follow setContentView, because the @BindView ids are looked up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        tvTitle.setText("作业照片");
        tvMenu.setText("确认提交");


        allStuAdapter = new DelegatesAdapter<>(this);
        // The grid's only delegate claims every position, so each student becomes one number cell.
        allStuAdapter.addDelegate(new HWFormAllSutDelegate(getLayoutInflater()));

        // Five columns, scrolling vertically.
        stuNoListControl = ListViewControl.initializeGridListView(HWFormActivity.this, rvStudentNo, ListViewControl.VERTICAL, 5);
        stuNoListControl.setAdapter(allStuAdapter);


        hwListAdapter = new DelegatesAdapter<>(this);
        hwListAdapter.addDelegate(new HWFormHWListDelegate(getLayoutInflater()));
        hwListControl = ListViewControl.initializeListView(HWFormActivity.this, rvListview, ListViewControl.VERTICAL);
        hwListControl.setAdapter(hwListAdapter);
        // Any downward scroll (dy > 0) collapses the grid. hideAllStuList returns at once when the
        // grid is already hidden, so the stream of scroll events starts at most one animation.
        hwListControl.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0)
                    hideAllStuList();
            }
        });

        //初始化Presenter,及其依赖项
        presenter = new HomeworkSubmitPresenter((TeacherApplication) getApplication());
        presenter.setView(this);
        // loadStudents is also what pull-to-refresh calls in onRefresh.
        presenter.loadStudents();

        showAllStuList();

        // The activity itself handles pull-to-refresh through onRefresh.
        vRefresh.setOnRefreshListener(this);

        //清除所有通知
        ((NotificationManager) TeacherApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }


    /**
     * The back icon closes the screen, and the submit text hands over to the presenter's
     * checkStatusBeforeSubmit rather than submitting directly. A tap elsewhere on the top bar
     * toggles the grid according to allStuHidden.
     */
    @OnClick({R.id.iv_navigation, R.id.tv_menu, R.id.sub_top_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.tv_menu://提交
                presenter.checkStatusBeforeSubmit();
                break;
            case R.id.sub_top_bar:
                if (allStuHidden) {
                    showAllStuList();
                } else {
                    hideAllStuList();
                }
                break;
        }
    }







    @Override
    public void showLoading() {
        vRefresh.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh spinner.
        vRefresh.setRefreshing(false);
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void updateStudentList() {

        // When the list is empty, a toast says all photos are handled and the activity finishes.
        // Any event that triggers a reload can therefore end the screen.
        if (CollectionUtils.isNotEmpty(presenter.getStudentList())) {
            allStuAdapter.set(presenter.getStudentList());
            hwListAdapter.set(presenter.getStudentList());
        } else {
            ToastControl.showToast(this, "照片都已处理");
            finish();
        }
    }

    /**
     * 显示提交前的提醒弹窗
     *
     * @param type 0、1、102:照片处理中  3:部分照片解读失败  100:部分学生作业有缺少
     */
    @Override
    public void showRemindDialog(int type) {
        // A new dialog is built on every call, sized from the dp_436 by dp_266 dimension
        // resources.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_homework_commit, null);
        Dialog dialog = DialogControl.showCustomViewDialog(this, dialogView,
                (int) getResources().getDimension(R.dimen.dp_436), (int) getResources().getDimension(R.dimen.dp_266));
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        Button btnMinor = (Button) dialogView.findViewById(R.id.btn_minor);
        Button btnMajor = (Button) dialogView.findViewById(R.id.btn_major);
        ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
        btnMinor.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        btnMajor.setText(type == 3 ? "返回处理" : "我知道了");
        // Type 0 falls through into case 1 and shares its "photos processing, submit later" text.
        // An unlisted type keeps whatever title the layout defines.
        switch (type) {
            case 0:

            case 1:
                tvTitle.setText("照片处理中\n请稍后提交");
                break;
            case 102:
                /**照片处理中*/
                tvTitle.setText("照片处理中\n请稍后提交");
                break;
            case 100:
                /**部分学生作业有缺少*/
                tvTitle.setText("部分学生作业有缺少\n请补交后再提交");
                break;
            case 3:
                /**部分照片解读失败*/
                tvTitle.setText("部分照片解读失败\n建议重拍上传");
                break;


        }

        // The only submit path in this dialog; it is visible for type 3 alone, and it calls
        // submitAll before closing.
        btnMinor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.submitAll();
                dialog.dismiss();

            }
        });

        btnMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public void showUpLoadCompletaDialog() {
        // Opens the camera list screen first, then shows a long, centred toast made only of an
        // image, with no text, built from the application context.
        startActivity(HWCameraListActivity.getCallingIntent(HWFormActivity.this));
        ImageView iv = new ImageView(this);
        iv.setImageResource(R.mipmap.ic_homework_commit);
        Toast toast = new Toast(TeacherApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(iv);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 显示整个学生列表的布局 item
     */
    public void showAllStuList() {
        // Slides the page list down from -allStuHeight to its resting place over animDuration, and
        // makes the grid visible as the slide starts. For example, with a measured grid of 300 px
        // the list starts 300 px higher and moves down 300 px. If the grid has never had a height,
        // allStuHeight is 0 and the slide covers no distance.
        if (allStuHidden) {
            allStuHidden = false;
            cacheAllStuHeight();
            itvPull.setText(getResources().getString(R.string.ic_angle_up));
            TranslateAnimation animation = new TranslateAnimation(0, 0, -allStuHeight, 0);
            animation.setDuration(animDuration);
            llPage_list.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    vAllStu.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * 隐藏整个学生列表的布局 item
     */
    public void hideAllStuList() {
        // The reverse slide moves the list up by allStuHeight. The grid is set to GONE only in
        // onAnimationEnd, so it stays visible beneath the moving list until the slide finishes,
        // while the flag flips at once.
        if (!allStuHidden) {
            allStuHidden = true;
            cacheAllStuHeight();
            itvPull.setText(getResources().getString(R.string.ic_angle_down));
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -allStuHeight);
            animation.setDuration(animDuration);
            llPage_list.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    vAllStu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Keeps the first non-zero height it sees and never measures again. While the grid has not
     * been laid out, the reading is 0 and each later call retries.
     */
    private void cacheAllStuHeight() {
        if (allStuHeight == 0) {
            int height = vAllStu.getHeight();
            if (height != 0) {
                allStuHeight = height;
            }
        }
    }

    ///以下是RefreshView.OnRefreshListener类接口的实现方法
    @Override
    public void onRefresh() {
        presenter.loadStudents();
    }

    //动画效果
    public void rotaAnimation(View view) {
        RotateAnimation rotate = new RotateAnimation(0, -3600, Animation
                .RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(20000);
        rotate.setRepeatCount(Integer.MAX_VALUE);
        rotate.setFillAfter(true);
        view.setAnimation(rotate);
        rotate.startNow();
    }



    ///生命周期管理
    @Override
    public void onPause() {
        // Presenter pause, resume and destroy follow the activity lifecycle.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        presenter.resume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        presenter.destroy();
        super.onDestroy();
    }


    //region 列表项适配器Delegate
    //编号项
    class HWFormAllSutDelegate implements AdapterDelegate<List<HomeworkStudentBean>> {
        LayoutInflater inflater;

        public HWFormAllSutDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Single view type: every student is drawn the same way.
         */
        @Override
        public boolean isForViewType(@NonNull List<HomeworkStudentBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new HWFormViewHolder(inflater.inflate(R.layout.include_stroke_num, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<HomeworkStudentBean> items, int position, @NonNull RecyclerView
                .ViewHolder holder, List<Object> payloads) {
            HWFormViewHolder viewHolder = (HWFormViewHolder) holder;
            HomeworkStudentBean studentBean = items.get(position);
            // Cell text is the student number, a space and the name; number 12, for example, gives
            // "12 " followed by the name. The icon is shown only when the student's flag equals 2.
            viewHolder.tvNum.setText(studentBean.getStuno() + " " + studentBean.getName());
            viewHolder.ivIcon.setVisibility(studentBean.getFlag() == 2 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void destroy() {

        }


        class HWFormViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_num)
            FYTIconTextView tvNum;
            @BindView(R.id.iv_icon)
            ImageView ivIcon;

            public HWFormViewHolder(View itemView) {
                super(itemView);
                // Creates the matching view binding, which fills tvNum and ivIcon from this cell's
                // layout.
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Collapses the grid, then scrolls the photo list to the same adapter
                        // position after 500 ms, which is longer than the 250 ms slide. The
                        // delayed emission is subscribed through TeacherApplication.subscribe,
                        // which decides its scheduling. Errors and completion are ignored.
                        hideAllStuList();
                        int intPosition = getAdapterPosition();

                        ((TeacherApplication) getApplication())
                                .subscribe(Observable.just(intPosition)
                                        .delay(500, TimeUnit.MILLISECONDS), new Observer<Integer>() {
                                    @Override
                                    public void onSubscribe(Disposable disposable) {

                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        scrollToPosition(integer);
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                    }

                    // Puts the chosen student's row at the top of the list with offset 0. When
                    // more than six rows are attached, stackFromEnd is turned on for the shared
                    // layout manager and stays on for later scrolls.
                    private void scrollToPosition(Integer position) {
                        LinearLayoutManager manager = (LinearLayoutManager) hwListControl.getLayoutManager();
                        manager.scrollToPositionWithOffset(position, 0);
                        if (manager.getChildCount() > 6) {
                            manager.setStackFromEnd(true);
                        }
                    }
                });
            }
        }
    }

    //列表项
    class HWFormHWListDelegate implements AdapterDelegate<List<HomeworkStudentBean>> {
        /**
         * Also used by the nested photo-cell delegate, which inflates each photo cell with it.
         */
        LayoutInflater inflater;

        public HWFormHWListDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<HomeworkStudentBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new
                    HWFormHWListViewHolder(inflater.inflate(R.layout.adapter_item_homework_form, parent, false));
        }

        public void onBindViewHolder(@NonNull List<HomeworkStudentBean> items, int position, @NonNull RecyclerView
                .ViewHolder holder, List<Object> payloads) {
            HomeworkStudentBean studentBean = items.get(position);
            HWFormHWListViewHolder viewHolder = (HWFormHWListViewHolder) holder;
            //如果学生没有作业,则隐藏对应列表项
            if (studentBean.isEmpty()) {
                if (!viewHolder.collapsed) {
                    ViewUtil.dynamicHideH(viewHolder.itemView, true);
                    viewHolder.collapsed = true;
                }
            } else {
                //如果学生有作业,则显示对应列表项
                if (viewHolder.collapsed) {
                    ViewUtil.dynamicHideH(viewHolder.itemView, false);
                    viewHolder.collapsed = false;
                }
                //将编号生成为图片
                LabelDrawable drawable = LabelDrawable.builder()
                        .beginConfig().bold().fontSize(DisplayUtil.dp2px(HWFormActivity.this, 15)).endConfig()
                        .buildRoundRect(studentBean.getStuno() + "", getResources().getColor(R.color.fyt_green), 6);
                viewHolder.ivStuno.setBackground(drawable);
                viewHolder.stuname.setText(studentBean.getName());
                // Refills this row's own photo strip with the student's pictures.
                viewHolder.imageAdapter.set(studentBean.getZyStupicList());

            }
        }

        @Override
        public void destroy() {

        }

        //列表项ViewHolder
        class HWFormHWListViewHolder extends BaseViewHolder {
            @BindView(R.id.iv_stuno)
            ImageView ivStuno;
            @BindView(R.id.stuname)
            TextView stuname;
            @BindView(R.id.rv_listview)
            RecyclerView rvListview;

            /**
             * Whether this recycled row is currently hidden. It starts false to match a freshly
             * inflated, visible row.
             */
            boolean collapsed = false;
            DelegatesAdapter<HomeworkImageBean> imageAdapter;
            ListViewControl imageListControl;


            /**
             * Each row creates its own photo adapter and horizontal list once, in this
             * constructor; binds after that only replace the adapter's data.
             */
            public HWFormHWListViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                //照片代理
                imageAdapter = new DelegatesAdapter<>(HWFormActivity.this);
                imageAdapter.addDelegate(new HWFormHWItemListDelegate());
                imageListControl = ListViewControl.initializeListView(HWFormActivity.this, rvListview, ListViewControl
                        .HORIZONTAL);
                imageListControl.setAdapter(imageAdapter);
            }



            /**
             * Nested inside the row holder, so imageAdapter in its click handler is this row's
             * adapter and HWFormHWListViewHolder.this is the row holding the student.
             */
            class HWFormHWItemListDelegate implements AdapterDelegate<List<HomeworkImageBean>> {

                @Override
                public boolean isForViewType(@NonNull List<HomeworkImageBean> items, int position) {
                    return true;
                }


                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    return new HWFormHWItemListViewHolder(inflater.inflate(R.layout
                            .adapter_item_homework_form_item, parent, false));
                }

                @Override
                public void onBindViewHolder(@NonNull List<HomeworkImageBean> items, int position, @NonNull RecyclerView
                        .ViewHolder holder, List<Object> payloads) {
                    HWFormHWItemListViewHolder viewHolder = (HWFormHWItemListViewHolder) holder;
                    HomeworkImageBean imageBean = items.get(position);
                    // Loads the enhanced image path taken from the photo's getScannerTailor.
                    ImageLoaderControl.showImageCenter(HWFormActivity.this, viewHolder.ivImage,
                            imageBean.getScannerTailor().getEnhancePath());

                    // updateState below hides tvPrompt and shows it again for statuses 3, 100, 101
                    // and 103, so the prompt ends up decided there; for status 3 the error text is
                    // set the same way in both places.
                    if (imageBean.getStatus() == 3) {
                        viewHolder.tvPrompt.setText(imageBean.getErrMsg() + "");
                        viewHolder.tvPrompt.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvPrompt.setVisibility(View.GONE);
                    }

                    // Page label is the alias followed by 页 ("page"), so alias 2 shows "2页".
                    viewHolder.tvPageNo.setText(imageBean.getAlias() + "页");
                    viewHolder.updateState(imageBean);
                }

                @Override
                public void destroy() {

                }

                //列表项ViewHolder
                class HWFormHWItemListViewHolder extends BaseViewHolder {
                    @BindView(R.id.iv_image)
                    ImageView ivImage;
                    @BindView(R.id.iv_state)
                    ImageView ivState;
                    @BindView(R.id.iv_circle)
                    ImageView ivCircle;
                    @BindView(R.id.iv_excircle)
                    ImageView ivExcircle;
                    @BindView(R.id.tv_prompt)
                    TextView tvPrompt;
                    @BindView(R.id.tv_page_no)
                    TextView tvPageNo;
                    @BindView(R.id.tv_loading)
                    TextView tvLoading;
                    @BindView(R.id.rl_loading)
                    RelativeLayout rlLoading;


                    public HWFormHWItemListViewHolder(View itemView) {
                        super(itemView);
                        ButterKnife.bind(this, itemView);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Ignores taps on cells that are being removed or are not laid out
                                // yet.
                                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                HomeworkImageBean imageBean = imageAdapter.getItem(getAdapterPosition());
                                // Status picks the action. 0 and 1 (being read) do nothing, as
                                // does 102 (uploading), which has no case. 2 and 3 open photo
                                // details, 100 and 101 open the retake camera, and 103 asks the
                                // presenter to upload the photo again.
                                switch (imageBean.getStatus()) {
                                    case 0:
                                        break;
                                    case 1:
                                        break;
                                    case 2:
                                    case 3://进入照片详情
                                        // The student number comes from the enclosing row: its
                                        // adapter position indexes hwListAdapter, which holds the
                                        // same list as the grid.
                                        HomeworkStudentBean data = hwListAdapter.getItem(HWFormHWListViewHolder.this.getAdapterPosition());
                                        String stuNo = data.getStuno();
                                        String pageId = imageBean.getPageId();
                                        HWFormActivity.this.startActivity(HWInfoActivity.getCallingIntent(HWFormActivity
                                                .this, stuNo, pageId, false));
                                        break;
                                    case 100:
                                    case 101://重新拍照
                                        HomeworkStudentBean studentBean = hwListAdapter.getItem(HWFormHWListViewHolder.this.getAdapterPosition());
                                        String pageid = imageBean.getPageId();
                                        HWFormActivity.this.startActivity(HWReCameraActivity.getCallingIntent
                                                (HWFormActivity.this.context(), studentBean.getStuno(), pageid));
                                        break;
                                    case 103://需要重新上传
                                        presenter.uploadImage(imageBean);
                                        break;
                                }
                            }
                        });
                    }

                    //根据照片状态更新显示
                    private void updateState(HomeworkImageBean imageBean) {
                        // Everything optional is hidden first, so a recycled cell shows nothing
                        // from its previous photo. Then only what the status needs is turned on: 0
                        // and 1 show a "reading" spinner, 2 a green check, 3 the error text, 100
                        // an orange add icon with "photo not found", 101 and 103 an orange refresh
                        // icon with "upload failed", and 102 an "uploading" spinner. Any other
                        // status shows only the image and page number.
                        rlLoading.setVisibility(View.GONE);
                        tvPrompt.setVisibility(View.GONE);
                        ivState.setVisibility(View.GONE);
                        switch (imageBean.getStatus()) {
                            case 0:
                            case 1:
                                rlLoading.setVisibility(View.VISIBLE);
                                tvLoading.setText("解读中");
                                rotaAnimation(ivCircle);
                                rotaAnimation(ivExcircle);
                                break;
                            case 2:
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ic_camera_state_right_green);
                                break;
                            case 3:
                                tvPrompt.setVisibility(View.VISIBLE);
                                tvPrompt.setText(imageBean.getErrMsg() + "");
                                break;
                            case 100:
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ic_camera_state_add_orange);
                                tvPrompt.setVisibility(View.VISIBLE);
                                tvPrompt.setText("没找到照片");
                                break;
                            case 101:
                            case 103://上传失败
                                ivState.setVisibility(View.VISIBLE);
                                ivState.setImageResource(R.mipmap.ic_camera_state_refesh_orange);
                                tvPrompt.setVisibility(View.VISIBLE);
                                tvPrompt.setText("上传失败");
                                break;
                            case 102:
                                rlLoading.setVisibility(View.VISIBLE);
                                tvLoading.setText("上传中");
                                rotaAnimation(ivCircle);
                                rotaAnimation(ivExcircle);
                                break;
                        }
                    }

                }
            }

        }
    }
    //endregion
}
