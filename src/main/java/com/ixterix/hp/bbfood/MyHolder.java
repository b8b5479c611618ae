package com.ixterix.hp.bbfood;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/*
Une ligne du layout model : la photo, le nom, la date de péremption et la case à cocher
 */
public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView img;
    TextView nameTxt, posTxt;
    CheckBox checkBox;
    MainActivity mainActivity;
    ItemClickListener itemClickListener;

    public MyHolder(View itemView, MainActivity mainActivity) {
        super(itemView);
        this.mainActivity = mainActivity;
        img = (ImageView) itemView.findViewById(R.id.img);
        nameTxt = (TextView) itemView.findViewById(R.id.nameTxt);
        posTxt = (TextView) itemView.findViewById(R.id.posTxt);
        checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);

        itemView.setOnClickListener(this);
        // un appui long passe en mode sélection
        itemView.setOnLongClickListener(mainActivity);
        checkBox.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (v == checkBox) {
            mainActivity.prepareSelection(checkBox.isChecked(), getAdapterPosition());
        } else {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
