/*
 * Carries one student row across Android Parcels: name, status, id, stuno, a creation timestamp
 * and mobile. The protected constructor reads back exactly what writeToParcel writes.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentListBean implements Parcelable {
    public String firstName;
    public int stuStatus;
    public String id;
    public String stuno;
    public long createDate;//时间戳
    public String mobile;

    /**
     * Reads fields in the same order writeToParcel writes them. Reordering or adding a field on
     * one side only shifts every later read onto the wrong value.
     */
    protected StudentListBean(Parcel in) {
        firstName = in.readString();
        stuStatus = in.readInt();
        id = in.readString();
        stuno = in.readString();
        createDate = in.readLong();
        mobile = in.readString();
    }

    public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
        @Override
        public StudentListBean createFromParcel(Parcel in) {
            return new StudentListBean(in);
        }

        @Override
        public StudentListBean[] newArray(int size) {
            return new StudentListBean[size];
        }
    };

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is firstName, stuStatus, id, stuno, createDate as a long timestamp, then mobile.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeInt(stuStatus);
        dest.writeString(id);
        dest.writeString(stuno);
        dest.writeLong(createDate);
        dest.writeString(mobile);
    }
}
