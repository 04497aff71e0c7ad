/*
 * Immutable record of a logged-in user's id, token and user name, fixed by the constructor and
 * read through getters; UCSdkTest expects ids made of uc followed by hex digits.
 */
package com.branovex.superstar.UC.helper;

/**
 * The logged-in user handed to SFOnlineLoginListener.onLoginSuccess.
 */
public class SFOnlineUser {
    private final String id;
    private final String token;
    private final String userName;

    public SFOnlineUser(String id, String token, String userName) {
        this.id = id;
        this.token = token;
        this.userName = userName;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
