/*
 * Loads the class report in two chained requests: it fetches term segments for a date, then
 * fetches the correct rate of the segment picked by the report case's index. Parsed segments go
 * into the application's shared ClassTermInfo, with the index reset to 0, before the second
 * request reads them. The correct-rate result goes into a static field, after which an update
 * event is posted and the view is refreshed. loadCorrectRate can also be called directly once the
 * report case holds segments and a valid index.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentBean;
import net.alvinor.teacher.clean.data.javabean.ClassTermSegmentCorrectRateBean;
import net.alvinor.teacher.clean.domain.ClassTermInfo;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.view.UpdatableView;

public class ClassReportPresenter3 implements Presenter {
    UpdatableView view;

    private final TeacherApplication app;

    /**
     * Taken from the application at construction, so other screens reading the same case see the
     * segments and index set here; setReportCase can swap it.
     */
    private ClassTermInfo reportCase;

    /**
     * Static, so the last result is shared by every instance and is not cleared by destroy.
     */
    public static ClassTermSegmentCorrectRateBean correctRate;

    /**
     * Null until a successful, non-empty segment response, and reset to null by destroy.
     */
    private List<ClassTermSegmentBean> segments;

    public ClassReportPresenter3(UpdatableView view) {
        this.view = view;
        this.app = TeacherApplication.getInstance();
        reportCase = app.getHwClassReportCase();

    }

    public void loadTermSegments(String date) {

        // Hidden in handleCorrectRate and on a failed segment request. An empty or non-zero
        // segment response leaves the loading state shown.
        view.showLoading();
        app.subscribe(TeacherApplication.getInstance().getTeacherAPI().getClassTermSegment(date), new Observer() {
            Disposable disposable;
            @Override
            public void onNext(Object o) {
                // Unchecked cast: the raw Observer receives an HttpResult whose bizData Gson left
                // as generic LinkedTreeMap objects.
                handleSegments((HttpResult<List<LinkedTreeMap>>)o);
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
                view.showMessage(e.getMessage());

            }

            @Override
            public void onComplete() {
                disposable = null;
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            public void handleSegments(HttpResult<List<LinkedTreeMap>> resp) {

                // A non-zero return code shows the message and returns before dispose and before
                // hideLoading.
                if (resp.getRtnCode() != 0) {
                    view.showMessage(resp.getMsg());
                    return;
                }
                if (CollectionUtils.isNotEmpty(resp.getBizData())) {
                    // The generic maps are serialized back to JSON and parsed again with a
                    // TypeToken to get typed ClassTermSegmentBean objects.
                    segments = new Gson().fromJson(GsonUtils.toJson(resp.getBizData()),
                            new TypeToken<List<ClassTermSegmentBean>>() {}.getType());
                    if (CollectionUtils.isNotEmpty(segments)) {
                        // The index is reset before the list is stored, so loadCorrectRate reads
                        // the first segment of the new list.
                        reportCase.setIndex(0);
                        reportCase.setSegments(segments);
                    }
                    loadCorrectRate();
                }
                // Also reached when bizData is empty, in which case no correct-rate request is
                // made.
                disposable.dispose();
            }



        });
    }

    public void loadCorrectRate() {
        // Requires the report case to hold segments and an index within range, or the lookup
        // throws.
        ClassTermSegmentBean termSegment = reportCase.getSegments().get(reportCase.getIndex());
        TeacherApplication.getInstance()
                .subscribe(
                        TeacherApplication.getInstance().getTeacherAPI()
                                .getClassTermSegmentCorrectRate(termSegment.getClassId(),
                                        "" + termSegment.getStartTime(), "" + termSegment.getEndTime()),
                        new Observer() {
                            Disposable disposable;
                            @Override
                            public void onNext(Object o) {
                                handleCorrectRate((HttpResult<ClassTermSegmentCorrectRateBean>)o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.showMessage(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                                disposable = null;

                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }
                            public void handleCorrectRate(HttpResult<ClassTermSegmentCorrectRateBean>resp) {
                                // Loading is hidden before the return-code check, so it disappears
                                // on both success and server error.
                                view.hideLoading();
                                if (resp.getRtnCode() != 0) {
                                    view.showMessage(resp.getMsg());
                                    return;
                                }
                                correctRate = resp.getBizData();
                                notifyReportUpdated();
                                disposable.dispose();
                            }

                        });
    }
    public void setReportCase(ClassTermInfo reportCase) {
        this.reportCase = reportCase;
    }
    public List<ClassTermSegmentBean> getSegments() {
        return segments;
    }
    public ClassTermInfo getReportCase() {
        return reportCase;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
    public void notifyReportUpdated() {

        // The event is addressed to "HWClassReportActivity" and is posted before the view's own
        // update.
        EventBusControl.post(new BaseEvent("HWClassReportActivity", BaseEvent.EventAction.UPADTE));
        view.update();
    }

    @Override
    public void destroy() {
        // Only the segment list is cleared; reportCase and the static correctRate keep their
        // values.
        segments = null;

    }
}
