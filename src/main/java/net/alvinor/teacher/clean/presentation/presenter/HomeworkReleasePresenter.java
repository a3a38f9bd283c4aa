/*
 * Drives the homework release screen. It fetches topics through subscribe3, flattens the question
 * templates of every topic into one list with all of them marked as chosen, and stores both in the
 * TopicManager held by the presenter. On commit, it reads the selection back from the
 * application's current release case and groups the question ids into two typed groups. It
 * collects the sorted page numbers and posts the whole setting as JSON through the application's
 * subscribe, recording the returned work id on the chosen book. It can also share the chosen
 * book's PDF link through the share library, with callbacks that report to the view.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.data.pojo.TopicType;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean.QTplListSimpleBean;
import net.alvinor.teacher.clean.data.javabean.QTplListBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.presentation.view.HomeworkMenuView;

public class HomeworkReleasePresenter extends BaseHttpPresenter<HomeworkMenuView> {
    /**
     * Replaced on each topic reply or placeholder build; getTopics hands out this same list.
     */
    private ArrayList<TopicBean> topics;
    /**
     * Image addresses used only as placeholder images by loadRandomTopics.
     */
    String[] url = {"https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
            "=1506431114211&di" +
            "=dbba1e1ba830fb54eedbdd8df69d88e1&imgtype=0&src" +
            "=http%3A%2F%2Fwww" +
            ".114nba.com%2Fuploadfile%2F2013%2F0107%2F20130107044213902.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
                    "=1506431114211&di" +
                    "=a280493be4edb7d27c872f2dea42e970&imgtype=0&src=http%3A%2F%2Fg" +
                    ".hiphotos.baidu" +
                    ".com%2Fimage%2Fpic%2Fitem%2Fe850352ac65c103895fe6a73b8119313b17e89fb.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
                    "=1506431114211&di" +
                    "=519dcb3208f82d72b718103a917a8874&imgtype=0&src=http%3A%2F%2Fwww" +
                    ".114nba.com%2Fuploadfile%2F2013%2F0107%2F20130107044212827.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
                    "=1506431114210&di" +
                    "=d4503304fc814d6b59798a9985ed0544&imgtype=0&src=http%3A%2F%2Fwww" +
                    ".114nba.com%2Fuploadfile%2F2013%2F0107%2F20130107044213926.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
                    "=1506431114210&di" +
                    "=7a17121ccf70242cf80366445b959801&imgtype=0&src=http%3A%2F%2Fwww" +
                    ".114nba.com%2Fuploadfile%2F2013%2F0107%2F20130107044214569.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec" +
                    "=1506431114210&di" +
                    "=cd348958e950f61aa9048a8c4db429db&imgtype=0&src=http%3A%2F%2Fwww" +
                    ".114nba.com%2Fuploadfile%2F2013%2F0107%2F20130107044212901.jpg",};
    /**
     * Taken from the application in the constructor; onRtnCodeSuccess writes through this field,
     * while commitHomework, buildShareMedia and getClassesOfGrade read the application's current
     * case themselves.
     */
    private TopicManager homeworkReleaseCase;

    public HomeworkReleasePresenter(HomeworkMenuView view) {
        super(view);
        homeworkReleaseCase = app.getCurrentHomeworkReleaseCase();
    }

    public void loadRandomTopics() {
        topics = new ArrayList<>();
        // Twenty placeholder topics, each given one image address at a random index from 0 to 4,
        // with no network call.
        for (int i = 0; i < 20; i++) {
            TopicBean topic = new TopicBean();
            topic.setImgUrl(url[new Random().nextInt(5)]);
            topics.add(topic);
        }
        view.update();
    }

    public void loadTopic(String pageNo) {
        // Every successful reply is handled as a topic list, whatever its action code.
        subscribe3(teacherAPI.getTopic(pageNo), 0);
    }

    @Override
    public void onRtnCodeSuccess(Object result, int action, Object param) {
        HttpResult<List<TopicBean>> list = (HttpResult<List<TopicBean>>) result;
        String json = GsonUtils.toJson(list.getBizData());
        // Serialising the data and parsing it again with a TypeToken gives real TopicBean
        // instances, whatever objects the generic reply held.
        topics = new Gson().fromJson(json, new TypeToken<List<TopicBean>>() {
        }.getType());
        if (topics != null) {
            try {
                // The topics go to the manager before the template list, and an exception at any
                // step skips the rest of this block.
                homeworkReleaseCase.setTopicsAndBuild(topics);
                ArrayList<QTplListBean> allQTplList = new ArrayList<>();
                // Each template is marked chosen and its child flag set before being flattened;
                // two topics with 3 and 2 templates give 5 entries.
                for (int i = 0; i < topics.size(); i++) {
                    List<QTplListBean> qTplList = topics.get(i).getQTplList();
                    for (int j = 0; j < qTplList.size(); j++) {
                        QTplListBean qTplListBean = qTplList.get(j);
                        qTplListBean.setChindChoose(true);
                        qTplListBean.setChoose(true);
                        allQTplList.add(qTplListBean);
                    }
                }
                homeworkReleaseCase.setQTplList(allQTplList);
            } catch (Exception e) {
                // A failure shows its message, but the view is still updated below.
                if (view != null) view.showMessage(e.getMessage());
            }
            if (view != null) view.update();
        }
    }

    public ArrayList<TopicBean> getTopics() {
        return topics;
    }

    public void share3(final Activity act, SHARE_MEDIA share_media) {
        UMWeb web = buildShareMedia(act);
        // The result of the share is reported only through shareListener.
        new ShareAction(act).setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    private UMWeb buildShareMedia(final Activity act) {
        // Reads the application's current case at call time, so the shared link and title follow
        // whichever book is chosen now.
        TopicManager homeworkReleaseCase = app.getCurrentHomeworkReleaseCase();
        UMWeb web = new UMWeb(homeworkReleaseCase.getChooseBook().getPdfUrl());
        web.setTitle(homeworkReleaseCase.getChooseBook().getName());
        // The thumbnail is the app logo and the description is a fixed "click to download" text.
        web.setThumb(new UMImage(act, R.mipmap.ic_logo));
        web.setDescription("点击下载");
        return web;
    }

    public void commitHomework() {
        TeacherApplication application = TeacherApplication.getInstance();
        TopicManager homeworkReleaseCase = application.getCurrentHomeworkReleaseCase();
        view.showLoading();
        // A TreeSet keeps page numbers sorted and drops duplicates.
        TreeSet pages = new TreeSet<>();
        ArrayList<QTplListSimpleBean> dtList = new ArrayList<>();
        // Group type 2 collects testlets and chosen big topics; type 3 collects small topics whose
        // parent's child flag is off.
        QTplListSimpleBean dBeans = createTplListBean(2);
        QTplListSimpleBean xBeans = createTplListBean(3);
        List<QTplListBean> qTplList = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getQTplList2();
        int size = qTplList.size();
        for (int i = 0; i < size; i++) {
            QTplListBean bean = qTplList.get(i);
            // A template matching neither rule is left out of both groups, but its page is still
            // recorded.
            if (bean.getType() == TopicType.TESTLETS || (bean.getType() == TopicType.BIG_TOPIC
                    && bean.isChoose())) dBeans.getQTplList().add(bean.getQId());
            else if (bean.getType() == TopicType.SMALL_TOPIC && !bean.getParentBean()
                    .isChindChoose()) xBeans.getQTplList().add(bean.getQId());
            pages.add(bean.getPageNo());
        }
        // Only non-empty groups are sent, so dtList holds zero, one or two groups.
        if (CollectionUtils.isNotEmpty(dBeans.getQTplList())) dtList.add(dBeans);
        if (CollectionUtils.isNotEmpty(xBeans.getQTplList())) dtList.add(xBeans);
        HWRSettingBean hwrSetting = homeworkReleaseCase.getHwrSetting();
        hwrSetting.setWorkcontentGroupJson(homeworkReleaseCase.getMenuList());
        hwrSetting.setqTptListJson(dtList);
        // Strips the brackets from the set's text form: pages 5, 1, 3 become "[1, 3, 5]" and then
        // "1, 3, 5", and an empty set gives "".
        hwrSetting.setPages(pages.toString().substring(1, pages.toString().length() - 1));
        TeacherApplication ins = TeacherApplication.getInstance();
        // The template groups, classes and content menu go to the server as JSON strings; the
        // other settings go as plain fields.
        String qTplListJson = GsonUtils.toJson(hwrSetting.getqTptListJson());
        String classJson = GsonUtils.toJson(hwrSetting.getClassJson());
        String workcontentJson = GsonUtils.toJson(hwrSetting.getWorkcontentGroupJson());
        ins.subscribe(ins.getTeacherAPI().commitHomeWork(
                hwrSetting.getBookId(),
                hwrSetting.getSubject(),
                hwrSetting.getBookName(),
                hwrSetting.getWorkName(),
                Integer.valueOf(hwrSetting.getIsRemind()),
                hwrSetting.getRemindTime(),
                hwrSetting.getEndTime(),
                hwrSetting.getPages(),
                qTplListJson,
                classJson,
                workcontentJson,
                hwrSetting.getSelfRating()), new Observer() {
            Disposable disposable;

            @Override
            public void onNext(Object o) {
                handleResult((HttpResult) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            public void handleResult(HttpResult<LinkedTreeMap<String, String>> o) {
                // A nonzero code only shows the server message; the chosen book and the page stay
                // unchanged.
                if (o.getRtnCode() != 0) view.showMessage(o.getMsg());
                else {
                    // The new work id is read from the "workId" key of the returned map and kept
                    // on the chosen book for later steps.
                    homeworkReleaseCase.getChooseBook().setWorkId(o.getBizData().get("workId"));
                    view.showMessage("作业发布成功");
                    view.toHWRCompletePage();
                }
                // Stored on both outcomes, after the branch, together with dispose and
                // hideLoading.
                ConfigUtil.putLong("remind_time", hwrSetting.getRemindTime());
                disposable.dispose();
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // The error path only reports; it neither disposes nor records the remind time.
                view.showMessage(e.getMessage());
                view.hideLoading();
            }

            @Override
            public void onComplete() {
                disposable = null;
            }
        });
    }

    @NonNull
    private QTplListSimpleBean createTplListBean(int type) {
        // Each group starts with its own empty id list, so commitHomework can add through
        // getQTplList.
        QTplListSimpleBean bean = new QTplListSimpleBean();
        ArrayList<String> qTplList = new ArrayList<>();
        bean.setType(type);
        bean.setQTplList(qTplList);
        return bean;
    }

    /**
     * Share callbacks only log and show messages; the presenter keeps no share state.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LoggerUtil.d("分享开始" + platform.toString());
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LoggerUtil.d("分享结果" + platform.toString());
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (view != null) {
                String s = t.toString();
                // An error text holding the phrase "app not installed" is shortened to a brief
                // message; any other error shows in full.
                if (s.contains("没有安装应用")) view.showMessage("未安装应用");
                else view.showMessage(t.toString());
            }
            LoggerUtil.d("分享错误" + platform.toString() + "   \n错误参数" + t.toString());
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (view != null) view.showMessage("分享被取消");
            LoggerUtil.d("分享取消" + platform.toString());
        }
    };

    public List<TeacherLoginDataEntity.ClassesBean> getClassesOfGrade() {
        // Keeps the teacher's classes whose grade equals the grade of the current case's chosen
        // book, in login order; with no match the list is empty.
        TopicManager homeworkReleaseCase = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase();
        List<TeacherLoginDataEntity.ClassesBean> allClasses = TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses();
        List<TeacherLoginDataEntity.ClassesBean> gradeClasses = new ArrayList<>();
        for (TeacherLoginDataEntity.ClassesBean classesBean : allClasses)
            if (classesBean.getGrade() == homeworkReleaseCase.getChooseBook().getGrade()) gradeClasses.add(classesBean);
        return gradeClasses;
    }

    /**
     * Returns the field captured at construction or set later, not necessarily the application's
     * current case.
     */
    public TopicManager getHomeworkReleaseCase() {
        return homeworkReleaseCase;
    }

    /**
     * Only onRtnCodeSuccess uses this field; commit, share and class filtering still read the
     * application's case.
     */
    public void setHomeworkReleaseCase(TopicManager homeworkReleaseCase) {
        this.homeworkReleaseCase = homeworkReleaseCase;
    }
}
