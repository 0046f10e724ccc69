/*
 * Shows a two-sided vote: a positive and a negative name button around a center logo, each with a
 * progress bar. The constructor inflates the layout, reads styled attributes, then binds the
 * children and installs tap handlers, in that order. Callers seed the counts and names through the
 * setters, and the counts are not displayed until a tap. A tap on either name adds one to that
 * side and to the total, disables both buttons, swaps both names for formatted counts, notifies
 * the PkListener and then animates both bars to their share.
 */
package com.dravator.xinhuasdk.widget.vote;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravator.xinhuasdk.R;

import java.text.NumberFormat;

public class PkView extends LinearLayout {

    private PkListener mPkListener;
    private int mPositiveProgressBg;
    private int mNegativeProgressBg;
    private int mSupportIcon;

    private TextView tvPositiveName, tvNegativeName;
    ProgressBar positivePb, negativePb;
    private ImageView ivPKLogo, ivPositive, ivNegative;
    private int mPositiveDefaultTextColor;
    private int mNegativeDefaultTextColor;
    private int mPositiveDefaultBg;
    private int mNegativeDefaultBg;
    /**
     * The total is kept apart from the two side counts and nothing here derives it from them, so
     * callers seed it to match; a tap adds one to a side and one to the total.
     */
    int mTotalVoteNumber;
    int mPositiveVoteNumber;
    int mNegativeVoteNumber;
    private String mPositiveName;
    private String mNegativeName;
    private int mCenterPKLogo;
    private int mSupportedTextColor;

    public PkView(Context context) {
        this(context, null);
    }

    public PkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first, because initView looks the children up in this layout.
        inflate(getContext(), R.layout.vote_pk_view, this);
        initAttr(context, attrs);
        initView();
    }

    private void initAttr(Context context, AttributeSet attrs) {
        // Without attributes every colour and resource field stays 0.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PkView);
        mPositiveDefaultTextColor = ta.getColor(R.styleable.PkView_pv_positiveDefaultTextColor, Color.parseColor("#FF6363"));
        mNegativeDefaultTextColor = ta.getColor(R.styleable.PkView_pv_negativeDefaultTextColor, Color.parseColor("#2A8FFF"));
        mSupportedTextColor = ta.getColor(R.styleable.PkView_pv_supportedTextColor, Color.parseColor("#ffffff"));
        mPositiveDefaultBg = ta.getResourceId(R.styleable.PkView_pv_positiveDefaultBg, R.drawable.pk_default_positive_cover);
        mNegativeDefaultBg = ta.getResourceId(R.styleable.PkView_pv_negativeDefaultBg, R.drawable.pk_default_negative_cover);
        mPositiveProgressBg = ta.getResourceId(R.styleable.PkView_pv_positiveProgressBg, R.drawable.pk_positive_progress_view_bg);
        mNegativeProgressBg = ta.getResourceId(R.styleable.PkView_pv_negativeProgressBg, R.drawable.pk_negative_progress_view_bg);
        mSupportIcon = ta.getResourceId(R.styleable.PkView_pv_supporterIcon, R.mipmap.ic_support);
        mCenterPKLogo = ta.getResourceId(R.styleable.PkView_pv_centerPKLogo, R.mipmap.ic_vs);
        ta.recycle();
    }


    private void initView() {
        tvPositiveName = findViewById(R.id.tv_positive_name);
        tvNegativeName = findViewById(R.id.tv_negative_name);
        positivePb = findViewById(R.id.pk_positive_progress_bar);
        negativePb = findViewById(R.id.pk_negative_progress_bar);
        ivPKLogo = findViewById(R.id.iv_pk);
        ivPositive = findViewById(R.id.iv_positive);
        ivNegative = findViewById(R.id.iv_negative);
        // The names are still null during construction; setPositiveName and setNegativeName write
        // the views afterwards.
        tvPositiveName.setText(mPositiveName);
        tvNegativeName.setText(mNegativeName);
        tvPositiveName.setTextColor(mPositiveDefaultTextColor);
        tvNegativeName.setTextColor(mNegativeDefaultTextColor);

        tvPositiveName.setBackgroundResource(mPositiveDefaultBg);
        tvNegativeName.setBackgroundResource(mNegativeDefaultBg);
        // A 0 id, as left when no attributes were given, keeps the layout's own progress drawable.
        if (mPositiveProgressBg != 0) {
            positivePb.setProgressDrawable(getResources().getDrawable(mPositiveProgressBg));
        }
        if (mNegativeProgressBg != 0) {
            negativePb.setProgressDrawable(getResources().getDrawable(mNegativeProgressBg));
        }
        ivPKLogo.setImageResource(mCenterPKLogo);
        ivPositive.setImageResource(mSupportIcon);
        ivNegative.setImageResource(mSupportIcon);

        tvPositiveName.setOnClickListener(v -> {
            ivPositive.setVisibility(View.VISIBLE);
            ivPKLogo.setVisibility(View.GONE);
            // The tapped side and the total each grow by one: 3 positive, 1 negative and total 4
            // become 4, 1 and 5.
            mPositiveVoteNumber++;
            mTotalVoteNumber++;
            tvNegativeName.setBackground(null);
            tvPositiveName.setBackground(null);
            tvNegativeName.setTextColor(mSupportedTextColor);
            tvPositiveName.setTextColor(mSupportedTextColor);
            // Disabled views no longer deliver clicks, so each PkView takes one tap unless callers
            // re-enable the views through the getters.
            tvPositiveName.setEnabled(false);
            tvNegativeName.setEnabled(false);
            // From here on the labels show counts formatted by getFormatNumber instead of the side
            // names.
            tvPositiveName.setText(getFormatNumber(mPositiveVoteNumber));
            tvNegativeName.setText(getFormatNumber(mNegativeVoteNumber));
            if (mPkListener != null) {
                mPkListener.onSupportPositiveClick();
            }
            // Posting runs the bar animation on the UI thread after this click handler has
            // returned.
            positivePb.post(new Runnable() {
                @Override
                public void run() {

                    // The denominator is total+2: with 4 positive, 1 negative and total 5, the
                    // bars get 4/7 → 58 and 1/7 → 15.
                    progressBarAnimation(positivePb, mPositiveVoteNumber, mTotalVoteNumber + 2);
                    progressBarAnimation(negativePb, mNegativeVoteNumber, mTotalVoteNumber + 2);
                }
            });
        });
        // Same steps as the positive handler for the negative side; only the icon shown and the
        // callback invoked differ.
        tvNegativeName.setOnClickListener(v -> {
            ivPKLogo.setVisibility(View.GONE);
            ivNegative.setVisibility(View.VISIBLE);
            mNegativeVoteNumber++;
            mTotalVoteNumber++;
            tvNegativeName.setBackground(null);
            tvPositiveName.setBackground(null);
            tvNegativeName.setTextColor(mSupportedTextColor);
            tvPositiveName.setTextColor(mSupportedTextColor);
            tvPositiveName.setText(getFormatNumber(mPositiveVoteNumber));
            tvNegativeName.setText(getFormatNumber(mNegativeVoteNumber));
            tvPositiveName.setEnabled(false);
            tvNegativeName.setEnabled(false);
            if (mPkListener != null) {
                mPkListener.onSupportNegativeClick();
            }
            negativePb.post(() -> {

                progressBarAnimation(positivePb, mPositiveVoteNumber, mTotalVoteNumber + 2);
                progressBarAnimation(negativePb, mNegativeVoteNumber, mTotalVoteNumber + 2);
            });
        });
    }

    /**
     * From 10000 up the count is divided as a double and given a w suffix, so 12345 gives 1.2345w
     * and 10000 gives 1.0w; smaller counts, negatives included, print as plain integers.
     */
    private String getFormatNumber(int numberVote) {
        if (numberVote >= 10000) {
            double d = numberVote / 10000D;
            return d + "w";
        } else {
            return String.valueOf(numberVote);
        }
    }

    public void setPkListener(PkListener pkListener) {
        mPkListener = pkListener;
    }


    /**
     * The count setters only store values; nothing on screen changes until the next tap reads
     * them.
     */
    public void setTotalNumber(int totalNumber) {
        mTotalVoteNumber = totalNumber;

    }

    public void setPositiveNumber(int positiveNumber) {
        mPositiveVoteNumber = positiveNumber;

    }

    public void setNegativeNumber(int negativeNumber) {
        mNegativeVoteNumber = negativeNumber;

    }

    /**
     * Animates a bar from 0 to ceil(current / total * 100) over 650 ms, setting the progress on
     * each frame.
     */
    final void progressBarAnimation(final ProgressBar progressBar, int currentNumber, int totalNumber) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(3);
        float result = ((float) currentNumber / (float) (totalNumber)) * 100;

        Log.e("progressBarAnimation", "result" + Math.ceil(result));
        // Results below 0.05, zero included, are raised to 0.05, and ceil turns that into 1, so a
        // side with no votes still shows a progress of 1.
        int resultInt = (int) Math.ceil(result < 0.05 ? 0.05f : result);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, resultInt).setDuration(650);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is an Integer because the animator was built with ofInt.
                progressBar.setProgress((int) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * Updates the label at once; after a tap the label shows the count instead.
     */
    public void setPositiveName(String positiveName) {
        this.mPositiveName = positiveName;
        tvPositiveName.setText(positiveName);
    }

    public void setNegativeName(String negativeName) {
        this.mNegativeName = negativeName;
        tvNegativeName.setText(negativeName);
    }

    public int getTotalNumber() {
        return mTotalVoteNumber;
    }

    public int getPositiveNumber() {
        return mPositiveVoteNumber;
    }

    public int getNegativeNumber() {
        return mNegativeVoteNumber;
    }

    /**
     * The getters expose the child views so callers can restyle or re-enable them.
     */
    public TextView getTvPositiveName() {
        return tvPositiveName;
    }

    public TextView getTvNegativeName() {
        return tvNegativeName;
    }

    public ProgressBar getPositivePb() {
        return positivePb;
    }

    public ProgressBar getNegativePb() {
        return negativePb;
    }

    public ImageView getIvPKLogo() {
        return ivPKLogo;
    }

    public ImageView getIvPositive() {
        return ivPositive;
    }

    public ImageView getIvNegative() {
        return ivNegative;
    }
}
