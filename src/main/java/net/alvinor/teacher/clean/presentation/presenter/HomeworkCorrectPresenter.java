/*
 * Drives homework correction for one class. It loads the class's students, using the class id kept
 * as the subtitle of the shared QuestionListManager, and then loads their answer details by answer
 * id. It keeps the student list, the answer list and the selected student.
 * submitQuestionCorrection writes the chosen question kind and a one-answer homework into the
 * shared manager for the correction flow. The two image buttons store a "0"/"1" tag that the
 * toggle methods flip, and submitCorrection reads those tags as the excellent and comment flags,
 * sends them, and mirrors them into the answer's tagBit.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.data.net.TeacherAPI;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.AllStudentListView;

public class HomeworkCorrectPresenter extends BaseHttpPresenter<AllStudentListView> {

    /**
     * Read from the application when the presenter is created; this is the same manager other
     * correction screens use.
     */
    QuestionListManager quesCorrectCase = app.getQuesCorrectProcessCase();
    private List<HomeworkStudentBean> studentList;
    /**当前批改的学生 */
    HomeworkStudentBean currentStudent;
    /**学生的作答详情 */
    private ArrayList<StudentAnswerQuesBean> answerList;

    public HomeworkCorrectPresenter(AllStudentListView view) {
        super(view);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        app = null;
    }

    /**
     * 获取班级下的学生数据
     */
    public void loadStudents() {
        // The manager's subtitle is passed as the class id.
        loadClassStudents(quesCorrectCase.getSubtitle());
    }

    private void loadClassStudents(String classId) {
        // Uses its own Observer instead of the request-code routing in onRtnCodeSuccess. The
        // Disposable captured in onSubscribe is disposed after the first result is handled.
        app.subscribe(app.getTeacherAPI().getClassStudent(classId), new Observer() {
            Disposable disposable;
            @Override
            public void onNext(Object o) {
                handleStudentResult((HttpResult<ArrayList<HomeworkStudentBean>>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            public void handleStudentResult(HttpResult<ArrayList<HomeworkStudentBean>> resp) {
                // A non-zero return code only shows the message; a non-null body is still stored
                // and the list view is still refreshed.
                if (resp.getRtnCode() != 0)
                    view.showMessage(resp.getMsg());
                if (resp.getBizData() != null) {
                    ArrayList<HomeworkStudentBean> list = resp.getBizData();
                    setStudentList(list);
                    if (view != null)
                        view.updateStudentList();
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable t) {
                view.showMessage("学生信息获取错误");
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    /**
     * 获取学生的作业答案，answerId是请求的参数
     * @param studentList
     */
    public void loadStudentAnswers(ArrayList<HomeworkStudentBean> studentList) {

        // The reply replaces answerList only when it is non-empty; on an empty or null body the
        // old list stays and a message is shown.
        String jsonParam = buildAnswerIdJson(studentList);
        app.subscribe(app.getTeacherAPI().getStuAnswerDetail(jsonParam), new Observer() {
            Disposable disposable;
            @Override
            public void onNext(Object o) {
                handleAnswerResult((HttpResult<ArrayList<StudentAnswerQuesBean>>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            public void handleAnswerResult(HttpResult<ArrayList<StudentAnswerQuesBean>> answers) {
                if (CollectionUtils.isNotEmpty(answers.getBizData())) {
                    setAnswerList(answers.getBizData());
                    if (view != null)
                        view.updateViewPager();
                } else {
                    view.showMessage("获取数据为空");
                }
                disposable.dispose();
            }

            @Override
            public void onError(Throwable t) {
                view.showMessage("学生信息获取错误");
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    public ArrayList<StudentAnswerQuesBean> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(ArrayList<StudentAnswerQuesBean> answerDetails) {
        this.answerList = answerDetails;
    }

    public void setCurrentStudent(HomeworkStudentBean currentStudent) {
        this.currentStudent = currentStudent;
    }

    public boolean isCurrentStudent(HomeworkStudentBean presentStudent) {
        // Compares references, so an equal but distinct student object returns false.
        if (currentStudent == presentStudent) {
            return true;
        }
        return false;
    }

    public HomeworkStudentBean getCurrentStudent() {
        return currentStudent;
    }

    /**
     * 构建学生列表中所有answerId的json数组
     * @param studentList
     * @return
     */
    private String buildAnswerIdJson(ArrayList<HomeworkStudentBean> studentList) {

        // Wraps each answerId in quotes, adds a trailing comma, then drops the last comma inside
        // brackets. For example, ids a1 and a2 give ["a1","a2"], and an empty student list gives
        // [].
        StringBuilder JsonArr = new StringBuilder();
        for (int i = 0; i < studentList.size(); i++) {
            JsonArr.append("\"" + studentList.get(i).getAnswerId() + "\",");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (JsonArr.toString().endsWith(",")) {
            sb.append(JsonArr.substring(0, JsonArr.length() - 1));
        }
        sb.append("]");
        return sb.toString();
    }

    public List<HomeworkStudentBean> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<HomeworkStudentBean> studentList) {
        this.studentList = studentList;
    }

    public void submitQuestionCorrection(QKindBean kindBean, StudentAnswerQuesBean studentAnswer) {

        // Ensures the sub-kind list is non-null before the kind goes into the shared manager.
        if(kindBean.getSubQKindBeans()== null){
            kindBean.setSubQKindBeans(new ArrayList<QKindBean>());
        }

        //构建Question对象和作业批改对象
        ArrayList<QKindBean>  kindList = new ArrayList<>();
        kindList.add(kindBean);
        quesCorrectCase.setKindList(kindList);
        quesCorrectCase.setCurrentKind(kindBean);

        HWQuestionBean currentHomework = new HWQuestionBean();
        ArrayList<StudentAnswerQuesBean> studentAnswerList = new ArrayList<>();
        // The answer's id is overwritten with its picture-detail id and stamped with the teacher's
        // school id before it is wrapped in the homework object.
        studentAnswer.setId(studentAnswer.getZyStupicDetailId());
        studentAnswer.setSchoolId(app.getTeacherCase().getLoginData().getSchoolId());
        studentAnswerList.add(studentAnswer);

        currentHomework.setStudentAnswerList(studentAnswerList);
        currentHomework.setDifficulty(kindBean.getDiffculty());

        // A score of 0 gives 0.0. Otherwise the score is divided by the correct rate and truncated
        // to int; for example, score 6 at rate 0.75 gives 8.
        currentHomework.setOriginalScore(studentAnswer.getScore() == 0 ?  0.0 : (int) (studentAnswer.getScore()/studentAnswer.getCorrectRate())); //如果已经批改过
        quesCorrectCase.setCurrentHomework(currentHomework);
    }

    public void toggleExcellent(ImageView imageView) {
        // A null tag leaves the button unchanged; any tag other than "0" counts as on and switches
        // to "0".
        if (imageView.getTag() != null) {
            if (StringUtil.isEquals(imageView.getTag().toString(), "0")) {
                imageView.setTag("1");
                imageView.setImageResource(R.mipmap.modif_youxiuzuoda1);
                BlockUtil.showExcellentAnswerToast(1);
            } else {
                imageView.setTag("0");
                imageView.setImageResource(R.mipmap.modif_youxiuzuoda0);
                BlockUtil.showExcellentAnswerToast(0);
            }
        }
    }

    public void toggleAward(ImageView imageView) {
        // Same tag handling as toggleExcellent, but for the needs-comment button and its toast.
        if (imageView.getTag() != null) {
            if (StringUtil.isEquals(imageView.getTag().toString(), "0")) {
                imageView.setTag("1");
                imageView.setImageResource(R.mipmap.modif_xupingjiang1);
                BlockUtil.showNeedCommentToast(1);
            } else {
                imageView.setTag("0");
                imageView.setImageResource(R.mipmap.modif_xupingjiang0);
                BlockUtil.showNeedCommentToast(0);
            }
        }
    }

    public void submitCorrection(String content,int position, ImageView iv_pick, ImageView iv_xuping,String answer) {
        // Nothing is sent unless both buttons carry a tag; position must index the loaded
        // answerList.
        if(iv_pick.getTag() != null && iv_xuping.getTag() != null){
            int goodAwawrd = IntegerUtils.valueOf(iv_pick.getTag().toString());
            int way = IntegerUtils.valueOf(iv_xuping.getTag().toString());
            StudentAnswerQuesBean stuAnswer = answerList.get(position);
                // The correction request goes out with request code 2, carrying the comment flag
                // and the excellent flag.
                subscribe3(TeacherAPI.sendPigai.newInstance( content, answer, stuAnswer.studentId, stuAnswer.workId, stuAnswer.qId)
                        .comment(way)
                        .excellent(goodAwawrd)
                        .sendPostPigai(app.getTeacherAPI(), null), 2);

            //更新tagBit
            if (goodAwawrd == 1 && way == 1) {
                answerList.get(position).setTagBit("1100000000");
            } else if (goodAwawrd == 1 && way == 0) {
                answerList.get(position).setTagBit("1000000000");
            } else if (goodAwawrd == 0 && way == 1) {
                answerList.get(position).setTagBit("0100000000");
            } else if (goodAwawrd == 0 && way == 0) {
                answerList.get(position).setTagBit("0000000000");
            }
        }
    }
}
