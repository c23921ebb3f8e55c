/*
 * Holds one ledger entry as five strings with no logic. Four of the fields match the parameters of
 * ConvertPresenter.setIntegralInfo (type, source, expenseDetail, goldNum). That method's usage
 * parameter has no field here.
 */
package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * One row of the points ledger, as setIntegralInfo records it; createTime is display text.
 */
public class RecordDetailBean {
    private String type;
    private String source;
    /**
     * The snake_case names also fix the accessor names, getExpense_detail and getGold_num, which
     * callers must use as they stand.
     */
    private String expense_detail;
    /**
     * The amount is kept as text, so any arithmetic on it needs a parse that can fail.
     */
    private String gold_num;
    private String createTime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExpense_detail() {
        return expense_detail;
    }

    public void setExpense_detail(String expense_detail) {
        this.expense_detail = expense_detail;
    }

    public String getGold_num() {
        return gold_num;
    }

    public void setGold_num(String gold_num) {
        this.gold_num = gold_num;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
