/*
 * Shows the detail of one reimbursement application as a three-step timeline: under review,
 * awaiting payout, and reimbursed. initView reads the record id and date from the launching
 * Intent, binds the views, and then calls loadDetail. loadDetail sends an authorized GET request
 * whose callback receives this activity. showDetail then reads detailBean and colours the timeline
 * markers by status. It also shows each reached step's row, with its date or the text "null time".
 */
package com.torlerio.cn.repay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.repay.entity.RepayDetailBean;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

import java.text.SimpleDateFormat;

/**
 * 申请记录详情
 */
public class ApplyNoteActivity extends BaseActivity {
    private TextView repayTypeView;
    private TextView healthFileView;
    private TextView repayNumView;
    /**
     * Round markers and the connecting lines between them form the timeline; showDetail recolours
     * them green, or red on refusal, to show how far the application got.
     */
    private View firstRound,firstLine;
    private View secondRound,secondLine;
    private View thirdRound;
    private TextView refuseText;
    private RelativeLayout examingLayout;
    private TextView examingText;
    private TextView examingDate;
    private RelativeLayout repayingLayout;
    private TextView repayingDate;
    private RelativeLayout repaidLayout;
    private TextView repaidDate;
    private TextView remarkView;
    /**
     * Holds the server response; it must be set before showDetail runs, since showDetail
     * dereferences it without a null check.
     */
    RepayDetailBean detailBean;
    /**
     * Both come from Intent extras in initView. A missing extra leaves the field null.
     */
    private String reimbursementId,recordDate;
    Handler handler = new ApplyNoteHandler(this);
    @Override
    public int bindLayout() {
        return R.layout.activity_applynote;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
        // The title bar gets a FinishClickListener built from this activity.
        initBackTitleBar("申请记录",19,getResources().getColor(R.color.white),new FinishClickListener(this));
        // If the launcher omitted "recordDate", string concatenation in showDetail renders it as
        // "null", giving e.g. "null体检报告".
        Intent intent = getIntent();
        reimbursementId = intent.getStringExtra("reimbursementId");
        recordDate = intent.getStringExtra("recordDate");

        repayTypeView = (TextView)findViewById(R.id.repay_type);
        healthFileView = (TextView)findViewById(R.id.health_file);
        repayNumView = (TextView)findViewById(R.id.repay_num);
        refuseText = (TextView)findViewById(R.id.text);
        firstRound = findViewById(R.id.first_round);
        firstLine = findViewById(R.id.first_line);
        secondRound = findViewById(R.id.second_round);
        secondLine = findViewById(R.id.second_line);
        thirdRound = findViewById(R.id.third_round);
        examingLayout = (RelativeLayout)findViewById(R.id.examing);
        examingText = (TextView)findViewById(R.id.examingtext);
        examingDate = (TextView)findViewById(R.id.examingdate);
        repayingLayout = (RelativeLayout)findViewById(R.id.repaying);
        repayingDate = (TextView)findViewById(R.id.repayingdate);
        repaidLayout = (RelativeLayout)findViewById(R.id.repaid);
        repaidDate = (TextView)findViewById(R.id.repaiddate);
        remarkView = (TextView)findViewById(R.id.tv_remark);
        // The request is sent only after every view field is bound, so the later showDetail call
        // finds non-null views.
        loadDetail();
    }
    private void loadDetail() {
        // The bearer token is read from ConstantUtil at call time. The record is selected only by
        // the reimbursementId query parameter.
        GetRequest getRequest= OkHttpUtils.get(CommonUrl.REPAYDETAIL);
        // Tagging the request with this activity groups it under that tag in OkHttpUtils. The
        // callback receives the activity twice, presumably once as a context and once as the
        // target it reports back to.
        getRequest.tag(this).headers("Authorization","bearer "+ ConstantUtil.TOKEN)
                .params("reimbursementId",reimbursementId)
                .execute(new ApplyNoteCallback(this, this));
    }
    /**
     * It is package-visible and final so the callback can invoke it. Because it changes views, it
     * has to run on the main thread.
     */
    final void showDetail(){
        // Any type other than "physical", including null, falls into the medical branch. The
        // report label is recordDate followed by a fixed suffix.
        if ("physical".equals(detailBean.getData().getType())){
            repayTypeView.setText("体检结算");
            healthFileView.setText(recordDate+"体检报告");
        }else {
            repayTypeView.setText("医疗结算");
            healthFileView.setText(recordDate+"病历报告");
        }
        // Concatenating with "" turns the amount into text whatever its type; a null value would
        // display as "null".
        repayNumView.setText(detailBean.getData().getReimbursementWorth()+"");
        final String status = detailBean.getData().getStatus();
        // The audit date is shown exactly as received, while the two money dates below are treated
        // as epoch-millisecond strings and formatted.
        final String auditDate = detailBean.getData().getDate();
        final String moneyDate = detailBean.getData().getMoneyDate();
        final String alreadyMoneyDate = detailBean.getData().getAlreadyMoneyDate();
        // The pattern yields 24-hour local time in the device's default time zone, e.g. "2000"
        // (two seconds after the epoch) formats to the epoch date plus two seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String repay = null;String repaid = null;
        // A null date stays null and later shows as "null time". A non-numeric string makes
        // Long.parseLong throw NumberFormatException before anything below is drawn.
        if (moneyDate!=null){
            // SimpleDateFormat.format accepts the boxed Long as a Number and formats it as a
            // millisecond instant.
            repay = simpleDateFormat.format(Long.parseLong(moneyDate));//待放款时间
        }
        if (alreadyMoneyDate!=null){
            repaid = simpleDateFormat.format(Long.parseLong(alreadyMoneyDate));//已报销时间
        }
        // Status decides how many timeline steps light up. An unrecognised or null status matches
        // no branch, so only the remark is set.
        if ("refuse".equals(status)){//不通过
            firstRound.setBackground(getResources().getDrawable(R.drawable.shape_littleredround));
            // The red colouring of the step text and of refuseText happens only when an audit date
            // exists. Without one, the row shows "null time" in its layout-defined colours.
            if (auditDate!=null){
                examingDate.setText(auditDate);
                examingLayout.setVisibility(View.VISIBLE);
                refuseText.setTextColor(getResources().getColor(R.color.red));
                examingText.setText("审核未通过");
                examingText.setTextColor(getResources().getColor(R.color.red));
            }else {
                examingDate.setText("null time");
                examingLayout.setVisibility(View.VISIBLE);
            }

        }else if ("audit".equals(status)||"auditPass".equals(status)){//审核中
            firstRound.setBackground(getResources().getDrawable(R.drawable.shape_littlegreenround));
            if (auditDate!=null){
                examingDate.setText(auditDate);
                examingLayout.setVisibility(View.VISIBLE);
            }else {
                examingDate.setText("null time");
                examingLayout.setVisibility(View.VISIBLE);
            }

        }else if ("money".equals(status)){//待放款
            firstRound.setBackground(getResources().getDrawable(R.drawable.shape_littlegreenround));
            firstLine.setBackground(getResources().getDrawable(R.color.repaygreenline));
            secondRound.setBackground(getResources().getDrawable(R.drawable.shape_littlegreenround));
            // The nested checks amount to one rule per row: show the date if present, otherwise
            // "null time". E.g. repay set and auditDate null gives review "null time" and payout
            // the formatted date.
            if (repay!=null){
                if (auditDate!=null){
                    examingDate.setText(auditDate);
                    examingLayout.setVisibility(View.VISIBLE);
                    repayingDate.setText(repay);
                    repayingLayout.setVisibility(View.VISIBLE);
                }else {
                    examingDate.setText("null time");
                    examingLayout.setVisibility(View.VISIBLE);
                    repayingDate.setText(repay);
                    repayingLayout.setVisibility(View.VISIBLE);
                }

            }
            else {
                if (auditDate!=null){
                    examingDate.setText(auditDate);
                    examingLayout.setVisibility(View.VISIBLE);
                    repayingDate.setText("null time");
                    repayingLayout.setVisibility(View.VISIBLE);
                }else {
                    examingDate.setText("null time");
                    examingLayout.setVisibility(View.VISIBLE);
                    repayingDate.setText("null time");
                    repayingLayout.setVisibility(View.VISIBLE);
                }

            }

        }else if ("alreadyMoney".equals(status)){//已报销
            firstRound.setBackground(getResources().getDrawable(R.drawable.shape_littlegreenround));
            firstLine.setBackground(getResources().getDrawable(R.color.repaygreenline));
            secondRound.setBackground(getResources().getDrawable(R.drawable.shape_littlegreenround));
            secondLine.setBackground(getResources().getDrawable(R.color.repaygreenline));
            thirdRound.setBackground(getResources().getDrawable(R.drawable.shape_littlegreenround));
            // The eight combinations below follow the same per-row rule. E.g. repaid and auditDate
            // present with repay null shows review and reimbursed dates, and "null time" for
            // payout.
            if (repaid!=null){
                if (repay!=null){
                    if (auditDate!=null){
                        examingDate.setText(auditDate);
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText(repay);
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText(repaid);
                        repaidLayout.setVisibility(View.VISIBLE);
                    }else {
                        examingDate.setText("null time");
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText(repay);
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText(repaid);
                        repaidLayout.setVisibility(View.VISIBLE);
                    }

                }else {
                    if (auditDate!=null){
                        examingDate.setText(auditDate);
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText("null time");
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText(repaid);
                        repaidLayout.setVisibility(View.VISIBLE);
                    }else {
                        examingDate.setText("null time");
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText("null time");
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText(repaid);
                        repaidLayout.setVisibility(View.VISIBLE);
                    }

                }

            }else {
                if (repay!=null){
                    if (auditDate!=null){
                        examingDate.setText(auditDate);
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText(repay);
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText("null time");
                        repaidLayout.setVisibility(View.VISIBLE);
                    }else {
                        examingDate.setText("null time");
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText(repay);
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText("null time");
                        repaidLayout.setVisibility(View.VISIBLE);
                    }

                }else {
                    if (auditDate!=null){
                        examingDate.setText(auditDate);
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText("null time");
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText("null time");
                        repaidLayout.setVisibility(View.VISIBLE);
                    }else {
                        examingDate.setText("null time");
                        examingLayout.setVisibility(View.VISIBLE);
                        repayingDate.setText("null time");
                        repayingLayout.setVisibility(View.VISIBLE);
                        repaidDate.setText("null time");
                        repaidLayout.setVisibility(View.VISIBLE);
                    }

                }

            }

        }
        // The remark is set for every status, including unmatched ones, and runs last. An
        // exception in the date parsing above therefore leaves it unset.
        remarkView.setText(detailBean.getData().getRemark());
    }
}
