package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The same Jackson rules as SLP_ArquivoVO apply: keys follow the lower-case getter names, and
 * unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_NoticiasVO
{
    public static String TABELA            = "SLP_NOTICIAS";

    public static String WS_CARREGA        = "carrega_noticia_new";

    /**
     * There is no ex_noticia_grupo property, so ignoreUnknown drops such a key in the JSON without
     * error. titulo has a field but no column constant.
     */
    public static String REGISTRO          = "REGISTRO";
    public static String SITUACAO          = "SITUACAO";
    public static String CONTEUDO          = "CONTEUDO";
    public static String LINK_EXTERNO      = "LINK_EXTERNO";
    public static String EX_NOTICIA_GRUPO  = "EX_NOTICIA_GRUPO";
    public static String DATAHORA_FINALIZACAO = "DATAHORA_FINALIZACAO";
    public static String DATAHORA_CRIACAO  = "DATAHORA_CRIACAO";
    public static String DATAHORA_MODIFICACAO  = "DATAHORA_MODIFICACAO";

    /**
     * All fields are Strings, so a missing key leaves null.
     */
    private String registro;
    private String situacao;
    private String titulo;
    private String conteudo;
    /**
     * link_externo is stored as given and is not validated as a URL here.
     */
    private String link_externo;
    /**
     * Creation, modification and end times are independent strings, and no order or format is
     * enforced between them here.
     */
    private String datahora_finalizacao;
    private String datahora_criacao;
    private String datahora_modificacao;

    /**
     * Construtor vazio da classe
     */
    public SLP_NoticiasVO() {}

    /**
     * Construtor cheio da classe
     * @param registro
     * @param situacao
     * @param titulo
     * @param conteudo
     * @param link_externo
     * @param datahora_finalizacao
     * @param datahora_criacao
     * @param datahora_modificacao
     */
    public SLP_NoticiasVO(String registro, String situacao, String titulo, String conteudo, String link_externo, String datahora_finalizacao, String datahora_criacao, String datahora_modificacao) {
        // These are eight Strings in a row, so a swapped argument compiles silently.
        this.registro = registro;
        this.situacao = situacao;
        this.titulo = titulo;
        this.conteudo = conteudo;
        this.link_externo = link_externo;
        this.datahora_finalizacao = datahora_finalizacao;
        this.datahora_criacao = datahora_criacao;
        this.datahora_modificacao = datahora_modificacao;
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
     * Retorna a situacao da noticia
     * @return
     */
    public String getSituacao() {
        return situacao;
    }

    /**
     * Seta a situacao da noticia
     * @param situacao
     */
    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    /**
     * Retorna o titulo da noticia
     * @return
     */
    public String getTitulo() {
        return titulo;
    }

    /**
     * Seta o titulo da noticia
     * @param titulo
     */
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * Retorna o conteudo da noticia
     * @return
     */
    public String getConteudo() {
        return conteudo;
    }

    /**
     * Seta o conteudo da noticia
     * @param conteudo
     */
    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    /**
     * Retorna um link de conteudo externo que esteja internamente da notícia
     * @return
     */
    public String getLink_externo() {
        return link_externo;
    }

    /**
     * Seta um link de conteudo externo que esteja internamente da notícia
     * @param link_externo
     */
    public void setLink_externo(String link_externo) {
        this.link_externo = link_externo;
    }

    /**
     * Retorna a data e a hora de finalizacao da noticia
     * @return
     */
    public String getDatahora_finalizacao() {
        return datahora_finalizacao;
    }

    /**
     * Seta a data e a hora de finalizacao da noticia
     * @param datahora_finalizacao
     */
    public void setDatahora_finalizacao(String datahora_finalizacao) {
        this.datahora_finalizacao = datahora_finalizacao;
    }

    /**
     * Retorna a data e a hora de criacao da noticia
     * @return
     */
    public String getDatahora_criacao() {
        return datahora_criacao;
    }

    /**
     * Seta a data e a hora de criacao da noticia
     * @param datahora_criacao
     */
    public void setDatahora_criacao(String datahora_criacao) {
        this.datahora_criacao = datahora_criacao;
    }

    /**
     * Retorna a data e a hora da ultima modificação da noticia
     * @return
     */
    public String getDatahora_modificacao() {
        return datahora_modificacao;
    }

    /**
     * Seta a data e a hora da ultima modificação da noticia
     * @param datahora_modificacao
     */
    public void setDatahora_modificacao(String datahora_modificacao) {
        this.datahora_modificacao = datahora_modificacao;
    }

    @Override
    public String toString() {
        // conteudo is printed in full, so a long body makes a long string, and null fields print
        // as 'null' in quotes.
        return "SLP_NoticiasVO{" +
                "registro='" + registro + '\'' +
                ", situacao='" + situacao + '\'' +
                ", titulo='" + titulo + '\'' +
                ", conteudo='" + conteudo + '\'' +
                ", link_externo='" + link_externo + '\'' +
                ", datahora_finalizacao='" + datahora_finalizacao + '\'' +
                ", datahora_criacao='" + datahora_criacao + '\'' +
                ", datahora_modificacao='" + datahora_modificacao + '\'' +
                '}';
    }
}
