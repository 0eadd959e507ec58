/*
 * Holds lookup tables indexed by enum ordinal that turn constants into small case numbers: SYNC
 * maps to 1, TOGGLE to 1 and SEEK to 2, and every other ordinal reads 0.
 */
package com.valvoria.nmusic.ui.fragments.anchor.settings;

import com.valvoria.common.services.music.UserDataAPI$OperationResult$Target;

final class
EnumSwitchMaps
{
    static final int[] $SwitchMap$com$valvoria$common$services$music$UserDataAPI$OperationResult$Target =
        new int[UserDataAPI$OperationResult$Target.values().length];
    /**
     * Sized in the static block to the current number of Type constants, so any ordinal is a valid
     * index.
     */
    static final int[] $SwitchMap$com$valvoria$nmusic$ui$fragments$anchor$settings$SettingsPageAdapter$AbstractSettingEntry$Type;

    static
    {
        try
        {
            // A NoSuchFieldError means the constant is absent at run time; the slot is skipped and
            // keeps the value 0.
            $SwitchMap$com$valvoria$common$services$music$UserDataAPI$OperationResult$Target[UserDataAPI$OperationResult$Target.SYNC.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }

        $SwitchMap$com$valvoria$nmusic$ui$fragments$anchor$settings$SettingsPageAdapter$AbstractSettingEntry$Type =
            new int[SettingsPageAdapter$AbstractSettingEntry$Type.values().length];
        try
        {
            $SwitchMap$com$valvoria$nmusic$ui$fragments$anchor$settings$SettingsPageAdapter$AbstractSettingEntry$Type[SettingsPageAdapter$AbstractSettingEntry$Type.TOGGLE.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$valvoria$nmusic$ui$fragments$anchor$settings$SettingsPageAdapter$AbstractSettingEntry$Type[SettingsPageAdapter$AbstractSettingEntry$Type.SEEK.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
    }
}
