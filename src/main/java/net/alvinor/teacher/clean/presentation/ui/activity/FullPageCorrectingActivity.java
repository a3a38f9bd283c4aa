/*
 * Lets a teacher grade a homework one sheet page at a time. A ViewPager shows one view per entry
 * of the presenter's page list. Each view draws the student's image into a PaintView for red marks
 * and lists that page's questions in an accordion-style expandable list. initView starts the load,
 * and update() hands the presenter's list to the pager adapter. Question actions come back through
 * the QuestionListAdapter.ActionListener methods, which pass the shown page's PaintView and bean
 * to the presenter. Pressing next on the last page, or dragging past it, opens an end-side drawer
 * that stays locked closed otherwise, and toasts announce when the page alias changes.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import net.ralsavik.paintview.PaintView;
import net.alvinor.base.clean.presentation.adapter.BasePagerAdapter;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.DrImageViewSelectBg;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.presenter.FullPageCorrectingPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.QuestionListAdapter;
import net.alvinor.teacher.clean.presentation.ui.block.ReviewActionBlock;
import net.alvinor.teacher.clean.presentation.view.FullPageCorrectingView;

public class FullPageCorrectingActivity extends T_BaseInitActivity implements QuestionListAdapter.ActionListener, FullPageCorrectingView {

    @BindView(R.id.m_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.drawer_bt1)
    DrTextView drawerBt1;
    @BindView(R.id.drawer_bt2)
    DrTextView drawerBt2;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    /**
     * Index of the last selected page, compared with each new selection to tell forward from
     * backward moves; starts at 0, matching the pager's first page.
     */
    private int currentPosition = 0;
    private FullPageCorrectingPresenter presenter;
    /**
     * 是否是最后一页
     */
    private boolean isLastPage;
    /**
     * True only while the user's finger is dragging the pager; together with isLastPage it detects
     * a drag beyond the final page.
     */
    private boolean isDragging;
    private String workId;
    private String classId;

    /**
     * The extra keys "work_id" and "classId" must match the ones initView reads back.
     */
    public static Intent getCallingIntent(Context context, String workId, String classId) {
        Intent intent = new Intent(context, FullPageCorrectingActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("classId", classId);
        return intent;
    }

    /**
     * Inflates a fresh page view for each position and fills it from the presenter's list at that
     * index; the data comes from set() in update().
     */
    private BasePagerAdapter pagerAdapter = new BasePagerAdapter<FullPageCorrectingBean>() {

        @Override
        protected View bindData(int position) {
            View view = getLayoutInflater().inflate(R.layout.view_full_page_correcting, null);
            bindPage(position, view);
            return view;
        }
    };

    @Override
    protected void initView() {
        // Views must be bound before initDrawer touches them, and the adapter is attached before
        // loadData so update() always has a pager to fill.
        setContentView(R.layout.activity_full_page_correcting);
        ButterKnife.bind(this);
        workId = getIntent().getStringExtra("work_id");
        classId = getIntent().getStringExtra("classId");
        initDrawer();
        mViewpager.setAdapter(pagerAdapter);
        presenter = new FullPageCorrectingPresenter(this);
        presenter.loadData(workId, classId);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // On the last page the pager cannot move further, so a drag keeps the pixel offset
                // at 0. Example: with 5 pages at index 4, dragging toward a next page reports
                // offset 0 while dragging, and the drawer opens.
                if (isLastPage && isDragging && positionOffsetPixels == 0) {
                    openDrawer();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputed on every selection; with 5 pages, only index 4 sets it true.
                isLastPage = position == presenter.getPageList().size() - 1;
                updateAlreadyCorrectingCount();
                // Both branches end up toasting the alias of the newly selected page. Forward
                // passes position-1, so the pair compared is the old and the new page; backward
                // passes position, so the pair is the new page and the one just left.
                if (position > currentPosition) {
                    LoggerUtil.d("右滑");
                    showStartToast(position - 1, false);
                    currentPosition = position;
                } else if (position < currentPosition) {
                    LoggerUtil.d("左滑");
                    showStartToast(position, true);
                    currentPosition = position;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling and idle both reset the flag, so page moves made with setCurrentItem
                // cannot open the drawer through onPageScrolled.
                isDragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });

    }

    private void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    private void bindPage(int position, View view) {
        View ll_right = view.findViewById(R.id.ll_right);
        ll_right.setVisibility(View.VISIBLE
        );
        // Reads the pager's current item at click time rather than the bound position, sending
        // that page's question JSON to the answer web view.
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getPageList() != null && presenter.getPageList().size() > 0) {
                    TbsWbeViewActivity.go2Answer(FullPageCorrectingActivity.this, "http://api.teacher.example/apph5/answer_webview2.html", presenter.getPageList().get(mViewpager.getCurrentItem()).getqJson(),"1");
                }
            }
        });
        TextView tv_title_line = (TextView) view.findViewById(R.id.tv_title_line);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        // tv_score is filled with the student number followed by 号, not a score.
        TextView tv_score = (TextView) view.findViewById(R.id.tv_no);
        final PaintView paintView = (PaintView) view.findViewById(R.id.m_paintview);
        bindPaintButtons(view, paintView);
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStudent();
            }
        });
        // With an empty list the page keeps only its wired buttons and no content.
        if (!CollectionUtils.isEmpty(presenter.getPageList())) {
            final FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(position);
            if (fullPageCorrectingBean != null) {
                // Glide loads the original image as a bitmap in the background; when it arrives it
                // is handed to this page's PaintView.
                Glide.with(this).load(fullPageCorrectingBean.getOrgImg()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        showBitmap(bitmap, glideAnimation);
                    }

                    public void showBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        paintView.setBitmap(bitmap);
                    }
                });


                tv_title_line.setText("第" + fullPageCorrectingBean.alias + "页");
                tv_name.setText("" + fullPageCorrectingBean.getName());
                tv_score.setText(fullPageCorrectingBean.getStuno() + "号");

                final ExpandableListView lv_toolbar = (ExpandableListView) view.findViewById(R.id.lv_toolbar);
                lv_toolbar.setGroupIndicator(null);
                lv_toolbar.setChildIndicator(null);
                lv_toolbar.setDivider(null);
                lv_toolbar.setChildDivider(null);
                // 设置点击事件
                lv_toolbar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

                        for (int i = 0; i < presenter.getPageList().get(mViewpager.getCurrentItem()).getQList().size(); i++) {
                            if (groupPosition != i) {
                                lv_toolbar.collapseGroup(i);
                            }
                        }

                        if (expandableListView.isGroupExpanded(groupPosition)) {
                            expandableListView.collapseGroup(groupPosition);
                        } else {
                            expandableListView.expandGroup(groupPosition);
                            lv_toolbar.setSelectedGroup(groupPosition);
                        }
                        return true;
                    }
                });
                // The adapter is attached only when questions exist, and its first group starts
                // expanded so the first question's controls show.
                if (CollectionUtils.isNotEmpty(fullPageCorrectingBean.getQList())) {
                    QuestionListAdapter adapter = new QuestionListAdapter(this, fullPageCorrectingBean.getQList());
                    adapter.setActionListener(this);
                    lv_toolbar.setAdapter(adapter);

                    lv_toolbar.expandGroup(0);
                }
            }
        }
    }

    @Override
    protected void initTitle() {
        setTitleText("整页批改");
    }

    @Override
    public void update() {
        // onPageSelected does not fire for the initial page, so a single-page list must be marked
        // as last here; otherwise the flag waits for the first selection.
        if (CollectionUtils.isNotEmpty(presenter.getPageList())) {
            isLastPage = presenter.getPageList().size() == 1;
        }
        pagerAdapter.set(presenter.getPageList());
    }

    @OnClick(R.id.nextti_linear)
    public void onViewClicked() {
    }

    @Override
    public void nextStudent() {
        if (mViewpager.getCurrentItem() == presenter.getPageList().size() - 1) {
            openDrawer();
        } else {
            showStartToast(mViewpager.getCurrentItem(), false);
            mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
        }
    }

    /**
     * 弹出开始批改下一页的 toast
     */
    private void showStartToast(int position, boolean isLeftSwipe) {
        String alias = presenter.getPageList().get(position + 1).alias;
        String nowAlias = presenter.getPageList().get(position).alias;
        if (!StringUtil.isEquals(nowAlias, alias)) {
            if (isLeftSwipe) {
                ToastControl.showToast(this, "开始" + presenter.getPageList().get(position).alias + "页批改");
            } else {
                ToastControl.showToast(this, "开始" + alias + "页批改");
            }
        }
    }

    @Override
    public void updateAlreadyCorrectingCount() {
        if (CollectionUtils.isNotEmpty(presenter.getPageList())) {
            for (int i = 0; i < mViewpager.getChildCount(); i++) {
                TextView tv_already_correcting_count = (TextView) mViewpager.getChildAt(i).findViewById(R.id.tv_already_correcting_count);
                TextView tv_page_count = (TextView) mViewpager.getChildAt(i).findViewById(R.id.tv_page_count);
                tv_already_correcting_count.setText(presenter.getAlreadyCorrectingCount() + "页");
                tv_page_count.setText("  (" + "共" + presenter.getPageList().size() + "页)");
            }
        }
    }


    /**
     * Each page's PaintView starts with a red pen of width 3; the undo and clear buttons act only
     * on that page's drawing.
     */
    private void bindPaintButtons(View view, final PaintView paintView) {
        DrImageViewSelectBg paint_deleteall = (DrImageViewSelectBg) view.findViewById(R.id.paint_deleteall);
        final DrImageViewSelectBg paint_goback = (DrImageViewSelectBg) view.findViewById(R.id.paint_goback);
        final DrImageViewSelectBg paint_size = (DrImageViewSelectBg) view.findViewById(R.id.paint_size);
        paintView.setColor(Color.RED);
        paintView.setStrokeWidth(3);
        paint_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.undo();
            }
        });
        paint_deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paintView.clear();
            }
        });

    }

    /**
     * The first drawer button opens the detail screen for the same work and class and then leaves
     * this one; the second only leaves.
     */
    private void initDrawer() {
        drawerBt1.setVisibility(View.VISIBLE);
        drawerBt2.setVisibility(View.VISIBLE);
        drawerBt2.setText("返回批改详情");
        ivCover.setImageResource(R.mipmap.bentigaiwan02);
        drawerBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = DetailHWActivity.getCallingIntent(FullPageCorrectingActivity.this, workId, classId);
                startActivity(intent);
                back();
            }
        });
        drawerBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        // Locked closed so an edge swipe cannot open it; DrawerLayout still honours the
        // programmatic openDrawer calls.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut, and focus moves into the
                // drawer so input goes to its buttons; onDrawerClosed locks it again.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerView.setFocusable(true);
                drawerView.setFocusableInTouchMode(true);
                drawerView.requestFocus();
                drawerView.requestFocusFromTouch();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }


    @Override
    public void scoreOnComplete(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        PaintView paintView = (PaintView) pagerAdapter.getPrimaryItem().findViewById(R.id.m_paintview);
        FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(mViewpager.getCurrentItem());
        presenter.submitScore(paintView, fullPageCorrectingBean, qListBean);
        qListBean.setCorrect(true);
    }

    @Override
    public void correctOnClick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        PaintView paintView = (PaintView) pagerAdapter.getPrimaryItem().findViewById(R.id.m_paintview);
        FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(mViewpager.getCurrentItem());
        presenter.submitCorrect(paintView, fullPageCorrectingBean, qListBean);

    }

    @Override
    public void choiceOnClick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        PaintView paintView = (PaintView) pagerAdapter.getPrimaryItem().findViewById(R.id.m_paintview);
        FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(mViewpager.getCurrentItem());
        presenter.submitChoice(paintView, fullPageCorrectingBean, qListBean);

    }

    @Override
    public void rightOrWrongOnClick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        PaintView paintView = (PaintView) pagerAdapter.getPrimaryItem().findViewById(R.id.m_paintview);
        FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(mViewpager.getCurrentItem());
        presenter.submitCorrect(paintView, fullPageCorrectingBean, qListBean);

    }

    @Override
    public void needCommentOnclick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(mViewpager.getCurrentItem());
        presenter.updateQuestionState(fullPageCorrectingBean, qListBean);
        ReviewActionBlock.updateNeedComment(qListBean.isNeedComment() ? 1 : 0);
    }

    @Override
    public void likeOnclick(FullPageCorrectingBean.QListBeanX.QListBean qListBean) {
        FullPageCorrectingBean fullPageCorrectingBean = presenter.getPageList().get(mViewpager.getCurrentItem());
        presenter.updateQuestionState(fullPageCorrectingBean, qListBean);
        ReviewActionBlock.updateLike(qListBean.isLike() ? 1 : 0);
    }
}
