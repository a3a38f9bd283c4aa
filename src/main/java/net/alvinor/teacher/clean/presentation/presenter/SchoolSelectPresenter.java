/*
 * Drives a cascading province, city and area picker, a school search and the creation of a new
 * school. Region state lives in a LocationManager taken from app by loadRegInfo, which must run
 * before any getter or setter here, since they all go through regInfoCase. querySchools replies
 * with type 0 through onNext, which fills the cached school list. addSchool replies with type 1
 * through onRtnCodeSuccess, which either stores and broadcasts the school or shows a dialog saying
 * it already exists. destroy also clears app's reference to the shared manager.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.clean.data.javabean.AreaBean;
import net.alvinor.teacher.clean.data.javabean.CityBean;
import net.alvinor.teacher.clean.data.javabean.ProvinceBean;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;
import net.alvinor.teacher.clean.domain.LocationManager;
import net.alvinor.teacher.clean.presentation.view.SchoolView;

public class SchoolSelectPresenter extends BaseHttpPresenter<SchoolView> {

    private LocationManager regInfoCase;
    private List<SchoolBean> schools;

    public SchoolSelectPresenter(SchoolView view) {
        super(view);

    }

    public void loadRegInfo(){
        // Reuses the LocationManager stored on app; SignupPresenter puts one there in its
        // constructor.
        regInfoCase = app.getRegInfoCase();
        view.updateAreaView();
    }

    public LocationManager getRegInfoCase() {
        return regInfoCase;
    }

    public void setRegInfoCase(LocationManager regInfoCase) {
        this.regInfoCase = regInfoCase;
    }

    public ArrayList<ProvinceBean> getProvinces() {
        return regInfoCase.getProvinces();
    }

    public ArrayList<ArrayList<CityBean>> getCities() {
        return regInfoCase.getCityLists();
    }

    public ArrayList<ArrayList<ArrayList<AreaBean>>> getAreas() {
        return regInfoCase.getAreaLists();
    }

    public void setSchoolCode(String code){
        regInfoCase.setRegionCode(code);
    }

    public String getSelectedSchoolCode() {
        return regInfoCase.getRegionCode();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Guarded so that only a presenter still holding the manager clears app's copy; after
        // this, other screens that read app's manager get null.
        if(regInfoCase != null){
            regInfoCase = null;
            app.setRegInfoCase(null);
        }
    }

    public void querySchools(String province,String length,int page,int pageSize,String containStr){
        // Type 0 sends the reply to onNext case 0, which replaces the cached school list.
        subscribe3(teacherAPI.querySchoolList(province,length,page,pageSize,containStr),0);
    }

    @Override
    public void onNext(Object t, int type, Object extra) {
        super.onNext(t,type,extra);
        // Loading is hidden for every reply, whatever its type, before the switch runs.
        view.hideLoading();
        switch (type){
            case 0:
                HttpResult<List<SchoolBean>> result = (HttpResult<List<SchoolBean>>) t;
                // Replaces the whole cached list; getSchools hands this list to the view after
                // updateListView.
                schools = result.getBizData();
                if(view != null){
                    view.updateListView();
                }
                break;
        }
    }

    @Override
    public void onRtnCodeSuccess(Object t, int type, Object extra) {
        super.onRtnCodeSuccess(t, type, extra);
        switch (type){
            case 1://判断学校是否存在
                HttpResult<SchoolBean> isHasResult =(HttpResult<SchoolBean>) t;
                // An isHas of 0 means the school does not exist yet, so it becomes the selected
                // school, is posted on the event bus for other subscribers, and the screen
                // continues. Any other value shows the existing-school dialog with the returned
                // school.
                if(isHasResult.getBizData().getIsHas() == 0){
                    regInfoCase.setSchool(isHasResult.getBizData());
                    EventBusControl.post(isHasResult.getBizData());
                    view.onEnter();
                }else{
                    view.showSchoolAlreadyExistsDialog(isHasResult.getBizData());
                }
                break;
        }
    }

    public String getProvinceCode() {
        return regInfoCase.getProvince().getCode();
    }

    public ProvinceBean getProvince() {
        return regInfoCase.getProvince();
    }

    public String getCityCode() {
        return regInfoCase.getCity().getCode();
    }

    public String getDistrictCode() {
        String districtCode = regInfoCase.getArea().getCode();
        // When the selected area has no code, the city code is returned instead, so a city with no
        // district still yields a district code.
        if(StringUtil.isEmpty(districtCode)){
            districtCode = getCityCode();
        }
        return districtCode;
    }

    public List<SchoolBean> getSchools() {
        return schools;
    }

    public void setSchools(ArrayList<SchoolBean> schools) {
        this.schools = schools;
    }

    public void setProvince(ProvinceBean province){
        regInfoCase.setProvince(province);
    }

    public void setCity(CityBean city){
        regInfoCase.setCity(city);
    }

    public void setArea(AreaBean area){
        regInfoCase.setArea(area);
    }

    public void addSchool(String realname,String sname,String address,String phonenum,String remark){
        // Type 1 routes the reply to the existence check in onRtnCodeSuccess case 1.
        subscribe3(teacherAPI.addSchool(realname,sname,address,phonenum,remark),1);
    }


    public void setSchool(SchoolBean school){
        regInfoCase.setSchool(school);
    }
}
