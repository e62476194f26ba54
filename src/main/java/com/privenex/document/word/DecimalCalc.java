/*
 * Decimal arithmetic on numbers given as strings or BigDecimal. Strings are parsed with new
 * BigDecimal(String), so a malformed string throws NumberFormatException.
 */
package com.privenex.document.word;

import java.math.BigDecimal;

public final class DecimalCalc {

    public static BigDecimal subtractStrings(String minuend, String subtrahend) {
        return new BigDecimal(minuend).subtract(new BigDecimal(subtrahend));
    }
    public static BigDecimal addTo(String augend, BigDecimal addend) {
        return new BigDecimal(augend).add(addend);
    }
    public static BigDecimal addString(BigDecimal augend, String addend) {
        return augend.add(new BigDecimal(addend));
    }
    /**
     * Divides to two decimal places, rounding half up: 1/3 gives 0.33 and 2/3 gives 0.67. A zero
     * denominator throws ArithmeticException, which is caught here, so 5/0 returns 5 unchanged.
     */
    private static BigDecimal divideSafe(BigDecimal numerator, BigDecimal denominator) {
        try {
            return numerator.divide(denominator, 2, BigDecimal.ROUND_HALF_UP);
        } catch(ArithmeticException e) {
            return numerator;
        }
    }
    public static BigDecimal divideStrings(String a, String b) {
        return divideSafe(new BigDecimal(a), new BigDecimal(b));
    }
    public static BigDecimal subtractFrom(String minuend, BigDecimal subtrahend) {
        return new BigDecimal(minuend).subtract(subtrahend);
    }
    public static BigDecimal divideBy(BigDecimal numerator, String denominator) {
        return divideSafe(numerator, new BigDecimal(denominator));
    }
}
