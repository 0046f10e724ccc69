/*
 * Runs a single app-wide sleep timer. Starting it replaces any running CountDownTimer with one
 * that ticks every second and writes the formatted remaining time to each registered TextView.
 * When it finishes, it resets the time, shows a fixed label and pauses playback. Callers must add
 * and remove their views.
 */
package com.dravator.base.music.util

import android.os.CountDownTimer
import android.widget.TextView
import com.dravator.base.music.play.PlayManager

object CountDownUtils {

    private val textViewList = ArrayList<TextView>()
    private var countDown: CountDownTimer? = null
    /**
     * Milliseconds passed to the latest start; finish and cancel reset it to 0.
     */
    private var countTime: Long = 0

    fun getCountTime(): Long {
        return countTime
    }

    fun starCountDownByTime(time: Long) {
        start(time)
    }

    fun start(time: Long) {
        countTime = time
        try {
            countDown?.cancel()
        } catch (e: Throwable) {
        } finally {
            // Built in finally so a new timer still starts if cancelling the old one throws; this
            // keeps at most one timer ticking.
            countDown = object : CountDownTimer(countTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    textViewList.forEach {
                        it?.text = FormatUtil.formatTime(millisUntilFinished)
                    }
                }

                override fun onFinish() {
                    countTime = 0
                    textViewList.forEach {
                        it?.text = "定时关闭"
                    }
                    // Playback is paused only if it is still playing when the time runs out.
                    if (PlayManager.isPlaying()) {
                        PlayManager.playPause()
                    }
                }

            }.apply {
                start()
            }
        }
    }

    fun addTextView(tv: TextView) {
        textViewList.add(tv)
    }

    fun removeTextView(tv: TextView) {
        textViewList.remove(tv)
    }

    fun cancel() {
        try {
            textViewList.forEach {
                if (it != null) {
                    it.text = null
                }
            }
            // A zero countTime means the timer has already finished or was cancelled, so there is
            // nothing to stop.
            if (countTime != 0L) {
                countDown?.cancel()
            }
        } catch (e: Throwable) {
        } finally {
            countTime = 0
        }
    }
}
