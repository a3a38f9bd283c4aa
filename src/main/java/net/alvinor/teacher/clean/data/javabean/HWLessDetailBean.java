/*
 * Holds the detail of one question: difficulty, original score, collection fields, text fields
 * such as stem, answer, process and tips, and a list of SubQListBean sub-questions. Each
 * sub-question repeats the parent's per-question fields but has no collection fields and no
 * sub-question count, and it adds qtype typed as Object. The type only stores and prints values,
 * and nothing works out one field from another.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

/**
 * Does not implement Serializable, unlike HWQuestionBean and HWLesNoteFolderBean, so it cannot be
 * passed where java.io.Serializable is required.
 */
public class HWLessDetailBean {

    /**
     * A double here, whereas HWQuestionBean keeps difficulty as a String.
     */
    private double difficulty;
    /**
     * collectionHas and collectionIds are stored independently, and no method here keeps them
     * consistent.
     */
    private int collectionHas;
    private double originalScore;
    private String process;
    private String answer;
    private String collectionIds;
    /**
     * Stored as given, not counted from subQList, so it can differ from subQList.size() or be
     * nonzero while subQList is null.
     */
    private int subQCount;
    private int qtypeInner;
    private String qId;
    private String tips;
    private String stem;
    private String knp;
    private String word;
    /**
     * Stays null when never set, and getSubQList returns this same list, not a copy.
     */
    private List<SubQListBean> subQList;

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public int getCollectionHas() {
        return collectionHas;
    }

    public void setCollectionHas(int collectionHas) {
        this.collectionHas = collectionHas;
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCollectionIds() {
        return collectionIds;
    }

    public void setCollectionIds(String collectionIds) {
        this.collectionIds = collectionIds;
    }

    public int getSubQCount() {
        return subQCount;
    }

    public void setSubQCount(int subQCount) {
        this.subQCount = subQCount;
    }

    public int getQtypeInner() {
        return qtypeInner;
    }

    public void setQtypeInner(int qtypeInner) {
        this.qtypeInner = qtypeInner;
    }

    public String getQId() {
        return qId;
    }

    public void setQId(String qId) {
        this.qId = qId;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public List<SubQListBean> getSubQList() {
        return subQList;
    }

    public void setSubQList(List<SubQListBean> subQList) {
        this.subQList = subQList;
    }

    public String getKnp() {
        return knp;
    }

    public void setKnp(String knp) {
        this.knp = knp;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Builds a one-line dump of every field. subQList is printed through List.toString, and since
     * SubQListBean does not override toString, each element appears as its class name and hash
     * code rather than its contents; a null subQList prints as "null".
     */
    @Override
    public String toString() {
        return "HWLessDetailBean{" +
                "difficulty=" + difficulty +
                ", collectionHas=" + collectionHas +
                ", originalScore=" + originalScore +
                ", process='" + process + '\'' +
                ", answer='" + answer + '\'' +
                ", collectionIds='" + collectionIds + '\'' +
                ", subQCount=" + subQCount +
                ", qtypeInner=" + qtypeInner +
                ", qId='" + qId + '\'' +
                ", tips='" + tips + '\'' +
                ", stem='" + stem + '\'' +
                ", knp='" + knp + '\'' +
                ", word='" + word + '\'' +
                ", subQList=" + subQList +
                '}';
    }

    /**
     * A static nested type, so instances exist without an enclosing HWLessDetailBean. It overrides
     * neither equals nor hashCode, so comparisons are by identity.
     */
    public static class SubQListBean {
        private double difficulty;
        private double originalScore;
        private String process;
        private String answer;
        /**
         * Declared as Object, so its runtime type is whatever was assigned, and callers must check
         * the type before casting.
         */
        private Object qtype;
        /**
         * Stored separately from qtype, and nothing here works out one from the other.
         */
        private int qtypeInner;
        private String knp;
        private String qId;
        private String word;
        private String tips;
        private String stem;

        public double getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(double difficulty) {
            this.difficulty = difficulty;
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

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public Object getQtype() {
            return qtype;
        }

        public void setQtype(Object qtype) {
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

        public String getQId() {
            return qId;
        }

        public void setQId(String qId) {
            this.qId = qId;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }
    }
}
