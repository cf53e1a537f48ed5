/*
 * Shows a list of invoice carrier names fetched from the server and hands the tapped carrier back
 * to the caller. onCreate inflates the layout and calls initViews, which sets up the list, adapter
 * and click listener before it starts the request. A successful response stores the carrier models
 * and gives the adapter only their names, in the same order. A tap then reads the carrier at the
 * same position, puts it on the activity's own intent as the result and finishes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.SingleRecyclerViewAdapter;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.Model.InvoiceCarrierListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.NominalCarrierModel;
import com.evlatra.qiyunlogistics.widget.RvItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChooseNominalCarrierActivity extends RxBaseActivity {

    private SingleRecyclerViewAdapter carrierAdapter;
    private RecyclerView rvList;
    /**
     * Stays unset until a response arrives with no error code and a non-null list; index i here
     * matches row i of the adapter.
     */
    private List<NominalCarrierModel> carriers;

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Ignores any position past the last stored carrier, so a tap can't read beyond the
            // list.
            if (position > carriers.size() - 1) {
                return;
            }

            // Sends back the launching intent itself, so the caller gets its own extras plus the
            // chosen model under "nominalCarrierModel"; the Serializable cast selects that
            // putExtra overload.
            setResult(Activity.RESULT_OK, getIntent()
                    .putExtra("nominalCarrierModel", (Serializable) carriers.get(position)));
            ChooseNominalCarrierActivity.this.finish();
        }
    };

    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.bg_main_page, true);
        rvList = findViewById(R.id.rv_carrier_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Passes a 0.5 dp top rect for rows and a separate 10 dp top rect tied to position 0.
        rvList.addItemDecoration(new RvItemDecoration(
                new Rect(0, DisplayUtils.dpToPx(this, .5f), 0, 0),
                new RvItemDecoration.PositionOffset(0,
                        new Rect(0, DisplayUtils.dpToPx(this, 10), 0, 0))));

        carrierAdapter = new SingleRecyclerViewAdapter();
        carrierAdapter.setOnItemClickListener(itemClickListener);
        rvList.setAdapter(carrierAdapter);

        // bindToLifecycle ties the subscription to this activity's lifecycle.
        new ApiRepository().getInvoiceCarrierList()
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<InvoiceCarrierListResult>(
                        new ProgressSubscriber.ResultListener<InvoiceCarrierListResult>() {
                            @Override
                            public void onError2(int errorCode, String throwableMsg) {
                                Toast.makeText(getActivity(), throwableMsg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(InvoiceCarrierListResult result) {
                                // Any non-zero server error code counts as failure: its message is
                                // shown and the list stays empty.
                                if (result.error.ErrorCode != 0) {
                                    Toast.makeText(getActivity(),
                                            result.error.ErrorMsg,
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                // A null list leaves carriers and the adapter untouched.
                                if (result.InvoiceCarrierList == null) {
                                    return;
                                }

                                // Names are collected in the same order as carriers, so a tap on
                                // row 2 resolves to carriers.get(2).
                                List<String> names = new ArrayList<>();
                                carriers = result.InvoiceCarrierList;
                                for (NominalCarrierModel carrier : carriers) {
                                    names.add(carrier.NominalCarrierName);
                                }

                                carrierAdapter.setNewData(names);
                            }
                        },
                        this,
                        false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_nominal_carrier);

        initViews();
    }
}
