/*
 * A LinearLayout that inflates the viewpage_correcting layout into itself and, in its constructor,
 * registers a BroadcastReceiver on its Context for two intent actions. An update broadcast is
 * forwarded to the UpdateListener set through setUpdateInterface. An unregister broadcast makes
 * the view unregister its own receiver. Registration happens only in the constructor, so an
 * instance that has been unregistered never listens again.
 */
package net.alvinor.teacher.clean.presentation.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.alvinor.base.util.LoggerUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;

// Registers a broadcast receiver on creation; call unregisterReceiver(int) when the view is no longer used.
public class CorrectView extends LinearLayout {
    /**
     * Kept so that unregistration uses the same Context the receiver was registered on.
     */
    private Context context;
    /**
     * Field initializers run right after super() in the three-argument constructor and before
     * registerReceiver, so both action strings are set when the filter is built. Senders must use
     * these exact literals.
     */
    private String updateAction = "CorrectView_UPDATE_DUICUO";
    private String unregisterAction = "CorrectView_UNREGISTER_DUICUO";
    private IntentFilter filter;
    private UpdateReceiver receiver;
    private QStudentListBean studentBean;
    private UpdateListener updateListener;

    /**
     * Every constructor ends here, so each instance registers its receiver once. context is
     * assigned first because registerReceiver reads it.
     */
    public CorrectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        registerReceiver();
    }

    public CorrectView(Context context) {
        this(context,null,0);
    }

    public CorrectView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void registerReceiver() {
        // The layout is inflated with no parent and then added, so it becomes this view's child
        // and the getters below can find its ids.
        addView(inflate(context,R.layout.viewpage_correcting,null));

        filter = new IntentFilter();
        filter.addAction(updateAction);
        filter.addAction(unregisterAction);

        receiver = new UpdateReceiver();
        context.registerReceiver(receiver,filter);
    }

    /**
     * Each getter calls findViewById on every use instead of caching the result, and returns null
     * if the id is absent from the inflated layout.
     */
    public LinearLayout getVc_linear() {
        return (LinearLayout) findViewById(R.id.vc_linear);
    }

    public TextView getVc_student_name() {
        return (TextView) findViewById(R.id.vc_student_name);
    }

    public TextView getVc_student_id() {
        return (TextView) findViewById(R.id.vc_student_id);
    }

    public TextView getVc_fengshu() {
        return (TextView) findViewById(R.id.vc_fengshu);
    }

    public TextView getVc_tv_duicuo() {
        return (TextView) findViewById(R.id.vc_tv_duicuo);
    }

    /**
     * code is only written to the log, to tell callers apart. The receiver field is not cleared,
     * so a second call makes Context.unregisterReceiver throw IllegalArgumentException, and the
     * catch turns that into a printed stack trace.
     */
    public void unregisterReceiver(int code){
        try{
            if(receiver != null && context != null){
                context.unregisterReceiver(receiver);
                LoggerUtil.d("CorrectView : unRegisterReceiver : "+ code);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Inner and non-static, so it reads the outer view's action strings and current listener each
     * time a broadcast arrives.
     */
    class UpdateReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(updateAction)){
                // With no listener set, update broadcasts are dropped.
                if(updateListener!=null){
                    updateListener.onUpdate();
                }
            }else if(intent.getAction().equals(unregisterAction)){
                // -1 marks an unregister triggered by a broadcast rather than by a direct call.
                unregisterReceiver(-1);
            }
        }
    }

    public UpdateListener getUpdateInterface() {
        return updateListener;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setUpdateInterface(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public interface UpdateListener{
        void onUpdate();
    }

}
