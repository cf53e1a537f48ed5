/*
 * Shows the PetroChina and Sinopec secondary oil cards in two swipeable tabs. Each tab is a paged,
 * pull-to-refresh list that loadCards fills from that tab's own request bean, and a separate
 * subaccount call supplies the card counts. A header toggle (editMode) switches between browsing,
 * where tapping a card opens its detail screen, and selection, where cards are checked and the
 * visible tab's checked cards go to the recharge screen. Entering selection needs both lists to
 * have answered once, and the first entry also runs a one-time loan check that may offer a phone
 * call. Tab changes, later resumes and the cancel button all return to browsing and clear every
 * card's check state.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OilCardAdapter;
import com.evlatra.qiyunlogistics.adapter.ViewPagerAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAppOrgStateResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ListDataBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanIsFirstTimeBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSubaccountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PageParaBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostOilSecondarycardDetailListRequestBean;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the page-change, item-click, refresh and load-more listener for both lists; each
 * callback works out which list is meant from tabIndex or from the adapter passed in.
 */
public class OilCardManageActivity extends RxBaseActivity implements ViewPager.OnPageChangeListener,
    BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.mImgHeader)
  ImageView mImgHeader;
  @BindView(R.id.mViewHeader)
  View mViewHeader;
  @BindView(R.id.mTvHeaderLeft)
  TextView mTvHeaderLeft;
  @BindView(R.id.mTvHeaderRight)
  TextView mTvHeaderRight;

  @BindView(R.id.mTvPetroChinaRemainsTitle)
  TextView mTvPetroChinaRemainsTitle;
  @BindView(R.id.mTvPetroChinaCardNum)
  TextView mTvPetroChinaCardNum;
  @BindView(R.id.mTvSinopecRemainsTitle)
  TextView mTvSinopecRemainsTitle;
  @BindView(R.id.mTvSinopecRemainsCardNum)
  TextView mTvSinopecRemainsCardNum;

  @BindView(R.id.mVpOilCard)
  ViewPager mVpOilCard;
  @BindView(R.id.mTabOilCard)
  TabLayout mTabOilCard;

  ViewPagerAdapter pagerAdapter;
  RecyclerView sinopecRecycler;
  RecyclerView petroChinaRecycler;
  private View firstPageView;
  private View secondPageView;
  /**
   * Index 0 holds the PetroChina page and index 1 the Sinopec page, matching the order of the tab
   * titles and the values of tabIndex.
   */
  List<View> pageViews = new ArrayList<>();
  OilCardAdapter sinopecAdapter;
  OilCardAdapter petroChinaAdapter;
  SwipeRefreshLayout sinopecRefresh;
  SwipeRefreshLayout petroChinaRefresh;
  /**
   * Each request has its own page bean. pageNo is advanced before a load-more and rolled back by
   * loadCards on failure, so it tracks the last page the list holds.
   */
  PostOilSecondarycardDetailListRequestBean sinopecRequest;
  PostOilSecondarycardDetailListRequestBean petroChinaRequest;

  //0: PetroChina page
  //1: Sinopec page
  private int tabIndex = 0;
  //0: selecting cards
  //1: browsing
  private int editMode = 1;

  ApiRepository apiService;
  /**
   * Written by the first step of checkOilLoan and read by its subscriber; only the value 1 can
   * lead to the call dialog.
   */
  private int oilLoanFirstTime;
  /**
   * Set as soon as any response for that card type reaches onNext, even one with a nonzero
   * retValue; HeaderRight will not enter selection until both flags are true.
   */
  private Boolean sinopecLoaded = false;
  private Boolean petroChinaLoaded = false;
  /**
   * Lets onResume skip its reset on the resume that follows onCreate.
   */
  private Boolean firstResume = true;
  /**
   * Cleared on the first entry into selection, so checkOilLoan runs at most once per activity
   * instance.
   */
  private boolean loanCheckPending = true;
  /**
   * Built lazily by showCallDialog and reused after that.
   */
  private ConfirmDialog callDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oil_card_manage);
    ButterKnife.bind(this);
    // ButterKnife.bind must come first because initViews uses the bound fields, and initViews must
    // precede initData because initData starts a refresh spinner and its responses go into the
    // adapters built there.
    initViews();
    initData();
    // A finished distribution closes this screen. A newly bound driver can change both card lists,
    // so both reload from page 1.
    registerRxbus(new EventHandler() {
      @Override
      public void onEvent(Event event) {
        if ("distributeMoneySuccess".equals(event.getName())) {
          finish();
        } else if ("boundDriverSuccess".equals(event.getName())) {
          petroChinaRequest.pageBean.pageNo = 1;
          loadCards(petroChinaRequest);
          sinopecRequest.pageBean.pageNo = 1;
          loadCards(sinopecRequest);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * 获取副卡信息列表
   */
  private void loadSubaccountInfo() {
    // On retValue 0 the per-type counts are shown; any other value shows resultMsg and leaves the
    // counts at the "0" set in initViews.
    apiService.getOilSubaccountList()
        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<List<OilSubaccountInfoBean>>>() {
          @Override
          public void onError2(int code, String errorMsg) {
            Toast.makeText(OilCardManageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNext(BaseResponseBean<List<OilSubaccountInfoBean>> response) {
            BaseBodyBean<List<OilSubaccountInfoBean>> bodyBean = response.body;
            if (bodyBean.retValue == 0) {
              showCardBalances(bodyBean.data);
            } else {
              Toast.makeText(OilCardManageActivity.this, bodyBean.resultMsg, Toast.LENGTH_SHORT).show();
            }
          }
        }, this, false));
  }

  /**
   * Prepares selection by giving every loaded card on both tabs state 2, meaning selectable but
   * unchecked; onItemClick toggles only between 1 and 2. The header button text changes even when
   * the adapters are not yet built.
   */
  private void setAllCardsUnchecked() {
    if (sinopecAdapter != null && petroChinaAdapter != null) {
      List<OilSecondaryCardBean> list = sinopecAdapter.getData();
      Iterator<OilSecondaryCardBean> iterator = list.iterator();
      while (iterator.hasNext()) {
        OilSecondaryCardBean bean = iterator.next();
        bean.checkState = 2;
      }
      sinopecAdapter.notifyDataSetChanged();
      list = petroChinaAdapter.getData();
      iterator = list.iterator();
      while (iterator.hasNext()) {
        OilSecondaryCardBean bean = iterator.next();
        bean.checkState = 2;
      }
      petroChinaAdapter.notifyDataSetChanged();
    }
    mTvHeaderRight.setText(R.string.button_Oil_card_management_checked_all);
  }

  /**
   * 判断是否是首次加油贷派发
   */
  private void checkOilLoan() {
    // Chains two requests. The first stores isOilLoanFirstTime and, on retValue 0, hands over to
    // getAppOrgState, so the subscriber sees only the second result.
    apiService.getOilLoanIsFirstTime()
        .flatMap(new Function<BaseResponseBean<OilLoanIsFirstTimeBean>, ObservableSource<GetAppOrgStateResult>>() {
          @Override
          public Observable<GetAppOrgStateResult> apply(BaseResponseBean<OilLoanIsFirstTimeBean> responseBean) {
            BaseBodyBean<OilLoanIsFirstTimeBean> bodyBean = responseBean.body;
            if (bodyBean.retValue == 0) {
              oilLoanFirstTime = bodyBean.data.isOilLoanFirstTime;
              return apiService.getAppOrgState();
            } else {
              // A failed first step builds a GetAppOrgStateResult whose error carries that
              // retValue and resultMsg, so onNext sees a nonzero ErrorCode and shows nothing.
              GetAppOrgStateResult item = new GetAppOrgStateResult();
              ErrorModel errorModel = new ErrorModel();
              item.error = errorModel;
              errorModel.ErrorCode = responseBean.body.retValue;
              errorModel.ErrorMsg = responseBean.body.resultMsg;
              return Observable.just(item);
            }
          }
        })
        .compose(bindToLifecycle())
        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetAppOrgStateResult>() {
          @Override
          public void onError2(int code, String errorMsg) {
            Toast.makeText(OilCardManageActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNext(GetAppOrgStateResult response) {
            if (response.error.ErrorCode == 0) {
              // The call is offered only when oilLoanFirstTime is 1, OilLoanState is 2 and IsBlack
              // is not 1. For example, values 1, 2 and 0 show the dialog, while IsBlack 1
              // suppresses it.
              if (oilLoanFirstTime == 1
                  && response.OilLoanState == 2
                  && response.IsBlack != 1) {
                showCallDialog(response.SalerPhone);
              }
            }
          }
        }, this, false));
  }

  /**
   * oilcardType 0 fills the Sinopec count and 1 fills the PetroChina count, the same codes the
   * request beans use. Other types are skipped, and an empty list changes nothing.
   */
  private void showCardBalances(List<OilSubaccountInfoBean> list) {
    if (list.size() == 0) {
      return;
    }
    for (OilSubaccountInfoBean bean : list) {
      switch (bean.oilcardType) {
        case 0:
          mTvSinopecRemainsCardNum.setText("" + bean.oilcardNum);
          break;
        case 1:
          mTvPetroChinaCardNum.setText("" + bean.oilcardNum);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Loads one page for whichever card type the request names and merges it into that type's
   * adapter: page 1 replaces the list and later pages are appended. Callers set or advance pageNo
   * before calling, and a failure here moves it back.
   */
  private void loadCards(PostOilSecondarycardDetailListRequestBean requestBean) {
    apiService.getOilSecondaryCardDetailList(requestBean)
        .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<ListDataBean<OilSecondaryCardBean>>>() {
          @Override
          public void onError2(int code, String errorMsg) {
            // A failed later page rolls pageNo back so the next load-more retries the same page; a
            // failed first page leaves pageNo at 1.
            if (requestBean.pageBean.pageNo > 1) {
              requestBean.pageBean.pageNo--;
              OilCardAdapter failedAdapter = requestBean.oilcardType.equals("0") ? sinopecAdapter : petroChinaAdapter;
              failedAdapter.loadMoreFail();
            }
            // The spinner stopped is the one on the visible tab, chosen by tabIndex and not by the
            // request's card type.
            if (tabIndex == 1) {
              sinopecRefresh.setRefreshing(false);
            } else if (tabIndex == 0) {
              petroChinaRefresh.setRefreshing(false);
            }
          }

          @Override
          public void onNext(BaseResponseBean<ListDataBean<OilSecondaryCardBean>> response) {
            OilCardAdapter adapter;
            // Type "0" is Sinopec and "1" is PetroChina; any other type falls through to the
            // PetroChina adapter without marking anything loaded.
            if (requestBean.oilcardType.equals("0")) {
              adapter = sinopecAdapter;
              sinopecLoaded = true;
            } else if (requestBean.oilcardType.equals("1")) {
              adapter = petroChinaAdapter;
              petroChinaLoaded = true;
            } else {
              adapter = petroChinaAdapter;
            }
            BaseBodyBean<ListDataBean<OilSecondaryCardBean>> bodyBean = response.body;
            if (bodyBean.retValue == 0) {
              ListDataBean<OilSecondaryCardBean> responseData = bodyBean.data;
              if (responseData != null && responseData.pageBean.list != null) {
                // The replace-or-append choice uses the page number in the response, not the one
                // in the request.
                if (responseData.pageBean.pageNo == 1) {
                  adapter.setNewData(responseData.pageBean.list);
                } else {
                  List<OilSecondaryCardBean> cardList = response.body.data.pageBean.list;
                  // While selecting, appended cards get state 2 so they can be checked like the
                  // cards already shown; while browsing they keep their state as received.
                  if (editMode == 0) {
                    for (OilSecondaryCardBean card : cardList) {
                      card.checkState = 2;
                    }
                  }
                  adapter.addData(response.body.data.pageBean.list);
                  adapter.loadMoreComplete();
                }
                // Reaching the last page turns load-more off. With pages 3, receiving pageNo 3
                // calls loadMoreEnd, while pageNo 2 leaves load-more enabled.
                if (response.body.data.pageBean.pageNo == response.body.data.pageBean.pages) {
                  adapter.setEnableLoadMore(false);
                  adapter.loadMoreEnd();
                } else {
                  adapter.setEnableLoadMore(true);
                }
              }
            } else {
              // A server-side error is handled like a network failure: a later page is rolled back
              // and marked failed, then resultMsg is shown.
              if (requestBean.pageBean.pageNo > 1) {
                requestBean.pageBean.pageNo--;
                adapter.loadMoreFail();
              }
              Toast.makeText(OilCardManageActivity.this, bodyBean.resultMsg, Toast.LENGTH_SHORT).show();
            }
            if (tabIndex == 1) {
              sinopecRefresh.setRefreshing(false);
            } else if (tabIndex == 0) {
              petroChinaRefresh.setRefreshing(false);
            }
          }
        }, this, false));
  }

  /**
   * Each request gets its own page bean, starting at page 1 with 100 cards per page, so paging one
   * tab never moves the other.
   */
  private void initData() {
    apiService = new ApiRepository();
    sinopecRequest = new PostOilSecondarycardDetailListRequestBean();
    petroChinaRequest = new PostOilSecondarycardDetailListRequestBean();
    PageParaBean pageParaBean = new PageParaBean();
    pageParaBean.pageNo = 1;
    pageParaBean.pageSize = 100;
    sinopecRequest.pageBean = pageParaBean;
    sinopecRequest.driverName = "";
    sinopecRequest.driverPhone = "";
    sinopecRequest.secondarycardNo = "";
    sinopecRequest.oilcardType = "0";
    petroChinaRequest.pageBean = new PageParaBean();
    petroChinaRequest.pageBean.pageNo = 1;
    petroChinaRequest.pageBean.pageSize = 100;
    petroChinaRequest.driverName = "";
    petroChinaRequest.driverPhone = "";
    petroChinaRequest.secondarycardNo = "";
    petroChinaRequest.oilcardType = "1";

    loadSubaccountInfo();
    // Only the PetroChina spinner is started because that tab is shown first; both lists are
    // requested at the same time.
    petroChinaRefresh.setRefreshing(true);
    loadCards(petroChinaRequest);
    loadCards(sinopecRequest);
  }

  /**
   * Makes the status bar translucent, sizes the header image to 156dp plus the status-bar height
   * so it reaches under the bar, and sizes mViewHeader to exactly the status-bar height so the
   * header content sits below it.
   */
  private void initHeader() {
    StatusBarHelper.setTranslucentStatusBar(this);
    ViewGroup.LayoutParams imageParams = mImgHeader.getLayoutParams();
    imageParams.height = DisplayUtils.dpToPx(this, 156.0f)
            + StatusBarHelper.getStatusBarHeight(getResources());
    mImgHeader.setLayoutParams(imageParams);
    ViewGroup.LayoutParams titleParams = mViewHeader.getLayoutParams();
    titleParams.height = StatusBarHelper.getStatusBarHeight(getResources());
    mViewHeader.setLayoutParams(titleParams);
    mTvHeaderLeft.setTypeface(typeface);
  }

  private void initViews() {
    initHeader();
    mTvPetroChinaRemainsTitle.setText(HtmlUtils.fromHtml(getResources().getString(R.string
        .textView_Oil_My_cards_PetroChina_value)));
    mTvSinopecRemainsTitle.setText(HtmlUtils.fromHtml(getResources().getString(R.string
        .textView_Oil_My_cards_Sinopec_value)));

    LayoutInflater mLi = LayoutInflater.from(this);
    firstPageView = mLi.inflate(R.layout.layout_recycler, null);
    secondPageView = mLi.inflate(R.layout.layout_recycler, null);

    // Both pages are inflated from the same layout, so their views are looked up per page below;
    // secondPageView goes in first as the PetroChina page.
    pageViews.clear();
    pageViews.add(secondPageView);
    pageViews.add(firstPageView);
    String[] titles = new String[]{getResources().getString(R.string.button_Oil_card_management_PetroChina),
        getResources().getString(R.string.button_Oil_card_management_Sinopec)};
    pagerAdapter = new ViewPagerAdapter(pageViews, titles);
    mVpOilCard.setAdapter(pagerAdapter);
    mVpOilCard.addOnPageChangeListener(this);
    ////////TabLayout///////////////////////////////////////////////////////
    mTabOilCard.setupWithViewPager(mVpOilCard);
    // 1 is TabLayout.MODE_FIXED, so the two tabs share the width equally.
    mTabOilCard.setTabMode(1);
    mTabOilCard.setTabTextColors(getResources().getColor(R.color.cl_f0d498), getResources()
        .getColor(R.color.cl_ecc470));
    mTabOilCard.setSelectedTabIndicatorColor(getResources().getColor(R.color.cl_ecc470));

    // Passes 0 for Sinopec and 1 for PetroChina, the same codes the requests use.
    sinopecAdapter = new OilCardAdapter(new ArrayList<OilSecondaryCardBean>(), 0);
    petroChinaAdapter = new OilCardAdapter(new ArrayList<OilSecondaryCardBean>(), 1);
    sinopecAdapter.setOnLoadMoreListener(this, sinopecRecycler);
    petroChinaAdapter.setOnLoadMoreListener(this, petroChinaRecycler);
    sinopecRecycler = (RecyclerView) pageViews.get(1).findViewById(R.id
            .recycler_view);
    petroChinaRecycler = (RecyclerView) pageViews.get(0).findViewById(R.id
            .recycler_view);
    sinopecRefresh = (SwipeRefreshLayout) pageViews.get(1).findViewById(R.id
            .swipe_refresh);
    petroChinaRefresh = (SwipeRefreshLayout) pageViews.get(0).findViewById(R.id
            .swipe_refresh);
    sinopecRefresh.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.cl_ecc470));
    petroChinaRefresh.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.cl_ecc470));
    sinopecRefresh.setOnRefreshListener(this);
    petroChinaRefresh.setOnRefreshListener(this);
    sinopecRecycler.setAdapter(sinopecAdapter);
    petroChinaRecycler.setAdapter(petroChinaAdapter);
    sinopecRecycler.setLayoutManager(new LinearLayoutManager(this));
    petroChinaRecycler.setLayoutManager(new LinearLayoutManager(this));
    // Both adapters share this activity's click handlers, which act on whichever adapter is passed
    // in.
    petroChinaAdapter.setOnItemChildClickListener(this);
    sinopecAdapter.setOnItemChildClickListener(this);
    sinopecAdapter.setOnItemClickListener(this);
    petroChinaAdapter.setOnItemClickListener(this);
    // The counts show 0 until loadSubaccountInfo answers.
    mTvSinopecRemainsCardNum.setText("0");
    mTvPetroChinaCardNum.setText("0");
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int
          positionOffsetPixels) {

  }

  /**
   * Any tab change leaves selection: checks on both tabs are cleared, the left button gets its
   * browsing text back and pull-to-refresh is re-enabled, so a selection never spans tabs.
   */
  @Override
  public void onPageSelected(int position) {
    tabIndex = position;
    mTvHeaderLeft.setText(R.string.button_Oil_card_management_finish);
    editMode = 1;
    cancel();
    petroChinaRefresh.setEnabled(true);
    sinopecRefresh.setEnabled(true);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * Checks only the visible tab's list for a card in state 1, because HeaderRight sends only that
   * tab's cards.
   */
  private Boolean hasCheckedCards() {
    List<OilSecondaryCardBean> beanList;
    if (tabIndex == 1) {
      beanList = sinopecAdapter.getData();
      for (OilSecondaryCardBean bean : beanList) {
        if (bean.checkState == 1) {
          return true;
        }
      }
    } else if (tabIndex == 0) {
      beanList = petroChinaAdapter.getData();
      for (OilSecondaryCardBean bean : beanList) {
        if (bean.checkState == 1) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The dialog and its confirm listener are built on the first call only, so the number dialled is
   * the phone passed then; later calls just show it again. If CALL_PHONE is granted the call
   * starts at once and the dialog closes. Otherwise the permission is requested: a grant starts
   * the call and closes the dialog, and a denial shows a toast and leaves the dialog open.
   */
  private void showCallDialog(final String phone) {
    if (callDialog == null) {
      callDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onConfirm() {
          if (PermissionsUtil.hasPermission(OilCardManageActivity.this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent);
            callDialog.dismiss();
          } else {
            PermissionsUtil.requestPermission(OilCardManageActivity.this, new PermissionListener() {
              @SuppressLint("MissingPermission")
              @Override
              public void permissionGranted(@NonNull String[] permissions) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
                callDialog.dismiss();
              }

              @Override
              public void permissionDenied(@NonNull String[] permissions) {
                Toast.makeText(OilCardManageActivity.this, R.string.dialogShowText_Active_failed, Toast
                    .LENGTH_SHORT).show();
              }
            }, Manifest.permission.CALL_PHONE);
          }
        }
      })
          .setTitleTextColor(R.color.cl_057cf0)
          .setTitleText(R.string.dialogShowText_Order_Info)
          .setConfirmText(R.string.dialogConfirm_Order_Info);
      callDialog.setTitle(R.string.dialogShowTitle_Order_Info);
    }
    callDialog.show();
  }

  /**
   * Leaves selection by giving every card state 0, which the toggles in onItemClick and
   * onItemChildClick leave alone. Unlike setAllCardsUnchecked, this resets the header text only
   * when both adapters exist.
   */
  private void cancel() {
    if (sinopecAdapter != null && petroChinaAdapter != null) {
      List<OilSecondaryCardBean> list = sinopecAdapter.getData();
      Iterator<OilSecondaryCardBean> iterator = list.iterator();
      while (iterator.hasNext()) {
        OilSecondaryCardBean bean = iterator.next();
        bean.checkState = 0;
      }
      sinopecAdapter.notifyDataSetChanged();
      list = petroChinaAdapter.getData();
      iterator = list.iterator();
      while (iterator.hasNext()) {
        OilSecondaryCardBean bean = iterator.next();
        bean.checkState = 0;
      }
      petroChinaAdapter.notifyDataSetChanged();
      mTvHeaderRight.setText(R.string.button_Oil_card_management_checked);
    }
  }

  @OnClick({
      R.id.mTvHeaderLeft,
  })
  void Haederleft() {
    if (editMode == 1) {
      finish();
    } else if (editMode == 0) {
      mTvHeaderLeft.setText(R.string.button_Oil_card_management_finish);
      cancel();
      editMode = 1;
      petroChinaRefresh.setEnabled(true);
      sinopecRefresh.setEnabled(true);
    }
  }

  @OnClick({
      R.id.mTvHeaderRight,
  })
  void HeaderRight() {
    if (editMode == 1) {
      //检测刷新数据情况
      if (!petroChinaLoaded) {
        return;
      }
      if (!sinopecLoaded) {
        return;
      }
      // The loan check runs only on the first successful entry into selection.
      if (loanCheckPending) {
        loanCheckPending = false;
        checkOilLoan();
      }
      // Pull-to-refresh is disabled while selecting, because a page-1 reload would replace the
      // list with fresh beans and lose the check states.
      editMode = 0;
      setAllCardsUnchecked();
      mTvHeaderLeft.setText(R.string.button_cancel);
      petroChinaRefresh.setEnabled(false);
      sinopecRefresh.setEnabled(false);
    } else if (editMode == 0) {
      // Nothing happens until at least one card on the visible tab is checked.
      if (!hasCheckedCards()) {
        return;
      }
      Intent intent = new Intent(this, OilCardRechargeActivity.class);
      List<OilSecondaryCardBean> petroChinaSelected = new ArrayList<>();
      List<OilSecondaryCardBean> sinopecSelected = new ArrayList<>();
      List<OilSecondaryCardBean> list;
      list = petroChinaAdapter.getData();
      for (OilSecondaryCardBean bean : list) {
        if (bean.checkState == 1) {
          petroChinaSelected.add(bean);
        }
      }
      list = sinopecAdapter.getData();
      for (OilSecondaryCardBean bean : list) {
        if (bean.checkState == 1) {
          sinopecSelected.add(bean);
        }
      }
      // Checked cards from both tabs are collected, but only the visible tab's list is sent, with
      // listType 1 for PetroChina and 0 for Sinopec, the same codes as oilcardType.
      if (tabIndex == 0) {
        intent.putExtra("listType", 1);
        intent.putExtra("oilCardList", (ArrayList) petroChinaSelected);
      } else {
        intent.putExtra("listType", 0);
        intent.putExtra("oilCardList", (ArrayList) sinopecSelected);
      }
      startActivity(intent);
    }
  }

  /**
   * While selecting, a tap flips a card between checked (1) and unchecked (2). While browsing, it
   * opens the card's detail screen with request code 1001, and an OK result from that screen
   * reloads both lists.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
    List<OilSecondaryCardBean> list = adapter.getData();
    OilSecondaryCardBean model = list.get(pos);
    if (editMode == 0) {
      if (model.checkState == 1) {
        model.checkState = 2;
      } else if (model.checkState == 2) {
        model.checkState = 1;
      }
      adapter.notifyDataSetChanged();
    } else {
      Intent intent = new Intent(OilCardManageActivity.this, OilCardDetailActivity.class);
      intent.putExtra("OilSecondaryCard", model);
      startActivityForResult(intent, 1001);
    }
  }

  /**
   * Only the card_state child toggles the check, and it works whatever editMode is; cards reset by
   * cancel hold state 0, which this toggle leaves untouched.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
    List<OilSecondaryCardBean> list = adapter.getData();
    OilSecondaryCardBean model = list.get(pos);
    switch (view.getId()) {
      case R.id.card_state:
        if (model.checkState == 1) {
          model.checkState = 2;
        } else if (model.checkState == 2) {
          model.checkState = 1;
        }
        adapter.notifyDataSetChanged();
        break;
      default:
        break;
    }
  }

  /**
   * Advances the visible tab's page before loading; loadCards undoes the increment if that page
   * fails.
   */
  @Override
  public void onLoadMoreRequested() {
    if (tabIndex == 1) {
      sinopecRequest.pageBean.pageNo++;
      loadCards(sinopecRequest);
    } else if (tabIndex == 0) {
      petroChinaRequest.pageBean.pageNo++;
      loadCards(petroChinaRequest);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // An OK result from the detail screen reloads both lists from page 1, because the change may
    // affect either list.
    if (requestCode == 1001 && resultCode == RESULT_OK) {
      petroChinaRequest.pageBean.pageNo = 1;
      loadCards(petroChinaRequest);
      sinopecRequest.pageBean.pageNo = 1;
      loadCards(sinopecRequest);
    }
  }

  /**
   * Reloads only the visible tab from page 1, and the response replaces that tab's list.
   */
  @Override
  public void onRefresh() {
    if (tabIndex == 1) {
      sinopecRequest.pageBean.pageNo = 1;
      loadCards(sinopecRequest);
    } else if (tabIndex == 0) {
      petroChinaRequest.pageBean.pageNo = 1;
      loadCards(petroChinaRequest);
    }
  }

  /**
   * The resume right after onCreate is skipped. Every later resume, such as returning from the
   * recharge or detail screen, returns to browsing with checks cleared, the header texts restored
   * and refresh enabled.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (firstResume) {
      firstResume = false;
    } else {
      editMode = 1;
      cancel();
      mTvHeaderLeft.setText(R.string.button_Oil_card_management_finish);
      mTvHeaderRight.setText(R.string.button_Oil_card_management_checked);
      petroChinaRefresh.setEnabled(true);
      sinopecRefresh.setEnabled(true);
    }
  }
}
