package net.alvinor.teacher.clean.data.net;

import com.google.gson.internal.LinkedTreeMap;
import com.renvatec.network.vo.resp.AbstractResp;
import com.renvatec.network.vo.resp.BkbFilterParamResp;
import com.renvatec.network.vo.resp.CorrectResp;
import com.renvatec.network.vo.resp.GetClassByTeacherResp;
import com.renvatec.network.vo.resp.GetCommentListResp;
import com.renvatec.network.vo.resp.GetCommentTemplateResp;
import com.renvatec.network.vo.resp.GetMyTextbookListResp;
import com.renvatec.network.vo.resp.GetResourcesListResp;
import com.renvatec.network.vo.resp.GetStudentByClassResp;
import com.renvatec.network.vo.resp.GetStudentTkTextbookListResp;
import com.renvatec.network.vo.resp.GetTeacherZyListByMonthResp;
import com.renvatec.network.vo.resp.GetTextBookCatalogListResq;
import com.renvatec.network.vo.resp.GetTextBookResourcesListResp;
import com.renvatec.network.vo.resp.GetUserTextbookListResp;
import com.renvatec.network.vo.resp.GetVideoDetailResp;
import com.renvatec.network.vo.resp.IsBindTextbookResp;
import com.renvatec.network.vo.resp.UserTextbookItem;

import io.reactivex.w;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.alvinor.base.clean.data.pojo.BaseBizData;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.teacher.clean.data.javabean.AddTutorBookBean;
import net.alvinor.teacher.clean.data.javabean.ApplyProcessBean;
import net.alvinor.teacher.clean.data.javabean.CheckClassListBean;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.ClassCheckListBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentCorrectRateBean;
import net.alvinor.teacher.clean.data.javabean.CreateClassBean;
import net.alvinor.teacher.clean.data.javabean.CustomBookListBean;
import net.alvinor.teacher.clean.data.javabean.DetailHWBean;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.data.javabean.GradeBean;
import net.alvinor.teacher.clean.data.javabean.GradeListBean;
import net.alvinor.teacher.clean.data.javabean.HWAnsGStuNedComBean;
import net.alvinor.teacher.clean.data.javabean.HWDetailAnswerStatusBean;
import net.alvinor.teacher.clean.data.javabean.HWLesNoteFolderBean;
import net.alvinor.teacher.clean.data.javabean.HWLessDetailBean;
import net.alvinor.teacher.clean.data.javabean.HWQuestionBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkControllerV13Bean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentBean;
import net.alvinor.teacher.clean.data.javabean.HomeworkStudentWrapperBean;
import net.alvinor.teacher.clean.data.javabean.LessNoteListBean;
import net.alvinor.teacher.clean.data.javabean.NameAndCodeBean;
import net.alvinor.teacher.clean.data.javabean.PageCatalogQListBean;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.data.javabean.QuesCorrectProcessBean;
import net.alvinor.teacher.clean.data.javabean.RankingBean;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;
import net.alvinor.teacher.clean.data.javabean.StuStatusBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.data.javabean.StudentListBean;
import net.alvinor.teacher.clean.data.javabean.StudentListGsonBean;
import net.alvinor.teacher.clean.data.javabean.StudentsCorrectBean;
import net.alvinor.teacher.clean.data.javabean.T_SubjectBean;
import net.alvinor.teacher.clean.data.javabean.TaskProcessBean;
import net.alvinor.teacher.clean.data.javabean.TeacherListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.ToastMsgBean;
import net.alvinor.teacher.clean.data.javabean.UpdateVersionBean;
import net.alvinor.teacher.clean.data.javabean.VcodeisRightBean;
import net.alvinor.teacher.clean.data.javabean.WorkProgressBean;
import net.alvinor.teacher.clean.data.javabean.WorkStatusBean;

import okhttp3.aa;
import okhttp3.ac;

import org.a.a.b;

import retrofit2.b.a;
import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.k;
import retrofit2.b.l;
import retrofit2.b.o;
import retrofit2.b.q;
import retrofit2.b.t;
import retrofit2.b.x;

/**
 * Description: 教师端接口
 */
public interface TeacherAPI {

    String CONNECTOR = "api/";
    String SERVER_URL = "http://api.edu-service.example/apph5/question.html?";
    String SERVER_REG = "http://api.edu-service.example/apph5/app-student/gvrp.html";
    String SERVER_ANSWER_URL = "http://api.edu-service.example/apph5/answer_webview2.html";
    String STUDENT_REPORT_URL = "http://api.edu-service.example/apph5/app-student/newhomework.html";
    String INDEXCOURC_URL = "http://api.edu-service.example/apph5/app-student/indexcourse.html";
    String FEEDBACK_URL = "http://api.edu-service.example/apph5/app-student/suggest.html";
    String SERVER_CLASSASSIGNMENTS_URL = "http://api.edu-service.example/apph5/app-student/classassignments.html";
    String SHARE_URL = "http://api.edu-service.example//homework/homeworkPage.html?";
    String SERVER_SHARE_URL = "http://api.edu-service.example/apph5/app-student/share.html";
    String QUESTION_STEM = "http://api.edu-service.example/apph5/app-student/audiomodel/teacher-stem.html";
    String BOOK_EXERCIES = "http://api.edu-service.example/apph5/exercises.html";
    String ADD_RESOUCE_EXERCIES = "http://api.edu-service.example/apph5/add-resource.html";


    /**
     * 自动登录请求
     *
     * @param act      登录类型
     * @param username 用户名
     * @param oldtoken 旧token
     */
    @f(a = CONNECTOR + "login")
    w<HttpResult<TeacherLoginDataEntity>> autoLogin(@t(a = "act") String act,
                                                    @t(a = "username") String username,
                                                    @t(a = "oldtoken") String oldtoken);


    /**
     * 登录请求
     *
     * @param act      登录类型
     * @param username 用户名
     * @param pwd      密码
     */
    @f(a = CONNECTOR + "login")
    w<HttpResult<TeacherLoginDataEntity>> login(@t(a = "act") String act,
                                                @t(a = "username") String username,
                                                @t(a = "password") String pwd);

    /**
     * 班级成员班级审核列表
     * @param classId 班级ID
     */
    @e
    @o(a = CONNECTOR + "classV3_0/classCheckList")
    w<HttpResult<List<ClassCheckListBean>>> classCheckList(@c(a = "classId") String classId);

    /**
     * 班级审核列表
     */
    @o(a = CONNECTOR + "classV3_0/checkClassList")
    w<HttpResult<CheckClassListBean>> checkClassList();

    /**
     * 检查版本更新
     *
     * @param appkey       应用标识
     * @param versionCode  版本号
     * @param os           系统
     */
    @f(a = CONNECTOR + "checkversion")
    w<HttpResult<UpdateVersionBean>> checkversion(@t(a = "appkey") String appkey,
                                                  @t(a = "version_code") int versionCode,
                                                  @t(a = "os") String os);

    /**
     * tk 接口
     *
     * @param act 请求类型
     */
    @f(a = CONNECTOR + "tk")
    w<HttpResult<List<Object>>> getbook(@t(a = "act") String act);


    /**
     * 获取教材列表
     *
     * @param grade 年级
     * @param bookVersion 版本
     * @param bookVol 册（上下）
     */
    @f(a = CONNECTOR + "homeworkV2_2/getBookList")
    w<HttpResult<ArrayList<AddTutorBookBean>>> getBookList(@t(a = "grade") String grade,
                                                           @t(a = "edition") String bookVersion,
                                                           @t(a = "cb") String bookVol);


    /**
     * 添加教材/或者移除教材
     *
     * @param bookId 教材ID
     * @param type   类型（添加或移除）
     */
    @o(a = CONNECTOR + "homeworkV2_2/addOrDelBook")
    w<HttpResult<Object>> addOrDelBook(@t(a = "bookId") String bookId,
                                       @t(a = "type") int type);

    /**
     * 根据班级获取教材
     *
     * @param body 请求体
     */
    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "book/getbyclassesid")
    w<HttpResult<List<ChooseBookBean>>> chooseBookList(@a aa body);

    /**
     * 发布作业
     *
     * @param bookId        教材id
     * @param subject       科目
     * @param bookName      教材名称
     * @param workName      作业名称
     * @param isRemind      是否提醒
     * @param remindTime    多长时间提醒
     * @param endTime       截止时间
     * @param pages         页码
     * @param qTptListJson  题目类型
     * @param classJson     班级数据
     * @param workcontentGroupJson
     * @param selfRating
     */
    @e
    @o(a = CONNECTOR + "homework/publish")
    w<HttpResult<LinkedTreeMap<String, String>>> commitHomeWork(@c(a = "bookId") String bookId,
                                                                @c(a = "subject") String subject,
                                                                @c(a = "bookName") String bookName,
                                                                @c(a = "workName") String workName,
                                                                @c(a = "isRemind")  Integer isRemind,
                                                                @c(a = "remindTime") Long remindTime,
                                                                @c(a = "endTime") Long endTime,
                                                                @c(a = "pages") String pages,
                                                                @c(a = "qTptListJson") String qTptListJson,
                                                                @c(a = "classJson") String classJson,
                                                                @c(a = "workcontentGroupJson") String workcontentGroupJson,
                                                                @c(a = "selfRating") int selfRating);

    /**
     * 班级作业列表
     *
     * @param classIds 班级ID
     */
    @f(a = CONNECTOR + "class/getClassHomeworkList")
    w<HttpResult<List<LinkedTreeMap>>> getClassHomeworkList(@t(a = "classIds") String classIds,
                                                            @t(a = "n") String n,
                                                            @t(a = "startTime") String startTime,
                                                            @t(a = "endTime") String endTime);

    /**
     * 各知识点正确率
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "homework/knpCorrectRate")
    w<HttpResult<List<LinkedTreeMap>>> getColumnCorrect(@t(a = "workId") String workId,
                                                        @t(a = "classId") String classId);

    /**
     * 各难度正确率
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "homework/difficultyCorrectRate")
    w<HttpResult<List<LinkedTreeMap>>> getFromCorrect(@t(a = "workId") String workId, @t(a = "classId") String classId);


    /**
     * 班级学期时间段
     *
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "class/getClassTermSegment")
    w<HttpResult<List<LinkedTreeMap>>> getClassTermSegment(@t(a = "classId") String classId);


    /**
     * 按月统计班级作业
     *
     * @param classId   班级id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @f(a = CONNECTOR + "class/statClassWorkByMonth")
    w<HttpResult<List<LinkedTreeMap>>> statClassWorkByMonth(@t(a = "classId") String classId, @t(a = "startTime") String startTime, @t(a = "endTime") String endTime);


    /**
     * 班级时间段正确率
     *
     * @param classId   班级id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @f(a = CONNECTOR + "class/getClassTermSegmentCorrectRate")
    w<HttpResult<ClassTermSegmentCorrectRateBean>> getClassTermSegmentCorrectRate(@t(a = "classId") String classId, @t(a = "startTime") String startTime, @t(a = "endTime") String endTime);

    /**
     * 排名
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param classId   班级id
     */
    @f(a = CONNECTOR + "class/ranking")
    w<HttpResult<RankingBean>> ranking(@t(a = "startTime") String startTime, @t(a = "endTime") String endTime, @t(a = "classId") String classId);

    /**
     * 作业题目分析
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "homework/workQAnalysis")
    w<HttpResult<List<LinkedTreeMap>>> getWorkQAnalysis(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 待批内容
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "homework/workToComment")
    w<HttpResult<List<LinkedTreeMap>>> getWorkToComment(@t(a = "workId") String workId, @t(a = "classId") String classId);


    /**
     * 班级学生列表
     *
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "class/getClassStudnetList")
    w<HttpResult<ArrayList<HomeworkStudentBean>>> getClassStudent(@t(a = "classId") String classId);

    /**
     * 学生正确率统计
     *
     * @param workId  作业ID
     * @param classId 班级ID
     * @param version 版本
     */
    @f(a = CONNECTOR + "homework/studentCorrectRate")
    w<HttpResult<StudentsCorrectBean>> getPieCorrect(@t(a = "workId") String workId, @t(a = "classId") String classId, @t(a = "version") int version);

    /**
     * 批改进度
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "homework/workProgress")
    w<HttpResult<QuesCorrectProcessBean>> getModifyProcess(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 批改进度
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @f(a = CONNECTOR + "pigai/workProgress")
    w<HttpResult<WorkProgressBean>> workProgress(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 获取原图
     */
    @f(a = CONNECTOR + "pigai/getOrgImgXList")
    w<HttpResult<ArrayList<String>>> getOrgImgXList();


    /**
     * 教材版本列表
     */
    @f(a = CONNECTOR + "homeworkV2_2/getEditionTmp")
    w<HttpResult<List<NameAndCodeBean>>> getBookVersionList();

    @e
    @o(a = "apph5/answer")
    w<ac> getAnswwer(@c(a = "qJson") String qJson,
                     @c(a = "type") String type);

    /**
     * 作业学生情况
     *
     * @param act     请求类型
     * @param workId  作业ID
     * @param classId 班级id
     * @param version 版本
     */
    @f(a = CONNECTOR + "homework")
    w<HttpResult<HomeworkStudentWrapperBean>> homework(@t(a = "act") String act, @t(a = "workid") String workId, @t(a = "classId") String classId, @t(a = "version") int version);

    /**
     * 同学的答案
     *
     * @param workId    作业ID
     * @param classId   班级Id
     * @param ksId      考试ID
     * @param qId       题目ID
     * @param studentId 学生ID
     * @param sdId      每页的定位ID
     */
    @f(a = CONNECTOR + "pigai/getQStudentAnswerList")
    w<HttpResult<ArrayList<QStudentListBean>>> getQStudentAnswerList(@t(a = "workId") String workId,
                                                                     @t(a = "classId") String classId,
                                                                     @t(a = "ksId") String ksId,
                                                                     @t(a = "qId") String qId,
                                                                     @t(a = "studentId") String studentId,
                                                                     @t(a = "sdId") String sdId);

    /**
     * 全页批改
     *
     * @param workId  作业ID
     * @param classId 班级Id
     */
    @f(a = CONNECTOR + "pigai/getPageQList")
    w<HttpResult<ArrayList<FullPageCorrectingBean>>> getPageQList(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 取消需要批改
     *
     * @param workId   作业ID
     * @param classId  班级ID
     * @param qId      题目ID
     */
    @o(a = CONNECTOR + "homework/noToComment")
    w<HttpResult<Object>> canCelNeedCommont(@t(a = "workId") String workId, @t(a = "classId") String classId, @t(a = "qId") String qId);

    /**
     * 不需要批改
     *
     * @param workId   作业ID
     * @param classId  班级ID
     * @param qId      题目ID
     */
    @o(a = CONNECTOR + "homework/noToComment")
    w<HttpResult<Object>> getNoToComment(@t(a = "workId") String workId, @t(a = "classId") String classId, @t(a = "qId") String qId);

    /**
     * 标注单题
     *
     * @param schoolId    学校ID
     * @param stuNo       学号
     * @param studentId   学生ID
     * @param workId      作业ID
     * @param qId         单题ID
     */
    @o(a = CONNECTOR + "homework/correct")
    w<HttpResult<Object>> postPigai(@t(a = "schoolId") String schoolId,
                                    @t(a = "stuno") String stuNo,
                                    @t(a = "studentId") String studentId,
                                    @t(a = "workId") String workId,
                                    @t(a = "qId") String qId,
                                    @t(a = "comment") int comment,
                                    @t(a = "excellent") int excellent,
                                    @t(a = "totalScore") String totalScore,
                                    @t(a = "score") String score,
                                    @t(a = "correctRate") String correctRate,
                                    @t(a = "answer") String answer);

    /**
     * 标注单题（带图片）
     *
     * @param schoolId    学校ID
     * @param stuNo       学号
     * @param studentId   学生ID
     * @param workId      作业ID
     * @param qId         单题ID
     */
    @l
    @o(a = CONNECTOR + "homework/correct")
    w<HttpResult<Object>> postPigai(@t(a = "schoolId") String schoolId,
                                    @t(a = "stuno") String stuNo,
                                    @t(a = "studentId") String studentId,
                                    @t(a = "workId") String workId,
                                    @t(a = "qId") String qId,
                                    @t(a = "comment") int comment,
                                    @t(a = "excellent") int excellent,
                                    @t(a = "totalScore") String totalScore,
                                    @t(a = "score") String score,
                                    @t(a = "correctRate") String correctRate,
                                    @t(a = "answer") String answer,
                                    @q okhttp3.w.b imageBody);

    /**
     * 提交学生作业批改结果
     */
    @l
    @o(a = CONNECTOR + "homework/correct")
    w<HttpResult<Object>> postStuHWResult(@t(a = "zyStupicDetailId") String zyStupicDetailId,
                                          @t(a = "score") float score,
                                          @t(a = "originalScore") String originalScore,
                                          @t(a = "schoolId") String schoolId,
                                          @t(a = "workId") String workId,
                                          @t(a = "stuno") String stuno,
                                          @t(a = "tagBit") String tagBit,
                                          @q(a = "description") aa description,
                                          @q okhttp3.w.b file);

    /**
     * 纠错
     *
     * @param qId    题目ID
     */
    @o(a = CONNECTOR + "homework/correction")
    w<HttpResult<Object>> modifyIncorrect(@t(a = "qId") String qId);



    /**
     * 未交学生催批
     *
     * @param studentIds    未交学生ID:“,”组合  全班当前不填
     * @param workId    作业ID
     * @param type        是普通未交还是板式未交
     */
    @o(a = CONNECTOR + "homeworkV2_3/expediting")
    w<HttpResult<ToastMsgBean>> expediting(@t(a = "studentIds") String studentIds,
                                           @t(a = "workId") String workId,
                                           @t(a = "type") int type);


    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     */
    @o(a = CONNECTOR + "anonymous/getvcode")
    w<HttpResult<VcodeisRightBean>> getvcode(@t(a = "mobile") String mobile);
    /**
     * 校验手机验证码
     *
     * @param mobile 手机号
     * @param code 验证码
     */
    @o(a = CONNECTOR + "anonymous/vcodeisright")
    w<HttpResult<VcodeisRightBean>> vcodeisright(@t(a = "mobile") String mobile, @t(a = "vcode") String code);


    /**
     * 注册
     *
     * @param mobile       手机号
     * @param schoolNameId 学校ID
     * @param subjectCode  学科Code
     * @param name         名字
     * @param xd           学段
     * @param edition      版本
     */
    @o(a = CONNECTOR + "teacherV3_0/reg")
    w<HttpResult<BaseBizData>> teacherRegister(@t(a = "mobile") String mobile,
                                               @t(a = "schoolNameId") String schoolNameId,
                                               @t(a = "subjectCode") String subjectCode,
                                               @t(a = "name") String name,
                                               @t(a = "xd") String xd,
                                               @t(a = "edition") String edition);

    /**
     * 注册
     *
     * @param mobile       手机号
     * @param pwd     密码
     * @param vcode  验证码
     */
    @o(a = CONNECTOR + "teacherV3_0/signin")
    w<HttpResult<BaseBizData>> signin(@t(a = "mobile") String mobile,
                                               @t(a = "pwd") String pwd,
                                               @t(a = "authCode") String vcode);


    /**
     *
     * 忘记密码
     */
    @o(a = CONNECTOR + "anonymous/forgetpwd")
    w<HttpResult<Object>> forgetpwd(@t(a = "mobile") String mobile,
                                               @t(a = "newpwd") String newPwd);


    /**
     * 作业列表
     */
    @f(a = CONNECTOR + "homeworkV13/getpzlist")
    w<HttpResult<List<HomeworkBean>>> homeworkList(@t(a = "start") int start,
                                                   @t(a = "limit") int limit);
    /**
     * 作业列表
     *
     * @param start 开始
     * @param end   结束
     */
    @f(a = CONNECTOR + "homework/getpzlist")
    w<HttpResult<List<HomeworkBean>>> homeworkListV10(@t(a = "start") long start,
                                                      @t(a = "end") long end);
    /**
     * 作业列表
     *
     * @param listSize 已有列表长度
     * @param limit    数量
     */
    @f(a = CONNECTOR + "homeworkV2_3/getpglist")
    w<HttpResult<List<HomeworkBean>>> getPGlistV2_3(@t(a = "listSize") long listSize,
                                                    @t(a = "limit") long limit);

    /**
     * 作业版式列表
     *
     * @param start 开始
     * @param limit 数量
     */
    @f(a = CONNECTOR + "homeworkV13/getpglist")
    w<HttpResult<List<LinkedHashMap>>> getPGlist(@t(a = "start") int start,
                                                 @t(a = "limit") int limit);


    /**
     * 作业版式列表
     *
     * @param start 开始
     * @param end   结束
     */
    @f(a = CONNECTOR + "homework/getpglist")
    w<HttpResult<List<LinkedHashMap>>> getPGlistV10(@t(a = "start") long start,
                                                    @t(a = "end") long end);
    /**
     * 版式作业
     *
     * @param workId 作业ID
     * @param classId 班级ID
     * @param qId 题目ID
     */
    @f(a = CONNECTOR + "homeworkV13/answerSurvey")
    w<HttpResult<HomeworkControllerV13Bean>> getHwDetailAnswerStatuV13(@t(a = "workId") String workId,
                                                                       @t(a = "classId") String classId,
                                                                       @t(a = "qId") String qId);

    /**
     * 作业详情答题情况(点赞,未交,代交)
     *
     * @param workId 作业ID
     * @param classId 班级ID
     * @param qId 题目ID
     */
    @f(a = CONNECTOR + "homework/answerSurvey")
    w<HttpResult<HWDetailAnswerStatusBean>> getHwDetailAnswerStatu(@t(a = "workId") String workId,
                                              @t(a = "classId") String classId,
                                              @t(a = "qId") String qId);

    /**
     * 答题标记的学生
     *
     * @param workId  作业ID
     * @param classId 班级ID
     * @param qId     题目ID
     * @param type    类型
     */
    @f(a = CONNECTOR + "homework/answerTagbit")
    w<HttpResult<ArrayList<HWAnsGStuNedComBean>>> getAnswerAnsGStuNedCom(@t(a = "workId") String workId,
                                                                         @t(a = "classId") String classId,
                                                                         @t(a = "qId") String qId,
                                                                         @t(a = "type") int type);

    /**
     * 学生作业概况
     *
     * @param workId  作业ID
     * @param classId 班级ID
     */
    @f(a = CONNECTOR + "homework/studentSurvey")
    w<HttpResult<StuStatusBean>> getStudentSurvey(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 获取作业图片状态
     *
     * @param workId     作业ID
     * @param classId    班级ID
     * @param status     状态
     * @param studentIds 学生ID（可用 “,” 分割）
     */
    @e
    @o(a = CONNECTOR + "homework/getimgstatus")
    w<HttpResult<List<LinkedTreeMap>>> getImgStatus(@c(a = "workId") String workId,
                                                    @c(a = "classId") String classId,
                                                    @c(a = "status") Integer status,
                                                    @c(a = "studentIds") String studentIds);



    /**
     * 查询学生作业情况
     *
     * @param workId 作业ID
     * @param classId 班级ID
     */
    @f(a = CONNECTOR + "class/getClassWorkRptStatus")
    w<HttpResult<WorkStatusBean>> getClassWorkRptStatus(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 查询学生答题明细
     *
     * @param answerIds 答题明细ID(y1,y2,y3)
     */
    @f(a = CONNECTOR + "homework/answerDetail")
    w<HttpResult<ArrayList<StudentAnswerQuesBean>>> getStuAnswerDetail(@t(a = "answerIds") String answerIds);

    /**
     * 查询学生答题明细作业详情
     *
     * @param qId 题目ID
     */
    @f(a = CONNECTOR + "homework/subQAnswer")
    w<HttpResult<HWLessDetailBean>> getLessonQuesDetail(@t(a = "qId") String qId);

    /**
     * 批改作业的 题详情进度页面（未交的）
     *
     * @param workId 作业ID
     * @param classId 班级ID
     */
    @f(a = CONNECTOR + "homework/workDetail")
    w<HttpResult<DetailHWBean>> getworkDetail(@t(a = "workId") String workId, @t(a = "classId") String classId);

    /**
     * 单题批改
     *
     * @param qId           题目ID
     * @param type          请求批改类型
     * @param workId        作业ID
     * @param classId       班级Id
     * @param subjectType   学科类型
     */
    @f(a = CONNECTOR + "homework/singleQAnswer")
    w<HttpResult<HWQuestionBean>> getModifyQuestionShow(@t(a = "qId") String qId,
                                                        @t(a = "type") int type,
                                                        @t(a = "workId") String workId,
                                                        @t(a = "classId") String classId,
                                                        @t(a = "subjectType") int subjectType);

    /**
     * 一键提交
     *
     * @param workId     作业ID
     * @param classId    班级Id
     * @param studentIds 学生Id（可用 “,” 分割）
     */
    @e
    @o(a = CONNECTOR + "homework/submitWork")
    w<HttpResult<LinkedHashMap>> submitWork(@c(a = "workId") String workId,
                                            @c(a = "classId") String classId,
                                            @c(a = "studentIds") String studentIds);

    /**
     * 提交批改结果到服务器
     *
     * @param workid        作业ID
     * @param studentId     学生ID
     * @param pageno        页码
     * @param description   批语
     * @param file          批改作业图片
     */
    @l
    @o(a = CONNECTOR + "homework/handin")
    w<HttpResult<LinkedHashMap>> handin(@t(a = "workid") String workid,
                                        @t(a = "studentid") String studentId,
                                        @t(a = "pageno") Integer pageno,
                                        @q(a = "description") aa description,
                                        @q okhttp3.w.b file);

    /**
     * 上传图片
     *
     * @param schoolId      学校ID
     * @param stuno         学生学号
     * @param workId        作业ID
     * @param file          文件
     */
    @l
    @o(a = CONNECTOR + "pigaiV3_4/upload")
    w<HttpResult<LinkedHashMap<String, String>>> upload(@t(a = "schoolId") String schoolId,
                                                        @t(a = "stuno") String stuno,
                                                        @t(a = "workId") String workId,
                                                        @q okhttp3.w.b file);

    /**
     * 教材页列表
     *
     * @param bookId 教材ID
     */
    @f(a = CONNECTOR + "homework/pageList")
    w<HttpResult<List<Object>>> getTopic(@t(a = "bookId") String bookId);

    /**
     * 教材页目录
     *
     * @param bookId 教材ID
     * @param pageNo 页码
     */
    @f(a = CONNECTOR + "homework/pageCatalogList")
    w<HttpResult<List<LinkedTreeMap>>> pageCatalogList(@t(a = "bookId") String bookId, @t(a = "pageNo") int pageNo);

    /**
     * 教材页目录下的题目
     *
     * @param bookId    教材ID
     * @param catalogId 目录ID
     * @param pageNo    页码
     */
    @f(a = CONNECTOR + "homework/pageCatalogQList")
    w<HttpResult<PageCatalogQListBean>> pageCatalogQList(@t(a = "bookId") String bookId,
                                                         @t(a = "catalogId") String catalogId,
                                                         @t(a = "pageNo") int pageNo);

    /**
     * 获取该教师用户所有收藏夹
     *
     * @param type    收藏夹 type 课件/笔记
     */
    @f(a = CONNECTOR + "homework/collectionList")
    w<HttpResult<List<HWLesNoteFolderBean>>> getReadedLessonFolder(@t(a = "type") int type);

    /**
     * 获取收藏夹下所有题目
     *
     * @param collectionId    收藏夹id
     */
    @f(a = CONNECTOR + "homework/collectionQList")
    w<HttpResult<ArrayList<LessNoteListBean>>> getQuestionList(@t(a = "collectionId") String collectionId);

    /**
     * 新增收藏夹
     *
     * @param name    收藏夹名称
     * @param type    收藏夹类型 课件/笔记
     */
    @o(a = CONNECTOR + "homework/addCollection")
    w<HttpResult<Object>> addLessonFolder(@t(a = "name") String name,
                                          @t(a = "type") int type);


    /**
     * 新增/删除 题目至收藏夹
     *
     * @param collectionIds    收藏夹id
     * @param objIds           收藏题目id
     * @param status           新增或删除
     */
    @o(a = CONNECTOR + "homework/putOrRemoveCollection")
    w<HttpResult<Object>> addOrCancelLessonNote(@t(a = "collectionIds") String collectionIds,
                                                @t(a = "objIds") String objIds,
                                                @t(a = "status") int status);


    /**
     * 修改收藏夹信息
     *
     * @param collectionJson    封装好的参数
     */
    @e
    @o(a = CONNECTOR + "homework/editCollection")
    w<HttpResult<Object>> sendEditedData(@c(a = "collectionJson") String collectionJson);

    /**
     * 移动题目
     *
     * @param oldCollectionId    原来的id
     * @param newCollectionId    现在的id
     * @param objIds             移动的objId （可用 逗号分隔）
     */
    @o(a = CONNECTOR + "homework/moveCollection")
    w<HttpResult<Object>> moveCollection(@t(a = "oldCollectionId") String oldCollectionId,
                                         @t(a = "newCollectionId") String newCollectionId,
                                         @t(a = "objIds") String objIds);

    /**
     * 删除收藏夹
     *
     * @param collectionId    收藏夹id
     */
    @o(a = CONNECTOR + "homework/deleteCollection")
    w<HttpResult<Object>> removeCollectionFolder(@t(a = "collectionId") String collectionId);


    /**
     * 发送需要批改
     *
     * @param workId    作业ID
     * @param classId   班级ID
     * @param qId       题目ID
     */
    @o(a = CONNECTOR + "homework/objectiveComment")
    w<HttpResult<Object>> sendNeedCommont(@t(a = "workId") String workId,
                                          @t(a = "classId") String classId,
                                          @t(a = "qId") String qId);

    /**
     * 发送批量录入学号信息
     *
     * @param classId      班级ID
     * @param stuNos    学号 10200101,10200102
     */
    @e
    @o(a = CONNECTOR + "classV3_0/batchUpdateStuno")
    w<HttpResult<Object>> batchUpdateStuno(@c(a = "classId") String classId,
                                            @c(a = "studentList") String stuNos);


    /**
     * 选择版本
     *
     * @param edition    版本
     */
    @o(a = CONNECTOR + "teacherV3_0/setEdition")
    w<HttpResult<Object>> setEdition(@t(a = "edition") String edition);


    /**
     * 根据年级获取学科
     *
     * @param grade    年级
     */
    @f(a = CONNECTOR + "studentV2_0/getSubjectList")
    w<HttpResult<List<T_SubjectBean>>> getSubject(@t(a = "grade") String grade);

    /**
     * 根据学段获取学科
     *
     * @param xd    学段
     */
    @f(a = CONNECTOR + "homeworkV2_2/getSubjectListByXd")
    w<HttpResult<List<T_SubjectBean>>> getSubjectListByXd(@t(a = "xd") String xd);
    /**
     * 根据学段获取年级
     *
     * @param xd    学段
     */
    @f(a = CONNECTOR + "homeworkV2_2/getGradeListByXd")
    w<HttpResult<List<GradeBean>>> getGradeListByXd(@t(a = "xd") String xd);

    /**
     * 年级列表
     */
    @f(a = CONNECTOR + "homeworkV2_2/getGradeList")
    w<HttpResult<GradeListBean>> getGradeList();

    /**
     * 学校自定义作业列表
     *
     * @param schoolId  学校ID
     * @param subject   学科
     * @param grade     年级
     * @param classTerm 学期
     */
    @f(a = CONNECTOR + "homeworkV2_0/getSchoolworklist")
    w<HttpResult<ArrayList<CustomBookListBean>>> getSchoolworklist(@t(a = "schoolId") String schoolId,
                                                                   @t(a = "subject") String subject,
                                                                   @t(a = "grade") int grade,
                                                                   @t(a = "classTerm") int classTerm);

    /**
     * 下载图片
     *
     * @param url 图片地址
     */
    @f
    @retrofit2.b.w
    w<ac> downPic(@x String url);

    /**
     * 下载文件
     *
     * @param url 文件地址
     */
    @f
    @retrofit2.b.w
    w<retrofit2.l<ac>> download(@x String url);

    /**
     * 视频教学列表
     */
    @o(a = CONNECTOR + "homeworkV3_0/videoTeachingList")
    w<HttpResult<List<LinkedHashMap<String,String>>>> videoTeachingList();
    /**
     * 修改学生认证状态
     * @param stuStatus 认证状态 2：认证成功
     * @param studentId 学生ID
     */
    @o(a = CONNECTOR + "classV3_0/updateStuStatus")
    w<HttpResult<StudentListGsonBean>> updateStuStatus(@t(a = "studentId") String studentId, @t(a = "stuStatus") int stuStatus);

    /**
     * 加入我的班级
     * @param classNo 班级码
     */
    @e
    @o(a = CONNECTOR + "classV3_0/joinClass")
    w<HttpResult<BaseBizData>> joinClass(@c(a = "classNo") String classNo);

    /**
     * 修改班级审核
     * @param id 班级ID
     * @param isActive 审核状态
     */
    @e
    @o(a = CONNECTOR + "classV3_0/updateCheckStatus")
    w<HttpResult<Object>> updateCheckStatus(@c(a = "id") String id, @c(a = "isActive") String isActive);

    /**
     * 添加学校
     * @param xd 学段
     * @param provincecode 省
     * @param citycode 市
     * @param towncode 镇
     * @param schoolName 学校名字
     */
    @o(a = CONNECTOR + "homeworkV3_0/addSchool")
    w<HttpResult<SchoolBean>> addSchool(@t(a = "xd") String xd, @t(a = "provincecode") String provincecode, @t(a = "citycode") String citycode, @t(a = "towncode") String towncode, @t(a = "schoolName") String schoolName);

    /**
     * 查询学校列表
     * @param xd 学段
     * @param code code
     * @param start 开始
     * @param limit result data length
     * @param schoolName 学校名字
     */
    @f(a = CONNECTOR + "homeworkV3_0/getAllSchoolList")
    w<HttpResult<List<SchoolBean>>> querySchoolList(@t(a = "xd") @b String xd, @t(a = "code") @b String code, @t(a = "start") @b int start, @t(a = "limit") @b int limit, @t(a = "schoolName") String schoolName);

    /**
     * 查询老师列表
     * @param classId 班级列表ID
     */
    @o(a = CONNECTOR + "classV3_0/queryTeacherList")
    w<HttpResult<List<TeacherListBean>>> queryTeacherList(@t(a = "classId") String classId);

    /**
     * 申请认证进度
     */
    @o(a = CONNECTOR + "homeworkV3_0/applyProcess")
    w<HttpResult<ApplyProcessBean>> applyProcess();

    /**
     * 查询学生列表
     * @param classId 班级列表ID
     * @param schoolId 学校ID
     */
    @f(a = CONNECTOR + "classV3_0/queryStudentList")
    w<HttpResult<List<StudentListBean>>> queryStudentList(@t(a = "classId") String classId, @t(a = "schoolId") String schoolId);

    /**
     * 班级完善进度
     */
    @o(a = CONNECTOR + "homeworkV3_0/taskProcess")
    w<HttpResult<TaskProcessBean>> taskProcess();

    /**
     * 创建班级
     * @param modifyType 修改类型
     * @param schoolId   上传者所在学校码
     * @param name 班级名称
     * @param code 专业学科id
     * @param grade 年级
     */
    @o(a = CONNECTOR + "classV3_0/createClass")
    w<HttpResult<CreateClassBean>> createClass(@t(a = "modifyType") int modifyType, @t(a = "schoolId") String schoolId, @t(a = "name") String name, @t(a = "code") String code, @t(a = "grade") String grade);

    /**
     * 上传图片
     * @param schoolId   上传者所在学校码
     * @param body 形参
     */
    @l
    @o(a = CONNECTOR + "homeworkV2_3/upLoadImg")
    w<HttpResult<LinkedHashMap>> uploadImg(@t(a = "shoolId") String schoolId, @q okhttp3.w.b body);
    /**
     * 获取注册手机验证码
     * @param mobile 手机号
     * @param type 类型
     */
    @o(a = CONNECTOR + "anonymous/getvcodeBySignup")
    w<HttpResult<VcodeisRightBean>> getvcodeBySignup(@t(a = "mobile") String mobile,@t(a = "type") String type);

    /**
     * 批改语音的上传
     * @param usedTime 时间
     * @param body 形参
     */
    @l
    @o(a = CONNECTOR + "upload/correctVoice")
    w<HttpResult<LinkedHashMap<String, String>>> correctVoice(@t(a = "usedTime") Long usedTime, @q okhttp3.w.b body);

    /**
     * 作业任务语音的上传
     * @param usedTime 时间
     * @param body 形参
     */
    @l
    @o(a = CONNECTOR + "upload/zyworktaskVoice")
    w<HttpResult<LinkedHashMap<String, String>>> zyworktaskVoice(@t(a = "usedTime") Long usedTime, @q okhttp3.w.b body);

    /**
     * 作业任务图片的上传
     * @param body 形参
     */
    @l
    @o(a = CONNECTOR + "upload/zyworktaskImg")
    w<HttpResult<LinkedHashMap<String, String>>> zyworktaskImg(@q okhttp3.w.b body);

    /**
     * 获取评语模板
     */
    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "commentV3_2/getCommentTemplate")
    w<HttpResult<GetCommentTemplateResp>> getCommentTemplate(@a aa body);

    /**
     * 获取评语列表
     */
    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "commentV3_2/getCommentList")
    w<HttpResult<GetCommentListResp>> getCommentList(@a aa body);

    /**
     * 添加评语
     */
    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "commentV3_2/addComment")
    w<HttpResult<AbstractResp>> addComment(@a aa body);

    /**
     * 获取老师的班级
     */
    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "commentV3_2/getClassByTeacher")
    w<HttpResult<GetClassByTeacherResp>> getClassByTeacher(@a aa body);

    /**
     * 获取班级学生
     */
    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "commentV3_2/getStudentByClass")
    w<HttpResult<GetStudentByClassResp>> getStudentByClass(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "commentV3_2/getTeacherZyList")
    w<HttpResult<GetTeacherZyListByMonthResp>> getTeacherZyList(@a aa body);


    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/getMyTextBook")
    w<HttpResult<GetMyTextbookListResp>> GetMyTextbookListResp(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/getTextBookCatalog")
    w<HttpResult<GetTextBookCatalogListResq>> getTextBookCatalog(@a aa body);

    @o(a = CONNECTOR + "teachingMaterialV3_3/getSchoolTextbook")
    w<HttpResult<GetUserTextbookListResp>> getSchoolTextbook(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "zyWorkTaskV3_1/publishWorkTask")
    w<HttpResult<AbstractResp>> publishWorkTask(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/addorRemoveTextBookResources")
    w<HttpResult<com.renvatec.network.vo.resp.AbstractResp>> addorRemoveTextBookResources(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/addOrRemoveMyTextBook")
    w<HttpResult<UserTextbookItem>> addOrRemoveMyTextBook(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/addOrRemoveLevelToTextBookResources")
    w<HttpResult<com.renvatec.network.vo.resp.AbstractResp>> addOrRemoveLevelToTextBookResources(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/getResourcesDetail")
    w<HttpResult<GetVideoDetailResp>> getResourcesDetail(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/queryResourcesIsAdd")
    w<HttpResult<GetVideoDetailResp>> getTextBookCatalogState(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/getTextBookResourcesList")
    w<HttpResult<GetTextBookResourcesListResp>> getTextBookResourcesList(@a aa body);


    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/boutiqueResourcesList")
    w<HttpResult<GetTextBookResourcesListResp>> boutiqueResourcesList(@a aa body);

    @l
    @o(a = CONNECTOR + "upload/bkbUploadFile")
    w<HttpResult<LinkedHashMap<String, String>>> bkbUploadFile(@q okhttp3.w.b file);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/filterParam")
    w<HttpResult<BkbFilterParamResp>> filterParam(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "textbookControllerV3_4/filterResourcesList")
    w<HttpResult<GetResourcesListResp>> filterResourcesList(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "pigaiV3_4/correct")
    w<HttpResult<CorrectResp>> correct(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "teachingMaterialV3_3/isBindTextbook")
    w<HttpResult<IsBindTextbookResp>> isBindTextbook(@a aa body);


    @o(a = CONNECTOR + "teachingMaterialV3_3/addTeachingMaterial")
    w<HttpResult<com.renvatec.network.vo.resp.AbstractResp>> addTeachingMaterial(@a aa body);

    @o(a = CONNECTOR + "teachingMaterialV3_3/filterTeachingMaterial")
    w<HttpResult<GetStudentTkTextbookListResp>> filterTeachingMaterial(@a aa body);

    @k(a = {"Content-Type: application/json", "Accept: application/json"})
    @o(a = CONNECTOR + "pigaiV3_4/setupWaterMake")
    w<HttpResult<AbstractResp>> setupWaterMake(@a aa body);

    class sendPigai {

        private String workId;
        private String schoolId;
        private String stuno;
        private String qId;
        private String studentId;
        private String correctRate;
        private String score;
        private String totalScore;
        private int comment;
        private int excellent;
        private String answer;

        public static sendPigai newInstance(String schoolId, String stuno, String studentId, String workId, String qId) {
            return new sendPigai(schoolId, stuno, studentId, workId,qId);
        }

        private sendPigai(String schoolId, String stuno, String studentId, String workId, String qId) {
            this.schoolId = schoolId;
            this.stuno = stuno;
            this.studentId = studentId;
            this.workId = workId;
            this.qId = qId;
        }

        public sendPigai totalScore(String totalScore, String score) {
            this.totalScore = totalScore;
            this.score = score;
            return this;
        }


        public sendPigai correctRate(String correctRate) {
            this.correctRate = correctRate;
            return this;
        }

        public sendPigai comment(int comment) {
            this.comment = comment;
            return this;
        }

        public sendPigai excellent(int excellent) {
            this.excellent = excellent;
            return this;
        }

        public sendPigai answer(String answer) {
            this.answer = answer;
            return this;
        }

        // 有图片时走 multipart 接口，否则走普通接口
        public w sendPostPigai(TeacherAPI api, okhttp3.w.b avater) {
            return avater != null ? api.postPigai(schoolId, stuno,studentId, workId, qId, comment, excellent, totalScore, score, correctRate, answer, avater)
                    : api.postPigai(schoolId, stuno,studentId, workId, qId, comment, excellent, totalScore, score, correctRate, answer);
        }
    }
}
