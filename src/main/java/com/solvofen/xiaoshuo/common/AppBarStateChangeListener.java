package com.solvofen.xiaoshuo.common;

/**
 * The states of a collapsing AppBarLayout: fully expanded, fully collapsed or in between.
 */
public abstract class AppBarStateChangeListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
