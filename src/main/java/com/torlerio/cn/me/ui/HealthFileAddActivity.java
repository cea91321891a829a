/*
 * Builds a new health record from a chosen date, a remark and one to four images, and saves it to
 * the server. Dates come from a bottom-sheet DatePicker dialog, images from the picker and preview
 * screens through onActivityResult into imageItems. The add button fetches an upload policy, then
 * uploadNext and uploadImage store one image per round, keeping each storage key in uploadedUrls,
 * and submitRecord posts the record with those keys joined by commas. The index, key list, policy
 * and date strings are state shared by these steps.
 */
package com.torlerio.cn.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.torlerio.cn.util.NetworkUtil;
import com.torlerio.cn.util.ToastUtil;
import com.torlerio.cn.widget.dialog.AppDialog;
import com.torlerio.cn.widget.statusbarutil.StatusBarUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthFileAddActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    Context context;

    AppDialog dateDialog;
    TextView dateText;
    EditText contentEdit;
    TextView contentValue;
    private ImageView caseImage;

    TextWatcher textWatcher = new HealthFileAddTextWatcher(this);
    private Calendar calendar;
    Button addButton;
    private RelativeLayout caseLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout dateLayout;
    private boolean hasChanges = false;
    private boolean isSubmitting = false;
    private Activity activity;
    private UploadImageAdapter imageAdapter;
    private GridView imageGrid;
    private TextView selectImageView;
    /**
     * pickedImages holds only the latest pick; imageItems holds everything shown, drives the
     * uploads and is what the limit of four counts.
     */
    private ArrayList<ImageItem> pickedImages = new ArrayList<>();//选择的图片
    private List<ImageItem> imageItems = new ArrayList<>();//最终展示用的列表
    /**
     * displayImages backs the grid only until the first pick, after which the adapter is given
     * imageItems.
     */
    private ArrayList<ImageItem> displayImages = new ArrayList<>();// 展示用的列表

    /**
     * One storage key per uploaded image, in imageItems order.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private int uploadIndex = 0;
    private int uploadCount = 0;
    // The upload policy of the add under way; each image's storage reply goes on with it.
    UploadIconResultEntity uploadPolicy;

    /**
     * year, month and day hold the date sent with the record; initView fills them from today.
     */
    String year = "";
    String month = "";
    String day;
    /**
     * savedYear, savedMonth and savedDay copy the date only when a tap on the date row finds year
     * or month empty.
     */
    String savedYear = "";
    String savedMonth = "";
    String savedDay = "";

    @Override
    public int bindLayout() {
        return R.layout.activity_health_file_add;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.titlecolor), 0);
        initBackTitleBar("添加档案", 19, getResources().getColor(R.color.white), new HealthFileAddCloseListener(this));
        context = this;
        activity = this;
        calendar = Calendar.getInstance();
        caseLayout = (RelativeLayout) findViewById(R.id.bingli_re);
        caseLayout.setOnClickListener(this);
        caseImage = (ImageView) findViewById(R.id.bingli_img);
        dateLayout = (RelativeLayout) findViewById(R.id.add_re);
        dateLayout.setOnClickListener(this);
        dateText = (TextView) findViewById(R.id.date_tijian);
        contentLayout = (RelativeLayout) findViewById(R.id.content_re);
        contentEdit = (EditText) findViewById(R.id.add_content);
        contentEdit.addTextChangedListener(this.textWatcher);
        contentValue = (TextView) findViewById(R.id.content_val);


        addButton = (Button) findViewById(R.id.add_btn);
        addButton.setOnClickListener(this);


        imageGrid = (GridView) findViewById(R.id.gridView);
        imageAdapter = new UploadImageAdapter(activity, context, imageGrid);
        imageGrid.setOnItemClickListener(this);
        selectImageView = (TextView) findViewById(R.id.selectImageButton);
        selectImageView.setOnClickListener(this);


        // Calendar months start at 0, so one is added and months below 10 get a leading zero while
        // the day stays unpadded: month index 2 and day 5 give "03" and "5".
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = calendar.get(Calendar.MONTH) + 1 < 10 ? "0" + (calendar.get(Calendar.MONTH) + 1) : "" + (calendar.get(Calendar.MONTH) + 1);
        day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

        dateText.setText("档案日期 " + year + "-" + month + "-" + day);

        // imageItems is still empty here, so the grid starts without images.
        displayImages.addAll(imageItems);
        imageAdapter.setData(displayImages);
        imageGrid.setAdapter(imageAdapter);
    }


    @Override
    public void doBusiness(Context mContext) {
        this.context = mContext;
        CrashReport.setUserSceneTag(context, 26040);

    }


    Handler handler = new HealthFileAddHandler(this);

    //执行上传任务
    final void uploadNext(UploadIconResultEntity entity) {
        // Same loop as in feedback: one image per step by uploadIndex, the next after the storage
        // reply of the one before, then submitRecord once every image is stored.
        uploadPolicy = entity;
        if (uploadIndex < imageItems.size()) {
            // Example with three images: calls one to three upload indexes 0, 1 and 2, each
            // leaving uploadIndex one higher, and the fourth call finds 3 not below 3 and posts
            // the record.
            uploadImage(imageItems.get(uploadIndex).getPath(), entity, uploadIndex);
        } else {
            submitRecord();
        }
    }

    //上传图片
    private void uploadImage(String path, UploadIconResultEntity entity, int index) {
        HttpParams params = new HttpParams();
        File tmp = new File(path);
        Log.e("tmp===", tmp + "");
        Date date = new Date();// 获取当前时间（System.currentTimeMillis()）
        // Adding index + 1 spreads the keys of one record apart: if the clock reads 1000 for
        // indexes 0 and 1, the names end in 1001 and 1002.
        long iconTime = date.getTime() + index + 1;// 获取当前时间的毫秒数（System.currentTimeMillis()）

        try {
            // Access key id, policy and signature from the fetched policy travel as form fields
            // beside the file; the POST goes to the host that same policy gives.
            params.put("OSSAccessKeyId", entity.getData().getAccessKeyId());
            params.put("policy", entity.getData().getPolicy());
            params.put("signature", entity.getData().getSignature());
            // The key is the policy's user directory plus that number, and the same string is kept
            // in uploadedUrls so the record points at the stored files.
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
                .execute(new HealthFileAddSaveCallback(this, this));
    }

    private void fetchUploadToken() {
        // Fetches the upload policy with the bearer token from ConstantUtil.TOKEN; the reply goes
        // to HealthFileAddUploadCallback.
        GetRequest request = OkHttpUtils.get(CommonUrl.GET_UPLOAD_URL);
        request.tag(this)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN)
                .execute(new HealthFileAddUploadCallback(this, this));
    }

    //提交档案
    private void submitRecord() {
        HttpParams params = new HttpParams();
        // The record is sent with the fixed type caseFile.
        params.put("type", "caseFile");
        // The date sent is the year, month and day fields, not the saved copies, joined with
        // hyphens, so month "03" and day "5" end the string in -03-5.
        params.put("recordDate", year + "-" + month + "-" + day);
        params.put("remark", contentEdit.getText().toString());
        String covers = "";
        // Joins keys with commas: keys a and b give "a,b", and a single key stands alone.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            String url = uploadedUrls.get(i);
            if (covers != null && !covers.isEmpty()) {
                covers = covers + "," + url;
            } else {
                covers = url;
            }
        }
        params.put("covers", covers);
        PostRequest request = OkHttpUtils.post(CommonUrl.HEALTHFILE_SAVE_URL);
        request.tag(this)
                .headers("Authorization", "bearer " + ConstantUtil.TOKEN)
                .params(params)
                .execute(new HealthFileAddSubmitCallback(this, this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Refused only at four shown images; the picker limit keeps one pick from going past
            // four.
            case R.id.selectImageButton:
                //选择图片
                if (imageItems.size() < 4) {
                    selectImage();
                } else {
                    ToastUtil.showLong("最多选择四张图片！！");
                }
                break;
            case R.id.add_re:
                // Refills the date from today when a part is empty, this time without a leading
                // zero on the month, and copies it into the saved fields.
                if (year.isEmpty() || month.isEmpty()) {
                    year = String.valueOf(calendar.get(Calendar.YEAR));
                    month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                    day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                    savedYear = year;
                    savedMonth = month;
                    savedDay = day;
                }
                // The dialog is built on the first tap and only shown again later, so the picker
                // keeps the date it last held.
                if (this.dateDialog == null) {
                    this.dateDialog = new AppDialog(this);
                    this.dateDialog.setCanceledOnTouchOutside(true);
                    this.dateDialog.setCancelable(true);
                    // The dialog is shown first and its window content replaced afterwards; the
                    // cancel, confirm and picker views are looked up in that window only after
                    // setContentView.
                    this.dateDialog.show();
                    Window window = this.dateDialog.getWindow();
                    window.setWindowAnimations(R.style.window_anim_style2);
                    window.setContentView(R.layout.dialog_date);
                    window.setGravity(Gravity.BOTTOM);
                    // The sheet spans the full width and is only as tall as its content.
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    // An empty drawable replaces the window's default dialog background.
                    window.setBackgroundDrawable(new BitmapDrawable());
                    ((TextView) window.findViewById(R.id.cancle_text)).setOnClickListener(new HealthFileAddDismissListener(this));
                    ((TextView) window.findViewById(R.id.true_text)).setOnClickListener(new HealthFileAddDateConfirmListener(this));
                    DatePicker dpPicker = (DatePicker) window.findViewById(R.id.dpPicker);
                    // Blocking focus for the picker's children keeps its text fields from taking
                    // focus, so the date is changed by scrolling.
                    dpPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
                    // Dates after now cannot be chosen.
                    dpPicker.setMaxDate(new Date().getTime());
                    // DatePicker months start at 0, so the stored month is lowered by one: "03"
                    // parses to 3 and is passed as 2; changes go to
                    // HealthFileAddDateChangeListener.
                    dpPicker.init(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), new HealthFileAddDateChangeListener(this));
                } else {
                    this.dateDialog.show();
                }
                break;
            case R.id.add_btn:
                //获取上传凭证，上传图片后提交健康档案
                if (NetworkUtil.checkNetwork()) {
                    // This branch runs only when NetworkUtil.checkNetwork passes; a record needs
                    // at least one image, and the remark is not checked.
                    if (imageItems.size() > 0) {
                        // Index and key list are reset before the policy fetch, so each add starts
                        // from the first image with no old keys.
                        uploadIndex = 0;
                        uploadedUrls.clear();
                        fetchUploadToken();
                        // The button is disabled once the chain starts, so further taps cannot
                        // start a second upload chain alongside it.
                        addButton.setEnabled(false);
                    } else {
                        ToastUtil.showLong("请添加档案图片！！！");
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
        // Request 100 is the picker from selectImage, 200 the preview from onItemClick; the picker
        // result code is tested first.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == 100) {
                pickedImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Each pick is copied into a new ImageItem with path and local path both set, and
                // appended after the images already shown.
                for (ImageItem imageItem : pickedImages) {
                    ImageItem copy = new ImageItem();
                    copy.setPath(imageItem.path);
                    copy.setLocalPath(imageItem.path);
                    imageItems.add(copy);
                }

                imageAdapter.setData(imageItems);
                imageGrid.setAdapter(imageAdapter);

            } else {
                Toast.makeText(context, "没有数据", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            //预览图片返回
            int index = data.getIntExtra("index", -1);
            // -1 means the preview handed back no index, so nothing is removed; otherwise
            // remove(int) drops the image at that position.
            if (index != -1) {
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
        // at four images it only shows the limit message.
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
        // The picker is a shared instance, so its settings are set anew on each call.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        if (imageItems.size() > 0) {
            // The limit is what is left of four: with three images shown, one more may be picked.
            imagePicker.setSelectLimit(4 - imageItems.size());
        } else {
            imagePicker.setSelectLimit(4);
        }

        Intent intent = new Intent(context, ImageGridActivity.class);
        startActivityForResult(intent, 100);
    }
}
