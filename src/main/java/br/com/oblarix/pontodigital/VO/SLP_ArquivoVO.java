package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Arrays;

/**
 * With default mapper settings, Jackson takes property names from the getters and setters
 * (registro, temp_name, arquivo_miniatura) and matches case, so the JSON keys are lower case.
 * ignoreUnknown drops any other key without failing, including the upper-case column names below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_ArquivoVO
{
    /**
     * These are static, so Jackson never writes them into the JSON. They are not final, so
     * assigning one changes it for every class that reads it.
     */
    public static String TABELA = "SLP_ARQUIVOS";

    public static String WS_SALVAR = "inserir_new";

    public static String REGISTRO = "REGISTRO";
    public static String DESCRICAO = "DESCRICAO";
    public static String ARQUIVO = "ARQUIVO";
    public static String TITULO = "TITULO";
    public static String TIPO = "TIPO";
    public static String TAMANHO = "TAMANHO";
    public static String DATAHORA = "DATAHORA";
    public static String TEMP_NAME = "TEMP_NAME";
    public static String CAMINHO = "CAMINHO";
    public static String EX_GLOBAL = "EX_GLOBAL";
    public static String DATAHORA_MODIFICACAO = "DATAHORA_MODIFICACAO";

    private String registro;
    private String descricao;
    /**
     * Jackson carries byte[] fields in JSON as Base64 text.
     */
    private byte[] arquivo;
    private String titulo;
    private String tipo;
    /**
     * This is a primitive, so it stays 0 when the JSON omits it, and Jackson's defaults also turn
     * a JSON null into 0.
     */
    private int tamanho;
    /**
     * Dates are kept as plain text, and no format is checked here.
     */
    private String datahora;
    private String temp_name;
    private String caminho;
    private byte[] arquivo_miniatura;
    private String ex_global;
    private String datahora_modificacao;

    /**
     * Construtor vazio da classe
     */
    public SLP_ArquivoVO() {}

    /**
     * Construtor cheio da classe
     * @param registro
     * @param descricao
     * @param arquivo
     * @param titulo
     * @param tipo
     * @param tamanho
     * @param datahora
     * @param temp_name
     * @param caminho
     * @param arquivo_miniatura
     * @param ex_global
     * @param datahora_modificacao
     */
    public SLP_ArquivoVO(String registro, String descricao, byte[] arquivo, String titulo, String tipo, int tamanho, String datahora, String temp_name, String caminho, byte[] arquivo_miniatura, String ex_global, String datahora_modificacao) {
        // Both arrays are stored by reference, not copied, so later changes by the caller show up
        // in this object.
        this.registro = registro;
        this.descricao = descricao;
        this.arquivo = arquivo;
        this.titulo = titulo;
        this.tipo = tipo;
        // Nothing here checks tamanho against arquivo.length; the two are set independently.
        this.tamanho = tamanho;
        this.datahora = datahora;
        this.temp_name = temp_name;
        this.caminho = caminho;
        this.arquivo_miniatura = arquivo_miniatura;
        this.ex_global = ex_global;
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
     * Retorna a descrição do arquivo
     * @return
     */
    public String getDescricao() {
        return descricao;
    }

    /**
     * Seta a descrição do arquivo(será gravada dentro da tabela)
     * @param descricao
     */
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Retorna arquivo
     * @return
     */
    public byte[] getArquivo() {
        // This returns the stored array itself, so writing into it changes this object.
        return arquivo;
    }

    /**
     * Seta o arquivo que será gravado na tabela
     * @param arquivo
     */
    public void setArquivo(byte[] arquivo) {
        this.arquivo = arquivo;
    }

    /**
     * Retorna o título do arquivo
     * @return
     */
    public String getTitulo() {
        return titulo;
    }

    /**
     * Seta o título do arquivo
     * @param titulo
     */
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    /**
     * Retorna o tipo de arquivo
     * @return
     */
    public String getTipo() {
        return tipo;
    }

    /**
     * Seta o tipo de arquivo
     * @param tipo
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    /**
     * Retorna o tamanho
     * @return
     */
    public int getTamanho() {
        return tamanho;
    }

    /**
     * Seta o tamanho
     * @param tamanho
     */
    public void setTamanho(int tamanho) {
        this.tamanho = tamanho;
    }

    /**
     * Retorna a data hora do arquivo
     * @return
     */
    public String getDatahora() {
        return datahora;
    }

    /**
     * seta a data hora do arquivo
     * @param datahora
     */
    public void setDatahora(String datahora) {
        this.datahora = datahora;
    }

    /**
     * Retorna o nome temporario
     * @return
     */
    public String getTemp_name() {
        return temp_name;
    }

    /**
     * Seta o nome temporario
     * @param temp_name
     */
    public void setTemp_name(String temp_name) {
        this.temp_name = temp_name;
    }

    /**
     * Retorna o caminho do arquivo
     * @return
     */
    public String getCaminho() {
        return caminho;
    }

    /**
     * Seta o caminho do arquivo
     * @param caminho
     */
    public void setCaminho(String caminho) {
        this.caminho = caminho;
    }

    /**
     * Retorna o arquivo miniatura
     * @return
     */
    public byte[] getArquivo_miniatura() {
        // Like getArquivo, this returns the stored array, not a copy.
        return arquivo_miniatura;
    }

    /**
     * Seta o arquivo miniatura
     * @param arquivo_miniatura
     */
    public void setArquivo_miniatura(byte[] arquivo_miniatura) {
        this.arquivo_miniatura = arquivo_miniatura;
    }

    /**
     * Retorna a chave estrangeira
     * @return
     */
    public String getEx_global() {
        return ex_global;
    }

    /**
     * Seta a chave estrangeira
     * @param ex_global
     */
    public void setEx_global(String ex_global) {
        this.ex_global = ex_global;
    }

    public String getDatahora_modificacao() {
        return datahora_modificacao;
    }

    public void setDatahora_modificacao(String datahora_modificacao) {
        this.datahora_modificacao = datahora_modificacao;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every byte as a number, so a large file makes a very long string.
        // A null array prints as null.
        return "SLP_ArquivoVO{" +
                "registro='" + registro + '\'' +
                ", descricao='" + descricao + '\'' +
                ", arquivo=" + Arrays.toString(arquivo) +
                ", titulo='" + titulo + '\'' +
                ", tipo='" + tipo + '\'' +
                ", tamanho=" + tamanho +
                ", datahora='" + datahora + '\'' +
                ", temp_name='" + temp_name + '\'' +
                ", caminho='" + caminho + '\'' +
                ", arquivo_miniatura=" + Arrays.toString(arquivo_miniatura) +
                ", ex_global='" + ex_global + '\'' +
                ", datahora_modificacao='" + datahora_modificacao + '\'' +
                '}';
    }
}
