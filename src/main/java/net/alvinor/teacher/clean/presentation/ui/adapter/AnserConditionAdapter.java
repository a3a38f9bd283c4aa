/*
 * Shows the answer breakdown of one question as an expandable list. Holder.bind reads the entry of
 * homework.list at the row position and shows its code and count. It puts a check beside the code
 * when the code appears in the comma-separated homework.answer, and fills an inner four-column
 * grid through a fresh GridviewAdapter holding that entry's students. Tapping a grid cell gathers
 * every student of the same entry and opens HWMyModifyActivity at the tapped index, with kind and
 * the entry's code. Tapping the row header shows or hides the grid.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeworkControllerV13Bean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.ui.activity.HWMyModifyActivity;

public class AnserConditionAdapter extends BaseAdapter {
    /**
     * Read by every Holder.bind: list supplies the rows, and answer supplies the codes that get a
     * check.
     */
    HomeworkControllerV13Bean homework;
    /**
     * Only passed on to HWMyModifyActivity when a student is tapped.
     */
    public QKindBean kind;

    public AnserConditionAdapter(HomeworkControllerV13Bean homework, QKindBean kind) {
        this.homework = homework;
        this.kind = kind;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView adds the
        // row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).bind(position);
        }
    }

    /**
     * Non-static, so its holders can reach kind from the enclosing adapter.
     */
    class GridviewAdapter extends BaseAdapter {
        /**
         * The outer entry shown by this grid; its code is sent along when a student is opened.
         */
        public HomeworkControllerV13Bean.ListBeanX listBean;

        public GridviewAdapter(HomeworkControllerV13Bean.ListBeanX listBean) {
            this.listBean = listBean;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
            return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.textview_condition, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GridHolder) {
                ((GridHolder) holder).bindStudent(position);
            }
        }

        class GridHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.grid_tv)
            TextView grid_tv;

            public GridHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindStudent(final int position) {
                // Items are cast to ListBean; the grid is filled from listBean.list in
                // Holder.bind.
                final HomeworkControllerV13Bean.ListBeanX.ListBean item = (HomeworkControllerV13Bean.ListBeanX.ListBean) getItem(position);
                // With a correct rate, stuno, name and rate fill the icd_tvs format, which is
                // parsed as HTML; without one, stuno and name are joined by three spaces as plain
                // text.
                if (!StringUtil.isEmpty(item.correctRate)) {
                    String format = String.format(itemView.getContext().getResources().getString(R.string.icd_tvs), item.stuno, item.name, item.correctRate);
                    grid_tv.setText(Html.fromHtml(format));
                } else {
                    grid_tv.setText(item.stuno + "   " + item.name);
                }

                // The listener is reattached on every bind, so a recycled cell's listener captures
                // its current position.
                grid_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole entry is copied at tap time, keeping only stuno, name and
                        // answerId. position indexes into this copy because both follow the
                        // adapter's item order.
                        ArrayList<HomeworkStudentBean> listbeans = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            HomeworkControllerV13Bean.ListBeanX.ListBean bean = (HomeworkControllerV13Bean.ListBeanX.ListBean) getItem(i);
                            HomeworkStudentBean beans = new HomeworkStudentBean();
                            beans.setStuno(bean.stuno);
                            beans.setName(bean.name);
                            beans.setAnswerId(bean.answerId);
                            listbeans.add(beans);
                        }
                        // kind comes from the outer adapter, and listBean.code from this grid's
                        // entry.
                        itemView.getContext().startActivity(HWMyModifyActivity.getCallingIntent(itemView.getContext(), listbeans, position, kind, listBean.code));
                        AppUtils.umengEvent(itemView.getContext(), "10018");
                    }
                });
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icd_recyclerview)
        RecyclerView icd_recyclerview;
        @BindView(R.id.icd_gou)
        ImageView icd_gou;
        @BindView(R.id.icd_title)
        TextView icd_title;
        @BindView(R.id.icd_count)
        TextView icd_count;
        @BindView(R.id.icd_icon)
        ImageView icd_icon;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            // position indexes homework.list directly, so the row count must stay within that
            // list's size.
            final HomeworkControllerV13Bean.ListBeanX listBean = homework.list.get(position);
            if (!StringUtil.isEmpty(homework.answer)) {
                //如果有答案无论对错把勾号占位
                icd_title.setPadding(0, 0, 0, 0);
                // Example: with answer "A,C" and code "C", the first pass sets the check
                // INVISIBLE, and the second matches, makes it VISIBLE and breaks. Code "B" leaves
                // it INVISIBLE, where it still takes space.
                String[] ans = homework.answer.split(",");
                for (int i = 0; i < ans.length; i++) {
                    if (ans != null) {
                        if (StringUtil.isEquals(listBean.code, ans[i])) {//相等
                            icd_gou.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            icd_gou.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                //没有答案直接不展示勾号，右侧文案
                icd_gou.setVisibility(View.GONE);
                // Both branches set the title's padding, so a recycled row never keeps the other
                // branch's value.
                icd_title.setPadding((int) itemView.getContext().getResources().getDimension(R.dimen.dp_24), 0, 0, 0);
            }
            icd_title.setText(listBean.code);
            // The count is followed by 人, so 12 shows as "12人".
            icd_count.setText(listBean.count + "人");
            // Each bind installs a four-column grid and a new adapter for this row's students; the
            // spacing is added once, so a recycled row keeps it.
            icd_recyclerview.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
            if (icd_recyclerview.getItemDecorationCount() == 0) {
                icd_recyclerview.addItemDecoration(new LeftSpacingItemDecoration((int) itemView.getResources().getDimension(R.dimen.dp_24), 4));
            }

            // A new adapter per bind means the grid never shows a previous row's students once set
            // loads this entry's list.
            GridviewAdapter adapter = new GridviewAdapter(listBean);
            icd_recyclerview.setAdapter(adapter);
            adapter.set(listBean.list);
            adapter.notifyDataSetChanged();
        }

        @OnClick(R.id.icd_linear)
        public void bClick(View view) {
            switch (view.getId()) {
                case R.id.icd_linear:
                    // The grid's own visibility is the toggle state: hiding it shows the
                    // dtqk_xiala icon, and showing it shows the dtqk_shangla icon.
                    if (icd_recyclerview.getVisibility() == View.VISIBLE) {
                        icd_recyclerview.setVisibility(View.GONE);
                        icd_icon.setImageResource(R.mipmap.dtqk_xiala);
                    } else {
                        icd_recyclerview.setVisibility(View.VISIBLE);
                        icd_icon.setImageResource(R.mipmap.dtqk_shangla);
                    }
                    break;

                default:
                    break;
            }

        }
    }


}
