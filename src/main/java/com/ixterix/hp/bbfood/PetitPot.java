package com.ixterix.hp.bbfood;

/**
 * Un petit pot de la table Petitpot : sa référence, sa photo, son nom et sa date de péremption.
 */
public class PetitPot {

    private int ref;
    private String photo;
    private String nom;
    private String dateDP;

    public PetitPot(int ref, String photo, String nom, String dateDP) {
        this.ref = ref;
        this.photo = photo;
        this.nom = nom;
        this.dateDP = dateDP;
    }

    public int getRef() {
        return ref;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNom() {
        return nom;
    }

    public String getDateDP() {
        return dateDP;
    }
}
