// Stand-in for support-v4's obfuscated BidiFormatter, handing on to android.support.v4.text.BidiFormatter.
package android.support.v4.b;

import android.support.v4.text.BidiFormatter;

public final class a {
    private static final a instance = new a(BidiFormatter.getInstance());

    private final BidiFormatter formatter;

    private a(BidiFormatter formatter) {
        this.formatter = formatter;
    }

    public static a a() {
        return instance;
    }

    /** Wraps the text so that it keeps its direction inside the surrounding text. */
    public String a(String text) {
        return formatter.unicodeWrap(text);
    }
}
