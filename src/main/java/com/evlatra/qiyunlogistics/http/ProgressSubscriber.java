/*
 * RxJava observer that wraps one request's lifecycle around a loading dialog and a ResultListener.
 * onStart checks connectivity, then either posts a show message to LoadingDialogHandler or reports
 * a no-network error and disposes. onNext forwards each value. onError maps the exception type to
 * a code and a user-facing message. Both terminal paths post a dismiss message and dispose. The
 * same object serves as the dialog's CancelCallback, so cancelling the dialog disposes the
 * subscription.
 */
package com.evlatra.qiyunlogistics.http;

import android.app.Activity;
import android.content.Context;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.exception.NoNetworkException;
import com.evlatra.qiyunlogistics.util.LogUtils;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ProgressSubscriber<T> extends DisposableObserver<T> implements CancelCallback{
    private LoadingDialogHandler loadingHandler;
    private ResultListener resultListener;
    private NetworkChecker networkChecker;
    private Context context;
    @Override
    public void onCancel() {
        if (!isDisposed()) {
            dispose();
        }
    }
    public interface ResultListener<T>{
        void onNext(T t);
        void onError2(int errorCode, String message);
    }


    public ProgressSubscriber(ResultListener mSubscriberOnNextListener, Activity activity, boolean enabled) {
        this.resultListener = mSubscriberOnNextListener;
        context = activity;
        this.loadingHandler = new LoadingDialogHandler(activity, this, true, enabled,true);
        this.networkChecker = new NetworkChecker(context);
    }

    /**
     *
     * @param resultListener 回调接口
     * @param enabled 是否显示当前 dialog
     * @param cancelable 是否可取消显示等待 dialog
     */
    public ProgressSubscriber(ResultListener resultListener, Activity activity, boolean enabled,boolean cancelable) {
        this.resultListener = resultListener;
        this.context = activity;
        this.loadingHandler = new LoadingDialogHandler(activity, this, cancelable, enabled,true);
        this.networkChecker = new NetworkChecker(context);
    }

    /**
     *
     * @param resultListener 回调接口
     * @param enabled 是否显示当前 dialog
     * @param cancelable 是否可取消显示等待 dialog
     * @param withMessge 是否传递消息到 LoadingDialog
     */
    public ProgressSubscriber(ResultListener resultListener, Activity activity, boolean enabled,boolean cancelable,boolean withMessge) {
        this.resultListener = resultListener;
        this.context = activity;
        this.loadingHandler = new LoadingDialogHandler(activity, this, cancelable, enabled,withMessge);
        this.networkChecker = new NetworkChecker(context);
    }

    /**
     * Without an activity the handler is built disabled, so no dialog ever appears. Connectivity
     * is then checked through the application singleton.
     */
    public ProgressSubscriber(ResultListener resultListener) {
        this.resultListener = resultListener;
        this.loadingHandler = new LoadingDialogHandler(null, this, false, false,false);
        this.networkChecker = new NetworkChecker();
    }

    /**
     * Posts message 2 once and then drops the handler. Later calls from onComplete, onError or
     * cancelRequest therefore do nothing, and showLoading can no longer post.
     */
    private void dismissLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(2).sendToTarget();
            loadingHandler = null;
        }
    }

    private void showLoading() {
        if (loadingHandler != null) {
            loadingHandler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void onStart() {
        // With no network, no show message is sent: the listener gets code 500 with the no_network
        // string and the observer disposes itself. If no listener was given, the request is left
        // to run.
        if (networkChecker.isNetworkAvailable()) {
            showLoading();
        } else {
            if (resultListener != null) {
                resultListener.onError2(500, QiyunApplication.getInstance().getResources().getString(R.string.no_network));
                dispose();
            }
        }
    }

    public void cancelRequest() {
        if (!isDisposed()) {
            dispose();
            dismissLoading();
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.error("ProgressSubscriber","onError: "+e);
        // A timeout, a refused connection and an unknown host all map to code 500 with the same
        // server-failure text. NoNetworkException gets a separate network hint.
        if(e instanceof SocketTimeoutException){
            LogUtils.error("onError", "onError: SocketTimeoutException");
            if(resultListener!=null){
                resultListener.onError2(500,"服务器请求失败");
            }
        }
        else if (e instanceof ConnectException) {
            LogUtils.error("onError", "onError: ConnectException");
            if(resultListener!=null){
                resultListener.onError2(500,"服务器请求失败");
            }
        }
        else if(e instanceof UnknownHostException){
            LogUtils.error("onError", "onError: UnknownHostException");
            if(resultListener!=null){
                resultListener.onError2(500,"服务器请求失败");
            }
        }
        else if(e instanceof NoNetworkException){
            LogUtils.error("onError", "onError: NoNetworkException");
            if(resultListener!=null){
                resultListener.onError2(500,"请检查手机网络");
            }
        }
        else if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException restError = (HttpException) e;
            LogUtils.error("onError", "onError: HttpException code:"+restError.code()+ " message:"+restError.message());
            // A 401 reaches here only once TokenAuthenticator has declined to retry it; it becomes
            // code 401 with a re-login message, while every other HTTP status becomes 500.
            if(restError.code() == 401){
                if (resultListener != null) {
                    resultListener.onError2(401, "登录失效，请重新登录");
                }

            }
            else if (resultListener != null) {
                resultListener.onError2(500, "服务器请求失败");
            }
        }
        else if (resultListener != null){
            LogUtils.error("mao", "onError: " + e);
            LogUtils.error("onError", "onError: else");
            resultListener.onError2(500, "服务器请求失败");
        }

        // Dismissal and disposal run after every branch, including when no listener is set.
        dismissLoading();
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onNext(T t) {
        // Values are dropped when no listener was given.
        if (resultListener != null) {
            resultListener.onNext(t);
        }
    }
}
