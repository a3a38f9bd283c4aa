/*
 * Serves as one row in a list of schools. It supplies its own layout and paints alternating row
 * backgrounds when bound. On a tap it records itself as the chosen school and announces the choice
 * on the event bus.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.databinding.ViewDataBinding;
import android.view.View;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.databinding.ItemSchoolListBinding;
import net.alvinor.teacher.clean.domain.LocationManager;

public class SchoolBean extends T_BaseItem {
    private String schoolNameId;
    private int isHas;

    public SchoolBean(){
        // The listener is set in the constructor, so every instance reacts to taps without any
        // setup by the caller. On a tap, the school is stored in the application's LocationManager
        // only when one exists, but it is posted through EventBusControl in both cases.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationManager regInfoCase = TeacherApplication.getInstance().getRegInfoCase();
                if(regInfoCase!=null){
                    regInfoCase.setSchool(SchoolBean.this);
                }
                EventBusControl.post(SchoolBean.this);

            }
        });
    }

    @Override
    public int getLayout() {
        // onBind casts the binding to ItemSchoolListBinding, so this layout and that cast must
        // change together.
        return R.layout.item_shool_list;
    }

    /**
     * 按行号交替设置背景色
     */
    @Override
    public void onBind(ViewDataBinding binding, int position) {
        super.onBind(binding, position);
        ItemSchoolListBinding schoolListBinding = (ItemSchoolListBinding) binding;

        // Even rows get fyt_grey_bg and odd rows get fyt_f8f8f8, so rows 0 and 2 share one colour
        // and row 1 has the other.
        schoolListBinding.getRoot().setBackgroundResource(position%2==0? R.color.fyt_grey_bg:R.color.fyt_f8f8f8);
    }

    /**
     * The accessor pair is named for a school id but reads and writes the schoolNameId field.
     */
    public String getSchoolId() {
        return schoolNameId;
    }

    public void setSchoolId(String schoolNameId) {
        this.schoolNameId = schoolNameId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    private String schoolName;

    public int getIsHas() {
        return isHas;
    }

    public void setIsHas(int isHas) {
        this.isHas = isHas;
    }
}
