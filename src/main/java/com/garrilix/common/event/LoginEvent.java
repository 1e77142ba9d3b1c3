/*
 * Reports a login's outcome; message stays empty unless setMessage is called, so a failure may
 * carry "".
 */
package com.garrilix.common.event;

/** The end of a one-click login, with the reason when it failed. */
public class LoginEvent {
    private final boolean success;
    private String message = "";

    public LoginEvent(boolean success) { this.success = success; }
    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
