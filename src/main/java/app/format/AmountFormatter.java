package app.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** Coin and point amounts with thousands separators, e.g. "12345.5" -> "12,345.5". */
public class AmountFormatter {

    /** Up to two decimals; a value that isn't a number comes back as it is ("" for null). */
    public static String formatAmount(String amount) {
        return format(amount, "#,##0.##");
    }

    /** Whole part only: "1234.9" -> "1,234". */
    public static String formatInteger(String amount) {
        return format(amount, "#,##0");
    }

    private static String format(String amount, String pattern) {
        if (amount == null) return "";
        try {
            DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
            format.setRoundingMode(RoundingMode.DOWN);
            return format.format(new BigDecimal(amount.trim().replace(",", "")));
        } catch (Exception e) {
            return amount;
        }
    }
}
