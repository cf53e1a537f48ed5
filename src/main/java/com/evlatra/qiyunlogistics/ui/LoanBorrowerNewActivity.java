/*
 * Shows a borrower the loan contract for one order as a PDF and lets them confirm the order.
 * onCreate binds the views and reads the order, the password mode and the period info from the
 * intent. It then checks storage permission, fetches the contract URL, downloads the file into a
 * cache folder on external storage and renders it in pdfView. The submit button opens either a
 * notice dialog or a trade-password dialog, depending on passwordValue. The password path fetches
 * a random string, hashes the password with it and confirms the order. The cancel dialog and the
 * sales-phone dialog instead call submitOrder, which confirms without a password.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PeriodMoneyInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostBorrowingFieldInfoRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostBorrowingFieldInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderConfirmRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.FileDownloader;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.PayPsdInputView;

import java.io.File;

//借款单的借款方查看 合同
public class LoanBorrowerNewActivity extends RxBaseActivity {
    /**
     * These bound views are filled by ButterKnife.bind in onCreate and set to null again by unbind
     * in onDestroy, so callbacks that arrive late must not assume they exist.
     */
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_pages)
    TextView mTvPages;

    /**
     * Read once in initData from the "mOrderModel" extra. Its OrderID picks the contract and the
     * order to confirm, and its RelationMoney is shown in the password dialog.
     */
    private OrderModel orderModel;
    /**
     * Taken from the "PassWordValue" extra, defaulting to 0. A value of 0 makes submit show the
     * notice dialog, 1 shows the password dialog, and any other value makes submit do nothing.
     */
    private int passwordValue;
    /**
     * Created on first use and reused on later shows, as are the other dialog fields below.
     */
    private Dialog tipDialog;

    /**
     * Computed once per instance from the external storage root. Downloads land here, which is why
     * the read and write storage permissions are checked before loading.
     */
    private final String pdfCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache/";
    private PayPsdInputView passwordInput;
    private Dialog paymentDialog;
    private InputMethodManager inputMethodManager;
    private ApiRepository requestService;
    /**
     * From the "creditPaymentInfo" extra. Its periodNum selects which contract is fetched, and the
     * whole object is sent with the password confirmation.
     */
    private PeriodMoneyInfoModel periodMoneyInfo;
    private Unbinder unbinder;
    /**
     * DialogUtils.bindTextViews is handed this field and returns the dialog to keep, so the result
     * must be stored back before it is used.
     */
    private Dialog cancelDialog;
    private Dialog callDialog;
    private Dialog salerPhoneDialog;

    /**
     * Confirms the order through updateOrderConfirmed with true, an empty string and "0", so no
     * password is sent. A response with a nonzero ErrorCode only shows its message and leaves the
     * screen open. Request failures arrive in onError2 instead.
     */
    private void submitOrder() {
        requestService.updateOrderConfirmed(orderModel.OrderID, true, "", "0").subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult commonResult) {
                if (commonResult.error.ErrorCode == 0) {
                    // The application context is used for the toast, so it stays valid after
                    // finish closes this activity.
                    Toast.makeText(QiyunApplication.getInstance(), R.string.order_submit_order_success, Toast.LENGTH_SHORT).show();
                    // Posts "finishTransDetail" to EventBus subscribers. setResult comes before
                    // finish so the caller receives RESULT_OK.
                    EventBus.getInstance().post("finishTransDetail");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int errorCode, String errorMsg) {
                Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, this, true, false, false));
    }

    /**
     * Asks the user once more before confirming. Tapping the message only closes the dialog, while
     * the button closes it and then calls submitOrder.
     */
    private void showCancelDialog() {
        cancelDialog = DialogUtils.bindTextViews(this, cancelDialog, new DialogUtils.TextBinder() {
            @Override
            public void bindTitle(TextView title) {
                title.setText(R.string.common_cancel);
            }

            @Override
            public void bindMessage(TextView message) {
                message.setText(R.string.order_before_submit_order_message);
                message.setTextColor(ColorUtils.getColor(getResources(), R.color.color_9b9b9b));
                message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindButton(TextView button) {
                button.setText(R.string.common_already_clear);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                        submitOrder();
                    }
                });
            }
        });
        // Not cancelable, so the back key cannot close it; only the message tap or the button
        // does.
        cancelDialog.setCancelable(false);
        cancelDialog.show();
    }

    /**
     * Returns early when the dialog is already visible, so its window is not rebuilt underneath
     * the user. Otherwise the content view is set again on every show.
     */
    private void showTipDialog() {
        if (tipDialog == null) {
            tipDialog = new Dialog(this, R.style.DialogStyle);
        }
        if (tipDialog.isShowing()) {
            return;
        }
        Window window = tipDialog.getWindow();
        window.setContentView(R.layout.dialog_c_risk_warning);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        int width = window.getWindowManager().getDefaultDisplay().getWidth();
        // The window takes the full display width, and the 50 dp decor padding on each side then
        // insets the content.
        lp.width = width;
        window.setAttributes(lp);
        int padding = DisplayUtils.dpToPx(this, 50);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        TextView btn_confirm = window.findViewById(R.id.btn_confirm);
        LinearLayout layout_button = window.findViewById(R.id.layout_button);
        TextView tv_content = window.findViewById(R.id.tv_content);

        // Hides the two-button row that the shared layout contains and shows a single confirm
        // button in its place.
        layout_button.setVisibility(View.GONE);
        btn_confirm.setVisibility(View.VISIBLE);
        btn_confirm.setText(R.string.add_order_know);
        btn_confirm.setTextColor(Color.parseColor("#3c80f7"));
        // The string resource holds HTML markup, so it is passed through HtmlUtils.fromHtml rather
        // than set as plain text.
        tv_content.setText(HtmlUtils.fromHtml(getResources().getString(R.string.order_newlooking_order)));
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    //销售联系电话
    private void showSalerPhoneDialog(final String phone) {
        // Reached only from error code 1055 in the password flow. The phone argument is the stored
        // "saler_phone" preference or a default string resource.
        if (salerPhoneDialog == null) {
            salerPhoneDialog = new Dialog(this, R.style.DialogStyle);
        }
        // The content view is replaced on every call, so the listeners below always belong to the
        // current views.
        salerPhoneDialog.setContentView(R.layout.dialog_signature_cancel_warning);
        Window window = salerPhoneDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int padding = DisplayUtils.dpToPx(this, 20);
        window.getDecorView().setPadding(padding, 0, padding, 0);

        Button btn_left = window.findViewById(R.id.btn_left);
        Button btn_right = window.findViewById(R.id.btn_right);
        ImageView iv_close = window.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salerPhoneDialog.dismiss();
            }
        });

        // The right button closes this dialog and opens the call dialog for the given phone,
        // reusing callDialog across calls.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salerPhoneDialog.dismiss();
                callDialog = DialogUtils.showCallDialog(LoanBorrowerNewActivity.this, callDialog, phone);
                callDialog.show();
            }
        });
        // The left button closes this dialog and confirms the order through the no-password
        // submitOrder path.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salerPhoneDialog.dismiss();
                submitOrder();
            }
        });
        salerPhoneDialog.setCancelable(false);
        salerPhoneDialog.show();
    }

    //提交订单的要输入交易密码的弹框
    private void showPasswordDialog(final OrderModel model) {
        // Made non-cancelable only when first created. Later calls reuse the same dialog, and they
        // return early while it is still showing.
        if (paymentDialog == null) {
            paymentDialog = new Dialog(this, R.style.DialogStyle);
            paymentDialog.setCancelable(false);
        }
        if (paymentDialog.isShowing()) {
            return;
        }
        final Window window = paymentDialog.getWindow();
        window.setContentView(R.layout.dialog_order_close_warning);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // This padding is in raw pixels, unlike the dp-converted padding used by the other
        // dialogs.
        window.getDecorView().setPadding(100, 0, 100, 0);
        window.setAttributes(wl);
        ImageView mIvCancel = window.findViewById(R.id.iv_cancel);
        TextView mTvHint = window.findViewById(R.id.tv_hint);
        TextView mTvAmount = window.findViewById(R.id.tv_amount);
        TextView mTvAmountName = window.findViewById(R.id.tv_amount_name);
        TextView mTvContent = window.findViewById(R.id.tv_tip_content);

        mTvAmountName.setText(R.string.pending_amount_name);
        mTvContent.setText(HtmlUtils.fromHtml(getResources().getString(R.string.input_password_content)));

        mTvHint.setVisibility(View.VISIBLE);
        // The amount line shows RelationMoney, formatted by StringUtils.formatMoney and inserted
        // into the txt_set_amount template.
        mTvAmount.setText(StringUtils.getFormattedString(getResources(), R.string.txt_set_amount, StringUtils.formatMoney(model.RelationMoney)));
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentDialog.dismiss();
            }
        });
        paymentDialog.show();
        // Hides the keyboard with this dialog window's token whenever the dialog closes, whether
        // by the cancel icon, success or error code 1055.
        paymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            }
        });
        // Waits 300 ms so the keyboard toggle runs after the dialog window has been shown, letting
        // the password field receive the input.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }, 300);

        passwordInput = window.findViewById(R.id.pv);
        passwordInput.setOnLengthListener(new PayPsdInputView.LengthListener() {
            @Override
            public void onComplete(final String password) {
                // flatMap chains the two requests. The confirmation is built only after the random
                // string arrives, because that string is part of the hash.
                requestService.getRandomString().flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
                    @Override
                    public Observable<CommonResult> apply(RandomStringResult randomStringResult) throws Exception {
                        if (randomStringResult.error.ErrorCode == 0) {
                            // The hash is md5(md5(password) + code), so the server receives only a
                            // value bound to this one random string and never the typed password.
                            String md5PassWord = CryptoUtil.md5(CryptoUtil.md5(password) + randomStringResult.code);
                            // Unlike submitOrder, this call passes false, the hashed password, "1"
                            // and the period info.
                            return requestService.confirmOrder(new PostOrderConfirmRequest(
                                            model.OrderID,
                                            false,
                                            md5PassWord,
                                            "1",
                                            periodMoneyInfo
                                    )
                            );
                        } else {
                            // A failed random-string response becomes a synthetic result with
                            // ErrorCode 1 instead of an error. It therefore reaches onNext's
                            // default branch, which clears the input and shows the
                            // random_string_fail message.
                            CommonResult commonResult = new CommonResult();
                            ErrorModel errorModel = new ErrorModel();
                            errorModel.ErrorCode = 1;
                            errorModel.ErrorMsg = getResources().getString(R.string.random_string_fail);
                            commonResult.error = errorModel;
                            return Observable.just(commonResult);
                        }
                    }
                }).subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        // Clearing the field lets the user type the password again without closing
                        // the dialog.
                        passwordInput.setText("");
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {
                        int errorCode = commonResult.error.ErrorCode;
                        // Code 0 closes everything with RESULT_OK, and code 1055 swaps this dialog
                        // for the sales-phone dialog. Any other code keeps the dialog open, clears
                        // the input and shows the server message.
                        switch (errorCode) {
                            case 0:
                                Toast.makeText(LoanBorrowerNewActivity.this, R.string.operation_success, Toast.LENGTH_SHORT).show();
                                paymentDialog.dismiss();
                                EventBus.getInstance().post("finishTransDetail");
                                setResult(RESULT_OK);
                                finish();
                                break;
                            case 1055:
                                paymentDialog.dismiss();
                                // An empty or missing "saler_phone" preference falls back to the
                                // str_saler_default_phone resource.
                                if (StringUtils.isEmpty(PrefsHelper.getStringPref(LoanBorrowerNewActivity.this, "saler_phone", ""))) {
                                    showSalerPhoneDialog(getResources().getString(R.string.str_saler_default_phone));
                                } else {
                                    showSalerPhoneDialog(PrefsHelper.getStringPref(LoanBorrowerNewActivity.this, "saler_phone", ""));
                                }
                                break;
                            default:
                                passwordInput.setText("");
                                Toast.makeText(LoanBorrowerNewActivity.this, commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }, LoanBorrowerNewActivity.this, true, false, false));
            }

            @Override
            public void onLengthChanged(int length) {
            }
        });
        paymentDialog.show();
    }

    //获取借款合同url
    private void loadBorrowingPdf(String orderId, String periodNum) {
        showProgressDialog();
        // bindToLifecycle ties the request to this activity's lifecycle, so its result is not
        // delivered after the activity ends.
        requestService.getBorrowingFieldInfo(new PostBorrowingFieldInfoRequest(orderId,periodNum)).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<PostBorrowingFieldInfoResult>(new ProgressSubscriber.ResultListener<PostBorrowingFieldInfoResult>() {
            @Override
            public void onError2(int errorCode, String errorMsg) {
                dismissProgressDialog();
                Toast.makeText(LoanBorrowerNewActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(PostBorrowingFieldInfoResult postBorrowingFieldInfoResult) {
                if (postBorrowingFieldInfoResult.error.ErrorCode == 0) {
                    showPdf(postBorrowingFieldInfoResult.borrowingInfo.borrowingPdfUrl);
                } else {
                    dismissProgressDialog();
                    Toast.makeText(LoanBorrowerNewActivity.this, postBorrowingFieldInfoResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, false));
    }

    /**
     * Both storage permissions must already be held before the contract loads immediately. If
     * either is missing, the user is asked and the contract loads only on grant.
     */
    private void checkPermissionAndLoad() {
        boolean r = PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!r) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] grantedPermission) {
                    // The "" prefix turns the numeric periodNum into the String the request
                    // expects, for example 3 becomes "3".
                    loadBorrowingPdf(orderModel.OrderID, "" + periodMoneyInfo.periodNum);
                }

                // A denial loads nothing and shows no message, so the contract area stays empty.
                @Override
                public void permissionDenied(@NonNull String[] deniedPermission) {
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            loadBorrowingPdf(orderModel.OrderID, "" + periodMoneyInfo.periodNum);
        }
    }

    /**
     * Must run before checkPermissionAndLoad and before any click, because those read orderModel,
     * periodMoneyInfo, requestService and inputMethodManager.
     */
    private void initData() {
        orderModel = (OrderModel) getIntent().getSerializableExtra("mOrderModel");
        passwordValue = getIntent().getIntExtra("PassWordValue", 0);
        periodMoneyInfo = (PeriodMoneyInfoModel) getIntent().getSerializableExtra("creditPaymentInfo");
        requestService = new ApiRepository();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Downloads the contract into pdfCacheDir, then opens it as a vertically scrolled document
     * starting at the first page. Every outcome, success or failure, closes the progress dialog
     * opened by loadBorrowingPdf.
     */
    private void showPdf(String url) {
        FileDownloader.getInstance().download(url, pdfCacheDir, new FileDownloader.DownloadListener2() {
            @Override
            public void onSuccess(File file) {
                // The download can finish after onDestroy has unbound the views, and in that case
                // the file is left unshown.
                if (pdfView == null) {
                    return;
                }
                pdfView.fromFile(file)
                        .spacing(10)
                        .enableSwipe(true)
                        .defaultPage(0)
                        .swipeHorizontal(false)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                mTvPages.setVisibility(View.VISIBLE);
                                // The page index is zero-based, so page 0 of a 5-page file
                                // displays "1/5". The counter stays hidden until the first
                                // page-change callback.
                                mTvPages.setText((page + 1) + "/" + pageCount);
                            }
                        }).onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        dismissProgressDialog();
                    }
                }).load();
                dismissProgressDialog();
            }

            @Override
            public void onFailure2() {
                dismissProgressDialog();
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * The close button is a glyph from iconTypeface rather than an image, so it needs that
     * typeface to render.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarColor(this, R.color.color_ffe626, true);
        tvHeaderLeft.setText(R.string.fa_close);
        tvHeaderLeft.setTypeface(iconTypeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.color_4a4a4a));
        tvHeaderCenter.setText(R.string.order_contract);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.color_4a4a4a));
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_ffe626));
    }

    /**
     * The order of steps matters. Views are bound before initHeader touches them, and initData
     * fills the fields that checkPermissionAndLoad reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_borrower_new);
        unbinder = ButterKnife.bind(this);
        initHeader();
        initData();
        checkPermissionAndLoad();
    }

    @Override
    protected void onDestroy() {
        // The null check lets onDestroy run even if onCreate ended before binding completed.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * ButterKnife routes all three clicks to this one method. The view id then chooses between
     * closing, showing the cancel prompt, and the submit path.
     */
    @OnClick({R.id.tv_header_left, R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.btn_cancel:
                showCancelDialog();
                break;
            case R.id.btn_submit:
                if (passwordValue == 0) {
                    showTipDialog();
                } else if (passwordValue == 1) {
                    showPasswordDialog(orderModel);
                }
                break;
        }
    }
}
