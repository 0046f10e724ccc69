// Stand-in for the Getui push SDK (com.igexin.sdk, not served by any registry here): only the members this app calls.
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * The result of an SDK command as handed to GTIntentService.onReceiveCommandResult.
 */
public class GTCmdMessage implements Serializable {

    private int action;

    public GTCmdMessage() {
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
