/*
 * Memberless d subclass for TagContainer; TagContainer.PARSER is built from one.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.nano.d;

final class TagContainerParser extends d<TagContainer> {
}
