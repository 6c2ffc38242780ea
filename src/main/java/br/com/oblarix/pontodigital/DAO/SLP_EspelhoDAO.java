/*
 * Reads and writes rows of one SQLite table whose column names are constants on SLP_EspelhoVO, and
 * converts between those rows and SLP_EspelhoVO objects. Each operation gets a handle from the
 * shared DatabaseManager, runs a single insert, update, delete or query, and then calls
 * closeDatabase. The constructor's initializeInstance call must therefore run before any method.
 * Both writes build their column map with preencheContentValues. Reads copy each cursor row, field
 * by field, into a new object and then return it, add it to a new list, or append it to an adapter
 * the caller supplies.
 */
package br.com.oblarix.pontodigital.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.ArrayAdapter;

import br.com.oblarix.pontodigital.ADAPTER.ADAPTER_ListaEspelho;
import br.com.oblarix.pontodigital.DB.DatabaseManager;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Beyond the last database handle it fetched, an instance holds no data, so one instance can serve
 * many calls in sequence.
 */
public class SLP_EspelhoDAO {

    /**
     * Every method reassigns this from openDatabase() before using it, and no method reads it
     * again after its own closeDatabase() call.
     */
    private SQLiteDatabase database;
    /**
     * Tag used for every log message this class writes.
     */
    private static final String TAG = "SLP_ESPELHO";

    /**
     * Only prepares the shared DatabaseManager with the given context; the getInstance() calls in
     * every other method rely on this having run first.
     */
    public  SLP_EspelhoDAO(Context context){
        DatabaseManager.initializeInstance(context);
    }

    /**
     * Maps all 18 properties to their columns, REGISTRO included, so an insert or update writes
     * every column at once; a null String property is stored as SQL NULL rather than left out.
     */
    public ContentValues preencheContentValues(SLP_EspelhoVO espelho){
        ContentValues valores;
        valores = new ContentValues();

        valores.put(SLP_EspelhoVO.REGISTRO,espelho.getRegistro());
        valores.put(SLP_EspelhoVO.EX_COLABORADOR,espelho.getEx_colaborador());
        valores.put(SLP_EspelhoVO.EX_CONTRATO,espelho.getEx_contrato());
        valores.put(SLP_EspelhoVO.EX_DISPOSITIVO,espelho.getEx_dispositivo());
        valores.put(SLP_EspelhoVO.UNIDADE,espelho.getUnidade());
        valores.put(SLP_EspelhoVO.IP,espelho.getIp());
        valores.put(SLP_EspelhoVO.GEOPOSICAO,espelho.getGeoposicao());
        valores.put(SLP_EspelhoVO.POSTO_TRABALHO,espelho.getPosto_trabalho());
        valores.put(SLP_EspelhoVO.DATA_APURACAO,espelho.getData_apuracao());
        valores.put(SLP_EspelhoVO.DATA_MARCACAO,espelho.getData_marcacao());
        valores.put(SLP_EspelhoVO.HORA_MARCACAO,espelho.getHora_marcacao());
        valores.put(SLP_EspelhoVO.DATAHORA_MARCACAO,espelho.getDatahora_marcacao());
        valores.put(SLP_EspelhoVO.DATAHORA_ALTERACAO,espelho.getDatahora_alteracao());
        valores.put(SLP_EspelhoVO.DATAHORA_SRV,espelho.getDatahora_srv());
        valores.put(SLP_EspelhoVO.DATAHORA_APP,espelho.getDatahora_app());
        valores.put(SLP_EspelhoVO.DATAHORA_ENVIADO,espelho.getDatahora_enviado());
        valores.put(SLP_EspelhoVO.DATAHORA_CONFIRMADO,espelho.getDatahora_confirmado());
        valores.put(SLP_EspelhoVO.VERSAO_SOFTWARE,espelho.getVersao_software());

        return valores;
    }

    /**
     * Saves a new row and returns its REGISTRO key, or "F" when the insert fails, so a caller can
     * pass an object without a key and learn the generated one from the result.
     */
    public String inserir(SLP_EspelhoVO espelho){
        Log.e(TAG,espelho.toString());
        ContentValues valores;
        int resultado;

        // A random UUID string becomes the key when none is set, and it is written back into the
        // caller's object, so after the call espelho.getRegistro() matches the stored row.
        if (espelho.getRegistro()==null){
            espelho.setRegistro(UUID.randomUUID().toString());
        }

            // cria os valores para inserir
            valores = preencheContentValues(espelho);

            database = DatabaseManager.getInstance().openDatabase();

            // insert returns the new row id as a long, or -1 on failure; the cast keeps the sign,
            // so the check below treats -1 as failure and a positive row id as success.
            resultado = (int) database.insert(SLP_EspelhoVO.TABELA, null, valores);

            Log.w(TAG, "Inserido com sucesso");
            DatabaseManager.getInstance().closeDatabase();
            if (resultado > 0) {
                return espelho.getRegistro();
            }
            // "F" is the failure marker callers compare against; it shares the String return type
            // with a successful key.
            return "F";

    }


    /**
     * Overwrites every column of the row whose REGISTRO equals the object's key and returns "T"
     * when at least one row changed, otherwise "F".
     */
    public String alterar(SLP_EspelhoVO espelho){

        ContentValues valores;
        int resultado;

        // cria os valores para alterar
        valores = preencheContentValues(espelho);

        database = DatabaseManager.getInstance().openDatabase();

        // String.valueOf turns a null key into the text "null", so an object without a key only
        // matches a row whose REGISTRO holds that exact text. Because preencheContentValues
        // includes REGISTRO, the key column is rewritten with the same value it was matched on.
        resultado = database.update(SLP_EspelhoVO.TABELA, valores, " REGISTRO = ?", new String[]{String.valueOf(espelho.getRegistro())});

        Log.w(TAG, "Alterado com sucesso");
        DatabaseManager.getInstance().closeDatabase();
        if (resultado > 0) {
            return "T";
        }

        return "F";
    }

    /**
     * Removes the row with the given key and returns nothing, so a key that matches no row makes
     * no change and gives no sign of it.
     */
    public void excluir(String id) {

        database = DatabaseManager.getInstance().openDatabase();

        database.delete(SLP_EspelhoVO.TABELA, " REGISTRO = ?", new String[]{id});

        Log.w(TAG, "Excluir com sucesso");
        DatabaseManager.getInstance().closeDatabase();
    }

    public void excluirTudo() {

        database = DatabaseManager.getInstance().openDatabase();

        // A null where clause makes delete remove every row while the table itself stays.
        database.delete(SLP_EspelhoVO.TABELA, null, null);

        Log.w(TAG, "excluirTudo com sucesso");
        DatabaseManager.getInstance().closeDatabase();
    }

    /**
     * Returns the row with the given key as a new object, or null when no row matches. The
     * declared SQLException is Android's unchecked type, so callers are not forced to catch it.
     */
    public SLP_EspelhoVO buscaRegistro(String id) throws SQLException {

        SLP_EspelhoVO espelho = null;

        database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.query(SLP_EspelhoVO.TABELA, null, " REGISTRO = ? ",
                new String[]{String.valueOf(id)}, null, null, null);

        // moveToFirst is false on an empty result, which leaves espelho null; if several rows
        // shared the key, only the first one returned would be read.
        if (cursor.moveToFirst()) {
            espelho = new SLP_EspelhoVO();

            espelho.setRegistro(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.REGISTRO)));
            // Integer columns are read with getInt and text columns with getString, and each
            // lookup is by column name, so the constants on SLP_EspelhoVO must match the table's
            // real column names.
            espelho.setEx_colaborador(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_COLABORADOR)));
            espelho.setEx_contrato(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_CONTRATO)));
            espelho.setEx_dispositivo(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_DISPOSITIVO)));
            espelho.setUnidade(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.UNIDADE)));
            espelho.setIp(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.IP)));
            espelho.setGeoposicao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.GEOPOSICAO)));
            espelho.setPosto_trabalho(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.POSTO_TRABALHO)));
            espelho.setData_apuracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_APURACAO)));
            espelho.setData_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_MARCACAO)));
            espelho.setHora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.HORA_MARCACAO)));
            espelho.setDatahora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_MARCACAO)));
            espelho.setDatahora_alteracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ALTERACAO)));
            espelho.setDatahora_srv(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_SRV)));
            espelho.setDatahora_app(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_APP)));
            espelho.setDatahora_enviado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ENVIADO)));
            espelho.setDatahora_confirmado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_CONFIRMADO)));
            espelho.setVersao_software(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.VERSAO_SOFTWARE)));

        }

        Log.w(TAG, "buscaRegistro realizado com sucesso!");
        // The cursor is closed before the handle is released through the manager, so no cursor
        // outlives the connection it came from.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return espelho;
    }

    /**
     * Returns every row as a list, in whatever order SQLite yields because no ORDER BY is given;
     * an empty table gives an empty list, never null.
     */
    public ArrayList<SLP_EspelhoVO> buscaTudo() throws SQLException {

        SLP_EspelhoVO espelho;

        ArrayList<SLP_EspelhoVO> lista = new ArrayList<SLP_EspelhoVO>();

        database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.query(SLP_EspelhoVO.TABELA, null,null, null, null, null, null);

        // The count check matters because the do-while body runs before moveToNext is first
        // tested; without it, an empty result would be read as if it had a row.
        int quantidade = cursor.getCount();

        if (quantidade > 0) {
            cursor.moveToFirst();

            // Each pass builds a fresh object, so list entries share no state; moveToNext returns
            // false after the last row and ends the loop.
            do {
                espelho = new SLP_EspelhoVO();
                espelho.setRegistro(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.REGISTRO)));
                espelho.setEx_colaborador(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_COLABORADOR)));
                espelho.setEx_contrato(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_CONTRATO)));
                espelho.setEx_dispositivo(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_DISPOSITIVO)));
                espelho.setUnidade(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.UNIDADE)));
                espelho.setIp(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.IP)));
                espelho.setGeoposicao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.GEOPOSICAO)));
                espelho.setPosto_trabalho(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.POSTO_TRABALHO)));
                espelho.setData_apuracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_APURACAO)));
                espelho.setData_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_MARCACAO)));
                espelho.setHora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.HORA_MARCACAO)));
                espelho.setDatahora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_MARCACAO)));
                espelho.setDatahora_alteracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ALTERACAO)));
                espelho.setDatahora_srv(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_SRV)));
                espelho.setDatahora_app(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_APP)));
                espelho.setDatahora_enviado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ENVIADO)));
                espelho.setDatahora_confirmado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_CONFIRMADO)));
                espelho.setVersao_software(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.VERSAO_SOFTWARE)));

                lista.add(espelho);

            } while (cursor.moveToNext());

        }

        Log.w(TAG, "buscaTudo realizado com sucesso!");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return lista;
    }

    /**
     * Appends up to 25 rows, highest DATAHORA_APP values first, to the adapter passed in. The
     * adapter is not cleared first, so calling this twice on one adapter lists the same rows
     * twice.
     */
    public ArrayAdapter<SLP_EspelhoVO> busca_ultimos_25(ADAPTER_ListaEspelho listaespelho) throws SQLException {

        SLP_EspelhoVO espelho;

        database = DatabaseManager.getInstance().openDatabase();
        // The limit is given as the string "25" and SQLite applies it after sorting. If
        // DATAHORA_APP holds text, the descending sort compares strings, so the rows it picks are
        // the latest only when the stored format sorts in time order as text.
        Cursor cursor = database.query(  SLP_EspelhoVO.TABELA,
                null,null, null, null, null,
                "DATAHORA_APP DESC",
                "25");
        int quantidade = cursor.getCount();

        if (quantidade > 0) {
            cursor.moveToFirst();

            do {
                espelho = new SLP_EspelhoVO();
                espelho.setRegistro(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.REGISTRO)));
                espelho.setEx_colaborador(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_COLABORADOR)));
                espelho.setEx_contrato(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_CONTRATO)));
                espelho.setEx_dispositivo(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_DISPOSITIVO)));
                espelho.setUnidade(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.UNIDADE)));
                espelho.setIp(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.IP)));
                espelho.setGeoposicao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.GEOPOSICAO)));
                espelho.setPosto_trabalho(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.POSTO_TRABALHO)));
                espelho.setData_apuracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_APURACAO)));
                espelho.setData_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_MARCACAO)));
                espelho.setHora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.HORA_MARCACAO)));
                espelho.setDatahora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_MARCACAO)));
                espelho.setDatahora_alteracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ALTERACAO)));
                espelho.setDatahora_srv(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_SRV)));
                espelho.setDatahora_app(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_APP)));
                espelho.setDatahora_enviado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ENVIADO)));
                espelho.setDatahora_confirmado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_CONFIRMADO)));
                espelho.setVersao_software(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.VERSAO_SOFTWARE)));

                // Rows go straight into the caller's adapter one at a time, rather than into a
                // separate list handed over at the end.
                listaespelho.add(espelho);


            } while (cursor.moveToNext());

        }

        Log.w(TAG, "buscaTudo realizado com sucesso!");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        // The returned object is the very adapter passed in, now holding the added rows.
        return listaespelho;
    }

    /**
     * Same query and copying as busca_ultimos_25, but limited to the five rows with the highest
     * DATAHORA_APP values; it also appends to the caller's adapter without clearing it.
     */
    public ArrayAdapter<SLP_EspelhoVO> busca_ultimos_5(ADAPTER_ListaEspelho listaespelho) throws SQLException {

        SLP_EspelhoVO espelho;

        database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.query(  SLP_EspelhoVO.TABELA,
                null,null, null, null, null,
                "DATAHORA_APP DESC",
                "5");
        int quantidade = cursor.getCount();

        if (quantidade > 0) {
            cursor.moveToFirst();

            do {
                espelho = new SLP_EspelhoVO();
                espelho.setRegistro(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.REGISTRO)));
                espelho.setEx_colaborador(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_COLABORADOR)));
                espelho.setEx_contrato(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_CONTRATO)));
                espelho.setEx_dispositivo(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_DISPOSITIVO)));
                espelho.setUnidade(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.UNIDADE)));
                espelho.setIp(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.IP)));
                espelho.setGeoposicao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.GEOPOSICAO)));
                espelho.setPosto_trabalho(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.POSTO_TRABALHO)));
                espelho.setData_apuracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_APURACAO)));
                espelho.setData_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_MARCACAO)));
                espelho.setHora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.HORA_MARCACAO)));
                espelho.setDatahora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_MARCACAO)));
                espelho.setDatahora_alteracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ALTERACAO)));
                espelho.setDatahora_srv(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_SRV)));
                espelho.setDatahora_app(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_APP)));
                espelho.setDatahora_enviado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ENVIADO)));
                espelho.setDatahora_confirmado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_CONFIRMADO)));
                espelho.setVersao_software(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.VERSAO_SOFTWARE)));

                listaespelho.add(espelho);


            } while (cursor.moveToNext());

        }

        Log.w(TAG, "buscaTudo realizado com sucesso!");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return listaespelho;
    }


    /**
     * Collects, in no requested order, the rows whose DATAHORA_SRV is NULL into a new list. A row
     * stays in this result until an alterar call stores a non-null DATAHORA_SRV for it; an empty
     * string is not NULL, so storing one also removes the row from this result.
     */
    public ArrayList<SLP_EspelhoVO> buscaNaoEnviado() throws SQLException {

        SLP_EspelhoVO espelho;

        ArrayList<SLP_EspelhoVO> lista = new ArrayList<SLP_EspelhoVO>();

        database = DatabaseManager.getInstance().openDatabase();
        // The where clause is literal SQL with no parameters, so selectionArgs is null; IS NULL is
        // required because a comparison with = NULL never matches in SQL.
        Cursor cursor = database.query( SLP_EspelhoVO.TABELA,
                null,
                "DATAHORA_SRV IS NULL",
                null,
                null, null, null);

        // Same count guard as in buscaTudo, so an empty result yields an empty list instead of a
        // read from a cursor with no rows.
        int quantidade = cursor.getCount();

        if (quantidade > 0) {
            cursor.moveToFirst();

            do {
                espelho = new SLP_EspelhoVO();
                espelho.setRegistro(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.REGISTRO)));
                espelho.setEx_colaborador(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_COLABORADOR)));
                espelho.setEx_contrato(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_CONTRATO)));
                espelho.setEx_dispositivo(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.EX_DISPOSITIVO)));
                espelho.setUnidade(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.UNIDADE)));
                espelho.setIp(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.IP)));
                espelho.setGeoposicao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.GEOPOSICAO)));
                espelho.setPosto_trabalho(cursor.getInt(cursor.getColumnIndex(SLP_EspelhoVO.POSTO_TRABALHO)));
                espelho.setData_apuracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_APURACAO)));
                espelho.setData_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATA_MARCACAO)));
                espelho.setHora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.HORA_MARCACAO)));
                espelho.setDatahora_marcacao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_MARCACAO)));
                espelho.setDatahora_alteracao(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ALTERACAO)));
                // In this query the value read here is always null, since only rows with a NULL
                // DATAHORA_SRV were selected.
                espelho.setDatahora_srv(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_SRV)));
                espelho.setDatahora_app(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_APP)));
                espelho.setDatahora_enviado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_ENVIADO)));
                espelho.setDatahora_confirmado(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.DATAHORA_CONFIRMADO)));
                espelho.setVersao_software(cursor.getString(cursor.getColumnIndex(SLP_EspelhoVO.VERSAO_SOFTWARE)));

                lista.add(espelho);

            } while (cursor.moveToNext());

        }

        Log.w(TAG, "buscaNaoEnviado realizado com sucesso!");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return lista;
    }

}
