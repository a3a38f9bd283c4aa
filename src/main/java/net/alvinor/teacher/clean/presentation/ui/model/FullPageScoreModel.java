/*
 * Binds a score-entry row for a fill-in question: an EditText for the score plus two shortcuts
 * that fill in 0 or the full total score. Each text change is checked by StringUtil.editNumber
 * against the total score. When that check returns false, the bean is reported to the handler's
 * scoreOnComplete. The text watcher is kept in the EditText's tag, so a rebind can remove the
 * previous watcher before adding its own.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.databinding.ItemFullPageChildScoreBinding;

/**
 * 填空 打分
 */
public class FullPageScoreModel extends T_BaseItem {

    FullPageCorrectingBean.QListBeanX.QListBean child;
    FullPageActionHandler actionHandler;
    public FullPageScoreModel(FullPageCorrectingBean.QListBeanX.QListBean child, FullPageActionHandler actionHandler) {
        this.child = child;
        this.actionHandler = actionHandler;
        // The shortcuts only set the input text. The watcher attached in onBind then treats that
        // text like typed input, so these clicks rely on the row having been bound.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemFullPageChildScoreBinding bind = (ItemFullPageChildScoreBinding) FullPageScoreModel.this.bind;
                switch (v.getId()){
                    case R.id.tv_score:
                        bind.scoreInput.setText("0");
                        break;
                    case R.id.tv_full_score:
                        // Full marks writes the bean's total score as text; a total of 10 becomes
                        // "10".
                        bind.scoreInput.setText(FullPageScoreModel.this.child.getTotalScore()+"");
                        break;
                }
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.item_fullpage_child_score;
    }


    @Override
    public void onBind(ViewDataBinding bind, int position) {
        super.onBind(bind, position);
        final EditText editText = ((ItemFullPageChildScoreBinding)bind).scoreInput;
        // The corrected flag is recomputed on every bind from whether the bean already holds a
        // non-empty score.
        child.setCorrect(!TextUtils.isEmpty(child.getScore()));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the Done action and IME_NULL, as sent for an Enter key event, hide the
                // keyboard. Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                return false;
            }
        });
        // A recycled view keeps the previous row's watcher in its tag. Removing it stops that
        // watcher from reporting edits against the other row's bean.
        if(editText.getTag()!=null&&editText.getTag() instanceof TextWatcher)
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // editNumber receives the text, the field and the total score as a string; only a
                // false result reports the score as complete.
                boolean editNumber = StringUtil.editNumber(s, editText, child.getTotalScore() + "");
                if (!editNumber) {
                    actionHandler.itemOnClickListener.scoreOnComplete(child);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(textWatcher);
        // Storing the watcher in the tag is what lets the next bind find and remove it.
        editText.setTag(textWatcher);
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
}
