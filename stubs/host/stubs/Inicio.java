/*
 * The start: runs the app under Robolectric, the host here, with the server stand-in, from its
 * launcher activity (or MainActivity when -Dtelefone.inicio=MainActivity), then takes a user's
 * actions one a line on standard input and prints what the screen shows after each. See README.
 */
package stubs;

import br.com.oblarix.pontodigital.MainActivity;
import br.com.oblarix.pontodigital.VIEW.SplashSolutio;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Inicio {

    public static void main(String[] args) {
        Result resultado = new JUnitCore().run(Inicio.class);
        for (Failure falha : resultado.getFailures()) {
            System.out.println(falha.getTrace());
        }
        System.exit(resultado.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void usa() throws Exception {
        ServidorPonto servidor = ServidorPonto.inicia();
        Telefone telefone = new Telefone(System.getProperty("telefone.aparelho", "aparelho-novo"));
        if ("MainActivity".equals(System.getProperty("telefone.inicio"))) {
            telefone.abre(MainActivity.class);
        } else {
            telefone.abre(SplashSolutio.class);
        }
        System.out.print(telefone.mostra());
        BufferedReader entrada = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String linha; (linha = entrada.readLine()) != null; ) {
            String[] p = linha.trim().split("\\s+", 3);
            if (p[0].isEmpty() || p[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + linha.trim());
            try {
                if (!executa(telefone, p)) {
                    break;
                }
            } catch (RuntimeException e) {
                System.out.println("?? " + e);
            }
            System.out.print(telefone.mostra());
        }
        servidor.para();
    }

    private static boolean executa(Telefone telefone, String[] p) {
        switch (p[0]) {
            case "escreve": telefone.escreve(p[1], p.length > 2 ? p[2] : ""); break;
            case "toca": telefone.toca(p[1], p.length > 2 ? Integer.valueOf(p[2]) : null); break;
            case "menu": telefone.menu(p[1]); break;
            case "espera": telefone.espera((long) (Double.parseDouble(p[1]) * 1000)); break;
            case "gps": telefone.gps(p[1].equals("liga")); break;
            case "posicao": String[] v = (p[1] + " " + (p.length > 2 ? p[2] : "")).trim().split("\\s+");
                telefone.posicao(Double.parseDouble(v[0]), Double.parseDouble(v[1]), v.length > 2 ? Float.parseFloat(v[2]) : 10f); break;
            case "qrcode": telefone.qrCode(p.length > 1 ? linhaDepois(p) : null); break;
            case "rede": telefone.redeMudou(); break;
            case "permissoes": telefone.permite = p[1].equals("permite"); break;
            case "tela": break;
            case "sai": return false;
            default: System.out.println("?? comandos: escreve ID TEXTO | toca ID [LINHA] | menu ID | espera S | gps liga|desliga"
                    + " | posicao LAT LNG [PRECISAO] | qrcode [TEXTO] | rede | permissoes permite|nega | tela | sai");
                return true;
        }
        telefone.assenta();
        return true;
    }

    private static String linhaDepois(String[] p) {
        return p.length > 2 ? p[1] + " " + p[2] : p[1];
    }
}
