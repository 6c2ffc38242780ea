/*
 * Reacts to each connectivity change. It checks in the background that a network is active and
 * that the configured server answers HTTP 200, then starts the Envio service on success and stops
 * it otherwise. onReceive stores the Context in ctxGlobal, which verificaOnline and onPostExecute
 * both use, so verificaOnline needs onReceive to have run first.
 */
package br.com.oblarix.pontodigital.BRODCAST;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import br.com.oblarix.pontodigital.SERVICE.Envio;

import java.net.HttpURLConnection;
import java.net.URL;

public class Conectividade extends BroadcastReceiver {

    /**
     * Result of the last check, written in onPostExecute.
     */
    private boolean conectividade = false;
    private Context ctxGlobal;

    @Override
    public void onReceive(Context context, Intent intent) {
        ctxGlobal = context;
        // Any other action is ignored. Zero delay and a 1200 ms connect timeout are used.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            verificaOnline(0,1200);
        }
    }

    public void verificaOnline(int tempoSleep,int timeOut) {
        new VerificaOnline(ctxGlobal,tempoSleep,timeOut).execute("Vai!");
    }






    /**
     * Inner, not static, so onPostExecute can write conectividade and read ctxGlobal.
     */
    private class VerificaOnline extends AsyncTask<String, String, Boolean> {

        private int tempoSleep;
        private int timeOut;
        private Context context;

        public VerificaOnline(Context context, int tempoSleep, int timeOut) {
            this.context = context;
            this.tempoSleep = tempoSleep;
            this.timeOut = timeOut;
        }

        /**
         * A purely local check: it shows a network is connected, not that the server is reachable.
         */
        public boolean isOnline() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            }
            return false;
        }

        @Override
        protected Boolean doInBackground(String... params) {
            if(isOnline()) {
                try {
                    // Waits tempoSleep ms before probing, which is 0 when called from onReceive.
                    Thread.sleep(tempoSleep);
                    // The address comes from the system property pontodigital.online, with a
                    // fallback when the property is unset.
                    URL url = new URL(System.getProperty("pontodigital.online", "https://ponto.example"));
                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestProperty("User-Agent", "test");
                    urlc.setRequestProperty("Connection", "close");
                    // timeOut milliseconds limits only connection setup.
                    urlc.setConnectTimeout(timeOut);
                    urlc.connect();
                    int resposta = urlc.getResponseCode();
                    urlc.disconnect();
                    // Only an exact 200 counts. Any other code, an exception, or no network gives
                    // false.
                    if (resposta == 200) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            conectividade = aBoolean;
            if (conectividade) {
                Intent eService = new Intent(ctxGlobal, Envio.class);
                ctxGlobal.startService(eService);
            } else {
                Intent eService = new Intent(context, Envio.class);
                ctxGlobal.stopService(eService);
            }
        }

    }

}
