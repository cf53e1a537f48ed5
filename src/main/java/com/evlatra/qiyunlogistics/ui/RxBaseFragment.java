/*
 * Base fragment that loads the icon font and caches the host activity when attached, and disposes
 * any held subscription and clears the cached activity when detached.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

import io.reactivex.disposables.Disposable;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class RxBaseFragment extends RxFragment {
    private Disposable disposable;
    public Activity activity;
    protected Typeface iconFont;



    /**
     * Disposes and clears the held subscription; with nothing held it does nothing.
     */
    protected void disposeRequests() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // The font is loaded again on each attach, from the attaching context's assets.
        iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
    }

    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        disposeRequests();
        activity = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
