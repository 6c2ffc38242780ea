/*
 * Stand-in for the camera QR code scanner that Principal starts. The camera is a device that these
 * machines lack: this activity "sees" the QR code text that the phone stand-in or a test shows it
 * with mostraQrCode, answers RESULT_OK with SCAN_RESULT set to that text, or RESULT_CANCELED when
 * it is shown none, and closes, as the scanner does after a read.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static String qrCodeNaFrente;

    /** What is held in front of the camera from now on; null for nothing. */
    public static void mostraQrCode(String texto) {
        qrCodeNaFrente = texto;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (qrCodeNaFrente != null) {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", qrCodeNaFrente));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
