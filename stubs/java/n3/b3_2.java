/*
 * Holds empty static bodies for listener callbacks, each taking the listener first; none reads its
 * arguments, so calling one has no effect.
 */
package n3;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

import m5.f0_2;
import y4.f_2;

/** Stand-in for the media player library's default listener bodies, which do nothing. */
public class b3_2 {
    public static void A(z2_2.d_2 l, int first, int second) {}
    public static void B(z2_2.d_2 l, x3_2 data, int value) {}
    public static void C(z2_2.d_2 l, i5.z_2 data) {}
    public static void D(z2_2.d_2 l, c4_2 data) {}
    public static void E(z2_2.d_2 l, f0_2 data) {}
    public static void a(z2_2.d_2 l, z2_2.b_2 data) {}
    public static void b(z2_2.d_2 l, List items) {}
    public static void c(z2_2.d_2 l, f_2 data) {}
    public static void d(z2_2.d_2 l, v_2 data) {}
    public static void e(z2_2.d_2 l, int value, boolean flag) {}
    public static void f(z2_2.d_2 l, z2_2 source, z2_2.c_2 data) {}
    public static void g(z2_2.d_2 l, boolean flag) {}
    public static void h(z2_2.d_2 l, boolean flag) {}
    public static void i(z2_2.d_2 l, boolean flag) {}
    public static void j(z2_2.d_2 l, e2_2 item, int value) {}
    public static void k(z2_2.d_2 l, j2_2 data) {}
    public static void l(z2_2.d_2 l, Metadata metadata) {}
    public static void m(z2_2.d_2 l, boolean flag, int value) {}
    public static void n(z2_2.d_2 l, y2_2 data) {}
    public static void o(z2_2.d_2 l, int value) {}
    public static void p(z2_2.d_2 l, int value) {}
    public static void r(z2_2.d_2 l, v2_2 error) {}
    public static void s(z2_2.d_2 l, boolean flag, int value) {}
    public static void t(z2_2.d_2 l, int value) {}
    public static void u(z2_2.d_2 l, z2_2.e_2 oldValue, z2_2.e_2 newValue, int value) {}
    public static void v(z2_2.d_2 l) {}
    public static void w(z2_2.d_2 l, int value) {}
    public static void x(z2_2.d_2 l) {}
    public static void y(z2_2.d_2 l, boolean flag) {}
    public static void z(z2_2.d_2 l, boolean flag) {}
}
