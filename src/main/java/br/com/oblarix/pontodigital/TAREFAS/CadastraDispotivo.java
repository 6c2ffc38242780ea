/*
 * Shows a progress dialog, turns the device into JSON with FuncoesJSON and posts it with
 * Retrofit's asynchronous enqueue. doInBackground therefore only starts the request and returns at
 * once. The Retrofit callback, not onPostExecute, closes the dialog and calls the
 * PonteActivirtyPrincipal bridge.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.oblarix.pontodigital.APOIO.FuncoesJSON;
import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers the device on the server. The server answers the device as stored, with its registro,
 * which goes to depois_cadastra_dispositivo; a failure hands on null.
 */
public class CadastraDispotivo extends AsyncTask<SLP_DispositivoVO, String, SLP_DispositivoVO> {

    private Context context;
    private ProgressDialog progressDialog;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento...");
        progressDialog.show();
    }

    /**
     * The context is kept for onPreExecute, which builds the dialog from it before doInBackground
     * runs.
     */
    public CadastraDispotivo(Context context, PonteActivirtyPrincipal ponteActivirtyPrincipal) {
        this.context = context;
        this.ponteActivirtyPrincipal = ponteActivirtyPrincipal;
    }

    @Override
    protected SLP_DispositivoVO doInBackground(SLP_DispositivoVO... dispositivoVOS) {

        // Only the first argument given to execute is used. Calling execute with none would fail
        // here.
        String objeto = FuncoesJSON.converteJsonDispositivo(dispositivoVOS[0]);

        Call<SLP_DispositivoVO> call = new RetrofitConfig().getDispositivo().cadastra_dispositivo(SLP_DispositivoVO.WS_CADASTRA_DISPOTIVO, objeto);
        call.enqueue(new Callback<SLP_DispositivoVO>() {
            @Override
            public void onResponse(Call<SLP_DispositivoVO> call, Response<SLP_DispositivoVO> response) {
                progressDialog.dismiss();
                // response.body() is null on a non-2xx answer, so the bridge gets null for a
                // server error as well as for a network failure.
                ponteActivirtyPrincipal.depois_cadastra_dispositivo(response.body());
            }

            @Override
            public void onFailure(Call<SLP_DispositivoVO> call, Throwable t) {
                Log.d("CadastraDispotivo", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
                ponteActivirtyPrincipal.depois_cadastra_dispositivo(null);
            }
        });

        // onPostExecute receives null; the device arrives only through the callback above.
        return null;
    }
}
