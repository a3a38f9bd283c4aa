/*
 * Lists the school's textbooks in a RecyclerView and records how many textbooks are linked to the
 * teacher. Each onResume shows loading and posts an AbstractReq, serialised as JSON, to the
 * school-textbook endpoint. On a zero return code with a non-empty list, each item is wrapped in a
 * model for the adapter, and the summed count of sub-items is saved into the cached login data.
 * The settings screen reads that saved count to label its textbook row.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.resp.GetUserTextbookListResp;
import com.renvatec.network.vo.resp.SchoolTextbookItem;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.model.ShcoolTeachingMaterialModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShcoolTeachingMaterialActivity extends T_BaseInitActivity {
    /**
     * Created in initViews and reused by every response, whose models replace the list through
     * setItemsAndComplete.
     */
    private AdapterHelper adapterHelper;

    public static Intent getCallIntent(Context context) {
        return new Intent(context, ShcoolTeachingMaterialActivity.class);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_shcool_teaching_material);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        adapterHelper = new AdapterHelper(mRecyclerView, new LinearLayoutManager(this));
    }

    @Override
    protected void initTitle() {
        setTitleText(getTitle());
        tvMenu.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        // Requesting here rather than once at creation refreshes the list each time the screen
        // comes back.
        super.onResume();
        showLoading();
        TeacherApplication application = TeacherApplication.getInstance();
        AbstractReq req = new AbstractReq();
        application.subscribe(application.getTeacherAPI().getSchoolTextbook(reqToBodyDes(req)), new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                // The observer is typed Object, so the response is cast to the expected HttpResult
                // here.
                handleResult((HttpResult<GetUserTextbookListResp>) value);
            }

            @Override
            public void onError(Throwable e) {
                // On an error only the loading indicator is hidden. The list and the saved count
                // keep their earlier values.
                hideLoading();
            }

            @Override
            public void onComplete() {
            }

            public void handleResult(HttpResult<GetUserTextbookListResp> resp) {
                // A non-zero return code or an empty list skips both the adapter update and the
                // count save. hideLoading still runs.
                if (resp.getRtnCode() == 0 && CollectionUtils.isNotEmpty(resp.getBizData().getItems())) {
                    List<ShcoolTeachingMaterialModel> models = new ArrayList<>();
                    List<SchoolTextbookItem> items = resp.getBizData().getItems();
                    int bindTeachingMaterialCount = 0;
                    // The count is the sum of sub-item sizes across all items. For example, items
                    // with 2, 0 and 3 sub-items give 5. Every item becomes a model, even one with
                    // no sub-items.
                    for (int m = 0; m < items.size(); m++) {
                        SchoolTextbookItem item = items.get(m);
                        if (CollectionUtils.isNotEmpty(item.getItems())) {
                            bindTeachingMaterialCount += item.getItems().size();

                        }

                        models.add(new ShcoolTeachingMaterialModel(item));
                    }
                    adapterHelper.setItemsAndComplete(models);
                    UserSession teacherCase = TeacherApplication.getInstance().getTeacherCase();
                    TeacherLoginDataEntity loginData = teacherCase.getLoginData();
                    // Stored as a string, which the settings screen checks against empty and "0".
                    loginData.setBindTeachingMaterialCount(bindTeachingMaterialCount+"");
                    teacherCase.saveLogin(loginData);

                }
                hideLoading();
            }


        });
    }

    /**
     * Sets the dev type on AbstractReq instances before Gson serialises them. Any other object is
     * serialised unchanged, and the body is sent as UTF-8 JSON.
     */
    public RequestBody reqToBodyDes(Object req) {
        if (req instanceof AbstractReq) {
            ((AbstractReq) req).setDevType("android");
        }
        String json = GsonUtils.toJson(req);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
