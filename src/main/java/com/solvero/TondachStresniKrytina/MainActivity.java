package com.solvero.TondachStresniKrytina;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.community.firebaseanalytics.FirebaseAnalytics;

/**
 * Hosts the Capacitor web app; its only addition is the Firebase Analytics plugin.
 */
public class MainActivity extends BridgeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Plugins must be registered before the bridge is created in super.onCreate
        this.registerPlugin(FirebaseAnalytics.class);

        super.onCreate(savedInstanceState);
    }
}
