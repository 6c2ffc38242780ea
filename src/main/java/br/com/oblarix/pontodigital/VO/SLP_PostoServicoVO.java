package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Service post of a client. The same Jackson rules as SLP_ArquivoVO apply. toString gives the
 * description, which the posts list's ArrayAdapter filter matches the typed text against.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_PostoServicoVO
{
    public static String TABELA = "SLP_POSTO_SERVICO";

    public static String WS_CARREGA_POSTOS_BY_CLIENTE = "carrega_postos_by_cliente";

    public static String CODIGO           = "CODIGO";
    public static String DESCRICAO        = "DESCRICAO";
    public static String ATIVA_DESATIVA   = "ATIVA_DESATIVA";
    public static String EX_CLIENTE       = "EX_CLIENTE";
    public static String LATITUDE         = "LATITUDE";
    public static String LONGITUDE        = "LONGITUDE";
    public static String DATA_MODIFICACAO = "DATA_MODIFICACAO";

    private int codigo;
    private String descricao;
    private String ativa_inativa;
    private String ex_cliente;
    private String latitude;
    private String longitude;
    private String data_modificacao;

    /**
     * Construtor vazio da classe
     */
    public SLP_PostoServicoVO() {}

    /**
     * Retorna o código do posto
     * @return
     */
    public int getCodigo() {
        return codigo;
    }

    /**
     * Seta o código do posto
     * @param codigo
     */
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    /**
     * Retorna a descrição do posto
     * @return
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Seta a descrição do posto
     * @param descricao
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Retorna se o posto está ativo
     * @return
     */
    public String getAtiva_inativa() {
        return ativa_inativa;
    }

    /**
     * Seta se o posto está ativo
     * @param ativa_inativa
     */
    public void setAtiva_inativa(String ativa_inativa) {
        this.ativa_inativa = ativa_inativa;
    }

    /**
     * Retorna o cliente dono do posto
     * @return
     */
    public String getEx_cliente() {
        return ex_cliente;
    }

    /**
     * Seta o cliente dono do posto
     * @param ex_cliente
     */
    public void setEx_cliente(String ex_cliente) {
        this.ex_cliente = ex_cliente;
    }

    /**
     * Retorna a latitude
     * @return
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * Seta a latitude
     * @param latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Retorna a longitude
     * @return
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * Seta a longitude
     * @param longitude
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Retorna a data da modificação
     * @return
     */
    public String getData_modificacao() {
        return data_modificacao;
    }

    /**
     * Seta a data da modificação
     * @param data_modificacao
     */
    public void setData_modificacao(String data_modificacao) {
        this.data_modificacao = data_modificacao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
