/*
 * Shows a paged list of unpaid order finance records in two tabs, pay type 10 and pay type 20, and
 * lets the user pay one record through a password dialog. onCreateView binds the views, builds the
 * adapter and calls refreshAll, which loads page 1 and the account remains. Paging state lives in
 * one PagePara object shared by pagePara and unpaidRequest.PagePara. Refresh, tab switches,
 * load-more, payment success and the detail screen's result each set CurPage and then call
 * loadUnpaidList. A button inside a row opens showPayDialog with a type from 1 to 4, and a
 * finished password routes to one of four payment methods. Each payment method first fetches a
 * random string, combines it with the password through CryptoUtil, and then submits.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.UnpaidAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.DelayOrderFinanceRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAssetsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetMessageUnReadNumber;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentCodeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OtherFinancePaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RelationFinancePaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidQueryInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidResult;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.MessagesActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.TransDetailShipmentActivity;
import com.evlatra.qiyunlogistics.widget.PayPsdInputView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for row clicks, clicks on buttons inside rows, pull-to-refresh
 * and load-more, so every list event comes back to the handlers below.
 */
public class UnpaidFragment extends RxBaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_cridit)
    TextView mTvCredit;
    @BindView(R.id.tv_unpaid_select)
    TextView mTvImgCredit;
    @BindView(R.id.layout_cridit)
    LinearLayout mLayoutTabCerdit;
    @BindView(R.id.tv_other_pay)
    TextView mTvOther;
    @BindView(R.id.tv_unpaid_select1)
    TextView mTvImgOther;
    @BindView(R.id.layout_other)
    LinearLayout mLayoutTabOther;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;
    @BindView(R.id.img_red_dot)
    ImageView mImgRedDot;
    @BindView(R.id.sw_unpaid)
    SwipeRefreshLayout mSwUnpaid;
    @BindView(R.id.rv_unpaid)
    RecyclerView mRvUnpaid;

    private Unbinder unbinder;
    private ApiRepository apiService;

    /**
     * After refreshAll this is the same object as unpaidRequest.PagePara, so changing CurPage
     * through either reference changes the page the next request asks for.
     */
    public PagePara pagePara = new PagePara();
    private UnpaidRequest unpaidRequest = new UnpaidRequest();
    /**
     * Attached to the request on every loadUnpaidList call, so any change to it takes effect on
     * the next load.
     */
    public UnpaidQueryInfo queryInfo = new UnpaidQueryInfo();
    private UnpaidAdapter unpaidAdapter;
    List<UnpaidModel> unpaidList = new ArrayList<>();
    /**
     * Filled asynchronously by loadPaymentCode; the payment methods read whatever value the last
     * successful response stored at the moment they build their request.
     */
    private String orderPaymentCode;
    /**
     * Set by loadAssets and shown in the pay dialog's remains text.
     */
    private double orgRemains;

    /**
     * Unlike the other responses here, success is read from Message == 0 rather than
     * error.ErrorCode; any other value keeps the previous code and shows the error text.
     */
    private void loadPaymentCode() {
        apiService.getOrderPaymentCode().subscribe(new Consumer<OrderPaymentCodeModel>() {
            @Override
            public void accept(OrderPaymentCodeModel model) {
                if (model.Message == 0) {
                    orderPaymentCode = model.OrderPaymentCode;
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Callers must set unpaidRequest.PagePara.CurPage and FinancePayType first; CurPage == 1
     * replaces the adapter data, and any higher page appends to it. The page size is fixed at 10.
     */
    private void loadUnpaidList() {
        pagePara.PageSize = 10;
        unpaidRequest.FinanceState = 200;
        unpaidRequest.QueryInfo = queryInfo;
        // bindToLifecycle ties this request to the fragment, so no result arrives after it is
        // gone. The payment calls below are bound until the view is destroyed.
        apiService.getUnpaidInfo(unpaidRequest).compose(bindToLifecycle()).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<UnpaidResult>() {
            @Override
            public void onNext(UnpaidResult model) {
                if (model.error.ErrorCode == 0) {
                    // first page
                    if (unpaidRequest.PagePara.CurPage == 1) {
                        // Example: a first page of 10 rows with ItemCount 25 leaves load-more on
                        // (10 < 25); 8 rows with ItemCount 8 turns it off.
                        int total = model.OrderFinanceList.size();
                        unpaidAdapter.setNewData(model.OrderFinanceList);
                        mSwUnpaid.setRefreshing(false);
                        // whether no more data
                        if (total >= model.PagePara.ItemCount) {
                            unpaidAdapter.setEnableLoadMore(false);
                        } else {
                            unpaidAdapter.setEnableLoadMore(true);
                        }
                    } else {
                        // later pages
                        int total = unpaidAdapter.getData().size() + model.OrderFinanceList.size();
                        // total is computed before addData, so it counts the rows already shown
                        // plus the new ones. Example: 20 shown + 5 new = 25 >= ItemCount 25, so
                        // loadMoreEnd shows the end footer.
                        unpaidAdapter.addData(model.OrderFinanceList);
                        unpaidAdapter.loadMoreComplete();

                        // whether no more data
                        if (total >= model.PagePara.ItemCount) {
                            unpaidAdapter.setEnableLoadMore(false);
                            unpaidAdapter.loadMoreEnd();
                        } else {
                            unpaidAdapter.setEnableLoadMore(true);
                        }
                    }
                } else {
                    // A server-side error stops the spinner. For pages after the first, it undoes
                    // the increment made in onLoadMoreRequested, so the next load-more asks for
                    // the same page again.
                    mSwUnpaid.setRefreshing(false);
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    if (unpaidRequest.PagePara.CurPage > 1) {
                        unpaidRequest.PagePara.CurPage -= 1;
                        unpaidAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                mSwUnpaid.setRefreshing(false);
                if (unpaidRequest.PagePara.CurPage > 1) {
                    unpaidRequest.PagePara.CurPage -= 1;
                    unpaidAdapter.loadMoreFail();
                }
            }
        }, getActivity(), false));
    }

    /**
     * Resets to the pay type 10 tab and page 1, and links pagePara into unpaidRequest. This must
     * run before any code reads unpaidRequest.PagePara, which onCreateView guarantees.
     */
    private void refreshAll() {
        unpaidRequest.FinancePayType = 10;
        pagePara.CurPage = 1;
        unpaidRequest.PagePara = pagePara;
        mSwUnpaid.setRefreshing(true);
        loadUnpaidList();
        loadAssets();
    }

    private void initHeader() {
        // The host activity must be MainActivity; the cast throws otherwise. The same cast appears
        // in initViews.
        mTvHeaderRight.setTypeface(((MainActivity) getActivity()).iconFont);
        mTvHeaderRight.setText(R.string.unpaid_header_right_icon);
        mImgRedDot.setVisibility(View.GONE);
        mTvHeaderCenter.setText(R.string.unpaid_title);
    }

    /**
     * Runs after ButterKnife.bind because it uses the bound views. It also fetches
     * inputMethodManager, which the pay dialog needs to show and hide the keyboard.
     */
    private void initViews() {
        initHeader();
        unpaidAdapter = new UnpaidAdapter(getActivity(), new ArrayList<UnpaidModel>(), ((MainActivity) getActivity()).iconFont);
        unpaidAdapter.setOnLoadMoreListener(this, mRvUnpaid);
        mTvImgCredit.setTypeface(((MainActivity) getActivity()).iconFont);
        mTvImgOther.setTypeface(((MainActivity) getActivity()).iconFont);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvUnpaid.setLayoutManager(manager);
        mRvUnpaid.setAdapter(unpaidAdapter);
        unpaidAdapter.setOnItemChildClickListener(this);
        unpaidAdapter.setOnItemClickListener(this);
        mSwUnpaid.setOnRefreshListener(this);
        mSwUnpaid.setColorSchemeResources(R.color.colorPrimary);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        unpaidAdapter.setEmptyView(R.layout.layout_list_empty);
        // getEmptyView returns the layout inflated by setEmptyView, so this lookup has to come
        // after that call.
        TextView tvNoData = unpaidAdapter.getEmptyView().findViewById(R.id.tv_no_data);
        tvNoData.setText(R.string.unpaid_empty);
    }

    /**
     * Unlike the other payment methods, the id comes first here. The order-finance id is sent as
     * commonId to updateCommonPair.
     */
    private void payDelayOrder(final String commonId, final String password) {
        apiService.getRandomString().flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
            @Override
            public Observable<CommonResult> apply(RandomStringResult randomStringResult) {
                if (randomStringResult.error.ErrorCode == 0) {
                    // The password goes through CryptoUtil.encrypt, the server's code is appended,
                    // and the result is encrypted again, so the submitted value depends on the
                    // code returned by this request.
                    String pwd = CryptoUtil.encrypt(CryptoUtil.encrypt(password) + randomStringResult.code);
                    return apiService.updateCommonPair(commonId, pwd);
                } else {
                    // When the random-string step fails, a local CommonResult with ErrorCode 1 is
                    // emitted instead of submitting. It flows into onNext like a server rejection
                    // and shows the failure text.
                    CommonResult commonResult = new CommonResult();
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.ErrorCode = 1;
                    errorModel.ErrorMsg = getResources().getString(R.string.unpaid_random_string_failed);
                    commonResult.error = errorModel;
                    return Observable.just(commonResult);
                }
            }
        }).compose(this.<CommonResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult model) {
                // On success the dialog closes and the list reloads from the first page.
                if (model.error.ErrorCode == 0) {
                    payDialog.dismiss();
                    unpaidRequest.PagePara.CurPage = 1;
                    mSwUnpaid.setRefreshing(true);
                    loadUnpaidList();
                } else {
                    // Clearing the input lets the user type the password again in the same dialog.
                    payPsdInputView.setText("");
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, getActivity(), true, false));
    }

    /**
     * Reuses the shared otherPaymentRequest and replaces its id list each call, so only this one
     * id is sent. Money comes from the money field set in onItemChildClick; for example, 100.0
     * becomes "100.0" through string concatenation.
     */
    private void payOtherByCredit(final String password, final String orderFinanceId) {
        otherPaymentRequest.OrderFinanceIDList = new ArrayList<>();
        otherPaymentRequest.OrderFinanceIDList.add(0, orderFinanceId);
        otherPaymentRequest.OrderPaymentCode = orderPaymentCode;
        otherPaymentRequest.Money = money + "";
        otherPaymentRequest.FinancePayMethod = "10";
        apiService.getRandomString().flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
            @Override
            public Observable<CommonResult> apply(RandomStringResult randomStringResult) {
                if (randomStringResult.error.ErrorCode == 0) {
                    // encrypt password
                    String pwd = CryptoUtil.encrypt(CryptoUtil.encrypt(password) + randomStringResult.code);
                    // PayPassword is filled inside flatMap, after the random code arrives and
                    // before the submit call reads the request.
                    otherPaymentRequest.PayPassword = pwd;

                    return apiService.submitOtherFinancePayment(otherPaymentRequest);
                } else {
                    CommonResult commonResult = new CommonResult();
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.ErrorCode = 1;
                    errorModel.ErrorMsg = getResources().getString(R.string.unpaid_random_string_failed);
                    commonResult.error = errorModel;
                    return Observable.just(commonResult);
                }
            }
        }).compose(this.<CommonResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult model) {
                if (model.error.ErrorCode == 0) {
                    payDialog.dismiss();
                    unpaidRequest.PagePara.CurPage = 1;
                    mSwUnpaid.setRefreshing(true);
                    loadUnpaidList();
                } else {
                    payPsdInputView.setText("");
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, getActivity(), true, false));
    }

    /**
     * Identical to payOtherByCredit except that FinancePayMethod is "40" instead of "10".
     */
    private void payOtherByAccount(final String password, final String orderFinanceId) {
        otherPaymentRequest.OrderFinanceIDList = new ArrayList<>();
        otherPaymentRequest.OrderFinanceIDList.add(0, orderFinanceId);
        otherPaymentRequest.OrderPaymentCode = orderPaymentCode;
        otherPaymentRequest.Money = money + "";
        otherPaymentRequest.FinancePayMethod = "40";
        apiService.getRandomString().flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
            @Override
            public Observable<CommonResult> apply(RandomStringResult randomStringResult) {
                if (randomStringResult.error.ErrorCode == 0) {
                    // encrypt password
                    String pwd = CryptoUtil.encrypt(CryptoUtil.encrypt(password) + randomStringResult.code);
                    otherPaymentRequest.PayPassword = pwd;

                    return apiService.submitOtherFinancePayment(otherPaymentRequest);
                } else {
                    CommonResult commonResult = new CommonResult();
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.ErrorCode = 1;
                    errorModel.ErrorMsg = getResources().getString(R.string.unpaid_random_string_failed);
                    commonResult.error = errorModel;
                    return Observable.just(commonResult);
                }
            }
        }).compose(this.<CommonResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult model) {
                if (model.error.ErrorCode == 0) {
                    payDialog.dismiss();
                    unpaidRequest.PagePara.CurPage = 1;
                    mSwUnpaid.setRefreshing(true);
                    loadUnpaidList();
                } else {
                    payPsdInputView.setText("");
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, getActivity(), true, false));
    }

    /**
     * Highlights the tapped tab and dims the other one; any other view leaves both colors
     * unchanged.
     */
    private void updateTabColors(View view) {
        if (view == mLayoutTabCerdit) {
            mTvImgCredit.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            mTvCredit.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            mTvImgOther.setTextColor(getActivity().getResources().getColor(R.color.text_normal_dark));
            mTvOther.setTextColor(getActivity().getResources().getColor(R.color.text_normal_dark));
        } else if (view == mLayoutTabOther) {
            mTvImgCredit.setTextColor(getActivity().getResources().getColor(R.color.text_normal_dark));
            mTvCredit.setTextColor(getActivity().getResources().getColor(R.color.text_normal_dark));
            mTvImgOther.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
            mTvOther.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Created once in showPayDialog and reused, so later openings rebuild the content of the same
     * Dialog.
     */
    Dialog payDialog;
    InputMethodManager inputMethodManager;
    /**
     * Reassigned each time the dialog content is set, so payment callbacks clear the input that is
     * on screen now.
     */
    PayPsdInputView payPsdInputView;
    private Double money;

    /**
     * Types come from onItemChildClick: 1 is pay-now on tab 10, 2 is pay-now on tab 20, 3 is the
     * delay button on tab 20, and 4 is the delay button on tab 10. An already-showing dialog
     * returns early and is not rebuilt.
     */
    private void showPayDialog(final int type, final String orderFinanceId) {
        if (payDialog == null) {
            payDialog = new Dialog(getActivity(), R.style.CenterDialog);
        }

        if (payDialog.isShowing()) {
            return;
        }

        final Window window = payDialog.getWindow();
        // setContentView replaces the views on every call, so the lookups and listeners below
        // attach to fresh views.
        window.setContentView(R.layout.dialog_unpaid_pay);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params;
        ImageView imgClose;
        TextView tvDesc, tvAmount, tvType, tvImgType;
        imgClose = window.findViewById(R.id.img_close);
        tvDesc = window.findViewById(R.id.tv_dialog_desc);
        tvAmount = window.findViewById(R.id.tv_dialog_order_amount);
        tvType = window.findViewById(R.id.tv_dialog_type);
        tvImgType = window.findViewById(R.id.tv_bank_icon);
        // dialog spans the screen width minus horizontal padding
        params = window.getAttributes();
        // Example: on a 1080 px wide display the window is 1080 px wide and, with 100 px of decor
        // padding on each side, the content gets 880 px.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.getDecorView().setPadding(100, 0, 100, 0);
        window.setAttributes(params);

        // Any type outside 1 to 4 leaves the icon text as the layout defines it.
        switch (type) {
            case 1:
                tvImgType.setText(R.string.unpaid_pay_icon_1);
                break;
            case 2:
                tvImgType.setText(R.string.unpaid_pay_icon_2);
                break;
            case 3:
                tvImgType.setText(R.string.unpaid_pay_icon_3);
                break;
            case 4:
                tvImgType.setText(R.string.unpaid_pay_icon_4);
                break;
        }
        tvType.setText(R.string.unpaid_pay_type);

        // The remains line is shown only for type 2.
        if (type == 2) {
            tvDesc.setVisibility(View.VISIBLE);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        tvAmount.setText(StringUtils.getFormattedString(getResources(), R.string.unpaid_pay_amount, StringUtils.formatMoney(money)));
        // The two-argument Html.fromHtml exists from API 24. Older versions use the
        // single-argument form. orgRemains may still hold the value from an earlier loadAssets if
        // the request started in onItemChildClick has not returned yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvDesc.setText(Html.fromHtml(StringUtils.getFormattedString(getResources(), R.string.unpaid_pay_remains,
                    StringUtils.formatMoney(orgRemains) + ""), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvDesc.setText(Html.fromHtml(StringUtils.getFormattedString(getResources(), R.string.unpaid_pay_remains,
                    StringUtils.formatMoney(orgRemains) + "")));
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });

        payDialog.show();

        // The listener is replaced on every call and uses the decor view's window token to hide
        // the keyboard when the dialog closes by any path.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // hide keyboard on dialog closed
                inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            }
        });

        // Toggles the keyboard 300 ms after show, once the dialog has had time to attach its
        // window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInput(1, 0);
            }
        }, 300);

        // Looked up after setContentView, because the previous instance belongs to the replaced
        // content.
        payPsdInputView = window.findViewById(R.id.Trans_password_input_view);
        payPsdInputView.setOnLengthListener(new PayPsdInputView.LengthListener() {
            @Override
            public void onLengthChanged(int len) {
            }

            @Override
            public void onComplete(String password) {
                if (type == 1) {
                    payRelation(password, orderFinanceId);
                } else if (type == 2) {
                    payOtherByCredit(password, orderFinanceId);
                } else if (type == 3) {
                    payOtherByAccount(password, orderFinanceId);
                } else if (type == 4) {
                    payDelayOrder(orderFinanceId, password);
                    // Type 4 also reloads the first page at once, without waiting for the payment
                    // result.
                    unpaidRequest.PagePara.CurPage = 1;
                    loadUnpaidList();
                }
            }
        });
    }

    /**
     * Shared by payOtherByCredit and payOtherByAccount; each call overwrites every field it sends.
     */
    private OtherFinancePaymentRequest otherPaymentRequest = new OtherFinancePaymentRequest();

    /**
     * Sends only the id list, payment code and password, without Money or a pay method. Unlike the
     * other payment methods, onError2 here also clears the password input.
     */
    private void payRelation(final String password, final String orderFinanceId) {
        relationPaymentRequest.OrderFinanceIDList = new ArrayList<>();
        relationPaymentRequest.OrderFinanceIDList.add(0, orderFinanceId);
        relationPaymentRequest.OrderPaymentCode = orderPaymentCode;
        apiService.getRandomString().flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
            @Override
            public Observable<CommonResult> apply(RandomStringResult randomStringResult) {
                if (randomStringResult.error.ErrorCode == 0) {
                    String pwd = CryptoUtil.encrypt(CryptoUtil.encrypt(password) + randomStringResult.code);
                    relationPaymentRequest.PayPassword = pwd;

                    return apiService.submitRelationFinancePayment(relationPaymentRequest);
                } else {
                    CommonResult commonResult = new CommonResult();
                    ErrorModel errorModel = new ErrorModel();
                    errorModel.ErrorCode = 1;
                    errorModel.ErrorMsg = getResources().getString(R.string.unpaid_random_string_failed);
                    commonResult.error = errorModel;
                    return Observable.just(commonResult);
                }
            }
        }).compose(this.<CommonResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<CommonResult>() {
            @Override
            public void onNext(CommonResult model) {
                if (model.error.ErrorCode == 0) {
                    payDialog.dismiss();
                    unpaidRequest.PagePara.CurPage = 1;
                    mSwUnpaid.setRefreshing(true);
                    loadUnpaidList();
                } else {
                    payPsdInputView.setText("");
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int code, String msg) {
                payPsdInputView.setText("");
                Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        }, getActivity(), true, false));
    }

    // show the red dot when there are unread messages
    private void loadMessageRedDot() {
        // Bound to the lifecycle and called from onResume, so coming back from the messages screen
        // refreshes the dot. Any error response or failure hides it.
        apiService.getMessageUnReadNumber().compose(bindToLifecycle()).subscribe(new Consumer<GetMessageUnReadNumber>() {
            @Override
            public void accept(GetMessageUnReadNumber model) {
                if (model.error.ErrorCode == 0) {
                    if (model.AllUnReadNum > 0) {
                        mImgRedDot.setVisibility(View.VISIBLE);
                    } else {
                        mImgRedDot.setVisibility(View.GONE);
                    }
                } else {
                    mImgRedDot.setVisibility(View.GONE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                mImgRedDot.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reused by payRelation; its id list is replaced on each payment.
     */
    private RelationFinancePaymentRequest relationPaymentRequest = new RelationFinancePaymentRequest();
    private DelayOrderFinanceRequest delayOrderRequest = new DelayOrderFinanceRequest();

    /**
     * On success it stores the remains for the pay dialog; an error keeps the previous value and
     * shows the message.
     */
    private void loadAssets() {
        apiService.getAssets().subscribe(new Consumer<GetAssetsResult>() {
            @Override
            public void accept(GetAssetsResult model) {
                if (model.error.ErrorCode == 0) {
                    orgRemains = model.assets.ORGRemains;
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), model.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @OnClick
    void getMessage() {
        // The red dot is refreshed by onResume when this screen becomes visible again.
        Intent intent = new Intent(getActivity(), MessagesActivity.class);
        startActivity(intent);
    }

    @OnClick
    void clickCredit() {
        updateTabColors(mLayoutTabCerdit);
        unpaidAdapter.setPayState(10);
        unpaidRequest.FinancePayType = 10;
        unpaidRequest.PagePara.CurPage = 1;
        mSwUnpaid.setRefreshing(true);
        loadUnpaidList();
    }

    @OnClick
    void clickOther() {
        updateTabColors(mLayoutTabOther);
        unpaidAdapter.setPayState(20);
        unpaidRequest.FinancePayType = 20;
        unpaidRequest.PagePara.CurPage = 1;
        mSwUnpaid.setRefreshing(true);
        loadUnpaidList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UnpaidModel unpaidModel = (UnpaidModel) adapter.getData().get(position);

        // Started with request code 100; onActivityResult reloads page 1 when this screen returns
        // an OK result.
        Intent intent = new Intent(getActivity(), TransDetailShipmentActivity.class);
        intent.putExtra("OrderID", unpaidModel.OrderID);
        intent.putExtra("type", 3);
        intent.putExtra("isPay", true);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Money is recorded before the dialog is built because the amount text and the payOther
        // requests read it. The payment code and assets requests start here, and their responses
        // arrive asynchronously.
        UnpaidModel unpaidModel = (UnpaidModel) adapter.getData().get(position);
        final String orderFinanceId = unpaidModel.OrderFinanceID;
        money = unpaidModel.Money;
        loadPaymentCode();
        loadAssets();
        // Example: on tab 20, pay-now opens type 2 and the delay button opens type 3; on tab 10
        // they open types 1 and 4.
        switch (view.getId()) {
            case R.id.btn_delay_pay:
                loadPaymentCode();
                if (unpaidAdapter.payState == 10) {
                    showPayDialog(4, orderFinanceId);
                } else if (unpaidAdapter.payState == 20) {
                    showPayDialog(3, orderFinanceId);
                }
                break;
            case R.id.btn_pay_immediately:
                if (unpaidAdapter.payState == 10) {
                    showPayDialog(1, orderFinanceId);
                } else if (unpaidAdapter.payState == 20) {
                    showPayDialog(2, orderFinanceId);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before loading; if the load fails, loadUnpaidList decrements again so the
        // page is not skipped.
        unpaidRequest.PagePara.CurPage++;
        loadUnpaidList();
    }

    @Override
    public void onRefresh() {
        // Keeps the current FinancePayType, so a pull refreshes the tab that is showing, unlike
        // refreshAll, which always returns to type 10.
        unpaidRequest.PagePara.CurPage = 1;
        loadUnpaidList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unpaid, container, false);
        // Binding must precede initViews and refreshAll, which use the bound views; apiService
        // must exist before refreshAll starts its requests.
        unbinder = ButterKnife.bind(this, view);
        apiService = new ApiRepository();
        initViews();
        refreshAll();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the red dot reflects the unread count each
        // time the screen returns.
        loadMessageRedDot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; other results or request codes leave the list as it is.
        if (requestCode == 100 && resultCode == -1) {
            mSwUnpaid.setRefreshing(true);
            unpaidRequest.PagePara.CurPage = 1;
            loadUnpaidList();
        }
    }
}
