package n3;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import m5.f0_2;
import y4.f_2;

/**
 * Stand-in for the media player library's Player type and its listener (see ExoPlayer).
 * ExoPlayer calls P for states and g0 and u0 for errors; nothing calls the others.
 */
public interface z2_2 {
    /** Commands. */
    class b_2 {
    }

    /** Events. */
    class c_2 {
    }

    /** Position info. */
    class e_2 {
    }

    interface d_2 {
        void B(int value);
        void B0(boolean flag);
        void C(boolean flag);
        void E(int value);
        void H(v_2 data);
        void J(boolean flag);
        void K();
        void P(int playbackState);
        void S(int value);
        void U(boolean flag);
        void a0(int value, boolean flag);
        void b(boolean flag);
        void b0(boolean flag, int value);
        void d0(x3_2 data, int value);
        void e0(j2_2 data);
        void g0(v2_2 error);
        void j(Metadata metadata);
        void j0();
        void k0(z2_2 source, c_2 data);
        void n(List items);
        void n0(boolean flag, int value);
        void o(f0_2 data);
        void p0(e2_2 item, int value);
        void s0(int first, int second);
        void t0(e_2 oldValue, e_2 newValue, int value);
        void u(y2_2 data);
        void u0(v2_2 error);
        void v(f_2 data);
        void w0(b_2 data);
        void y0(c4_2 data);
        void z0(i5.z_2 data);
    }
}
