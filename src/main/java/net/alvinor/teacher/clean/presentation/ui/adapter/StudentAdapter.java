/*
 * Shows students by name, each row with a delete icon; tapping the icon passes that student's id
 * to the registered listener. Items are read through BaseAdapter's getItem and cast to
 * ZyCommentClassUserMapItem, so the list must hold only that type.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvatec.network.vo.req.ZyCommentClassUserMapItem;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.teacher.R;

public class StudentAdapter extends BaseAdapter {
    OnStudentSelectedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the row's root element are not applied when
        // it is inflated.
        View view = View.inflate(parent.getContext(), R.layout.item_student_name, null);
        return new StudentHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StudentHolder) {
            ((StudentHolder) holder).bind(position);
        }
    }

    public void setOnStudentSelectedListener(OnStudentSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStudentSelectedListener {
        void onStudentSelected(String studentId);
    }

    class StudentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.student_name)
        TextView name;
        @BindView(R.id.delete_icon)
        ImageView delete;

        public StudentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // The item is captured once, at bind time, so the delete click reports the id of the
            // student bound here rather than looking the item up again by position.
            final ZyCommentClassUserMapItem item = (ZyCommentClassUserMapItem) getItem(position);
            name.setText(item.getStudentName());
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStudentSelected(item.getStudentId());
                    }
                }
            });

        }

    }
}
