/*
 * A mutable event filled through setters before it is posted. Every field starts unset, so a bare
 * instance reads as a failed withdrawal with no result, an empty message and no type.
 */
package com.garrilix.common.event;

import com.garrilix.common.bean.walk.WithdrawResult;

/** The end of a withdrawal: result true with its WithdrawResult, or false with a message. */
public class WithdrawEvent {
    /**
     * Null unless setWithdrawResult is called; check getResult first.
     */
    private WithdrawResult withdrawResult;
    private boolean result;
    private String message = "";
    /** Set when the event ends an ad step of the withdraw flow named by it, rather than a withdrawal. */
    private String type;

    public WithdrawResult getWithdrawResult() { return withdrawResult; }
    public void setWithdrawResult(WithdrawResult withdrawResult) { this.withdrawResult = withdrawResult; }
    public boolean getResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
