/*
 * Shows a screen of three image buttons, and tapping one bounces it and opens its own activity.
 * onCreate inflates the layout, looks up the three buttons and registers this activity as their
 * shared click listener; onClick then picks the target by the tapped view's id, and onDestroy
 * walks the same three fields when the screen closes.
 */
package com.ot.multfilm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

public class Souzmuz extends AppCompatActivity implements View.OnClickListener {
    ImageButton muzmm, muzmm2, evgeniikrilato;

    @Override
    public void onClick(View v) {
       // The bounce is started on whichever view was tapped, before any id test, so a view without
       // a matching branch would still animate.
       Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
       v.startAnimation(bounce);

        // The ids are distinct, so at most one of these separate tests starts an activity on a
        // given click.
        if (v.getId() == R.id.muzmm) {
            startActivity(new Intent(this, Muzmm.class));
        }
        if (v.getId() == R.id.muzmm2) {
            startActivity(new Intent(this, Muzmm2.class));
        }
        if (v.getId() == R.id.evgeniikrilato) {
            startActivity(new Intent(this, Evgeniikrilato.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_souzmuz);
        muzmm = findViewById(R.id.muzmm);
        muzmm2 = findViewById(R.id.muzmm2);
        evgeniikrilato = findViewById(R.id.evgeniikrilato);

        muzmm.setOnClickListener(this);
        muzmm2.setOnClickListener(this);
        evgeniikrilato.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Освобождение изображений кнопок
        ImageButton[] buttons = {muzmm, muzmm2, evgeniikrilato};
        // Each entry is null-checked so that a button which findViewById did not resolve is
        // skipped.
        for (ImageButton button : buttons) {
            if (button != null) {
                button.setImageDrawable(null);
                if (button.getDrawable() instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) button.getDrawable()).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }
    }
}
