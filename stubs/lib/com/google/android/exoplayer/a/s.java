// Stand-in for ExoPlayer r1's obfuscated FixedEvaluator.
package com.google.android.exoplayer.a;

public final class s implements FormatEvaluator {
}
