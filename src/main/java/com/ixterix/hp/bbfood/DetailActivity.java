package com.ixterix.hp.bbfood;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Shows a pot's name and expiry date (the extras NAME and POSITION) and saves their edits for the
 * pot REF.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        final EditText nameTxt = (EditText) findViewById(R.id.nameTxt);
        final EditText posTxt = (EditText) findViewById(R.id.posTxt);
        nameTxt.setText(getIntent().getStringExtra("NAME"));
        posTxt.setText(getIntent().getStringExtra("POSITION"));
        final int ref = getIntent().getIntExtra("REF", 0);

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String date = posTxt.getText().toString();
                if (!Notification_reciever.alerte(DetailActivity.this, ref, date)) {
                    Toast.makeText(DetailActivity.this, "Date invalide : jj/mm/aaaa", Toast.LENGTH_LONG).show();
                    return;
                }
                BbfoodBDD bbfoodBDD = new BbfoodBDD(DetailActivity.this);
                bbfoodBDD.open();
                bbfoodBDD.UPDATE(ref, nameTxt.getText().toString(), date);
                bbfoodBDD.close();
                finish();
            }
        });
    }
}
