/*
 * Shows a searchable, paged list of vehicles and lets the user remove one after a confirm dialog.
 * Typing in the header edit box, pressing Enter or tapping the search button resets paging to page
 * 1 and calls loadList. loadList sends the shared ownCarRequest and routes the reply to a new
 * listObserver, which fills or extends the adapter. Scrolling to the end steps CurPage up and
 * loads the next page, and a failed page steps it back. Successful deletes, and a RESULT_OK return
 * from the driver detail screen, reload from page 1.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.OwnCarAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.DeleteOwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.PagePara;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckrelationModel;

import java.util.ArrayList;
import java.util.List;

public class OwnCarAddActivity extends BaseActivity implements
		BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
	@BindView(R.id.header_right)
	TextView mTvHeaderRight;
	@BindView(R.id.header_center_edit)
	EditText mEtHeaderCenter;
	@BindView(R.id.header_center_text)
	TextView mTvHeaderCenter;
	@BindView(R.id.rv_car_list)
	RecyclerView mRvList;
	InputMethodManager inputManager;
	OwnCarAdapter adapter;
	ProgressSubscriber<OwnCarListResult> listObserver;
	ApiRepository apiService;
	/**
	 * Single request reused by every list load; loadList overwrites query and IsALLTrucks each
	 * time, and the paging code changes its PagePara in place.
	 */
	OwnCarRequest ownCarRequest;
	PagePara pagePara;
	/**
	 * Shared by both delete paths, so fields set by one delete stay set on the request used by the
	 * next.
	 */
	DeleteOwnCarRequest deleteRequest;
	TruckrelationModel truckRelation;
	/**
	 * Created on first use and reused for each delete; its buttons are bound again every time it
	 * is shown.
	 */
	Dialog confirmDialog;
	// 1.非全部车 2.全部车
	private int listType = 1;
	/**
	 * Shown in place of the results whenever a list reply arrives while the search box is blank.
	 */
	List<OwnCarModel> cachedModels = new ArrayList<>();

	/**
	 * Builds the request objects with a page size of 10, starting at page 1. onCreate calls it
	 * after setupList, which works because the listeners that use these objects only run later, on
	 * user input.
	 */
	private void initRequests() {
		apiService = new ApiRepository();
		ownCarRequest = new OwnCarRequest();
		pagePara = new PagePara();
		deleteRequest = new DeleteOwnCarRequest();
		truckRelation = new TruckrelationModel();
		ownCarRequest.ParaType = "4";
		ownCarRequest.ParaStyle = "2";
		pagePara.PageSize = 10;
		pagePara.CurPage = 1;
		// Every paging reset and page step in this class reads and writes the request's PagePara.
		ownCarRequest.PagePara = pagePara;
	}

	/**
	 * Turns the header into a search bar; the search button starts disabled and is enabled only
	 * while the edit box holds text.
	 */
	private void setupHeader() {
		TextView tvHeaderLeft = findViewById(R.id.header_left);
		final List<OwnCarModel> emptyData = new ArrayList<>();
		tvHeaderLeft.setTypeface(iconFont);
		tvHeaderLeft.setText(R.string.icon_backarrow);
		mEtHeaderCenter.setVisibility(View.VISIBLE);
		mTvHeaderCenter.setVisibility(View.GONE);
		mTvHeaderRight.setText(R.string.button_search);
		mTvHeaderRight.setTextSize(16);
		mTvHeaderRight.setEnabled(false);
		mEtHeaderCenter.setHint(R.string.car_list_search_hint);

		mEtHeaderCenter.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// An empty box disables search and clears the list. Any other text reloads from
				// page 1 on every keystroke, and because the page is 1, loadList cancels the
				// previous request first.
				if (s.toString() == null || s.toString().equals("")) {
					mTvHeaderRight.setEnabled(false);
					adapter.setNewData(emptyData);
					adapter.notifyDataSetChanged();
				} else {
					mTvHeaderRight.setEnabled(true);
					ownCarRequest.PagePara.CurPage = 1;
					loadList();
				}
			}
		});
	}

	/**
	 * Builds a new subscriber for one list request. Example with 10 items per page and ItemCount
	 * 23: page 1 shows 10 and keeps load-more on, and page 2 brings the total to 20. Page 3 adds 3
	 * to reach 23, which turns load-more off and marks the end.
	 */
	private void createListObserver() {
		listObserver = new ProgressSubscriber<>(new ProgressSubscriber
				.ResultListener<OwnCarListResult>() {
			@Override
			public void onError2(int code, String msg) {
				Toast.makeText(OwnCarAddActivity.this, msg, Toast.LENGTH_SHORT).show();
				// Steps CurPage back after a failed later page, so the next load-more asks for the
				// same page again; a failed first page leaves CurPage at 1.
				if (ownCarRequest.PagePara.CurPage > 1) {
					ownCarRequest.PagePara.CurPage = ownCarRequest.PagePara.CurPage - 1;
					adapter.loadMoreFail();
				}
			}

			@Override
			public void onNext(OwnCarListResult result) {
				ErrorModel error = result.error;
				if (error.ErrorCode == 0) {
					if (ownCarRequest.PagePara.CurPage == 1) {
						int currentSize = result.OrrItem.size();
						adapter.setNewData(result.OrrItem);
						// The first page replaces the data, and load-more stays on only while
						// fewer items than the server's ItemCount are shown.
						if (currentSize >= result.pagePara.ItemCount) {
							adapter.setEnableLoadMore(false);
						} else {
							adapter.setEnableLoadMore(true);
						}
					} else {
						// The total is counted before addData, so the new page's items are
						// included exactly once.
						int currentSize = adapter.getData().size() + result.OrrItem.size();
						adapter.addData(result.OrrItem);
						adapter.loadMoreComplete();
						if (currentSize >= result.pagePara.ItemCount) {
							adapter.setEnableLoadMore(false);
							adapter.loadMoreEnd();
						} else {
							adapter.setEnableLoadMore(true);
						}
					}
					// With a blank search box the results are not shown, and cachedModels is shown
					// instead.
					if (StringUtils.isBlank(mEtHeaderCenter.getText().toString())) {
						adapter.setNewData(cachedModels);
					}
				} else {
					Toast.makeText(OwnCarAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
					if (ownCarRequest.PagePara.CurPage > 1) {
						ownCarRequest.PagePara.CurPage = ownCarRequest.PagePara.CurPage - 1;
						adapter.loadMoreFail();
					}
				}
			}
		}, this, false);
	}

	/**
	 * Creates the adapter and routes item clicks, child clicks and load-more to this activity.
	 * listType 1 passes 1 to the adapter and listType 2 passes 0.
	 */
	private void setupList() {
		setupHeader();
		mRvList.setLayoutManager(new LinearLayoutManager(this));
		switch (listType) {
			case 1:
				adapter = new OwnCarAdapter(this, new ArrayList<>(),
						iconFont, 1);
				break;
			case 2:
				adapter = new OwnCarAdapter(this, new ArrayList<>(),
						iconFont, 0);
		}
		adapter.setOnItemChildClickListener(this);
		adapter.setOnItemClickListener(this);
		adapter.setOnLoadMoreListener(this, mRvList);
		adapter.setEmptyView(R.layout.empty_list);
		TextView emptyTV = adapter.getEmptyView().findViewById(R.id.empty_text);
		emptyTV.setText(R.string.list_empty);
		mRvList.setAdapter(adapter);
		mEtHeaderCenter.setHint(R.string.car_list_search_hint);
		mEtHeaderCenter.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Enter hides the keyboard and starts a search from page 1. Returning false leaves
				// the key event unconsumed, so the edit box still handles it.
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
							.getWindowToken(), 0);
					ownCarRequest.PagePara.CurPage = 1;
					loadList();
				}
				return false;
			}
		});
	}

	/**
	 * Copies the current search text and the list type into the shared request (listType 1 sends
	 * IsALLTrucks 0, listType 2 sends 1), then subscribes a new observer.
	 */
	private void loadList() {
		String query = mEtHeaderCenter.getText().toString();
		ownCarRequest.query = query;
		switch (listType) {
			case 1:
				ownCarRequest.IsALLTrucks = 0;
				break;
			case 2:
				ownCarRequest.IsALLTrucks = 1;
		}
		// A page-1 load cancels the previous list request so an older search cannot overwrite the
		// newer one; loads of later pages leave earlier requests running.
		if (ownCarRequest.PagePara.CurPage == 1 && listObserver != null) {
			listObserver.cancelRequest();
		}
		createListObserver();
		apiService.getOwnCarListByKey(ownCarRequest)
				.subscribe(listObserver);
	}

	/**
	 * Deletes by truck code and carrier id. On success the list reloads from page 1, and the
	 * dialog is dismissed after both success and failure.
	 */
	private void deleteByTruck(String truckCode, String ORGID) {
		truckRelation.TruckCode = truckCode;
		truckRelation.CarrierID = ORGID;
		deleteRequest.Truckrelation = truckRelation;
		apiService.deleteOwnCar(deleteRequest)
				.subscribe(new ProgressSubscriber<>(
						new ProgressSubscriber.ResultListener<CommonResult>() {
							@Override
							public void onError2(int code, String msg) {
								Toast.makeText(OwnCarAddActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								confirmDialog.dismiss();
							}

							@Override
							public void onNext(CommonResult result) {
								ErrorModel error = result.error;
								if (error.ErrorCode == 0) {
									ownCarRequest.PagePara.CurPage = 1;
									loadList();
								} else {
									Toast.makeText(OwnCarAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT)
											.show();
								}
								confirmDialog.dismiss();
							}
						}, this, false));
	}

	/**
	 * type 0 asks to delete by truck code and org id, type 1 by relation id; the caller passes
	 * empty strings for the arguments the chosen type does not use.
	 */
	private void showConfirmDialog(final int type,
	                               final String truckCode, final String ORGID, final String relationId) {
		if (confirmDialog == null) {
			confirmDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		}
		// Returning while the dialog is already showing stops a second tap from rebinding the
		// buttons.
		if (confirmDialog.isShowing()) {
			return;
		}
		final Window window = confirmDialog.getWindow();
		window.setContentView(R.layout.dialog_confirm);
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// The window spans the full display width, and 50 dp of padding on each side forms the
		// visible margin.
		int width = window.getWindowManager().getDefaultDisplay().getWidth();
		layoutParams.width = (int) width;
		window.setAttributes(layoutParams);
		int margin = DisplayUtils.dpToPx(this, 50);
		window.getDecorView().setPadding(margin, 0, margin, 0);

		TextView btnConfirm = window.findViewById(R.id.button_confirm);
		TextView btnCancel = window.findViewById(R.id.button_cancel);
		TextView tvDialogText = window.findViewById(R.id.dialog_text);
		if (type == 0) {
			tvDialogText.setText(R.string.dialog_text_delete_truck);
		} else if (type == 1) {
			tvDialogText.setText(R.string.dialog_text_delete_car);
		}
		confirmDialog.show();
		// The confirm button does not dismiss the dialog itself; the delete callbacks do that when
		// the server answers.
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type == 0) {
					deleteByTruck(truckCode, ORGID);
				} else if (type == 1) {
					deleteByRelationId(relationId);
				}
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDialog.dismiss();
			}
		});
	}

	/**
	 * Same flow as deleteByTruck, but sets the relation id and sends the request through
	 * removeOwnCar.
	 */
	private void deleteByRelationId(String relationId) {
		truckRelation.TruckRelationID = relationId;
		deleteRequest.Truckrelation = truckRelation;
		apiService.removeOwnCar(deleteRequest)
				.subscribe(new ProgressSubscriber<>(
						new ProgressSubscriber.ResultListener<CommonResult>() {
							@Override
							public void onError2(int code, String msg) {
								Toast.makeText(OwnCarAddActivity.this, msg, Toast.LENGTH_SHORT)
										.show();
								confirmDialog.dismiss();
							}

							@Override
							public void onNext(CommonResult result) {
								ErrorModel error = result.error;
								if (error.ErrorCode == 0) {
									ownCarRequest.PagePara.CurPage = 1;
									loadList();
								} else {
									Toast.makeText(OwnCarAddActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT)
											.show();
								}
								confirmDialog.dismiss();
							}
						}, this, false));
	}

	/**
	 * Bound to the header_right view by the generated binding; that view is enabled only while the
	 * box holds text.
	 */
	@OnClick
	void clickSearch() {
		inputManager.hideSoftInputFromWindow(getWindow().getDecorView()
				.getWindowToken(), 0);
		ownCarRequest.PagePara.CurPage = 1;
		loadList();
	}

	@OnClick
	void finishActivity() {
		finish();
	}

	/**
	 * Requests the next page; the observer steps CurPage back if that page fails.
	 */
	@Override
	public void onLoadMoreRequested() {
		ownCarRequest.PagePara.CurPage = ownCarRequest.PagePara.CurPage + 1;
		loadList();
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		// The own organization id comes from preferences, with an empty string when none is saved.
		String selfCompanyId = PrefsHelper.getStringPref(this, "orgid_key", "");
		OwnCarModel carModel = (OwnCarModel) adapter.getData().get(position);
		// Only the state text view reacts, and a state not matched below does nothing.
		switch (view.getId()) {
			case R.id.text_state:
				// state 2/3, or state 1 of another org: delete by truck; state 4 of own org: delete relation
				if (carModel.TruckItem.State == 2 || carModel.TruckItem.State == 3
						|| (!selfCompanyId.equals(carModel.RelationORGID)
						&& carModel.TruckItem.State == 1)) {
					showConfirmDialog(0, carModel.TruckItem.TruckCode, carModel.ORGID, "");
				} else if (carModel.TruckItem.State == 4 && selfCompanyId.equals
						(carModel.RelationORGID)) {
					showConfirmDialog(1, "", "", carModel.TruckRelationID);
				}
				break;

		}
	}

	/**
	 * Opens the driver detail screen with request code 100, which onActivityResult checks.
	 */
	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		OwnCarModel carModel = (OwnCarModel) adapter.getData().get(position);
		Intent intent = new Intent(this, DriverDetailActivity.class);
		intent.putExtra("ImgUser", carModel.ImgUser);
		intent.putExtra("ORGName", carModel.ORGName);
		intent.putExtra("Phone", carModel.Tel);
		intent.putExtra("ORGID", carModel.ORGID);
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	                                Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				if (resultCode == RESULT_OK) {
					// Only RESULT_OK reloads the list from page 1. Otherwise the list is left as it
					// is.
					ownCarRequest.PagePara.CurPage = 1;
					loadList();
				}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_own_truck);
		listType = getIntent().getIntExtra("type", 1);
		ButterKnife.bind(this);
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setupList();
		initRequests();
	}
}
