// Stand-in for the AliRTC SDK (com.alivc.rtc / org.webrtc.sdk, not served by any registry here): only the members this app calls.
package org.webrtc.sdk;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.webrtc.model.SophonViewStatus;

/**
 * The SurfaceView video is rendered into. Forwards its surface events to the listener.
 * Nothing is drawn into it here.
 */
public class SophonSurfaceView extends SurfaceView {

    public interface SophonSurfaceChange {
        void onsurfaceCreated(SurfaceHolder holder, int width, int height, SophonViewStatus status);

        void onSurfaceChange(SurfaceHolder holder, int width, int height, SophonViewStatus status);

        void onSurfaceDestroyed(SurfaceHolder holder, SophonViewStatus status);
    }

    private final SophonViewStatus mStatus = new SophonViewStatus();
    private SophonSurfaceChange mListener;

    public SophonSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mStatus.surfaceCreated = true;
                SophonSurfaceChange listener = mListener;
                if (listener != null) {
                    listener.onsurfaceCreated(holder, getWidth(), getHeight(), mStatus);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mStatus.width = width;
                mStatus.height = height;
                SophonSurfaceChange listener = mListener;
                if (listener != null) {
                    listener.onSurfaceChange(holder, width, height, mStatus);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mStatus.surfaceCreated = false;
                SophonSurfaceChange listener = mListener;
                if (listener != null) {
                    listener.onSurfaceDestroyed(holder, mStatus);
                }
            }
        });
    }

    public void setListener(SophonSurfaceChange listener) {
        this.mListener = listener;
    }
}
