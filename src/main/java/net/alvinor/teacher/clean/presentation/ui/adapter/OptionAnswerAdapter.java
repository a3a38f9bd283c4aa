/*
 * Makes one CheckBox for each answer option of a question, shown in an MGridView, and keeps the
 * question's answer string in step with the boxes. A box starts checked when the stored answer
 * contains its text. A click rewrites the answer: single choice or the not-done label keeps only
 * the clicked box, while multiple choice joins the checked boxes with commas. The optional
 * listener is told after every click.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.presentation.ui.widget.MGridView;

public class OptionAnswerAdapter extends BaseAdapter {
    Context context;
    OnOptionClickListener optionClickListener;
    FullPageCorrectingBean.QListBeanX.QListBean question;


    public OptionAnswerAdapter(Context context, FullPageCorrectingBean.QListBeanX.QListBean question) {
        this.context = context;
        this.question = question;
    }


    @Override
    public int getCount() {
        // The question's option list gives both the row count and each option's text.
        return question.getQAnswerList().size();
    }

    @Override
    public Object getItem(int position) {
        return getOptionText(position);
    }

    public String getOptionText(int position) {
        return question.getQAnswerList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new CheckBox is inflated on every call and convertView is not used, so each refresh
        // rebuilds the box from the question's current answer.
        final CheckBox checkBox = (CheckBox) LayoutInflater.from(this.context).inflate(R.layout.view_bottombar_abcd, null);
        checkBox.setText(getOptionText(position));
        boolean condition = !TextUtils.isEmpty(question.getAnswer());
        if (condition) {
            // Matching is by substring, so a stored answer "A,C" checks the boxes labelled A and
            // C. Any match also marks the question correct.
            boolean contains = question.getAnswer().contains(checkBox.getText().toString());

            checkBox.setChecked(contains);
            if (contains) {
                question.setCorrect(true);
            }
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent is cast to MGridView, so these boxes must be shown inside that grid.
                MGridView parent = (MGridView) checkBox.getParent();
                String text = checkBox.getText().toString();

                // Inner type 1, or a click on the not-done label, works as single choice. The
                // answer becomes the clicked text when the box is checked or empty when it is
                // unchecked, and every other box is cleared.
                if (question.getTkQtypeInner() == 1 || StringUtil.isEquals(text, question.getNotDoLabel())) {//单选
                    question.setAnswer(checkBox.isChecked() ? text : "");
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        CheckBox child = (CheckBox) parent.getChildAt(i);
                        if (child != checkBox) {
                            child.setChecked(false);
                        }
                    }

                } else {

                    // The last child is treated as the not-done box and is cleared first, so it
                    // never counts in a multiple-choice answer.
                    CheckBox notDoBox = (CheckBox) parent.getChildAt(parent.getChildCount() - 1);
                    notDoBox.setChecked(false);

                    StringBuilder answer = new StringBuilder();
                    // With A and C checked the builder holds "A,C,", and the trailing comma is cut
                    // to give "A,C". With nothing checked the answer becomes empty.
                    for (int i = 0; i < parent.getChildCount(); i++) {//多选
                        CheckBox child = (CheckBox) parent.getChildAt(i);
                        if (child.isChecked()) {
                            answer.append(child.getText().toString() + ",");
                        }

                    }
                    if (!TextUtils.isEmpty(answer)) {
                        String substring = answer.substring(0, answer.length() - 1);
                        question.setAnswer(substring);
                    } else {
                        question.setAnswer("");
                    }
                }
                LoggerUtil.d("getAnswer:" + question.getAnswer() + "   getStandAnswer" + question.getStandAnswer());
                // The listener is called on every click, after the answer has been updated, and is
                // skipped when none has been set.
                if (optionClickListener != null) {
                    optionClickListener.onClick();
                }

            }
        });

        return checkBox;
    }

    public void setOptionClickListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    public interface OnOptionClickListener {
        void onClick();
    }
}
