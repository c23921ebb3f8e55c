package com.solvofen.xiaoshuo.ui.read.view.page;

/**
 * Page-turn modes the settings offer. The page view turns every mode without animation; only
 * SCROLL changes behaviour elsewhere (auto paging refuses it).
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
