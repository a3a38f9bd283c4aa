/*
 * Draws concentric circles in the view's centre that grow and fade out, one new circle every speed
 * milliseconds while running. Each wave stores only its start time, and its radius and alpha come
 * from elapsed time over duration, passed through the interpolator. onDraw drops expired waves and
 * re-invalidates every 10 ms while any remain.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 显示波纹扩散效果的View
 */
public class WaveView extends View {
    /**
     * Only read in onSizeChanged, so it must be set before layout to take effect.
     */
    private float maxRadiusRate = 0.85f;//最大的波纹半径与View较小的边的比例
    private float initialRadius;//初始的波纹半径，最小的波纹半径
    private float maxRadius;//波纹的最大半径
    private long duration = 2000;//波纹从内到外扩散的时长
    /**
     * Despite its name, this is the interval in milliseconds between new waves.
     */
    private int speed = 500;//产生新波纹的间隔
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;
    private long lastWaveTime;//上一个波纹产生的时间
    private List<Wave> waves = new ArrayList<>();//产生的所有波纹列表
    private boolean hasMaxRadius;
    private Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//波纹的画笔
    /**
     * Reposts itself while running; stop only clears the flag, so the pending post runs once more
     * and then ends the chain.
     */
    private Runnable waveTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addWave();
                postDelayed(waveTask, speed);
            }
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStyle(Paint.Style.FILL);//设置风格
    }

    /**
     * 设置画笔样式
     *
     * @param style 画笔样式
     */
    public void setStyle(Paint.Style style) {
        wavePaint.setStyle(style);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // An explicit setMaxRadius wins over this. Example: a 300x200 view with rate 0.85 gives
        // 200*0.85/2 = 85.
        if (!hasMaxRadius) {
            int diameter = Math.min(w, h);//取最小的边长
            maxRadius = diameter * maxRadiusRate / 2;//最大半径的比例
        }
    }


    public void setMaxRadiusRate(float maxRadiusRate) {
        this.maxRadiusRate = maxRadiusRate;
    }

    /**
     * 设置波纹颜色
     *
     * @param color 颜色
     */
    public void setColor(int color) {
        wavePaint.setColor(color);
    }

    public void start() {
        if (!running) {
            running = true;
            // Running the task directly shows the first wave at once; the running guard prevents a
            // second posting chain.
            waveTask.run();
        }
    }

    public void stop() {
        running = false;
    }


    @Override
    protected void onDraw(Canvas canvas) {

        Iterator<Wave> iterator = waves.iterator();

        while (iterator.hasNext()) {
            Wave wave = iterator.next();
            if (System.currentTimeMillis() - wave.startTime < duration) {
                wavePaint.setAlpha(wave.getAlpha());
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.getRadius(), wavePaint);
            } else {
                iterator.remove();
            }
        }

        // Waves already on screen finish expanding after stop, and redrawing ends once the last
        // one expires.
        if (waves.size() > 0) {
            postInvalidateDelayed(10);
        }

    }

    /**
     * 设置波纹开始扩散时的初始半径，就看起来波纹内圆的大小
     *
     * @param initialRadius 初始半径
     */
    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
        this.hasMaxRadius = true;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * 距上一个波纹超过间隔时生成一个新波纹
     */
    private void addWave() {
        long nowTime = System.currentTimeMillis();
        // The time check skips a wave if the task fires sooner than speed after the previous one.
        if (nowTime - lastWaveTime >= speed) {
            Wave wave = new Wave();
            waves.add(wave);
            invalidate();
            lastWaveTime = nowTime;
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (this.interpolator == null) {
            this.interpolator = new LinearInterpolator();
        }
    }

    /**
     * 扩散效果中的一个波纹
     */
    private class Wave {
        private long startTime;

        public Wave() {
            startTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // Example with the linear interpolator: 500 ms into a 2000 ms duration gives percent
            // 0.25, alpha 191, and a radius a quarter of the way from initialRadius to maxRadius.
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return (int) (255 * (1 - interpolator.getInterpolation(percent)));
        }

        public float getRadius() {
            float percent = (System.currentTimeMillis() - startTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }
    }
}
