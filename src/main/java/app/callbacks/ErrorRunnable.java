/*
 * Reports an exception on the main thread, with mode choosing how. Mode 0 converts it with
 * describeError and shows it as an activation error. Any other mode first restores the status
 * line, then shows the converted message as a long toast.
 */
package app.callbacks;

import android.widget.TextView;
import android.widget.Toast;

import online.talterio.digiplay.MainActivity;

public final class ErrorRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final Exception error;

    public ErrorRunnable(MainActivity mainActivity, Exception error, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                String message = MainActivity.describeError(this.error);
                this.activity.showActivationError(message);
            }
            return;
            default: {
                MainActivity activity = this.activity;

                TextView statusText = activity.statusText;
                String statusMessage = activity.statusMessage;
                String connectedLabel = "Conectado";

                // Keep the default label when the status message is blank.
                int length = statusMessage.length();
                // Scans by code point, so a character outside the basic plane counts as one. For
                // example, "   " keeps "Conectado", while " ok" is shown untrimmed as " ok".
                int index = 0;
                while (index < length) {
                    int codePointAt = statusMessage.codePointAt(index);
                    if (!Character.isWhitespace(codePointAt)) {
                        connectedLabel = activity.statusMessage;
                        break;
                    }
                    index += Character.charCount(codePointAt);
                }
                statusText.setText(connectedLabel);

                String message = MainActivity.describeError(this.error);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
