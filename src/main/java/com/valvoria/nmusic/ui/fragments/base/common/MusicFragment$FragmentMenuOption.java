package com.valvoria.nmusic.ui.fragments.base.common;

/**
 *  A menu option that a fragment returns from {@link MusicFragment#getMenuOptions()}.
 */
public abstract class MusicFragment$FragmentMenuOption{
    public final int titleResId;
    public final MusicFragment$FragmentMenuOption$Delegate delegate;
    
    /**
     *  Simple constructor that initializes a menu option.
     * @param titleResId - resource id of the option's title.
     * @param delegate - the delegate for the said item.
     */
    public MusicFragment$FragmentMenuOption(int titleResId, MusicFragment$FragmentMenuOption$Delegate delegate){
      this.titleResId = titleResId;
      this.delegate = delegate;
    }//function FragmentMenuOption
    
    /**
     * Each subclass decides this itself. This class never consults the delegate's own isEnabled().
     */
    public abstract boolean isEnabled();
}//class FragmentMenuOption
