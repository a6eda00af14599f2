/*
 * Tests the settings dialog of MainActivity. openSettings pairs one list, sets a panel message and
 * opens the dialog. Item 0 refreshes the catalog now: the status shows progress, then the panel
 * message again, and a failure adds a toast. Item 1 asks for confirmation, then stops playback and
 * the refresh timer, deletes the catalog file, database rows and fingerprint, and pairs again
 * under a new code.
 */
package online.talterio.digiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import parser.CatalogParser;

public class SettingsTest extends AppTestBase {
    static final String LIST = "#EXTM3U\n#EXTINF:-1 group-title=\"Notícias\",Canal Um\nhttp://127.0.0.1:18080/live/a.m3u\n";

    private AlertDialog openSettings() throws Exception {
        launchActivated("A", serve("a.m3u", LIST));
        // The panel message is URL-encoded UTF-8; the status later shows it as "Olá".
        panel("/panel/client?code=" + code() + "&message=Ol%C3%A1");
        waitFor("home", () -> text(R.id.home_count).startsWith("1 "));
        activity.findViewById(R.id.settings_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Configurações do DigiPlay", shadowOf(dialog).getTitle().toString());
        assertTrue(activity.findViewById(R.id.bottom_settings).isSelected());
        return dialog;
    }

    @Test
    public void refreshNowReadsThePlaylistsAgain() throws Exception {
        AlertDialog dialog = openSettings();
        // B's list differs from A's only in the channel name, so the refresh brings the count from
        // 1 to 2.
        panel("/panel/playlist/add?code=" + code() + "&name=B&url=" + serve("b.m3u", LIST.replace("Um", "Dois")));
        shadowOf(dialog).clickOnItem(0);
        assertEquals("Atualizando catálogo...", text(R.id.status_text));
        advance(0);
        // A refresh from settings returns the bottom selection to home.
        assertTrue(activity.findViewById(R.id.bottom_home).isSelected());
        waitFor("rewritten", () -> text(R.id.home_count).startsWith("2 "));
        assertEquals("Olá", text(R.id.status_text));

        activity.findViewById(R.id.bottom_settings).performClick();
        // Points the catalog requests at local port 9, so the next refresh is refused; the status
        // falls back to the message and a toast gives the reason.
        CatalogParser.baseUrl = "http://127.0.0.1:9";
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        waitFor("failure", () -> text(R.id.status_text).equals("Olá"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
    }

    @Test
    public void clearDataUnpairsTheDevice() throws Exception {
        AlertDialog dialog = openSettings();
        String oldCode = code();
        // Playback runs first so that clearing the data must stop it.
        activity.startPlayback(activity.liveAdapter.items.get(0));
        shadowOf(dialog).clickOnItem(1);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Limpar dados do cliente?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);

        assertEquals(1, activity.player.m0.e);
        assertFalse(activity.mainHandler.hasCallbacks(activity.refreshTask));
        // A new code has 5 and 3 letters or digits split by a space, and must differ from the old
        // one.
        waitFor("new pairing code", () -> text(R.id.pair_code).matches("[A-Z0-9]{5} [A-Z0-9]{3}") && !code().equals(oldCode));
        assertEquals(View.VISIBLE, activity.activationPanel.getVisibility());
        assertEquals(0, activity.catalogDatabase.countChannels());
        assertFalse(new File(activity.getFilesDir(), "catalog.m3u").exists());
        assertNull(activity.preferencesHolder.preferences.getString("playlist_fingerprint", null));
        // Counting "pairing_code" by splitting: two matches give three parts, so the panel lists
        // both the old and the new client.
        assertEquals(2, panel("/panel/clients").split("pairing_code").length - 1);
    }
}
