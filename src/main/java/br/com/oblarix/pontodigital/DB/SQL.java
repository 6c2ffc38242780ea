/*
 * Builds the CREATE TABLE statements for five local tables, each returned as a string for a caller
 * to execute. IF NOT EXISTS makes a statement a no-op on a database that already has the table, so
 * a changed column list here does not alter existing tables. SQLite accepts declared types such as
 * VARCHAR(150) and INT(11) but only derives a type affinity from them and does not enforce the
 * lengths.
 */
package br.com.oblarix.pontodigital.DB;

public class SQL {

    /**
     * SLP_COLABORADOR has 18 columns and no key, so nothing stops duplicate CODIGO values. CODIGO
     * is text sized for a 36-character identifier.
     */
    public static String get_Colaborador() {
        StringBuilder strSQLColaborador = new StringBuilder();
        strSQLColaborador.append("CREATE TABLE IF NOT EXISTS SLP_COLABORADOR( ");
        strSQLColaborador.append("    CODIGO  VARCHAR (36),");
        strSQLColaborador.append("    NOME_COMPLETO VARCHAR (150),");
        strSQLColaborador.append("    EMAIL VARCHAR (150),");
        strSQLColaborador.append("    CIDADE  VARCHAR (150),");
        strSQLColaborador.append("    RG  VARCHAR (20),");
        strSQLColaborador.append("    UF VARCHAR (20),");
        strSQLColaborador.append("    ENDERECO VARCHAR (150),");
        strSQLColaborador.append("    CPF  VARCHAR (45),");
        strSQLColaborador.append("    TELEFONE_MOVEL VARCHAR (45),");
        strSQLColaborador.append("    EX_SETOR VARCHAR (150),");
        strSQLColaborador.append("    DESC_CLIENTE  VARCHAR (150),");
        strSQLColaborador.append("    EX_CONTRATO  INT (11),");
        strSQLColaborador.append("    EX_CLIENTE INT (11),");
        strSQLColaborador.append("    EX_POSTO_TRABALHO INT (11),");
        strSQLColaborador.append("    UNIDADE  INT (11),");
        strSQLColaborador.append("    MATRICULA INT (11),");
        strSQLColaborador.append("    DATA_VERIFICACAO VARCHAR (20),");
        // The last column carries no trailing comma, so adding a column after it means adding one
        // here.
        strSQLColaborador.append("    STATUS VARCHAR (20)");
        strSQLColaborador.append("); ");
        return strSQLColaborador.toString();
    }


    /**
     * REGISTRO is the only primary key declared across these tables. It is NOT NULL, so inserting
     * a repeated or missing REGISTRO fails.
     */
    public static String get_Arquivos() {
        return "CREATE TABLE IF NOT EXISTS SLP_ARQUIVOS( " +
                "REGISTRO  VARCHAR(36) NOT NULL PRIMARY KEY," +
                "DESCRICAO VARCHAR (200), " +
                "ARQUIVO INTEGER(11)," +
                "TITULO VARCHAR (200), " +
                "TIPO VARCHAR (200), " +
                "TAMANHO  DOUBLE(11)," +
                "DATAHORA  VARCHAR (200), " +
                "TEMP_NAME VARCHAR (200), " +
                "CAMINHO  VARCHAR (350), " +
                "EX_GLOBAL  VARCHAR (350), " +
                "DATAHORA_MODIFICACAO  VARCHAR (350) " +
                "); ";
    }

    /**
     * Here REGISTRO is an integer column, unlike the text REGISTRO of SLP_ARQUIVOS and
     * SLP_ESPELHO.
     */
    public static String get_Dispositivo() {
        StringBuilder strSQLDispositivos = new StringBuilder();
        strSQLDispositivos.append("CREATE TABLE IF NOT EXISTS SLP_DISPOSITIVO( ");
        strSQLDispositivos.append("    REGISTRO  INT (11),");
        strSQLDispositivos.append("    IMEI VARCHAR (150),");
        strSQLDispositivos.append("    COOKIE  VARCHAR (150),");
        strSQLDispositivos.append("    DATA_REG  VARCHAR (20),");
        strSQLDispositivos.append("    APELIDO VARCHAR (20),");
        strSQLDispositivos.append("    SITUACAO VARCHAR (150),");
        strSQLDispositivos.append("    EX_CLIENTE VARCHAR (36)");
        strSQLDispositivos.append("); ");
        return strSQLDispositivos.toString();
    }

    /**
     * All date and time columns are text, so how they sort and compare depends entirely on the
     * string format the writer uses.
     */
    public static String get_Espelho() {
        StringBuilder strSLP_ESPELHO = new StringBuilder();
        strSLP_ESPELHO.append("CREATE TABLE IF NOT EXISTS SLP_ESPELHO( ");
        strSLP_ESPELHO.append("    REGISTRO  VARCHAR (36),");
        strSLP_ESPELHO.append("    EX_COLABORADOR INT (11),");
        strSLP_ESPELHO.append("    EX_CONTRATO INT (11),");
        strSLP_ESPELHO.append("    EX_DISPOSITIVO  INT (11),");
        strSLP_ESPELHO.append("    UNIDADE  INT (11),");
        strSLP_ESPELHO.append("    IP  VARCHAR (45),");
        strSLP_ESPELHO.append("    GEOPOSICAO  VARCHAR (150),");
        strSLP_ESPELHO.append("    POSTO_TRABALHO INT (11),");
        strSLP_ESPELHO.append("    DATA_APURACAO VARCHAR (40),");
        strSLP_ESPELHO.append("    DATA_MARCACAO  VARCHAR (20),");
        strSLP_ESPELHO.append("    HORA_MARCACAO VARCHAR (20),");
        strSLP_ESPELHO.append("    DATAHORA_MARCACAO VARCHAR (20),");
        strSLP_ESPELHO.append("    DATAHORA_ALTERACAO VARCHAR (20),");
        strSLP_ESPELHO.append("    DATAHORA_SRV VARCHAR (20),");
        strSLP_ESPELHO.append("    DATAHORA_APP  VARCHAR (20),");
        strSLP_ESPELHO.append("    DATAHORA_ENVIADO VARCHAR (20),");
        strSLP_ESPELHO.append("    DATAHORA_CONFIRMADO VARCHAR (20),");
        strSLP_ESPELHO.append("    VERSAO_SOFTWARE VARCHAR (20)");
        strSLP_ESPELHO.append("); ");
        return strSLP_ESPELHO.toString();
    }

    /**
     * CODIGO has no key or uniqueness constraint, so the same code can be stored twice, which is
     * why single-row lookups take the first match. LATITUDE and LONGITUDE are stored as text.
     */
    public static String get_PostoServicos() {
        StringBuilder strSLP_POSTO_SERVICO = new StringBuilder();
        strSLP_POSTO_SERVICO.append("CREATE TABLE IF NOT EXISTS SLP_POSTO_SERVICO( ");
        strSLP_POSTO_SERVICO.append("    CODIGO  INT (11),");
        strSLP_POSTO_SERVICO.append("    DESCRICAO VARCHAR (150),");
        // INT gives integer affinity. A text value that reads as a whole number is stored as an
        // integer, and any other text is kept as text.
        strSLP_POSTO_SERVICO.append("    ATIVA_DESATIVA INT (2),");
        strSLP_POSTO_SERVICO.append("    EX_CLIENTE VARCHAR (36),");
        strSLP_POSTO_SERVICO.append("    LATITUDE  VARCHAR (20),");
        strSLP_POSTO_SERVICO.append("    LONGITUDE  VARCHAR (20),");
        strSLP_POSTO_SERVICO.append("    DATA_MODIFICACAO  VARCHAR (45)");
        strSLP_POSTO_SERVICO.append("); ");
        return strSLP_POSTO_SERVICO.toString();
    }
}
