/*
 * Shows each student's name, phone, creation date and stuno in a RecyclerView. In editable mode
 * the stuno box can be typed into and a status button appears. Each bind reads a StudentListBean
 * through getItem and styles the row from the adapter-wide editable flag, the bean's stuno and the
 * row position. It also attaches a TextWatcher that writes typed text straight back into that
 * bean. Taps on the status button go to the listener with the row's layout position.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.StudentListBean;

public class StudentListAdapter extends BaseAdapter {
    OnStudentItemActionListener listener;
    /**
     * This flag is read on every bind, so changing it affects rows only when they are bound again.
     */
    private boolean editable;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_studentvview, null);
        return new StudentListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((StudentListHolder) holder).bind(position);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setOnStudentItemActionListener(OnStudentItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnStudentItemActionListener {
        void onStudentItemAction(View v, int position);
    }

    class StudentListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sd_id_edit)
        EditText sd_id_edit;
        @BindView(R.id.sd_name_tv)
        TextView sd_name_tv;
        @BindView(R.id.sd_phone_tv)
        TextView sd_phone_tv;
        @BindView(R.id.sd_time_tv)
        TextView sd_time_tv;
        @BindView(R.id.sd_open_tv)
        TextView sd_open_tv;
        @BindView(R.id.sd_linear)
        LinearLayout sd_linear;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;

        public StudentListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            final StudentListBean bean = (StudentListBean) getItem(position);
            sd_name_tv.setText(bean.firstName);
            sd_phone_tv.setText(bean.mobile);
            sd_time_tv.setText(new BaseDate(bean.createDate).toDate());
            // The field's enabled state follows the flag first, but the stuno check below can
            // still disable it.
            sd_id_edit.setEnabled(isEditable());
            if (isEditable()) {
                sd_id_edit.setBackgroundResource(R.drawable.common_f2_e6);
                sd_linear.setVisibility(View.VISIBLE);
                // Status 1 shows 禁用 and status 2 shows 启用, each with its own text color and
                // background. Any other value leaves the label as the recycled view last had it.
                if (bean.stuStatus == 1) {
                    sd_open_tv.setText("禁用");
                    sd_open_tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fyt_orange));
                    sd_open_tv.setBackgroundResource(R.drawable.common_button_orange);
                } else if (bean.stuStatus == 2) {
                    sd_open_tv.setText("启用");
                    sd_open_tv.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.fyt_25c4a5));
                    sd_open_tv.setBackgroundResource(R.drawable.common_white_pad25c4a5_30);
                }

            } else {
                sd_id_edit.setBackgroundResource(R.color.touming);
                sd_linear.setVisibility(View.GONE);

            }
            // The tag holds the watcher from this view's previous bind. Removing it first keeps
            // the setText below, and any later typing, from writing into the earlier row's bean.
            if (sd_id_edit.getTag() != null && sd_id_edit.getTag() instanceof TextWatcher) {
                sd_id_edit.removeTextChangedListener((TextWatcher) sd_id_edit.getTag());
            }

            // Rows with an empty stuno or "-" get a disabled box on a transparent background, even
            // in editable mode. The last row gets a rounded-bottom drawable and other rows a flat
            // color: appbg for rows without a stuno, white for rows with one.
            if (StringUtil.isEmpty(bean.stuno) || StringUtil.isEquals("-", bean.stuno)) {

                sd_id_edit.setBackgroundResource(R.color.touming);
                sd_id_edit.setEnabled(false);
                if (position == getItemCount() - 1) {
                    linearLayout.setBackgroundResource(R.drawable.radius_bottom_f2_8);
                } else {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.appbg));
                }
            } else {
                if (position == getItemCount() - 1) {
                    linearLayout.setBackgroundResource(R.drawable.radius_bottom_white_8);
                } else {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                }
            }
            // An empty stuno is displayed as "-". This runs before the new watcher is attached, so
            // the bean is not updated by it.
            sd_id_edit.setText(StringUtil.isEmpty(bean.stuno) ?
                    "-" :
                    bean.stuno);
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only non-empty text other than "0" is stored, so clearing the box or typing
                    // just 0 keeps the last stored value. For example, typing 123 and then
                    // deleting back to empty leaves stuno as "1".
                    if (!StringUtil.isEmpty(s.toString()) && !StringUtil.isEquals("0", s.toString())) {
                        bean.stuno = sd_id_edit.getText().toString();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            sd_id_edit.addTextChangedListener(textWatcher);
            // The watcher is kept in the tag so the next bind of this view can remove it.
            sd_id_edit.setTag(textWatcher);
            sd_open_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getLayoutPosition is read at click time, so the listener gets the row's
                        // current position rather than the position captured by bind.
                        listener.onStudentItemAction(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
