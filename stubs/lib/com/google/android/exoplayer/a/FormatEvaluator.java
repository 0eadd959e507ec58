// Stand-in for ExoPlayer r1's chunk FormatEvaluator, the type of the obfuscated evaluators q and s.
package com.google.android.exoplayer.a;

/**
 * ExoPlayer's interface declares enable, disable and evaluate; this one declares none.
 */
public interface FormatEvaluator {
}
