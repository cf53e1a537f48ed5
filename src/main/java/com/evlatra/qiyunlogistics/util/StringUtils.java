/*
 * Static helpers that turn raw strings and numbers into display text: fixed-decimal and
 * zero-trimmed number formatting, handling of null and the literal text "null", masking, path and
 * date tidying, resource string formatting and plate-color mapping. The many one-line methods near
 * the end are aliases that delegate to a small set of core methods, so a change to a core method
 * reaches every alias. No state is kept between calls.
 */
package com.evlatra.qiyunlogistics.util;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Formats with exactly one decimal via DecimalFormat, which rounds HALF_EVEN and uses the
     * default locale's separator, so 1.25 gives "1.2" and 3 gives "3.0". The zero check also
     * catches -0.0, which DecimalFormat alone would print as "-0.0".
     */
    public static String formatDecimal1(double value){
        DecimalFormat format = new DecimalFormat("0.0");
        String values = null;
        if(value==0){
            values = "0.0";
        }else {
            values = format.format(value);
        }
        return values;
    }

    /**
     * Same scheme as formatDecimal1 with three fixed decimals: 2.5 gives "2.500", and -0.0 is
     * caught by the zero check and printed as "0.000".
     */
    public static String formatDecimal3(double value){
        DecimalFormat format = new DecimalFormat("0.000");
        String values = null;
        if(value==0){
            values = "0.000";
        }else {
            values = format.format(value);
        }
        return values;
    }

	// 以点结尾时去掉字符串中所有的点
	public static String removeTrailingDot(String value) {
		// Value must be non-null and non-empty or charAt throws. Only a final "." triggers the
		// replace: "1.5" comes back unchanged, "12." gives "12" and "1.2." gives "12".
		return ".".equals(String.valueOf(value.charAt(value.length() - 1))) ? value.replace(".", "") : value;
	}

	/**
	 * The default-locale NumberFormat keeps at most two decimals, drops trailing zeros and groups
	 * thousands. RoundingMode.UP rounds away from zero, so 1.231 gives "1.24", -1.231 gives
	 * "-1.24" and 2.0 gives "2".
	 */
	public static String formatRoundUp2(double value) {
		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(2);
		numberFormat.setRoundingMode(RoundingMode.UP);
		return numberFormat.format(value);
	}

    /**
     * Two fixed decimals with HALF_EVEN rounding: 0.125 gives "0.12" and 7 gives "7.00". The zero
     * check turns -0.0 into "0.00". The double and Double formatMoney and formatAmount overloads
     * use this form.
     */
    public static String formatDecimal2(double value){
	    DecimalFormat format = new DecimalFormat("0.00");
		String values = null;
		if(value==0){
			values = "0.00";
		}else {
			values = format.format(value);
		}
	    return values;
    }

	/**
	 * The float widens to double before formatting, and rounding to two decimals hides the
	 * widening error, so 0.1f still prints "0.10".
	 */
	public static String formatFloat2(float value){
		DecimalFormat format = new DecimalFormat("0.00");
		String values = null;
		if(value==0){
			values = "0.00";
		}else {
			values = format.format(value);
		}
		return values;
	}

    public static String lastFourChars(String input) {
        // null and strings shorter than four characters are returned unchanged; "1234567890" gives
        // "7890".
        return input == null || input.length() < 4 ? input : input.substring(input.length() - 4, input.length());
    }
    
	
	/**
	 * Looks up the resource string and fills it with String.format in the default locale, so a
	 * template "%s km" with 5 gives "5 km". A specifier that does not fit the argument's type
	 * throws IllegalFormatException, and a template with no specifier ignores the argument.
	 */
	public static String formatResource(Resources resource, int id, Object parameter){
		String receiverPoint = resource.getString(id);
		String format = String.format(receiverPoint, parameter);
		return format;
	}
	/**
	 * Two-argument form of formatResource; specifiers are filled in order, or by position when
	 * written as %1$s and %2$s.
	 */
	public static String formatResourceWithTwoArgs(Resources resource, int id, Object parameter1, Object parameter2){
		String receiverPoint = resource.getString(id);
		String format = String.format(receiverPoint, parameter1, parameter2);
		return format;
	}

	public static String maskPhoneNumber(String phone) {
		// Only input of exactly 11 characters is masked, keeping the first three and last four:
		// "12345678901" gives "123****8901". null and any other length are returned unchanged.
		if (phone != null && phone.length() == 11) {
			return phone.substring(0, 3) + "****" + phone.substring(7, 11);
		} else {
			return phone;
		}
	}

	public static String formatDoubleTrimmed(Double price) {
		// Unboxes price, so null throws NullPointerException. stripTrailingZeros can switch to
		// exponent form, such as 1E+2 for 100.0, and toPlainString writes it out in full, so 100.0
		// gives "100" and 12.50 gives "12.5".
		String format = BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
		// A zero that stays "0.0" after stripping is mapped to "0", so zero prints like other
		// whole numbers.
		if (format.equals("0.0")){
			format = "0";
		}
		return format;
	}
                                               
	public static Boolean isEmptyString(String string) {
		// Only null and "" count as empty here; "  " does not, unlike in isBlank.
		if (string == null || string.equals("")) {
			return true;
		}
		return false;
	}
	
	public static Boolean isBlank(String string) {
		if (string == null) {
			return true;
		}
		// Text made only of whitespace strips to "", so " \t\n" counts as blank.
		if (StringUtils.removeWhitespace(string).equals("")) {
			return true;
		}
		return false;
	}
	
	public static String prefixWithSpace(String string) {

        // null, "" and the literal text "null" all give "", so no stray leading space appears;
        // "abc" gives " abc".
        if (string != null && !string.equals("null") && !string.equals("")) {

			return " " + string;
		}
		return "";
	}
	
	public static String removeWhitespace(String string) {

		// The \s* alternative removes every run of whitespace, tabs and line breaks included, so
		// "a b\tc" gives "abc"; null gives "" instead of throwing.
		return string != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(string).replaceAll("") : "";
	}


	public static String nullToEmpty(String text) {
		// The literal four-letter text "null" is treated like null. Any other input, including "
		// ", is returned as is.
		if (text == null || "null".equals(text)){
			text = "";
		}
		return text;
	}

	public static double parseDoubleSafe(String value) {
		double result = 0.0;
		// null, "" and unparseable text such as "abc" all give 0.0, so a real zero and a failed
		// parse look the same to the caller. Double.parseDouble ignores surrounding whitespace, so
		// " 3.5" gives 3.5.
		if(value != null && !value.equals("")) {
			try {
				result = Double.parseDouble(value);
			} catch (Exception e) {
			}
		}
		return result;
	}

	public static String formatNumberString(String money) {
		String result = "";
		// Blank input gives "". Non-numeric text is not caught, so Double.parseDouble throws
		// NumberFormatException to the caller. "12.50" gives "12.5", "100" gives "100" and "0"
		// gives "0".
		if(!StringUtils.isBlank(money)) {
			result = BigDecimal.valueOf(Double.parseDouble(money)).stripTrailingZeros().toPlainString();
			if (result.equals("0.0")){
				result = "0";
			}
		}
		return result;
	}

	public static Spannable strikethrough(String originalPrice) {
		Spannable spannable = new SpannableString(originalPrice);
		// The strikethrough covers the whole text, from index 0 to its length.
		spannable.setSpan(new StrikethroughSpan(), 0, originalPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	public static String padDateSegment(String date) {
		// Text with no dash comes back unchanged. Text with a dash needs at least three
		// dash-separated parts, or the [2] index throws. Only the middle part is padded to two
		// digits and any parts after the third are dropped, so "a-7-b" gives "a-07-b" and "a-12-b"
		// is unchanged.
		if(!date.contains("-")){
			return date;
		}
		String month = date.split("-")[1];
		if(month.length() == 1){
			month = "0" + month;
		}
		return date.split("-")[0] + "-" + month + "-" + date.split("-")[2];
	}

	public static String normalizePath(String path) {
		String result = "";
		// null and "" give ""; otherwise every backslash becomes a forward slash, so "a\b\c" gives
		// "a/b/c".
		if(path != null && !path.equals("")) {
			result = path.replace("\\", "/");
		}
		return result;
	}

	public static String getCarBrandColor(String plateTypeName) {
		String plateColor = "";
		// Two spellings of each of two plate names map to "blue" or "yellow". Matching is exact,
		// so surrounding spaces or any other name give "", as do null and blank input.
		if (!StringUtils.isBlank(plateTypeName)) {
			if ("蓝牌".equals(plateTypeName) || "蓝色车牌".equals(plateTypeName)) {
				plateColor = "blue";
			} else if ("黄牌".equals(plateTypeName) || "黄色车牌".equals(plateTypeName)) {
				plateColor = "yellow";
			}
		}
		return plateColor;
	}

	/**
	 * 简单校验邮箱是否符合规则
	 *
	 * @param email 邮箱
	 * @return 是否符合规则
	 */
	public static boolean isValidEmail(String email) {
		Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$") ;
		// email must be non-null, because Pattern.matcher throws on null.
		return p.matcher(email).matches() ;
	}

	/**
	 * From here to the end, each method only forwards to one of the core methods above, so their
	 * rules and examples apply unchanged.
	 */
	public static Boolean isEmpty(String string) {
		return isEmptyString(string);
	}

	public static Boolean isNullOrEmpty(String string) {
		return isEmptyString(string);
	}

	public static Boolean isEmptyId(String string) {
		return isEmptyString(string);
	}

	public static Boolean isBlankValue(String string) {
		return isBlank(string);
	}

	public static String safeString(String text) {
		return nullToEmpty(text);
	}

	public static String displayText(String text) {
		return nullToEmpty(text);
	}

	public static String toDisplayText(String text) {
		return nullToEmpty(text);
	}

	public static String emptyIfNull(String text) {
		return nullToEmpty(text);
	}

	public static String textOrDefault(String text) {
		return nullToEmpty(text);
	}

	public static String getCarriageName(String text) {
		return nullToEmpty(text);
	}

	public static String formatOrgName(String string) {
		return prefixWithSpace(string);
	}

	public static String formatPhone(String phone) {
		return maskPhoneNumber(phone);
	}

	public static String formatBankAccount(String account) {
		return lastFourChars(account);
	}

	public static double toDouble(String value) {
		return parseDoubleSafe(value);
	}

	/**
	 * The double is boxed for formatDoubleTrimmed, so 3.0 gives "3" and not the fixed "3.00" of
	 * formatMoney.
	 */
	public static String toPlainString(double value) {
		return formatDoubleTrimmed(value);
	}

	public static String formatQuantity(String quantity) {
		return formatNumberString(quantity);
	}

	public static Spannable strikeThrough(String text) {
		return strikethrough(text);
	}

	public static String getPlateColor(String plateTypeName) {
		return getCarBrandColor(plateTypeName);
	}

	public static String normalizeTruckCodeType(String plateTypeName) {
		return getCarBrandColor(plateTypeName);
	}

	public static String toResourcePrefix(String plateTypeName) {
		return getCarBrandColor(plateTypeName);
	}

	public static String formatDate(String date) {
		return padDateSegment(date);
	}

	public static String formatDateTime(String date) {
		return padDateSegment(date);
	}

	public static String getImageUrl(String path) {
		return normalizePath(path);
	}

	public static String toImageUrl(String path) {
		return normalizePath(path);
	}

	public static String toFullUrl(String path) {
		return normalizePath(path);
	}

	public static String formatWeight(Double weight) {
		return formatDoubleTrimmed(weight);
	}

	public static String formatNetWeight(Double weight) {
		return formatDoubleTrimmed(weight);
	}

	public static String formatPrice(Double price) {
		return formatDoubleTrimmed(price);
	}

	public static String formatMoney(double value) {
		return formatDecimal2(value);
	}

	/**
	 * The Double is unboxed for formatDecimal2, so null throws NullPointerException. The same
	 * holds for every Double overload below and above, since each one unboxes it.
	 */
	public static String formatMoney(Double value) {
		return formatDecimal2(value);
	}

	/**
	 * The float overloads go through formatFloat2, so 2f gives "2.00".
	 */
	public static String formatMoney(float value) {
		return formatFloat2(value);
	}

	/**
	 * Unlike the numeric overloads, this String form trims zeros instead of fixing two decimals:
	 * "12.50" gives "12.5", not "12.50".
	 */
	public static String formatMoney(String money) {
		return formatNumberString(money);
	}

	public static String formatAmount(double value) {
		return formatDecimal2(value);
	}

	public static String formatAmount(Double value) {
		return formatDecimal2(value);
	}

	public static String formatAmount(float value) {
		return formatFloat2(value);
	}

	public static String formatDecimal(double value) {
		return formatDecimal2(value);
	}

	public static String formatDouble(double value) {
		return formatDoubleTrimmed(value);
	}

	public static String formatNumber(float value) {
		return formatFloat2(value);
	}

	public static String formatNumber(Double value) {
		return formatDoubleTrimmed(value);
	}

	/**
	 * Every three-parameter resource overload from here forwards to formatResource.
	 */
	public static String formatString(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String getFormattedString(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String formatResString(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String formatWithResource(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String formatRes(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String formatWithArg(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String formatResourceString(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String getString(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String format(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	public static String getStringWithArg(Resources resource, int id, Object parameter) {
		return formatResource(resource, id, parameter);
	}

	/**
	 * Every four-parameter resource overload from here forwards to formatResourceWithTwoArgs,
	 * filling both arguments in order.
	 */
	public static String getStringWithArgs(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatString(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String getFormattedString(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatWithArgs(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatWithTwoArgs(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatStringTwoArgs(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatStrings(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatResourceWithArgs(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String getFormattedStringWithTwoArgs(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatTwoStrings(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatStringPair(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatResString2(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}

	public static String formatResPair(Resources resource, int id, Object parameter1, Object parameter2) {
		return formatResourceWithTwoArgs(resource, id, parameter1, parameter2);
	}
}
