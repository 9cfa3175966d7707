/*
 * Stand-in for com.google.android.gms.vision.barcode.BarcodeDetector (Mobile Vision barcode
 * detector). What the stand-in camera is shown is a QR code; it is detected when the detector was
 * built for QR codes or for all formats (setBarcodeFormats; 0, the default, means all), as one
 * Barcode whose displayValue is the code's text.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {

    private final int formats;

    private BarcodeDetector(int formats) {
        this.formats = formats;
    }

    @Override
    protected SparseArray<Barcode> detect(String shown) {
        SparseArray<Barcode> barcodes = new SparseArray<Barcode>();
        if (formats == 0 || (formats & Barcode.QR_CODE) != 0) {
            barcodes.append(0, new Barcode(Barcode.QR_CODE, shown));
        }
        return barcodes;
    }

    public static class Builder {
        private final Context context;
        private int formats = 0;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
