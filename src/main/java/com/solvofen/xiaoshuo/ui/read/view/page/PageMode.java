package com.solvofen.xiaoshuo.ui.read.view.page;

/**
 * Page-turn modes the settings offer; PageView turns pages in the chosen one: the page curls,
 * the new page covers the old, both slide, it flips at once, or the text scrolls (auto paging
 * refuses SCROLL).
 */
public enum PageMode {
    SIMULATION, COVER, SLIDE, NONE, SCROLL
}
