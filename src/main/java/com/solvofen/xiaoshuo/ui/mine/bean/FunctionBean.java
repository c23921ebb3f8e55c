/*
 * Immutable data for one grid cell: a drawable resource id for the icon, the name shown and an int
 * type, all set once by the constructor.
 */
package com.solvofen.xiaoshuo.ui.mine.bean;

/**
 * A cell of the mine tab's function grid.
 */
public class FunctionBean {
    private final int icon;
    private final String name;
    private final int type;

    public FunctionBean(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
