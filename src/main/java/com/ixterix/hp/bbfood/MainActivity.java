package com.ixterix.hp.bbfood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Shows HomeFragment. A long press on a row turns on the selection mode, in which every row shows
 * its CheckBox and the action bar offers "Supprimer" for the ticked pots; Back ends the mode.
 */
public class MainActivity extends AppCompatActivity implements View.OnLongClickListener {

    boolean is_is_action_mode = false;
    HomeFragment homeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
    }

    @Override
    public boolean onLongClick(View v) {
        setActionMode(true);
        return true;
    }

    void prepareSelection(boolean checked, int position) {
        PetitPot pot = homeFragment.players.get(position);
        if (checked) {
            homeFragment.selection_list.add(pot);
        } else {
            homeFragment.selection_list.remove(pot);
        }
    }

    void setActionMode(boolean on) {
        is_is_action_mode = on;
        homeFragment.selection_list.clear();
        supportInvalidateOptionsMenu();
        homeFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (is_is_action_mode) {
            getMenuInflater().inflate(R.menu.selection, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.supprimer) {
            return super.onOptionsItemSelected(item);
        }
        //on supprime les petits pots cochés et leurs alertes
        BbfoodBDD bbfoodBDD = new BbfoodBDD(this);
        bbfoodBDD.open();
        for (PetitPot pot : homeFragment.selection_list) {
            bbfoodBDD.Delete(pot.getRef());
            Notification_reciever.alerte(this, pot.getRef(), null);
        }
        bbfoodBDD.close();
        homeFragment.players.removeAll(homeFragment.selection_list);
        setActionMode(false);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (is_is_action_mode) {
            setActionMode(false);
        } else {
            super.onBackPressed();
        }
    }
}
