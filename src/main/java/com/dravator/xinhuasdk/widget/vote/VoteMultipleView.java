/*
 * Builds a vertical list of VoteSubView rows, one per entry of a label-to-count map, and passes
 * row taps on to a VoteListener. Each row is registered as a VoteObserver, so the container can
 * push the combined total and selection changes to every row at once. initVote has to run before
 * revertNumbers, updateVote or notifyUpdateChildren have any rows to act on, and it also records
 * the starting counts that revertNumbers restores. A tap never changes selection here: the
 * listener is told vote or cancel from the row's current selected state, and the caller reports
 * the outcome through notifyUpdateChildren.
 */
package com.dravator.xinhuasdk.widget.vote;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dravator.xinhuasdk.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @function 可用于实现投票功能；
 **/
public class VoteMultipleView extends LinearLayout implements View.OnClickListener {

    public static boolean VOTE = true;
    public static boolean NO_VOTE;
    private VoteListener mVoteListener;
    private int mChildSelectTextColor;
    private int mChildUnSelectTextColor;
    private int mChildUnSelectBg;
    private int mChildSelectBg;
    private int mChildUnSelectProgressViewBg;
    private int mChildSelectProgressViewBg;
    private int mChildSelectIcon;
    private int mTotal;
    /**
     * Counts as passed to initVote, in row order; updateVote leaves them untouched, so
     * revertNumbers returns the rows to these values.
     */
    private List<Integer> currentNumbers = new ArrayList<>();

    public VoteMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        initAttr(context, attrs);
    }

    public VoteMultipleView(Context context) {
        this(context, null);
    }

    public VoteMultipleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Without attributes the colours and resource ids stay 0 and are handed to the rows as 0.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VoteMultipleView);

        mChildSelectTextColor = ta.getColor(R.styleable.VoteMultipleView_vote_SelectTextColor, Color.parseColor("#4A90E2"));
        mChildUnSelectTextColor = ta.getColor(R.styleable.VoteMultipleView_vote_UnSelectTextColor, Color.parseColor("#666666"));

        mChildSelectBg = ta.getResourceId(R.styleable.VoteMultipleView_vote_SelectBg, R.drawable.vote_select_bg);
        mChildUnSelectBg = ta.getResourceId(R.styleable.VoteMultipleView_vote_UnSelectBg, R.drawable.vote_unselect_bg);

        mChildSelectProgressViewBg = ta.getResourceId(R.styleable.VoteMultipleView_vote_SelectBg, R.drawable.vote_select_progress_view_bg);
        mChildUnSelectProgressViewBg = ta.getResourceId(R.styleable.VoteMultipleView_vote_UnSelectBg, R.drawable.vote_unselect_progress_view_bg);

        mChildSelectIcon = ta.getResourceId(R.styleable.VoteMultipleView_vote_SelectIcon, R.mipmap.vote_selected);
        ta.recycle();
    }

    public void initVote(LinkedHashMap<String, Integer> map) {
        if (map == null) {
            throw new NullPointerException("Vote data can not be empty~!");
        }

        // At least two options are required: a null map throws NullPointerException, and one or
        // zero entries throw IllegalArgumentException.
        if (map.size() <= 1) {
            throw new IllegalArgumentException("Vote size error~!");
        }

        // Clearing the views, the observers and the recorded counts lets initVote be called again
        // to replace every row.
        removeAllViews();
        voteObservers.clear();
        currentNumbers.clear();
        mTotal = 0;
        int i = -1;
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            // A null count in the map fails here on unboxing.
            mTotal += entry.getValue();
            VoteSubView voteSubView = new VoteSubView(getContext());
            i++;
            voteSubView.setSelectBg(mChildSelectBg);
            voteSubView.setUnSelectBg(mChildUnSelectBg);

            voteSubView.setSelectProgressViewBg(mChildSelectProgressViewBg);
            voteSubView.setUnSelectProgressViewBg(mChildUnSelectProgressViewBg);

            voteSubView.setSelectTextColor(mChildSelectTextColor);
            voteSubView.setUnSelectTextColor(mChildUnSelectTextColor);

            voteSubView.setSelectIcon(mChildSelectIcon);

            voteSubView.setContent(entry.getKey());
            voteSubView.setNumber(entry.getValue());
            currentNumbers.add(entry.getValue());
            // The tag is the zero-based index in the map's insertion order, and onClick reports it
            // back.
            voteSubView.setTag(i);
            voteSubView.setOnClickListener(this);
            register(voteSubView);
            addView(voteSubView);
        }
        // Sent only once all rows are registered, so each one gets the full sum; counts 3, 5 and 2
        // give every row a total of 10.
        notifyTotalNumbers(mTotal);
        LayoutParams layoutParams;
        for (VoteObserver subVote : voteObservers) {
            VoteSubView subVote1 = (VoteSubView) subVote;
            // addView gave each row default LinearLayout params, which are reused here to add 16
            // px margins above and below.
            layoutParams = (LayoutParams) subVote1.getLayoutParams();
            layoutParams.setMargins(0, 16, 0, 16);
            subVote1.setLayoutParams(layoutParams);
        }
    }

    public void revertNumbers() {
        // Counts are restored only when the row count and the recorded list agree; mTotal and the
        // rows' totals are left as they are.
        if (voteObservers.size() == currentNumbers.size()) {
            for (int i = 0; i < voteObservers.size(); i++) {
                ((VoteSubView) voteObservers.get(i)).setNumber(currentNumbers.get(i));
            }
        }
    }

    /**
     * Every row receives the same tapped view and new selection state.
     */
    public void notifyUpdateChildren(View clickView, boolean isSelected) {
        for (VoteObserver observer : voteObservers) {
            observer.update(clickView, isSelected);
        }
    }

    public void setVoteListener(VoteListener listener) {
        mVoteListener = listener;
    }

    /**
     * The list must follow row order and match the row count, or IllegalArgumentException is
     * thrown; the total is rebuilt from the list and sent again to every row.
     */
    void updateVote(List<Integer> list) {
        if (list.size() != voteObservers.size()) {
            throw new IllegalArgumentException("Vote size error~!");
        }
        mTotal = 0;
        VoteSubView subVote;
        for (int i = 0; i < list.size(); i++) {
            subVote = (VoteSubView) voteObservers.get(i);
            mTotal += list.get(i);
            subVote.setNumber(list.get(i));
        }
        notifyTotalNumbers(mTotal);
    }

    @Override
    public void onClick(View v) {
        if (mVoteListener != null) {
            // The row's selected flag picks cancel or vote, and the index is the tag set in
            // initVote.
            if (v.isSelected()) {
                mVoteListener.onCancelVoteClick(v, (Integer) v.getTag());
            } else {
                mVoteListener.onVoteClick(v, (Integer) v.getTag());
            }
        }
    }

    /**
     * Rows are kept in insertion order, so position i here matches tag i.
     */
    private List<VoteObserver> voteObservers = new ArrayList<>();

    private void notifyTotalNumbers(int total) {
        for (VoteObserver observer : voteObservers) {
            observer.setTotalNumber(total);
        }
    }

    private void register(VoteObserver observer) {
        // Duplicates, judged by equals, are ignored, keeping one entry per row.
        if (voteObservers.contains(observer)) {
            return;
        }
        voteObservers.add(observer);
    }

}
