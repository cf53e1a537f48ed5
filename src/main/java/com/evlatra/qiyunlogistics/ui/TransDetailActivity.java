/*
 * Shows one transport order across four tab pages (addresses, items and charges, receipt, payment)
 * and offers the order actions allowed for the user's role and shipment state. onCreate builds the
 * pages, then loadOrderDetail fetches the order and fills every page and the action buttons. The
 * role, orderSummary, shipmentState and isPay fields set during that load are what onClick reads
 * later to choose an action. Most actions pass through a confirmation dialog and then an
 * ApiRepository call whose success sets RESULT_OK and finishes. Settlement branches on a
 * pre-confirm reply into dialogs, a borrower screen or the payment-password dialog served by
 * PasswordInputHandler.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OrderDetailViewPagerAdapter;
import com.evlatra.qiyunlogistics.adapter.ReceiptImageAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ChargeRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FileModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderDetailResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderSummaryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderchargeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderPreConfirm;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.PayPsdInputView;

import java.util.ArrayList;
import java.util.List;

public class TransDetailActivity extends RxBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
   /**
    * Read from the OrderID extra in onCreate; loadOrderDetail fetches the order by this value.
    */
   public String orderId; // 运单id
   /**
    * Set from the type extra; values 0 to 3 select the page of the same index in initViews, and
    * any other value leaves the pager on its default page.
    */
   public int orderType = 0; // 决定初始显示的tab
   public int tabIndex = 0;

   // View
   private TabLayout tabLayout;
   private ViewPager viewPager;

   /**
    * Created in initViews and reused by every bind method to inflate rows, so initViews has to run
    * before the detail reply is bound.
    */
   LayoutInflater inflater;
   private OrderDetailViewPagerAdapter pagerAdapter;
   // tab页
   private View addressPage;
   private View chargePage;
   private View receiptPage;
   private View paymentPage;


   /**
    * The four pages in fixed order: 0 addresses, 1 items and charges, 2 receipt, 3 payment. The
    * bind methods fetch their page by these indices, so the order here must not change.
    */
   List<View> pageViews = new ArrayList<View>();

   // 与服务器交互
   ApiRepository orderApi = new ApiRepository();

   // 需要用到的变量
   private OrderSummaryModel orderSummary;
   /**
    * Boxed flag from the isPay extra, unboxed directly in bindActionButtons and onClick; when
    * true, no action buttons show and onClick does nothing.
    */
   private Boolean isPay;
   /**
    * Set to 0, 1 or 2 in loadOrderDetail; role 2 gets no action buttons, and only role 1 sees edit
    * and delete links on pending charges.
    */
   int role = 1; // 由IsOrg决定
   /**
    * String form of ShipmentState, compared against string literals in bindActionButtons and
    * onClick; the initial "0" matches none of those branches.
    */
   String shipmentState = "0"; // 运单状态
   String isOrgText = "";

   /**
    * From the entrance extra with default 1; only the value 2 changes the toolbar title.
    */
   private int entrance;
   /**
    * Assigned in initData before the detail request, because the bind methods format their strings
    * through it.
    */
   Resources resources;

   /**
    * Replaced by a new Dialog on every showCallDialog call; its button handlers dismiss whichever
    * dialog the field holds at that moment.
    */
   private Dialog callDialog;
   /**
    * Created once and reused; each show rebuilds its content view, and a call made while it is
    * showing returns without doing anything.
    */
   Dialog relationActionDialog;
   Dialog confirmActionDialog;
   Dialog chargeOptionDialog;
   Dialog creditSuspendDialog;
   Dialog noticeDialog;
   /**
    * Shared by showNoBorrowDialog and showNeedPayDialog, so while one of them is showing a call to
    * the other returns without effect.
    */
   Dialog infoDialog;


   /**
    * Package-visible so PayResultObserver can dismiss the dialog and clear payPsdInputView after a
    * payment reply.
    */
   Dialog payPasswordDialog;
   PayPsdInputView payPsdInputView;
   /**
    * Set in initData; the payment-password dialog uses it to raise the keyboard after a delay and
    * to hide it on dismiss.
    */
   InputMethodManager inputMethodManager;

   /**
    * Sends the total money as a string together with the truck code and truck ID. Like the other
    * single-call actions below, a transport error or nonzero ErrorCode only toasts the message,
    * while ErrorCode 0 returns RESULT_OK to the caller and closes the screen.
    */
   private void assignTruck(final OrderSummaryModel order) {
      orderApi.updateCommonRequest(order.OrderID, order.TotalMoney + "", order.TruckCode, order.TruckID)
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
               @Override
               public void onError2(int errorCode, String errorMsg) {
                  Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onNext(CommonResult result) {
                  ErrorModel error = result.error;
                  if (error.ErrorCode == 0) {
                     setResult(RESULT_OK);
                     finish();
                  } else {
                     Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                  }
               }
            }, this, true));
   }

   /**
    * Opens the order editor in mode 1 under request code 202; onActivityResult passes a RESULT_OK
    * from it on to this screen's caller and finishes.
    */
   private void openEditOrder(OrderSummaryModel order) {
      Intent intent = new Intent(this, CreateOrderActivity.class);
      intent.putExtra("type", 1);
      intent.putExtra("OrderId", order.OrderID);
      startActivityForResult(intent, 202);
   }

   /**
    * Uses request code 100, which onActivityResult answers by finishing without setting a result.
    */
   private void openUploadPhoto(OrderSummaryModel order) {
      Intent intent = new Intent(this, UploadPhotoActivity.class);
      intent.putExtra("RelationID", order.OrderID);
      intent.putExtra("type", 0);
      startActivityForResult(intent, 100);
   }

   /**
    * Receives a charge ID rather than an order ID: option 1 of showChargeOptionDialog routes here,
    * and success toasts the deleted text before closing.
    */
   private void deleteOrder(String orderChargeId) {
      orderApi.queryCommonById(orderChargeId).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
         @Override
         public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onNext(CommonResult result) {
            ErrorModel error = result.error;
            if (error.ErrorCode == 0) {
               Toast.makeText(TransDetailActivity.this, R.string.str_deleted, Toast.LENGTH_SHORT).show();
               setResult(RESULT_OK);
               finish();
            } else {
               Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
         }
      }, this, true));
   }

   /**
    * IsSendNetworkPlatform becomes the boolean argument; only the value 1 counts as true, so 0 or
    * 2 both send false.
    */
   private void sendOrder(final OrderSummaryModel order) {
      orderApi.submitOrderWithFlag(order.OrderID, order.IsSendNetworkPlatform == 1)
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
               @Override
               public void onError2(int errorCode, String errorMsg) {
                  Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onNext(CommonResult result) {
                  ErrorModel error = result.error;
                  if (error.ErrorCode == 0) {
                     setResult(RESULT_OK);
                     finish();
                  } else {
                     Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                  }
               }
            }, this, true));
   }

   /**
    * Asks the server for a settlement pre-confirmation and picks the next step from the reply; the
    * subscription is tied to the activity lifecycle through bindToLifecycle. A server error code
    * toasts its message and nothing else happens.
    */
   private void confirmSettlement(final OrderSummaryModel order) {
      orderApi.getPostOrderPreConfirm(order.OrderID)
            .compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostOrderPreConfirm>() {
               @Override
               public void onError2(int errorCode, String errorMsg) {
                  // 显示toast
                  Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onNext(PostOrderPreConfirm response) {
                  if (response.error.ErrorCode == 0) {
                     // Any unfinished charge stops settlement at the need-to-pay notice; only a
                     // count of zero goes on to the amount checks.
                     int UnFinishedChargeNum = response.UnFinishedChargeNum;
                     if (UnFinishedChargeNum != 0) {
                        showNeedPayDialog();
                     } else if (UnFinishedChargeNum == 0) {
                        double RelationMoney = response.RelationMoney;
                        // With no reimbursable amount the plain confirm dialog (action 10)
                        // appears. The borrowing flag is passed as text, so IsNeedCreateBorrowing
                        // 1 arrives there as "1".
                        if (RelationMoney == 0) {
                           showConfirmDialog(10, "", order, response.IsNeedCreateBorrowing + "");
                        } else if (RelationMoney != 0) {
                           // Abnormal orders get the red-text confirm dialog (action 11) in every
                           // case except a risk warning with CreditState 5, which opens the
                           // credit-suspend dialog. Example: IsOrderRiskWarning 1 with CreditState
                           // 4 shows ReasonForSuspensionOfCredit, while CreditState 3 falls back
                           // to AbnormalInfo.
                           if (response.IsAbnormalOrder) {
                              if (response.IsOrderRiskWarning == 0) {
                                 showConfirmDialog(11, response.AbnormalInfo, order, response.IsNeedCreateBorrowing + "");
                              } else {
                                 int CreditState = response.CreditState;
                                 if (CreditState == 4) {
                                    showConfirmDialog(11, response.ReasonForSuspensionOfCredit, order, response.IsNeedCreateBorrowing + "");
                                 } else if (CreditState == 5) {
                                    showCreditSuspendDialog(response.ReasonForSuspensionOfCredit, order, response.IsNeedCreateBorrowing + "");
                                 } else {
                                    showConfirmDialog(11, response.AbnormalInfo, order, response.IsNeedCreateBorrowing + "");
                                 }
                              }
                           } else {
                              // A normal order that needs a loan opens the borrower screen with an
                              // OrderModel carrying only the order ID and reimbursable amount,
                              // plus the password flag; it is a plain startActivity, so no result
                              // comes back to onActivityResult.
                              if (response.IsNeedCreateBorrowing == 1) {
                                 Intent intent = new Intent(TransDetailActivity.this, LoanBorrowerNewActivity.class);
                                 intent.putExtra("mBorrowingInfo", response.borrowingInfo);
                                 OrderModel orderModel = new OrderModel();
                                 orderModel.OrderID = order.OrderID;
                                 orderModel.RelationMoney = order.RelationMoney;
                                 intent.putExtra("mOrderModel", orderModel);
                                 intent.putExtra("PassWordValue", response.PassWordValue);
                                 startActivity(intent);
                              } else {
                                 // Without borrowing, PassWordValue 0 shows the no-borrow notice
                                 // and 1 opens the payment-password dialog; any other value leaves
                                 // the screen unchanged.
                                 int PassWordValue = response.PassWordValue;
                                 if (PassWordValue == 0) {
                                    showNoBorrowDialog();
                                 } else if (PassWordValue == 1) {
                                    // 显示输入页面
                                    showPayPasswordDialog(order, response.IsNeedCreateBorrowing + "");
                                 }
                              }
                           }
                        }
                     }
                  } else {
                     Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                  }

               }
            }, this, true));
   }

   /**
    * Fetches the credit data for the order and, on success, opens relation dialog type 1, whose
    * confirm passes this result to the extra-charge screen.
    */
   private void requestRelationCredit(final OrderSummaryModel order) {
      orderApi.getChargeRelationCredit(order.OrderID).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<ChargeRelationCreditResult>() {
         @Override
         public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onNext(ChargeRelationCreditResult result) {
            ErrorModel error = result.error;
            if (error.ErrorCode == 0) {
               showRelationActionDialog(1, order, result);
            } else {
               Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
         }
      }, this, true));
   }

   /**
    * Called from relation dialog type 3, which both roles reach from the single button in states
    * "200" and "300".
    */
   private void cancelOrder(OrderSummaryModel order) {
      orderApi.deleteItemById(order.OrderID).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
         @Override
         public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onNext(CommonResult result) {
            ErrorModel error = result.error;
            if (error.ErrorCode == 0) {
               setResult(RESULT_OK);
               finish();
            } else {
               Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
         }
      }, this, true));
   }

   /**
    * Called from relation dialog type 5; success returns RESULT_OK and closes the screen.
    */
   private void finishOrder(OrderSummaryModel order) {
      orderApi.queryCommonByString(order.OrderID).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
         @Override
         public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onNext(CommonResult result) {
            ErrorModel error = result.error;
            if (error.ErrorCode == 0) {
               setResult(RESULT_OK);
               finish();
            } else {
               Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
         }
      }, this, true));
   }

   /**
    * Reached through option 2 of showChargeOptionDialog, which the edit link of a pending charge
    * opens; success toasts the delete-success text and closes.
    */
   private void deleteCharge(String optionId) {
      orderApi.submitCommonSingle(optionId).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
         @Override
         public void onError2(int errorCode, String errorMsg) {
            Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onNext(CommonResult result) {
            ErrorModel error = result.error;
            if (error.ErrorCode == 0) {
               Toast.makeText(TransDetailActivity.this, R.string.str_delete_success, Toast.LENGTH_SHORT).show();
               setResult(RESULT_OK);
               finish();
            } else {
               Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
         }
      }, this, true));
   }


   /**
    * Fills the bottom action area from isPay, role and shipmentState, using either the two-button
    * row (TextView_action11 on the left, TextView_action21 on the right) or the single
    * TextView_action0, each wired to this activity's onClick. onClick re-checks the same role and
    * state to pick the action, so labels changed here need matching changes there.
    */
   private void bindActionButtons(OrderDetailResult result) {
      // 根据角色和运单状态绑定按钮
      RelativeLayout actionLayout = findViewById(R.id.RelativeLayout_action);
      LinearLayout actionLayout2 = findViewById(R.id.LinearLayout_action21);
      TextView actionTextLeft = findViewById(R.id.TextView_action11);
      TextView actionTextRight = findViewById(R.id.TextView_action21);
      TextView actionTextSingle = findViewById(R.id.TextView_action0);

      // Pay mode hides both layouts whatever the role or state.
      if (isPay) {
         actionLayout.setVisibility(View.GONE);
         actionLayout2.setVisibility(View.GONE);
      } else {
         if (role == 0) {
            // Role 0 in "100" or "101": onClick maps the left button to the send-order
            // confirmation and the right button to the credit request.
            if (shipmentState.equals("100") || shipmentState.equals("101")) {
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.VISIBLE);
               actionTextSingle.setVisibility(View.GONE);

               actionTextLeft.setText(R.string.add_charge);
               actionTextRight.setText(R.string.str_submit_balance);
               actionTextLeft.setOnClickListener(this);
               actionTextRight.setOnClickListener(this);

               actionTextLeft.setTextColor(Color.parseColor("#ff6e47"));
               actionTextLeft.setBackgroundColor(Color.parseColor("#ffffff"));
               actionTextRight.setTextColor(Color.parseColor("#ffffff"));
               actionTextRight.setBackgroundColor(Color.parseColor("#ff6e47"));
            } else if (shipmentState.equals("103")) {
               // Role 0 in "103": the single button leads to the credit request in onClick.
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.GONE);
               actionTextSingle.setVisibility(View.VISIBLE);

               actionTextSingle.setText(R.string.str_submit_balance);
               actionTextSingle.setOnClickListener(this);

               actionTextSingle.setTextColor(Color.parseColor("#ff6e47"));
               actionTextSingle.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (shipmentState.equals("104") || shipmentState.equals("105")) {

               // Role 0 in "104" or "105": the left button requests credit and the right one
               // starts confirmSettlement.
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.VISIBLE);
               actionTextSingle.setVisibility(View.GONE);

               actionTextLeft.setText(R.string.str_submit_balance);
               actionTextRight.setText(R.string.str_refuse_balance);
               actionTextLeft.setOnClickListener(this);
               actionTextRight.setOnClickListener(this);

               actionTextLeft.setTextColor(Color.parseColor("#ff6e47"));
               actionTextLeft.setBackgroundColor(Color.parseColor("#ffffff"));
               actionTextRight.setTextColor(Color.parseColor("#ffffff"));
               actionTextRight.setBackgroundColor(Color.parseColor("#ff6e47"));
            } else if (shipmentState.equals("200") || shipmentState.equals("300")) {
               // Role 0 in "200" or "300": a red single button confirmed through relation dialog
               // type 3, which cancels the order.
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.GONE);
               actionTextSingle.setVisibility(View.VISIBLE);

               actionTextSingle.setText(R.string.str_cancel_order);
               actionTextSingle.setOnClickListener(this);

               actionTextSingle.setTextColor(Color.parseColor("#ff4d4d"));
               actionTextSingle.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (shipmentState.equals("106")) {
               // State "106" hides everything, the same as the fallback branch below.
               actionLayout.setVisibility(View.GONE);
               actionLayout2.setVisibility(View.GONE);
            } else {
               // 其他情况不显示按钮
               actionLayout.setVisibility(View.GONE);
               actionLayout2.setVisibility(View.GONE);
            }
         } else if (role == 1) {
            // Role 1 in "100": the left button opens the edit confirmation (type 6) and the right
            // one the truck assignment (type 8).
            if (shipmentState.equals("100")) {
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.VISIBLE);
               actionTextSingle.setVisibility(View.GONE);

               actionTextLeft.setText(R.string.str_assign_truck);
               actionTextRight.setText(R.string.str_send_order);
               actionTextLeft.setOnClickListener(this);
               actionTextRight.setOnClickListener(this);

               actionTextLeft.setTextColor(Color.parseColor("#ff6e47"));
               actionTextLeft.setBackgroundColor(Color.parseColor("#ffffff"));
               actionTextRight.setTextColor(Color.parseColor("#ffffff"));
               actionTextRight.setBackgroundColor(Color.parseColor("#ff6e47"));
            } else if (shipmentState.equals("101")) {
               // Role 1 in "101" opens the order editor directly from onClick, with no
               // confirmation dialog; "103" below does the same.
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.GONE);
               actionTextSingle.setVisibility(View.VISIBLE);

               actionTextSingle.setText(R.string.str_order_edit);
               actionTextSingle.setOnClickListener(this);

               actionTextSingle.setTextColor(Color.parseColor("#ffffff"));
               actionTextSingle.setBackgroundColor(Color.parseColor("#ff6e47"));
            } else if (shipmentState.equals("103")) {
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.GONE);
               actionTextSingle.setVisibility(View.VISIBLE);

               actionTextSingle.setText(R.string.str_order_edit);
               actionTextSingle.setOnClickListener(this);

               actionTextSingle.setTextColor(Color.parseColor("#ffffff"));
               actionTextSingle.setBackgroundColor(Color.parseColor("#ff6e47"));
            } else if (shipmentState.equals("104") || shipmentState.equals("105")) {
               // Role 1 in "104" or "105": the single button opens the upload-photo dialog (type
               // 7).
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.GONE);
               actionTextSingle.setVisibility(View.VISIBLE);
               actionTextSingle.setText(R.string.str_confirm_settlement);
               actionTextSingle.setTextColor(Color.parseColor("#ff6e47"));
               actionTextSingle.setBackgroundColor(Color.parseColor("#ffffff"));
               actionTextSingle.setOnClickListener(this);
            } else if (shipmentState.equals("200") || shipmentState.equals("300")) {
               actionLayout.setVisibility(View.VISIBLE);
               actionLayout2.setVisibility(View.GONE);
               actionTextSingle.setVisibility(View.VISIBLE);

               actionTextSingle.setText(R.string.str_cancel_order);
               actionTextSingle.setOnClickListener(this);

               actionTextSingle.setTextColor(Color.parseColor("#ff4d4d"));
               actionTextSingle.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (shipmentState.equals("106")) {
               actionLayout.setVisibility(View.GONE);
               actionLayout2.setVisibility(View.GONE);
            } else {
               // 其他情况不显示按钮
               actionLayout.setVisibility(View.GONE);
               actionLayout2.setVisibility(View.GONE);
            }
         } else if (role == 2) {
            // Role 2 never gets action buttons, whatever the state.
            actionLayout.setVisibility(View.GONE);
            actionLayout2.setVisibility(View.GONE);
         }
      }
   }

   /**
    * Fills page 1 with one inflated row per cargo item (name, spec, pickup or destination address,
    * quantity, unit, amount, remark), then the charge rows grouped by state, then the order total.
    * Both panels are cleared before rows are added, so loading again does not duplicate rows.
    */
   private void bindItemsAndCharges(OrderDetailResult result) {
      List<OrgaddressInfo> orgaddressList = result.addressStartList;
      List<OrgaddressInfo> orgaddressList2 = result.addressEndList;
      List<OrderDetailModel> orderDetailList = result.orderItemList;
      List<OrderchargeModel> orderchargeList = result.orderchargeList;

      View page = pageViews.get(1);

      page.findViewById(R.id.FrameLayout_address_despatch);
      LinearLayout totalCargoInfo = page.findViewById(R.id.LinearLayout_fee_despatch);
      LinearLayout cargoItemsPanel = page.findViewById(R.id.LinearLayout_items_panel);
      LinearLayout cargoPanel = page.findViewById(R.id.LinearLayout_goods_panel);
      LinearLayout chargePanel = page.findViewById(R.id.LinearLayout_charges_panel);
      LinearLayout chargeItemsPanel = page.findViewById(R.id.LinearLayout_charges_items);
      LinearLayout chargeSummaryPanel = page.findViewById(R.id.LinearLayout_charges_summary);

      // Item address hints are hidden only when both lists have exactly one entry; for example 1
      // pickup and 2 destinations keeps them visible.
      Boolean useSingleAddress = false, useSingleTarget = false;

      if (orgaddressList.size() == 1) {
         useSingleAddress = true;
      }
      if (orgaddressList2.size() == 1) {
         useSingleTarget = true;
      }

      // Picks the list the item rows look up: with 1 pickup and 3 destinations each row uses
      // AddEndSortID in the destination list, while 3 pickups and 1 destination use AddStartSortID
      // in the pickup list.
      Boolean targetAddressNotFewerThanPickUpAddress = orgaddressList2.size() >= orgaddressList.size();
      // 遍历货品列表显示运单中的货品
      cargoItemsPanel.removeAllViews();
      for (int i = 0; i < orderDetailList.size(); i++) {
         OrderDetailModel item = orderDetailList.get(i);
         String oid = item.OrderID;

         View view = inflater.inflate(R.layout.detail_bill_item, null);

         TextView textView_goods_name = view.findViewById(R.id.TextView_goods_name);
         TextView textView_goods_spec = view.findViewById(R.id.TextView_goods_spec);
         TextView textView_address = view.findViewById(R.id.TextView_item_address);
         ImageView imageView_address = view.findViewById(R.id.ImageView_icon);

         if (useSingleAddress && useSingleTarget) {
            // 提货地址与目的地都只有一个时不显示该提示语
            textView_address.setVisibility(View.GONE);
            imageView_address.setVisibility(View.GONE);
         } else {
            textView_address.setVisibility(View.VISIBLE);
            imageView_address.setVisibility(View.VISIBLE);
         }

         TextView textView_goods_weight = view.findViewById(R.id.TextView_goods_weight);
         TextView textView_amount_single_weight = view.findViewById(R.id.TextView_amount_single_weight);
         TextView textView_amount = view.findViewById(R.id.TextView_amount);
         TextView textView_remark = view.findViewById(R.id.TextView_remark);
         View dividerView = view.findViewById(R.id.DividerLine);

         textView_goods_name.setText(item.CargoName);
         if (StringUtils.isEmpty(item.Specification)) {
            textView_goods_spec.setText(R.string.str_without_spec);
         } else {
            textView_goods_spec.setText(StringUtils.formatString(resources, R.string.str_multiple_two, item.Specification));
         }

         if (targetAddressNotFewerThanPickUpAddress) {
            // The sort ID is a 0-based index; an ID at or past the list size leaves the row's
            // address text and icon as inflated. Example: 2 destinations and AddEndSortID 2 fails
            // 2 > 2, so nothing is set.
            if (orgaddressList2.size() > item.AddEndSortID) {
               OrgaddressInfo target = orgaddressList2.get(item.AddEndSortID);
               String address = target.ORGName;
               textView_address.setText(StringUtils.formatString(resources, R.string.str_detail_dest, target.Address) + StringUtils.formatOrgName(address));
               imageView_address.setImageResource(R.mipmap.ic_order_detail_dest);
            }
         } else {
            if (orgaddressList.size() > item.AddStartSortID) {
               OrgaddressInfo target = orgaddressList.get(item.AddStartSortID);
               String address = target.ORGName;
               textView_address.setText(StringUtils.formatString(resources, R.string.str_detail_src, target.Address) + StringUtils.formatOrgName(address));
               imageView_address.setImageResource(R.mipmap.ic_order_detail_src);
            }
         }
         // An empty quantity or unit is shown as "-" inside the same template.
         if (StringUtils.isEmpty(item.Quantity)) {
            textView_goods_weight.setText(StringUtils.formatString(resources, R.string.str_detail_quantity, "-"));
         } else {
            textView_goods_weight.setText(StringUtils.formatString(resources, R.string.str_detail_quantity, StringUtils.formatQuantity(item.Quantity)));
         }
         if (StringUtils.isEmpty(item.Unit)) {
            textView_amount_single_weight.setText(StringUtils.formatString(resources, R.string.str_detail_unit, "-"));
         } else {
            textView_amount_single_weight.setText(StringUtils.formatString(resources, R.string.str_detail_unit, item.Unit));
         }

         textView_amount.setText(StringUtils.formatString(resources, R.string.str_detail_total, StringUtils.formatMoney(item.ItemMoney)));
         String remark = item.Remark;
         // A null or empty remark hides both the remark view and its divider line.
         if (remark == null || remark.equals("")) {
            textView_remark.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
         } else {
            // The remark goes into an HTML string resource and is parsed; API 24 and later use the
            // flags overload, earlier versions the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               textView_remark.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.str_detail_remark, item.Remark), Html.FROM_HTML_MODE_LEGACY));
            } else {
               textView_remark.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.str_detail_remark, item.Remark)));
            }
         }
         cargoItemsPanel.addView(view);
      }

      // Charges are bucketed by state and joined in the order 10, 20, 30, keeping server order
      // inside each bucket; any other state is dropped. Example: states [30, 10, 20, 10] display
      // as [10, 10, 20, 30].
      List<OrderchargeModel> chargeApprovedList = new ArrayList<>();
      List<OrderchargeModel> chargeSettledList = new ArrayList<>();
      List<OrderchargeModel> chargePendingList = new ArrayList<>();
      // 费用按状态 10、20、30 排序
      for (int i = 0; i < orderchargeList.size(); i++) {
         OrderchargeModel charge = orderchargeList.get(i);
         switch (charge.State) {
            case 10:
               chargePendingList.add(charge);
               break;
            case 20:
               chargeApprovedList.add(charge);
               break;
            case 30:
               chargeSettledList.add(charge);
               break;
            default:
               break;
         }
      }

      List<OrderchargeModel> chargeList = new ArrayList<>();

      for (int i = 0; i < chargePendingList.size(); i++) {
         chargeList.add(chargePendingList.get(i));
      }
      for (int i = 0; i < chargeApprovedList.size(); i++) {
         chargeList.add(chargeApprovedList.get(i));
      }
      for (int i = 0; i < chargeSettledList.size(); i++) {
         chargeList.add(chargeSettledList.get(i));
      }
      // The despatch fee block shows only when at least one charge passed the state filter.
      if (chargeList.size() > 0) {
         totalCargoInfo.setVisibility(View.VISIBLE);
      } else {
         totalCargoInfo.setVisibility(View.GONE);
      }

      chargePanel.removeAllViews();
      for (int i = 0; i < chargeList.size(); i++) {
         OrderchargeModel item = chargeList.get(i);

         View view = inflater.inflate(R.layout.layout_tab_charges_sub, null);

         RelativeLayout layoutItemPanelBackground = view.findViewById(R.id.RelativeLayout_item_background);

         TextView chargeName = view.findViewById(R.id.TextView_charge_name);
         TextView chargeRemark = view.findViewById(R.id.TextView_charge_remark);
         TextView chargeAmount = view.findViewById(R.id.TextView_charge_amount);
         TextView chargeOption = view.findViewById(R.id.TextView_options);

         LinearLayout actionLayout = view.findViewById(R.id.LinearLayout_charge_actions);
         TextView editAction = view.findViewById(R.id.TextView_charge_edit);
         TextView deleteAction = view.findViewById(R.id.TextView_charge_delete);

         chargeName.setText(item.ChargeStyle);
         chargeRemark.setText(item.ChargeRemark);
         // ChargeType 2 shows a minus sign; 1 and any other type keep the default plus.
         String chargeType = "+";
         switch (item.ChargeType) {
            case 1:
               chargeType = "+";
               break;
            case 2:
               chargeType = "-";
               break;
         }
         chargeAmount.setText(chargeType + " ¥ " + StringUtils.formatMoney(item.ChargeMoney));
         // State 10 rows are pending: highlighted, with edit and delete links shown only for role
         // 1; roles 0 and 2 get different status texts.
         switch (item.State) {
            case 10:
               chargeOption.setTextColor(Color.parseColor("#ff700e"));
               chargeAmount.setTextColor(Color.parseColor("#ff700e"));
               layoutItemPanelBackground.setBackgroundColor(Color.parseColor("#fff8f3"));
               switch (role) {
                  case 0:
                     chargeOption.setText(R.string.str_detail_driver_pending);
                     actionLayout.setVisibility(View.GONE);
                     break;
                  case 1:
                     chargeOption.setText(R.string.str_waiting_confirm);
                     actionLayout.setVisibility(View.VISIBLE);
                     break;
                  case 2:
                     chargeOption.setText(R.string.str_waiting_confirm);
                     actionLayout.setVisibility(View.GONE);
                     break;
               }

               // Copying the ID into a final local gives each row's listeners their own charge.
               // The edit link opens option 2 (deleteCharge) and the delete link option 1
               // (deleteOrder) of showChargeOptionDialog.
               final String optionId = item.OrderChargeID;
               editAction.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     showChargeOptionDialog(optionId, 2);
                  }
               });
               deleteAction.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                     showChargeOptionDialog(optionId, 1);
                  }
               });

               chargePanel.addView(view);
               break;
            case 20:
               chargeOption.setText(R.string.str_detail_driver_approved);
               actionLayout.setVisibility(View.GONE);
               chargeOption.setTextColor(ColorUtils.getColor(resources, R.color.textColorMasked));
               chargeAmount.setTextColor(ColorUtils.getColor(resources, R.color.textColorMasked));

               chargePanel.addView(view);
               break;
            case 30:
               chargeOption.setText(R.string.str_detail_driver_settlement);
               actionLayout.setVisibility(View.GONE);
               chargeOption.setTextColor(ColorUtils.getColor(resources, R.color.text_detail_active));
               chargeAmount.setTextColor(ColorUtils.getColor(resources, R.color.text_detail_active));

               chargePanel.addView(view);
               break;
            default:
               break;
         }
      }

      TextView sumAmount = page.findViewById(R.id.TextView_total);
      // 费用总计
      if (result.orderSummary != null) {
         // The total is written only when the summary exists and formatMoney returns non-null;
         // otherwise the layout's default text stays.
         if (StringUtils.formatMoney(result.orderSummary.TotalMoney) != null) {
            sumAmount.setText("总计: \u00A5 " + StringUtils.formatMoney(result.orderSummary.TotalMoney));
         }
      }
   }

   /**
    * Fills page 3 from the order summary: reimbursable and non-reimbursable amounts, each hidden
    * when zero, the credit-payment status row chosen by CreditPayState, and a bank line when an
    * account number is present.
    */
   private void bindPaymentInfo(OrderDetailResult result) {
      OrderSummaryModel order = result.orderSummary;

      View page = pageViews.get(3);

      LinearLayout detail = page.findViewById(R.id.LinearLayout_payment_detail);
      detail.setVisibility(View.VISIBLE);

      RelativeLayout reimbursableLayout = page.findViewById(R.id.RelativeLayout_amount_reimbursable);
      LinearLayout creditAppliedLayout = page.findViewById(R.id.LinearLayout_credit_applied);
      TextView creditAppliedStatus = page.findViewById(R.id.TextView_credit_status);
      TextView creditAppliedView = page.findViewById(R.id.TextView_option_credit);
      LinearLayout layoutCreditHint = page.findViewById(R.id.LinearLayout_credit_hint);
      TextView creditHintTitle = page.findViewById(R.id.TextView_credit_hint_title);
      TextView creditHintContent = page.findViewById(R.id.TextView_credit_hint_content);

      TextView amountReimbursable = page.findViewById(R.id.TextView_amount_reimbursable);
      amountReimbursable.setText("¥" + StringUtils.formatMoney(order.RelationMoney));

      creditAppliedView.setTypeface(typeface);

      if (order.RelationMoney == 0) {
         reimbursableLayout.setVisibility(View.GONE);
      } else {
         reimbursableLayout.setVisibility(View.VISIBLE);
      }

      // CreditPayState picks the status and link texts: 1 and 2 offer withdraw, 3 and 5 both show
      // refused with the overdue-pay link, and 4 shows paid in the active colour with a red link;
      // 0 or any other value hides the row. The credit hint block is hidden in every case.
      switch (order.CreditPayState) {
         case 0:
            creditAppliedLayout.setVisibility(View.GONE);
            layoutCreditHint.setVisibility(View.GONE);
            break;
         case 1:
            creditAppliedLayout.setVisibility(View.VISIBLE);
            creditAppliedStatus.setText(resources.getString(R.string.str_reviewing));
            creditAppliedStatus.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));
            creditAppliedView.setText(R.string.str_withdraw);
            creditAppliedView.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));

            layoutCreditHint.setVisibility(View.GONE);
            break;
         case 2:
            creditAppliedLayout.setVisibility(View.VISIBLE);
            creditAppliedStatus.setText(resources.getString(R.string.str_to_be_reviewed));
            creditAppliedStatus.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));
            creditAppliedView.setText(R.string.str_withdraw);
            creditAppliedView.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));

            layoutCreditHint.setVisibility(View.GONE);
            break;
         case 3:
            creditAppliedLayout.setVisibility(View.VISIBLE);
            creditAppliedStatus.setText(resources.getString(R.string.str_review_refused));
            creditAppliedStatus.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));
            creditAppliedView.setText(R.string.str_pay_with_overdue);
            creditAppliedView.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));

            layoutCreditHint.setVisibility(View.GONE);
            break;
         case 4:
            creditAppliedLayout.setVisibility(View.VISIBLE);
            creditAppliedStatus.setText(resources.getString(R.string.str_had_paid_credit));
            creditAppliedStatus.setTextColor(ColorUtils.getColor(getResources(), R.color.text_detail_active));
            creditAppliedView.setText(R.string.str_chase_join_remark);
            creditAppliedView.setTextColor(ColorUtils.getColor(getResources(), R.color.text_red));

            layoutCreditHint.setVisibility(View.GONE);
            break;
         case 5:
            creditAppliedLayout.setVisibility(View.VISIBLE);
            creditAppliedStatus.setText(resources.getString(R.string.str_review_refused));
            creditAppliedStatus.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));
            creditAppliedView.setText(R.string.str_pay_with_overdue);
            creditAppliedView.setTextColor(ColorUtils.getColor(getResources(), R.color.orderStatus_0));

            layoutCreditHint.setVisibility(View.GONE);
            break;
         default:
            creditAppliedLayout.setVisibility(View.GONE);
            layoutCreditHint.setVisibility(View.GONE);
            break;
      }

      RelativeLayout irreimbursableLayout = page.findViewById(R.id.RelativeLayout_amount_irreimbursable);
      TextView TextView_amount_irreimbursable = page.findViewById(R.id.TextView_amount_irreimbursable);

      // The amount text is set even when the row is hidden, so the view always holds the current
      // value.
      if (order.UnRelationMoney == 0) {
         irreimbursableLayout.setVisibility(View.GONE);
      } else {
         irreimbursableLayout.setVisibility(View.VISIBLE);
      }
      TextView_amount_irreimbursable.setText("¥" + StringUtils.formatMoney(order.UnRelationMoney));

      TextView paymentInfo = page.findViewById(R.id.TextView_payment_info);
      // The bank line formats the account number and bank name as the two template arguments.
      if (StringUtils.isEmpty(order.BankAccountNum)) {
         paymentInfo.setVisibility(View.GONE);
      } else {
         paymentInfo.setVisibility(View.VISIBLE);
         paymentInfo.setText(StringUtils.formatWithTwoArgs(resources, R.string.str_bank_info, order.BankAccountNum, order.BankName));
      }
   }

   /**
    * Shows the fee rate on page 3 with "%" appended after the formatted template; a missing
    * summary or a null or empty rate hides the view.
    */
   private void bindFeeRate(OrderDetailResult result) {
      View page = pageViews.get(3);
      TextView feeRateView = page.findViewById(R.id.TextView_total_rate);
      if (result != null && result.orderSummary != null && result.orderSummary.Feerate != null && !result.orderSummary.Feerate.equals("")) {
         feeRateView.setVisibility(View.VISIBLE);
         feeRateView.setText(StringUtils.formatString(resources, R.string.str_detail_rate, result.orderSummary.Feerate) + "%");
      } else {
         feeRateView.setVisibility(View.GONE);
      }
   }

   /**
    * Fills page 2 with the receipt type, the receipt code when non-empty, and a thumbnail grid of
    * 4 columns that is hidden when there are no files.
    */
   private void bindReceiptInfo(OrderDetailResult result) {
      List<FileModel> fileList = result.fileList;

      // urls follows the order of fileList, so the clicked adapter position is also the right
      // index into urls for the viewer.
      final ArrayList<String> urls = new ArrayList<>();
      for (int i = 0; i < fileList.size(); i++) {
         urls.add(fileList.get(i).FilePath);
      }

      View page = pageViews.get(2);

      TextView receiptType = page.findViewById(R.id.TextView_receipt_type);
      TextView receiptCode = page.findViewById(R.id.TextView_receipt_code);
      LinearLayout layoutImagePanel = page.findViewById(R.id.LinearLayout_image_panel);
      RecyclerView receiptImages = page.findViewById(R.id.RecyclerView_receipt_images);

      receiptType.setText(StringUtils.formatString(resources, R.string.str_detail_receipt_type, OrderSummaryModel.receiptTypeToString(result.orderSummary.ReceiptType)));
      if (result.orderSummary.ReceiptCode == null || result.orderSummary.ReceiptCode.equals("")) {
         receiptCode.setVisibility(View.GONE);
      } else {
         receiptCode.setText(StringUtils.formatString(resources, R.string.str_detail_receipt_code, result.orderSummary.ReceiptCode));
         receiptCode.setVisibility(View.VISIBLE);
      }
      if (fileList.size() == 0) {
         layoutImagePanel.setVisibility(View.GONE);
      } else {
         layoutImagePanel.setVisibility(View.VISIBLE);
         receiptImages.setLayoutManager(new GridLayoutManager(this, 4));
         BaseQuickAdapter<FileModel, BaseViewHolder> adapter = new ReceiptImageAdapter(this, fileList);
         receiptImages.setAdapter(adapter);
         adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               Intent intent = new Intent(TransDetailActivity.this, ReceiptImageViewActivity.class);
               intent.putExtra("position", position);
               intent.putStringArrayListExtra("urls", urls);
               // The viewer scales up from the centre of the tapped thumbnail, starting from zero
               // size.
               ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                     view.getWidth() / 2, view.getHeight() / 2, 0, 0);
               ContextCompat.startActivity(TransDetailActivity.this, intent, options.toBundle());
            }
         });
      }
   }

   /**
    * Fills page 0: client name, bill code, order remark (a placeholder when empty), then one row
    * per pickup and per destination with tappable contact numbers and the planned date. Each
    * address section is hidden when its list is empty and its container is cleared before rows are
    * added.
    */
   private void bindAddressInfo(OrderDetailResult result) {
      List<OrgaddressInfo> orgaddressList = result.addressStartList;
      List<OrgaddressInfo> orgaddressList2 = result.addressEndList;

      View page = pageViews.get(0);

      TextView clientName = page.findViewById(R.id.TextView_client_name);
      TextView quotedPrice = page.findViewById(R.id.TextView_quoted_price);
      TextView remark = page.findViewById(R.id.TextView_remark);
      page.findViewById(R.id.LinearLayout_suppliers);

      //提货地址
      LinearLayout layoutPickUp = page.findViewById(R.id.LinearLayout_pick_up);
      TextView textTakeDelivery = page.findViewById(R.id.TextView_take_delivery);
      textTakeDelivery.setTypeface(typeface);
      TextView textTakeDetail = page.findViewById(R.id.TextView_take_detail);
      LinearLayout layoutPickUpInfo = page.findViewById(R.id.LinearLayout_pick_up_info);

      //目的地址
      LinearLayout layoutDestination = page.findViewById(R.id.LinearLayout_destination);
      TextView textDestination = page.findViewById(R.id.TextView_destination);
      textDestination.setTypeface(typeface);
      TextView textDestinationDetail = page.findViewById(R.id.TextView_destination_detail);
      LinearLayout layoutDestinationInfo = page.findViewById(R.id.LinearLayout_destination_info);

      String oad = orderSummary.TotalMoney + "";
      String ict = orderSummary.TruckCode;
      String crn = orderSummary.TruckID;

      if (result.orderSummary != null && result.orderSummary.ORGName != null) {
         clientName.setText(result.orderSummary.ORGName);
      }
      if (result.orderSummary != null && result.orderSummary.OrderBillCode != null) {
         quotedPrice.setText(StringUtils.formatString(resources, R.string.str_detail_bill_code, result.orderSummary.OrderBillCode));
      }
      // An empty or null remark puts the no-remark string into the same HTML template, so the
      // label is always shown.
      if (result.orderSummary != null && result.orderSummary.OrderRemark != null && !result.orderSummary.OrderRemark.equals("")) {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remark.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.str_detail_order_remark, result.orderSummary.OrderRemark), Html.FROM_HTML_MODE_LEGACY));
         } else {
            remark.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.str_detail_order_remark, result.orderSummary.OrderRemark)));
         }
      } else {
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remark.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.str_detail_order_remark, resources.getString(R.string.str_no_remark)), Html.FROM_HTML_MODE_LEGACY));
         } else {
            remark.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.str_detail_order_remark, resources.getString(R.string.str_no_remark))));
         }
      }

      if (orgaddressList.size() == 0) {
         layoutPickUp.setVisibility(View.GONE);
      } else {
         layoutPickUp.setVisibility(View.VISIBLE);
         textTakeDelivery.setText(R.string.str_take_delivery);
         layoutPickUpInfo.removeAllViews();
         // One pickup shows a fixed caption; more show the count, e.g. 3 addresses formats "3"
         // into the numbers string.
         if (orgaddressList.size() == 1) {
            textTakeDetail.setText(R.string.str_single_take_delivery);
         } else {
            textTakeDetail.setText(StringUtils.formatString(resources, R.string.str_take_delivery_numbers, orgaddressList.size() + ""));
         }

         for (int i = 0; i < orgaddressList.size(); i++) {
            OrgaddressInfo oa = orgaddressList.get(i);

            View view = inflater.inflate(R.layout.detail_address_item, null);

            ImageView icon = view.findViewById(R.id.ImageView_icon);
            TextView TextView_address = view.findViewById(R.id.TextView_address);
            TextView TextView_contact = view.findViewById(R.id.TextView_contact);
            TextView TextView_date_label = view.findViewById(R.id.TextView_date_label);
            TextView_date_label.setTypeface(typeface);
            TextView TextView_pickup_date = view.findViewById(R.id.TextView_pickup_date);

            TextView_address.setText(oa.Address + StringUtils.formatOrgName(oa.ORGName));
            TextView_address.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {

               }
            });
            icon.setImageResource(R.mipmap.ic_order_detail_src);

            final String lankman = oa.Phone;
            final String tel = oa.Tel;

            // A number counts only when non-null and non-empty. Both present gives "Phone | Tel"
            // with each part its own link to the call dialog; one present gives just that link;
            // none leaves only the name.
            Boolean hasPhone = false;
            Boolean hasTel = false;

            if (lankman != null && !lankman.equals("")) {
               hasPhone = true;
            }
            if (tel != null && !tel.equals("")) {
               hasTel = true;
            }

            // The contact name is set first and the links are appended after it, so setText has to
            // come before the appends.
            TextView_contact.setText(oa.Lanker + " ");
            if (hasPhone & hasTel) {
               final SpannableString ss1 = createPhoneLink(lankman);
               TextView_contact.append(ss1);
               TextView_contact.append(" | ");
               final SpannableString ss2 = createPhoneLink(tel);
               TextView_contact.append(ss2);
            } else if (hasPhone) {
               final SpannableString ss3 = createPhoneLink(lankman);
               TextView_contact.append(ss3);
            } else if (hasTel) {
               final SpannableString ss4 = createPhoneLink(tel);
               TextView_contact.append(ss4);
            }
            // LinkMovementMethod lets taps on the spans reach LinkSpan.onClick.
            TextView_contact.setMovementMethod(LinkMovementMethod.getInstance());

            TextView_date_label.setText(R.string.str_plan_pick_up_date);
            TextView_pickup_date.setText(DateUtils.formatDate(oa.PlanDate));

            layoutPickUpInfo.addView(view);
         }

      }

      // The destination section mirrors the pickup one with the destination icon and counts; its
      // rows also show the planned pickup-date label.
      if (orgaddressList2.size() == 0) {
         layoutDestination.setVisibility(View.GONE);
      } else {
         layoutDestination.setVisibility(View.VISIBLE);
         textDestination.setText(R.string.str_destination);
         layoutDestinationInfo.removeAllViews();
         if (orgaddressList2.size() == 1) {
            textDestinationDetail.setText(R.string.str_single_destination);
         } else {
            textDestinationDetail.setText(StringUtils.formatString(resources, R.string.str_destination_numbers, orgaddressList2.size() + ""));
         }
         for (int i = 0; i < orgaddressList2.size(); i++) {
            OrgaddressInfo orgAddress = orgaddressList2.get(i);

            View view = inflater.inflate(R.layout.detail_address_item, null);

            ImageView icon = view.findViewById(R.id.ImageView_icon);
            TextView TextView_address = view.findViewById(R.id.TextView_address);
            TextView TextView_contact = view.findViewById(R.id.TextView_contact);
            TextView TextView_date_label = view.findViewById(R.id.TextView_date_label);
            TextView_date_label.setTypeface(typeface);
            TextView TextView_pickup_date = view.findViewById(R.id.TextView_pickup_date);
            icon.setImageResource(R.mipmap.ic_order_detail_dest);

            TextView_address.setTypeface(typeface);
            TextView_address.setText(orgAddress.Address + StringUtils.formatOrgName(orgAddress.ORGName));
            TextView_address.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
               }
            });


            final String lankman = orgAddress.Phone;
            final String tel = orgAddress.Tel;

            Boolean hasPhone = false;
            Boolean hasTel = false;

            if (lankman != null && !lankman.equals("")) {
               hasPhone = true;
            }
            if (tel != null && !tel.equals("")) {
               hasTel = true;
            }

            TextView_contact.setText(orgAddress.Lanker + " ");
            TextView_contact.setMovementMethod(LinkMovementMethod.getInstance());

            if (hasPhone & hasTel) {
               final SpannableString ss1 = createPhoneLink(lankman);
               TextView_contact.append(ss1);
               TextView_contact.append(" | ");
               final SpannableString ss2 = createPhoneLink(tel);
               TextView_contact.append(ss2);
            } else if (hasPhone) {
               final SpannableString ss3 = createPhoneLink(lankman);
               TextView_contact.append(ss3);
            } else if (hasTel) {
               final SpannableString ss4 = createPhoneLink(tel);
               TextView_contact.append(ss4);
            }

            TextView_date_label.setText(R.string.str_plan_pick_up_date);
            TextView_pickup_date.setText(DateUtils.formatDate(orgAddress.PlanDate));

            layoutDestinationInfo.addView(view);
         }
      }

   }

   /**
    * Wraps the whole number in a LinkSpan that opens the call dialog plus a blue foreground span;
    * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after it, such as " | ", outside the link.
    */
   private SpannableString createPhoneLink(final String phoneNumber) {
      final SpannableString spannableString = new SpannableString(phoneNumber);

      final View.OnClickListener listener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            showCallDialog(phoneNumber);
         }
      };

      int color = Color.BLUE;
      int start = 0;
      int end = spannableString.length();

      spannableString.setSpan(new LinkSpan(listener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannableString;
   }

   /**
    * Fetches the order by orderId; on ErrorCode 0 it sets role, orderSummary and shipmentState
    * before calling the binders, which read those fields. On failure the pages keep their layout
    * defaults and only a toast appears.
    */
   private void loadOrderDetail() {
      orderApi.getOrderDetail(orderId).compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<OrderDetailResult>() {
               @Override
               public void onError2(int errorCode, String errorMsg) {
                  Toast.makeText(TransDetailActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onNext(OrderDetailResult result) {
                  ErrorModel error = result.error;
                  if (error.ErrorCode == 0) {
                     // IsOrg is compared as text: "0" gives role 0, "1" gives role 1, anything
                     // else gives role 2.
                     isOrgText = String.valueOf(result.IsOrg);
                     if ("0".equals(isOrgText)) {
                        role = 0;
                     } else if ("1".equals(isOrgText)) {
                        role = 1;
                     } else {
                        role = 2;
                     }
                     orderSummary = result.orderSummary;
                     shipmentState = String.valueOf(orderSummary.ShipmentState);
                     // bindAddressInfo reads the orderSummary field directly, so these calls must
                     // follow the assignments above.
                     bindFeeRate(result);
                     bindAddressInfo(result);
                     bindActionButtons(result);
                     bindItemsAndCharges(result);
                     bindReceiptInfo(result);
                     bindPaymentInfo(result);
                  } else {
                     Toast.makeText(TransDetailActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                  }
               }
            }, this, true, false));
   }

   /**
    * resources is assigned before the request is started so the binders can format text when the
    * reply arrives.
    */
   private void initData() {
      resources = getResources();
      loadOrderDetail();
      inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
   }

   /**
    * The title depends on entrance: 2 shows the settlement title and every other value the
    * under-way title.
    */
   private void initToolbar() {
      TextView viewBack = findViewById(R.id.TextView_back);
      viewBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });
      TextView titleView = findViewById(R.id.TextView_status_title);
      viewBack.setTypeface(typeface);
      viewBack.setText(R.string.str_back);

      switch (entrance) {
         case 0:
            titleView.setText(R.string.str_under_way_detail);
            break;
         case 1:
            titleView.setText(R.string.str_under_way_detail);
            break;
         case 2:
            titleView.setText(R.string.str_settlement_order);
            break;
         default:
            titleView.setText(R.string.str_under_way_detail);
            break;
      }

      RelativeLayout headerPanel = findViewById(R.id.RelativeLayout_header_root);
      headerPanel.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.btn_green));
      StatusBarHelper.setStatusBarColor3(TransDetailActivity.this, R.color.btn_green);
   }

   /**
    * Inflates the four pages and connects them to the pager and tabs. It must run before any
    * detail is bound, because the binders look pages up in pageViews and inflate rows with
    * inflater.
    */
   private void initViews() {
      initToolbar();
      tabLayout = findViewById(R.id.tabs);
      viewPager = findViewById(R.id.viewpager);

      inflater = LayoutInflater.from(this);
      addressPage = inflater.inflate(R.layout.layout_order_detail_tab_0, null);
      chargePage = inflater.inflate(R.layout.layout_order_detail_tab_1, null);
      receiptPage = inflater.inflate(R.layout.layout_order_detail_tab_2, null);
      paymentPage = inflater.inflate(R.layout.layout_order_detail_tab_3, null);

      // Clearing first keeps exactly four pages, matching the four titles and the fixed indices
      // the binders use.
      pageViews.clear();
      pageViews.add(addressPage);
      pageViews.add(chargePage);
      pageViews.add(receiptPage);
      pageViews.add(paymentPage);

      Resources resources = getResources();
      String[] titles = new String[]{
            resources.getString(R.string.str_detail_tab_address),
            resources.getString(R.string.str_detail_tab_charge),
            resources.getString(R.string.str_detail_tab_receipt),
            resources.getString(R.string.str_detail_tab_payment),
      };
      pagerAdapter = new OrderDetailViewPagerAdapter(pageViews, titles);
      viewPager.setAdapter(pagerAdapter);
      viewPager.addOnPageChangeListener(this);

      tabLayout.setupWithViewPager(viewPager);
      tabLayout.setTabMode(TabLayout.MODE_FIXED);

      // orderType 0 to 3 maps straight to a page index; for example 2 opens the receipt tab.
      switch (orderType) {
         case 0:
            viewPager.setCurrentItem(0);
            break;
         case 1:
            viewPager.setCurrentItem(1);
            break;
         case 2:
            viewPager.setCurrentItem(2);
            break;
         case 3:
            viewPager.setCurrentItem(3);
            break;
         default:
            break;
      }

      tabLayout.setTabTextColors(ColorUtils.getColor(getResources(), R.color.textColorMasked), ColorUtils.getColor(getResources(), R.color.textColorPrimary));
      tabLayout.setSelectedTabIndicatorColor(ColorUtils.getColor(getResources(), R.color.textColorPrimary));
   }

   /**
    * Shows the number with a call button, full display width less 50 dp of decor padding on each
    * side. Each call creates a new dialog and stores it in callDialog.
    */
   public void showCallDialog(final String phoneNumber) {
      callDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      Window window = callDialog.getWindow();
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      final TextView buttonConfirm = window.findViewById(R.id.TextView_button_positive);
      buttonConfirm.setText(R.string.str_call);

      TextView buttonCancel = window.findViewById(R.id.TextView_button_negative);

      TextView phoneNumberView = window.findViewById(R.id.TextView_content);
      phoneNumberView.setText(phoneNumber);
      callDialog.show();
      buttonConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         @SuppressLint("MissingPermission")
         public void onClick(View v) {
            // With CALL_PHONE already granted the call starts at once; otherwise the permission is
            // requested and the call placed only if it is granted, while a denial toasts and
            // leaves the dialog open.
            if (PermissionsUtil.hasPermission(TransDetailActivity.this, Manifest.permission.CALL_PHONE)) {
               Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
               startActivity(intent);
               callDialog.dismiss();
            } else {
               PermissionsUtil.requestPermission(TransDetailActivity.this, new PermissionListener() {
                  @Override
                  @SuppressLint("MissingPermission")
                  public void permissionGranted(@NonNull String[] permissions) {
                     Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                     startActivity(intent);
                     callDialog.dismiss();
                  }

                  @Override
                  public void permissionDenied(@NonNull String[] permissions) {
                     Toast.makeText(TransDetailActivity.this, R.string.str_permission_denied, Toast.LENGTH_SHORT).show();
                  }
               }, Manifest.permission.CALL_PHONE);
            }
         }
      });
      buttonCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            callDialog.dismiss();
         }
      });
   }

   // 按type显示提示内容，确认后执行对应操作
   public void showRelationActionDialog(int type, OrderSummaryModel order, ChargeRelationCreditResult result) {
      // Types with a confirm action are 0 send order, 1 extra-charge screen, 3 cancel, 5 finish, 6
      // edit, 7 upload photo and 8 assign truck; types 2 and 4 only set their text, and confirm
      // just dismisses. A call while the dialog is showing is ignored, so the first request wins.
      if (relationActionDialog == null) {
         relationActionDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      if (relationActionDialog.isShowing()) {
         return;
      }
      Window window = relationActionDialog.getWindow();
      // Setting the content view again rebuilds the views, so listeners from an earlier show are
      // replaced by the new ones set below.
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.x = 0; // 新位置X坐标
      lp.y = 0; // 新位置Y坐标
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width; // 宽度
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      final TextView buttonConfirm = window.findViewById(R.id.TextView_button_positive);
      TextView buttonCancel = window.findViewById(R.id.TextView_button_negative);
      TextView content = window.findViewById(R.id.TextView_content);

      switch (type) {
         case 0:
            content.setText(R.string.str_dialog_send_reminder);
            break;
         case 1:
            content.setText(R.string.str_dialog_add_pay);
            break;
         case 2:
            content.setText(R.string.str_dialog_force_close);
            break;
         case 3:
            content.setText(R.string.str_dialog_cancel);
            break;
         case 4:
            content.setText(R.string.str_tips_need_to_respond_the_order);
            break;
         case 5:
            content.setText(R.string.str_edit_order_one_more);
            break;
         case 6:
            content.setText(R.string.str_edit_order_two);
            break;
         case 7:
            content.setText(R.string.str_upload_photo);
            break;
         case 8:
            content.setText(R.string.str_dialog_assign_truck);
            break;
         default:
            break;
      }

      buttonConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            switch (type) {
               case 0:
                  sendOrder(order);
                  break;
               case 1:
                  Intent intent = new Intent(TransDetailActivity.this, AddOrderExtraChargeActivity.class);
                  intent.putExtra("orderid", order.OrderID);
                  // result is null for every type except 1, which requestRelationCredit supplies;
                  // the extra-charge screen reports back under request code 201.
                  intent.putExtra("data", result);
                  startActivityForResult(intent, 201);
                  break;
               case 3:
                  cancelOrder(order);
                  break;
               case 5:
                  finishOrder(order);
                  break;
               case 6:
                  openEditOrder(order);
                  break;
               case 7:
                  openUploadPhoto(order);
                  break;
               case 8:
                  assignTruck(order);
                  break;
               default:
                  break;
            }
            // The dialog closes as soon as the action is started, not when its reply arrives.
            relationActionDialog.dismiss();
         }
      });
      buttonCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            relationActionDialog.dismiss();
         }
      });

      relationActionDialog.show();
   }

   /**
    * Request codes match the launches: 100 (upload photo) finishes without setting a result, while
    * 201 (extra charge) and 202 (edit order) pass RESULT_OK up and finish. Other result codes
    * leave the screen open.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      switch (requestCode) {
         case 100:
            if (resultCode == RESULT_OK) {
               finish();
            }
            break;
         case 201:
            if (resultCode == RESULT_OK) {
               setResult(RESULT_OK);
               finish();
            }
            break;
         case 202:
            if (resultCode == RESULT_OK) {
               setResult(RESULT_OK);
               finish();
            }
            break;
      }
   }

   /**
    * Sends the three action buttons to their actions by role and shipment state, matching the
    * labels from bindActionButtons. Example: role 1 in "100" opens dialog 6 (edit) from the left
    * button and dialog 8 (assign truck) from the right; role 0 in "104" requests credit from the
    * left and starts confirmSettlement from the right.
    */
   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.TextView_action0:
            if (!isPay) {
               if (role == 0) {
                  if (shipmentState.equals("103")) {
                     requestRelationCredit(orderSummary);
                  } else if (shipmentState.equals("200") || shipmentState.equals("300")) {
                     showRelationActionDialog(3, orderSummary, null);
                  }
               } else if (role == 1) {
                  if (shipmentState.equals("101")) {
                     openEditOrder(orderSummary);
                  } else if (shipmentState.equals("103")) {
                     openEditOrder(orderSummary);
                  } else if (shipmentState.equals("104") || shipmentState.equals("105")) {
                     showRelationActionDialog(7, orderSummary, null);
                  } else if (shipmentState.equals("200") || shipmentState.equals("300")) {
                     showRelationActionDialog(3, orderSummary, null);
                  }
               }
            }
            break;
         case R.id.TextView_action11:
            if (!isPay) {
               if (role == 0) {
                  if (shipmentState.equals("100") || shipmentState.equals("101")) {
                     showRelationActionDialog(0, orderSummary, null);
                  } else if (shipmentState.equals("104") || shipmentState.equals("105")) {
                     requestRelationCredit(orderSummary);
                  }
               } else if (role == 1) {
                  if (shipmentState.equals("100")) {
                     showRelationActionDialog(6, orderSummary, null);
                  }
               }
            }
            break;
         case R.id.TextView_action21:
            if (!isPay) {
               if (role == 0) {
                  if (shipmentState.equals("100") || shipmentState.equals("101")) {
                     requestRelationCredit(orderSummary);
                  } else if (shipmentState.equals("104") || shipmentState.equals("105")) {
                     confirmSettlement(orderSummary);
                  }
               } else if (role == 1) {
                  if (shipmentState.equals("100")) {
                     showRelationActionDialog(8, orderSummary, null);
                  }
               }
            }
            break;
      }
   }

   /**
    * Intent extras are read first because initViews and initToolbar use orderType and entrance;
    * initViews precedes initData because the detail reply binds into pages and inflater created
    * there.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_order_detail);
      orderType = getIntent().getIntExtra("type", 0);
      orderId = getIntent().getStringExtra("OrderID");
      isPay = getIntent().getBooleanExtra("isPay", false);
      entrance = getIntent().getIntExtra("entrance", 1);

      initViews();
      initData();
      // Any bus event named finishTransDetail closes this screen with RESULT_OK; other names are
      // ignored.
      registerRxbus(new EventHandler() {
         @Override
         public void onEvent(Event event) {
            String flag = "finishTransDetail";
            if (flag.equals(event.getName())) {
               setResult(RESULT_OK);
               finish();
            }
         }
      });
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

   }

   @Override
   public void onPageSelected(int position) {

   }

   @Override
   public void onPageScrollStateChanged(int state) {

   }

   /**
    * Clickable span that forwards taps to the given listener and draws its text in the paint's
    * link colour without an underline.
    */
   class LinkSpan extends ClickableSpan implements View.OnClickListener {
      private final View.OnClickListener listener;

      public LinkSpan(View.OnClickListener listener) {
         this.listener = listener;
      }

      @Override
      public void onClick(View widget) {
         listener.onClick(widget);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
         ds.setColor(ds.linkColor);
         ds.setUnderlineText(false);
      }
   }

   /**
    * Confirms an action on a pending charge: option 1 calls deleteOrder and option 2 deleteCharge
    * with the charge ID; any other option shows no text and confirm only dismisses.
    */
   void showChargeOptionDialog(final String optionId, final int option) {
      if (chargeOptionDialog == null) {
         chargeOptionDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      if (chargeOptionDialog.isShowing()) {
         return;
      }
      Window window = chargeOptionDialog.getWindow();
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      TextView content = window.findViewById(R.id.TextView_content);
      TextView TextView_button_positive = window.findViewById(R.id.TextView_button_positive);
      TextView buttonCancel = window.findViewById(R.id.TextView_button_negative);

      TextView_button_positive.setText(R.string.str_confirm);

      chargeOptionDialog.show();

      switch (option) {
         case 1:
            content.setText(R.string.str_dialog_delete);
            break;
         case 2:
            content.setText(R.string.str_dialog_delete_charge);
            break;
      }
      TextView_button_positive.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            switch (option) {
               case 1:
                  deleteOrder(optionId);
                  break;
               case 2:
                  deleteCharge(optionId);
                  break;
            }
            chargeOptionDialog.dismiss();
         }
      });
      buttonCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            chargeOptionDialog.dismiss();
         }
      });
   }

   /**
    * Opens the password pad for a settlement, showing the reimbursable amount. Each call attaches
    * a new PasswordInputHandler carrying the order and borrow flag, which sends the pay request
    * when the pad reports completion.
    */
   void showPayPasswordDialog(final OrderSummaryModel order, final String borrowFlag) {
      if (payPasswordDialog == null) {
         payPasswordDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
         // Not cancelable, so back or outside taps do not close it; the close icon or a successful
         // payment dismiss it.
         payPasswordDialog.setCancelable(false);
      }
      if (payPasswordDialog.isShowing()) {
         return;
      }
      Window window = payPasswordDialog.getWindow();
      window.setContentView(R.layout.layout_pwd_pay_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      // The padding here is 100 raw pixels, while the other dialogs use 50 dp.
      int padding = 100;
      window.getDecorView().setPadding(padding, 0, padding, 0);
      window.setAttributes(lp);

      ImageView buttonClose = window.findViewById(R.id.ImageView_close);
      TextView amountLabel = window.findViewById(R.id.TextView_amount_label);
      TextView amountView = window.findViewById(R.id.TextView_pay_amount);
      TextView title = window.findViewById(R.id.TextView_title);
      TextView description = window.findViewById(R.id.TextView_description);

      title.setText(R.string.str_please_input_pay_password);
      description.setText(HtmlUtils.fromHtml(getResources().getString(R.string.str_enterprise_pay_detail)));

      amountLabel.setVisibility(View.VISIBLE);
      amountView.setText(StringUtils.formatString(getResources(), R.string.str_um_who, StringUtils.formatMoney(order.RelationMoney)));

      buttonClose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            payPasswordDialog.dismiss();
         }
      });

      payPasswordDialog.show();

      // Dismissal by any path hides the keyboard using this window's token.
      payPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
         @Override
         public void onDismiss(DialogInterface dialogInterface) {
            inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
         }
      });
      // Toggles the keyboard 300 ms after the dialog is shown.
      new Handler().postDelayed(new Runnable() {
         @Override
         public void run() {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
         }
      }, 300L);

      // payPsdInputView is taken from this window on every call, so PayResultObserver clears the
      // pad that is currently shown.
      payPsdInputView = window.findViewById(R.id.PayPsdInputView);
      payPsdInputView.setOnLengthListener(new PasswordInputHandler(this, order, borrowFlag));
      payPasswordDialog.show();
   }


   /**
    * One-button notice opened from the credit-suspend dialog; the two-button row is hidden and the
    * single confirm only dismisses.
    */
   void showNoticeDialog() {
      if (noticeDialog == null) {
         noticeDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      if (noticeDialog.isShowing()) {
         return;
      }
      Window window = noticeDialog.getWindow();
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.x = 0;
      lp.y = 0;
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      TextView buttonConfirm = window.findViewById(R.id.TextView_single_confirm);
      LinearLayout layoutActions = window.findViewById(R.id.LinearLayout_actions);
      TextView title = window.findViewById(R.id.TextView_content);

      layoutActions.setVisibility(View.GONE);
      buttonConfirm.setVisibility(View.VISIBLE);

      buttonConfirm.setText(R.string.str_confirm);
      buttonConfirm.setTextColor(Color.parseColor("#3c80f7"));
      title.setText(HtmlUtils.fromHtml(getResources().getString(R.string.str_detail_notice_dialog)));

      buttonConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            noticeDialog.dismiss();
         }
      });
      noticeDialog.show();
   }

   /**
    * Settlement confirmation. Action 10 (no reimbursable amount) sends updateOrderConfirmed with
    * false, and action 11 (abnormal order) sends true, both with an empty password and the
    * borrowing flag as text; for example IsNeedCreateBorrowing 0 arrives as "0".
    */
   void showConfirmDialog(final int action, String text, final OrderSummaryModel order, final String flag) {
      if (confirmActionDialog == null) {
         confirmActionDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      if (confirmActionDialog.isShowing()) {
         return;
      }
      Window window = confirmActionDialog.getWindow();
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.x = 0;
      lp.y = 0;
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      final TextView buttonConfirm = window.findViewById(R.id.TextView_button_positive);
      TextView buttonCancel = window.findViewById(R.id.TextView_button_negative);
      TextView title = window.findViewById(R.id.TextView_content);

      buttonCancel.setText(R.string.str_cancel2);

      switch (action) {
         case 10:
            title.setText(R.string.str_after_ensure_settlement);
            title.setTextColor(Color.parseColor("#000000"));
            buttonConfirm.setText(R.string.str_confirm);
            buttonConfirm.setTextColor(Color.parseColor("#3c80f7"));
            break;
         case 11:
            title.setText(text);
            title.setTextColor(Color.parseColor("#ff0000"));
            buttonConfirm.setText(R.string.str_dialog_ensure_to_confirm);
            buttonConfirm.setTextColor(Color.parseColor("#3c80f7"));
            break;
      }

      buttonConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            switch (action) {
               case 10:
                  // The empty string takes the place of the double hash that the password path
                  // sends in this argument.
                  orderApi.updateOrderConfirmed(order.OrderID, false, "", flag).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                     @Override
                     public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                     }

                     @Override
                     public void onNext(CommonResult response) {
                        if (response.error.ErrorCode == 0) {
                           Toast.makeText(QiyunApplication.getInstance(), R.string.str_reject_order_success, Toast.LENGTH_SHORT).show();
                           setResult(RESULT_OK);
                           finish();
                        } else {
                           Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                     }
                  }, TransDetailActivity.this, true));
                  // Dismissed right after subscribing; the toast and finish come later through the
                  // progress subscriber.
                  confirmActionDialog.dismiss();
                  break;
               case 11:
                  orderApi.updateOrderConfirmed(order.OrderID, true, "", flag).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                     @Override
                     public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                     }

                     @Override
                     public void onNext(CommonResult response) {
                        if (response.error.ErrorCode == 0) {
                           Toast.makeText(QiyunApplication.getInstance(), R.string.str_confirm_order_success, Toast.LENGTH_SHORT).show();
                           setResult(RESULT_OK);
                           finish();
                        } else {
                           Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                     }
                  }, TransDetailActivity.this, true));
                  confirmActionDialog.dismiss();
                  break;
            }
         }
      });
      buttonCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            confirmActionDialog.dismiss();
         }
      });

      confirmActionDialog.show();
   }

   /**
    * One-button notice shown when confirmSettlement finds no borrowing needed and PassWordValue 0;
    * it shares infoDialog with showNeedPayDialog.
    */
   void showNoBorrowDialog() {
      if (infoDialog == null) {
         infoDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      if (infoDialog.isShowing()) {
         return;
      }
      Window window = infoDialog.getWindow();
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.x = 0;
      lp.y = 0;
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      final TextView buttonConfirm = window.findViewById(R.id.TextView_single_confirm);
      LinearLayout layoutActions = window.findViewById(R.id.LinearLayout_actions);
      TextView content = window.findViewById(R.id.TextView_content);

      layoutActions.setVisibility(View.GONE);
      buttonConfirm.setVisibility(View.VISIBLE);

      buttonConfirm.setText(R.string.str_confirm);
      buttonConfirm.setTextColor(Color.parseColor("#3c80f7"));
      content.setText(HtmlUtils.fromHtml(getResources().getString(R.string.str_driver_order_info)));

      buttonConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            infoDialog.dismiss();
         }
      });
      infoDialog.show();
   }

   /**
    * Opened for abnormal orders with a risk warning and CreditState 5. The first button switches
    * to the notice dialog, continue confirms the order the same way as action 11, and the last one
    * just closes. It is not cancelable and rebuilds its content on every call, even if already
    * showing.
    */
   void showCreditSuspendDialog(String content, final OrderSummaryModel order, final String flag) {
      if (creditSuspendDialog == null) {
         creditSuspendDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      Window window = creditSuspendDialog.getWindow();
      window.setContentView(R.layout.layout_credit_suspend_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.x = 0;
      lp.y = 0;
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      TextView title = window.findViewById(R.id.TextView_content);
      TextView buttonLookingFor = window.findViewById(R.id.TextView_button_looking_for);
      TextView buttonPositive = window.findViewById(R.id.TextView_button_continue);
      TextView buttonNegative = window.findViewById(R.id.TextView_button_negative);

      title.setText(content);
      creditSuspendDialog.setCancelable(false);
      creditSuspendDialog.show();

      buttonLookingFor.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // This dialog closes first because the notice is a separate dialog instance.
            creditSuspendDialog.dismiss();
            showNoticeDialog();
         }
      });
      buttonPositive.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The same request as confirm action 11: confirmed true, empty password, and the
            // borrowing flag.
            orderApi.updateOrderConfirmed(order.OrderID, true, "", flag).compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
               @Override
               public void onError2(int errorCode, String errorMsg) {

                  Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
               }

               @Override
               public void onNext(CommonResult response) {
                  if (response.error.ErrorCode == 0) {
                     Toast.makeText(QiyunApplication.getInstance(), R.string.str_confirm_order_success, Toast.LENGTH_SHORT).show();
                     setResult(RESULT_OK);
                     finish();
                  } else {
                     Toast.makeText(QiyunApplication.getInstance(), response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                  }
               }
            }, TransDetailActivity.this, true));
            creditSuspendDialog.dismiss();
         }
      });
      buttonNegative.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            creditSuspendDialog.dismiss();
         }
      });
   }

   /**
    * One-button notice shown when unfinished charges remain; it shares infoDialog with
    * showNoBorrowDialog, so whichever is showing blocks the other.
    */
   void showNeedPayDialog() {
      if (infoDialog == null) {
         infoDialog = new Dialog(this, R.style.Theme_Light_Dialog_NoActionBar);
      }
      if (infoDialog.isShowing()) {
         return;
      }
      Window window = infoDialog.getWindow();
      window.setContentView(R.layout.layout_common_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.x = 0;
      lp.y = 0;
      int width = window.getWindowManager().getDefaultDisplay().getWidth();
      lp.width = width;
      window.setAttributes(lp);

      int padding = DisplayUtils.dpToPx(this, 50.0F);
      window.getDecorView().setPadding(padding, 0, padding, 0);

      final TextView buttonConfirm = window.findViewById(R.id.TextView_single_confirm);
      LinearLayout layoutActions = window.findViewById(R.id.LinearLayout_actions);
      TextView content = window.findViewById(R.id.TextView_content);

      layoutActions.setVisibility(View.GONE);
      buttonConfirm.setVisibility(View.VISIBLE);

      buttonConfirm.setText(R.string.str_confirm);
      buttonConfirm.setTextColor(Color.parseColor("#3c80f7"));
      content.setText(HtmlUtils.fromHtml(getResources().getString(R.string.str_notification_driver_pay)));

      buttonConfirm.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            infoDialog.dismiss();
         }
      });
      infoDialog.show();
   }
}
