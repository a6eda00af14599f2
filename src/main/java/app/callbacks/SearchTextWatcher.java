/*
 * Debounces typing in a search field. Each change cancels the pending MainTask mode 10 and posts a
 * new one 250 ms later, so the task runs only once input pauses. The pending task is kept on the
 * activity so the next change can find and cancel it.
 */
package app.callbacks;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import online.talterio.digiplay.MainActivity;

public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;

    public SearchTextWatcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        MainActivity activity = this.activity;

        // Debounce: only the last change within the delay triggers the task.
        Handler handler = activity.mainHandler;
        MainTask pendingSearch = activity.delayedTask;
        if (pendingSearch != null) {
            // Cancels only this exact instance; the field still refers to it until it is replaced
            // just below.
            handler.removeCallbacks(pendingSearch);
        }

        MainTask nextSearch = new MainTask(activity, 10);
        activity.delayedTask = nextSearch;
        
        // Milliseconds for postDelayed. For example, keystrokes at 0, 100 and 200 ms leave only
        // the last task, which runs at 450 ms.
        long delay = 250;
        handler.postDelayed(nextSearch, delay);
    }
}
