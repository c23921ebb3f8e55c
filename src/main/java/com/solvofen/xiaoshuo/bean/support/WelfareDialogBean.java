package com.solvofen.xiaoshuo.bean.support;

/**
 * What a welfare reward dialog shows: the kind (0 sign-in, 1 task), the days and the amount.
 */
public class WelfareDialogBean {

    public int type;
    public int days;
    public String amount;
}
