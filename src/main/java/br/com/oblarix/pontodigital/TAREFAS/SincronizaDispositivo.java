/*
 * Fetches a device record by identifier through the Retrofit dispositivo service and reports it to
 * PonteActivirtyPrincipal.depois_sincroniza_dispositivo along with a status flag and a
 * pass-through string. The progress dialog from onPreExecute is dismissed in the Retrofit callback
 * before the bridge is called. doInBackground itself returns null.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SincronizaDispositivo extends AsyncTask<String,String,SLP_DispositivoVO>{

    private Context context;
    private ProgressDialog progressDialog;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento...");
        progressDialog.show();
    }

    public SincronizaDispositivo(Context context, PonteActivirtyPrincipal ponteActivirtyPrincipal) {
        this.context = context;
        this.ponteActivirtyPrincipal = ponteActivirtyPrincipal;
    }

    @Override
    protected SLP_DispositivoVO doInBackground(String... strings) {

        Log.d("sajdijsadasdasdas", strings[0]);

        // Needs execute(id, extra): strings[0] goes to the server, while strings[1] is never sent
        // and is only handed back to the bridge in both callbacks.
        Call<SLP_DispositivoVO> call = new RetrofitConfig().getDispositivo().carrega_dispositivo(SLP_DispositivoVO.WS_CARREGA_DISPOSITIVO, strings[0]);
        call.enqueue(new Callback<SLP_DispositivoVO>() {
            @Override
            public void onResponse(Call<SLP_DispositivoVO> call, Response<SLP_DispositivoVO> response) {


                SLP_DispositivoVO slpDispositivoVO = response.body();

                Log.d("sajdijsadasdasdas", String.valueOf(slpDispositivoVO));

                progressDialog.dismiss();


                // Status O means the HTTP exchange completed, even when the body is null for an
                // error status; F with a null record means the request itself failed.
                ponteActivirtyPrincipal.depois_sincroniza_dispositivo(slpDispositivoVO, "O", strings[1]);

            }

            @Override
            public void onFailure(Call<SLP_DispositivoVO> call, Throwable t) {

                Log.d("sajdijsadasdasdas", String.valueOf(t.getMessage()));

                progressDialog.dismiss();
                ponteActivirtyPrincipal.depois_sincroniza_dispositivo(null, "F", strings[1]);
            }
        });

        return null;
    }
}
