/*
 * A screen that sets its layout and owns a UiBlockManager. It closes itself when a matching remove
 * event is delivered through EventBus.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kale.ui.uiblock.UiBlockManager;

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.domain.event.BaseEvent;

import org.greenrobot.eventbus.Subscribe;

public class DetailHWActivity extends BaseActivity { private UiBlockManager blockManager;
	public static Intent getCallingIntent(Context context, String workId, String classId){
		Intent intent = new Intent(context, DetailHWActivity.class);
		intent.putExtra("workId", workId);
		intent.putExtra("classId", classId);
		return intent;
	}

	@Override protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_hw);

	}

	/**
	 * Creates the manager on first request and returns the same one afterwards.
	 * `getInternalManager` below returns the field as is, so it is null until this method has run
	 * once.
	 */
	@Override public UiBlockManager getUiBlockManager(){
		if(blockManager == null){
			blockManager = new UiBlockManager(this);
		}
		return blockManager;
	}

	@Override public UiBlockManager getInternalManager(){
		return blockManager;
	}

	/**
	 * Acts only on events whose target equals this class's simple name and whose action is REMOVE;
	 * all other events are ignored.
	 */
	@Subscribe public void onMessageEventMain(BaseEvent event){
		if(event.getTarget().equals(getClass().getSimpleName())){
			if(event.getAction() == BaseEvent.EventAction.REMOVE){
				finish();
			}
		}
	}
}
