/*
 * Holds a student's id and stuno as two public strings.
 */
package net.alvinor.teacher.clean.data.javabean;

public class StudentListGsonBean {

    /**
     * studentId : 64E44F57766816F6E050A8C01A366A95
     * stuno : 1
     */

    public String studentId;
    public String stuno;

}
