/*
 * Records a time punch in two chained Ion requests: a verifica_login post checks the rg and IMEI,
 * and only when it passes does an inserir post store the punch with the user data returned by the
 * first. On success, mandaJson dismisses the progress dialog and passes unit, name and local time
 * to AtualizaPrincipal.depoisSalvaPonto. Every failure path instead dismisses the dialog, shows a
 * toast and re-enables MainActivity.cadastra_ponto. doInBackground returns before either request
 * finishes, so its result says nothing about the outcome.
 */
package br.com.oblarix.pontodigital.TAREFAS;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import br.com.oblarix.pontodigital.AtualizaPrincipal;
import br.com.oblarix.pontodigital.MainActivity;
import br.com.oblarix.pontodigital.R;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EnviaPonto extends AsyncTask<String, String, String> {

    private Context context;
    private ProgressDialog progressDialog;
    private String IMEI;
    private String rg;
    private AtualizaPrincipal atualizaPrincipal;
    private String unidade;
    private String retorno_nome;
    private List objectses;

    public EnviaPonto(AtualizaPrincipal atualizaPrincipal, Context context) {
        this.atualizaPrincipal = atualizaPrincipal;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Um momento por favor...");
        progressDialog.show();
        Log.e("Ta executando o errado", "IMEI");

    }

    @Override
    protected String doInBackground(String... strings) {

        unidade = "F";
        retorno_nome = "F";
        objectses = new ArrayList();
        // Arguments arrive as execute(rg, imei), the reverse of EnviaCadastro's order.
        rg = strings[0];
        IMEI = strings[1];

        Ion.with(context)
                .load(System.getProperty("pontodigital.app", "http://api.example/app/app.php"))
                .setBodyParameter("acao", "verifica_login")
                .setBodyParameter("rg", rg)
                .setBodyParameter("imei", IMEI)
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        try {

                            // If the request failed, result is null and this throws
                            // NullPointerException; a missing key makes get return null and also
                            // throws. Both cases land in the outer catch with the connection-error
                            // message, so e is never inspected directly.
                            String retorno_email = result.get("email").getAsString();
                            final String retorno_nome = result.get("nome").getAsString();
                            final String retorno_contrato = result.get("ex_contrato").getAsString();
                            final String retorno_posto = result.get("posto").getAsString();
                            final String retorno_unidade = result.get("unidade").getAsString();
                            final String verificado = result.get("verificado").getAsString();
                            // Filled only after the insert succeeds; it is final so the inner
                            // callback can add to it.
                            final List objeto = new ArrayList();


                            // verificado is checked before the e-mail, so a response with
                            // verificado F shows aviso_aparelho even when the e-mail is also
                            // empty.
                            if (verificado.equals("F")) {

                                progressDialog.dismiss();
                                MainActivity.cadastra_ponto.setEnabled(true);
                                Toast.makeText(context, context.getString(R.string.aviso_aparelho), Toast.LENGTH_LONG).show();

                            } else if (retorno_email.isEmpty()) {

                                progressDialog.dismiss();
                                MainActivity.cadastra_ponto.setEnabled(true);
                                Toast.makeText(context, context.getString(R.string.aviso_matricula), Toast.LENGTH_LONG).show();

                            } else {


                                // The rg value is sent both as matricula and as rg, and data_app
                                // carries the device's own timestamp from GetDataHora.
                                Ion.with(context)
                                        .load(System.getProperty("pontodigital.app", "http://api.example/app/app.php"))
                                        .setBodyParameter("acao", "inserir")
                                        .setBodyParameter("email", retorno_email)
                                        .setBodyParameter("nome", retorno_nome)
                                        .setBodyParameter("matricula", rg)
                                        .setBodyParameter("data_app", GetDataHora())
                                        .setBodyParameter("posto", retorno_posto)
                                        .setBodyParameter("rg", rg)
                                        .setBodyParameter("IMEI", IMEI)
                                        .setBodyParameter("contrato", retorno_contrato)
                                        .asJsonObject()
                                        .setCallback(new FutureCallback<JsonObject>() {
                                            @Override
                                            public void onCompleted(Exception e, JsonObject result) {
                                                try {
                                                    // Only the error is checked; the insert's JSON
                                                    // result is not read, so any completed response
                                                    // counts as a saved punch.
                                                    if (e != null) {
                                                        throw e;
                                                    }

                                                    // Example: a punch at 14:05:09 yields the list
                                                    // [unidade, nome, "14:05:09"], and this unit, name,
                                                    // time order is what depoisSalvaPonto receives.
                                                    SimpleDateFormat hourformat = new SimpleDateFormat("HH:mm:ss");
                                                    Date agora = new Date();
                                                    String data_agora = hourformat.format(agora);
                                                    objeto.add(retorno_unidade);
                                                    objeto.add(retorno_nome);
                                                    objeto.add(data_agora);

                                                    mandaJson(objeto);

                                                } catch (Exception erro_insercao) {
                                                    // mandaJson is not reached on this path, so the
                                                    // punch button is re-enabled here.
                                                    progressDialog.dismiss();
                                                    MainActivity.cadastra_ponto.setEnabled(true);
                                                    Toast.makeText(context, "Ocorreu um erro de inserção!", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        });

                            }

                        } catch (Exception erro_cad) {

                            Log.e("erroooo2", "teste" + erro_cad.getMessage());
                            progressDialog.dismiss();
                            Toast.makeText(context, context.getString(R.string.aviso_erro_conexao), Toast.LENGTH_LONG).show();
                            MainActivity.cadastra_ponto.setEnabled(true);
                        }
                    }
                });

        return "T";
    }

    /**
     * Leaves every field at its default value.
     */
    public EnviaPonto() {
    }

    /**
     * Same yyyy-MM-dd HH:mm:ss formatting as EnviaCadastro.GetDataHora, in the default time zone.
     */
    public static String GetDataHora() {
        SimpleDateFormat hourdateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return hourdateFormat.format(cal.getTime());
    }

    /**
     * Success exit of the chain: the dialog is dismissed before the list is handed on, so
     * depoisSalvaPonto runs with no dialog shown.
     */
    protected void mandaJson(List objeto) {
        progressDialog.dismiss();
        atualizaPrincipal.depoisSalvaPonto(objeto);
    }


}
