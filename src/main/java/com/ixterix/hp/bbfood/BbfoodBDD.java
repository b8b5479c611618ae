package com.ixterix.hp.bbfood;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

/**
 * Wraps the Bbfood.db helper. open() must be called before any query or insert, because bdd stays
 * null until then.
 */
public class BbfoodBDD {

    private static final String NOM_BDD = "Bbfood.db";

    private static final int VERSION_BDD = 1;

    private static final String TABLE_PETITPOT = "Petitpot";
    private static final String TABLE_INGREDIENTS = "Ingredients";
    private static final String TABLE_CATEGORIE = "Categorie";


    private SQLiteDatabase bdd;

    private MaBaseSQLite maBaseSQLite;

    public BbfoodBDD(Context context){
        //On créer la BDD et sa table
        maBaseSQLite = new MaBaseSQLite(context, NOM_BDD, null, VERSION_BDD);
    }

    public void open(){
        //on ouvre la BDD en écriture
        bdd = maBaseSQLite.getWritableDatabase();
    }

    public void close(){
        //on ferme l'accès à la BDD
        bdd.close();
    }

    /**
     * Drops and recreates the Petitpot table through the helper, so every stored pot is lost. It
     * needs an open database.
     */
    public void upgrade(){
        maBaseSQLite.onUpgrade(bdd, 1, 2);
    }

    public SQLiteDatabase getBdd(){
        return bdd;
    }


    public long UPDATE(int id,String name,String datePeremption) {
        long updatedRows = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put(MaBaseSQLite.COL_NOMPP, name);
            cv.put(MaBaseSQLite.COL_DATEPEREMPTION, datePeremption);
            // Only the name and expiry date change; the photo column keeps its stored value.
            // Returns the number of rows matched, or 0 when no Ref equals id or the update throws.
            updatedRows = bdd.update(MaBaseSQLite.TABLE_PETITPOT, cv, MaBaseSQLite.COL_REFPP + " =?",
                    new String[]{String.valueOf(id)});
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return updatedRows;
    }

    public long Delete(int id) {
        long deletedRows = 0;
        try {
            deletedRows = bdd.delete(MaBaseSQLite.TABLE_PETITPOT, MaBaseSQLite.COL_REFPP + " =?",
                    new String[]{String.valueOf(id)});
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        return deletedRows;
    }


    /**
     * Returns the new row id, or -1 if the insert fails, for instance when any value is null,
     * since every column is NOT NULL.
     */
    public long ajoutPETITPOT(String photo, String nom, String datePeremption){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(maBaseSQLite.COL_PHOTO, photo);
        values.put(maBaseSQLite.COL_NOMPP, nom);
        values.put(maBaseSQLite.COL_DATEPEREMPTION, datePeremption);
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(maBaseSQLite.TABLE_PETITPOT, null, values);
    }


    /**
     * ref is the primary key, so a second insert with the same ref returns -1 instead of adding a
     * row.
     */
    public long ajoutINGREDIENTS(String ref, String nom, String unite){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(maBaseSQLite.COL_REFINT, ref);
        values.put(maBaseSQLite.COL_NOMINT, nom);
        values.put(maBaseSQLite.COL_UNITE, unite);
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(maBaseSQLite.TABLE_INGREDIENTS, null, values);
    }


    public long ajoutCATEGORIE(String ref, String nom){
        //Création d'un ContentValues (fonctionne comme une HashMap)
        ContentValues values = new ContentValues();
        //on lui ajoute une valeur associée à une clé (qui est le nom de la colonne dans laquelle on veut mettre la valeur)
        values.put(maBaseSQLite.COL_REFCA, ref);
        values.put(maBaseSQLite.COL_NOMCA, nom);
        //on insère l'objet dans la BDD via le ContentValues
        return bdd.insert(maBaseSQLite.TABLE_CATEGORIE, null, values);
    }






    public ArrayList<PetitPot> listePETITPOT(){
        ArrayList<PetitPot> liste = new ArrayList<>();
        //on lance une requête qui permet de récupérer toutes les informations de la table Petitpot
        Cursor cursor = bdd.rawQuery("select * from Petitpot",new String[]{});
        Log.d("coucou",String.valueOf(cursor.getCount()));

        // On an empty table moveToFirst fails and the cursor already counts as after the last row,
        // so the loop is skipped and an empty list is returned.
        cursor.moveToFirst();
        // tant qu'il y a des informations à lire
        while (!cursor.isAfterLast()){
            // Indexes follow the CREATE order: 0 Ref, 1 Photo, 2 Nom, 3 DatePeremption. Reordering
            // the columns changes what each argument receives.
            PetitPot prod = new PetitPot(cursor.getInt(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
            liste.add(prod);
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("listePetitpotSQLITE", liste.toString());

        return liste;
    }


    /**
     * Reads the highest Ref ever handed out by AUTOINCREMENT, which is not reused after a delete.
     * Returns 0 before the first insert, since sqlite_sequence has no Petitpot row until then.
     */
    public int getLastID() {

        int lastID = 0;
        String table = "Petitpot";
        //on récupère le dernier identifiant auto-incrémenté de la table Petitpot
        Cursor cursor = bdd.rawQuery("select seq from sqlite_sequence where name=?",new String[]{
               table
        });

        cursor.moveToFirst();
        // tant qu'il y a des informations à lire
        while (!cursor.isAfterLast()){
            lastID = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();

        return lastID;
    }


    public ArrayList<Ingredients> listeINGREDIENTS(){
        ArrayList<Ingredients> liste = new ArrayList<>();
        //on lance une requête qui permet de récupérer toutes les informations de la table Ingredients
        Cursor cursor = bdd.rawQuery("select * from Ingredients",new String[]{});
        Log.d("coucou",String.valueOf(cursor.getCount()));

        cursor.moveToFirst();
        // tant qu'il y a des informations à lire
        while (!cursor.isAfterLast()){
            // Indexes follow the Ingredients column order: Ref, Nom, Unite.
            Ingredients prod = new Ingredients(cursor.getString(0),cursor.getString(1),cursor.getString(2));
            liste.add(prod);
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("listeIngredientsSQLITE", liste.toString());

        return liste;
    }

    public ArrayList<Categorie> listeCATEGORIE(){
        ArrayList<Categorie> liste = new ArrayList<>();
        //on lance une requête qui permet de récupérer toutes les informations de la table Categorie
        Cursor cursor = bdd.rawQuery("select * from Categorie",new String[]{});
        Log.d("coucou",String.valueOf(cursor.getCount()));

        cursor.moveToFirst();
        // tant qu'il y a des informations à lire
        while (!cursor.isAfterLast()){
            Categorie prod = new Categorie(cursor.getString(0),cursor.getString(1));
            liste.add(prod);
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("listeCategorieSQLITE", liste.toString());

        return liste;
    }



}
