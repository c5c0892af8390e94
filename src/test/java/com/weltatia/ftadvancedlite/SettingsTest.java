/*
 * Robolectric tests of PluginActivity's preference screen. Entries are clicked through its
 * ListView as a user would. The effects checked are the saved engine type reaching Torque on the
 * next PID_QUERY, the started scan screen, and the store link along with its failure path.
 */
package com.weltatia.ftadvancedlite;

import static com.weltatia.ftadvancedlite.TorqueHost.app;
import static com.weltatia.ftadvancedlite.TorqueHost.pidQuery;
import static com.weltatia.ftadvancedlite.TorqueHost.serveTorque;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.util.Log;
import android.widget.ListAdapter;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.remote.TorqueStandIn;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choosingAnEngineTypeIsSavedForTheNextSync() {
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        ListPreference engineType = (ListPreference) activity.findPreference("engine_type");
        // 19 entries whose last value is 19, matching the ids 1 to 19 that PluginSyncTest sends.
        assertEquals(19, engineType.getEntries().length);
        assertEquals("19", engineType.getEntryValues()[18]);

        click(activity, "engine_type");
        TorqueHost.idle(); // the list's dialog shows
        // Position 16, the seventeenth entry, must make the next sync send the Bravo T-Jet 1.4
        // profile.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(16);
        TorqueHost.idle();

        // The toast confirms the change before any sync runs.
        assertEquals(activity.getString(R.string.pref_enginetype_chg), ShadowToast.getTextOfLatestToast());
        TorqueStandIn torque = serveTorque();
        pidQuery();
        assertEquals(new FiatBravoTJet14Profile().getDescription(), torque.description);
    }

    @Test
    public void scanEntryOpensTheScanScreen() {
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        click(activity, "scan_ecu");
        // Only the started intent's component is checked; the scan screen itself is not launched.
        assertEquals(ScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fullVersionEntryOpensTheStoreOrLogs() {
        PluginActivity activity = Robolectric.buildActivity(PluginActivity.class).setup().get();
        click(activity, "go_pro");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.weltatia.ftadvanced"), store.getData());

        // Nothing here opens market: links.
        shadowOf(app()).checkActivities(true);
        // With activity checks on, Robolectric throws ActivityNotFoundException for the market
        // intent, so this click must end in a logged warning with the screen still open.
        click(activity, "go_pro");
        assertTrue(PluginSyncTest.logged(Log.WARN, null));
        assertFalse(activity.isFinishing());
    }

    /** Clicks the entry as a person does, on the screen's list. */
    static void click(PluginActivity activity, String key) {
        // Finds the entry by identity between the adapter's items and findPreference's result,
        // then clicks its position with no view.
        ListView list = activity.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.getItem(position) == activity.findPreference(key)) {
                list.performItemClick(null, position, adapter.getItemId(position));
                return;
            }
        }
        // An unknown key fails the test instead of clicking nothing.
        throw new AssertionError("no entry " + key);
    }
}
