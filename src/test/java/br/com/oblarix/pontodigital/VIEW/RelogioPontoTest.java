/*
 * Exercises the time-clock screen: the running clock and the recent-marks list, marking by ID with
 * GPS off or on, marking by QR code, the history list, notices that return until acknowledged,
 * rotation and closing, exit confirmation, collaborator sync and the device re-sync after a day.
 * espelho seeds marks straight into the local table, and abreRelogio or
 * abreComAparelhoSincronizadoHa opens the screen. Each test then checks the list adapters, toasts,
 * stored rows and the server's dados and chamadas.
 */
package br.com.oblarix.pontodigital.VIEW;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import br.com.oblarix.pontodigital.APOIO.FuncoesTempo;
import br.com.oblarix.pontodigital.AppTeste;
import br.com.oblarix.pontodigital.BRODCAST.Conectividade;
import br.com.oblarix.pontodigital.DAO.SLP_ColaboradorDAO;
import br.com.oblarix.pontodigital.DAO.SLP_DispositivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_EspelhoDAO;
import br.com.oblarix.pontodigital.FRAGMENTOS.FragmentoWebView;
import br.com.oblarix.pontodigital.FRAGMENTOS.ListaHistorico;
import br.com.oblarix.pontodigital.FRAGMENTOS.RelogioPonto;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubs.Telefone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RelogioPontoTest extends AppTeste {

    /**
     * Stores a mark with the given app and server times. A null server time leaves the mark
     * without one, and the list shows such marks with a different icon.
     */
    private SLP_EspelhoVO espelho(int colaborador, String datahora_app, String datahora_srv) {
        SLP_EspelhoVO espelho = new SLP_EspelhoVO();
        espelho.setEx_colaborador(colaborador);
        espelho.setDatahora_app(datahora_app);
        espelho.setDatahora_srv(datahora_srv);
        new SLP_EspelhoDAO(app).inserir(espelho);
        return espelho;
    }

    /**
     * Reads the text of a TextView inside one list row.
     */
    private String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource id that the row's status image was built from, read through
     * Robolectric's drawable shadow, so the icon can be compared with R.drawable values.
     */
    private int icone(View linha) {
        return Shadow.<ShadowDrawable>extract(((android.widget.ImageView) linha.findViewById(R.id.img_lista_historico_status)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Seconds from a shown H:M:S time to the current local time, wrapped into one day so that a
     * clock read just before midnight still counts as close. For example, shown 23:59:59 with now
     * 00:00:01 gives (1 - 86399) % 86400 = -86398; adding 86400 gives 2, and 2 % 86400 = 2.
     */
    private static long segundosAteAgora(String hora) {
        String[] h = hora.split(":");
        long dia = 24 * 3600, mostrado = Long.parseLong(h[0]) * 3600 + Long.parseLong(h[1]) * 60 + Long.parseLong(h[2]);
        Calendar agora = Calendar.getInstance();
        long atual = agora.get(Calendar.HOUR_OF_DAY) * 3600 + agora.get(Calendar.MINUTE) * 60 + agora.get(Calendar.SECOND);
        return ((atual - mostrado) % dia + dia) % dia;
    }

    @Test
    public void relogioMostraAHoraEOsCincoUltimosRegistros() {
        // Six marks, one per minute: even minutes go to collaborator 100 and odd ones to 101, and
        // only the last, minute 5, has a server time.
        for (int minuto = 0; minuto < 6; minuto++) {
            espelho(100 + minuto % 2, "2026-12-17 08:0" + minuto + ":00", minuto == 5 ? "2026-12-17 08:05:30" : null);
        }
        abreRelogio();
        RelogioPonto relogio = (RelogioPonto) fragmento();
        String antes = relogio.getTxt_relogio_hora().getText().toString();
        // The shown time must be within 3 seconds of now, and after a 1.1 s wait it must have
        // changed and still be within 3 seconds, so the clock keeps updating.
        assertTrue(antes, segundosAteAgora(antes) < 3);
        telefone.espera(1100);
        assertNotEquals(antes, relogio.getTxt_relogio_hora().getText().toString());
        assertTrue(segundosAteAgora(relogio.getTxt_relogio_hora().getText().toString()) < 3);
        assertEquals(FuncoesTempo.retorna_data_descrita(), relogio.getTxt_relogio_data().getText().toString());

        ListView lista = relogio.getView().findViewById(R.id.lst_historico);
        ListAdapter registros = lista.getAdapter();
        // Only the five newest of the six marks are listed, newest first. Row 0 is minute 5 by
        // collaborator 101 with the server icon, row 4 is minute 1 with the local-only icon, and
        // minute 0 is left out.
        assertEquals(5, registros.getCount());
        View primeira = registros.getView(0, null, lista);
        assertEquals("Bruno Lima", texto(primeira, R.id.txt_lista_historico_nome_colaborador));
        assertEquals("17/12/2026 08:05:00", texto(primeira, R.id.txt_lista_historico_datahora));
        assertEquals(R.drawable.icone_salva_srv_ok, icone(primeira));
        View ultima = registros.getView(4, null, lista);
        assertEquals("17/12/2026 08:01:00", texto(ultima, R.id.txt_lista_historico_datahora));
        assertEquals(R.drawable.icone_salvo_ok, icone(ultima));
    }

    @Test
    public void registroPorMatriculaComGpsDesligadoEGuardadoEEnviado() {
        abreRelogio();
        // Marking by ID with GPS off saves the mark at once with no position, for collaborator
        // 101, device 1 and unit 7, then clears the field and puts the mark in the list.
        registraPor("987654321");
        espera("o registro no servidor", () -> servidor.dados.getAsJsonArray("espelhos").size() == 1);
        assertTrue(ShadowToast.showedToast("Sucesso!"));
        List<SLP_EspelhoVO> registros = espelhos();
        assertEquals(1, registros.size());
        assertEquals(101, registros.get(0).getEx_colaborador());
        assertEquals(1, registros.get(0).getEx_dispositivo());
        assertEquals(7, registros.get(0).getUnidade());
        assertNull(registros.get(0).getGeoposicao());
        RelogioPonto relogio = (RelogioPonto) fragmento();
        assertEquals("", relogio.getTxt_identificador().getText().toString());
        assertEquals(1, ((ListView) relogio.getView().findViewById(R.id.lst_historico)).getAdapter().getCount());
        // After the mark, the collaborator's notice is looked up on the server, and the local row
        // later receives its server time.
        espera("a busca do aviso", () -> servidor.chamadas.contains("noticias.php:carrega_noticia_new"));
        espera("a marcação enviada", () -> espelhos().get(0).getDatahora_srv() != null);
    }

    @Test
    public void identificadorVazioOuDesconhecidoNaoRegistra() {
        abreRelogio();
        // An empty ID and an unknown one each show their own toast and store nothing; the toast
        // texts are compared exactly.
        registraPor("");
        assertEquals("Refência esta vazia", ShadowToast.getTextOfLatestToast());
        registraPor("55555");
        assertEquals("NÃO ENCONTRADO", ShadowToast.getTextOfLatestToast());
        assertEquals(0, espelhos().size());
    }

    @Test
    public void comGpsLigadoOPontoEsperaAPosicaoOuOCancelamento() {
        abreRelogio();
        // With GPS on, the mark waits behind a validating dialog. Cancelling closes the dialog,
        // and a position that arrives afterwards must not save anything, which is checked after
        // 300 ms.
        telefone.gps(true);
        registraPor("1002");
        Dialog validando = ShadowDialog.getLatestDialog();
        assertTrue(validando.isShowing());
        assertEquals(app.getString(R.string.descricao_validando_posicao),
                ((TextView) validando.findViewById(R.id.txt_menu_gps_descricao_1)).getText().toString());
        telefone.toca("btn_cancela_menu_conexto_gps", null);
        assertFalse(validando.isShowing());
        telefone.posicao(-23.55, -46.63, 8f);
        telefone.espera(300);
        assertEquals("cancelado, nada é guardado", 0, espelhos().size());

        // The second try stores nothing until the position comes, then stores one mark whose
        // geoposicao holds latitude, longitude, the third value given to posicao and a positive
        // number, separated by pipes.
        registraPor("1002");
        assertEquals(0, espelhos().size());
        telefone.posicao(-23.55, -46.63, 8f);
        espera("o registro", () -> espelhos().size() == 1);
        String[] geoposicao = espelhos().get(0).getGeoposicao().split("\\|");
        assertEquals("-23.55", geoposicao[0]);
        assertEquals("-46.63", geoposicao[1]);
        assertEquals("8.0", geoposicao[2]);
        assertTrue(Long.parseLong(geoposicao[3]) > 0);
        assertEquals(101, espelhos().get(0).getEx_colaborador());
    }

    @Test
    public void qrCodeMostradoACameraRegistraOColaborador() {
        abreRelogio();
        // With telefone.qrCode(null), tapping the QR image stores nothing after 300 ms. With
        // "1002" it stores a mark for collaborator 101, the same collaborator that ID gives when
        // typed.
        telefone.qrCode(null);
        telefone.toca("img_qr_code", null);
        telefone.espera(300);
        assertEquals(0, espelhos().size());

        telefone.qrCode("1002");
        telefone.toca("img_qr_code", null);
        espera("o registro", () -> espelhos().size() == 1);
        assertEquals(101, espelhos().get(0).getEx_colaborador());
        assertTrue(ShadowToast.showedToast("Sucesso!"));
    }

    @Test
    public void historicoMostraOsVinteECincoUltimosEVolta() {
        // Thirty marks for minutes 10 to 39 are seeded. The history shows 25, newest first, so row
        // 0 is minute 39, and its back item returns to the clock.
        for (int i = 10; i < 40; i++) {
            espelho(100, "2026-12-17 09:" + i + ":00", null);
        }
        abreRelogio();
        telefone.menu("menu_historico");
        telefone.espera(300);
        ListView lista = fragmento().getView().findViewById(R.id.lstHistoricoGeral);
        assertTrue(fragmento() instanceof ListaHistorico);
        assertEquals(25, lista.getAdapter().getCount());
        assertEquals("2026-12-17 09:39:00", ((SLP_EspelhoVO) lista.getAdapter().getItem(0)).getDatahora_app());
        telefone.menu("menuitem_historico_voltar");
        telefone.espera(300);
        assertTrue(fragmento() instanceof RelogioPonto);
    }

    @Test
    public void avisoDoColaboradorVoltaAteQueEleFiqueCiente() {
        abreRelogio();
        // The ID 1001 (collaborator 100) opens a notice page titled "Uso do EPI". Going back does
        // not acknowledge it, so the next mark shows it again.
        registraPor("1001");
        espera("o aviso", () -> fragmento() instanceof FragmentoWebView);
        assertEquals("Uso do EPI", telefone.tela.getTitle().toString());
        telefone.menu("menuitem_webview_voltar");
        telefone.espera(300);
        assertTrue(fragmento() instanceof RelogioPonto);

        registraPor("1001");
        espera("o aviso de novo", () -> fragmento() instanceof FragmentoWebView);
        // Choosing ciente sends exactly one acknowledgement, for collaborator 100, and returns to
        // the clock.
        telefone.menu("menuitem_webview_ciente");
        espera("o relógio", () -> fragmento() instanceof RelogioPonto);
        JsonArray cientes = servidor.dados.getAsJsonArray("cientes");
        assertEquals(1, cientes.size());
        assertEquals("100", cientes.get(0).getAsJsonObject().get("ex_colaborador").getAsString());

        registraPor("1001");
        // The third mark still makes a third notice lookup, but with the notice acknowledged the
        // clock must still be on screen after 500 ms.
        espera("a terceira busca", () -> servidor.chamadas.stream().filter("noticias.php:carrega_noticia_new"::equals).count() == 3);
        telefone.espera(500);
        assertTrue(fragmento() instanceof RelogioPonto);
    }

    @Test
    public void telasVoltamAoGirarOAparelhoEORelogioParaAoFechar() {
        abreRelogio();
        registraPor("1001");
        espera("o aviso", () -> fragmento() instanceof FragmentoWebView);
        // The message logged under this tag when the notice page is built is kept. After rotating,
        // the second entry must equal it and the screen must be back on the clock.
        String pagina = ShadowLog.getLogsForTag("4323423423432423423").get(0).msg;
        telefone.gira();
        assertEquals("a página do aviso refeita", pagina, ShadowLog.getLogsForTag("4323423423432423423").get(1).msg);
        assertTrue(fragmento() instanceof RelogioPonto);

        registraPor("1001");
        espera("o aviso de novo", () -> fragmento() instanceof FragmentoWebView);
        telefone.menu("menuitem_webview_voltar");
        telefone.espera(300);
        // Rotating from the history screen, and rotating again, both come back to the clock.
        telefone.menu("menu_historico");
        telefone.espera(300);
        telefone.gira();
        assertTrue(fragmento() instanceof RelogioPonto);
        telefone.gira();
        assertTrue(fragmento() instanceof RelogioPonto);

        // After closing the activity and running the looper for 1 s, no task may remain scheduled,
        // so the clock has stopped ticking, and no Conectividade receiver may stay registered.
        telefone.fecha();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() instanceof Conectividade));
    }

    @Test
    public void sairPedeConfirmacao() {
        abreRelogio();
        telefone.menu("menuitem_registro_ponto_sair");
        // The exit menu asks first: cancel keeps the activity open, and confirm finishes it.
        telefone.toca("btn_caixa_adialogo_cancel_confirmacao", null);
        assertFalse(telefone.tela.isFinishing());
        telefone.menu("menuitem_registro_ponto_sair");
        telefone.toca("btn_caixa_adialogo_confirmacao", null);
        assertTrue(telefone.tela.isFinishing());
    }

    @Test
    public void sincronizarColaboradoresAdicionaAtualizaERemove() {
        abreRelogio();
        // A local collaborator with code 999 that the server lacks, and post 12 added to the
        // server's first device, set up one removal and one addition.
        SLP_ColaboradorVO antigo = new SLP_ColaboradorVO();
        antigo.setCodigo(999);
        new SLP_ColaboradorDAO(app).inserir(antigo);
        // dados is changed under its own lock, so the edit cannot overlap a request being answered
        // on the server's thread.
        synchronized (servidor.dados) {
            servidor.dados.getAsJsonArray("dispositivos").get(0).getAsJsonObject().getAsJsonArray("postos").add(12);
        }
        telefone.menu("menu_sincroniza_colaboradores");
        // The sync must report one added, one removed and two updated, leaving three collaborators
        // and no code 999.
        espera("as contas", () -> ShadowToast.showedToast("1 COLABORADORES ADICIONADOS, 1 REMOVIDOS E 2 ATUALZADOS"));
        assertEquals(3, new SLP_ColaboradorDAO(app).buscaTudo().size());
        assertNull(new SLP_ColaboradorDAO(app).buscaRegistro(999));
    }

    /**
     * Stores device 1 with a last-sync time the given hours in the past (25 gives now minus
     * 90,000,000 ms), then opens Principal and waits for the clock.
     */
    private void abreComAparelhoSincronizadoHa(double horas) {
        String data_reg = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (long) (horas * 3600000)));
        new SLP_DispositivoDAO(app).inserir(new SLP_DispositivoVO(1, "aparelho-ativo", null, data_reg, "TABLET PORTARIA", "A", "1"));
        // granted at the device's first start
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        telefone = new Telefone("aparelho-ativo");
        telefone.abre(Principal.class);
        espera("o relógio", () -> fragmento() instanceof RelogioPonto);
    }

    @Test
    public void aparelhoSincronizadoHaMaisDeUmDiaESincronizadoDeNovo() {
        // More than a day since the last sync triggers a device lookup, after which the stored
        // sync time is zero hours old.
        abreComAparelhoSincronizadoHa(25);
        espera("a sincronia", () -> servidor.chamadas.contains("dispositivo.php:carrega_dispositivo"));
        espera("a data nova", () -> FuncoesTempo.retorna_diferenca_em_horas(new SLP_DispositivoDAO(app).buscaDispositivo().getData_reg()) == 0);
    }

    @Test
    public void aparelhoSincronizadoHaUmaHoraNaoESincronizado() {
        // One hour after the last sync, a 1 s wait passes with no device lookup.
        abreComAparelhoSincronizadoHa(1);
        telefone.espera(1000);
        assertFalse(servidor.chamadas.contains("dispositivo.php:carrega_dispositivo"));
    }
}
