/*
 * Wraps one textbook entry as a list row with a selected flag. The flag starts from the item's
 * isSelect value. A row click finds the checkbox inside the clicked view, marks it checked with
 * the confirmed image and passes this model to the registered listener. onBind and setCheck redraw
 * the checkbox background from the flag.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CompoundButton;

import com.renvatec.network.vo.resp.TkTextbookItem;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.databinding.TeachingMaterialBinding;

/**
 * 选择教材
 */
public class AllTeachingMaterialModel extends T_BaseItem {
    private onCheckListener onCheckedChangeListener;
    private TkTextbookItem item;
    private boolean check;

    public AllTeachingMaterialModel(TkTextbookItem item) {
        this.item = item;
        // Only an isSelect of exactly 1 starts the row selected; 0 or any other value leaves it
        // unselected.
        check = item.getIsSelect() == 1;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CompoundButton checkBox = (CompoundButton)v.findViewById(R.id.checkbox);
                check(checkBox,true);
            }
        });
    }

    @Override
    public void onBind(ViewDataBinding bind, int position) {
        // After the base binding, the checkbox background is chosen from check: the pressed image
        // when true, the unpressed one otherwise. A recycled view therefore shows this row's own
        // flag.
        super.onBind(bind, position);
        ((TeachingMaterialBinding)bind).checkBox.setBackgroundResource(check? R.mipmap.bkbxx_tc_queren_p:R.mipmap.bkbxx_tc_queren_n);
    }

    @Override
    public int getLayout() {
        return R.layout.model_teaching_material;
    }

    public TkTextbookItem getItem() {
        return item;
    }

    public void setItem(TkTextbookItem item) {
        this.item = item;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        try {
            // The flag is stored before the binding is touched, so it is kept even if the binding
            // update throws and is caught below.
            this.check = check;
            ((TeachingMaterialBinding)bind).checkBox.setBackgroundResource(check? R.mipmap.bkbxx_tc_queren_p:R.mipmap.bkbxx_tc_queren_n);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void check(CompoundButton buttonView, boolean isChecked) {
        // Marks the button checked with the pressed image, then hands this model to the listener
        // when one is set.
        buttonView.setChecked(true);
        buttonView.setBackgroundResource(R.mipmap.bkbxx_tc_queren_p);
        if(onCheckedChangeListener!=null) onCheckedChangeListener.onCheck(this);
    }

    public void setOnCheckedChangeListener(onCheckListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface onCheckListener{
         void onCheck(AllTeachingMaterialModel view);
    }
}
