/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Retrofit builds the
 * implementation at runtime, and each method turns its arguments into one request against a
 * relative path that is resolved on the configured base URL. Every method but one returns an
 * RxJava 2 Observable, which needs an RxJava 2 call adapter on the Retrofit instance. Nothing is
 * sent until the Observable is subscribed, and each new subscription sends the request again.
 * Arguments travel as a converted JSON body, as form fields or as query parameters. Bare ORG, ORD,
 * FNS, SYS, MSG and similar paths return flat result models, while japi/qiyun paths return a
 * BaseResponseBean that wraps a typed payload.
 */
package com.evlatra.qiyunlogistics.http;

import io.reactivex.Observable;

import com.evlatra.qiyunlogistics.httpservice.Model.AccountCancelResult;
import com.evlatra.qiyunlogistics.httpservice.Model.AccountRecordListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.AccountRecordListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ApplyCreditRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ApplyCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.AuthenticationModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CargoCategoryTypeListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ChargeRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ChooseDriverResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CreateOrderPolicyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.DeleteOwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.FeeDateResult;
import com.evlatra.qiyunlogistics.httpservice.Model.FeedbackRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAppOrgStateResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAssetsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetDriversRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.GetEnumsListNetResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetMessageUnReadNumber;
import com.evlatra.qiyunlogistics.httpservice.Model.GetMyCarrierListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrderCreditRepayCodeRequst;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrderCreditRepayCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgAuthenticateAndCreditInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgBillUnpaidMoneyResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgCustomerListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgSalerInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetSelfCustomerInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetTruckInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetVersionResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GoodsListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.GoodsListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.InsuranceCompanyTypeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.InsurancePolicyListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.InvoiceCarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.MyQrResult;
import com.evlatra.qiyunlogistics.httpservice.Model.NoBodyEntity;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderCountResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderFinanceDetailRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderFinanceDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderInfoQrCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentCodeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgVerifyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OtherFinancePaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PayBackRecordResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackRecordListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PaybackResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostAddressListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostAddressListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostBorrowingFieldInfoRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostBorrowingFieldInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCarLocationResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCityDataResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCreateOrderPolicyResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCreditPackageRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverHistoryOrderListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverHistoryOrderListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostDriverLastWeekLocationResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostGetDriverByAPPResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostInsurancePolicyListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostORGAuthenticationRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOnWayOrderLocationsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderChargeRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderConfirmRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderItemInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderListForPolicyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderListForPolicyResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPaymentResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPendingInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRelationCreditRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRepayDetailInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderTransNodeListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillInterestResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillRepayDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillRepayInfoListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillRepayInfoListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillSummaryListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillSummaryListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgBillUseInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgRelationOrderListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrgRelationOrderListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayContinuePayRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayListNewRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayListNewResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSelfCustomerListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSignCosResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSingleOrderLocationNewRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSingleOrderLocationNewResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostSingleOrderLocationResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostTruckListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerAndInsuresdListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PutDefaultPostressRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PutOrderConfirmedForAllRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.QrModelResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RelationFinancePaymentRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayDetailRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayPackageListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsReVerifyCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionRecordListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionrecordRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.TransitionDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadAvatarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UploadReceiptRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UserDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AnnouncementBean;
import com.evlatra.qiyunlogistics.httpservice.beans.AppContinuousSignIntegralResult;
import com.evlatra.qiyunlogistics.httpservice.beans.ApplicationCardBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ApplicationRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordProgressBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CardApplicationWaitingConfirmNumBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CardApplyProgressFlatBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ConsumeRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponListRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUseListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUseModel;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUsingRecordRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GetOilAccountInfoResult;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralRecordRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralTaskBean;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceBean;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceProgressFlatBean;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceRecordBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanAmountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanCreditListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanCreditModel;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanIsFirstTimeBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSubaccountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilloanCreditListRequest;
import com.evlatra.qiyunlogistics.httpservice.beans.PostAccountRechargeRecordListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostBalanceDistributeHistoryRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostBindSecondarycardWithUserBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostConfirmDistributionRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostInvoiceDetailInfoResultBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostInvoiceHistoryListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostOilSecondarycardDetailListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardApplicationListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryListBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardConsumeHistoryListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardConsumeHistoryRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSingleAssignDetailListRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSubmitOrgInvoiceInfoRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSubmitPostAddressRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.RechargeBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ShareInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SingleDistributeBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SplitRecordBean;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

interface QiyunApi {

    /**
     * The login and registration code requests both send an SmsVerifyCodeRequest serialized as a
     * JSON body. They differ in path and in the result model, so a response from one cannot be
     * parsed as the other.
     */
    @POST("SYS/V2_2/PostLoginSmsVerifyCode")
    Observable<SmsVerifyCodeResult> postLoginSmsVerifyCode(@Body SmsVerifyCodeRequest body);

    /**
     * Takes the same request type as postLoginSmsVerifyCode but parses the reply as
     * SmsReVerifyCodeResult. A caller switching between login and registration flows must also
     * switch the result type it handles.
     */
    @POST("SYS/V2_2/PostRegistSmsVerifyCode")
    Observable<SmsReVerifyCodeResult> postRegistSmsVerifyCode(@Body SmsVerifyCodeRequest body);

    @FormUrlEncoded
    @POST("ORG/V2/PostRegister")
    Observable<LoginModel> postRegister(@Field("LoginName") String LoginName, @Field("Password") String Password, @Field("SmsVerifyCode") String SmsVerifyCode, @Field("CodeType") String CodeType
            , @Field("ORGname") String ORGname, @Field("ORGRole") int role, @Field("AppID") String appid, @Field("Phone") String Phone, @Field("ORGInviteCode") String ORGInviteCode);

    /**
     * Unlike the password and carrier logins, this verification-code login parses its reply as
     * CommonResult rather than LoginModel. Any session data the caller needs must therefore be
     * read from that shape.
     */
    @FormUrlEncoded
    @POST("ORG/V2_2/PostVerificationLogin")
    Observable<CommonResult> postVerificationLogin(@Field("Phone") String Phone, @Field("SmsVerifyCode") String SmsVerifyCode
            , @Field("CodeType") String CodeType, @Field("APPID") String APPID);

    /**
     * Shares its path with postAppCarrierLogin and postAppCarrierLoginCall, but sends form fields
     * instead of a JSON body. Passing null for the credential that is not used, Pwd or
     * SmsVerifyCode, removes that field from the request altogether.
     */
    @FormUrlEncoded
    @POST("ORG/V2_3/PostAppCarrierLogin")
    Observable<LoginModel> postAppCarrierLoginWithPwd(@Field("Type") String type, @Field("LoginName") String LoginName, @Field("Pwd") String Pwd, @Field("SmsVerifyCode") String SmsVerifyCode
            , @Field("CodeType") String CodeType, @Field("AppID") String APPID);

    @FormUrlEncoded
    @POST("ORG/V2/PostResetLoginPwd")
    Observable<CommonResult> postResetLoginPwd(@Field("Phone") String Phone, @Field("VerificationCode") String VerificationCode, @Field("NewPassWord") String newPassWord
            , @Field("CodeType") String CodeType);

    @POST("ORD/V2/PostOrderListAll")
    Observable<OrderListResult> postOrderListAll(@Body OrderRequest orderRequest);

    @GET("SYS/V2/GetEnumsList")
    Observable<GetEnumsListNetResult> getEnumsList(@Query("enumName") String enumName);

    /**
     * Version V2 of the credit package list takes PostCreditPackageRequest and parses
     * CreditPackageResult.
     */
    @POST("FNS/V2/PostCreditPackageList")
    Observable<CreditPackageResult> postCreditPackageListV2(@Body PostCreditPackageRequest postCreditPackageRequest);

    /**
     * Version V2_1 of the same list posts a PostSingleOrderLocationNewRequest and parses a
     * PostSingleOrderLocationNewResult. Request and result objects cannot be swapped between the
     * two versions.
     */
    @POST("FNS/V2_1/PostCreditPackageList")
    Observable<PostSingleOrderLocationNewResult> postCreditPackageListV21(@Body PostSingleOrderLocationNewRequest PostSingleOrderLocationNewRequest);

    /**
     * Sends a single form field, PackageBillCode, holding the package bill code whose detail rows
     * are requested.
     */
    @FormUrlEncoded
    @POST("FNS/V2/PostCreditPackageDetailList")
    Observable<CreditPackageDetailResult> postCreditPackageDetailList(@Field("PackageBillCode") String PackageBillCode);

    /**
     * Posts the transaction record filter as a JSON body to the V2_1 path.
     */
    @POST("FNS/V2_1/PostTransactionrecord")
    Observable<TransactionRecordListResult> postTransactionRecord(@Body TransactionrecordRequest TransactionrecordRequest);

    /**
     * A GET with no parameters. Everything the server uses to answer comes from the request
     * headers, which are set outside this interface.
     */
    @GET("ORG/V2/GetAppOrgState")
    Observable<GetAppOrgStateResult> getAppOrgState();

    /**
     * Whatever string the caller passes is sent as the OrderID query parameter.
     * getChargeRelationCredit("123") requests ORD/V2_1/GetChargeRelationCredit?OrderID=123.
     */
    @GET("ORD/V2_1/GetChargeRelationCredit")
    Observable<ChargeRelationCreditResult> getChargeRelationCredit(@Query("OrderID") String ORGID);

    /**
     * The record id is sent as the paramRecordID query parameter and the reply is parsed as
     * TransitionDetailResult.
     */
    @GET("FNS/V2/GetAccountRecordDetail")
    Observable<TransitionDetailResult> getAccountRecordDetail(@Query("paramRecordID") String paramRecordID);

    @GET("ORG/V2/GetFeeRate")
    Observable<FeeDateResult> getFeeRate();

    /**
     * Also reached through postOwnTrucksAgain, which posts the same OwnCarRequest to the same
     * path. Both methods produce identical requests.
     */
    @POST("ORG/V2_1/PostOwnTrucks")
    Observable<OwnCarListResult> postOwnTrucks(@Body OwnCarRequest orderRequest);

    /**
     * Posts the borrowing field request as JSON and returns the field info used by the order flow.
     */
    @POST("ORD/V2/PostBorrowingFieldInfo")
    Observable<PostBorrowingFieldInfoResult> postBorrowingFieldInfo(@Body PostBorrowingFieldInfoRequest PostBorrowingFieldInfoRequest);

    /**
     * Lists related orders for the organisation, with the filter and paging carried in the JSON
     * request object.
     */
    @POST("ORG/V2/PostOrgRelationOrderList")
    Observable<PostOrgRelationOrderListResult> postOrgRelationOrderList(@Body PostOrgRelationOrderListRequest PostOrgRelationOrderListRequest);

    /**
     * A parameterless GET returning the organisation's unpaid bill amount as
     * GetOrgBillUnpaidMoneyResult.
     */
    @GET("FNS/V2/GetOrgBillUnpaidMoney")
    Observable<GetOrgBillUnpaidMoneyResult> getOrgBillUnpaidMoney();

    /**
     * The three bill lookups below each send one form field naming the record: billRepayID here,
     * and billSummaryID for the detail and interest calls.
     */
    @FormUrlEncoded
    @POST("FNS/V2_1/PostOrgBillRepayDetailForApp")
    Observable<PostOrgBillRepayDetailResult> postOrgBillRepayDetail(@Field("billRepayID") String billRepayID);

    @FormUrlEncoded
    @POST("FNS/V2/PostOrgBillDetailForApp")
    Observable<PostOrgBillDetailResult> postOrgBillDetail(@Field("billSummaryID") String billSummaryID);

    @FormUrlEncoded
    @POST("FNS/V2/PostOrgBillInterestInfoForApp")
    Observable<PostOrgBillInterestResult> postOrgBillInterestInfo(@Field("billSummaryID") String billSummaryID);

    /**
     * Policy items and policy detail are both keyed by the orderBillCode form field, but they
     * reach different paths and parse different result models.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PostOrderPolicyItems")
    Observable<PolicyItemsResult> postOrderPolicyItems(@Field("orderBillCode") String orderBillCode);

    @FormUrlEncoded
    @POST("ORD/V2/PostOrderPolicyDetail")
    Observable<PolicyDetailResult> postPolicyDetail(@Field("orderBillCode") String orderBillCode);

    /**
     * Adds a proposer by posting a ProposerModel as the JSON body and returns only a CommonResult.
     */
    @POST("ORD/V2/PostAddOrgProposerAndInsuresd")
    Observable<CommonResult> postAddOrgProposer(@Body ProposerModel ProposerModel);

    @POST("ORD/V2/PostOrgProposerAndInsuresdList")
    Observable<ProposerAndInsuresdListResult> postOrgProposerAndInsuresdList();

    /**
     * A parameterless GET returning the insurance company types for the policy screens.
     */
    @GET("ORG/V2/GetInsuranceCompanyTypeList")
    Observable<InsuranceCompanyTypeResult> getInsuranceCompanyTypeList();

    /**
     * The order id goes as the lower-case orderID form field. postOnWayOrderLocations, by
     * contrast, sends OrderID, and the server receives the names exactly as written.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PostOrderPendingInfo")
    Observable<PostOrderPendingInfoResult> postOrderPendingInfo(@Field("orderID") String orderID);

    @FormUrlEncoded
    @POST("ORD/V2_1/PostOnWayOrderLocations")
    Observable<PostOnWayOrderLocationsResult> postOnWayOrderLocations(@Field("OrderID") String OrderId);

    /**
     * The policy list filter is serialized as the JSON body.
     */
    @POST("ORD/V2/PostInsurancePolicyList")
    Observable<InsurancePolicyListResult> postInsurancePolicyList(@Body PostInsurancePolicyListRequest request);

    /**
     * Takes an order id in the orderID form field and returns how the organisation bill was used
     * for that order.
     */
    @FormUrlEncoded
    @POST("FNS/V2/PostOrgBillUseInfoForApp")
    Observable<PostOrgBillUseInfoResult> postOrgBillUseInfo(@Field("orderID") String orderID);

    /**
     * Another POST without arguments, sent with an empty body. The payment code comes back in
     * OrderPaymentCodeModel.
     */
    @POST("FNS/V2/PostOrderPaymentCode")
    Observable<OrderPaymentCodeModel> postOrderPaymentCode();

    /**
     * postCarrierListAgain posts the same GetMyCarrierListRequest to the same V2_1 path, so both
     * methods produce identical requests.
     */
    @POST("ORG/V2_1/PostCarrierList")
    Observable<CarrierListResult> postCarrierList(@Body GetMyCarrierListRequest request);


    /**
     * Returns ApplyCreditResult, the same model as postApplyCredit and postApplyOilLoan, although
     * it posts an OrgVerifyRequest to a different path.
     */
    @POST("ORG/V2/PostOrgAuthenticationVerify")
    Observable<ApplyCreditResult> postOrgAuthenticationVerify(@Body OrgVerifyRequest request);


    /**
     * Declared as a POST with no parameters, so it is sent with an empty body. The Org path
     * segment is sent in exactly this case.
     */
    @POST("Org/V2/GetOrgAuthenticateAndCreditInfo")
    Observable<GetOrgAuthenticateAndCreditInfoResult> getOrgAuthenticateAndCreditInfo();

    /**
     * Also a POST with an empty body. The reply is parsed into AuthenticationModel.
     */
    @POST("ORG/V2/GetOrgApplyCreditInfo")
    Observable<AuthenticationModel> getOrgApplyCreditInfo();

    /**
     * Lists the orders that can be chosen for a policy. postCreateOrderPolicy below then submits
     * the chosen orders in a CreateOrderPolicyRequest.
     */
    @POST("ORD/V2/PostOrderListForPolicy")
    Observable<PostOrderListForPolicyResult> postOrderListForPolicy(@Body PostOrderListForPolicyRequest PostOrderListForPolicyRequest);

    @POST("ORD/V2/PostCreateOrderPolicy")
    Observable<PostCreateOrderPolicyResult> postCreateOrderPolicy(@Body CreateOrderPolicyRequest request);

    /**
     * Posts the payment list filter to the V2_1 path and parses PostOrderPaymentResult.
     */
    @POST("FNS/V2_1/PostOrderPaymentInfoList")
    Observable<PostOrderPaymentResult> postOrderPaymentInfoList(@Body PostOrderPaymentRequest Request);

    /**
     * The bill summary list and the bill repay list both take paging and filter objects as JSON
     * bodies. Their ids feed the form-field bill detail, interest and repay detail calls above.
     */
    @POST("FNS/V2/PostOrgBillSummaryList")
    Observable<PostOrgBillSummaryListResult> postOrgBillSummaryList(@Body PostOrgBillSummaryListRequest request);

    @POST("FNS/V2_1/PostOrgBillRepayInfoList")
    Observable<PostOrgBillRepayInfoListResult> postOrgBillRepayInfoList(@Body PostOrgBillRepayInfoListRequest request);

    /**
     * postMessageDetailList posts the same MessageRequest type to MSG/V2/MessageDetailList and
     * parses the same MessageListResult.
     */
    @POST("MSG/V2/PostMessageList")
    Observable<MessageListResult> postMessageList(@Body MessageRequest request);

    @POST("FNS/V2/GetOrderCreditRepayRecordList")
    Observable<PayBackRecordResult> postOrderCreditRepayRecordList(@Body PaybackRecordListRequest PaybackRecordListRequest);

    /**
     * Posts a PaybackListRequest and returns the credit summary list as PaybackResult.
     */
    @POST("FNS/V2/PostOrdercreditSummaryList")
    Observable<PaybackResult> postOrdercreditSummaryList(@Body PaybackListRequest request);

    /**
     * Two more methods, postCustomerListAgain and postCustomerListCopy, post the same
     * CustomerRequest to this same path. All three produce identical requests.
     */
    @POST("ORG/V2_1/PostCustomerList")
    Observable<CustomerListResult> postCustomerList(@Body CustomerRequest request);

    /**
     * V2 and V2_1 of the customer list are both parameterless GETs parsed into the same
     * GetOrgCustomerListResult. They differ only in the path.
     */
    @GET("SYS/V2/GetOrgCustomerList")
    Observable<GetOrgCustomerListResult> getOrgCustomerList();

    @GET("SYS/V2_1/GetOrgCustomerList")
    Observable<GetOrgCustomerListResult> getOrgCustomerListV21();

    /**
     * Sends the order id as the lower-case orderId form field and returns the vehicle location for
     * that order.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PostCarLocation")
    Observable<PostCarLocationResult> postCarLocation(@Field("orderId") String orderId);

    /**
     * Sent as a POST with a JSON body despite the get prefix in the method and path names.
     */
    @POST("FNS/V2/GetOrderCreditRepayCode")
    Observable<GetOrderCreditRepayCodeResult> getOrderCreditRepayCode(@Body GetOrderCreditRepayCodeRequst getOrderCreditRepayCodeRequst);

    /**
     * The id is sent as the selfCustomerId query parameter. A null value leaves the parameter out.
     */
    @GET("ORD/V2_1/GetSelfCustomerInfo")
    Observable<GetSelfCustomerInfoResult> getSelfCustomerInfo(@Query("selfCustomerId") String selfCustomerId);

    /**
     * V2 and V2_1 of the repay list take different request types and parse different results,
     * PostRepayRequest into RepayListResult and PostRepayListNewRequest into
     * PostRepayListNewResult.
     */
    @POST("FNS/V2/PostRepayList")
    Observable<RepayListResult> postRepayList(@Body PostRepayRequest PostRepayRequest);

    @POST("FNS/V2_1/PostRepayList")
    Observable<PostRepayListNewResult> postRepayListNew(@Body PostRepayListNewRequest request);

    /**
     * Takes a repay bill code in the RepayBillCode form field and lists the packages in that
     * repayment.
     */
    @FormUrlEncoded
    @POST("FNS/V2/PostRepayPackageListByRepayBillCode")
    Observable<RepayPackageListResult> postRepayPackageListByBillCode(@Field("RepayBillCode") String RepayBillCode);

    /**
     * Deletes messages selected by the SenderORG form field, not by a message id.
     */
    @FormUrlEncoded
    @POST("MSG/V2/PostDeleteMessageForApp")
    Observable<CommonResult> postDeleteMessage(@Field("SenderORG") String SenderORG);

    /**
     * A parameterless GET returning the unread message count.
     */
    @GET("MSG/V2/GetMSGUnReadNumber")
    Observable<GetMessageUnReadNumber> getMessageUnreadCount();

    /**
     * Two cancellation paths, ORD/V2/PostSetOrderCanceled and ORD/V3/PostSetNetworkOrderCanceled.
     * Both take the same OrderID form field and both return CommonResult.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PostSetOrderCanceled")
    Observable<CommonResult> postSetOrderCanceled(@Field("OrderID") String OrderID);

    @FormUrlEncoded
    @POST("ORD/V3/PostSetNetworkOrderCanceled")
    Observable<CommonResult> postSetNetworkOrderCanceled(@Field("OrderID") String OrderID);

    /**
     * Removes a carrier relation, keyed by ORGRelationID, the same field that deleteDrivers and
     * deleteCustomer use.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostDelCarrier")
    Observable<CommonResult> postDelCarrier(@Field("ORGRelationID") String ORGRelationID);

    /**
     * Sent as a form POST even though the path reads PutRelationState. All three values travel as
     * text form fields.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PutRelationState")
    Observable<CommonResult> putRelationState(@Field("ORGRelationID") String ORGRelationID, @Field("Type") String Type, @Field("RelationType") String RelationType);

    /**
     * Any null filter is dropped from the form. postAllOnWayTruckInfo("x", null, null, null) sends
     * only queryInfo=x.
     */
    @FormUrlEncoded
    @POST("ORD/V2_1/PostAllOnWayTruckInfo")
    Observable<OnWayListResult> postAllOnWayTruckInfo(@Field("queryInfo") String queryInfo, @Field("startCityId") String startCityId, @Field("endCityId") String endCityId, @Field("customerId") String customerId);

    /**
     * The japi family wraps every payload in BaseResponseBean. The type argument tells the
     * converter how to parse the payload, and EmptyBean is used where no payload is expected.
     * GeneralRequestBean is the shared body type for these calls.
     */
    @POST("japi/qiyun/ORG/V3/PostDeletePostAddress")
    Observable<BaseResponseBean<EmptyBean>> postDeletePostAddress(@Body GeneralRequestBean body);

    @FormUrlEncoded
    @POST("ORG/V2/DeleteDrivers")
    Observable<CommonResult> deleteDrivers(@Field("ORGRelationID") String ORGRelationID);


    /**
     * ParaType is a primitive int, so it is always sent, as decimal text. Only a null CarrierID
     * can be left out.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostDrivers")
    Observable<CommonResult> postDrivers(@Field("CarrierID") String CarrierID, @Field("ParaType") int ParaType);

    /**
     * Takes a JSON body holding the driver and paging criteria.
     */
    @POST("ORD/V2/PostDriverHistoryOrderList")
    Observable<PostDriverHistoryOrderListResult> postDriverHistoryOrderList(@Body PostDriverHistoryOrderListRequest postDriverHistoryOrderListRequest);

    /**
     * Both carrier list GETs are parameterless and parse CarrierListResult, one for own carriers
     * and one on the network platform path.
     */
    @GET("ORG/V2/GetCarrierList")
    Observable<CarrierListResult> getCarrierList();

    @GET("ORG/V2/GetNetworkPlatforCarrierList")
    Observable<CarrierListResult> getNetworkPlatforCarrierList();

    /**
     * A parameterless GET returning the organisation's QR code as MyQrResult.
     */
    @GET("ORG/V2/GetOrgQRCode")
    Observable<MyQrResult> getOrgQrCode();

    /**
     * Reports a scanned QR code with four form fields. Any of them may be null and is then
     * omitted, so a scan with no order sends no OrderID.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PutScanQRCode")
    Observable<QrModelResult> putScanQrCode(@Field("ORGID") String ORGID, @Field("QRCodeType") String QRCodeType, @Field("QRCodeID") String QRCodeID, @Field("OrderID") String OrderID);

    @FormUrlEncoded
    @POST("ORD/V2/GetOrderInfoQrCode")
    Observable<OrderInfoQrCodeResult> getOrderInfoQrCode(@Field("OrderID") String OrderID);


    /**
     * A parameterless GET for the organisation's sales contact info.
     */
    @GET("ORG/V2_1/GetOrgSalerInfo")
    Observable<GetOrgSalerInfoResult> getOrgSalerInfo();

    /**
     * The other organisation's id is sent as the ORGID query parameter and the reply is parsed
     * into UserDetailResult.
     */
    @GET("ORG/V2_1/GetOtherORGInfo")
    Observable<UserDetailResult> getOtherOrgInfo(@Query("ORGID") String ORGID);

    /**
     * Adds a customer. Each of the three id fields is optional on the wire, because null values
     * are omitted.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostCustomer")
    Observable<CommonResult> postCustomer(@Field("CustomerID") String CustomerID, @Field("ORGRelationID") String ORGRelationID, @Field("QRCodeID") String QRCodeID);

    /**
     * Removes a customer relation by ORGRelationID.
     */
    @FormUrlEncoded
    @POST("ORG/V2/DeleteCustomer")
    Observable<CommonResult> deleteCustomer(@Field("ORGRelationID") String ORGRelationID);

    /**
     * OrderType is sent as a query string. The count that comes back depends on that value.
     */
    @GET("ORD/V2/GetOrderNumsForApp")
    Observable<OrderCountResult> getOrderNumsForApp(@Query("OrderType") String OrderType);

    /**
     * The platform string goes as paramPlatform and the reply is parsed into GetVersionResult.
     */
    @GET("SYS/V2_1/GetAboutUs")
    Observable<GetVersionResult> getAboutUs(@Query("paramPlatform") String paramPlatform);


    /**
     * PostOrderRequest is also the body of postNetWorkOrder and postNetWorkOrderFromSend. Only
     * this V2_4 path returns a PostOrderResult, and the other two return CommonResult.
     */
    @POST("ORD/V2_4/PostOrder")
    Observable<PostOrderResult> postOrder(@Body PostOrderRequest PostOrderRequest);

    /**
     * Both order detail calls send OrderId as a form field and parse OrderDetailResult: this one
     * on ORD/V2_8, the carrier-side one on ORD/V3.
     */
    @FormUrlEncoded
    @POST("ORD/V2_8/PostOrderDetail")
    Observable<OrderDetailResult> postOrderDetail(@Field("OrderId") String OrderId);

    @FormUrlEncoded
    @POST("ORD/V3/PostCarrierOrderDetailForAppShipper")
    Observable<OrderDetailResult> postCarrierOrderDetailForAppShipper(@Field("OrderId") String OrderId);

    /**
     * Submits one charge as a JSON body. postOrderChargeAll below acts on all charges of an order
     * through form fields.
     */
    @POST("ORD/V2_1/PostOrderCharge")
    Observable<CommonResult> postOrderCharge(@Body PostOrderChargeRequest PostOrderChargeRequest);

    /**
     * GiveUpChargeFlag is a String, so the caller chooses its exact text. A null value omits it.
     */
    @FormUrlEncoded
    @POST("ORD/V2_1/PostOrderChargeAll")
    Observable<CommonResult> postOrderChargeAll(@Field("OrderID") String OrderID, @Field("GiveUpChargeFlag") String GiveUpChargeFlag);

    /**
     * TotalMoney is a String, so the amount is sent exactly as the caller formatted it, with no
     * number conversion here.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PutOrderReceived")
    Observable<CommonResult> putOrderReceived(@Field("OrderID") String OrderID, @Field("TotalMoney") String TotalMoney, @Field("TruckCode") String TruckCode, @Field("TruckID") String TruckID);

    /**
     * Refuses an order identified by the OrderID form field.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PutOrderRefused")
    Observable<CommonResult> putOrderRefused(@Field("OrderID") String OrderID);

    /**
     * Charge refusal and confirmation both take a single OrderChargeID form field and differ only
     * in path.
     */
    @FormUrlEncoded
    @POST("ORD/V2_1/PostSetRefusedCharge")
    Observable<CommonResult> postSetRefusedCharge(@Field("OrderChargeID") String OrderChargeID);

    @FormUrlEncoded
    @POST("ORD/V2_1/PostSetConfirmCharge")
    Observable<CommonResult> postSetConfirmCharge(@Field("OrderChargeID") String OrderChargeID);


    /**
     * The relation and other finance payments each post their own request type as JSON and return
     * CommonResult.
     */
    @POST("FNS/V2/SetRelationFinancePayment")
    Observable<CommonResult> setRelationFinancePayment(@Body RelationFinancePaymentRequest nullPostRequest);

    @POST("FNS/V2/SetOtherFinancePayment")
    Observable<CommonResult> setOtherFinancePayment(@Body OtherFinancePaymentRequest OtherFinancePaymentRequest);

    /**
     * The path starts with OFNS rather than FNS and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("OFNS/V2/PostOrderOfflinePay")
    Observable<CommonResult> postOrderOfflinePay(@Field("orderID") String orderID);

    /**
     * postApplyCredit and postApplyOilLoan post the same ApplyCreditRequest type and parse the
     * same ApplyCreditResult. Only the path differs.
     */
    @POST("ORG/V2_1/PostApplyCredit")
    Observable<ApplyCreditResult> postApplyCredit(@Body ApplyCreditRequest nullPostRequest);

    @POST("ORG/V2/PostApplyOilLoan")
    Observable<ApplyCreditResult> postApplyOilLoan(@Body ApplyCreditRequest nullPostRequest);

    @POST("ORD/V3/PostCarrierOrderListAllForApp")
    Observable<OrderListResult> getCarrierOrderListAll(@Body OrderRequest orderRequest);

    /**
     * Shares the path ORD/V2_3/PutOrderConfirmed with putOrderConfirmedWithPassword. This variant
     * sends a JSON body and the other sends form fields.
     */
    @POST("ORD/V2_3/PutOrderConfirmed")
    Observable<CommonResult> putOrderConfirmed(@Body PostOrderConfirmRequest PostOrderConfirmRequest);

    /**
     * IsUnrelationPay is a boxed Boolean, written as true or false, or left out when null.
     * PayPassword travels as a plain form field.
     */
    @FormUrlEncoded
    @POST("ORD/V2_3/PutOrderConfirmed")
    Observable<CommonResult> putOrderConfirmedWithPassword(@Field("OrderID") String OrderID, @Field("IsUnrelationPay") Boolean IsUnrelationPay, @Field("PayPassword") String PayPassword, @Field("IsNeedCreateBorrowing") String IsNeedCreateBorrowing);

    /**
     * A parameterless GET returning the account assets as GetAssetsResult.
     */
    @GET("FNS/V2/GetAssets")
    Observable<GetAssetsResult> getAssets();

    /**
     * Posts the record filter as JSON. A single record's detail is fetched with
     * getAccountRecordDetail.
     */
    @POST("FNS/V2/PostAccountRecordList")
    Observable<AccountRecordListResult> postAccountRecordList(@Body AccountRecordListRequest body);

    /**
     * Delays an order finance item. OrderFinanceID and PayPassword are both sent as form fields.
     */
    @FormUrlEncoded
    @POST("FNS/V2/SetDelayOrderFinance")
    Observable<CommonResult> setDelayOrderFinance(@Field("OrderFinanceID") String OrderFinanceID, @Field("PayPassword") String PayPassword);

    /**
     * V2 and V2_2 of the finance detail take different request types and parse different results.
     */
    @POST("FNS/V2/PostOrderFinanceDetail")
    Observable<UnpaidResult> postOrderFinanceDetail(@Body UnpaidRequest request);

    @POST("FNS/V2_2/PostOrderFinanceDetail")
    Observable<OrderFinanceDetailResult> postOrderFinanceDetailV22(@Body OrderFinanceDetailRequest request);

    /**
     * Asks for a mail captcha with a single Email form field.
     */
    @FormUrlEncoded
    @POST("RSK/V2/PostSendMailCaptcha")
    Observable<CommonResult> postSendMailCaptcha(@Field("Email") String Email);

    /**
     * Deletes a self customer by the selfCustomerId form field.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PostDeleteSelfCustomer")
    Observable<CommonResult> deleteSelfCustomer(@Field("selfCustomerId") String selfCustomerId);

    /**
     * A GET that sends OrderRepayCode as a query parameter. The two PostRandomString methods
     * further down hit a different path.
     */
    @GET("SYS/V2/GetRandomString")
    Observable<RandomStringResult> getRandomString(@Query("OrderRepayCode") String OrderRepayCode);

    /**
     * Both invoice carrier lists are POSTs with empty bodies that parse InvoiceCarrierListResult.
     */
    @POST("ORG/V2/PostInvoiceCarrierList")
    Observable<InvoiceCarrierListResult> postInvoiceCarrierList();

    @POST("ORG/V2/PostInvoiceCarrierListPlusState")
    Observable<InvoiceCarrierListResult> postInvoiceCarrierListPlusState();

    /**
     * postNetworkPlatforTruckList posts the same PostTruckListRequest type to a different path and
     * parses the same GetTruckInfoResult.
     */
    @POST("ORG/V2/PostTruckList")
    Observable<GetTruckInfoResult> postTruckList(@Body PostTruckListRequest postTruckListRequest);

    @POST("ORG/V2/PostNetworkPlatforTruckList")
    Observable<GetTruckInfoResult> postNetworkPlatforTruckList(@Body PostTruckListRequest body);

    @POST("ORG/V2/GetGoodsList")
    Observable<GoodsListResult> getGoodsList(@Body GoodsListRequest body);

    /**
     * Saves goods through form fields. ID is passed along with the other fields and is dropped
     * when null.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostGoods")
    Observable<CommonResult> postGoods(@Field("GoodsName") String GoodsName, @Field("ID") String ID, @Field("Specification") String Specification, @Field("Unit") String Unit);

    /**
     * A parameterless GET returning the cargo category types.
     */
    @GET("ORG/V2/GetCargoCategoryTypeList")
    Observable<CargoCategoryTypeListResult> getCargoCategoryTypeList();

    /**
     * Deletes goods by the ID form field.
     */
    @FormUrlEncoded
    @POST("ORG/V2/DeleteGoods")
    Observable<CommonResult> deleteGoods(@Field("ID") String ID);

    /**
     * Takes a JSON filter and parses the same GetOrgCustomerListResult as getOrgCustomerList.
     */
    @POST("ORD/V2/PostSelfCustomerList")
    Observable<GetOrgCustomerListResult> postSelfCustomerList(@Body PostSelfCustomerListRequest request);

    /**
     * addAddress and deletePostress both post a PutDefaultPostressRequest. The path alone tells
     * the server which action to take.
     */
    @POST("ORG/V2/AddAddress")
    Observable<CommonResult> addAddress(@Body PutDefaultPostressRequest postRequest);

    @POST("ORG/V2/DeletePostress")
    Observable<CommonResult> deletePostress(@Body PutDefaultPostressRequest postRequest);

    /**
     * Sends the ID argument as the OrderID form field before an order is confirmed.
     */
    @FormUrlEncoded
    @POST("ORD/V2_3/PostOrderPreConfirm")
    Observable<PostOrderPreConfirm> postOrderPreConfirm(@Field("OrderID") String ID);

    /**
     * Posts the address list filter as JSON.
     */
    @POST("ORG/V2/PostAddressList")
    Observable<PostAddressListResult> postAddressList(@Body PostAddressListRequest PostAddressListRequest);

    /**
     * The leading slash makes Retrofit resolve this path against the host root. Any path segments
     * in the base URL are dropped, unlike the relative paths elsewhere.
     */
    @POST("/ORG/V2/POSTUserLogo")
    Observable<UserInfoResult> postUserLogo(@Body UploadAvatarRequest body);

    /**
     * Reuses UploadAvatarRequest as the body for the identity card image and parses only
     * CommonResult.
     */
    @POST("ORG/V2/PostIDCardImg")
    Observable<CommonResult> postIdCardImg(@Body UploadAvatarRequest body);

    /**
     * Submits the road transport permit number, business scope and two image URLs as four form
     * fields.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostOrgRoadTransportPermit")
    Observable<CommonResult> postOrgRoadTransportPermit(@Field("roadTransportPermitNumber") String roadTransportPermitNumber, @Field("roadTransportBusinessScope") String roadTransportBusinessScope
            , @Field("roadTransportFrontImgURL") String roadTransportFrontImgURL, @Field("roadTransportBackImgURL") String roadTransportBackImgURL);

    /**
     * Saves a receipt image reference posted as an UploadReceiptRequest JSON body.
     */
    @POST("ORD/V2_1/PostSaveReceiptImg")
    Observable<CommonResult> postSaveReceiptImg(@Body UploadReceiptRequest body);

    /**
     * A parameterless GET returning UserInfoResult, the same model postUserLogo returns.
     */
    @GET("ORG/V2_2/GetUserInfo")
    Observable<UserInfoResult> getUserInfo();

    /**
     * Posts the authentication data as PostORGAuthenticationRequest.
     */
    @POST("ORG/V2_1/PostORGAuthentication")
    Observable<CommonResult> postOrgAuthentication(@Body PostORGAuthenticationRequest body);

    /**
     * postNetWorkOrder and postNetWorkOrderFromSend take the same PostOrderRequest, on ORD/V2_1
     * and ORD/V3.
     */
    @POST("ORD/V2_1/PostNetWorkOrder")
    Observable<CommonResult> postNetWorkOrder(@Body PostOrderRequest body);

    @POST("ORD/V3/PostNetWorkOrderFromSend")
    Observable<CommonResult> postNetWorkOrderFromSend(@Body PostOrderRequest body);

    /**
     * Sends the current and new password as the orignPwd and currentPwd form fields, spelled
     * exactly as written.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostSetLoginPwd")
    Observable<CommonResult> postSetLoginPwd(@Field("orignPwd") String orignPwd, @Field("currentPwd") String currentPwd);

    /**
     * postAddOwnTrucks and deleteOwnDrivers both post a DeleteOwnCarRequest and differ only in
     * path.
     */
    @POST("ORG/V2/PostAddOwnTrucks")
    Observable<CommonResult> postAddOwnTrucks(@Body DeleteOwnCarRequest body);

    @POST("ORG/V2/DeleteOwnDrivers")
    Observable<CommonResult> deleteOwnDrivers(@Body DeleteOwnCarRequest body);

    /**
     * A GET with no parameters whose reply is parsed into CommonResult.
     */
    @GET("ORG/V2/UpdatePasswordUpDatetime")
    Observable<CommonResult> updatePasswordUpdateTime();

    /**
     * A parameterless GET parsed into CommonResult.
     */
    @GET("ORG/V2/GetOrgAuthenticationVerify")
    Observable<CommonResult> getOrgAuthenticationVerify();

    /**
     * A POST with an empty body. The reply is parsed into AccountCancelResult.
     */
    @POST("ORG/V2/PostAccountCancellation")
    Observable<AccountCancelResult> postAccountCancellation();

    /**
     * A POST with an empty body that logs the app out on the server side.
     */
    @POST("ORG/V2/PostAppLogout")
    Observable<CommonResult> postAppLogout();

    /**
     * Posts the feedback as a FeedbackRequest JSON body.
     */
    @POST("ORG/V2/PostFeedbackAndComplaintForApp")
    Observable<CommonResult> postFeedbackAndComplaint(@Body FeedbackRequest body);

    @POST("MSG/V2/MessageDetailList")
    Observable<MessageListResult> postMessageDetailList(@Body MessageRequest MessageRequest);

    /**
     * The argument is sent as the OrderID form field, so the caller must pass an order id here.
     */
    @FormUrlEncoded
    @POST("ORD/V2_1/DeleteOrder")
    Observable<CommonResult> deleteOrder(@Field("OrderID") String ORGRelationID);

    /**
     * Item info and transit nodes are both keyed by the lower-case orderId form field.
     */
    @FormUrlEncoded
    @POST("ORD/V2_1/PostOrderItemInfo")
    Observable<PostOrderItemInfoResult> postOrderItemInfo(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("ORD/V2_1/PostOrderTransNodeList")
    Observable<PostOrderTransNodeListResult> postOrderTransitNodeList(@Field("orderId") String orderId);

    /**
     * Confirms several orders in one request, using a PutOrderConfirmedForAllRequest JSON body.
     */
    @POST("ORD/V2_1/PutOrderConfirmedForAll")
    Observable<CommonResult> putOrderConfirmedForAll(@Body PutOrderConfirmedForAllRequest request);

    /**
     * IsRelation is a String, so the caller decides its exact text.
     */
    @FormUrlEncoded
    @POST("ORG/V2_2/PostGetDrivers")
    Observable<ChooseDriverResult> postGetDrivers(@Field("IsRelation") String isRelation);

    /**
     * Five optional filters. Each null filter is omitted from the form, so a call with only
     * queryInfo set sends just that field.
     */
    @FormUrlEncoded
    @POST("ORG/V2_2/PostAllCarsLocationsList")
    Observable<OnWayListResult> postAllCarsLocationsList(@Field("queryInfo") String queryInfo, @Field("carrigeType") String carrigeType, @Field("carrigeLength") String carrigeLength, @Field("maxLoad") String maxLoad, @Field("maxCube") String maxCube);

    /**
     * Keyed by both driverId and truckId form fields.
     */
    @FormUrlEncoded
    @POST("ORG/V2_2/PostDriverLastWeekLocation")
    Observable<PostDriverLastWeekLocationResult> postDriverLastWeekLocation(@Field("driverId") String driverId, @Field("truckId") String truckId);

    /**
     * The V2_1 and V2_2 driver searches post the same GetDriversRequest and parse the same
     * CarSourceResult.
     */
    @POST("ORG/V2_2/PostGetDriversByAPP_V2_1")
    Observable<CarSourceResult> postDriversByAppV21(@Body GetDriversRequest getDriversRequest);

    @POST("ORG/V2_2/PostGetDriversByAPP_V2_2")
    Observable<CarSourceResult> postDriversByApp(@Body GetDriversRequest getDriversRequest);

    /**
     * Fetches one driver by the DriverID form field.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostGetDriverByAPP")
    Observable<PostGetDriverByAPPResult> postGetDriverByApp(@Field("DriverID") String DriverID);

    /**
     * The JSON-body variant of the carrier login.
     */
    @POST("ORG/V2_3/PostAppCarrierLogin")
    Observable<LoginModel> postAppCarrierLogin(@Body LoginRequest request);

    /**
     * Returns a plain Retrofit Call instead of an Observable. Nothing is sent until the caller
     * runs execute or enqueue, and a Call can run only once unless it is cloned.
     */
    @FormUrlEncoded
    @POST("ORG/V2_3/PostAppCarrierLogin")
    Call<LoginModel> postAppCarrierLoginCall(@Field("AppID") String appId, @Field("LoginName") String loginName
            , @Field("Type") String type);

    /**
     * Unlike postResetLoginPwd, this one sends codeType in lower case plus an extra Type field,
     * and it parses LoginModel instead of CommonResult.
     */
    @FormUrlEncoded
    @POST("ORG/V2_1/PostFirstResetLoginPwd")
    Observable<LoginModel> postResetFirstLoginPwd(@Field("Phone") String Phone, @Field("VerificationCode") String VerificationCode, @Field("NewPassWord") String newPassWord
            , @Field("codeType") String CodeType, @Field("Type") String Type);

    /**
     * Sends Mobile and CodeType as form fields. The lower-case v in SYS/v2_1 is sent as written.
     */
    @FormUrlEncoded
    @POST("SYS/v2_1/PostSmsVerifyCode")
    Observable<SmsVerifyCodeResult> postSmsVerifyCode(@Field("Mobile") String Mobile, @Field("CodeType") String CodeType);

    /**
     * The new phone, its SMS code, the code type and the password are all sent as lower-case form
     * fields.
     */
    @FormUrlEncoded
    @POST("ORG/V2_1/PostChangeMobile")
    Observable<CommonResult> postChangeMobile(@Field("phone") String phone, @Field("smsVerifyCode") String smsVerifyCode, @Field("codeType") String codeType, @Field("password") String password);


    /**
     * Adds a carrier by the CarrierID form field.
     */
    @FormUrlEncoded
    @POST("ORG/V2/PostCarrier")
    Observable<CommonResult> postCarrier(@Field("CarrierID") String CarrierID);

    /**
     * Posts a RepayDetailRequest and parses RepayDetailResult.
     */
    @POST("FNS/V2/PostRepayDetail")
    Observable<RepayDetailResult> postRepayDetail(@Body RepayDetailRequest repayDetailRequest);

    /**
     * Fetches repay detail by the orderBillCode form field.
     */
    @FormUrlEncoded
    @POST("FNS/V2/PostOrderRepayDetailInfo")
    Observable<PostOrderRepayDetailInfoResult> postOrderRepayDetailInfo(@Field("orderBillCode") String orderBillCode);

    /**
     * Type is a primitive int and is always sent. ParentName and ParentID are omitted when null.
     */
    @FormUrlEncoded
    @POST("SYS/V2/PostCityData")
    Observable<PostCityDataResult> postCityData(@Field("Type") int Type, @Field("ParentName") String ParentName, @Field("ParentID") String ParentID);

    /**
     * Posts a PostRepayContinuePayRequest to continue a repayment.
     */
    @POST("FNS/V2/PostRepayContinuePay")
    Observable<CommonResult> postRepayContinuePay(@Body PostRepayContinuePayRequest postRepayRequest);

    /**
     * Sends the method, pathname and folder as form fields and parses the signature reply into
     * PostSignCosResult.
     */
    @FormUrlEncoded
    @POST("SYS/V2_1/PostSignCos")
    Observable<PostSignCosResult> postSignCos(@Field("method") String method, @Field("pathname") String pathname, @Field("folder") String folder);

    /**
     * Both methods hit SYS/V2/PostRandomString. This one sends LoginName as a form field, and
     * postRandomString below sends an empty POST body.
     */
    @FormUrlEncoded
    @POST("SYS/V2/PostRandomString")
    Observable<RandomStringResult> postRandomStringByLogin(@Field("LoginName") String LoginName);

    @POST("SYS/V2/PostRandomString")
    Observable<RandomStringResult> postRandomString();

    /**
     * Fetches one order's location by the orderID form field.
     */
    @FormUrlEncoded
    @POST("ORD/V2/PostSingleOrderLocation")
    Observable<PostSingleOrderLocationResult> postSingleOrderLocation(@Field("orderID") String orderID);


    @POST("ORG/V2_1/PostCarrierList")
    Observable<CarrierListResult> postCarrierListAgain(@Body GetMyCarrierListRequest postRequest);

    @POST("ORG/V2_1/PostCustomerList")
    Observable<CustomerListResult> postCustomerListAgain(@Body CustomerRequest request);

    @POST("ORG/V2_1/PostCustomerList")
    Observable<CustomerListResult> postCustomerListCopy(@Body CustomerRequest request);

    @POST("ORG/V2_1/PostOwnTrucks")
    Observable<OwnCarListResult> postOwnTrucksAgain(@Body OwnCarRequest postRequest);

    /**
     * The japi invoice and address calls post request beans and parse wrapped results.
     */
    @POST("japi/qiyun/ORG/V3/PostSubmitOrgInvoiceInfo")
    Observable<BaseResponseBean<EmptyBean>> postSubmitOrgInvoiceInfo(@Body PostSubmitOrgInvoiceInfoRequestBean body);

    /**
     * The converter reads the full generic type from the method signature, so the payload parses
     * as a list of AddressMailModel inside the wrapper.
     */
    @POST("japi/qiyun/ORG/V3/GetPostAddressList")
    Observable<BaseResponseBean<List<AddressMailModel>>> getPostAddressList(@Body GeneralRequestBean body);

    @POST("japi/qiyun/ORG/V3/PostDefaultPostAddress")
    Observable<BaseResponseBean<EmptyBean>> postDefaultPostAddress(@Body GeneralRequestBean body);

    @GET("japi/qiyun/ORG/V3/GetOrgInvoiceInfo")
    Observable<BaseResponseBean<InvoiceBean>> getOrgInvoiceInfo();

    @POST("japi/qiyun/ORG/V3/PostSubmitPostAddress")
    Observable<BaseResponseBean<EmptyBean>> postSubmitPostAddress(@Body PostSubmitPostAddressRequestBean body);

    /**
     * getShareOrderInfo and getShareInfo take identical parameters and differ only in path. The
     * three ints are primitives and always sent, while shareParam is left out when null.
     */
    @GET("japi/qiyun/Share/V3/GetShareOrderInfo")
    Observable<BaseResponseBean<ShareInfoBean>> getShareOrderInfo(@Query("shareType") int shareType, @Query("shareParam") String shareParam
            , @Query("sharePlatform") int sharePlatform, @Query("shareFrom") int shareFrom);

    @GET("japi/qiyun/Share/V3/GetShareInfo")
    Observable<BaseResponseBean<ShareInfoBean>> getShareInfo(@Query("shareType") int shareType, @Query("shareParam") String shareParam
            , @Query("sharePlatform") int sharePlatform, @Query("shareFrom") int shareFrom);

    /**
     * The payload is parsed as a single String inside the wrapper.
     */
    @GET("japi/qiyun/Integral/V3/QueryQiyunIntegralConfigForApp")
    Observable<BaseResponseBean<String>> getIntegralConfig();

    @GET("japi/qiyun/Integral/V3/GetAppContinuousSignIntegral")
    Observable<BaseResponseBean<AppContinuousSignIntegralResult>> getAppContinuousSignIntegral();

    /**
     * A POST without a body that records a sign-in.
     */
    @POST("japi/qiyun/Integral/V3/PostSignIn")
    Observable<BaseResponseBean<EmptyBean>> postSignIn();

    /**
     * Returns the integral tasks as a List wrapped in BaseResponseBean.
     */
    @GET("japi/qiyun/Integral/V3/GetOrgIntegralTaskList")
    Observable<BaseResponseBean<List<IntegralTaskBean>>> getOrgIntegralTaskList();

    /**
     * ListDataBean wraps the page of IntegralRecordBean entries that the request selects.
     */
    @POST("japi/qiyun/Integral/V3/PostOrgIntegralInfoDetailList")
    Observable<BaseResponseBean<ListDataBean<IntegralRecordBean>>> postIntegralRecordList(@Body IntegralRecordRequest body);

    @GET("japi/qiyun/Integral/V3/GetSignInInfo")
    Observable<BaseResponseBean<SignInInfoBean>> getSignInInfo();

    /**
     * A parameterless GET for the oil loan amount.
     */
    @GET("japi/qiyun/Loan/V3/GetOilLoanAmountInfo")
    Observable<BaseResponseBean<OilLoanAmountInfoBean>> getOilLoanAmountInfo();

    /**
     * Parsed into OilLoanCreditListDataBean of OilLoanCreditModel rather than the shared
     * ListDataBean.
     */
    @POST("japi/qiyun/Loan/V3/PostOilloanCreditList")
    Observable<BaseResponseBean<OilLoanCreditListDataBean<OilLoanCreditModel>>> postOilloanCreditList(@Body OilloanCreditListRequest body);

    /**
     * A parameterless GET for the first-time flag.
     */
    @GET("japi/qiyun/Loan/V3/GetOilLoanIsFirstTime")
    Observable<BaseResponseBean<OilLoanIsFirstTimeBean>> getOilLoanIsFirstTime();

    /**
     * The oil and invoice list calls each post their own request bean and parse a ListDataBean
     * page of their record type.
     */
    @POST("japi/qiyun/Oil/V3/PostOilSecondarycardDetailList")
    Observable<BaseResponseBean<ListDataBean<OilSecondaryCardBean>>> postOilSecondaryCardDetailList(@Body PostOilSecondarycardDetailListRequestBean body);

    @POST("japi/qiyun/Oil/V3/PostInvoiceHistoryList")
    Observable<BaseResponseBean<ListDataBean<InvoiceRecordBean>>> postInvoiceHistoryList(@Body PostInvoiceHistoryListRequestBean body);

    /**
     * Fetches invoice detail with the shared GeneralRequestBean body.
     */
    @POST("japi/qiyun/Oil/V3/PostInvoiceDetailInfo")
    Observable<BaseResponseBean<PostInvoiceDetailInfoResultBean>> postInvoiceDetailInfo(@Body GeneralRequestBean body);

    @POST("japi/qiyun/Oil/V3/PostBalanceDistributeHistory")
    Observable<BaseResponseBean<ListDataBean<SplitRecordBean>>> postBalanceDistributeHistory(@Body PostBalanceDistributeHistoryRequestBean body);

    @POST("japi/qiyun/Oil/V3/PostAccountRechargeRecordList")
    Observable<BaseResponseBean<ListDataBean<RechargeBean>>> postAccountRechargeRecordList(@Body PostAccountRechargeRecordListRequestBean body);

    /**
     * The announcementType string is sent as a query parameter and left out when null.
     */
    @GET("japi/qiyun/Oil/V3/GetAnnouncementInfo")
    Observable<BaseResponseBean<AnnouncementBean>> getAnnouncementInfo(@Query("announcementType") String announcementType);

    @POST("japi/qiyun/Oil/V3/PostSecondarycardApplicationList")
    Observable<BaseResponseBean<ListDataBean<ApplicationRecordBean>>> postSecondaryCardApplicationList(@Body PostSecondarycardApplicationListRequestBean body);

    /**
     * Parsed into CouponListDataBean of CouponModel. The coupon usage record below uses
     * CouponUseListDataBean of CouponUseModel.
     */
    @POST("japi/qiyun/Oil/V3/PostCouponList")
    Observable<BaseResponseBean<CouponListDataBean<CouponModel>>> postCouponList(@Body CouponListRequest body);

    @POST("japi/qiyun/Oil/V3/PostCouponUsingRecord")
    Observable<BaseResponseBean<CouponUseListDataBean<CouponUseModel>>> postCouponUsingRecord(@Body CouponUsingRecordRequest body);

    /**
     * Lists the detail of one assignment, one ListDataBean page at a time.
     */
    @POST("japi/qiyun/Oil/V3/PostSingleAssignDetailList")
    Observable<BaseResponseBean<ListDataBean<SingleDistributeBean>>> postSingleAssignDetailList(@Body PostSingleAssignDetailListRequestBean body);

    @POST("japi/qiyun/Oil/V3/PostSecondarycardConsumeHistoryList")
    Observable<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> postSecondaryCardConsumeHistoryList(@Body PostSecondarycardConsumeHistoryListRequestBean body);

    /**
     * Returns a plain List inside the wrapper rather than a paged ListDataBean.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardAssignRecord")
    Observable<BaseResponseBean<List<AssignRecordProgressBean>>> postAssignRecordProgressList(@Body GeneralRequestBean body);

    /**
     * Lists the coupons usable for an amount, sent in GeneralRequestBean.
     */
    @POST("japi/qiyun/Oil/V3/PostOrgCouponListByAmountUsed")
    Observable<BaseResponseBean<List<CouponModel>>> postOrgCouponListByAmountUsed(@Body GeneralRequestBean body);

    /**
     * Same enumName query as getEnumsList, but on the japi path and parsed as a wrapped list of
     * FilterTypeModel.
     */
    @GET("japi/qiyun/Oil/V3/GetEnumsList")
    Observable<BaseResponseBean<List<FilterTypeModel>>> getOilEnumsList(@Query("enumName") String enumName);

    /**
     * Submits a secondary card application. No payload comes back, hence the EmptyBean result.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardApplication")
    Observable<BaseResponseBean<EmptyBean>> postSecondaryCardApplication(@Body GeneralRequestBean body);

    /**
     * Posts a history request bean and parses a page of AssignRecordBean.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardAssignHistoryList")
    Observable<BaseResponseBean<ListDataBean<AssignRecordBean>>> postSecondaryCardAssignHistoryList(@Body PostSecondarycardAssignHistoryListRequestBean body);

    /**
     * Shares its result type with postSecondaryCardConsumeHistoryList but takes its own request
     * bean on a different path.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardConsumeHistory")
    Observable<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> postSecondaryCardConsumeHistory(@Body PostSecondarycardConsumeHistoryRequestBean body);

    /**
     * Binding posts its own bean, while unbinding below uses GeneralRequestBean. Both expect an
     * empty payload.
     */
    @POST("japi/qiyun/Oil/V3/PostBindSecondarycardWithUser")
    Observable<BaseResponseBean<EmptyBean>> postBindSecondaryCard(@Body PostBindSecondarycardWithUserBean body);

    @POST("japi/qiyun/Oil/V3/PostUnbindSecondarycardWithUser")
    Observable<BaseResponseBean<EmptyBean>> postUnbindSecondaryCard(@Body GeneralRequestBean body);

    /**
     * Nested generics: the wrapper holds a PostSecondarycardAssignHistoryListBean of
     * PostSecondarycardAssignHistoryBean, parsed from the full declared type.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardAssignHistory")
    Observable<BaseResponseBean<PostSecondarycardAssignHistoryListBean<PostSecondarycardAssignHistoryBean>>> postSecondaryCardAssignHistory(@Body PostSecondarycardAssignHistoryRequestBean body);

    /**
     * A parameterless GET returning the oil account info.
     */
    @GET("japi/qiyun/Oil/V3/GetOilAccountInfo")
    Observable<BaseResponseBean<GetOilAccountInfoResult>> getOilAccountInfo();

    /**
     * Returns the sub-account list as a wrapped List.
     */
    @GET("japi/qiyun/Oil/V3/GetOrgOilSubaccountInfo")
    Observable<BaseResponseBean<List<OilSubaccountInfoBean>>> getOrgOilSubaccountInfo();

    @POST("japi/qiyun/Oil/V3/GetInvoiceProcess")
    Observable<BaseResponseBean<InvoiceProgressFlatBean>> getInvoiceProcess(@Body GeneralRequestBean body);

    /**
     * A parameterless GET returning the count in CardApplicationWaitingConfirmNumBean.
     */
    @GET("japi/qiyun/Oil/V3/GetSecondarycardOnWayNums")
    Observable<BaseResponseBean<CardApplicationWaitingConfirmNumBean>> getSecondaryCardOnWayNums();

    /**
     * The application id is sent as the secondarycardApplicationId query parameter. Path and
     * parameter names go out exactly as written.
     */
    @GET("japi/qiyun/Oil/V3/GetSeconarycardApplicationProcess")
    Observable<BaseResponseBean<CardApplyProgressFlatBean>> getSecondaryCardApplicationProgress(@Query("secondarycardApplicationId") String secondaryCardApplicationId);

    /**
     * The card confirmation and the balance distribution confirmation both post a
     * GeneralRequestBean and expect an empty payload.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardComfirm")
    Observable<BaseResponseBean<EmptyBean>> postSecondaryCardComfirm(@Body GeneralRequestBean body);

    @POST("japi/qiyun/Oil/V3/PostConfirmBalanceDistribution")
    Observable<BaseResponseBean<EmptyBean>> postConfirmBalanceDistribution(@Body GeneralRequestBean body);

    /**
     * Confirms an oil loan distribution with its own request bean.
     */
    @POST("japi/qiyun/Oil/V3/PostConfirmDistributionOilLoan")
    Observable<BaseResponseBean<EmptyBean>> postConfirmDistributionOilLoan(@Body PostConfirmDistributionRequestBean body);

    /**
     * Returns the cards awaiting confirmation as a wrapped List.
     */
    @POST("japi/qiyun/Oil/V3/PostSecondarycardConfirmList")
    Observable<BaseResponseBean<List<ApplicationCardBean>>> postSecondaryCardConfirmList(@Body GeneralRequestBean body);

    /**
     * A parameterless GET returning the relation credit.
     */
    @GET("FNS/V2_1/GetRelationCredit")
    Observable<RelationCreditResult> getRelationCredit();

    /**
     * Posts a PostOrderRelationCreditRequest and parses PostOrderRelationCreditResult.
     */
    @POST("ORD/V2_1/PostOrderRelationCredit")
    Observable<PostOrderRelationCreditResult> postOrderRelationCredit(@Body PostOrderRelationCreditRequest request);

    @PUT
    Observable<Response<NoBodyEntity>> putUrlWithAuth(@Url String url, @Header("Authorization") String authorization, @Body RequestBody body);

}
