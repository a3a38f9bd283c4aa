/*
 * Shows one sent comment read-only, from a CommentItem passed in the intent. It shows the
 * comment's content, a work name row only when a name exists, the recipients' names in a
 * five-column grid, and the send time. If the extra is missing, a message is shown and the screen
 * leaves through back before any view is filled.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatec.network.vo.resp.CommentItem;

import java.util.Date;

import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.date.DateTime;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.DetailStudentAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.GridSpacingItemDecoration;

public class AkeyReviewDetailActivity extends T_BaseInitActivity {
    @BindView(R.id.akey_edittext)
    TextView akey_edittext;
    @BindView(R.id.akey_workName)
    TextView akey_workName;
    @BindView(R.id.akey_work_linear)
    LinearLayout akey_work_linear;
    @BindView(R.id.akey_recyclerview)
    RecyclerView akey_recyclerview;
    @BindView(R.id.comments_time)
    TextView comments_time;
    DetailStudentAdapter adapter;
    CommentItem commentItem;

    @Override
    protected void initViews() {
        setContentView(R.layout.akey_review_detail_activity);
        ButterKnife.bind(this);
        // The extra must be a serialized CommentItem under the CommentItem key. An object of
        // another type fails the cast.
        commentItem = (CommentItem) getIntent().getSerializableExtra("CommentItem");
        if (commentItem == null) {
            showMessage("数据异常");
            back();
            // Without this return, the null commentItem would be dereferenced below.
            return;
        }
        akey_edittext.setText(commentItem.getContent());
        if (StringUtil.isEmpty(commentItem.getWorkName())) {
            akey_work_linear.setVisibility(View.GONE);
        } else {
            akey_workName.setText(commentItem.getWorkName());
            akey_work_linear.setVisibility(View.VISIBLE);
        }
        akey_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        // The span count 5 matches the layout manager's, so the dp_24 spacing lines up with the
        // grid's columns.
        akey_recyclerview.addItemDecoration(new GridSpacingItemDecoration(5, (int) getResources()
                .getDimension(R.dimen.dp_24), (int) getResources().getDimension(R.dimen.dp_24), true));
        adapter = new DetailStudentAdapter();
        akey_recyclerview.setAdapter(adapter);
        adapter.set(commentItem.getNames());
        // getCreateDate is taken as epoch milliseconds for java.util.Date and formatted as month,
        // day, hour and minute after a fixed prefix.
        comments_time.setText("发送时间" + DateTime.FORMATTER_CN_MM_DD_HH_mm.format(new Date(commentItem
                .getCreateDate())));
    }

    @Override
    protected void initTitle() {
        setTitleText("评语详细");
    }

    @OnClick(value = {R.id.akey_work_linear})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.akey_work_linear:
                break;
        }
    }
}
