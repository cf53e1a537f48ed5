// Stand-in for SmartRefreshLayout 1.1 (not served on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header in onInitialized; the app's headers keep no use of it. */
public interface RefreshKernel {
}
