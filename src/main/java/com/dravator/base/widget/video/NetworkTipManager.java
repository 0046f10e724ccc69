package com.dravator.base.widget.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravator.base.R;
import com.dravator.gsyplayer.GSYWifiTipsManager;

/**
 * Process-wide singleton that holds one tip view, which is moved into whichever player last asked
 * for it.
 */
public class NetworkTipManager {
    private static final NetworkTipManager INSTANCE = new NetworkTipManager();
    static NetworkTipManager getInstance() {
        return INSTANCE;
    }

    private ViewGroup networkTipContainer;
    private View networkTipView;
    private View startButton;
    private NetworkTipManager() {
    }

    public void addNetworkTipView(Context context, CommonVideoPlayer videoPlayer) {

        // The tip view is inflated once with no parent, so later calls can reattach it to another
        // player's container.
        if(networkTipView == null) {
            networkTipContainer = videoPlayer.findViewById(R.id.fl_network_tip_container);
            networkTipView = LayoutInflater.from(context).inflate(R.layout.layout_video_network_tip, null, false);
        }else {
            // addView throws if the child still has a parent, so the view is detached from its
            // previous container first.
            if(networkTipView.getParent() != null) {
                networkTipContainer.removeView(networkTipView);
            }
            networkTipContainer = videoPlayer.findViewById(R.id.fl_network_tip_container);
        }
        networkTipContainer.addView(networkTipView);
        // Restores the start button of the player that held the tip before, because it is about to
        // lose the tip.
        if(startButton != null){
            startButton.setVisibility(View.VISIBLE);
        }
        startButton = videoPlayer.getStartButton();
        TextView cancelView = networkTipView.findViewById(R.id.tv_network_tip_cancel);
        TextView playView = networkTipView.findViewById(R.id.tv_network_tip_play);

        startButton.setVisibility(View.GONE);
        // Listeners are set again on every call so that they act on the current player. The
        // container and start button fields are read at click time.
        cancelView.setOnClickListener(view -> {
            networkTipContainer.removeView(networkTipView);
            startButton.setVisibility(View.VISIBLE);
        });

        playView.setOnClickListener(view -> {
            // Records the user's agreement in GSYWifiTipsManager before starting playback.
            GSYWifiTipsManager.setAlreadyAgreeForShowWifi(true);
            networkTipContainer.removeView(networkTipView);
            videoPlayer.startPlayLogic();
        });
    }

}
