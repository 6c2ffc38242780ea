/*
 * Shows a short Toast, or a Toast with a caller-chosen duration.
 */
package br.com.oblarix.pontodigital.APOIO;

import android.content.Context;
import android.widget.Toast;

public class MenssageToast {

    public static void show(Context context, String cMsg) {
        Toast.makeText(context, cMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * tempo is passed as the Toast duration, so use Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void showTemp(Context context, String cMsg, int tempo) {
        Toast.makeText(context, cMsg, tempo).show();
    }

}
