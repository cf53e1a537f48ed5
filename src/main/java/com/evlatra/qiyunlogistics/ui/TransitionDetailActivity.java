/*
 * Shows one wallet transaction, either fetched from the server by record id or taken from a record
 * object passed in the intent. onCreate reads the id, the bank id, the record type text, a type
 * switch (1 server, 2 local) and the serialized record, then loadData picks the source. Any other
 * type value leaves only the header filled. Server results fill the screen from the first billing
 * detail. Server or transport errors open a single reusable dialog whose button closes the
 * activity. The sign of the amount comes from the type: below 200 shows a plus, higher values a
 * minus.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionrecordModel;
import com.evlatra.qiyunlogistics.httpservice.Model.TransitionDetailResult;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class TransitionDetailActivity extends BaseActivity {


    @BindView(R.id.img_item_icon)
    ImageView mImgIcon;
    @BindView(R.id.tv_transaction_name)
    TextView mTvName;
    @BindView(R.id.tv_transaction_status)
    TextView mTvStatus;
    @BindView(R.id.tv_transaction_time)
    TextView mTvTransTime;
    @BindView(R.id.tv_transaction_type)
    TextView mTvTransType;

    @BindView(R.id.tv_transaction_money)
    TextView mTvMoney;

    @BindView(R.id.tv_transaction_code)
    TextView mTvTransCode;
    @BindView(R.id.tv_transaction_code_title)
    TextView mTvCodeTitle;
    @BindView(R.id.layout_transaction_code)
    RelativeLayout mLayoutTransCode;

    /**
     * These "0" defaults are replaced in onCreate by the intent extras, which are null when the
     * caller did not supply them.
     */
    private String accountRecordId = "0", bankId = "0", recordTypeText = "0";
    private ApiRepository api;

    private int detailType = 1;// 1: load the detail from the server, 2: show the record passed in the intent
    private Resources resources =null;
    /**
     * The record passed under the "model" extra. Only showLocalRecord reads it, so it must be
     * present when the type is 2.
     */
    TransactionrecordModel j;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       resources=getResources();
        setContentView(R.layout.activity_transition_detail);
        ButterKnife.bind(this);
        accountRecordId = getIntent().getStringExtra("AccoutRecordID");
        bankId=getIntent().getStringExtra("BankID");
        recordTypeText=getIntent().getStringExtra("RecordTypeText");
        // Keeps the default 1 when the intent has no "type" extra, so callers that pass only an id
        // get the server path.
        detailType = getIntent().getIntExtra("type", detailType);
        j = (TransactionrecordModel) getIntent().getSerializableExtra("model");
        api = new ApiRepository();
        initViews();
        loadData();
    }

    private void loadData() {
        if (detailType == 1) {
            loadFromServer();
        } else if (detailType == 2) {
            showLocalRecord();
        }
    }

    private void initHeader() {
        TextView tvHeaderLeft = findViewById(R.id.tv_header_left);
        TextView tvHeaderCenter = findViewById(R.id.tv_header_center);
        tvHeaderLeft.setTypeface(iconFont);
        tvHeaderLeft.setText(R.string.fa_arrow_left);
        tvHeaderCenter.setText(R.string.wallet_details);
    }

    private void initViews() {
        initHeader();
    }

    @OnClick
    void clickBack() {
        finish();
    }

    private void showLocalRecord() {
        mTvName.setText(j.ORGName);
        mTvTransType.setText(j.RecordName);
        // The stored timestamp separates date and time with a T. Replacing it puts a space between
        // them for display.
        mTvTransTime.setText(j.InputDate.replace("T", " "));
        mTvTransCode.setText(j.OrderBillCode);
        mTvStatus.setText(j.Content);
        mImgIcon.setImageResource(R.drawable.icon_record_account);
        int type = j.RecordType;
        // Amounts are signed by record type: 150 shows "+" and 250 shows "-". Exactly 200 matches
        // neither branch, so the money text keeps its layout value.
        if (type < 200) {
            mTvMoney.setText("+" + StringUtils.formatDecimal2(j.Money));

        } else if (type > 200) {
            mTvMoney.setText("-" + StringUtils.formatDecimal2(j.Money));
        }

    }

    private void loadFromServer() {
        // Requests the detail for accountRecordId. onNext handles replies that carry a server
        // status, and onError2 covers failures the subscriber reports with a code and message.
        api.getTransitionDetail(accountRecordId).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<TransitionDetailResult>() {
            @Override
            public void onNext(TransitionDetailResult transitionDetailResult) {
                ErrorModel error = transitionDetailResult.error;
                // An ErrorCode of 0 means success. Any other code puts the server's ErrorMsg in
                // the dialog.
                if (error.ErrorCode == 0) {
                    // An empty detail list is treated as an error and ends in the closing dialog.
                    // Only the first entry is ever shown.
                    if (transitionDetailResult.BillingDetails.size() <1){
                        showErrorDialog(getResources().getString(R.string.transaction_detail_error));
                        return;
                    }
                    mTvName.setText(transitionDetailResult.BillingDetails.get(0).TransactionObj);
                    mTvStatus.setText(transitionDetailResult.BillingDetails.get(0).TransactionStatusName);
                    mTvTransTime.setText(transitionDetailResult.BillingDetails.get(0).TransactionDate.replace("T", " "));
                    // The type label comes from the intent's RecordTypeText, not from the server
                    // reply.
                    mTvTransType.setText(recordTypeText);
                    String transCode = transitionDetailResult.BillingDetails.get(0).TransactionCode;
                    if (transCode != null && !transCode.equals("")) {
                        mTvTransCode.setText(transitionDetailResult.BillingDetails.get(0).TransactionCode);
                        // Code length picks the label: an 8-character code is titled as a trade
                        // code, and any other non-empty code as a trade order.
                        if (transCode.length() == 8) {
                            mTvCodeTitle.setText(R.string.trade_code);
                        } else {
                            mTvCodeTitle.setText(R.string.trade_order);
                        }
                    }else{
                        // A null or empty code hides the whole row rather than showing an empty
                        // value.
                        mLayoutTransCode.setVisibility(View.GONE);
                    }
                    int type = transitionDetailResult.BillingDetails.get(0).TransactionType;
                    // Without a bank id, the logo URL from the server is loaded through Glide and
                    // drawn as a circle. With one, ImageUtils picks a local bank icon resource
                    // instead.
                    if (bankId == null || bankId.equals("")){
                        Glide.with(TransitionDetailActivity.this).load(transitionDetailResult.BillingDetails.get(0).TransactionLogo).asBitmap().centerCrop().placeholder(R.drawable.icon_record_account).error(R.drawable.icon_record_account).into(new BitmapImageViewTarget(mImgIcon) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable a;
                                a = RoundedBitmapDrawableFactory.create(getResources(), resource);
                                a.setCircular(true);
                                mImgIcon.setImageDrawable(a);
                            }
                        });
                    }else{
                        mImgIcon.setImageResource(ImageUtils.getBankResId(getApplicationContext(),bankId));
                    }
                    // Here every type of 200 or more gets a minus, and Money is shown as received,
                    // without the two-decimal formatting used for local records.
                    if (type < 200) {
                        mTvMoney.setText("+" + transitionDetailResult.BillingDetails.get(0).Money);

                    } else {
                        mTvMoney.setText("-" + transitionDetailResult.BillingDetails.get(0).Money);
                    }
                } else {
                    showErrorDialog(error.ErrorMsg);
                }
            }

            @Override
            public void onError2(int code, String error) {
                showErrorDialog(error);
            }
        }, this, true));
    }

    /**
     * One dialog per activity, created on first use and reused for later errors.
     */
    private Dialog errorDialog;

    private void showErrorDialog(String errorText) {
        if (errorDialog == null) {
            errorDialog = new Dialog(TransitionDetailActivity.this, R.style.custom_dialog_style);
        }

        // A second error that arrives while the dialog is up is dropped, so only the first message
        // is shown.
        if (errorDialog.isShowing()) {
            return;
        }
        // Not cancelable, so back presses and outside taps cannot dismiss it. The button is the
        // way out.
        errorDialog.setCancelable(false);
        Window window = errorDialog.getWindow();
        window.setContentView(R.layout.dialog_custom);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width starts at the full display width. The 50dp padding on each side of the decor view
        // then insets the content.
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(layoutParams);
        int padding = DisplayUtils.dpToPx(this, 50.0F);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        ((TextView) window.findViewById(R.id.tv_content)).setText(errorText);
        TextView mTvTitle = window.findViewById(R.id.tv_title);
        LinearLayout mLayoutSmall = window.findViewById(R.id.layout_promt);
        mLayoutSmall.setVisibility(View.GONE);
        TextView mTvBigBtn = window.findViewById(R.id.tv_big_btn);
        mTvBigBtn.setVisibility(View.VISIBLE);
        mTvBigBtn.setText(R.string.i_know);
        errorDialog.show();
        // Acknowledging the error dismisses the dialog and also closes the activity.
        mTvBigBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDialog.dismiss();
                finish();
            }
        });
    }
}
