/*
 * Builds a static about screen. It inflates a layout chosen by LayoutSelector, then fills a text
 * view with the about string from resources, inserting the app version and device description. The
 * contact email inside that text is turned into a clickable ContactEmailSpan. Saving, restoring
 * and releasing state do nothing, and there are no menu options or subtitle. newInstance records
 * the given theme entry in the new fragment.
 */
package com.valvoria.nmusic.ui.fragments.anchor;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.MusicObject;
import com.valvoria.nmusic.APIDependency;
import com.valvoria.nmusic.Analytics.Tag;
import com.valvoria.nmusic.Application;
import com.valvoria.nmusic.ConfigEntry;
import com.valvoria.nmusic.LayoutSelector;
import com.valvoria.nmusic.ui.fragments.base.common.MusicFragment$FragmentMenuOption;
import com.valvoria.nmusic.ui.fragments.base.common.OneShotMusicFragment;
import com.valvoria.ui.widgets.TextView;

/*
 * This fragment is similar to a static text box
 * 
 * It presents fixed information about the application
 */
public class AboutFragment extends OneShotMusicFragment<MusicObject> {
	public static int menuOrder = 0;
    public static int menuGroup = 0;
    private ConfigEntry themeSetting = null;
    
	public static final AboutFragment newInstance(ConfigEntry theme) {
		AboutFragment frag = new AboutFragment();
		frag.themeSetting = theme;
		
		return frag;
	}
	
	@Override
	public final ViewGroup createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is not attached to a parent here; it is returned for the caller to
		// place.
		ViewGroup container2 = (ViewGroup) inflater.inflate(LayoutSelector.getInstance().getLayout(72), null);
		TextView text = (TextView) container2.findViewById(R.id.text_view_about);
				
		APIDependency.setOverscrollMode(container2, APIDependency.OverscrollMode.NEVER);

		Resources ress = getResources();
		/*
		 * Insert the application's version string and description
		 */
		String text2 = ress.getString(R.string.lbl_app_about, 
				String.format("%s<br>%s<br><br>", 
						Application.getInstance().getVersionString(), 
						Application.getInstance().getDeviceDescription()
						)
				);
		// Every <br>, including any in the resource text itself, becomes two. For example
		// "v1<br>dev<br><br>" turns into "v1<br><br>dev<br><br><br><br>", doubling the blank lines
		// when rendered.
		text2 = text2.replace("<br>", "<br><br>");

		/*
		 * Make contact area turn into an email link
		 */
        SpannableString s = new SpannableString(Html.fromHtml(text2));
        String contactInfo = getString(R.string.lbl_about_contact_email);

        if(contactInfo != null) {
            ContactEmailSpan linkSpan = new ContactEmailSpan(this, contactInfo);
            // Searches the rendered plain text, not the HTML source, for the first occurrence of
            // the address. If it is absent, no link is added.
            int link_start = s.toString().indexOf(contactInfo);
            
            if(link_start != -1) {
            	// The span covers exactly the address characters, from link_start to link_start
            	// plus its length.
            	s.setSpan(linkSpan, link_start, link_start+contactInfo.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        
        text.setText(s, android.widget.TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod, taps would not reach the click span in the text.
        text.setMovementMethod(LinkMovementMethod.getInstance());

		return container2;
	}

	@Override
	protected final String getScreenName(Tag index) {
		String res = null;
		switch(index) {
			case SCREEN_NAME:
				res = "About";
				break;
		}
		return res;
	}
	
	@Override
	public final void restoreState(Bundle savedInstanceState) {}
	
	@Override
	public final void release() {}
	
	@Override
	public final MusicFragment$FragmentMenuOption[] getMenuOptions() {
		return null;
	}
	
	@Override
	public final void saveState(Bundle outState) {}
	
	@Override
	public final String getTitle(Resources r) {
		return r.getString(R.string.lbl_drawer_item_about);
	}
	
	@Override
	public final String getSubtitle(Resources r) {
		return null;
	}
}
