// Stand-in for the tag manager's obfuscated nano message parser base.
package com.google.tagmanager.protobuf.nano;

public abstract class d<T> {
}
