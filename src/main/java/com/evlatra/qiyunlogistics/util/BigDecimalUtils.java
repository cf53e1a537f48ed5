/*
 * Performs double arithmetic by converting each operand through its decimal string into
 * BigDecimal, so results follow the printed digits rather than the binary value, then turns the
 * result back into a Double; it also parses strings to Double with a zero fallback.
 */
package com.evlatra.qiyunlogistics.util;

import java.math.BigDecimal;

public class BigDecimalUtils {
    /** 提供（相对）精确的加法运算。 */
    public static Double addDouble(Double d1, Double d2){
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 is computed as exactly
        // 0.3; a null operand throws NullPointerException in any of these methods.
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        return new Double(b1.add(b2).doubleValue());
    }
    /** 提供（相对）精确的减法运算。 */
    public static Double subtractDouble(Double d1, Double d2){
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        return new Double(b1.subtract(b2).doubleValue());
    }

    /**
     * 提供（相对）精确的乘法运算。
     */
    public static Double multiplyDouble(Double d1, Double d2) {
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        return new Double(b1.multiply(b2).doubleValue());
    }
    /** 提供（相对）精确的除法运算 */
    public static Double divideDouble(Double d1, Double d2){
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        // The quotient is rounded half-up to 10 decimal places, so 1 / 3 gives 0.3333333333; a
        // zero divisor throws ArithmeticException.
        return new Double(b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue());
    }



    /**
     * Any parse failure, including null or empty input, is printed and yields 0.0 instead of
     * propagating.
     */
    public static Double toDoubleSafe(String money) {
        Double valueOf;
        try {
            valueOf =  Double.parseDouble(money);
        } catch (Exception e) {
            e.printStackTrace();
            valueOf = 0D;
        }
        return valueOf;
    }
}
