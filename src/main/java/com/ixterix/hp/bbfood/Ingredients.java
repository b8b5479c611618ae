package com.ixterix.hp.bbfood;

/**
 * Une ligne de la table Ingredients.
 */
public class Ingredients {

    final String ref;
    final String nom;
    final String unite;

    public Ingredients(String ref, String nom, String unite) {
        this.ref = ref;
        this.nom = nom;
        this.unite = unite;
    }
}
