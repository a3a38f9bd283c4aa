/*
 * Models one page of correcting data in three nested levels. The page bean carries counts,
 * identifiers, image URLs and a list of QListBeanX groups, and each group carries ordering fields,
 * two flags and a list of QListBean items. All three types extend the data-binding BaseObservable,
 * but only QListBean.setNeedComment raises a change notification, so a bound view refreshes for
 * needComment and for no other field set here. QListBean works out its kind from its own fields in
 * getChildType, and isCorrect uses that kind to decide which field has to be filled.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.text.TextUtils;

import net.alvinor.base.BR;

import java.util.List;

/**
 * Page level; the getters return the stored references themselves, so a caller that changes the
 * list from getQList changes this bean's data.
 */
public class FullPageCorrectingBean extends BaseObservable {
    private int count;
    private int compeleCount;
    private int isCompele;
    private String qJson;
    private String studentId;
    private long updateDate;
    private int pageno;
    private String name;
    private String stuno;
    /**
     * alias is public and has no accessor, unlike the other fields, so it is read and written
     * directly.
     */
    public String alias;
    private String orgImg;
    private String qImgUrl;
    /**
     * Holds the groups of the page and stays null until setQList is called.
     */
    private List<QListBeanX> qList;

    public String getqImgUrl() {
        return qImgUrl;
    }

    public void setqImgUrl(String qImgUrl) {
        this.qImgUrl = qImgUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCompeleCount() {
        return compeleCount;
    }

    public void setCompeleCount(int compeleCount) {
        this.compeleCount = compeleCount;
    }

    public int getIsCompele() {
        return isCompele;
    }

    public void setIsCompele(int isCompele) {
        this.isCompele = isCompele;
    }

    public String getqJson() {
        return qJson;
    }

    public void setqJson(String qJson) {
        this.qJson = qJson;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStuno() {
        return stuno;
    }

    public void setStuno(String stuno) {
        this.stuno = stuno;
    }

    public String getOrgImg() {
        return orgImg;
    }

    public void setOrgImg(String orgImg) {
        this.orgImg = orgImg;
    }

    public List<QListBeanX> getQList() {
        return qList;
    }

    public void setQList(List<QListBeanX> qList) {
        this.qList = qList;
    }

    /**
     * A group inside the page. isRightCheck and isComplete are plain flags that nothing in this
     * type computes, and the ordering values are stored as given and never used to sort qList
     * here.
     */
    public static class QListBeanX extends BaseObservable{
        private int pageNo;
        private String title;
        private int tzOrderBy;
        private String tzChOrderBy;
        private int parentOrderBy;
        private int ksOrderBy;
        private String qId;
        /**
         * Items of this group; unlike the page-level qList it holds QListBean rather than
         * QListBeanX.
         */
        private List<QListBean> qList;

        private boolean isRightCheck;
        private boolean isComplete;
        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }

        public boolean isRightCheck() {
            return isRightCheck;
        }

        public void setRightCheck(boolean rightCheck) {
            isRightCheck = rightCheck;
        }

        public String getTzChOrderBy() {
            return tzChOrderBy;
        }

        public void setTzChOrderBy(String tzChOrderBy) {
            this.tzChOrderBy = tzChOrderBy;
        }

        public int getKsOrderBy() {
            return ksOrderBy;
        }

        public void setKsOrderBy(int ksOrderBy) {
            this.ksOrderBy = ksOrderBy;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getParentOrderBy() {
            return parentOrderBy;
        }

        public void setParentOrderBy(int parentOrderBy) {
            this.parentOrderBy = parentOrderBy;
        }

        public String getQId() {
            return qId;
        }

        public void setQId(String qId) {
            this.qId = qId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTzOrderBy() {
            return tzOrderBy;
        }

        public void setTzOrderBy(int tzOrderBy) {
            this.tzOrderBy = tzOrderBy;
        }

        public List<QListBean> getQList() {
            return qList;
        }

        public void setQList(List<QListBean> qList) {
            this.qList = qList;
        }

        /**
         * A single item to be marked; its kind and its isCorrect result are computed on every call
         * from tkQtypeInner, totalScore, correctRate, score and answer rather than kept up to
         * date.
         */
        public static class QListBean extends BaseObservable{

            public static final int RIGHT_AND_WRONG = 1;//正误题
            public static final int SCORE = 2;//主观题
            public static final int CHOICE = 3;//选择题

            /**
             * Chooses the kind in a fixed order. A tkQtypeInner of 1 or 2 gives CHOICE before
             * totalScore is looked at; otherwise a null totalScore gives RIGHT_AND_WRONG, and
             * anything else falls back to SCORE. For example, tkQtypeInner 2 with totalScore null
             * is CHOICE, tkQtypeInner 4 with totalScore null is RIGHT_AND_WRONG, and tkQtypeInner
             * 4 with totalScore 5.0 is SCORE.
             */
            public int getChildType() {
                int type = SCORE;
                if(getTkQtypeInner() == 1 || getTkQtypeInner() == 2){
                    type = CHOICE;
                }else if(getTotalScore() == null){
                    type = RIGHT_AND_WRONG;
                }
                return type;
            }

            private int orderBy;
            private String score;
            private String answer;
            private String standAnswer;
            private int tkQtypeInner;
            /**
             * Boxed so that null can mean no rate; isCorrect tests only for null on
             * RIGHT_AND_WRONG items.
             */
            private Integer correctRate;
            private String tagBit;
            private String qId;
            private List<String> qAnswerList;
            /**
             * Boxed so that null stays distinct from 0.0; a null value is what makes getChildType
             * return RIGHT_AND_WRONG.
             */
            private Double totalScore;

            public String getNotDoLabel() {
                return notDoLabel;
            }

            public void setNotDoLabel(String notDoLabel) {
                this.notDoLabel = notDoLabel;
            }

            private String notDoLabel;

            /**
             * Overwritten by every isCorrect() call, because getChildType only returns the three
             * handled kinds, so a value passed to setCorrect lasts only until the next read.
             */
            private boolean isCorrect;

            /**
             * Recomputes the flag from the item's kind and stores it before returning.
             * RIGHT_AND_WRONG needs a non-null correctRate, SCORE needs a non-empty score, and
             * CHOICE needs a non-empty answer, where TextUtils.isEmpty counts both null and
             * zero-length text as empty. For example, a CHOICE item with answer null returns
             * false, while a RIGHT_AND_WRONG item with correctRate 0 returns true because only
             * null is tested.
             */
            public boolean isCorrect() {
                switch (getChildType()){
                    case RIGHT_AND_WRONG:
                        setCorrect(getCorrectRate() != null);
                        break;
                    case SCORE:
                        setCorrect(!TextUtils.isEmpty(getScore()));
                        break;
                    case CHOICE:
                        setCorrect(!TextUtils.isEmpty(getAnswer()));
                        break;
                }
                return isCorrect;
            }

            public void setCorrect(boolean correct) {
                isCorrect = correct;
            }

            private boolean isNeedComment;
            private boolean isLike;
            @Bindable
            public boolean isNeedComment() {
                return isNeedComment;
            }

            /**
             * Notifies after the field is written so that bound views read the new value.
             */
            public void setNeedComment(boolean needComment) {
                isNeedComment = needComment;
                notifyPropertyChanged(BR.needComment);
            }

            public boolean isLike() {
                return isLike;
            }

            /**
             * Unlike setNeedComment, this setter raises no notification, so a view showing isLike
             * is not refreshed by it.
             */
            public void setLike(boolean like) {
                isLike = like;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getTagBit() {
                return tagBit;
            }

            public void setTagBit(String tagBit) {
                this.tagBit = tagBit;
            }

            public Integer getCorrectRate() {
                return correctRate;
            }

            public void setCorrectRate(Integer correctRate) {
                this.correctRate = correctRate;
            }

            public String getStandAnswer() {
                return standAnswer;
            }

            public void setStandAnswer(String standAnswer) {
                this.standAnswer = standAnswer;
            }

            public int getOrderBy() {
                return orderBy;
            }

            public void setOrderBy(int orderBy) {
                this.orderBy = orderBy;
            }

            public int getTkQtypeInner() {
                return tkQtypeInner;
            }

            public void setTkQtypeInner(int tkQtypeInner) {
                this.tkQtypeInner = tkQtypeInner;
            }

            public String getQId() {
                return qId;
            }

            public void setQId(String qId) {
                this.qId = qId;
            }

            public Double getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(Double totalScore) {
                this.totalScore = totalScore;
            }

            public List<String> getQAnswerList() {
                return qAnswerList;
            }

            public void setQAnswerList(List<String> qAnswerList) {
                this.qAnswerList = qAnswerList;
            }


        }
    }
}
