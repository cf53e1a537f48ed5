// Stand-in for banner 1.4 (youth5201314, not served on Maven Central): only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page transition effects for Banner.setBannerAnimation. */
public class Transformer {
    /**
     * Only Default exists in this stub, while banner 1.4 also offers effects such as Accordion,
     * CubeIn, ZoomOut and ZoomOutSlide.
     */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** Plain sliding pages: nothing is changed while a page moves. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
