/*
 * Stand-in for the phone that hosts the app under Robolectric: it does the host's part and no
 * more. It gives the device an id, answers the permission requests, starts the activities and
 * services that the app starts and hands activity results back, lets time pass, switches GPS and
 * gives positions, shows the camera a QR code, tells the app that the network changed, and
 * describes what the screen shows. The start (Inicio) and the tests drive the app through it.
 */
package stubs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Time moves only through ate, which espera and assenta use: each pass runs ten milliseconds of
 * the main looper, then handles at most one activity start recorded on the front activity and at
 * most one started service, and reports newly loaded URLs of the web views on screen. The fields
 * tela and controle follow the activity in front, which abre, gira and abreAtividade replace, and
 * view, toca and mostra read it together with the dialogs Robolectric records as shown.
 */
public class Telefone {

    private static final String PEDE_PERMISSOES = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PEDE_PERMISSOES_NOMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Application app = RuntimeEnvironment.getApplication();
    /** The activity in front. */
    public Activity tela;
    private ActivityController<? extends Activity> controle;
    /** How the user answers permission requests. */
    public boolean permite = true;
    private int toastsMostrados;
    private int servicosIniciados;
    private final List<Service> servicos = new ArrayList<>();
    private final Map<WebView, String> paginasCarregadas = new WeakHashMap<>();

    public Telefone(String idAparelho) {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, idAparelho);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(idAparelho);
        gps(false);
    }

    public <T extends Activity> T abre(Class<T> atividade) {
        controle = Robolectric.buildActivity(atividade).setup();
        tela = controle.get();
        espera(200);
        return atividade.cast(tela);
    }

    /** The device turns: the activity in front is destroyed and made again from its saved state. */
    public void gira() {
        tela = controle.recreate().get();
        espera(200);
    }

    /** The activity in front is destroyed. */
    public void fecha() {
        controle.pause().stop().destroy();
    }

    /** Lets the given real time pass, the app's clock with it, doing the host's part meanwhile. */
    public void espera(long milissegundos) {
        ate(() -> false, milissegundos);
    }

    /** Like espera, but returns as soon as the condition holds; false when the time ran out first. */
    public boolean ate(BooleanSupplier condicao, long milissegundos) {
        long fim = System.nanoTime() + milissegundos * 1_000_000L;
        while (true) {
            atende();
            if (condicao.getAsBoolean()) {
                return true;
            }
            if (System.nanoTime() > fim) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** After a user's action: waits for the app's background work to end (ten seconds at most). */
    public void assenta() {
        espera(1000);
        ate(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing() && !"Carregando".contentEquals(String.valueOf(Shadow.<ShadowDialog>extract(d).getTitle()))) {
                    return false;
                }
            }
            return true;
        }, 9000);
    }

    private void atende() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        ShadowActivity.IntentForResult aberta = tela == null ? null : shadowOf(tela).getNextStartedActivityForResult();
        if (aberta != null && PEDE_PERMISSOES.equals(aberta.intent.getAction())) {
            respondePermissoes(aberta.intent);
        } else if (aberta != null && aberta.intent.getComponent() != null) {
            abreAtividade(aberta);
        }
        if (tela != null) {
            for (WebView pagina : views(tela.getWindow().getDecorView(), WebView.class)) {
                carrega(pagina);
            }
        }
        Intent servico = shadowOf(app).getNextStartedService();
        if (servico != null) {
            iniciaServico(servico);
        }
    }

    /** The permission dialog: the user allows (or denies) what the app asks for. */
    private void respondePermissoes(Intent pedido) {
        // Every permission in one request gets the same answer from permite, unlike Android's
        // dialog, where the user can allow some and deny others; when allowed, the permissions are
        // also granted on the application so later checks pass.
        String[] permissoes = pedido.getStringArrayExtra(PEDE_PERMISSOES_NOMES);
        int[] respostas = new int[permissoes.length];
        Arrays.fill(respostas, permite ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (permite) {
            shadowOf(app).grantPermissions(permissoes);
        }
        shadowOf(tela).receiveResult(pedido, Activity.RESULT_OK, new Intent()
                .putExtra(PEDE_PERMISSOES_NOMES, permissoes)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", respostas));
    }

    /** The web view's renderer: a page that was asked for has finished loading (its content is not fetched). */
    private void carrega(WebView pagina) {
        String endereco = shadowOf(pagina).getLastLoadedUrl();
        if (endereco != null && !endereco.equals(paginasCarregadas.put(pagina, endereco))) {
            // Only onPageFinished is called, once for each new URL of a given view, and never
            // onPageStarted, which Android's WebView calls before it.
            shadowOf(pagina).getWebViewClient().onPageFinished(pagina, endereco);
        }
    }

    private void abreAtividade(ShadowActivity.IntentForResult aberta) {
        Class<? extends Activity> classe = classe(aberta.intent);
        if (classe == CaptureActivity.class) {
            Activity leitor = Robolectric.buildActivity(CaptureActivity.class, aberta.intent).setup().get();
            // The scanner's result is read right after setup, while Android delivers a result only
            // when the started activity finishes, so only a result set during its creation reaches
            // the caller.
            shadowOf(tela).receiveResult(aberta.intent, shadowOf(leitor).getResultCode(), shadowOf(leitor).getResultIntent());
        } else {
            // The activity that made this request is not paused or stopped here, unlike Android,
            // and the controller no longer refers to it, so fecha and gira act only on the new
            // activity.
            controle = Robolectric.buildActivity(classe, aberta.intent).setup();
            tela = controle.get();
        }
    }

    private void iniciaServico(Intent intent) {
        Class<? extends Service> classe = classe(intent);
        Service servico = Robolectric.buildService(classe, intent).create().get();
        servico.onStartCommand(intent, 0, ++servicosIniciados);
        servicos.add(servico);
    }

    /** The app's process ends: each started service finishes the work it has, then its thread stops. */
    public void desliga() throws InterruptedException {
        for (Service servico : servicos) {
            Looper fila = ReflectionHelpers.getField(servico, "mServiceLooper");
            fila.quitSafely();
            fila.getThread().join(10000);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> classe(Intent intent) {
        try {
            return (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void gps(boolean ligado) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, ligado);
    }

    public void posicao(double latitude, double longitude, float precisao) {
        Location local = new Location(LocationManager.GPS_PROVIDER);
        local.setLatitude(latitude);
        local.setLongitude(longitude);
        local.setAccuracy(precisao);
        local.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(local);
    }

    public void qrCode(String texto) {
        CaptureActivity.mostraQrCode(texto);
    }

    public void redeMudou() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public int id(String nome) {
        int id = app.getResources().getIdentifier(nome, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("sem id " + nome);
        }
        return id;
    }

    /** The view with that id: in an open dialog first, then on the screen; in row 'linha' of a list when given. */
    public View view(String nome, Integer linha) {
        int id = id(nome);
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            if (dialogos.get(i).isShowing() && dialogos.get(i).findViewById(id) != null) {
                return dialogos.get(i).findViewById(id);
            }
        }
        if (linha == null) {
            return tela.findViewById(id);
        }
        for (ListView lista : views(tela.getWindow().getDecorView(), ListView.class)) {
            View item = lista.getChildAt(linha - lista.getFirstVisiblePosition());
            if (item != null && item.findViewById(id) != null) {
                return item.findViewById(id);
            }
        }
        return null;
    }

    private static <T extends View> List<T> views(View v, Class<T> tipo) {
        List<T> achadas = new ArrayList<>();
        if (tipo.isInstance(v)) {
            achadas.add(tipo.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                achadas.addAll(views(((ViewGroup) v).getChildAt(i), tipo));
            }
        }
        return achadas;
    }

    public void escreve(String nome, String texto) {
        ((TextView) view(nome, null)).setText(texto);
    }

    /** A user's tap: a disabled view, or one behind an open dialog, takes none. */
    public void toca(String nome, Integer linha) {
        View v = view(nome, linha);
        if (!v.isEnabled() || (v.getRootView() == tela.getWindow().getDecorView() && dialogoAberto())) {
            throw new IllegalStateException(nome + " não pode ser tocado agora");
        }
        v.performClick();
    }

    private boolean dialogoAberto() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public void menu(String nome) {
        shadowOf(tela).clickMenuItem(id(nome));
    }

    /** Toasts shown since the last call. */
    public List<String> toasts() {
        List<Toast> todos = shadowOf(app).getShownToasts();
        List<String> textos = new ArrayList<>();
        for (Toast toast : todos.subList(Math.min(toastsMostrados, todos.size()), todos.size())) {
            textos.add(ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsMostrados = todos.size();
        return textos;
    }

    /** What the screen shows: title, views with id and text, the menu, open dialogs and new toasts. */
    public String mostra() {
        StringBuilder tudo = new StringBuilder();
        if (tela == null || tela.isFinishing()) {
            tudo.append("== (aplicativo fechado)\n");
        } else {
            tudo.append("== ").append(tela.getTitle()).append(" [").append(tela.getClass().getSimpleName()).append("]\n");
            descreve(tela.findViewById(android.R.id.content), tudo, "  ");
            Menu menu = new RoboMenu(tela);
            tela.onCreateOptionsMenu(menu);
            if (tela instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) tela).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) {
                        f.onCreateOptionsMenu(menu, tela.getMenuInflater());
                    }
                }
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                tudo.append("  menu ").append(app.getResources().getResourceEntryName(item.getItemId())).append(": ").append(item.getTitle()).append('\n');
            }
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && tela != null && !tela.isFinishing()) {
                tudo.append("-- diálogo\n");
                descreve(d.getWindow().getDecorView(), tudo, "  ");
            }
        }
        for (String toast : toasts()) {
            tudo.append("-- toast: ").append(toast).append('\n');
        }
        return tudo.toString();
    }

    private void descreve(View v, StringBuilder tudo, String recuo) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        String rotulo = rotulo(v);
        if (rotulo != null) {
            tudo.append(recuo).append(rotulo).append('\n');
        }
        if (v instanceof ListView) {
            ListView lista = (ListView) v;
            for (int i = 0; i < lista.getChildCount(); i++) {
                StringBuilder linha = new StringBuilder();
                descreve(lista.getChildAt(i), linha, "");
                tudo.append(recuo).append("  [").append(lista.getFirstVisiblePosition() + i).append("] ")
                        .append(linha.toString().trim().replace("\n", " | ")).append('\n');
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                descreve(((ViewGroup) v).getChildAt(i), tudo, recuo);
            }
        }
    }

    private String rotulo(View v) {
        String nome = null;
        if (v.getId() != View.NO_ID) {
            try {
                nome = v.getResources().getResourceEntryName(v.getId());
            } catch (Resources.NotFoundException e) {
                nome = null;
            }
        }
        String conteudo;
        if (v instanceof CheckBox) {
            conteudo = (((CheckBox) v).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) v).getText();
        } else if (v instanceof TextView) {
            CharSequence texto = ((TextView) v).getText();
            if (nome == null && texto.length() == 0) {
                return null;
            }
            conteudo = "\"" + texto + "\"";
        } else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            int imagem = Shadow.<ShadowDrawable>extract(((ImageView) v).getDrawable()).getCreatedFromResId();
            conteudo = "imagem " + (imagem > 0 ? app.getResources().getResourceEntryName(imagem) : "") + (v.getContentDescription() == null ? "" : " (" + v.getContentDescription() + ")");
        } else if (v instanceof ListView) {
            conteudo = "lista, " + (((ListView) v).getAdapter() == null ? 0 : ((ListView) v).getAdapter().getCount()) + " itens";
        } else if (v instanceof WebView) {
            conteudo = "página " + shadowOf((WebView) v).getLastLoadedUrl();
        } else {
            return null;
        }
        return nome == null ? conteudo : nome + ": " + conteudo;
    }
}
