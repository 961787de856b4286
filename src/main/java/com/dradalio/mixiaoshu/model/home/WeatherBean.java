/*
 * Weather reply filled by Gson: the city, its weather and its temperature, all kept as Strings.
 */
package com.dradalio.mixiaoshu.model.home;

public class WeatherBean {
    private String city;
    private String weather;
    private String temperature;

    public String getCity() {
        return city;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
