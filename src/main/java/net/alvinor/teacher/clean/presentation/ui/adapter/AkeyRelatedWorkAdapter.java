package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvatec.network.vo.resp.TeacherZyItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.R;

/**
 * TeacherZyItem rows grouped by month. A month header shows above row 0 and above every row
 * whose month differs from the row before it.
 */
public class AkeyRelatedWorkAdapter extends BaseAdapter {

    /**
     * Maps a month key to the last adapter position bound as that month's first row. Entries are
     * only added, never removed in this class; headers are decided from the row above, not this map.
     */
    Map<String, Integer> monthFirstPositions = new HashMap<String, Integer>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_relatedwork_view, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            Holder holder1 = (Holder) holder;
            holder1.bind(position);
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.rewo_month)
        TextView rewo_month;
        @BindView(R.id.rewo_toppad)
        TextView rewo_toppad;
        @BindView(R.id.rewo_data)
        TextView rewo_data;
        @BindView(R.id.rewo_work_name)
        TextView rewo_work_name;
        @BindView(R.id.rewo_class_name)
        TextView rewo_class_name;
        @BindView(R.id.rewo_month_linear)
        LinearLayout rewo_month_linear;
        @BindView(R.id.rewo_linear)
        LinearLayout rewo_linear;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(int position) {
            final TeacherZyItem item = (TeacherZyItem) getItem(position);
            // createDate is parsed to a long here for the month label and date text.
            final long timeData = Long.valueOf(item.getCreateDate());
            rewo_month.setText(DateTime.getDateMonth(timeData));
            rewo_data.setText(DateTime.getTimesAgoShortRiAndYue(new BaseDate(timeData)));
            rewo_work_name.setText(item.getName());
            List<String> names = item.getNames();
            StringBuilder sb = new StringBuilder();
            // Each name is followed by two spaces, including the last, so ["A","B"] gives "A  B
            // ". An empty list gives "".
            for (int i = 0; i < names.size(); i++) {
                sb.append(names.get(i) + "  ");
            }
            rewo_class_name.setText(sb.toString());
            rewo_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onWorkClick(v, item);
                    }
                }
            });

            // This key is compared with the row above's; consecutive rows with equal keys share
            // one header.
            String month = DateTime.getDateYearAndMonth(Long.valueOf(item.getCreateDate()));
            // A row is its month's header row when it is row 0 or the row above has another key.
            // For example, positions 0, 1 and 2 of one month show the header only on 0. Both
            // views are set on every bind because holders are reused.
            boolean firstOfMonth = position == 0 || !month.equals(DateTime.getDateYearAndMonth(
                    Long.valueOf(((TeacherZyItem) getItem(position - 1)).getCreateDate())));
            if (firstOfMonth) {
                rewo_month_linear.setVisibility(View.VISIBLE);
                rewo_toppad.setVisibility(View.VISIBLE);
                monthFirstPositions.put(month, position);
            } else {
                rewo_month_linear.setVisibility(View.GONE);
                rewo_toppad.setVisibility(View.GONE);
            }
        }
    }

    OnWorkClickListener itemClickListener;

    public void setOnWorkClickListener(OnWorkClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnWorkClickListener {
        void onWorkClick(View v, TeacherZyItem item);
    }
}
