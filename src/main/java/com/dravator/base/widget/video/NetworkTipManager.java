/*
 * Shows one shared network-warning view inside a video player's tip container and hides that
 * player's start button until the user acts. A single instance keeps weak references to the tip
 * view, its current container and the start button it hid, so that the views are not kept alive.
 * When it is called again for another player, it moves the same tip view there and makes the
 * previous player's start button visible again. Cancel removes the tip and brings the button back.
 * Play records the user's agreement with GSYWifiTipsManager, removes the tip and starts playback.
 */
package com.dravator.base.widget.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.dravator.base.R;
import com.dravator.gsyplayer.GSYWifiTipsManager;

public class NetworkTipManager {
    private static final NetworkTipManager INSTANCE = new NetworkTipManager();
    static NetworkTipManager getInstance() {
        return INSTANCE;
    }

    private WeakReference<ViewGroup> networkTipContainer = new WeakReference<>(null);
    private WeakReference<View> networkTipView = new WeakReference<>(null);
    private WeakReference<View> startButton = new WeakReference<>(null);
    private NetworkTipManager() {
    }

    public void addNetworkTipView(Context context, CommonVideoPlayer videoPlayer) {

        // The tip view is inflated once and reused while the weak reference still holds it; the
        // layout is inflated with no parent, so it only becomes attached through the addView
        // below.
        View existingTipView = networkTipView.get();
        if(existingTipView == null) {
            existingTipView = LayoutInflater.from(context).inflate(R.layout.layout_video_network_tip, null, false);
            networkTipView = new WeakReference<>(existingTipView);
        }else {
            // A view can have only one parent and addView throws if it already has one, so the
            // reused view is detached from its previous container first.
            if(existingTipView.getParent() != null) {
                networkTipContainer.get().removeView(existingTipView);
            }
        }
        final View tipView = existingTipView;
        final ViewGroup container = videoPlayer.findViewById(R.id.fl_network_tip_container);
        networkTipContainer = new WeakReference<>(container);
        container.addView(tipView);
        // The button hidden for the earlier player is restored before the reference moves to the
        // new player's button.
        View previousStartButton = startButton.get();
        if(previousStartButton != null){
            previousStartButton.setVisibility(View.VISIBLE);
        }
        final View button = videoPlayer.getStartButton();
        startButton = new WeakReference<>(button);
        TextView cancelView = tipView.findViewById(R.id.tv_network_tip_cancel);
        TextView playView = tipView.findViewById(R.id.tv_network_tip_play);

        button.setVisibility(View.GONE);
        // Listeners are set again on every call so that they act on the current player, its
        // container and its start button.
        cancelView.setOnClickListener(view -> {
            container.removeView(tipView);
            button.setVisibility(View.VISIBLE);
        });

        playView.setOnClickListener(view -> {
            // The agreement flag is set before the tip is removed and playback starts.
            GSYWifiTipsManager.setAlreadyAgreeForShowWifi(true);
            container.removeView(tipView);
            videoPlayer.startPlayLogic();
        });
    }

}
