package com.ixnetor.community.socket;

/**
 * The IM socket client. Only the start call the main screen makes is here, and it does nothing
 * yet: the IM issue's helper replaces this class with the real client of the IM stand-in server.
 */
public class MySocketService {

    /**
     * Connects the IM socket for the logged-in user (not yet: see the class comment).
     */
    public static void startImSocket() {
    }
}
