/*
 * Shows a list of contact addresses, chosen by the integer "type" intent extra (0 to 5). Types 0–3
 * load the list from the server through ApiRepository, and types 4 and 5 show a list passed in the
 * intent. onCreate reads the type, sets up the views and builds the request. onResume and
 * pull-to-refresh then reload through loadAddresses. The full server list is cached and narrowed
 * by the search text into the list the adapter displays. Tapping a row returns that address as the
 * activity result in types 2–5. Row buttons open a set-default confirmation dialog or the edit
 * screen, and the add button opens the detail screen for a new address.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.AddressAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.PostAddressListRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PostAddressListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PutDefaultPostressRequest;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;
import com.evlatra.qiyunlogistics.widget.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.contacts_header_tv_search)
  TextView mTvHeaderSearch;
  @BindView(R.id.contacts_address_list_sr)
  SwipeRefreshLayout mSwAddress;
  @BindView(R.id.contacts_address_list_rv)
  RecyclerView mRvAddress;
  @BindView(R.id.contacts_address_list_add)
  CustomTextView mTvAddressAdd;
  @BindView(R.id.send_form_tv_img_search)
  TextView tvImgSearch;
  @BindView(R.id.send_form_search_et)
  EditText etCustomerSearch;
  @BindView(R.id.include_search)
  LinearLayout layoutSearch;

  /**
   * Last list returned by the server; stays null until a successful load, and is always null in
   * types 4 and 5.
   */
  private List<OrgaddressInfo> allAddresses;
  /**
   * One list reused for every filter pass; it is cleared and refilled, then given to the adapter.
   */
  private List<OrgaddressInfo> filteredAddresses;
  /**
   * Filled only for types 4 and 5, from the "addresslist" extra; null otherwise.
   */
  private List<OrgaddressInfo> passedAddresses;
  private AddressAdapter addressAdapter;
  /**
   * Created on the first set-default prompt and reused for later ones.
   */
  private Dialog dialog;

  private PostAddressListRequest listRequest;
  private ApiRepository addressService;

  /**
   * Mode from the "type" extra; it decides the request's AddType, the title, whether the add
   * button shows, and whether tapping a row returns a result.
   */
  private int addressType = 0;
  /**
   * Kept so a reload reapplies the current filter; the empty start value matches every address,
   * because contains("") is true.
   */
  private String searchText = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contact_address_list);
    ButterKnife.bind(this);

    addressType = getIntent().getIntExtra("type", 0);
    if (addressType == 4 || addressType == 5) {
      // Unchecked cast; the extra must hold a serializable List of OrgaddressInfo.
      passedAddresses = (List<OrgaddressInfo>) getIntent().getSerializableExtra("addresslist");
    }
    // Both calls run before the first onResume, so the adapter and listRequest already exist when
    // loadAddresses first runs.
    initListViews();
    initRequest();
  }

  @Override
  public void onResume() {
    super.onResume();
    //加载数据
    loadAddresses();
  }

  @Override
  public void onRefresh() {
    loadAddresses();
  }

  @OnClick(R.id.contacts_header_tv_search)
  void showSearchBar() {
    layoutSearch.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.start_header_tv_back)
  void finishActivity() {
    finish();
  }

  @OnClick(R.id.contacts_address_list_add)
  void clickAdd() {
    Intent intent = new Intent(this, AddressDetailActivity.class);
    intent.putExtra("type", 0);
    // Reduces to type 1 or 3 giving 1: for type 3, the value is not 0, not 1, not 2 and equals 3,
    // so isEnd is 1; for type 2 it is 0.
    intent.putExtra("isEnd", addressType != 0 && (addressType == 1 || (addressType != 2 && addressType == 3)) ? 1 : 0);
    startActivityForResult(intent, 101);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Adapter data is the filtered list, so position indexes the row as shown.
    final OrgaddressInfo address = (OrgaddressInfo) adapter.getData().get(position);
    switch (view.getId()) {
      case R.id.contacts_item_tv_default:
        showSetDefaultDialog(address);
        break;
      case R.id.contacts_item_tv_edit:
        Intent intent = new Intent(this, AddressDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("address", address);
        startActivityForResult(intent, 100);
        break;
      default:
        break;
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    OrgaddressInfo address = (OrgaddressInfo) adapter.getData().get(position);
    // Types 2–5 act as a picker: they return the address and its position in the shown list with
    // RESULT_OK and close; types 0 and 1 ignore row taps.
    switch (addressType) {
      case 2:
      case 3:
      case 4:
      case 5:
        Intent data = new Intent();
        data.putExtra("data", address);
        data.putExtra("position", position);
        setResult(RESULT_OK, data);
        finish();
        break;
      default:
        break;
    }
  }

  private void initRequest() {
    listRequest = new PostAddressListRequest();
    OrgaddressInfo address = new OrgaddressInfo();
    // Types 0 and 2 request AddType 1, and types 1 and 3 request AddType 2; types 4 and 5 set none
    // here and never send this request.
    switch (addressType) {
      case 0:
        address.AddType = 1;
        break;
      case 1:
        address.AddType = 2;
        break;
      case 2:
        address.AddType = 1;
        break;
      case 3:
        address.AddType = 2;
        break;
    }
    listRequest.OrgaddressInfo = address;
    addressService = new ApiRepository();
  }

  private void showSetDefaultDialog(final OrgaddressInfo address) {
    if (dialog == null) {
      dialog = new Dialog(this, R.style.QYDialog);
    }
    final Window window = dialog.getWindow();
    // Content and listeners are set again on every call, so OK always acts on the latest address,
    // even though the dialog object is reused.
    window.setContentView(R.layout.window_dialog_ensure);
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
    window.setAttributes(lp);
    int margin = DisplayUtils.dpToPx(this, 50);
    // The window is as wide as the display, and 50dp of decor padding on each side insets the
    // content from the screen edges.
    window.getDecorView().setPadding(margin, 0, margin, 0);
    TextView tvOk = window.findViewById(R.id.dialog_tv_ok);
    TextView tvCancel = window.findViewById(R.id.dialog_tv_cancel);
    TextView tvContent = window.findViewById(R.id.dialog_tv_message);
    tvContent.setText(R.string.dialog_msg_set_default_address);
    tvOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        setDefaultAddress(address);
      }
    });
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    // If the dialog is already visible, only its listeners are refreshed; it is not shown a second
    // time.
    if (dialog.isShowing()) {
      return;
    }
    dialog.show();
  }

  private void setDefaultAddress(OrgaddressInfo address) {
    PutDefaultPostressRequest updateRequest = new PutDefaultPostressRequest();
    updateRequest.OrgaddressInfo = address;
    addressService.updateDefaultPostAddress(updateRequest)
        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
          @Override
          public void onError2(int code, String msg) {
            // The dialog is dismissed on every path, whether the request fails or succeeds.
            dialog.dismiss();
            Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNext(CommonResult response) {
            // ErrorCode 0 means success; the refresh spinner is shown and the list is reloaded so
            // the new default appears.
            if (response.error.ErrorCode == 0) {
              dialog.dismiss();
              mSwAddress.setRefreshing(true);
              loadAddresses();
            } else {
              dialog.dismiss();
              Toast.makeText(AddressListActivity.this, response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
          }
        }, this, true));
  }

  private void loadAddresses() {
    // Types 0–3 fetch from the server, types 4 and 5 show the passed list as it is, and any other
    // value loads nothing.
    switch (addressType) {
      case 0:
      case 1:
      case 2:
      case 3:
        addressService.getPostAddressList(listRequest).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<PostAddressListResult>() {

          @Override
          public void onError2(int code, String msg) {
            Toast.makeText(AddressListActivity.this, msg, Toast.LENGTH_SHORT).show();
            mSwAddress.setRefreshing(false);
          }

          @Override
          public void onNext(PostAddressListResult response) {
            if (response.error.ErrorCode == 0) {
              // The full list is cached before filtering, so later search edits can refilter
              // without a new request.
              allAddresses = response.OrgaddressList;
              filterAddresses(searchText, response.OrgaddressList);
            } else {
              Toast.makeText(AddressListActivity.this, response.error.ErrorMsg, Toast.LENGTH_SHORT).show();
            }
            // The spinner stops whether or not the server reported an error.
            mSwAddress.setRefreshing(false);
          }
        }, this, false));
        break;
      case 4:
      case 5:
        // The passed list is shown without filtering; typing a search then has no effect, because
        // allAddresses stays null and filterAddresses returns early on null.
        addressAdapter.setNewData(passedAddresses);
        mSwAddress.setRefreshing(false);
        break;
    }
  }

  private void initListViews() {
    initHeaderViews();
    tvImgSearch.setTypeface(iconFont);
    mTvHeaderSearch.setText(R.string.main_icon_search);
    mTvHeaderSearch.setTextColor(getResources().getColor(R.color.qy_gray_dark));
    mTvHeaderSearch.setVisibility(View.VISIBLE);
    mTvHeaderSearch.setTypeface(iconFont);

    etCustomerSearch.addTextChangedListener(new SearchTextWatcher(new SearchTextWatcher.TextChangeListener() {
      @Override
      public void onTextChanged(String text) {
        searchText = text;
        // Each text change stores the text and refilters the cached list, with no network call.
        filterAddresses(searchText, allAddresses);
      }
    }));
    mSwAddress.setOnRefreshListener(this);
    mSwAddress.setColorSchemeColors(
        getResources().getColor(R.color.qy_orange));
    // Starts empty; rows arrive through setNewData after loading.
    addressAdapter = new AddressAdapter(this,
        new ArrayList<OrgaddressInfo>(),
        iconFont);
    addressAdapter.bindToRecyclerView(mRvAddress);
    mRvAddress.setAdapter(addressAdapter);
    mRvAddress.setLayoutManager(new LinearLayoutManager(this));
    int margin = DisplayUtils.dpToPx(this, 8);
    mRvAddress.addItemDecoration(new RvItemDecoration(new Rect(margin, margin, margin, 0)));
    //绑定点击事件
    addressAdapter.setOnItemChildClickListener(this);
    addressAdapter.setOnItemClickListener(this);
    addressAdapter.setType(addressType);
    // The add button is shown for types 0–3 and hidden in the picker modes 4 and 5.
    switch (addressType) {
      case 0:
      case 1:
      case 2:
      case 3:
        mTvAddressAdd.setVisibility(View.VISIBLE);
        break;
      case 4:
      case 5:
        mTvAddressAdd.setVisibility(View.GONE);
        break;
    }
    addressAdapter.setEmptyView(R.layout.view_empty_list);
    TextView tvEmpty = addressAdapter.getEmptyView().findViewById(R.id.empty_tv_info);
    tvEmpty.setText(R.string.empty_list_contact_address);
  }

  private void initHeaderViews() {
    StatusBarHelper.setStatusBarColor(this, R.color.qy_orange_light, true);
    TextView tvHeaderBack = findViewById(R.id.start_header_tv_back);
    TextView tvTitle = findViewById(R.id.escrow_header_tv_title);
    RelativeLayout layoutHeader = findViewById(R.id.header_layout);
    tvHeaderBack.setTextColor(ColorUtils.getColor(R.color.qy_white));
    tvTitle.setTextColor(ColorUtils.getColor(R.color.qy_white));
    layoutHeader.setBackgroundResource(R.color.qy_orange_light);

    tvHeaderBack.setTypeface(iconFont);
    tvHeaderBack.setText(R.string.main_icon_back);
    // Types 4 and 5 reuse the titles of types 2 and 3.
    switch (addressType) {
      case 0:
        tvTitle.setText(R.string.title_contacts_address_list_0);
        break;
      case 1:
        tvTitle.setText(R.string.title_contacts_address_list_1);
        break;
      case 2:
        tvTitle.setText(R.string.title_contacts_address_list_2);
        break;
      case 3:
        tvTitle.setText(R.string.title_contacts_address_list_3);
        break;
      case 4:
        tvTitle.setText(R.string.title_contacts_address_list_2);
        break;
      case 5:
        tvTitle.setText(R.string.title_contacts_address_list_3);
        break;
    }
  }

  /**
   * Keeps an address if its Address, Lanker or Phone contains searchText as a case-sensitive
   * substring, and skips null fields. For example, "138" keeps any entry whose phone contains 138.
   */
  private void filterAddresses(String searchText, List<OrgaddressInfo> list) {
    // nothing to filter until a list is available
    if (list == null) {
      return;
    }
    if (filteredAddresses == null) {
      filteredAddresses = new ArrayList<>();
    }
    // Clearing first stops matches from the previous search or load from staying in the list.
    filteredAddresses.clear();
    for (int i = 0; i < list.size(); i++) {
      OrgaddressInfo address = list.get(i);
      if ((address.Address != null && address.Address.contains(searchText))
          || (address.Lanker != null && address.Lanker.contains(searchText))
          || (address.Phone != null && address.Phone.contains(searchText))) {
        filteredAddresses.add(address);
      }
    }
    addressAdapter.setNewData(filteredAddresses);
    addressAdapter.notifyDataSetChanged();
  }

}
