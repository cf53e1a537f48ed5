package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evlatra.qiyunlogistics.fragments.StartFragment;
import com.evlatra.qiyunlogistics.ui.MainActivity;

import org.junit.Test;

public class OrderJobsTest extends AppTest {
    @Test
    public void explore() {
        server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        MainActivity main = login();
        click(main, R.id.tab_start);
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        System.out.println("ITEMS " + list.getAdapter().getItemCount());
    }
}
