/*
 * Empty abstract base type that ViewItem extends.
 */
package com.valvoria.ui;

public abstract class ItemBase {
}
