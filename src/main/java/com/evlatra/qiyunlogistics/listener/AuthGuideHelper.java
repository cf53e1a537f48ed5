package com.evlatra.qiyunlogistics.listener;

import android.arch.lifecycle.LiveData;

/**
 * What the tab host offers its fragments: the unread message count they badge, the guides that
 * lead to company verification and the road transport permit, and switching the bottom tab.
 */
public interface AuthGuideHelper {

    /**
     * Unread message count, observed by the tabs that show a message badge.
     */
    LiveData<Integer> getUnreadCount();

    /**
     * Leads an unverified company to the verification screen.
     */
    void showVerifyGuide();

    /**
     * Leads to uploading the road transport permit.
     */
    void showRoadPermitGuide();

    /**
     * Tells that the road transport permit is not usable yet; hintRes is the string to show.
     */
    void showRoadPermitHint(int hintRes);

    /**
     * Selects the bottom tab at index (0 start, 1 carriage, 2 on the way, 3 unpaid, 4 me).
     */
    void switchTab(int index);
}
