package com.evlatra.qiyunlogistics.interfaces;

import com.evlatra.qiyunlogistics.listener.AuthGuideHelper;
import com.evlatra.qiyunlogistics.listener.DialogActions;

/**
 * The tab host as its fragments see it: it is handed to each fragment's newInstance.
 */
public interface FragmentHost extends AuthGuideHelper, DialogActions {
}
