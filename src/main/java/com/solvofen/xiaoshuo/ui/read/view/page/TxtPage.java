package com.solvofen.xiaoshuo.ui.read.view.page;

import java.util.List;

/**
 * One laid-out page of a chapter. The first titleLines lines hold the chapter title (page 0 only).
 */
public class TxtPage {
    public int position;
    public String title;
    public int titleLines;
    public List<String> lines;
}
