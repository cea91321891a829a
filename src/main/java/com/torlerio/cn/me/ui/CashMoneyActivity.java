/*
 * Handles a withdrawal. Balance, cardholder, card and fee rate arrive as intent extras, and a text
 * watcher follows the amount field. The cash button checks the amount against the balance before
 * opening a password dialog with a ten-key pad. Keys append to pwdDigits and refreshDigits mirrors
 * that list into six slots. Reaching six digits posts the amount and password to the cash
 * endpoint, with the reply handled by CashMoneyResponseCallback. Destroying the screen posts a
 * purseRefresh event on EventBus.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.eventEntity.StringEvent;
import com.torlerio.cn.widget.dialog.AppDialog;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class CashMoneyActivity extends BaseActivity implements View.OnClickListener {
	
	TextView realRepayView;
	NumberFormat moneyFormat;
	
	private TextView allMoneyView;
	private TextView userView;
	private TextView poundageView;
	private TextView tipView;//提示语
	private TextView allButton;//全部按钮
	EditText moneyEdit;
	
	private Button cashButton;
	
	private TextView promptView;//输入密码提示
	private TextView pwdDigit1;
	private TextView pwdDigit2;
	private TextView pwdDigit3;
	private TextView pwdDigit4;
	private TextView pwdDigit5;
	private TextView pwdDigit6;
	private ImageView keyOne;
	private ImageView keyTwo;
	private ImageView keyThree;
	private ImageView keyFour;
	private ImageView keyFive;
	private ImageView keySix;
	private ImageView keySeven;
	private ImageView keyEight;
	private ImageView keyNine;
	private ImageView keyZero;
	private ImageView keyDelete;
	private ImageView closeImage;
	
	private AppDialog pwdDialog;
	int step = 1;
	/**
	 * Empty until an auto-submit stores the six digits. While it is non-empty no further submit
	 * fires, and only the close button empties it again.
	 */
	String enteredPassword = "";
	String passwordTemp = "";
	String lastPassword;
	String passwordBuffer = "";
	/**
	 * Digits typed on the dialog keypad, oldest first, capped at six by the key handlers.
	 */
	List<String> pwdDigits = new ArrayList<>();
	
	private String purseValue;
	private String userName;
	private String bankCard;
	
	/**
	 * Fee as a fraction, multiplied by 100 only for display.
	 */
	double poundageRate;
	/**
	 * Saved when the cash button is clicked, so the later password auto-submit sends that same
	 * amount.
	 */
	private String cashAmount;
	
	Handler handler = new CashMoneyHandler(this);
	private Context context;
	
	@Override
	public void initParams(Bundle params) {
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_cash;
	}
	
	@Override
	public void initView(View view) {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
		
		//显示返回键，绑定文字
		initBackTitleBar("提现", 19, getResources().getColor(R.color.white), new CashMoneyCloseListener(this));
		
		
		//获取传入的余额、姓名、银行卡和手续费
		Intent intent = getIntent();
		// Missing extras give null strings and a fee rate of 0.
		purseValue = intent.getStringExtra("purseValue");
		userName = intent.getStringExtra("name");
		bankCard = intent.getStringExtra("bankCard");
		poundageRate = intent.getDoubleExtra("poundage", 0);
		
		moneyFormat = NumberFormat.getInstance();
		// With grouping off, 12345.6 formats as "12345.6" rather than "12,345.6" in a dot-decimal
		// locale.
		moneyFormat.setGroupingUsed(false);
		
		allMoneyView = (TextView) findViewById(R.id.cash_all_money);
		userView = (TextView) findViewById(R.id.cash_user);
		poundageView = (TextView) findViewById(R.id.cash_poundage);
		tipView = (TextView) findViewById(R.id.text);
		moneyEdit = (EditText) findViewById(R.id.cash_money);
		allButton = (TextView) findViewById(R.id.cash_all_btn);
		allButton.setOnClickListener(this);
		cashButton = (Button) findViewById(R.id.cash_btn);
		cashButton.setOnClickListener(this);
		realRepayView = (TextView) findViewById(R.id.realRepay);
		
		// The double is concatenated directly, so a rate of 0.01 shows "1.0%" and the default 0
		// shows "0.0%".
		double rate = poundageRate * 100;
		allMoneyView.setText("￥" + purseValue);
		userView.setText(userName + "(" + bankCard + ")");
		poundageView.setText("手续费 " + rate + "%");
		tipView.setText("收取" + rate + "%手续费，实际提现");
		bindAmountWatcher();
	}
	
	@Override
	public void doBusiness(Context mContext) {
		context = mContext;
	}
	
	// 提交提现申请
	private void submitCash(String money, String tradePassword) {
		HttpParams params = new HttpParams();
		params.put("money", money);
		params.put("tradePassword", tradePassword);
		OkHttpUtils.post(CommonUrl.CASHMONEY).tag(this).headers("Authorization", "bearer " + ConstantUtil.TOKEN).params(params).execute(new CashMoneyResponseCallback(this, this));
	}
	
	//金额输入框变化监听
	private void bindAmountWatcher() {
		moneyEdit.addTextChangedListener(new CashMoneyTextWatcher(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cash_all_btn:
				// Fills the field with the full balance text; the text watcher sees this change
				// like typed input.
				moneyEdit.setText(purseValue);
				break;
			case R.id.cash_btn:
				// Concatenating with "" turns the Editable into a String; an empty field stops
				// here with a prompt.
				cashAmount = moneyEdit.getText() + "";
				//判断输入框是否为空
				if ("".equals(cashAmount)) {
					Toast.makeText(this, "输入提现金额", Toast.LENGTH_SHORT).show();
					return;
				}
				
				//判断输入金额是否超过账户余额
				//输入金额
				double purse = Double.parseDouble(purseValue);
				// Both values are compared as doubles. With a balance of "100.50", entering "120"
				// fails the balance check, "0" fails the zero check, and "100.5" passes.
				double cash = Double.parseDouble(cashAmount);
				
				if (cash > purse) {
					Toast.makeText(this, "账户余额不足", Toast.LENGTH_SHORT).show();
					return;
				}
				if (cash <= 0) {
					Toast.makeText(this, "无法提现0元", Toast.LENGTH_SHORT).show();
					return;
				}
				cashButton.setClickable(false);
				// The dialog opens only after both amount checks pass; the actual submit waits for
				// six password digits.
				showDialog();
				cashButton.setClickable(true);
				break;
			case R.id.close_img:
				//初始化各变量状态
				step = 1;
				// Closing resets all password state, including enteredPassword, so the next six
				// digits can submit again. It also blanks the prompt and the digit slots.
				lastPassword = "";
				enteredPassword = "";
				passwordTemp = "";
				passwordBuffer = "";
				promptView.setText("");
				pwdDigits.clear();
				refreshDigits();//更新密码显示
				pwdDialog.dismiss();
				break;
			case R.id.img_one:
				// Each digit key appends only while fewer than six digits are held, so a seventh
				// press is ignored.
				if (pwdDigits.size() < 6) {
					pwdDigits.add("1");
					refreshDigits();
				}
				break;
			case R.id.img_two:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("2");
					refreshDigits();
				}
				break;
			case R.id.img_three:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("3");
					refreshDigits();
				}
				break;
			case R.id.img_four:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("4");
					refreshDigits();
				}
				break;
			case R.id.img_five:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("5");
					refreshDigits();
				}
				break;
			case R.id.img_six:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("6");
					refreshDigits();
				}
				break;
			case R.id.img_seven:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("7");
					refreshDigits();
				}
				break;
			case R.id.img_eight:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("8");
					refreshDigits();
				}
				break;
			case R.id.img_nine:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("9");
					refreshDigits();
				}
				break;
			case R.id.img_zero:
				if (pwdDigits.size() < 6) {
					pwdDigits.add("0");
					refreshDigits();
				}
				break;
			case R.id.img_del:
				// Delete drops the last digit and does nothing on an empty list.
				if (pwdDigits.size() > 0) {
					pwdDigits.remove(pwdDigits.size() - 1);
					refreshDigits();
				}
				break;
		}
		//自动提交
		if ((pwdDigits.size() == 6) && ("".equals(enteredPassword))) {
			// Runs after every click, not only after keypad presses. Once six digits are held and
			// nothing has been submitted yet, it stores the joined digits, closes the dialog and
			// posts the amount and password. It then clears the slots so the dialog reopens empty.
			this.enteredPassword = joinDigits();
			pwdDialog.dismiss();
			submitCash(cashAmount, joinDigits());
			pwdDigits.clear();
			refreshDigits();//更新密码显示
		}
	}
	
	/**
	 * Puts the first n digits into the first n slots and blanks the rest, for n from 0 to 6; e.g.
	 * [4, 7] fills slots one and two. Every caller is a keypad or close click, so bindDialogViews
	 * has already set the slot views.
	 */
	final void refreshDigits() {
		if (pwdDigits.size() == 0) {
			pwdDigit1.setText("");
			pwdDigit2.setText("");
			pwdDigit3.setText("");
			pwdDigit4.setText("");
			pwdDigit5.setText("");
			pwdDigit6.setText("");
		} else if (pwdDigits.size() == 1) {
			pwdDigit1.setText(pwdDigits.get(0));
			pwdDigit2.setText("");
			pwdDigit3.setText("");
			pwdDigit4.setText("");
			pwdDigit5.setText("");
			pwdDigit6.setText("");
		} else if (pwdDigits.size() == 2) {
			pwdDigit1.setText(pwdDigits.get(0));
			pwdDigit2.setText(pwdDigits.get(1));
			pwdDigit3.setText("");
			pwdDigit4.setText("");
			pwdDigit5.setText("");
			pwdDigit6.setText("");
		} else if (pwdDigits.size() == 3) {
			pwdDigit1.setText(pwdDigits.get(0));
			pwdDigit2.setText(pwdDigits.get(1));
			pwdDigit3.setText(pwdDigits.get(2));
			pwdDigit4.setText("");
			pwdDigit5.setText("");
			pwdDigit6.setText("");
		} else if (pwdDigits.size() == 4) {
			pwdDigit1.setText(pwdDigits.get(0));
			pwdDigit2.setText(pwdDigits.get(1));
			pwdDigit3.setText(pwdDigits.get(2));
			pwdDigit4.setText(pwdDigits.get(3));
			pwdDigit5.setText("");
			pwdDigit6.setText("");
		} else if (pwdDigits.size() == 5) {
			pwdDigit1.setText(pwdDigits.get(0));
			pwdDigit2.setText(pwdDigits.get(1));
			pwdDigit3.setText(pwdDigits.get(2));
			pwdDigit4.setText(pwdDigits.get(3));
			pwdDigit5.setText(pwdDigits.get(4));
			pwdDigit6.setText("");
		} else if (pwdDigits.size() == 6) {
			pwdDigit1.setText(pwdDigits.get(0));
			pwdDigit2.setText(pwdDigits.get(1));
			pwdDigit3.setText(pwdDigits.get(2));
			pwdDigit4.setText(pwdDigits.get(3));
			pwdDigit5.setText(pwdDigits.get(4));
			pwdDigit6.setText(pwdDigits.get(5));
		}
	}
	
	//拼接输入的密码
	private String joinDigits() {
		// Joins the digits in entry order: [1, 2, 3] gives "123", and an empty list gives an empty
		// string.
		String joinPwd = "";
		for (int i = 0; i < pwdDigits.size(); i++) {
			joinPwd = joinPwd + pwdDigits.get(i);
		}
		return joinPwd;
	}
	
	/**
	 * Looks up the close button, the prompt and the six slots in the dialog window, and routes the
	 * close button and all eleven keys to this activity's onClick.
	 */
	private void bindDialogViews(Window window) {
		closeImage = (ImageView) window.findViewById(R.id.close_img);
		closeImage.setOnClickListener(this);
		
		promptView = (TextView) window.findViewById(R.id.tv_prompt);
		promptView.setText("请输入交易密码");
		pwdDigit1 = (TextView) window.findViewById(R.id.tv_one);
		pwdDigit2 = (TextView) window.findViewById(R.id.tv_two);
		pwdDigit3 = (TextView) window.findViewById(R.id.tv_three);
		pwdDigit4 = (TextView) window.findViewById(R.id.tv_four);
		pwdDigit5 = (TextView) window.findViewById(R.id.tv_five);
		pwdDigit6 = (TextView) window.findViewById(R.id.tv_six);
		
		keyOne = (ImageView) window.findViewById(R.id.img_one);
		keyTwo = (ImageView) window.findViewById(R.id.img_two);
		keyThree = (ImageView) window.findViewById(R.id.img_three);
		keyFour = (ImageView) window.findViewById(R.id.img_four);
		keyFive = (ImageView) window.findViewById(R.id.img_five);
		keySix = (ImageView) window.findViewById(R.id.img_six);
		keySeven = (ImageView) window.findViewById(R.id.img_seven);
		keyEight = (ImageView) window.findViewById(R.id.img_eight);
		keyNine = (ImageView) window.findViewById(R.id.img_nine);
		keyZero = (ImageView) window.findViewById(R.id.img_zero);
		keyDelete = (ImageView) window.findViewById(R.id.img_del);
		
		keyOne.setOnClickListener(this);
		keyTwo.setOnClickListener(this);
		keyThree.setOnClickListener(this);
		keyFour.setOnClickListener(this);
		keyFive.setOnClickListener(this);
		keySix.setOnClickListener(this);
		keySeven.setOnClickListener(this);
		keyEight.setOnClickListener(this);
		keyNine.setOnClickListener(this);
		keyZero.setOnClickListener(this);
		keyDelete.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// Posts purseRefresh after the base cleanup on every destroy, whether or not a withdrawal
		// was sent.
		super.onDestroy();
		EventBus.getDefault().post(new StringEvent("purseRefresh"));
	}
	
	// 显示密码输入DIialog
	public void showDialog() {
		// The first call builds the dialog, stretches it to the display width and binds its views.
		// Later calls only reset the prompt and show it again, keeping any digits still in the
		// list.
		if (pwdDialog == null) {
			pwdDialog = new AppDialog(this);
			// 用户可以点击外部和取消键关闭Dialog
			pwdDialog.setCanceledOnTouchOutside(true);
			// The layout is set on the dialog's window after show(), and bindDialogViews searches
			// that same window.
			pwdDialog.show();
			Window window = pwdDialog.getWindow();
			window.setWindowAnimations(R.style.window_anim_style2);  //添加弹出动画
			window.setContentView(R.layout.dialog_pwdpay);
			window.setGravity(Gravity.FILL);
			window.setBackgroundDrawable(new BitmapDrawable());
			
			WindowManager manager = getWindowManager();
			Display display = manager.getDefaultDisplay();
			WindowManager.LayoutParams params = window.getAttributes();
			// The width is set to the display's width in pixels so the keypad spans the screen.
			params.width = display.getWidth();
			window.setAttributes(params);
			bindDialogViews(window);
			
		} else {
			promptView.setText("请输入交易密码");
			pwdDialog.show();  //调用显示dialog
		}
	}
}
