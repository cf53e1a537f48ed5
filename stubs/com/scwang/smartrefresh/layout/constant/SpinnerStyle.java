// Stand-in for SmartRefreshLayout 1.1 (not served on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * SmartRefreshLayout's SpinnerStyle also has Scale, FixedBehind, FixedFront and MatchLayout; only
 * Translate exists here.
 */
public enum SpinnerStyle {
    Translate
}
