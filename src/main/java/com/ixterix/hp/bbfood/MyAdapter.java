package com.ixterix.hp.bbfood;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/*
On utilise "MyAdapter extends RecyclerView.Adapter<MyHolder>
 */
public class MyAdapter extends RecyclerView.Adapter<MyHolder> {

    ArrayList<PetitPot> players = new ArrayList<PetitPot>();
    Context ctx;
    MainActivity mainActivity;

    ImageView imageView;
    ImageView image_camera;


    /*On initialise un constucteur avec ctx et players, on utilise ce constructeur pour intancier un objet*/


    public MyAdapter(Context ctx, ArrayList<PetitPot> players) {


        this.ctx = ctx;
        this.players = players;
        // The context must be a MainActivity, or this cast throws ClassCastException. Its
        // is_is_action_mode flag decides whether the checkboxes show.
        mainActivity = (MainActivity) ctx;

    }


    /*La fonction override onCreateViewHolder renvoie une vue de type MyHolder
    Notre adapter utilise un item à partir du layout model XML
    Notre adapter prend aussi un MyHolder comme paramètre dans sa classe parent
     */


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.model, null);
        MyHolder holder = new MyHolder(v, mainActivity);
        return holder;
    }


    /*
    La  fonction override onBindViewHolder adapte le layout de notre MyHolder
     */

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        /*
        On récupère la photo du pot depuis le répertoire camera_app, à partir de sa référence,
        et on l'affiche si le fichier existe.
         */

        if (players.get(position).getPhoto() != null) {
            // The file name comes from the pot's Ref, not from the stored photo value, which is
            // only checked for null. For example, Ref 7 gives sdcard/camera_app/cam_image7.jpg.
            String photo = "cam_image" + String.valueOf(players.get(position).getRef()) + ".jpg";
            Log.d("ju", photo);
            File folder = new File("sdcard/camera_app/" + photo);

            // When the file is missing, the image view stays empty, not showing a recycled row's photo.
            holder.img.setImageDrawable(null);
            if (folder.exists() == true) {

                holder.img.setImageDrawable(Drawable.createFromPath("sdcard/camera_app/" + photo));
                Log.d("photo", "photo");


            }


        }
        holder.posTxt.setText(players.get(position).getDateDP());
        holder.nameTxt.setText(players.get(position).getNom());

        // la case à cocher n'est visible qu'en mode sélection
        if (mainActivity.is_is_action_mode == false) {
            holder.checkBox.setVisibility(View.GONE);

        } else {

            holder.checkBox.setVisibility(View.VISIBLE);
            // In selection mode every bind shows the box unchecked, whatever was ticked before.
            holder.checkBox.setChecked(false);


        }

        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

                // The row is read at the pos the holder reports, not the position bound above. The
                // POSITION extra carries the expiry date, not an index.
                Intent i = new Intent(ctx, DetailActivity.class);
                i.putExtra("NAME", players.get(pos).getNom());
                i.putExtra("POSITION", players.get(pos).getDateDP());
                i.putExtra("REF", players.get(pos).getRef());
                ctx.startActivity(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return players.size();
    }


}
