package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.Context;

import c.a.x.Disposable;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Base fragment that keeps the host activity while attached and disposes its single request on
 * detach.
 */
public class RxBaseFragment extends RxFragment {
    private Disposable disposable;
    protected Activity activity;



    protected void disposeRequests() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared in onDetach, so it is null whenever the fragment is not attached.
        activity = getActivity();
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
