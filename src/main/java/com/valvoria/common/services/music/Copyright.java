package com.valvoria.common.services.music;

public class Copyright extends MusicObject
{
    private static final long serialVersionUID = 1L;

    public Copyright(final String tag, final String s)
    {
        super(tag, s);
    }

    @Override
    public final MusicObject$MusicObjectType getMusicObjectType()
    {
        return(MusicObject$MusicObjectType.COPYRIGHT);
    }

    @Override
    public short getSearchSortOrder()
    {
        return(Short.MAX_VALUE);
    }
}
