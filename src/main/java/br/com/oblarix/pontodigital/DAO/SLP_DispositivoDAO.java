/*
 * Stores, updates, deletes and reads device rows in a local SQLite table through a shared
 * DatabaseManager. Each operation opens the database from the manager, runs one insert, update,
 * delete or query, and closes it again before returning, so no connection stays open between
 * calls. preencheContentValues maps a value object onto the seven columns that inserir and alterar
 * write, and the three query methods copy those same columns back into new value objects. The
 * constructor initializes the manager that every operation later fetches with getInstance, so a
 * DAO must be built before any of them run.
 */
package br.com.oblarix.pontodigital.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.oblarix.pontodigital.DB.DatabaseManager;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;

import java.util.ArrayList;

public class SLP_DispositivoDAO {
    /**
     * Reassigned by each operation from openDatabase and no longer usable once that operation has
     * called closeDatabase.
     */
    private SQLiteDatabase database;
    private static final String TAG = "SLP_DISPOSITIVO";

    public SLP_DispositivoDAO (Context context) {
        // Sets up the shared manager with this context so the later getInstance calls have an
        // instance to return.
        DatabaseManager.initializeInstance(context);
    }

    /**
     * REGISTRO is included too, so inserir stores the caller's key as given and alterar writes the
     * same key back onto the matched row.
     */
    public ContentValues preencheContentValues(SLP_DispositivoVO obj) {
        ContentValues valores = new ContentValues();

        valores.put(SLP_DispositivoVO.REGISTRO, obj.getRegistro());
        valores.put(SLP_DispositivoVO.IMEI, obj.getImei());
        valores.put(SLP_DispositivoVO.COOKIE, obj.getCookie());
        valores.put(SLP_DispositivoVO.DATA_REG, obj.getData_reg());
        valores.put(SLP_DispositivoVO.APELIDO, obj.getApelido());
        valores.put(SLP_DispositivoVO.SITUACAO, obj.getSituacao());
        valores.put(SLP_DispositivoVO.EX_CLIENTE, obj.getEx_cliente());

        return valores;
    }

    public int inserir(SLP_DispositivoVO obj) {

        int insertId;
        ContentValues valores = preencheContentValues(obj);

        database = DatabaseManager.getInstance().openDatabase();
        // SQLiteDatabase.insert gives the new row id, or -1 when the insert fails; the long is
        // narrowed to int only for the sign check below.
        insertId = (int) database.insert(SLP_DispositivoVO.TABELA, null, valores);
        Log.w(TAG, "Inserido com sucesso");
        DatabaseManager.getInstance().closeDatabase();

        // The caller gets its own REGISTRO back rather than the row id: inserting registro 7 that
        // lands as row 3 returns 7, while a failed insert (-1) returns 0.
        if (insertId > 0) {
            return obj.getRegistro();
        } else {
            return 0;
        }

    }

    public String alterar(SLP_DispositivoVO obj) {
        int resultado;
        ContentValues valores = preencheContentValues(obj);

        // Atualizando linha com id
        database = DatabaseManager.getInstance().openDatabase();
        // Rows are matched by REGISTRO, and update returns how many rows it changed.
        resultado = database.update(SLP_DispositivoVO.TABELA, valores, " REGISTRO = ?", new String[]{String.valueOf(obj.getRegistro())});
        Log.w(TAG, "Alterado com sucesso");
        DatabaseManager.getInstance().closeDatabase();

        // "T" means at least one row matched the key; "F" means none did, for example when
        // registro 12 is not in the table.
        if (resultado > 0) {
            return "T";
        } else {
            return "F";
        }

    }


    public void excluir(String registro) {
        database = DatabaseManager.getInstance().openDatabase();
        // The key arrives already as a string and is bound as-is; a key that matches nothing
        // deletes nothing and raises no error.
        database.delete(SLP_DispositivoVO.TABELA, " REGISTRO = ?", new String[]{registro});
        Log.w(TAG, 	"Excluir com sucesso");
        DatabaseManager.getInstance().closeDatabase();
    }

    // Deletando todos dispositivos
    public void excluirTudo() {

        database = DatabaseManager.getInstance().openDatabase();
        // A null where clause makes SQLite delete every row in the table.
        database.delete(SLP_DispositivoVO.TABELA, null, null);
        Log.w(TAG, 	"excluirTudo com sucesso");
        DatabaseManager.getInstance().closeDatabase();
    }


    /**
     * Returns null when no row has this REGISTRO; otherwise it fills a new object from the first
     * matching row only.
     */
    public SLP_DispositivoVO buscaRegistro(int registro) throws SQLException {

        SLP_DispositivoVO slp_dispositivo = null;

        database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.query(SLP_DispositivoVO.TABELA, null, " REGISTRO = ? ", new String[]{String.valueOf(registro)}, null, null, null);

        if (cursor.moveToFirst()) {

            slp_dispositivo = new SLP_DispositivoVO();

            slp_dispositivo.setRegistro(cursor.getInt(cursor.getColumnIndex(SLP_DispositivoVO.REGISTRO)));
            slp_dispositivo.setImei(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.IMEI)));
            slp_dispositivo.setCookie(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.COOKIE)));
            slp_dispositivo.setData_reg(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.DATA_REG)));
            slp_dispositivo.setApelido(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.APELIDO)));
            slp_dispositivo.setSituacao(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.SITUACAO)));
            slp_dispositivo.setEx_cliente(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.EX_CLIENTE)));

        }
        Log.w(TAG, 	"buscaRegistro realizado com sucesso!");
        // The cursor is closed before closeDatabase so it is not left reading from a handle the
        // manager has released.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return slp_dispositivo;
    }

    /**
     * Reads the first row of an unfiltered, unordered query, so with several rows SQLite decides
     * which one comes back; an empty table gives null.
     */
    public SLP_DispositivoVO buscaDispositivo() throws SQLException {

        SLP_DispositivoVO slp_dispositivo = null;

        database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.query(SLP_DispositivoVO.TABELA, null, null, null, null, null, null);

        if (cursor.moveToFirst()) {

            slp_dispositivo = new SLP_DispositivoVO();

            slp_dispositivo.setRegistro(cursor.getInt(cursor.getColumnIndex(SLP_DispositivoVO.REGISTRO)));
            slp_dispositivo.setImei(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.IMEI)));
            slp_dispositivo.setCookie(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.COOKIE)));
            slp_dispositivo.setData_reg(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.DATA_REG)));
            slp_dispositivo.setApelido(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.APELIDO)));
            slp_dispositivo.setSituacao(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.SITUACAO)));
            slp_dispositivo.setEx_cliente(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.EX_CLIENTE)));

        }
        Log.w(TAG, 	"buscaDispositivo realizado com sucesso!");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return slp_dispositivo;
    }


    /**
     * Unlike the single-row lookups, this never returns null: an empty table yields an empty list.
     */
    public ArrayList<SLP_DispositivoVO> buscaTudo() throws SQLException {

        ArrayList<SLP_DispositivoVO> resultado = new ArrayList<SLP_DispositivoVO>();

        database = DatabaseManager.getInstance().openDatabase();
        Cursor cursor = database.query(SLP_DispositivoVO.TABELA, null, null, null, null, null, null);
        // The count is checked first because the do-while reads the current row before it tests
        // moveToNext, which would fail on an empty cursor.
        if  (cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {
                SLP_DispositivoVO slp_dispositivo = new SLP_DispositivoVO();

                slp_dispositivo.setRegistro(cursor.getInt(cursor.getColumnIndex(SLP_DispositivoVO.REGISTRO)));
                slp_dispositivo.setImei(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.IMEI)));
                slp_dispositivo.setCookie(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.COOKIE)));
                slp_dispositivo.setData_reg(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.DATA_REG)));
                slp_dispositivo.setApelido(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.APELIDO)));
                slp_dispositivo.setSituacao(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.SITUACAO)));
                slp_dispositivo.setEx_cliente(cursor.getString(cursor.getColumnIndex(SLP_DispositivoVO.EX_CLIENTE)));
                resultado.add(slp_dispositivo);
            } while(cursor.moveToNext());
        }

        Log.w(TAG, 	"buscaTudo realizado com sucesso!");
        cursor.close();
        // Runs after the cursor is closed, matching the close order used by the other queries.
        DatabaseManager.getInstance().closeDatabase();
        return resultado;
    }
}
