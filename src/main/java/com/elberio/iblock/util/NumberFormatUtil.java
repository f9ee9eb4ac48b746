package com.elberio.iblock.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * @file : NumberFormatUtil.java
 */
public class NumberFormatUtil {

    /**
     * FLOOR rounds toward negative infinity, so 2.99 gives "2.9" and -1.01 gives "-1.1".
     */
    public static String formatOneDecimal(Double d) {
        DecimalFormat df = new DecimalFormat("#.#");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);

    }

    public static String    formatTwoDecimal(Double d) {
        DecimalFormat df = new DecimalFormat("##.##");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(d);

    }

    /**
     * For example, 0 or below gives "0", 999.999 gives "999.99", 1500 gives "1.5k" and 12345 gives
     * "1.2w".
     */
    public static String formatCount(double count) {
        if (count <= 0) {
            return "0";
        } else if (count < 1000) {
            return formatNumberString(formatTwoDecimal(count));
        } else if (count >= 1000 && count < 10000) {

            return formatNumberString(formatOneDecimal(count / 1000)) + "k";

        } else {

            return formatNumberString(formatOneDecimal(count / 10000)) + "w";

        }

    }


    /**
     * dd must parse as a BigDecimal (a comma is read as the decimal separator) or
     * NumberFormatException is thrown. The default-locale NumberFormat prints at most three
     * fraction digits and has grouping turned off.
     */
    public static String formatNumberString(String dd) {
        BigDecimal b = new BigDecimal(dd.replace(',', '.'));
        double dds = b.doubleValue();
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        return nf.format(dds);
    }

    public static String formatPrice(double price) {
        return formatNumberString(formatTwoDecimal(price));
    }

    public static String formatAmount(double amount){
        return formatNumberString(formatTwoDecimal(amount));
    }

}
