/*
 * Picks an Android layout resource id for a screen element from one of two parallel tables. The
 * right-to-left table is used when the default locale's language code is Arabic, and a column is
 * chosen from the physical screen width. Callers share the eagerly created instance from
 * getInstance and call updateFromWindow with a WindowManager to measure the display and read the
 * locale. They then call getLayout with a row index to get the id to inflate. updateFromWindow
 * writes sizeBucket, layouts and rtlEnabled, which getLayout, getSizeName and isRtl only read, so
 * their answers change only when updateFromWindow runs again.
 */
package com.valvoria.nmusic;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.airtel.ng.android.music.R;

import java.util.Locale;

/**
 * Splits state in two: the id tables, size names and language codes are shared statics, while the
 * chosen table, size bucket and direction flag live in each object. Because the class has the
 * implicit public constructor, an object made with new keeps its own bucket and direction, and
 * updating the shared instance does not affect it.
 */
public final class LayoutSelector {
	/**
	 * Reused buffer that updateFromWindow passes to Display.getMetrics, which fills it in place on
	 * every call. Only widthPixels and densityDpi are read from it afterwards. It is private and
	 * never handed out, so its contents always come from the most recent update.
	 */
	private final DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Indexed by sizeBucket in getSizeName, with one name per column of the layout tables (five
	 * columns, five names). updateFromWindow only sets buckets 0 to 3, so getSizeName returns one
	 * of the first four names once an update has run.
	 */
	public static final String sizeNames[] = {
		"small_width",
		"medium_width",
		"large_width",
		"extra_width",
		"extra_extra_width"
	};
	
	/**
	 * Compared with Locale.getDefault().getLanguage() using case-sensitive equals, so it must stay
	 * lowercase to match. Because the field is public and not final, reassigning it changes which
	 * language the next updateFromWindow call treats as right-to-left.
	 */
	public static String arabicCode = "ar";
	/**
	 * Three-letter ISO 639-2 form, checked alongside the two-letter code so that either form of
	 * the language selects the right-to-left table.
	 */
	public static String arabicIsoCode = "ara";
	/**
	 * Not read by updateFromWindow. Any language other than the two codes above selects the
	 * left-to-right table, so this value plays no part in choosing a direction there.
	 */
	public static String englishCode = "en";
	
	/**
	 * Column index into whichever table layouts points at, and index into sizeNames. It starts at
	 * 0 and, after updateFromWindow, is one of 0, 1, 2 or 3. Every table row therefore needs at
	 * least four columns for getLayout to stay in bounds.
	 */
	private int sizeBucket = 0;
	/**
	 * Kept in step with layouts: updateFromWindow sets both in the same branch, so true always
	 * means layouts is rtlLayouts. Before the first update it is false, which matches the initial
	 * ltrLayouts table.
	 */
	private boolean rtlEnabled = false;
	
	/**
	 * Returns the single static object without lazy creation or locking. The object already exists
	 * by the time any static method can run, because it is built during class initialization.
	 */
	public static LayoutSelector getInstance(){
		return instance;
	}
	
	/**
	 * Looks up row layoutId of the current table at column sizeBucket. For example, with the
	 * right-to-left table active and bucket 1, getLayout(39) returns rtlLayouts[39][1], which is
	 * R.layout.main_rtl. Row indexes carry meaning only by position, so callers must use the same
	 * numbering as the table order below.
	 */
	public final int getLayout(int layoutId){
		// Only the upper bound is tested against the current table's length. Both tables have 79
		// rows, so getLayout(79) returns 0. Zero is not an id the resource compiler generates, so
		// callers must treat 0 as "no layout" rather than pass it to an inflater.
		return layoutId >= layouts.length ? 0 : layouts[layoutId][sizeBucket];
	}
	
	/**
	 * Right-to-left table, parallel to ltrLayouts. Row i here must describe the same screen
	 * element as row i there, since getLayout uses one index for both. In every row all five
	 * columns hold the same id, so today the size bucket never changes the returned id; only the
	 * direction does.
	 */
	public static final int rtlLayouts [][] = new int [][]{
		{R.layout.track_set_track_list_row_medium_rtl, R.layout.track_set_track_list_row_medium_rtl, R.layout.track_set_track_list_row_medium_rtl, R.layout.track_set_track_list_row_medium_rtl, R.layout.track_set_track_list_row_medium_rtl},
		{R.layout.list_row_image_and_two_lines_medium_rtl, R.layout.list_row_image_and_two_lines_medium_rtl, R.layout.list_row_image_and_two_lines_medium_rtl, R.layout.list_row_image_and_two_lines_medium_rtl, R.layout.list_row_image_and_two_lines_medium_rtl},
		{R.layout.list_row_image_and_single_line_medium_rtl, R.layout.list_row_image_and_single_line_medium_rtl, R.layout.list_row_image_and_single_line_medium_rtl, R.layout.list_row_image_and_single_line_medium_rtl, R.layout.list_row_image_and_single_line_medium_rtl},
		{R.layout.media_player_controls_medium_rtl, R.layout.media_player_controls_medium_rtl, R.layout.media_player_controls_medium_rtl, R.layout.media_player_controls_medium_rtl, R.layout.media_player_controls_medium_rtl},
		{R.layout.on_the_go_list_row_medium_rtl, R.layout.on_the_go_list_row_medium_rtl, R.layout.on_the_go_list_row_medium_rtl, R.layout.on_the_go_list_row_medium_rtl, R.layout.on_the_go_list_row_medium_rtl},
		{R.layout.on_the_go_list_header_row_medium_rtl, R.layout.on_the_go_list_header_row_medium_rtl, R.layout.on_the_go_list_header_row_medium_rtl, R.layout.on_the_go_list_header_row_medium_rtl, R.layout.on_the_go_list_header_row_medium_rtl},
		{R.layout.action_sheet_list_row_medium_rtl, R.layout.action_sheet_list_row_medium_rtl, R.layout.action_sheet_list_row_medium_rtl, R.layout.action_sheet_list_row_medium_rtl, R.layout.action_sheet_list_row_medium_rtl},
		{R.layout.search_row_view_medium_rtl, R.layout.search_row_view_medium_rtl, R.layout.search_row_view_medium_rtl, R.layout.search_row_view_medium_rtl, R.layout.search_row_view_medium_rtl},
		{R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button},
		{R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button},
		{R.layout.action_sheet_footer_panel_with_two_buttons_rtl, R.layout.action_sheet_footer_panel_with_two_buttons_rtl, R.layout.action_sheet_footer_panel_with_two_buttons_rtl, R.layout.action_sheet_footer_panel_with_two_buttons_rtl, R.layout.action_sheet_footer_panel_with_two_buttons_rtl},
		{R.layout.action_sheet_list_row_editable_medium_rtl, R.layout.action_sheet_list_row_editable_medium_rtl, R.layout.action_sheet_list_row_editable_medium_rtl, R.layout.action_sheet_list_row_editable_medium_rtl, R.layout.action_sheet_list_row_editable_medium_rtl},
		{R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist},
		{R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default},
		{R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info},
		{R.layout.action_sheet_pane_info_row_rtl, R.layout.action_sheet_pane_info_row_rtl, R.layout.action_sheet_pane_info_row_rtl, R.layout.action_sheet_pane_info_row_rtl, R.layout.action_sheet_pane_info_row_rtl},
		{R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist},
		{R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share},
		{R.layout.activity_twitter_login, R.layout.activity_twitter_login, R.layout.activity_twitter_login, R.layout.activity_twitter_login, R.layout.activity_twitter_login},
		{R.layout.album_playlist_details_header_rtl, R.layout.album_playlist_details_header_rtl, R.layout.album_playlist_details_header_rtl, R.layout.album_playlist_details_header_rtl, R.layout.album_playlist_details_header_rtl},
		{R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view},
		{R.layout.artist_channel_details_header_rtl, R.layout.artist_channel_details_header_rtl, R.layout.artist_channel_details_header_rtl, R.layout.artist_channel_details_header_rtl, R.layout.artist_channel_details_header_rtl},
		{R.layout.artist_channel_details_header_buttons_rtl, R.layout.artist_channel_details_header_buttons_rtl, R.layout.artist_channel_details_header_buttons_rtl, R.layout.artist_channel_details_header_buttons_rtl, R.layout.artist_channel_details_header_buttons_rtl},
		{R.layout.artist_channel_details_header_wide_rtl, R.layout.artist_channel_details_header_wide_rtl, R.layout.artist_channel_details_header_wide_rtl, R.layout.artist_channel_details_header_wide_rtl, R.layout.artist_channel_details_header_wide_rtl},
		{R.layout.custom_notification_rtl, R.layout.custom_notification_rtl, R.layout.custom_notification_rtl, R.layout.custom_notification_rtl, R.layout.custom_notification_rtl},
		{R.layout.drawer_menu_header_row_rtl, R.layout.drawer_menu_header_row_rtl, R.layout.drawer_menu_header_row_rtl, R.layout.drawer_menu_header_row_rtl, R.layout.drawer_menu_header_row_rtl},
		{R.layout.drawer_menu_list_item_rtl, R.layout.drawer_menu_list_item_rtl, R.layout.drawer_menu_list_item_rtl, R.layout.drawer_menu_list_item_rtl, R.layout.drawer_menu_list_item_rtl},
		{R.layout.for_you_flow_item_rtl, R.layout.for_you_flow_item_rtl, R.layout.for_you_flow_item_rtl, R.layout.for_you_flow_item_rtl, R.layout.for_you_flow_item_rtl},
		{R.layout.for_you_header_view_item, R.layout.for_you_header_view_item, R.layout.for_you_header_view_item, R.layout.for_you_header_view_item, R.layout.for_you_header_view_item},
		{R.layout.full_cover_activity_layout_portrait_rtl, R.layout.full_cover_activity_layout_portrait_rtl, R.layout.full_cover_activity_layout_portrait_rtl, R.layout.full_cover_activity_layout_portrait_rtl, R.layout.full_cover_activity_layout_portrait_rtl},
		{R.layout.grid_cell_rtl, R.layout.grid_cell_rtl, R.layout.grid_cell_rtl, R.layout.grid_cell_rtl, R.layout.grid_cell_rtl},
		{R.layout.input_box_rtl, R.layout.input_box_rtl, R.layout.input_box_rtl, R.layout.input_box_rtl, R.layout.input_box_rtl},
		{R.layout.internal_notification_rtl, R.layout.internal_notification_rtl, R.layout.internal_notification_rtl, R.layout.internal_notification_rtl, R.layout.internal_notification_rtl},
		{R.layout.list_row_input_box, R.layout.list_row_input_box, R.layout.list_row_input_box, R.layout.list_row_input_box, R.layout.list_row_input_box},
		{R.layout.list_view_album_playlist_statistics_row_rtl, R.layout.list_view_album_playlist_statistics_row_rtl, R.layout.list_view_album_playlist_statistics_row_rtl, R.layout.list_view_album_playlist_statistics_row_rtl, R.layout.list_view_album_playlist_statistics_row_rtl},
		{R.layout.list_view_copyright_row_rtl, R.layout.list_view_copyright_row_rtl, R.layout.list_view_copyright_row_rtl, R.layout.list_view_copyright_row_rtl, R.layout.list_view_copyright_row_rtl},
		{R.layout.list_view_footer_disclaimer_view_rtl, R.layout.list_view_footer_disclaimer_view_rtl, R.layout.list_view_footer_disclaimer_view_rtl, R.layout.list_view_footer_disclaimer_view_rtl, R.layout.list_view_footer_disclaimer_view_rtl},
		{R.layout.list_view_pull_to_search_filter_header_view_rtl, R.layout.list_view_pull_to_search_filter_header_view_rtl, R.layout.list_view_pull_to_search_filter_header_view_rtl, R.layout.list_view_pull_to_search_filter_header_view_rtl, R.layout.list_view_pull_to_search_filter_header_view_rtl},
		{R.layout.login_form_view_rtl, R.layout.login_form_view_rtl, R.layout.login_form_view_rtl, R.layout.login_form_view_rtl, R.layout.login_form_view_rtl},
		{R.layout.main_rtl, R.layout.main_rtl, R.layout.main_rtl, R.layout.main_rtl, R.layout.main_rtl},
		{R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment},
		{R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait},
		{R.layout.now_playing_portrait_rtl, R.layout.now_playing_portrait_rtl, R.layout.now_playing_portrait_rtl, R.layout.now_playing_portrait_rtl, R.layout.now_playing_portrait_rtl},
		{R.layout.now_playing_portrait_buttons_rtl, R.layout.now_playing_portrait_buttons_rtl, R.layout.now_playing_portrait_buttons_rtl, R.layout.now_playing_portrait_buttons_rtl, R.layout.now_playing_portrait_buttons_rtl},
		{R.layout.now_playing_portrait_covers_widget_overlay_rtl, R.layout.now_playing_portrait_covers_widget_overlay_rtl, R.layout.now_playing_portrait_covers_widget_overlay_rtl, R.layout.now_playing_portrait_covers_widget_overlay_rtl, R.layout.now_playing_portrait_covers_widget_overlay_rtl},
		{R.layout.now_playing_portrait_overlay_top_bar_rtl, R.layout.now_playing_portrait_overlay_top_bar_rtl, R.layout.now_playing_portrait_overlay_top_bar_rtl, R.layout.now_playing_portrait_overlay_top_bar_rtl, R.layout.now_playing_portrait_overlay_top_bar_rtl},
		{R.layout.offline_track_set_details_header_rtl, R.layout.offline_track_set_details_header_rtl, R.layout.offline_track_set_details_header_rtl, R.layout.offline_track_set_details_header_rtl, R.layout.offline_track_set_details_header_rtl},
		{R.layout.overflow_menu_row_rtl, R.layout.overflow_menu_row_rtl, R.layout.overflow_menu_row_rtl, R.layout.overflow_menu_row_rtl, R.layout.overflow_menu_row_rtl},
		{R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details},
		{R.layout.relative_layout_shelf_video_cover_rtl, R.layout.relative_layout_shelf_video_cover_rtl, R.layout.relative_layout_shelf_video_cover_rtl, R.layout.relative_layout_shelf_video_cover_rtl, R.layout.relative_layout_shelf_video_cover_rtl},
		{R.layout.relative_layout_shelf_cover_rtl, R.layout.relative_layout_shelf_cover_rtl, R.layout.relative_layout_shelf_cover_rtl, R.layout.relative_layout_shelf_cover_rtl, R.layout.relative_layout_shelf_cover_rtl},
		{R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host},
		{R.layout.scrub_bar_widget, R.layout.scrub_bar_widget, R.layout.scrub_bar_widget, R.layout.scrub_bar_widget, R.layout.scrub_bar_widget},
		{R.layout.search_activity_layout_portrait_rtl, R.layout.search_activity_layout_portrait_rtl, R.layout.search_activity_layout_portrait_rtl, R.layout.search_activity_layout_portrait_rtl, R.layout.search_activity_layout_portrait_rtl},
		{R.layout.search_row_header_view_rtl, R.layout.search_row_header_view_rtl, R.layout.search_row_header_view_rtl, R.layout.search_row_header_view_rtl, R.layout.search_row_header_view_rtl},
		{R.layout.search_row_more_view, R.layout.search_row_more_view, R.layout.search_row_more_view, R.layout.search_row_more_view, R.layout.search_row_more_view},
		{R.layout.settings_list_row_section_view_rtl, R.layout.settings_list_row_section_view_rtl, R.layout.settings_list_row_section_view_rtl, R.layout.settings_list_row_section_view_rtl, R.layout.settings_list_row_section_view_rtl},
		{R.layout.settings_list_row_seek_view_rtl, R.layout.settings_list_row_seek_view_rtl, R.layout.settings_list_row_seek_view_rtl, R.layout.settings_list_row_seek_view_rtl, R.layout.settings_list_row_seek_view_rtl},
		{R.layout.settings_list_row_toggle_view_rtl, R.layout.settings_list_row_toggle_view_rtl, R.layout.settings_list_row_toggle_view_rtl, R.layout.settings_list_row_toggle_view_rtl, R.layout.settings_list_row_toggle_view_rtl},
		{R.layout.settings_list_row_with_button_view_rtl, R.layout.settings_list_row_with_button_view_rtl, R.layout.settings_list_row_with_button_view_rtl, R.layout.settings_list_row_with_button_view_rtl, R.layout.settings_list_row_with_button_view_rtl},
		{R.layout.shelf_covers_view_rtl, R.layout.shelf_covers_view_rtl, R.layout.shelf_covers_view_rtl, R.layout.shelf_covers_view_rtl, R.layout.shelf_covers_view_rtl},
		{R.layout.shelf_header_rtl, R.layout.shelf_header_rtl, R.layout.shelf_header_rtl, R.layout.shelf_header_rtl, R.layout.shelf_header_rtl},
		{R.layout.social_network_login_dialog, R.layout.social_network_login_dialog, R.layout.social_network_login_dialog, R.layout.social_network_login_dialog, R.layout.social_network_login_dialog},
		{R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout},
		{R.layout.tab_indicator, R.layout.tab_indicator, R.layout.tab_indicator, R.layout.tab_indicator, R.layout.tab_indicator},
		{R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1},
		{R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2},
		{R.layout.view_pager_fragment, R.layout.view_pager_fragment, R.layout.view_pager_fragment, R.layout.view_pager_fragment, R.layout.view_pager_fragment},
		{R.layout.web_view_activity_layout_rtl, R.layout.web_view_activity_layout_rtl, R.layout.web_view_activity_layout_rtl, R.layout.web_view_activity_layout_rtl, R.layout.web_view_activity_layout_rtl},
		{R.layout.wide_banner_view, R.layout.wide_banner_view, R.layout.wide_banner_view, R.layout.wide_banner_view, R.layout.wide_banner_view},
		{R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views},
		{R.layout.now_playing_landscape_rtl, R.layout.now_playing_landscape_rtl, R.layout.now_playing_landscape_rtl, R.layout.now_playing_landscape_rtl, R.layout.now_playing_landscape_rtl},
		{R.layout.about_page_rtl, R.layout.about_page_rtl, R.layout.about_page_rtl, R.layout.about_page_rtl, R.layout.about_page_rtl},
		{R.layout.list_view_see_all_row_rtl, R.layout.list_view_see_all_row_rtl, R.layout.list_view_see_all_row_rtl, R.layout.list_view_see_all_row_rtl, R.layout.list_view_see_all_row_rtl},
		{R.layout.list_row_image_and_two_lines_and_progress_medium_rtl, R.layout.list_row_image_and_two_lines_and_progress_medium_rtl, R.layout.list_row_image_and_two_lines_and_progress_medium_rtl, R.layout.list_row_image_and_two_lines_and_progress_medium_rtl, R.layout.list_row_image_and_two_lines_and_progress_medium_rtl},
		{R.layout.placeholder_view, R.layout.placeholder_view, R.layout.placeholder_view, R.layout.placeholder_view, R.layout.placeholder_view},
		{R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar},
		{R.layout.track_list_row_medium_with_section_rtl, R.layout.track_list_row_medium_with_section_rtl, R.layout.track_list_row_medium_with_section_rtl, R.layout.track_list_row_medium_with_section_rtl, R.layout.track_list_row_medium_with_section_rtl},
		{R.layout.action_sheet_list_row_subtitle_medium_rtl, R.layout.action_sheet_list_row_subtitle_medium_rtl, R.layout.action_sheet_list_row_subtitle_medium_rtl, R.layout.action_sheet_list_row_subtitle_medium_rtl, R.layout.action_sheet_list_row_subtitle_medium_rtl},
	};	
		
	/**
	 * Left-to-right table, the default before any update. It must keep the same row count and row
	 * order as rtlLayouts, so that an index chosen without knowing the direction resolves to the
	 * matching element either way.
	 */
	public static final int ltrLayouts [][] = new int[][]{
		{R.layout.track_set_track_list_row_medium, R.layout.track_set_track_list_row_medium, R.layout.track_set_track_list_row_medium, R.layout.track_set_track_list_row_medium, R.layout.track_set_track_list_row_medium},
		{R.layout.list_row_image_and_two_lines_medium, R.layout.list_row_image_and_two_lines_medium, R.layout.list_row_image_and_two_lines_medium, R.layout.list_row_image_and_two_lines_medium, R.layout.list_row_image_and_two_lines_medium},
		{R.layout.list_row_image_and_single_line_medium, R.layout.list_row_image_and_single_line_medium, R.layout.list_row_image_and_single_line_medium, R.layout.list_row_image_and_single_line_medium, R.layout.list_row_image_and_single_line_medium},
		{R.layout.media_player_controls_medium, R.layout.media_player_controls_medium, R.layout.media_player_controls_medium, R.layout.media_player_controls_medium, R.layout.media_player_controls_medium},
		{R.layout.on_the_go_list_row_medium, R.layout.on_the_go_list_row_medium, R.layout.on_the_go_list_row_medium, R.layout.on_the_go_list_row_medium, R.layout.on_the_go_list_row_medium},
		{R.layout.on_the_go_list_header_row_medium, R.layout.on_the_go_list_header_row_medium, R.layout.on_the_go_list_header_row_medium, R.layout.on_the_go_list_header_row_medium, R.layout.on_the_go_list_header_row_medium},
		{R.layout.action_sheet_list_row_medium, R.layout.action_sheet_list_row_medium, R.layout.action_sheet_list_row_medium, R.layout.action_sheet_list_row_medium, R.layout.action_sheet_list_row_medium},
		{R.layout.search_row_view_medium, R.layout.search_row_view_medium, R.layout.search_row_view_medium, R.layout.search_row_view_medium, R.layout.search_row_view_medium},
		{R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button, R.layout.action_sheet_footer_panel_with_delete_button},
		{R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button, R.layout.action_sheet_footer_panel_with_one_button},
		{R.layout.action_sheet_footer_panel_with_two_buttons, R.layout.action_sheet_footer_panel_with_two_buttons, R.layout.action_sheet_footer_panel_with_two_buttons, R.layout.action_sheet_footer_panel_with_two_buttons, R.layout.action_sheet_footer_panel_with_two_buttons},
		{R.layout.action_sheet_list_row_editable_medium, R.layout.action_sheet_list_row_editable_medium, R.layout.action_sheet_list_row_editable_medium, R.layout.action_sheet_list_row_editable_medium, R.layout.action_sheet_list_row_editable_medium},
		{R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist, R.layout.action_sheet_pane_add_to_playlist},
		{R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default, R.layout.action_sheet_pane_default},
		{R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info, R.layout.action_sheet_pane_info},
		{R.layout.action_sheet_pane_info_row, R.layout.action_sheet_pane_info_row, R.layout.action_sheet_pane_info_row, R.layout.action_sheet_pane_info_row, R.layout.action_sheet_pane_info_row},
		{R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist, R.layout.action_sheet_pane_new_playlist},
		{R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share, R.layout.action_sheet_pane_share},
		{R.layout.activity_twitter_login, R.layout.activity_twitter_login, R.layout.activity_twitter_login, R.layout.activity_twitter_login, R.layout.activity_twitter_login},
		{R.layout.album_playlist_details_header, R.layout.album_playlist_details_header, R.layout.album_playlist_details_header, R.layout.album_playlist_details_header, R.layout.album_playlist_details_header},
		{R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view, R.layout.artist_channel_details_floating_header_view},
		{R.layout.artist_channel_details_header, R.layout.artist_channel_details_header, R.layout.artist_channel_details_header, R.layout.artist_channel_details_header, R.layout.artist_channel_details_header},
		{R.layout.artist_channel_details_header_buttons, R.layout.artist_channel_details_header_buttons, R.layout.artist_channel_details_header_buttons, R.layout.artist_channel_details_header_buttons, R.layout.artist_channel_details_header_buttons},
		{R.layout.artist_channel_details_header_wide, R.layout.artist_channel_details_header_wide, R.layout.artist_channel_details_header_wide, R.layout.artist_channel_details_header_wide, R.layout.artist_channel_details_header_wide},
		{R.layout.custom_notification, R.layout.custom_notification, R.layout.custom_notification, R.layout.custom_notification, R.layout.custom_notification},
		{R.layout.drawer_menu_header_row, R.layout.drawer_menu_header_row, R.layout.drawer_menu_header_row, R.layout.drawer_menu_header_row, R.layout.drawer_menu_header_row},
		{R.layout.drawer_menu_list_item, R.layout.drawer_menu_list_item, R.layout.drawer_menu_list_item, R.layout.drawer_menu_list_item, R.layout.drawer_menu_list_item},
		{R.layout.for_you_flow_item, R.layout.for_you_flow_item, R.layout.for_you_flow_item, R.layout.for_you_flow_item, R.layout.for_you_flow_item},
		{R.layout.for_you_header_view_item, R.layout.for_you_header_view_item, R.layout.for_you_header_view_item, R.layout.for_you_header_view_item, R.layout.for_you_header_view_item},
		{R.layout.full_cover_activity_layout_portrait, R.layout.full_cover_activity_layout_portrait, R.layout.full_cover_activity_layout_portrait, R.layout.full_cover_activity_layout_portrait, R.layout.full_cover_activity_layout_portrait},
		{R.layout.grid_cell, R.layout.grid_cell, R.layout.grid_cell, R.layout.grid_cell, R.layout.grid_cell},
		{R.layout.input_box, R.layout.input_box, R.layout.input_box, R.layout.input_box, R.layout.input_box},
		{R.layout.internal_notification, R.layout.internal_notification, R.layout.internal_notification, R.layout.internal_notification, R.layout.internal_notification},
		{R.layout.list_row_input_box, R.layout.list_row_input_box, R.layout.list_row_input_box, R.layout.list_row_input_box, R.layout.list_row_input_box},
		{R.layout.list_view_album_playlist_statistics_row, R.layout.list_view_album_playlist_statistics_row, R.layout.list_view_album_playlist_statistics_row, R.layout.list_view_album_playlist_statistics_row, R.layout.list_view_album_playlist_statistics_row},
		{R.layout.list_view_copyright_row, R.layout.list_view_copyright_row, R.layout.list_view_copyright_row, R.layout.list_view_copyright_row, R.layout.list_view_copyright_row},
		{R.layout.list_view_footer_disclaimer_view, R.layout.list_view_footer_disclaimer_view, R.layout.list_view_footer_disclaimer_view, R.layout.list_view_footer_disclaimer_view, R.layout.list_view_footer_disclaimer_view},
		{R.layout.list_view_pull_to_search_filter_header_view, R.layout.list_view_pull_to_search_filter_header_view, R.layout.list_view_pull_to_search_filter_header_view, R.layout.list_view_pull_to_search_filter_header_view, R.layout.list_view_pull_to_search_filter_header_view},
		{R.layout.login_form_view, R.layout.login_form_view, R.layout.login_form_view, R.layout.login_form_view, R.layout.login_form_view},
		{R.layout.main, R.layout.main, R.layout.main, R.layout.main, R.layout.main},
		{R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment, R.layout.now_playing_cover_fragment},
		{R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait, R.layout.now_playing_cover_item_portrait},
		{R.layout.now_playing_portrait, R.layout.now_playing_portrait, R.layout.now_playing_portrait, R.layout.now_playing_portrait, R.layout.now_playing_portrait},
		{R.layout.now_playing_portrait_buttons, R.layout.now_playing_portrait_buttons, R.layout.now_playing_portrait_buttons, R.layout.now_playing_portrait_buttons, R.layout.now_playing_portrait_buttons},
		{R.layout.now_playing_portrait_covers_widget_overlay, R.layout.now_playing_portrait_covers_widget_overlay, R.layout.now_playing_portrait_covers_widget_overlay, R.layout.now_playing_portrait_covers_widget_overlay, R.layout.now_playing_portrait_covers_widget_overlay},
		{R.layout.now_playing_portrait_overlay_top_bar, R.layout.now_playing_portrait_overlay_top_bar, R.layout.now_playing_portrait_overlay_top_bar, R.layout.now_playing_portrait_overlay_top_bar, R.layout.now_playing_portrait_overlay_top_bar},
		{R.layout.offline_track_set_details_header, R.layout.offline_track_set_details_header, R.layout.offline_track_set_details_header, R.layout.offline_track_set_details_header, R.layout.offline_track_set_details_header},
		{R.layout.overflow_menu_row, R.layout.overflow_menu_row, R.layout.overflow_menu_row, R.layout.overflow_menu_row, R.layout.overflow_menu_row},
		{R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details, R.layout.relative_layout_genre_details},
		{R.layout.relative_layout_shelf_video_cover, R.layout.relative_layout_shelf_video_cover, R.layout.relative_layout_shelf_video_cover, R.layout.relative_layout_shelf_video_cover, R.layout.relative_layout_shelf_video_cover},
		{R.layout.relative_layout_shelf_cover, R.layout.relative_layout_shelf_cover, R.layout.relative_layout_shelf_cover, R.layout.relative_layout_shelf_cover, R.layout.relative_layout_shelf_cover},
		{R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host, R.layout.relative_layout_tab_host},
		{R.layout.scrub_bar_widget, R.layout.scrub_bar_widget, R.layout.scrub_bar_widget, R.layout.scrub_bar_widget, R.layout.scrub_bar_widget},
		{R.layout.search_activity_layout_portrait, R.layout.search_activity_layout_portrait, R.layout.search_activity_layout_portrait, R.layout.search_activity_layout_portrait, R.layout.search_activity_layout_portrait},
		{R.layout.search_row_header_view, R.layout.search_row_header_view, R.layout.search_row_header_view, R.layout.search_row_header_view, R.layout.search_row_header_view},
		{R.layout.search_row_more_view, R.layout.search_row_more_view, R.layout.search_row_more_view, R.layout.search_row_more_view, R.layout.search_row_more_view},
		{R.layout.settings_list_row_section_view, R.layout.settings_list_row_section_view, R.layout.settings_list_row_section_view, R.layout.settings_list_row_section_view, R.layout.settings_list_row_section_view},
		{R.layout.settings_list_row_seek_view, R.layout.settings_list_row_seek_view, R.layout.settings_list_row_seek_view, R.layout.settings_list_row_seek_view, R.layout.settings_list_row_seek_view},
		{R.layout.settings_list_row_toggle_view, R.layout.settings_list_row_toggle_view, R.layout.settings_list_row_toggle_view, R.layout.settings_list_row_toggle_view, R.layout.settings_list_row_toggle_view},
		{R.layout.settings_list_row_with_button_view, R.layout.settings_list_row_with_button_view, R.layout.settings_list_row_with_button_view, R.layout.settings_list_row_with_button_view, R.layout.settings_list_row_with_button_view},
		{R.layout.shelf_covers_view, R.layout.shelf_covers_view, R.layout.shelf_covers_view, R.layout.shelf_covers_view, R.layout.shelf_covers_view},
		{R.layout.shelf_header, R.layout.shelf_header, R.layout.shelf_header, R.layout.shelf_header, R.layout.shelf_header},
		{R.layout.social_network_login_dialog, R.layout.social_network_login_dialog, R.layout.social_network_login_dialog, R.layout.social_network_login_dialog, R.layout.social_network_login_dialog},
		{R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout, R.layout.tab_based_fragment_layout},
		{R.layout.tab_indicator, R.layout.tab_indicator, R.layout.tab_indicator, R.layout.tab_indicator, R.layout.tab_indicator},
		{R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1, R.layout.track_set_details_side_a1},
		{R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2, R.layout.track_set_details_side_a2},
		{R.layout.view_pager_fragment, R.layout.view_pager_fragment, R.layout.view_pager_fragment, R.layout.view_pager_fragment, R.layout.view_pager_fragment},
		{R.layout.web_view_activity_layout, R.layout.web_view_activity_layout, R.layout.web_view_activity_layout, R.layout.web_view_activity_layout, R.layout.web_view_activity_layout},
		{R.layout.wide_banner_view, R.layout.wide_banner_view, R.layout.wide_banner_view, R.layout.wide_banner_view, R.layout.wide_banner_view},
		{R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views, R.layout.wide_banners_multiple_views},
		{R.layout.now_playing_landscape, R.layout.now_playing_landscape, R.layout.now_playing_landscape, R.layout.now_playing_landscape, R.layout.now_playing_landscape},
		{R.layout.about_page, R.layout.about_page, R.layout.about_page, R.layout.about_page, R.layout.about_page},
		{R.layout.list_view_see_all_row, R.layout.list_view_see_all_row, R.layout.list_view_see_all_row, R.layout.list_view_see_all_row, R.layout.list_view_see_all_row},
		{R.layout.list_row_image_and_two_lines_and_progress_medium, R.layout.list_row_image_and_two_lines_and_progress_medium, R.layout.list_row_image_and_two_lines_and_progress_medium, R.layout.list_row_image_and_two_lines_and_progress_medium, R.layout.list_row_image_and_two_lines_and_progress_medium},
		{R.layout.placeholder_view, R.layout.placeholder_view, R.layout.placeholder_view, R.layout.placeholder_view, R.layout.placeholder_view},
		{R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar, R.layout.offline_global_progress_bar},
		{R.layout.track_list_row_medium_with_section, R.layout.track_list_row_medium_with_section, R.layout.track_list_row_medium_with_section, R.layout.track_list_row_medium_with_section, R.layout.track_list_row_medium_with_section},
		{R.layout.action_sheet_list_row_subtitle_medium, R.layout.action_sheet_list_row_subtitle_medium, R.layout.action_sheet_list_row_subtitle_medium, R.layout.action_sheet_list_row_subtitle_medium, R.layout.action_sheet_list_row_subtitle_medium},
	};
	
	/**
	 * Created eagerly at class load, after both tables, since static fields initialise in order.
	 * getInstance never returns null, and until updateFromWindow runs, lookups use the
	 * left-to-right table with size bucket 0.
	 */
	public static final LayoutSelector instance = new LayoutSelector();
	
	/**
	 * Holds a reference to one of the two static tables, not a copy. Switching direction is a
	 * single reference swap. Because the static arrays are public, writing into their cells
	 * changes what getLayout returns for every object using that table.
	 */
	private int[][] layouts = ltrLayouts;
	
	// Update the information
	public final void updateFromWindow(WindowManager windowManager){
		
		// Measured each time the method is called. widthPixels follows the display's current
		// rotation, so a later call after rotating can land in a different bucket.
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// screen width in centimetres
		final float width = (metrics.widthPixels * 2.54f) / metrics.densityDpi;
		
		// Picks the bucket from the centimetre width. For example, 5.715 cm gives bucket 0, 1080
		// px at 420 dpi (6.53 cm) gives bucket 1, and 720 px at 160 dpi (11.43 cm) gives bucket 2.
		if (width < 5.8f){
			sizeBucket = 0;
		} else if (width >= 5.8f && width <= 9.6f){
			sizeBucket = 1;
		} else if (width >= 9.6f && width <= 15.27f){
			sizeBucket = 2;
		} else {
			sizeBucket = 3;
		}
		
		// Read from the process-wide default locale at call time. A locale change made later is
		// not picked up until updateFromWindow runs again. getLanguage returns the lowercase
		// language code, which is why lowercase constants are compared.
		String currentLocale = Locale.getDefault().getLanguage();
		// Only exact matches to the two right-to-left codes switch direction. A language with a
		// region, such as Arabic in any country, still matches, because getLanguage drops the
		// region part.
		if (currentLocale.equals(arabicCode) || currentLocale.equals(arabicIsoCode)){
			// Set in the same branch as the table swap below, so isRtl and getLayout never
			// disagree after an update.
			rtlEnabled = true;
			layouts = rtlLayouts;
		} else {
			// Both fields are reset here as well, so switching the locale away from Arabic and
			// updating again restores left-to-right layouts.
			rtlEnabled = false;
			layouts = ltrLayouts;
		}
		
	}
	
	/**
	 * Reports the direction chosen by the last updateFromWindow call, or false if it has never
	 * run.
	 */
	public final boolean isRtl(){
		return rtlEnabled;
	}
	
	/**
	 * Maps the current bucket to its name. For example, bucket 2 gives "large_width", and before
	 * any update bucket 0 gives "small_width".
	 */
	public final String getSizeName(){
		return sizeNames[sizeBucket];
	}
	
}
