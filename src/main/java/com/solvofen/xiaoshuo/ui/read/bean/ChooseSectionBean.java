/*
 * Immutable once built: both ends are final and kept as given. For example, (3, 5) covers chapters
 * 3, 4 and 5.
 */
package com.solvofen.xiaoshuo.ui.read.bean;

/**
 * A chapter range to download, 1-based, both ends included.
 */
public class ChooseSectionBean {
    private final int startSection;
    private final int endSection;

    public ChooseSectionBean(int startSection, int endSection) {
        this.startSection = startSection;
        this.endSection = endSection;
    }

    public int getStartSection() {
        return startSection;
    }

    public int getEndSection() {
        return endSection;
    }
}
