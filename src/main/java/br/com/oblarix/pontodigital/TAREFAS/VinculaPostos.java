/*
 * Links a device to a set of service posts. The codes from the constructor's list are joined with
 * a pipe, Base64-encoded through FuncoesCriptografia, and posted with the device id through the
 * Retrofit dispositivo service. The server's string reply, or null on failure, goes to
 * PonteActivirtyPrincipal.depois_vincula_postos after the progress dialog is dismissed. The
 * Integer result of doInBackground is always 0.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import br.com.oblarix.pontodigital.APOIO.FuncoesCriptografia;
import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VinculaPostos extends AsyncTask<String,String,Integer>{

    private Context context;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;
    private ProgressDialog progressDialog;
    private String TAG = "VinculaPostos";
    private String postos_servicos;
    private ArrayList<SLP_PostoServicoVO> slp_postoServicoVOS;
    private int erros, enviados;

    public VinculaPostos(Context context, PonteActivirtyPrincipal ponteActivirtyPrincipal, ArrayList<SLP_PostoServicoVO> slp_postoServicoVOS) {
        this.context = context;
        this.ponteActivirtyPrincipal = ponteActivirtyPrincipal;
        this.slp_postoServicoVOS = slp_postoServicoVOS;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento...");
        progressDialog.show();
    }

    @Override
    protected Integer doInBackground(String... strings) {

        // Joins the service post codes separated by "|"
        boolean primeiro = true;
        // Example: codes 3, 7 and 12 give "3|7|12", a single code gives just that code, and an
        // empty list leaves postos_servicos null.
        for(SLP_PostoServicoVO postoServicoVO: slp_postoServicoVOS){
            if(primeiro == true){
                postos_servicos = String.valueOf(postoServicoVO.getCodigo());
                primeiro = false;
            } else {
                postos_servicos += "|"+ postoServicoVO.getCodigo();
            }
        }

        // strings[0] is the device identifier; only the post codes are encoded, and the device id
        // is sent as is.
        String dispositivo = strings[0];
        String postos_servico = FuncoesCriptografia.Base64encodeString(postos_servicos);

        Log.e("SAIDUISA212", dispositivo);
        Log.e("SAIDUISA212", postos_servico);


        Call<String> call = new RetrofitConfig().getDispositivo().vincula_posto_servico(SLP_DispositivoVO.WS_VINCULA_DISPOSITIVO, dispositivo, postos_servico);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // body() is null for a non-2xx status, so depois_vincula_postos may receive null
                // from either callback.
                String resposta = response.body();
                progressDialog.dismiss();
                Log.e("dhuasdhusahasdas", String.valueOf(resposta));

                ponteActivirtyPrincipal.depois_vincula_postos(resposta);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Log.e("dhuasdhusahasdas", String.valueOf(t.getMessage()));
                progressDialog.dismiss();
                ponteActivirtyPrincipal.depois_vincula_postos(null);
            }
        });


        return 0;
    }
}
