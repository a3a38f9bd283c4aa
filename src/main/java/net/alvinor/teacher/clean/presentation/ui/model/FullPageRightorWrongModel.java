/*
 * Renders the right/wrong grading row of one question and stores the chosen correct rate on its
 * bean. Three images stand for wrong (0), partly right (25, 50 or 75) and right (100);
 * updateScoreView highlights the chosen one and dims the others. Clicking the right or wrong image
 * sets 100 or 0 directly. The middle image opens a popup whose PopClick writes the picked rate,
 * redraws the row and closes the popup. Each path reports the bean to the handler's
 * rightOrWrongOnClick, and every dismissal redraws from the bean's stored rate.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import net.alvinor.base.util.DisplayUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.databinding.ItemFullPageChildRightOrWrongBinding;
import net.alvinor.teacher.databinding.PopCorrectSelectBinding;

/**
 * 批改对错 设置成绩
 */
public class FullPageRightorWrongModel extends T_BaseItem implements View.OnClickListener {
    /**
     * 半透明
     */
    public static final float HALF_ALPHA = .4f;
    /**
     * 不透明
     */
    public static final float NOT_ALPHA = 1f;
    /**
     * Created on the first partial-grade click and reused by later ones.
     */
    private PopupWindow popupWindow;

    @Override
    public int getLayout() {
        return R.layout.item_fullpage_child_right_or_wrong;
    }

    FullPageCorrectingBean.QListBeanX.QListBean child;
    FullPageActionHandler actionHandler;
    public FullPageRightorWrongModel(FullPageCorrectingBean.QListBeanX.QListBean child, FullPageActionHandler actionHandler) {
        this.child = child;
        this.actionHandler = actionHandler;
        // This model is its own click handler; onClick dispatches on the clicked view's id.
        setOnClickListener(this);
    }

    /**
     * Maps a rate to the three images: firstImage for 0, thirdImage for 25 to 75 with the matching
     * icon, and secondImage for 100. The chosen image is opaque and the other two use HALF_ALPHA.
     * A null rate means ungraded and leaves all three opaque with no highlight. For example, 50
     * gives thirdImage the 50 icon at full alpha and dims the other two.
     */
    private void updateScoreView(Integer correctRate) {
        ItemFullPageChildRightOrWrongBinding bind = (ItemFullPageChildRightOrWrongBinding) this.bind;
        if (correctRate == null) {
            bind.secondImage.setBackgroundResource(0);
            bind.secondImage.setAlpha(NOT_ALPHA);
            bind.thirdImage.setImageResource(R.mipmap.sca_ban_l);
            bind.thirdImage.setAlpha(NOT_ALPHA);
            bind.thirdImage.setBackgroundResource(0);
            bind.firstImage.setBackgroundResource(0);
            bind.firstImage.setAlpha(NOT_ALPHA);

        } else {
            // Any non-null rate flags the question as corrected, including values outside 0, 25,
            // 50, 75 and 100.
            child.setCorrect(true);
            switch (correctRate) {
                case 0:
                    bind.secondImage.setBackgroundResource(0);
                    bind.secondImage.setAlpha(HALF_ALPHA);
                    bind.thirdImage.setImageResource(R.mipmap.sca_ban_l);
                    bind.thirdImage.setBackgroundResource(0);
                    bind.thirdImage.setAlpha(HALF_ALPHA);
                    bind.firstImage.setBackgroundResource(R.drawable.correct_0_round);
                    bind.firstImage.setAlpha(NOT_ALPHA);
                    break;
                case 25:
                case 50:
                case 75:
                    bind.secondImage.setBackgroundResource(0);
                    bind.secondImage.setAlpha(HALF_ALPHA);
                    bind.thirdImage.setImageResource(correctRate == 75 ? R.mipmap.ic_correct_big_75 : (correctRate == 50 ? R.mipmap.ic_correct_big_50 : R.mipmap.ic_correct_big_25));
                    bind.thirdImage.setAlpha(NOT_ALPHA);
                    bind.firstImage.setBackgroundResource(0);
                    bind.firstImage.setAlpha(HALF_ALPHA);
                    break;
                case 100:
                    bind.secondImage.setBackgroundResource(R.drawable.correct_100_round);
                    bind.secondImage.setAlpha(NOT_ALPHA);
                    bind.thirdImage.setImageResource(R.mipmap.sca_ban_l);
                    bind.thirdImage.setAlpha(HALF_ALPHA);
                    bind.thirdImage.setBackgroundResource(0);
                    bind.firstImage.setBackgroundResource(0);
                    bind.firstImage.setAlpha(HALF_ALPHA);
                    break;
                // Any other rate is drawn with the same neutral look as the null case.
                default:
                    bind.secondImage.setBackgroundResource(0);
                    bind.secondImage.setAlpha(NOT_ALPHA);
                    bind.thirdImage.setImageResource(R.mipmap.sca_ban_l);
                    bind.thirdImage.setBackgroundResource(0);
                    bind.thirdImage.setAlpha(NOT_ALPHA);
                    bind.firstImage.setBackgroundResource(0);
                    bind.firstImage.setAlpha(NOT_ALPHA);
                    break;
            }
        }
    }

    @Override
    public void onBind(ViewDataBinding bind, int position) {
        super.onBind(bind, position);
        // Redraws from the bean on each bind, so a recycled view shows this question's saved rate.
        updateScoreView(child.getCorrectRate());
    }

    @Override
    public void onClick(View v) {
        ItemFullPageChildRightOrWrongBinding bind = (ItemFullPageChildRightOrWrongBinding) this.bind;
        switch (v.getId()) {
            case R.id.sca_iv_dui:
                // The bean is updated before the redraw and the callback, so the listener sees the
                // new rate of 100.
                child.setCorrectRate(100);
                updateScoreView(100);
                actionHandler.itemOnClickListener.rightOrWrongOnClick(child);
                break;

            case R.id.sca_iv_dui50:
                //应该弹出来popUp
                //specify the location of the pop up
                int popWidth = DisplayUtil.dp2px(v.getContext(), 197);
                int popHeight = DisplayUtil.dp2px(v.getContext(), 72);

                // The inflater is taken from the Activity behind the clicked view's context, so
                // that context must be an Activity.
                final LayoutInflater inflater =

                        ((Activity) v.getContext()).getLayoutInflater();
                PopCorrectSelectBinding popBinding = DataBindingUtil.inflate(inflater, R.layout.pop_correct_select, null, false);

                //設定
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(popBinding.getRoot(), popWidth, popHeight);
                }

                // A background drawable is set and focus is enabled so the popup can take focus
                // and receive input.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setFocusable(true);
                popBinding.setItem(child);
                popBinding.setPopClick(new PopClick(new OnPopClickListener() {
                    @Override
                    public void onClick(Integer correctRate) {
                        // PopClick has already stored the rate on the bean; this redraws the row
                        // and closes the popup.
                        updateScoreView(correctRate);
                        popupWindow.dismiss();
                    }
                }));
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Redraws from the bean's stored rate on every dismissal, so closing the
                        // popup without a pick puts the previous look back.
                        updateScoreView(child.getCorrectRate());
                    }
                });
                // Offsets come from the popup height. If 72dp converts to 216px, then x is 216/2 -
                // 10 = 98 and y is -108. The popup is then anchored below the row root and lifted
                // by half its height.
                popupWindow.showAsDropDown(bind.getRoot(),popHeight / 2 - 10, - popHeight / 2);
                break;

            case R.id.sca_iv_cuo:
                // Marks the answer wrong: rate 0 is stored, drawn and reported in the same order
                // as the right case.
                child.setCorrectRate(0);
                updateScoreView(0);
                actionHandler.itemOnClickListener.rightOrWrongOnClick(child);
                break;
        }
    }

    public FullPageCorrectingBean.QListBeanX.QListBean getChild() {
        return child;
    }

    public void setChild(FullPageCorrectingBean.QListBeanX.QListBean child) {
        this.child = child;
    }

    public FullPageActionHandler getActionHandler() {
        return actionHandler;
    }

    public void setActionHandler(FullPageActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }


    /**
     * Package-private callback through which PopClick hands the picked rate back to this row.
     */
    interface OnPopClickListener{
        void onClick(Integer correctRate);
    }
    /**
     * Inner class so it can reach this row's actionHandler; it is set as a variable on the popup
     * binding along with the bean.
     */
    public class PopClick{
        OnPopClickListener onPopClickListener;

        public PopClick(OnPopClickListener onPopClickListener) {
            this.onPopClickListener = onPopClickListener;
        }

        public void onClick(FullPageCorrectingBean.QListBeanX.QListBean child,Integer correctRate) {
            // The rate is written first, so the row's redraw and the later dismiss redraw both
            // read the new value from the bean.
            child.setCorrectRate(correctRate);
            onPopClickListener.onClick(correctRate);
            actionHandler.itemOnClickListener.rightOrWrongOnClick(child);
        }
    }
}
