/*
 * Supplies recipient rows to a RecyclerView: each row inflates one layout and has its name, layout
 * and image views bound into a Holder. A listener for recipient taps can be registered through
 * setOnRecipientClickListener and is kept in a field of the adapter.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvatec.network.vo.resp.ClassByTeacherItem;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.teacher.R;

public class AKeySelectRecipientAdapter extends BaseAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_select_recipient_view, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.class_name)
        TextView class_name;
        @BindView(R.id.class_linear)
        LinearLayout class_linear;
        @BindView(R.id.class_iv)
        ImageView class_iv;

        public Holder(View view) {
            super(view);
            // Fills the three annotated fields, so the inflated layout must contain all three ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each call to the setter replaces the previous listener.
     */
    OnRecipientClickListener itemClickListener;

    public void setOnRecipientClickListener(OnRecipientClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecipientClickListener {
        /**
         * The callback receives the chosen class item together with a GridView.
         */
        void onRecipientClick(ClassByTeacherItem item, GridView allotTypeGridView);
    }
}
