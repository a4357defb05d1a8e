package com.nordafen.ry.network;

/**
 * The current city: the city picker writes it, the home, find and store lists read it.
 */
public class CityConfig {

    public static String city = "深圳市";
    public static double latitude = 22.5431;
    public static double longitude = 114.0579;
}
