/*
 * Three audio-focus states tracked by the playback service: none, duck-only, held.
 */
package com.valvoria.common.services.music;

enum BackgroundService$AudioFocus
{
    NoFocusNoDuck,
    NoFocusCanDuck,
    Focused;
}
