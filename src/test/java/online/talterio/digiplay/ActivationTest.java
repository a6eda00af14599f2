/*
 * Drives MainActivity's pairing screen against the local panel server. It covers registration and
 * the QR code, activation and expiry made through panel calls, the formatting of pairing codes,
 * which statuses keep the periodic check going, the wording of network errors, and recovery from
 * an unreachable panel or a failed check. Looper time is advanced so the scheduled retryTask runs
 * without real waiting.
 */
package online.talterio.digiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

import model.ClientProfile;
import org.junit.Test;
import panel.PanelServer;
import parser.CatalogParser;

public class ActivationTest extends AppTestBase {
    @Test
    public void pairsWithThePanelAndFollowsActivation() throws Exception {
        launchPending();
        assertEquals("Aguardando ativação no painel", text(R.id.pair_status));
        // The QR bitmap is drawn on a background thread and posted back, so the test polls with
        // waitFor instead of idling once.
        waitFor("QR code", () -> activity.pairQrImage.getDrawable() != null);
        String clients = panel("/panel/clients");
        // The panel records the code without the displayed space, and a device name that starts
        // with DigiPlay.
        assertTrue(clients.contains("\"pairing_code\":\"" + code() + "\""));
        assertTrue(clients.contains("\"device_name\":\"DigiPlay "));

        activateShownCode();
        // Fifteen seconds of looper time let the scheduled status check fire.
        advance(15);
        waitFor("activated text", () -> text(R.id.pair_status).equals("Ativado. Adicione uma lista no painel."));
        assertEquals(View.VISIBLE, activity.activationPanel.getVisibility());
        // An activated client with no playlists keeps the activation panel up and keeps a check
        // scheduled.
        assertTrue(activity.mainHandler.hasCallbacks(activity.retryTask));

        panel("/panel/client?code=" + code() + "&status=expired");
        advance(15);
        // Expired shows the status in capitals in place of the code and stops polling, which
        // leaves retrying to the button.
        waitFor("expired", () -> text(R.id.pair_code).equals("EXPIRED"));
        assertEquals("Este cliente está expirado. Regularize no painel.", text(R.id.pair_status));
        assertEquals(View.VISIBLE, activity.retryButton.getVisibility());
        assertFalse(activity.mainHandler.hasCallbacks(activity.retryTask));
    }

    @Test
    public void showPairingCodeKeepsLettersAndDigitsWithASpaceAfterTheFifth() throws Exception {
        launchPending();
        activity.showPairingCode("ab-12c3d4", null);
        // Non-alphanumeric characters are dropped and letters are uppercased, so "ab-12c3d4"
        // becomes AB12C3D4, and a space goes after the fifth character. "a.b c" gives ABC, which
        // has no space.
        assertEquals("AB12C 3D4", text(R.id.pair_code));
        activity.showPairingCode("a.b c", "");
        assertEquals("ABC", text(R.id.pair_code));
        // Empty and null codes leave the previous text in place.
        activity.showPairingCode("", null);
        assertEquals("ABC", text(R.id.pair_code));
        activity.showPairingCode(null, null);
        assertEquals("ABC", text(R.id.pair_code));
    }

    @Test
    public void handleActivationStateStopsOnAnyStatusButActiveAndPending() throws Exception {
        launchPending();
        // Cancels the pending check so that only the calls below can schedule one.
        activity.cancelScheduledTasks();
        activity.handleActivationState(new ClientProfile(true, "blocked", "X", "t", "", 300, new ArrayList<>()));
        assertEquals("BLOCKED", text(R.id.pair_code));
        assertEquals("Este cliente está bloqueado. Regularize no painel.", text(R.id.pair_status));
        // Stopping on blocked also clears the QR image.
        assertNull(activity.pairQrImage.getDrawable());

        // An unknown status gets the generic unavailable message and, like blocked, leaves no
        // check scheduled.
        activity.handleActivationState(new ClientProfile(true, "suspended", "X", "t", "", 300, new ArrayList<>()));
        assertEquals("SUSPENDED", text(R.id.pair_code));
        assertEquals("Este cliente está indisponível. Regularize no painel.", text(R.id.pair_status));
        assertFalse(activity.mainHandler.hasCallbacks(activity.retryTask));

        // Activated but still "pending" on the panel goes on waiting.
        activity.handleActivationState(new ClientProfile(true, "pending", "qq123zz9", "", "", 300, new ArrayList<>()));
        assertEquals("QQ123 ZZ9", text(R.id.pair_code));
        assertEquals("Aguardando ativação no painel", text(R.id.pair_status));
        assertTrue(activity.mainHandler.hasCallbacks(activity.retryTask));
    }

    @Test
    public void describeErrorExplainsHostAndTimeoutFailures() {
        // Blank messages fall back to the general advice. Host resolution failures and lower-case
        // "timed out" or "timeout" get their own text. "Timed Out" passes through unchanged, which
        // shows the match is case-sensitive.
        assertEquals("Verifique a internet e tente novamente.", MainActivity.describeError(new IOException()));
        assertEquals("Verifique a internet e tente novamente.", MainActivity.describeError(new IOException(" \t")));
        assertEquals("Sem conexão com a internet.", MainActivity.describeError(new IOException("Unable to resolve host \"x\"")));
        assertEquals("O servidor demorou para responder.", MainActivity.describeError(new IOException("connect timed out")));
        assertEquals("O servidor demorou para responder.", MainActivity.describeError(new IOException("socket timeout")));
        assertEquals("Timed Out", MainActivity.describeError(new IOException("Timed Out")));
    }

    @Test
    public void anUnreachablePanelShowsTheErrorAndTheRetryStartsOver() throws Exception {
        // With the server stopped before launch, registration fails with connection refused.
        panel.stop();
        launch();
        waitFor("retry button", () -> activity.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.activationProgress.getVisibility());
        assertTrue(text(R.id.pair_status).contains("refused"));

        // A new server takes the same port. The retry first resets the status and the dashes in
        // the code, then registers again.
        panel = new PanelServer(18080, files.getRoot());
        activity.retryButton.performClick();
        assertEquals("Conectando ao painel...", text(R.id.pair_status));
        assertEquals("--------", text(R.id.pair_code));
        waitFor("pairing code", () -> text(R.id.pair_code).matches("[A-Z0-9]{5} [A-Z0-9]{3}"));
        // A successful registration hides the retry button again.
        assertEquals(View.GONE, activity.retryButton.getVisibility());
    }

    @Test
    public void aFailedCheckSaysSoAndChecksAgain() throws Exception {
        launchPending();
        String panelUrl = CatalogParser.baseUrl;
        // Pointing baseUrl at a port with no panel makes the next scheduled check fail. The screen
        // reports the failure and reschedules instead of stopping.
        CatalogParser.baseUrl = "http://127.0.0.1:9";
        advance(15);
        waitFor("no connection", () -> text(R.id.pair_status).equals("Sem conexão. Tentando novamente..."));
        assertTrue(activity.mainHandler.hasCallbacks(activity.retryTask));

        // Restoring the URL lets a later check succeed once the shown code is activated.
        CatalogParser.baseUrl = panelUrl;
        activateShownCode();
        advance(15);
        waitFor("activated", () -> text(R.id.pair_status).equals("Ativado. Adicione uma lista no painel."));
        assertNotNull(activity.retryTask);
    }
}
