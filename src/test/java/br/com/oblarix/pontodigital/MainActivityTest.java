/*
 * End-to-end tests of punching by RG or matrícula on MainActivity against ServidorPonto. They
 * cover the receipt on success, the toast each failure gives, and registering a new device from
 * the menu. abre puts a phone with the given device identifier on MainActivity; registra types
 * into the rg field and taps registra_ponto.
 */
package br.com.oblarix.pontodigital;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.Telefone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTeste {

    private void abre(String aparelho) {
        telefone = new Telefone(aparelho);
        telefone.abre(MainActivity.class);
    }

    private void registra(String rg) {
        telefone.escreve("rg", rg);
        telefone.toca("registra_ponto", null);
    }

    @Test
    public void pontoVerificadoMostraUnidadeNomeEHora() {
        abre("aparelho-ativo");
        registra("123456789");
        espera("o comprovante", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_menu_descricao_global) != null);
        String comprovante = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_menu_descricao_global)).getText().toString();
        // The receipt shows the unit, a blank line, the worker's name and the time as HH:mm:ss.
        // For RG 123456789 the expected unit is 7 and the name is Ana Souza.
        assertTrue(comprovante, comprovante.matches("UNIDADE: 7\n\nAna Souza\nHORÁRIO: \\d{2}:\\d{2}:\\d{2}"));
        // The punch stored on the server carries the worker's email and the device identifier
        // under the key IMEI.
        JsonObject ponto = servidor.dados.getAsJsonArray("pontos_app").get(0).getAsJsonObject();
        assertEquals("ana@exemplo.com.br", ponto.get("email").getAsString());
        assertEquals("aparelho-ativo", ponto.get("IMEI").getAsString());
        telefone.toca("btn_ok_menu_conexto_global", null);
        // Closing the receipt clears the rg field.
        assertEquals("", ((TextView) telefone.tela.findViewById(R.id.rg)).getText().toString());
        assertTrue(ShadowToast.showedToast("Ponto Cadastrado com Sucesso! "));
    }

    @Test
    public void cadaFalhaDoPontoTemSeuAviso() {
        abre("aparelho-novo");
        // An empty field is refused at once, so the toast is checked without waiting.
        registra("");
        assertEquals(app.getString(R.string.aviso_rg_ou_matricula), ShadowToast.getTextOfLatestToast());
        registra("123456789");
        // On aparelho-novo even a valid RG gets the device warning.
        espera("o aviso do aparelho", () -> ShadowToast.showedToast(app.getString(R.string.aviso_aparelho)));

        abre("aparelho-ativo");
        registra("000");
        espera("o aviso da matrícula", () -> ShadowToast.showedToast(app.getString(R.string.aviso_matricula)));
        // Set to "app.php:inserir", the server fails that call, which produces the insertion error
        // toast.
        servidor.falha = "app.php:inserir";
        registra("123456789");
        espera("o aviso da inserção", () -> ShadowToast.showedToast("Ocorreu um erro de inserção!"));
        // With the server stopped the request cannot connect, which gives the connection warning.
        servidor.para();
        registra("123456789");
        espera("o aviso de conexão", () -> ShadowToast.showedToast(app.getString(R.string.aviso_erro_conexao)));
        // None of the failed attempts stored a punch on the server.
        assertEquals(0, servidor.dados.getAsJsonArray("pontos_app").size());
    }

    @Test
    public void cadastroDoAparelhoPeloMenuLiberaOPonto() {
        abre("aparelho-novo");
        telefone.menu("item_cadastro");
        telefone.escreve("edit_text_apelido", "Portaria");
        telefone.toca("btn_ok_menu_conexto_texto", null);
        espera("o cadastro", () -> ShadowToast.showedToast("Dispositivo cadastrado com sucesso!"));
        // Naming the device Portaria from the menu sends it to the server. After that, a punch by
        // matrícula 1001 goes through.
        assertTrue(servidor.dados.getAsJsonArray("aparelhos_app").toString().contains("aparelho-novo"));
        registra("1001");
        espera("o comprovante", () -> servidor.dados.getAsJsonArray("pontos_app").size() == 1);
    }
}
