/*
 * Reads three bundled JSON assets (province, city, area) when constructed and keeps them as raw
 * strings. loadAreas later parses them into a province list plus two parallel nested lists, so
 * index i of cityLists and areaLists belongs to province i. requestLocation checks five runtime
 * permissions, requesting them through RxPermissions if needed, and then starts a Baidu
 * LocationClient. LocationReceiver stops the client after the first fix and turns the reported
 * province, city and district names into codes, using the parsed provinces and the raw JSON text.
 * The remaining fields are the user's current selections, held with plain getters and setters.
 */
package net.alvinor.teacher.clean.domain;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.AreaBean;
import net.alvinor.teacher.clean.data.javabean.CityBean;
import net.alvinor.teacher.clean.data.javabean.NameAndCodeBean;
import net.alvinor.teacher.clean.data.javabean.ProvinceBean;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;
import net.alvinor.teacher.clean.data.javabean.T_SubjectBean;

/**
 * 保持用户操作过程中的一些数据。
 */

public class LocationManager{
    /**
     * Used to open assets and to build each new LocationClient.
     */
    Context context;

    /**
     * Read and written through getSchoolName and setSchoolName.
     */
    private String selectedName;
    //百度定位
    public LocationClient locationClient = null;
    /**
     * One listener instance is kept so that startLocation and LocationReceiver unregister the same
     * object that was registered.
     */
    private LocationReceiver locationListener = new LocationReceiver();
    private NameAndCodeBean nameAndCode;
    private ProvinceBean province;
    private CityBean city;
    private AreaBean area;
    /**
     * 用户当前选择的学校
     */
    private SchoolBean school;
    /**
     * getRegionCode returns "CZ" while this is null or empty.
     */
    private String regionCode;
    private T_SubjectBean subject;
    /**
     * Written only through the setters; LocationReceiver fills the province, city and area beans
     * instead of these strings.
     */
    public String locationProvince;
    public String locationCity;
    public String locationArea;

    /**
     * The assets are read on the calling thread; if one cannot be opened, readAsset leaves that
     * string empty, and parsing it later in loadAreas goes to the observer's onError.
     */
    public LocationManager(Context context) {
        this.context = context;
        provinceJson = readAsset("province.json");
        cityJson = readAsset("city.json");
        areaJson = readAsset("area.json");
    }

    public void requestLocation(final Activity activity) {
        // When permissions are missing, location starts from the permission callbacks; otherwise
        // it starts at once.
        if (!hasPermissions(activity)) {
            //权限检测
            io.reactivex.observers.DisposableObserver observer = new io.reactivex.observers.DisposableObserver<Permission>() {
                // requestEach emits one Permission per requested permission, so all of them are
                // rechecked each time and location starts as soon as the required set is granted;
                // later emissions may call startLocation again, which is why it tears down any
                // earlier client.
                @Override
                public void onNext(Permission value) {
                    handlePermission(value);
                }

                public void handlePermission(Permission permission) {
                    LoggerUtil.d(permission.name + "权限有无？" + permission.granted);
                    if (hasPermissions(activity)) {
                        startLocation();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoggerUtil.d(e.toString());
                }

                @Override
                public void onComplete() {
                    // The null check keeps onComplete from starting a second client when onNext
                    // has already started one.
                    if (hasPermissions(activity) && locationClient == null) {
                        startLocation();
                    }
                }

            };
            requestPermissions(activity, observer);
        } else {
            startLocation();
        }
    }

    public void startLocation() {
        LoggerUtil.d("初始化定位");
        // The previous client is unregistered and stopped so that only one client delivers fixes
        // to the shared listener.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        locationClient = new LocationClient(context);
        //声明LocationClient类
        locationClient.registerLocationListener(locationListener);
        //注册监听函数
        LocationClientOption option = new LocationClientOption();
        // LocationReceiver reads the province, city and district from the fix, and those address
        // fields are requested here.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        //开启定位
        locationClient.start();
    }

    /**
     * The parsing runs only when TeacherApplication subscribes the observer; it emits true once
     * and then completes, and any exception goes to onError. provinces is replaced, but cityLists
     * and areaLists are appended to, so each call adds a further set of entries after any earlier
     * ones.
     */
    public void loadAreas(io.reactivex.observers.DisposableObserver observer) {
        Observable loading = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                try {
                    provinces = GsonUtils.fromJson(provinceJson, new TypeToken<ArrayList<ProvinceBean>>() {
                    }.getType());
                    fillCityLists(cityJson, areaJson);
                    e.onNext(true);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });

        TeacherApplication.getInstance().subscribe(loading, observer);
    }

    /**
     * Looks up the province code as a key in the city JSON object, whose value is an array of
     * objects with code and name. Each city's areas are built from areaJson, which is reparsed for
     * every city. A province with no key gets one blank placeholder city and one blank area list,
     * so the per-province lists stay aligned with provinces.
     */
    private ArrayList<CityBean> buildCities(String cityJson, String areaJson, String provineCode) {
        JsonParser parser = new JsonParser();
        JsonObject root = parser.parse(cityJson).getAsJsonObject();
        ArrayList<CityBean> cityList = new ArrayList<>();
        ArrayList<ArrayList<AreaBean>> areaLists = new ArrayList<>();
        if (root.has(provineCode)) {
            JsonArray provinceArray = root.get(provineCode).getAsJsonArray();
            for (JsonElement ele : provinceArray) {
                JsonObject jo = ele.getAsJsonObject();
                // toString on a string element gives its JSON form with the surrounding quotes, so
                // an element printed as "X" has length n and substring(1, n - 1) keeps X.
                String code = jo.get("code").toString();
                String name = jo.get("name").toString();
                code = code.substring(1, code.length() - 1);
                name = name.substring(1, name.length() - 1);
                CityBean cb = new CityBean(code, name);
                ArrayList<AreaBean> areaList = buildAreas(areaJson, code);
                areaLists.add(areaList);
                cb.setAreaList(areaList);
                cityList.add(cb);
            }
        } else {
            cityList.add(new CityBean("  ", "   "));
            ArrayList<AreaBean> areaList = new ArrayList<>();
            areaList.add(new AreaBean("  ", "    "));
            areaLists.add(areaList);
        }
        // This appends to the areaLists field as a side effect; fillCityLists calls this once per
        // province in order, so entry i matches provinces[i].
        this.areaLists.add(areaLists);
        return cityList;
    }

    /**
     * Same shape as buildCities, keyed by city code in area.json; a missing key yields a single
     * blank area, so the returned list is never empty.
     */
    private ArrayList<AreaBean> buildAreas(String areaJson, String cityCode) {
        JsonParser parser = new JsonParser();
        JsonObject root = parser.parse(areaJson).getAsJsonObject();
        ArrayList<AreaBean> areaList = new ArrayList<>();
        if (root.has(cityCode)) {
            JsonArray areaArray = root.get(cityCode).getAsJsonArray();
            for (JsonElement obj : areaArray) {
                JsonObject jo = obj.getAsJsonObject();
                String acode = jo.get("code").toString();
                String aname = jo.get("name").toString();
                acode = acode.substring(1, acode.length() - 1);
                aname = aname.substring(1, aname.length() - 1);
                AreaBean ab = new AreaBean(acode, aname);
                areaList.add(ab);
            }
        } else {
            areaList.add(new AreaBean("  ", "    "));
        }
        return areaList;
    }

    /**
     * Raw asset text, kept after parsing because findCityCode and findAreaCode search it directly.
     */
    String provinceJson;
    String cityJson;
    String areaJson;
    private ArrayList<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Entry i is the city list of provinces[i].
     */
    private ArrayList<ArrayList<CityBean>> cityLists = new ArrayList<>();
    /**
     * Entry [i][j] is the area list of city j in province i.
     */
    private ArrayList<ArrayList<ArrayList<AreaBean>>> areaLists = new ArrayList<>();

    public class LocationReceiver extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The listener is unregistered and the client stopped first, so only the first fix is
            // handled.
            locationClient.unRegisterLocationListener(locationListener);
            //取消注册监听函数
            locationClient.stop();
            //停止定位

            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();

            // Each lookup returns an empty string when the name is null or not found; the province
            // lookup also returns empty until loadAreas has filled provinces.
            String provinceCode = findProvinceCode(province);
            String cityCode = findCityCode(city);
            String districtCode = findAreaCode(district);

            LocationManager.this.province = new ProvinceBean(province, provinceCode);
            LocationManager.this.city = new CityBean(cityCode, city);
            LocationManager.this.area = new AreaBean(districtCode, district);
        }
    }

    public ArrayList<ProvinceBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<ProvinceBean> provinces) {
        this.provinces = provinces;
    }

    public ArrayList<ArrayList<CityBean>> getCityLists() {
        return cityLists;
    }

    /**
     * provinces must already be set; each city list is attached to its province bean and appended
     * to cityLists in province order.
     */
    public void fillCityLists(String cityJson, String areaJson) {
        for (ProvinceBean bean : provinces) {
            ArrayList<CityBean> cityList = buildCities(cityJson, areaJson, bean.getCode());
            bean.setAreaList(cityList);
            cityLists.add(cityList);
        }
    }

    public ArrayList<ArrayList<ArrayList<AreaBean>>> getAreaLists() {
        return areaLists;
    }

    public void requestPermissions(final Activity activity, Observer<Permission> s) {
        // The RxPermissions instance is bound to the given activity, and the observer receives one
        // emission per permission listed below.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.requestEach(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(s);
    }

    public boolean hasPermissions(Activity activty) {
        boolean hasPhoneState, hasAccessCoarseLocation, hasAccessFineLocation, hasWriteExternalStorage, hasReadExternalStorage;

         // The returned condition requires phone state, coarse location, and both storage
         // permissions.
         hasPhoneState = ContextCompat.checkSelfPermission(activty, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        hasAccessCoarseLocation = ContextCompat.checkSelfPermission(activty, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        hasAccessFineLocation = ContextCompat.checkSelfPermission(activty, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        hasWriteExternalStorage = ContextCompat.checkSelfPermission(activty, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        hasReadExternalStorage = ContextCompat.checkSelfPermission(activty, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        //做个权限的可用性判断
        return !(hasPhoneState == false || hasAccessCoarseLocation == false || hasWriteExternalStorage == false || hasReadExternalStorage == false);
    }

    public String getSchoolName() {
        return selectedName;
    }

    public void setSchoolName(String name) {
        this.selectedName = name;
    }


    public void setNameAndCode(NameAndCodeBean nameAndCode) {
        this.nameAndCode = nameAndCode;
    }

    public NameAndCodeBean getNameAndCode() {
        return nameAndCode;
    }

    /**
     * 根据地址去查找代码
     *
     * @param AreaName
     * @return
     */
    private String findAreaCode(String AreaName) {
        // The code is read from the raw text at a fixed offset: the first occurrence of the name
        // is found, and the six characters starting 23 characters before it are taken. For
        // example, a name found at index 100 gives the substring from 77 to 83. This depends on
        // the exact layout of area.json, and if the match starts before index 23 the substring
        // throws StringIndexOutOfBoundsException.
        int index = AreaName == null ? -1 : areaJson.indexOf(AreaName);
        if (index != -1) {
            // 代码位于名称前23个字符处，长度为6
            index -= 23;
            return areaJson.substring(index, index + 6);
        }
        return "";
    }

    /**
     * 根据城市去查找代码
     *
     * @param CityName
     * @return
     */
    private String findCityCode(String CityName) {
        // Same fixed-offset lookup as findAreaCode, applied to city.json; the first textual match
        // wins, even when it lies inside a longer name.
        int index = CityName == null ? -1 : cityJson.indexOf(CityName);
        if (index != -1) {
            // 代码位于名称前23个字符处，长度为6
            index -= 23;
            return cityJson.substring(index, index + 6);
        }
        return "";
    }

    /**
     * Uses contains, so the first province in list order whose name includes the given text is
     * chosen; an empty name therefore matches the first province.
     */
    private String findProvinceCode(String provinceName) {
        for (ProvinceBean bean : provinces) {
            if (provinceName != null && bean.getName().contains(provinceName)) {
                return bean.getCode();
            }
        }
        return "";
    }

    /**
     * 读取assest目录下的文件。
     *
     * @param fileName 文件名。String
     * @return 文件内容。String
     */
    public String readAsset(String fileName) {
        // readLine drops line terminators and the lines are joined without a separator, so the
        // fixed offsets in findCityCode and findAreaCode are measured in this joined text; on
        // IOException the partial text is discarded and an empty string is returned.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            stringBuilder.delete(0, stringBuilder.length());
        }
        return stringBuilder.toString().trim();
    }


    /**
     * 停止定位
     */
    public void stopLocation() {
        // The client is set to null, which lets a later onComplete in requestLocation start a
        // fresh one.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
    }

    public ProvinceBean getProvince() {
        return province;
    }

    public void setProvince(ProvinceBean province) {
        this.province = province;
    }

    public CityBean getCity() {
        return city;
    }

    public void setCity(CityBean city) {
        this.city = city;
    }

    public AreaBean getArea() {
        return area;
    }

    public void setArea(AreaBean area) {
        this.area = area;
    }

    public String getRegionCode() {
        // For example, both null and "" give "CZ".
        return TextUtils.isEmpty(regionCode) ? "CZ" : regionCode;
    }

    /**
     * 设置regionCode
     *
     * @param regionCode
     */
    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }


    public T_SubjectBean getSubject() {
        return subject;
    }

    public void setSubject(T_SubjectBean subject) {
        this.subject = subject;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String locationProvince) {
        this.locationProvince = locationProvince;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationArea() {
        return locationArea;
    }

    public void setLocationArea(String locationArea) {
        this.locationArea = locationArea;
    }

    public SchoolBean getSchool() {
        return school;
    }

    public void setSchool(SchoolBean school) {
        this.school = school;
    }
}
