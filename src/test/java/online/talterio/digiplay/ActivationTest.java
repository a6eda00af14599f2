package online.talterio.digiplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class ActivationTest extends AppTestBase {
    @Test
    public void pairsWithThePanelAndFollowsActivation() throws Exception {
        launchPending();
        assertEquals("Aguardando ativação no painel", text(R.id.pair_status));
        waitFor("QR code", () -> activity.pairQrImage.getDrawable() != null);
        assertTrue(panel("/panel/clients").contains("\"device_name\":\"DigiPlay "));

        activateShownCode();
        advance(15);
        waitFor("activated text", () -> text(R.id.pair_status).equals("Ativado. Adicione uma lista no painel."));
        assertEquals(View.VISIBLE, activity.activationPanel.getVisibility());
        assertNotNull(activity.retryTask);
    }
}
