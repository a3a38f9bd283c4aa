/*
 * Carries a summary of marking progress. It holds a progress value, the number of unmarked
 * questions, the number of students who have not handed in, the work, class and book names, the
 * list of students who have not submitted, and a per-question progress list.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.ArrayList;
import java.util.List;

public class QuesCorrectProcessBean {

    private int pigaiJindu; //批改进度

    private int noCorrectQCount; //未批改
    private int noHandInPeppleCount; //未提交人数

    public String workName;

    public String className;
    public String bookName;
    private ArrayList<NoSubmitStudentListBean> noSubmitStudentList;//未提交名单

    public int getPigaiJindu() {
        return pigaiJindu;
    }

    public void setPigaiJindu(int pigaiJindu) {
        this.pigaiJindu = pigaiJindu;
    }

    public int getNoCorrectQCount() {
        return noCorrectQCount;
    }

    public void setNoCorrectQCount(int noCorrectQCount) {
        this.noCorrectQCount = noCorrectQCount;
    }

    public int getNoHandInPeppleCount() {
        return noHandInPeppleCount;
    }

    public void setNoHandInPeppleCount(int noHandInPeppleCount) {
        this.noHandInPeppleCount = noHandInPeppleCount;
    }

    /**
     * Returns the list typed as List, although the field and the setter use ArrayList. Callers
     * therefore read through the wider type, while setting still needs an ArrayList.
     */
    public List<NoSubmitStudentListBean> getNoSubmitStudentList() {
        return noSubmitStudentList;
    }

    public void setNoSubmitStudentList(ArrayList<NoSubmitStudentListBean> noSubmitStudentList) {
        this.noSubmitStudentList = noSubmitStudentList;
    }

    private ArrayList<ParentQuestionBean> qProgressList;

    public ArrayList<ParentQuestionBean> getqProgressList() {
        return qProgressList;
    }

    public void setqProgressList(ArrayList<ParentQuestionBean> qProgressList) {
        this.qProgressList = qProgressList;
    }
}
