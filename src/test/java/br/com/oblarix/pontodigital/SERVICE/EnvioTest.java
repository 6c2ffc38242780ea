/*
 * Checks how pending clock marks and files are sent. Each test stores rows through the DAOs, runs
 * the Envio service or the Conectividade receiver, and then compares the server's dados arrays
 * with what the local tables still list as unsent. guardaAparelho runs before every test, so
 * device 1 is stored before pendente or envia is called. Tests that call envia assert at once,
 * while the Conectividade tests poll with espera.
 */
package br.com.oblarix.pontodigital.SERVICE;

import android.content.Intent;
import android.net.ConnectivityManager;

import br.com.oblarix.pontodigital.AppTeste;
import br.com.oblarix.pontodigital.BRODCAST.Conectividade;
import br.com.oblarix.pontodigital.DAO.SLP_ArquivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_DispositivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_EspelhoDAO;
import br.com.oblarix.pontodigital.VO.SLP_ArquivoVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.Telefone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class EnvioTest extends AppTeste {

    /**
     * Builds a mark for the given collaborator on device 1 with only the app-side time set and
     * stores it. The tests later read getRegistro from the returned object to find the same row
     * locally and on the server.
     */
    private SLP_EspelhoVO pendente(int colaborador) {
        SLP_EspelhoVO espelho = new SLP_EspelhoVO();
        espelho.setEx_colaborador(colaborador);
        espelho.setEx_dispositivo(1);
        espelho.setDatahora_app("2026-12-17 08:00:00");
        new SLP_EspelhoDAO(app).inserir(espelho);
        return espelho;
    }

    /**
     * Creates the service through Robolectric and calls onHandleIntent directly, so the whole send
     * runs on the test thread and has finished when envia returns.
     */
    private void envia() {
        Robolectric.buildService(Envio.class).create().get().onHandleIntent(new Intent(app, Envio.class));
    }

    /**
     * Marks built by pendente point to this device, and the file test expects ex_dispositivo "1"
     * on the server.
     */
    @Before
    public void guardaAparelho() {
        new SLP_DispositivoDAO(app).inserir(new SLP_DispositivoVO(1, "aparelho-ativo", null, null, "TABLET PORTARIA", "A", "1"));
    }

    @Test
    public void enviaCadaMarcacaoPendenteEMarcaAHoraDoServidor() {
        SLP_EspelhoVO ana = pendente(100);
        SLP_EspelhoVO bruno = pendente(101);
        envia();
        // Nothing may remain unsent and the server must hold both marks, with the first one stored
        // here also first on the server.
        assertEquals(0, new SLP_EspelhoDAO(app).buscaNaoEnviado().size());
        assertEquals(2, servidor.dados.getAsJsonArray("espelhos").size());
        JsonObject noServidor = servidor.dados.getAsJsonArray("espelhos").get(0).getAsJsonObject();
        assertEquals(ana.getRegistro(), noServidor.get("registro").getAsString());
        SLP_EspelhoVO guardado = new SLP_EspelhoDAO(app).buscaRegistro(ana.getRegistro());
        // The server's time for the mark must be copied back into the local row, and the row must
        // also get a sent time.
        assertEquals(noServidor.get("datahora_srv").getAsString(), guardado.getDatahora_srv());
        assertNotNull(guardado.getDatahora_enviado());
        assertNotNull(new SLP_EspelhoDAO(app).buscaRegistro(bruno.getRegistro()).getDatahora_srv());
    }

    @Test
    public void comOServidorForaTudoFicaPendente() {
        pendente(100);
        // With the server stopped the send fails, so the mark stays pending and gets no sent time.
        servidor.para();
        envia();
        assertEquals(1, new SLP_EspelhoDAO(app).buscaNaoEnviado().size());
        assertNull(new SLP_EspelhoDAO(app).buscaNaoEnviado().get(0).getDatahora_enviado());
    }

    @Test
    public void enviaOArquivoPendenteEMarcaOEnviado() {
        SLP_ArquivoVO arquivo = new SLP_ArquivoVO();
        arquivo.setTitulo("foto.jpg");
        arquivo.setArquivo(new byte[]{1, 2, 3});
        new SLP_ArquivoDAO(app).inserir(arquivo);
        envia();
        assertEquals(0, new SLP_ArquivoDAO(app).buscaNaoEnviados().size());
        JsonObject noServidor = servidor.dados.getAsJsonArray("arquivos").get(0).getAsJsonObject();
        assertEquals("foto.jpg", noServidor.get("titulo").getAsString());
        // The file must reach the server tagged with device 1, the one stored in guardaAparelho.
        assertEquals("1", noServidor.get("ex_dispositivo").getAsString());
    }

    @Test
    public void redeDeVoltaComOServidorNoArEnviaOPendente() {
        pendente(100);
        telefone = new Telefone("aparelho-ativo");
        // A connectivity broadcast delivered by hand starts the send, and the results are polled
        // for because they come after onReceive returns.
        new Conectividade().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        espera("a marcação no servidor", () -> servidor.dados.getAsJsonArray("espelhos").size() == 1);
        espera("a marcação enviada", () -> new SLP_EspelhoDAO(app).buscaNaoEnviado().isEmpty());
    }

    @Test
    public void redeDeVoltaSemServidorParaOEnvio() {
        servidor.para();
        telefone = new Telefone("aparelho-ativo");
        new Conectividade().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // With the server down, a stopped service must show up and no started service may be left
        // queued.
        espera("o envio parado", () -> shadowOf(app).getNextStoppedService() != null);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
