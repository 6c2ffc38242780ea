package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The same Jackson rules as SLP_ArquivoVO apply: keys follow the lower-case getter names, and
 * unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_NoticiasControleVO
{
    public static String TABELA        = "SLP_NOTICIAS_CONTROLE";

    /**
     * This is an operation name; it is static, so Jackson never writes it out.
     */
    public static String WS_CIENTE   = "update_ciente_new";

    public static String REGISTRO             = "REGISTRO";
    public static String EX_NOTICIAS          = "EX_NOTICIAS";
    public static String EX_NOTICIAS_GRUPO    = "EX_NOTICIAS_GRUPO";
    public static String EX_ESPELHO           = "EX_ESPELHO";
    public static String EX_DISPOSITIVO       = "EX_DISPOSITIVO";
    public static String EX_COLABORADOR       = "EX_COLABORADOR";
    public static String IP                   = "IP";
    public static String SITUACAO             = "SITUACAO";
    public static String DATAHORA_VISUALIZACAO = "DATAHORA_VISUALIZACAO";
    public static String DATAHORA_CIENTE      = "DATAHORA_CIENTE";

    /**
     * Every field is a String, keys included, whereas SLP_EspelhoVO holds ex_colaborador and
     * ex_dispositivo as int, so moving values between the two needs a conversion.
     */
    private String registro;
    /**
     * Because these are Strings, a key absent from the JSON leaves null here, not 0.
     */
    private String ex_noticias;
    private String ex_noticias_grupo;
    private String ex_espelho;
    private String ex_dispositivo;
    private String ex_colaborador;
    private String ip;
    /**
     * situacao is free text, and its allowed values are not checked here.
     */
    private String situacao;
    /**
     * Viewing and acknowledgement times are separate fields. Nothing here requires datahora_ciente
     * to come after datahora_visualizacao, or either to be set.
     */
    private String datahora_visualizacao;
    private String datahora_ciente;

    /**
     * Construtor vazio da classe
     */
    public SLP_NoticiasControleVO() {}

    /**
     * Construtor cheio da classe
     * @param registro
     * @param ex_noticias
     * @param ex_noticias_grupo
     * @param ex_espelho
     * @param ex_dispositivo
     * @param ex_colaborador
     * @param ip
     * @param situacao
     * @param datahora_visualizacao
     * @param datahora_ciente
     */
    public SLP_NoticiasControleVO(String registro, String ex_noticias, String ex_noticias_grupo, String ex_espelho, String ex_dispositivo, String ex_colaborador, String ip, String situacao, String datahora_visualizacao, String datahora_ciente) {
        // These are ten String parameters in a row, so a swapped argument still compiles; the
        // order must match the signature.
        this.registro = registro;
        this.ex_noticias = ex_noticias;
        this.ex_noticias_grupo = ex_noticias_grupo;
        this.ex_espelho = ex_espelho;
        this.ex_dispositivo = ex_dispositivo;
        this.ex_colaborador = ex_colaborador;
        this.ip = ip;
        this.situacao = situacao;
        this.datahora_visualizacao = datahora_visualizacao;
        this.datahora_ciente = datahora_ciente;
    }

    /**
     * Retorna o registro da tabela
     * @return
     */
    public String getRegistro() {
        return registro;
    }

    /**
     * Seta o registro da tabela
     * @param registro
     */
    public void setRegistro(String registro) {
        this.registro = registro;
    }

    /**
     * Retorna a chave estrangeria da noticias
     * @return
     */
    public String getEx_noticias() {
        return ex_noticias;
    }

    /**
     * Seta a chave estrangeria da noticias
     * @param ex_noticias
     */
    public void setEx_noticias(String ex_noticias) {
        this.ex_noticias = ex_noticias;
    }

    /**
     * Retorna a chave estrangeria do grupo da notificação
     * @return
     */
    public String getEx_noticias_grupo() {
        return ex_noticias_grupo;
    }

    /**
     * Seta a chave estrangeria do grupo da notificação
     * @param ex_noticias_grupo
     */
    public void setEx_noticias_grupo(String ex_noticias_grupo) {
        this.ex_noticias_grupo = ex_noticias_grupo;
    }

    /**
     * Retorna a chave estrangeria do espelho de ponto
     * @return
     */
    public String getEx_espelho() {
        return ex_espelho;
    }

    /**
     * Seta a chave estrangeria do espelho de ponto
     * @param ex_espelho
     */
    public void setEx_espelho(String ex_espelho) {
        this.ex_espelho = ex_espelho;
    }

    /**
     * Retorna a chave estrangera do dispositivo
     * @return
     */
    public String getEx_dispositivo() {
        return ex_dispositivo;
    }

    /**
     * Seta a chave estrangeria do dispositivo
     * @param ex_dispositivo
     */
    public void setEx_dispositivo(String ex_dispositivo) {
        this.ex_dispositivo = ex_dispositivo;
    }

    /**
     * Retorna chave estrangeria do colaborador
     * @return
     */
    public String getEx_colaborador() {
        return ex_colaborador;
    }

    /**
     * Seta chave estrangeria do colaborador
     * @param ex_colaborador
     */
    public void setEx_colaborador(String ex_colaborador) {
        this.ex_colaborador = ex_colaborador;
    }

    /**
     * Retorna o ip de onde foi visualizado ou ciente a notícia
     * @return
     */
    public String getIp() {
        return ip;
    }

    /**
     * Seta o ip de onde foi visualizado ou ciente a notícia
     * @param ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Retorna a situacao
     * @return
     */
    public String getSituacao() {
        return situacao;
    }

    /**
     * Seta a situacao
     * @param situacao
     */
    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    /**
     * Retorna a hora que foi visualizado pela primeira vez
     * @return
     */
    public String getDatahora_visualizacao() {
        return datahora_visualizacao;
    }

    /**
     * Seta a hora que foi visualizado pela primeira vez
     * @param datahora_visualizacao
     */
    public void setDatahora_visualizacao(String datahora_visualizacao) {
        this.datahora_visualizacao = datahora_visualizacao;
    }

    /**
     * Retorna a data e a hora que o usuario clica no botão ciente e confirma a leitura
     * @return
     */
    public String getDatahora_ciente() {
        return datahora_ciente;
    }

    /**
     * Seta a data e a hora que o usuario clica no botão ciente e confirma a leitura
     * @param datahora_ciente
     */
    public void setDatahora_ciente(String datahora_ciente) {
        this.datahora_ciente = datahora_ciente;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' in quotes, the same as the text null.
        return "SLP_NoticiasControleVO{" +
                "registro='" + registro + '\'' +
                ", ex_noticias='" + ex_noticias + '\'' +
                ", ex_noticias_grupo='" + ex_noticias_grupo + '\'' +
                ", ex_espelho='" + ex_espelho + '\'' +
                ", ex_dispositivo='" + ex_dispositivo + '\'' +
                ", ex_colaborador='" + ex_colaborador + '\'' +
                ", ip='" + ip + '\'' +
                ", situacao='" + situacao + '\'' +
                ", datahora_visualizacao='" + datahora_visualizacao + '\'' +
                ", datahora_ciente='" + datahora_ciente + '\'' +
                '}';
    }
}
