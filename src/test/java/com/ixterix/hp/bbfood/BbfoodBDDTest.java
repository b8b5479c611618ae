package com.ixterix.hp.bbfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BbfoodBDDTest {

    private BbfoodBDD bbfoodBDD;

    @Before
    public void open() {
        bbfoodBDD = new BbfoodBDD(RuntimeEnvironment.getApplication());
        bbfoodBDD.open();
    }

    @After
    public void close() {
        bbfoodBDD.close();
    }

    @Test
    public void ingredientsAndCategoriesAreStoredListedAndKeepTheirRefUnique() {
        bbfoodBDD.ajoutINGREDIENTS("I1", "Carotte", "g");
        bbfoodBDD.ajoutINGREDIENTS("I2", "Lait", "ml");
        assertEquals(-1, bbfoodBDD.ajoutINGREDIENTS("I1", "Pomme", "g"));
        ArrayList<Ingredients> ingredients = bbfoodBDD.listeINGREDIENTS();
        assertEquals(2, ingredients.size());
        assertEquals("I1", ingredients.get(0).ref);
        assertEquals("Carotte", ingredients.get(0).nom);
        assertEquals("g", ingredients.get(0).unite);
        assertEquals("Lait", ingredients.get(1).nom);

        bbfoodBDD.ajoutCATEGORIE("C1", "Légumes");
        bbfoodBDD.ajoutCATEGORIE("C2", "Fruits");
        ArrayList<Categorie> categories = bbfoodBDD.listeCATEGORIE();
        assertEquals(2, categories.size());
        assertEquals("C1", categories.get(0).ref);
        assertEquals("Légumes", categories.get(0).nom);
        assertEquals("Fruits", categories.get(1).nom);
    }

    @Test
    public void lastIdOutlivesDeleteAndUpgradeEmptiesOnlyPetitpot() {
        bbfoodBDD.ajoutPETITPOT("photo", "Carotte", "12/05/2027");
        bbfoodBDD.ajoutPETITPOT("photo", "Poire", "01/06/2027");
        assertEquals(1, bbfoodBDD.Delete(2));
        assertEquals(2, bbfoodBDD.getLastID());

        bbfoodBDD.ajoutINGREDIENTS("I1", "Carotte", "g");
        bbfoodBDD.upgrade();
        assertTrue(bbfoodBDD.listePETITPOT().isEmpty());
        assertEquals(1, bbfoodBDD.listeINGREDIENTS().size());
    }
}
