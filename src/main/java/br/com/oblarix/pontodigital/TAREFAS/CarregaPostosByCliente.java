/*
 * Fetches a client's service posts through the Retrofit posto-servico service and passes the list
 * to the PonteActivirtyPrincipal bridge. onPreExecute shows a progress dialog, and doInBackground
 * only enqueues the request. The Retrofit callback later dismisses the dialog and reports the
 * outcome, so the AsyncTask result is always null.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarregaPostosByCliente extends AsyncTask<String, String, List<SLP_PostoServicoVO>> {

    private Context context;
    private ProgressDialog progressDialog;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento...");
        progressDialog.show();
    }

    public CarregaPostosByCliente(Context context, PonteActivirtyPrincipal ponteActivirtyPrincipal) {
        this.context = context;
        this.ponteActivirtyPrincipal = ponteActivirtyPrincipal;
    }

    @Override
    protected List<SLP_PostoServicoVO> doInBackground(String... strings) {

        // strings[0] and strings[1] go to carrega_postos_by_cliente in that order, so execute
        // needs at least two strings or this throws ArrayIndexOutOfBoundsException.
        Call<List<SLP_PostoServicoVO>> call = new RetrofitConfig().getPostoServico().carrega_postos_by_cliente(SLP_PostoServicoVO.WS_CARREGA_POSTOS_BY_CLIENTE, strings[0], strings[1]);
        call.enqueue(new Callback<List<SLP_PostoServicoVO>>() {
            @Override
            public void onResponse(Call<List<SLP_PostoServicoVO>> call, Response<List<SLP_PostoServicoVO>> response) {
                // body() is null for a non-successful HTTP status, so the bridge can receive null
                // from here as well as from onFailure; the log prints 0 in that case.
                List<SLP_PostoServicoVO> slp_postoServicoVOList = response.body();
                Log.e("sadjsijdasdas", String.valueOf(slp_postoServicoVOList == null ? 0 : slp_postoServicoVOList.size()));

                // Here the bridge runs while the dialog is still showing, whereas onFailure
                // dismisses the dialog first.
                ponteActivirtyPrincipal.depois_carrega_posto_servico_by_conta(slp_postoServicoVOList);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<SLP_PostoServicoVO>> call, Throwable t) {
                Log.d("3243242343242", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
                ponteActivirtyPrincipal.depois_carrega_posto_servico_by_conta(null);
            }
        });

        return null;
    }
}
