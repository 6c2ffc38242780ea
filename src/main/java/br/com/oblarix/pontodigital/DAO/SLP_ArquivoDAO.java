package br.com.oblarix.pontodigital.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.oblarix.pontodigital.DB.DatabaseManager;
import br.com.oblarix.pontodigital.VO.SLP_ArquivoVO;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Data access for the SLP_ArquivoVO table. Every method opens a handle from DatabaseManager and
 * closes it before returning, so no connection outlives a single call.
 */
public class SLP_ArquivoDAO {

    private static final String TAG = "SLP_ArquivoDAO";
    /**
     * Reassigned on each call; it holds only the handle of the current operation.
     */
    private SQLiteDatabase database;

    //INICIO - RECURSOS BASE-------------------------------------------------------------------

    //Construtor da classe
    public SLP_ArquivoDAO(Context context) {
        //Passando a referencia do contexto para o DatabaseManager
        DatabaseManager.initializeInstance(context);
    }

    //Admin - um objeto preenche todos os dados
    public ContentValues preencheContentValues(SLP_ArquivoVO registro) {

        //Definindo para tratar o ContentValues
        ContentValues values;
        values = new ContentValues();

        //Preenche o objeto com os dados
        values.put(SLP_ArquivoVO.REGISTRO, registro.getRegistro());
        // Every column is put on each call, so alterar overwrites the whole row from the VO, and a
        // field left null on the VO becomes NULL in the table.
        values.put(SLP_ArquivoVO.ARQUIVO, registro.getArquivo());
        values.put(SLP_ArquivoVO.DESCRICAO, registro.getDescricao());
        values.put(SLP_ArquivoVO.TITULO, registro.getTitulo());
        values.put(SLP_ArquivoVO.TIPO, registro.getTipo());
        values.put(SLP_ArquivoVO.TAMANHO, registro.getTamanho());
        values.put(SLP_ArquivoVO.DATAHORA, registro.getDatahora());
        values.put(SLP_ArquivoVO.TEMP_NAME, registro.getTemp_name());
        values.put(SLP_ArquivoVO.CAMINHO, registro.getCaminho());
        values.put(SLP_ArquivoVO.EX_GLOBAL, registro.getEx_global());
        // DATAHORA_MODIFICACAO drives buscaNaoEnviados: while it is null the row counts as not yet
        // sent.
        values.put(SLP_ArquivoVO.DATAHORA_MODIFICACAO,  registro.getDatahora_modificacao());

        return values;
    }

    //INICIO - DML ----------------------------------------------------------------------------

    //Inserir um novo registro na base, e retorna o registro inserido ou "F".
    public String inserir(SLP_ArquivoVO registro) {

        //Verifica se o registro e null para gerar um novo id utilizando uuid
        if (registro.getRegistro() == null) {
            // A missing key gets a random UUID before the values are filled, so the stored
            // REGISTRO and the returned string are the same value. A key already set by the caller
            // is kept as given.
            registro.setRegistro(UUID.randomUUID().toString());
        }

        //preenchendo o ContentValues
        ContentValues values = this.preencheContentValues(registro);

        //Definicoes de variaveis de controle
        int resultado = 0;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a inserção
        resultado = (int) database.insert(SLP_ArquivoVO.TABELA, null, values);

        //logando processo
        Log.w(TAG, "Inserido com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();

        //avaliação dos resultados
        if (resultado > 0) {
            // Returns the key string, not the SQLite row id. When the key was null, the caller's
            // own VO now holds the generated UUID, so that object can go straight to alterar or
            // excluir.
            return registro.getRegistro();
        } else {
            // SQLiteDatabase.insert returns -1 when the row is not stored, which fails the check
            // above and yields "F".
            return "F";
        }
    }

    //alterar o registro
    public String alterar(SLP_ArquivoVO registro) {

        //preenchendo o ContentValues
        ContentValues values = this.preencheContentValues(registro);

        //Definicoes de variaveis de controle
        int resultado = 0;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a alteração
        resultado = database.update(SLP_ArquivoVO.TABELA, values, " REGISTRO = ?",
                new String[] { String.valueOf(registro.getRegistro() ) });

        //logando processo
        Log.w(TAG, "Alterado com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();

        //avaliação dos resultados
        if (resultado > 0) {
            // "T" when at least one row matched REGISTRO, "F" when none did.
            return "T";
        } else {
            return "F";
        }
    }

    //excluir o registro
    public void excluir(String registro) {

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a exclusão
        database.delete(SLP_ArquivoVO.TABELA, " REGISTRO = ?",
                new String[] { registro });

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
        database.delete(SLP_ArquivoVO.TABELA, null, null);

        //logando processo
        Log.w(TAG, "excluirTudo com sucesso");

        //Fechando conexão
        DatabaseManager.getInstance().closeDatabase();
    }

    //INICIO - QUERYS ----------------------------------------------------------------------------
    public SLP_ArquivoVO buscaRegistro(int registro) throws SQLException {

        //armazenar o valor
        SLP_ArquivoVO retorno =  null;
        Cursor mCursor;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a consulta
        mCursor = database.query(
                SLP_ArquivoVO.TABELA,
                null,
                " CODIGO = ? ",
                new String[] { String.valueOf(registro) },
                null, null, null);

        // moveToFirst is false on an empty result, leaving retorno null. If several rows match,
        // only the first is read.
        if (mCursor.moveToFirst()) {
            //START - Montando o objeto
            retorno = new SLP_ArquivoVO();

            retorno.setRegistro(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.REGISTRO)));
            // ARQUIVO comes back as the byte array stored through preencheContentValues.
            retorno.setArquivo(mCursor.getBlob(mCursor.getColumnIndex(SLP_ArquivoVO.ARQUIVO)));
            retorno.setDescricao(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DESCRICAO)));
            retorno.setTitulo(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TITULO)));
            retorno.setTipo(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TIPO)));
            retorno.setTamanho(mCursor.getInt(mCursor.getColumnIndex(SLP_ArquivoVO.TAMANHO)));
            retorno.setDatahora(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DATAHORA)));
            retorno.setTemp_name(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TEMP_NAME)));
            retorno.setCaminho(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.CAMINHO)));
            retorno.setEx_global(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.EX_GLOBAL)));
            retorno.setDatahora_modificacao(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DATAHORA_MODIFICACAO)));
            //END - Montando o objeto

        }

        //logando processo
        Log.w(TAG, "buscaRegistro realizado com sucesso!");
        //Fechando conexão
        mCursor.close();
        DatabaseManager.getInstance().closeDatabase();

        // Null means no row matched the given value.
        return retorno;
    }

    public ArrayList<SLP_ArquivoVO> buscaTudo() throws SQLException {

        //array que armazenar os valores
        ArrayList<SLP_ArquivoVO> lista = new ArrayList<SLP_ArquivoVO>();

        //armazena os dados do objeto
        SLP_ArquivoVO retorno;

        //cursor para a query
        Cursor mCursor;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a consulta
        mCursor = database.query(
                SLP_ArquivoVO.TABELA,
                null,
                null,
                null,
                null, null, null);

        // The count check is needed because the do-while reads a row before testing moveToNext. An
        // empty table skips the loop and returns an empty list.
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                //START - Montando o objeto
                retorno = new SLP_ArquivoVO();

                retorno.setRegistro(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.REGISTRO)));
                retorno.setArquivo(mCursor.getBlob(mCursor.getColumnIndex(SLP_ArquivoVO.ARQUIVO)));
                retorno.setDescricao(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DESCRICAO)));
                retorno.setTitulo(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TITULO)));
                retorno.setTipo(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TIPO)));
                retorno.setTamanho(mCursor.getInt(mCursor.getColumnIndex(SLP_ArquivoVO.TAMANHO)));
                retorno.setDatahora(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DATAHORA)));
                retorno.setTemp_name(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TEMP_NAME)));
                retorno.setCaminho(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.CAMINHO)));
                retorno.setEx_global(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.EX_GLOBAL)));
                retorno.setDatahora_modificacao(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DATAHORA_MODIFICACAO))
                );
                //END - Montando o objeto

                //add na lista
                lista.add(retorno);

            } while (mCursor.moveToNext());
        }

        //logando processo
        Log.w(TAG, "buscaTudo realizado com sucesso!");
        //Fechando conexão
        mCursor.close();
        DatabaseManager.getInstance().closeDatabase();

        return lista;
    }

    //Report retorna os registros sem data de modificacao (ainda nao enviados)
    public ArrayList<SLP_ArquivoVO> buscaNaoEnviados() throws SQLException {

        //array que armazenar os valores
        ArrayList<SLP_ArquivoVO> lista = new ArrayList<SLP_ArquivoVO>();

        //armazena os dados do objeto
        SLP_ArquivoVO retorno;

        //cursor para a query
        Cursor mCursor;

        //Abrindo uma conexão
        database = DatabaseManager.getInstance().openDatabase();

        //Executa a consulta
        mCursor = database.query(
                SLP_ArquivoVO.TABELA,
                null,
                "DATAHORA_MODIFICACAO IS NULL",
                null,
                null, null, null);

        // Same guard as in buscaTudo. With no unsent rows the result is an empty list, never null.
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                //START - Montando o objeto
                retorno = new SLP_ArquivoVO();

                retorno.setRegistro(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.REGISTRO)));
                retorno.setArquivo(mCursor.getBlob(mCursor.getColumnIndex(SLP_ArquivoVO.ARQUIVO)));
                retorno.setDescricao(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DESCRICAO)));
                retorno.setTitulo(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TITULO)));
                retorno.setTipo(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TIPO)));
                retorno.setTamanho(mCursor.getInt(mCursor.getColumnIndex(SLP_ArquivoVO.TAMANHO)));
                retorno.setDatahora(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DATAHORA)));
                retorno.setTemp_name(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.TEMP_NAME)));
                retorno.setCaminho(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.CAMINHO)));
                retorno.setEx_global(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.EX_GLOBAL)));
                retorno.setDatahora_modificacao(mCursor.getString(mCursor.getColumnIndex(SLP_ArquivoVO.DATAHORA_MODIFICACAO))
                );
                //END - Montando o objeto

                //add na lista
                lista.add(retorno);

            } while (mCursor.moveToNext());
        }

        //logando processo
        Log.w(TAG, "buscaTudo realizado com sucesso!");
        //Fechando conexão
        mCursor.close();
        DatabaseManager.getInstance().closeDatabase();

        // Once alterar gives a row a non-null DATAHORA_MODIFICACAO, that row no longer appears in
        // this list.
        return lista;
    }
}
