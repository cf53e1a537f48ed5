/*
 * Funnels every server request in this package through one object. Each public method takes plain
 * values or request models and makes one call on a QiyunApi proxy built by RetrofitClient. All but
 * one method hand that call's Observable to applySchedulers, inherited from RxSchedulers, and
 * return the result for the caller to subscribe to; loginSync instead executes a Retrofit Call and
 * blocks. Apart from the shared service proxy, nothing is kept between calls, and the class itself
 * enforces no order of calls. No argument is checked here, so nulls and empty strings reach the
 * service as given. Replies arrive either as dedicated result classes such as CommonResult, or
 * wrapped in the generic BaseResponseBean, often around a ListDataBean page.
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

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * The only RxSchedulers member used is applySchedulers. Each method below returns applySchedulers
 * applied to a single service call, except loginSync, which returns the executed Response.
 */
public class ApiRepository extends RxSchedulers {

    /**
     * Set when an ApiRepository is constructed, from the RetrofitClient singleton, and shared by
     * every method. Because it is an instance field, each new repository makes its own
     * createService call. The class never subscribes to, caches or retries what the proxy returns,
     * so each repository call hands the caller a new pipeline.
     */
    private QiyunApi service = RetrofitClient.getInstance().createService(QiyunApi.class);

    /**
     * The order code is the only argument to postCarrierOrderDetailForAppShipper. getOrderDetail
     * further down returns the same OrderDetailResult type but goes through postOrderDetail.
     */
    public Observable<OrderDetailResult> getOrderDetailById(String orderCode) {
        return applySchedulers(service.postCarrierOrderDetailForAppShipper(orderCode));
    }
    /**
     * Posts the whole GetMyCarrierListRequest to postCarrierList. getCarrierListByRequest sends
     * the same request type to postCarrierListAgain, and both yield CarrierListResult.
     */
    public Observable<CarrierListResult> getMyCarrierList(GetMyCarrierListRequest requestData) {
        return applySchedulers(service.postCarrierList(requestData));
    }

    /**
     * Any paging or filter values travel inside the GoodsListRequest. None are added or changed
     * here.
     */
    public Observable<GoodsListResult> getGoodsList(GoodsListRequest requestData) {
        return applySchedulers(service.getGoodsList(requestData));
    }

    /**
     * key, linkMan, linkPhone and name go to postGoods by position. If postGoods' parameter order
     * changes, this call must change with it. Only a CommonResult comes back.
     */
    public Observable<CommonResult> updateCommonFour(String key, String linkMan, String linkPhone, String name) {
        return applySchedulers(service.postGoods(key, linkMan, linkPhone, name));
    }

    /**
     * Sends the key to deleteGoods. Together with updateCommonFour, this covers both goods calls
     * that take a key.
     */
    public Observable<CommonResult> cancelCommonItem(String key) {
        return applySchedulers(service.deleteGoods(key));
    }

    /**
     * Calls postCarrier with the key. removeCommonById below calls postDelCarrier with a key of
     * the same type, so the two methods are not interchangeable.
     */
    public Observable<CommonResult> removeCommonItem(String key) {
        return applySchedulers(service.postCarrier(key));
    }

    /**
     * Single-key call to postDelCarrier, answered by a CommonResult.
     */
    public Observable<CommonResult> removeCommonById(String key) {
        return applySchedulers(service.postDelCarrier(key));
    }

    /**
     * Passes the key to deleteDrivers and returns its CommonResult unchanged.
     */
    public Observable<CommonResult> removeCommonAlt(String key) {
        return applySchedulers(service.deleteDrivers(key));
    }

    /**
     * Needs no input. getCarrierListAll below returns the same CarrierListResult type but calls
     * getNetworkPlatforCarrierList instead.
     */
    public Observable<CarrierListResult> getCarrierList() {
        return applySchedulers(service.getCarrierList());
    }

    public Observable<CarrierListResult> getCarrierListAll() {
        return applySchedulers(service.getNetworkPlatforCarrierList());
    }

    /**
     * The single Key argument goes to postSetRefusedCharge. queryCommonById is the other
     * one-string charge call and uses postSetConfirmCharge.
     */
    public Observable<CommonResult> submitCommonSingle(String Key) {
        return applySchedulers(service.postSetRefusedCharge(Key));
    }

    /**
     * The four strings reach postResetLoginPwd in declaration order. Nothing is combined or
     * reordered, so callers must pass them in exactly this order.
     */
    public Observable<CommonResult> submitCommonFourB(String key, String driverName, String driverContact, String driverCardNo) {
        return applySchedulers(service.postResetLoginPwd(key, driverName, driverContact, driverCardNo));
    }

    /**
     * Calls postDriversByAppV21. getCarSourceListByDriver sends the same GetDriversRequest to
     * postDriversByApp, and both return CarSourceResult.
     */
    public Observable<CarSourceResult> getCarSourceList(GetDriversRequest requestData) {
        return applySchedulers(service.postDriversByAppV21(requestData));
    }

    /**
     * postCustomer receives plateNumber, driverName and driverContact in that order.
     * markCommonDone is the method that reaches deleteCustomer.
     */
    public Observable<CommonResult> submitCommonTriple(String plateNumber, String driverName, String driverContact) {
        return applySchedulers(service.postCustomer(plateNumber, driverName, driverContact));
    }

    /**
     * The driver is looked up by driverCode alone through postGetDriverByApp.
     */
    public Observable<PostGetDriverByAPPResult> getPostGetDriverByApp(String driverCode) {
        return applySchedulers(service.postGetDriverByApp(driverCode));
    }

    /**
     * Only the order code is supplied; the three trailing parameters of postAllOnWayTruckInfo are
     * filled with empty strings. For example, getOnWayListByOrder(code) sends (code, "", "", "").
     * getOnWayList further down uses postAllCarsLocationsList with four empty strings.
     */
    public Observable<OnWayListResult> getOnWayListByOrder(String orderCode) {
        return applySchedulers(service.postAllOnWayTruckInfo(orderCode, "", "", ""));
    }

    /**
     * The vehicle number is sent first and the driver phone second. Swapping them at the call site
     * is not caught here.
     */
    public Observable<PostDriverLastWeekLocationResult> getDriverLastWeekLocation(String vehicleNo, String driverPhone) {
        return applySchedulers(service.postDriverLastWeekLocation(vehicleNo, driverPhone));
    }

    /**
     * customerCode is the only value passed to deleteCustomer.
     */
    public Observable<CommonResult> markCommonDone(String customerCode) {
        return applySchedulers(service.deleteCustomer(customerCode));
    }

    /**
     * Sends a request body to putOrderConfirmed. updateOrderConfirmed and
     * updateOrderConfirmedForAll reach the other confirm calls with separate arguments instead.
     */
    public Observable<CommonResult> confirmOrder(PostOrderConfirmRequest requestData) {
        return applySchedulers(service.putOrderConfirmed(requestData));
    }

    /**
     * Sends the key to postOrderOfflinePay and returns a bare CommonResult.
     */
    public Observable<CommonResult> submitCommonByString(String key) {
        return applySchedulers(service.postOrderOfflinePay(key));
    }

    /**
     * Sends the key to putOrderRefused. As the signature shows, the result is a CommonResult, not
     * a list.
     */
    public Observable<CommonResult> queryCommonByString(String key) {
        return applySchedulers(service.putOrderRefused(key));
    }

    /**
     * Takes the same OrderRequest as queryOrderList but routes it to getCarrierOrderListAll rather
     * than postOrderListAll. Both return OrderListResult.
     */
    public Observable<OrderListResult> queryOrderListByStatus(OrderRequest requestData) {
        return applySchedulers(service.getCarrierOrderListAll(requestData));
    }

    /**
     * The message key goes to postDeleteMessage.
     */
    public Observable<CommonResult> cancelMessage(String key) {
        return applySchedulers(service.postDeleteMessage(key));
    }

    /**
     * Takes a MessageRequest and returns MessageListResult through postMessageList.
     * getMessageListByRequest uses the same types but calls postMessageDetailList.
     */
    public Observable<MessageListResult> getMessageList(MessageRequest requestData) {
        return applySchedulers(service.postMessageList(requestData));
    }

    /**
     * postAccountCancellation is called with no arguments, so no identifier is passed from this
     * method.
     */
    public Observable<AccountCancelResult> cancelAccount() {
        return applySchedulers(service.postAccountCancellation());
    }

    /**
     * Shares its request and result types with getMessageList, but calls postMessageDetailList.
     */
    public Observable<MessageListResult> getMessageListByRequest(MessageRequest requestData) {
        return applySchedulers(service.postMessageDetailList(requestData));
    }

    /**
     * enableItem and disableItem differ only in the third argument to putRelationState. Here it is
     * "1", so enableItem(k, s) sends (k, s, "1").
     */
    public Observable<CommonResult> enableItem(String key, String logicStatus) {
        return applySchedulers(service.putRelationState(key, logicStatus, "1"));
    }

    /**
     * The third argument is "0", so disableItem(k, s) sends (k, s, "0"). The key and logicStatus
     * pass through unchanged.
     */
    public Observable<CommonResult> disableItem(String key, String logicStatus) {
        return applySchedulers(service.putRelationState(key, logicStatus, "0"));
    }


    /**
     * Returns the getOrgApplyCreditInfo response typed as AuthenticationModel.
     */
    public Observable<AuthenticationModel> getAuthentication() {
        return applySchedulers(service.getOrgApplyCreditInfo());
    }


    /**
     * Always sends the fixed string "androidL" to getAboutUs, so callers cannot choose that value.
     */
    public Observable<GetVersionResult> getVersion() {
        return applySchedulers(service.getAboutUs("androidL"));
    }

    /**
     * pareId is the only int parameter and goes first. searchStr and searchType follow in that
     * order to postCityData.
     */
    public Observable<PostCityDataResult> getCityData(int pareId, String searchStr, String searchType) {
        return applySchedulers(service.postCityData(pareId, searchStr, searchType));
    }

    /**
     * getOilEnumsList, called with businessType, returns a BaseResponseBean holding a List of
     * FilterTypeModel. getEnumsList further down uses a different call and result type.
     */
    public Observable<BaseResponseBean<List<FilterTypeModel>>> getFilterTypes(String businessType) {
        return applySchedulers(service.getOilEnumsList(businessType));
    }

    /**
     * The GeneralRequestBean goes to postConfirmBalanceDistribution, and the reply is a
     * BaseResponseBean typed with EmptyBean. GeneralRequestBean is shared by many calls in this
     * class, so callers must fill the fields each call reads.
     */
    public Observable<BaseResponseBean<EmptyBean>> clearGeneralData(GeneralRequestBean requestData) {
        return applySchedulers(service.postConfirmBalanceDistribution(requestData));
    }

    /**
     * No-argument call. getOrderRelationCredit and getChargeRelationCredit are the request-based
     * and code-based variants.
     */
    public Observable<RelationCreditResult> getRelationCredit() {
        return applySchedulers(service.getRelationCredit());
    }

    /**
     * Sends the GeneralRequestBean to postSecondaryCardComfirm.
     */
    public Observable<BaseResponseBean<EmptyBean>> submitGeneralBean(GeneralRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardComfirm(requestData));
    }

    /**
     * Sends the GeneralRequestBean to postSecondaryCardApplication.
     */
    public Observable<BaseResponseBean<EmptyBean>> updateGeneralData(GeneralRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardApplication(requestData));
    }

    /**
     * Passes type unchanged to getAnnouncementInfo. The payload is a single AnnouncementBean
     * inside the wrapper.
     */
    public Observable<BaseResponseBean<AnnouncementBean>> getAnnouncement(String type) {
        return applySchedulers(service.getAnnouncementInfo(type));
    }

    /**
     * Sends the GeneralRequestBean to postDeletePostAddress. deleteGeneralData further down uses
     * postDefaultPostAddress with the same bean type.
     */
    public Observable<BaseResponseBean<EmptyBean>> clearGeneralSelection(GeneralRequestBean requestData) {
        return applySchedulers(service.postDeletePostAddress(requestData));
    }

    /**
     * The wrapper holds a plain List of OilSubaccountInfoBean, not a ListDataBean page.
     */
    public Observable<BaseResponseBean<List<OilSubaccountInfoBean>>> getOilSubaccountList() {
        return applySchedulers(service.getOrgOilSubaccountInfo());
    }

    /**
     * No-argument call to getSecondaryCardOnWayNums. The count comes back inside
     * CardApplicationWaitingConfirmNumBean.
     */
    public Observable<BaseResponseBean<CardApplicationWaitingConfirmNumBean>> getCardApplicationWaitingCount() {
        return applySchedulers(service.getSecondaryCardOnWayNums());
    }

    /**
     * getSignInInfo needs no input. getContinuousSignIntegral further down is the other
     * no-argument sign-in query.
     */
    public Observable<BaseResponseBean<SignInInfoBean>> getSignInInfo() {
        return applySchedulers(service.getSignInInfo());
    }

    /**
     * No-argument call to postSignIn, whose reply is typed with EmptyBean.
     */
    public Observable<BaseResponseBean<EmptyBean>> getEmptyResult() {
        return applySchedulers(service.postSignIn());
    }

    /**
     * getIntegralConfig returns its payload as a bare String inside BaseResponseBean. Any parsing
     * is left to the caller.
     */
    public Observable<BaseResponseBean<String>> getStringResult() {
        return applySchedulers(service.getIntegralConfig());
    }

    /**
     * No-argument call to getOrgInvoiceInfo, returning one InvoiceBean.
     */
    public Observable<BaseResponseBean<InvoiceBean>> getInvoiceInfo() {
        return applySchedulers(service.getOrgInvoiceInfo());
    }

/**
 * The request bean goes to postInvoiceHistoryList, and the reply is a ListDataBean page of
 * InvoiceRecordBean.
 */
public Observable<BaseResponseBean<ListDataBean<InvoiceRecordBean>>> getInvoiceHistoryList(PostInvoiceHistoryListRequestBean requestData) {
    return applySchedulers(service.postInvoiceHistoryList(requestData));
}

/**
 * Sends the GeneralRequestBean to postInvoiceDetailInfo. The payload is
 * PostInvoiceDetailInfoResultBean.
 */
public Observable<BaseResponseBean<PostInvoiceDetailInfoResultBean>> getInvoiceDetailInfo(GeneralRequestBean requestData) {
    return applySchedulers(service.postInvoiceDetailInfo(requestData));
}

/**
 * Coupons come back in CouponListDataBean rather than ListDataBean. getCouponUseList uses the
 * matching CouponUseListDataBean.
 */
public Observable<BaseResponseBean<CouponListDataBean<CouponModel>>> getCouponList(CouponListRequest requestData) {
    return applySchedulers(service.postCouponList(requestData));
}

/**
 * The CouponUsingRecordRequest goes to postCouponUsingRecord.
 */
public Observable<BaseResponseBean<CouponUseListDataBean<CouponUseModel>>> getCouponUseList(CouponUsingRecordRequest requestData) {
    return applySchedulers(service.postCouponUsingRecord(requestData));
}

/**
 * The IntegralRecordRequest goes to postIntegralRecordList, and the reply is a ListDataBean page.
 */
public Observable<BaseResponseBean<ListDataBean<IntegralRecordBean>>> getIntegralRecordList(IntegralRecordRequest requestData) {
    return applySchedulers(service.postIntegralRecordList(requestData));
}

/**
 * Returns a ListDataBean page of OilSecondaryCardBean from postOilSecondaryCardDetailList.
 */
public Observable<BaseResponseBean<ListDataBean<OilSecondaryCardBean>>> getOilSecondaryCardDetailList(PostOilSecondarycardDetailListRequestBean requestData) {
    return applySchedulers(service.postOilSecondaryCardDetailList(requestData));
}

/**
 * Returns a ListDataBean page of RechargeBean from postAccountRechargeRecordList.
 */
public Observable<BaseResponseBean<ListDataBean<RechargeBean>>> getRechargeRecordList(PostAccountRechargeRecordListRequestBean requestData) {
    return applySchedulers(service.postAccountRechargeRecordList(requestData));
}

/**
 * postOrgCouponListByAmountUsed returns a plain List of CouponModel, not the paged
 * CouponListDataBean that getCouponList uses.
 */
public Observable<BaseResponseBean<List<CouponModel>>> getCouponListAll(GeneralRequestBean requestData) {
    return applySchedulers(service.postOrgCouponListByAmountUsed(requestData));
}

/**
 * applicationId is sent as a String to getSecondaryCardApplicationProgress.
 */
public Observable<BaseResponseBean<CardApplyProgressFlatBean>> getCardApplyProgress(String applicationId) {
    return applySchedulers(service.getSecondaryCardApplicationProgress(applicationId));
}

/**
 * Sends the GeneralRequestBean to postSecondaryCardConfirmList. The reply is an unpaged List of
 * ApplicationCardBean.
 */
public Observable<BaseResponseBean<List<ApplicationCardBean>>> getCardApplicationList(GeneralRequestBean requestData) {
    return applySchedulers(service.postSecondaryCardConfirmList(requestData));
}

/**
 * lat is an int and lon a String, passed in that order with loginPlatform. The fourth argument to
 * getShareInfo is fixed at 0.
 */
public Observable<BaseResponseBean<ShareInfoBean>> getShareInfo(int lat, String lon, int loginPlatform) {
    return applySchedulers(service.getShareInfo( lat,  lon,  loginPlatform,0));
}

/**
 * Same parameters and fixed fourth argument 0 as getShareInfo, but calls getShareOrderInfo.
 */
public Observable<BaseResponseBean<ShareInfoBean>> getShareInfoByDevice(int lat, String lon, int loginPlatform) {
    return applySchedulers(service.getShareOrderInfo( lat,  lon,  loginPlatform,0));
}

/**
 * Sends the GeneralRequestBean to postUnbindSecondaryCard. bindSecondaryCardWithUser uses
 * postBindSecondaryCard with its own bean type.
 */
public Observable<BaseResponseBean<EmptyBean>> getGeneralRequest(GeneralRequestBean requestData) {
    return applySchedulers(service.postUnbindSecondaryCard(requestData));
}

    /**
     * idKey is the only argument to postSendMailCaptcha.
     */
    public Observable<CommonResult> cancelOrderById(String idKey) {
        return applySchedulers(service.postSendMailCaptcha(idKey));
    }


    /**
     * Both strings go to setDelayOrderFinance unchanged; any list encoding inside updateSortedIDs
     * is built by the caller.
     */
    public Observable<CommonResult> updateCommonPair(String updateSortedIDs, String logicStatus) {
        return applySchedulers(service.setDelayOrderFinance(updateSortedIDs,logicStatus));
    }

    /**
     * The OtherFinancePaymentRequest goes to setOtherFinancePayment.
     */
    public Observable<CommonResult> submitOtherFinancePayment(OtherFinancePaymentRequest requestData) {
        return applySchedulers(service.setOtherFinancePayment(requestData));
    }

    /**
     * No-argument call to getOrgBillUnpaidMoney.
     */
    public Observable<GetOrgBillUnpaidMoneyResult> getOrgBillUnpaidMoney() {
        return applySchedulers(service.getOrgBillUnpaidMoney());
    }

    /**
     * Counterpart of submitOtherFinancePayment, using RelationFinancePaymentRequest and
     * setRelationFinancePayment.
     */
    public Observable<CommonResult> submitRelationFinancePayment(RelationFinancePaymentRequest requestData) {
        return applySchedulers(service.setRelationFinancePayment(requestData));
    }

    /**
     * Sends ApplyCreditRequest to postApplyCredit. applyCreditAgain sends the same type to
     * postApplyOilLoan, and applyCreditForOrg reaches postOrgAuthenticationVerify; all three
     * return ApplyCreditResult.
     */
    public Observable<ApplyCreditResult> applyCredit(ApplyCreditRequest requestData) {
        return applySchedulers(service.postApplyCredit(requestData));
    }

    /**
     * No-argument call to getOrgQrCode, typed as MyQrResult.
     */
    public Observable<MyQrResult> getMyQrCode() {
        return applySchedulers(service.getOrgQrCode());
    }

    /**
     * Sends the UploadAvatarRequest to postUserLogo and returns UserInfoResult.
     */
    public Observable<UserInfoResult> uploadAvatar(UploadAvatarRequest uploadAvatarRequest) {
        return applySchedulers(service.postUserLogo(uploadAvatarRequest));
    }

    /**
     * Takes the same UploadAvatarRequest as uploadAvatar, but calls postIdCardImg and returns only
     * a CommonResult.
     */
    public Observable<CommonResult> updateAvatar(UploadAvatarRequest uploadAvatarRequest) {
        return applySchedulers(service.postIdCardImg(uploadAvatarRequest));
    }

    /**
     * No-argument call to service.getUserInfo.
     */
    public Observable<UserInfoResult> getUserInfo() {
        return applySchedulers(service.getUserInfo());
    }

    /**
     * orgCode goes to getOtherOrgInfo, and the reply is UserDetailResult.
     */
    public Observable<UserDetailResult> getUserDetail(String orgCode) {
        return applySchedulers(service.getOtherOrgInfo(orgCode));
    }

    /**
     * Calls postOrderFinanceDetail and returns UnpaidResult. getOrderFinanceDetail uses
     * postOrderFinanceDetailV22 with its own request and result types.
     */
    public Observable<UnpaidResult> getUnpaidInfo(UnpaidRequest requestData) {
        return applySchedulers(service.postOrderFinanceDetail(requestData));
    }

    /**
     * Sends the OrderFinanceDetailRequest to postOrderFinanceDetailV22.
     */
    public Observable<OrderFinanceDetailResult> getOrderFinanceDetail(OrderFinanceDetailRequest requestData) {
        return applySchedulers(service.postOrderFinanceDetailV22(requestData));
    }

    /**
     * Sends phone and code as two separate arguments. verifySmsCode and verifyRecheckCode wrap
     * theirs in SmsVerifyCodeRequest instead.
     */
    public Observable<SmsVerifyCodeResult> verifyCodeByPhone(String phone, String code) {
        return applySchedulers(service.postSmsVerifyCode(phone, code));
    }

    /**
     * No-argument call to updatePasswordUpdateTime.
     */
    public Observable<CommonResult> resetCommonState() {
        return applySchedulers(service.updatePasswordUpdateTime());
    }

    /**
     * Sends the OrgVerifyRequest to postOrgAuthenticationVerify and returns ApplyCreditResult.
     */
    public Observable<ApplyCreditResult> applyCreditForOrg(OrgVerifyRequest requestData) {
        return applySchedulers(service.postOrgAuthenticationVerify(requestData));
    }

    /**
     * idKey is the only value passed to deleteSelfCustomer.
     */
    public Observable<CommonResult> getCommonRecord(String idKey) {
        return applySchedulers(service.deleteSelfCustomer(idKey));
    }

    /**
     * Fills four trailing parameters of postAllCarsLocationsList with empty strings. For example,
     * getOnWayList(code) sends (code, "", "", "", "").
     */
    public Observable<OnWayListResult> getOnWayList(String postOrderCode) {
        return applySchedulers(service.postAllCarsLocationsList(postOrderCode, "", "", "", ""));
    }

    /**
     * Sends truckNo alone to postOnWayOrderLocations.
     */
    public Observable<PostOnWayOrderLocationsResult> getOnWayOrderLocations(String truckNo) {
        return applySchedulers(service.postOnWayOrderLocations(truckNo));
    }

    /**
     * Sends vehicleNo alone to postCarLocation.
     */
    public Observable<PostCarLocationResult> getCarLocation(String vehicleNo) {
        return applySchedulers(service.postCarLocation(vehicleNo));
    }

    /**
     * postRandomStringByLogin, called with the key, is one of three random-string calls here.
     * getRandomStringByName and getRandomString use the other two, and all return
     * RandomStringResult.
     */
    public Observable<RandomStringResult> getRandomStringByKey(String key) {
        return applySchedulers(service.postRandomStringByLogin(key));
    }

    /**
     * Packs the six arguments into a SmsVerifyCodeRequest in declaration order, with licenseNo
     * last, and posts it to postLoginSmsVerifyCode.
     */
    public Observable<SmsVerifyCodeResult> verifySmsCode(String phoneNumber, String code, String orgName, String linkTel, String randomString, String licenseNo) {
        return applySchedulers(service.postLoginSmsVerifyCode(new SmsVerifyCodeRequest(phoneNumber, code, orgName, linkTel, randomString, licenseNo)));
    }

    /**
     * Appends the fixed values "setPwd" and "2" after account, pwd and type. For example,
     * loginAndSetPassword(a, p, t) sends (a, p, t, "setPwd", "2").
     */
    public Observable<LoginModel> loginAndSetPassword(String account, String pwd, String type) {
        return applySchedulers(service.postResetFirstLoginPwd(account, pwd, type, "setPwd", "2"));
    }

    /**
     * Builds an eight-argument LoginRequest. The first argument is fixed at "0", the fourth and
     * fifth are empty strings, and the five parameters fill the other slots. loginWithPassword
     * sends "1" in the first position instead.
     */
    public Observable<LoginModel> loginWithCode(String orgName, String licenseNo, String linkTel, String operingPermitNo, String verificationCode) {
        return applySchedulers(service.postAppCarrierLogin(new LoginRequest("0", orgName, licenseNo, "", "", linkTel, operingPermitNo, verificationCode)));
    }

    /**
     * The parameter order differs from the call order. postAppCarrierLoginWithPwd receives "1",
     * orgName, an empty string, operingPermitNo, licenseNo, then password, so operingPermitNo
     * moves from first to fourth and licenseNo from third to fifth.
     */
    public Observable<LoginModel> loginWithPassword(String operingPermitNo, String orgName, String licenseNo, String password) {
        return applySchedulers(service.postAppCarrierLoginWithPwd("1", orgName, "", operingPermitNo, licenseNo, password));
    }

    // Synchronous call, runs on the caller's thread
    public Response<LoginModel> loginSync(String verificationCode, String orgName, String licenseNo) throws IOException {
        // execute() blocks until the exchange finishes and throws IOException on transport
        // failure. Retrofit returns a Response for any HTTP status, so callers must check
        // isSuccessful; body() is null when the status is not successful.
        return service.postAppCarrierLoginCall(verificationCode, orgName, licenseNo).execute();
    }

    /**
     * No-argument call to postAppLogout. No state is cleared here.
     */
    public Observable<CommonResult> logout() {
        return applySchedulers(service.postAppLogout());
    }

    /**
     * Sends the FeedbackRequest to postFeedbackAndComplaint.
     */
    public Observable<CommonResult> submitFeedback(FeedbackRequest requestData) {
        return applySchedulers(service.postFeedbackAndComplaint(requestData));
    }

    /**
     * Sends loginName to getRandomString.
     */
    public Observable<RandomStringResult> getRandomStringByName(String loginName) {
        return applySchedulers(service.getRandomString(loginName));
    }

    /**
     * Typed as Response of NoBodyEntity, so the caller receives the HTTP status and headers rather
     * than only a parsed body. url, signMd5 and the prepared RequestBody go to putUrlWithAuth
     * unchanged.
     */
    public Observable<Response<NoBodyEntity>> uploadFile(String url, String signMd5, RequestBody fileRequestBody) {
        return applySchedulers(service.putUrlWithAuth(url, signMd5, fileRequestBody));
    }

    /**
     * No-argument call to postRandomString.
     */
    public Observable<RandomStringResult> getRandomString() {
        return applySchedulers(service.postRandomString());
    }

    /**
     * All nine values go to postRegister in the declared order, including the int loginPlatform in
     * sixth place. Callers supply randomString and signMd5 themselves; nothing is computed here.
     */
    public Observable<LoginModel> registerUser(String loginName, String orgName, String licenseNo, String linkTel, String smsVerifyCode, int loginPlatform,
                                               String ossKey, String randomString, String signMd5) {
        return applySchedulers(service.postRegister(loginName, orgName, licenseNo, linkTel, smsVerifyCode,
                loginPlatform, ossKey, randomString, signMd5));
    }

    public Observable<SmsReVerifyCodeResult> verifyRecheckCode(String phoneNumber, String code, String orgName, String linkTel, String randomString) {
        // Builds the SmsVerifyCodeRequest with an empty string as the fifth constructor argument
        // and randomString as the sixth, then posts it to postRegistSmsVerifyCode.
        return applySchedulers(service.postRegistSmsVerifyCode(new SmsVerifyCodeRequest(phoneNumber, code, orgName, linkTel, "", randomString)));
    }


    /**
     * Uses postOrderListAll. queryOrderListByStatus sends the same OrderRequest to
     * getCarrierOrderListAll.
     */
    public Observable<OrderListResult> queryOrderList(OrderRequest requestData) {
        return applySchedulers(service.postOrderListAll(requestData));
    }


    /**
     * The PostOrderChargeRequest goes to postOrderCharge. postOrderChargeAll is the key-and-flag
     * variant.
     */
    public Observable<CommonResult> submitOrderCharge(PostOrderChargeRequest requestData) {
        return applySchedulers(service.postOrderCharge(requestData));
    }

    /**
     * key, linkMan, linkPhone and name go to putOrderReceived in that order. These are the same
     * four names updateCommonFour sends to postGoods.
     */
    public Observable<CommonResult> updateCommonRequest(String key, String linkMan, String linkPhone, String name) {
        return applySchedulers(service.putOrderReceived(key, linkMan, linkPhone, name));
    }

    /**
     * freightEvidence is a boxed Boolean and passes through unchanged with the three strings to
     * putOrderConfirmedWithPassword.
     */
    public Observable<CommonResult> updateOrderConfirmed(String key, Boolean freightEvidence, String shipperName, String carrierName) {
        return applySchedulers(service.putOrderConfirmedWithPassword(key, freightEvidence, shipperName, carrierName));
    }

    /**
     * When isPutForAll is true, the four values are wrapped in PutOrderConfirmedForAllRequest and
     * sent to putOrderConfirmedForAll. When it is false, the call is exactly the one
     * updateOrderConfirmed makes. For example, (k, true, s, c, false) sends (k, true, s, c) to
     * putOrderConfirmedWithPassword.
     */
    public Observable<CommonResult> updateOrderConfirmedForAll(String key, Boolean freightEvidence, String shipperName, String carrierName, boolean isPutForAll) {
        if (isPutForAll) {
            return applySchedulers(service.putOrderConfirmedForAll(new PutOrderConfirmedForAllRequest(key, freightEvidence, shipperName, carrierName)));
        }
        return applySchedulers(service.putOrderConfirmedWithPassword(key, freightEvidence, shipperName, carrierName));
    }

    /**
     * Sends PostOrderRequest to postNetWorkOrderFromSend. submitPostOrderResult and
     * submitPostOrder send the same type to postOrder and postNetWorkOrder; only postOrder returns
     * PostOrderResult.
     */
    public Observable<CommonResult> submitOrderRequest(PostOrderRequest requestData) {
        return applySchedulers(service.postNetWorkOrderFromSend(requestData));
    }

    /**
     * The second argument to postDrivers is fixed at 3; only the key comes from the caller.
     */
    public Observable<CommonResult> submitCommonWithType(String key) {
        return applySchedulers(service.postDrivers(key, 3));
    }

    /**
     * The only PostOrderRequest call here that returns PostOrderResult rather than CommonResult.
     */
    public Observable<PostOrderResult> submitPostOrderResult(PostOrderRequest orderRequest) {
        return applySchedulers(service.postOrder(orderRequest));
    }

    /**
     * Sends the PostOrderRequest to postNetWorkOrder.
     */
    public Observable<CommonResult> submitPostOrder(PostOrderRequest postOrderRequest) {
        return applySchedulers(service.postNetWorkOrder(postOrderRequest));
    }

    /**
     * Sends the PostOrgRelationOrderListRequest to postOrgRelationOrderList.
     */
    public Observable<PostOrgRelationOrderListResult> getOrgRelationOrderList(PostOrgRelationOrderListRequest requestData) {
        return applySchedulers(service.postOrgRelationOrderList(requestData));
    }

    /**
     * Sends OwnCarRequest to postOwnTrucks. getOwnCarListByKey sends the same type to
     * postOwnTrucksAgain.
     */
    public Observable<OwnCarListResult> getOwnCarList(OwnCarRequest requestData) {
        return applySchedulers(service.postOwnTrucks(requestData));
    }

    /**
     * Sends the PostOrderPaymentRequest to postOrderPaymentInfoList.
     */
    public Observable<PostOrderPaymentResult> submitOrderPayment(PostOrderPaymentRequest requestData) {
        return applySchedulers(service.postOrderPaymentInfoList(requestData));
    }

    /**
     * Calls postCreditPackageListV2. getSingleOrderLocationNew calls postCreditPackageListV21 with
     * a different request type.
     */
    public Observable<CreditPackageResult> getCreditPackageList(PostCreditPackageRequest postCreditPackageRequest) {
        return applySchedulers(service.postCreditPackageListV2(postCreditPackageRequest));
    }

    /**
     * Sends the DeleteOwnCarRequest to postAddOwnTrucks. removeOwnCar sends the same type to
     * deleteOwnDrivers.
     */
    public Observable<CommonResult> deleteOwnCar(DeleteOwnCarRequest requestData) {
        return applySchedulers(service.postAddOwnTrucks(requestData));
    }

    /**
     * Sends the ProposerModel to postAddOrgProposer.
     */
    public Observable<CommonResult> submitProposer(ProposerModel requestData){
        return applySchedulers(service.postAddOrgProposer(requestData));
    }
    /**
     * No-argument call to postOrgProposerAndInsuresdList.
     */
    public Observable<ProposerAndInsuresdListResult> getProposerAndInsuredList(){
        return applySchedulers(service.postOrgProposerAndInsuresdList());
    }

    /**
     * Sends the DeleteOwnCarRequest to deleteOwnDrivers.
     */
    public Observable<CommonResult> removeOwnCar(DeleteOwnCarRequest requestData) {
        return applySchedulers(service.deleteOwnDrivers(requestData));
    }

    /**
     * Same request and result types as getOwnCarList, but calls postOwnTrucksAgain.
     */
    public Observable<OwnCarListResult> getOwnCarListByKey(OwnCarRequest requestData) {
        return applySchedulers(service.postOwnTrucksAgain(requestData));
    }

    /**
     * isNetWork picks between two single-key calls: true goes to postSetNetworkOrderCanceled and
     * false to postSetOrderCanceled. The key is the same in both.
     */
    public Observable<CommonResult> submitOrderWithFlag(String key, boolean isNetWork) {
        if (isNetWork) {
            return applySchedulers(service.postSetNetworkOrderCanceled(key));
        } else {
            return applySchedulers(service.postSetOrderCanceled(key));
        }
    }

    /**
     * Calls postNetworkPlatforTruckList. getTruckInfo sends the same PostTruckListRequest to
     * postTruckList, and both return GetTruckInfoResult.
     */
    public Observable<GetTruckInfoResult> getTruckList(PostTruckListRequest postTruckListRequest) {
        return applySchedulers(service.postNetworkPlatforTruckList(postTruckListRequest));
    }

    /**
     * fileName, ossFileName and type go to postSignCos in that order.
     */
    public Observable<PostSignCosResult> getPostSignCos(String fileName, String ossFileName, String type) {
        return applySchedulers(service.postSignCos(fileName, ossFileName, type));
    }

    /**
     * orderCode alone goes to postOrderItemInfo.
     */
    public Observable<PostOrderItemInfoResult> getOrderItemInfo(String orderCode) {
        return applySchedulers(service.postOrderItemInfo(orderCode));
    }

    /**
     * Despite its name, requestBody is a String, and it is passed unchanged to
     * postOrderPendingInfo.
     */
    public Observable<PostOrderPendingInfoResult> getPostOrderPendingInfo(String requestBody) {
        return applySchedulers(service.postOrderPendingInfo(requestBody));
    }

    /**
     * Like getPostOrderPendingInfo, this passes a String to postOrderRepayDetailInfo.
     */
    public Observable<PostOrderRepayDetailInfoResult> getOrderRepayDetailInfo(String requestBody) {
        return applySchedulers(service.postOrderRepayDetailInfo(requestBody));
    }

    /**
     * No-argument call to postOrderPaymentCode.
     */
    public Observable<OrderPaymentCodeModel> getOrderPaymentCode() {
        return applySchedulers(service.postOrderPaymentCode());
    }

    /**
     * Sends the PostOrderRelationCreditRequest to postOrderRelationCredit.
     */
    public Observable<PostOrderRelationCreditResult> getOrderRelationCredit(PostOrderRelationCreditRequest requestData) {
        return applySchedulers(service.postOrderRelationCredit(requestData));
    }

    /**
     * refChargeCode alone goes to getChargeRelationCredit.
     */
    public Observable<ChargeRelationCreditResult> getChargeRelationCredit(String refChargeCode) {
        return applySchedulers(service.getChargeRelationCredit(refChargeCode));
    }

    /**
     * orderCode alone goes to postOrderTransitNodeList.
     */
    public Observable<PostOrderTransNodeListResult> getOrderTransNodeList(String orderCode) {
        return applySchedulers(service.postOrderTransitNodeList(orderCode));
    }

    /**
     * orderID alone goes to postSingleOrderLocation. getSingleOrderLocationNew takes a request
     * object instead.
     */
    public Observable<PostSingleOrderLocationResult> getSingleOrderLocation(String orderID) {
        return applySchedulers(service.postSingleOrderLocation(orderID));
    }

    /**
     * Sends PostSingleOrderLocationNewRequest to postCreditPackageListV21 and returns
     * PostSingleOrderLocationNewResult.
     */
    public Observable<PostSingleOrderLocationNewResult> getSingleOrderLocationNew(PostSingleOrderLocationNewRequest requestBody) {
        return applySchedulers(service.postCreditPackageListV21(requestBody));
    }

    /**
     * Sends the PostAddressListRequest to postAddressList. getAddressMailList uses
     * GeneralRequestBean with getPostAddressList.
     */
    public Observable<PostAddressListResult> getPostAddressList(PostAddressListRequest requestBody) {
        return applySchedulers(service.postAddressList(requestBody));
    }

    /**
     * Sends the PostBorrowingFieldInfoRequest to postBorrowingFieldInfo.
     */
    public Observable<PostBorrowingFieldInfoResult> getBorrowingFieldInfo(PostBorrowingFieldInfoRequest requestBody) {
        return applySchedulers(service.postBorrowingFieldInfo(requestBody));
    }

    /**
     * orderCode alone goes to postCreditPackageDetailList.
     */
    public Observable<CreditPackageDetailResult> getCreditPackageDetail(String orderCode) {
        return applySchedulers(service.postCreditPackageDetailList(orderCode));
    }

    /**
     * Sends the TransactionrecordRequest to postTransactionRecord.
     */
    public Observable<TransactionRecordListResult> getTransactionRecordList(TransactionrecordRequest requestBody) {
        return applySchedulers(service.postTransactionRecord(requestBody));
    }

    /**
     * Sends the AccountRecordListRequest to postAccountRecordList. getTransitionDetail fetches a
     * single record by idKey.
     */
    public Observable<AccountRecordListResult> getAccountRecordList(AccountRecordListRequest requestBody) {
        return applySchedulers(service.postAccountRecordList(requestBody));
    }

    /**
     * idKey goes to getAccountRecordDetail, and the reply is TransitionDetailResult.
     */
    public Observable<TransitionDetailResult> getTransitionDetail(String idKey) {
        return applySchedulers(service.getAccountRecordDetail(idKey));
    }


    /**
     * codeName alone goes to getEnumsList.
     */
    public Observable<GetEnumsListNetResult> getEnumsList(String codeName) {
        return applySchedulers(service.getEnumsList(codeName));
    }

    /**
     * No-argument call to getFeeRate, typed as FeeDateResult.
     */
    public Observable<FeeDateResult> getFeeDate() {
        return applySchedulers(service.getFeeRate());
    }

    /**
     * No-argument call to getOrgCustomerList. getOrgCustomerListAll uses getOrgCustomerListV21,
     * and getSelfCustomerList also returns GetOrgCustomerListResult.
     */
    public Observable<GetOrgCustomerListResult> getOrgCustomerList() {
        return applySchedulers(service.getOrgCustomerList());
    }

    /**
     * Same result type as getOrgCustomerList, but calls getOrgCustomerListV21.
     */
    public Observable<GetOrgCustomerListResult> getOrgCustomerListAll() {
        return applySchedulers(service.getOrgCustomerListV21());
    }

    /**
     * The three CustomerRequest methods differ only in the call they make: postCustomerList here,
     * then postCustomerListCopy and postCustomerListAgain.
     */
    public Observable<CustomerListResult> getCustomerList(CustomerRequest requestData) {
        return applySchedulers(service.postCustomerList(requestData));
    }

    /**
     * Sends the CustomerRequest to postCustomerListCopy.
     */
    public Observable<CustomerListResult> getCustomerListFiltered(CustomerRequest requestData) {
        return applySchedulers(service.postCustomerListCopy(requestData));
    }

    /**
     * Sends the CustomerRequest to postCustomerListAgain.
     */
    public Observable<CustomerListResult> getCustomerListByRequest(CustomerRequest requestData) {
        return applySchedulers(service.postCustomerListAgain(requestData));
    }

    /**
     * Sends the PostRepayContinuePayRequest to postRepayContinuePay.
     */
    public Observable<CommonResult> continueRepayPay(PostRepayContinuePayRequest repayContinuePayRequest) {
        return applySchedulers(service.postRepayContinuePay(repayContinuePayRequest));
    }

    /**
     * policyNumber goes to postOrderPolicyItems. getPolicyDetail sends the same value to
     * postPolicyDetail.
     */
    public Observable<PolicyItemsResult> getPolicyItems(String policyNumber) {
        return applySchedulers(service.postOrderPolicyItems(policyNumber));
    }

    /**
     * policyNumber alone goes to postPolicyDetail.
     */
    public Observable<PolicyDetailResult> getPolicyDetail(String policyNumber) {
        return applySchedulers(service.postPolicyDetail(policyNumber));
    }

    public Observable<CommonResult> submitCommonFour(String key, String verificationCode, String cerficationCode, String relationRole) {
        // Sends the four strings to postOrgRoadTransportPermit in the order given.
        return applySchedulers(service.postOrgRoadTransportPermit(key, verificationCode, cerficationCode, relationRole));
    }

    /**
     * passwordNew, nickName, idNo and verificationCode go to postChangeMobile in that order.
     */
    public Observable<CommonResult> submitCommonQuad(String passwordNew, String nickName, String idNo, String verificationCode) {
        return applySchedulers(service.postChangeMobile(passwordNew, nickName, idNo, verificationCode));
    }

    /**
     * The original password comes first and the new one second.
     */
    public Observable<CommonResult> submitCommonPair(String orignPwd, String currentPwd) {
        return applySchedulers(service.postSetLoginPwd(orignPwd, currentPwd));
    }

    public Observable<CommonResult> queryCommonById(String key) {
        // Sends the order charge id to postSetConfirmCharge.
        return applySchedulers(service.postSetConfirmCharge(key));
    }

    /**
     * Sends PutDefaultPostressRequest to deletePostress. setDefaultPostAddress sends the same type
     * to addAddress.
     */
    public Observable<CommonResult> updateDefaultPostAddress(PutDefaultPostressRequest requestPostressRequest) {
        return applySchedulers(service.deletePostress(requestPostressRequest));
    }

    /**
     * Sends the PutDefaultPostressRequest to addAddress.
     */
    public Observable<CommonResult> setDefaultPostAddress(PutDefaultPostressRequest requestPostressRequest) {
        return applySchedulers(service.addAddress(requestPostressRequest));
    }

    /**
     * Sends the UploadReceiptRequest to postSaveReceiptImg.
     */
    public Observable<CommonResult> uploadReceipt(UploadReceiptRequest uploadReceiptRequest) {
        return applySchedulers(service.postSaveReceiptImg(uploadReceiptRequest));
    }

    /**
     * No-argument call to getInsuranceCompanyTypeList.
     */
    public Observable<InsuranceCompanyTypeResult> getInsuranceCompanyTypes() {
        return applySchedulers(service.getInsuranceCompanyTypeList());
    }

    /**
     * Sends the PostInsurancePolicyListRequest to postInsurancePolicyList.
     */
    public Observable<InsurancePolicyListResult> getInsurancePolicyList(PostInsurancePolicyListRequest requestData) {
        return applySchedulers(service.postInsurancePolicyList(requestData));
    }

    /**
     * No-argument call to getOrgSalerInfo.
     */
    public Observable<GetOrgSalerInfoResult> getOrgSalerInfo() {
        return applySchedulers(service.getOrgSalerInfo());
    }

    /**
     * carCode alone goes to postGetDrivers, and the reply is ChooseDriverResult.
     */
    public Observable<ChooseDriverResult> chooseDriver(String carCode) {
        return applySchedulers(service.postGetDrivers(carCode));
    }

    /**
     * Calls postRepayList. getRepayListNew uses postRepayListNew with its own request and result
     * types.
     */
    public Observable<RepayListResult> getRepayList(PostRepayRequest requestData) {
        return applySchedulers(service.postRepayList(requestData));
    }

    /**
     * orgCode goes to getOrderNumsForApp.
     */
    public Observable<OrderCountResult> getOrderCount(String orgCode) {
        return applySchedulers(service.getOrderNumsForApp(orgCode));
    }

    /**
     * All four values are Strings, maxCount included, and go to putScanQrCode in that order.
     */
    public Observable<QrModelResult> getQrModel(String name, String maxCount, String openId, String dPort) {
        return applySchedulers(service.putScanQrCode(name, maxCount, openId, dPort));
    }

    /**
     * requestData is a String passed to postOrderDetail.
     */
    public Observable<OrderDetailResult> getOrderDetail(String requestData) {
        return applySchedulers(service.postOrderDetail(requestData));
    }

    /**
     * Sends the RepayDetailRequest to postRepayDetail.
     */
    public Observable<RepayDetailResult> getRepayDetail(RepayDetailRequest requestBody) {
        return applySchedulers(service.postRepayDetail(requestBody));
    }

    /**
     * Makes the same deleteOrder call as the deleteOrder method further down, so the two are
     * interchangeable.
     */
    public Observable<CommonResult> deleteItemById(String key) {
        // Sends the key to deleteOrder.
        return applySchedulers(service.deleteOrder(key));
    }

    /**
     * No-argument call to service.getAssets.
     */
    public Observable<GetAssetsResult> getAssets() {
        return applySchedulers(service.getAssets());
    }

    /**
     * Sends the GeneralRequestBean to postDefaultPostAddress.
     */
    public Observable<BaseResponseBean<EmptyBean>> deleteGeneralData(GeneralRequestBean requestBody) {
        return applySchedulers(service.postDefaultPostAddress(requestBody));
    }

    /**
     * Same request type as getMyCarrierList, but calls postCarrierListAgain.
     */
    public Observable<CarrierListResult> getCarrierListByRequest(GetMyCarrierListRequest requestBody) {
        return applySchedulers(service.postCarrierListAgain(requestBody));
    }

    /**
     * Sends the GeneralRequestBean to getPostAddressList. The reply is an unpaged List of
     * AddressMailModel.
     */
    public Observable<BaseResponseBean<List<AddressMailModel>>> getAddressMailList(GeneralRequestBean requestData) {
        return applySchedulers(service.getPostAddressList(requestData));
    }

    /**
     * The non-V21 variant of getCarSourceList, calling postDriversByApp.
     */
    public Observable<CarSourceResult> getCarSourceListByDriver(GetDriversRequest requestData) {
        return applySchedulers(service.postDriversByApp(requestData));
    }

    /**
     * Sends the PostTruckListRequest to postTruckList.
     */
    public Observable<GetTruckInfoResult> getTruckInfo(PostTruckListRequest requestBody) {
        return applySchedulers(service.postTruckList(requestBody));
    }

    /**
     * Sends the CreateOrderPolicyRequest to postCreateOrderPolicy.
     */
    public Observable<PostCreateOrderPolicyResult> createOrderPolicy(CreateOrderPolicyRequest requestData) {
        return applySchedulers(service.postCreateOrderPolicy(requestData));
    }

    /**
     * licenseNo alone goes to getSelfCustomerInfo.
     */
    public Observable<GetSelfCustomerInfoResult> getSelfCustomerInfo(String licenseNo) {
        return applySchedulers(service.getSelfCustomerInfo(licenseNo));
    }

    /**
     * Sends the PostDriverHistoryOrderListRequest to postDriverHistoryOrderList.
     */
    public Observable<PostDriverHistoryOrderListResult> getDriverHistoryOrderList(PostDriverHistoryOrderListRequest requestBody) {
        return applySchedulers(service.postDriverHistoryOrderList(requestBody));
    }

    /**
     * Sends the PostOrderListForPolicyRequest to postOrderListForPolicy.
     */
    public Observable<PostOrderListForPolicyResult> getOrderListForPolicy(PostOrderListForPolicyRequest requestData) {
        return applySchedulers(service.postOrderListForPolicy(requestData));
    }

    /**
     * Sends PaybackRecordListRequest to postOrderCreditRepayRecordList. getPaybackList uses
     * postOrdercreditSummaryList.
     */
    public Observable<PayBackRecordResult> getPayBackRecord(PaybackRecordListRequest paybackRecordListRequest) {
        return applySchedulers(service.postOrderCreditRepayRecordList(paybackRecordListRequest));
    }

    /**
     * Sends the PaybackListRequest to postOrdercreditSummaryList.
     */
    public Observable<PaybackResult> getPaybackList(PaybackListRequest paybackListRequest) {
        return applySchedulers(service.postOrdercreditSummaryList(paybackListRequest));
    }

    /**
     * Calls postInvoiceCarrierList. getInvoiceCarrierListAll returns the same type from
     * postInvoiceCarrierListPlusState.
     */
    public Observable<InvoiceCarrierListResult> getInvoiceCarrierList() {
        return applySchedulers(service.postInvoiceCarrierList());
    }

    /**
     * Sends the PostRepayListNewRequest to postRepayListNew.
     */
    public Observable<PostRepayListNewResult> getRepayListNew(PostRepayListNewRequest postRepayListNewRequest) {
        return applySchedulers(service.postRepayListNew(postRepayListNewRequest));
    }

    /**
     * No-argument call to postInvoiceCarrierListPlusState.
     */
    public Observable<InvoiceCarrierListResult> getInvoiceCarrierListAll() {
        return applySchedulers(service.postInvoiceCarrierListPlusState());
    }

    /**
     * Same call as deleteItemById, taking the key under a different parameter name.
     */
    public Observable<CommonResult> deleteOrder(String requestData) {
        return applySchedulers(service.deleteOrder(requestData));
    }

    /**
     * No-argument call to getAppOrgState.
     */
    public Observable<GetAppOrgStateResult> getAppOrgState() {
        return applySchedulers(service.getAppOrgState());
    }

    /**
     * orderCode alone goes to postOrderPreConfirm.
     */
    public Observable<PostOrderPreConfirm>getPostOrderPreConfirm(String orderCode) {
        return applySchedulers(service.postOrderPreConfirm(orderCode));
    }

    /**
     * Unlike the other login methods, which return LoginModel, this returns a CommonResult. source
     * is passed as the fourth argument.
     */
    public Observable<CommonResult> appVerificationLogin(String phoneNumber, String verificationCode, String randomString, String source) {
        return applySchedulers(service.postVerificationLogin(phoneNumber, verificationCode, randomString, source));
    }

    /**
     * Sends the GetOrderCreditRepayCodeRequst to getOrderCreditRepayCode.
     */
    public Observable<GetOrderCreditRepayCodeResult> getOrderCreditRepayCode(GetOrderCreditRepayCodeRequst request) {
        return applySchedulers(service.getOrderCreditRepayCode(request));
    }

    /**
     * key alone goes to getOrderInfoQrCode.
     */
    public Observable<OrderInfoQrCodeResult> getOrderInfoQrCode(String key) {
        return applySchedulers(service.getOrderInfoQrCode(key));
    }

    /**
     * giveUpChargeFlag is a String, passed with the key to postOrderChargeAll.
     */
    public Observable<CommonResult> postOrderChargeAll(String key, String giveUpChargeFlag) {
        return applySchedulers(service.postOrderChargeAll(key, giveUpChargeFlag));
    }

    /**
     * No-argument call to getOrgAuthenticateAndCreditInfo.
     */
    public Observable<GetOrgAuthenticateAndCreditInfoResult> getOrgAuthenticateAndCreditInfo() {
        return applySchedulers(service.getOrgAuthenticateAndCreditInfo());
    }

    /**
     * Takes PostSecondarycardConsumeHistoryRequestBean to postSecondaryCardConsumeHistory.
     * getConsumeHistoryList uses a list request bean and postSecondaryCardConsumeHistoryList; both
     * return pages of ConsumeRecordBean.
     */
    public Observable<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> getConsumeHistory(PostSecondarycardConsumeHistoryRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardConsumeHistory(requestData));
    }

    /**
     * Sends the list request bean to postSecondaryCardConsumeHistoryList.
     */
    public Observable<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> getConsumeHistoryList(PostSecondarycardConsumeHistoryListRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardConsumeHistoryList(requestData));
    }

    /**
     * Sends PostSelfCustomerListRequest to postSelfCustomerList, returning the same result type as
     * getOrgCustomerList.
     */
    public Observable<GetOrgCustomerListResult> getSelfCustomerList(PostSelfCustomerListRequest requestData) {
        return applySchedulers(service.postSelfCustomerList(requestData));
    }

    /**
     * No-argument call to getOrgIntegralTaskList. The payload is an unpaged List of
     * IntegralTaskBean.
     */
    public Observable<BaseResponseBean<List<IntegralTaskBean>>> getIntegralTaskList() {
        return applySchedulers(service.getOrgIntegralTaskList());
    }

    /**
     * Sends the PostORGAuthenticationRequest to postOrgAuthentication.
     */
    public Observable<CommonResult> submitOrgAuthentication(PostORGAuthenticationRequest requestData) {
        return applySchedulers(service.postOrgAuthentication(requestData));
    }

    /**
     * The reply is paged in OilLoanCreditListDataBean rather than ListDataBean.
     */
    public Observable<BaseResponseBean<OilLoanCreditListDataBean<OilLoanCreditModel>>> getOilLoanCreditList(OilloanCreditListRequest requestData) {
        return applySchedulers(service.postOilloanCreditList(requestData));
    }

    /**
     * Returns a ListDataBean page of SingleDistributeBean.
     */
    public Observable<BaseResponseBean<ListDataBean<SingleDistributeBean>>> getSingleAssignDetailList(PostSingleAssignDetailListRequestBean requestData) {
        return applySchedulers(service.postSingleAssignDetailList(requestData));
    }

    /**
     * Sends the PostSubmitOrgInvoiceInfoRequestBean to postSubmitOrgInvoiceInfo.
     */
    public Observable<BaseResponseBean<EmptyBean>> submitOrgInvoiceInfo(PostSubmitOrgInvoiceInfoRequestBean requestData) {
        return applySchedulers(service.postSubmitOrgInvoiceInfo(requestData));
    }

    /**
     * Sends the PostSubmitPostAddressRequestBean to postSubmitPostAddress.
     */
    public Observable<BaseResponseBean<EmptyBean>> submitPostAddress(PostSubmitPostAddressRequestBean requestData) {
        return applySchedulers(service.postSubmitPostAddress(requestData));
    }

    public Observable<CommonResult> sendCommonRequest() {
        // Calls getOrgAuthenticationVerify, which takes no arguments.
        return applySchedulers(service.getOrgAuthenticationVerify());
    }

    /**
     * Takes the same ApplyCreditRequest as applyCredit, but calls postApplyOilLoan.
     */
    public Observable<ApplyCreditResult> applyCreditAgain(ApplyCreditRequest requestData) {
        return applySchedulers(service.postApplyOilLoan(requestData));
    }

    /**
     * Returns a ListDataBean page of SplitRecordBean from postBalanceDistributeHistory.
     */
    public Observable<BaseResponseBean<ListDataBean<SplitRecordBean>>> getBalanceDistributeHistory(PostBalanceDistributeHistoryRequestBean requestData) {
        return applySchedulers(service.postBalanceDistributeHistory(requestData));
    }

    /**
     * Sends the PostBindSecondarycardWithUserBean to postBindSecondaryCard.
     */
    public Observable<BaseResponseBean<EmptyBean>> bindSecondaryCardWithUser(PostBindSecondarycardWithUserBean requestData) {
        return applySchedulers(service.postBindSecondaryCard(requestData));
    }

    /**
     * billCode alone goes to postOrgBillDetail. getOrgBillInterest, getOrgBillRepayDetail and
     * getOrgBillUseInfo take the same single billCode.
     */
    public Observable<PostOrgBillDetailResult> getOrgBillDetail(String billCode) {
        return applySchedulers(service.postOrgBillDetail(billCode));
    }

    /**
     * billCode alone goes to postOrgBillInterestInfo.
     */
    public Observable<PostOrgBillInterestResult> getOrgBillInterest(String billCode) {
        return applySchedulers(service.postOrgBillInterestInfo(billCode));
    }

    /**
     * billCode alone goes to postOrgBillRepayDetail.
     */
    public Observable<PostOrgBillRepayDetailResult> getOrgBillRepayDetail(String billCode) {
        return applySchedulers(service.postOrgBillRepayDetail(billCode));
    }

    /**
     * Sends the PostOrgBillRepayInfoListRequest to postOrgBillRepayInfoList.
     */
    public Observable<PostOrgBillRepayInfoListResult> getOrgBillRepayInfoList(PostOrgBillRepayInfoListRequest requestData) {
        return applySchedulers(service.postOrgBillRepayInfoList(requestData));
    }

    /**
     * Sends the PostOrgBillSummaryListRequest to postOrgBillSummaryList.
     */
    public Observable<PostOrgBillSummaryListResult> getOrgBillSummaryList(PostOrgBillSummaryListRequest requestData) {
        return applySchedulers(service.postOrgBillSummaryList(requestData));
    }

    /**
     * No-argument call to getAppContinuousSignIntegral.
     */
    public Observable<BaseResponseBean<AppContinuousSignIntegralResult>> getContinuousSignIntegral() {
        return applySchedulers(service.getAppContinuousSignIntegral());
    }

    /**
     * Calls postConfirmDistributionOilLoan. clearGeneralData reaches
     * postConfirmBalanceDistribution with GeneralRequestBean instead.
     */
    public Observable<BaseResponseBean<EmptyBean>> confirmDistribution(PostConfirmDistributionRequestBean requestData) {
        return applySchedulers(service.postConfirmDistributionOilLoan(requestData));
    }

    /**
     * billCode alone goes to postOrgBillUseInfo.
     */
    public Observable<PostOrgBillUseInfoResult> getOrgBillUseInfo(String billCode) {
        return applySchedulers(service.postOrgBillUseInfo(billCode));
    }

    /**
     * No-argument call to getCargoCategoryTypeList.
     */
    public Observable<CargoCategoryTypeListResult> getCargoCategoryTypeList() {
        return applySchedulers(service.getCargoCategoryTypeList());
    }

    /**
     * Sends the GeneralRequestBean to getInvoiceProcess, returning InvoiceProgressFlatBean.
     */
    public Observable<BaseResponseBean<InvoiceProgressFlatBean>> getInvoiceProgress(GeneralRequestBean requestData) {
        return applySchedulers(service.getInvoiceProcess(requestData));
    }

    /**
     * The key is sent to postRepayPackageListByBillCode.
     */
    public Observable<RepayPackageListResult> getRepayPackageList(String key) {
        return applySchedulers(service.postRepayPackageListByBillCode(key));
    }

    /**
     * No-argument call to getOilAccountInfo.
     */
    public Observable<BaseResponseBean<GetOilAccountInfoResult>> getOilAccountInfo() {
        return applySchedulers(service.getOilAccountInfo());
    }

    /**
     * No-argument call to getMessageUnreadCount, typed as GetMessageUnReadNumber.
     */
    public Observable<GetMessageUnReadNumber> getMessageUnReadNumber() {
        return applySchedulers(service.getMessageUnreadCount());
    }

    /**
     * No-argument call to getOilLoanAmountInfo.
     */
    public Observable<BaseResponseBean<OilLoanAmountInfoBean>> getOilLoanAmountInfo() {
        return applySchedulers(service.getOilLoanAmountInfo());
    }

    /**
     * No-argument call to getOilLoanIsFirstTime.
     */
    public Observable<BaseResponseBean<OilLoanIsFirstTimeBean>> getOilLoanIsFirstTime() {
        return applySchedulers(service.getOilLoanIsFirstTime());
    }

    /**
     * Returns a ListDataBean page of ApplicationRecordBean from postSecondaryCardApplicationList.
     */
    public Observable<BaseResponseBean<ListDataBean<ApplicationRecordBean>>> getSecondaryCardApplicationList(PostSecondarycardApplicationListRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardApplicationList(requestData));
    }

    /**
     * The reply is paged in PostSecondarycardAssignHistoryListBean rather than ListDataBean.
     * getSecondaryCardAssignHistoryList returns a ListDataBean of AssignRecordBean.
     */
    public Observable<BaseResponseBean<PostSecondarycardAssignHistoryListBean<PostSecondarycardAssignHistoryBean>>> getSecondaryCardAssignHistory(PostSecondarycardAssignHistoryRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardAssignHistory(requestData));
    }

    /**
     * Sends the list request bean to postSecondaryCardAssignHistoryList.
     */
    public Observable<BaseResponseBean<ListDataBean<AssignRecordBean>>> getSecondaryCardAssignHistoryList(PostSecondarycardAssignHistoryListRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardAssignHistoryList(requestData));
    }

    /**
     * Sends the GeneralRequestBean to postAssignRecordProgressList. The reply is an unpaged List
     * of AssignRecordProgressBean.
     */
    public Observable<BaseResponseBean<List<AssignRecordProgressBean>>> getAssignRecordProgress(GeneralRequestBean requestData) {
        return applySchedulers(service.postAssignRecordProgressList(requestData));
    }
}
