package com.solvofen.xiaoshuo.bean.support;

/**
 * One reader theme from the server: its name and page colour ("#RRGGBB").
 */
public class ThemeColorBean {

    private String name;
    private String color;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }
}
