/*
 * Prepares the share screen for the homework that is being released, and sends it through the
 * UMeng ShareAction API. loadHomework must run first: it takes the current release case from the
 * application, and both share builders read that case. It shows the homework text (visible menu
 * pages, or the book name when the book has a PDF), the class names and the deadline. share2 then
 * shares either a PDF download link or a web page link that carries the homework details as query
 * parameters. shareListener turns share errors and cancellation into view messages.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.List;

import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.URLBuilder;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.Date;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.HWSettingMenuListBean;
import net.alvinor.teacher.clean.domain.TopicManager;
import net.alvinor.teacher.clean.presentation.view.ShareView;

/**
 * 分享Presenter
 */
public class HomeworkSharePresenter implements Presenter {
    ShareView view;
    /**
     * Set only by loadHomework; buildPdfMedia and buildWebMedia use it without a null check.
     */
    private TopicManager homeworkCase;
    /**
     * Only written when the chosen book has no PDF URL.
     */
    private StringBuilder shareText;

    public HomeworkSharePresenter(ShareView view) {
        this.view = view;
    }

    /**
     * 加载作业、班级和截止时间并显示
     */
    public void loadHomework() {
        homeworkCase = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase();
        // An empty PDF URL means the homework is a set of menu pages, so the visible pages are
        // listed; otherwise the book name alone is shown.
        if (TextUtils.isEmpty(homeworkCase.getChooseBook().getPdfUrl())) {
            List<HWSettingMenuListBean> list = homeworkCase.getMenuList();
            shareText = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                HWSettingMenuListBean listBean = list.get(i);
                if (!listBean.getHide()) {
                    // The newline is left off only at the last index, so when the last entry is
                    // hidden a trailing newline remains; e.g. visible A (alias 1), visible B
                    // (alias 2), hidden C gives "P1·A\nP2·B\n".
                    if (i == list.size() - 1) {
                        shareText.append("P" + listBean.getAlias() + "·" + listBean.getTitle());
                    } else {
                        shareText.append("P" + listBean.getAlias() + "·" + listBean.getTitle() + "\n");
                    }
                }
            }
            view.updateHomeWork(shareText.toString());
        } else {
            view.updateHomeWork(homeworkCase.getChooseBook().getName());
        }

        List<HWRSettingBean.ClassJson> classJson = homeworkCase.getHwrSetting().getClassJson();
        StringBuilder classText = new StringBuilder();
        for (int i = 0; i < classJson.size(); i++) {
            HWRSettingBean.ClassJson json = classJson.get(i);
            // Class names are joined with a full-width comma and nothing after the last one; e.g.
            // two classes X and Y give "X，Y", and an empty list gives an empty string.
            if (i == classJson.size() - 1) {
                classText.append(json.getClassName());
            } else {
                classText.append(json.getClassName() + "，");
            }
        }
        // The substring runs from 0 to the full length, so it keeps the whole joined text.
        String str = classText.toString().substring(0, classText.toString().length());
        view.updateClass(str);

        // The release setting's end time is converted through BaseDate and shown in its Chinese
        // date form.
        Long endTime = homeworkCase.getHwrSetting().getEndTime();
        BaseDate baseDat = new BaseDate(endTime);
        view.updateEndTime(baseDat.toDateCN());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    /**
     * Start and result are only logged; errors and cancellation also show a message while a view
     * is attached.
     */
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoggerUtil.d("分享开始" + share_media.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LoggerUtil.d("分享结果" + share_media.toString());
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (view != null) {
                // An error whose text says the app is not installed is mapped to a short message;
                // any other error shows its full text.
                if (throwable.toString().contains("没有安装应用")) {
                    view.showMessage("未安装应用");
                } else {
                    view.showMessage(throwable.toString());
                }
            }
            LoggerUtil.d("分享错误" + share_media.toString() + "   \n错误参数" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (view != null) {
                view.showMessage("分享被取消");
            }
            LoggerUtil.d("分享取消" + share_media.toString());
        }
    };

    /**
     * @param activity
     * @param linkType true ,分享pdf, false,分享网页
     * @param shareMedia 分享平台
     */
    public void share2(Activity activity, boolean linkType, SHARE_MEDIA shareMedia) {
        // 先构建一次网页分享内容，结果不使用
        buildWebMedia(activity);

        UMWeb web;
        // true shares the PDF download link; false shares the student homework page.
        if(linkType==true){
            web = buildPdfMedia(activity);
        }else{
            // 分享网页
            web = buildWebMedia(activity);
        }
        // The chosen link goes to the given platform, with shareListener reporting the outcome.
        new ShareAction(activity)
                .setPlatform(shareMedia)//传入平台
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * 构建pdf下载分享
     *
     * @return
     */
    private UMWeb buildPdfMedia(Activity activity) {
        // The PDF link points straight at the book's PDF URL, uses the book name as the title and
        // carries a fixed download prompt.
        TopicManager manager = homeworkCase;
        String pdfUrl = manager.getChooseBook().getPdfUrl();
        UMWeb web = new UMWeb(pdfUrl);
        web.setTitle(manager.getChooseBook().getName());
        web.setThumb(new UMImage(activity, R.mipmap.share_fabuzuoye));//缩略图
        web.setDescription("点击下载");
        return web;
    }

    /**
     * 构建做作业消息分享
     *
     * @return
     */
    public UMWeb buildWebMedia(Activity activity) {
        TopicManager manager = homeworkCase;
        BaseDate baseDate;
        baseDate = new BaseDate(manager.getHwrSetting().getEndTime());

        // The deadline is formatted once and used both in the link and in the description text.
        String deadline = DateTime.FORMATTER_SHORT.format(baseDate);
        String classModule = StringUtil.getSubjects(manager.getChooseBook().getSubject());
        // The student page link carries the teacher's first name as title, plus book name,
        // subject, deadline, work id and work type as query parameters.
        String studentHWLink = new URLBuilder("http://api.teacher-app.example//homework/homeworkPage.html?")
                .append("title", TeacherApplication.getInstance().getTeacherCase().getLoginData().getFirstName())
                .append("bookName", manager.getChooseBook().getName())
                .append("subject", classModule)
                .append("endTime", deadline)
                .append("workId", manager.getChooseBook().getWorkId())
                .append("worktype", manager.getChooseBook().getWorktype())
                .build();
        // The title uses today's date in a bracketed year-month-day pattern, not the deadline.
        String currentDateStr = new SimpleDateFormat("【yyyy年MM月dd日】").format(new Date());
        String shareTitle = currentDateStr + "的" + classModule + "作业";
        // The description pairs the deadline date with a fixed time of 20:00.
        String shareText = "请在" + deadline + " 20:00前完成作业拍照上传";

        UMWeb web = new UMWeb(studentHWLink);
        web.setTitle(shareTitle);
        web.setThumb(new UMImage(activity, R.mipmap.share_fabuzuoye));//缩略图
        web.setDescription(shareText);
        return web;
    }
}
