package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.fragments.OnthewayFragment;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

import org.junit.Test;

import java.util.concurrent.Callable;

public class TrackingJobsTest extends AppTest {

    /** Two orders of ORG1 that left with trucks T1 (ORG2's) and T3 (ORG4's); each truck reported a point since. */
    private String[] twoOrdersOnTheWay() {
        String o1 = server.partnerOrder("ORG1", "ORG2", "钢材", 1200);
        String o2 = server.partnerOrder("ORG1", "ORG4", "水泥", 800);
        for (String o : new String[]{o1, o2}) {
            server.advanceOrder(o, 101);
            server.advanceOrder(o, 103);
        }
        server.moveTruck("T1", 31.5, 120.3, "江苏省无锡市梁溪区");
        server.moveTruck("T3", 31.25, 121.0, "上海市嘉定区");
        return new String[]{o1, o2};
    }

    private OnthewayFragment openOnTheWayTab(final MainActivity main) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PrefsHelper.getIntPref(QiyunApplication.getInstance(), "vip_key", -1) != -1;
            }
        });
        click(main, R.id.tab_ontheway);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OnthewayFragment) {
                return (OnthewayFragment) f;
            }
        }
        throw new AssertionError("on-the-way tab not shown");
    }

    @Test
    public void trucksOnTheWay() {
        twoOrdersOnTheWay();
        server.setOrgVip("ORG1", "2030-12-31");
        MainActivity main = login();
        OnthewayFragment tab = openOnTheWayTab(main);
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycler);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        System.out.println("count: " + text(main, R.id.count_text));
    }
}
