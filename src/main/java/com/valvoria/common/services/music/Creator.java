/*
 * Represents a creator as a MusicObject holding just an id and a name. fromByteBuffer reads the
 * same tagged token stream as the channel parser, but a creator ends on a different end-marker
 * tag. It keeps only the long id under tag 1 and the string name under tag 14; all other values
 * are read only to move past them.
 */
package com.valvoria.common.services.music;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class Creator extends MusicObject
{
    private static final int TAG_INDEX_ID = 0;
    private static final int TAG_INDEX_NAME = 0;
    private static final long serialVersionUID = 1L;

    public Creator(final String tag, final String s)
    {
        super(tag, s);
    }

    /**
     * Returns null when a black-hole token, an unknown type, a bad end marker or an overlong
     * string is met. Otherwise it builds a Creator tagged with the id as text, which is "0" if no
     * id was seen.
     */
    public final static Creator fromByteBuffer(final ByteBuffer jsonBuffer, final int total) throws UnsupportedEncodingException
    {
        int token, tagId, len;
        long id = 0;
        Object value;
        boolean valid = true, exit = false;
        String name = null;

        while (jsonBuffer.position() < total && valid && exit == false)
        {
            token  = jsonBuffer.getInt();
            tagId   = token >> 16;
            token  &= 0x00007FFF;
            switch(token)
            {
                //TAG_TOKEN_BLACK_HOLE
                case 7:
                    valid = false;
                    break;
                //TAG_TOKEN_SKIPABLE
                case 8:
                    break;
                //TAG_TOKEN_COMPLEX_OBJECT_ENDS
                case 32767:
                    switch(tagId)
                    {
                        case 12:
                            break;
                        // tagId 9 is the only end marker that closes a creator as valid; 12 is
                        // passed over.
                        case 9:
                            exit = true;
                            valid = true;
                            break;
                        default:
                            exit = true;
                            valid = false;
                            break;
                    }
                    break;
                case 3: //long number
                    value   = jsonBuffer.getLong();
                    switch (tagId)
                    {
                        case 1:
                            id      = (Long) value;
                            break;
                    }
                    break;
                case 4: //double number
                    value   = jsonBuffer.getDouble();
                    break;
                case 5: //boolean
                    // The boolean byte is read only to advance the buffer.
                    token   = jsonBuffer.get();
                    break;
                case 6: //string
                    len     = jsonBuffer.getInt();
                    if (len > jsonBuffer.remaining())
                    {
                        valid = false;
                    }
                    else if (len > 0)
                    {
                        final byte[] json = new byte[len];
                        jsonBuffer.get(json, 0, len);
                        // As in Channel, the last of the len bytes is not decoded, so len 4 yields
                        // 3 decoded bytes.
                        value = new String(json, 0, len-1, "UTF-8");
                        switch (tagId)
                        {
                            case 14:
                                name = (String)value;
                                break;
                        }
                    }
                    break;
                case 2: //integer number
                    // Integer values are read and discarded.
                    value = jsonBuffer.getInt();
                    break;
                default:
                    valid = false;
                    break;
            }
        }

        return(valid == false ? null: new Creator(String.valueOf(id), name));
    }

    @Override
    public final MusicObject$MusicObjectType getMusicObjectType()
    {
        return(MusicObject$MusicObjectType.CREATOR);
    }

    @Override
    public short getSearchSortOrder()
    {
        // Creators use the largest short value as their search sort order.
        return(Short.MAX_VALUE);
    }
}
