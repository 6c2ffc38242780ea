/*
 * Stand-in for the Ponto Digital server, which these machines cannot reach: the ws/ scripts that
 * Retrofit calls (dispositivo.php, colaborador.php, posto_servico.php, espelho.php, noticias.php,
 * arquivo.php), the Ion script app/app.php and the page that Conectividade asks for. It answers
 * what the app's code sends, from stubs/dados.json, and keeps what it is sent while it runs.
 * inicia() listens on a free port of 127.0.0.1 and points the app's address settings at it.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorPonto {

    /** The data it serves and what it was sent: espelhos, arquivos, pontos_app, cientes. */
    public final JsonObject dados;
    /** Each request as "script:acao", in order. */
    public final List<String> chamadas = Collections.synchronizedList(new ArrayList<String>());
    /** A call ("script:acao") that answers HTTP 500 with no body, as a script that fails does. */
    public volatile String falha;
    private final HttpServer http;

    public static ServidorPonto inicia() throws IOException {
        return new ServidorPonto();
    }

    private ServidorPonto() throws IOException {
        String semente = new String(Files.readAllBytes(Paths.get("stubs/dados.json")), StandardCharsets.UTF_8);
        dados = new JsonParser().parse(semente).getAsJsonObject();
        for (String lista : new String[]{"espelhos", "arquivos", "pontos_app", "cientes"}) {
            dados.add(lista, new JsonArray());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::atende);
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("pontodigital.ws", base + "/ws/");
        System.setProperty("pontodigital.app", base + "/app/app.php");
        System.setProperty("pontodigital.online", base + "/");
    }

    public void para() {
        http.stop(0);
    }

    private void atende(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        Map<String, String> campos = formulario(troca.getRequestBody());
        String acao = String.valueOf(campos.get("acao"));
        String chamada = caminho.substring(caminho.lastIndexOf('/') + 1) + ":" + acao;
        chamadas.add(chamada);
        if (chamada.equals(falha)) {
            troca.sendResponseHeaders(500, -1);
            troca.close();
            return;
        }
        String resposta;
        synchronized (dados) {
            switch (caminho) {
                case "/ws/dispositivo.php": resposta = dispositivo(acao, campos); break;
                case "/ws/colaborador.php": resposta = colaboradores(campos.get("ex_dispositivo")).toString(); break;
                case "/ws/posto_servico.php": resposta = postos(campos.get("email"), campos.get("senha")).toString(); break;
                case "/ws/espelho.php": resposta = espelho(campos.get("objeto")); break;
                case "/ws/noticias.php": resposta = noticia(acao, campos); break;
                case "/ws/arquivo.php": resposta = arquivo(campos); break;
                case "/app/app.php": resposta = app(acao, campos); break;
                default: resposta = "OK";
            }
        }
        byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        troca.sendResponseHeaders(200, corpo.length == 0 ? -1 : corpo.length);
        troca.getResponseBody().write(corpo);
        troca.close();
    }

    private static Map<String, String> formulario(InputStream entrada) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] bloco = new byte[4096];
        for (int n; (n = entrada.read(bloco)) > 0; ) {
            bytes.write(bloco, 0, n);
        }
        Map<String, String> campos = new HashMap<>();
        for (String par : bytes.toString("UTF-8").split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), "UTF-8"), URLDecoder.decode(par.substring(igual + 1), "UTF-8"));
            }
        }
        return campos;
    }

    private JsonArray lista(String nome) {
        return dados.getAsJsonArray(nome);
    }

    private static boolean igual(JsonObject objeto, String campo, String valor) {
        JsonElement e = objeto.get(campo);
        return valor != null && e != null && !e.isJsonNull() && e.getAsString().equals(valor);
    }

    private JsonObject busca(String nome, String campo, String valor) {
        for (JsonElement e : lista(nome)) {
            if (igual(e.getAsJsonObject(), campo, valor)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** carrega_dispositivo answers an unknown device with an empty body, which the app cannot read. */
    private String dispositivo(String acao, Map<String, String> campos) {
        if (acao.equals("carrega_dispositivo")) {
            JsonObject dispositivo = busca("dispositivos", "imei", campos.get("imei"));
            return dispositivo == null ? "" : dispositivo.toString();
        }
        if (acao.equals("cadastra_dispositivo")) {
            JsonObject enviado = new JsonParser().parse(campos.get("objeto")).getAsJsonObject();
            JsonObject dispositivo = busca("dispositivos", "imei", enviado.get("imei").getAsString());
            if (dispositivo == null) {
                dispositivo = new JsonObject();
                dispositivo.addProperty("registro", lista("dispositivos").size() + 1);
                dispositivo.add("postos", new JsonArray());
                lista("dispositivos").add(dispositivo);
            }
            for (String campo : new String[]{"imei", "cookie", "apelido", "situacao", "ex_cliente"}) {
                dispositivo.add(campo, enviado.get(campo));
            }
            return dispositivo.toString();
        }
        if (acao.equals("vincula_posto_servico")) {
            JsonObject dispositivo = busca("dispositivos", "registro", campos.get("ex_dispositivo"));
            if (dispositivo == null || campos.get("postos_servicos") == null) {
                return "\"F\"";
            }
            String codigos = new String(Base64.getMimeDecoder().decode(campos.get("postos_servicos")), StandardCharsets.UTF_8);
            JsonArray postos = new JsonArray();
            for (String codigo : codigos.trim().split("\\|")) {
                postos.add(new JsonPrimitive(Integer.parseInt(codigo)));
            }
            dispositivo.add("postos", postos);
            return "\"T\"";
        }
        return "";
    }

    /** The workers of the posts linked to the device. */
    private JsonArray colaboradores(String ex_dispositivo) {
        JsonArray resposta = new JsonArray();
        JsonObject dispositivo = busca("dispositivos", "registro", ex_dispositivo);
        if (dispositivo != null) {
            for (JsonElement colaborador : lista("colaboradores")) {
                if (dispositivo.getAsJsonArray("postos").contains(colaborador.getAsJsonObject().get("ex_posto_trabalho"))) {
                    resposta.add(colaborador);
                }
            }
        }
        return resposta;
    }

    /** The client's posts when e-mail and SHA-1 of the password match, else none. */
    private JsonArray postos(String email, String senha) {
        JsonArray resposta = new JsonArray();
        JsonObject cliente = busca("clientes", "email", email);
        if (cliente != null && senha != null && senha.equalsIgnoreCase(cliente.get("senha_sha1").getAsString())) {
            for (JsonElement posto : lista("postos")) {
                if (igual(posto.getAsJsonObject(), "ex_cliente", cliente.get("codigo").getAsString())) {
                    resposta.add(posto);
                }
            }
        }
        return resposta;
    }

    private String espelho(String objeto) {
        JsonObject espelho = new JsonParser().parse(objeto).getAsJsonObject();
        espelho.addProperty("datahora_srv", agora());
        JsonObject anterior = busca("espelhos", "registro", espelho.get("registro").getAsString());
        if (anterior != null) {
            lista("espelhos").remove(anterior);
        }
        lista("espelhos").add(espelho);
        return espelho.toString();
    }

    /** A worker's first notice not yet acknowledged ("null" when none); update_ciente_new acknowledges it. */
    private String noticia(String acao, Map<String, String> campos) {
        String colaborador = campos.get("ex_colaborador");
        if (acao.equals("update_ciente_new")) {
            if (busca("noticias", "registro", campos.get("ex_noticias")) == null) {
                return "\"FALSE\"";
            }
            JsonObject ciente = new JsonObject();
            ciente.addProperty("ex_noticias", campos.get("ex_noticias"));
            ciente.addProperty("ex_colaborador", colaborador);
            ciente.addProperty("ex_dispositivo", campos.get("ex_dispositivo"));
            ciente.addProperty("datahora_ciente", agora());
            lista("cientes").add(ciente);
            return "\"T\"";
        }
        for (JsonElement e : lista("noticias")) {
            JsonObject noticia = e.getAsJsonObject();
            if (igual(noticia, "ex_colaborador", colaborador) && !ciente(noticia.get("registro").getAsString(), colaborador)) {
                return noticia.toString();
            }
        }
        return "null";
    }

    private boolean ciente(String noticia, String colaborador) {
        for (JsonElement e : lista("cientes")) {
            if (igual(e.getAsJsonObject(), "ex_noticias", noticia) && igual(e.getAsJsonObject(), "ex_colaborador", colaborador)) {
                return true;
            }
        }
        return false;
    }

    private String arquivo(Map<String, String> campos) {
        JsonObject arquivo = new JsonParser().parse(campos.get("objeto")).getAsJsonObject();
        arquivo.addProperty("ex_dispositivo", campos.get("ex_dispositivo"));
        lista("arquivos").add(arquivo);
        return "\"T\"";
    }

    /** app.php: verifica_login, inserir and insere_cadastro of the older screen. */
    private String app(String acao, Map<String, String> campos) {
        JsonObject resposta = new JsonObject();
        if (acao.equals("verifica_login")) {
            String rg = campos.get("rg");
            JsonObject colaborador = busca("colaboradores", "rg", rg);
            if (colaborador == null) {
                colaborador = busca("colaboradores", "matricula", rg);
            }
            String imei = campos.get("imei");
            resposta.addProperty("verificado", imei != null && lista("aparelhos_app").contains(new JsonPrimitive(imei)) ? "T" : "F");
            resposta.addProperty("email", colaborador == null ? "" : colaborador.get("email").getAsString());
            resposta.addProperty("nome", colaborador == null ? "" : colaborador.get("nome_completo").getAsString());
            resposta.addProperty("ex_contrato", colaborador == null ? "" : colaborador.get("ex_contrato").getAsString());
            resposta.addProperty("posto", colaborador == null ? "" : colaborador.get("ex_posto_trabalho").getAsString());
            resposta.addProperty("unidade", colaborador == null ? "" : colaborador.get("unidade").getAsString());
            return resposta.toString();
        }
        if (acao.equals("inserir")) {
            JsonObject ponto = new JsonObject();
            for (Map.Entry<String, String> campo : campos.entrySet()) {
                ponto.addProperty(campo.getKey(), campo.getValue());
            }
            lista("pontos_app").add(ponto);
        } else if (acao.equals("insere_cadastro") && campos.get("imei") != null) {
            lista("aparelhos_app").add(campos.get("imei"));
        }
        resposta.addProperty("resultado", "T");
        return resposta.toString();
    }
}
