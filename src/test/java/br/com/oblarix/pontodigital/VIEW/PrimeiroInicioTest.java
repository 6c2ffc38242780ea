/*
 * Follows the app's first start: the splash timing, loading a known device and its collaborators,
 * the blocked and no-permission paths, and a manager's login that lists the client's posts and
 * registers a new device for the ones checked. Tests drive the screens through telefone. They read
 * the results from the DAOs, from the server's chamadas list of "script:acao" calls and its dados
 * arrays, and from the latest dialog or toast and the fragment on screen. Conditions are waited
 * for with espera; a fixed telefone.espera delay is used only where a test shows that something
 * did not happen.
 */
package br.com.oblarix.pontodigital.VIEW;

import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import br.com.oblarix.pontodigital.APOIO.FuncoesCriptografia;
import br.com.oblarix.pontodigital.AppTeste;
import br.com.oblarix.pontodigital.DAO.SLP_ColaboradorDAO;
import br.com.oblarix.pontodigital.DAO.SLP_DispositivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_PostoServicoDAO;
import br.com.oblarix.pontodigital.FRAGMENTOS.ListaPostosServico;
import br.com.oblarix.pontodigital.FRAGMENTOS.Login;
import br.com.oblarix.pontodigital.FRAGMENTOS.RelogioPonto;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.Telefone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrimeiroInicioTest extends AppTeste {

    @Test
    public void splashAbrePrincipalDepoisDeUmSegundo() {
        SplashSolutio splash = Robolectric.buildActivity(SplashSolutio.class).setup().get();
        // Advancing 900 ms starts nothing and 100 ms more starts Principal, so the splash delay
        // ends after 900 ms and no later than 1000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Principal.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aparelhoConhecidoEAtivoEGuardadoComSeusColaboradores() {
        abreRelogio();
        // A known, active device ends on the clock with registro 1 stored, and only the
        // collaborators of the posts it serves are kept.
        assertEquals(1, new SLP_DispositivoDAO(app).buscaDispositivo().getRegistro());
        assertEquals("Ana Souza", new SLP_ColaboradorDAO(app).buscaRegistro(100).getNome_completo());
        assertNull("Carla é de um posto que o aparelho não atende", new SLP_ColaboradorDAO(app).buscaRegistro(102));
        assertTrue(servidor.chamadas.contains("dispositivo.php:carrega_dispositivo"));
    }

    @Test
    public void aparelhoBloqueadoRecebeOAviso() {
        telefone = new Telefone("aparelho-bloqueado");
        telefone.abre(Principal.class);
        // The blocked device gets an AlertDialog with the blocked-device text, nothing is stored
        // and the clock never opens.
        espera("o aviso", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView aviso = ShadowDialog.getLatestDialog().findViewById(R.id.txt_caixa_aviso);
        assertEquals(app.getString(R.string.aviso_dispositivo_bloqueado), aviso.getText().toString());
        assertNull(new SLP_DispositivoDAO(app).buscaDispositivo());
        assertFalse(fragmento() instanceof RelogioPonto);
    }

    @Test
    public void semPermissaoDoTelefoneOAplicativoFecha() {
        telefone = new Telefone("aparelho-novo");
        // Refusing the permissions closes the activity with a toast before any device lookup
        // reaches the server.
        telefone.permite = false;
        telefone.abre(Principal.class);
        espera("o fim", () -> telefone.tela.isFinishing());
        assertEquals(app.getString(R.string.nao_autoriza_permissao), ShadowToast.getTextOfLatestToast());
        assertFalse(servidor.chamadas.contains("dispositivo.php:carrega_dispositivo"));
    }

    /**
     * Opens the app as a device the server does not know, waits for the login form, fills in the
     * manager e-mail and the given password, and taps enter; the null passed to toca picks no list
     * row.
     */
    private void entra(String senha) {
        telefone = new Telefone("aparelho-novo");
        telefone.abre(Principal.class);
        espera("o login", () -> fragmento() instanceof Login);
        telefone.escreve("txt_login_gestor", "gestor@exemplo.com.br");
        telefone.escreve("txt_login_senha", senha);
        telefone.toca("btn_login_entrar", null);
    }

    @Test
    public void gestorVeOsPostosDoClienteESenhaErradaNao() {
        // A wrong password yields the no-posts toast and leaves the login on screen.
        entra("errada");
        espera("o aviso", () -> ShadowToast.showedToast("DESCULPE, NENHUM POSTO PARA LISTAR"));
        assertTrue(fragmento() instanceof Login);

        telefone.escreve("txt_login_senha", "ponto123");
        telefone.toca("btn_login_entrar", null);
        espera("os postos", () -> fragmento() instanceof ListaPostosServico);
        ListView postos = fragmento().getView().findViewById(R.id.lstPostos);
        // The right password lists the client's three posts, and the first row shows its post
        // name.
        assertEquals(3, postos.getAdapter().getCount());
        assertEquals("Portaria Norte", postos.getAdapter().getItem(0).toString());
        String senha = FuncoesCriptografia.getSha1Hex("ponto123");
        // The SHA-1 hex of the password must appear in no log message.
        assertFalse("a senha no log", ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(senha)));
        // Rotating the device brings back the login instead of keeping the post list.
        telefone.gira();
        espera("o login de novo", () -> fragmento() instanceof Login);
    }

    @Test
    public void respostaDeErroDoServidorFechaAEspera() {
        // An HTTP failure on the posts call must still close the waiting dialog and show the
        // no-posts toast.
        servidor.falha = "posto_servico.php:carrega_postos_by_cliente";
        entra("ponto123");
        espera("o aviso", () -> ShadowToast.showedToast("DESCULPE, NENHUM POSTO PARA LISTAR"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The device lookup fails instead: the waiting dialog must close after that call is made,
        // and no device is stored.
        servidor.falha = "dispositivo.php:carrega_dispositivo";
        telefone = new Telefone("aparelho-ativo");
        telefone.abre(Principal.class);
        espera("a espera fechada", () -> servidor.chamadas.contains("dispositivo.php:carrega_dispositivo") && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(new SLP_DispositivoDAO(app).buscaDispositivo());
    }

    @Test
    public void botaoSairDoLoginFechaOAplicativo() {
        telefone = new Telefone("aparelho-novo");
        telefone.abre(Principal.class);
        espera("o login", () -> fragmento() instanceof Login);
        // The exit button on the login finishes the activity at once, with no wait.
        telefone.toca("btn_login_sair", null);
        assertTrue(telefone.tela.isFinishing());
    }

    @Test
    public void postosMarcadosCadastramOAparelhoEBaixamSeusColaboradores() {
        entra("ponto123");
        espera("os postos", () -> fragmento() instanceof ListaPostosServico);
        ListView postos = fragmento().getView().findViewById(R.id.lstPostos);

        // Typing a filter narrows the three posts to the one that matches, and clearing it
        // restores all three.
        telefone.escreve("edt_busca_postos", "canteiro");
        espera("o filtro", () -> postos.getAdapter().getCount() == 1);
        assertEquals("Canteiro Sul", postos.getAdapter().getItem(0).toString());
        telefone.escreve("edt_busca_postos", "");
        espera("a lista inteira", () -> postos.getAdapter().getCount() == 3);

        // Confirming with no post checked, then waiting a fixed 500 ms, must send no
        // cadastra_dispositivo call.
        telefone.menu("menu_check_carrega_postos");
        telefone.espera(500);
        assertFalse("sem posto marcado nada é enviado", servidor.chamadas.contains("dispositivo.php:cadastra_dispositivo"));

        // Rows 0 and 2 are checked, so the device is registered with posts [10,12].
        telefone.toca("checkbox_ronda", 0);
        telefone.toca("checkbox_ronda", 2);
        telefone.menu("menu_check_carrega_postos");
        espera("o relógio com os colaboradores", () -> fragmento() instanceof RelogioPonto
                && new SLP_ColaboradorDAO(app).buscaTudo().size() == 2);

        // The new device is the third entry of the server's dispositivos array and gets registro
        // 3. Only the two checked posts and their collaborators are stored locally.
        JsonObject dispositivo = servidor.dados.getAsJsonArray("dispositivos").get(2).getAsJsonObject();
        assertEquals("aparelho-novo", dispositivo.get("imei").getAsString());
        assertEquals("[10,12]", dispositivo.get("postos").toString());
        assertEquals(2, new SLP_PostoServicoDAO(app).buscaTudo().size());
        for (SLP_ColaboradorVO colaborador : new SLP_ColaboradorDAO(app).buscaTudo()) {
            assertTrue(colaborador.getEx_posto_trabalho() == 10 || colaborador.getEx_posto_trabalho() == 12);
        }
        // The device row is polled for on its own, since the clock opening does not prove that it
        // is already stored.
        espera("o aparelho guardado", () -> new SLP_DispositivoDAO(app).buscaDispositivo() != null);
        assertEquals(3, new SLP_DispositivoDAO(app).buscaDispositivo().getRegistro());
    }
}
