/*
 * An Android activity that records time-clock punches for workers and registers the device running
 * it. A worker is found in the local database by a typed reference or a scanned QR code, and a
 * punch record is built from that worker. When GPS is on, the punch waits for a location fix
 * before it is saved; it is then stored locally, the Envio service is started, and a news item for
 * that worker may take over the screen. On first run, with no device stored, a chain of permission
 * requests ends in a server sync of the device. If the server does not know the device, the app
 * moves through Login, the account's service posts, device registration, post linking and a worker
 * sync. All steps share the *_GLOBAL fields and hand results back through PonteActivirtyPrincipal
 * callbacks, so each callback expects the earlier step to have set its fields.
 */
package br.com.oblarix.pontodigital.VIEW;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.oblarix.pontodigital.ADAPTER.ADAPTER_ListaEspelho;
import br.com.oblarix.pontodigital.ADAPTER.ADAPTER_ListaPostoServico;
import br.com.oblarix.pontodigital.APOIO.FuncoesCriptografia;
import br.com.oblarix.pontodigital.APOIO.FuncoesExtras;
import br.com.oblarix.pontodigital.APOIO.FuncoesTempo;
import br.com.oblarix.pontodigital.APOIO.MenssageToast;
import br.com.oblarix.pontodigital.BRODCAST.Conectividade;
import br.com.oblarix.pontodigital.DAO.SLP_ColaboradorDAO;
import br.com.oblarix.pontodigital.DAO.SLP_DispositivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_EspelhoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_PostoServicoDAO;
import br.com.oblarix.pontodigital.FRAGMENTOS.FragmentoWebView;
import br.com.oblarix.pontodigital.FRAGMENTOS.ListaHistorico;
import br.com.oblarix.pontodigital.FRAGMENTOS.ListaPostosServico;
import br.com.oblarix.pontodigital.FRAGMENTOS.Login;
import br.com.oblarix.pontodigital.FRAGMENTOS.RelogioPonto;
import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.SERVICE.Envio;
import br.com.oblarix.pontodigital.TAREFAS.CadastraDispotivo;
import br.com.oblarix.pontodigital.TAREFAS.CarregaPostosByCliente;
import br.com.oblarix.pontodigital.TAREFAS.SincronizaColaboradores;
import br.com.oblarix.pontodigital.TAREFAS.SincronizaDispositivo;
import br.com.oblarix.pontodigital.TAREFAS.VinculaPostos;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;
import br.com.oblarix.pontodigital.VO.SLP_NoticiasControleVO;
import br.com.oblarix.pontodigital.VO.SLP_NoticiasVO;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.zxing.client.android.CaptureActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import retrofit2.Call;

/**
 * Hosts one fragment at a time in R.id.fragment_container: the clock, history, login, post list or
 * WebView. The async tasks it starts report back through the PonteActivirtyPrincipal methods it
 * implements.
 */
public class Principal extends AppCompatActivity implements PonteActivirtyPrincipal {

    private String TAG = "Principal";
    private ListaHistorico listaHistorico;
    private ListaPostosServico lista_postos;
    private RelogioPonto relogioPonto;
    private Login login;
    /**
     * Handler and Runnable of the clock ticker; both are kept so inicia_relogio,
     * chama_lista_historico and onDestroy can cancel the same loop.
     */
    private Handler atualizador;
    private Runnable runnable;
    /**
     * Device row loaded from the local database or returned by sync or registration. Its
     * getRegistro fills ex_dispositivo on punches and sync calls, and its getData_reg drives the
     * periodic resync.
     */
    private SLP_DispositivoVO slp_dispositivoVO_GLOBAL;
    /**
     * Punch being built. chama_registra_ponto or onActivityResult fills it, onLocationChanged or
     * depois_carrega_gps may add the geoposition, and salva_ponto stores it.
     */
    private SLP_EspelhoVO slp_espelhoVO_GLOBAL;
    /**
     * Public and static; inside this class it is only replaced by an empty list in
     * chama_login_conta, then read for the client of its first entry and written to the database
     * in depois_vincula_postos.
     */
    public static ArrayList<SLP_PostoServicoVO> slp_postoServicoVOS_GLOBAL;
    /**
     * Device identifier read in the permission steps; sincroniza_dispositivo sends it, so it must
     * be set before any sync call.
     */
    private String imei_GLOBAL;
    private FragmentoWebView fragmentoWebView_GLOBAL;
    /**
     * Last news item shown by resolve_noticia; webview_ciente reads its registro together with
     * ex_colaborador_GLOBAL to acknowledge it.
     */
    private SLP_NoticiasVO slp_noticiasVO_GLOBAL;
    private int ex_colaborador_GLOBAL;
    private FragmentTransaction fragmentTransaction;

    /**
     * Request codes tell onRequestPermissionsResult which step of resolvePermissaoAndroid to
     * resume. The *_UPDATE codes belong to the check chain run when a device is already stored,
     * the others to the first-run chain and the on-demand location request.
     */
    private final int ARMAZENAMENTO_REQUEST_CODE = 569;
    private final int CAMERA_REQUEST_CODE = 724;
    private final int READ_PHONE_REQUEST_CODE = 874;//READ PHONE STATE APOS INICIA
    private final int READ_PHONE_REQUEST_CODE_2 = 875;//READ PHONE STATE
    private final int READ_GPS_REQUEST_CODE = 876;
    private final int READ_CAMERA_REQUEST_CODE = 877;
    private final int READ_GPS_REQUEST_CODE_2 = 878;
    /**
     * Request code for the QR scanner activity, matched in onActivityResult.
     */
    private final int PARAMETROS_ACTIVE_QR = 6599;
    private final int READ_GPS_UPDATE_REQUEST_CODE = 1876;
    private final int CAMERA_UPDATE_REQUEST_CODE = 1724;
    private final int ARMAZENAMENTO_UPDATE_REQUEST_CODE = 1569;
    /**
     * Age limit, in hours, of the device registration. An age of 25 is above 24 and starts an
     * "ATUALIZA" sync; an age of exactly 24 does not, because the test is strictly greater.
     */
    private long horas_sincronia = 24;
    private Conectividade conectividade;
    private Button btn_cancelar_validacao_gps;
    private TextView txt_feedback_validacao_gps;
    private String acao_GLOBAL;
    private MenuItem menu_check;
    private MenuItem menu_sincroniza_colaboradores;

    /**
     * Location client, request and callback are kept as fields so stopLocationUpdates can remove
     * the same callback that startLocationUpdates registered.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;
    /**
     * Intervals in milliseconds: updates are wanted every 10 000 ms, but may arrive as often as
     * every 2000 ms.
     */
    private long UPDATE_INTERVAL = 10 * 1000;  /* 10 segs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    private AlertDialog alertaDialogo;
    /**
     * A framework dialog, separate from the support dialog above. The GPS-off prompt and the
     * location wait dialog both store themselves here, and stopLocationUpdates dismisses whichever
     * one is current.
     */
    private android.app.AlertDialog alertaDialogo_2;

    /**
     * Shown by startLocationUpdates when the GPS provider is off. The confirm button opens the
     * system location settings, and the cancel button only closes the dialog. On this path the
     * pending punch in slp_espelhoVO_GLOBAL is not saved.
     */
    public void exibe_dialogo_gps_desativado() {
        LayoutInflater factory = getLayoutInflater();
        final View dialogLayout = factory.inflate(R.layout.dialogo_confirmacao, null);
        TextView txtTextoDialogo = dialogLayout.findViewById(R.id.txtTextoDialogoConfirmacao);
        Button btn_caixa_adialogo_confirmacao = dialogLayout.findViewById(R.id.btn_caixa_adialogo_confirmacao);
        btn_caixa_adialogo_confirmacao.setText("CONFIGURAÇÕES");
        txtTextoDialogo.setText("O GPS ATUALMENTE ESTA DESATIVADO, NÃO SENDO POSSIVEL VALIDAR O PONTO");
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        alertaDialogo_2 = builder.create();
        dialogLayout.findViewById(R.id.btn_caixa_adialogo_confirmacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        dialogLayout.findViewById(R.id.btn_caixa_adialogo_cancel_confirmacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertaDialogo_2.dismiss();
            }
        });
        alertaDialogo_2.show();
    }

    /**
     * Runs only through the GPS_REGISTRO_PONTO step, after the location permission is settled. If
     * the GPS provider is off, it shows the settings prompt and returns. Otherwise it shows a wait
     * dialog and asks the fused provider for high-accuracy updates, which end in
     * onLocationChanged.
     */
    @SuppressLint({"RestrictedApi", "MissingPermission"})
    protected void startLocationUpdates() {
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            exibe_dialogo_gps_desativado();
        } else {
            LayoutInflater factory = getLayoutInflater();
            final View dialogLayout = factory.inflate(R.layout.menu_conexto_gps, null);
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            builder.setView(dialogLayout);
            alertaDialogo_2 = builder.create();
            // The dialog can't be dismissed by touch or back, so its cancel button, which also
            // removes the location updates, is the only way out other than receiving a fix.
            alertaDialogo_2.setCanceledOnTouchOutside(false);
            alertaDialogo_2.setCancelable(false);
            TextView txtDescricao1 = dialogLayout.findViewById(R.id.txt_menu_gps_descricao_1);
            // Kept as a field so onLocationChanged can write the accuracy of the fix into this
            // dialog before it closes.
            txt_feedback_validacao_gps = dialogLayout.findViewById(R.id.txt_menu_gps_descricao2);
            btn_cancelar_validacao_gps = dialogLayout.findViewById(R.id.btn_cancela_menu_conexto_gps);
            txtDescricao1.setText(getString(R.string.descricao_validando_posicao));
            txt_feedback_validacao_gps.setText("...");
            btn_cancelar_validacao_gps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopLocationUpdates();
                }
            });
            alertaDialogo_2.show();
            mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(UPDATE_INTERVAL);
            mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
            LocationSettingsRequest.Builder builder2 = new LocationSettingsRequest.Builder();
            builder2.addLocationRequest(mLocationRequest);
            LocationSettingsRequest locationSettingsRequest = builder2.build();
            SettingsClient settingsClient = LocationServices.getSettingsClient(this);
            // The task this returns is not observed, so this check does not change the flow;
            // updates are requested right after it either way.
            settingsClient.checkLocationSettings(locationSettingsRequest);
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // Each batch of results is reduced to its last location and handed to
            // onLocationChanged, which acts on the first non-null one.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    onLocationChanged(locationResult.getLastLocation());
                }
            };
            // Looper.myLooper() delivers callbacks on the calling thread, here the main thread, so
            // onLocationChanged can touch views directly.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    locationCallback,
                    Looper.myLooper());
        }
    }

    /**
     * Completes the pending punch with the first usable fix. The geoposition is stored as
     * "latitude|longitude|accuracy|time", for example "-23.55|-46.63|8.0|<fix time in ms>", with
     * accuracy in meters. Null locations are ignored and updates keep running.
     */
    public void onLocationChanged(Location location) {
        if (location != null) {
            // Stops updates before saving, so a later callback can't store the same punch a second
            // time.
            stopLocationUpdates();
            txt_feedback_validacao_gps.setText(location.getAccuracy() + " METROS DO PONTO DE REFERÊNCIA");
            slp_espelhoVO_GLOBAL.setGeoposicao(location.getLatitude() + "|" + location.getLongitude() + "|" + location.getAccuracy() + "|" + location.getTime());
            salva_ponto(slp_espelhoVO_GLOBAL);
        }
    }

    /**
     * Closes the wait dialog and detaches the callback. mFusedLocationClient is assigned only in
     * the GPS-on branch of startLocationUpdates, so this needs that branch to have run first.
     */
    public void stopLocationUpdates() {
        alertaDialogo_2.dismiss();
        mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Chooses between first run and normal start by whether a device row exists locally. Without
     * one, the READ_PHONE_INICIO chain runs and ends in a device sync. With one, the clock is
     * shown with the last 5 punches and the GPS_ATUALIZA chain only checks that permissions are
     * still granted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        SLP_DispositivoDAO dAO = new SLP_DispositivoDAO(getApplicationContext());
        slp_dispositivoVO_GLOBAL = dAO.buscaDispositivo();
        if (slp_dispositivoVO_GLOBAL == null) {
            resolvePermissaoAndroid("READ_PHONE_INICIO");
        } else {
            ADAPTER_ListaEspelho adapter = new ADAPTER_ListaEspelho(getApplicationContext(), R.layout.item_lista_historico);
            SLP_EspelhoDAO dAOEspelho = new SLP_EspelhoDAO(getApplicationContext());
            // RelogioPonto receives the adapter that busca_ultimos_5 fills from the local punch
            // table.
            relogioPonto = new RelogioPonto(dAOEspelho.busca_ultimos_5(adapter));
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, relogioPonto);
            fragmentTransaction.commit();
            resolvePermissaoAndroid("GPS_ATUALIZA");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Unregisters the connectivity receiver and cancels the ticker, so the 100 ms loop stops
     * posting once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        desativar_registro_receiver();
        if (atualizador != null) {
            atualizador.removeCallbacks(runnable);
        }
    }

    /**
     * Cancels any earlier loop first, so repeated calls never leave two runnables updating the
     * clock at once.
     */
    public void inicia_relogio() {
        if (atualizador != null) {
            atualizador.removeCallbacks(runnable);
        }
        atualizador = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                atualizaHora();
                // Reschedules itself every 100 ms; the displayed seconds therefore lag the real
                // clock by at most about 100 ms.
                atualizador.postDelayed(this, 100);
            }
        };
        atualizador.post(runnable);
    }

    /**
     * Starts the connectivity receiver and the clock, then runs the READ_PHONE step. That step
     * reads slp_dispositivoVO_GLOBAL.getData_reg, so a device must already be stored, and it
     * resyncs when the registration is older than horas_sincronia.
     */
    @Override
    public void inicia_tela_relogio() {
        registra_receiver();
        inicia_relogio();
        resolvePermissaoAndroid("READ_PHONE");
    }

    @Override
    public void inicia_tela_login() {

    }

    /**
     * Builds a punch for the worker whose global reference was typed. A null or empty reference
     * and an unknown worker each end in a toast. If GPS is active, saving is deferred to the
     * location flow; otherwise the punch is saved at once with no geoposition.
     */
    @Override
    public void chama_registra_ponto(String ex_global) {
        Log.d("sadasdsadassa",ex_global);
        if (ex_global != null && !ex_global.equals("")) {
            SLP_ColaboradorVO slp_colaboradorVO = new SLP_ColaboradorDAO(getApplicationContext()).busca_by_global(ex_global);
            if (slp_colaboradorVO != null) {
                // Reloads the device from the database so ex_dispositivo reflects the row
                // currently stored, not a possibly stale field.
                slp_dispositivoVO_GLOBAL = new SLP_DispositivoDAO(getApplicationContext()).buscaDispositivo();
                slp_espelhoVO_GLOBAL = new SLP_EspelhoVO();
                slp_espelhoVO_GLOBAL.setEx_colaborador(slp_colaboradorVO.getCodigo());
                slp_espelhoVO_GLOBAL.setEx_contrato(slp_colaboradorVO.getEx_contrato());
                slp_espelhoVO_GLOBAL.setEx_dispositivo(slp_dispositivoVO_GLOBAL.getRegistro());
                slp_espelhoVO_GLOBAL.setUnidade(slp_colaboradorVO.getUnidade());
                // Software version is fixed at "9" on every punch built here and in
                // onActivityResult.
                slp_espelhoVO_GLOBAL.setVersao_software(String.valueOf(9));
                slp_espelhoVO_GLOBAL.setPosto_trabalho(slp_colaboradorVO.getEx_posto_trabalho());
                slp_espelhoVO_GLOBAL.setDatahora_marcacao(FuncoesTempo.get_datahora_agora_milissegundos());
                slp_espelhoVO_GLOBAL.setDatahora_alteracao(FuncoesTempo.get_datahora_agora_milissegundos());
                slp_espelhoVO_GLOBAL.setData_apuracao(FuncoesTempo.get_datahora_agora_milissegundos());
                slp_espelhoVO_GLOBAL.setData_marcacao(FuncoesTempo.get_data_agora());
                slp_espelhoVO_GLOBAL.setHora_marcacao(FuncoesTempo.get_hora_agora_sem_segundos());
                slp_espelhoVO_GLOBAL.setDatahora_app(FuncoesTempo.get_datahora_agora());
                Log.d("2321321321",slp_espelhoVO_GLOBAL.toString());
                // Chooses the path: with GPS active, salva_ponto runs later from
                // onLocationChanged; without it, the punch is stored immediately.
                if (FuncoesExtras.gps_ativo(getApplicationContext())) {
                    resolvePermissaoAndroid("GPS_REGISTRO_PONTO");
                } else {
                    Log.e("sadiuasdjaswewq", slp_espelhoVO_GLOBAL.toString());
                    salva_ponto(slp_espelhoVO_GLOBAL);
                }
            } else {
                MenssageToast.show(getApplicationContext(), "NÃO ENCONTRADO");
            }
        } else {
            MenssageToast.show(getApplicationContext(), "Refência esta vazia");
        }
    }

    @Override
    public void chama_fecha_app() {
        finish();
    }

    /**
     * Uses "INICIA", so if the server does not return this device, depois_sincroniza_dispositivo
     * replaces the screen with Login.
     */
    @Override
    public void chama_sincroniza_colaboradores() {
        sincroniza_dispositivo(imei_GLOBAL, "INICIA");
    }

    /**
     * Starts the same Envio service that salva_ponto starts after each stored punch.
     */
    @Override
    public void chama_servico_envio() {
        Intent startIntent = new Intent(getApplicationContext(), Envio.class);
        getApplicationContext().startService(startIntent);
    }

    /**
     * Cancels the ticker before swapping fragments, because atualizaHora writes into
     * relogioPonto's views and the clock fragment is being replaced by the history of the last 25
     * punches.
     */
    @Override
    public void chama_lista_historico() {
        atualizador.removeCallbacks(runnable);
        ADAPTER_ListaEspelho adapter = new ADAPTER_ListaEspelho(getApplicationContext(), R.layout.item_lista_historico);
        SLP_EspelhoDAO dAOEspelho = new SLP_EspelhoDAO(getApplicationContext());
        listaHistorico = new ListaHistorico(dAOEspelho.busca_ultimos_25(adapter));
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, listaHistorico);
        fragmentTransaction.commit();
    }

    /**
     * Rebuilds the clock fragment with the last 5 punches; the ticker is not restarted here.
     */
    @Override
    public void chama_relogio_ponto() {
        ADAPTER_ListaEspelho adapter = new ADAPTER_ListaEspelho(getApplicationContext(), R.layout.item_lista_historico);
        SLP_EspelhoDAO dAOEspelho = new SLP_EspelhoDAO(getApplicationContext());
        relogioPonto = new RelogioPonto(dAOEspelho.busca_ultimos_5(adapter));
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, relogioPonto);
        fragmentTransaction.commit();
    }

    @Override
    public void altera_titulo(String texto) {
        setTitle(texto);
    }

    /**
     * Registers this device for the client of the first post in slp_postoServicoVOS_GLOBAL, with
     * its IMEI, brand-and-model nickname and situation "A". An empty list does nothing. The result
     * arrives in depois_cadastra_dispositivo.
     */
    @Override
    public void chama_sincroniza_postos_trabalho() {
        if (slp_postoServicoVOS_GLOBAL.size() > 0) {
            CadastraDispotivo cadastraDispotivo = new CadastraDispotivo(this, this);
            SLP_DispositivoVO slp_dispositivoVO = new SLP_DispositivoVO();
            slp_dispositivoVO.setEx_cliente(slp_postoServicoVOS_GLOBAL.get(0).getEx_cliente());
            slp_dispositivoVO.setImei(FuncoesExtras.getDeviceIMEI(getApplicationContext()));
            slp_dispositivoVO.setApelido(FuncoesExtras.getMarca() + " - " + FuncoesExtras.getModelo());
            slp_dispositivoVO.setSituacao("A");
            cadastraDispotivo.execute(slp_dispositivoVO);
        }
    }

    /**
     * Alternative way to finish a punch, with a geoposition supplied by the caller; a null value
     * leaves the punch unsaved.
     */
    @Override
    public void depois_carrega_gps(String geoposicao) {
        if (geoposicao != null) {
            slp_espelhoVO_GLOBAL.setGeoposicao(geoposicao);
            Log.e("sadiuasdjaswewq", slp_espelhoVO_GLOBAL.toString());
            salva_ponto(slp_espelhoVO_GLOBAL);
        }
    }

    /**
     * Restarts the clock and shows as a toast the hours since the device registration.
     */
    public void chama_botao_teste() {
        inicia_relogio();
        long horas = FuncoesTempo.retorna_diferenca_em_horas(slp_dispositivoVO_GLOBAL.getData_reg());
        MenssageToast.show(getApplicationContext(), String.valueOf(horas));
    }

    /**
     * Packs the identifier and the action into a two-element array for SincronizaDispositivo. The
     * action, "INICIA" or "ATUALIZA", decides in depois_sincroniza_dispositivo whether an unknown
     * device leads to Login.
     */
    public void sincroniza_dispositivo(String imei, String acao) {
        SincronizaDispositivo sincronizaDispositivo = new SincronizaDispositivo(this, this);
        String[] parametros = new String[2];
        parametros[0] = imei;
        parametros[1] = acao;
        sincronizaDispositivo.execute(parametros);
    }

    /**
     * Fetches the worker list for the given device registration; depois_sincroniza_colaboradores
     * applies it.
     */
    public void sincroniza_colaboradores(String ex_dispositivo) {
        SincronizaColaboradores sincronizaColaboradores = new SincronizaColaboradores(this, this);
        sincronizaColaboradores.execute(ex_dispositivo);
    }

    /**
     * Exit confirmation: confirm finishes the activity, cancel only closes the dialog.
     */
    @Override
    public void chama_sair() {
        LayoutInflater factory = getLayoutInflater();
        final View dialogLayout = factory.inflate(R.layout.dialogo_confirmacao, null);
        TextView txtTextoDialogo = dialogLayout.findViewById(R.id.txtTextoDialogoConfirmacao);
        Button btn_caixa_adialogo_confirmacao = dialogLayout.findViewById(R.id.btn_caixa_adialogo_confirmacao);
        btn_caixa_adialogo_confirmacao.setText("Confirmar");
        txtTextoDialogo.setText("TEM CERTEZA QUE DESEJA SAIR DO APLICATIVO?");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        alertaDialogo = builder.create();
        dialogLayout.findViewById(R.id.btn_caixa_adialogo_confirmacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dialogLayout.findViewById(R.id.btn_caixa_adialogo_cancel_confirmacao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertaDialogo.dismiss();
            }
        });
        alertaDialogo.show();
    }

    /**
     * Needs the Login fragment created by depois_sincroniza_dispositivo, since it reads the login
     * text and the password from it. The password is sent as its SHA-1 hex digest. The post list
     * is emptied first so the new load starts clean.
     */
    @Override
    public void chama_login_conta() {
        slp_postoServicoVOS_GLOBAL = new ArrayList<SLP_PostoServicoVO>();
        CarregaPostosByCliente carregaPostosByCliente = new CarregaPostosByCliente(this, this);
        String parametos[] = new String[2];
        parametos[0] = login.getTxt_login().getText().toString();
        parametos[1] = FuncoesCriptografia.getSha1Hex(login.getTxt_senha().getText().toString());
        carregaPostosByCliente.execute(parametos);
    }

    /**
     * Opens the scanner; its text result comes back in onActivityResult under
     * PARAMETROS_ACTIVE_QR.
     */
    @Override
    public void chama_leitura_qr_code() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, PARAMETROS_ACTIVE_QR);
    }

    @Override
    public void retorno_carrega_datahora(List dados) {

    }

    /**
     * Applies a device sync result. For a returned device in situation "A", it is upserted locally
     * with a fresh registration time, kept as the global device, and a worker sync follows. Any
     * other situation shows the blocked-device warning. With no device returned, Login is shown
     * only when the situation is not "O" and the action was "INICIA".
     */
    @Override
    public void depois_sincroniza_dispositivo(SLP_DispositivoVO slp_dispositivoVO, String situacao, String acao) {
        if (slp_dispositivoVO != null) {
            if (slp_dispositivoVO.getSituacao().equals("A")) {
                SLP_DispositivoDAO dAO = new SLP_DispositivoDAO(getApplicationContext());
                SLP_DispositivoVO dispositivoVO = dAO.buscaRegistro(slp_dispositivoVO.getRegistro());
                if (dispositivoVO == null) {
                    // Resetting data_reg to now restarts the horas_sincronia countdown used by the
                    // READ_PHONE step.
                    slp_dispositivoVO.setData_reg(FuncoesTempo.get_datahora_agora());
                    dAO.inserir(slp_dispositivoVO);
                } else {
                    slp_dispositivoVO.setData_reg(FuncoesTempo.get_datahora_agora());
                    dAO.alterar(slp_dispositivoVO);
                }
                slp_dispositivoVO_GLOBAL = slp_dispositivoVO;
                sincroniza_colaboradores(String.valueOf(slp_dispositivoVO.getRegistro()));
            } else {
                LayoutInflater factory = getLayoutInflater();
                final View dialogLayout = factory.inflate(R.layout.dialogo_aviso, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogLayout);
                alertaDialogo = builder.create();
                Button btn_caixa_aviso = dialogLayout.findViewById(R.id.btn_caixa_aviso_certo);
                TextView txt_caixa_aviso = dialogLayout.findViewById(R.id.txt_caixa_aviso);
                txt_caixa_aviso.setText(getString(R.string.aviso_dispositivo_bloqueado));
                btn_caixa_aviso.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            alertaDialogo.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                alertaDialogo.show();
            }
        } else {
            // For an "ATUALIZA" sync, or situation "O", a missing device changes nothing on
            // screen.
            if (!situacao.equals("O")) {
                if (acao.equals("INICIA")) {
                    login = new Login();
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, login);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Mirrors the server worker list into the local table. Each worker is updated when its codigo
     * exists locally and inserted otherwise, then local rows absent from the list are deleted.
     * With local {1,2,3} and server {2,3,4}, 4 is added, 2 and 3 are updated, and 1 is removed,
     * giving counts 1, 1 and 2. An empty, non-null list deletes every local worker.
     */
    @Override
    public void depois_sincroniza_colaboradores(List<SLP_ColaboradorVO> dados) {
        if (dados != null) {
            SLP_ColaboradorDAO dAO = new SLP_ColaboradorDAO(getApplicationContext());
            int addNum = 0, removeNum = 0, alteraNum = 0;
            for (SLP_ColaboradorVO slp_colaboradorVO : dados) {
                Log.e("COLABORADORES", slp_colaboradorVO.toString());
                SLP_ColaboradorVO slp_colaboradorVO_local = dAO.buscaRegistro(slp_colaboradorVO.getCodigo());
                if (slp_colaboradorVO_local != null) {
                    alteraNum++;
                    dAO.alterar(slp_colaboradorVO);
                } else {
                    addNum++;
                    dAO.inserir(slp_colaboradorVO);
                }
            }
            List<SLP_ColaboradorVO> lista = dAO.buscaTudo();
            for (SLP_ColaboradorVO slp_colaboradorVO : lista) {
                boolean prossegui = false;
                // Linear scan over the server list for each local row; the cost grows with the
                // product of the two list sizes.
                for (SLP_ColaboradorVO v : dados) {
                    if (slp_colaboradorVO.getCodigo() == v.getCodigo()) {
                        prossegui = true;
                    }
                }
                if (!prossegui) {
                    removeNum++;
                    dAO.excluir(slp_colaboradorVO.getCodigo());
                }
            }
            // After the sync the clock fragment is rebuilt with the last 5 punches, which also
            // replaces the history-less clock shown by depois_vincula_postos.
            ADAPTER_ListaEspelho adapter = new ADAPTER_ListaEspelho(getApplicationContext(), R.layout.item_lista_historico);
            SLP_EspelhoDAO dAOEspelho = new SLP_EspelhoDAO(getApplicationContext());
            relogioPonto = new RelogioPonto(dAOEspelho.busca_ultimos_5(adapter));
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, relogioPonto);
            fragmentTransaction.commit();
            MenssageToast.show(getApplicationContext(), addNum + " COLABORADORES ADICIONADOS, " + removeNum + " REMOVIDOS E " + alteraNum + " ATUALZADOS");
        } else {
            MenssageToast.show(getApplicationContext(), "ZEROOOOO");
        }
    }

    /**
     * Shows the account's posts in a checkable list fragment; null and empty results give the same
     * toast.
     */
    @Override
    public void depois_carrega_posto_servico_by_conta(List<SLP_PostoServicoVO> dados) {
        if (dados != null) {
            if (dados.size() > 0) {
                ADAPTER_ListaPostoServico adapter = new ADAPTER_ListaPostoServico(this, R.layout.item_lista_postos_check);
                for (SLP_PostoServicoVO vo : dados) {
                    Log.e("shaudhasdasdas",vo.getDescricao());
                    adapter.add(vo);
                }
                lista_postos = new ListaPostosServico(adapter);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, lista_postos);
                fragmentTransaction.commit();
            } else {
                MenssageToast.show(getApplicationContext(), "DESCULPE, NENHUM POSTO PARA LISTAR");
            }
        } else {
            MenssageToast.show(getApplicationContext(), "DESCULPE, NENHUM POSTO PARA LISTAR");
        }
    }

    /**
     * Continues registration: keeps the returned device and links the posts in
     * slp_postoServicoVOS_GLOBAL to its registro. The answer arrives in depois_vincula_postos.
     */
    @Override
    public void depois_cadastra_dispositivo(SLP_DispositivoVO slp_dispositivoVO) {
        if (slp_dispositivoVO != null) {
            slp_dispositivoVO_GLOBAL = slp_dispositivoVO;
            VinculaPostos vinculaPostos = new VinculaPostos(this, this, slp_postoServicoVOS_GLOBAL);
            vinculaPostos.execute(String.valueOf(slp_dispositivoVO.getRegistro()));
        } else {
            MenssageToast.show(getApplicationContext(), "ZEROOOOO");
        }
    }

    /**
     * Only the answer "T" counts as success. Any other value, including null, shows an error, and
     * the local post table is left untouched.
     */
    @Override
    public void depois_vincula_postos(String resposta) {
        if (resposta != null) {
            if (resposta.equals("T")) {
                SLP_PostoServicoDAO dAO = new SLP_PostoServicoDAO(getApplicationContext());
                // All local posts are deleted before the new list is inserted, so the table ends
                // up holding exactly slp_postoServicoVOS_GLOBAL.
                dAO.excluirTudo();
                for (SLP_PostoServicoVO vo : slp_postoServicoVOS_GLOBAL) {
                    dAO.inserir(vo);
                }
                // The clock is shown without a history list; the worker sync started below
                // rebuilds it with the last 5 punches.
                relogioPonto = new RelogioPonto(null);
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, relogioPonto);
                fragmentTransaction.commit();
                sincroniza_colaboradores(String.valueOf(slp_dispositivoVO_GLOBAL.getRegistro()));
            } else {
                MenssageToast.show(getApplicationContext(), "ERRRO!!");
            }
        } else {
            MenssageToast.show(getApplicationContext(), "ERRRO!!");
        }
    }

    /**
     * Marks the current news item as read for the worker and device of the last punch. It uses
     * slp_noticiasVO_GLOBAL and ex_colaborador_GLOBAL, which salva_ponto and resolve_noticia set.
     * Any answer other than null or "FALSE" returns to the clock.
     */
    @Override
    public void webview_ciente() {
        new AsyncTask<String, String, String>() {
            @SuppressLint("StaticFieldLeak")
            @Override
            protected String doInBackground(String... strings) {
                RetrofitConfig service_conta = new RetrofitConfig();
                Call<String> call_conta = service_conta.getNoticias().udapte_ciente_controle(
                        SLP_NoticiasControleVO.WS_CIENTE,
                        slp_noticiasVO_GLOBAL.getRegistro(),
                        String.valueOf(ex_colaborador_GLOBAL),
                        String.valueOf(slp_dispositivoVO_GLOBAL.getRegistro())
                );
                String retorno = null;
                try {
                    // execute() blocks until the server answers, which is why it runs in
                    // doInBackground. An IOException leaves the result null, and onPostExecute
                    // then shows the error toast.
                    retorno = call_conta.execute().body();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return retorno;
            }

            @Override
            protected void onPostExecute(String s) {
                if (s != null && !s.equals("FALSE")) {
                    chama_relogio_ponto();
                } else {
                    MenssageToast.show(getApplicationContext(), "Erro!");
                }
            }
        }.execute();

    }

    /**
     * Stores the punch; the DAO answers "F" on failure. On success it clears the identifier field,
     * refreshes the last-5 list and starts Envio. relogioPonto must therefore be the clock
     * fragment currently shown. On either outcome it then asks for a news item for this worker.
     */
    public void salva_ponto(SLP_EspelhoVO slp_espelhoVO) {
        SLP_EspelhoDAO dAO = new SLP_EspelhoDAO(getApplicationContext());
        String resp = dAO.inserir(slp_espelhoVO);
        if (!resp.equals("F")) {
            MenssageToast.show(getApplicationContext(), "Sucesso!");
            relogioPonto.getTxt_identificador().setText("");
            ADAPTER_ListaEspelho adapter = new ADAPTER_ListaEspelho(getApplicationContext(), R.layout.item_lista_historico);
            relogioPonto.atualiza_lista(dAO.busca_ultimos_5(adapter));
            Intent startIntent = new Intent(getApplicationContext(), Envio.class);
            getApplicationContext().startService(startIntent);
        } else {
            MenssageToast.show(getApplicationContext(), "Erro!");
        }
        // Runs even when the insert failed, so the worker id and the news lookup do not depend on
        // the insert succeeding.
        int id_compara = slp_espelhoVO.getEx_colaborador();
        ex_colaborador_GLOBAL = id_compara;
        resolve_noticia(id_compara, slp_dispositivoVO_GLOBAL.getRegistro(), slp_espelhoVO.getRegistro());
    }

    /**
     * Fetches in the background a news item for the worker and device. A non-null answer replaces
     * the screen with a WebView fragment, which also receives the punch registro. No news and a
     * network error both give null and leave the clock on screen.
     */
    @SuppressLint("StaticFieldLeak")
    public void resolve_noticia(int id_ex_colaborador, int id_ex_dispositivo, String marcacao) {
        new AsyncTask<String, String, SLP_NoticiasVO>() {
            @Override
            protected SLP_NoticiasVO doInBackground(String... strings) {
                RetrofitConfig service_conta = new RetrofitConfig();
                Call<SLP_NoticiasVO> call_conta = service_conta.getNoticias().carrega_noticia(
                        SLP_NoticiasVO.WS_CARREGA,
                        String.valueOf(id_ex_colaborador),
                        String.valueOf(id_ex_dispositivo)
                );
                SLP_NoticiasVO retorno = null;
                try {
                    retorno = call_conta.execute().body();
                    Log.d("sajdijsadasdasdas",String.valueOf(retorno));
                } catch (IOException e) {
                    Log.d("sajdijsadasdasdas",String.valueOf(e.getMessage()));
                    e.printStackTrace();
                }
                return retorno;
            }

            @Override
            protected void onPostExecute(SLP_NoticiasVO s) {
                if (s != null) {
                    slp_noticiasVO_GLOBAL = s;
                    // Kept in fields so webview_ciente can later acknowledge this same item.
                    fragmentoWebView_GLOBAL = new FragmentoWebView(s.getRegistro(), String.valueOf(id_ex_colaborador), String.valueOf(id_ex_dispositivo), s.getTitulo(), marcacao);
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, fragmentoWebView_GLOBAL);
                    fragmentTransaction.commit();
                }
            }
        }.execute();
    }

    /**
     * Called every 100 ms by the ticker. It reads hour, minute and second from the default
     * calendar and pads each one through resolve_zero_relogio. The null checks skip writes while
     * the fragment's views are not yet created.
     */
    public void atualizaHora() {
        GregorianCalendar gc = new GregorianCalendar();
        int hora, minuto, segundo;
        hora = gc.get(Calendar.HOUR_OF_DAY);
        minuto = gc.get(Calendar.MINUTE);
        segundo = gc.get(Calendar.SECOND);
        if (relogioPonto.getTxt_relogio_hora() != null) {
            relogioPonto.getTxt_relogio_hora().setText(FuncoesTempo.resolve_zero_relogio(hora) + ":" + FuncoesTempo.resolve_zero_relogio(minuto) + ":" + FuncoesTempo.resolve_zero_relogio(segundo));
        }
        if (relogioPonto.getTxt_relogio_data() != null) {
            relogioPonto.getTxt_relogio_data().setText(FuncoesTempo.retorna_data_descrita());
        }
    }

    /**
     * String-keyed permission chain. Each step checks one permission. If it is missing, the step
     * requests it and onRequestPermissionsResult resumes with the matching code; otherwise it
     * calls the next step directly. Below Android M the checks are skipped and the steps run back
     * to back. The ifs are not else-if, but each call matches only its own key, because the nested
     * calls pass a new key and tipo itself never changes.
     */
    public void resolvePermissaoAndroid(String tipo) {

        /*
         * Passo 1 - TELEFONE
         */
        if (tipo.equals("READ_PHONE")) {
            // READ_PHONE runs when a device is stored: it reads the IMEI and resyncs with
            // "ATUALIZA" only when the registration is older than horas_sincronia.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_REQUEST_CODE);
                } else {
                    imei_GLOBAL = FuncoesExtras.getDeviceIMEI(getApplicationContext());
                    long horas = FuncoesTempo.retorna_diferenca_em_horas(slp_dispositivoVO_GLOBAL.getData_reg());
                    if (horas > horas_sincronia) {
                        sincroniza_dispositivo(imei_GLOBAL, "ATUALIZA");
                    }
                }
            } else {
                imei_GLOBAL = FuncoesExtras.getDeviceIMEI(getApplicationContext());
                long horas = FuncoesTempo.retorna_diferenca_em_horas(slp_dispositivoVO_GLOBAL.getData_reg());
                if (horas > horas_sincronia) {
                    sincroniza_dispositivo(imei_GLOBAL, "ATUALIZA");
                }
            }
        }
        // First-run chain: phone state, then location, camera and storage, ending in an "INICIA"
        // device sync.
        if (tipo.equals("READ_PHONE_INICIO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            READ_PHONE_REQUEST_CODE_2);
                } else {
                    imei_GLOBAL = FuncoesExtras.getDeviceIMEI(getApplicationContext());
                    resolvePermissaoAndroid("GPS");
                }
            } else {
                imei_GLOBAL = FuncoesExtras.getDeviceIMEI(getApplicationContext());
                resolvePermissaoAndroid("GPS");
            }
        }
        /*
         * Passo 2 - GPS
         */
        if (tipo.equals("GPS")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            READ_GPS_REQUEST_CODE);
                } else {
                    resolvePermissaoAndroid("CAMERA");
                }
            } else {
                resolvePermissaoAndroid("CAMERA");
            }
        }
        /*
         * Passo 3 - CAMERA
         */
        if (tipo.equals("CAMERA")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_REQUEST_CODE);
                } else {
                    resolvePermissaoAndroid("ARMAZENAMENTO");
                }
            } else {
                resolvePermissaoAndroid("ARMAZENAMENTO");
            }
        }
        /*
         * Passo 4 - ARMAZENAMENTO
         */
        if (tipo.equals("ARMAZENAMENTO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            ARMAZENAMENTO_REQUEST_CODE);
                } else {
                    sincroniza_dispositivo(imei_GLOBAL, "INICIA");
                }
            } else {
                sincroniza_dispositivo(imei_GLOBAL, "INICIA");
            }
        }
        /*
         * Passo 1 - Verificando GPS
         */
        if (tipo.equals("GPS_ATUALIZA")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            READ_GPS_UPDATE_REQUEST_CODE);
                } else {
                    resolvePermissaoAndroid("CAMERA_ATUALIZA");
                }
            } else {
                resolvePermissaoAndroid("CAMERA_ATUALIZA");
            }
        }
        /*
         * Passo 2 - Verificando CAMERA
         */
        if (tipo.equals("CAMERA_ATUALIZA")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            CAMERA_UPDATE_REQUEST_CODE);
                } else {
                    resolvePermissaoAndroid("ARMAZENAMENTO_ATUALIZA");
                }
            } else {
                resolvePermissaoAndroid("ARMAZENAMENTO_ATUALIZA");
            }
        }
        /*
         * Passo 3 - Verificando ARMAZENAMENTO
         */
        if (tipo.equals("ARMAZENAMENTO_ATUALIZA")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No else branch: when storage is already granted the check chain simply ends
                // here.
                if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            ARMAZENAMENTO_UPDATE_REQUEST_CODE);
                }
            }
        }
        /*
         * Localização do Colaborador para Validação de Ponto
         */
        if (tipo.equals("GPS_REGISTRO_PONTO")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getApplicationContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            READ_GPS_REQUEST_CODE_2);
                } else {
                    startLocationUpdates();
                }
            } else {
                startLocationUpdates();
            }
        }
    }

    /**
     * Resumes the permission chain. An empty grantResults counts as a denial, and for location
     * requests only the first result, fine location, is examined. Denials of first-run phone or
     * location, and of any step in the check chain, finish the activity. Other denials only show a
     * toast, which stops that chain where it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case READ_PHONE_REQUEST_CODE: {//READ PHONE STATE APOS INICIA
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imei_GLOBAL = FuncoesExtras.getDeviceIMEI(getApplicationContext());
                    long horas = FuncoesTempo.retorna_diferenca_em_horas(slp_dispositivoVO_GLOBAL.getData_reg());
                    if (horas > horas_sincronia) {
                        sincroniza_dispositivo(imei_GLOBAL, "ATUALIZA");
                    }
                } else {
                    // Denial here leaves the identifier unset and skips the periodic resync, but
                    // the activity stays open.
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                }
                return;
            }
            case READ_PHONE_REQUEST_CODE_2: {//READ PHONE STATE
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imei_GLOBAL = FuncoesExtras.getDeviceIMEI(getApplicationContext());
                    resolvePermissaoAndroid("GPS");
                } else {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                    finish();
                }
                return;
            }
            case READ_GPS_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    resolvePermissaoAndroid("CAMERA");
                } else {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                    finish();
                }
                return;
            }
            case CAMERA_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    resolvePermissaoAndroid("ARMAZENAMENTO");
                } else {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                }
                return;
            }
            case ARMAZENAMENTO_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sincroniza_dispositivo(imei_GLOBAL, "INICIA");
                } else {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                }
                return;
            }
            case READ_GPS_UPDATE_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    resolvePermissaoAndroid("CAMERA_ATUALIZA");
                } else {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                    finish();
                }
                return;
            }
            case CAMERA_UPDATE_REQUEST_CODE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    resolvePermissaoAndroid("ARMAZENAMENTO_ATUALIZA");
                } else {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                    finish();
                }
                return;
            }
            case ARMAZENAMENTO_UPDATE_REQUEST_CODE: {
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                    finish();
                }
                return;
            }
            case READ_GPS_REQUEST_CODE_2: {//LOCALIZAÇÃO SOB DEMANDA
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    // Denial leaves the punch built earlier unsaved.
                    MenssageToast.show(this, getString(R.string.nao_autoriza_permissao));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Unregisters any earlier receiver first, so repeated calls from inicia_tela_relogio do not
     * leave two receivers registered for connectivity changes.
     */
    public void registra_receiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (conectividade != null) {
            desativar_registro_receiver();
        }
        conectividade = new Conectividade();
        registerReceiver(conectividade, intentFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * This can happen when onDestroy runs before registra_receiver was ever called. The exception
     * is caught and logged.
     */
    protected void desativar_registro_receiver() {
        try {
            unregisterReceiver(conectividade);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /*
     * Resultado da leitura do QR code: registra o ponto do colaborador lido
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Handles only the scanner's request code; a cancelled scan, where resultCode is not
        // RESULT_OK, does nothing.
        if (PARAMETROS_ACTIVE_QR == requestCode) {
            if (RESULT_OK == resultCode) {
                // CaptureActivity returns the decoded text in the "SCAN_RESULT" extra; it is used
                // as the worker's global reference.
                String parametro = intent.getStringExtra("SCAN_RESULT");
                if (!parametro.equals("")) {
                    // From here the steps repeat chama_registra_ponto field by field, so any
                    // change to how punches are built has to be made in both places.
                    SLP_ColaboradorVO slp_colaboradorVO = new SLP_ColaboradorDAO(getApplicationContext()).busca_by_global(parametro);
                    if (slp_colaboradorVO != null) {
                        slp_dispositivoVO_GLOBAL = new SLP_DispositivoDAO(getApplicationContext()).buscaDispositivo();
                        slp_espelhoVO_GLOBAL = new SLP_EspelhoVO();
                        slp_espelhoVO_GLOBAL.setEx_colaborador(slp_colaboradorVO.getCodigo());
                        slp_espelhoVO_GLOBAL.setEx_contrato(slp_colaboradorVO.getEx_contrato());
                        slp_espelhoVO_GLOBAL.setEx_dispositivo(slp_dispositivoVO_GLOBAL.getRegistro());
                        slp_espelhoVO_GLOBAL.setUnidade(slp_colaboradorVO.getUnidade());
                        slp_espelhoVO_GLOBAL.setVersao_software(String.valueOf(9));
                        slp_espelhoVO_GLOBAL.setPosto_trabalho(slp_colaboradorVO.getEx_posto_trabalho());
                        slp_espelhoVO_GLOBAL.setDatahora_marcacao(FuncoesTempo.get_datahora_agora_milissegundos());
                        slp_espelhoVO_GLOBAL.setDatahora_alteracao(FuncoesTempo.get_datahora_agora_milissegundos());
                        slp_espelhoVO_GLOBAL.setData_apuracao(FuncoesTempo.get_datahora_agora_milissegundos());
                        slp_espelhoVO_GLOBAL.setData_marcacao(FuncoesTempo.get_data_agora());
                        slp_espelhoVO_GLOBAL.setHora_marcacao(FuncoesTempo.get_hora_agora_sem_segundos());
                        slp_espelhoVO_GLOBAL.setDatahora_app(FuncoesTempo.get_datahora_agora());
                        // Same choice as in chama_registra_ponto: with GPS active the save waits
                        // for a location fix, otherwise the punch is stored immediately without
                        // one.
                        if (FuncoesExtras.gps_ativo(getApplicationContext())) {
                            resolvePermissaoAndroid("GPS_REGISTRO_PONTO");
                        } else {
                            Log.e("sadiuasdjaswewq", slp_espelhoVO_GLOBAL.toString());
                            salva_ponto(slp_espelhoVO_GLOBAL);
                        }
                    } else {
                        MenssageToast.show(getApplicationContext(), "NÃO ENCONTRADO");
                    }
                } else {
                    MenssageToast.show(getApplicationContext(), "Refência esta vazia");
                }
            }
        }
    }
}
