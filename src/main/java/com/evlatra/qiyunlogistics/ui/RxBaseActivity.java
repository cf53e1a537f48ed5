/*
 * Base activity offering shared setup and RxJava helpers to screens. On creation it loads one icon
 * font into four public typeface fields and builds a non-cancelable loading dialog, and every
 * layout set by resource id also gets a status bar update. registerRxbus keeps one event-bus
 * subscription that forwards Event and String items to a handler on the main thread, ended by the
 * activity lifecycle. Scheduler and lifecycle transformers, show and dismiss calls for the dialog,
 * opt-in keyboard hiding on outside touches, and a filler for a no-network layout complete the
 * helpers.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class RxBaseActivity extends RxAppCompatActivity {
    /**
     * Set in onCreate; all four typeface fields refer to the one font loaded from the iconfont.ttf
     * asset, so they are null before onCreate runs.
     */
    public Typeface typeface;
    public Typeface iconFont;
    public Typeface iconTypeface;
    public Typeface iconfont;
    /**
     * Created in onCreate as non-cancelable, so the back key cannot close it and it stays up until
     * dismissProgressDialog is called.
     */
    public ProgressDialog progressDialog;
    private Activity activity;
    /**
     * The current event-bus subscription; registerRxbus replaces it and disposeRxbus clears it.
     */
    private Disposable disposable;
    /**
     * Off by default; enableKeyboardHide turns it on and nothing here turns it back off.
     */
    private boolean hideKeyboardOnTouch = false;


    /**
     * Returns true only when the view is an EditText and the touch lies outside its window
     * rectangle; a null or non-EditText view gives false, so the keyboard is left alone. The
     * bounds are strict, so a touch exactly on an edge counts as outside. For an EditText at (100,
     * 200) sized 300x50, a touch at (50, 220) fails the horizontal test because 50 is not above
     * 100, and the method returns true.
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = new int[]{0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean horizontal = event.getX() > left && event.getX() < right;
            boolean vertical = event.getY() > top && event.getY() < bottom;
            return !(horizontal && vertical);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Hide the soft keyboard when a touch starts outside the focused EditText
        if (hideKeyboardOnTouch) {
            // Only the start of a gesture is checked, so moves and lifts never hide the keyboard.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View view = getCurrentFocus();
                // Because of short-circuit evaluation getWindowToken is reached only when
                // isOutsideEditText returned true, which requires a non-null view.
                if (isOutsideEditText(view, event) && view.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event always continues to normal dispatch, so hiding the keyboard never consumes the
        // touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        typeface = Typeface.createFromAsset(getAssets(), "iconfont.ttf");
        // One font object is shared by all four fields rather than loaded four times.
        iconFont = iconTypeface = iconfont = typeface;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在请求数据...");
        progressDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this getActivity returns null, as it does before onCreate.
        this.activity = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces any earlier subscription, then listens for every object posted to the event bus,
     * delivered on the main thread and ended at the lifecycle event matching the one current when
     * it was made. Event objects reach the handler as they are, strings are wrapped with Event.of,
     * and nulls or other types are dropped. An error is printed and, by RxJava rules, ends the
     * stream, so later events are not delivered until registerRxbus is called again.
     */
    public void registerRxbus(final EventHandler handler) {
        disposeRxbus();
        disposable = EventBus.getInstance().observe(Object.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) {
                        if (obj != null && handler != null) {
                            if (obj instanceof Event) {
                                handler.onEvent((Event) obj);
                            } else if (obj instanceof String) {
                                handler.onEvent(Event.of((String) obj));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Disposes only a live subscription and then clears the field, so a second call does nothing.
     */
    private void disposeRxbus() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = null;
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Every layout set by resource id also gets this status bar call; showErrorPage later
        // overrides it with the theme color.
        StatusBarHelper.setStatusBarColor2(this, 0, false);
    }

    protected Activity getActivity() {
        return this.activity;
    }

    /**
     * Ends the stream at the lifecycle event opposite the one current at subscription; a stream
     * started in onResume, for example, ends at onPause.
     */
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Ends the stream at DESTROY no matter when it was subscribed.
     */
    public <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Runs subscription work on the io scheduler and delivers results on the main thread; meant to
     * be applied with compose.
     */
    protected <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void enableKeyboardHide() {
        this.hideKeyboardOnTouch = true;
    }

    protected void showErrorPage(int resId) {
        // The status bar color changes before the layout check, so it applies even when the screen
        // has no no-network layout.
        StatusBarHelper.setStatusBarColor2(this, R.color.theme, true);
        RelativeLayout emptyView = findViewById(R.id.layout_no_network);
        // Returns quietly when that layout is absent; when it is present the back and title text
        // views are expected too, since they are used without a null check.
        if (emptyView == null) return;
        emptyView.setBackgroundResource(R.color.theme);
        TextView mTvNoDataBack = findViewById(R.id.tv_no_data_back);
        TextView mTvNoDataTitleCenter = findViewById(R.id.tv_no_data_title_center);
        mTvNoDataBack.setText(R.string.font_goback);
        // The back label is an icon-font glyph, so it needs the icon typeface to render.
        mTvNoDataBack.setTypeface(this.typeface);
        mTvNoDataBack.setTextColor(ColorUtils.getColor(R.color.text_white));
        mTvNoDataTitleCenter.setText(resId);
        mTvNoDataTitleCenter.setTextColor(ColorUtils.getColor(R.color.text_white));
        mTvNoDataBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void showProgressDialog() {
        // Skips show when already visible, so repeated calls do not reshow the dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
