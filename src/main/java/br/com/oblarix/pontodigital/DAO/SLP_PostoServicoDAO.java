/*
 * Reads and writes service-post rows in the table named by SLP_PostoServicoVO.TABELA, converting
 * between SLP_PostoServicoVO objects and database rows. Every method opens the database through
 * the DatabaseManager singleton, runs one insert, update, delete or query, and closes it again
 * before returning. The constructor has to run first because it initializes that singleton.
 * preencheContentValues feeds both inserir and alterar. buscaRegistro and buscaTudo copy cursor
 * columns back into the VO by name.
 */
package br.com.oblarix.pontodigital.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import br.com.oblarix.pontodigital.DB.DatabaseManager;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import java.util.ArrayList;

public class SLP_PostoServicoDAO {
    private static final String TAG = "SLP_POSTO_SERVICO";
    /**
     * Holds the handle from the most recent openDatabase call. Each method overwrites it, and it
     * is only usable between that method's open and close.
     */
    private SQLiteDatabase database;

    /**
     * DatabaseManager.getInstance is only called after initializeInstance, so building a DAO makes
     * the singleton ready for every method below.
     */
    public SLP_PostoServicoDAO(Context context) {
        DatabaseManager.initializeInstance(context);
    }

    /**
     * CODIGO is included, so an update through alterar also writes the key column, with the same
     * value it matched on.
     */
    public ContentValues preencheContentValues(SLP_PostoServicoVO slp_postoServicoVO) {

        ContentValues values = new ContentValues();

        values.put(SLP_PostoServicoVO.CODIGO, slp_postoServicoVO.getCodigo());
        values.put(SLP_PostoServicoVO.DESCRICAO, slp_postoServicoVO.getDescricao());
        values.put(SLP_PostoServicoVO.ATIVA_DESATIVA, slp_postoServicoVO.getAtiva_inativa());
        values.put(SLP_PostoServicoVO.EX_CLIENTE, slp_postoServicoVO.getEx_cliente());
        values.put(SLP_PostoServicoVO.LATITUDE, slp_postoServicoVO.getLatitude());
        values.put(SLP_PostoServicoVO.LONGITUDE, slp_postoServicoVO.getLongitude());
        values.put(SLP_PostoServicoVO.DATA_MODIFICACAO, slp_postoServicoVO.getData_modificacao());
        return values;

    }

    /**
     * On success this returns the VO's own codigo, not the SQLite row id. For example, row id 5
     * and codigo 42 give 42, while a failed insert (row id -1) gives 0.
     */
    public int inserir(SLP_PostoServicoVO slp_postoServicoVO) {

        ContentValues values = this.preencheContentValues(slp_postoServicoVO);
        database = DatabaseManager.getInstance().openDatabase();
        int id = (int) database.insert(SLP_PostoServicoVO.TABELA, null, values);
        // The message is written whatever insert returned.
        Log.w(TAG, "Inserido com sucesso");
        DatabaseManager.getInstance().closeDatabase();

        if (id > 0) {
            return slp_postoServicoVO.getCodigo();
        } else {
            return 0;
        }
    }

    /**
     * Returns "T" when at least one row with the given CODIGO was updated and "F" when no row
     * matched.
     */
    public String alterar(SLP_PostoServicoVO slp_postoServicoVO) {
        ContentValues values = this.preencheContentValues(slp_postoServicoVO);
        database = DatabaseManager.getInstance().openDatabase();
        int linhas = database.update(SLP_PostoServicoVO.TABELA, values,
                " CODIGO = ?", new String[]{String.valueOf(slp_postoServicoVO.getCodigo())});
        Log.w(TAG, "Alterado com sucesso");
        DatabaseManager.getInstance().closeDatabase();
        if (linhas > 0) {
            return "T";
        } else {
            return "F";
        }

    }

    /**
     * The code string is bound as given. A code that matches no row deletes nothing and gives no
     * signal.
     */
    public void excluir(String codigo) {
        database = DatabaseManager.getInstance().openDatabase();
        database.delete(SLP_PostoServicoVO.TABELA,
                " CODIGO = ?", new String[]{codigo});
        Log.w(TAG, "Excluir com sucesso");
        DatabaseManager.getInstance().closeDatabase();
    }

    public void excluirTudo() {
        database = DatabaseManager.getInstance().openDatabase();
        // A null where clause deletes every row in the table.
        database.delete(SLP_PostoServicoVO.TABELA, null, null);
        Log.w(TAG, "excluirTudo com sucesso");
        DatabaseManager.getInstance().closeDatabase();
    }


    /**
     * Returns null when no row matches. SLP_POSTO_SERVICO declares no key on CODIGO, so when
     * several rows share a code only the first one the cursor returns is read.
     */
    public SLP_PostoServicoVO buscaRegistro(String codigo) throws SQLException {
        Cursor cursor;
        SLP_PostoServicoVO slp_postoServicoVO = null;
        database = DatabaseManager.getInstance().openDatabase();
        cursor = database.query(SLP_PostoServicoVO.TABELA, null,
                " CODIGO = ? ",
                new String[]{String.valueOf(codigo)}, null, null,
                null);

        if (cursor.moveToFirst()) {
            slp_postoServicoVO = new SLP_PostoServicoVO();
            // Passing a null column list to query selects all columns, so each field is located by
            // its column name rather than by position.
            slp_postoServicoVO.setCodigo(cursor.getInt(cursor.getColumnIndex(SLP_PostoServicoVO.CODIGO)));
            slp_postoServicoVO.setDescricao(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.DESCRICAO)));
            slp_postoServicoVO.setAtiva_inativa(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.ATIVA_DESATIVA)));
            slp_postoServicoVO.setEx_cliente(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.EX_CLIENTE)));
            slp_postoServicoVO.setLatitude(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.LATITUDE)));
            slp_postoServicoVO.setLongitude(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.LONGITUDE)));
            slp_postoServicoVO.setData_modificacao(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.DATA_MODIFICACAO)));
        }
        Log.w(TAG, "buscaRegistro realizado com sucesso!");
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return slp_postoServicoVO;
    }

    /**
     * Always returns a list, which is empty when the table has no rows.
     */
    public ArrayList<SLP_PostoServicoVO> buscaTudo() throws SQLException {
        Cursor cursor = null;
        ArrayList<SLP_PostoServicoVO> postoServicoVOArrayList = new ArrayList<SLP_PostoServicoVO>();
        database = DatabaseManager.getInstance().openDatabase();
        cursor = database.query(SLP_PostoServicoVO.TABELA, null,null, null, null, null, null);
        // The count check comes first because moveToFirst on an empty cursor fails, and the
        // do-while would otherwise read a row that does not exist.
        if (cursor.getCount()>0) {
            cursor.moveToFirst();

            do {
                SLP_PostoServicoVO slp_postoServicoVO = new SLP_PostoServicoVO();
                slp_postoServicoVO.setCodigo(cursor.getInt(cursor.getColumnIndex(SLP_PostoServicoVO.CODIGO)));
                slp_postoServicoVO.setDescricao(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.DESCRICAO)));
                slp_postoServicoVO.setAtiva_inativa(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.ATIVA_DESATIVA)));
                slp_postoServicoVO.setEx_cliente(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.EX_CLIENTE)));
                slp_postoServicoVO.setLatitude(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.LATITUDE)));
                slp_postoServicoVO.setLongitude(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.LONGITUDE)));
                slp_postoServicoVO.setData_modificacao(cursor.getString(cursor.getColumnIndex(SLP_PostoServicoVO.DATA_MODIFICACAO)));
                postoServicoVOArrayList.add(slp_postoServicoVO);
            } while (cursor.moveToNext());
        }
        Log.w(TAG, "buscaTudo realizado com sucesso!");
        // The cursor is closed before closeDatabase so that it does not outlive the connection it
        // reads from.
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        return postoServicoVOArrayList;
    }

}
