package app.ui2;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * Computes scroll and fling positions over time.
 */
public class OverScroller {
    // 粘性流体插值器
    public static class ViscousFluidInterpolator implements Interpolator {
        /**
         * Input is scaled by 8. Below scaled 1 it is x - (1 - e^-x); above it rises toward 1. Both
         * pieces give about 0.3679 at scaled 1, so the curve has no jump.
         */
        public static float viscousFluid(float x) {
            x *= 8.0;
            if (x < 1.0f) {
                return x - (1.0f - (float) Math.exp(-x));
            } else {
                x = 1.0f - (float) Math.exp(1.0f - x);
                return x * 0.63212055f + 0.36787945f;
            }
        }

        /**
         * The normalizer makes input 1 map to 1. viscousOffset reads it, so it must stay declared
         * below. If swapped, it would see 0 and become 1.
         */
        public static final float viscousNormalizer = 1.0f / viscousFluid(1.0f);
        public static final float viscousOffset = 1.0f - viscousNormalizer * viscousFluid(1.0f);

        @Override
        public float getInterpolation(float input) {
            float interpolated = viscousNormalizer * viscousFluid(input);
            // Only positive results get the offset, so input 0 still returns exactly 0.
            if (interpolated > 0.0f) {
                return interpolated + viscousOffset;
            }
            return interpolated;
        }
    }

    public final Interpolator interpolator;
    public int mode;

    public int startX;
    public int startY;
    public int finalX;
    public int finalY;

    public float physicalCoeff;
    public float deltaX;
    public float deltaY;

    public float friction;
    public float durationReciprocal;

    public int duration; // duration in ms
    public boolean finished;
    public long startTime;
    public float velocity;
    public float currVelocity;
    public int flingDistance;

    public float deceleration;
    /**
     * Pixels per inch, e.g. density 2.0 gives 320.
     */
    public final float ppi;
    public boolean flywheel;

    public int minX;
    public int maxX;
    public int minY;
    public int maxY;

    public int currX;
    public int currY;

    private static final float INFLEXION = 0.35f;

    /**
     * About 2.358. The spline exponents below use 2.358/1.358 ≈ 1.736 for distance and 1/1.358 ≈
     * 0.736 for duration.
     */
    public static float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));

    private static final float START_TENSION = 0.5f;
    private static final float END_TENSION = 1.0f;
    /**
     * P1 is 0.175 and P2 is 0.35.
     */
    private static final float P1 = START_TENSION * INFLEXION;
    private static final float P2 = 1.0f - END_TENSION * (1.0f - INFLEXION);

    private static final int NB_SAMPLES = 100;
    /**
     * One more entry than samples, so update can read index + 1 at index 99.
     */
    public static final float[] splinePosition = new float[NB_SAMPLES + 1];
    public static final float[] splineVelocity = new float[NB_SAMPLES + 1];

    static {
        // Not reset per sample. Alpha only grows, so each bisection can start from where the
        // previous one left off.
        float x_min = 0.0f;
        float y_min = 0.0f;
        for (int i = 0; i < NB_SAMPLES; i++) {
            final float alpha = (float) i / NB_SAMPLES;

            float x_max = 1.0f;
            float x, tx, coef;
            while (true) {
                x = x_min + (x_max - x_min) / 2.0f;
                coef = 3.0f * x * (1.0f - x);
                tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x;
                if (Math.abs(tx - alpha) < 1E-5) break;
                if (tx > alpha) x_max = x;
                else x_min = x;
            }
            splinePosition[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x;

            float y_max = 1.0f;
            float y, dy, coefVel;
            while (true) {
                y = y_min + (y_max - y_min) / 2.0f;
                coefVel = 3.0f * y * (1.0f - y);
                dy = coefVel * ((1.0f - y) * START_TENSION + y) + y * y * y;
                if (Math.abs(dy - alpha) < 1E-5) break;
                if (dy > alpha) y_max = y;
                else y_min = y;
            }
            splineVelocity[i] = coefVel * ((1.0f - y) * P1 + y * P2) + y * y * y;
        }
        // The last entries are fixed at 1.0 because the loop stops at 99.
        splineVelocity[NB_SAMPLES] = splinePosition[NB_SAMPLES] = 1.0f;
    }

    public OverScroller(Context context, Interpolator interpolator) {
        // Apps targeting API 11 or later get flywheel behaviour.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= 11);
    }

    public OverScroller(Context mContext, Interpolator interpolator, boolean flywheel) {
        finished = true;
        friction = ViewConfiguration.getScrollFriction();

        if (interpolator == null) {
            this.interpolator = new ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }
        ppi = mContext.getResources().getDisplayMetrics().density * 160.0f;
        deceleration = getDeceleration(ViewConfiguration.getScrollFriction());

        this.flywheel = flywheel;
        physicalCoeff = getDeceleration(0.84f);
    }

    // 将摩擦系数换算为像素单位的减速度
    public final float getDeceleration(float friction) {
        return ppi * 386.0878f * friction;
    }

    public final double getSplineDeceleration(float velocity) {
        // Zero velocity gives log(0), negative infinity. Fling distance and duration then both
        // come out 0.
        return Math.log(INFLEXION * Math.abs(velocity)
                / (friction * physicalCoeff));
    }

    /*
     * Returns whether the scroller has finished scrolling.
     *
     * Returns true if the scroller has finished scrolling, false otherwise.
     */
    public final boolean isFinished() {
        return finished;
    }

    /*
     * Returns the current X offset in the scroll.
     *
     * Returns The new X offset as an absolute distance from the origin.
     */
    public final int getCurrX() {
        return currX;
    }

    /*
     * Returns the current Y offset in the scroll.
     *
     * Returns The new Y offset as an absolute distance from the origin.
     */
    public final int getCurrY() {
        return currY;
    }

    /**
     * Returns the current velocity.
     *
     * Result may be negative.
     */
    public float getCurrentVelocity() {
        return mode == FLING_MODE ?
                currVelocity : velocity - (deceleration * timePassed()) / 2000.0f;
    }

    /*
     * Returns the start X offset in the scroll.
     *
     * Returns The start X offset as an absolute distance from the origin.
     */
    public final int getStartX() {
        return startX;
    }

    /*
     * Returns the start Y offset in the scroll.
     *
     * Returns The start Y offset as an absolute distance from the origin.
     */
    public final int getStartY() {
        return startY;
    }

    /*
     * Returns the final X offset in the scroll.
     *
     * Returns The final X offset as an absolute distance from the origin.
     */
    public final int getFinalX() {
        return finalX;
    }

    public final int getFinalY() {
        return finalY;
    }

    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    /**
     * 更新滚动动画的状态，计算当前滚动位置。
     *
     * @return 若动画在调用前已结束则返回false，否则返回true。
     */
    public boolean update() {
        if (finished) {
            return false;
        }

        int timePassedMillis = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);

        if (timePassedMillis < duration) {
            int mode2 = mode;
            if (mode2 != 0) {
                if (mode2 == 1) {
                    float centerX = (float) timePassedMillis / duration;
                    // Example: duration 400 with 150 ms elapsed gives fraction 0.375 and index 37,
                    // interpolated between entries 37 and 38. The guard keeps index + 1 within the
                    // 101-entry table.
                    final int index = (int) (100.0f * centerX);
                    float distanceCoef = 1.f;
                    float velocityCoef = 0.0f;
                    if (index < NB_SAMPLES) {
                        final float tInf = (float) index / NB_SAMPLES;
                        final float tSup = (float) (index + 1) / NB_SAMPLES;
                        final float dInf = splinePosition[index];
                        final float dSup = splinePosition[index + 1];
                        velocityCoef = (dSup - dInf) / (tSup - tInf);
                        distanceCoef = dInf + (centerX - tInf) * velocityCoef;
                    }

                    // The slope of the position curve times flingDistance per ms, times 1000,
                    // gives pixels per second.
                    this.currVelocity = velocityCoef * flingDistance / duration * 1000.0f;
                    currX = startX + Math.round(distanceCoef * (finalX - startX));
                    // Clamped to the bounds passed to fling. Finishing is checked after clamping.
                    currX = Math.min(currX, maxX);
                    currX = Math.max(currX, minX);

                    currY = startY + Math.round(distanceCoef * (finalY - startY));
                    currY = Math.min(currY, maxY);
                    currY = Math.max(currY, minY);

                    if (currX == finalX && currY == finalY) {
                        setFinished(true);
                    }

                }
            } else {
                // durationReciprocal comes from startScroll. A zero duration never gets here,
                // because elapsed time is never below 0.
                float q = interpolator.getInterpolation(timePassedMillis * durationReciprocal);

                currX = startX + Math.round(deltaX * q);
                currY = startY + Math.round(q * deltaY);
            }
        } else {
            // Past the duration the position snaps to final, and this call still returns true.
            currX = finalX;
            currY = finalY;
            setFinished(true);
        }

        return true;
    }

    public final void setFinished(boolean mfinished) {
        finished = mfinished;
    }

    private static final int FLING_MODE = 1;
    private static final int SCROLL_MODE = 0;

    /**
     * @param startX The starting x coordinate.
     * @param startY The starting y coordinate.
     * @param velocityX The initial x velocity.
     * @param velocityY The initial y velocity.
     * @param minX The minimal x value that the scroller will reach.
     * @param maxX The maximum x value that the scroller will reach.
     * @param minY The minimal y value that the scroller will reach.
     * @param maxY The maximum y value that the scroller will reach.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY) {
        if (flywheel && !finished) {
            float curVel = getCurrentVelocity();
            float dx = (finalX - this.startX);
            float dy = (finalY - this.startY);
            // If the previous fling had no displacement, hyp is 0 and ndx and ndy are NaN. The
            // sign checks then fail, so nothing is added.
            float hyp = (float) Math.hypot(dx, dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oldVelocityX = ndx * curVel;
            float oldVelocityY = ndy * curVel;
            // The boost applies only when both axes keep the same sign; a zero axis must match
            // zero.
            if (Math.signum((float) velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum((float) velocityY) == Math.signum(oldVelocityY)) {
                velocityX = (int) (velocityX + oldVelocityX);
                velocityY = (int) (velocityY + oldVelocityY);
            }
        }

        mode = FLING_MODE;
        setFinished(false);

        float velocity =
                (float) Math.hypot(velocityX, velocityY);

        this.velocity = velocity;
        duration = getSplineFlingDuration(velocity);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        // Zero velocity uses 1 here, but distance is then 0, so the finals are the clamped starts.
        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        double distance = getSplineFlingDistance(velocity);
        // hypot is never negative, so this holds the unsigned distance.
        flingDistance = (int) (distance * Math.signum(velocity));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // Targets are clamped to the same bounds update uses.
        int xData = (int) Math.round(coeffX * distance);
        finalX = startX + xData;
        finalX = Math.min(finalX, this.maxX);
        finalX = Math.max(finalX, this.minX);

        int yData = (int) Math.round(coeffY * distance);
        finalY = startY + yData;
        finalY = Math.min(finalY, this.maxY);
        finalY = Math.max(finalY, this.minY);
    }

    public final double getSplineFlingDistance(float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        return friction * physicalCoeff * Math.exp(l * (DECELERATION_RATE / decelMinusOne));
    }

    public final int getSplineFlingDuration(float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = DECELERATION_RATE - 1.0;
        return (int) (1000.0 * Math.exp(l / (decelMinusOne)));
    }

    /**
     * 在指定的时间内从起点 (startX, startY) 开始，按给定的增量 (dx, dy) 滚动。
     *
     * @param startX 水平滚动的起始位置
     * @param startY 垂直滚动的起始位置
     * @param dx 要滚动的距离，x 方向
     * @param dy 要滚动的距离，y 方向
     * @param duration 滚动持续的时间
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        mode = SCROLL_MODE;
        setFinished(false);
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // A zero duration makes this infinite, but update finishes before reading it.
        durationReciprocal = 1.0f / this.duration;
    }
}
