/*
 * Holds one homework question with its answer data. It has scalar fields for score, type, text and
 * collection state, three ArrayList-typed lists of AnswerListBean, BlankListBean and judge
 * strings, and two List-typed lists of student answers and answer statistics. The three nested
 * types are inner, non-static classes, so each instance is tied to an HWQuestionBean and can only
 * be created through one, as in outer.new BlankListBean(). The class and its nested types
 * implement Serializable, so Java serialization of a question also serializes every list, and each
 * element type must itself be serializable for that to succeed.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HWQuestionBean implements Serializable {

    private double originalScore;
    private String process;
    /**
     * qtype is a String while qtypeInner is an int; nothing here links the two.
     */
    private String qtype;
    private int qtypeInner;
    private String knp;
    private String tips;
    private String workId;
    /**
     * Stored as given, not counted from studentAnswerList, so it can differ from that list's size.
     */
    private int studentAnswerCount;
    /**
     * A String here, unlike the double in HWLessDetailBean, so callers must parse it before doing
     * arithmetic.
     */
    private String difficulty;
    private String answer;
    private String tplId;
    private String word;
    private String parentStem;
    private String stem;
    /**
     * collectionHas and collectionIds are set independently, and no method checks one against the
     * other.
     */
    private int collectionHas;
    private String collectionIds;
    /**
     * getStudentAnswerList returns this same list, so changes made through it alter the bean.
     */
    private List<StudentAnswerQuesBean> studentAnswerList;
    /**
     * Declared as ArrayList rather than List, so the matching setters accept only ArrayList
     * instances.
     */
    private ArrayList<AnswerListBean> answerList;
    private ArrayList<BlankListBean> blankList;
    private ArrayList<String> judgeList;
    /**
     * The field name is singular, but its accessors are getStudentAnswerStats and
     * setStudentAnswerStats, so property-based tools see the name studentAnswerStats.
     */
    private List<StudentAnswerStatBean> studentAnswerStat;
    /**
     * These five fields are public with no accessors and are left out of toString, so they are
     * read and written directly and never appear in its output.
     */
    public String qId;
    public int isToComment;
    public String qJson;
    public String contentHtml;
    public String stemHtml;


    public int getCollectionHas() {
        return collectionHas;
    }

    public void setCollectionHas(int collectionHas) {
        this.collectionHas = collectionHas;
    }

    public String getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
    }

    public ArrayList<AnswerListBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<AnswerListBean> answerList) {
        this.answerList = answerList;
    }

    public ArrayList<BlankListBean> getBlankList() {
        return blankList;
    }

    public void setBlankList(ArrayList<BlankListBean> blankList) {
        this.blankList = blankList;
    }

    public ArrayList<String> getJudgeList() {
        return judgeList;
    }

    public void setJudgeList(ArrayList<String> judgeList) {
        this.judgeList = judgeList;
    }

    public double getOriginalScore() {
        return originalScore;
    }

    public void setOriginalScore(double originalScore) {
        this.originalScore = originalScore;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public int getQtypeInner() {
        return qtypeInner;
    }

    public void setQtypeInner(int qtypeInner) {
        this.qtypeInner = qtypeInner;
    }

    public String getKnp() {
        return knp;
    }

    public void setKnp(String knp) {
        this.knp = knp;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public int getStudentAnswerCount() {
        return studentAnswerCount;
    }

    public void setStudentAnswerCount(int studentAnswerCount) {
        this.studentAnswerCount = studentAnswerCount;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTplId() {
        return tplId;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getParentStem() {
        return parentStem;
    }

    public void setParentStem(String parentStem) {
        this.parentStem = parentStem;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public List<StudentAnswerQuesBean> getStudentAnswerList() {
        return studentAnswerList;
    }

    public void setStudentAnswerList(List<StudentAnswerQuesBean> studentAnswerList) {
        this.studentAnswerList = studentAnswerList;
    }

    public List<StudentAnswerStatBean> getStudentAnswerStats() {
        return studentAnswerStat;
    }

    public void setStudentAnswerStats(List<StudentAnswerStatBean> studentAnswerStat) {
        this.studentAnswerStat = studentAnswerStat;
    }

    /**
     * Has the same fields as StudentAnswerStatBean, but its count accessors are getqCount and
     * setqCount rather than getQCount and setQCount.
     */
    public class AnswerListBean implements Serializable {
        private String answer;
        private int qCount;
        private int rate;
        private String title;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getqCount() {
            return qCount;
        }

        public void setqCount(int qCount) {
            this.qCount = qCount;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        /**
         * Lists all four fields; rate is wrapped in quotes although it is an int, while qCount is
         * printed bare.
         */
        @Override
        public String toString() {
            return "AnswerListBean{" +
                    "answer='" + answer + '\'' +
                    ", qCount=" + qCount +
                    ", rate='" + rate + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

    /**
     * Pairs a code with its right answer; like the other inner types, each instance holds a hidden
     * reference to its enclosing HWQuestionBean.
     */
    public class BlankListBean implements Serializable {
        /**
         * code is an int, but toString prints it in quotes.
         */
        private int code;
        private String rightAnswer;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }

        @Override
        public String toString() {
            return "BlankListBean{" +
                    "code='" + code + '\'' +
                    ", rightAnswer='" + rightAnswer + '\'' +
                    '}';
        }
    }

    /**
     * The element type of studentAnswerStat; like the other inner types, it can only be built
     * through an HWQuestionBean instance.
     */
    public class StudentAnswerStatBean implements Serializable {
        private String answer;
        private int qCount;
        private int rate;
        private String title;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getQCount() {
            return qCount;
        }

        public void setQCount(int qCount) {
            this.qCount = qCount;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Omits title, so two stats that differ only in title print the same.
         */
        @Override
        public String toString() {
            return "StudentAnswerStatBean{" +
                    "answer='" + answer + '\'' +
                    ", qCount=" + qCount +
                    ", rate=" + rate +
                    '}';
        }
    }

    /**
     * Dumps the private fields only. originalScore is quoted although it is a double, and each
     * nested list prints its elements through the element's own toString.
     */
    @Override
    public String toString() {
        return "HWQuestionBean{" +
                "originalScore='" + originalScore + '\'' +
                ", process='" + process + '\'' +
                ", qtype='" + qtype + '\'' +
                ", qtypeInner=" + qtypeInner +
                ", knp='" + knp + '\'' +
                ", tips='" + tips + '\'' +
                ", workId='" + workId + '\'' +
                ", studentAnswerCount=" + studentAnswerCount +
                ", difficulty='" + difficulty + '\'' +
                ", answer='" + answer + '\'' +
                ", tplId='" + tplId + '\'' +
                ", word='" + word + '\'' +
                ", parentStem='" + parentStem + '\'' +
                ", stem='" + stem + '\'' +
                ", answerList=" + answerList +
                ", blankList=" + blankList +
                ", judgeList=" + judgeList +
                ", studentAnswerList=" + studentAnswerList +
                ", collectionHas=" + collectionHas +
                ", collectionIds='" + collectionIds + '\'' +
                ", studentAnswerStat=" + studentAnswerStat +
                '}';
    }
}
