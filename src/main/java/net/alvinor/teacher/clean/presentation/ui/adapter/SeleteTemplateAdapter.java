/*
 * Lists text templates in a RecyclerView, numbering rows from 1 and showing each item's toString.
 * Tapping a row's container hands that same string to the registered listener. Items come from
 * BaseAdapter's getItem, so any object type can be listed.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.teacher.R;

public class SeleteTemplateAdapter extends BaseAdapter {
    OnTemplateSelectedListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the row's layout_* attributes
        // as RecyclerView params, while leaving it to the RecyclerView to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_select_template_view, parent, false);
        return new Holder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).bind(position);
        }
    }

    public void setOnTemplateSelectedListener(OnTemplateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnTemplateSelectedListener {
        void onTemplateSelected(String template);
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.template_count)
        TextView template_count;
        @BindView(R.id.template_content)
        TextView template_content;
        @BindView(R.id.select_template_linear)
        LinearLayout select_template_linear;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(final int position) {
            // The int addition happens before string concatenation, so position 0 shows "1" and
            // position 4 shows "5".
            template_count.setText(position + 1 + "");
            template_content.setText(getItem(position).toString());
            // Each bind installs a new click listener that replaces the one from the row's
            // previous use. The listener captures this bind's position and looks up the item again
            // when clicked.
            select_template_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTemplateSelected(getItem(position).toString());
                    }
                }
            });
        }

    }


}
