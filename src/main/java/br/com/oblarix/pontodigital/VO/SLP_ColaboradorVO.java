package br.com.oblarix.pontodigital.VO;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Worker of the client's service posts, downloaded from colaborador.php. The same Jackson rules as
 * SLP_ArquivoVO apply: keys come from the lower-case getter names, and unknown keys are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SLP_ColaboradorVO
{
    public static String TABELA = "SLP_COLABORADOR";

    public static String WS_CARREGA_COLABORADORES = "carrega_colaboradores";

    public static String CODIGO            = "CODIGO";
    public static String NOME_COMPLETO     = "NOME_COMPLETO";
    public static String EMAIL             = "EMAIL";
    public static String CIDADE            = "CIDADE";
    public static String RG                = "RG";
    public static String UF                = "UF";
    public static String ENDERECO          = "ENDERECO";
    public static String CPF               = "CPF";
    public static String TELEFONE_MOVEL    = "TELEFONE_MOVEL";
    public static String EX_SETOR          = "EX_SETOR";
    public static String DESC_CLIENTE      = "DESC_CLIENTE";
    public static String EX_CONTRATO       = "EX_CONTRATO";
    public static String EX_CLIENTE        = "EX_CLIENTE";
    public static String EX_POSTO_TRABALHO = "EX_POSTO_TRABALHO";
    public static String UNIDADE           = "UNIDADE";
    public static String MATRICULA         = "MATRICULA";
    public static String DATA_VERIFICACAO  = "DATA_VERIFICACAO";
    public static String STATUS            = "STATUS";

    private int codigo;
    private String nome_completo;
    private String email;
    private String cidade;
    private String rg;
    private String uf;
    private String endereco;
    private String cpf;
    private String telefone_movel;
    private String ex_setor;
    private String desc_cliente;
    private int ex_contrato;
    private int ex_cliente;
    private int ex_posto_trabalho;
    private int unidade;
    private int matricula;
    private String data_verificacao;
    private String status;

    /**
     * Construtor vazio da classe
     */
    public SLP_ColaboradorVO() {}

    /**
     * Retorna o código do colaborador
     * @return
     */
    public int getCodigo() {
        return codigo;
    }

    /**
     * Seta o código do colaborador
     * @param codigo
     */
    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    /**
     * Retorna o nome completo
     * @return
     */
    public String getNome_completo() {
        return nome_completo;
    }

    /**
     * Seta o nome completo
     * @param nome_completo
     */
    public void setNome_completo(String nome_completo) {
        this.nome_completo = nome_completo;
    }

    /**
     * Retorna o e-mail
     * @return
     */
    public String getEmail() {
        return email;
    }

    /**
     * Seta o e-mail
     * @param email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Retorna a cidade
     * @return
     */
    public String getCidade() {
        return cidade;
    }

    /**
     * Seta a cidade
     * @param cidade
     */
    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    /**
     * Retorna o RG
     * @return
     */
    public String getRg() {
        return rg;
    }

    /**
     * Seta o RG
     * @param rg
     */
    public void setRg(String rg) {
        this.rg = rg;
    }

    /**
     * Retorna a UF
     * @return
     */
    public String getUf() {
        return uf;
    }

    /**
     * Seta a UF
     * @param uf
     */
    public void setUf(String uf) {
        this.uf = uf;
    }

    /**
     * Retorna o endereço
     * @return
     */
    public String getEndereco() {
        return endereco;
    }

    /**
     * Seta o endereço
     * @param endereco
     */
    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    /**
     * Retorna o CPF
     * @return
     */
    public String getCpf() {
        return cpf;
    }

    /**
     * Seta o CPF
     * @param cpf
     */
    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    /**
     * Retorna o telefone móvel
     * @return
     */
    public String getTelefone_movel() {
        return telefone_movel;
    }

    /**
     * Seta o telefone móvel
     * @param telefone_movel
     */
    public void setTelefone_movel(String telefone_movel) {
        this.telefone_movel = telefone_movel;
    }

    /**
     * Retorna o setor
     * @return
     */
    public String getEx_setor() {
        return ex_setor;
    }

    /**
     * Seta o setor
     * @param ex_setor
     */
    public void setEx_setor(String ex_setor) {
        this.ex_setor = ex_setor;
    }

    /**
     * Retorna a descrição do cliente
     * @return
     */
    public String getDesc_cliente() {
        return desc_cliente;
    }

    /**
     * Seta a descrição do cliente
     * @param desc_cliente
     */
    public void setDesc_cliente(String desc_cliente) {
        this.desc_cliente = desc_cliente;
    }

    /**
     * Retorna o contrato
     * @return
     */
    public int getEx_contrato() {
        return ex_contrato;
    }

    /**
     * Seta o contrato
     * @param ex_contrato
     */
    public void setEx_contrato(int ex_contrato) {
        this.ex_contrato = ex_contrato;
    }

    /**
     * Retorna o cliente
     * @return
     */
    public int getEx_cliente() {
        return ex_cliente;
    }

    /**
     * Seta o cliente
     * @param ex_cliente
     */
    public void setEx_cliente(int ex_cliente) {
        this.ex_cliente = ex_cliente;
    }

    /**
     * Retorna o posto de trabalho
     * @return
     */
    public int getEx_posto_trabalho() {
        return ex_posto_trabalho;
    }

    /**
     * Seta o posto de trabalho
     * @param ex_posto_trabalho
     */
    public void setEx_posto_trabalho(int ex_posto_trabalho) {
        this.ex_posto_trabalho = ex_posto_trabalho;
    }

    /**
     * Retorna a unidade
     * @return
     */
    public int getUnidade() {
        return unidade;
    }

    /**
     * Seta a unidade
     * @param unidade
     */
    public void setUnidade(int unidade) {
        this.unidade = unidade;
    }

    /**
     * Retorna a matrícula
     * @return
     */
    public int getMatricula() {
        return matricula;
    }

    /**
     * Seta a matrícula
     * @param matricula
     */
    public void setMatricula(int matricula) {
        this.matricula = matricula;
    }

    /**
     * Retorna a data da verificação
     * @return
     */
    public String getData_verificacao() {
        return data_verificacao;
    }

    /**
     * Seta a data da verificação
     * @param data_verificacao
     */
    public void setData_verificacao(String data_verificacao) {
        this.data_verificacao = data_verificacao;
    }

    /**
     * Retorna a situação
     * @return
     */
    public String getStatus() {
        return status;
    }

    /**
     * Seta a situação
     * @param status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "SLP_ColaboradorVO{" +
                "codigo=" + codigo +
                ", nome_completo='" + nome_completo + '\'' +
                ", email='" + email + '\'' +
                ", cidade='" + cidade + '\'' +
                ", rg='" + rg + '\'' +
                ", uf='" + uf + '\'' +
                ", endereco='" + endereco + '\'' +
                ", cpf='" + cpf + '\'' +
                ", telefone_movel='" + telefone_movel + '\'' +
                ", ex_setor='" + ex_setor + '\'' +
                ", desc_cliente='" + desc_cliente + '\'' +
                ", ex_contrato=" + ex_contrato +
                ", ex_cliente=" + ex_cliente +
                ", ex_posto_trabalho=" + ex_posto_trabalho +
                ", unidade=" + unidade +
                ", matricula=" + matricula +
                ", data_verificacao='" + data_verificacao + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
