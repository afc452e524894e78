/* Stand-in for the Facebook SDK 3 session states that the session stand-in goes through. */
package com.facebook;

public enum SessionState {
    /**
     * The SDK also has OPENING and login-failure states.
     */
    CREATED, OPENED, CLOSED
}
