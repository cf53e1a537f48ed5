/*
 * Shows an order's QR code in a full-width dialog. The result's identifying fields are copied into
 * a QrModel, serialized to JSON with Gson, and the string is encoded into a bitmap for the image
 * view. The constructor sets up the window and renders once. showQrCode can later render another
 * result into the same image view.
 */
package com.evlatra.qiyunlogistics.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderInfoQrCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.QrModel;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.QrCodeUtils;

public class QrCodeDialog extends Dialog {
    private ImageView qrImageView;

    public QrCodeDialog(@NonNull Context context, OrderInfoQrCodeResult qrCodeResult) {
        super(context, R.style.WideDialog);
        initView(context, qrCodeResult);
    }

    private void initView(Context context, OrderInfoQrCodeResult qrCodeResult) {
        Window window = this.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);
        // The minimum width and the layout width both equal the display width, so the content
        // spans the screen; the 20dp decor padding then insets it.
        view.setMinimumWidth(window.getWindowManager().getDefaultDisplay().getWidth());
        window.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        int padding = DisplayUtils.dpToPx(context, 20f);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        this.qrImageView = window.findViewById(R.id.qr_image);

        showQrCode(context, qrCodeResult);
    }

    public void showQrCode(Context context, OrderInfoQrCodeResult qrCodeResult) {

        // Only OrderID, QRCodeID and QRCodeType are encoded. The JSON property names follow
        // QrModel's field names, so renaming those fields changes the code's content.
        QrModel qrModel = new QrModel();
        qrModel.OrderID = qrCodeResult.OrderID;
        qrModel.QRCodeID = qrCodeResult.QRCodeID;
        qrModel.QRCodeType = qrCodeResult.QRCodeType;

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String jsonString = gson.toJson(qrModel);

        // The second argument is 5dp converted to pixels for the current display.
        Bitmap bitmap = QrCodeUtils.createQrCode(jsonString, DisplayUtils.dpToPx(context, 5f));
        qrImageView.setImageBitmap(bitmap);
    }
}
