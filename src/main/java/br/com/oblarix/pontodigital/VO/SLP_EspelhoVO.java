package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The same Jackson rules as SLP_ArquivoVO apply: keys come from the lower-case getter names, and
 * unknown keys are ignored without error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_EspelhoVO
{
    public static String TABELA = "SLP_ESPELHO";

    /**
     * This is an operation name for the web service. It is static, so it is never serialized with
     * the record.
     */
    public static String WS_SALVA = "salva_espelho";

    /**
     * These column names are upper case and are not the JSON keys, which follow the getters; for
     * example, getEx_colaborador gives ex_colaborador.
     */
    public static String REGISTRO             = "REGISTRO";
    public static String EX_COLABORADOR       = "EX_COLABORADOR";
    public static String EX_CONTRATO          = "EX_CONTRATO";
    public static String EX_DISPOSITIVO       = "EX_DISPOSITIVO";
    public static String UNIDADE              = "UNIDADE";
    public static String IP                   = "IP";
    public static String GEOPOSICAO           = "GEOPOSICAO";
    public static String POSTO_TRABALHO       = "POSTO_TRABALHO";
    public static String DATA_APURACAO        = "DATA_APURACAO";
    public static String DATA_MARCACAO        = "DATA_MARCACAO";
    public static String HORA_MARCACAO        = "HORA_MARCACAO";
    public static String DATAHORA_MARCACAO    = "DATAHORA_MARCACAO";
    public static String DATAHORA_ALTERACAO   = "DATAHORA_ALTERACAO";
    public static String DATAHORA_SRV         = "DATAHORA_SRV";
    public static String DATAHORA_APP         = "DATAHORA_APP";
    public static String DATAHORA_ENVIADO     = "DATAHORA_ENVIADO";
    public static String DATAHORA_CONFIRMADO  = "DATAHORA_CONFIRMADO";
    public static String VERSAO_SOFTWARE      = "VERSAO_SOFTWARE";

    /**
     * registro is a String, while the foreign keys below are int.
     */
    private String registro;
    /**
     * The int fields stay 0 when the JSON omits them or sends null, so a 0 here cannot be told
     * apart from an absent value.
     */
    private int ex_colaborador;
    private int ex_contrato;
    private int ex_dispositivo;
    private int unidade;
    private String ip;
    /**
     * geoposicao is one free-text value, and nothing here splits or checks it.
     */
    private String geoposicao;
    private int posto_trabalho;
    /**
     * All dates and times are plain strings with no format checks. data_marcacao, hora_marcacao
     * and datahora_marcacao are set separately, and nothing keeps them in agreement.
     */
    private String data_apuracao;
    private String data_marcacao;
    private String hora_marcacao;
    private String datahora_marcacao;
    private String datahora_alteracao;
    /**
     * The srv, app, enviado and confirmado timestamps are independent fields, and no order between
     * them is enforced here.
     */
    private String datahora_srv;
    private String datahora_app;
    private String datahora_enviado;
    private String datahora_confirmado;
    private String versao_software;

    /**
     * Construtor vazio da classe
     */
    public SLP_EspelhoVO() {}

    /**
     * Construtor cheio da classe
     * @param registro
     * @param ex_colaborador
     * @param ex_contrato
     * @param ex_dispositivo
     * @param unidade
     * @param ip
     * @param geoposicao
     * @param posto_trabalho
     * @param data_apuracao
     * @param data_marcacao
     * @param hora_marcacao
     * @param datahora_marcacao
     * @param datahora_alteracao
     * @param datahora_srv
     * @param datahora_app
     * @param datahora_enviado
     * @param datahora_confirmado
     * @param versao_software
     */
    public SLP_EspelhoVO(String registro, int ex_colaborador, int ex_contrato, int ex_dispositivo, int unidade, String ip, String geoposicao, int posto_trabalho, String data_apuracao, String data_marcacao, String hora_marcacao, String datahora_marcacao, String datahora_alteracao, String datahora_srv, String datahora_app, String datahora_enviado, String datahora_confirmado, String versao_software) {
        // Argument order matters. ex_colaborador, ex_contrato, ex_dispositivo and unidade are four
        // ints in a row, and posto_trabalho is also an int, so a swap still compiles. The same
        // holds for the ten trailing Strings.
        this.registro = registro;
        this.ex_colaborador = ex_colaborador;
        this.ex_contrato = ex_contrato;
        this.ex_dispositivo = ex_dispositivo;
        this.unidade = unidade;
        this.ip = ip;
        this.geoposicao = geoposicao;
        this.posto_trabalho = posto_trabalho;
        this.data_apuracao = data_apuracao;
        this.data_marcacao = data_marcacao;
        this.hora_marcacao = hora_marcacao;
        this.datahora_marcacao = datahora_marcacao;
        this.datahora_alteracao = datahora_alteracao;
        this.datahora_srv = datahora_srv;
        this.datahora_app = datahora_app;
        this.datahora_enviado = datahora_enviado;
        this.datahora_confirmado = datahora_confirmado;
        this.versao_software = versao_software;
    }

    /**
     * Retorna o registro da tabela
     * @return
     */
    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    /**
     * Retorna o codigo do colaborador
     * @return
     */
    public int getEx_colaborador() {
        return ex_colaborador;
    }

    /**
     * Seta o codigo do colaborador
     * @param ex_colaborador
     */
    public void setEx_colaborador(int ex_colaborador) {
        this.ex_colaborador = ex_colaborador;
    }

    /**
     * Retorna o codigo do contrato
     * @return
     */
    public int getEx_contrato() {
        return ex_contrato;
    }

    /**
     * Seta a chave estrangeria do contrato
     * @param ex_contrato
     */
    public void setEx_contrato(int ex_contrato) {
        this.ex_contrato = ex_contrato;
    }

    /**
     * Retorna a chave estrangeira do dispositivo
     * @return
     */
    public int getEx_dispositivo() {
        return ex_dispositivo;
    }

    /**
     * Seta a chave estrangeria do dispositivo
     * @param ex_dispositivo
     */
    public void setEx_dispositivo(int ex_dispositivo) {
        this.ex_dispositivo = ex_dispositivo;
    }

    /**
     * Retorna o códgio da unidade
     * @return
     */
    public int getUnidade() {
        return unidade;
    }

    /**
     * Seta o códgio da unidade
     * @param unidade
     */
    public void setUnidade(int unidade) {
        this.unidade = unidade;
    }

    /**
     * Retorna o ip do local da marcação
     * @return
     */
    public String getIp() {
        return ip;
    }

    /**
     * Seta o ip do local da marcação
     *
     * @param ip
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Retorna a geoposição do local da marcação
     * @return
     */
    public String getGeoposicao() {
        return geoposicao;
    }

    /**
     * Seta a geoposição do local da marcação
     * @param geoposicao
     */
    public void setGeoposicao(String geoposicao) {
        this.geoposicao = geoposicao;
    }

    /**
     * Retorna o código do posto trabalho
     * @return
     */
    public int getPosto_trabalho() {
        return posto_trabalho;
    }

    /**
     * Seta o código do posto trabalho
     * @param posto_trabalho
     */
    public void setPosto_trabalho(int posto_trabalho) {
        this.posto_trabalho = posto_trabalho;
    }

    /**
     * Retorna a data da apuração
     * @return
     */
    public String getData_apuracao() {
        return data_apuracao;
    }

    /**
     * Seta a data da apuração
     * @param data_apuracao
     */
    public void setData_apuracao(String data_apuracao) {
        this.data_apuracao = data_apuracao;
    }

    /**
     * Retorna a data da marcação
     * @return
     */
    public String getData_marcacao() {
        return data_marcacao;
    }

    /**
     * Seta a data da marcação
     * @param data_marcacao
     */
    public void setData_marcacao(String data_marcacao) {
        this.data_marcacao = data_marcacao;
    }

    /**
     * Retorna a hora da marcação
     * @return
     */
    public String getHora_marcacao() {
        return hora_marcacao;
    }

    /**
     * Seta a hora da marcação
     * @param hora_marcacao
     */
    public void setHora_marcacao(String hora_marcacao) {
        this.hora_marcacao = hora_marcacao;
    }

    /**
     * Retorna a data e a hora da marcação
     * @return
     */
    public String getDatahora_marcacao() {
        return datahora_marcacao;
    }

    /**
     * Seta a data e a hora da marcação
     * @param datahora_marcacao
     */
    public void setDatahora_marcacao(String datahora_marcacao) {
        this.datahora_marcacao = datahora_marcacao;
    }

    /**
     * Retorna a data e a hora da alteração
     * @return
     */
    public String getDatahora_alteracao() {
        return datahora_alteracao;
    }

    /**
     * Seta a data e a hora da alteração
     * @param datahora_alteracao
     */
    public void setDatahora_alteracao(String datahora_alteracao) {
        this.datahora_alteracao = datahora_alteracao;
    }

    /**
     * Retorna a data e a hora do servidor
     * @return
     */
    public String getDatahora_srv() {
        return datahora_srv;
    }

    /**
     * Seta a data e a hora do servidor
     * @param datahora_srv
     */
    public void setDatahora_srv(String datahora_srv) {
        this.datahora_srv = datahora_srv;
    }

    /**
     * Retorna a data e a hora do app que envia a marcação
     * @return
     */
    public String getDatahora_app() {
        return datahora_app;
    }

    /**
     * Seta a data e a hora do app que envia a marcação
     * @param datahora_app
     */
    public void setDatahora_app(String datahora_app) {
        this.datahora_app = datahora_app;
    }

    /**
     * Retorna a data e a hora que o app enviou a marcação
     * @return
     */
    public String getDatahora_enviado() {
        return datahora_enviado;
    }

    /**
     * Seta a data e a hora que o app enviou a marcação
     * @param datahora_enviado
     */
    public void setDatahora_enviado(String datahora_enviado) {
        this.datahora_enviado = datahora_enviado;
    }

    /**
     * Retorna a data e a hora que teve o envio confirmado
     * @return
     */
    public String getDatahora_confirmado() {
        return datahora_confirmado;
    }

    /**
     * Seta a data e a hora que teve o envio confirmado
     * @param datahora_confirmado
     */
    public void setDatahora_confirmado(String datahora_confirmado) {
        this.datahora_confirmado = datahora_confirmado;
    }

    /**
     * Retorna a versão do software
     * @return
     */
    public String getVersao_software() {
        return versao_software;
    }

    /**
     * Seta a versão do software
     * @param versao_software
     */
    public void setVersao_software(String versao_software) {
        this.versao_software = versao_software;
    }

    @Override
    public String toString() {
        // The text is rebuilt from every value on each call. A null string field prints as 'null'
        // in quotes, which looks the same as the text null.
        return "SLP_EspelhoVO{" +
                "registro='" + registro + '\'' +
                ", ex_colaborador=" + ex_colaborador +
                ", ex_contrato=" + ex_contrato +
                ", ex_dispositivo=" + ex_dispositivo +
                ", unidade=" + unidade +
                ", ip='" + ip + '\'' +
                ", geoposicao='" + geoposicao + '\'' +
                ", posto_trabalho=" + posto_trabalho +
                ", data_apuracao='" + data_apuracao + '\'' +
                ", data_marcacao='" + data_marcacao + '\'' +
                ", hora_marcacao='" + hora_marcacao + '\'' +
                ", datahora_marcacao='" + datahora_marcacao + '\'' +
                ", datahora_alteracao='" + datahora_alteracao + '\'' +
                ", datahora_srv='" + datahora_srv + '\'' +
                ", datahora_app='" + datahora_app + '\'' +
                ", datahora_enviado='" + datahora_enviado + '\'' +
                ", datahora_confirmado='" + datahora_confirmado + '\'' +
                '}';
    }
}
