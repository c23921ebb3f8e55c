package com.solvofen.xiaoshuo.ui.welfare.bean;

/**
 * One day cell of the sign-in calendar (client only): currentTime is that day in epoch millis as text.
 */
public class SignDataBean {
    private boolean sign;
    private boolean show;
    private String currentTime;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
