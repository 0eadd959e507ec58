/*
 * The three layouts the offline status bar can switch between.
 */
package com.valvoria.ui.views;

public enum OfflineGlobalStatusBar$OfflineGlobalStatusBarType {
	OfflineGlobalStatusBarTypeDefault,
	OfflineGlobalStatusBarTypeEdit,
	OfflineGlobalStatusBarTypeSync
}
