/*
 * Stand-in for com.google.android.gms.vision.CameraSource (the device camera feeding a detector).
 * There is no camera here: a running CameraSource is shown codes through the static
 * showCode(String), and passes each to its detector, whose processor then gets the detections,
 * as a real camera frame with that QR code in view would. start/stop mark it running or not.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSource {

    private static final List<CameraSource> running = new ArrayList<CameraSource>();

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (running) {
            if (!running.contains(this)) {
                running.add(this);
            }
        }
        System.out.println("CameraSource stand-in started");
        return this;
    }

    public void stop() {
        synchronized (running) {
            running.remove(this);
        }
        System.out.println("CameraSource stand-in stopped");
    }

    /**
     * Shows a QR code holding this text to every running camera; each passes it to its detector.
     * Answers how many running cameras saw it.
     */
    public static int showCode(String code) {
        List<CameraSource> cameras;
        synchronized (running) {
            cameras = new ArrayList<CameraSource>(running);
        }
        for (CameraSource camera : cameras) {
            camera.detector.receiveFrame(code);
        }
        return cameras.size();
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setAutoFocusEnabled(boolean autoFocusEnabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
