// Stand-in for the image picker's ImageGridActivity: a grid of the device's images (MediaStore) and a camera tile; returns up to the limit.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlerio.cn.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads every image path from MediaStore, newest first, into the grid, and lets taps toggle a
 * selection capped at the shared select limit; at the cap, tapping the camera tile only shows a
 * toast. A photo taken into a new DCIM file is added and returned at once, and Done returns the
 * selection under EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
 */
public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {
    private static final int REQUEST_CAMERA = 1001;
    final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImageGridAdapter adapter;
    private Button doneButton;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_grid);
        ArrayList<ImageItem> images = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
            cursor.close();
        }
        adapter = new ImageGridAdapter(this, images);
        GridView grid = (GridView) findViewById(R.id.imagepicker_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        doneButton = (Button) findViewById(R.id.imagepicker_done);
        doneButton.setOnClickListener(this);
        updateDone();
    }

    /** 相机格子拍照；图片格子选中或取消，超过张数限制时提示 */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem item = adapter.getItem(position);
        int limit = ImagePicker.getInstance().getSelectLimit();
        if (item != null && selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
        } else if (item == null) {
            takePhoto();
        } else {
            selected.add(item);
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /** 拍好的照片加入已选并立即返回 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            ImageItem item = new ImageItem();
            item.path = photoFile.getAbsolutePath();
            selected.add(item);
            onClick(doneButton);
        }
    }

    /** 完成：带着已选图片返回 */
    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, selected);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void updateDone() {
        doneButton.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
    }
}
