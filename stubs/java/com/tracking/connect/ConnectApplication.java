/*
 * Stand-in for the ad and tracking SDK com.tracking.connect, which no registry here serves and which is not rebuilt:
 * it only keeps what App hands it, so that the app starts. Nothing is tracked or sent.
 */
package com.tracking.connect;

import android.app.Application;

import com.tracking.connect.enums.ServeEnum;

public final class ConnectApplication {
    private final Application application;
    private ServeEnum serve;
    private String appId;

    private ConnectApplication(Application application) {
        this.application = application;
    }

    public static ConnectApplication starter(Application application) {
        return new ConnectApplication(application);
    }

    public void setApp(ServeEnum serve, String appId) {
        this.serve = serve;
        this.appId = appId;
    }
}
