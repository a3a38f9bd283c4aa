/*
 * Builds a vertical list of tables, one per FormCorrectBean from the presenter, each with a title
 * and a nine-cell grid. bindViews keeps the inflated root as the container. bindForms creates an
 * ItemHolder per bean and appends its view; repeated calls append again without clearing. Each
 * ItemHolder fills a string list with three cells per level: a fixed label, a question count and
 * an average correct rate. It hands that list to a GenericListAdapter whose binder writes one
 * string into each grid cell.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FormCorrectBean;
import net.alvinor.teacher.clean.presentation.presenter.CorrectReportPresenter;
import net.alvinor.teacher.clean.presentation.ui.adapter.GenericListAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.ItemBinder;

public class ReportFormChartBlock extends kale.ui.uiblock.UiBlock {

    private LinearLayout container;

    CorrectReportPresenter presenter;

    public ReportFormChartBlock(CorrectReportPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_linearlayout_vertical;
    }

    @Override
    protected void bindViews(View view) {
        // The layout's root view must itself be a LinearLayout, as this cast assumes.
        container = (LinearLayout) view;
    }

    @Override
    protected void setViews() {

    }

    public void bindForms() {
        List<FormCorrectBean> formList=presenter.getFormList();

        for (int i = 0; i < formList.size(); i++) {
            ItemHolder itemHolder = new ItemHolder();
            itemHolder.bind(formList.get(i));
            container.addView(itemHolder.itemView);
        }
    }

    /**
     * Owns one inflated item view. Inflating with a null parent leaves the layout params to the
     * container when bindForms adds the view.
     */
    class ItemHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.gv_form)
        GridView gvForm;

        View itemView;
        ArrayList<String> values;

        public ItemHolder() {
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_report_form, null);
            ButterKnife.bind(this, itemView);
            values = new ArrayList<>();
        }

        /**
         * Call bind once per holder: values is only appended to, so each call adds nine more
         * cells.
         */
        public void bind(FormCorrectBean bean) {
            tvTitle.setText(bean.getName());
            values.add("基础");
            // A value of -1 from the bean is shown as "-". For example, a count of 12 shows "12",
            // a rate of 85 shows "85%", and -1 in either shows "-".
            values.add(bean.getQCountOne() == -1?"-":bean.getQCountOne() + "");
            values.add(bean.getCorrectRateAvgOne() == -1?"-":bean.getCorrectRateAvgOne() + "%");
            values.add("巩固");
            values.add(bean.getQCountTwo() == -1?"-":bean.getQCountTwo() + "");
            values.add(bean.getCorrectRateAvgTwo() == -1?"-":bean.getCorrectRateAvgTwo() + "%");
            values.add("强化");
            values.add(bean.getQCountThree() == -1?"-":bean.getQCountThree() + "");
            values.add(bean.getCorrectRateAvgThree() == -1?"-":bean.getCorrectRateAvgThree() + "%");

            GenericListAdapter adapter = new GenericListAdapter(getActivity(), values,
                    R.layout.item_report_form_gridview, new ItemBinder<String>() {
                // subjectType is set in initView and read in bindView for the same cell view.
                private TextView subjectType;

                @Override
                public void initView(View rootView) {
                    subjectType = (TextView) rootView.findViewById(R.id.subject_type);
                }

                @Override
                public void bindView(ArrayList<String> data, int position) {
                    subjectType.setText(data.get(position));
                }
            });
            gvForm.setAdapter(adapter);
        }
    }
}
