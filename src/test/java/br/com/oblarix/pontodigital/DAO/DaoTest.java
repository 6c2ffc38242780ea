/*
 * Robolectric tests of the DAOs against the app's SQLite database. They cover punch ordering and
 * pending state, worker lookup by any of three identifiers, and round trips of the device and
 * service posts. The espelho helper sets only the worker and the app time, which is enough for the
 * punch queries.
 */
package br.com.oblarix.pontodigital.DAO;

import android.app.Application;

import br.com.oblarix.pontodigital.ADAPTER.ADAPTER_ListaEspelho;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    static SLP_EspelhoVO espelho(int colaborador, String datahora_app) {
        SLP_EspelhoVO espelho = new SLP_EspelhoVO();
        espelho.setEx_colaborador(colaborador);
        espelho.setDatahora_app(datahora_app);
        return espelho;
    }

    @Test
    public void ultimosCincoVemDoMaisNovoEPendenteAteTerDatahoraSrv() {
        SLP_EspelhoDAO dao = new SLP_EspelhoDAO(app);
        // Seven punches at minutes 10 to 16. Each uses its minute as the worker, so the order can
        // be checked through ex_colaborador.
        for (int minuto = 10; minuto < 17; minuto++) {
            dao.inserir(espelho(minuto, "2026-12-17 08:" + minuto + ":00"));
        }
        ADAPTER_ListaEspelho adapter = new ADAPTER_ListaEspelho(app, R.layout.item_lista_historico);
        // busca_ultimos_5 fills the given adapter rather than returning a list.
        dao.busca_ultimos_5(adapter);
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            // Newest first: item 0 is minute 16 and item 4 is minute 12, so minutes 10 and 11 are
            // left out.
            assertEquals(16 - i, adapter.getItem(i).getEx_colaborador());
        }

        List<SLP_EspelhoVO> pendentes = dao.buscaNaoEnviado();
        // None of the seven has DATAHORA_SRV, so all seven are pending.
        assertEquals(7, pendentes.size());
        SLP_EspelhoVO enviado = pendentes.get(0);
        enviado.setDatahora_srv("2026-12-17 08:20:00");
        // alterar reports success as "T". Setting DATAHORA_SRV alone is enough to take the punch
        // off the pending list, 7 down to 6.
        assertEquals("T", dao.alterar(enviado));
        assertEquals(6, dao.buscaNaoEnviado().size());
        // The pending row came back with its registro, which finds the same row with the server
        // time saved.
        assertEquals("2026-12-17 08:20:00", dao.buscaRegistro(enviado.getRegistro()).getDatahora_srv());
    }

    @Test
    public void colaboradorEAchadoPorMatriculaCpfOuRg() {
        SLP_ColaboradorDAO dao = new SLP_ColaboradorDAO(app);
        SLP_ColaboradorVO ana = new SLP_ColaboradorVO();
        ana.setCodigo(100);
        ana.setNome_completo("Ana Souza");
        ana.setMatricula(1001);
        ana.setCpf("11122233344");
        ana.setRg("123456789");
        ana.setEx_posto_trabalho(10);
        // inserir returns the worker's codigo, 100 here.
        assertEquals(100, dao.inserir(ana));

        // The same lookup is tried with the matrícula, the CPF and the RG, and each finds Ana with
        // her service post.
        for (String identificador : new String[]{"1001", "11122233344", "123456789"}) {
            SLP_ColaboradorVO achado = dao.busca_by_global(identificador);
            assertEquals("Ana Souza", achado.getNome_completo());
            assertEquals(10, achado.getEx_posto_trabalho());
        }
        assertNull(dao.busca_by_global("999"));
        // An unknown number and a name both give null; a name is not an identifier.
        assertNull(dao.busca_by_global("Ana"));
    }

    @Test
    public void dispositivoEPostosVoltamComoForamGuardados() {
        SLP_DispositivoDAO dispositivos = new SLP_DispositivoDAO(app);
        dispositivos.inserir(new SLP_DispositivoVO(7, "aparelho", null, "2026-12-17 08:00:00", "TABLET", "A", "1"));
        // buscaDispositivo takes no key and returns the stored device. buscaRegistro finds the
        // same device by registro 7.
        SLP_DispositivoVO dispositivo = dispositivos.buscaDispositivo();
        assertEquals(7, dispositivo.getRegistro());
        assertEquals("aparelho", dispositivo.getImei());
        assertEquals("2026-12-17 08:00:00", dispositivo.getData_reg());
        assertEquals("A", dispositivos.buscaRegistro(7).getSituacao());

        SLP_PostoServicoDAO postos = new SLP_PostoServicoDAO(app);
        SLP_PostoServicoVO posto = new SLP_PostoServicoVO();
        posto.setCodigo(10);
        posto.setDescricao("Portaria Norte");
        posto.setAtiva_inativa("1");
        posto.setEx_cliente("1");
        postos.inserir(posto);
        // Service posts are looked up by codigo passed as text.
        SLP_PostoServicoVO guardado = postos.buscaRegistro("10");
        assertEquals("Portaria Norte", guardado.getDescricao());
        assertEquals("1", guardado.getAtiva_inativa());
        postos.excluirTudo();
        // After excluirTudo the posts table is empty.
        assertEquals(0, postos.buscaTudo().size());
    }
}
