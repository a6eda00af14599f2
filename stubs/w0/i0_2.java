package w0;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;


/**
 * Stand-in for the internal player on its own thread. Messages: 0 prepare, 17 set media sources,
 * 6 stop, 7 release. A prepared source is opened over HTTP on a loader thread and its body read to
 * the end (nothing is decoded): 2xx gives state 3 and the end state 4; a failed connection gives
 * error 2001, another status 2004. Results reach the player on its own thread, unless a newer
 * message (another source, a stop or a release) was sent after the one that started the load.
 */
public final class i0_2 implements Handler.Callback {
    public final s0.d0_2 m;
    public final Looper o;
    /** The clock the release wait uses: wall time here. */
    public final Object u = new Object();
    /** How long release waits for this thread, in ms. */
    public final long z = 500L;
    public boolean P;
    private final b0_2 player;
    private g1.a_2 source;
    private boolean prepared;
    private Loader loader;
    private int processed;

    i0_2(b0_2 player) {
        this.player = player;
        HandlerThread thread = new HandlerThread("Player:Playback");
        thread.start();
        this.o = thread.getLooper();
        this.m = new s0.d0_2(new Handler(o, this));
    }

    @Override
    public final boolean handleMessage(Message message) {
        processed++;
        switch (message.what) {
            case 0:
                prepared = true;
                load();
                break;
            case 17:
                f0_2 sources = (f0_2) message.obj;
                source = sources.holders.isEmpty() ? null : ((x0_2) sources.holders.get(Math.max(0, sources.windowIndex))).a;
                if (prepared) {
                    load();
                }
                break;
            case 6:
                prepared = false;
                cancel();
                break;
            case 7:
                cancel();
                ((s0.f) message.obj).a();
                o.quit();
                break;
            default:
                return false;
        }
        return true;
    }

    private void load() {
        cancel();
        if (source != null) {
            loader = new Loader(source.item.uri, processed);
            loader.start();
        }
    }

    private void cancel() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    private final class Loader extends Thread {
        private final String url;
        private final int message;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        Loader(String url, int message) {
            super("Player:Loader");
            this.url = url;
            this.message = message;
        }

        @Override
        public void run() {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                int code;
                try {
                    code = connection.getResponseCode();
                } catch (IOException e) {
                    fail(new p0.i0_2("Source error", e, 2001));
                    return;
                }
                if (code / 100 != 2) {
                    fail(new p0.i0_2("Response code: " + code, null, 2004));
                    return;
                }
                deliver(3, null);
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[16384];
                    while (!cancelled && in.read(buffer) != -1) {
                        // The stand-in decodes nothing.
                    }
                }
                deliver(4, null);
            } catch (IOException e) {
                fail(new p0.i0_2("Source error", e, 2001));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void fail(p0.i0_2 error) {
            m.e(() -> {
                if (loader == this) {
                    prepared = false;
                }
            });
            deliver(1, error);
        }

        private void deliver(int state, p0.i0_2 error) {
            player.j.e(() -> {
                if (m.sent == message) {
                    player.onSourceState(state, error);
                }
            });
        }

        void cancel() {
            cancelled = true;
            HttpURLConnection open = connection;
            if (open != null) {
                open.disconnect();
            }
        }
    }
}
