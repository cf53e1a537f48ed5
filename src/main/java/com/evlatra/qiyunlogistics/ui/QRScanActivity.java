/*
 * Reads QR codes, either from the live camera or from a picture chosen in the gallery, and acts on
 * their JSON content. Camera results go through resultCallback, which filters out repeats and
 * passes them to handleResult. Gallery pictures are decoded with ZXing in decodeQrFromBitmap and
 * reach the same handleResult with from set to 1. handleResult parses the text into a QrModel:
 * type "20" shows an order_repeated toast, and type "10" asks the server through qrPeopleInfo,
 * which opens a customer or driver screen according to the returned role. The scanner decodes one
 * code per decodeSingle call, so each path that should keep scanning calls decodeSingle again.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.common.HybridBinarizer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.QrCodeUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.image.BitmapYuvConverter;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.QrModel;
import com.evlatra.qiyunlogistics.httpservice.Model.QrModelResult;
import com.evlatra.qiyunlogistics.widget.CustomeDecoratedBarcodeView;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class QRScanActivity extends BaseActivity
    implements DecoratedBarcodeView.TorchListener {
  /**
   * Hints used only for gallery decoding in decodeQrFromBitmap: accept only QR codes, read the
   * text as UTF-8, and set the TRY_HARDER flag.
   */
  public static final Map<DecodeHintType, Object> DECODE_HINTS;
  private CustomeDecoratedBarcodeView barcodeView;

  private String lastResult;
  /**
   * Time in ms of the last accepted camera result. It starts at 0, so the first scan always passes
   * the 2-second check.
   */
  private long lastScanTime = 0;

  private AlertDialog dialog;

  static {
    DECODE_HINTS = new EnumMap<>(DecodeHintType.class);
    List<BarcodeFormat> decodeFormats =  new ArrayList<>();
    decodeFormats.add(BarcodeFormat.QR_CODE);
    DECODE_HINTS.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
    DECODE_HINTS.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    DECODE_HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
  }

  @BindView(R.id.tv_top_left)
  TextView mTvHeaderLeft;

  @BindView(R.id.tv_top_title)
  TextView mTvHeaderCenter;

  /**
   * Runs once for each decodeSingle call. A rejected result immediately asks for another decode,
   * so the camera keeps scanning.
   */
  private BarcodeCallback resultCallback = new BarcodeCallback() {
    @Override public void barcodeResult(BarcodeResult result) {
      long time = System.currentTimeMillis();
      boolean duplicateOrSimilar = false;
      // ignore results arriving within 2 seconds of the last accepted one
      if (time - lastScanTime > 2000){
          // Worked example: if the last acceptance was at 10000 ms, a result at 11500 (a
          // difference of 1500) is rejected and scanning restarts, while one at 12001 is accepted
          // and becomes the new base. The base time is updated even if the text later turns out to
          // be null.
          lastScanTime = time;
      } else{
          duplicateOrSimilar = true;
      }

      if (result.getText() != null && !duplicateOrSimilar) {
        lastResult = result.getText();
        handleResult(result.getText(), 0);
      } else {
        barcodeView.decodeSingle(resultCallback);
      }
    }
    @Override public void possibleResultPoints(List<ResultPoint> resultPoints) {
        //nothing to do.
    }
  };

  /**
   * from is 0 for camera results and 1 for gallery pictures. Only camera results restart camera
   * decoding after a parse failure; a failed gallery picture just shows the toast.
   */
  private void handleResult(final String codeResult, final int from){
      QrModel qrModel = parseQrCode(codeResult);
      // A null model, or one missing QRCodeID or QRCodeType, counts as a parse failure.
      // parseQrCode turns malformed JSON into an empty QrModel instead of throwing, so this check
      // decides the outcome.
      if (qrModel == null || StringUtils.isEmpty(qrModel.QRCodeID)
              || StringUtils.isEmpty(qrModel.QRCodeType)) {
          //解析失败
          Toast.makeText(this, R.string.code_parse_fail, Toast.LENGTH_SHORT).show();
          if (from == 0) {
              barcodeView.decodeSingle(resultCallback);
          }
      } else {
          // Type "20" is rejected with order_repeated and scanning restarts, and type "10" goes to
          // the server lookup. Any other type takes neither branch, so nothing is shown and camera
          // decoding is not restarted.
          if ("20".equals(qrModel.QRCodeType)) {
              barcodeView.decodeSingle(resultCallback);
              Toast.makeText(QRScanActivity.this, R.string.order_repeated, Toast.LENGTH_SHORT).show();
          } else if ("10".equals(qrModel.QRCodeType)){
              // The raw text is passed on rather than the parsed model, and qrPeopleInfo parses it
              // again.
              qrPeopleInfo(codeResult);
          }
      }
  }

    private void setupHeader(){
        StatusBarHelper.setStatusBarColor2(this, R.color.color_main, true);
        mTvHeaderCenter.setText(R.string.barcode_scan);
        mTvHeaderLeft.setText(R.string.font_back);
        mTvHeaderLeft.setTypeface(iconFont);

        mTvHeaderCenter.setTextColor(ColorUtils.getColor(R.color.color_white));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(R.color.color_white));
        findViewById(R.id.ll_container_header).setBackgroundResource(R.color.color_main);
    }

    /**
     * Created in onCreate and used by qrPeopleInfo.
     */
    ApiRepository userApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_barcode_scan);
        ButterKnife.bind(this);

        setupHeader();

        userApi = new ApiRepository();

        barcodeView = findViewById(R.id.barcodeScanner);
        //setting the default torchListener...
        barcodeView.setTorchListener(this);
        // Starts the first single decode; its result arrives at resultCallback.
        barcodeView.decodeSingle(resultCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the scanner view while the activity is in the background, and onResume
        // starts it again.
        barcodeView.pause();
    }

    /**
     * The probe in onResume releases the instance right after opening it, so this field records
     * whether an open succeeded; it does not hold a usable camera.
     */
    Camera camera = null;

    @Override protected void onResume() {
        super.onResume();

        // Opens the camera and releases it at once to test access. An exception is caught and
        // leaves camera unchanged.
        try {
            camera = Camera.open();
            if (camera != null) {
                camera.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // There are three outcomes. With no camera on other makers, the CAMERA permission check
        // runs. With no camera on OPPO or Meizu, a dialog explains and closes the screen. After a
        // successful probe, scanning resumes directly.
        if (camera == null && !(Build.MANUFACTURER.equals("OPPO")
                || Build.MANUFACTURER.equals("Meizu"))) {
            if (PermissionsUtil.hasPermission(this, "android.permission.CAMERA")) {

                //权限已经授予
                barcodeView.resume();
            } else {

                //获取权限
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                        // The scanner cannot run without camera permission, so the screen closes.
                        finish();
                    }

                    @Override
                    public void permissionGranted(@NonNull String[] permission) {

                    }
                }, "android.permission.CAMERA");
            }
        } else if (camera == null){
            //oppo、魅族无法调用系统相机时提示
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false);
            // The builder is non-cancelable, so this button, which also finishes the activity, is
            // the only way to close the dialog.
            builder.setMessage("无法使用摄像头，请检查示例物流是否有访问摄像头的权限");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    finish();
                }
            });
            dialog = builder.create();
            dialog.show();
        }else {
            barcodeView.resume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the first chance to consume the key; only keys it does not handle
        // reach the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_top_left)
    void finishActivity(){
        finish();
    }

    @Override
    public void onTorchOn() {

    }

    @Override
    public void onTorchOff() {

    }

    /**
     * Gson maps the JSON fields onto QrModel. Text that is not valid JSON yields an empty QrModel
     * instead of an exception, and handleResult also treats a null model as a failure.
     */
    private QrModel parseQrCode(String code){
        Gson gson = new Gson();
        QrModel model;
        try {
            model = gson.fromJson(code, QrModel.class);
        } catch (JsonSyntaxException e){
            model = new QrModel();
        }

        return model;
    }

    /*********从相册读取二维码*********/
    @OnClick(R.id.btn_client_mine)
    void clickMyQr(){
        pickImageFromGallery();
    }

    /**
     * Request code 101 links this picker to onActivityResult. Without read permission, the picker
     * opens only after the permission request is granted; a denial does nothing.
     */
    private void pickImageFromGallery() {
        boolean perm = PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (perm) {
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
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a missing result intent.
        if (requestCode == 101 && data != null && resultCode == RESULT_OK) {

            Uri selectedImage = data.getData();
            // The content URI is turned into a file path because decodeSampledBitmap reads from a
            // path.
            String imagePath = ImageUtils.getRealPathFromUri(this, selectedImage);
            Bitmap bitmap = QrCodeUtils.decodeSampledBitmap(imagePath, 256, 256);

            decodeQrFromBitmap(bitmap);
        }
    }

    void decodeQrFromBitmap(Bitmap bitmap) {
        // A null bitmap is ignored without any message.
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // The bitmap is converted to YUV 4:2:0 bytes so ZXing can read the luminance plane
            // over the full w by h area. The final true passed to PlanarYUVLuminanceSource asks it
            // to mirror the image horizontally.
            byte[] data = BitmapYuvConverter.toYuv420(bitmap);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, true);
                BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                com.google.zxing.qrcode.QRCodeReader reader = new com.google.zxing.qrcode.QRCodeReader();
                handleResult(reader.decode(binaryBitmap, DECODE_HINTS).getText(), 1);
            } catch (Exception e) {
                Toast.makeText(QRScanActivity.this, R.string.no_qr_in_pic, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the code's org ID, type, code ID and order ID to getQrModel and acts on the returned
     * role. Role 1 opens CustomerDetailActivity with ORGID, QRCodeID and type 3, and role 3 opens
     * DriverDetailNewActivity with DriverID; both then close this screen. Role 2 only shows a
     * toast. A server error or a failed request shows its message and restarts scanning.
     */
    private void qrPeopleInfo(final String scannedContent){
        QrModel qrModel = parseQrCode(scannedContent);
        String organizationId = qrModel.orgid;
        String qrCodeType = qrModel.QRCodeType;
        String qrCodeId = qrModel.QRCodeID;
        String orderId = qrModel.OrderID;
        userApi.getQrModel(organizationId, qrCodeType, qrCodeId, orderId)
                .subscribe(new ProgressSubscriber<QrModelResult>(new ProgressSubscriber.ResultListener<QrModelResult>() {
            @Override
            public void onNext(QrModelResult result) {
                ErrorModel errorModel = result.error;
                if (errorModel.ErrorCode == 0) {
                    String qrCodeTypeLocal = result.QRCodeType;
                    // A server-side type of "20" restarts scanning without a toast, unlike the
                    // order_repeated message in handleResult.
                    if ("20".equals(qrCodeTypeLocal)){
                        barcodeView.decodeSingle(resultCallback);
                    } else {
                        //查询人员角色
                        int orgRole = result.ORGRole;
                        switch (orgRole){
                            case 1: {
                                String organizationId = result.ORGID;
                                String CQRCodeId = result.QRCodeID;
                                Intent intent = new Intent(QRScanActivity.this, CustomerDetailActivity.class);
                                intent.putExtra("ORGID", organizationId);
                                intent.putExtra("QRCodeID", CQRCodeId);
                                intent.putExtra("type", 3);
                                startActivity(intent);
                                finish();
                            }
                                break;
                            case 2:
                                Toast.makeText(QRScanActivity.this, R.string.shaonly_mychokedriver,
                                        Toast.LENGTH_SHORT).show();
                                break;
                            case 3: //司机
                                String driverId = result.UserID;
                                Intent intent = new Intent(QRScanActivity.this, DriverDetailNewActivity.class);
                                intent.putExtra("DriverID", driverId);
                                startActivity(intent);
                                finish();
                        }
                    }
                } else {
                    Toast.makeText(QRScanActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                    barcodeView.decodeSingle(resultCallback);
                }
            }

            @Override
            public void onError2(int errorCode, String e) {
                Toast.makeText(QRScanActivity.this, e, Toast.LENGTH_SHORT).show();
                barcodeView.decodeSingle(resultCallback);
            }
        }, this, true));
    }
}
