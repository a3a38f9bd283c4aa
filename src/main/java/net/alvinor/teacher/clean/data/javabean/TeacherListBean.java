/*
 * Carries a teacher's firstName, teacherId and subject across Android Parcels as three strings,
 * read back by the public constructor.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherListBean implements Parcelable {

    public String firstName;
    public String teacherId;
    public String subject;
    /**
     * Reads firstName, teacherId and subject in the order writeToParcel writes them, so both sides
     * must change together.
     */
    public TeacherListBean(Parcel in) {
        firstName = in.readString();
        teacherId = in.readString();
        subject = in.readString();
    }

    public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
        @Override
        public TeacherListBean createFromParcel(Parcel in) {
            return new TeacherListBean(in);
        }

        @Override
        public TeacherListBean[] newArray(int size) {
            return new TeacherListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the read order in the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(teacherId);
        dest.writeString(subject);
    }
}
