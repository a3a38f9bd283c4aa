/*
 * Shows a homework's pages one per pager page, so a teacher can mark each student's page by
 * drawing over its image and then upload the drawing. initViews binds the views and asks the
 * presenter to load pages for the work and class ids. update then fills the pager from the
 * presenter's page list, which every page binding, toast and count reads from. On each page,
 * drawing mode and pager scrolling are toggled together so only one is active at a time. Going
 * past the last page, by swipe or by the next button, opens a drawer, and a popup menu stores the
 * all-right and all-wrong choices.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import net.ralsavik.paintview.PaintView;
import net.alvinor.base.clean.presentation.adapter.BasePagerAdapter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.DrImageViewSelectBg;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.FullPageCorrectingPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.DetailHWActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.ui.widget.MNoScrollViewPager;
import net.alvinor.teacher.clean.presentation.view.PaintCorrectView;

/**
 * 整页批改
 */
public class FullPageCorrectingActivity extends T_BaseInitActivity implements PaintCorrectView {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.drawer_bt1)
    DrTextView drawerBt1;
    @BindView(R.id.drawer_bt2)
    DrTextView drawerBt2;
    @BindView(R.id.m_viewpager)
    MNoScrollViewPager mViewpager;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.ma_close_sv)
    View ma_close_sv;
    @BindView(R.id.pcs_cuo_tv)
    TextView pcs_cuo_tv;
    @BindView(R.id.pcs_cuo_iv)
    ImageView pcs_cuo_iv;
    @BindView(R.id.pcs_all_cuo)
    LinearLayout pcs_all_cuo;
    @BindView(R.id.pcs_dui_tv)
    TextView pcs_dui_tv;
    @BindView(R.id.pcs_dui_iv)
    ImageView pcs_dui_iv;
    @BindView(R.id.pcs_all_dui)
    LinearLayout pcs_all_dui;
    @BindView(R.id.v_pop)
    View vPop;
    @BindView(R.id.ma_shezhi_relat)
    RelativeLayout ma_shezhi_relat;

    private FullPageCorrectingPresenter presenter;
    /**
     * True while the current page is the last one; set in update for a one-page list and in
     * onPageSelected otherwise.
     */
    private boolean lastPage;
    /**
     * True only while the user's finger is dragging the pager; lets onPageScrolled tell a pull
     * past the end apart from a settle.
     */
    private boolean dragging;
    private String workId;//作业id
    private String classId;
    /**
     * Index of the previously selected page, compared in onPageSelected to tell forward moves from
     * backward ones.
     */
    private int lastPosition = 0;
    /**
     * Each page inflates a fresh correcting view, colours its title bar and sets its right-hand
     * text to a link for the answer, then lets bindPageView fill it from the presenter's page at
     * that position.
     */
    private BasePagerAdapter pagerAdapter = new BasePagerAdapter<FullPageCorrectingBean>() {
        @Override
        protected View bindData(final int position) {
            View correctView = getLayoutInflater().inflate(R.layout.view_full_page_correcting, null);
            TextView tv_title_line = (TextView) correctView.findViewById(R.id.v_page_title).findViewById(R.id.tv_title_line);
            TextView tv_page_count = (TextView) correctView.findViewById(R.id.v_page_title).findViewById(R.id.tv_right_txt);
            tv_title_line.setTextColor(getResources().getColor(R.color.fyt_green));
            tv_page_count.setTextColor(getResources().getColor(R.color.fyt_green));
            tv_page_count.setText("查看答案");
            bindPageView(position, correctView);
            return correctView;
        }
    };

    /**
     * The extra keys set here must match the ones read in initViews.
     */
    public static Intent getCallingIntent(Context context, String workId, String classId) {
        Intent intent = new Intent(context, FullPageCorrectingActivity.class);
        intent.putExtra("work_id", workId);
        intent.putExtra("classId", classId);
        return intent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_full_page_correcting);
        ButterKnife.bind(this);
        workId = getIntent().getStringExtra("work_id");
        classId = getIntent().getStringExtra("classId");
        initDrawer();
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.setScroll(true);

        presenter = new FullPageCorrectingPresenter(this);
        // Loading starts before the page listener is added; the pages appear later, when update
        // hands them to the adapter.
        presenter.loadPageQList(workId, classId);

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // There is no page after the last one, so a drag there that yields no pixel offset
                // means the user is pulling past the end, and the drawer opens.
                if (lastPage && dragging && positionOffsetPixels == 0) {
                    openDrawer();
                }
            }

            @Override
            public void onPageSelected(int position) {
                lastPage = position == presenter.getPages().size() - 1;
                updateAlreadyCorrectingCount();
                // A forward move compares the page left behind with the new one, and a backward
                // move compares the new page with the one after it; the toast shows only when the
                // two aliases differ. Example: with aliases [1,1,2], moving from index 1 to 2
                // compares 1 with 2 and announces page 2, while moving from 1 to 0 compares 1 with
                // 1 and shows nothing.
                if (position > lastPosition) {
                    LoggerUtil.d("右滑");
                    showStartCorrectingToast(position - 1, false);
                    lastPosition = position;
                } else if (position < lastPosition) {
                    LoggerUtil.d("左滑");
                    showStartCorrectingToast(position, true);
                    lastPosition = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Settling and idle both clear the flag.
                dragging = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
    }

    private void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Fills one page view from the presenter's page at position, in this order: answer link, paint
     * controls, next button, background image, title texts and question toolbar. The position is
     * fixed when the view is created.
     */
    private void bindPageView(final int position, View correctView) {
        View ll_right = correctView.findViewById(R.id.ll_right);
        ll_right.setVisibility(View.VISIBLE);
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded so that the answer link does nothing while the page list is empty;
                // otherwise it opens the web answer page with this page's question JSON.
                if (presenter.getPages() != null && presenter.getPages().size() > 0) {
                    TbsWbeViewActivity.go2Answer(FullPageCorrectingActivity.this, "http://api.teacher-app.example/apph5/answer_webview2.html",
                            presenter.getPages().get(position).getqJson(), "1");
                }
            }
        });
        final TextView tv_title_line = (TextView) correctView.findViewById(R.id.tv_title_line);
        final TextView tv_name = (TextView) correctView.findViewById(R.id.tv_name);
        final TextView tv_no = (TextView) correctView.findViewById(R.id.tv_no);
        final PaintView paintView = (PaintView) correctView.findViewById(R.id.m_paintview);
        DrImageViewSelectBg paint_goback = (DrImageViewSelectBg) correctView.findViewById(R.id.paint_goback);
        DrImageViewSelectBg paint_deleteall = (DrImageViewSelectBg) correctView.findViewById(R.id.paint_deleteall);

        FullPageCorrectingBean pageBean = presenter.getPages().get(position);
        setupPaintControls(correctView, paint_goback, paint_deleteall, paintView, pageBean);

        correctView.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nextStudent();
            }
        });

        if (CollectionUtils.isEmpty(presenter.getPages()) || pageBean == null) return;

        // The original image is preferred when present, with the question image as fallback; the
        // clear button makes the same choice, so it restores the same background.
        String qImgUrl = TextUtils.isEmpty(pageBean.getOrgImg()) ? pageBean.getqImgUrl() : pageBean.getOrgImg();
        // Disk caching is off, so each bind fetches the image again; the loaded bitmap becomes the
        // paint view's content.
        Glide.with(this)
                .load(qImgUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        paintView.setBitmap(resource);
                    }
                });
        tv_title_line.setText("第" + pageBean.alias + "页");
        tv_name.setText(pageBean.getName() + "");
        tv_no.setText(pageBean.getStuno() + "号");

        RecyclerView lv_toolbar = (RecyclerView) correctView.findViewById(R.id.lv_toolbar);
        // A page with no questions leaves the toolbar list without an adapter.
        if (!CollectionUtils.isNotEmpty(pageBean.getQList())) return;
        new AdapterHelper(lv_toolbar, new LinearLayoutManager(this))
                .setItemsAndComplete(presenter.buildItemModels(pageBean.getQList()));
    }

    @Override
    protected void initTitle() {
        setTitleText("整页批改");
    }

    @Override
    public void update() {
        if (CollectionUtils.isNotEmpty(presenter.getPages())) {
            // onPageSelected does not fire for the initial page, so a one-page list has to be
            // marked as the last page here.
            lastPage = presenter.getPages().size() == 1;
        }
        pagerAdapter.set(presenter.getPages());
    }

    @Override
    public void nextStudent() {
        // On the last page the next button opens the drawer instead of advancing; otherwise the
        // toast compares the current page with the next one before the pager moves.
        if (mViewpager.getCurrentItem() == presenter.getPages().size() - 1) {
            openDrawer();
        } else {
            showStartCorrectingToast(mViewpager.getCurrentItem(), false);
            mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
        }
    }

    /**
     * Compares the aliases at position and position + 1, so position + 1 must be inside the list.
     * Backward names the alias at position and forward names the one at position + 1, so with the
     * callers' arguments the toast names the page being entered.
     */
    private void showStartCorrectingToast(int position, boolean backward) {
        String nextStudentName = presenter.getPages().get(position + 1).alias;
        if (!StringUtil.isEquals(presenter.getPages().get(position).alias, nextStudentName)) {
            if (backward) {
                ToastControl.showToast(this, "开始" + presenter.getPages().get(position).alias + "页批改");
            } else {
                ToastControl.showToast(this, "开始" + nextStudentName + "页批改");
            }
        }
    }

    /**
     * 显示已批改页数
     */
    @Override
    public void updateAlreadyCorrectingCount() {
        if (CollectionUtils.isNotEmpty(presenter.getPages())) {
            // Only the page views the pager currently holds are updated; each gets the presenter's
            // completed count and the total number of pages.
            for (int i = 0; i < mViewpager.getChildCount(); i++) {
                TextView tv_already_correcting_count = (TextView) mViewpager.getChildAt(i).findViewById(R.id.tv_already_correcting_count);
                TextView tv_page_count = (TextView) mViewpager.getChildAt(i).findViewById(R.id.tv_page_count);
                tv_already_correcting_count.setText(presenter.countCompletedPages() + "页");
                tv_page_count.setText("  (共" + presenter.getPages().size() + "页)");
            }
        }
    }

    /**
     * 获取当前批改的页码位置
     */
    @Override
    public int getCurrentPagePosition() {
        return mViewpager.getCurrentItem();
    }

    /**
     * 获取当前批改的画板
     */
    @Override
    public PaintView getPaintView() {
        // Reads the paint view from the adapter's primary item, which is the page the pager treats
        // as current.
        return (PaintView) pagerAdapter.getPrimaryItem().findViewById(R.id.m_paintview);
    }

    /**
     * 画笔控制器
     */
    private void setupPaintControls(View correctView, DrImageViewSelectBg paint_goback, DrImageViewSelectBg paint_deleteall, final PaintView paintView, final FullPageCorrectingBean pageBean) {
        RelativeLayout paint_size = (RelativeLayout) correctView.findViewById(R.id.paint_size);
        final TextView tv_paint = (TextView) correctView.findViewById(R.id.tv_paint);
        // Each page starts with a red pen of width 3 and drawing off, so touches go to the pager
        // until the pen is switched on.
        paintView.setColor(Color.RED);
        paintView.setStrokeWidth(3);
        paintView.setEnabled(false);

        paint_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paintView.undo();
            }
        });

        paint_deleteall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the strokes are cleared, the background is reloaded from the image shown
                // at load because the bitmap may hold drawn marks.
                paintView.clear();
                String bgUrl = TextUtils.isEmpty(pageBean.getOrgImg()) ? pageBean.getqImgUrl() : pageBean.getOrgImg();
                ImageLoaderControl.loadlocaCallback(context(), bgUrl, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        paintView.setBitmap(resource);
                    }
                });
            }
        });

        paint_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the label between 笔迹 and 保存 and flips the paint view's enabled
                // state in step.
                paint_deleteall.setVisibility(View.VISIBLE);
                paint_goback.setVisibility(View.VISIBLE);
                tv_paint.setText(tv_paint.getText().equals("笔迹") ? "保存" : "笔迹");
                paintView.setEnabled(!paintView.isEnabled());
                if (paintView.isEnabled()) {
                    // While drawing is on, pager scrolling is locked so strokes are not taken as
                    // page swipes; switching it off saves and uploads the drawing before scrolling
                    // is allowed again.
                    mViewpager.setScroll(false);
                    YoYo.with(Techniques.BounceInRight)
                            .duration(500)
                            .playOn(paint_deleteall);
                    YoYo.with(Techniques.BounceInRight)
                            .duration(500)
                            .playOn(paint_goback);
                } else {
                    savePaint(paint_deleteall, paint_goback, pageBean, paintView);
                    mViewpager.setScroll(true);
                }
            }
        });
    }

    /**
     * 保存笔迹
     */
    private void savePaint(DrImageViewSelectBg paint_deleteall, DrImageViewSelectBg paint_goback, FullPageCorrectingBean pageBean, PaintView paintView) {
        YoYo.with(Techniques.FadeOutRight)
                .duration(500)
                .playOn(paint_deleteall);
        YoYo.with(Techniques.FadeOutRight)
                .duration(500)
                .playOn(paint_goback);
        paint_deleteall.setVisibility(View.GONE);
        paint_goback.setVisibility(View.GONE);
        // The drawing is passed to the presenter together with the page bean it belongs to.
        presenter.uploadHandwriting(pageBean, paintView.getBitmap(true));
    }

    private void initDrawer() {
        drawerBt1.setVisibility(View.VISIBLE);
        drawerBt2.setVisibility(View.VISIBLE);
        drawerBt2.setText("返回批改详情");
        ivCover.setImageResource(R.mipmap.bentigaiwan02);
        drawerBt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the homework detail screen for the same work and class, then calls back()
                // on this screen.
                Intent intent = DetailHWActivity.getCallingIntent(FullPageCorrectingActivity.this, workId, classId);
                startActivity(intent);
                back();
            }
        });
        drawerBt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Locked closed so an edge swipe cannot open the drawer and only openDrawer can. While
        // open it is unlocked so it can be swiped shut, and it is locked again once closed.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_UNLOCKED);
                drawerView.setFocusable(true);
                drawerView.setFocusableInTouchMode(true);
                drawerView.requestFocus();
                drawerView.requestFocusFromTouch();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(mDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @OnClick({R.id.ma_close_sv, R.id.tv_menu, R.id.pcs_all_dui, R.id.pcs_all_cuo, R.id.pc_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ma_close_sv:
                hidePopMenu();
                break;
            case R.id.tv_menu:
                if (vPop.getVisibility() == View.GONE) {
                    // Opening the menu restores the saved choices; a missing key reads as -1,
                    // which shows as off.
                    setRightState(SharedPreferencesUtils.getIntParam(this, "pcs_alldui", -1));
                    setWrongState(SharedPreferencesUtils.getIntParam(this, "pcs_allcuo", -1));
                    vPop.setVisibility(View.VISIBLE);
                    ma_shezhi_relat.setVisibility(View.VISIBLE);
                    YoYo.with(Techniques.FadeInDown)
                            .duration(500)
                            .playOn(vPop);
                    YoYo.with(Techniques.Landing)
                            .duration(500)
                            .playOn(ma_close_sv);
                } else {
                    hidePopMenu();
                }
                break;
            case R.id.pcs_all_dui:
                // Tags hold -1 for off and 1 for on. All-right and all-wrong exclude each other:
                // turning one on turns the other off, while turning one off leaves the other as it
                // was.
                if (IntegerUtils.valueOf(pcs_all_dui.getTag()) == -1) {
                    setRightState(1);
                    setWrongState(-1);
                } else {
                    setRightState(-1);
                }
                break;
            case R.id.pcs_all_cuo:
                if (IntegerUtils.valueOf(pcs_all_cuo.getTag()) == -1) {
                    setWrongState(1);
                    setRightState(-1);
                } else {
                    setWrongState(-1);
                }
                break;
            case R.id.pc_ok:
                hidePopMenu();
                // Confirming stores each tag as -1 or 1 under the same keys the menu reads when it
                // opens.
                if (IntegerUtils.valueOf(pcs_all_dui.getTag()) == -1) {
                    SharedPreferencesUtils.setParam(this, "pcs_alldui", -1);
                } else {
                    SharedPreferencesUtils.setParam(this, "pcs_alldui", 1);
                }

                if (IntegerUtils.valueOf(pcs_all_cuo.getTag()) == -1) {
                    SharedPreferencesUtils.setParam(this, "pcs_allcuo", -1);
                } else {
                    SharedPreferencesUtils.setParam(this, "pcs_allcuo", 1);
                }
                //通知PeopleCorrectFragment更新
                EventBusControl.post(new BaseEvent("PeopleCorrectFragment", BaseEvent.EventAction.UPADTE));
                break;
        }
    }

    /**
     * The views become GONE only in the end callback, so the fade-out plays on a visible view;
     * until then the menu button still sees the popup as open.
     */
    private void hidePopMenu() {
        YoYo.with(Techniques.FadeOutUp)
                .duration(500)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        vPop.setVisibility(View.GONE);
                        ma_shezhi_relat.setVisibility(View.GONE);
                    }
                })
                .playOn(vPop);
        YoYo.with(Techniques.TakingOff)
                .duration(500)
                .playOn(ma_close_sv);
    }

    /**
     * 全对效果
     */
    private void setRightState(int i) {
        // Only -1 means off. Any other value, such as a stored 1, shows the selected look and sets
        // the tag to 1.
        if (i == -1) {
            pcs_all_dui.setBackgroundResource(R.drawable.common_white_pade6e6e6_30);
            pcs_dui_iv.setImageResource(R.mipmap.qd_0);
            pcs_dui_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_grey));
            pcs_all_dui.setTag(-1);
        } else {
            pcs_all_dui.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
            pcs_dui_iv.setImageResource(R.mipmap.qd_1);
            pcs_dui_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_25c4a5));
            pcs_all_dui.setTag(1);

        }

    }

    /**
     * 全错效果
     */
    private void setWrongState(int i) {
        // Uses the same -1 for off and anything else for on rule as setRightState, with the
        // all-wrong icons.
        if (i == -1) {
            pcs_all_cuo.setBackgroundResource(R.drawable.common_white_pade6e6e6_30);
            pcs_cuo_iv.setImageResource(R.mipmap.qc_0);
            pcs_cuo_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_grey));
            pcs_all_cuo.setTag(-1);
        } else {
            pcs_all_cuo.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
            pcs_cuo_iv.setImageResource(R.mipmap.qc_1);
            pcs_cuo_tv.setTextColor(ContextCompat.getColor(this, R.color.fyt_25c4a5));
            pcs_all_cuo.setTag(1);
        }

    }

    @OnClick(2131755750)
    public void onViewClicked() {
    }
}
