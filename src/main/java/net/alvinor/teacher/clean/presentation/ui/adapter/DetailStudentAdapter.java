/*
 * Shows the adapter's items as student rows. Each row is inflated from item_student_name, shows
 * the item's toString() and keeps its delete icon hidden. onCreateViewHolder builds a Holder, and
 * onBindViewHolder passes the position to Holder.bind, which reads the item through the inherited
 * getItem.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.teacher.R;

public class DetailStudentAdapter extends BaseAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // With a null root, the inflater does not apply the layout params declared on the row's
        // root view.
        View view = View.inflate(parent.getContext(),R.layout.item_student_name,null);
        return new Holder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        if(holder instanceof Holder){
            ((Holder)holder).bind(position);
        }
    }
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.student_name)
        TextView student_name;
        @BindView(R.id.delete_icon)
        ImageView delete_icon;
        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void bind(int position) {
            student_name.setText(getItem(position).toString());
            // The icon is hidden on every bind, so this list never offers deletion.
            delete_icon.setVisibility(View.GONE);
        }
    }
}
