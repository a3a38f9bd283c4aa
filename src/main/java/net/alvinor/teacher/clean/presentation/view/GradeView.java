/*
 * Adds nothing to GradeBookView; it only gives that contract a separate type name.
 */
package net.alvinor.teacher.clean.presentation.view;

public interface GradeView extends GradeBookView{
}
