package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * The scanner view of the QR scan screen: the library's decorated barcode view (camera preview,
 * viewfinder and status text) placed from the layout.
 */
public class CustomeDecoratedBarcodeView extends DecoratedBarcodeView {

    public CustomeDecoratedBarcodeView(Context context) {
        super(context);
    }

    public CustomeDecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeDecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
