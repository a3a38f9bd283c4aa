/*
 * Holds a single MediaRecorder and a single MediaPlayer behind a lazily created singleton, so
 * starting a new recording or playback always stops the previous one first. While recording, a
 * task on the main looper samples the microphone amplitude every 100 ms for OnVolumeListener.
 * stopRecording ends that loop, releases the recorder, stores the elapsed time in usedTime and
 * passes it to OnCompressListener. filePath is shared by both sides and holds whichever file was
 * last recorded or played.
 */
package net.alvinor.base.control;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import net.alvinor.base.util.LoggerUtil;

/**
 * 录音与播放（单例）：usedTime 为最近一次录音的毫秒数
 */
public class RecordControl {
    private static RecordControl instance;

    /**
     * Milliseconds from a successful start to stopRecording, measured by wall clock. It keeps its
     * old value until the next stop.
     */
    public long usedTime;
    private MediaRecorder mRecorder;
    private MediaPlayer mMediaPlayer;
    private String filePath;
    private long startTime;
    private OnCompressListener onCompressListener;
    private OnVolumeListener onVolumeListener;
    /**
     * Bound to the main looper, so volume callbacks always arrive on the UI thread whichever
     * thread started the recording.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null) {
                if (onVolumeListener != null) {
                    // 振幅 0–32767 换算为 0–100
                    onVolumeListener.volume(mRecorder.getMaxAmplitude() * 100 / 32767);
                }
                // The task reschedules itself only while mRecorder is set, so clearing it in
                // stopRecording also ends the loop.
                handler.postDelayed(this, 100);
            }
        }
    };

    public static synchronized RecordControl getInstance() {
        if (instance == null) {
            instance = new RecordControl();
        }
        return instance;
    }

    public void startRecording(File file) {
        // Any recording in progress is finished first, which also fires onCompress for it.
        stopRecording();
        file.getParentFile().mkdirs();
        mRecorder = new MediaRecorder();
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(file.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // filePath and startTime change only after start succeeds, so a failed start leaves
            // the values from the previous session.
            filePath = file.getAbsolutePath();
            startTime = System.currentTimeMillis();
            handler.post(volumeTask);
        } catch (IOException | RuntimeException e) {
            LoggerUtil.e(e);
            // A failed setup releases the half-built recorder and leaves mRecorder null, so
            // stopRecording treats it as not recording.
            mRecorder.release();
            mRecorder = null;
        }
    }

    /**
     * 结束录音，记下时长并通知 OnCompressListener；没有在录音时不做事
     */
    public void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        handler.removeCallbacks(volumeTask);
        try {
            // stop can throw, for example when called almost immediately after start. The
            // exception is caught so that release below still runs.
            mRecorder.stop();
        } catch (RuntimeException e) {
            LoggerUtil.e(e);
        }
        mRecorder.release();
        mRecorder = null;
        usedTime = System.currentTimeMillis() - startTime;
        if (onCompressListener != null) {
            onCompressListener.onCompress(usedTime);
        }
    }

    public void startPlaying(File file) {
        startPlaying(file.getAbsolutePath(), null);
    }

    public void startPlaying(File file, MediaPlayer.OnCompletionListener listener) {
        startPlaying(file.getAbsolutePath(), listener);
    }

    /**
     * 播放本地文件或网络地址，结束时回调 listener
     */
    public void startPlaying(String path, final MediaPlayer.OnCompletionListener listener) {
        stopPlaying();
        filePath = path;
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(path);
            // The caller's listener runs before release, so it can still read from mp.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                    stopPlaying();
                }
            });
            // prepare is synchronous and blocks the calling thread, including while a network path
            // buffers.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            LoggerUtil.e(e);
            // On any failure the player is released, which leaves mMediaPlayer null.
            stopPlaying();
        }
    }

    public void stopPlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Null when nothing is playing or after playback has completed.
     */
    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setOnCompressListener(OnCompressListener onCompressListener) {
        this.onCompressListener = onCompressListener;
    }

    public void setOnVolumeListener(OnVolumeListener onVolumeListener) {
        this.onVolumeListener = onVolumeListener;
    }

    public interface OnCompressListener {
        void onCompress(long time);
    }

    public interface OnVolumeListener {
        void volume(int progress);
    }
}
