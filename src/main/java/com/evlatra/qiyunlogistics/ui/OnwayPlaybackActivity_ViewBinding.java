/*
 * Binds the playback screen's map, seek bar, text fields and the speed and play image buttons onto
 * the activity's fields, and sends clicks on five images and the header's left text to the
 * matching click methods. The constructor does all lookups at once, against the given source view.
 * unbind() reverses every assignment and detaches each listener, and it may run only once per
 * binding object.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.evlatra.qiyunlogistics.R;

public class OnwayPlaybackActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind(); null afterwards, which is how a second unbind() is
     * detected.
     */
    private OnwayPlaybackActivity target;

    /**
     * Clickable views are kept here only so unbind() can remove their listeners.
     */
    private View viewPlay;
    private View viewSpeed1;
    private View viewSpeed2;
    private View viewSpeed4;
    private View viewSpeedHalf;
    private View viewBack;

    @UiThread
    public OnwayPlaybackActivity_ViewBinding(OnwayPlaybackActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has another type. The quoted description only appears in that message.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.mSbPlay = Utils.findRequiredViewAsType(source, R.id.sb_play, "field 'mSbPlay'", SeekBar.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvTruckCode = Utils.findRequiredViewAsType(source, R.id.tv_truck_plate, "field 'mTvTruckCode'", TextView.class);
        target.mTvCities = Utils.findRequiredViewAsType(source, R.id.tv_cities, "field 'mTvCities'", TextView.class);
        target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
        target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
        // A view that is both a field and a click target is looked up once with findRequiredView,
        // then cast, so the same instance gets the field, the listener and the retained reference.
        view = Utils.findRequiredView(source, R.id.img_speed_4, "field 'mImgSpeed4' and method 'clickSpeed4'");
        target.mImgSpeed4 = Utils.castView(view, R.id.img_speed_4, "field 'mImgSpeed4'", ImageView.class);
        viewSpeed4 = view;
        // Butter Knife's debouncing listener drops a second click delivered before its posted
        // re-enable runs, so a double tap calls clickSpeed4 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSpeed4();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_speed_2, "field 'mImgSpeed2' and method 'clickSpeed2'");
        target.mImgSpeed2 = Utils.castView(view, R.id.img_speed_2, "field 'mImgSpeed2'", ImageView.class);
        viewSpeed2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSpeed2();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_speed_1, "field 'mImgSpeed1' and method 'clickSpeed1'");
        target.mImgSpeed1 = Utils.castView(view, R.id.img_speed_1, "field 'mImgSpeed1'", ImageView.class);
        viewSpeed1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSpeed1();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_speed_half, "field 'mImgSpeedHalf' and method 'clickSpeedHalf'");
        target.mImgSpeedHalf = Utils.castView(view, R.id.img_speed_half, "field 'mImgSpeedHalf'", ImageView.class);
        viewSpeedHalf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSpeedHalf();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_start, "field 'mImgPlay' and method 'clickPlay'");
        target.mImgPlay = Utils.castView(view, R.id.img_start, "field 'mImgPlay'", ImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPlay();
            }
        });

        // The back header has no field on the activity; it is looked up only to attach clickBack
        // and to be kept for unbind().
        view = Utils.findRequiredView(source, R.id.tv_header_left, "method 'clickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnwayPlaybackActivity target = this.target;
        // A second unbind() fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mSbPlay = null;
        target.mTvDriverName = null;
        target.mTvTruckCode = null;
        target.mTvCities = null;
        target.mTvStartDate = null;
        target.mTvEndDate = null;
        target.mImgSpeed4 = null;
        target.mImgSpeed2 = null;
        target.mImgSpeed1 = null;
        target.mImgSpeedHalf = null;
        target.mImgPlay = null;

        // The anonymous listeners capture the activity through the constructor parameter. Clearing
        // them drops that reference even though the target field is already null.
        viewSpeed4.setOnClickListener(null);
        viewSpeed4 = null;
        viewSpeed2.setOnClickListener(null);
        viewSpeed2 = null;
        viewSpeed1.setOnClickListener(null);
        viewSpeed1 = null;
        viewSpeedHalf.setOnClickListener(null);
        viewSpeedHalf = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
