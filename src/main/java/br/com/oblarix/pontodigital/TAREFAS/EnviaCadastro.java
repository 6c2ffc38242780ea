/*
 * Registers the device on the server by posting acao=insere_cadastro with an IMEI and a nickname
 * through Ion, with a progress dialog while the request runs and a toast for the outcome.
 * doInBackground only starts the request, which completes later in the FutureCallback. The
 * AtualizaPrincipal reference is stored but never called by this class.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import br.com.oblarix.pontodigital.AtualizaPrincipal;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EnviaCadastro extends AsyncTask<String, String, String> {

    private Context context;
    private ProgressDialog progressDialog;
    private String IMEI;
    private String apelido;
    private AtualizaPrincipal atualizaPrincipal;

    public EnviaCadastro(AtualizaPrincipal atualizaPrincipal, Context context) {
        this.atualizaPrincipal = atualizaPrincipal;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento por favor...");
        progressDialog.show();
        Log.e("Pre execute", "IMEI");

    }

    @Override
    protected String doInBackground(String... strings) {

        // Expects execute(imei, apelido); fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        IMEI = strings[0];
        apelido = strings[1];
        Log.e("Função", "IMEI" + IMEI);

        // The endpoint comes from the pontodigital.app system property and falls back to the
        // built-in default when it is unset.
        Ion.with(context)
                .load(System.getProperty("pontodigital.app", "http://api.example/app/app.php"))
                .setBodyParameter("acao", "insere_cadastro")
                .setBodyParameter("imei", IMEI)
                .setBodyParameter("apelido", apelido)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {
                            if (e != null) {
                                // Rethrowing the Ion error sends connection failures into the
                                // catch below, which dismisses the dialog and shows the
                                // connection-error toast.
                                throw e;
                            }

                            progressDialog.dismiss();
                            Toast.makeText(context, "Dispositivo cadastrado com sucesso!", Toast.LENGTH_LONG).show();
                            // If Ion reports no error but result is null, this throws after the
                            // success toast, so the catch also runs and shows the error toast.
                            Log.e("teste", result.toString());

                        } catch (Exception erro_cad) {
                            progressDialog.dismiss();
                            Log.e("Erro cadastro", "erro" + erro_cad.getMessage());
                            Toast.makeText(context, "Ocorreu um erro de conexão!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
        return "Sla";
    }

    /**
     * Formats the current instant as yyyy-MM-dd HH:mm:ss, 24-hour, in the device's default time
     * zone.
     */
    public static String GetDataHora() {
        SimpleDateFormat hourdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return hourdateFormat.format(cal.getTime());
    }

}
