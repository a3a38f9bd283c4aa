/*
 * Detail response for one question-bank resource, carrying its name, description, media and
 * preview URLs, and classification codes. The numeric kinds use Integer and can be null when
 * unset, while isAdd is a primitive int that defaults to 0. Every field is a plain get/set pair
 * with no validation.
 */
package com.renvatec.network.vo.resp;

import com.renvatec.anno.VoAnnotation;
import com.renvatec.anno.VoProp;

/**
 * 获取 题库资源详情
 */
@VoAnnotation(desc = "题库资源详情", module = "题库资源详情")
public class GetVideoDetailResp extends AbstractResp {

    //是否添加
    @VoProp(desc = "是否添加")
    private int isAdd;

    @VoProp(desc = "资源章节名称")
    private String catalogName;

    /**
     * Per the description, 0 is video, 1 audio, 2 word, 3 excel, 4 ppt and 5 image; a missing kind
     * reads as null, so unboxing it into an int throws NullPointerException.
     */
    @VoProp(desc = "资源类型 0视频， 1音频，2 word， 3excel,  4 ppt ,5 图片")
    private Integer videoKind;

    @VoProp(desc = "资源名称")
    private String name;


    @VoProp(desc = "介绍备注富文本")
    private String description;

    /**
     * Two-letter string codes such as SX for maths, with 00 for unknown; since the field is a
     * String, comparisons must use equals rather than ==.
     */
    @VoProp(desc = "科目：00-未知, YW-语文,SX-数学,YY-英语,WL-物理,HX-化学,SW-生物,DL-地理,ZZ-政治,LS-历史,JK-健康,KX-科学,XX-信息,TY-体育, MU-音乐,MS-美术,SF-书法,SP-思想品德,WZ-文科综合,LZ-理科综合")
    private String subject;

    /**
     * Holds one of the codes XX, CZ or GZ listed in the description; the setter accepts any
     * string.
     */
    @VoProp(desc = "学段：XX-小学 ,CZ -初中 ,GZ -高中")
    private String xd;

    @VoProp(desc = "资源预览截图地址")
    private String imgUrl;

    @VoProp(desc = "资源地址")
    private String videoUrl;


    /**
     * The codes jump from 7 to 100, so 100 to 102 (listening material, three-minute listening,
     * lesson dictation) form a separate group; the setter does not check the value against this
     * list.
     */
    @VoProp(desc = "视频类型：\n" +
            "            0 待定\n" +
            "            1知识讲解\n" +
            "            2课时梳理\n" +
            "            3作文指导\n" +
            "            4试题讲解\n" +
            "            5课程视频\n" +
            "            6 单元微课\n" +
            "            7重难点专题\n" +
            "            100 听力材料\n" +
            "            101 听力三分钟\n" +
            "            102课时听写")
    private Integer videoType;

    /**
     * Stored as two-digit strings, for example grade three as 03 and the first senior-high year as
     * 10; per the description, an empty value means no specific grade.
     */
    @VoProp(desc = "文档资源中可以为空,表示不针对某个年级，  一~九年级分别是01~09? 高一~高三是10,11,12")
    private String grade;

    /**
     * Per the description, 01 is the first volume, 02 the second and 03 the other books, including
     * review and special-topic ones.
     */
    @VoProp(desc = "册别:  上册01  , ? 下册02  , 其他（包含总复习、专项类书籍） 03")
    private String cb;

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public Integer getVideoKind() {
        return videoKind;
    }

    public void setVideoKind(Integer videoKind) {
        this.videoKind = videoKind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getXd() {
        return xd;
    }

    public void setXd(String xd) {
        this.xd = xd;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }
}
