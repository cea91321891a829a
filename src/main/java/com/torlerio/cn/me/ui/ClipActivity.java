/*
 * Prepares an image for cropping: onCreate takes a file path from the launching intent, decodes it
 * with a 600 by 600 limit, gives the bitmap to the clip layout, and wires the back and confirm
 * controls. If the path is empty, the file does not exist, or decoding returns null, a toast is
 * shown and none of the controls get listeners.
 */
package com.torlerio.cn.me.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.torlerio.cn.R;
import com.torlerio.cn.util.BitmapUtil;
import com.torlerio.cn.widget.clipimage.ClipImageLayout;

import java.io.File;

/**
 * 图片剪切页面
 */
public class ClipActivity extends Activity {

	ClipImageLayout clipImageLayout;
	ProgressDialog progressDialog;
	private Button clipButton;
	private TextView backTextView;

	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("请稍后...");

		// The path arrives as the "path" string extra. Both checks below must pass before any
		// decoding is tried.
		imagePath = getIntent().getStringExtra("path");
		if (!TextUtils.isEmpty(imagePath) && new File(imagePath).exists()) {
			Bitmap bitmap = BitmapUtil.convertToBitmap(imagePath, 600, 600);
			if (bitmap == null) {
				Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
				// Returning here skips all of the view and listener setup below, so neither button
				// is wired.
				return;
			}
			clipImageLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
			clipImageLayout.setBitmap(bitmap);

			backTextView = (TextView) findViewById(R.id.back_textview);
			backTextView.setOnClickListener(new ClipCloseListener(this));

			// Makes sure the TmdImage folder exists under external storage before a crop can be
			// confirmed. mkdirs also creates any missing parent folders, and its result is not
			// checked.
			File iconDir = new File(Environment.getExternalStorageDirectory() + "/TmdImage/");
			if(!iconDir.exists()){
				iconDir.mkdirs();
			}

			clipButton = (Button) findViewById(R.id.id_action_clip);
			clipButton.setOnClickListener(new ClipConfirmListener(this));

		} else {
			Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
		}

	}

}
