/*
 * Static helpers for the teacher screens' answer and question blocks. Student answer images come
 * as entries of one image URL plus zero or more regions. The two show methods flatten these into
 * one item per region and pass them to loadAndCombineBitmaps. That method loads, crops, scales and
 * joins the pieces on an RxJava io thread, then sets the result on the main thread if the
 * ImageView still carries the same tag. The other helpers stand alone: they load stem HTML into
 * either WebView type, open a tapped web image, show marking toasts, size image views, inflate
 * empty and footer views, build a share URL and check whether classes allow assigning homework.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.DimenRes;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.DisplayUtil;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HWAnsGStuNedComBean;
import net.alvinor.teacher.clean.data.javabean.MyXyjsonBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;

public class BlockUtil {
    /**
     * Flattens the answer entries in order, and that order is the order the pieces are later
     * joined. An entry with one region gives one item. An entry with several regions gives one
     * item per region, all sharing the entry's image URL. An entry whose region list is null gives
     * one whole-image item. An entry with an empty region list goes into the loop and adds
     * nothing. E.g. [A with 2 regions, B with null] becomes [A r1, A r2, B whole].
     */
    public static void showHomeworkAnswerImages(Context context, List<HWAnsGStuNedComBean.XyjsonBean> xyjson, ImageView imageView) {
        List<MyXyjsonBean> bitmapList = new ArrayList<>();
        for (HWAnsGStuNedComBean.XyjsonBean bean : xyjson) {
            MyXyjsonBean myXyjsonBean = new MyXyjsonBean();
            myXyjsonBean.imgurl = bean.getImgurl();
            if (bean.getXy() != null) {
                if (bean.getXy().size() == 1) {
                    myXyjsonBean.saqXyBean = bean.getXy().get(0);
                    bitmapList.add(myXyjsonBean);
                } else {
                    for (int i = 0; i < bean.getXy().size(); i++) {
                        MyXyjsonBean xyjsonBean = new  MyXyjsonBean();
                        xyjsonBean.imgurl = bean.getImgurl();
                        xyjsonBean.saqXyBean = bean.getXy().get(i);
                        bitmapList.add(xyjsonBean);
                    }
                }
            } else {
                bitmapList.add(myXyjsonBean);
            }
        }
        loadAndCombineBitmaps(context, bitmapList, imageView);
    }


    /**
     * Same flattening as showHomeworkAnswerImages, but for the StudentAnswerQuesBean entry type;
     * both feed loadAndCombineBitmaps, so their item rules should stay alike.
     */
    public static void showStudentAnswerImages(Context context, List<StudentAnswerQuesBean.XyjsonBean> xyjson, ImageView imageView) {
        List<MyXyjsonBean> bitmapList = new ArrayList<>();
        for (StudentAnswerQuesBean.XyjsonBean bean : xyjson) {
            MyXyjsonBean myXyjsonBean = new MyXyjsonBean();
            myXyjsonBean.imgurl = bean.getImgurl();
            if (bean.getXy() != null) {
                if (bean.getXy().size() == 1) {
                    myXyjsonBean.saqXyBean = bean.getXy().get(0);
                    bitmapList.add(myXyjsonBean);
                } else {
                    for (int i = 0; i < bean.getXy().size(); i++) {
                        MyXyjsonBean xyjsonBean = new  MyXyjsonBean();
                        xyjsonBean.imgurl = bean.getImgurl();
                        xyjsonBean.saqXyBean = bean.getXy().get(i);
                        bitmapList.add(xyjsonBean);
                    }
                }
            } else {
                bitmapList.add(myXyjsonBean);
            }
        }
        loadAndCombineBitmaps(context, bitmapList, imageView);
    }


    /**
     * Loads every item, crops it to its region when one is set, scales it to the screen width and
     * joins it onto the result so far. Only the final joined bitmap is passed to view, and only
     * while view still holds the answer it was loaded for.
     */
    private static void loadAndCombineBitmaps(final Context context, final List<MyXyjsonBean> items, final ImageView view) {
        // The tag is read now, on the caller's thread, so it can later be compared by identity
        // with the tag the view holds when the async result arrives. A view rebound to another
        // answer meanwhile, as in a reused list row, then drops the stale bitmap.
        final Object owner = view.getTag(R.id.item_stu_answer_bg);

        //rx处理
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap baseBitmap = null;
                // Runs on an io thread because getBitmapAndToSd loads each image synchronously.
                // Items whose image fails to load are skipped, so the first item that does load
                // becomes the base.
                for (int i = 0; i < items.size(); i++) {
                    Bitmap bitmap;
                    MyXyjsonBean xyjsonBean = items.get(i);
                    bitmap = ImageLoaderControl.getBitmapAndToSd(context, xyjsonBean.imgurl);
                    if (bitmap == null) {
                        continue;
                    }
                    // The first loaded piece starts the result. Each later piece is cropped and
                    // scaled the same way and joined onto it with ImageUtil.addBitmapTowToOne2, so
                    // pieces are scaled one by one before joining.
                    if (baseBitmap == null) {
                        if (xyjsonBean.saqXyBean!= null) {
                            baseBitmap = scaleBitmapToScreen(context, ImageUtil.getXyBitmap(
                                    bitmap
                                    , xyjsonBean.saqXyBean.getX()
                                    , xyjsonBean.saqXyBean.getY()
                                    , xyjsonBean.saqXyBean.getW()
                                    , xyjsonBean.saqXyBean.getH()));
                        } else {
                            baseBitmap = scaleBitmapToScreen(context, bitmap);
                        }
                    } else {
                        Bitmap bm;
                        if (xyjsonBean.saqXyBean!= null) {
                            bm = ImageUtil.addBitmapTowToOne2(baseBitmap, scaleBitmapToScreen(context, ImageUtil.getXyBitmap(
                                    bitmap
                                    , xyjsonBean.saqXyBean.getX()
                                    , xyjsonBean.saqXyBean.getY()
                                    , xyjsonBean.saqXyBean.getW()
                                    , xyjsonBean.saqXyBean.getH())));
                        } else {
                            bm = ImageUtil.addBitmapTowToOne2(baseBitmap, scaleBitmapToScreen(context, bitmap));
                        }
                        baseBitmap = bm;
                    }
                }
                // One value is emitted and onComplete is never called. When no item loaded,
                // baseBitmap is null; RxJava 2 turns a null onNext into an error, which the empty
                // onError absorbs, and the view keeps its current image.
                emitter.onNext(baseBitmap);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DisposableObserver() {
                    @Override
                    public void onComplete() { }

                    @Override
                    public void onNext(Object value) {
                        showBitmap((Bitmap) value);
                    }
                    public void showBitmap(Bitmap bitmap) {
                        // Identity check against the tag captured before loading; a different or
                        // cleared tag means the view now shows another answer.
                        if (view.getTag(R.id.item_stu_answer_bg) != owner) {
                            return;
                        }
                        view.setImageBitmap(bitmap);
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * Every backslash is removed before loading, e.g. img src=\"a.png\" becomes img src="a.png"; a
     * backslash meant to appear in the stem is removed too. Null or empty stem, or a null view,
     * only logs and returns.
     */
    public static void loadStemHtml(WebView mWebView, String stem) {
        // 去掉反斜杠后加载Stem
        if (StringUtil.isEmpty(stem) || mWebView == null) {
            LoggerUtil.e("Stem  或   mWebView 为空");
            return;
        }
        stem = stem.replace("\\", "");
        mWebView.loadDataWithBaseURL(null, stem, "text/html", "UTF-8", null);
    }


    /**
     * Same backslash stripping as the WebView overload, but loaded through loadData with the
     * charset inside the MIME type and no base URL.
     */
    public static void loadStemHtml(TbsWebView mWebView, String stem) {
        // 去掉反斜杠后加载Stem
        if (StringUtil.isEmpty(stem) || mWebView == null) {
            LoggerUtil.e("Stem  或   mWebView 为空");
            return;
        }
        stem = stem.replace("\\", "");
        mWebView.loadData(stem, "text/html; charset=UTF-8", null);
    }

    /**
     * Enlarges by 1.5 and caps the width at the screen width minus dp_48, keeping the ratio;
     * height is never capped. E.g. with maxW 936 a 800x400 bitmap gives 1200x600, which is too
     * wide, so height = 600 * 936/1200 = 468 and width = 936. A null bitmap comes back null, which
     * matters because getXyBitmap results are passed straight in.
     */
    public static Bitmap scaleBitmapToScreen(Context context, Bitmap bitmap) {
        if (bitmap != null) {
            double maxW = DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_48);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            double nW = w * 1.5;
            double nH = h * 1.5;
            if (nW > maxW) {
                //进行缩放
                nH = nH * (maxW / nW);
                nW = (maxW);
            }
            bitmap = net.ralsavik.paintview.util.BitmapUtils.scale(bitmap, (int) nW, (int) nH);
        }
        return bitmap;
    }

    /**
     * Acts only when the last hit on the TbsWebView was an image, opening its URL (the hit
     * result's extra) in PhotoViewActivity; other hit types do nothing. Exceptions, such as from a
     * null mWebView, are printed and swallowed so a tap does not crash the screen.
     */
    public static void openWebViewImage(Activity mActivity, TbsWebView mWebView) {
        try {
            com.tencent.smtt.sdk.WebView.HitTestResult result = mWebView.getHitTestResult();
            int type = result.getType();
            if (type == com.tencent.smtt.sdk.WebView.HitTestResult.IMAGE_TYPE) {
                String extra = result.getExtra();
                PhotoViewActivity.go2(mActivity, extra, mWebView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the TbsWebView overload for the platform WebView, with a plain Context passed to
     * PhotoViewActivity.go2.
     */
    public static void openWebViewImage(Context context, WebView mWebView) {
        try {
            WebView.HitTestResult result = mWebView.getHitTestResult();
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE) {
                String extra = result.getExtra();
                PhotoViewActivity.go2(context, extra, mWebView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // status为1时提示已放入，否则提示已移出
    public static void showExcellentAnswerToast(int status) {
        // 优秀作答打分结果提示
        if(status==1)
            ToastControl.showToast(TeacherApplication.getInstance(),"已放入优秀作答");
        else
            ToastControl.showToast(TeacherApplication.getInstance(),"已移出优秀作答");
    }

    // status为1时提示已放入，否则提示已移出
    public static void showNeedCommentToast(int status) {
        // 需讲评作答结果提示
        if (status == 1) {
            ToastControl.showToast(TeacherApplication.getInstance(), "            已放入需讲评作答\n可在作业报告-各题分析中查看");
        } else {
            ToastControl.showToast(TeacherApplication.getInstance(), "已移出需讲评作答");
        }
    }


    //调整图片view高度(按宽度同比例缩放)
    public static void adjustImageHeight(ImageView imageView, int bitmapWidth, int bitmapHeight, @DimenRes int resPadding) {
        // Only shrinks: when the bitmap is wider than the screen width minus the resPadding
        // dimension, the height is set to keep the ratio, e.g. max 936 and a 1200x600 bitmap give
        // 936/1200 * 600 = 468. Width is left to the layout, and a narrower bitmap leaves the
        // params as they were.
        float imageMaxWidth = DisplayUtil.getScreenWidth(imageView.getContext()) - imageView.getContext().getResources().getDimension(resPadding);
        //如果原图宽大于图片显示宽则等比例缩放高
        if (bitmapWidth > imageMaxWidth) {
            // The cast requires LinearLayout.LayoutParams, so the view must sit in a LinearLayout
            // or a ClassCastException is thrown.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.height = (int) (imageMaxWidth / bitmapWidth * bitmapHeight);
            imageView.setLayoutParams(lp);
        }
    }

    public static View createEmptyView(Context context, String text) {

        // Inflated without a parent, so the caller attaches it; the layout must contain tv_empty.
        // A null or empty text keeps the layout's own default text.
        View emptyView = LinearLayout.inflate(context, R.layout.empty_view, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (!TextUtils.isEmpty(text))
            tvEmpty.setText(text);
        return emptyView;
    }

    public static View createEmptyViewWithLayout(Context context, String text,int layoutId) {
        // Like createEmptyView with a caller-chosen layout, which must also contain a TextView
        // with id tv_empty or findViewById returns null and setText throws.
        View emptyView = LinearLayout.inflate(context, layoutId, null);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        if (!TextUtils.isEmpty(text))
            tvEmpty.setText(text);
        return emptyView;
    }

    public static View createFootView(Context context) {
        return LinearLayout.inflate(context, R.layout.foot_view, null);
    }


    /**
     * Builds the share page address from the class id and the logged-in teacher's first name and
     * subjects. The latter two are URL-encoded as UTF-8 so spaces and non-ASCII text survive in
     * the query; classId is appended as given.
     */
    public static String buildShareUrl(String classId) {
        String url = "";
        try {
            url = "http://api.example/apph5/app-student/share.html"
                    + "?classId=" + classId
                    + "&teacherName="+ URLEncoder.encode(TeacherApplication.getInstance().getTeacherCase().getLoginData().getFirstName(), "utf-8")
                    + "&subjectId="+ URLEncoder.encode(StringUtil.getSubjects(TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject()), "utf-8");
        } catch (Exception e){
            // On any exception the same values are appended unencoded; these are the same getter
            // calls, so an exception raised by a getter is raised again here and leaves the
            // method.
            url = "http://api.example/apph5/app-student/share.html"
                    + "?classId=" + classId
                    + "&teacherName="+ TeacherApplication.getInstance().getTeacherCase().getLoginData().getFirstName()
                    + "&subjectId="+ StringUtil.getSubjects(TeacherApplication.getInstance().getTeacherCase().getLoginData().getSubject());
        }
        return url;
    }

    /**
     * Returns a status code. 0 means the teacher has no classes. -1 means the first class has
     * status -1, shown as still loading. 2 means every class has status 0, with a toast that
     * classes are not yet full. 1 means at least one class has a nonzero status. Only the first
     * class is checked for -1; a later class with -1 counts as ready in the loop.
     */
    public static int checkClassesReady() {
        // 1.检查班级，班级数量必须有10人，否则不进行发布
        List<TeacherLoginDataEntity.ClassesBean> classesBeans = TeacherApplication.getInstance().getTeacherCase().getLoginData().getClasses();
        if (CollectionUtils.isEmpty(classesBeans))
            return 0;

        if (CollectionUtils.isNotEmpty(classesBeans) && classesBeans.size() > 0 && classesBeans.get(0).getStatus() == -1) {
            ToastControl.showToast(TeacherApplication.getInstance(), "班级数据正在加载中");
            return -1;
        }

        boolean classesCompleted = false;
        // Stops at the first class with a nonzero status; e.g. statuses [0, 0, 3] return 1 and [0,
        // 0] return 2.
        for (int i = 0; i < classesBeans.size(); i++) {
            // 只要有一个班级状态不为0即可布置
            if (classesBeans.get(i).getStatus() != 0) {
                classesCompleted = true;
                break;
            }
        }
        if (!classesCompleted) {
            ToastControl.showToast(TeacherApplication.getInstance(), "您的班级未满10位学生，暂时不能布置作业");
            return 2;
        } else {
            return 1;
        }
    }

}
