/*
 * Drives the panel for assigning homework: title, end time, reminder switch and time, a selectable
 * class list, and a teacher-or-student grading choice. setViews fills the default times and builds
 * the class list, while fillHomework and setClasses load class rows into it. onViewClicked routes
 * taps to the date pickers, the grading choice and submit. Selected classes are kept in a map
 * keyed by row position, shared by the row holders, validateInput and buildSetting. submit
 * validates the input, builds an HWRSettingBean, stores it on the current release case when one
 * exists, and hands it to the callback.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ConfigUtil;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.base.widget.wheelview.DateAndTimePickerView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.data.javabean.HWRSettingBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity.ClassesBean;

/**
 * 布置作业设置菜单view
 */
public class HWSettingMenuBolck extends kale.ui.uiblock.UiBlock {

    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.tv_topic_count)
    TextView tvTopicCount;
    @BindView(R.id.remindSwitch)
    SwitchButton remindSwitch;
    @BindView(R.id.et_hw_title)
    EditText etTitle;
    @BindView(R.id.btn_complete)
    TextView btnComplete;
    @BindView(R.id.tvRemindTime)
    TextView tvRemindTime;
    @BindView(R.id.classList)
    RecyclerView classList;
    @BindView(R.id.cb_choose_teacher)
    RadioButton cb_choose_teacher;
    @BindView(R.id.cb_choose_student)
    RadioButton cb_choose_student;
    @BindView(R.id.cl_remind_time)
    ConstraintLayout cl_remind_time;
    @BindView(R.id.tv_classes_student)
    TextView tv_classes_student;
    @BindView(R.id.tv_classes_teacher)
    TextView tv_classes_teacher;

    /**
     * Built on the first reminder-time tap and reused on later taps, whereas the end-time picker
     * is rebuilt on each tap.
     */
    private DateAndTimePickerView remindPicker;
    /**
     * stopTime and remindTime are set in initViews before any picker opens; buildSetting reads
     * both when building the result.
     */
    private BaseDate stopTime;
    private BaseDate remindTime;
    private ListViewControl listControl;
    private DelegatesAdapter classesAdapter;
    @BindView(R.id.v_modify_type)
    View vModifyType;
    @BindView(R.id.tv_remove)
    FYTIconTextView tv_remove;

    @Override
    protected int getLayoutResId() {
        return R.layout.include_hwk_setting_menu;
    }

    @Override
    protected void bindViews(View parent) {

        ButterKnife.bind(this, parent);
    }

    @Override
    protected void setViews() {
        initViews();
    }

    /**
     * The default end time starts from today at 20:00 and then has its date moved by setStopTime;
     * the default reminder keeps today's date with a stored or fixed hour and minute.
     */
    public void initViews() {
        //设置默认结束时间
        DateTime d = DateTime.newInstance();
        d.setHours(20);
        d.setMinutes(0);
        setStopTime(d);

        //设置默认提醒时间
        DateTime remind=DateTime.newInstance();
        setRemindTime(remind);

        //加载班级数据
        initAdapter();
        //remindSwitch
        remindSwitch.setChecked(true);
        // The switch is checked before this listener is attached, so the initial check does not
        // resize the row. Later toggles expand the reminder-time row to dp_60 or collapse it to
        // zero height, and recolor the switch.
        remindSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cl_remind_time.setMaxHeight((int) getActivity().getResources().getDimension(R.dimen.dp_60));
                    remindSwitch.setBackColorRes(R.color.fyt_orange);
                } else {
                    remindSwitch.setBackColorRes(R.color.fyt_grey_2);
                    cl_remind_time.setMaxHeight(0);
                }
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the title has text; tapping it empties the
                // field, which hides the button again through this watcher.
                tv_remove.setVisibility(etTitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * classesAdapter is created here, so fillHomework and setClasses can only be used after
     * setViews has run.
     */
    private void initAdapter() {
        classesAdapter = new DelegatesAdapter(getActivity());
        classesAdapter.addDelegate(new ClassesDelegate());

        listControl = ListViewControl.initializeListView(this.getActivity(), classList, ListViewControl.VERTICAL);

        listControl.setAdapter(classesAdapter);

    }

    /**
     * Used as a set of row positions, and every stored value is true. bindData reads it to style
     * rows, toggleSelection adds or removes keys, validateInput checks its size and buildSetting
     * maps the keys back to adapter items. Because the keys are positions rather than class ids,
     * they always refer to whatever list the adapter currently holds.
     */
    private HashMap<Integer, Boolean> selectedClasses = new HashMap<>();

    /**
     * 顶部列表适配器代理
     */
    class ClassesDelegate implements AdapterDelegate<List<ClassesBean>> {
        @Override
        public boolean isForViewType(@NonNull List<ClassesBean> items, int position) {
            // isValidItem returns true for every position, so this delegate handles every row in
            // the list.
            return isValidItem(items, position);
        }

        public boolean isValidItem(@NonNull List<ClassesBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new TopListViewHolder(getActivity().getLayoutInflater().inflate(R.layout.item_hwr_setting_menu_classes, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<ClassesBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindItem(items, position, holder, payloads);
        }

        public void bindItem(@NonNull List<ClassesBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            // The cast relies on onCreateViewHolder creating only TopListViewHolder instances.
            TopListViewHolder topHolder = (TopListViewHolder) holder;
            topHolder.bindData(items, position, topHolder);
        }


        @Override
        public void destroy() {

        }

        class TopListViewHolder extends BaseViewHolder {

            @BindView(R.id.cb_choose)
            CheckBox cbChoose;
            @BindView(R.id.tv_classes)
            TextView tv_classes;


            public TopListViewHolder(View itemView) {

                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Styling is reapplied from selectedClasses on every bind because holders are
             * recycled: a selected row gets orange text, an orange border and a checked box; any
             * other row gets grey with an unchecked box.
             */
            public void bindData(@NonNull List<ClassesBean> items, int position, TopListViewHolder holder) {
                ClassesBean b = items.get(position);

                TextView tvClass = holder.tv_classes;
                tvClass.setText(b.getName());
                if (selectedClasses.containsKey(position)) {
                    tvClass.setTextColor(getActivity().getResources().getColor(R.color.fyt_orange_2));
                    tvClass.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line_orange_2));
                    holder.cbChoose.setChecked(true);
                } else {
                    tvClass.setTextColor(getActivity().getResources().getColor(R.color.fyt_grey));
                    tvClass.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line_grey));
                    holder.cbChoose.setChecked(false);
                }

                // The class status is stored on the row view so the click handlers read the value
                // for the row as it is currently bound; a status of 0 blocks selection.
                itemView.setTag(b.getStatus());
                itemView.setOnClickListener(itemClickListener);
                cbChoose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time onClick runs the CheckBox has already flipped itself, so for
                        // a blocked class it is forced back to unchecked. Otherwise the selection
                        // is toggled, and the full refresh then sets the box from the map.
                        if (IntegerUtils.valueOf(itemView.getTag().toString()) == 0) {
                            ToastControl.showToast(itemView.getContext(), "您的班级未满10位学生，暂时不能布置作业。");
                            cbChoose.setChecked(false);
                        } else {
                            toggleSelection();
                        }


                    }
                });

            }

            /**
             * A tap on the row itself follows the same status rule as the checkbox but has no
             * check state to undo.
             */
            View.OnClickListener itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IntegerUtils.valueOf(itemView.getTag().toString()) == 0) {
                        ToastControl.showToast(itemView.getContext(), "您的班级未满10位学生，暂时不能布置作业。");

                    } else {
                        toggleSelection();
                    }
                }
            };

            /**
             * Uses the holder's current adapter position as the key. Tapping the third row adds
             * key 2, and tapping it again removes it. notifyDataSetChanged rebinds every row so
             * all styles follow the map.
             */
            public void toggleSelection() {
                if (selectedClasses.containsKey(getAdapterPosition())) {
                    selectedClasses.remove(getAdapterPosition());
                } else {
                    selectedClasses.put(getAdapterPosition(), true);
                }
                //修改ui
                classesAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Keeps the date of d and replaces only its hour and minute, taken from the stored remind_time
     * if present or set to 21:00 otherwise. A stored value at 19:30 gives today at 19:30.
     */
    private void setRemindTime(DateTime d) {
        //设置默认提醒时间
        if(ConfigUtil.containsKey("remind_time")){
            long time=ConfigUtil.getLong("remind_time");
            BaseDate remindTime=new BaseDate(time);
            d.setHours(remindTime.getHours());
            d.setMinutes(remindTime.getMinutes());
        }else{
            d.setHours(21);
            d.setMinutes(0);
        }
        // The local remindTime in the branch above is scoped to that branch, so the label here is
        // formatted from the field just assigned.
        this.remindTime = d;
        String text = DateTime.getTimesAgo(new BaseDate(remindTime));
        tvRemindTime.setText(text);
    }

    /**
     * Moves the end date based on the weekday of d while keeping its time of day.
     */
    private void setStopTime(DateTime d) {



        //判断当前为星期几：
        // 周日至周四截止时间为第二天，
        // 周五、周六为下周一
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting 1 gives Sunday 0 to
        // Saturday 6, and values up to 4 cover Sunday through Thursday.
        int weekday = c.get(Calendar.DAY_OF_WEEK) - 1;

        if (weekday <= 4) { //设置为明天
            // With Calendar's default lenient mode, a day one past the month end rolls over, so 31
            // January becomes 1 February.
            c.set(Calendar.DAY_OF_MONTH,c.get(Calendar.DAY_OF_MONTH) + 1);
            this.stopTime = new BaseDate(c.getTime());
        } else {    //设置为下周一
            // For Friday or Saturday, the date jumps a week ahead and then Monday is set within
            // that calendar week; which Monday this gives depends on the Calendar's first day of
            // the week.
            c.add(Calendar.DAY_OF_MONTH,7);
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            this.stopTime = new BaseDate(c.getTime());
        }
        String text = DateTime.getTimesAgo(new BaseDate(stopTime));
        tvStopTime.setText(text);
    }

    /**
     * An empty title or count leaves the current text unchanged. Classes are loaded from the login
     * data only while the adapter is empty, so repeated calls keep the existing rows and the
     * position-keyed selections.
     */
    public void fillHomework(String title, String topicCount) {
        if (!TextUtils.isEmpty(title)) {
            etTitle.setText(title);
        }
        if (!TextUtils.isEmpty(topicCount)) {
            tvTopicCount.setText(topicCount);
        }
        //加载班级数据
        if (CollectionUtils.isEmpty(classesAdapter.getItems())) {
            TeacherLoginDataEntity teacherLoginDataEntity = TeacherApplication.getInstance().getTeacherCase().getLoginData();
            List<ClassesBean> classesBeans = teacherLoginDataEntity.getClasses();
            if (CollectionUtils.isNotEmpty(classesBeans)) {
                classesAdapter.set(classesBeans);
            }
        }
    }

    public void setClasses(List<ClassesBean> classes) {
        // Replaces the adapter items directly, whereas fillHomework loads them only into an empty
        // adapter.
        classesAdapter.set(classes);
    }


    @OnClick({2131755944, 2131755945, 2131755950, 2131755559, 2131755957, 2131755968, 2131755969, 2131755970, 2131755971})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remove:
                etTitle.setText("");

                break;
            case R.id.tv_stop_time:
                // Opens at the current stopTime. A picked time earlier than now shows a toast and
                // recomputes the default from the current moment through setStopTime; any other
                // picked time is stored as chosen.
                DateAndTimePickerView pickerView = new DateAndTimePickerView(getActivity(), new DateAndTimePickerView.DatePickerListener() {
                    @Override
                    public void finish(Date date) {
                        if(date.getTime()<new Date().getTime()){
                            ToastControl.showToast(getActivity(),"不能小于当前系统时间");
                            setStopTime(DateTime.newInstance());
                        }else{
                            stopTime = new BaseDate(date);
                            tvStopTime.setText(DateTime.getTimesAgo(new BaseDate(stopTime)));
                        }

                    }
                });
                Calendar c1 = Calendar.getInstance();
                c1.setTime(stopTime);
                pickerView.setCurrentDate(c1);
                pickerView.show();
                break;
            case R.id.tvRemindTime:
                // Created lazily and then reused; each tap moves it to the current remindTime
                // before showing it.
                if (remindPicker == null) {
                    remindPicker = new DateAndTimePickerView(getActivity(), new DateAndTimePickerView.DatePickerListener() {
                        @Override
                        public void finish(Date date) {
                            // A time in the past shows a toast and resets the reminder to today
                            // with the stored hour or 21:00; an accepted time is stored and
                            // labelled with getTimesAfter.
                            if(date.getTime()<new Date().getTime()){
                                ToastControl.showToast(getActivity(),"不能小于当前系统时间");
                                setRemindTime(DateTime.newInstance());
                            }else{

                                remindTime = new BaseDate(date);
                                tvRemindTime.setText(DateTime.getTimesAfter(remindTime));
                            }
                        }
                    });
                }
                Calendar c2 = Calendar.getInstance();
                c2.setTime(remindTime);
                remindPicker.setCurrentDate(c2);
                remindPicker.show();
                break;
            case R.id.btn_complete:
                submit();
                break;
            // The teacher and student options exclude each other: tapping the teacher radio or its
            // label selects teacher and clears student, and the student case below does the
            // reverse.
            case R.id.cb_choose_teacher:
            case R.id.tv_classes_teacher:
                setTeacherChoice(false);
                setStudentChoice(true);

                break;
            case R.id.cb_choose_student:
            case R.id.tv_classes_student:
                setStudentChoice(false);
                setTeacherChoice(true);
                break;
        }
    }

    /**
     * The flag is inverted: true clears the option to grey and unchecked, and false checks it and
     * highlights it orange; setStudentChoice follows the same rule.
     */
    private void setTeacherChoice(boolean b) {
        if(b){
            cb_choose_teacher.setChecked(false);
            tv_classes_teacher.setTextColor(getActivity().getResources().getColor(R.color.fyt_grey));
            tv_classes_teacher.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line_grey));
        }else{
            cb_choose_teacher.setChecked(true);
            tv_classes_teacher.setTextColor(getActivity().getResources().getColor(R.color.fyt_orange_2));
            tv_classes_teacher.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line_orange_2));
        }


    }

    private void setStudentChoice(boolean b) {
        if(b){
            cb_choose_student.setChecked(false);
            tv_classes_student.setTextColor(getActivity().getResources().getColor(R.color.fyt_grey));
            tv_classes_student.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line_grey));
        }else{
            cb_choose_student.setChecked(true);
            tv_classes_student.setTextColor(getActivity().getResources().getColor(R.color.fyt_orange_2));
            tv_classes_student.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_with_line_orange_2));
        }
    }


    private SettingCallback callback;

    /**
     * Does nothing until a callback is set. The callback receives the setting before the analytics
     * event is sent, and any exception during event reporting is only printed.
     */
    public void submit() {
        if (callback != null) {
            if (validateInput()) {

                callback.onSettingReady(buildSetting());
                //点击布置按钮的友盟事件
                try {
                    // Without a release case one event is sent; otherwise the chosen book's
                    // worktype selects between two events for "2" and "1", and a missing book or
                    // any other worktype sends nothing.
                    if(TeacherApplication.getInstance().getCurrentHomeworkReleaseCase()==null){
                        AppUtils.umengEvent(getActivity(),"10033");
                    }else{
                        ChooseBookBean bookBean=TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getChooseBook();
                        if(bookBean!=null){
                            if(StringUtil.isEquals("2",bookBean.getWorktype())){
                                AppUtils.umengEvent(getActivity(),"10030");
                            }else if(StringUtil.isEquals("1",bookBean.getWorktype())){
                                AppUtils.umengEvent(getActivity(),"10031");
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        }
    }

    public void setCompleteEnabled(boolean enabled) {
        btnComplete.setEnabled(enabled);
    }

    /**
     * A toast is shown for the first failed check. The title must contain some non-whitespace
     * text, and at least one class must be selected.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastControl.showToast(getActivity(), "作业名称不能为空");
            return false;
        }
        if (selectedClasses.size() == 0) {
            ToastControl.showToast(getActivity(), "请选择班级");
            return false;
        }
        return true;
    }

    public HWRSettingBean buildSetting() {
        HWRSettingBean setting = new HWRSettingBean();
        // Book id, name and subject are filled only when a release case with a chosen book exists;
        // otherwise they stay at the bean's defaults.
        if (TeacherApplication.getInstance().getCurrentHomeworkReleaseCase() != null && TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getChooseBook() != null) {
            ChooseBookBean book = TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().getChooseBook();
            setting.setBookId(book.getBookId());
            setting.setBookName(book.getName());
            setting.setSubject(book.getSubject());
        }
        // The title is stored untrimmed, even though validateInput checks the trimmed text.
        setting.setWorkName(this.etTitle.getText().toString());
        setting.setIsRemind(this.remindSwitch.isChecked() ? 1 : 0);
        setting.setEndTime(this.stopTime.getTime());
        setting.setRemindTime(this.remindTime.getTime());

        ArrayList<HWRSettingBean.ClassJson> cjs=new ArrayList<>();


        // selfRating is 1 when the teacher option is unchecked, and 0 when it is checked.
        setting.setSelfRating(!this.cb_choose_teacher.isChecked() ? 1 : 0);
        // HashMap key order is not tied to list order, so the class entries may come out in a
        // different order from the rows on screen.
        for(int i:selectedClasses.keySet()){
            ClassesBean b=(ClassesBean)classesAdapter.getItem(i);
            HWRSettingBean.ClassJson classJson=new HWRSettingBean.ClassJson();
            classJson.setClassName(b.getName());
            classJson.setClassId(b.getId());
            cjs.add(classJson);
        }
        setting.setClassJson(cjs);
        // Also stores the setting on the current release case, so the case holds the same object
        // the callback receives.
        if (TeacherApplication.getInstance().getCurrentHomeworkReleaseCase() != null) {
            TeacherApplication.getInstance().getCurrentHomeworkReleaseCase().setHwrSetting(setting);
        }
        return setting;
    }

    public void setModifyTypeVisible(boolean visible) {
        vModifyType.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCallback(SettingCallback callback) {
        this.callback = callback;
    }

    public interface SettingCallback {
        void onSettingReady(HWRSettingBean setting);
    }
}
