// Stand-in for the QQ open SDK (com.tencent.tauth 3.x, not served on Maven Central): only the members this app calls; QQ is never installed here.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
