/*
 * Holds one student's answer to one question as a serializable object: who answered (studentId,
 * stuno, name, schoolId), the work, class and question it belongs to, its score and correct rate,
 * and where the answer sits on its pages. The location comes in two shapes: a single xy string,
 * and a list of XyjsonBean. Each XyjsonBean holds a page number and a list of XyBean rectangles.
 * Each of the three levels can lazily build its own .jpg path under the unpack cache directory
 * through getTrimImgPath. Equality and hashing look only at name, schoolId and stuno.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.TeacherApplication;

public class StudentAnswerQuesBean implements Serializable {
    /**
     * imgKind :
     * imgUrl :
     * schoolId : 12
     * stuno : 6
     * tagBit : 0
     * xy : 3367:1808:564:352
     * xyjson : [{"ts":48,"pageno":2,"xy":[{"w":564,"h":352,"x":3367,"y":1808},{}],"imgurl":""}]
     */
    public String studentId;
    /**
     * Like studentId above, this and the other public fields down to title are read and written
     * directly. None of them takes part in equals or hashCode, and of these only imgKind is
     * printed by toString.
     */
    public String workId;
    public String classId;
    public String qId;
    public String imgKind;
    public String q2ImgUrl;
    public String qtypeName;
    public String title;
    private String id;
    private String imgUrl;
    private String name;
    private int pageNo;
    private String schoolId;
    private String stuno;
    private String tagBit;
    /**
     * Holds the location as one colon-joined string. The sample above gives 3367:1808:564:352, the
     * same x, y, w and h that xyjson carries as separate fields.
     */
    private String xy;
    /**
     * Stays empty until getTrimImgPath fills it or setTrimImgPath sets it; once non-empty it is
     * returned unchanged.
     */
    private String trimImgPath;
    private double score;
    private double correctRate;
    private String zyStupicDetailId;
    /**
     * Has a getter but no setter and is never assigned in this class, so getXyjson returns null
     * unless the field is set from outside these methods.
     */
    private List<XyjsonBean> xyjson;

    public String getZyStupicDetailId() {
        return zyStupicDetailId;
    }

    /**
     * Overrides the generated path. Passing null or an empty string makes the next getTrimImgPath
     * call build a fresh timestamped path.
     */
    public void setTrimImgPath(String trimImgPath) {
        this.trimImgPath = trimImgPath;
    }

    public void setZyStupicDetailId(String zyStupicDetailId) {
        this.zyStupicDetailId = zyStupicDetailId;
    }

    public String getImgKind() {
        return imgKind;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    public List<XyjsonBean> getXyjson() {
        return xyjson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStuno() {
        return stuno;
    }

    public void setStuno(String stuno) {
        this.stuno = stuno;
    }

    public String getTagBit() {
        return tagBit;
    }

    public void setTagBit(String tagBit) {
        this.tagBit = tagBit;
    }

    public String getXy() {
        return xy;
    }

    public void setXy(String xy) {
        this.xy = xy;
    }

    /**
     * A null or empty path triggers generation from the unpack cache directory string, "_", the
     * current time in milliseconds and StuImgBean.jpg. No separator is added after the directory.
     * With directory "/c/" and time 1000 the result is "/c/_1000StuImgBean.jpg", and later calls
     * return that same value.
     */
    public String getTrimImgPath() {
        if (StringUtil.isNullOrEmpty(trimImgPath)) {
            trimImgPath = TeacherApplication.getInstance().getCache().getUnpackCacheDir() + "_" + new Date().getTime() + "StuImgBean.jpg";
        }
        return trimImgPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StudentAnswerQuesBean that = (StudentAnswerQuesBean) o;

        // Only name, schoolId and stuno are compared, and two nulls count as a match. Two answers
        // by the same student to different questions or works are therefore equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (schoolId != null ? !schoolId.equals(that.schoolId) : that.schoolId != null)
            return false;
        return stuno != null ? stuno.equals(that.stuno) : that.stuno == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same three fields as equals, so equal objects hash alike; a null field adds 0.
        // With name and schoolId null and stuno "6", the result is 31 * (31 * 0 + 0) +
        // "6".hashCode(), which is 54.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (schoolId != null ? schoolId.hashCode() : 0);
        result = 31 * result + (stuno != null ? stuno.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // trimImgPath is printed as stored, so it shows null until getTrimImgPath or
        // setTrimImgPath assigns it.
        return "StudentAnswerQuesBean{" +
                "trimImgPath='" + trimImgPath + '\'' +
                ", id='" + id + '\'' +
                ", imgKind='" + imgKind + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", name='" + name + '\'' +
                ", pageNo=" + pageNo +
                ", schoolId='" + schoolId + '\'' +
                ", stuno='" + stuno + '\'' +
                ", tagBit='" + tagBit + '\'' +
                ", xy='" + xy + '\'' +
                ", score=" + score +
                ", correctRate=" + correctRate +
                ", zyStupicDetailId='" + zyStupicDetailId + '\'' +
                ", xyjson=" + xyjson +
                '}';
    }

    /**
     * Holds one page's share of the answer location: the page number, a ts value, an image URL and
     * the rectangles on that page.
     */
    public static class XyjsonBean implements Serializable {
        /**
         * ts : 48
         * pageno : 2
         * xy : [{"w":564,"h":352,"x":3367,"y":1808},{}]
         * imgurl :
         */
        private String imgurl;
        private int pageno;
        private long ts;
        private List<XyBean> xy;
        private String trimImgPath;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getPageno() {
            return pageno;
        }

        public void setPageno(int pageno) {
            this.pageno = pageno;
        }

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public List<XyBean> getXy() {
            return xy;
        }

        public void setXy(List<XyBean> xy) {
            this.xy = xy;
        }


        /**
         * Same lazy naming as the outer class, with the page number added, ending in
         * XyJsonBean.jpg. There is no setter, so
         * the first generated path stays for the life of the object.
         */
        public String getTrimImgPath() {
            // With pageno 2, directory "/c/" and time 1000 this yields "/c/2_1000XyJsonBean.jpg".
            if (StringUtil.isNullOrEmpty(trimImgPath)) {
                trimImgPath = TeacherApplication.getInstance().getCache().getUnpackCacheDir() + pageno + "_" + new Date().getTime() + "XyJsonBean.jpg";
            }
            return trimImgPath;
        }

        @Override
        public String toString() {
            return "XyjsonBean{" +
                    "imgurl='" + imgurl + '\'' +
                    ", pageno=" + pageno +
                    ", ts=" + ts +
                    ", xy=" + xy +
                    '}';
        }

        /**
         * Describes one rectangle by x, y, w and h; the sample above has w 564 and h 352 at x
         * 3367, y 1808.
         */
        public static class XyBean implements Serializable {
            /**
             * w : 564
             * h : 352
             * x : 3367
             * y : 1808
             */
            private int w;
            private int h;
            private int x;
            private int y;
            private String trimImgPath;

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }

            public int getX() {
                return x;
            }

            public void setX(int x) {
                this.x = x;
            }

            public int getY() {
                return y;
            }

            public void setY(int y) {
                this.y = y;
            }

            /**
             * Puts the rectangle's four values into the file name, so paths first built in the
             * same millisecond still differ unless the rectangles match. For x 3367, y 1808, w
             * 564, h 352, directory "/c/" and time 1000 the path is
             * "/c/3367_1808_564_352_1000XyBean.jpg".
             */
            public String getTrimImgPath() {
                if (StringUtil.isNullOrEmpty(trimImgPath)) {
                    trimImgPath = TeacherApplication.getInstance().getCache().getUnpackCacheDir() + x + "_" + y + "_" + w + "_" + h + "_" + new Date().getTime() + "XyBean.jpg";
                }
                return trimImgPath;
            }

            /**
             * Setting null or an empty string clears the cached path, so the next get builds a new
             * one from the current time.
             */
            public void setTrimImgPath(String trimImgPath) {
                this.trimImgPath = trimImgPath;
            }

            @Override
            public String toString() {
                return "XyBean{" +
                        "w=" + w +
                        ", h=" + h +
                        ", x=" + x +
                        ", y=" + y +
                        '}';
            }
        }
    }
}
