package com.valvoria.common.services.music;

import java.nio.ByteBuffer;

/**
 * Turns raw entry bytes into music objects and receives server errors.
 */
public interface MusicServiceDefinitions$DelegateI {

    /**
     * Parses object from buffer
     */
    public MusicObject parseObject(ByteBuffer buffer, int size);

    /**
     * On error
     */
    public void onServerError(ServerError error);
}
