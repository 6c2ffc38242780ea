/*
 * Keeps employee records in a local SQLite table and reads them back as SLP_ColaboradorVO objects.
 * The constructor passes the context to DatabaseManager.initializeInstance. Each data method gets
 * a connection from DatabaseManager.getInstance().openDatabase(), runs one statement and calls
 * closeDatabase() before returning. preencheContentValues turns a VO into column values for
 * inserir and alterar. The three query methods do the reverse, reading each column of a cursor row
 * by name into a new VO. Changes are keyed on CODIGO, while busca_by_global matches one input
 * string against MATRICULA, CPF or RG.
 */
package br.com.oblarix.pontodigital.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.oblarix.pontodigital.DB.DatabaseManager;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;

import java.util.ArrayList;

/**
 * Each public method opens its own connection, runs a single statement and closes it again, so
 * callers never manage the database themselves.
 */
public class SLP_ColaboradorDAO {

    /**
     * Used as the log tag for every Log.w call in this class.
     */
    private static final String TAG = "SLP_COLABORADOR";
    /**
     * Holds the handle from the most recent openDatabase call. Every method overwrites it, so it
     * means nothing between calls.
     */
    private SQLiteDatabase database;

    //INICIO - RECURSOS BASE-------------------------------------------------------------------

    //Construtor da classe
    public SLP_ColaboradorDAO(Context context) {
        //Passando a referencia do contexto para o DatabaseManager
        DatabaseManager.initializeInstance(context);
    }

    //Admin - um objeto preenche todos os dados
    public ContentValues preencheContentValues(SLP_ColaboradorVO registro) {

        //Definindo para tratar o ContentValues
        ContentValues values;
        // A new ContentValues is built on each call, so nothing from a previous record carries
        // over.
        values = new ContentValues();

        //Preenche o objeto com os dados
        values.put(SLP_ColaboradorVO.CODIGO, registro.getCodigo());
        // CODIGO is included as well. In alterar the update therefore rewrites CODIGO with the
        // same value it uses in its WHERE clause.
        values.put(SLP_ColaboradorVO.NOME_COMPLETO, registro.getNome_completo());
        values.put(SLP_ColaboradorVO.EMAIL, registro.getEmail());
        values.put(SLP_ColaboradorVO.CIDADE, registro.getCidade());
        values.put(SLP_ColaboradorVO.RG, registro.getRg());
        values.put(SLP_ColaboradorVO.UF, registro.getUf());
        values.put(SLP_ColaboradorVO.ENDERECO, registro.getEndereco());
        values.put(SLP_ColaboradorVO.CPF, registro.getCpf());
        values.put(SLP_ColaboradorVO.TELEFONE_MOVEL, registro.getTelefone_movel());
        values.put(SLP_ColaboradorVO.EX_SETOR, registro.getEx_setor());
        values.put(SLP_ColaboradorVO.DESC_CLIENTE, registro.getDesc_cliente());
        // EX_CONTRATO, EX_CLIENTE, EX_POSTO_TRABALHO, UNIDADE and MATRICULA are read back with
        // getInt in every query. Changing the type of one of these getters means changing the
        // matching cursor reads too.
        values.put(SLP_ColaboradorVO.EX_CONTRATO, registro.getEx_contrato());
        values.put(SLP_ColaboradorVO.EX_CLIENTE, registro.getEx_cliente());
        values.put(SLP_ColaboradorVO.EX_POSTO_TRABALHO, registro.getEx_posto_trabalho());
        values.put(SLP_ColaboradorVO.UNIDADE, registro.getUnidade());
        values.put(SLP_ColaboradorVO.MATRICULA, registro.getMatricula());
        values.put(SLP_ColaboradorVO.DATA_VERIFICACAO, registro.getData_verificacao());
        // STATUS and DATA_VERIFICACAO are read back with getString.
        values.put(SLP_ColaboradorVO.STATUS, registro.getStatus());

        // The same map serves both insert and update, so a field added here is written by both
        // methods.
        return values;
    }

    //INICIO - DML ----------------------------------------------------------------------------

    //Inserir um novo registro na base, e retorna o codigo inserido ou 0.
    public int inserir(SLP_ColaboradorVO registro) {

        //preenchendo o ContentValues
        ContentValues values = this.preencheContentValues(registro);

        //Definicoes de variaveis de controle
        int resultado = 0;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a inserção
        resultado = (int) database.insert(SLP_ColaboradorVO.TABELA, null, values);

        //logando processo
        Log.w(TAG, "Inserido com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();

        //avaliação dos resultados
        if (resultado > 0) {
            // Returns the caller's own CODIGO rather than the row id from insert, which returns -1
            // when the insert fails. For example, a VO with codigo 57 gets a positive row id, so
            // the method returns 57.
            return registro.getCodigo();
        } else {
            // A failed insert gives -1, which is not above 0, so the method returns 0.
            return 0;
        }
    }

    //alterar o registro
    public String alterar(SLP_ColaboradorVO registro) {

        //preenchendo o ContentValues
        ContentValues values = this.preencheContentValues(registro);

        //Definicoes de variaveis de controle
        int resultado = 0;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a alteração
        resultado = database.update(SLP_ColaboradorVO.TABELA, values, " CODIGO = ?",
                new String[] { String.valueOf(registro.getCodigo() ) });

        //logando processo
        Log.w(TAG, "Alterado com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();

        //avaliação dos resultados
        if (resultado > 0) {
            // update returns how many rows matched CODIGO, so "T" means at least one row was
            // rewritten.
            return "T";
        } else {
            // "F" covers a CODIGO that is not in the table, since update then reports 0 rows.
            return "F";
        }
    }

    //excluir o registro
    public void excluir(int registro) {

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a exclusão
        database.delete(SLP_ColaboradorVO.TABELA, " CODIGO = ?",
                new String[] { String.valueOf(registro) });

        //logando processo
        Log.w(TAG, "Excluir com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();
    }

    //excluir todos os registros
    public void excluirTudo() {

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a exclusão
        database.delete(SLP_ColaboradorVO.TABELA, null, null);

        //logando processo
        Log.w(TAG, "excluirTudo com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();
    }




    //INICIO - QUERYS ----------------------------------------------------------------------------
    public SLP_ColaboradorVO buscaRegistro(int registro) throws SQLException {

        //armazenar o valor
        SLP_ColaboradorVO retorno =  null;
        // Declared here so that it can be closed after the result is built.
        Cursor mCursor;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a consulta
        mCursor = database.query(
                SLP_ColaboradorVO.TABELA,
                null,
                " CODIGO = ? ",
                new String[] { String.valueOf(registro) },
                null, null, null);

        // moveToFirst is false when no row has this CODIGO, and retorno then stays null. Only the
        // first matching row is read.
        if (mCursor.moveToFirst()) {
            //START - Montando o objeto
            retorno = new SLP_ColaboradorVO();

            // The query asks for all columns (null projection), and getColumnIndex finds each one
            // by name, so the column order in the table does not matter.
            retorno.setCodigo(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.CODIGO)));
            retorno.setNome_completo(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.NOME_COMPLETO)));
            retorno.setEmail(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.EMAIL)));
            retorno.setCidade(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.CIDADE)));
            retorno.setRg(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.RG)));
            retorno.setUf(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.UF)));
            retorno.setEndereco(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.ENDERECO)));
            retorno.setCpf(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.CPF)));
            retorno.setTelefone_movel(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.TELEFONE_MOVEL)));
            retorno.setEx_setor(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_SETOR)));
            retorno.setDesc_cliente(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.DESC_CLIENTE)));
            // These five fields use getInt, to match the integer getters used in
            // preencheContentValues.
            retorno.setEx_contrato(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_CONTRATO)));
            retorno.setEx_cliente(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_CLIENTE)));
            retorno.setEx_posto_trabalho(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_POSTO_TRABALHO)));
            retorno.setUnidade(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.UNIDADE)));
            retorno.setMatricula(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.MATRICULA)));
            retorno.setData_verificacao(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.DATA_VERIFICACAO)));
            retorno.setStatus(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.STATUS)));
            //END - Montando o objeto

        }

        //logando processo
        Log.w(TAG, "buscaRegistro realizado com sucesso!");
        //Fechando conexão
        mCursor.close();
        // The cursor is closed before closeDatabase, so it is not left open on a closed
        // connection.
        DatabaseManager.getInstance().closeDatabase();

        // null tells the caller that no employee has this CODIGO.
        return retorno;
    }


    //Report - Report retorna um colaborador obtendo pelo seu cpf matricula ou RG
    public SLP_ColaboradorVO busca_by_global(String filtro) throws SQLException {

        //armazenar o valor
        SLP_ColaboradorVO retorno =  null;
        // Declared here so that it can be closed after the result is built.
        Cursor mCursor;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a consulta
        mCursor = database.query(
                SLP_ColaboradorVO.TABELA,
                null,
                " MATRICULA = ? OR  CPF = ? OR RG = ?",
                new String[] { filtro, filtro, filtro },
                null, null, null);

        // The same filtro is bound to all three placeholders, so any one of MATRICULA, CPF or RG
        // matching is enough. If several rows match, for example one employee's MATRICULA equals
        // another's RG, only the first row is used. No orderBy is given, so which row comes first
        // is not fixed.
        if (mCursor.moveToFirst()) {
            //START - Montando o objeto
            retorno = new SLP_ColaboradorVO();

            // This column-to-field mapping repeats the one in buscaRegistro. A column added to the
            // table must be added in all three query methods.
            retorno.setCodigo(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.CODIGO)));
            retorno.setNome_completo(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.NOME_COMPLETO)));
            retorno.setEmail(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.EMAIL)));
            retorno.setCidade(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.CIDADE)));
            retorno.setRg(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.RG)));
            retorno.setUf(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.UF)));
            retorno.setEndereco(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.ENDERECO)));
            retorno.setCpf(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.CPF)));
            retorno.setTelefone_movel(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.TELEFONE_MOVEL)));
            retorno.setEx_setor(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_SETOR)));
            retorno.setDesc_cliente(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.DESC_CLIENTE)));
            retorno.setEx_contrato(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_CONTRATO)));
            retorno.setEx_cliente(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_CLIENTE)));
            retorno.setEx_posto_trabalho(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_POSTO_TRABALHO)));
            retorno.setUnidade(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.UNIDADE)));
            retorno.setMatricula(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.MATRICULA)));
            retorno.setData_verificacao(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.DATA_VERIFICACAO)));
            retorno.setStatus(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.STATUS)));
            //END - Montando o objeto

        }

        //logando processo
        Log.w(TAG, "busca_by_global realizado com sucesso!");
        //Fechando conexão
        mCursor.close();
        // The cursor is closed first, then the connection, the same order as in the other queries.
        DatabaseManager.getInstance().closeDatabase();

        // null means no row matched filtro in any of the three columns.
        return retorno;
    }

    //Report - Report retorna todos os registros
    public ArrayList<SLP_ColaboradorVO> buscaTudo() throws SQLException {

        //array que armazenar os valores
        ArrayList<SLP_ColaboradorVO> lista = new ArrayList<SLP_ColaboradorVO>();

        //armazena os dados do objeto
        SLP_ColaboradorVO retorno;

        //cursor para a query
        Cursor mCursor;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a consulta
        mCursor = database.query(
                SLP_ColaboradorVO.TABELA,
                null,
                null,
                null,
                null, null, null);

        // The count check protects the do-while below. Without it, the loop body would read from
        // an empty cursor before any moveToNext check.
        if (mCursor.getCount() > 0) {
            // Puts the cursor on the first row, so the do body can read it right away.
            mCursor.moveToFirst();
            // A do-while is used because the cursor already sits on a row. moveToNext returns
            // false after the last row, so with 3 rows the body runs 3 times.
            do {
                //START - Montando o objeto
                retorno = new SLP_ColaboradorVO();

                // A new VO is created for each row, so the list entries are separate objects.
                retorno.setCodigo(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.CODIGO)));
                retorno.setNome_completo(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.NOME_COMPLETO)));
                retorno.setEmail(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.EMAIL)));
                retorno.setCidade(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.CIDADE)));
                retorno.setRg(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.RG)));
                retorno.setUf(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.UF)));
                retorno.setEndereco(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.ENDERECO)));
                retorno.setCpf(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.CPF)));
                retorno.setTelefone_movel(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.TELEFONE_MOVEL)));
                retorno.setEx_setor(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_SETOR)));
                retorno.setDesc_cliente(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.DESC_CLIENTE)));
                retorno.setEx_contrato(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_CONTRATO)));
                retorno.setEx_cliente(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_CLIENTE)));
                retorno.setEx_posto_trabalho(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.EX_POSTO_TRABALHO)));
                retorno.setUnidade(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.UNIDADE)));
                retorno.setMatricula(mCursor.getInt(mCursor.getColumnIndex(SLP_ColaboradorVO.MATRICULA)));
                retorno.setData_verificacao(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.DATA_VERIFICACAO)));
                retorno.setStatus(mCursor.getString(mCursor.getColumnIndex(SLP_ColaboradorVO.STATUS)));
                //END - Montando o objeto

                //add na lista
                lista.add(retorno);

            } while (mCursor.moveToNext());
        }

        //logando processo
        Log.w(TAG, "buscaTudo realizado com sucesso!");
        //Fechando conexão
        mCursor.close();
        // The connection is closed only after the cursor has been fully read.
        DatabaseManager.getInstance().closeDatabase();

        // When the table is empty the list is returned empty, never null.
        return lista;
    }




 }
