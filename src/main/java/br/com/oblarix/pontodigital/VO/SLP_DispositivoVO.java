package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The same Jackson rules as SLP_ArquivoVO apply: keys come from the lower-case getter names, and
 * unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_DispositivoVO
{
    public static String TABELA = "SLP_DISPOSITIVO";

    /**
     * These are web service operation names, separate from the column names below. They are
     * static, so they are never part of the JSON.
     */
    public static String WS_CARREGA_DISPOSITIVO  = "carrega_dispositivo";
    public static String WS_CADASTRA_DISPOTIVO   = "cadastra_dispositivo";
    public static String WS_VINCULA_DISPOSITIVO  = "vincula_posto_servico";

    public static String REGISTRO   = "REGISTRO";
    public static String IMEI       = "IMEI";
    public static String COOKIE     = "COOKIE";
    public static String DATA_REG   = "DATA_REG";
    public static String APELIDO    = "APELIDO";
    public static String SITUACAO   = "SITUACAO";
    public static String EX_CLIENTE = "EX_CLIENTE";

    /**
     * This is an int, while registro is a String in SLP_ArquivoVO and SLP_EspelhoVO. It stays 0
     * when the JSON lacks it or sends null, so 0 also means absent.
     */
    private int registro;
    private String imei;
    private String cookie;
    private String data_reg;
    private String apelido;
    /**
     * situacao is free text, and nothing here limits its values.
     */
    private String situacao;
    private String ex_cliente;

    /**
     * Construtor vazio da classe
     */
    public SLP_DispositivoVO() {}

    /**
     * Construtor cheio da classe
     * @param registro
     * @param imei
     * @param cookie
     * @param data_reg
     * @param apelido
     * @param situacao
     * @param ex_cliente
     */
    public SLP_DispositivoVO(int registro, String imei, String cookie, String data_reg, String apelido, String situacao, String ex_cliente) {
        // Values are stored as given, with no null or format checks.
        this.registro = registro;
        this.imei = imei;
        this.cookie = cookie;
        this.data_reg = data_reg;
        this.apelido = apelido;
        this.situacao = situacao;
        this.ex_cliente = ex_cliente;
    }

    /**
     * Retorna o registro da tabela
     * @return
     */
    public int getRegistro() {
        return registro;
    }

    /**
     * Seta o registro da tabela
     * @param registro
     */
    public void setRegistro(int registro) {
        this.registro = registro;
    }

    /**
     * Retorna o imei do aparelho
     * @return
     */
    public String getImei() {
        return imei;
    }

    /**
     * Seta o imei do aparelho
     * @param imei
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Retorna o cookie
     * @return
     */
    public String getCookie() {
        return cookie;
    }

    /**
     * Seta o cookie
     * @param cookie
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Retorna a data de registro
     * @return
     */
    public String getData_reg() {
        return data_reg;
    }

    /**
     * Seta a data de registro
     * @param data_reg
     */
    public void setData_reg(String data_reg) {
        this.data_reg = data_reg;
    }

    /**
     * Retorna o apelido do aparelho
     * @return
     */
    public String getApelido() {
        return apelido;
    }

    /**
     * Seta o apelido do aparelho
     * @param apelido
     */
    public void setApelido(String apelido) {
        this.apelido = apelido;
    }

    /**
     * Retorna a situação do dispositivo:dispositivo liberado ou não
     * @return
     */
    public String getSituacao() {
        return situacao;
    }

    /**
     * Seta a situação do dispositivo:dispositivo liberado ou não
     * @param situacao
     */
    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    /**
     * Retorna a chave estrangeria do cliente
     * @return
     */
    public String getEx_cliente() {
        return ex_cliente;
    }

    /**
     * Seta a chave estrangeria do cliente
     * @param ex_cliente
     */
    public void setEx_cliente(String ex_cliente) {
        this.ex_cliente = ex_cliente;
    }

    @Override
    public String toString() {
        // imei and cookie appear in full in this text, so anything that logs it writes them too.
        return "SLP_DispositivoVO{" +
                "registro=" + registro +
                ", imei='" + imei + '\'' +
                ", cookie='" + cookie + '\'' +
                ", data_reg='" + data_reg + '\'' +
                ", apelido='" + apelido + '\'' +
                ", situacao='" + situacao + '\'' +
                ", ex_cliente='" + ex_cliente + '\'' +
                '}';
    }
}
