/*
 * Shows a list of CommentItem rows, each with its time, content, recipient list and optional work
 * name, and reports taps on a row to a registered listener. onCreateViewHolder inflates one row
 * layout and onBindViewHolder hands the position to Holder.bind. bind reads the item and the
 * showNoMore flag at bind time, and reads the listener when a tap happens.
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

import com.renvatec.network.vo.resp.CommentItem;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.R;

public class AKeyClassCommentsAdapter extends BaseAdapter {

    /**
     * When true, the first row shows the no-more text view; it is read at bind time, so a change
     * reaches only rows bound afterwards.
     */
    private boolean showNoMore = false;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_class_comments_view, parent, false);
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
        int itemWidth;
        int itemHeight;
        @BindView(R.id.comments_time)
        TextView comments_time;
        @BindView(R.id.comments_content)
        TextView comments_content;
        @BindView(R.id.comments_shouxinren)
        TextView comments_shouxinren;
        @BindView(R.id.comments_work_name)
        TextView comments_work_name;
        @BindView(R.id.connents_nomore_tv)
        TextView connents_nomore_tv;
        @BindView(R.id.comments_linear)
        LinearLayout comments_linear;
        @BindView(R.id.comments_work_linear)
        LinearLayout comments_work_linear;
        @BindView(R.id.pad_555)
        LinearLayout pad_555;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // getDimension gives a float pixel size for the device density; the cast drops the
            // fraction.
            itemWidth = (int) view.getResources().getDimension(R.dimen.dp_185);
            itemHeight = (int) view.getResources().getDimension(R.dimen.dp_233);
        }

        public void bind(int position) {
            // Both branches set visibility because a reused holder may still carry a previous
            // row's state.
            if (position == 0 && showNoMore) {
                connents_nomore_tv.setVisibility(View.VISIBLE);
            } else {
                connents_nomore_tv.setVisibility(View.GONE);
            }
            // Only the last row shows the bottom pad; with 5 items, only position 4 does.
            if (position == getItemCount() - 1) {
                pad_555.setVisibility(View.VISIBLE);
            } else {
                pad_555.setVisibility(View.GONE);
            }

            final CommentItem item = (CommentItem) getItem(position);
            comments_time.setText(DateTime.getTimesAgoShortRiAndYueAndHHmm(new BaseDate(item.getCreateDate())));
            comments_content.setText(item.getContent());
            // Recipients follow the prefix joined by a full-width comma with no trailing
            // separator, so names A, B, C give "A，B，C"; an empty list leaves only the prefix.
            StringBuilder sb = new StringBuilder();
            sb.append("收信人：");
            for (int i = 0; i < item.getNames().size(); i++) {
                sb.append(item.getNames().get(i));
                if (i != item.getNames().size() - 1) {
                    sb.append("，");
                }
            }
            comments_shouxinren.setText(sb.toString());
            // An empty work name hides the whole work row instead of showing blank text.
            if (StringUtil.isEmpty(item.getWorkName())) {
                comments_work_linear.setVisibility(View.GONE);
            } else {
                comments_work_name.setText(item.getWorkName());
                comments_work_linear.setVisibility(View.VISIBLE);
            }
            comments_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding still
                    // receives it.
                    if (itemClickListener != null) {
                        itemClickListener.onCommentClick(v, item);
                    }
                }
            });
        }
    }

    OnCommentClickListener itemClickListener;

    public void setOnCommentClickListener(OnCommentClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnCommentClickListener {
        void onCommentClick(View v, CommentItem item);
    }

    public void setShowNoMore(boolean showNoMore) {
        this.showNoMore = showNoMore;
    }
}
