/*
 * Lists comment templates passed in the intent and returns the chosen one to the caller. Picking a
 * template sets RESULT_OK with the text under content and finishes. Tapping the template_bg view
 * finishes without setting a result, so the caller gets the default canceled result.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.adapter.SeleteTemplateAdapter;

/**
 * Description: AKey 评语 模板 选择
 */
public class SeleteTemplateActivity extends Activity {
    ArrayList<String> commentTemplates;
    SeleteTemplateAdapter adapter;
    @BindView(R.id.stemp_recycleview)
    RecyclerView stemp_recycleview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_selete_template);
        ButterKnife.bind(this);
        // Templates come from the commentTemplateItemList extra. If the extra is missing, this is
        // null and is passed to the adapter as is.
        commentTemplates = getIntent().getStringArrayListExtra("commentTemplateItemList");
        stemp_recycleview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SeleteTemplateAdapter();
        stemp_recycleview.setAdapter(adapter);
        adapter.set(commentTemplates);
        adapter.setOnTemplateSelectedListener(new SeleteTemplateAdapter.OnTemplateSelectedListener() {
            @Override
            public void onTemplateSelected(String content) {
                Intent intent = new Intent();
                intent.putExtra("content", content);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @OnClick(value = {R.id.template_bg})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.template_bg:
                finish();
                break;
        }
    }
}
