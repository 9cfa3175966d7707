package com.zenretia;

/**
 * Holds the log tag that the storage-permission checks write under.
 */
public class AppSignatureHelper {
    public static final String TAG = AppSignatureHelper.class.getSimpleName();
}
