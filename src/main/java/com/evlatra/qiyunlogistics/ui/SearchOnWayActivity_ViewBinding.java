/*
 * Connects the search screen's views to the activity's fields by id and type, and routes clicks on
 * the cancel, clear and clear-record views to the matching activity methods. The constructor looks
 * up each view with ButterKnife's required lookup, which throws an exception naming the field when
 * the id is absent, and unbind reverses every assignment and listener.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchOnWayActivity_ViewBinding implements Unbinder {
    private SearchOnWayActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View cancelView;
    private View clearView;
    private View clearRecordView;

    @UiThread
    public SearchOnWayActivity_ViewBinding(SearchOnWayActivity target, View view) {
        this.target = target;
        target.mEtSearchOnway = Utils.findRequiredViewAsType(view, R.id.et_search_onway, "field 'mEtSearchOnway'", EditText.class);
        target.mTvImgSearch = Utils.findRequiredViewAsType(view, R.id.tv_img_search, "field 'mTvImgSearch'", TextView.class);
        // A view that is both a field and a click target is looked up once, then cast for the
        // field and given a listener.
        View cancelView1 = Utils.findRequiredView(view, R.id.tv_header_cancel, "field 'mTvHeaderCancel' and method 'cancel'");
        target.mTvHeaderCancel = Utils.castView(cancelView1, R.id.tv_header_cancel, "field 'mTvHeaderCancel'", TextView.class);
        cancelView = cancelView1;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread runs
        // its re-enable step, so a quick double tap calls cancel only once.
        cancelView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        target.mRvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        View clearView1 = Utils.findRequiredView(view, R.id.img_clear, "field 'mImgClear' and method 'clear'");
        target.mImgClear = Utils.castView(clearView1, R.id.img_clear, "field 'mImgClear'", ImageView.class);
        clearView = clearView1;
        clearView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clear();
            }
        });
        target.mLayoutSearchRecord = Utils.findRequiredViewAsType(view, R.id.layout_search_record, "field 'mLayoutSearchRecord'", RelativeLayout.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(view, R.id.tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        View clearRecordView1 = Utils.findRequiredView(view, R.id.tv_clear_record, "field 'mTvClearRecord' and method 'clearRecord'");
        target.mTvClearRecord = Utils.castView(clearRecordView1, R.id.tv_clear_record, "field 'mTvClearRecord'", TextView.class);
        clearRecordView = clearRecordView1;
        clearRecordView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clearRecord();
            }
        });
        target.mLayoutRv = Utils.findRequiredViewAsType(view, R.id.layout_rv, "field 'mLayoutRv'", LinearLayout.class);
        target.mTvSearchNull = Utils.findRequiredViewAsType(view, R.id.tv_search_null, "field 'mTvSearchNull'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchOnWayActivity target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once unbound.
        target.mEtSearchOnway = null;
        target.mTvImgSearch = null;
        target.mTvHeaderCancel = null;
        target.mRvList = null;
        target.mImgClear = null;
        target.mLayoutSearchRecord = null;
        target.mTagFlowLayout = null;
        target.mTvClearRecord = null;
        target.mLayoutRv = null;
        target.mTvSearchNull = null;

        // Listeners are removed from the saved views, so clicks after unbind no longer reach the
        // activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        clearView.setOnClickListener(null);
        clearView = null;
        clearRecordView.setOnClickListener(null);
        clearRecordView = null;
    }
}
