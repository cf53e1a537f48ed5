/*
 * Lets the user write feedback text, attach up to four photos from the camera or gallery, and send
 * both to the server. The photos live in a list of FeedbackModel entries shown in a four-column
 * grid. The list starts with a single placeholder entry (isAdd) that acts as the add tile and
 * stays last until a fourth photo replaces it. Camera and gallery results arrive in
 * onActivityResult, are decoded to a size-capped bitmap, Base64-encoded and passed to addPhoto. On
 * submit, every non-placeholder entry becomes an UploadImgModel in the request, and the response
 * either closes the screen or shows the server's error message.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.FeedbackAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.FeedbackModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FeedbackRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.StupidInterfaceGuysImgModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadImgModel;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Built on the first showPhotoDialog call and reused for every later tap on the add tile.
     */
    ActionSheetDialog actionSheet;

    private FeedbackAdapter feedbackAdapter;

    /**
     * Backing list handed to the adapter: the photos in order, followed by the add placeholder
     * while fewer than four photos exist.
     */
    List<FeedbackModel> feedbackModels = new ArrayList<>();

    private ApiRepository feedbackService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must run before initViews and initData, because both use mRvPhoto, which is null
        // until ButterKnife fills it.
        ButterKnife.bind(this);
        initViews();
        initData();

    }

    private void initViews() {
        initHeader();

        // Four columns match the four-slot limit kept by addPhoto and the delete handler, so every
        // slot fits in one row.
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
    }

    private void initHeader() {
        TextView tvHeaderLeft = findViewById(R.id.tv_header_left);
        TextView tvHeaderCenter = findViewById(R.id.tv_header_center);

        tvHeaderLeft.setTypeface(iconTypeface);
        tvHeaderLeft.setText(R.string.header_icon_back);

        tvHeaderCenter.setText(R.string.feedback_title);
    }

    private void initData() {

        feedbackService = new ApiRepository();

        // The placeholder carries no image data; it is the tile that opens the photo dialog and is
        // skipped when uploading and when building the viewer list.
        FeedbackModel feedbackModel_add = new FeedbackModel();
        feedbackModel_add.isAdd = true;

        feedbackModels.add(feedbackModel_add);

        feedbackAdapter = new FeedbackAdapter(this, feedbackModels);

        mRvPhoto.setAdapter(feedbackAdapter);

        feedbackAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                FeedbackModel feedbackModel = (FeedbackModel) adapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.iv_pc_feedback_issue_item:
                        if (feedbackModel.isAdd) {
                            //这边选择图片
                            showPhotoDialog();
                        } else {
                            // Only real photos are collected. Because the placeholder is always
                            // the last entry, a photo's adapter position equals its index in uris,
                            // so the viewer opens on the tapped image.
                            ArrayList<String> uris = new ArrayList<>();

                            List<FeedbackModel> models = adapter.getData();

                            for (int i = 0; i < models.size(); i++) {
                                FeedbackModel feedbackModel1 = (FeedbackModel) models.get(i);
                                if (!feedbackModel1.isAdd) {
                                    uris.add(feedbackModel1.fileUri.toString());
                                }
                            }
                            Intent intent = new Intent(FeedbackActivity.this, ReceiptImageViewActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("uris", uris);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_pc_feedback_item_del:
                        // Four entries means either three photos plus the placeholder, or four
                        // photos. Example: with four photos, deleting position 1 leaves three
                        // photos, and a new placeholder is appended so the add tile comes back.
                        // With three photos plus the placeholder, a plain remove leaves two photos
                        // and the placeholder.
                        if (adapter.getData().size() == 4) {
                            //添加是否存在的判断
                            //不存在 直接减去这个 然后添加一张
                            //存在 直接减去
                            FeedbackModel feedbackModel1 = (FeedbackModel) adapter.getData().get(3);
                            if (feedbackModel1.isAdd) {
                                adapter.remove(position);
                            } else {
                                adapter.remove(position);

                                FeedbackModel _feedbackModel = new FeedbackModel();
                                _feedbackModel.isAdd = true;
                                adapter.addData(_feedbackModel);
                                // A full refresh rebinds every tile after the removal and the
                                // appended placeholder have shifted positions.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Fewer than four entries means the placeholder is already present, so
                            // removing the tapped photo is enough.
                            adapter.remove(position);
                        }

                        break;
                }
            }
        });

    }

    @OnClick({R.id.tv_header_left})
    void finishActivity() {
        finish();
    }

    @OnClick({R.id.btn_submit})
    void submitFeedback() {
        uploadFeedback();
    }


    /**
     * Builds a FeedbackRequest from the text and the Base64 photos, then subscribes so the call
     * runs and its result is reported through the listener.
     */
    private void uploadFeedback() {
        String EtFeedbackContent = mEtContent.getText().toString();

        List<FeedbackModel> feedbackModels = feedbackAdapter.getData();

        

        // Text is required; photos alone do not allow a submit.
        if (EtFeedbackContent .equals("") ||EtFeedbackContent== null) {
            Toast.makeText(this,R.string.feedback_warning_content_empty,Toast.LENGTH_SHORT).show();
            return;
        }

        FeedbackRequest request = new FeedbackRequest();
        request.FeedBackInfo = EtFeedbackContent;

        List<UploadImgModel> imgUrls = new ArrayList<>();

        for (int x = 0; x < feedbackModels.size(); x++) {

            // Placeholder entries are skipped; every other entry is uploaded as a photo.
            if (!this.feedbackModels.get(x).isAdd) {
                UploadImgModel uploadImgModel = new UploadImgModel();
                // The name comes from the list index. Example: photos at positions 0 and 1 upload
                // as feedback0.png and feedback1.png. Since the placeholder is last, the numbering
                // has no gaps.
                uploadImgModel.FileName ="feedback" +x+".png";
                // Feedbackphoto holds the Base64 string produced in onActivityResult, not a path.
                uploadImgModel.FileBase64 = this.feedbackModels.get(x).Feedbackphoto;

                imgUrls.add(uploadImgModel);
            }

        }

        StupidInterfaceGuysImgModel stupidInterfaceGuysImgModel =new StupidInterfaceGuysImgModel();

        stupidInterfaceGuysImgModel.Files = imgUrls;

        request.imgUrl =stupidInterfaceGuysImgModel;

        ProgressSubscriber<CommonResult> userResultSubscriber = new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {

            @Override
            public void onNext(CommonResult feedbackResult) {

                // ErrorCode 0 means success, so the activity shows a toast and closes. Any other
                // code shows the server's ErrorMsg and keeps the screen open, so the user can
                // resubmit.
                if(feedbackResult.error.ErrorCode == 0){
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(FeedbackActivity.this, feedbackResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String msg) {
                // Failures that ProgressSubscriber reports through onError2 only show their
                // message; the form keeps the text and photos as they are.
                Toast.makeText(FeedbackActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, this, true);

        feedbackService.submitFeedback(request).subscribe(userResultSubscriber);

    }

    /**
     * 拍照获得图片
     **/
    private void takePhoto() {
        // The camera writes to receipt.jpg in the external storage root through this FileProvider
        // authority. onActivityResult rebuilds the same URI for request code 100 to read the
        // image, so the file name and authority must match in all three places. Each capture
        // overwrites the previous file.
        if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.CAMERA})) {
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.evlatra.qiyunlogistics.fileprovider", new File(Environment.getExternalStorageDirectory().getPath(), "receipt.jpg")));
            startActivityForResult(photoIntent, 100);
        } else {
            PermissionsUtil.requestPermission(FeedbackActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    FileProvider.getUriForFile(FeedbackActivity.this,
                                            "com.evlatra.qiyunlogistics.fileprovider",
                                            new File(Environment.getExternalStorageDirectory().getPath(),
                                                    "receipt.jpg")));
                            startActivityForResult(photoIntent, 100);
                        }

                        // If the permission is denied, nothing happens; tapping the add tile again
                        // asks again.
                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {

                        }
                    },
                    new String[]{Manifest.permission.CAMERA});
        }

    }

    private void pickPhoto() {
        // Picking from the gallery uses request code 101. When read access is missing, read and
        // write storage permissions are requested together.
        if (PermissionsUtil.hasPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, 101);
        } else {
            PermissionsUtil.requestPermission(FeedbackActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(pickIntent, 101);
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {

                        }
                    },
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

    }

    private void showPhotoDialog() {

        // The sheet offers two items: the first starts the camera and the second opens the
        // gallery.
        if (actionSheet == null) {
            actionSheet = new ActionSheetDialog(this).builder()
                    .setCancelable(false).setCanceledOnTouchOutside(true)

                    .addSheetItem(getResources().getString(R.string.take_photo), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int index) {
                            takePhoto();
                        }
                    }).addSheetItem(getResources().getString(R.string.select_photo), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int index) {
                            pickPhoto();
                        }
                    });
        }

        actionSheet.show();
    }

    /**
     * Reaching this method means the add tile was visible. With four entries, the last one is
     * therefore the placeholder, and it is overwritten, leaving four photos and no add tile.
     */
    private void addPhoto(String base64Path, Uri fileUri) {
        if (feedbackAdapter.getData().size() == 4) {
            FeedbackModel feedbackModel = new FeedbackModel();
            feedbackModel.isAdd = false;
            feedbackModel.Feedbackphoto = base64Path;
            feedbackModel.fileUri = fileUri;
            feedbackAdapter.getData().set(feedbackAdapter.getData().size() - 1, feedbackModel);
            feedbackAdapter.notifyDataSetChanged();
        } else {
            // Below four entries, the photo is inserted just before the placeholder. Example: [p0,
            // add] becomes [p0, p1, add].
            FeedbackModel feedbackModel = new FeedbackModel();
            feedbackModel.isAdd = false;
            feedbackModel.Feedbackphoto = base64Path;
            feedbackModel.fileUri = fileUri;
            feedbackAdapter.getData().add(feedbackAdapter.getData().size() - 1, feedbackModel);
            feedbackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Uri photoUri = FileProvider.getUriForFile(this,
                        "com.evlatra.qiyunlogistics.fileprovider",
                        new File(Environment.getExternalStorageDirectory().getPath(), "receipt.jpg"));
                // The decoded copy goes to a cache file named after the current time in
                // milliseconds, so each capture gets its own file. This URI, not receipt.jpg, is
                // what the viewer later shows.
                final Uri destinationUri = Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ""));

                // Both width and height are capped at the device's maximum bitmap size, which
                // limits memory use and the size of the Base64 payload.
                int cropSize = BitmapLoadUtils.calculateMaxBitmapSize(this);

                BitmapLoadUtils.decodeBitmapInBackground(this,
                        photoUri,
                        destinationUri,
                        cropSize, cropSize,
                        new BitmapLoadCallback() {
                            @Override
                            public void onBitmapLoaded(@NonNull Bitmap croppedFileBitmap, @NonNull ExifInfo options, @NonNull String imagePath, @Nullable String error) {
                                String base64Path = ImageUtils.toBase64(croppedFileBitmap);
                                // The bitmap is recycled as soon as it is encoded, since only the
                                // Base64 string is kept.
                                croppedFileBitmap.recycle();
                                addPhoto(base64Path, destinationUri);
                            }

                            // A decode failure is ignored, and no photo is added.
                            @Override
                            public void onFailure(@NonNull Exception error) {

                            }
                        });
            }
        } else if (requestCode == 101) {
            // A gallery result with no data or without RESULT_OK adds nothing.
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri imageUri = data.getData();

                        String realPath = ImageUtils.getRealPathFromUri(FeedbackActivity.this, imageUri);
                        Bitmap bitmap = ImageUtils.decodeFileCapped(this, realPath);
                        // If the chosen file cannot be decoded, the method returns before anything
                        // is added to the grid.
                        if (bitmap == null) {
                            return;
                        }
                        String base64Path = ImageUtils.toBase64(bitmap);
                        bitmap.recycle();

                        // The entry keeps the Base64 from the decoded bitmap for upload, and the
                        // URI from convertToJpg for the viewer.
                        addPhoto(base64Path, ImageUtils.convertToJpg(FeedbackActivity.this, imageUri));
                    }
                }
            }

        }
    }


}
