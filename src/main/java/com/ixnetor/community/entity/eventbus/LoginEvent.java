package com.ixnetor.community.entity.eventbus;

/**
 * Posted when a login (and the sync of the user's info after it) has finished.
 */
public class LoginEvent {
    public final boolean isSuccess;

    public LoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
