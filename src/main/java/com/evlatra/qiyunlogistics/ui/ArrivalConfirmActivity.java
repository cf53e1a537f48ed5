/*
 * Lists the secondary card numbers attached to one application and lets the user confirm arrival
 * for it. onCreate reads applicationId from the intent and sets up the header and a
 * LayoutInflater. It then creates the ApiRepository and fetches the cards, inflating one numbered
 * row per card into mLayoutArrivalOilcard. confirm sends the same applicationId and, on success,
 * returns RESULT_OK and closes. Both requests are tied to the activity lifecycle through
 * bindToLifecycle, and server errors appear as toasts.
 */
package com.evlatra.qiyunlogistics.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.beans.ApplicationCardBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.util.List;

public class ArrivalConfirmActivity extends RxBaseActivity {
  @BindView(R.id.mLayoutArrivalOilcard)
  LinearLayout mLayoutArrivalOilcard;
  @BindView(R.id.mLayoutHeader)
  RelativeLayout mLayoutHeader;
  @BindView(R.id.mTvHeaderCenter)
  TextView mTvHeaderCenter;
  @BindView(R.id.mTvHeaderLeft)
  TextView mTvHeaderLeft;
  @BindView(R.id.mTvHeaderRight)
  TextView mTvHeaderRight;

  /**
   * Read once in onCreate from the "applicationId" extra and sent with both the card list and
   * confirm requests; it is null if the extra is absent.
   */
  String applicationId;
  /**
   * Created in initView, which must run before initData because the card callback inflates rows
   * with it.
   */
  LayoutInflater inflater;
  ApiRepository service;

  private void initData() {
    this.service = new ApiRepository();
    loadOilCards();
  }

  private void initHeader() {
    this.mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white_color));
    this.mTvHeaderLeft.setText(R.string.fa_angle_left);
    this.mTvHeaderLeft.setTypeface(typeface);
    this.mTvHeaderLeft.setTextColor(Color.BLACK);
    this.mTvHeaderCenter.setTextColor(Color.BLACK);
    this.mTvHeaderCenter.setText(R.string.confirm_arrival);
    this.mTvHeaderRight.setText(R.string.confirm_arrival);
    this.mTvHeaderRight.setVisibility(View.VISIBLE);
    this.mTvHeaderRight.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
    StatusBarHelper.setStatusBarColor2(this, R.color.white_color, true);
  }

  private void initView() {
    initHeader();
    this.inflater = LayoutInflater.from(this);
  }

  /**
   * Replaces the card rows with the server list. When the list is null or empty the existing rows
   * stay in place, and a non-zero retValue only toasts.
   */
  private void loadOilCards() {
    GeneralRequestBean requestBean = new GeneralRequestBean();
    requestBean.applicationId = this.applicationId;
    this.service.getCardApplicationList(requestBean)
            .compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<BaseResponseBean<List<ApplicationCardBean>>>(new ProgressSubscriber.ResultListener<BaseResponseBean<List<ApplicationCardBean>>>()
            {
              @Override
              public void onNext(BaseResponseBean<List<ApplicationCardBean>> response)
              {
                BaseBodyBean<List<ApplicationCardBean>> body = response.body;
                if (body.retValue == 0)
                {
                  if ((body.data != null) && (body.data.size() != 0))
                  {
                    // Clearing before the loop keeps repeated loads from duplicating rows.
                    ArrivalConfirmActivity.this.mLayoutArrivalOilcard.removeAllViews();
                    for (int i = 0; i < response.body.data.size(); i++)
                    {
                      // attachToRoot is false, so the row gets the container's layout params but
                      // is added explicitly at the end of the loop body.
                      View itemView = ArrivalConfirmActivity.this.inflater.inflate(R.layout.item_arrival_oil_card, ArrivalConfirmActivity.this.mLayoutArrivalOilcard, false);
                      ApplicationCardBean card = response.body.data.get(i);
                      TextView indexTextView = itemView.findViewById(R.id.tv_index);
                      TextView numberTextView = itemView.findViewById(R.id.mTvApplyNumber);
                      // The index is 1-based and zero-padded to two characters: i = 0 gives "01",
                      // i = 9 gives "10", and i = 99 gives "100" unpadded.
                      String str = "" + (i + 1);
                      if (str.length() == 1) {
                        str = "0" + str;
                      }
                      indexTextView.setText(str);
                      numberTextView.setText(card.secondarycardNo);
                      ArrivalConfirmActivity.this.mLayoutArrivalOilcard.addView(itemView);
                    }
                  }
                }
                else {
                  Toast.makeText(ArrivalConfirmActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                }
              }

              @Override
              public void onError2(int code, String msg)
              {
                Toast.makeText(ArrivalConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
              }
            }, this, true, false));
  }

  @OnClick
  void back()
  {
    finish();
  }

  /**
   * Posts the arrival confirmation for applicationId. On retValue 0 it toasts success, sets
   * RESULT_OK (-1) for the caller and finishes; otherwise the screen stays open and shows the
   * server message.
   */
  @OnClick
  void confirm()
  {
    GeneralRequestBean requestBean = new GeneralRequestBean();
    requestBean.applicationId = this.applicationId;
    this.service.submitGeneralBean(requestBean)
            .compose(bindToLifecycle())
            .subscribe(new ProgressSubscriber<BaseResponseBean<EmptyBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>()
            {
              @Override
              public void onNext(BaseResponseBean<EmptyBean> response)
              {
                BaseBodyBean<EmptyBean> body = response.body;
                if (body.retValue == 0)
                {
                  Toast.makeText(ArrivalConfirmActivity.this, R.string.confirm_arrival_success, Toast.LENGTH_SHORT).show();
                  ArrivalConfirmActivity.this.setResult(-1);
                  ArrivalConfirmActivity.this.finish();
                }
                else
                {
                  Toast.makeText(ArrivalConfirmActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                }
              }

              @Override
              public void onError2(int code, String msg)
              {
                Toast.makeText(ArrivalConfirmActivity.this, msg, Toast.LENGTH_SHORT).show();
              }
            }, this, true, false));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_arrival_confirm);
    ButterKnife.bind(this);
    // Must be read before initData, since loadOilCards sends it in the first request.
    this.applicationId = getIntent().getStringExtra("applicationId");
    initView();
    initData();
  }
}
