/*
 * Stand-in for the Easemob (Hyphenate) customer-service chat client (Easemob's chat servers are
 * not here): keeps the login state only. login records the user and calls onSuccess; logout
 * clears it and calls onSuccess; both answer at once on the calling thread.
 */
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {

    private static final ChatClient INSTANCE = new ChatClient();

    private String currentUser;

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /**
     * The password is ignored and onError never comes, whereas Easemob's client checks the login
     * with its server and can fail.
     */
    public void login(String userName, String password, Callback callback) {
        synchronized (this) {
            currentUser = userName;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }
}
