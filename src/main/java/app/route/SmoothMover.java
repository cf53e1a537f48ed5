/*
 * Animates a point overlay along a polyline at constant speed over a set duration. setPath stores
 * the points and each segment's length in metres. resume starts MoveTask on a worker thread, which
 * on each frame turns elapsed time into a distance, finds the segment holding that distance and
 * places the overlay by linear interpolation in world coordinates, turned to face the segment.
 * pause, resume and the speed methods shift startTime so that elapsed time keeps matching the part
 * of the path already covered.
 */
package app.route;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 平滑移动
 */
public class SmoothMover {

    // 总共移动的时间
    private long durationMs = 10 * 1000;
    // 每一帧的延时
    private long frameDelay = 20;
    private LinkedList<LatLng> points = new LinkedList();
    private LinkedList<Double> segmentLengths = new LinkedList();
    public double totalLength = 0;
    private double remainingLength = 0;
    /**
     * Taken by setPath, stop and each animation frame, so the point and length lists do not change
     * mid-frame.
     */
    private Object lock = new Object();
    private BasePointOverlay overlay = null;
    private int currentIndex = 0;
    private boolean finished = false;
    private MoveListener moveListener;
    AtomicBoolean interrupted = new AtomicBoolean(false);
    public MoveState state = MoveState.IDLE;
    private ExecutorService executor;
    private AMap map;
    private long lastTickTime;
    private int savedProgress;
    private long pauseOffset;
    private long startTime = System.currentTimeMillis();

    public SmoothMover(AMap aMap, BasePointOverlay overlay) {
        if ((aMap == null) || (overlay == null))
            return;
        this.map = aMap;
        // The pool has one core thread and at most two, with a hand-off queue, so a task is
        // rejected while both threads are busy. A null map or overlay leaves the executor and
        // overlay null.
        executor = new ThreadPoolExecutor(1, 2, 5L, TimeUnit.SECONDS, new SynchronousQueue(),
                new SmoothThreadFactory());
        this.overlay = overlay;
    }

    /**
     * Past the duration, the overlay jumps to the last point, the remaining distance becomes 0 and
     * the run is flagged to end. Otherwise distance = elapsed × totalLength / durationMs. For
     * example, 2500 of 10000 ms on a 1000 m path gives 250 m; with segments of 100, 300 and 600 m
     * it passes the first (150 m left) and lands in the second at partial 0.5.
     */
    private IPoint computePoint(long elapsed) {
        LatLng from;
        if (elapsed > durationMs) {
            interrupted.set(true);
            IPoint point = new IPoint();
            currentIndex = points.size() - 1;
            from = points.get(currentIndex);
            currentIndex = Math.max(--currentIndex, 0);
            remainingLength = 0;
            MapProjection.lonlat2Geo(from.longitude, from.latitude, point);
            if (moveListener != null) {
                moveListener.move(remainingLength);
            }
            return point;
        }

        double currentLength = elapsed * totalLength / durationMs;
        remainingLength = totalLength - currentLength;

        int index = Math.max(segmentLengths.size() - 1, 0);
        double partial = 1.0;
        for (int i = 0; i < segmentLengths.size(); i++) {
            double length = segmentLengths.get(i);
            if (currentLength <= length) {
                index = i;
                if (length > 0.0) {
                    partial = currentLength / length;
                }
                break;
            }
            currentLength -= length;
        }
        // The listener hears the remaining distance only when the segment changes, not on every
        // frame.
        if (index != currentIndex && moveListener != null) {
            if (moveListener != null) {
                moveListener.move(remainingLength);
            }
        }
        currentIndex = index;

        // index + 1 exists because index < segmentLengths.size() = points.size() - 1. If
        // currentLength exceeds every segment, index stays at the last segment with partial 1.0,
        // which is the end of the path.
        LatLng start = points.get(index);
        LatLng end = points.get(index + 1);

        IPoint startWorld = new IPoint();
        MapProjection.lonlat2Geo(start.longitude, start.latitude, startWorld);
        IPoint endWorld = new IPoint();
        MapProjection.lonlat2Geo(end.longitude, end.latitude, endWorld);

        int dx = endWorld.x - startWorld.x;
        int dy = endWorld.y - startWorld.y;
        float distance = AMapUtils.calculateLineDistance(start, end);
        // Segments of 1 m or less keep the previous angle. Otherwise the camera bearing is added
        // so the icon angle accounts for map rotation.
        if (distance > 1.0F) {
            float rotate = calculateBearing(startWorld, endWorld);
            if (map != null) {
                CameraPosition cameraPosition = map.getCameraPosition();
                if (cameraPosition != null) {
                    overlay.setRotateAngle(360.0F - rotate + cameraPosition.bearing);
                }
            }
        }
        return new IPoint((int) (startWorld.x + dx * partial), (int) (startWorld.y + dy * partial));
    }

    /**
     * Degrees from atan2 of the x change over the negated y change. A move along increasing x
     * gives 90, results lie between -180 and 180, and null input gives 0.
     */
    private float calculateBearing(IPoint start, IPoint end) {
        float bearing = 0.0f;
        if ((start != null) && (end != null)) {
            bearing = (float) (Math.atan2(end.x - start.x, start.y - end.y) / 3.141592653589793 * 180.0);
        }
        return bearing;
    }

    /**
     * Sets the duration to 10000 ms divided by speed and rescales elapsed time so the covered
     * fraction stays the same. For example, at speed 1 with 4000 of 10000 ms gone, speed 2 gives
     * 5000 ms and moves startTime so that 2000 ms count as gone, which is still 40%.
     */
    public void setSpeed(double speed) {
        double oldDuration = durationMs;
        durationMs = (long) (10 * 1000 / speed);
        startTime = (long) (System.currentTimeMillis() - (System.currentTimeMillis() - startTime) * ((10 * 1000 / oldDuration) / speed));
    }

    public void adjustSpeed(double speed) {
        double oldDuration = durationMs;
        durationMs = (long) (10 * 1000 / speed);
        startTime = (long) (System.currentTimeMillis() - (System.currentTimeMillis() - startTime) * ((10 * 1000 / oldDuration) / speed));
    }

    /**
     * shutdownNow ends the executor for good. A later resume from idle then has its task rejected,
     * and that error is caught and printed.
     */
    public void stop() {
        try {
            stopAnimation();
            executor.shutdownNow();
            synchronized (lock) {
                points.clear();
                segmentLengths.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new thread. Elapsed time is the given percent of the duration, so 50 of 10000 ms
     * is 5000 ms. The overlay moves only when the animation is not running. A percent above 100
     * takes computePoint's end branch and flags the run to end.
     */
    public void moveTo(final int percent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (points.isEmpty()) {
                    return;
                }
                if (state == MoveState.RUNNING || state == MoveState.PAUSED) {

                } else {
                    long length = (long) (percent / 100f * durationMs);
                    IPoint point = computePoint(length);
                    overlay.setGeoPoint(point);
                }
                if (state == MoveState.PAUSED) {
                    long length = (long) (percent / 100f * durationMs);
                    IPoint point = computePoint(length);
                    overlay.setGeoPoint(point);
                }
            }
        }).start();
    }

    public LatLng getPosition() {
        return overlay != null ? overlay.getPosition() : null;
    }


    /**
     * Truncated percent of the path covered. With a total length of 0 the division gives NaN,
     * which casts to 0.
     */
    public int getProgress() {
        return (int) ((totalLength - remainingLength) / totalLength * 100);
    }

    /**
     * Without a shutdown, awaitTermination blocks for up to 40 ms. That gives the task loop, which
     * sleeps 20 ms per frame, time to see the flag.
     */
    public void stopAnimation() {
        try {
            if ((state == MoveState.RUNNING) || (state == MoveState.PAUSED)) {
                interrupted.set(true);
                executor.awaitTermination(frameDelay + 20, TimeUnit.MILLISECONDS);
                overlay.setAnimation(null);
                state = MoveState.IDLE;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a path already set, since it reads the first point.
     */
    public void reset() {
        remainingLength = totalLength;
        LatLng start = points.get(0);
        overlay.setPosition(start);
        stopAnimation();
        currentIndex = 0;
    }

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Paths with fewer than two entries are ignored, and null entries are dropped. Each
     * consecutive pair adds one length; for example, A, B and C spaced 100 m and 300 m apart give
     * lengths 100 and 300 and a total of 400.
     */
    public void setPath(List<LatLng> path) {
        synchronized (lock) {
            try {
                if ((path == null) || (path.size() < 2)) {
                    return;
                }
                // A running animation is paused here and stopped by stopAnimation below, so its
                // task ends instead of continuing on the new path.
                pause();
                points.clear();


                for (LatLng point : path) {
                    if (point != null) {
                        points.add(point);
                    }
                }

                segmentLengths.clear();
                totalLength = 0;

                for (int i = 0; i < points.size() - 1; i++) {
                    LatLng start = points.get(i);
                    LatLng end = points.get(i + 1);
                    double length = AMapUtils.calculateLineDistance(start, end);
                    segmentLengths.add(length);
                    totalLength += length;
                }

                remainingLength = totalLength;

                LatLng position = points.get(0);
                overlay.setPosition(position);

                stopAnimation();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setDurationSeconds(int seconds) {
        durationMs = (seconds * 1000);
    }

    public void resume(double v) {
        if (state == MoveState.PAUSED) {
            state = MoveState.RUNNING;

            // Shifting startTime forward by the paused time keeps the pause out of elapsed time.
            long deltaSinceLast = System.currentTimeMillis() - lastTickTime;
            startTime += deltaSinceLast;
            if (v != 10000.0 / durationMs) {
                adjustSpeed(v);
            }
            // If progress changed while paused, for example moveTo from 30% to 50% at 10000 ms,
            // startTime moves back 2000 ms so the run continues from the new spot.
            if ((savedProgress != getProgress())) {
                pauseOffset = (int) ((getProgress() - savedProgress) / 100f * durationMs);
            } else {
                pauseOffset = 0;
            }
            startTime -= pauseOffset;
        } else if ((state == MoveState.IDLE) || (state == MoveState.FINISHED)) {
            // From IDLE or FINISHED, a new run starts at the path start with a duration of 10000
            // ms divided by v. In STARTED or RUNNING nothing happens.
            if (points.size() < 1) {
                return;
            }
            durationMs = (long) (10 * 1000 / v);
            currentIndex = 0;
            try {
                executor.execute(new MoveTask());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public boolean pause() {
        if (state == MoveState.RUNNING) {
            state = MoveState.PAUSED;
            lastTickTime = System.currentTimeMillis();
            savedProgress = getProgress();
            return true;
        }
        return false;
    }

    public interface MoveListener {
        /**
         * 到终点的剩余距离
         *
         * @param vMoveDistance 剩余距离
         */
        void move(double vMoveDistance);

        void onEnd();
    }

    private class MoveTask implements Runnable {
        private MoveTask() {
        }

        public void run() {
            try {
                startTime = System.currentTimeMillis();
                state = MoveState.STARTED;
                interrupted.set(false);
                // Each frame holds the lock while placing the overlay and sleeps outside it, so
                // setPath and stop can take the lock. A paused state skips the frame but keeps the
                // loop going.
                while ((!interrupted.get()) && (currentIndex <= points.size() - 1)) {
                    synchronized (lock) {
                        if (interrupted.get()) {
                            return;
                        }
                        if (state != MoveState.PAUSED) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            IPoint point = computePoint(elapsed);
                            overlay.setGeoPoint(point);
                            if (state != MoveState.PAUSED) {
                                state = MoveState.RUNNING;
                            }
                        }
                    }
                    Thread.sleep(frameDelay);
                }
                // Reached when the flag is seen at the loop test, including after computePoint
                // passes the end. A flag seen inside the lock returns without reaching FINISHED or
                // onEnd.
                state = MoveState.FINISHED;
                if (moveListener != null) {
                    moveListener.onEnd();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    public enum MoveState {
        IDLE, STARTED, RUNNING, PAUSED, FINISHED;

        private MoveState() {
        }
    }

    private class SmoothThreadFactory implements ThreadFactory {
        private SmoothThreadFactory() {
        }

        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "MoveSmoothThread");
            return t;
        }
    }
}
