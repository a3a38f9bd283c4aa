/*
 * Draws a horizontal bar chart with one inflated row per ReportColumnBean from the presenter.
 * bindViews binds the row container. bindColumns then reads the column list and fills each row's
 * two titles and two percentage labels. It sizes a green bar from getCorrectRateAvg and a yellow
 * bar from getCorrectRate. Each call appends rows to llItem without clearing it, so calling
 * bindColumns again duplicates them.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ReportColumnBean;
import net.alvinor.teacher.clean.presentation.presenter.CorrectReportPresenter;

public class ReportColumnChartBlock extends kale.ui.uiblock.UiBlock {
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    private List<ReportColumnBean> reportList;
    CorrectReportPresenter presenter;

    public ReportColumnChartBlock(CorrectReportPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_column_chart;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void setViews() {

    }


    public void bindColumns() {

        reportList=presenter.getColumnList();

        for (int i = 0; i < reportList.size(); i++) {
            // Inflating with a null parent gives the row root no layout params, so llItem applies
            // its defaults in addView; the bars inside keep their RelativeLayout params from XML.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_report_colunm_chart, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            TextView tvTitle2 = (TextView) view.findViewById(R.id.tvTitle2);
            TextView tvCorrect = (TextView) view.findViewById(R.id.tv_correct);
            TextView tvHistoryMaster = (TextView) view.findViewById(R.id.tv_history_master);
            View colunmGreen = view.findViewById(R.id.v_colunm_green);
            View colunmYellow = view.findViewById(R.id.v_colunm_yellow);

            ReportColumnBean columnBean = reportList.get(i);
            tvTitle.setText(columnBean.getKnp() + "");
            tvTitle2.setText(columnBean.getSyllabus() + "");
            // The second title line is collapsed when the syllabus is empty, so the row takes only
            // the space of the first title.
            tvTitle2.setVisibility(StringUtil.isEmpty(columnBean.getSyllabus()) ? View.GONE : View.VISIBLE);
            tvCorrect.setText(columnBean.getCorrectRateAvg() + "%");
            tvHistoryMaster.setText(columnBean.getCorrectRate() + "%");
            setColumnWidth(colunmGreen, columnBean.getCorrectRateAvg());
            setColumnWidth(colunmYellow, columnBean.getCorrectRate());
            llItem.addView(view);
        }
    }

    /**
     * Sets a bar's width as a percentage of the fixed full length read from dp_432, rounded to the
     * nearest pixel. For example, if that dimension resolves to 864 px, percent 75 gives
     * 864/100*75 = 648.0, and adding 0.5 and truncating gives 648. Percent 0 gives width 0, and
     * values over 100 make a bar longer than the full length.
     */
    protected void setColumnWidth(View view, int percent) {
        float length = getActivity().getResources().getDimension(R.dimen.dp_432);
        // The cast requires each bar view to sit directly inside a RelativeLayout in the row
        // layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int width = (int) (length / 100 * percent + 0.5);
        params.width = width;
        view.setLayoutParams(params);
    }


}
