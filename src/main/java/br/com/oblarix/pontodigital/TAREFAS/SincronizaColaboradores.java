/*
 * Loads the collaborators for one identifier through the Retrofit colaborador service and delivers
 * the list to PonteActivirtyPrincipal.depois_sincroniza_colaboradores. A progress dialog is shown
 * in onPreExecute and dismissed in whichever Retrofit callback fires, always before the bridge is
 * called. doInBackground only enqueues the call and returns null.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SincronizaColaboradores extends AsyncTask<String,String,ArrayList<SLP_ColaboradorVO>>{


    private Context context;
    private ProgressDialog progressDialog;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento...");
        progressDialog.show();
    }

    public SincronizaColaboradores(Context context, PonteActivirtyPrincipal ponteActivirtyPrincipal) {
        this.context = context;
        this.ponteActivirtyPrincipal = ponteActivirtyPrincipal;
    }

    @Override
    protected ArrayList<SLP_ColaboradorVO> doInBackground(String... strings) {

        Log.d("s21312321", strings[0]);

        // Only strings[0] is used; it is sent as the second argument of carregar_aparelhos after
        // the WS_CARREGA_COLABORADORES action constant.
        Call<List<SLP_ColaboradorVO>> call = new RetrofitConfig().getColaborador().carregar_aparelhos(SLP_ColaboradorVO.WS_CARREGA_COLABORADORES, strings[0]);
        call.enqueue(new Callback<List<SLP_ColaboradorVO>>() {
            @Override
            public void onResponse(Call<List<SLP_ColaboradorVO>> call, Response<List<SLP_ColaboradorVO>> response) {
                // body() is null for a non-2xx status, so the bridge then receives null just as it
                // does from onFailure and cannot tell the two apart.
                List<SLP_ColaboradorVO> ArrayListColaboradores = response.body();

                progressDialog.dismiss();

                ponteActivirtyPrincipal.depois_sincroniza_colaboradores(ArrayListColaboradores);

            }

            @Override
            public void onFailure(Call<List<SLP_ColaboradorVO>> call, Throwable t) {
                Log.d("212121231312", String.valueOf(t.getMessage()));

                progressDialog.dismiss();

                ponteActivirtyPrincipal.depois_sincroniza_colaboradores(null);
            }
        });

        return null;
    }


}
