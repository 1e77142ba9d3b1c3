/*
 * Holds the server's answer to a withdrawal as read-only fields, filled only when the reply is
 * parsed.
 */
package com.garrilix.common.bean.walk;

/** The answer to a withdrawal: the amount paid out, where to (payType 2 Alipay, else WeChat) and what to say. */
public class WithdrawResult {
    /**
     * Text fields start empty, so one missing from the reply reads as "" rather than null.
     */
    private String money = "";
    /**
     * A missing payType stays 0, which is not 2, so it falls to the other case.
     */
    private int payType;
    private String withdraw_tips1 = "";
    private String withdraw_tips2 = "";
    private boolean is_big;
    private String detx_btn_text = "";
    private String waiter_url = "";
    private boolean showCalendarRemind;

    public String getMoney() { return money; }
    public int getPayType() { return payType; }
    public String getWithdraw_tips1() { return withdraw_tips1; }
    public String getWithdraw_tips2() { return withdraw_tips2; }
    public boolean isIs_big() { return is_big; }
    public String getDetx_btn_text() { return detx_btn_text; }
    public String getWaiter_url() { return waiter_url; }
    public boolean isShowCalendarRemind() { return showCalendarRemind; }
}
