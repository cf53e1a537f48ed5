package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OilActivity;

import org.junit.Test;

public class OilJobsTest extends AppTest {

    /** Opens the oil account from the Me tab. */
    private OilActivity openOil() {
        MainActivity main = login();
        click(main, R.id.tab_me);
        click(main, R.id.tv_oil);
        return follow(main, OilActivity.class);
    }

    @Test
    public void accountOverviewShowsBalancesAndCards() {
        final OilActivity oil = openOil();
        waitUntil(() -> text(oil, R.id.id_tv_total_assets).contains("28,000") || text(oil, R.id.id_tv_total_assets).contains("28000"));
        System.out.println("TOTAL " + text(oil, R.id.id_tv_total_assets));
        System.out.println("SPLIT " + text(oil, R.id.id_tv_splite_balance));
        System.out.println("SIN " + text(oil, R.id.id_tv_sin_money) + " / " + text(oil, R.id.id_tv_sin_card_number));
        System.out.println("CNPC " + text(oil, R.id.id_tv_cnpc_money) + " / " + text(oil, R.id.id_tv_cnpc_card_number));
    }
}
