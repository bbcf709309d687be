/*
 * Does decimal add, subtract and multiply through BigDecimal, then returns a double. For example,
 * add(0.1, 0.2) gives 0.3, not 0.30000000000000004.
 */
package com.norsalia.users.tools;

import java.math.BigDecimal;

/**精确的十进制加减乘*/
public class CalculateUtils {
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(String v1, String v2) {
        // Parses the strings directly, so null or non-numeric text throws instead of giving zero.
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).doubleValue();
    }
}
