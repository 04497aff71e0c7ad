/*
 * Holds one login's user id, name and session token for login handlers.
 */
package com.branovex.superstar.UC.stub;

public final class SessionInfo {
    public String userId;
    public String userName;
    public String sessionToken;

}
