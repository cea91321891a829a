/*
 * Shows the user's contact income for a single month. When online, initView sets up the views and
 * requests the current month's figures through loadIncome, and initData writes the returned total
 * and list. Tapping the date row builds a new year-month picker seeded from year and month, and
 * that picker's listener is given this activity. The year and month strings are shared between the
 * first load and the picker.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.me.adapter.ShouYiAdapter;
import com.torlerio.cn.me.entity.ShouYitResultEntity;
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.widget.citypicker.DatePicker;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Calendar;

/**
 * 人脉-收益页面
 */
public class ContactShouYiActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout pickerRow;
    private ListView incomeList;
    private TextView moneyView;
    private ImageView moreIcon;
    TextView dateView;
    private Calendar calendar;

    private ShouYiAdapter incomeAdapter;
    /**
     * year and month are empty until initView fills them while online. onClick treats an empty
     * value as not yet chosen.
     */
    String year = "";
    String month = "";
    private String selectedDate = "";
    private Context context;

    Handler handler = new ShouYiHandler(this);

    /**
     * Sends year and month as query parameters with the bearer token, passed exactly as given, for
     * example a month of "5" from initView. ShouYiCallback is given this activity for both of its
     * arguments.
     */
    final void loadIncome(String year, String month) {
        String url = CommonUrl.CONTACT_SHOUYI_URL;
        HttpParams params = new HttpParams();
        params.put("year", year);
        params.put("month", month);
        GetRequest request = OkHttpUtils.get(url)//
                .tag(this)//
                .params(params)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN);
        request.execute(new ShouYiCallback(this, this));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_contact_shouyi;
    }

    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
        CrashReport.setUserSceneTag(mContext, 26039);
    }

    public void initData(ShouYitResultEntity entity) {
        moneyView.setText("￥" + entity.getContrSum());
        // The total is shown after a yuan sign. A null list skips binding and leaves any earlier
        // rows on screen.
        if (entity.getList() != null) {
            incomeAdapter.bindData(entity.getList());
            incomeList.setAdapter(incomeAdapter);
        }
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public void initView(View mView) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
        initBackTitleBar("收益", 19, getResources().getColor(R.color.white), new ShouYiFinishListener(this));

        pickerRow = (RelativeLayout) findViewById(R.id.purse_shouyi_rl);
        pickerRow.setOnClickListener(this);
        dateView = (TextView) findViewById(R.id.purse_tixian_date);
        moreIcon = (ImageView) findViewById(R.id.purse_tixian_more);
        moneyView = (TextView) findViewById(R.id.purse_tixian_money);
        incomeList = (ListView) findViewById(R.id.contact_shouyi_list);
        calendar = Calendar.getInstance();

        incomeAdapter = new ShouYiAdapter(this);
        if (NetworkUtil.checkNetwork()) {
            year = String.valueOf(calendar.get(Calendar.YEAR));//当前年
            // Calendar.MONTH counts from 0, so 1 is added: MONTH 4 becomes "5". Here it is sent
            // and shown without a leading zero, as year年5月.
            month = String.valueOf(calendar.get(Calendar.MONTH) + 1);//当前月
            dateView.setText(year + "年" + month + "月");
            loadIncome(year, month);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.purse_shouyi_rl:
                // If the screen started offline, year and month are still empty, so they are
                // filled here from today's date. This path pads the month, so 3 becomes "03",
                // which parseInt below still reads as 3.
                if (year.isEmpty() || month.isEmpty()) {
                    year = String.valueOf(calendar.get(Calendar.YEAR));//当前年
                    int n = calendar.get(Calendar.MONTH) + 1;//当前月
                    month = n < 10 ? "0" + n : n + "";
                }
                DatePicker picker = new DatePicker(this, 1);
                // Years run from 1950 to the current year. The preselection parses year and month
                // as integers, which works for both the padded and the unpadded month.
                picker.setRange(1950, calendar.get(Calendar.YEAR));
                picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month));
                picker.setOnDatePickListener(new ShouYiDatePickListener(this));
                picker.show();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
