/*
 * Named event value; the private constructor is reached only through the static factory, which
 * builds an event holding just a name.
 */
package com.evlatra.qiyunlogistics.event;

public class Event {
    private String name;
    private Object data;

    private Event(String name, Object data) {
        this.name = name;
        if (data != null) this.data = data;
    }

    public String getName() {
        return name;
    }

    public static Event of(String name) {
        return new Event(name, null);
    }
}
