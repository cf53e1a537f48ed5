/*
 * Holds a city node with a parent link, a check flag starting false and a children flag starting
 * true.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class CityModel {
    public String ID;
    public String Name;
    public String ParentID;

    public Boolean isChecked = false;

    public Boolean HasChildren = true;

    /**
     * Names longer than eight characters become the first seven plus "..."; names of eight or
     * fewer, and null, return unchanged.
     */
    @Override
    public String toString() {
        if(Name!=null&&Name.length()>8)
            return Name.substring(0,7)+"...";
        return Name;
    }
}
