/*
 * Menu inflater that first reads the menu XML itself, recording each item's id, order,
 * showAsAction and visibility into its owner and sorting ids into the hidden, always-show and
 * if-room sets. It then passes the same resource to the wrapped inflater to build the menu. Its
 * constructor sets the owner's maxInline, so it runs before any inflate.
 */
package com.valvoria.ui.menu.internal;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.Menu;
import android.view.MenuInflater;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ActionBarMenuInflater extends MenuInflater {
   final ActionBarBase owner;
   private final MenuInflater delegate;

   public ActionBarMenuInflater(ActionBarBase owner, Context context, MenuInflater delegate) {
      super(context);
      this.owner = owner;
      this.delegate = delegate;
      // Number of inline action buttons depends on the screen width
      DisplayMetrics metrics = owner.host.context.getResources()
                                                .getDisplayMetrics();
      // Both layout modes get the same counts: widths below 800 pixels allow 2 inline buttons and
      // wider screens allow 3. For example, 720px gives 2 and 1080px gives 3.
      if (owner.host.getLayoutMode() == 2) {
         if (metrics.widthPixels < 480) {
            owner.maxInline = 2;
         } else if (metrics.widthPixels < 800) {
            owner.maxInline = 2;
         } else {
            owner.maxInline = 3;
         }
      } else if (metrics.widthPixels < 480) {
         owner.maxInline = 2;
      } else if (metrics.widthPixels < 800) {
         owner.maxInline = 2;
      } else {
         owner.maxInline = 3;
      }

   }

   // Records the placement of each menu item before the wrapped inflater builds the menu
   @Override
   public final void inflate(int resId, Menu menu) {
      boolean done = false;
      XmlResourceParser xml = null;

      try {
         xml = owner.host.context.getResources()
                                  .getXml(resId);
         int e = xml.getEventType();
         // itemStates starts over on each inflate, but the id sets are added to here, not cleared;
         // rebuildLists is what resets them.
         owner.itemStates.clear();

         while (!done) {
            switch (e) {
               case XmlResourceParser.END_DOCUMENT:
                  done = true;
                  break;
               case XmlResourceParser.START_TAG:
                  if (xml.getName()
                         .equals("item")) {
                     // Items without an android:id read as 0 and are skipped entirely.
                     int itemId = xml.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", 0);
                     if (itemId != 0) {
                        int order = xml.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                                                             "orderInCategory", 0);
                        // Reads -1 when absent. Values 1 and 2 compete for inline slots and 0 goes
                        // to ifRoomIds; any other value, including combined flags, puts the item
                        // in no set, though its state is still recorded.
                        int showAsAction = xml.getAttributeIntValue("http://schemas.android.com/apk/res/android",
                                                                    "showAsAction", -1);
                        boolean visible = xml.getAttributeBooleanValue(
                                "http://schemas.android.com/apk/res/android", "visible", true);
                        if (!visible) {
                           owner.hiddenIds.add(Integer.valueOf(itemId));
                        } else if (showAsAction != 2 && showAsAction != 1) {
                           if (showAsAction == 0) {
                              owner.ifRoomIds.add(Integer.valueOf(itemId));
                           }
                        } else if (owner.alwaysShowIds.size() < owner.maxInline) {
                           owner.alwaysShowIds.add(Integer.valueOf(itemId));
                        } else {
                           owner.ifRoomIds.add(Integer.valueOf(itemId));
                        }

                        owner.itemStates.put(itemId, new ItemState(itemId, order, showAsAction, visible));
                     }
                  }
                  break;
               default:
                  break;
            }

            e = xml.next();
         }
      } catch (XmlPullParserException exception) {
         // Parse and read failures surface as InflateException, and the finally block closes the
         // parser either way.
         throw new InflateException("Error inflating menu XML", exception);
      } catch (IOException exception) {
         throw new InflateException("Error inflating menu XML", exception);
      } finally {
         if (xml != null) {
            xml.close();
         }
      }

      // The wrapped inflater builds the real items only after placement is recorded.
      delegate.inflate(resId, menu);
   }
}
