/*
 * Computes the distance along the Earth's surface between two coordinates with the haversine
 * formula, taking longitude before latitude for each point.
 */
package com.nordafen.ry.util;

public class DistanceCalculator {

    /**
     * Mean Earth radius; the result comes out in its unit, km.
     */
    private static final double EARTH_RADIUS_KM = 6371.0;

    /**
     * Great-circle distance between two points in km, to two decimals.
     */
    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
        // Rounds to two decimals: 3.14159 km becomes 314.159, rounds to 314 and returns 3.14.
        return Math.round(km * 100) / 100.0;
    }
}
