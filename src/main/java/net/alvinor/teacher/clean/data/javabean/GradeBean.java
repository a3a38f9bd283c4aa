/*
 * Holds a grade's code and name as public fields, with no behaviour.
 */
package net.alvinor.teacher.clean.data.javabean;

public class GradeBean {
    public String code;
    public String name;
}
