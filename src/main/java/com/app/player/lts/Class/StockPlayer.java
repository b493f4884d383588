/*
 * Full-screen activity that plays the link passed in the launching intent's "enlace" extra, with a
 * progress bar and an error dialog around the player shown in a PlayerView. onCreate builds the
 * player, registers the anonymous listener made by initPlayerListener, attaches the player to the
 * view and gives it a media item built from the URL. Only two of the listener's callbacks add code
 * of their own: the one taking a playback state toggles the progress bar, and the one taking an
 * error offers to open the link in a browser. Every other callback just passes its arguments on to
 * b3_2 along with the listener. Each button of the error dialog finishes the activity, and
 * onDestroy hands the player to a().
 */
package com.app.player.lts.Class;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.player.lts.R;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import m5.f0_2;

import n3.b3_2;
import n3.c4_2;
import n3.e2_2;
import n3.j2_2;
import n3.v2_2;
import n3.v_2;
import n3.x3_2;
import n3.y2_2;
import n3.z2_2;
import n3.z_2;

import settings.PlayerSettings;

import y4.f_2;

public class StockPlayer extends AppCompatActivity {

    PlayerView playerView;
    /**
     * Created in onCreate and held until onDestroy, so every listener callback and the teardown
     * use the same instance.
     */
    z_2 player;
    z2_2.d_2 listener;

    /*Objetos Nativos -----------------------------------------------------------------------------*/
    ProgressBar progressBar;
    /*Objetos Nativos -----------------------------------------------------------------------------*/

    /*Variables Nativas ---------------------------------------------------------------------------*/
    String url;
    /*Variables Nativas ---------------------------------------------------------------------------*/

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_player);

        // Sets a static flag in PlayerSettings each time this activity is created, so any code
        // reading that class sees it.
        PlayerSettings.stockPlayerOpened = true;

        progressBar = findViewById(R.id.stock_progress_bar);

        playerView = findViewById(R.id.stock_player);
        player = new z_2.b_2(this).f();

        // Must run before c0 below, otherwise the listener field would still be null when it is
        // registered.
        initPlayerListener();

        player.c0(listener);

        playerView.setPlayer(player);

        Bundle bundle = getIntent().getExtras();

        // If the extra is absent, url keeps its field default of null, and that null is what
        // reaches e2_2.f.
        if(bundle.getString("enlace") != null){
            url = bundle.getString("enlace");
        }

        e2_2 mediaItem = e2_2.f(url);

        player.E(mediaItem);
        player.u();
        player.B();
    }

    private void initPlayerListener() {
        // Inside this anonymous class, "this" is the listener rather than the activity, which is
        // why the forwarding calls pass the listener and the dialog below uses StockPlayer.this.
        listener = new z2_2.d_2() {
            @Override
            public void B(int value) {
                b3_2.p(this, value);
            }

            @Override
            public void B0(boolean flag) {
                b3_2.h(this, flag);
            }

            @Override
            public void C(boolean flag) {
                b3_2.i(this, flag);
            }

            @Override
            public void E(int value) {
                b3_2.t(this, value);
            }

            @Override
            public void H(v_2 data) {
                b3_2.d(this, data);
            }

            @Override
            public void J(boolean flag) {
                b3_2.g(this, flag);
            }

            @Override
            public void K() {
                b3_2.x(this);
            }

            @Override
            public void P(int playbackState) {
                b3_2.o(this, playbackState);
                // Only the buffering state shows the spinner. Any other state hides it with
                // INVISIBLE, which keeps its layout space, unlike the GONE used in the error path.
                if(playbackState == Player.STATE_BUFFERING)
                    progressBar.setVisibility(ProgressBar.VISIBLE);
                else
                    progressBar.setVisibility(ProgressBar.INVISIBLE);

            }

            @Override
            public void S(int value) {
                b3_2.w(this, value);
            }

            @Override
            public void U(boolean flag) {
                b3_2.y(this, flag);
            }

            @Override
            public void a0(int value, boolean flag) {
                b3_2.e(this, value, flag);
            }

            @Override
            public void b(boolean flag) {
                b3_2.z(this, flag);
            }

            @Override
            public void b0(boolean flag, int value) {
                b3_2.s(this, flag, value);
            }

            @Override
            public void d0(x3_2 data, int value) {
                b3_2.B(this, data, value);
            }

            @Override
            public void e0(j2_2 data) {
                b3_2.k(this, data);
            }

            @Override
            public void g0(v2_2 error) {
                // Removed from the layout entirely, because the activity will close once the
                // dialog is answered.
                progressBar.setVisibility(ProgressBar.GONE);
                error.getCause();

                // Not cancelable, so back or an outside tap cannot dismiss it. The user has to
                // pick one of the two buttons, and both end in finish().
                new AlertDialog.Builder(StockPlayer.this)
                        .setTitle("Error!")
                        .setMessage("No podemos reproducir el contenido solicitado.\nDeseas abrir el enlace en tu navegador?")
                        .setPositiveButton("ABRIR EN NAVEGADOR", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // isValidUrl rejects null and strings without a recognised scheme
                                // prefix. A bare value such as "video" fails here and only a toast
                                // is shown before closing.
                                if (URLUtil.isValidUrl(url)){
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
                                    // The browser is launched before finish() below, so it opens
                                    // as this activity closes.
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(StockPlayer.this, "URL inv\u00e1lida", Toast.LENGTH_LONG).show();
                                }
                                finish();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
            }

            @Override
            public void j(Metadata metadata) {
                b3_2.l(this, metadata);
            }

            @Override
            public void j0() {
                b3_2.v(this);
            }

            @Override
            public void k0(z2_2 source, z2_2.c_2 data) {
                b3_2.f(this, source, data);
            }

            @Override
            public void n(List items) {
                b3_2.b(this, items);
            }

            @Override
            public void n0(boolean flag, int value) {
                b3_2.m(this, flag, value);
            }

            @Override
            public void o(f0_2 data) {
                b3_2.E(this, data);
            }

            @Override
            public void p0(e2_2 item, int value) {
                b3_2.j(this, item, value);
            }

            @Override
            public void s0(int first, int second) {
                b3_2.A(this, first, second);
            }

            @Override
            public void t0(z2_2.e_2 oldValue, z2_2.e_2 newValue, int value) {
                b3_2.u(this, oldValue, newValue, value);
            }

            @Override
            public void u(y2_2 data) {
                b3_2.n(this, data);
            }

            // Takes the same error type as g0 but only forwards it. The dialog is raised from g0
            // alone.
            @Override
            public void u0(v2_2 error) {
                b3_2.r(this, error);
            }

            @Override
            public void v(f_2 data) {
                b3_2.c(this, data);
            }

            @Override
            public void w0(z2_2.b_2 data) {
                b3_2.a(this, data);
            }

            @Override
            public void y0(c4_2 data) {
                b3_2.D(this, data);
            }

            @Override
            public void z0(i5.z_2 data) {
                b3_2.C(this, data);
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), passing the player created in onCreate to a() as the
        // activity goes away.
        player.a();
    }
}
