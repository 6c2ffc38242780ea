/*
 * Shows a modal alert with a title, a message, an optional icon and a single OK button.
 */
package br.com.oblarix.pontodigital.APOIO;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class MenssageBox {

    /**
     * Icon 0 means no icon resource, so no icon is shown.
     */
    public static void show(Context context, String cTitle, String cMsg) {
        show(context, cTitle, cMsg, 0);
    }

    public static void show(Context context, String cTitle, String cMsg, int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(icon);
        builder.setTitle(cTitle);
        builder.setMessage(cMsg);
        // A null listener makes OK simply dismiss the dialog.
        builder.setNeutralButton("OK", null);
        builder.show();
    }

}
