/*
 * Base for Robolectric end-to-end tests. A fresh ServidorPonto starts before each test and stops
 * after it; a Telefone created by the test is shut down first. Subclasses assign telefone, drive
 * screens with its write and tap helpers, poll with espera and read stored punches with espelhos.
 */
package br.com.oblarix.pontodigital;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import br.com.oblarix.pontodigital.DAO.SLP_ColaboradorDAO;
import br.com.oblarix.pontodigital.DAO.SLP_EspelhoDAO;
import br.com.oblarix.pontodigital.FRAGMENTOS.RelogioPonto;
import br.com.oblarix.pontodigital.VIEW.Principal;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ServidorPonto;
import stubs.Telefone;

import static org.junit.Assert.assertTrue;

/** The app on the phone stand-in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTeste {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ServidorPonto servidor;
    protected Telefone telefone;

    @Before
    public void ligaServidor() throws Exception {
        servidor = ServidorPonto.inicia();
    }

    @After
    public void desligaServidor() throws InterruptedException {
        // Tests that never open a phone leave telefone null, so only the server is stopped.
        if (telefone != null) {
            telefone.desliga();
        }
        servidor.para();
    }

    protected void espera(String oQue, BooleanSupplier condicao) {
        // Polls the condition through telefone.ate with a limit of 10000. On timeout the assertion
        // fails with the description of what was expected. telefone must already be assigned.
        assertTrue("esperava: " + oQue, telefone.ate(condicao, 10000));
    }

    protected Fragment fragmento() {
        // Assumes the current screen is a FragmentActivity; the cast fails on any other activity.
        return ((FragmentActivity) telefone.tela).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The seeded active device starts the app and gets to the clock with its two workers. */
    protected Principal abreRelogio() {
        telefone = new Telefone("aparelho-ativo");
        Principal principal = telefone.abre(Principal.class);
        espera("o relógio com os colaboradores", () -> fragmento() instanceof RelogioPonto
                && new SLP_ColaboradorDAO(app).buscaTudo().size() == 2);
        telefone.espera(300);
        return principal;
    }

    protected void registraPor(String identificador) {
        telefone.escreve("txt_identificador", identificador);
        telefone.toca("btn_registrar", null);
        telefone.espera(300);
    }

    protected List<SLP_EspelhoVO> espelhos() {
        // Reads every punch from the local database, for checking what the app stored.
        return new SLP_EspelhoDAO(app).buscaTudo();
    }
}
