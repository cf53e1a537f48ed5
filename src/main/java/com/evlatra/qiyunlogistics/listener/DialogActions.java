/*
 * Implemented by the tab host; each method receives the current user and the sign-in info for the
 * prompt.
 */
package com.evlatra.qiyunlogistics.listener;

import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInInfoBean;

/**
 * Sign-in prompts that the tab host shows over its fragments; the server's showType picks the
 * dialog (1) or the popup (2).
 */
public interface DialogActions {

    void showSignInDialog(UserInfoModel userInfo, SignInInfoBean signInInfo);

    void showSignInPopup(UserInfoModel userInfo, SignInInfoBean signInInfo);
}
