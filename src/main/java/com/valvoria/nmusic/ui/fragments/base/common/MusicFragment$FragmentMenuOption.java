package com.valvoria.nmusic.ui.fragments.base.common;

/**
 *  A menu option that a fragment returns from {@link MusicFragment#getMenuOptions()}.
 */
public abstract class MusicFragment$FragmentMenuOption{
    public final int menuId;
    public final MusicFragment$FragmentMenuOption$Delegate delegate;
    
    /**
     *  Simple constructor that initializes a menu option.
     * @param menuId - id of the option's menu item.
     * @param delegate - the delegate for the said item.
     */
    public MusicFragment$FragmentMenuOption(int menuId, MusicFragment$FragmentMenuOption$Delegate delegate){
      this.menuId = menuId;
      this.delegate = delegate;
    }//function FragmentMenuOption
    
    /**
     * Each subclass decides this itself. This class never consults the delegate's own isEnabled().
     */
    public abstract boolean isEnabled();
}//class FragmentMenuOption
