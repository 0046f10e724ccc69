/*
 * Shows a cover image with a start button, both inflated from a layout, and wires them to a
 * VideoCoverEvent. A caller sets the event with setVideoCoverEvent and then calls applyCoverEvent,
 * which reads every setting from the event once. Changing the event afterwards changes nothing on
 * screen until applyCoverEvent runs again, although existing click listeners already forward to
 * the new event. The getters expose the two image views for further customization.
 */
package com.dravator.gsyplayer.cover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravator.gsyplayer.R;

public class VideoCoverView extends RelativeLayout {

    private ImageView ivVideoCover;
    private ImageView ivVideoStart;
    private Context context;
    VideoCoverEvent mVideoCoverEvent;

    public VideoCoverView(Context context) {
        this(context, null);
    }

    public VideoCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept because init uses it to inflate the layout and
        // changeStartIconLocation uses it to read dimensions.
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with attachToRoot set to true, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.video_player_cover_default_view, this, true);
        ivVideoCover = findViewById(R.id.iv_player_cover);
        ivVideoStart = findViewById(R.id.iv_big_start);
    }

    public ImageView getIvVideoCover() {
        return ivVideoCover;
    }

    public ImageView getIvVideoStart() {
        return ivVideoStart;
    }

    public VideoCoverEvent getVideoCoverEvent() {
        return mVideoCoverEvent;
    }

    public void setVideoCoverEvent(VideoCoverEvent mVideoCoverEvent) {
        this.mVideoCoverEvent = mVideoCoverEvent;
    }

    /**
     * With no event set, nothing happens, and the start button keeps the visibility its layout
     * gives it.
     */
    public void applyCoverEvent() {
        if (null != mVideoCoverEvent) {
            ivVideoStart.setVisibility(VISIBLE);
            // A listener is attached only when the event asks for one. A false answer leaves any
            // listener already on the view in place.
            if (mVideoCoverEvent.needVideoCoverClick()) {
                ivVideoCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read at click time, so the click goes to whichever event is
                        // set when it happens, not the one present when the listener was attached.
                        mVideoCoverEvent.onVideoCoverClick(v);
                    }
                });
            }

            if (mVideoCoverEvent.needVideoStartClick()) {
                ivVideoStart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVideoCoverEvent.onVideoStartClick(v);
                    }
                });
            }
            // Loading is left entirely to the event, which also receives the default drawable to
            // show for an empty or failed URL.
            mVideoCoverEvent.loadCoverUrl(ivVideoCover, mVideoCoverEvent.coverUrl(), mVideoCoverEvent.coverDefaultRes());
            changeStartIconLocation(mVideoCoverEvent.coverStartLocation());
        }
    }

    private void changeStartIconLocation(int startLocation) {
        // These fresh params replace any the layout defined, so the button becomes wrap_content
        // and only the rules below apply.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // getDimension returns pixels and the cast truncates them; for example, 12.6 pixels
        // becomes 12.
        int margin = (int) context.getResources().getDimension(R.dimen.coverStartMargin);
        if (startLocation == VideoCoverEvent.COVER_START_LOCATION_CENTER) {
            // The centre position uses no margin. Each corner position applies the same margin on
            // all four sides, which in effect pushes the button away from its two nearest edges.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        } else if (startLocation == VideoCoverEvent.COVER_START_LOCATION_TOP_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.setMargins(margin, margin, margin, margin);
        } else if (startLocation == VideoCoverEvent.COVER_START_LOCATION_TOP_RIGHT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(margin, margin, margin, margin);
        } else if (startLocation == VideoCoverEvent.COVER_START_LOCATION_BOTTOM_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.setMargins(margin, margin, margin, margin);
        } else if (startLocation == VideoCoverEvent.COVER_START_LOCATION_BOTTOM_RIGHT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.setMargins(margin, margin, margin, margin);
        }

        // An unknown location value arrives here with no rule, so RelativeLayout places the button
        // at the top left with no margin.
        ivVideoStart.setLayoutParams(layoutParams);
    }
}
