/*
 * Binds one homework entry of a class list and routes taps on it. bindWork stores the entry and
 * class id, then fills the title, an optional creation time, a submission summary and a badge of
 * unhandled questions. onClick reads the stored entry and id, so bindWork must run before any tap.
 * Destinations depend on the entry's status: the row and the report buttons open DetailHWActivity
 * for 0 and a web page for 1, while the correcting buttons open the page for 1 and
 * MarkedProgressActivity otherwise.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.URLBuilder;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.presentation.ui.activity.DetailHWActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;

public class CLListContentHolder extends BaseViewHolder implements View.OnClickListener {
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_book_title)
    public TextView tvBookTitle;
    @BindView(R.id.tv_wait_commit)
    public TextView tvWaitCommit;
    @BindView(R.id.tv_remind)
    public TextView tvRemind;
    @BindView(R.id.content_rootview)
    public View contentRootview;
    @BindView(R.id.view4)
    public View viewLine;
    @BindView(R.id.ll_correcting)
    public View llCorrecting;
    @BindView(R.id.fyt_correcting)
    public TextView fyt_correcting;
    @BindView(R.id.tv_correcting)
    public TextView tv_correcting;
    @BindView(R.id.fyt_report)
    public TextView fyt_report;
    @BindView(R.id.tv_report)
    public TextView tv_report;
    @BindView(R.id.view3)
    View view3;

    /**
     * Set only by the three-argument constructor; when false, bindWork hides tvTime and view3.
     */
    boolean showTime = false;

    Activity activity;
    /**
     * Written by bindWork and read by onClick, so a tap acts on the entry bound last.
     */
    ClassListBean.WorkListBean workBean;
    String classId;

    public CLListContentHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        ButterKnife.bind(this, itemView);
    }

    public CLListContentHolder(Activity activity, View itemView, boolean isIndex) {
        super(itemView);
        this.activity = activity;
        this.showTime = isIndex;
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("StringFormatMatches")
    public void bindWork(ClassListBean.WorkListBean workBean, String classId) {
        this.workBean = workBean;
        this.classId = classId;
        // The four action texts are reset to fyt_orange on every bind, whatever color they had
        // before.
        fyt_correcting.setTextColor(activity.getResources().getColor(R.color.fyt_orange));
        tv_correcting.setTextColor(activity.getResources().getColor(R.color.fyt_orange));
        fyt_report.setTextColor(activity.getResources().getColor(R.color.fyt_orange));
        tv_report.setTextColor(activity.getResources().getColor(R.color.fyt_orange));
        if (showTime) {
            long date = workBean.getCreateDate();
            BaseDate d = new BaseDate(date);
            tvTime.setText(DateTime.getTimesAgoShortRi(d));
            tvTime.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }
        tvBookTitle.setText(workBean.getWorkName());
        // class_count_tv gets the not-submitted count, the student count and the progress with "%"
        // appended (e.g. 3, 40 and "75%"), and the result is parsed as HTML. The
        // StringFormatMatches lint check is suppressed on this method.
        tvWaitCommit.setText(Html.fromHtml(String.format(activity.getResources().getString(R.string.class_count_tv), workBean.getNoSubmitCount(), workBean.getStudentCount(), workBean.getPigaiJindu() + "%")));
        tvRemind.setText("" + workBean.getNoHandleQCount());
        // The badge text is the raw count and is hidden at 0: a count of 0 hides it, and 5 shows
        // "5".
        tvRemind.setVisibility(workBean.getNoHandleQCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The binder installs a debounced listener on each of these five views that forwards here.
     */
    @OnClick({R.id.content_rootview, R.id.fyt_correcting, R.id.tv_correcting, R.id.fyt_report, R.id.tv_report})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content_rootview:
                // Statuses other than 0 and 1 leave this tap without effect.
                if (workBean.getStatus() == 0) {
                    activity.startActivity(DetailHWActivity.getCallingIntent(activity, workBean.getWorkId(), classId));
                } else if (workBean.getStatus() == 1) {
                    // URLBuilder appends workId and classId to the page address.
                    URLBuilder builder = new URLBuilder("http://api.homework.example/apph5/app-student/classassignments.html");
                    builder.append("workId", workBean.getWorkId());
                    builder.append("classId", classId);
                    // The subject comes from the login data held by the TeacherApplication
                    // instance.
                    String sub = StringUtil.getSubjects(TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject());
                    // The page title puts today's date, formatted by FORMATTER_CN_MM_DD, inside 【】
                    // brackets, followed by 的, the subject and 作业. The work name goes as a
                    // separate text.
                    TbsWbeViewActivity.go2(view.getContext(), builder.toString(), "【" + DateTime.FORMATTER_CN_MM_DD.format(new BaseDate()) + "】的" + sub + "作业", workBean.getWorkName());
                }
                break;
            // Report taps follow the same status rules as the row itself.
            case R.id.fyt_report:
            case R.id.tv_report:
                //报告
                if (workBean.getStatus() == 0) {
                    activity.startActivity(DetailHWActivity.getCallingIntent(activity, workBean.getWorkId(), classId));
                } else if (workBean.getStatus() == 1) {
                    URLBuilder builder = new URLBuilder("http://api.homework.example/apph5/app-student/classassignments.html");
                    builder.append("workId", workBean.getWorkId());
                    builder.append("classId", classId);
                    String sub = StringUtil.getSubjects(TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject());
                    TbsWbeViewActivity.go2(view.getContext(), builder.toString(), "【" + DateTime.FORMATTER_CN_MM_DD.format(new BaseDate()) + "】的" + sub + "作业", workBean.getWorkName());
                }
                break;
            case R.id.fyt_correcting:
            case R.id.tv_correcting:
                // Here status 1 opens the page, and every other status, 0 included, opens
                // MarkedProgressActivity.
                if (workBean.getStatus() == 1) {
                    URLBuilder builder = new URLBuilder("http://api.homework.example/apph5/app-student/classassignments.html");
                    builder.append("workId", workBean.getWorkId());
                    builder.append("classId", classId);
                    String sub = StringUtil.getSubjects(TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject());
                    TbsWbeViewActivity.go2(view.getContext(), builder.toString(), "【" + DateTime.FORMATTER_CN_MM_DD.format(new BaseDate()) + "】的" + sub + "作业", workBean.getWorkName());
                } else {
                    MarkedProgressActivity.go2(activity, workBean.getWorkId(), classId);
                }
                break;
        }
    }
}
