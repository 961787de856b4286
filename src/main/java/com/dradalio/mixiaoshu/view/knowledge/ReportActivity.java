/*
 * Lets the user report a comment. The report types are fetched and shown as radio buttons. Submit
 * sends the chosen type, the typed text (which may be empty) and the comment id from the Intent.
 * The chosen type is the checked button's view id, which was set to the type id when the buttons
 * were built. A successful report closes the screen.
 */
package com.dradalio.mixiaoshu.view.knowledge;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradalio.mixiaoshu.R;
import com.dradalio.mixiaoshu.base.BaseActivity;
import com.dradalio.mixiaoshu.http.ResultEntity;
import com.dradalio.mixiaoshu.interfaces.knowledge.ReportContract;
import com.dradalio.mixiaoshu.model.knowledge.ReportListBean;
import com.dradalio.mixiaoshu.persenter.knowledge.ReportPresenter;

import java.util.List;

/**
 * 举报评论: one radio button per report type; its view id is the type id.
 */
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportContract.View {

    private RadioGroup typeRg;
    private EditText contentEt;
    private int commentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the Intent has no commentId extra.
        commentId = getIntent().getIntExtra("commentId", 0);
        typeRg = findViewById(R.id.typeRg);
        contentEt = findViewById(R.id.contentEt);
        ((TextView) findViewById(R.id.titleTv)).setText("举报");
        findViewById(R.id.finishIv).setOnClickListener(v -> finish());
        findViewById(R.id.submitTv).setOnClickListener(v -> {
            // RadioGroup returns -1 when no button is checked.
            if (typeRg.getCheckedRadioButtonId() == -1) {
                toast("请选择举报类型");
                return;
            }
            presenter.addReport(typeRg.getCheckedRadioButtonId(), contentEt.getText().toString(), commentId);
        });
    }

    @Override
    protected void initData() {
        presenter.getReportTypeList();
    }

    @Override
    protected ReportPresenter initPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void getReportTypeList(List<ReportListBean> data) {
        // Cleared first, so a repeated load does not add a second set of buttons.
        typeRg.removeAllViews();
        for (ReportListBean bean : data) {
            RadioButton rb = new RadioButton(mContext);
            // The view id carries the type id, which the submit handler reads back as the checked
            // id.
            rb.setId(bean.getId());
            rb.setText(bean.getName());
            typeRg.addView(rb);
        }
    }

    @Override
    public void addReport(ResultEntity data) {
        toast("举报成功");
        finish();
    }
}
