/*
 * Runs a swipeable onboarding screen: a ViewFlipper whose pages change on horizontal flings or
 * through goToPage, with a title, body text, a dot indicator and, on the last page, a welcome
 * image and an open button. The flipper's touch listener passes every event to a GestureDetector.
 * Its onFling callback picks next or previous, sets fresh translate animations on the flipper,
 * animates the texts and the dot, and then copies the flipper's displayed child into pageIndex.
 * pageIndex is shared between the paging code and the animation listeners, which slide scaleImage
 * in or out depending on whether page index 2 is being reached. Tapping the open button records
 * that the guide was seen and hands control to the host view.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import kale.ui.uiblock.UiBlock;
import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.view.GuideHostView;
import net.alvinor.teacher.clean.presentation.view.GuideLoginView;

/**
 * 应用引导页
 */
public class GuidePager extends UiBlock implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Holds the guide pages; its displayed child is what pageIndex is copied from after each
     * fling.
     */
    private ViewFlipper viewFlipper;

    /**
     * Shown only around page index 2: it slides in when a slide-in animation ends on that page and
     * slides out when the flipper leaves it.
     */
    private ImageView scaleImage;

    private ImageView welcomeImage;

    /**
     * Page indicator whose left margin moves by one dp_28 step for each page change made by a
     * fling.
     */
    private ImageView dotImage;

    /**
     * This button and the welcome layout are shown only on the flipper's last child and hidden
     * after any fling that lands elsewhere.
     */
    private Button openButton;

    private RelativeLayout welcomeLayout;

    private TextView titleText, contentText;

    /**
     * Zero-based index of the current page; the animation listeners read it, so it is set in the
     * same call that starts a transition and they see the new value.
     */
    private int pageIndex;

    /**
     * Receives the open-button action; it must be a GuideLoginView or a GuideHostView, because
     * every other type falls through to the GuideHostView cast.
     */
    BaseView hostView;

    public GuidePager(BaseView hostView) {
        this.hostView = hostView;
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated for this block; it must contain every id looked up in bindViews.
        return R.layout.view_guide_start;
    }

    // 滑动手势识别器
    GestureDetector gestureDetector;

    /**
     * Minimum horizontal travel, in pixels, between the down and up events for a fling to change
     * page.
     */
    private static final int SWIPE_DISTANCE = 80;
    /**
     * Minimum horizontal fling speed in pixels per second, and both limits must be exceeded: a 120
     * px leftward swipe at 100 px/s is ignored because 100 is not above 150.
     */
    private static final int SWIPE_VELOCITY = 150;

    @Override
    protected void bindViews(View view) {
        viewFlipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
        scaleImage = (ImageView) view.findViewById(R.id.iv_scale);
        welcomeImage = (ImageView) view.findViewById(R.id.iv_welcome);
        dotImage = (ImageView) view.findViewById(R.id.iv_dot);

        openButton = (Button) view.findViewById(R.id.btn_open);
        welcomeLayout = (RelativeLayout) view.findViewById(R.id.rl_welcome);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        contentText = (TextView) view.findViewById(R.id.tv_content);

        // This block is the gesture listener; onTouch feeds the detector every event the flipper
        // receives.
        this.gestureDetector = new GestureDetector(this);
        viewFlipper.setOnTouchListener(this);

        // Starts on the first page; goToPage walks from this value one step at a time.
        pageIndex = 0;

        // onDown returns false, so onTouch does not consume the down event; a long-clickable view
        // then consumes it itself, which keeps the move and up events coming to this listener so
        // onFling can fire.
        viewFlipper.setLongClickable(true);

        openButton.setOnClickListener(new View.OnClickListener() {

                                          @Override

                                          public void onClick(View v) {

                                              // 标记引导页已看过

                                              ConfigUtil.putBoolean("start_guide18", true);

                                              // Login hosts log in directly when a username and an
                                              // old token are both stored, and otherwise go to the
                                              // login page; any other host just hides the guide.
                                              if (hostView instanceof GuideLoginView) {

                                                  // Only the presence of both keys is checked, not
                                                  // their values.
                                                  if (ConfigUtil.containsKey(Constant.USERNAME) && ConfigUtil.containsKey(Constant.OLDTOKEN)) {
                                                      ((GuideLoginView) hostView).login();
                                                  } else {
                                                      ((GuideLoginView) hostView).toLoginPage();
                                                  }
                                              } else {
                                                  ((GuideHostView) hostView).hideGuide();
                                              }
                                          }

                                      }

        );
    }

    @Override
    protected void setViews() {

    }

    /**
     * Steps one page at a time toward position, setting new animations and calling showPrevious or
     * showNext on each step, so a jump from 0 to 2 runs two next transitions. pageIndex changes
     * before each show so the listeners see that step's page. position should be a valid child
     * index; the loop stops only when pageIndex equals it.
     */
    public void goToPage(int position) {
        while (pageIndex != position) {
            if (pageIndex > position) {
                pageIndex--;
                viewFlipper.setInAnimation(createSlideInPrevAnimation());
                viewFlipper.setOutAnimation(createSlideOutPrevAnimation());
                viewFlipper.showPrevious();
            } else {
                pageIndex++;
                viewFlipper.setInAnimation(createSlideInNextAnimation());
                viewFlipper.setOutAnimation(createSlideOutNextAnimation());
                viewFlipper.showNext();
            }
        }
    }

    /**
     * 自下向上滑入，切换到下一页
     */
    protected Animation createSlideInNextAnimation() {
        // Moves the entering page from one parent height below (Y delta 1.0) up into place over
        // 250 ms, accelerating.
        Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        slideIn.setDuration(250);
        slideIn.setInterpolator(new AccelerateInterpolator());
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the new page has settled, the scale image slides in only if that page is
                // index 2.
                if (pageIndex == 2) {
                    slideInFromRight(scaleImage);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return slideIn;
    }

    /**
     * 向上滑出，切换到下一页
     */
    protected Animation createSlideOutNextAnimation() {
        // Moves the leaving page from its place to one parent height above (Y delta -1.0).
        Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);

        slideOut.setDuration(250);
        slideOut.setInterpolator(new AccelerateInterpolator());
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the old page has left, the scale image is hidden whenever the new page is
                // not index 2; slideOutToRight does nothing if the image is already not visible.
                if (pageIndex != 2) {
                    slideOutToRight(scaleImage);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return slideOut;
    }

    /**
     * 自下向上滑入，切换到上一页
     */
    protected Animation createSlideInPrevAnimation() {
        // Same motion as the next-page slide-in, so pages enter from below in both directions.
        Animation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        slideIn.setDuration(250);
        slideIn.setInterpolator(new AccelerateInterpolator());
        slideIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (pageIndex == 2) {
                    slideInFromRight(scaleImage);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return slideIn;
    }

    /**
     * 向上滑出，切换到上一页
     */
    protected Animation createSlideOutPrevAnimation() {
        // Same upward exit as the next-page version.
        Animation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f);
        slideOut.setDuration(250);
        slideOut.setInterpolator(new AccelerateInterpolator());
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Unlike the next-page variant, the scale image starts sliding out when the
                // leaving page starts moving, not when it finishes.
                if (pageIndex != 2) {
                    slideOutToRight(scaleImage);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return slideOut;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves the down event to the flipper; see setLongClickable in bindViews.
        return false;
    }

    /**
     * 手指在触摸屏上滑动
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // flipper左移，进入下一个View
        if (e1.getX() - e2.getX() > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
            // A leftward fling advances unless the last child is already showing, so flings past
            // the end do nothing. Example: down at x=400 and up at x=250 gives 150 > 80, so with
            // enough speed the next page shows.
            if (viewFlipper.getDisplayedChild() != viewFlipper.getChildCount() - 1) {
                viewFlipper.setInAnimation(createSlideInNextAnimation());
                viewFlipper.setOutAnimation(createSlideOutNextAnimation());
                viewFlipper.showNext();
                // The title enters from the right and the content from the left, while the dot
                // shifts one step right.
                slideInFromRight(titleText);
                slideInFromLeft(contentText);
                shiftMarginRight(dotImage);
            }
        } else if (e2.getX() - e1.getX() > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY) {
            // flipper右移，进入上一个View
            if (viewFlipper.getDisplayedChild() != 0) {
                viewFlipper.setInAnimation(createSlideInPrevAnimation());
                viewFlipper.setOutAnimation(createSlideOutPrevAnimation());
                viewFlipper.showPrevious();
                slideInFromRight(titleText);
                slideInFromLeft(contentText);
                // The dot shifts one step left to match the earlier page.
                shiftMarginLeft(dotImage);
            }
        }

        // Runs after every fling, even one below the thresholds, so the last-page controls always
        // match the page that is showing.
        if (viewFlipper.getDisplayedChild() != viewFlipper.getChildCount() - 1) {
            openButton.setVisibility(View.GONE);
            welcomeLayout.setVisibility(View.GONE);
            welcomeImage.setVisibility(View.GONE);
        } else {
            welcomeLayout.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
            // popInImage animates only when the image was not visible, so repeated flings on the
            // last page do not replay it.
            popInImage(welcomeImage);
        }
        // pageIndex follows the flipper rather than being counted, so it stays right even when a
        // fling was ignored.
        pageIndex = viewFlipper.getDisplayedChild();
        // Texts are chosen by index; an index outside 0 to 3 leaves the previous texts in place.
        switch (pageIndex) {
            case 0:
                titleText.setText("习惯不变 布置简单");
                contentText.setText("选辅导书,题目一点即选,快速便捷");
                break;
            case 1:
                titleText.setText("轻松改题 高效便捷");
                contentText.setText("客观题自动批改,主观题随时随地可圈可点");
                break;
            case 2:
                titleText.setText("分析及时 备课无忧");
                contentText.setText("大数据智能汇总作业概况,再也不用愁备课方向");
                break;
            case 3:
                titleText.setText("习惯不变 布置简单");
                contentText.setText("选辅导书,题目一点即选,快速便捷");
                break;
        }
        Log.d("当前索引：", pageIndex + "");

        // Returning false reports the fling as not consumed; the page change has already been
        // made.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All flipper touches go through the detector, and its return value decides whether the
        // flipper also handles the event.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Makes the view visible, then over 350 ms moves it from 100 px right of its place to 0 while
     * fading alpha from 0.1 to 1; the set is returned already started.
     */
    protected AnimatorSet slideInFromRight(View v) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(v, "translationX", 100F, 0F);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.1F, 1.0F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(350);
        animSet.playTogether(translateAnimator, alphaAnimator);
        animSet.start();
        return animSet;
    }

    /**
     * Runs only for a visible view: moves it 100 px right and fades it to alpha 0.1 over 350 ms,
     * then sets it GONE. It is left at translationX 100, which slideInFromRight then animates back
     * to 0.
     */
    protected void slideOutToRight(final View v) {
        if (v.getVisibility() == View.VISIBLE) {
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(v, "translationX", 0F, 100F);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 1.0F, 0.1F);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(350);
            animSet.playTogether(translateAnimator, alphaAnimator);
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    v.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animSet.start();
        }
    }

    /**
     * Mirror of slideInFromRight, starting 100 px to the left.
     */
    protected AnimatorSet slideInFromLeft(View v) {
        v.setVisibility(View.VISIBLE);
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(v, "translationX", -100F, 0F);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.1F, 1.0F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(350);
        animSet.playTogether(translateAnimator, alphaAnimator);
        animSet.start();
        return animSet;
    }

    /**
     * Pops the image in only from a non-visible state, scaling it from half size to full while
     * fading it in over 650 ms.
     */
    protected void popInImage(ImageView v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 0.5F, 1.0F);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 0.5F, 1.0F);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(v, "alpha", 0.1F, 1.0F);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(650);
            animSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            animSet.start();
        }
    }

    /**
     * Animates the view's leftMargin from its current value to that value plus dp_28, writing the
     * layout params back on each frame so the RelativeLayout lays it out again. Example: a 56 px
     * margin with dp_28 at 28 px ends at 84 px. The params must be RelativeLayout.LayoutParams or
     * the cast fails.
     */
    public void shiftMarginRight(final View view) {
        //通过属性动画，实现移动
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The dimension is truncated to int before it is added.
        ValueAnimator vAnim = ValueAnimator.ofInt(p.leftMargin, p.leftMargin + (int) getActivity().getResources().getDimension(R.dimen.dp_28));
        vAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = ((Integer) animation.getAnimatedValue()).intValue();
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
                p.leftMargin = margin;
                view.setLayoutParams(p);//不断改变控件的坐标，实现移动
            }

        });
        vAnim.setDuration(250);
        vAnim.setRepeatMode(ValueAnimator.REVERSE);
        vAnim.setTarget(view);
        vAnim.start();
    }

    /**
     * Same as shiftMarginRight but subtracts one dp_28 step, so a right shift and a left shift
     * cancel out.
     */
    public void shiftMarginLeft(final View view) {
        //通过属性动画，实现移动
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
        ValueAnimator vAnim = ValueAnimator.ofInt(p.leftMargin, p.leftMargin - (int) getActivity().getResources().getDimension(R.dimen.dp_28));
        vAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = ((Integer) animation.getAnimatedValue()).intValue();
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
                p.leftMargin = margin;
                view.setLayoutParams(p);//不断改变控件的坐标，实现移动
            }

        });
        vAnim.setDuration(250);
        vAnim.setRepeatMode(ValueAnimator.REVERSE);
        vAnim.setTarget(view);
        vAnim.start();
    }
}
