/*
 * Plain value object describing one question for one student. It holds the ids, the handwriting
 * image, the review and excellence flags, the answer, full score, correct rate and score, and the
 * comment text and audio url. Two int flags tell whether the comment text or the audio url should
 * be updated. Unlike the request classes it extends nothing, and most of its fields are marked
 * optional.
 */
package com.renvatec.network.vo.req;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 题目信息
*/
@VoAnnotation(desc = "题目信息" , module= "题目")
public class QuestionItem {

    @VoProp(desc = "学生ID")
    private String studentId;

    /**
     * Its accessors are named getqId and setqId, keeping the field's lowercase q.
     */
    @VoProp(desc = "题目ID")
    private String qId;

    @VoProp(desc = "笔迹图片url" , optional = true , defValue = "")
    private String markImgUrl;

    /**
     * Flag held as a string: "1" means reviewed, "0" means not; it is empty by default.
     */
    @VoProp(desc = "是否讲评(默认空字符串;1:是；0：否)" , optional = true)
    private String comment;

    /**
     * Flag held as a string: "1" marks the comment excellent, "0" does not.
     */
    @VoProp(desc = "点评是否优秀(默认空字符串;1:是；0：否)" , optional = true)
    private String excellent;

    @VoProp(desc = "答案" , optional = true, defValue = "")
    private String answer;

    /**
     * Full score, correct rate and score are all kept as strings, and nothing here parses them as
     * numbers.
     */
    @VoProp(desc = "满分" , optional = true, defValue = "")
    private String totalScore;

    @VoProp(desc = "正确率" ,  optional = true, defValue = "")
    private String correctRate;

    @VoProp(desc = "分数" , optional = true, defValue = "")
    private String score;

    @VoProp(desc = "评语内容" , optional = true, defValue = "")
    private String commentContent;

    @VoProp(desc = "语音url" , optional = true, defValue = "")
    private String audios;

    /**
     * A primitive int, so a flag never set reads 0, meaning no update; set it to 1 to update the
     * comment text.
     */
    @VoProp(desc = "是否更新评语内容(1:是；0：否)" ,  optional = true, defValue = "")
    private int isUpdateCommentContent;

    /**
     * Works like the comment flag: 1 updates the audio url, and the default 0 leaves it alone.
     */
    @VoProp(desc = "是否更新语音url(1:是；0：否)" , optional = true, defValue = "")
    private int isUpdateAudios;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getMarkImgUrl() {
        return markImgUrl;
    }

    public void setMarkImgUrl(String markImgUrl) {
        this.markImgUrl = markImgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getExcellent() {
        return excellent;
    }

    public void setExcellent(String excellent) {
        this.excellent = excellent;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(String correctRate) {
        this.correctRate = correctRate;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getAudios() {
        return audios;
    }

    public void setAudios(String audios) {
        this.audios = audios;
    }

    public int getIsUpdateCommentContent() {
        return isUpdateCommentContent;
    }

    public void setIsUpdateCommentContent(int isUpdateCommentContent) {
        this.isUpdateCommentContent = isUpdateCommentContent;
    }

    public int getIsUpdateAudios() {
        return isUpdateAudios;
    }

    public void setIsUpdateAudios(int isUpdateAudios) {
        this.isUpdateAudios = isUpdateAudios;
    }
}
