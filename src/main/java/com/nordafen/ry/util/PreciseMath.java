package com.nordafen.ry.util;

import java.math.BigDecimal;

public class PreciseMath {

    /**
     * a + b in decimal, so that money sums carry no binary rounding error (0.1 + 0.2 is 0.3).
     */
    public static double add2(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }
}
