/*
 * Reports a failed playlist load on the main thread, and the `retry` flag picks between the
 * refresh path and the activation path.
 */
package app.callbacks;

import android.widget.Toast;

import online.talterio.digiplay.MainActivity;

public final class LoadErrorRunnable implements java.lang.Runnable {
    public final MainActivity activity;
    public final boolean retry;
    public final Exception error;

    public LoadErrorRunnable(MainActivity activity, boolean retry, Exception error) {
        this.activity = activity;
        this.retry = retry;
        this.error = error;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        boolean retry = this.retry;
        Exception error = this.error;
        // True for a refresh: the status line and toast report the failure, and
        // scheduleRefresh(120) queues another attempt.
        if (retry) {
            activity.statusText.setText("Falha ao atualizar");

            Toast.makeText(activity, MainActivity.describeError(error), Toast.LENGTH_LONG).show();
            activity.scheduleRefresh(120);
        } else {
            // False: the failure goes to the activation error, prefixed with the load message.
            activity.showActivationError("Não foi possível carregar a lista. ".concat(MainActivity.describeError(error)));
        }
    }
}
