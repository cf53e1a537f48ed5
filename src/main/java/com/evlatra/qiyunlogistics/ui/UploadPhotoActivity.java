/*
 * Lets the user gather receipt photos from the camera or the gallery in a four-column grid and
 * upload them, base64-encoded, for the RelationID passed in the Intent. The adapter's list ends
 * with one isAdd tile; addPhoto inserts each new photo before it and, once the list holds 8
 * entries, replaces the tile, so at most 8 photos are kept, while deleting a photo from a full
 * list restores the tile. Camera shots go through request code 100 and receipt.jpg, gallery picks
 * through 101, and both end in addPhoto. upload reads photos, the list handed to the adapter in
 * initData, and sends every entry that is not the add tile.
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
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FeedbackModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadImgModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadReceiptRequest;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;
import com.yalantis.ucrop.callback.BitmapLoadCallback;
import com.yalantis.ucrop.model.ExifInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadPhotoActivity extends BaseActivity {
    @BindView(R.id.header_left)
    TextView mHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rv_upload)
    RecyclerView mRvUpload;

    private FeedbackAdapter adapter;
    /**
     * Starts empty; initData adds the add tile and hands the list to the adapter, and upload reads
     * it back.
     */
    List<FeedbackModel> photos = new ArrayList<>();
    private ApiRepository uploadService;

    /**
     * Copied into the upload request; null when the caller gave no "RelationID" extra.
     */
    private String relationId;

    /**
     * Read from the "type" extra with default 0; upload sends a request only when it is 0.
     */
    private int type = 0;

    private void initHeader() {
        mHeaderLeft.setTypeface(iconFont);
        mHeaderLeft.setText(R.string.fa_arrow_left);
        mHeaderCenter.setText(R.string.text_upload_photo);
    }

    private void initViews() {
        initHeader();
        // Four tiles per row.
        mRvUpload.setLayoutManager(new GridLayoutManager(this, 4));
    }

    /**
     * Opens the system picker under request code 101; without read permission it first asks for
     * read and write storage and launches the picker only when they are granted, while a denial
     * leaves the screen unchanged.
     */
    private void pickPhotoFromGallery() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 101);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 101);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Built lazily on first use and then reused, so the two sheet items are added only once.
     */
    ActionSheetDialog actionSheet;

    /**
     * Has the camera write the full image to receipt.jpg in the external storage root, shared
     * through the FileProvider authority, under request code 100. The same file is used for every
     * shot, so each capture overwrites the last, and onActivityResult rebuilds this uri to read
     * it.
     */
    private void takePhoto() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.evlatra.qiyunlogistics.fileprovider",
                            new File(Environment.getExternalStorageDirectory().getPath(), "receipt.jpg")));
            startActivityForResult(intent, 100);
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(UploadPhotoActivity.this, "com.evlatra.qiyunlogistics.fileprovider",
                                    new File(Environment.getExternalStorageDirectory().getPath(), "receipt.jpg")));
                    startActivityForResult(intent, 100);
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Shows the action sheet offering camera or gallery; each item's handler does its own
     * permission check.
     */
    private void showPermissionDialog() {
        if (actionSheet == null) {
            actionSheet = new ActionSheetDialog(this)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(getResources().getString(R.string.btn_take_photo), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            takePhoto();
                        }
                    })
                    .addSheetItem(getResources().getString(R.string.btn_pick_photo), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            pickPhotoFromGallery();
                        }
                    });
        }
        actionSheet.show();
    }

    /**
     * Trace: [add] has size 1, so the photo is inserted at index 0, giving [photo, add]; with 7
     * photos plus the tile the size is 8, so the tile at index 7 is overwritten and the list then
     * holds 8 photos and no tile. img is the base64 payload that upload sends, and fileUri is used
     * only for previews.
     */
    private void addPhoto(String img, Uri fileUri) {
        if (adapter.getData().size() == 8) {
            // The list is full: the photo takes the place of the trailing "add" tile
            FeedbackModel model = new FeedbackModel();
            model.isAdd = false;
            model.Feedbackphoto = img;
            model.fileUri = fileUri;
            adapter.getData().set(adapter.getData().size() - 1, model);
            adapter.notifyDataSetChanged();
        } else {
            FeedbackModel model = new FeedbackModel();
            model.isAdd = false;
            model.Feedbackphoto = img;
            model.fileUri = fileUri;
            adapter.getData().add(adapter.getData().size() - 1, model);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after ButterKnife.bind and initViews, since it sets the adapter on mRvUpload; the
     * single isAdd model it seeds is the tile that every later list operation keeps last.
     */
    private void initData() {
        relationId = getIntent().getStringExtra("RelationID");
        type = getIntent().getIntExtra("type", 0);
        uploadService = new ApiRepository();

        FeedbackModel model = new FeedbackModel();
        model.isAdd = true;
        photos.add(model);

        adapter = new FeedbackAdapter(this, photos);
        mRvUpload.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedbackModel model = (FeedbackModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_pc_feedback_issue_item:
                        // Tapping the add tile opens the source choice, and tapping a photo opens
                        // the viewer.
                        if (model.isAdd) {
                            showPermissionDialog();
                        } else {
                            List<String> uris = new ArrayList<>();
                            List<FeedbackModel> list = adapter.getData();
                            // Collects the uris of every photo in list order; because the add tile
                            // is only ever last, the tapped position also indexes this list, e.g.
                            // tapping index 2 in [p, p, p, add] opens the third uri.
                            for (int i = 0; i < list.size(); i++) {
                                FeedbackModel fb = list.get(i);
                                if (!fb.isAdd) {
                                    uris.add(fb.fileUri.toString());
                                }
                            }
                            Intent intent = new Intent(UploadPhotoActivity.this, ReceiptImageViewActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("uris", (Serializable) uris);
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_pc_feedback_item_del:
                        // Index 7 tells the two full cases apart: 7 photos plus the tile, or 8
                        // photos with no tile.
                        if (adapter.getData().size() == 8) {
                            FeedbackModel fb = (FeedbackModel) adapter.getData().get(7);
                            if (fb.isAdd == true) {
                                adapter.remove(position);
                            } else {
                                // A full list had no "add" tile, so put it back after removing
                                adapter.remove(position);
                                FeedbackModel f = new FeedbackModel();
                                f.isAdd = true;
                                adapter.addData(f);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Below 8 entries the tile is present and stays last after the
                            // removal.
                            adapter.remove(position);
                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.header_left)
    void finishActivity() {
        // An empty Intent with RESULT_CANCELED lets the caller tell a back press from the
        // RESULT_OK that a successful upload sets.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Rebuilds the same receipt.jpg uri that takePhoto gave the camera, since with
                // EXTRA_OUTPUT set the result Intent need not carry the image.
                Uri uri = FileProvider.getUriForFile(UploadPhotoActivity.this, "com.evlatra.qiyunlogistics.fileprovider",
                        new File(Environment.getExternalStorageDirectory().getPath(), "receipt.jpg"));

                // A millisecond timestamp gives each capture a distinct cache file name for
                // cropUri, which becomes that photo's fileUri for previews.
                final String destinationFileName = System.currentTimeMillis() + "";
                final Uri cropUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));

                // Caps decoding at the largest bitmap side the device supports, used for both
                // width and height.
                int sideLength = BitmapLoadUtils.calculateMaxBitmapSize(this);
                BitmapLoadUtils.decodeBitmapInBackground(this, uri, cropUri,
                        sideLength, sideLength, new BitmapLoadCallback() {
                            @Override
                            public void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo state, @NonNull String baseImg, @Nullable String base64) {
                                // The base64 string is taken before recycle frees the pixels, and
                                // addPhoto then adds the photo from this callback.
                                String img = ImageUtils.toBase64(bitmap);
                                bitmap.recycle();
                                addPhoto(img, cropUri);
                            }

                            @Override
                            public void onFailure(@NonNull Exception throwable) {

                            }
                        });
            }
        } else if (requestCode == 101) {
            // data is checked first, since the picker may return none, for example when the user
            // backs out.
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    String path = ImageUtils.getRealPathFromUri(this, uri);
                    // Decoded at most at the size the device allows, as the camera branch does; a
                    // uri without a readable file decodes to null and adds nothing.
                    Bitmap bitmap = ImageUtils.decodeFileCapped(this, path);
                    if (bitmap != null) {
                        String img = ImageUtils.toBase64(bitmap);
                        bitmap.recycle();
                        // The jpg copy's uri is kept for previews, while the base64 from the
                        // decoded bitmap is what gets uploaded.
                        Uri cropUri = ImageUtils.convertToJpg(this, uri);
                        addPhoto(img, cropUri);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo);
        ButterKnife.bind(this);

        // initViews must precede initData, which attaches the adapter to the grid set up here.
        initViews();
        initData();
    }

    @OnClick(R.id.btn_upload)
    void upload() {
        UploadReceiptRequest request = new UploadReceiptRequest();
        request.RelationID = relationId;
        List<UploadImgModel> files = new ArrayList<>();
        // A size of 1 means only the add tile is present, so no photo was chosen and a toast is
        // shown instead.
        if (photos != null && photos.size() != 1) {
            for (int i = 0; i < photos.size(); i++) {
                if (!photos.get(i).isAdd) {
                    UploadImgModel model = new UploadImgModel();
                    // Names use the list index, so with [p, p, add] the files are receipt0.png and
                    // receipt1.png, and the tile never reaches the request.
                    model.FileName = "receipt" + i + ".png";
                    model.FileBase64 = photos.get(i).Feedbackphoto;
                    files.add(model);
                }
            }
            request.Files = files;

            // The request goes out only when type is 0; other values send nothing.
            if (type == 0) {
                uploadService.uploadReceipt(request)
                        .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {

                            @Override
                            public void onError2(int code, String msg) {
                                Toast.makeText(UploadPhotoActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CommonResult result) {
                                ErrorModel error = result.error;
                                // ErrorCode 0 means success and the screen closes with RESULT_OK;
                                // any other code shows ErrorMsg and keeps the photos for another
                                // try.
                                if (error.ErrorCode == 0) {
                                    Toast.makeText(UploadPhotoActivity.this, R.string.text_upload_success, Toast.LENGTH_SHORT).show();
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Toast.makeText(UploadPhotoActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, this, true));
            }
        } else {
            Toast.makeText(this, R.string.toast_no_photo, Toast.LENGTH_SHORT).show();
        }
    }
}
