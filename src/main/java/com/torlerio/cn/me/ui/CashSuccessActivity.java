/*
 * Confirms a submitted withdrawal and offers two exits: back to the home tab through EventBus
 * events, or on to the purse screen. Both exits finish this screen afterwards.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.eventEntity.StringEvent;
import com.torlerio.cn.eventEntity.ToMainEvent;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

import de.greenrobot.event.EventBus;

public class CashSuccessActivity extends BaseActivity implements View.OnClickListener {
	
	private Button homeButton;
	private Context context;
	private Button purseButton;
	
	
	@Override
	public void initParams(Bundle params) {
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_cash_success;
	}
	
	@Override
	public void initView(View view) {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
		//显示返回键，绑定文字
		initBackTitleBar("申请成功", 19, getResources().getColor(R.color.white), new CashSuccessCloseListener(this));

		//返回首页按钮
		homeButton = (Button) findViewById(R.id.home_btn);
		homeButton.setOnClickListener(this);

		purseButton = (Button) findViewById(R.id.purse_btn);
		purseButton.setOnClickListener(this);
	}
	
	@Override
	public void doBusiness(Context mContext) {
		context = mContext;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_btn:
				// Posts a ToMainEvent with status 1 and then a purseFinish StringEvent, both
				// before finish() is called.
				ToMainEvent event = new ToMainEvent();
				event.setStatus(1);
				EventBus.getDefault().post(event);
				EventBus.getDefault().post(new StringEvent("purseFinish"));
				finish();
				break;
			case R.id.purse_btn:
				// Opens PurseActivity through the base class helper, then finishes, so pressing
				// back does not return to this confirmation.
				getOperation().forward(PurseActivity.class);
				finish();
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
