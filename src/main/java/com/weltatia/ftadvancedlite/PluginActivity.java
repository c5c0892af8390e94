/*
 * Builds the settings screen from the preferences XML and wires three of its entries. Changing the
 * engine type shows a long toast and accepts the new value. The scan entry opens ScanActivity. The
 * upgrade entry opens a market details page for another package.
 */
package com.weltatia.ftadvancedlite;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.widget.Toast;

/**
 * Main Activity for the settings
 */
public class PluginActivity extends PreferenceActivity {
    /**
     * Life Cycle methods
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be loaded before the findPreference calls below, because a key that is not
        // in the hierarchy returns null and setting a listener on it would throw.
        addPreferencesFromResource(R.xml.preferences);

        // Tell Engine Type has changed
        Preference engineType = findPreference("engine_type");
        engineType.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                Toast.makeText(PluginActivity.this, R.string.pref_enginetype_chg, Toast.LENGTH_LONG).show();
                // Returning true accepts the change so it is stored; false would keep the old
                // engine type.
                return true;
            }
        });

        // ECU Scan Button
        Preference button = findPreference("scan_ecu");
        button.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent scanIntent = new Intent(getApplicationContext(), ScanActivity.class);
                startActivity(scanIntent);
                return true;
            }
        });

        Preference pref_go = findPreference("go_pro");
        pref_go.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Open the full version in the Play Store
                try {
                    Intent applicationDetail = new Intent();
                    applicationDetail.setAction(Intent.ACTION_VIEW);
                    // If no installed app handles the market: scheme, startActivity throws
                    // ActivityNotFoundException, which the catch below logs instead of crashing
                    // the settings screen.
                    applicationDetail.setData(Uri.parse("market://details?id=com.weltatia.ftadvanced"));
                    startActivity(applicationDetail);
                } catch (Exception exception) {
                    Log.w("Advanced LT FIAT", "Unable to Call GPlay!! [" + exception.getMessage() + "]");
                }

                //preference is opened -> true
                return true;
            }
        });
    }

    /**
     * Only defers to the superclass.
     */
    protected void onStart() {
        super.onStart();
    }
}
