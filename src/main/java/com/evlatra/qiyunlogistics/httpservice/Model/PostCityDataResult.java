/*
 * Returns provinces, cities and districts as three lists with the same CityModel element type.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

import java.util.List;

public class PostCityDataResult {
    public ErrorModel error;
    public List<CityModel> Provinces;
    public List<CityModel> Cities;
    public List<CityModel> Districts;
}
