package com.nordafen.ry.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amounts and distances the screens show. */
public class NumberRulesTest {

    @Test
    public void amountInChineseCapitals() {
        assertEquals("壹仟贰佰叁拾肆元伍角陆分", MoneyUtils.toChineseCapital("1234.56"));
        // Whole amounts end in 整, inner zeros are read once, empty sections drop their unit.
        assertEquals("叁仟元整", MoneyUtils.toChineseCapital("3000"));
        assertEquals("贰仟零伍元整", MoneyUtils.toChineseCapital("2005.00"));
        assertEquals("壹亿零壹万元零伍分", MoneyUtils.toChineseCapital("100010000.05"));
        assertEquals("壹佰零壹万元整", MoneyUtils.toChineseCapital("1010000"));
        // A tax-adjusted double as AgreementActivity passes it, rounded to the fen.
        assertEquals("肆仟柒佰壹拾陆元玖角捌分", MoneyUtils.toChineseCapital(String.valueOf(5000 / 1.06)));
        assertEquals("伍角整", MoneyUtils.toChineseCapital("0.5"));
        assertEquals("零元整", MoneyUtils.toChineseCapital("0"));
    }

    @Test
    public void distanceInKmTakesLongitudeFirst() {
        // One degree of latitude, then one degree of longitude at 30°N.
        assertEquals(111.19, DistanceCalculator.calculateDistance(120, 30, 120, 31), 0);
        assertEquals(96.3, DistanceCalculator.calculateDistance(120, 30, 121, 30), 0);
        assertEquals(0, DistanceCalculator.calculateDistance(120.15, 30.27, 120.15, 30.27), 0);
    }

    @Test
    public void moneySumIsExact() {
        double money = 0;
        for (double amount : new double[]{0.1, 0.2, 2.3}) {
            money = PreciseMath.add2(money, amount);
        }
        assertEquals(2.6, money, 0);
    }
}
