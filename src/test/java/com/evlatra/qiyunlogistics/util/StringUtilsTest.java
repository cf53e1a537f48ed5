/*
 * Tests the string and decimal helpers on edge inputs: null and whitespace, negative zero,
 * rounding direction, phone masking by length, and exact decimal sums.
 */
package com.evlatra.qiyunlogistics.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {
    @Test
    public void emptyCheckIsTrueForNullAndEmpty() {
        assertTrue(StringUtils.isEmptyString(null));
        assertTrue(StringUtils.isEmptyString(""));
        assertFalse(StringUtils.isEmptyString("a"));
        assertTrue(StringUtils.isBlank(" \t"));
    }

    @Test
    public void moneyFormatsRound() {
        // Negative zero must print without a minus sign.
        assertEquals("0.00", StringUtils.formatDecimal2(-0.0));
        // 1.231 must give 1.24, not 1.23, so this helper rounds up rather than to nearest.
        assertEquals("1.24", StringUtils.formatRoundUp2(1.231));
        assertEquals("100", StringUtils.formatDoubleTrimmed(100.0));
        assertEquals("123****8901", StringUtils.maskPhoneNumber("12345678901"));
        // Ten digits come back unmasked, unlike the eleven-digit number above.
        assertEquals("1234567890", StringUtils.maskPhoneNumber("1234567890"));
    }

    @Test
    public void decimalArithmeticIsExact() {
        assertEquals(0.3, BigDecimalUtils.addDouble(0.1, 0.2), 0);
        assertEquals(0.3333333333, BigDecimalUtils.divideDouble(1.0, 3.0), 0);
        assertEquals(0.0, BigDecimalUtils.toDoubleSafe("x"), 0);
    }
}
