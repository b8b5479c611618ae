package com.ixterix.hp.bbfood;

/**
 * Une ligne de la table Categorie.
 */
public class Categorie {

    final String ref;
    final String nom;

    public Categorie(String ref, String nom) {
        this.ref = ref;
        this.nom = nom;
    }
}
