package app.callbacks;

import android.view.View;

import java.util.List;
import java.util.Locale;

import online.talterio.digiplay.MainActivity;

import p0.a0_2;
import p0.b1_2;
import p0.d0_2;
import p0.e1_2;
import p0.f0_2;
import p0.i0_2;
import p0.j0_2;
import p0.l0_2;
import p0.m0_2;
import p0.n0_2;
import p0.o0_2;
import p0.z0_2;

import s0.z_2;

/**
 * One listener type serves two targets chosen by variant. Variant 0 casts target to MainActivity
 * and any other variant casts it to z_2, so a target that does not match its variant fails with
 * ClassCastException only when the first handled callback arrives.
 */
public final class PlayerListener implements n0_2 {
    public final int variant;
    public final Object target;

    public PlayerListener(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    /**
     * Ignored for every variant.
     */
    @Override
    public final void A(b1_2 attrs) {
        switch (variant) {
            default:
                return;
        }
    }

    @Override
    public final void B(f0_2 md) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void C(m0_2 commands) {
        switch (variant) {
            case 0:
                return;
            default:
                // Only the non-zero variant reacts here: it calls a() on each of the four fields
                // g, h, i and j of the z_2 target, in that order. Variant 0 ignores this event.
                z_2 controls = (z_2) this.target;
                controls.g.a();
                controls.h.a();
                controls.i.a();
                controls.j.a();
                return;
        }
    }

    @Override
    public final void E(int reason, o0_2 oldPosition, o0_2 newPosition) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void F(boolean repeatModeEnabled) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void G(i0_2 error) {
        switch (variant) {
            case 0:
                MainActivity activity = (MainActivity) this.target;

                // Turns the numeric error code into a readable label. Codes not listed here and
                // below 1000000 (for example 0, -1, -101 or 3000) fall through to "invalid error
                // code". Any code of 1000000 or more reads "custom error code".
                int code = error.g;
                String label;
                if (code == -110) {
                    label = "ERROR_CODE_CONTENT_ALREADY_PLAYING";
                } else if (code == -109) {
                    label = "ERROR_CODE_END_OF_PLAYLIST";
                } else if (code == -108) {
                    label = "ERROR_CODE_SETUP_REQUIRED";
                } else if (code == -107) {
                    label = "ERROR_CODE_SKIP_LIMIT_REACHED";
                } else if (code == -106) {
                    label = "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
                } else if (code == -105) {
                    label = "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
                } else if (code == -104) {
                    label = "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
                } else if (code == -103) {
                    label = "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
                } else if (code == -102) {
                    label = "ERROR_CODE_AUTHENTICATION_EXPIRED";
                } else if (code == -100) {
                    label = "ERROR_CODE_DISCONNECTED";
                } else if (code == -6) {
                    label = "ERROR_CODE_NOT_SUPPORTED";
                } else if (code == -4) {
                    label = "ERROR_CODE_PERMISSION_DENIED";
                } else if (code == -3) {
                    label = "ERROR_CODE_BAD_VALUE";
                } else if (code == -2) {
                    label = "ERROR_CODE_INVALID_STATE";
                } else if (code == 1000) {
                    label = "ERROR_CODE_UNSPECIFIED";
                } else if (code == 1001) {
                    label = "ERROR_CODE_REMOTE_ERROR";
                } else if (code == 1002) {
                    label = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                } else if (code == 1003) {
                    label = "ERROR_CODE_TIMEOUT";
                } else if (code == 1004) {
                    label = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                } else if (code == 2000) {
                    label = "ERROR_CODE_IO_UNSPECIFIED";
                } else if (code == 2001) {
                    label = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                } else if (code == 2002) {
                    label = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                } else if (code == 2003) {
                    label = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                } else if (code == 2004) {
                    label = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                } else if (code == 2005) {
                    label = "ERROR_CODE_IO_FILE_NOT_FOUND";
                } else if (code == 2006) {
                    label = "ERROR_CODE_IO_NO_PERMISSION";
                } else if (code == 2007) {
                    label = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                } else if (code == 2008) {
                    label = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                } else if (code == 3001) {
                    label = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                } else if (code == 3002) {
                    label = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                } else if (code == 3003) {
                    label = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                } else if (code == 3004) {
                    label = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                } else if (code == 4001) {
                    label = "ERROR_CODE_DECODER_INIT_FAILED";
                } else if (code == 4002) {
                    label = "ERROR_CODE_DECODER_QUERY_FAILED";
                } else if (code == 4003) {
                    label = "ERROR_CODE_DECODING_FAILED";
                } else if (code == 4004) {
                    label = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                } else if (code == 4005) {
                    label = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                } else if (code == 4006) {
                    label = "ERROR_CODE_DECODING_RESOURCES_RECLAIMED";
                } else if (code == 5001) {
                    label = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                } else if (code == 5002) {
                    label = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                } else if (code == 5003) {
                    label = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
                } else if (code == 5004) {
                    label = "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
                } else if (code == 6000) {
                    label = "ERROR_CODE_DRM_UNSPECIFIED";
                } else if (code == 6001) {
                    label = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                } else if (code == 6002) {
                    label = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                } else if (code == 6003) {
                    label = "ERROR_CODE_DRM_CONTENT_ERROR";
                } else if (code == 6004) {
                    label = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                } else if (code == 6005) {
                    label = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                } else if (code == 6006) {
                    label = "ERROR_CODE_DRM_SYSTEM_ERROR";
                } else if (code == 6007) {
                    label = "ERROR_CODE_DRM_DEVICE_REVOKED";
                } else if (code == 6008) {
                    label = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                } else if (code == 7000) {
                    label = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                } else if (code == 7001) {
                    label = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                } else if (code >= 1000000) {
                    label = "custom error code";
                } else {
                    label = "invalid error code";
                }

                // Strips the prefix, swaps underscores for spaces and lowercases the label. For
                // example, 2001 becomes "io network connection failed". Locale.ROOT keeps the
                // result the same whatever the device locale is. The two fallback labels have no
                // prefix or underscores, so they pass through unchanged.
                String detail = label.replace("ERROR_CODE_", "").replace('_', ' ')
                        .toLowerCase(Locale.ROOT);
                // The detail is appended after the fixed sentence and its trailing space, so the
                // user sees the generic advice followed by the specific cause.
                MainActivity.showPlayerError(activity, "Não foi possível reproduzir",
                        "Verifique a conexão ou tente novamente. " + detail);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(e1_2 videoTracks) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void b(int pending) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void c(int mode) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    /**
     * Errors reach the screen only through G; this error callback does nothing for either variant.
     */
    @Override
    public final void e(i0_2 error) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void f(d0_2 metadata) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void g(int repeatMode) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void h(l0_2 videoSize) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void j(boolean loading) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void k() {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void l(boolean shuffleModeEnabled) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void m(List list) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void n(int repeatMode, boolean shuffleModeEnabled) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void o(z0_2 value) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void p(int reason, boolean enabled) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void q(a0_2 item, int reason) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void s(int playbackState) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void u(int playbackState) {
        switch (variant) {
            case 0:
                MainActivity activity = (MainActivity) this.target;

                // Only states 2, 3 and 4 are handled. State 2 shows the loading view, state 3
                // hides the overlay, and state 4 shows the end-of-content message. Any other
                // state leaves the overlay as it is.
                if (playbackState == 2) {
                    activity.showPlayerLoading();
                }
                if (playbackState == 3) {
                    activity.playerOverlay.setVisibility(View.GONE);
                }
                if (playbackState == 4) {
                    MainActivity.showPlayerError(activity,
                            "Conteúdo encerrado",
                            "Escolha outro item ou tente reproduzir novamente.");
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void v(j0_2 playbackParameters) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void x(r0.c_2 cues) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void y(boolean playing) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void z(int width, int height) {
        switch (variant) {
            case 0:
                return;
            default:
                return;
        }
    }
}
