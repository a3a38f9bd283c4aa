/*
 * Renders one row per class-term segment in a pop-up list and tracks which row is picked. The
 * delegate inflates rows and colors each row's label and check icon from the shared
 * checkedPositions map. Each row holder, an inner class, updates that same map on click, asks the
 * owning adapter to redraw every row, and then reports the clicked position to the listener. A
 * click leaves at most one position selected: clicking the selected row clears it, and clicking
 * another row replaces it.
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
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;

public class PopMenuViewDelegate implements AdapterDelegate<List<ClassTermSegmentBean>> {
    OnPopItemSelectedListener listener;
    LayoutInflater inflater;
    Context context;
    BaseAdapter adapter;
    /**
     * Keys are adapter positions, and only the presence of a key marks a row as selected; the
     * Boolean value is not read in this class. bindItem and the holders' clicks both use whichever
     * map is stored here, so setCheckedPositions changes what both of them see.
     */
    private HashMap<Integer, Boolean> checkedPositions = new HashMap<>();

    public PopMenuViewDelegate(Context context, LayoutInflater inflater, BaseAdapter adapter) {
        this.inflater = inflater;
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * 返回所有选中的items.
     */
    public HashMap<Integer, Boolean> getCheckedPositions() {
        // Returns the map itself, so callers observe later clicks and can change the selection
        // directly.
        return checkedPositions;
    }

    public void setCheckedPositions(HashMap<Integer, Boolean> checkedPositions) {
        this.checkedPositions = checkedPositions;
    }

    @Override
    public boolean isForViewType(@NonNull List<ClassTermSegmentBean> items, int position) {
        // isEnabledAt always returns true, so this delegate claims every position of the list.
        return isEnabledAt(items, position);
    }

    public boolean isEnabledAt(@NonNull List<ClassTermSegmentBean> list, int position) {
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_pop_homework_list, parent, false);
        return new PopMenuViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<ClassTermSegmentBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payload) {
        bindItem(items, position, holder, payload);
    }

    public void bindItem(@NonNull List<ClassTermSegmentBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payload) {
        PopMenuViewHolder vh = (PopMenuViewHolder) holder;
        ClassTermSegmentBean bean = items.get(position);
        // A negative grade means the bean's own grade name is shown; otherwise the label is the
        // grade's learning level followed by the class-term semester text.
        vh.tvClasses.setText(bean.getGrade() < 0 ?
                bean.getGradeName() :
                StringUtil.getLearningLevel(bean.getGrade()) + StringUtil.getSemester(bean.getClassTerm()));
        // Both branches set both the color and the icon visibility, because a recycled holder
        // still carries the previous row's state. GONE removes the icon from the layout of
        // unselected rows.
        if (checkedPositions.containsKey(position)) {
            vh.tvClasses.setTextColor(context.getResources().getColor(R.color.fyt_orange_2));
            vh.tvChooseIcon.setVisibility(View.VISIBLE);
        } else {
            vh.tvClasses.setTextColor(context.getResources().getColor(R.color.fyt_grey));
            vh.tvChooseIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        inflater = null;
    }

    public void setOnPopItemSelectedListener(OnPopItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnPopItemSelectedListener {
        void onPopItemSelected(int position);
    }

    class PopMenuViewHolder extends BaseViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_choose)
        FYTIconTextView tvChooseIcon;
        @BindView(R.id.tv_classes)
        TextView tvClasses;

        public PopMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void refreshSelection() {
            // Clicking the already selected row removes it and leaves nothing selected; clicking
            // any other row clears the map first. For example, with {2=true}, a click on row 5
            // leaves {5=true}, and a click on row 2 leaves {}.
            if (checkedPositions.containsKey(getAdapterPosition())) {
                //已经选中
                checkedPositions.remove(getAdapterPosition());
            } else {
                checkedPositions.clear();
                checkedPositions.put(getAdapterPosition(), true);
            }
            // A full redraw is needed because both the previously selected row and the newly
            // selected row change appearance.
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            // The position is read before the selection changes and is passed to the listener even
            // when the click just deselected the row.
            int actualPosition = getAdapterPosition();
            refreshSelection();
            if (listener != null) {
                listener.onPopItemSelected(actualPosition);
            }
        }
    }
}
