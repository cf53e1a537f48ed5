// Stand-in for banner 1.4 (youth5201314, not served on Maven Central): only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
