/*
 * Collects the cardholder name, card number and bank name, and checks them in that order. The
 * first failed check shows a toast and stops. When all pass, the three values are posted to the
 * bank-card endpoint with the bearer token, and the reply is handled by BankCardResponseCallback.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.util.IdCardValidator;
import com.torlerio.cn.util.ToastUtil;
import com.torlerio.cn.widget.bankCard.BandCardEditText;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

public class BankCardActivity extends BaseActivity implements View.OnClickListener {
	
	private EditText cardNameEdit;
	private BandCardEditText cardNumEdit;
	private EditText bankNameEdit;
	private Button submitButton;
	private String cardholder;
	private String cardNumber;
	private String bankName;
	Handler handler = new BankCardHandler(this);
	private Context context;
	
	@Override
	public void initParams(Bundle params) {
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_bankcard;
	}
	
	@Override
	public void initView(View view) {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
		
		//显示返回键，绑定文字
		initBackTitleBar("绑定银行卡", 19, getResources().getColor(R.color.white), new BankCardCloseListener(this));
		
		cardNameEdit = (EditText) findViewById(R.id.card_name);
		cardNumEdit = (BandCardEditText) findViewById(R.id.card_num);
		bankNameEdit = (EditText) findViewById(R.id.bank_name);
		submitButton = (Button) findViewById(R.id.card_btn);
		submitButton.setOnClickListener(this);
	}
	
	@Override
	public void doBusiness(Context mContext) {
		context = mContext;
	}
	
	// 绑定银行卡
	private void bindCard(String cardholder, String cardNo, String cardName) {
		// The values go out under the names cardholder, cardNo and cardName; the Authorization
		// header is "bearer " followed by the token held in ConstantUtil.
		HttpParams params = new HttpParams();
		params.put("cardholder", cardholder);
		params.put("cardNo", cardNo);
		params.put("cardName", cardName);
		OkHttpUtils.post(CommonUrl.BANK_URL).tag(this).headers("Authorization", "bearer " + ConstantUtil.TOKEN).params(params).execute(new BankCardResponseCallback(this, this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.card_btn:
				// All three inputs are trimmed. The card number also loses every space, e.g. "1234
				// 5678 9012" becomes "123456789012".
				cardholder = cardNameEdit.getText().toString().trim();
				cardNumber = cardNumEdit.getText().toString().trim().replaceAll(" ", "");
				bankName = bankNameEdit.getText().toString().trim();
				if (cardholder != null && !cardholder.isEmpty()) {
					// A name must have at least two characters and pass
					// IdCardValidator.validateHanZi; both failures show the same prompt asking for
					// a Chinese name.
					if (cardholder.length() < 2) {
						ToastUtil.showShort(BankCardActivity.this, "请输入中文姓名");
						return;
					}
					if (!IdCardValidator.validateHanZi(cardholder)) {
						ToastUtil.showShort(BankCardActivity.this, "请输入中文姓名");
						return;
					}
				} else {
					ToastUtil.showShort(BankCardActivity.this, "请输入持卡人姓名");
					return;
				}
				if (cardNumber != null && !cardNumber.isEmpty()) {
					// Only length is checked: the 12-character example above is rejected, and any
					// 14 or more characters pass.
					if (cardNumber.length() < 14) {
						ToastUtil.showShort(BankCardActivity.this, "输入银行卡号不全");
						return;
					}
				} else {
					ToastUtil.showShort(BankCardActivity.this, "请输入银行卡号");
					return;
				}
				// The empty branch means a non-empty bank name simply passes; only an empty one
				// stops with a toast.
				if (bankName != null && !bankName.isEmpty()) {
				} else {
					ToastUtil.showShort(BankCardActivity.this, "请输入银行名称");
					return;
				}
				// Reached only when every check above has passed.
				bindCard(cardholder, cardNumber, bankName);
				break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
