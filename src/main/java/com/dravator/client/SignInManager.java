package com.dravator.client;

import com.dravator.client.log.Logger;

/**
 * The sign-in task of the local-life pages: a page asks the app to join the user to it. The app
 * keeps that the user joined, for this run.
 */
public class SignInManager {

    private static final SignInManager INSTANCE = new SignInManager();

    private boolean joined;

    private SignInManager() {
    }

    public static SignInManager getInstance() {
        return INSTANCE;
    }

    public synchronized void joinSignInTask() {
        joined = true;
        Logger.info("joined the sign-in task");
    }
}
