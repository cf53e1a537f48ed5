/*
 * Callback contract for code that is handed Event objects to react to.
 */
package com.evlatra.qiyunlogistics.event;

public interface EventHandler {
    void onEvent(Event event);
}
