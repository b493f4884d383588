package com.google.android.exoplayer2.metadata;

/** Stand-in for the media player library's Metadata (see ExoPlayer); nothing here reads it. */
public class Metadata {
}
