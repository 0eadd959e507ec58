/*
 * Ten plain constants in three blank-line groups, with no behaviour.
 */
package com.valvoria.common.services.music;

public enum MusicObject$DataType {

    OTHER_RELEASES,
    DISCOGRAPHY,

    ALL,
    TOP,
    NEW,
    FOLLOWING,

    ALBUMS,
    EPS_AND_SINGLES,
    SIMILAR,
    VIDEOS;
}
