/*
 * Stand-in for com.google.android.gms.vision.barcode.Barcode (a barcode found by the Mobile
 * Vision barcode detector), with the members the app uses.
 */
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int QR_CODE = 256;

    public int format;
    public String displayValue;

    public Barcode(int format, String displayValue) {
        this.format = format;
        this.displayValue = displayValue;
    }
}
