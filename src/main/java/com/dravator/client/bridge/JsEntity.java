/*
 * Envelope for bridge messages in both directions: actionName selects the handler or the page-side
 * receiver, callbackActionName names where a reply goes, and parameters carries the
 * action-specific payload typed by T.
 */
package com.dravator.client.bridge;

public class JsEntity<T> {

    private String actionName;
    private String callbackActionName;
    private T parameters;

    public String getActionName() {
        return actionName;
    }

    public String getCallbackActionName() {
        return callbackActionName;
    }

    public T getParameters() {
        return parameters;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setCallbackActionName(String callbackActionName) {
        this.callbackActionName = callbackActionName;
    }

    public void setParameters(T parameters) {
        this.parameters = parameters;
    }
}
