package com.ixterix.hp.bbfood;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Adds a pot. The camera's picture is saved as sdcard/camera_app/cam_image<N>.jpg, N being the Ref
 * that the new row will get, which is the file MyAdapter shows for it.
 */
public class AjoutPetitPot extends AppCompatActivity {

    EditText nameTxt, posTxt;
    String photo;
    BbfoodBDD bbfoodBDD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajout_petit_pot);
        nameTxt = (EditText) findViewById(R.id.nameTxt);
        posTxt = (EditText) findViewById(R.id.posTxt);
        bbfoodBDD = new BbfoodBDD(this);
        bbfoodBDD.open();

        findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enregistrer();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        File folder = new File("sdcard/camera_app");
        folder.mkdirs();
        File file = new File(folder, "cam_image" + (bbfoodBDD.getLastID() + 1) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            photo = file.getPath();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void enregistrer() {
        String date = posTxt.getText().toString();
        int ref = bbfoodBDD.getLastID() + 1;
        if (!Notification_reciever.alerte(this, ref, date)) {
            Toast.makeText(this, "Date invalide : jj/mm/aaaa", Toast.LENGTH_LONG).show();
            return;
        }
        if (bbfoodBDD.ajoutPETITPOT(photo, nameTxt.getText().toString(), date) == -1) {
            Notification_reciever.alerte(this, ref, null);
            Toast.makeText(this, "Petit pot non enregistré : prenez une photo", Toast.LENGTH_LONG).show();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        bbfoodBDD.close();
        super.onDestroy();
    }
}
