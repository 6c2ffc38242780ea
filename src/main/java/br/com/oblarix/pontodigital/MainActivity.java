/*
 * Drives the time-punch screen. On creation it wires the punch button and the RG field, then asks
 * for READ_PHONE_STATE and reads the device ID into IMEI. Pressing the button starts EnviaPonto
 * with the RG text and IMEI and disables the button. depoisSalvaPonto receives the result list,
 * re-enables the button and shows the unit, name and time in a dialog. The options menu opens a
 * dialog that sends IMEI and a nickname through EnviaCadastro. IMEI stays null until permission is
 * granted, so a task started earlier receives null.
 */
package br.com.oblarix.pontodigital;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.oblarix.pontodigital.TAREFAS.EnviaCadastro;
import br.com.oblarix.pontodigital.TAREFAS.EnviaPonto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, AtualizaPrincipal {

    private String HOST = "http://172.24.4.14/sistema_ponto" ;
    private AlertDialog alertaDialogo;
    String IMEI;
    /**
     * Public and static, so other classes reach the button of whichever instance ran onCreate
     * last.
     */
    public static Button cadastra_ponto;
    private Button cadastra_aparelho;
    private EditText rg_campo;
    LocationManager locationManager;
    double latitudeGPS;
    double latitudeNetwork;
    double latitudeBest;
    double longitudeGPS;
    double longitudeNetwork;
    double longitudeBest;
    /**
     * The same code is matched in onRequestPermissionsResult to route the grant result back to
     * pegar_IMEI.
     */
    private final int READ_READ_PHONE_STATE_REQUEST_CODE = 798;// variavel usada pra solicitarPermissao

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cadastra_ponto = findViewById(R.id.registra_ponto);
        cadastra_ponto.setOnClickListener(this);
        rg_campo = findViewById(R.id.rg);
        resolvePermissaoAndroid("IMEI");
    }
    @SuppressLint("MissingPermission")
    public void pegar_IMEI(){
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE. The lint check is suppressed because callers reach
        // this only after a grant or below API 23, where permissions are granted at install.
        IMEI = tm.getDeviceId();
        Log.d("teste3", "IMEI"+IMEI);
    }

    /**
     * Only the key "IMEI" is handled, and any other string does nothing. On API 23 and above
     * without a grant it asks and waits for the callback; otherwise it reads the ID at once.
     */
    public void resolvePermissaoAndroid(String permisoparaSerVerificada) {
        if (permisoparaSerVerificada.equals("IMEI")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.READ_PHONE_STATE}, READ_READ_PHONE_STATE_REQUEST_CODE);

                } else {
                    pegar_IMEI();
                }
            } else {
                pegar_IMEI();
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case READ_READ_PHONE_STATE_REQUEST_CODE:
                // Only the first result is checked. A denial, or an empty result from a cancelled
                // request, closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   pegar_IMEI();
                }else {
                    finish();
                }
                return;
        }
    }


    /**
     * Offers to open the system location settings, and Cancel simply closes the dialog.
     */
    private void showAlert() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Ativar Localização")
                .setMessage("Por favor ative a localização do aparelho")
                .setPositiveButton("Configurações", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
        dialog.show();
    }

    /**
     * Formats the current local time as yyyy-MM-dd HH:mm:ss on a 24-hour clock, so 3:05 pm gives
     * 15:05:00 as the time part.
     */
    public static String GetDataHora() {
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date todayDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(todayDate);
        return s.format(cal.getTime());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_login_operador, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The dialog goes into the alertaDialogo field, which depoisSalvaPonto also assigns, so
        // the field always holds the dialog created most recently.
        if (id == R.id.item_cadastro) {
            final View adicionaPosto = getLayoutInflater().inflate(R.layout.menu_conexto_texto, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setView(adicionaPosto);

            alertaDialogo = builder.create();
            final Button btnOk = adicionaPosto.findViewById(R.id.btn_ok_menu_conexto_texto);
            Button btnCancelar = adicionaPosto.findViewById(R.id.btn_cancelar_menu_conexto_texto);
            TextView txt_Mensagem = adicionaPosto.findViewById(R.id.txt_menu_contexto_texto);
            final EditText edit_apelido = adicionaPosto.findViewById(R.id.edit_text_apelido);
            txt_Mensagem.setText(getString(R.string.explicacao_apelido));


            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try{
                        // The nickname dialog closes only if starting the task does not throw. An
                        // exception is only printed and leaves the dialog open.
                        new EnviaCadastro(MainActivity.this, MainActivity.this).execute(IMEI,edit_apelido.getText().toString());
                        alertaDialogo.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            btnCancelar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alertaDialogo.dismiss();
                }
            });
            alertaDialogo.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        if (view == cadastra_ponto) {
            Log.d("sadasadsa", rg_campo.getText().toString());

            // An empty text always has a length under 7, so the warning appears only for empty
            // input. Any non-empty text, however short, is sent.
            if (rg_campo.getText().toString().equals("") && rg_campo.getText().toString().length() < 7) {
                Toast.makeText(getApplicationContext(), getString(R.string.aviso_rg_ou_matricula), Toast.LENGTH_LONG).show();
            } else {
                // Disabling the button blocks repeated sends until depoisSalvaPonto re-enables it.
                cadastra_ponto.setEnabled(false);
                Log.e("Verifica click2", "teste");

                new EnviaPonto(this, this).execute(rg_campo.getText().toString(), IMEI);

            }
        }
    }

    @Override
    public void depoisSalvaPonto(List lista) {
        // The button is re-enabled before the result is checked, so a failed punch can be retried.
        cadastra_ponto.setEnabled(true);
        // The list must hold at least three Strings in the order unit, name, time. An "F" in the
        // unit or name means failure and shows no dialog.
        String numero_unidade = (String) lista.get(0);
        String nome_completo = (String) lista.get(1);
        String data_hora = (String) lista.get(2);

        if (!numero_unidade.equals("F") && !nome_completo.equals("F")) {

            final View view = getLayoutInflater().inflate(R.layout.menu_conexto_global, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            alertaDialogo = builder.create();
            Button btnOk = view.findViewById(R.id.btn_ok_menu_conexto_global);
            // With unit 12 and name X, the text reads "UNIDADE: 12", a blank line, "X", then
            // "HORÁRIO: " followed by the time.
            String desc = "UNIDADE: " + numero_unidade + "\n\n"
                    + nome_completo + "\n"
                    + "HORÁRIO: " + data_hora;
            TextView txt = view.findViewById(R.id.txt_menu_descricao_global);
            txt.setText(desc);

            btnOk.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Toast.makeText(getApplicationContext(), "Ponto Cadastrado com Sucesso! ", Toast.LENGTH_LONG).show();
                        // The RG field is cleared only when the user confirms with OK.
                        rg_campo.setText("");
                        alertaDialogo.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            alertaDialogo.show();
        }


    }

    @Override
    public void depoisValidaGPS(List lista) {

    }
}
