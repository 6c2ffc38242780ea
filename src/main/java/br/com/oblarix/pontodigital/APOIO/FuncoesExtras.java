/*
 * Static queries about the device: an identifier, the manufacturer and model in upper case, a
 * random UUID, and whether the GPS provider is on. Each reads system services or Build constants
 * at call time and keeps no state.
 */
package br.com.oblarix.pontodigital.APOIO;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class FuncoesExtras {

    /**
     * On API 29 (Android 10) and above this returns ANDROID_ID directly. Below that it prefers the
     * telephony device ID and falls back to ANDROID_ID when that ID is null. On older versions the
     * caller must hold phone-state permission, or getDeviceId throws SecurityException.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceIMEI(Context contexto) {
        String deviceUniqueIdentifier = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android version 10
            deviceUniqueIdentifier = Settings.Secure.getString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID);

        }else{
                TelephonyManager tm = (TelephonyManager) contexto.getSystemService(Context.TELEPHONY_SERVICE);

                // An empty ID is kept here, unlike getDeviceIMEI_old, which also treats "" as
                // missing.
                if (tm.getDeviceId() == null) {
                    deviceUniqueIdentifier = Settings.Secure.getString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    deviceUniqueIdentifier = tm.getDeviceId();
                }


        }
        return deviceUniqueIdentifier;
    }

    /**
     * Same fallback without the version branch. It also copes with a missing TelephonyManager.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceIMEI_old(Context contexto) {
        TelephonyManager telephonyManager = (TelephonyManager) contexto.getSystemService(Context.TELEPHONY_SERVICE);
        String id_dispositivo = telephonyManager != null ? telephonyManager.getDeviceId() : null;
        if (id_dispositivo == null || (id_dispositivo != null && id_dispositivo.length() == 0)) {
            id_dispositivo = Settings.Secure.getString(contexto.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id_dispositivo;
    }

    /**
     * Upper-cased, so anything compared against this value must be upper case too.
     */
    public static String getMarca() {
        return Build.MANUFACTURER.toUpperCase();
    }

    public static String getModelo() {
        return Build.MODEL.toUpperCase();
    }

    /**
     * Random 36-character UUID string.
     */
    public static String geraUuid() {
        return UUID.randomUUID().toString();
    }

    public static boolean gps_ativo(Context contexto) {
        LocationManager manager = (LocationManager) contexto.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-only location gives false.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

}
