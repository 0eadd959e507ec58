// Stand-in for the tag manager's obfuscated nano message with unknown fields (s) and cached size (t).
package com.google.tagmanager.protobuf.nano;

import java.util.List;

public abstract class b extends e {
    protected List<Object> s;
    protected int t;
}
