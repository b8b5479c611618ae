/*
 * Lists the stored baby food jars from the Petitpot table in a scrolling view and opens
 * AjoutPetitPot from a floating button. The players list is the same object handed to MyAdapter,
 * so retrieve clears and refills it in place from BbfoodBDD, then sets the adapter again so every
 * row is redrawn. Loading runs when the view is created and again on each resume.
 */
package com.ixterix.hp.bbfood;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class HomeFragment extends Fragment{


    MyAdapter adapter;
    EditText nameTxt, posTxt;
    RecyclerView rv, test;
    FloatingActionButton fab;
    ImageView fav,fav2;
    boolean is_in_action_mode = false;

    TextView counter_text_view;
    ArrayList<PetitPot> players = new ArrayList<PetitPot>();
    ArrayList<PetitPot> selection_list = new ArrayList<PetitPot>();
    int counter = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_home, container, false);
        FloatingActionButton fabbb = (FloatingActionButton)v.findViewById(R.id.add_pp);
        fabbb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(v.getContext(), AjoutPetitPot.class);
                getActivity().startActivity(intent);
            }
        });


        rv = (RecyclerView) v.findViewById(R.id.myRecycler);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        Log.d("debugMode", "The application stopped after this");
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setHasFixedSize(true);
        // MyAdapter casts this context to MainActivity, so the fragment only works inside
        // MainActivity.
        adapter = new MyAdapter(getActivity(), players);
        rv.setAdapter(adapter);
        // Filling players first lets the check below pick the background: a drawable when no jar
        // is stored, otherwise white with alpha 0x0F out of 0xFF, nearly transparent.
        retrieve();
        if (players.size() == 0) {
            v.setBackgroundResource(R.drawable.background);
            retrieve();
        } else {
            v.setBackgroundColor(0x0FFFFFFF);
            retrieve();
        }


        return v;

    }


    private void retrieve() {
        // Clearing in place, not assigning a new list, keeps the adapter, which holds this same
        // list, in step.
        players.clear();

        BbfoodBDD bbfoodBDD = new BbfoodBDD(getActivity());
        bbfoodBDD.open();

        ArrayList<PetitPot> liste = bbfoodBDD.listePETITPOT();
        bbfoodBDD.close();

         Log.d("nbpot",String.valueOf(liste.size()));

        for(PetitPot unPt : liste){
            Log.d("pot",String.valueOf(unPt.getRef()));
            Log.d("pot", unPt.getNom());
            Log.d("pot", unPt.getDateDP());
            players.add(unPt);
        }

        if (players.size() >= 0) {
            rv.setAdapter(adapter);
        }
    }

    /**
     * Reloading here makes changes made while another screen was on top show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        //retrieve
        retrieve();
    }
 }
