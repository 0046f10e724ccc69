/*
 * Plain holder for two auto-login values, application and ryredirect, with getters and setters and
 * no validation; either value may be null.
 */
package com.dravator.client.auto;

public class AutoLoginParams {
    private String application;
    private String ryredirect;

    public String getApplication() {
        return application;
    }

    public String getRyredirect() {
        return ryredirect;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setRyredirect(String ryredirect) {
        this.ryredirect = ryredirect;
    }

    /**
     * Both values are wrapped in single quotes, so a null value prints as 'null'.
     */
    @Override
    public String toString() {
        return "AutoLoginParams{" +
                "application='" + application + '\'' +
                ", ryredirect='" + ryredirect + '\'' +
                '}';
    }
}
