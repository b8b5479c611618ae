/*
 * Defines the schema of three tables keyed by a Ref column and builds them through
 * SQLiteOpenHelper; BbfoodBDD reuses these column-name constants for its inserts, updates and
 * deletes. Petitpot gets an autoincrement integer key, while Ingredients and Categorie take a text
 * key from the caller. An upgrade rebuilds only Petitpot.
 */
package com.ixterix.hp.bbfood;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MaBaseSQLite extends SQLiteOpenHelper {

    public static final String TABLE_PETITPOT = "Petitpot";
    public static final String COL_REFPP = "Ref";
    public static final String COL_NOMPP = "Nom";
    /**
     * listePETITPOT reads rows by index in the CREATE order Ref, Photo, Nom, DatePeremption, so
     * reordering these columns shifts what it hands to PetitPot.
     */
    public static final String COL_PHOTO = "Photo";
    public static final String COL_DATEPEREMPTION = "DatePeremption";


    public static final String TABLE_INGREDIENTS = "Ingredients";
    public static final String COL_REFINT = "Ref";
    public static final String COL_NOMINT = "Nom";
    public static final String COL_UNITE = "Unite";


    public static final String TABLE_CATEGORIE = "Categorie";
    public static final String COL_REFCA = "Ref";
    public static final String COL_NOMCA = "Nom";



    //Requete de creation de la BDD
    private static final String CREATE_BDD_PETITPOT = "CREATE TABLE IF NOT EXISTS " + TABLE_PETITPOT + " (" +
            COL_REFPP + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            COL_PHOTO + " TEXT NOT NULL," +
            COL_NOMPP + " TEXT NOT NULL," +
            COL_DATEPEREMPTION + " DATE NOT NULL"
            + ");";

    private static final String CREATE_BDD_INGREDIENTS = "CREATE TABLE IF NOT EXISTS " + TABLE_INGREDIENTS + " (" +
            COL_REFINT + " TEXT PRIMARY KEY," +
            COL_NOMINT + " TEXT NOT NULL," +
            COL_UNITE + " TEXT NOT NULL"
            + ");";

    private static final String CREATE_BDD_CATEGORIE = "CREATE TABLE IF NOT EXISTS " + TABLE_CATEGORIE + " (" +
            COL_REFCA + " TEXT PRIMARY KEY," +
            COL_NOMCA + " TEXT NOT NULL"
            + ");";


    public MaBaseSQLite(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when Bbfood.db does not exist yet, and from onUpgrade to recreate Petitpot.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //on créé la table à partir de la requête écrite dans la variable CREATE_BDD_PETITPOT
        db.execSQL(CREATE_BDD_PETITPOT);
        // IF NOT EXISTS lets onUpgrade rerun this without failing on the two tables it keeps.
        db.execSQL(CREATE_BDD_INGREDIENTS);
        db.execSQL(CREATE_BDD_CATEGORIE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //on supprime la table et on la recrée
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PETITPOT + ";");
        // Versions are ignored: every call, including BbfoodBDD.upgrade, deletes all jars, and
        // dropping the table also clears its sqlite_sequence entry, so refs restart at 1.
        onCreate(db);
    }

}
