/*
 * Shows an insurance product page with arrow-marked sections and five links, each opening
 * InsuranceWebActivity on a fixed address. The integer "enter" extra, read once into enterFrom,
 * controls three things. It decides whether the insure button shows, and where back and the header
 * arrow go: value 1 opens LoginActivity and value 2 opens MainActivity before this screen closes.
 * The insure button checks a stored "is_login" flag and opens either the main and insurance
 * screens together or the login screen.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;

public class PingAnInsuranceActivity extends RxBaseActivity {

  @BindView(R.id.tv_header_left)
  TextView tvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView tvHeaderCenter;
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;
  @BindView(R.id.tv_product_detail_arrow)
  TextView tvProductDetailArrow;
  @BindView(R.id.tv_insure_need_arrow)
  TextView tvInsureNeedArrow;
  @BindView(R.id.tv_settlement_of_claim_arrow)
  TextView tvSettlementOfClaimArrow;
  @BindView(R.id.tv_insure_clause_arrow)
  TextView tvInsureClauseArrow;
  @BindView(R.id.tv_insure_inform_arrow)
  TextView tvInsureInformArrow;
  @BindView(R.id.btn_insure)
  Button btnInsure;
  /**
   * Returned by ButterKnife.bind and released in onDestroy.
   */
  private Unbinder unbinder;
  /**
   * 0 (the default when the extra is absent) hides the insure button and leaves back unchanged. 1
   * routes back to login, 2 routes back to main, and any other value shows the button without
   * redirecting.
   */
  private int enterFrom;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pingan_insurance);
    unbinder = ButterKnife.bind(this);
    enterFrom = getIntent().getIntExtra("enter", 0);
    initView();
  }

  private void setHeader() {
    StatusBarHelper.setStatusBarColor(this, R.color.business_toolbar_color, true);
    tvHeaderLeft.setText(R.string.icon_arrow_back);
    tvHeaderLeft.setTypeface(typeface);
    tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.primary));
    tvHeaderLeft.setTextSize(16);
    tvHeaderCenter.setText(R.string.tx_u_insurance);
    tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.primary));

    layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.business_toolbar_color));
  }

  private void initView() {
    setHeader();
    // The arrow views show glyphs from the inherited icon typeface, so each needs it set
    // explicitly.
    tvProductDetailArrow.setTypeface(typeface);
    tvInsureNeedArrow.setTypeface(typeface);
    tvSettlementOfClaimArrow.setTypeface(typeface);
    tvInsureClauseArrow.setTypeface(typeface);
    tvInsureInformArrow.setTypeface(typeface);
    btnInsure.setVisibility(enterFrom == 0 ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    // The redirect screen starts before super.onBackPressed finishes this one. For example,
    // enterFrom 2 leaves MainActivity showing.
    if (enterFrom == 1) {
      startActivity(new Intent(this, LoginActivity.class));
    } else if (enterFrom == 2) {
      startActivity(new Intent(this, MainActivity.class));
    }
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The null check plus reset ensures unbind runs once, because a second call would throw.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @OnClick(R.id.tv_header_left)
  public void onViewClicked() {
    if (enterFrom == 1) {
      startActivity(new Intent(this, LoginActivity.class));
    } else if (enterFrom == 2) {
      startActivity(new Intent(this, MainActivity.class));
    }
    finish();
  }

  @OnClick({R.id.link_a, R.id.link_b, R.id.link_c, R.id.link_d, R.id.link_e})
  public void onViewClicked(View view) {
    Intent intent = new Intent(this, InsuranceWebActivity.class);
    // Each of the five link ids picks its own address. Any other id would start the web screen
    // with no "url" extra, although only these five ids are bound to this handler.
    switch (view.getId()) {
      case R.id.link_a:
        intent.putExtra("url", "https://docs.example/painsure_a");
        break;
      case R.id.link_b:
        intent.putExtra("url", "https://docs.example/painsure_b");
        break;
      case R.id.link_c:
        intent.putExtra("url", "https://docs.example/painsure_c");
        break;
      case R.id.link_d:
        intent.putExtra("url", "https://docs.example/painsure_d");
        break;
      case R.id.link_e:
        intent.putExtra("url", "https://docs.example/painsure_e");
        break;
    }
    startActivity(intent);
  }

  @OnClick(R.id.btn_insure)
  void insure() {
    // Defaults to false, so a missing preference counts as logged out.
    boolean isLogin = PrefsHelper.getBooleanPref(this, "is_login", false);
    if (isLogin) {
      // Starting both intents together puts MainActivity under InsuranceMainActivity, so back from
      // the insurance screen lands on main.
      startActivities(new Intent[]{new Intent(this, MainActivity.class),
              new Intent(this, InsuranceMainActivity.class)});
      finish();
    } else {
      // Stored user data is cleared before login. isFromLoading is true for any nonzero enterFrom,
      // for example 1 or 2, and false for 0.
      PrefsHelper.clearUserData();
      Intent intent = new Intent(this, LoginActivity.class);
      intent.putExtra("isFromLoading", enterFrom != 0);
      startActivity(intent);
      finish();
    }
  }
}
