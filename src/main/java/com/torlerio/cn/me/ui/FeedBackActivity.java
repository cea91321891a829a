/*
 * Collects feedback text and up to four images and sends them to the server. Picked images come
 * back through onActivityResult and are added to imageItems, which the grid shows; a tap on a
 * shown image opens a preview that can hand back an index to delete. On submit with images, an
 * upload policy is fetched first, then uploadNext and uploadImage store one image per round and
 * keep each storage key in uploadedUrls, and submitFeedback finally posts the text with those keys
 * joined by commas. The image lists, uploadIndex, uploadedUrls and uploadPolicy are state shared
 * by one submission.
 */
package com.torlerio.cn.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;
import com.torlerio.cn.R;
import com.torlerio.cn.base.BaseActivity;
import com.torlerio.cn.common.CommonUrl;
import com.torlerio.cn.common.ConstantUtil;
import com.torlerio.cn.me.adapter.UploadImageAdapter;
import com.torlerio.cn.me.entity.UploadIconResultEntity;
import com.torlerio.cn.util.GlideImageLoader;
import com.torlerio.cn.util.ToastUtil;
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 意见反馈提交
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;
    /**
     * 文本内容
     */
    private EditText contentEditText;
    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 选择图片Button
     */
    private TextView selectImageView;

    private Activity activity;
    private UploadImageAdapter imageAdapter;
    private GridView imageGrid;

    /**
     * 选中的图片列表
     */
    private ArrayList<ImageItem> pickedImages  = new ArrayList<>();//选择的图片
    /**
     * imageItems is what the grid shows, what the four-image limit counts and what the upload
     * loop walks; pickedImages holds only the latest pick.
     */
    private List<ImageItem> imageItems  = new ArrayList<>();//最终展示用的列表
    /**
     * displayImages backs the adapter only from initView; after the first pick the adapter is
     * given imageItems instead.
     */
    private ArrayList<ImageItem> displayImages = new ArrayList<>();// 展示用的列表
    /**
     * Gets one storage key per uploaded image, in imageItems order, and submitFeedback joins them.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * uploadIndex counts images whose keys are already recorded; each submit starts it and
     * uploadedUrls afresh.
     */
    private int uploadIndex = 0;
    private int uploadCount = 0;
    // The upload policy of the submit under way; each image's storage reply goes on with it.
    UploadIconResultEntity uploadPolicy;

    @Override
    public int bindLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        StatusBarUtil.setColor(this,getResources().getColor(R.color.titlecolor),0);
        initBackTitleBar("意见反馈", 19, getResources().getColor(R.color.white),new FeedBackFinishListener(this));
        context = this;
        activity = this;
        //提交按钮
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        //回复内容
        contentEditText = (EditText) findViewById(R.id.et_feedback);
        imageGrid = (GridView) findViewById(R.id.gridView);
        imageAdapter = new UploadImageAdapter(activity, context, imageGrid);
        imageGrid.setOnItemClickListener(this);
        selectImageView = (TextView) findViewById(R.id.selectImageButton);
        selectImageView.setOnClickListener(this);
        // imageItems is still empty here, so the grid starts with no images.
        displayImages.addAll(imageItems);
        imageAdapter.setData(displayImages);
        imageGrid.setAdapter(imageAdapter);

    }

    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    Handler handler = new FeedBackHandler(this);

    //执行上传任务
    void uploadNext(UploadIconResultEntity entity) {
        // Walks imageItems by uploadIndex, one image after the storage reply of the one before;
        // once every shown image is stored, the feedback is submitted with their keys.
        uploadPolicy = entity;
        // Example with two images: the first call uploads index 0 and leaves uploadIndex at 1, the
        // second uploads index 1 and leaves it at 2, and the third finds 2 not below 2 and
        // submits.
        if (uploadIndex < imageItems.size()) {
            uploadImage(imageItems.get(uploadIndex).path, entity);
        } else {
            submitFeedback();
        }
    }

    //上传图片
    private void uploadImage(String path, UploadIconResultEntity entity) {
        HttpParams params = new HttpParams();
        File tmp = new File(path);
        Date date = new Date();// 获取当前时间（System.currentTimeMillis()）
        long iconTime = date.getTime() + uploadIndex;// 当前时间的毫秒数加上序号，避免同一毫秒内文件名重复

        try {
            // The fetched policy supplies the access key id, policy and signature sent as form
            // fields beside the file, and the POST below goes to the host named by that same
            // policy.
            params.put("OSSAccessKeyId", entity.getData().getAccessKeyId());
            params.put("policy", entity.getData().getPolicy());
            params.put("signature", entity.getData().getSignature());
            // The key is the policy's user directory followed by the number built above, and the
            // same string goes into uploadedUrls so the submitted keys match the stored files.
            // Example: if both images are sent while the clock reads 1000, the keys end in 1000
            // and 1001.
            params.put("key", entity.getData().getUserDir() + iconTime);
            params.put("file", tmp);
            uploadedUrls.add(entity.getData().getUserDir() + iconTime);
            // The index is advanced here; the storage reply to the POST below calls uploadNext.
            uploadIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
        final PostRequest request = OkHttpUtils.post(entity.getData().getHost());
        request.tag(this)
                .params(params)
                .execute(new FeedBackSubmitCallback(this, this));
    }

    //获取上传图片的基本信息
    private void fetchUploadToken() {
        // Fetches the upload policy with the bearer token from ConstantUtil.TOKEN; the reply goes
        // to FeedBackUploadCallback, which is given this activity.
        GetRequest request = OkHttpUtils.get(CommonUrl.GET_UPLOAD_URL);
        request.tag(this)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN)
                .execute(new FeedBackUploadCallback(this, this));
    }

    //提交问题
    private void submitFeedback() {
        HttpParams params = new HttpParams();
        // The raw text is sent untrimmed, although the empty check in onClick trims it.
        params.put("content", contentEditText.getText().toString());
        String covers = "";
        // Joins the keys with commas: keys a, b and c give "a,b,c", a single key stands alone, and
        // an empty list leaves the field as an empty string.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            String url = uploadedUrls.get(i);
            if (covers != null && !covers.isEmpty()) {
                covers = covers + "," + url;
            } else {
                covers = url;
            }
        }
        params.put("coverPicture", covers);
        PostRequest request = OkHttpUtils.post(CommonUrl.SUGGESTURL);
        request.tag(this)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN)
                .params(params)
                .execute(new FeedBackReplyCallback(this, this));
    }

    //	回调监听
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is refused only once four images are shown; the picker limit set in
            // selectImage keeps a single pick from going past four.
            case R.id.selectImageButton:
                //选择图片
                if (imageItems.size() < 4) {
                    selectImage();
                } else {
                    ToastUtil.showLong("最多选择四张图片！！");
                }
                break;
            case R.id.btn_submit:
                //意见回复
                if (NetworkUtil.checkNetwork()) {
                    // Reset before either path, so a repeated submit does not reuse keys or an
                    // index left by an earlier one; without a network the tap does nothing.
                    uploadIndex = 0;
                    uploadedUrls.clear();
                    // With images the upload chain starts and the text is not checked; without
                    // images the trimmed text must be non-empty before the post.
                    if (imageItems.size() > 0) {
                        fetchUploadToken();
                    } else {
                        String content = contentEditText.getText().toString().trim();
                        if (content == null || content.isEmpty()) {
                            ToastUtil.showShort("请输入意见信息！");
                        } else {
                            submitFeedback();
                        }


                    }

                }
                break;
            default:

                break;

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the picker started by selectImage and 200 the preview started by
        // onItemClick; the picker's result code is tested first, so only a preview result needs
        // RESULT_OK.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Each pick is copied into a new ImageItem with path and local path both set to
                // the picked path, and appended, so earlier picks stay in the grid.
                for (ImageItem imageItem : pickedImages) {
                    ImageItem copy = new ImageItem();
                    copy.setPath(imageItem.path);
                    copy.setLocalPath(imageItem.path);
                    imageItems.add(copy);
                }

                // From here on the adapter shows imageItems itself, and setting the adapter again
                // makes the grid take up the new list.
                imageAdapter.setData(imageItems);
                imageGrid.setAdapter(imageAdapter);

            } else {
                Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            //预览图片返回
            int index = data.getIntExtra("index", -1);
            // The preview hands back the position to delete, or nothing, which reads as -1 and
            // leaves the list alone.
            if (index != -1) {
                // remove with an int removes by position, not by object.
                imageItems.remove(index);
                imageAdapter.setData(imageItems);
                imageAdapter.notifyDataSetChanged();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the image count lies past the last image and is handled as adding;
        // example: with three images, position 3 opens the picker while 0 to 2 open the preview,
        // and with four such a tap only shows the limit message.
        if (position == imageItems.size()) {
            if (imageItems.size() == 4) {
                Toast.makeText(context, "最多只能上传4张图片", Toast.LENGTH_SHORT).show();
            } else {
                selectImage();
            }
        } else {
            //打开预览
            Intent intentPreview = new Intent(context, ShowBigImageActivity.class);
            final ArrayList<String> imagesData = new ArrayList<>();
            for (ImageItem imageItem : imageItems) {
                imagesData.add(imageItem.getPath());
            }
            // The preview gets every shown path plus the tapped position.
            intentPreview.putExtra("urls", imagesData);
            intentPreview.putExtra("position", position);
            intentPreview.putExtra("isdelete", 0);
            startActivityForResult(intentPreview, 200);
        }
    }

    public void selectImage() {
        // ImagePicker is a shared instance, so loader, camera, crop and limit are set again on
        // every call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        if (imageItems.size() > 0) {
            // The limit is what is left of four: with one image shown the picker allows three
            // more.
            imagePicker.setSelectLimit(4 - imageItems.size());

        } else {
            imagePicker.setSelectLimit(4);
        }
        Intent intent = new Intent(context, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }
}
