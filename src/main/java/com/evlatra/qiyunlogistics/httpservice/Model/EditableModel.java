/*
 * One labelled input field: name, hint text, current value and an inputType defaulting to 0.
 */
package com.evlatra.qiyunlogistics.httpservice.Model;

public class EditableModel {
    public String name;
    public String hint;
    public String value;
    public int inputType = 0;
}
