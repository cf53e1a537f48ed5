package com.evlatra.qiyunlogistics;

import static org.junit.Assert.assertTrue;

import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceLoadingActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.WelcomeActivity;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void withoutSessionTheLaunchScreenOpens() {
        WelcomeActivity welcome = launch(WelcomeActivity.class);
        follow(welcome, InsuranceLoadingActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void loginOpensMainScreen() {
        MainActivity main = login();
        assertTrue(main != null);
    }
}
