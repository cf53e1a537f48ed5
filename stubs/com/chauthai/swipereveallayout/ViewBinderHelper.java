// Stand-in for SwipeRevealLayout 1.4 (chthai64, not served on Maven Central): only the members this app calls.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/** Remembers, per item id, which SwipeRevealLayout shows that item in a recycled list. */
public class ViewBinderHelper {

    private final Map<String, SwipeRevealLayout> mapLayouts = new HashMap<>();

    /** Call from the adapter's bind: the layout now shows the item with this id. */
    public void bind(SwipeRevealLayout swipeLayout, String id) {
        // No open or closed state is kept per id, so unlike the library a rebind never restores a
        // layout that was open for that id.
        for (Map.Entry<String, SwipeRevealLayout> entry : mapLayouts.entrySet()) {
            if (entry.getValue() == swipeLayout && !entry.getKey().equals(id)) {
                mapLayouts.remove(entry.getKey());
                swipeLayout.close(false);
                break;
            }
        }
        mapLayouts.put(id, swipeLayout);
    }

    public void closeLayout(String id) {
        SwipeRevealLayout layout = mapLayouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }
}
