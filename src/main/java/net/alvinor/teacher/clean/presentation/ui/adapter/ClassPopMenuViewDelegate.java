/*
 * Shows a list of GradeListBean.GradeBean rows in a BaseAdapter as a single-choice menu. It claims
 * every position, inflates item_pop_homework_list and shows each grade name. A row gets the
 * highlight color and the check icon when its position is a key of selectedPositions. Clicking a
 * row toggles that position in the map, redraws the whole adapter, then reports the position to
 * the optional OnClassSelectedListener. The map is the only selection state, so a map passed to
 * setSelectedPositions is exactly what bindGrade reads next.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;

public class ClassPopMenuViewDelegate implements AdapterDelegate {
    LayoutInflater inflater;
    //<editor-fold desc="selected">
    private HashMap<Integer,Boolean> selectedPositions = new HashMap<>();
    /**
     * Returns the live map, not a copy, so changes made by the caller show up on the next bind.
     */
    public HashMap<Integer,Boolean> getSelectedPositions() {
        return selectedPositions;
    }

    public void setSelectedPositions(HashMap<Integer,Boolean> selectedPositions) {
        this.selectedPositions = selectedPositions;
    }

    //</editor-fold>
    Context context;
    BaseAdapter adapter;
    public ClassPopMenuViewDelegate(Context context,LayoutInflater inflater,BaseAdapter adapter) {
        this.inflater = inflater;
        this.context = context;
        this.adapter = adapter;
    }
    @Override
    public boolean isForViewType(@NonNull Object items,int position) {
        return isForPosition((List)items,position);
    }
    @Override
    public void onBindViewHolder(@NonNull Object items,int position,@NonNull RecyclerView.ViewHolder holder,List payloads) {
        bindGrade((List)items,position,holder,payloads);
    }
    public boolean isForPosition(@NonNull List list,int position) {
        // Accepting every position makes this delegate handle every row its adapter asks about.
        return true;
    }
    @Override
    public@NonNull RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new PopMenuViewHolder(inflater.inflate(R.layout.item_pop_homework_list,parent,false));
    }
    public void bindGrade(@NonNull List<GradeListBean.GradeBean> items,int position,
            @NonNull RecyclerView.ViewHolder holder,List<Object> payloads) {
        PopMenuViewHolder holder1 = (PopMenuViewHolder)holder;
        GradeListBean.GradeBean gradeBean = items.get(position);
        TextView tv = holder1.tvClasses;
        tv.setText(gradeBean.name);
        // Only the presence of the key matters; the Boolean stored with it is never read here.
        if(selectedPositions.containsKey(position)){
            tv.setTextColor(context.getResources().getColor(R.color.fyt_orange_2));
            holder1.tvChooseIcon.setVisibility(View.VISIBLE);
        }else{
            tv.setTextColor(context.getResources().getColor(R.color.fyt_grey));
            holder1.tvChooseIcon.setVisibility(View.GONE);
        }
    }
    @Override
    public void destroy() {
        // Only the inflater is released, so onCreateViewHolder must not run after destroy.
        inflater = null;
    }
    class PopMenuViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_classes)
        TextView tvClasses;
        @BindView(R.id.tv_choose)
        FYTIconTextView tvChooseIcon;
        public PopMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }
        private void toggleSelection() {
            int pos = getAdapterPosition();
            // Clearing before put keeps at most one key. With 1 selected, clicking 3 leaves
            // {3=true}; clicking 3 again leaves the map empty.
            if(selectedPositions.containsKey(pos)){
                selectedPositions.remove(getAdapterPosition());
            }else{
                selectedPositions.clear();
                selectedPositions.put(getAdapterPosition(),true);
            }
            // The whole list is redrawn because the row that was selected before also changes its
            // look.
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onClick(View v) {
            // The position is read before toggling and reported even when the click deselected the
            // row.
            int pos = getAdapterPosition();
            toggleSelection();
            if(listener != null){
                listener.onClassSelected(pos);
            }
        }
    }
    /**
     * Optional; when it is null, clicks still update the selection but report nothing.
     */
    OnClassSelectedListener listener;
    public void setListener(OnClassSelectedListener listener) {
        this.listener = listener;
    }
    public interface OnClassSelectedListener {
        void onClassSelected(int position);
    }
}
