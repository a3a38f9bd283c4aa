/*
 * Backs a homework photo-detail screen: it resolves the current student and image through the
 * homework manager, builds a flat list of "add" images, and maps the selected image to a position
 * that the view displays. In single mode the list and student set hold only the chosen student;
 * otherwise they cover every student the manager returns. requestUpdate rebuilds that list, then
 * asks the manager to refresh image statuses and, on a true result, redraws the view and reselects
 * the current image. Selecting or deleting an image changes the current student or image and
 * refreshes the view. destroy nulls every reference.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.observers.DisposableObserver;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkImageBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.domain.HomeworkStudentManager;
import net.alvinor.teacher.clean.presentation.view.TrimView;

public class HomeworkPhotoPresenter implements Presenter{

    TeacherApplication application;
    HomeworkStudentManager homeworkCase;
    TrimView view;
    /**
     * Replaced by markAddImages on every call; positions in this list are the indices passed to
     * view.setImage, so a list obtained earlier through getAddImages is not updated.
     */
    ArrayList<HomeworkImageBean> addImageList;
    HomeworkImageBean image;
    HomeworkStudentBean student;

    /**
     * Filled by collectStudents during start; indexOfStudent and getStudentAt index into it.
     */
    ArrayList<HomeworkStudentBean> students;
    boolean singleMode;

    public HomeworkPhotoPresenter(TrimView view,TeacherApplication application,
                                  String stuNo, String imageId, boolean isSingleMode) {
        this.view = view;
        this.singleMode = isSingleMode;
        this.application = application;
        homeworkCase = application.getCurrentlyHomeworkCase();
        students = new ArrayList<>();

        // The lookup result is dereferenced at once, so stuNo must name a student known to the
        // manager, and imageId must be resolvable on that student.
        student = homeworkCase.findByStuno(stuNo);
        image = student.getHWImage(imageId);
    }

    public void setView(TrimView view) {
    }

    public void start() {
        // collectStudents appends without clearing, so each call to start adds the students to the
        // list again.
        collectStudents();
        markAddImages();
        view.setTitle("照片详细");
        requestUpdate();
    }

    public void requestUpdate() {
        markAddImages();

        // The last argument is the current student's id only in single mode and null otherwise,
        // and the class id always comes from the manager's homework.
        homeworkCase.refreshImageStatus(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                handleResult(aBoolean);

            }



            public void handleResult(Boolean data) {
                // Only a true result redraws the screen; a false result, or a view detached by
                // destroy, leaves it unchanged.
                if (data && view != null) {
                    view.update();
                    showImage(image);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showMessage(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        }, homeworkCase.getHomework().getClassId(),null,
                singleMode ? student.getStudentId() : null);
    }

    public void collectStudents() {
        if (singleMode) {
            students.add(student);
        } else {
            students.addAll(homeworkCase.getFilledStudents());
        }
    }

    /**
     * Besides collecting add images, any image with status 3 sets its student's flag to 2, and
     * nothing here resets that flag. In multi mode the loop variable shadows the student field, so
     * the flag goes to each image's own student rather than the current one.
     */
    private void markAddImages() {
        if (singleMode) {
            ArrayList<HomeworkImageBean> imageList1 = student.getZyStupicList();
            addImageList = new ArrayList<>();
            for (HomeworkImageBean image : imageList1) {
                if (image.isAddImage()) {
                    addImageList.add(image);
                }

                if (image.getStatus() == 3) {
                    student.setFlag(2);
                }
            }



        } else {
            addImageList = new ArrayList<>();
            for (HomeworkStudentBean student : homeworkCase.getStudents()) {
                for (HomeworkImageBean image : student.getZyStupicList()) {
                    if (image.isAddImage()) {
                        addImageList.add(image);
                    }

                    if (image.getStatus() == 3) {
                        student.setFlag(2);
                    }
                }
            }


        }

    }

    public void showImage(HomeworkImageBean image) {
        int index = indexOfImage(image);
        if (view !=null) {
            view.setImage(index);
        }
    }

    /**
     * Matches by reference, not equals; an image missing from the list, such as one that is not an
     * add image, yields 0, so the view falls back to the first image.
     */
    private int indexOfImage(HomeworkImageBean image) {
        for (int i=0; i< addImageList.size(); i++) {
            if (image == addImageList.get(i)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Also matches by identity against the collected students and falls back to 0 when the current
     * student is not among them.
     */
    public int indexOfStudent() {
        HomeworkStudentBean stu = getStudent();

        for (int i=0;i<getStudents().size();i++){

            if (getStudents().get(i)==stu){
                return i;
            }

        }
        return 0;
    }

    public HomeworkImageBean getImage() {
        return image;
    }

    public HomeworkStudentBean getStudent() {
        return student;
    }

    public void selectImage(HomeworkImageBean image){
        // The owning student is looked up by the image's student number, so the current student
        // follows whichever image is picked.
        String stuNo=image.getStudentNo();
        setStudent(homeworkCase.findByStuno(stuNo));
        setImage(image);
        if (view!=null) {
            view.update();
        }
        showImage(image);
    }

    public void setImage(HomeworkImageBean image) {
        this.image = image;
    }

    public HomeworkStudentManager getHomeworkCase() {
        return homeworkCase;
    }

    public void deleteImage(HomeworkImageBean image) {
        // Removal from the local list comes before image.delete so the size check below sees the
        // shorter list. When it empties and a view is attached the screen closes; otherwise
        // requestUpdate rebuilds the list from the manager.
        addImageList.remove(image);
        image.delete();
        application.getSystemBus().post("delete_homework");
        if (addImageList.size() == 0 && view!=null) {
            view.finish();
        } else {
            requestUpdate();
        }


    }

    public HomeworkStudentBean getStudentAt(int index) {
        return students.get(index);
    }

    public ArrayList<HomeworkImageBean> getAddImages() {
        return addImageList;
    }

    public ArrayList<HomeworkStudentBean> getStudents() {
        return students;
    }

    public boolean isCurrentStudent(HomeworkStudentBean stu) {
        return stu == student;
    }

    public void setStudent(HomeworkStudentBean student) {
        this.student = student;
        if (view != null) {
            view.update();
        }
    }

    /**
     * Only an existing local file can be trimmed: a path starting with "http" counts as remote
     * and, like a missing file, shows the retake message. The trim screen gets the student's next
     * image name, the path and the detected border points.
     */
    public void trimImage() {
        String name = student.getNewImageName();
        String path = image.getScannerTailor().getmOriTrimImagePath();
        if (!path.startsWith("http") && new File(path).exists()) {
            int[] mPoints = image.getScannerTailor().getmDetectBorder();
            if (view != null) {
                view.toTrimActivity(name, path, mPoints);
            }
        } else {
            if (view != null) {
                view.showMessage("文件打开失败，请重拍");
            }
        }

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // After this call any method that reads these fields throws, while a pending refresh
        // callback only checks view.
        view = null;
        application = null;
        homeworkCase = null;
        student = null;
        students = null;
        image = null;
        addImageList = null;
    }
}
