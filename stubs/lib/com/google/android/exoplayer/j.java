// Stand-in for ExoPlayer r1's obfuscated ExoPlayer.Factory.
package com.google.android.exoplayer;

public final class j {
    public static h a() {
        return new h();
    }
}
