/*
 * Holds a DecimalFormat pattern with at least one integer digit and exactly two decimals, so 5
 * formats as "5.00" and 0.5 as "0.50".
 */
package net.brasaro.facilitatedbooking.util;

public final class DecimalFormatter {

    public static final String PRICE_FORMAT = "#0.00";

}
