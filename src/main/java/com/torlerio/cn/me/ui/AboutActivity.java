/*
 * Shows the installed version name and, when the update row is tapped and the network check
 * passes, asks the server about a newer version, with the reply going to AboutVersionCallback.
 * showUpdateDialog builds one dialog or reuses it, and its button reads install or update
 * depending on whether the file named by the download address is already in downloadDir.
 * startDownload saves through xUtils into savePath and reports to downloadCallback. install hands
 * a saved APK to the system installer.
 */
package com.torlerio.cn.me.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.me.entity.UpdateVersionEntity;
import com.torlerio.cn.util.AppVersionUtil;
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.widget.dialog.AppDialog;
import com.torlerio.cn.widget.progressBar.MyProgressBar;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

import java.io.File;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout updateVersionView;
	private TextView updateCodeView;
	private RelativeLayout closeView;
	
	private String downloadDir;
	AppDialog updateDialog;
	
	private TextView newVersionView;
	private TextView currentVersionView;
	private TextView contentView;
	Button updateButton;
	MyProgressBar progressBar;
	
	UpdateVersionEntity updateEntity;
	Handler handler = new AboutHandler(this);
	/**
	 * Handle of the running xUtils download, assigned only by startDownload, so the transfer can
	 * be cancelled.
	 */
	Callback.Cancelable downloadRequest;
	
	/**
	 * Both are rewritten on every showUpdateDialog call, in both of its branches, so they always
	 * describe the most recently shown update.
	 */
	String downloadAddress;
	String savePath;
	
	private Callback.CommonCallback<File> downloadCallback = new AboutDownloadCallback(this);
	
	@Override
	public void initParams(Bundle params) {
	}
	
	@Override
	public int bindLayout() {
		return R.layout.activity_about;
	}
	
	@Override
	public void initView(View view) {
		StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
		
		//显示返回键，绑定文字
		initBackTitleBar("关于", 19, getResources().getColor(R.color.white), new AboutFinishListener(this));
		//更新相关
		updateVersionView = (LinearLayout) findViewById(R.id.update_version);
        updateVersionView.setOnClickListener(this);
        
        updateCodeView=(TextView)findViewById(R.id.update_code);
        // Label and name are joined with no space, e.g. "Version1.2.3".
        updateCodeView.setText("Version"+AppVersionUtil.getVersionName(this));
        
      //下载文件夹目录
		downloadDir = Environment.getExternalStorageDirectory() + "/STJK_down/";
		// The download folder on external storage is created up front if absent, so later
		// downloads can write straight into it.
		File saveDir = new File(downloadDir);
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
        
	}
	
	@Override
	public void doBusiness(Context mContext) {
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.update_version:
				// Without network the tap does nothing in this method: no request is sent and no
				// message is shown here.
				if(NetworkUtil.checkNetwork()){
					initUpdateVersion();
				}
				break;
		}
	}
	
	//检查版本更新信息
	public void initUpdateVersion() {
		// Sends the installed versionCode as a string plus type=true. The request is tagged with
		// this activity, and the reply is parsed by AboutVersionCallback.
		HttpParams params = new HttpParams();
		params.put("version", "" + AppVersionUtil.getVersionCode(this));
		params.put("type", "true");
		OkHttpUtils.get(CommonUrl.UPDATEVERSION).tag(this).params(params).execute(new AboutVersionCallback(this, this));
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing a still-visible dialog before the activity is gone avoids a leaked window;
		// nulling the field makes a later showUpdateDialog build a fresh dialog.
		super.onDestroy();
		//释放资源
		if (updateDialog != null) {
			if (updateDialog.isShowing()) {
				updateDialog.dismiss();
			}
			updateDialog = null;
		}
	}
	
	/**
	 * The first call fills in the new version, the current version and the trimmed notes, and
	 * hides the close control when isStatus is true. Later calls reuse the same views and refresh
	 * only the path, the button label and visibility, and the progress bar, so the version and
	 * notes texts keep what the first call set.
	 */
	public void showUpdateDialog(UpdateVersionEntity updateEntity) {
		if (updateDialog == null) {
			updateDialog = new AppDialog(this);
			updateDialog.setCanceledOnTouchOutside(true);
			updateDialog.setCancelable(false);
			// The dialog is shown first and its window configured afterwards; every view below is
			// looked up in that window, not in the activity layout.
			updateDialog.show();
			Window window = updateDialog.getWindow();
			window.setWindowAnimations(R.style.window_anim_style2);  //添加弹出动画
			window.setContentView(R.layout.dialog_update);
			window.setGravity(Gravity.CENTER);
			// 需要设置这个 window 的背景
			window.setBackgroundDrawable(new BitmapDrawable());
			// 允许窗口获取焦点和输入法
			window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			
			// 设置布局
			newVersionView = (TextView) window.findViewById(R.id.update_new_version);
			newVersionView.setText(updateEntity.getCode());
			currentVersionView = (TextView) window.findViewById(R.id.update_current_version);
			currentVersionView.setText(AppVersionUtil.getVersionName(this));
			contentView = (TextView) window.findViewById(R.id.update_content);
			contentView.setText(updateEntity.getContent().trim());
			updateButton = (Button) window.findViewById(R.id.update_btn);
			progressBar = (MyProgressBar) window.findViewById(R.id.update_progress);
			closeView = (RelativeLayout) window.findViewById(R.id.update_close);
			closeView.setOnClickListener(new AboutCancelListener(this));
			if (updateEntity.isStatus()) {
				closeView.setVisibility(View.GONE);
			} else {
				closeView.setVisibility(View.VISIBLE);
			}
			
			//判断文件是否存在
			downloadAddress = updateEntity.getAddress();
			// The text after the last slash becomes the file name: an address ending in
			// "/files/app.apk" saves as downloadDir + "app.apk". With no slash, lastIndexOf gives
			// -1, so the whole address becomes the name.
			savePath = downloadDir + downloadAddress.substring(downloadAddress.lastIndexOf("/") + 1);
			File file = new File(savePath);
			// The progress bar starts hidden; a file already present at savePath switches the
			// label to install instead of update.
			progressBar.setVisibility(View.GONE);
			if (file.exists()) {
				updateButton.setText("安装");
			} else {
				updateButton.setText("立即更新");
			}
			
			updateButton.setOnClickListener(new AboutDownloadClickListener(this, file));
		} else {
			// The path is recomputed from the new entity, and the bar and button are reset to
			// their idle state whatever the previous use left.
			downloadAddress = updateEntity.getAddress();
			savePath = downloadDir + downloadAddress.substring(downloadAddress.lastIndexOf("/") + 1);
			File file = new File(savePath);
			progressBar.setVisibility(View.GONE);
			updateButton.setVisibility(View.VISIBLE);
			if (file.exists()) {
				updateButton.setText("安装");
			} else {
				updateButton.setText("立即更新");
			}
			//界面正在关闭时不再显示
			if (isFinishing()) {
				// While the activity is finishing, the dialog is not shown and the reference is
				// dropped, so a later call would build a new one.
				updateDialog = null;
			} else {
				updateDialog.show();
			}
		}
	}
	
	void startDownload(String url, String path) {
		RequestParams params = new RequestParams(url);
		// 设置下载保存路径
		params.setSaveFilePath(path);
		// Starts an xUtils GET that writes the body to path; progress and completion go to
		// downloadCallback.
		downloadRequest = x.http().get(params, downloadCallback);
	}
	
	public static void install(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
