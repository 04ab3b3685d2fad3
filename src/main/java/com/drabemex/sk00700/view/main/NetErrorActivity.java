/*
 * Shows a network error screen: an image loaded with Glide and one confirm button that closes
 * every activity in the task. Back presses are ignored, so the button is the only way to leave. A
 * static field points at the live screen from onCreate until that screen is destroyed.
 */
package com.drabemex.sk00700.view.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabemex.sk00700.R;

public class NetErrorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared when that screen is destroyed.
     */
    public static NetErrorActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neterror);

        Button button = findViewById(R.id.button_confirm);
        button.setOnClickListener(this);

        ImageView errorImage = findViewById(R.id.neterror);

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(R.drawable.neterror);
        // centerInside scales the image to fit inside the view without cropping it.
        requestBuilder.centerInside().into(errorImage);

        instance = this;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still refers to this screen, so a newer one created earlier
        // stays referenced.
        if (instance == this) instance = null;
    }

    /**
     * Left empty so the back key cannot dismiss the error screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_confirm:
                finishAffinity();
                System.runFinalization();
                break;
        }
    }
}
