/*
 * Holds fixed int tables, one array per view or component name, each followed by int constants
 * that give the position of each named entry in that array. Nothing is computed here. A value is
 * read by indexing an array with one of its own constants, e.g.
 * SlidingDrawer[SlidingDrawer_handle] is that array's second element.
 */
package com.valvoria.nmusic;

/**
 * Every constant is below its own array's length, checked for all 23 arrays, so such a read stays
 * in bounds. A constant from another array need not fit: DragSortListView_use_default_controller
 * (17) used on InputBox, which has one element, would not.
 */
public final class ResourceIds {

    /**
     * Constants follow the array's order, 0 to 3. A new entry is appended here and given the next
     * free position, 4; inserting it instead would shift every later constant.
     */
    public static final int[] ActionSheetPane = {
        2130772921, 2130772922, 2130772923, 2130772924
    };

    public static final int ActionSheetPane_buttons = 0;
    public static final int ActionSheetPane_title = 1;
    public static final int ActionSheetPane_leftButtonText = 2;
    public static final int ActionSheetPane_rightButtonText = 3;

    /**
     * The first two values also open CheckBox, DragHandle, ImageButton, ImageView,
     * ListRowCoverView, NinePatchButton and SmallButton, each naming them imageWidth and
     * imageHeight at positions 0 and 1. Those two names therefore mean the same value in all eight
     * arrays. Positions 2 to 7 here hold values that no other array uses.
     */
    public static final int[] CachedImageView = {
        2130772881, 2130772882, 2130772896, 2130772897,
        2130772898, 2130772899, 2130772900, 2130772901
    };

    public static final int CachedImageView_imageWidth = 0;
    public static final int CachedImageView_imageHeight = 1;
    public static final int CachedImageView_imageAutoSize = 2;
    public static final int CachedImageView_imageIsSquare = 3;
    public static final int CachedImageView_imageMustBeCentered = 4;
    public static final int CachedImageView_placeholderSrc = 5;
    public static final int CachedImageView_placeholderOverlaySrc = 6;
    public static final int CachedImageView_placeholderCanStretch = 7;

    /**
     * Holds only the two shared width and height values; DragHandle below is an identical table.
     */
    public static final int[] CheckBox = {
        2130772881, 2130772882
    };

    public static final int CheckBox_imageWidth = 0;
    public static final int CheckBox_imageHeight = 1;


    public static final int[] DragHandle = {
        2130772881, 2130772882
    };

    public static final int DragHandle_imageWidth = 0;
    public static final int DragHandle_imageHeight = 1;


    /**
     * Eighteen values in ascending order with constants 0 to 17. DragSortListView_drag_enabled
     * (10) reads the eleventh value, and DragSortListView_use_default_controller (17) reads the
     * last.
     */
    public static final int[] DragSortListView = {
            2130772903, 2130772904, 2130772905, 2130772906,
            2130772907, 2130772908, 2130772909, 2130772910,
            2130772911, 2130772912, 2130772913, 2130772914,
            2130772915, 2130772916, 2130772917, 2130772918,
            2130772919, 2130772920
    };

    public static final int DragSortListView_collapsed_height = 0;
    public static final int DragSortListView_drag_scroll_start = 1;
    public static final int DragSortListView_max_drag_scroll_speed = 2;
    public static final int DragSortListView_float_background_color = 3;
    public static final int DragSortListView_remove_mode = 4;
    public static final int DragSortListView_track_drag_sort = 5;
    public static final int DragSortListView_float_alpha = 6;
    public static final int DragSortListView_slide_shuffle_speed = 7;
    public static final int DragSortListView_remove_animation_duration = 8;
    public static final int DragSortListView_drop_animation_duration = 9;
    public static final int DragSortListView_drag_enabled = 10;
    public static final int DragSortListView_sort_enabled = 11;
    public static final int DragSortListView_remove_enabled = 12;
    public static final int DragSortListView_drag_start_mode = 13;
    public static final int DragSortListView_drag_handle_id = 14;
    public static final int DragSortListView_fling_handle_id = 15;
    public static final int DragSortListView_click_remove_id = 16;
    public static final int DragSortListView_use_default_controller = 17;


    /**
     * Eight values with constants 0 to 7, none shared with any other array.
     */
    public static final int[] DrawerPane = {
        2130772885, 2130772886, 2130772887, 2130772888,
        2130772889, 2130772890, 2130772891, 2130772892
    };

    public static final int DrawerPane_initialState = 0;
    public static final int DrawerPane_drawerViewWidth = 1;
    public static final int DrawerPane_drawerViewWidthPercentage = 2;
    public static final int DrawerPane_drawerPaneInnerViewTopMargin = 3;
    public static final int DrawerPane_drawerOuterViewAperture = 4;
    public static final int DrawerPane_dropShadowWidth = 5;
    public static final int DrawerPane_dropShadowColor = 6;
    public static final int DrawerPane_dropShadow = 7;


    /**
     * Five values, constants 0 to 4, none shared with another array.
     */
    public static final int[] FullCoverWidget = {
        2130772925, 2130772926, 2130772927, 2130772928, 2130772929
    };

    public static final int FullCoverWidget_contentMargin = 0;
    public static final int FullCoverWidget_imageViewTopMargin = 1;
    public static final int FullCoverWidget_dividerTopMargin = 2;
    public static final int FullCoverWidget_titleTopMargin = 3;
    public static final int FullCoverWidget_subtitleTopMargin = 4;


    /**
     * ImageButton, ImageView, NinePatchButton and SmallButton hold the same three values under the
     * same constant names, and ListRowCoverView adds a fourth after them. Each is a separate array
     * object, so writing into an element of one changes none of the others.
     */
    public static final int[] ImageButton = {
        2130772881, 2130772882, 2130772883
    };

    public static final int ImageButton_imageWidth = 0;
    public static final int ImageButton_imageHeight = 1;
    public static final int ImageButton_imageSrc = 2;


    public static final int[] ImageView = {
        2130772881, 2130772882, 2130772883
    };

    public static final int ImageView_imageWidth = 0;
    public static final int ImageView_imageHeight = 1;
    public static final int ImageView_imageSrc = 2;


    /**
     * A single value, so InputBox_hint, 0, is the only valid position.
     */
    public static final int[] InputBox = {
        2130772902
    };

    public static final int InputBox_hint = 0;


    public static final int[] ListRowCoverView = {
        2130772881, 2130772882, 2130772883, 2130772884
    };

    public static final int ListRowCoverView_imageWidth = 0;
    public static final int ListRowCoverView_imageHeight = 1;
    public static final int ListRowCoverView_imageSrc = 2;
    public static final int ListRowCoverView_imageOverlaySrc = 3;


    public static final int[] NinePatchButton = {
        2130772881, 2130772882, 2130772883
    };

    public static final int NinePatchButton_imageWidth = 0;
    public static final int NinePatchButton_imageHeight = 1;
    public static final int NinePatchButton_imageSrc = 2;


    /**
     * OverflowSpinner and Spinner below hold identical values with matching constant suffixes, so
     * either pairing of array and constant reads the same value.
     */
    public static final int[] OverflowSpinner = {
        2130772893, 2130772894, 2130772895
    };

    public static final int OverflowSpinner_titleViewHeightPercentage = 0;
    public static final int OverflowSpinner_textToTextMargin = 1;
    public static final int OverflowSpinner_textToIndicatorMargin = 2;


    /**
     * Seven values with constants 0 to 6; SlidingDrawer_animateOnClick (6) reads the last.
     */
    public static final int[] SlidingDrawer = {
        2130772871, 2130772872, 2130772873, 2130772874,
        2130772875, 2130772876, 2130772877
    };

    public static final int SlidingDrawer_orientation = 0;
    public static final int SlidingDrawer_handle = 1;
    public static final int SlidingDrawer_content = 2;
    public static final int SlidingDrawer_bottomOffset = 3;
    public static final int SlidingDrawer_topOffset = 4;
    public static final int SlidingDrawer_allowSingleTap = 5;
    public static final int SlidingDrawer_animateOnClick = 6;


    public static final int[] SmallButton = {
        2130772881, 2130772882, 2130772883
    };

    public static final int SmallButton_imageWidth = 0;
    public static final int SmallButton_imageHeight = 1;
    public static final int SmallButton_imageSrc = 2;


    public static final int[] Spinner = {
        2130772893, 2130772894, 2130772895
    };

    public static final int Spinner_titleViewHeightPercentage = 0;
    public static final int Spinner_textToTextMargin = 1;
    public static final int Spinner_textToIndicatorMargin = 2;


    /**
     * Three values, constants 0 to 2. Together with the arrays above, the values form one unbroken
     * run from 2130772871 to 2130772929, in which a value repeats only where arrays share entries
     * as noted.
     */
    public static final int[] SwitchButton = {
        2130772878, 2130772879, 2130772880
    };

    public static final int SwitchButton_textOn = 0;
    public static final int SwitchButton_textOff = 1;
    public static final int SwitchButton_overlayDrawable = 2;


    /**
     * This array and the five after it together hold each value from 2130771968 to 2130771988
     * exactly once. Unlike the arrays above, none of them shares a value with another.
     */
    public static final int[] com_facebook_friend_picker_fragment = {
        2130771975
    };

    public static final int com_facebook_friend_picker_fragment_multi_select = 0;


    public static final int[] com_facebook_login_view = {
        2130771980, 2130771981, 2130771982, 2130771983
    };

    public static final int com_facebook_login_view_confirm_logout = 0;
    public static final int com_facebook_login_view_fetch_user_info = 1;
    public static final int com_facebook_login_view_login_text = 2;
    public static final int com_facebook_login_view_logout_text = 3;


    /**
     * Seven values, constants 0 to 6, the largest table in this last group.
     */
    public static final int[] com_facebook_picker_fragment = {
        2130771968, 2130771969, 2130771970, 2130771971,
        2130771972, 2130771973, 2130771974
    };

    public static final int com_facebook_picker_fragment_show_pictures = 0;
    public static final int com_facebook_picker_fragment_extra_fields = 1;
    public static final int com_facebook_picker_fragment_show_title_bar = 2;
    public static final int com_facebook_picker_fragment_title_text = 3;
    public static final int com_facebook_picker_fragment_done_button_text = 4;
    public static final int com_facebook_picker_fragment_title_bar_background = 5;
    public static final int com_facebook_picker_fragment_done_button_background = 6;


    public static final int[] com_facebook_place_picker_fragment = {
        2130771976, 2130771977, 2130771978, 2130771979
    };

    public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
    public static final int com_facebook_place_picker_fragment_results_limit = 1;
    public static final int com_facebook_place_picker_fragment_search_text = 2;
    public static final int com_facebook_place_picker_fragment_show_search_box = 3;


    /**
     * Two values, constants 0 and 1.
     */
    public static final int[] com_facebook_profile_picture_view = {
        2130771984, 2130771985
    };

    public static final int com_facebook_profile_picture_view_preset_size = 0;
    public static final int com_facebook_profile_picture_view_is_cropped = 1;


    /**
     * Three values, constants 0 to 2, holding the highest values of this last group.
     */
    public static final int[] default_theme = {
        2130771986, 2130771987, 2130771988
    };

    public static final int default_theme_actionbarTitleStyle = 0;
    public static final int default_theme_actionbarItemStyle = 1;
    public static final int default_theme_actionbarItemHomeStyle = 2;

}
