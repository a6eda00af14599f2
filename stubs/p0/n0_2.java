package p0;

import java.util.List;

/** Stand-in for the media player's listener interface; the player calls u on a state change and G on an error. */
public interface n0_2 {
    void A(b1_2 attributes);
    void B(f0_2 metadata);
    void C(m0_2 commands);
    void E(int reason, o0_2 oldPosition, o0_2 newPosition);
    void F(boolean enabled);
    void G(i0_2 error);
    void a(e1_2 tracks);
    void b(int value);
    void c(int value);
    void e(i0_2 error);
    void f(d0_2 metadata);
    void g(int repeatMode);
    void h(l0_2 size);
    void j(boolean loading);
    void k();
    void l(boolean enabled);
    void m(List list);
    void n(int value, boolean enabled);
    void o(z0_2 value);
    void p(int reason, boolean enabled);
    void q(a0_2 item, int reason);
    void s(int value);
    void u(int playbackState);
    void v(j0_2 parameters);
    void x(r0.c_2 cues);
    void y(boolean playing);
    void z(int width, int height);
}
