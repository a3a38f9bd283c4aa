/*
 * Declares the teacher client's server calls as a Retrofit interface. On each abstract method, the
 * annotations give the HTTP verb and a path built from CONNECTOR plus an endpoint name. They also
 * say how the arguments travel: as query parameters, form fields, multipart parts or a JSON
 * RequestBody. Retrofit turns each reply into an RxJava Observable, usually of HttpResult wrapping
 * a bean, map or list. The nested sendPigai builder gathers one question's grading values through
 * chained setters, then calls one of the two postPigai overloads depending on whether an image
 * part is supplied.
 */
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

import io.reactivex.Observable;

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

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Streaming;

/**
 * Description: 教师端接口
 */
public interface TeacherAPI {

    /**
     * Prefix joined to the relative endpoint paths below. For example, CONNECTOR + "login" gives
     * "api/login", which Retrofit resolves against the base URL set when the service is built.
     * Interface fields are implicitly public static final, and this one is a compile-time
     * constant, which is what lets it appear inside annotation values. Changing it moves every
     * prefixed endpoint at once, while paths written without it, such as the apph5 answer call,
     * stay where they are.
     */
    String CONNECTOR = "api/";
    /**
     * Unlike CONNECTOR, this and the following constants are complete page addresses rather than
     * endpoint paths, so no base URL is applied to them, and none of the annotations in this
     * interface use them. This value ends with a query separator, so a parameter string such as
     * key=value goes directly after it with no extra '?'.
     */
    String SERVER_URL = "http://api.edu-service.example/apph5/question.html?";
    /**
     * This address ends at the page name with no trailing '?', so anyone adding parameters must
     * supply the separator. The same holds for every page constant here except SERVER_URL and
     * SHARE_URL.
     */
    String SERVER_REG = "http://api.edu-service.example/apph5/app-student/gvrp.html";
    String SERVER_ANSWER_URL = "http://api.edu-service.example/apph5/answer_webview2.html";
    String STUDENT_REPORT_URL = "http://api.edu-service.example/apph5/app-student/newhomework.html";
    String INDEXCOURC_URL = "http://api.edu-service.example/apph5/app-student/indexcourse.html";
    String FEEDBACK_URL = "http://api.edu-service.example/apph5/app-student/suggest.html";
    String SERVER_CLASSASSIGNMENTS_URL = "http://api.edu-service.example/apph5/app-student/classassignments.html";
    /**
     * Ends with '?' like SERVER_URL, so parameters are appended directly. It points at a homework
     * page rather than at the apph5 folder that the other page constants share.
     */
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
    @GET(CONNECTOR + "login")
    Observable<HttpResult<TeacherLoginDataEntity>> autoLogin(@Query("act") String act,
                                                    @Query("username") String username,
                                                    @Query("oldtoken") String oldtoken);


    /**
     * 登录请求
     *
     * @param act      登录类型
     * @param username 用户名
     * @param pwd      密码
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "login")
    Observable<HttpResult<TeacherLoginDataEntity>> login(@Field("act") String act,
                                                @Field("username") String username,
                                                @Field("password") String pwd);

    /**
     * 班级成员班级审核列表
     * @param classId 班级ID
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "classV3_0/classCheckList")
    Observable<HttpResult<List<ClassCheckListBean>>> classCheckList(@Field("classId") String classId);

    /**
     * 班级审核列表
     */
    @POST(CONNECTOR + "classV3_0/checkClassList")
    Observable<HttpResult<CheckClassListBean>> checkClassList();

    /**
     * 检查版本更新
     *
     * @param appkey       应用标识
     * @param versionCode  版本号
     * @param os           系统
     */
    @GET(CONNECTOR + "checkversion")
    Observable<HttpResult<UpdateVersionBean>> checkversion(@Query("appkey") String appkey,
                                                  @Query("version_code") int versionCode,
                                                  @Query("os") String os);

    /**
     * tk 接口
     *
     * @param act 请求类型
     */
    @GET(CONNECTOR + "tk")
    Observable<HttpResult<List<Object>>> getbook(@Query("act") String act);


    /**
     * 获取教材列表
     *
     * @param grade 年级
     * @param bookVersion 版本
     * @param bookVol 册（上下）
     */
    @GET(CONNECTOR + "homeworkV2_2/getBookList")
    Observable<HttpResult<ArrayList<AddTutorBookBean>>> getBookList(@Query("grade") String grade,
                                                           @Query("edition") String bookVersion,
                                                           @Query("cb") String bookVol);


    /**
     * 添加教材/或者移除教材
     *
     * @param bookId 教材ID
     * @param type   类型（添加或移除）
     */
    @POST(CONNECTOR + "homeworkV2_2/addOrDelBook")
    Observable<HttpResult<Object>> addOrDelBook(@Query("bookId") String bookId,
                                       @Query("type") int type);

    /**
     * 根据班级获取教材
     *
     * @param body 请求体
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "book/getbyclassesid")
    Observable<HttpResult<List<ChooseBookBean>>> chooseBookList(@Body RequestBody body);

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
    @FormUrlEncoded
    @POST(CONNECTOR + "homework/publish")
    Observable<HttpResult<LinkedTreeMap<String, String>>> commitHomeWork(@Field("bookId") String bookId,
                                                                @Field("subject") String subject,
                                                                @Field("bookName") String bookName,
                                                                @Field("workName") String workName,
                                                                @Field("isRemind")  Integer isRemind,
                                                                @Field("remindTime") Long remindTime,
                                                                @Field("endTime") Long endTime,
                                                                @Field("pages") String pages,
                                                                @Field("qTptListJson") String qTptListJson,
                                                                @Field("classJson") String classJson,
                                                                @Field("workcontentGroupJson") String workcontentGroupJson,
                                                                @Field("selfRating") int selfRating);

    /**
     * 班级作业列表
     *
     * @param classIds 班级ID
     */
    @GET(CONNECTOR + "class/getClassHomeworkList")
    Observable<HttpResult<List<LinkedTreeMap>>> getClassHomeworkList(@Query("classIds") String classIds,
                                                            @Query("n") String n,
                                                            @Query("startTime") String startTime,
                                                            @Query("endTime") String endTime);

    /**
     * 各知识点正确率
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @GET(CONNECTOR + "homework/knpCorrectRate")
    Observable<HttpResult<List<LinkedTreeMap>>> getColumnCorrect(@Query("workId") String workId,
                                                        @Query("classId") String classId);

    /**
     * 各难度正确率
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @GET(CONNECTOR + "homework/difficultyCorrectRate")
    Observable<HttpResult<List<LinkedTreeMap>>> getFromCorrect(@Query("workId") String workId, @Query("classId") String classId);


    /**
     * 班级学期时间段
     *
     * @param classId 班级id
     */
    @GET(CONNECTOR + "class/getClassTermSegment")
    Observable<HttpResult<List<LinkedTreeMap>>> getClassTermSegment(@Query("classId") String classId);


    /**
     * 按月统计班级作业
     *
     * @param classId   班级id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @GET(CONNECTOR + "class/statClassWorkByMonth")
    Observable<HttpResult<List<LinkedTreeMap>>> statClassWorkByMonth(@Query("classId") String classId, @Query("startTime") String startTime, @Query("endTime") String endTime);


    /**
     * 班级时间段正确率
     *
     * @param classId   班级id
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    @GET(CONNECTOR + "class/getClassTermSegmentCorrectRate")
    Observable<HttpResult<ClassTermSegmentCorrectRateBean>> getClassTermSegmentCorrectRate(@Query("classId") String classId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * 排名
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param classId   班级id
     */
    @GET(CONNECTOR + "class/ranking")
    Observable<HttpResult<RankingBean>> ranking(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("classId") String classId);

    /**
     * 作业题目分析
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @GET(CONNECTOR + "homework/workQAnalysis")
    Observable<HttpResult<List<LinkedTreeMap>>> getWorkQAnalysis(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 待批内容
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @GET(CONNECTOR + "homework/workToComment")
    Observable<HttpResult<List<LinkedTreeMap>>> getWorkToComment(@Query("workId") String workId, @Query("classId") String classId);


    /**
     * 班级学生列表
     *
     * @param classId 班级id
     */
    @GET(CONNECTOR + "class/getClassStudnetList")
    Observable<HttpResult<ArrayList<HomeworkStudentBean>>> getClassStudent(@Query("classId") String classId);

    /**
     * 学生正确率统计
     *
     * @param workId  作业ID
     * @param classId 班级ID
     * @param version 版本
     */
    @GET(CONNECTOR + "homework/studentCorrectRate")
    Observable<HttpResult<StudentsCorrectBean>> getPieCorrect(@Query("workId") String workId, @Query("classId") String classId, @Query("version") int version);

    /**
     * 批改进度
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @GET(CONNECTOR + "homework/workProgress")
    Observable<HttpResult<QuesCorrectProcessBean>> getModifyProcess(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 批改进度
     *
     * @param workId  作业ID
     * @param classId 班级id
     */
    @GET(CONNECTOR + "pigai/workProgress")
    Observable<HttpResult<WorkProgressBean>> workProgress(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 获取原图
     */
    @GET(CONNECTOR + "pigai/getOrgImgXList")
    Observable<HttpResult<ArrayList<String>>> getOrgImgXList();


    /**
     * 教材版本列表
     */
    @GET(CONNECTOR + "homeworkV2_2/getEditionTmp")
    Observable<HttpResult<List<NameAndCodeBean>>> getBookVersionList();

    /**
     * Posts form fields to "apph5/answer" without the CONNECTOR prefix, so it resolves against the
     * base URL root instead of the api folder. The return type is a bare ResponseBody, so no
     * HttpResult envelope is parsed: the subscriber receives the raw reply and must read and close
     * the body itself. The qJson field carries an already serialized JSON string as a form value,
     * not as a JSON request body.
     */
    @FormUrlEncoded
    @POST("apph5/answer")
    Observable<ResponseBody> getAnswwer(@Field("qJson") String qJson,
                     @Field("type") String type);

    /**
     * 作业学生情况
     *
     * @param act     请求类型
     * @param workId  作业ID
     * @param classId 班级id
     * @param version 版本
     */
    @GET(CONNECTOR + "homework")
    Observable<HttpResult<HomeworkStudentWrapperBean>> homework(@Query("act") String act, @Query("workid") String workId, @Query("classId") String classId, @Query("version") int version);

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
    @GET(CONNECTOR + "pigai/getQStudentAnswerList")
    Observable<HttpResult<ArrayList<QStudentListBean>>> getQStudentAnswerList(@Query("workId") String workId,
                                                                     @Query("classId") String classId,
                                                                     @Query("ksId") String ksId,
                                                                     @Query("qId") String qId,
                                                                     @Query("studentId") String studentId,
                                                                     @Query("sdId") String sdId);

    /**
     * 全页批改
     *
     * @param workId  作业ID
     * @param classId 班级Id
     */
    @GET(CONNECTOR + "pigai/getPageQList")
    Observable<HttpResult<ArrayList<FullPageCorrectingBean>>> getPageQList(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 取消需要批改
     *
     * @param workId   作业ID
     * @param classId  班级ID
     * @param qId      题目ID
     */
    @POST(CONNECTOR + "homework/noToComment")
    Observable<HttpResult<Object>> canCelNeedCommont(@Query("workId") String workId, @Query("classId") String classId, @Query("qId") String qId);

    /**
     * 不需要批改
     *
     * @param workId   作业ID
     * @param classId  班级ID
     * @param qId      题目ID
     */
    @POST(CONNECTOR + "homework/noToComment")
    Observable<HttpResult<Object>> getNoToComment(@Query("workId") String workId, @Query("classId") String classId, @Query("qId") String qId);

    /**
     * 标注单题
     *
     * @param schoolId    学校ID
     * @param stuNo       学号
     * @param studentId   学生ID
     * @param workId      作业ID
     * @param qId         单题ID
     */
    @POST(CONNECTOR + "homework/correct")
    Observable<HttpResult<Object>> postPigai(@Query("schoolId") String schoolId,
                                    @Query("stuno") String stuNo,
                                    @Query("studentId") String studentId,
                                    @Query("workId") String workId,
                                    @Query("qId") String qId,
                                    @Query("comment") int comment,
                                    @Query("excellent") int excellent,
                                    @Query("totalScore") String totalScore,
                                    @Query("score") String score,
                                    @Query("correctRate") String correctRate,
                                    @Query("answer") String answer);

    /**
     * 标注单题（带图片）
     *
     * @param schoolId    学校ID
     * @param stuNo       学号
     * @param studentId   学生ID
     * @param workId      作业ID
     * @param qId         单题ID
     */
    @Multipart
    @POST(CONNECTOR + "homework/correct")
    Observable<HttpResult<Object>> postPigai(@Query("schoolId") String schoolId,
                                    @Query("stuno") String stuNo,
                                    @Query("studentId") String studentId,
                                    @Query("workId") String workId,
                                    @Query("qId") String qId,
                                    @Query("comment") int comment,
                                    @Query("excellent") int excellent,
                                    @Query("totalScore") String totalScore,
                                    @Query("score") String score,
                                    @Query("correctRate") String correctRate,
                                    @Query("answer") String answer,
                                    @Part MultipartBody.Part imageBody);

    /**
     * 提交学生作业批改结果
     */
    @Multipart
    @POST(CONNECTOR + "homework/correct")
    Observable<HttpResult<Object>> postStuHWResult(@Query("zyStupicDetailId") String zyStupicDetailId,
                                          @Query("score") float score,
                                          @Query("originalScore") String originalScore,
                                          @Query("schoolId") String schoolId,
                                          @Query("workId") String workId,
                                          @Query("stuno") String stuno,
                                          @Query("tagBit") String tagBit,
                                          @Part("description") RequestBody description,
                                          @Part MultipartBody.Part file);

    /**
     * 纠错
     *
     * @param qId    题目ID
     */
    @POST(CONNECTOR + "homework/correction")
    Observable<HttpResult<Object>> modifyIncorrect(@Query("qId") String qId);



    /**
     * 未交学生催批
     *
     * @param studentIds    未交学生ID:“,”组合  全班当前不填
     * @param workId    作业ID
     * @param type        是普通未交还是板式未交
     */
    @POST(CONNECTOR + "homeworkV2_3/expediting")
    Observable<HttpResult<ToastMsgBean>> expediting(@Query("studentIds") String studentIds,
                                           @Query("workId") String workId,
                                           @Query("type") int type);


    /**
     * 获取手机验证码
     *
     * @param mobile 手机号
     */
    @POST(CONNECTOR + "anonymous/getvcode")
    Observable<HttpResult<VcodeisRightBean>> getvcode(@Query("mobile") String mobile);
    /**
     * 校验手机验证码
     *
     * @param mobile 手机号
     * @param code 验证码
     */
    @POST(CONNECTOR + "anonymous/vcodeisright")
    Observable<HttpResult<VcodeisRightBean>> vcodeisright(@Query("mobile") String mobile, @Query("vcode") String code);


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
    @POST(CONNECTOR + "teacherV3_0/reg")
    Observable<HttpResult<BaseBizData>> teacherRegister(@Query("mobile") String mobile,
                                               @Query("schoolNameId") String schoolNameId,
                                               @Query("subjectCode") String subjectCode,
                                               @Query("name") String name,
                                               @Query("xd") String xd,
                                               @Query("edition") String edition);

    /**
     * 注册
     *
     * @param mobile       手机号
     * @param pwd     密码
     * @param vcode  验证码
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "teacherV3_0/signin")
    Observable<HttpResult<BaseBizData>> signin(@Field("mobile") String mobile,
                                               @Field("pwd") String pwd,
                                               @Field("authCode") String vcode);


    /**
     *
     * 忘记密码
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "anonymous/forgetpwd")
    Observable<HttpResult<Object>> forgetpwd(@Field("mobile") String mobile,
                                               @Field("newpwd") String newPwd);


    /**
     * 作业列表
     */
    @GET(CONNECTOR + "homeworkV13/getpzlist")
    Observable<HttpResult<List<HomeworkBean>>> homeworkList(@Query("start") int start,
                                                   @Query("limit") int limit);
    /**
     * 作业列表
     *
     * @param start 开始
     * @param end   结束
     */
    @GET(CONNECTOR + "homework/getpzlist")
    Observable<HttpResult<List<HomeworkBean>>> homeworkListV10(@Query("start") long start,
                                                      @Query("end") long end);
    /**
     * 作业列表
     *
     * @param listSize 已有列表长度
     * @param limit    数量
     */
    @GET(CONNECTOR + "homeworkV2_3/getpglist")
    Observable<HttpResult<List<HomeworkBean>>> getPGlistV2_3(@Query("listSize") long listSize,
                                                    @Query("limit") long limit);

    /**
     * 作业版式列表
     *
     * @param start 开始
     * @param limit 数量
     */
    @GET(CONNECTOR + "homeworkV13/getpglist")
    Observable<HttpResult<List<LinkedHashMap>>> getPGlist(@Query("start") int start,
                                                 @Query("limit") int limit);


    /**
     * 作业版式列表
     *
     * @param start 开始
     * @param end   结束
     */
    @GET(CONNECTOR + "homework/getpglist")
    Observable<HttpResult<List<LinkedHashMap>>> getPGlistV10(@Query("start") long start,
                                                    @Query("end") long end);
    /**
     * 版式作业
     *
     * @param workId 作业ID
     * @param classId 班级ID
     * @param qId 题目ID
     */
    @GET(CONNECTOR + "homeworkV13/answerSurvey")
    Observable<HttpResult<HomeworkControllerV13Bean>> getHwDetailAnswerStatuV13(@Query("workId") String workId,
                                                                       @Query("classId") String classId,
                                                                       @Query("qId") String qId);

    /**
     * 作业详情答题情况(点赞,未交,代交)
     *
     * @param workId 作业ID
     * @param classId 班级ID
     * @param qId 题目ID
     */
    @GET(CONNECTOR + "homework/answerSurvey")
    Observable<HttpResult<HWDetailAnswerStatusBean>> getHwDetailAnswerStatu(@Query("workId") String workId,
                                              @Query("classId") String classId,
                                              @Query("qId") String qId);

    /**
     * 答题标记的学生
     *
     * @param workId  作业ID
     * @param classId 班级ID
     * @param qId     题目ID
     * @param type    类型
     */
    @GET(CONNECTOR + "homework/answerTagbit")
    Observable<HttpResult<ArrayList<HWAnsGStuNedComBean>>> getAnswerAnsGStuNedCom(@Query("workId") String workId,
                                                                         @Query("classId") String classId,
                                                                         @Query("qId") String qId,
                                                                         @Query("type") int type);

    /**
     * 学生作业概况
     *
     * @param workId  作业ID
     * @param classId 班级ID
     */
    @GET(CONNECTOR + "homework/studentSurvey")
    Observable<HttpResult<StuStatusBean>> getStudentSurvey(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 获取作业图片状态
     *
     * @param workId     作业ID
     * @param classId    班级ID
     * @param status     状态
     * @param studentIds 学生ID（可用 “,” 分割）
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "homework/getimgstatus")
    Observable<HttpResult<List<LinkedTreeMap>>> getImgStatus(@Field("workId") String workId,
                                                    @Field("classId") String classId,
                                                    @Field("status") Integer status,
                                                    @Field("studentIds") String studentIds);



    /**
     * 查询学生作业情况
     *
     * @param workId 作业ID
     * @param classId 班级ID
     */
    @GET(CONNECTOR + "class/getClassWorkRptStatus")
    Observable<HttpResult<WorkStatusBean>> getClassWorkRptStatus(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 查询学生答题明细
     *
     * @param answerIds 答题明细ID(y1,y2,y3)
     */
    @GET(CONNECTOR + "homework/answerDetail")
    Observable<HttpResult<ArrayList<StudentAnswerQuesBean>>> getStuAnswerDetail(@Query("answerIds") String answerIds);

    /**
     * 查询学生答题明细作业详情
     *
     * @param qId 题目ID
     */
    @GET(CONNECTOR + "homework/subQAnswer")
    Observable<HttpResult<HWLessDetailBean>> getLessonQuesDetail(@Query("qId") String qId);

    /**
     * 批改作业的 题详情进度页面（未交的）
     *
     * @param workId 作业ID
     * @param classId 班级ID
     */
    @GET(CONNECTOR + "homework/workDetail")
    Observable<HttpResult<DetailHWBean>> getworkDetail(@Query("workId") String workId, @Query("classId") String classId);

    /**
     * 单题批改
     *
     * @param qId           题目ID
     * @param type          请求批改类型
     * @param workId        作业ID
     * @param classId       班级Id
     * @param subjectType   学科类型
     */
    @GET(CONNECTOR + "homework/singleQAnswer")
    Observable<HttpResult<HWQuestionBean>> getModifyQuestionShow(@Query("qId") String qId,
                                                        @Query("type") int type,
                                                        @Query("workId") String workId,
                                                        @Query("classId") String classId,
                                                        @Query("subjectType") int subjectType);

    /**
     * 一键提交
     *
     * @param workId     作业ID
     * @param classId    班级Id
     * @param studentIds 学生Id（可用 “,” 分割）
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "homework/submitWork")
    Observable<HttpResult<LinkedHashMap>> submitWork(@Field("workId") String workId,
                                            @Field("classId") String classId,
                                            @Field("studentIds") String studentIds);

    /**
     * 提交批改结果到服务器
     *
     * @param workid        作业ID
     * @param studentId     学生ID
     * @param pageno        页码
     * @param description   批语
     * @param file          批改作业图片
     */
    @Multipart
    @POST(CONNECTOR + "homework/handin")
    Observable<HttpResult<LinkedHashMap>> handin(@Query("workid") String workid,
                                        @Query("studentid") String studentId,
                                        @Query("pageno") Integer pageno,
                                        @Part("description") RequestBody description,
                                        @Part MultipartBody.Part file);

    /**
     * 上传图片
     *
     * @param schoolId      学校ID
     * @param stuno         学生学号
     * @param workId        作业ID
     * @param file          文件
     */
    @Multipart
    @POST(CONNECTOR + "pigaiV3_4/upload")
    Observable<HttpResult<LinkedHashMap<String, String>>> upload(@Query("schoolId") String schoolId,
                                                        @Query("stuno") String stuno,
                                                        @Query("workId") String workId,
                                                        @Part MultipartBody.Part file);

    /**
     * 教材页列表
     *
     * @param bookId 教材ID
     */
    @GET(CONNECTOR + "homework/pageList")
    Observable<HttpResult<List<Object>>> getTopic(@Query("bookId") String bookId);

    /**
     * 教材页目录
     *
     * @param bookId 教材ID
     * @param pageNo 页码
     */
    @GET(CONNECTOR + "homework/pageCatalogList")
    Observable<HttpResult<List<LinkedTreeMap>>> pageCatalogList(@Query("bookId") String bookId, @Query("pageNo") int pageNo);

    /**
     * 教材页目录下的题目
     *
     * @param bookId    教材ID
     * @param catalogId 目录ID
     * @param pageNo    页码
     */
    @GET(CONNECTOR + "homework/pageCatalogQList")
    Observable<HttpResult<PageCatalogQListBean>> pageCatalogQList(@Query("bookId") String bookId,
                                                         @Query("catalogId") String catalogId,
                                                         @Query("pageNo") int pageNo);

    /**
     * 获取该教师用户所有收藏夹
     *
     * @param type    收藏夹 type 课件/笔记
     */
    @GET(CONNECTOR + "homework/collectionList")
    Observable<HttpResult<List<HWLesNoteFolderBean>>> getReadedLessonFolder(@Query("type") int type);

    /**
     * 获取收藏夹下所有题目
     *
     * @param collectionId    收藏夹id
     */
    @GET(CONNECTOR + "homework/collectionQList")
    Observable<HttpResult<ArrayList<LessNoteListBean>>> getQuestionList(@Query("collectionId") String collectionId);

    /**
     * 新增收藏夹
     *
     * @param name    收藏夹名称
     * @param type    收藏夹类型 课件/笔记
     */
    @POST(CONNECTOR + "homework/addCollection")
    Observable<HttpResult<Object>> addLessonFolder(@Query("name") String name,
                                          @Query("type") int type);


    /**
     * 新增/删除 题目至收藏夹
     *
     * @param collectionIds    收藏夹id
     * @param objIds           收藏题目id
     * @param status           新增或删除
     */
    @POST(CONNECTOR + "homework/putOrRemoveCollection")
    Observable<HttpResult<Object>> addOrCancelLessonNote(@Query("collectionIds") String collectionIds,
                                                @Query("objIds") String objIds,
                                                @Query("status") int status);


    /**
     * 修改收藏夹信息
     *
     * @param collectionJson    封装好的参数
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "homework/editCollection")
    Observable<HttpResult<Object>> sendEditedData(@Field("collectionJson") String collectionJson);

    /**
     * 移动题目
     *
     * @param oldCollectionId    原来的id
     * @param newCollectionId    现在的id
     * @param objIds             移动的objId （可用 逗号分隔）
     */
    @POST(CONNECTOR + "homework/moveCollection")
    Observable<HttpResult<Object>> moveCollection(@Query("oldCollectionId") String oldCollectionId,
                                         @Query("newCollectionId") String newCollectionId,
                                         @Query("objIds") String objIds);

    /**
     * 删除收藏夹
     *
     * @param collectionId    收藏夹id
     */
    @POST(CONNECTOR + "homework/deleteCollection")
    Observable<HttpResult<Object>> removeCollectionFolder(@Query("collectionId") String collectionId);


    /**
     * 发送需要批改
     *
     * @param workId    作业ID
     * @param classId   班级ID
     * @param qId       题目ID
     */
    @POST(CONNECTOR + "homework/objectiveComment")
    Observable<HttpResult<Object>> sendNeedCommont(@Query("workId") String workId,
                                          @Query("classId") String classId,
                                          @Query("qId") String qId);

    /**
     * 发送批量录入学号信息
     *
     * @param classId      班级ID
     * @param stuNos    学号 10200101,10200102
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "classV3_0/batchUpdateStuno")
    Observable<HttpResult<Object>> batchUpdateStuno(@Field("classId") String classId,
                                            @Field("studentList") String stuNos);


    /**
     * 选择版本
     *
     * @param edition    版本
     */
    @POST(CONNECTOR + "teacherV3_0/setEdition")
    Observable<HttpResult<Object>> setEdition(@Query("edition") String edition);


    /**
     * 根据年级获取学科
     *
     * @param grade    年级
     */
    @GET(CONNECTOR + "studentV2_0/getSubjectList")
    Observable<HttpResult<List<T_SubjectBean>>> getSubject(@Query("grade") String grade);

    /**
     * 根据学段获取学科
     *
     * @param xd    学段
     */
    @GET(CONNECTOR + "homeworkV2_2/getSubjectListByXd")
    Observable<HttpResult<List<T_SubjectBean>>> getSubjectListByXd(@Query("xd") String xd);
    /**
     * 根据学段获取年级
     *
     * @param xd    学段
     */
    @GET(CONNECTOR + "homeworkV2_2/getGradeListByXd")
    Observable<HttpResult<List<GradeBean>>> getGradeListByXd(@Query("xd") String xd);

    /**
     * 年级列表
     */
    @GET(CONNECTOR + "homeworkV2_2/getGradeList")
    Observable<HttpResult<GradeListBean>> getGradeList();

    /**
     * 学校自定义作业列表
     *
     * @param schoolId  学校ID
     * @param subject   学科
     * @param grade     年级
     * @param classTerm 学期
     */
    @GET(CONNECTOR + "homeworkV2_0/getSchoolworklist")
    Observable<HttpResult<ArrayList<CustomBookListBean>>> getSchoolworklist(@Query("schoolId") String schoolId,
                                                                   @Query("subject") String subject,
                                                                   @Query("grade") int grade,
                                                                   @Query("classTerm") int classTerm);

    /**
     * 下载图片
     *
     * @param url 图片地址
     */
    @GET
    @Streaming
    Observable<ResponseBody> downPic(@Url String url);

    /**
     * 下载文件
     *
     * @param url 文件地址
     */
    @GET
    @Streaming
    Observable<retrofit2.Response<ResponseBody>> download(@Url String url);

    /**
     * 视频教学列表
     */
    @POST(CONNECTOR + "homeworkV3_0/videoTeachingList")
    Observable<HttpResult<List<LinkedHashMap<String,String>>>> videoTeachingList();
    /**
     * 修改学生认证状态
     * @param stuStatus 认证状态 2：认证成功
     * @param studentId 学生ID
     */
    @POST(CONNECTOR + "classV3_0/updateStuStatus")
    Observable<HttpResult<StudentListGsonBean>> updateStuStatus(@Query("studentId") String studentId, @Query("stuStatus") int stuStatus);

    /**
     * 加入我的班级
     * @param classNo 班级码
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "classV3_0/joinClass")
    Observable<HttpResult<BaseBizData>> joinClass(@Field("classNo") String classNo);

    /**
     * 修改班级审核
     * @param id 班级ID
     * @param isActive 审核状态
     */
    @FormUrlEncoded
    @POST(CONNECTOR + "classV3_0/updateCheckStatus")
    Observable<HttpResult<Object>> updateCheckStatus(@Field("id") String id, @Field("isActive") String isActive);

    /**
     * 添加学校
     * @param xd 学段
     * @param provincecode 省
     * @param citycode 市
     * @param towncode 镇
     * @param schoolName 学校名字
     */
    @POST(CONNECTOR + "homeworkV3_0/addSchool")
    Observable<HttpResult<SchoolBean>> addSchool(@Query("xd") String xd, @Query("provincecode") String provincecode, @Query("citycode") String citycode, @Query("towncode") String towncode, @Query("schoolName") String schoolName);

    /**
     * 查询学校列表
     * @param xd 学段
     * @param code code
     * @param start 开始
     * @param limit result data length
     * @param schoolName 学校名字
     */
    @GET(CONNECTOR + "homeworkV3_0/getAllSchoolList")
    Observable<HttpResult<List<SchoolBean>>> querySchoolList(@Query("xd") @NotNull String xd, @Query("code") @NotNull String code, @Query("start") @NotNull int start, @Query("limit") @NotNull int limit, @Query("schoolName") String schoolName);

    /**
     * 查询老师列表
     * @param classId 班级列表ID
     */
    @POST(CONNECTOR + "classV3_0/queryTeacherList")
    Observable<HttpResult<List<TeacherListBean>>> queryTeacherList(@Query("classId") String classId);

    /**
     * 申请认证进度
     */
    @POST(CONNECTOR + "homeworkV3_0/applyProcess")
    Observable<HttpResult<ApplyProcessBean>> applyProcess();

    /**
     * 查询学生列表
     * @param classId 班级列表ID
     * @param schoolId 学校ID
     */
    @GET(CONNECTOR + "classV3_0/queryStudentList")
    Observable<HttpResult<List<StudentListBean>>> queryStudentList(@Query("classId") String classId, @Query("schoolId") String schoolId);

    /**
     * 班级完善进度
     */
    @POST(CONNECTOR + "homeworkV3_0/taskProcess")
    Observable<HttpResult<TaskProcessBean>> taskProcess();

    /**
     * 创建班级
     * @param modifyType 修改类型
     * @param schoolId   上传者所在学校码
     * @param name 班级名称
     * @param code 专业学科id
     * @param grade 年级
     */
    @POST(CONNECTOR + "classV3_0/createClass")
    Observable<HttpResult<CreateClassBean>> createClass(@Query("modifyType") int modifyType, @Query("schoolId") String schoolId, @Query("name") String name, @Query("code") String code, @Query("grade") String grade);

    /**
     * 上传图片
     * @param schoolId   上传者所在学校码
     * @param body 形参
     */
    @Multipart
    @POST(CONNECTOR + "homeworkV2_3/upLoadImg")
    Observable<HttpResult<LinkedHashMap>> uploadImg(@Query("shoolId") String schoolId, @Part MultipartBody.Part body);
    /**
     * 获取注册手机验证码
     * @param mobile 手机号
     * @param type 类型
     */
    @POST(CONNECTOR + "anonymous/getvcodeBySignup")
    Observable<HttpResult<VcodeisRightBean>> getvcodeBySignup(@Query("mobile") String mobile,@Query("type") String type);

    /**
     * 批改语音的上传
     * @param usedTime 时间
     * @param body 形参
     */
    @Multipart
    @POST(CONNECTOR + "upload/correctVoice")
    Observable<HttpResult<LinkedHashMap<String, String>>> correctVoice(@Query("usedTime") Long usedTime, @Part MultipartBody.Part body);

    /**
     * 作业任务语音的上传
     * @param usedTime 时间
     * @param body 形参
     */
    @Multipart
    @POST(CONNECTOR + "upload/zyworktaskVoice")
    Observable<HttpResult<LinkedHashMap<String, String>>> zyworktaskVoice(@Query("usedTime") Long usedTime, @Part MultipartBody.Part body);

    /**
     * 作业任务图片的上传
     * @param body 形参
     */
    @Multipart
    @POST(CONNECTOR + "upload/zyworktaskImg")
    Observable<HttpResult<LinkedHashMap<String, String>>> zyworktaskImg(@Part MultipartBody.Part body);

    /**
     * 获取评语模板
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "commentV3_2/getCommentTemplate")
    Observable<HttpResult<GetCommentTemplateResp>> getCommentTemplate(@Body RequestBody body);

    /**
     * 获取评语列表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "commentV3_2/getCommentList")
    Observable<HttpResult<GetCommentListResp>> getCommentList(@Body RequestBody body);

    /**
     * 添加评语
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "commentV3_2/addComment")
    Observable<HttpResult<AbstractResp>> addComment(@Body RequestBody body);

    /**
     * 获取老师的班级
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "commentV3_2/getClassByTeacher")
    Observable<HttpResult<GetClassByTeacherResp>> getClassByTeacher(@Body RequestBody body);

    /**
     * 获取班级学生
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "commentV3_2/getStudentByClass")
    Observable<HttpResult<GetStudentByClassResp>> getStudentByClass(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "commentV3_2/getTeacherZyList")
    Observable<HttpResult<GetTeacherZyListByMonthResp>> getTeacherZyList(@Body RequestBody body);


    /**
     * Fetches from textbookControllerV3_4/getMyTextBook. The method shares its name with its reply
     * type, so a call reads like a constructor, but it is an ordinary interface method that
     * returns an Observable.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/getMyTextBook")
    Observable<HttpResult<GetMyTextbookListResp>> GetMyTextbookListResp(@Body RequestBody body);

    /**
     * Nothing in the signature names a book, so every value that selects which catalog comes back
     * must travel inside the serialized JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/getTextBookCatalog")
    Observable<HttpResult<GetTextBookCatalogListResq>> getTextBookCatalog(@Body RequestBody body);

    @POST(CONNECTOR + "teachingMaterialV3_3/getSchoolTextbook")
    Observable<HttpResult<GetUserTextbookListResp>> getSchoolTextbook(@Body RequestBody body);

    /**
     * The reply is decoded only as AbstractResp, so the Observable carries the envelope and
     * whatever AbstractResp declares, with no payload class specific to the published task.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "zyWorkTaskV3_1/publishWorkTask")
    Observable<HttpResult<AbstractResp>> publishWorkTask(@Body RequestBody body);

    /**
     * The fully qualified com.renvatec.network.vo.resp.AbstractResp is the same class the import
     * brings in. This reply type therefore matches publishWorkTask's, and writing the full name
     * changes nothing at runtime.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/addorRemoveTextBookResources")
    Observable<HttpResult<com.renvatec.network.vo.resp.AbstractResp>> addorRemoveTextBookResources(@Body RequestBody body);

    /**
     * Unlike the neighbouring add and remove calls, which decode an AbstractResp, this one decodes
     * a UserTextbookItem inside the envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/addOrRemoveMyTextBook")
    Observable<HttpResult<UserTextbookItem>> addOrRemoveMyTextBook(@Body RequestBody body);

    /**
     * Same request and reply shape as addorRemoveTextBookResources: a JSON body in and
     * AbstractResp out, under the same textbookControllerV3_4 prefix.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/addOrRemoveLevelToTextBookResources")
    Observable<HttpResult<com.renvatec.network.vo.resp.AbstractResp>> addOrRemoveLevelToTextBookResources(@Body RequestBody body);

    /**
     * This call and getTextBookCatalogState below hit different paths but both decode into
     * GetVideoDetailResp. A change to that class's fields therefore changes how both replies are
     * read.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/getResourcesDetail")
    Observable<HttpResult<GetVideoDetailResp>> getResourcesDetail(@Body RequestBody body);

    /**
     * Despite the method name, the request goes to queryResourcesIsAdd. The annotation path, not
     * the Java name, decides which server action runs. The reply is read with the same
     * GetVideoDetailResp class as getResourcesDetail.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/queryResourcesIsAdd")
    Observable<HttpResult<GetVideoDetailResp>> getTextBookCatalogState(@Body RequestBody body);

    /**
     * Decodes into GetTextBookResourcesListResp, the same class boutiqueResourcesList uses, so the
     * client can handle both replies with the same code.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/getTextBookResourcesList")
    Observable<HttpResult<GetTextBookResourcesListResp>> getTextBookResourcesList(@Body RequestBody body);


    /**
     * The only difference from getTextBookResourcesList is the endpoint path; the headers, body
     * type and reply class are identical.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/boutiqueResourcesList")
    Observable<HttpResult<GetTextBookResourcesListResp>> boutiqueResourcesList(@Body RequestBody body);

    @Multipart
    @POST(CONNECTOR + "upload/bkbUploadFile")
    Observable<HttpResult<LinkedHashMap<String, String>>> bkbUploadFile(@Part MultipartBody.Part file);

    /**
     * This call and filterResourcesList below share the same JSON headers and prefix. They decode
     * into different reply classes: BkbFilterParamResp here and GetResourcesListResp there.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/filterParam")
    Observable<HttpResult<BkbFilterParamResp>> filterParam(@Body RequestBody body);

    /**
     * The method takes no argument besides the body, so any paging or filter values must be placed
     * inside the JSON body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "textbookControllerV3_4/filterResourcesList")
    Observable<HttpResult<GetResourcesListResp>> filterResourcesList(@Body RequestBody body);

    /**
     * Sends grading as one JSON body to pigaiV3_4/correct and decodes a CorrectResp. By contrast,
     * postPigai and postStuHWResult send their values as query parameters to homework/correct and
     * get back only HttpResult<Object>. Moving a caller from one path to the other changes both
     * the request format and the reply type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "pigaiV3_4/correct")
    Observable<HttpResult<CorrectResp>> correct(@Body RequestBody body);

    /**
     * Answers with an IsBindTextbookResp. All inputs travel in the JSON body, since the signature
     * has no other parameter.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "teachingMaterialV3_3/isBindTextbook")
    Observable<HttpResult<IsBindTextbookResp>> isBindTextbook(@Body RequestBody body);


    @POST(CONNECTOR + "teachingMaterialV3_3/addTeachingMaterial")
    Observable<HttpResult<com.renvatec.network.vo.resp.AbstractResp>> addTeachingMaterial(@Body RequestBody body);

    @POST(CONNECTOR + "teachingMaterialV3_3/filterTeachingMaterial")
    Observable<HttpResult<GetStudentTkTextbookListResp>> filterTeachingMaterial(@Body RequestBody body);

    /**
     * Reads back only an AbstractResp, so the applied setting is not returned as a typed payload
     * by this call.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST(CONNECTOR + "pigaiV3_4/setupWaterMake")
    Observable<HttpResult<AbstractResp>> setupWaterMake(@Body RequestBody body);

    /**
     * Builder for one question's grade. Nested in an interface, it is implicitly public and
     * static, so it needs no TeacherAPI instance to exist. The constructor is private, so
     * newInstance is the only entry point. The setters may follow in any order, then sendPostPigai
     * sends the request. Unset String fields stay null and are left out of the query, while the
     * int fields default to 0 and are always written. An untouched builder therefore sends
     * comment=0 and excellent=0 with no score keys.
     */
    class sendPigai {

        /**
         * Together with the next four fields, these identifiers are set only by the constructor,
         * since no setter writes them. They become the workId, schoolId, stuno, qId and studentId
         * query parameters.
         */
        private String workId;
        private String schoolId;
        private String stuno;
        private String qId;
        private String studentId;
        /**
         * Written only by correctRate(). It is sent as a string, so its format, such as the number
         * of decimal places, is whatever the caller passes.
         */
        private String correctRate;
        /**
         * This field and totalScore below are both written by the single totalScore(String,
         * String) method, so this builder cannot set either one alone.
         */
        private String score;
        private String totalScore;
        /**
         * This field and excellent are primitive ints, so they default to 0 and are always present
         * in the query string, unlike the nullable String fields.
         */
        private int comment;
        private int excellent;
        /**
         * Written only by answer(). If that is never called it stays null and Retrofit omits the
         * parameter.
         */
        private String answer;

        /**
         * Takes the five identifiers in the same order as the first five query parameters of
         * postPigai: schoolId, stuno, studentId, workId, qId. This differs from the order the
         * fields are declared in, so passing values in field order would send each one under the
         * wrong key.
         */
        public static sendPigai newInstance(String schoolId, String stuno, String studentId, String workId, String qId) {
            return new sendPigai(schoolId, stuno, studentId, workId,qId);
        }

        /**
         * The identifiers are not checked. A null one is simply missing from the query string that
         * sendPostPigai produces.
         */
        private sendPigai(String schoolId, String stuno, String studentId, String workId, String qId) {
            this.schoolId = schoolId;
            this.stuno = stuno;
            this.studentId = studentId;
            this.workId = workId;
            this.qId = qId;
        }

        /**
         * The first argument goes to totalScore and the second to score. For example,
         * totalScore("10", "8") sends totalScore=10 and score=8, so swapping the arguments swaps
         * the two keys.
         */
        public sendPigai totalScore(String totalScore, String score) {
            this.totalScore = totalScore;
            this.score = score;
            return this;
        }


        /**
         * Like every setter here, returns this so calls chain, for example
         * newInstance(...).correctRate("0.5").comment(1). Calling a setter twice keeps only the
         * last value.
         */
        public sendPigai correctRate(String correctRate) {
            this.correctRate = correctRate;
            return this;
        }

        /**
         * The int is passed through unchanged as the comment query parameter; this class defines
         * no set of allowed values for it.
         */
        public sendPigai comment(int comment) {
            this.comment = comment;
            return this;
        }

        /**
         * As with comment(), the int goes out unvalidated as the excellent parameter, and skipping
         * this call sends 0.
         */
        public sendPigai excellent(int excellent) {
            this.excellent = excellent;
            return this;
        }

        /**
         * The answer text travels in the query string, which Retrofit URL-encodes. A long answer
         * therefore lengthens the request URL rather than a request body.
         */
        public sendPigai answer(String answer) {
            this.answer = answer;
            return this;
        }

        // 有图片时走 multipart 接口，否则走普通接口
        public Observable sendPostPigai(TeacherAPI api, MultipartBody.Part avater) {
            // Both branches post to homework/correct with identical query parameters. A non-null
            // part selects the @Multipart overload, which adds the image as the body, while null
            // selects the plain overload with no body part. The raw Observable return type drops
            // the HttpResult<Object> element type, so reading an item needs a cast. Retrofit's
            // RxJava adapter sends nothing until the Observable is subscribed, so calling this
            // method alone does not issue the request.
            return avater != null ? api.postPigai(schoolId, stuno,studentId, workId, qId, comment, excellent, totalScore, score, correctRate, answer, avater)
                    : api.postPigai(schoolId, stuno,studentId, workId, qId, comment, excellent, totalScore, score, correctRate, answer);
        }
    }
}
