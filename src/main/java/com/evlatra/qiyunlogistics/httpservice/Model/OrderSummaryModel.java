/*
 * Serializable full summary of one order: parties, truck and driver, dates as text, many amounts
 * as doubles and some as strings, payment, credit, insurance and receipt details, and int state
 * codes. The static receiptTypeToString turns a receipt code into display text without needing an
 * instance.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.io.Serializable;

public class OrderSummaryModel implements Serializable {

    public String Parent_ID;
    public String ChildOrderBillCode;
    public int HideNewOilTollFeeMoney;

    public String OrderDate;
    public String DeliveryMoneyState;
    public double AdvanceMoney;
    public String RealStartDate;
    public String RealEndDate;
    public double DeliveryMoney;
    public double RelationFeeMoney;
    public double ChargeMoney;
    public String State;
    public String TruckCode;
    public String TruckID;
    /**
     * IsOrg is a String here, while OrderDetailResult holds an int IsOrg, so values from the two
     * need parsing or text comparison before they can be compared.
     */
    public String IsOrg;
    public String CarriageStatus;
    public String AdvanceMoneyState;
    public String InsuranceCompanyName;
    public int AdvanceMoneyType;
    public String DueType;//付款方式
    public String InputDate;
    public String CarrierName;
    public String CarrierPhone;
    public String CarrierID;
    public int ShipmentState;
    public int NewShipmentState;
    public int IsSendNetworkPlatform;
    public int NetworkPlantformType;
    public String Driver;
    public String DriverPhone;
    public String DriverID;
    public String linker;
    public String InputUID;
    public String SCFRelationID;
    /**
     * Holds the code that receiptTypeToString converts, so pass this field to it for display.
     */
    public int ReceiptType;
    public String InsuranceCompany;
    public String BankName;
    public String BankAccountNum;
    public String NominalCarrierName;
    public String NominalCarrierPhone;
    public String OrgPhone;
    public String TransferAccountPhone;
    public String ElectronicReceiptURL;
    public int CreditPayState;
    public String InsuranceOrderNumber;
    public String ParentOrderBillCode;
    public String Phone;
    public String ORGID;
    public String ORGName;
    public String OfflinePayment;
    public String OnlinePayment;
    public String RiskMsg;
    public double UnRelationMoney;

    public String TransActionMoney;

    public double RelationMoney;
    public String ReceiptCode;
    public String Feerate;
    public String VouchType;
    public String EndPlanDate;
    public String StartPlanDate;
    public String OrderID;
    public String OrderRemark;
    public String OrderBillCode;
    public String OrderMoney;
    public String selfCustomerName;
    public int ReceiptMoneyType;
    public double ReceiptMoney;
    public String ReceiptMoneyState;

    public int DeliveryMoneyType;

    public double NewTotalMoney;

    public double TotalMoney;
    public double TransMoney;
    public double DriverTotalMoney;
    public double DriverNewTotalMoney;

    public int payMethod;
    public int paymentState;
    public int isOrderNeedToOffline;
    public int isTurnToUnrelation;

    public double NewFeeMoney;
    public double NewOfflineMoney;
    public double NewOilTollFeeMoney;
    public double NewNetworkPlatformTransMoney;
    public String CarrierCompany;

    public String creditPaymentFaild;
    public String selfCustomerId;

    public int repayPeriodNum;
    public double orderChargeSumMoney;//特殊费用

    // Maps the receipt type code to its display text
    public static String receiptTypeToString(int receiptType) {
        if (receiptType == 10) {
            return "不需要回单";
        } else if (receiptType == 20) {
            return "纸质回单";
        } else if (receiptType == 30) {
            return "电子回单";
        } else if (receiptType == 40) {
            return "纸质回单+电子回单";
        }
        // Any other code, including 0, returns an empty string rather than null, so the result can
        // be shown or concatenated without a null check.
        return "";
    }

}
