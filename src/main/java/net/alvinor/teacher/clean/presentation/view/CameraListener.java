/*
 * Plain callback, not a BaseView, that carries a raw byte array and a request to hide the student
 * list; HomeworkCorrectView and HomeworkPhotoView both extend it.
 */
package net.alvinor.teacher.clean.presentation.view;

public interface CameraListener {
    void cameraCallback(byte[] data);
    void hideAllStudentList();
}
