package com.solvofen.xiaoshuo.bean;

/**
 * A server-source chapter's text, answered bare by goBookContent.
 */
public class BookContent {
    public String data;
}
