package com.solvofen.xiaoshuo.ui.welfare.bean;

import java.io.Serializable;

/**
 * A bound Alipay account (phone is the account). Passed in intents.
 */
public class UserBindingZhifubaoBean implements Serializable {
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
