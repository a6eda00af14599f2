package e;

import android.app.Activity;

/**
 * Stand-in for the AndroidX activity base (AppCompat/ComponentActivity): its saved-state registry
 * and its back dispatcher, over the framework Activity.
 */
public class i_2 extends Activity {
    public final d3.f_2 k = new d3.f_2();
    private final x_2 backDispatcher = new x_2();

    /** Takes the context-available listener; this stand-in installs no AppCompat delegate. */
    public final void f(h_2 listener) {
    }

    public final x_2 g() {
        return backDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.b()) {
            super.onBackPressed();
        }
    }
}
