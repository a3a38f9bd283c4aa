/*
 * Lets the user pick a region and a school type, search schools by name and pick one school. A
 * SchoolSelectPresenter holds the chosen province, city, area and school code. Each filter change
 * (type radio, area picker, search text, refresh) clears the list and queries 20 schools from
 * offset 0, while load-more continues from the current item count. Queries run only once a
 * province is set. The presenter answers through updateAreaView, which builds the picker, and
 * updateListView, which appends results. A posted SchoolBean stores the school and closes the
 * screen.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.drview.DrTextViewSelectBg;
import net.alvinor.base.widget.multiTypeAdapter.AdapterHelper;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.SchoolBean;
import net.alvinor.teacher.clean.presentation.presenter.SchoolSelectPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.view.SchoolView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 选择学校
 */

public class T_ChooseSchoolActivity extends T_BaseInitActivity implements SchoolView {


    @BindView(R.id.tv_area)
    DrTextViewSelectBg tv_area;
    @BindView(R.id.tv_add)
    DrTextView tv_add;
    @BindView(R.id.iv_seach)
    ImageView iv_seach;
    @BindView(R.id.rl_seach)
    RelativeLayout rl_seach;
    @BindView(R.id.rg_shcool)
    RadioGroup rgShcool;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_seach)
    EditText et_seach;
    @BindView(R.id.et_school)
    EditText et_school;
    @BindView(R.id.not_data_linear)
    LinearLayout not_data_linear;
    @BindView(R.id.v_line)
    View vLine;
    SchoolSelectPresenter presenter;
    /**
     * Stays null until updateAreaView builds it; the tv_area click depends on it existing.
     */
    private OptionsPickerView pickerView;
    private AdapterHelper adapterHelper;


    public static Intent getCallingIntent(Context context) {
        return new Intent(context, T_ChooseSchoolActivity.class);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t__choose_school);
        ButterKnife.bind(this);
        adapterHelper = new AdapterHelper(mRecyclerView, new LinearLayoutManager(this));
        adapterHelper.setLoadEnable(true);
        // refreshData clears the list and starts again from offset 0. loadmoreData passes the
        // adapter's item count as the offset, so with 20 items loaded the next page starts at 20.
        adapterHelper.setAdapterListener(new AdapterHelper.AdapterListener() {
            @Override
            public void refreshData() {
                if (presenter.getProvince() != null) {
                    adapterHelper.getAdapter().clearItems();
                    presenter.querySchools(presenter.getSelectedSchoolCode(), presenter.getDistrictCode(), 0, 20, et_seach.getText().toString());
                }

            }

            @Override
            public void loadmoreData() {
                if (presenter.getProvince() != null)
                    presenter.querySchools(presenter.getSelectedSchoolCode(), presenter.getDistrictCode(), adapterHelper.getAdapter().getItemCount(), 20, et_seach.getText().toString());

            }
        });
        presenter = new SchoolSelectPresenter(this);
        // loadRegInfo must run before getRegInfoCase is read. The area label is filled only when a
        // province is already stored, with the three names separated by two spaces.
        presenter.loadRegInfo();
        if (presenter.getRegInfoCase().getProvince() != null)
            tv_area.setText(presenter.getRegInfoCase().getProvince().getName() + "  " + presenter.getRegInfoCase().getCity().getName() + "  " + presenter.getRegInfoCase().getArea().getName());
        // Restores the radio choice from the stored school code; any non-empty code other than
        // "XX" or "CZ" checks the senior-high button. The change listener is attached afterwards,
        // so this restore does not start a query.
        if (!TextUtils.isEmpty(presenter.getSelectedSchoolCode())) {
            if (presenter.getSelectedSchoolCode().equals("XX"))
                rgShcool.check(R.id.tb_primary_school);
            else if (presenter.getSelectedSchoolCode().equals("CZ"))
                rgShcool.check(R.id.rb_junior_high_school);
            else
                rgShcool.check(R.id.rb_senior_high_school);
        }
        // Maps each button to its school code, then reloads from offset 0 with a loading
        // indicator. An id outside the three leaves the code unchanged but still queries again.
        rgShcool.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.tb_primary_school:
                        presenter.setSchoolCode("XX");
                        break;
                    case R.id.rb_junior_high_school:
                        presenter.setSchoolCode("CZ");
                        break;
                    case R.id.rb_senior_high_school:
                        presenter.setSchoolCode("GZ");
                        break;
                }
                if (presenter.getProvince() != null) {
                    adapterHelper.getAdapter().clearItems();
                    adapterHelper.getAdapter().notifyDataSetChanged();
                    showLoading();
                    presenter.querySchools(presenter.getSelectedSchoolCode(), presenter.getDistrictCode(), 0, 20, et_seach.getText().toString());
                }
            }
        });

        // Swaps the search icon between its checked and normal images as the field gains or loses
        // focus.
        et_seach.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                iv_seach.setImageResource(hasFocus ? R.mipmap.ic_seach_check : R.mipmap.ic_seach_normal);
            }
        });
        et_seach.addTextChangedListener(searchWatcher);

    }

    /**
     * Builds the three-level picker from the presenter's province, city and area lists,
     * preselecting indices 0, 5 and 1. If a province already exists, it also runs a fresh query.
     * The picker is not shown here; tapping tv_area toggles it.
     */
    protected void showAreaPicker() {
        pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                onAreaSelected(options1, options2, options3);
            }
        }).setTitleText("城市选择").setContentTextSize(26).setDividerColor(0xFFCCCCCC).setSelectOptions(0, 5, 1).setBgColor(-1).setTitleBgColor(0xFFCCCCCC).setTitleColor(0xFFCCCCCC).setCancelColor(0xFF000000).setSubmitColor(0xFF000000).setTextColorCenter(0xFF888888).isCenterLabel(true).setBackgroundId(0x66000000).build();
        pickerView.setPicker(presenter.getProvinces(), presenter.getCities(), presenter.getAreas());
        if (presenter.getProvince() != null) {
            adapterHelper.getAdapter().clearItems();
            adapterHelper.getAdapter().notifyDataSetChanged();
            showLoading();
            presenter.querySchools(presenter.getSelectedSchoolCode(), presenter.getDistrictCode(), 0, 20, et_seach.getText().toString());
        }
    }

    /**
     * All three lists share the first index, so cities are grouped per province and areas per
     * province and city. For example, (0, 5, 1) takes province 0, that province's city 5 and that
     * city's area 1. All three are stored in the presenter before the query reads getDistrictCode.
     */
    private void onAreaSelected(int options1, int options2, int options3) {
        String tx = presenter.getProvinces().get(options1).getName()
                + "  " + presenter.getCities().get(options1).get(options2).getName()
                + "  " + presenter.getAreas().get(options1).get(options2).get(options3).getName();
        tv_area.setText(tx);
        presenter.setProvince(presenter.getProvinces().get(options1));
        presenter.setCity(presenter.getCities().get(options1).get(options2));
        presenter.setArea(presenter.getAreas().get(options1).get(options2).get(options3));
        if (presenter.getProvince() != null) {
            adapterHelper.getAdapter().clearItems();
            adapterHelper.getAdapter().notifyDataSetChanged();
            showLoading();
            presenter.querySchools(presenter.getSelectedSchoolCode(), presenter.getDistrictCode(), 0, 20, et_seach.getText().toString());
        }
    }

    /**
     * tv_menu opens the add-school screen; tv_area shows the picker, or dismisses it if it is
     * already showing.
     */
    @OnClick({R.id.tv_menu, R.id.tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_menu://新增学校
                startActivity(T_AddSchoolActivity.getCallingIntent(this));
                break;
            case R.id.tv_area:
                if (pickerView.isShowing()) {
                    pickerView.dismiss();
                } else {
                    pickerView.show();
                }
                break;
        }
    }

    /**
     * Queries again from offset 0 after every edit, using the new text. Unlike the radio and area
     * paths, it shows no loading indicator.
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (presenter.getProvince() != null) {
                adapterHelper.getAdapter().clearItems();
                adapterHelper.getAdapter().notifyDataSetChanged();
                presenter.querySchools(presenter.getSelectedSchoolCode(), presenter.getDistrictCode(), 0, 20, et_seach.getText().toString());
            }
        }
    };

    /**
     * Reveals the base title bar's menu text, which onViewClicked routes to T_AddSchoolActivity.
     */
    @Override
    protected void initTitle() {
        setTitleText("选择学校");
        tvMenu.setText("没找到学校");
        tvMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the region lists are ready. It builds the picker and, when no province was
     * restored, selects the default indices 0, 5 and 1; those match the picker's preselection and
     * start the first query.
     */
    @Override
    public void updateAreaView() {
        showAreaPicker();
        if (presenter.getProvince() == null)
            onAreaSelected(0, 5, 1);
    }

    /**
     * Appends each page of results. An empty page removes the footer item, and the empty view
     * appears only if no items are loaded at all. For example, 20 items followed by an empty page
     * keeps the 20 visible and the empty view hidden.
     */
    @Override
    public void updateListView() {
        if (CollectionUtils.isNotEmpty(presenter.getSchools())) {
            not_data_linear.setVisibility(View.GONE);
            adapterHelper.getAdapter().addItems(presenter.getSchools());
            adapterHelper.updateComplete();
        } else {

            adapterHelper.getAdapter().notifyDataSetChanged();
            adapterHelper.removeFooterItem();
            if (adapterHelper.getAdapter().getItemCount() <= 0) {
                not_data_linear.setVisibility(View.VISIBLE);
            } else {
                not_data_linear.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public void showSchoolAlreadyExistsDialog(SchoolBean school) {

    }

    @Override
    public void onEnter() {

    }

    /**
     * Picking a school stores it through the presenter and closes this screen.
     */
    @Subscribe
    public void ClickSchool(SchoolBean bean) {
        presenter.setSchool(bean);
        finish();

    }

}
