/*
 * Plays 16 kHz mono 16-bit PCM chunks through an AudioTrack from a background thread that the
 * constructor starts. Producers push chunks with setAudioData into a shared queue, and the thread
 * polls that queue and writes each chunk to the track. The thread sleeps 40 ms whenever playback
 * is paused, stopped or out of data. pause, resume and stop change the shared volatile status and
 * act on the track directly. setEnd shortens the wait before the thread declares playback finished
 * and calls the listener. release ends the loop, and the thread then releases the track.
 */
package com.dravator.intelligentspeech.speechSynthesizer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayer {
    private static String TAG = "AudioPlayerGk:::";
    private int iMinBufSize;
    private AudioTrack audioTrack;
    private final int SAMPLE_RATE = 16000;
    //播放状态：16 播放中，256 暂停，4096 停止/结束
    private volatile int mPlayStatus = 1;
    private volatile boolean isEnd = false;
    /**
     * Unbounded, so producers never block; it is shared between setAudioData callers and the
     * player thread.
     */
    private volatile LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private volatile int emptyCount;//取不到播放数据的计数
    private int MAX_RETRY_COUNT = 30;//在解析未结束的时候空数据积压数
    private int MIN_RETRY_COUNT = 10;//在解析结束的时候空数据积压数
    private Thread ttsPlayerThread;
    private volatile byte[] tempData;
    private boolean enable = true;
    private onPlayFinishListen listen;

    AudioPlayer() {
        // The track buffer is ten times the minimum size reported for this rate and format.
        iMinBufSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, iMinBufSize * 10,
                AudioTrack.MODE_STREAM);
        emptyCount = 0;
        ttsPlayerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (enable) {
                    // While paused or stopped, nothing is taken from the queue, so pending chunks
                    // wait for the status to change (checked every 40 ms, not in a busy loop).
                    if (getPlayStatus() == 256 || getPlayStatus() == 4096) {
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    tempData = getAudioData();
                    if (tempData == null) {
                        // Only empty polls made while playing count toward finishing. Each miss
                        // costs a 40 ms sleep, so finishing fires on the 31st consecutive miss
                        // (about 1.24 s). After setEnd(true) it fires on the 11th miss (about 0.44
                        // s).
                        if (mPlayStatus == 16) {
                            emptyCount++;
                            int judgeCount = MAX_RETRY_COUNT;
                            if (isEnd()) {
                                //解析结束后调小空数据积压的上限（减少等待最终结束的时间）
                                judgeCount = MIN_RETRY_COUNT;
                            }

                            if (emptyCount > judgeCount) {
                                // onFinish is called on this player thread, not on the thread that
                                // queued the data.
                                setPlayStatus(4096);
                                emptyCount = 0;
                                if (listen != null) {
                                    listen.onFinish();
                                }
                            }
                        }
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        continue;
                    }

                    emptyCount = 0;
                    // stop() may have run between the poll and here; in that case the chunk is
                    // dropped instead of played.
                    if (getPlayStatus() == 4096) {
                        continue;
                    }

                    // 65536 is never set in this class; if a caller sets it, the first chunk
                    // switches the status to playing.
                    if (getPlayStatus() == 65536) {
                        setPlayStatus(16);
                    }

                    // Restarts the track if pause or stop left it idle, so new chunks play without
                    // an explicit resume.
                    if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.play();
                    }

                    // In stream mode this write blocks until the track accepts the data, which
                    // paces the loop to playback speed.
                    audioTrack.write(tempData, 0, tempData.length);
                }
                // Reached once release() clears enable, so the track is released on the player
                // thread.
                audioTrack.release();
            }
        });
        ttsPlayerThread.start();
    }

    public synchronized void setAudioData(byte[] audioData) {
        // offer on this unbounded queue always succeeds, and a null chunk throws
        // NullPointerException.
        audioQueue.offer(audioData);
    }

    public byte[] getAudioData() {
        return audioQueue.poll();
    }

    public void pause() {
        setPlayStatus(256);
        audioTrack.pause();
    }

    public void resume() {
        // Only leaves the paused state; a stopped player is not restarted here.
        if (mPlayStatus == 256) {
            setPlayStatus(16);
            audioTrack.play();
        }
    }

    public void stop() {
        setPlayStatus(4096);
        // Clearing the queue before flushing leaves the thread nothing to write after the track is
        // emptied.
        audioQueue.clear();
        audioTrack.pause();
        audioTrack.flush();
        audioTrack.stop();
    }

    public void release() {
        // The loop sees this at its next check, which takes about 40 ms when the thread is idle.
        enable = false;
        audioQueue.clear();
        audioTrack.flush();
        audioTrack.pause();
        audioTrack.stop();
    }

    public int getPlayStatus() {
        return mPlayStatus;
    }

    public synchronized void setPlayStatus(int mPlayStatus) {
        this.mPlayStatus = mPlayStatus;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setListen(onPlayFinishListen listen) {
        this.listen = listen;
    }

    /**
     * 播放结束回调监听。
     */
    public interface onPlayFinishListen {
        void onFinish();
    }
}
