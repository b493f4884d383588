package n3;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;

/** Stand-in for the media player library's player, under its short names (see ExoPlayer). */
public interface z_2 extends z2_2 {
    /** Builder. */
    class b_2 {
        private final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        /** Build. */
        public z_2 f() {
            return new ExoPlayer(context);
        }
    }

    /** Add listener. */
    void c0(z2_2.d_2 listener);

    /** Set media item. */
    void E(e2_2 item);

    /** Prepare. */
    void u();

    /** Play. */
    void B();

    /** Release. */
    void a();
}
