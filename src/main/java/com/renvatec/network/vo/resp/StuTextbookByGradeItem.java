/*
 * Textbook entry for the score-boost module, holding ids, display names with matching codes, and
 * per-user flags. Every String field starts as an empty string, so unset text reads as empty
 * rather than null. The int flags default to 0 and isActive defaults to false. Only isSelect and
 * isChallenge are marked optional in their annotations.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * <pre>
 * 教材信息
 * </pre>
 */
@VoAnnotation(desc = "教材信息", module = "智能提分")
public class StuTextbookByGradeItem extends AbstractResp {

    @VoProp(desc = "教材ID")
    private String tbbookId = "";

    /**
     * grade holds display text and gradeCode holds the code; they are independent strings, so
     * setting one does not update the other.
     */
    @VoProp(desc = "年级")
    private String grade = "";

    @VoProp(desc = "年级代码")
    private String gradeCode = "";

    @VoProp(desc = "教材名称")
    private String name = "";

    @VoProp(desc = "科目")
    private String subject = "";

    /**
     * Holds the code form of subject, such as YW or SX, while subject holds the display name; the
     * two are set separately.
     */
    @VoProp(desc = "科目代码：00-未知, YW-语文,SX-数学,YY-英语,WL-物理,HX-化学,SW-生物,DL-地理,ZZ-政治,LS-历史,JK-健康,KX-科学,XX-信息,TY-体育, MU-音乐,MS-美术,SF-书法,SP-思想品德,WZ-文科综合,LZ-理科综合")
    private String subjectCode = "";

    @VoProp(desc = "册别")
    private String cb = "";

    @VoProp(desc = "教材版本")
    private String edition = "";

    /**
     * Per the description, 0 means not added and 1 means added; an item never passed to
     * setIsSelect reads as 0.
     */
    @VoProp(desc = "教材版本(0:未添加;1:已添加)", optional = true)
    private int isSelect;

    /**
     * Per the description, 0 means not yet challenged and 1 means challenged; the default 0 reads
     * as not challenged.
     */
    @VoProp(desc = "是否已闯关，0 否 1 是", optional = true)
    private int isChallenge;

    /**
     * Star total for this textbook, the same kind of count that GetLevelByTextbookResp returns on
     * its own.
     */
    @VoProp(desc = "教材星星总数")
    private int challengeCnt;

    /**
     * Defaults to false, which the description reads as delisted, so an entry built without
     * setIsActive(true) looks taken down.
     */
    @VoProp(desc = "教材下架状态(true:没下架,false:已下架)")
    private boolean isActive;


    public String getTbbookId() {
        return tbbookId;
    }

    public void setTbbookId(String tbbookId) {
        this.tbbookId = tbbookId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsChallenge() {
        return isChallenge;
    }

    public void setIsChallenge(int isChallenge) {
        this.isChallenge = isChallenge;
    }

    public int getChallengeCnt() {
        return challengeCnt;
    }

    public void setChallengeCnt(int challengeCnt) {
        this.challengeCnt = challengeCnt;
    }

    /**
     * Named getIsActive, so JavaBeans introspection sees a property called isActive rather than
     * active.
     */
    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
}
