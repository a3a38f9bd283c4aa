/*
 * Backs one row of the correction list. getLayout installs the click handler before returning the
 * layout. Unfinished work (type 0) opens the marking-progress screen, and finished work (type 1)
 * opens a web page built from workId and classId. onBind indents the vertical line and, when
 * showTitle is set, shows the date header and pushes the line down below it. The string getters
 * format counts and timestamps for display.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.URLBuilder;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.databinding.ItemCorrectListBinding;
import net.alvinor.teacher.clean.presentation.ui.activity.TbsWbeViewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.correct.MarkedProgressActivity;

/**
 * 描述：批改列表
 */

public class CorrectListBean extends T_BaseItem {
    private String  alias;//班级简称
    /**
     * When true, the row draws the date header. It is changed only through setShowTitle.
     */
    private boolean  showTitle;
    private String classId;//班级ID
    private String pages;//页码
    /**
     * -1 stands for no value, which getPigaiJindu turns into an empty string.
     */
    private int pigaiJindu;//批改进度
    private int noHandInPeopleCount;//未交作业数
    private String name;//作业标题
    private long  endTime;//截至时间
    private String  className;//班级名称
    private String bookName;//教材名称
    private String workId;//作业Id
    private int totalPeopleCount;//班级人数
    private long createDate;
    private String bookId;
    private int type;// 是否为完成的 0 为未完成 1已完成
    private int noPigaiQCount;

    @Override
    public int getLayout() {

        // Installed as a side effect each time getLayout runs, so the handler is in place whenever
        // the item's layout is requested.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type values other than 0 and 1 make the click do nothing.
                if (getType()==0){
                    MarkedProgressActivity.go2(v.getContext(), getWorkId(), getClassId());
                    AppUtils.umengEvent(v.getContext(), "10034");
                }else if (getType()==1){
                    // The page title is built as 【date】的 + subjects + 作业. The date comes from
                    // createDate formatted by DateTime.FORMATTER_CN_MM_DD, the subjects come from
                    // the logged-in teacher's data, and name is passed as the last argument.
                    String subjects = StringUtil.getSubjects(TeacherApplication.getInstance()
                            .getTeacherCase().getLoginData().getSubject());
                    URLBuilder builder = new URLBuilder("http://api.homework.example/apph5/app-student/classassignments.html");
                    // workId and classId are added as query parameters so the page loads this
                    // assignment for this class.
                    builder.append("workId", getWorkId());
                    builder.append("classId", getClassId());
                    TbsWbeViewActivity.go2(v.getContext(), builder.toString(), "【" +
                            DateTime.FORMATTER_CN_MM_DD.format(new BaseDate(createDate)) + "】的" +
                            subjects + "作业", name);
                }
            }
        });

        return R.layout.item_correctlist;
    }

    @Override
    public void onBind(ViewDataBinding binding, int pos) {
        super.onBind(bind, pos);
        ItemCorrectListBinding itemBinding = (ItemCorrectListBinding) binding;

       // Resets the left margin to dp_40 and the top margin to 0 on every bind. A reused view that
       // earlier showed a header therefore loses its extra top margin.
       ConstraintLayout.LayoutParams vGuideline =(ConstraintLayout .LayoutParams) itemBinding.vLine.getLayoutParams();
        vGuideline.setMargins((int)itemBinding.getRoot().getResources().getDimension(R.dimen.dp_40),0,0,0);
        itemBinding.vLine.setLayoutParams(vGuideline);

          // Computed even when the header is hidden; it is only displayed when showTitle is true.
          String  date = new BaseDate(createDate).toDate();
            if (showTitle){
                itemBinding.tvDate.setVisibility(View.VISIBLE);
                itemBinding.ivRound.setVisibility(View.VISIBLE);
                itemBinding.tvDate.setText(date);
                ((ConstraintLayout .LayoutParams) itemBinding.vLine.getLayoutParams()).
                        setMargins((int)itemBinding.getRoot().getResources().getDimension(R.dimen.dp_40),
                        (int)itemBinding.getRoot().getResources().getDimension(R.dimen.dp_27),0,0);
                // After the earlier setLayoutParams, getLayoutParams returns the same object as
                // vGuideline, so the dp_27 top margin set just above is what gets applied here.
                itemBinding.vLine.setLayoutParams(vGuideline);
            }else {
                // GONE rather than INVISIBLE, so rows without a header take no space for it.
                itemBinding.tvDate.setVisibility(View.GONE);
                itemBinding.ivRound.setVisibility(View.GONE);
            }


    }

    public String getWaitCommit() {
        // Example: 3 missing out of 40 gives 待交：3人（共40人).
        return "待交：" + noHandInPeopleCount + "人（共" + totalPeopleCount + "人)";
    }

    public String getEndDate() {
        // BaseDate turns the endTime timestamp into a date string placed after the 截止： prefix.
        return "截止：" + new BaseDate(endTime).toDate();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public String getPigaiJindu() {
        // Example: 75 gives "75", and -1 gives "".
        return pigaiJindu == -1 ? "" : pigaiJindu + "";
    }

    public void setPigaiJindu(int pigaiJindu) {
        this.pigaiJindu = pigaiJindu;
    }

    public int getNoHandInPeopleCount() {
        return noHandInPeopleCount;
    }

    public void setNoHandInPeopleCount(int noHandInPeopleCount) {
        this.noHandInPeopleCount = noHandInPeopleCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * getEnd and setEnd read and write endTime despite their shorter names.
     */
    public long getEnd() {
        return endTime;
    }

    public void setEnd(long end) {
        this.endTime = end;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * The parameter is named subject but is stored as bookName.
     */
    public void setBookName(String subject) {
        this.bookName = subject;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getTotalPeopleCount() {
        return totalPeopleCount;
    }

    public void setTotalPeopleCount(int totalPeopleCount) {
        this.totalPeopleCount = totalPeopleCount;
    }

    public int getType() {
        return type;
    }


    /**
     * Returns a formatted date while setCreateDate takes the raw long, so the getter and setter
     * types differ.
     */
    public String getCreateDate() {
        return new BaseDate(createDate).toDate();
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getNoPigaiQCount() {
        return noPigaiQCount;
    }

    public void setNoPigaiQCount(int noPigaiQCount) {
        this.noPigaiQCount = noPigaiQCount;
    }

    /**
     * Leaves out alias, showTitle, type and noPigaiQCount.
     */
    @Override
    public String toString() {
        return "CorrectListBean{" +
                "classId='" + classId + '\'' +
                ", pages='" + pages + '\'' +
                ", pigaiJindu=" + pigaiJindu +
                ", noHandInPeopleCount=" + noHandInPeopleCount +
                ", name='" + name + '\'' +
                ", end=" + endTime +
                ", className='" + className + '\'' +
                ", bookName='" + bookName + '\'' +
                ", workId='" + workId + '\'' +
                ", totalPeopleCount=" + totalPeopleCount +
                ", createDate=" + createDate +
                ", bookId='" + bookId + '\'' +
                '}';
    }
}
