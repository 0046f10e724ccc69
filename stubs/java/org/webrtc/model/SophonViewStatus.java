// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package org.webrtc.model;

/**
 * State of a SophonSurfaceView's surface, passed along with its surface events.
 */
public class SophonViewStatus {

    public boolean surfaceCreated;
    public int width;
    public int height;

    public SophonViewStatus() {
    }
}
