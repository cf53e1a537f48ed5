package com.evlatra.qiyunlogistics.http;

import c.a.l;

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

import d.b0;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Thin facade over QiyunApi. Each method forwards its arguments to one service call, and all but
 * loginSync wrap that call in applySchedulers from RxSchedulers. Method names here do not always
 * match the endpoint they call, so check the service method before reusing one.
 */
public class ApiRepository extends RxSchedulers {

    /**
     * One QiyunApi proxy is created per ApiRepository instance from the shared RetrofitClient
     * instance. Every method below delegates to it.
     */
    private QiyunApi service = RetrofitClient.getInstance().createService(QiyunApi.class);

    public l<OrderDetailResult> getOrderDetailById(String orderCode) {
        return applySchedulers(service.getOrderCarrierDetailForShipper(orderCode));
    }
    public l<CarrierListResult> getMyCarrierList(GetMyCarrierListRequest requestData) {
        return applySchedulers(service.postCarrierList(requestData));
    }

    public l<GoodsListResult> getGoodsList(GoodsListRequest requestData) {
        return applySchedulers(service.postGoodsList(requestData));
    }

    public l<CommonResult> updateCommonFour(String key, String linkMan, String linkPhone, String name) {
        // Sends the four strings to postGoods in the order given.
        return applySchedulers(service.postGoods(key, linkMan, linkPhone, name));
    }

    public l<CommonResult> cancelCommonItem(String key) {
        // Sends the key to deleteGoods.
        return applySchedulers(service.deleteGoods(key));
    }

    public l<CommonResult> removeCommonItem(String key) {
        // Sends the key to postCarrier.
        return applySchedulers(service.postCarrier(key));
    }

    public l<CommonResult> removeCommonById(String key) {
        // Sends the key to postDelCarrier.
        return applySchedulers(service.postDelCarrier(key));
    }

    public l<CommonResult> removeCommonAlt(String key) {
        // Sends the key to deleteDrivers.
        return applySchedulers(service.deleteDrivers(key));
    }

    public l<CarrierListResult> getCarrierList() {
        return applySchedulers(service.getCarrierList());
    }

    public l<CarrierListResult> getCarrierListAll() {
        return applySchedulers(service.getNetworkPlatforCarrierList());
    }

    public l<CommonResult> submitCommonSingle(String Key) {
        // Sends the key to postSetRefusedCharge.
        return applySchedulers(service.postSetRefusedCharge(Key));
    }

    public l<CommonResult> submitCommonFourB(String key, String driverName, String driverContact, String driverCardNo) {
        // Sends the four strings to postResetLoginPwd in the order given.
        return applySchedulers(service.postResetLoginPwd(key, driverName, driverContact, driverCardNo));
    }

    public l<CarSourceResult> getCarSourceList(GetDriversRequest requestData) {
        return applySchedulers(service.postDriversByAppV21(requestData));
    }

    public l<CommonResult> submitCommonTriple(String plateNumber, String driverName, String driverContact) {
        // Sends the three strings to postCustomer in the order given.
        return applySchedulers(service.postCustomer(plateNumber, driverName, driverContact));
    }

    public l<PostGetDriverByAPPResult> getPostGetDriverByApp(String driverCode) {
        return applySchedulers(service.postGetDriverByApp(driverCode));
    }

    public l<OnWayListResult> getOnWayListByOrder(String orderCode) {
        // Only orderCode is supplied. The other three arguments are always empty strings.
        return applySchedulers(service.postAllOnWayTruckInfo(orderCode, "", "", ""));
    }

    public l<PostDriverLastWeekLocationResult> getDriverLastWeekLocation(String vehicleNo, String driverPhone) {
        return applySchedulers(service.postDriverLastWeekLocation(vehicleNo, driverPhone));
    }

    public l<CommonResult> markCommonDone(String customerCode) {
        // Sends customerCode to deleteCustomer.
        return applySchedulers(service.deleteCustomer(customerCode));
    }

    public l<CommonResult> confirmOrder(PostOrderConfirmRequest requestData) {
        return applySchedulers(service.putOrderConfirmed(requestData));
    }

    public l<CommonResult> submitCommonByString(String key) {
        // Sends the key to postOrderOfflinePay.
        return applySchedulers(service.postOrderOfflinePay(key));
    }

    public l<CommonResult> queryCommonByString(String key) {
        // Sends the key to putOrderRefused.
        return applySchedulers(service.putOrderRefused(key));
    }

    public l<OrderListResult> queryOrderListByStatus(OrderRequest requestData) {
        return applySchedulers(service.postCarrierOrderListAll(requestData));
    }

    public l<CommonResult> cancelMessage(String key) {
        return applySchedulers(service.postDeleteMessage(key));
    }

    public l<MessageListResult> getMessageList(MessageRequest requestData) {
        return applySchedulers(service.postMessageList(requestData));
    }

    public l<AccountCancelResult> cancelAccount() {
        return applySchedulers(service.postAccountCancellation());
    }

    public l<MessageListResult> getMessageListByRequest(MessageRequest requestData) {
        return applySchedulers(service.postMessageDetailList(requestData));
    }

    /**
     * enableItem and disableItem call the same endpoint and differ only in the fixed third
     * argument: "1" here and "0" in disableItem. Keep that pair in step if the values change.
     */
    public l<CommonResult> enableItem(String key, String logicStatus) {
        return applySchedulers(service.putRelationState(key, logicStatus, "1"));
    }

    /**
     * Same call as enableItem, but with "0" as the third argument.
     */
    public l<CommonResult> disableItem(String key, String logicStatus) {
        return applySchedulers(service.putRelationState(key, logicStatus, "0"));
    }


    public l<AuthenticationModel> getAuthentication() {
        return applySchedulers(service.getOrgApplyCreditInfo());
    }


    /**
     * The platform value "androidL" is fixed here, so every version query from this class sends
     * it.
     */
    public l<GetVersionResult> getVersion() {
        return applySchedulers(service.getAboutUs("androidL"));
    }

    public l<PostCityDataResult> getCityData(int pareId, String searchStr, String searchType) {
        return applySchedulers(service.postCityData(pareId, searchStr, searchType));
    }

    public l<BaseResponseBean<List<FilterTypeModel>>> getFilterTypes(String businessType) {
        return applySchedulers(service.getOilEnumsList(businessType));
    }

    public l<BaseResponseBean<EmptyBean>> clearGeneralData(GeneralRequestBean requestData) {
        // Sends the request to postConfirmBalanceDistribution.
        return applySchedulers(service.postConfirmBalanceDistribution(requestData));
    }

    public l<RelationCreditResult> getRelationCredit() {
        return applySchedulers(service.getRelationCredit());
    }

    public l<BaseResponseBean<EmptyBean>> submitGeneralBean(GeneralRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardComfirm(requestData));
    }

    public l<BaseResponseBean<EmptyBean>> updateGeneralData(GeneralRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardApplication(requestData));
    }

    public l<BaseResponseBean<AnnouncementBean>> getAnnouncement(String type) {
        return applySchedulers(service.getAnnouncementInfo(type));
    }

    public l<BaseResponseBean<EmptyBean>> clearGeneralSelection(GeneralRequestBean requestData) {
        // Sends the request to postDeletePostAddress.
        return applySchedulers(service.postDeletePostAddress(requestData));
    }

    public l<BaseResponseBean<List<OilSubaccountInfoBean>>> getOilSubaccountList() {
        return applySchedulers(service.getOrgOilSubaccountInfo());
    }

    public l<BaseResponseBean<CardApplicationWaitingConfirmNumBean>> getCardApplicationWaitingCount() {
        return applySchedulers(service.getSecondaryCardOnWayNums());
    }

    public l<BaseResponseBean<SignInInfoBean>> getSignInInfo() {
        return applySchedulers(service.getSignInInfo());
    }

    public l<BaseResponseBean<EmptyBean>> getEmptyResult() {
        // Calls postSignIn, which takes no arguments.
        return applySchedulers(service.postSignIn());
    }

    public l<BaseResponseBean<String>> getStringResult() {
        // Calls getIntegralConfig, which takes no arguments.
        return applySchedulers(service.getIntegralConfig());
    }

    public l<BaseResponseBean<InvoiceBean>> getInvoiceInfo() {
        return applySchedulers(service.getOrgInvoiceInfo());
    }

public l<BaseResponseBean<ListDataBean<InvoiceRecordBean>>> getInvoiceHistoryList(PostInvoiceHistoryListRequestBean requestData) {
    return applySchedulers(service.postInvoiceHistoryList(requestData));
}

public l<BaseResponseBean<PostInvoiceDetailInfoResultBean>> getInvoiceDetailInfo(GeneralRequestBean requestData) {
    return applySchedulers(service.postInvoiceDetailInfo(requestData));
}

public l<BaseResponseBean<CouponListDataBean<CouponModel>>> getCouponList(CouponListRequest requestData) {
    return applySchedulers(service.postCouponList(requestData));
}

public l<BaseResponseBean<CouponUseListDataBean<CouponUseModel>>> getCouponUseList(CouponUsingRecordRequest requestData) {
    return applySchedulers(service.postCouponUsingRecord(requestData));
}

public l<BaseResponseBean<ListDataBean<IntegralRecordBean>>> getIntegralRecordList(IntegralRecordRequest requestData) {
    return applySchedulers(service.postIntegralRecordList(requestData));
}

public l<BaseResponseBean<ListDataBean<OilSecondaryCardBean>>> getOilSecondaryCardDetailList(PostOilSecondarycardDetailListRequestBean requestData) {
    return applySchedulers(service.postOilSecondaryCardDetailList(requestData));
}

public l<BaseResponseBean<ListDataBean<RechargeBean>>> getRechargeRecordList(PostAccountRechargeRecordListRequestBean requestData) {
    return applySchedulers(service.postAccountRechargeRecordList(requestData));
}

public l<BaseResponseBean<List<CouponModel>>> getCouponListAll(GeneralRequestBean requestData) {
    return applySchedulers(service.postOrgCouponListByAmountUsed(requestData));
}

public l<BaseResponseBean<CardApplyProgressFlatBean>> getCardApplyProgress(String applicationId) {
    return applySchedulers(service.getSecondaryCardApplicationProgress(applicationId));
}

public l<BaseResponseBean<List<ApplicationCardBean>>> getCardApplicationList(GeneralRequestBean requestData) {
    return applySchedulers(service.postSecondaryCardConfirmList(requestData));
}

public l<BaseResponseBean<ShareInfoBean>> getShareInfo(int lat, String lon, int loginPlatform) {
    // The fourth argument is always 0. lat is an int and lon is a String, and both are passed
    // through unchanged.
    return applySchedulers(service.getShareInfo( lat,  lon,  loginPlatform,0));
}

public l<BaseResponseBean<ShareInfoBean>> getShareInfoByDevice(int lat, String lon, int loginPlatform) {
    // Same argument shape as getShareInfo, with 0 fixed as the fourth argument, but this calls
    // getShareOrderInfo.
    return applySchedulers(service.getShareOrderInfo( lat,  lon,  loginPlatform,0));
}

public l<BaseResponseBean<EmptyBean>> getGeneralRequest(GeneralRequestBean requestData) {
    // Sends the request to postUnbindSecondaryCard.
    return applySchedulers(service.postUnbindSecondaryCard(requestData));
}

    public l<CommonResult> cancelOrderById(String idKey) {
        // Forwards idKey to postSendMailCaptcha and nothing else.
        return applySchedulers(service.postSendMailCaptcha(idKey));
    }


    public l<CommonResult> updateCommonPair(String updateSortedIDs, String logicStatus) {
        // Both strings are passed unchanged to setDelayOrderFinance, in the same order.
        return applySchedulers(service.setDelayOrderFinance(updateSortedIDs,logicStatus));
    }

    public l<CommonResult> submitOtherFinancePayment(OtherFinancePaymentRequest requestData) {
        return applySchedulers(service.setOtherFinancePayment(requestData));
    }

    public l<GetOrgBillUnpaidMoneyResult> getOrgBillUnpaidMoney() {
        return applySchedulers(service.getOrgBillUnpaidMoney());
    }

    public l<CommonResult> submitRelationFinancePayment(RelationFinancePaymentRequest requestData) {
        return applySchedulers(service.setRelationFinancePayment(requestData));
    }

    public l<ApplyCreditResult> applyCredit(ApplyCreditRequest requestData) {
        return applySchedulers(service.postApplyCredit(requestData));
    }

    public l<MyQrResult> getMyQrCode() {
        return applySchedulers(service.getOrgQrCode());
    }

    public l<UserInfoResult> uploadAvatar(UploadAvatarRequest uploadAvatarRequest) {
        return applySchedulers(service.postUserLogo(uploadAvatarRequest));
    }

    public l<CommonResult> updateAvatar(UploadAvatarRequest uploadAvatarRequest) {
        // Same request type as uploadAvatar, but this calls postIdCardImg and returns a
        // CommonResult.
        return applySchedulers(service.postIdCardImg(uploadAvatarRequest));
    }

    public l<UserInfoResult> getUserInfo() {
        return applySchedulers(service.getUserInfo());
    }

    public l<UserDetailResult> getUserDetail(String orgCode) {
        return applySchedulers(service.getOtherOrgInfo(orgCode));
    }

    public l<UnpaidResult> getUnpaidInfo(UnpaidRequest requestData) {
        return applySchedulers(service.postOrderFinanceDetail(requestData));
    }

    public l<OrderFinanceDetailResult> getOrderFinanceDetail(OrderFinanceDetailRequest requestData) {
        return applySchedulers(service.postOrderFinanceDetailV22(requestData));
    }

    public l<SmsVerifyCodeResult> verifyCodeByPhone(String phone, String code) {
        return applySchedulers(service.postSmsVerifyCode(phone, code));
    }

    public l<CommonResult> resetCommonState() {
        // Calls updatePasswordUpdateTime, which takes no arguments.
        return applySchedulers(service.updatePasswordUpdateTime());
    }

    public l<ApplyCreditResult> applyCreditForOrg(OrgVerifyRequest requestData) {
        return applySchedulers(service.postOrgAuthenticationVerify(requestData));
    }

    public l<CommonResult> getCommonRecord(String idKey) {
        // Sends idKey to deleteSelfCustomer.
        return applySchedulers(service.deleteSelfCustomer(idKey));
    }

    public l<OnWayListResult> getOnWayList(String postOrderCode) {
        // Only postOrderCode is supplied. The remaining four arguments are always empty strings.
        return applySchedulers(service.postAllCarsLocationsList(postOrderCode, "", "", "", ""));
    }

    public l<PostOnWayOrderLocationsResult> getOnWayOrderLocations(String truckNo) {
        return applySchedulers(service.postOnWayOrderLocations(truckNo));
    }

    public l<PostCarLocationResult> getCarLocation(String vehicleNo) {
        return applySchedulers(service.postCarLocation(vehicleNo));
    }

    public l<RandomStringResult> getRandomStringByKey(String key) {
        return applySchedulers(service.postRandomStringByLogin(key));
    }

    public l<SmsVerifyCodeResult> verifySmsCode(String phoneNumber, String code, String orgName, String linkTel, String randomString, String licenseNo) {
        // All six parameters go into one SmsVerifyCodeRequest in the order given. licenseNo fills
        // the last slot, which verifyRecheckCode leaves empty.
        return applySchedulers(service.postLoginSmsVerifyCode(new SmsVerifyCodeRequest(phoneNumber, code, orgName, linkTel, randomString, licenseNo)));
    }

    public l<LoginModel> loginAndSetPassword(String account, String pwd, String type) {
        // The last two arguments are always "setPwd" and "2". Callers supply only the account, the
        // password and the type.
        return applySchedulers(service.postResetFirstLoginPwd(account, pwd, type, "setPwd", "2"));
    }

    public l<LoginModel> loginWithCode(String orgName, String licenseNo, String linkTel, String operingPermitNo, String verificationCode) {
        // The first LoginRequest field is fixed to "0", and two fields are empty strings. Compare
        // loginWithPassword, which sends "1" in the matching first position.
        return applySchedulers(service.postAppCarrierLogin(new LoginRequest("0", orgName, licenseNo, "", "", linkTel, operingPermitNo, verificationCode)));
    }

    public l<LoginModel> loginWithPassword(String operingPermitNo, String orgName, String licenseNo, String password) {
        // The first argument is fixed to "1", and the third is always an empty string. Argument
        // order differs from this method's own parameter order: orgName comes before
        // operingPermitNo, and licenseNo after it.
        return applySchedulers(service.postAppCarrierLoginWithPwd("1", orgName, "", operingPermitNo, licenseNo, password));
    }

    // Synchronous call, runs on the caller's thread
    public Response<LoginModel> loginSync(String verificationCode, String orgName, String licenseNo) throws IOException {
        // Unlike every other method here, this one does not go through applySchedulers. It runs
        // execute() right away on the calling thread, so it must not be called from a thread that
        // may not block. Transport failures surface as IOException, and the raw Response is
        // returned without unwrapping.
        return service.postAppCarrierLoginCall(verificationCode, orgName, licenseNo).execute();
    }

    public l<CommonResult> logout() {
        return applySchedulers(service.postAppLogout());
    }

    public l<CommonResult> submitFeedback(FeedbackRequest requestData) {
        return applySchedulers(service.postFeedbackAndComplaint(requestData));
    }

    public l<RandomStringResult> getRandomStringByName(String loginName) {
        return applySchedulers(service.getRandomString(loginName));
    }

    /**
     * Returns the whole Response instead of a parsed body, so callers can read the status and
     * headers of the upload. url is passed straight to putUrlWithAuth together with signMd5 and
     * the request body.
     */
    public l<Response<NoBodyEntity>> uploadFile(String url, String signMd5, b0 fileRequestBody) {
        return applySchedulers(service.putUrlWithAuth(url, signMd5, fileRequestBody));
    }

    public l<RandomStringResult> getRandomString() {
        return applySchedulers(service.postRandomString());
    }

    /**
     * All nine values are passed in the order the parameters are declared. loginPlatform is the
     * only int.
     */
    public l<LoginModel> registerUser(String loginName, String orgName, String licenseNo, String linkTel, String smsVerifyCode, int loginPlatform,
                                               String ossKey, String randomString, String signMd5) {
        return applySchedulers(service.postRegister(loginName, orgName, licenseNo, linkTel, smsVerifyCode,
                loginPlatform, ossKey, randomString, signMd5));
    }

    public l<SmsReVerifyCodeResult> verifyRecheckCode(String phoneNumber, String code, String orgName, String linkTel, String randomString) {
        // Builds the same SmsVerifyCodeRequest as verifySmsCode, but the fifth field is an empty
        // string and randomString takes the last slot. The two methods do not fill the fields in
        // the same positions.
        return applySchedulers(service.postRegistSmsVerifyCode(new SmsVerifyCodeRequest(phoneNumber, code, orgName, linkTel, "", randomString)));
    }


    public l<OrderListResult> queryOrderList(OrderRequest requestData) {
        return applySchedulers(service.postOrderListAll(requestData));
    }


    public l<CommonResult> submitOrderCharge(PostOrderChargeRequest requestData) {
        return applySchedulers(service.postOrderCharge(requestData));
    }

    public l<CommonResult> updateCommonRequest(String key, String linkMan, String linkPhone, String name) {
        // Sends the four strings to putOrderReceived in the order given.
        return applySchedulers(service.putOrderReceived(key, linkMan, linkPhone, name));
    }

    public l<CommonResult> updateOrderConfirmed(String key, Boolean freightEvidence, String shipperName, String carrierName) {
        // freightEvidence is a boxed Boolean and is forwarded as given, including null.
        return applySchedulers(service.putOrderConfirmedV23(key, freightEvidence, shipperName, carrierName));
    }

    /**
     * Chooses between two endpoints with the same four values: with isPutForAll they are wrapped
     * in one PutOrderConfirmedForAllRequest body and sent to putOrderConfirmedForAll; otherwise
     * they go as separate arguments to putOrderConfirmedV23, the same call updateOrderConfirmed
     * makes. Callers that confirm a single order can use either method.
     */
    public l<CommonResult> updateOrderConfirmedForAll(String key, Boolean freightEvidence, String shipperName, String carrierName, boolean isPutForAll) {
        if (isPutForAll) {
            return applySchedulers(service.putOrderConfirmedForAll(new PutOrderConfirmedForAllRequest(key, freightEvidence, shipperName, carrierName)));
        }
        return applySchedulers(service.putOrderConfirmedV23(key, freightEvidence, shipperName, carrierName));
    }

    public l<CommonResult> submitOrderRequest(PostOrderRequest requestData) {
        return applySchedulers(service.postNetWorkOrderFromSend(requestData));
    }

    public l<CommonResult> submitCommonWithType(String key) {
        // The second argument is fixed to 3 for every call.
        return applySchedulers(service.postCommonWithType(key, 3));
    }

    public l<PostOrderResult> submitPostOrderResult(PostOrderRequest orderRequest) {
        return applySchedulers(service.postOrder(orderRequest));
    }

    public l<CommonResult> submitPostOrder(PostOrderRequest postOrderRequest) {
        return applySchedulers(service.postNetWorkOrder(postOrderRequest));
    }

    public l<PostOrgRelationOrderListResult> getOrgRelationOrderList(PostOrgRelationOrderListRequest requestData) {
        return applySchedulers(service.postOrgRelationOrderList(requestData));
    }

    public l<OwnCarListResult> getOwnCarList(OwnCarRequest requestData) {
        return applySchedulers(service.postOwnTrucks(requestData));
    }

    public l<PostOrderPaymentResult> submitOrderPayment(PostOrderPaymentRequest requestData) {
        return applySchedulers(service.postOrderPaymentInfoList(requestData));
    }

    public l<CreditPackageResult> getCreditPackageList(PostCreditPackageRequest postCreditPackageRequest) {
        return applySchedulers(service.postCreditPackageListV2(postCreditPackageRequest));
    }

    public l<CommonResult> deleteOwnCar(DeleteOwnCarRequest requestData) {
        // Sends the DeleteOwnCarRequest to postAddOwnTrucks.
        return applySchedulers(service.postAddOwnTrucks(requestData));
    }

    public l<CommonResult> submitProposer(ProposerModel requestData){
        return applySchedulers(service.postAddOrgProposer(requestData));
    }
    public l<ProposerAndInsuresdListResult> getProposerAndInsuredList(){
        return applySchedulers(service.postOrgProposerAndInsuresdList());
    }

    public l<CommonResult> removeOwnCar(DeleteOwnCarRequest requestData) {
        // Sends the same request type as deleteOwnCar, but to deleteOwnDrivers.
        return applySchedulers(service.deleteOwnDrivers(requestData));
    }

    public l<OwnCarListResult> getOwnCarListByKey(OwnCarRequest requestData) {
        return applySchedulers(service.postOwnTrucksAgain(requestData));
    }

    /**
     * isNetWork picks the endpoint, not a parameter. true calls postSetNetworkOrderCanceled and
     * false calls postSetOrderCanceled, both with the same key. Passing the wrong flag sends the
     * key to the other endpoint.
     */
    public l<CommonResult> submitOrderWithFlag(String key, boolean isNetWork) {
        if (isNetWork) {
            return applySchedulers(service.postSetNetworkOrderCanceled(key));
        } else {
            return applySchedulers(service.postSetOrderCanceled(key));
        }
    }

    public l<GetTruckInfoResult> getTruckList(PostTruckListRequest postTruckListRequest) {
        return applySchedulers(service.postNetworkPlatforTruckList(postTruckListRequest));
    }

    public l<PostSignCosResult> getPostSignCos(String fileName, String ossFileName, String type) {
        return applySchedulers(service.postSignCos(fileName, ossFileName, type));
    }

    public l<PostOrderItemInfoResult> getOrderItemInfo(String orderCode) {
        return applySchedulers(service.postOrderItemInfo(orderCode));
    }

    public l<PostOrderPendingInfoResult> getPostOrderPendingInfo(String requestBody) {
        return applySchedulers(service.postOrderPendingInfo(requestBody));
    }

    public l<PostOrderRepayDetailInfoResult> getOrderRepayDetailInfo(String requestBody) {
        return applySchedulers(service.postOrderRepayDetailInfo(requestBody));
    }

    public l<OrderPaymentCodeModel> getOrderPaymentCode() {
        return applySchedulers(service.postOrderPaymentCode());
    }

    public l<PostOrderRelationCreditResult> getOrderRelationCredit(PostOrderRelationCreditRequest requestData) {
        return applySchedulers(service.postOrderRelationCredit(requestData));
    }

    public l<ChargeRelationCreditResult> getChargeRelationCredit(String refChargeCode) {
        return applySchedulers(service.getChargeRelationCredit(refChargeCode));
    }

    public l<PostOrderTransNodeListResult> getOrderTransNodeList(String orderCode) {
        return applySchedulers(service.postOrderTransitNodeList(orderCode));
    }

    public l<PostSingleOrderLocationResult> getSingleOrderLocation(String orderID) {
        return applySchedulers(service.postSingleOrderLocation(orderID));
    }

    public l<PostSingleOrderLocationNewResult> getSingleOrderLocationNew(PostSingleOrderLocationNewRequest requestBody) {
        return applySchedulers(service.postSingleOrderLocationNew(requestBody));
    }

    public l<PostAddressListResult> getPostAddressList(PostAddressListRequest requestBody) {
        return applySchedulers(service.postAddressList(requestBody));
    }

    public l<PostBorrowingFieldInfoResult> getBorrowingFieldInfo(PostBorrowingFieldInfoRequest requestBody) {
        return applySchedulers(service.postBorrowingFieldInfo(requestBody));
    }

    public l<CreditPackageDetailResult> getCreditPackageDetail(String orderCode) {
        return applySchedulers(service.postCreditPackageDetailList(orderCode));
    }

    public l<TransactionRecordListResult> getTransactionRecordList(TransactionrecordRequest requestBody) {
        return applySchedulers(service.postTransactionRecord(requestBody));
    }

    public l<AccountRecordListResult> getAccountRecordList(AccountRecordListRequest requestBody) {
        return applySchedulers(service.postAccountRecordList(requestBody));
    }

    public l<TransitionDetailResult> getTransitionDetail(String idKey) {
        return applySchedulers(service.getAccountRecordDetail(idKey));
    }


    public l<GetEnumsListNetResult> getEnumsList(String codeName) {
        return applySchedulers(service.getEnumsList(codeName));
    }

    public l<FeeDateResult> getFeeDate() {
        // Calls getFeeRate.
        return applySchedulers(service.getFeeRate());
    }

    public l<GetOrgCustomerListResult> getOrgCustomerList() {
        return applySchedulers(service.getOrgCustomerList());
    }

    public l<GetOrgCustomerListResult> getOrgCustomerListAll() {
        return applySchedulers(service.getOrgCustomerListV21());
    }

    public l<CustomerListResult> getCustomerList(CustomerRequest requestData) {
        return applySchedulers(service.postCustomerList(requestData));
    }

    public l<CustomerListResult> getCustomerListFiltered(CustomerRequest requestData) {
        return applySchedulers(service.postCustomerListCopy(requestData));
    }

    public l<CustomerListResult> getCustomerListByRequest(CustomerRequest requestData) {
        return applySchedulers(service.postCustomerListAgain(requestData));
    }

    public l<CommonResult> continueRepayPay(PostRepayContinuePayRequest repayContinuePayRequest) {
        return applySchedulers(service.postRepayContinuePay(repayContinuePayRequest));
    }

    public l<PolicyItemsResult> getPolicyItems(String policyNumber) {
        return applySchedulers(service.postOrderPolicyItems(policyNumber));
    }

    public l<PolicyDetailResult> getPolicyDetail(String policyNumber) {
        return applySchedulers(service.postPolicyDetail(policyNumber));
    }

    public l<CommonResult> submitCommonFour(String key, String verificationCode, String cerficationCode, String relationRole) {
        // Sends the four strings to postChangeMobile in the order given.
        return applySchedulers(service.postChangeMobile(key, verificationCode, cerficationCode, relationRole));
    }

    public l<CommonResult> submitCommonQuad(String passwordNew, String nickName, String idNo, String verificationCode) {
        // Sends the four strings to postSetLoginPwd in the order given.
        return applySchedulers(service.postSetLoginPwd(passwordNew, nickName, idNo, verificationCode));
    }

    public l<CommonResult> updateDefaultPostAddress(PutDefaultPostressRequest requestPostressRequest) {
        // Sends the request to deletePostress.
        return applySchedulers(service.deletePostress(requestPostressRequest));
    }

    public l<CommonResult> setDefaultPostAddress(PutDefaultPostressRequest requestPostressRequest) {
        // Sends the request to addAddress.
        return applySchedulers(service.addAddress(requestPostressRequest));
    }

    public l<CommonResult> uploadReceipt(UploadReceiptRequest uploadReceiptRequest) {
        return applySchedulers(service.postSaveReceiptImg(uploadReceiptRequest));
    }

    public l<InsuranceCompanyTypeResult> getInsuranceCompanyTypes() {
        return applySchedulers(service.getInsuranceCompanyTypeList());
    }

    public l<InsurancePolicyListResult> getInsurancePolicyList(PostInsurancePolicyListRequest requestData) {
        return applySchedulers(service.postInsurancePolicyList(requestData));
    }

    public l<GetOrgSalerInfoResult> getOrgSalerInfo() {
        return applySchedulers(service.getOrgSalerInfo());
    }

    public l<ChooseDriverResult> chooseDriver(String carCode) {
        return applySchedulers(service.postGetDrivers(carCode));
    }

    public l<RepayListResult> getRepayList(PostRepayRequest requestData) {
        return applySchedulers(service.postRepayList(requestData));
    }

    public l<OrderCountResult> getOrderCount(String orgCode) {
        return applySchedulers(service.getOrderNumsForApp(orgCode));
    }

    public l<QrModelResult> getQrModel(String name, String maxCount, String openId, String dPort) {
        // Sends the four strings to putScanQrCode in the order given.
        return applySchedulers(service.putScanQrCode(name, maxCount, openId, dPort));
    }

    public l<OrderDetailResult> getOrderDetail(String requestData) {
        return applySchedulers(service.postOrderDetail(requestData));
    }

    public l<RepayDetailResult> getRepayDetail(RepayDetailRequest requestBody) {
        return applySchedulers(service.postRepayDetail(requestBody));
    }

    public l<CommonResult> deleteItemById(String key) {
        // Sends the key to deleteItem.
        return applySchedulers(service.deleteItem(key));
    }

    public l<GetAssetsResult> getAssets() {
        return applySchedulers(service.getAssets());
    }

    public l<BaseResponseBean<EmptyBean>> deleteGeneralData(GeneralRequestBean requestBody) {
        // Sends the request to postDefaultPostAddress.
        return applySchedulers(service.postDefaultPostAddress(requestBody));
    }

    public l<CarrierListResult> getCarrierListByRequest(GetMyCarrierListRequest requestBody) {
        return applySchedulers(service.postCarrierListAgain(requestBody));
    }

    public l<BaseResponseBean<List<AddressMailModel>>> getAddressMailList(GeneralRequestBean requestData) {
        return applySchedulers(service.getAddressMailList(requestData));
    }

    public l<CarSourceResult> getCarSourceListByDriver(GetDriversRequest requestData) {
        return applySchedulers(service.postDriversByApp(requestData));
    }

    public l<GetTruckInfoResult> getTruckInfo(PostTruckListRequest requestBody) {
        return applySchedulers(service.postTruckList(requestBody));
    }

    public l<PostCreateOrderPolicyResult> createOrderPolicy(CreateOrderPolicyRequest requestData) {
        return applySchedulers(service.postCreateOrderPolicy(requestData));
    }

    public l<GetSelfCustomerInfoResult> getSelfCustomerInfo(String licenseNo) {
        return applySchedulers(service.getSelfCustomerInfo(licenseNo));
    }

    public l<PostDriverHistoryOrderListResult> getDriverHistoryOrderList(PostDriverHistoryOrderListRequest requestBody) {
        return applySchedulers(service.postDriverHistoryOrderList(requestBody));
    }

    public l<PostOrderListForPolicyResult> getOrderListForPolicy(PostOrderListForPolicyRequest requestData) {
        return applySchedulers(service.postOrderListForPolicy(requestData));
    }

    public l<PayBackRecordResult> getPayBackRecord(PaybackRecordListRequest paybackRecordListRequest) {
        return applySchedulers(service.postOrderCreditRepayRecordList(paybackRecordListRequest));
    }

    public l<PaybackResult> getPaybackList(PaybackListRequest paybackListRequest) {
        return applySchedulers(service.postOrdercreditSummaryList(paybackListRequest));
    }

    public l<InvoiceCarrierListResult> getInvoiceCarrierList() {
        return applySchedulers(service.postInvoiceCarrierList());
    }

    public l<PostRepayListNewResult> getRepayListNew(PostRepayListNewRequest postRepayListNewRequest) {
        return applySchedulers(service.postRepayListNew(postRepayListNewRequest));
    }

    public l<InvoiceCarrierListResult> getInvoiceCarrierListAll() {
        return applySchedulers(service.postInvoiceCarrierListPlusState());
    }

    public l<CommonResult> deleteOrder(String requestData) {
        // Sends the string to deleteOrder.
        return applySchedulers(service.deleteOrder(requestData));
    }

    public l<GetAppOrgStateResult> getAppOrgState() {
        return applySchedulers(service.getAppOrgState());
    }

    public l<PostOrderPreConfirm>getPostOrderPreConfirm(String orderCode) {
        return applySchedulers(service.postOrderPreConfirm(orderCode));
    }

    public l<CommonResult> appVerificationLogin(String phoneNumber, String verificationCode, String randomString, String source) {
        return applySchedulers(service.postVerificationLogin(phoneNumber, verificationCode, randomString, source));
    }

    public l<GetOrderCreditRepayCodeResult> getOrderCreditRepayCode(GetOrderCreditRepayCodeRequst request) {
        return applySchedulers(service.getOrderCreditRepayCode(request));
    }

    public l<OrderInfoQrCodeResult> getOrderInfoQrCode(String key) {
        return applySchedulers(service.getOrderInfoQrCode(key));
    }

    public l<CommonResult> postOrderChargeAll(String key, String giveUpChargeFlag) {
        // giveUpChargeFlag is passed through as a string, without any check.
        return applySchedulers(service.postOrderChargeAll(key, giveUpChargeFlag));
    }

    public l<GetOrgAuthenticateAndCreditInfoResult> getOrgAuthenticateAndCreditInfo() {
        return applySchedulers(service.getOrgAuthenticateAndCreditInfo());
    }

    public l<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> getConsumeHistory(PostSecondarycardConsumeHistoryRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardConsumeHistory(requestData));
    }

    public l<BaseResponseBean<ListDataBean<ConsumeRecordBean>>> getConsumeHistoryList(PostSecondarycardConsumeHistoryListRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardConsumeHistoryList(requestData));
    }

    public l<GetOrgCustomerListResult> getSelfCustomerList(PostSelfCustomerListRequest requestData) {
        return applySchedulers(service.postSelfCustomerList(requestData));
    }

    public l<BaseResponseBean<List<IntegralTaskBean>>> getIntegralTaskList() {
        return applySchedulers(service.getIntegralTaskList());
    }

    public l<CommonResult> submitOrgAuthentication(PostORGAuthenticationRequest requestData) {
        return applySchedulers(service.postOrgAuthentication(requestData));
    }

    public l<BaseResponseBean<OilLoanCreditListDataBean<OilLoanCreditModel>>> getOilLoanCreditList(OilloanCreditListRequest requestData) {
        return applySchedulers(service.postOilLoanCreditList(requestData));
    }

    public l<BaseResponseBean<ListDataBean<SingleDistributeBean>>> getSingleAssignDetailList(PostSingleAssignDetailListRequestBean requestData) {
        return applySchedulers(service.postSingleAssignDetailList(requestData));
    }

    public l<BaseResponseBean<EmptyBean>> submitOrgInvoiceInfo(PostSubmitOrgInvoiceInfoRequestBean requestData) {
        return applySchedulers(service.postSubmitOrgInvoiceInfo(requestData));
    }

    public l<BaseResponseBean<EmptyBean>> submitPostAddress(PostSubmitPostAddressRequestBean requestData) {
        return applySchedulers(service.postSubmitPostAddress(requestData));
    }

    public l<CommonResult> sendCommonRequest() {
        // Calls postCommonRequest, which takes no arguments.
        return applySchedulers(service.postCommonRequest());
    }

    public l<ApplyCreditResult> applyCreditAgain(ApplyCreditRequest requestData) {
        return applySchedulers(service.postApplyCreditAgain(requestData));
    }

    public l<BaseResponseBean<ListDataBean<SplitRecordBean>>> getBalanceDistributeHistory(PostBalanceDistributeHistoryRequestBean requestData) {
        return applySchedulers(service.postBalanceDistributeHistory(requestData));
    }

    public l<BaseResponseBean<EmptyBean>> bindSecondaryCardWithUser(PostBindSecondarycardWithUserBean requestData) {
        return applySchedulers(service.postBindSecondaryCardWithUser(requestData));
    }

    public l<PostOrgBillDetailResult> getOrgBillDetail(String billCode) {
        return applySchedulers(service.postOrgBillDetail(billCode));
    }

    public l<PostOrgBillInterestResult> getOrgBillInterest(String billCode) {
        return applySchedulers(service.postOrgBillInterest(billCode));
    }

    public l<PostOrgBillRepayDetailResult> getOrgBillRepayDetail(String billCode) {
        return applySchedulers(service.postOrgBillRepayDetail(billCode));
    }

    public l<PostOrgBillRepayInfoListResult> getOrgBillRepayInfoList(PostOrgBillRepayInfoListRequest requestData) {
        return applySchedulers(service.postOrgBillRepayInfoList(requestData));
    }

    public l<PostOrgBillSummaryListResult> getOrgBillSummaryList(PostOrgBillSummaryListRequest requestData) {
        return applySchedulers(service.postOrgBillSummaryList(requestData));
    }

    public l<BaseResponseBean<AppContinuousSignIntegralResult>> getContinuousSignIntegral() {
        return applySchedulers(service.getAppContinuousSignIntegral());
    }

    public l<BaseResponseBean<EmptyBean>> confirmDistribution(PostConfirmDistributionRequestBean requestData) {
        return applySchedulers(service.postConfirmDistribution(requestData));
    }

    public l<PostOrgBillUseInfoResult> getOrgBillUseInfo(String billCode) {
        return applySchedulers(service.postOrgBillUseInfo(billCode));
    }

    public l<CargoCategoryTypeListResult> getCargoCategoryTypeList() {
        return applySchedulers(service.getCargoCategoryTypeList());
    }

    public l<BaseResponseBean<InvoiceProgressFlatBean>> getInvoiceProgress(GeneralRequestBean requestData) {
        return applySchedulers(service.postInvoiceProgress(requestData));
    }

    public l<RepayPackageListResult> getRepayPackageList(String key) {
        return applySchedulers(service.postRepayPackageList(key));
    }

    public l<BaseResponseBean<GetOilAccountInfoResult>> getOilAccountInfo() {
        return applySchedulers(service.getOilAccountInfo());
    }

    public l<GetMessageUnReadNumber> getMessageUnReadNumber() {
        return applySchedulers(service.getMessageUnReadNumber());
    }

    public l<BaseResponseBean<OilLoanAmountInfoBean>> getOilLoanAmountInfo() {
        return applySchedulers(service.getOilLoanAmountInfo());
    }

    public l<BaseResponseBean<OilLoanIsFirstTimeBean>> getOilLoanIsFirstTime() {
        return applySchedulers(service.getOilLoanIsFirstTime());
    }

    public l<BaseResponseBean<ListDataBean<ApplicationRecordBean>>> getSecondaryCardApplicationList(PostSecondarycardApplicationListRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardApplicationList(requestData));
    }

    public l<BaseResponseBean<PostSecondarycardAssignHistoryListBean<PostSecondarycardAssignHistoryBean>>> getSecondaryCardAssignHistory(PostSecondarycardAssignHistoryRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardAssignHistory(requestData));
    }

    public l<BaseResponseBean<ListDataBean<AssignRecordBean>>> getSecondaryCardAssignHistoryList(PostSecondarycardAssignHistoryListRequestBean requestData) {
        return applySchedulers(service.postSecondaryCardAssignHistoryList(requestData));
    }

    public l<BaseResponseBean<List<AssignRecordProgressBean>>> getAssignRecordProgress(GeneralRequestBean requestData) {
        return applySchedulers(service.postAssignRecordProgress(requestData));
    }
}
