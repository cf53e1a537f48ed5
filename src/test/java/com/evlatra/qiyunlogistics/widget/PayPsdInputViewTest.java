package com.evlatra.qiyunlogistics.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;

import com.evlatra.qiyunlogistics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayPsdInputViewTest {
    @Test
    public void completesAndComparesAtItsConfiguredLength() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.psd_maxLength, "4").build();
        PayPsdInputView view = new PayPsdInputView(RuntimeEnvironment.getApplication(), attrs);
        final List<String> events = new ArrayList<>();
        view.setOnLengthListener(new PayPsdInputView.LengthListener() {
            @Override
            public void onLengthChanged(int length) {
            }

            @Override
            public void onComplete(String psw) {
                events.add("complete " + psw);
            }
        });
        view.setComparePassword("4321", new PayPsdInputView.PasswordListener() {
            @Override
            public void onPasswordMismatch() {
                events.add("mismatch");
            }

            @Override
            public void onPasswordMatch(String password) {
                events.add("match " + password);
            }
        });

        view.setText("123");
        view.setText("123456");
        view.setText("4321");
        assertEquals(Arrays.asList("mismatch", "complete 1234", "match 4321", "complete 4321"), events);
    }
}
