package com.braretro.ane.activities;

import android.app.Activity;
import android.os.Bundle;

import com.braretro.ane.Extension;

/**
 * Starts a user-initiated sign-in; the context finishes this activity when the result comes.
 */
public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before sign-in starts, because success can be reported synchronously when
        // already connected.
        Extension.context.registerActivity(this);
        Extension.context.createHelperIfNeeded(this).beginUserInitiatedSignIn();
    }
}
