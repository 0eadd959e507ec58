package com.valvoria.ui.action_sheet;

/**
 * Empty marker interface that both listener interfaces in this package extend.
 */
public interface ActionSheetListener { }
