package br.com.oblarix.pontodigital.DB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One shared SQLite database for every DAO. openDatabase and closeDatabase are paired: the
 * database stays open while any caller holds it and is closed when the last one lets it go.
 */
public class DatabaseManager {

    private static final String NOME_BANCO = "pontodigital.db";
    private static final int VERSAO_BANCO = 1;

    private static DatabaseManager instance;
    private static Context contexto;

    private final SQLiteOpenHelper databaseHelper;
    private SQLiteDatabase database;
    private int abertos;

    private DatabaseManager(Context context) {
        databaseHelper = new SQLiteOpenHelper(context, NOME_BANCO, null, VERSAO_BANCO) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(SQL.get_Colaborador());
                db.execSQL(SQL.get_Arquivos());
                db.execSQL(SQL.get_Dispositivo());
                db.execSQL(SQL.get_Espelho());
                db.execSQL(SQL.get_PostoServicos());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova) {
                onCreate(db);
            }
        };
    }

    /**
     * Keeps one instance per application: the first call of an application creates it, later
     * calls reuse it.
     */
    public static synchronized void initializeInstance(Context context) {
        Context aplicacao = context.getApplicationContext();
        if (instance == null || contexto != aplicacao) {
            contexto = aplicacao;
            instance = new DatabaseManager(aplicacao);
        }
    }

    public static synchronized DatabaseManager getInstance() {
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        abertos++;
        if (abertos == 1) {
            database = databaseHelper.getWritableDatabase();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        abertos--;
        if (abertos == 0) {
            database.close();
        }
    }
}
