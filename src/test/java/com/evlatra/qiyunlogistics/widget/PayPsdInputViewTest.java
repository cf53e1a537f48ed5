/*
 * Robolectric test that a PayPsdInputView built with a maxLength attribute of 4 reports completion
 * exactly once, passing only four characters.
 */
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
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayPsdInputViewTest {
    @Test
    public void completesAtItsConfiguredLength() {
        // Sets the length through attributes, so the view's attribute parsing is exercised.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.psd_maxLength, "4").build();
        PayPsdInputView view = new PayPsdInputView(RuntimeEnvironment.getApplication(), attrs);
        final List<String> completed = new ArrayList<>();
        view.setOnLengthListener(new PayPsdInputView.LengthListener() {
            @Override
            public void onLengthChanged(int length) {
            }

            @Override
            public void onComplete(String psw) {
                completed.add(psw);
            }
        });

        view.setText("123");
        // Three characters must not complete; six must complete once, and the callback receives
        // only the first four characters, "1234".
        view.setText("123456");
        assertEquals(Collections.singletonList("1234"), completed);
    }
}
