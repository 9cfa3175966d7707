/*
 * Stand-in for com.google.android.gms.vision.Detector (Google Play services Mobile Vision).
 * play-services-vision is served only in AndroidX builds, so this takes its place with the members
 * the app calls. A detector turns what the stand-in camera (CameraSource) is shown into detected
 * items and hands them to its processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> processor;

    public void setProcessor(Processor<T> processor) {
        this.processor = processor;
    }

    /** The items this detector finds in what the camera is shown (a code's text). */
    protected abstract SparseArray<T> detect(String shown);

    /** Called by CameraSource for each frame while it runs. */
    void receiveFrame(String shown) {
        SparseArray<T> items = detect(shown);
        if (processor != null) {
            processor.receiveDetections(new Detections<T>(items));
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
