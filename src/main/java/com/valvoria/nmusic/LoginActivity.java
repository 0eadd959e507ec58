/*
 * Runs the sign-in screen, which decides on launch whether to skip straight to MainActivity, log
 * in silently behind a splash, log out, or show the username and password form. onCreate reads the
 * launch extras, the stored session and the offline validity window, and sets logoutMode,
 * silentLogin and offlineExpired. onStart then calls MusicService.login or logout with this
 * activity as delegate. The service reports back through onStarted, onLoginData, onFailed and
 * onSucceeded, which all share loginData, loginInProgress and the view fields assigned in
 * setupContent. Web-view sign-up, recovery and error pages come back through onActivityResult,
 * which can start another login from the intercepted URL.
 */
package com.valvoria.nmusic;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airtel.ng.android.music.R;
import com.valvoria.common.services.music.DoneCallback;
import com.valvoria.common.services.music.LoginData;
import com.valvoria.common.services.music.LoginDelegate;
import com.valvoria.common.services.music.LogoutDelegate;
import com.valvoria.common.services.music.MusicService;
import com.valvoria.common.services.music.SessionObject.EPresentationType;
import com.valvoria.common.services.music.SessionResult;
import com.valvoria.common.services.music.SessionResultDelegate;
import com.valvoria.common.services.music.UserDataFacade;
import com.valvoria.common.services.music.config.TrackInfo;
import com.valvoria.nmusic.preferences.AppPreferences;
import com.valvoria.nmusic.helpers.SocialHelper;
import com.valvoria.nmusic.ui.activities.ThemedActivity;
import com.valvoria.ui.widgets.InputBox;
import com.valvoria.ui.widgets.TextView;
import com.facebook.Session;

import java.util.Locale;
import com.valvoria.common.services.music.MusicService$Delegate;

/**
 * The activity is itself the session, login, logout and done delegate, so every MusicService and
 * UserDataFacade callback arrives back on this instance and works on its fields directly.
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends ThemedActivity implements SessionResultDelegate, LoginDelegate, LogoutDelegate, DoneCallback
{
	/**
	 * All three are filled in onCreate from the app version name, the layout variant and the
	 * device id. They are passed unchanged to every MusicService login, sign-up, recovery and
	 * session call, and serviceKey is also compared with the stored version name to detect an app
	 * update.
	 */
	String serviceKey = null;
	String serviceUrl = null;
	Integer serviceId = new Integer(-1);

	/**
	 * Holds the last result given to onLoginData. onSucceeded reads it to choose between the
	 * success, popup, page and generic-error paths; null there means no login data arrived.
	 */
	private LoginData loginData = null;
	/**
	 * When true, login runs behind the splash background with no visible form. showLoginForm
	 * always resets it to false.
	 */
	private boolean silentLogin = false;
	boolean logoutMode = false;

	/**
	 * Set from the return value of MusicService.login or logout and by onStarted, and cleared by
	 * onFailed and onSucceeded. While it is true, back is ignored and both buttons stay disabled.
	 */
	boolean loginInProgress = false;
	/**
	 * True only when a different, non-empty user id was stored before this login. It makes
	 * onSucceeded run the cache-clear progress before leaving.
	 */
	private boolean hasPreviousUser = false;
	boolean needsSetup = false;
	boolean offlineExpired = false;
	/**
	 * Set in onCreate when the device is connected and a relogin is required. It blocks the direct
	 * jump to MainActivity, so the form or the silent login runs instead.
	 */
	private boolean cacheReady = false;
	/**
	 * Keeps a repeated success extra, for example from both onCreate and onNewIntent, from
	 * starting a second Facebook login.
	 */
	private boolean socialSignUpHandled = false;

	/**
	 * Set in setupContent from brand name prefixes. isMeoOperator sends sign-up, recovery and page
	 * errors to WebViewActivity instead of the service or SignUpWebViewActivity; the other two
	 * flags turn on the progress dialog and the session request in onStart.
	 */
	boolean isMeoOperator = false;
	private boolean isUnitelOperator = false;
	private boolean isSultanOperator = false;

	InputBox usernameInput = null;
	InputBox passwordInput = null;

	Button loginButton = null;
	Button accountButton = null;

	private FrameLayout progressLayer = null;
	private RelativeLayout formLayout = null;
	FrameLayout loadingFrame = null;
	ImageView loadingImage = null;
	private ImageView backgroundImage = null;
	private ImageView logoImage = null;
	ImageView topLogoImage = null;
	ImageView bottomLogoImage = null;
	View bottomSpacingView = null;
	View footerView = null;

	TextView titleText = null;

	private Button facebookLoginButton = null;
	android.widget.TextView forgotPasswordText = null;

	/**
	 * Only built for the isUnitelOperator or isSultanOperator brands. It is dropped in onPause and
	 * rebuilt in onResume, and progressDialogWasShowing carries its shown state across that gap.
	 */
	ProgressDialog progressDialog = null;
	private boolean progressDialogWasShowing = false;

	private Animation waitingAnimation = null;

	Handler handler = null;

	/**
	 * Picks from rows of {width, height, pixels} the fitting entry whose width is strictly larger
	 * than any earlier pick and whose pixel count is not smaller. For a 480x800 screen it takes
	 * 240x320, then 320x480, then 480x640; 480x800 is skipped because its width is not strictly
	 * larger, and 480x854 is too tall. If nothing fits, for example a 200x300 screen, result stays
	 * 0x0.
	 */
	private static void findClosestSize(int reqWidth, int reqHeight, int[][] sizes, int[] result)
	{
		int width = 0;
		int height = 0;
		int pixels = 0;
		for (int[] size : sizes)
		{
			// Ties on width keep the first row, so the row order of the table decides which height
			// wins.
			if (size[0] > reqWidth || size[1] > reqHeight || size[2] < pixels || width >= size[0])
			{
				continue;
			}
			pixels = size[2];
			width = size[0];
			height = size[1];
		}
		result[0] = width;
		result[1] = height;
	}

	/**
	 * Starts the Facebook login at most once, and only when the sign-up web view reported success
	 * through the socialSignUpWebviewSuccess extra. A null intent or one without extras is
	 * ignored.
	 */
	private void handleSocialSignUp(Intent intent)
	{
		if (intent != null && intent.getExtras() != null)
		{
			boolean success = intent.getExtras().getBoolean("socialSignUpWebviewSuccess");
			if (success && !socialSignUpHandled)
			{
				socialSignUpHandled = true;
				SocialHelper.getInstanceOrCreate().getFacebookSession().loginAndFetchProfile(this, this, new FacebookLoginCallback(this));
			}
		}
	}

	/**
	 * Does nothing when there are no messages. Otherwise only the first message is shown as HTML,
	 * while the whole array goes to the OK-button listener.
	 */
	void showMessageDialog(EPresentationType type, ButtonClickListener onOkListener,
	ButtonClickListener onCancelListener, final String... messages)
	{
		if (messages == null || messages.length == 0)
		{
			return;
		}
		int n = 0;
		final AlertDialog dialog = Dialogs.createHtmlDialog(LoginActivity.this, LoginActivity.this.getString(R.string.app_name), messages[n++], null,
				null);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, LoginActivity.this.getString(R.string.btn_ok),
				new SkuFallbackDialogListener(this, messages, type, onOkListener, onCancelListener));
		// Only the OK/Cancel presentation gets a negative button; every other type shows OK alone.
		if (type == EPresentationType.PresentationType_OkCancelPopUp)
		{
			dialog.setButton(AlertDialog.BUTTON_NEGATIVE, LoginActivity.this.getString(R.string.lbl_action_cancel), new ChainedDialogListener(this,
					onCancelListener));
		}
		dialog.show();
		// Looked up after show(), because an AlertDialog builds its message view only when shown.
		// The LinkMovementMethod makes links in the HTML text clickable.
		android.widget.TextView messageText = (android.widget.TextView) dialog.findViewById(android.R.id.message);
		messageText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Recovers the password through the service, or opens the recovery page in a web view for the meo operator.
	 */
	final void openRecoverPassword()
	{
		String recoverUrl = AppPreferences.shared.music.settings.getRecoverPasswordUrl();
		// Each placeholder is replaced everywhere in the configured URL. For example, with an
		// English default locale, ${locale} becomes en and ${platform} becomes android. The result
		// is used only in the web-view branch.
		if (recoverUrl.contains("${locale}"))
		{
			recoverUrl = recoverUrl.replace("${locale}", Locale.getDefault().getLanguage());
		}
		if (recoverUrl.contains("${platform}"))
		{
			recoverUrl = recoverUrl.replace("${platform}", "android");
		}
		if (!this.isMeoOperator)
		{
			MusicService.recoverPassword(this.serviceId.intValue(), this.serviceUrl, this.serviceKey, this);
		}
		else
		{
			startActivity(Application.getInstance().createAppIntent(WebViewActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("url", recoverUrl)
					.putExtra("title", this.getResources().getString(R.string.lbl_recover_password)));
		}
	}

	/**
	 * Switches from the splash layer to the form. It always clears silentLogin and sets logoutMode
	 * to the opposite of showLogin. Focus goes to the username field if it is empty; otherwise the
	 * cursor is placed at the end of the password. It relies on the views assigned in
	 * setupContent.
	 */
	private final void showLoginForm(boolean showLogin)
	{
		this.progressLayer.setVisibility(View.GONE);
		this.formLayout.setVisibility(View.VISIBLE);
		this.silentLogin = false;
		this.logoutMode = !showLogin;

		String user = this.usernameInput.getCurrentText();
		String password = this.passwordInput.getCurrentText();
		if (user == null || user.length() == 0)
		{
			this.usernameInput.requestFocus();
		}
		else
		{
			this.passwordInput.selectRange(password != null ? password.length() : 0);
			this.passwordInput.requestFocus();
		}

		this.backgroundImage.setVisibility(View.VISIBLE);
		this.logoImage.setVisibility(View.VISIBLE);
		// Brings the top logo back for wide-logo brands, even though setupContent hid it.
		if (AppPreferences.brand.hasWideLogo())
		{
			this.topLogoImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Always clears the flag and always returns false.
	 */
	boolean clearOfflineExpired()
	{
		this.offlineExpired = false;
		return false;
	}

	/**
	 * Returns true when a user id, user name and password are all stored.
	 */
	static boolean hasStoredCredentials()
	{
		String userId = AppPreferences.shared.music.settings.getUserId();
		String username = AppPreferences.shared.music.settings.getUsername();
		String password = AppPreferences.shared.music.settings.getPassword();
		return userId != null && userId.length() != 0 && username != null && username.length() != 0 && password != null
				&& password.length() != 0;
	}

	/**
	 * Returns early unless the brand is one of the two progress-dialog operators, the input layout
	 * exists, and no dialog is held. Because of the null check, calling it again while a dialog
	 * exists does nothing. It hides the input layout and replaces the login listener that
	 * setupContent installed.
	 */
	private final void setupProgressDialog()
	{
		LinearLayout layout = (LinearLayout) findViewById(R.id.input_layout);

		if (!(isUnitelOperator || isSultanOperator) || layout == null || progressDialog != null)
		{
			return;
		}

		progressDialog = new ProgressDialog(LoginActivity.this);
		progressDialog.setTitle(getString(R.string.lbl_please_wait_msg));
		progressDialog.setMessage(getString(R.string.lbl_connecting));
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(true);
		layout.setVisibility(View.GONE);
		loginButton.setOnClickListener(new LoginShowProgressClickListener(this));

	}

	private final void showSplashBackground()
	{
		this.progressLayer.setVisibility(View.VISIBLE);
		this.formLayout.setVisibility(View.INVISIBLE);

		this.backgroundImage.setVisibility(View.GONE);
		this.logoImage.setVisibility(View.GONE);
		this.topLogoImage.setVisibility(View.GONE);

		// Makes the window background fully transparent, so only the progress layer shows during a
		// silent login.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	final void openMainActivity()
	{
		// A launch URI on this activity's intent is passed on to MainActivity as the urlSchema
		// extra, so deep links survive the login screen.
		if (this.getIntent().getData() == null)
		{
			startActivity(Application.getInstance().createAppIntent(MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
		}
		else
		{
			startActivity(Application.getInstance().createAppIntent(MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
					.putExtra("urlSchema", this.getIntent().getData()));
		}
	}

	/**
	 * Signs up through the service, or opens the sign-up page in a web view for the meo operator.
	 */
	final void openSignUp()
	{
		String signUpUrl = AppPreferences.shared.music.settings.getSignUpUrl();
		if (signUpUrl.contains("${locale}"))
		{
			signUpUrl = signUpUrl.replace("${locale}", Locale.getDefault().getLanguage());
		}
		if (signUpUrl.contains("${platform}"))
		{
			signUpUrl = signUpUrl.replace("${platform}", "android");
		}
		// Sign-up also fills ${iswebview} with 1, which recovery does not. The screen is tracked
		// before either branch runs.
		if (signUpUrl.contains("${iswebview}"))
		{
			signUpUrl = signUpUrl.replace("${iswebview}", "1");
		}
		Analytics.getInstance().trackScreen(this, "SignUp");
		if (!this.isMeoOperator)
		{
			MusicService.signUp(this.serviceId.intValue(), this.serviceUrl, this.serviceKey, this);
		}
		else
		{
			startActivity(Application.getInstance().createAppIntent(WebViewActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("url", signUpUrl)
					.putExtra("title", this.getResources().getString(R.string.lbl_create_account)));
		}
	}

	@Override
	public final void onLoggedOut()
	{
		// Clears the stored pass key and session before resetting both session holders: OrcasApi
		// gets user 0 and no session, and MusicService gets nulls. After that, no stale
		// credentials remain for the next login.
		AppPreferences.shared.music.settings.setEncryptionPassKey((String) null);
		AppPreferences.shared.music.settings.setLoggedOut(true);
		AppPreferences.shared.music.settings.setSessionId((String) null);

		OrcasApi.setSession(0L, null, null, true, Application.getInstance().isEnabledFlag(), null, -1,
				AppPreferences.shared.music.settings.getSessionTag(), AppPreferences.shared.music.settings.getSessionScope());
		MusicService.setSession((String) null, (String) null);

		// Facebook state is reinitialized, and both input fields are emptied so the logged-out
		// user's credentials are not left on the form.
		SocialHelper.initialize(this);

		this.usernameInput.setText((String) null);
		this.passwordInput.setText((String) null);
	}

	@Override
	public final void setupContent(Bundle state)
	{
		// The brand name prefixes decide the three operator flags that setupProgressDialog,
		// onStart and the web-view choices read later.
		this.isMeoOperator = AppPreferences.brand.getName().startsWith("meo");
		this.isUnitelOperator = AppPreferences.brand.getName().startsWith("unitel");
		this.isSultanOperator = AppPreferences.brand.getName().startsWith("sultn");

		if (this.handler == null)
		{
			this.handler = new Handler();
		}

		setContentView(LayoutSelector.getInstance().getLayout(38));

		this.getWindow().setBackgroundDrawable(null);

		//
		// Progress view
		//
		this.progressLayer = (FrameLayout) findViewById(R.id.frame_layout_progress);
		this.progressLayer.setOnClickListener(new LoginViewClickListener(this));

		//
		// Form
		//
		this.formLayout = (RelativeLayout) findViewById(R.id.relative_layout_form);

		//
		// Input views
		//
		this.usernameInput = (InputBox) findViewById(R.id.auto_complete_text_view_user_name);
		this.passwordInput = (InputBox) findViewById(R.id.edit_text_password);

		// The form is prefilled with the stored credentials unless the settings ask for it to be
		// cleared. In that case the fields get empty strings, not null.
		if (!AppPreferences.shared.music.settings.shouldClearLoginForm())
		{
			String username = AppPreferences.shared.music.settings.getUsername();
			String password = AppPreferences.shared.music.settings.getPassword();
			this.usernameInput.setText(username);
			this.passwordInput.setText(password);
		}
		else
		{
			this.usernameInput.setText("");
			this.passwordInput.setText("");
		}

		// Index 0 is the delete icon and index 1 is the forgot-password icon. The username field
		// gets only the delete icon, while the password field gets both plus a LoginRetryCallback.
		// The array is recycled once both are read.
		TypedArray a = LoginActivity.this.obtainStyledAttributes(new int[]
		{ R.attr.mg_selector_ibbic_mobile_login_input_delete_icon, R.attr.mg_selector_ibbic_mobile_login_input_forgot_password_icon });

		this.usernameInput.setRightIcons(a.getResourceId(0x00000000, 0), 0, null);
		this.usernameInput.requestInputFocus(false);
		this.usernameInput.setRightButtonVisible(true);

		this.passwordInput.setRightIcons(a.getResourceId(0x00000000, 0), a.getResourceId(0x00000001, 0), new LoginRetryCallback(this));

		a.recycle();

		//
		// Login button
		//
		CacheClearCallback loginListener = new CacheClearCallback(this);

		this.loginButton = (Button) findViewById(R.id.button_login);
		this.loginButton.setOnClickListener(new LoginClickListener(this, loginListener));

		//
		// Facebook button
		//
		if (AppPreferences.brand.hasFacebookLogin())
		{
			this.facebookLoginButton = (Button) findViewById(R.id.button_login_facebook);
			this.facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this, loginListener));
			this.forgotPasswordText = (android.widget.TextView) findViewById(R.id.textview_forgot_password);
		}
		else
		{
			((LinearLayout) findViewById(R.id.social_login_layout)).setVisibility(View.GONE);
			this.forgotPasswordText = (android.widget.TextView) findViewById(R.id.textview_forgot_password);

			boolean showForgot = AppPreferences.brand.isForgotPasswordEnabled();
			boolean showSignUp = AppPreferences.brand.isSignUpEnabled();
			// Without Facebook login, the forgot-password link stays only when both
			// forgot-password and sign-up are enabled. Setting the field to null skips the click
			// and underline setup below.
			if (this.forgotPasswordText != null && (!showForgot || !showSignUp))
			{
				this.forgotPasswordText.setVisibility(View.GONE);
				this.forgotPasswordText = null;
			}
		}

		if (this.forgotPasswordText != null)
		{
			this.forgotPasswordText.setOnClickListener(new LoginResetClickListener(this));
			SpannableString buff = new SpannableString(this.forgotPasswordText.getText());
			buff.setSpan(new UnderlineSpan(), 0, buff.length(), 0);
			this.forgotPasswordText.setText(buff);
		}

		//
		// Account button
		//
		this.accountButton = (Button) findViewById(R.id.button_account);
		this.accountButton.setOnClickListener(new LoginRetryClickListener(this));

		//
		// Background image mapping: W x H x PixelCount
		//
		int[] imageSize =
		{ 0, 0 };

		// Each row lists width, height and pixel count, and rows are ordered by width, which
		// findClosestSize relies on when comparing widths.
		int[][] backgrounds =
		{
				{ 240, 320, 76800 }, // 240 x 320
				{ 240, 400, 96000 }, // 240 x 400
				{ 240, 432, 103680 }, // 240 x 432
				{ 320, 480, 153600 }, // 320 x 480
				{ 480, 640, 307200 }, // 480 x 640
				{ 480, 800, 384000 }, // 480 x 800
				{ 480, 854, 409920 }, // 480 x 854
				{ 640, 960, 614400 }, // 640 x 960
		};

		int[][] logosCommon =
		{
		{ 137, 137 }, // logo_mobile_login_logo_%d_%d @ ldpi
		{ 206, 206 }, // logo_mobile_login_logo_%d_%d @ mdpi
		{ 258, 258 }, // logo_mobile_login_logo_%d_%d @ hdpi
		{ 310, 310 }, // logo_mobile_login_logo_%d_%d @ xhdpi
		{ 464, 464 } // logo_mobile_login_logo_%d_%d @ xxhdpi
		};

		int[][] logosWide =
		{
		{ 194, 26 }, // lw_mobile_logo_wide_%d_%d @ ldpi
		{ 258, 35 }, // lw_mobile_logo_wide_%d_%d @ mdpi
		{ 389, 52 }, // lw_mobile_logo_wide_%d_%d @ hdpi
		{ 516, 70 }, // lw_mobile_logo_wide_%d_%d @ xhdpi
		{ 774, 105 } // lw_mobile_logo_wide_%d_%d @ xxhdpi
		};

		this.backgroundImage = (ImageView) findViewById(R.id.image_view_background);
		this.logoImage = (ImageView) findViewById(R.id.image_view_logo);
		this.topLogoImage = (ImageView) findViewById(R.id.image_view_top_logo);
		this.bottomLogoImage = (ImageView) findViewById(R.id.image_view_bottom_logo);
		this.bottomSpacingView = findViewById(R.id.view_bottom_spacing);

		//
		// Logo mapping: W x H
		//
		DisplayMetrics dm1 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm1);
		Display display = getWindowManager().getDefaultDisplay();

		String logoName = "logo_mobile_login_logo_%d_%d";
		int reqWidth = 0;
		int reqHeight = 0;
		// On API 17 and later the real size includes system decorations. Older devices fall back
		// to getWidth and getHeight, which exclude them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			Point size = new Point();
			display.getRealSize(size);
			reqWidth = size.x;
			reqHeight = size.y;
		}
		else
		{
			reqWidth = display.getWidth();
			reqHeight = display.getHeight();
		}

		// Wide-logo brands swap in both the name pattern and the size table, so the same density
		// lookup below resolves wide logo drawables.
		if (AppPreferences.brand.hasWideLogo())
		{
			logoName = "lw_mobile_logo_wide_%d_%d";
			logosCommon = logosWide;
			this.topLogoImage.setVisibility(View.GONE);
		}

		if (AppPreferences.brand.hasBackgroundImages())
		{
			findClosestSize(reqWidth, reqHeight, backgrounds, imageSize);
			// A 0x0 result means no background fits the screen, and a missing drawable gives
			// identifier 0. In both cases the layout's default image is kept.
			if (imageSize[0] != 0 && imageSize[1] != 0)
			{
				int backgroundResId = this.getResources().getIdentifier(
						String.format(Locale.ENGLISH, "mobile_login_bkg_%dx%d", imageSize[0], imageSize[1]), "drawable", this.getPackageName());
				if (backgroundResId != 0)
				{
					this.backgroundImage.setImageResource(backgroundResId);
				}
			}
		}
		else
		{
			this.backgroundImage.setImageResource(R.drawable.background_gradient);
		}

		int logoResId = 0;
		// Density buckets map to rows 0 to 4 of the logo table. For example, a 240 dpi screen
		// passes the low and medium checks and uses row 2. Above the extra-extra-high bucket no
		// branch matches, logoResId stays 0, and the layout's logo is left unchanged.
		if (dm1.densityDpi <= DisplayMetrics.DENSITY_LOW)
		{
			logoResId = this.getResources().getIdentifier(String.format(Locale.ENGLISH, logoName, logosCommon[0][0], logosCommon[0][1]),
					"drawable", this.getPackageName());
		}
		else if (dm1.densityDpi <= DisplayMetrics.DENSITY_MEDIUM)
		{
			logoResId = this.getResources().getIdentifier(String.format(Locale.ENGLISH, logoName, logosCommon[1][0], logosCommon[1][1]),
					"drawable", this.getPackageName());
		}
		else if (dm1.densityDpi <= DisplayMetrics.DENSITY_HIGH)
		{
			logoResId = this.getResources().getIdentifier(String.format(Locale.ENGLISH, logoName, logosCommon[2][0], logosCommon[2][1]),
					"drawable", this.getPackageName());
		}
		else if (dm1.densityDpi <= DisplayMetrics.DENSITY_XHIGH)
		{
			logoResId = this.getResources().getIdentifier(String.format(Locale.ENGLISH, logoName, logosCommon[3][0], logosCommon[3][1]),
					"drawable", this.getPackageName());
		}
		else if (dm1.densityDpi <= DisplayMetrics.DENSITY_XXHIGH)
		{
			logoResId = this.getResources().getIdentifier(String.format(Locale.ENGLISH, logoName, logosCommon[4][0], logosCommon[4][1]),
					"drawable", this.getPackageName());
		}
		if (logoResId != 0)
		{
			this.logoImage.setImageResource(logoResId);
		}

		View top = findViewById(R.id.login_main_layout);
		top.getViewTreeObserver().addOnGlobalLayoutListener(new LoginKeyboardLayoutListener(this, top));

		//
		// Progress dialog setup - for mobile operators etc
		//
		this.setupProgressDialog();

		if (!AppPreferences.brand.isForgotPasswordEnabled())
		{
			this.accountButton.setVisibility(View.INVISIBLE);
			View buttonDivider =this.findViewById(R.id.buttons_divider_view);
			if(buttonDivider != null)
			{
				buttonDivider.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final void onLoginData(LoginData data)
	{
		// On success, everything the service returned is stored along with the typed username and
		// password and the current version name. onCreate later compares that version name to
		// decide whether the session is still valid.
		if (data.successful)
		{
			String previousUserId = AppPreferences.shared.music.settings.getUserId();
			// True only when an earlier, non-empty user id differs from the new one. For example,
			// stored 42 and new 57 give true, while an empty store or the same id gives false.
			this.hasPreviousUser = (previousUserId != null && previousUserId.length() > 0 && previousUserId.compareTo(data.userId) != 0);

			AppPreferences.shared.music.settings.setUserId(data.userId);
			AppPreferences.shared.music.settings.setSessionId(data.sessionId);
			AppPreferences.shared.music.settings.setUsername(this.usernameInput.getCurrentText());
			AppPreferences.shared.music.settings.setPassword(this.passwordInput.getCurrentText());
			AppPreferences.shared.music.settings.setEncryptionPassKey(data.encryptionPassKey);
			if (data.isoCountryCode != null)
			{
				AppPreferences.shared.music.settings.setIsoCountryCode(data.isoCountryCode);
			}
			AppPreferences.shared.music.settings.setVersionName(Application.getInstance().getVersionName());

			// data.userId must be a decimal number string for Long.valueOf. The token and its
			// timestamp are passed only here; the other setSession calls pass null and -1.
			OrcasApi.setSession(Long.valueOf(data.userId), data.sessionId, data.encryptionPassKey, false, Application.getInstance().isEnabledFlag(),
					data.token, data.tokenTimestamp, AppPreferences.shared.music.settings.getSessionTag(),
					AppPreferences.shared.music.settings.getSessionScope());
			MusicService.setSession(data.userId, data.sessionId);
		}
		else
		{
			AppPreferences.shared.music.settings.setSessionId((String) null);
			MusicService.setSession((String) null, (String) null);
		}
		// Stored on both paths, so that onSucceeded can tell a failed login with error details
		// from one where no data arrived.
		this.loginData = data;
	}

	@Override
	public final void onSessionResult(SessionResult session, int action)
	{
		switch (action)
		{
			// Action 5 is the result of the session request made in onStart. A successful session
			// fills the form and goes through the normal login click path.
			case 5:
				if (session.successful)
				{
					this.usernameInput.setText(session.sessionKey);
					this.passwordInput.setText(session.sessionSecret);

					this.loginButton.performClick();
				}
				break;
		}
	}

	@Override
	public final void onDone()
	{
		// Called when user data loading is done, which opens the main screen and closes this one.
		this.openMainActivity();
		LoginActivity.this.finish();
	}

	@Override
	public final void onStarted(int milestone)
	{
		switch (milestone)
		{
			case 1:
			case 2:
			case 4:
				this.loginInProgress = true;
				// A silent login, or one already showing the progress dialog, uses only the
				// dialog. Any other start shows the in-form loading frame with a spinner and a
				// connecting or logout title.
				if (this.silentLogin || (this.progressDialog != null && this.progressDialog.isShowing()))
				{
					if (this.progressDialog != null && !this.progressDialog.isShowing())
					{
						this.progressDialog.show();
					}
				}
				else
				{
					this.titleText.setText(this.logoutMode ? R.string.lbl_logout : R.string.lbl_connecting);
					this.loadingFrame.setVisibility(View.VISIBLE);
					this.loadingImage.startAnimation(this.waitingAnimation);
				}
				break;
		}
	}

	@Override
	public final void onFailed(int result)
	{
		switch (result)
		{
			case 1:
			case 2:
			case 4:
			{
				if (this.progressDialog != null)
				{
					this.progressDialog.dismiss();
				}

				this.loginInProgress = false;
				if (this.silentLogin)
				{
					// Passing !logoutMode keeps logoutMode unchanged. Because showLoginForm clears
					// silentLogin, the check below then also hides the loading frame after a
					// silent failure.
					this.showLoginForm(!this.logoutMode);
				}
				this.loginButton.setEnabled(true);
				// The account button always mirrors the login button's enabled state.
				this.accountButton.setEnabled(this.loginButton.isEnabled());

				if (!this.silentLogin)
				{
					this.titleText.setText(this.logoutMode ? R.string.lbl_logout : R.string.lbl_connecting);
					this.loadingFrame.setVisibility(View.GONE);
					this.loadingImage.clearAnimation();
				}
				break;
			}
			default:
			{
				break;
			}
		}
	}

	@Override
	public final void onSucceeded(int error)
	{
		// The progress dialog is dismissed for every outcome before the switch, so each branch
		// below only has to update the form.
		this.loginInProgress = false;

		if (this.progressDialog != null)
		{
			this.progressDialog.dismiss();
		}

		switch (error)
		{
			case 1:
				if (this.progressDialog != null)
				{
					this.progressDialog.dismiss();
				}

				// A successful login moves on. A failed one with error details is shown as a popup
				// or as a page whose URL is error.title. Everything else leads to the subscription
				// page or a generic error dialog.
				boolean completedOK = false;
				if (this.loginData != null && this.loginData.successful)
				{
					completedOK = true;
				}

				boolean hasErrorData = false;
				if (this.loginData != null && !this.loginData.successful && this.loginData.error != null && this.loginData.error.details != null)
				{
					hasErrorData = true;
				}

				if (completedOK)
				{
					// The logged-out and setup flags are cleared only after a confirmed success.
					// Leaving this screen in that case is driven by the cache-clear callbacks or
					// by the UserDataFacade done callback.
					MusicService.requestStrategyUpdate();

					AppPreferences.shared.music.settings.setLoggedOut(false);
					AppPreferences.shared.music.settings.setRequiresSetup(false);

					if (this.hasPreviousUser)
					{
						int id = R.string.lbl_disclaimer_clear_cache_confirmation_title;
						int info = R.string.lbl_disclaimer_clear_cache_progress;

						Dialogs.runWithProgress(this, this.getResources().getString(id), this.getResources().getString(info),
								new LoginServiceStopCallback(this), new LoginFinishCallback(this));
					}
					else
					{
						this.overridePendingTransition(0, 0);
					}
				}
				else if (hasErrorData
						&& (this.loginData.error.presentationType == EPresentationType.PresentationType_OkCancelPopUp
						|| this.loginData.error.presentationType == EPresentationType.PresentationType_OkPopUp))
				{
					ButtonClickListener onOk = new LoginRetryDialogListener(this);
					ButtonClickListener onCancel = onOk;
					String errorCode = this.loginData.error.errorCode;
					if ("user_not_on_database".equalsIgnoreCase(errorCode)
							|| "require_tc".equalsIgnoreCase(errorCode))
					{
						// For these two error codes, OK runs the confirm listener instead of
						// retry, while cancel still retries.
						onOk = new LoginConfirmDialogListener(this);
					}
					this.showMessageDialog(this.loginData.error.presentationType, onOk, onCancel, this.loginData.error.details);
				}
				else if (hasErrorData && this.loginData.error.title != null)
				{
					if (!this.silentLogin)
					{
						this.titleText.setText(this.logoutMode ? R.string.lbl_logout : R.string.lbl_connecting);
						this.loadingFrame.setVisibility(View.GONE);
						this.loadingImage.clearAnimation();
					}

					if (this.loginData.error.presentationType == EPresentationType.PresentationType_NonCloseablePage
							|| this.loginData.error.presentationType == EPresentationType.PresentationType_CloseablePage)
					{
						if (!this.isMeoOperator)
						{
							String interceptUrlKey = AppPreferences.shared.music.settings.getInterceptUrlKey();
							// Request code 5 brings the result back to onActivityResult. The
							// non_closeable extra is true only for the non-closeable page type.
							this.startActivityForResult(Application.getInstance().createAppIntent(SignUpWebViewActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION)
									.putExtra("url", this.loginData.error.title)
									.putExtra("url_is_path", true)
									.putExtra("allows_back", false)
									.putExtra("intercept_url_key", interceptUrlKey)
									.putExtra("title", this.getString(R.string.lbl_login))
									.putExtra(
											"non_closeable",
											this.loginData.error.presentationType == (EPresentationType.PresentationType_NonCloseablePage) ? true : false), 5);
						}
						else
						{
							startActivity(Application.getInstance().createAppIntent(WebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION)
									.putExtra("url", this.loginData.error.title)
									.putExtra("url_is_path", true)
									.putExtra("title", Application.getInstance().getAppLabel())
									.putExtra(
											"non_closeable",
											this.loginData.error.presentationType == (EPresentationType.PresentationType_NonCloseablePage) ? true : false));
						}
					}
				}
				else
				{
					boolean showError = false;
					// Only subscription_required opens the subscription page. In that URL,
					// ${phone_number} is the typed username and ${token} is the error message. Any
					// other failure sets showError.
					if (this.loginData != null && this.loginData.error != null
							&& this.loginData.error.errorCode != null
							&& this.loginData.error.errorCode.equals("subscription_required"))
					{
						String signUpUrl = AppPreferences.shared.music.settings.getSubscriptionUrl();
						if (signUpUrl.contains("${locale}"))
						{
							signUpUrl = signUpUrl.replace("${locale}", Locale.getDefault().getLanguage());
						}
						if (signUpUrl.contains("${platform}"))
						{
							signUpUrl = signUpUrl.replace("${platform}", "android");
						}
						if (signUpUrl.contains("${phone_number}"))
						{
							signUpUrl = signUpUrl.replace("${phone_number}", LoginActivity.this.usernameInput.getCurrentText());
						}
						if (signUpUrl.contains("${token}"))
						{
							signUpUrl = signUpUrl.replace("${token}", this.loginData.error.message);
						}
						if (!this.isMeoOperator)
						{
							String interceptUrlKey = AppPreferences.shared.music.settings.getInterceptUrlKey();
							this.startActivityForResult(Application.getInstance().createAppIntent(SignUpWebViewActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("url", signUpUrl)
									.putExtra("title", this.getResources().getString(R.string.lbl_create_account))
									.putExtra("allows_back", false)
									.putExtra("intercept_url_key", interceptUrlKey),
									3);
						}
						else
						{
							startActivity(Application.getInstance().createAppIntent(WebViewActivity.class)
									.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("url", signUpUrl)
									.putExtra("title", this.getResources().getString(R.string.lbl_create_account)));
						}
					}
					else
					{
						showError = true;
					}

					// The checks are in this order because showLoginForm clears silentLogin.
					// Reversing them would make the loading-frame reset run after a silent failure
					// as well.
					if (!this.silentLogin)
					{
						this.titleText.setText(this.logoutMode ? R.string.lbl_logout : R.string.lbl_connecting);
						this.loadingFrame.setVisibility(View.GONE);
						this.loadingImage.clearAnimation();
					}

					if (this.silentLogin)
					{
						this.showLoginForm(true);
					}
					this.loginButton.setEnabled(true);
					this.accountButton.setEnabled(this.loginButton.isEnabled());
					if (showError)
					{
						try
						{
							if (this.loginData == null || !this.loginData.successful)
							{
								// A failed login that carries data while a network is present
								// shows the login error. No data, or no network, shows the
								// no-network dialog instead.
								if(this.loginData != null && Application.getInstance().getNetworkType() != Application.NetworkConnectionType.NONE)
								{
									AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
									builder.setTitle(R.string.lbl_login_message_error_title).setMessage(R.string.lbl_login_message_error_msg)
									.setPositiveButton(R.string.lbl_btn_ok, new LoginNeutralDialogListener(this))
									.show();
								}
								else
								{
									AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
									builder.setTitle(R.string.lbl_error_no_network_title).setMessage(R.string.lbl_error_no_network_msg)
									.setPositiveButton(R.string.lbl_btn_ok, new LoginCancelDialogListener(this))
									.show();
								}
							}
						}
						catch (OutOfMemoryError oome)
						{
						}
						catch (Exception exc)
						{
						}
					}
				}
				break;
			// Milestone 2 only returns the screen to an enabled form.
			case 2:
				if (!this.silentLogin)
				{
					this.titleText.setText(this.logoutMode ? R.string.lbl_logout : R.string.lbl_connecting);
					this.loadingFrame.setVisibility(View.GONE);
					this.loadingImage.clearAnimation();
				}
				this.showLoginForm(true);
				this.loginButton.setEnabled(true);
				this.accountButton.setEnabled(this.loginButton.isEnabled());
				break;
			case 4:
			case 5:
			{
				this.showLoginForm(true);

				// After sign-up (4) or recovery (5), a page-type error with a title opens that
				// title as a URL path in the sign-up web view. The window title follows the
				// milestone, and request code 5 routes the result back to onActivityResult.
				if (this.loginData != null && !this.loginData.successful && this.loginData.error != null && this.loginData.error.details != null
						&& this.loginData.error.title != null
						&& (this.loginData.error.presentationType == EPresentationType.PresentationType_NonCloseablePage || this.loginData.error.presentationType == EPresentationType
								.PresentationType_CloseablePage))
				{
					String interceptUrlKey = AppPreferences.shared.music.settings.getInterceptUrlKey();
					String title;
					if (error == 4)
					{
						title = this.getResources().getString(R.string.lbl_create_account);
					}
					else
					{
						title = this.getResources().getString(R.string.lbl_recover_password);
					}
					this.startActivityForResult(Application.getInstance().createAppIntent(SignUpWebViewActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION)
							.putExtra("url", this.loginData.error.title).putExtra("url_is_path", true)
							.putExtra("allows_back", false).putExtra("title", title)
							.putExtra("intercept_url_key", interceptUrlKey)
							.putExtra("non_closeable", this.loginData.error.presentationType == EPresentationType.PresentationType_NonCloseablePage),
							5);
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * No options menu is used on this screen.
	 */
	@Override
	public final int getMenuResource()
	{
		return 0;
	}

	@Override
	public final View getMenuAnchorView()
	{
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
			case 5:
				this.showLoginForm(true);
				this.loadingFrame.setVisibility(View.GONE);
				this.loadingImage.clearAnimation();
				if (data != null && data.getExtras() != null)
				{
					boolean isSuccess = data.getExtras().getBoolean("success_bundle_key", false);
					if (isSuccess)
					{
						String url = data.getExtras().getString("intercepted_url_bundle_key");

						if (url.contains("close_webview") && url.contains("&reason") && url.contains("&url"))
						{
							Uri callbackUri = Uri.parse(url);
							String reason = callbackUri.getQueryParameter("reason");

							if (reason != null)
							{
								if (reason.contains("do_login"))
								{
									TrackInfo settings = AppPreferences.shared.music.settings;
									String schema = callbackUri.getQueryParameter("url");
									if (schema != null)
									{
										String serviceUrl = String.format(Locale.ENGLISH, "%s://%s:%d/%s", settings.getProtocol(), settings.getHost(), settings.getPort(), schema);
										MusicService.loginWithUrl(serviceUrl, (LoginDelegate) this);
									}
								}
							}
						}
					}
				}
				break;

			// Request code 3 is the subscription page. A success whose intercepted URL contains
			// go_to_login repeats the login click.
			case 3:

				if (data != null && data.getExtras() != null)
				{
					boolean isSuccess = data.getExtras().getBoolean("success_bundle_key", false);
					String url = data.getExtras().getString("intercepted_url_bundle_key");
					if (isSuccess && url.contains("go_to_login"))
					{
						this.loginButton.performClick();
					}
				}

				break;
			case 4:
				this.handleSocialSignUp(data);
				break;
			default:
				// Any other request code is passed to the active Facebook session so that its
				// login can complete. Errors it throws are dropped.
				if (SocialHelper.getInstance() != null)
				{
					SocialHelper.getInstance().getFacebookSession();
					try
					{
						Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
					}
					catch (Exception excFacebook)
					{
					}
					catch (Error errFacebook)
					{
					}
				}
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// Back does nothing while a login or logout is running; otherwise the activity closes
		// without a transition animation.
		if (!this.loginInProgress)
		{
			LoginActivity.this.finish();
			this.overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onCreate(Bundle state)
	{
		super.onCreate(state);

		if (!Application.getInstance().isTablet(this))
		{
			// Phones are locked to portrait, while tablets keep free rotation.
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Restores the stored session into MusicService before isLoggedIn is asked below.
		MusicService.setSession(AppPreferences.shared.music.settings.getUserId(), AppPreferences.shared.music.settings.getSessionId());

		this.serviceKey = Application.getInstance().getVersionName();
		this.serviceId = Application.getInstance().getLayoutVariant(dm);
		this.serviceUrl = Application.getInstance().getDeviceId2();

		boolean authenticated = MusicService.isLoggedIn();
		// An app version different from the stored one counts as not logged in, even if a session
		// id is stored.
		if (!this.serviceKey.equalsIgnoreCase(AppPreferences.shared.music.settings.getVersionName()))
		{
			authenticated = false;
		}

		this.titleText = (TextView) findViewById(R.id.text_view_title);

		handleSocialSignUp(this.getIntent());

		Bundle extras = this.getIntent().getExtras();
		boolean fakeLogout = false;
		boolean forceLogin = false;
		if (extras != null)
		{
			// fake only matters together with logout: logout plus fake means no logout at all.
			// silent and authentication_error are read only when not logging out. For example,
			// logout=true and fake=false give logoutMode true, silentLogin false and forceLogin
			// false.
			fakeLogout = extras.getBoolean("logout", false) ? extras.getBoolean("fake", false) : false;
			this.logoutMode = fakeLogout ? false : extras.getBoolean("logout", false);
			this.silentLogin = this.logoutMode ? false : extras.getBoolean("silent", false);

			forceLogin = this.logoutMode ? false : extras.getBoolean("authentication_error", false);
		}
		else
		{
			this.logoutMode = false;
			this.silentLogin = false;
		}

		if (this.logoutMode)
		{
			this.showLoginForm(false);
		}
		else
		{
			if (!authenticated)
			{
				MusicService.setSession((String) null, (String) null);
				AppPreferences.shared.music.settings.setSessionId((String) null);

				// An empty stored user id becomes 0; any other value must parse as a long.
				// forceLogin turns a silent login into a visible form.
				OrcasApi.setSession(AppPreferences.shared.music.settings.getUserId().length() > 0 ? Long.valueOf(AppPreferences.shared.music.settings.getUserId()) : 0,
						AppPreferences.shared.music.settings.getSessionId(), AppPreferences.shared.music.settings.getEncryptionPassKey(), OfflineMode.isOffline(),
						Application.getInstance().isEnabledFlag(), null, -1, AppPreferences.shared.music.settings.getSessionTag(),
						AppPreferences.shared.music.settings.getSessionScope());
				this.silentLogin = forceLogin ? false : this.silentLogin;
			}

			if (Application.getInstance().isConnected() && AppPreferences.shared.music.settings.isReloginRequired())
			{
				this.cacheReady = true;
			}

			if (!fakeLogout && (authenticated || OfflineMode.isOffline()) && !forceLogin)
			{
				long currentTimestamp = System.currentTimeMillis() / 1000;
				long sessionTimestamp = AppPreferences.shared.music.settings.getLastSessionTime();
				// Elapsed seconds are compared with the validity period in days times 86400. For
				// example, 7 days allow 604800 seconds, so a session last seen 700000 seconds ago
				// while offline is expired. The expiry dialog is shown in onStart.
				if (currentTimestamp - sessionTimestamp > AppPreferences.shared.music.settings.getOfflineValidityDays() * 86400 && OfflineMode.isOffline())
				{
					this.offlineExpired = true;
				}
				else
				{
					if (!this.cacheReady)
					{
						this.offlineExpired = false;
						OrcasApi.setSession(Long.valueOf(AppPreferences.shared.music.settings.getUserId()), AppPreferences.shared.music.settings.getSessionId(),
								AppPreferences.shared.music.settings.getEncryptionPassKey(), OfflineMode.isOffline(), Application.getInstance().isEnabledFlag(), null, -1,
								AppPreferences.shared.music.settings.getSessionTag(), AppPreferences.shared.music.settings.getSessionScope());
						// finish() does not return from onCreate, so the form or splash setup and
						// the later view lookups still run before the activity closes.
						this.openMainActivity();
						LoginActivity.this.finish();
						this.overridePendingTransition(0, 0);
					}
				}
			}

			if (this.silentLogin)
			{
				this.showSplashBackground();
			}
			else
			{
				this.showLoginForm(true);
			}

			String userId = AppPreferences.shared.music.settings.getUserId();
			// An empty or missing stored user id marks the install as needing setup.
			this.needsSetup = userId == null || userId.length() == 0;
		}

		//
		// Progress view
		//
		this.loadingFrame = (FrameLayout) findViewById(R.id.frame_layout_loading);
		this.loadingImage = (ImageView) findViewById(R.id.image_view_loading);

		// The loading frame, spinner and animation are assigned last; onStarted, onFailed and
		// onSucceeded use them.
		this.waitingAnimation = AnimationUtils.loadAnimation(this, R.anim.waiting_cursor);
	}

	@Override
	protected void onDestroy()
	{
		if (this.isFinishing())
		{
			// The delegate is removed only when the activity is really finishing, so a
			// configuration change keeps callbacks registered.
			MusicService.removeDelegate((MusicService$Delegate) this);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				if (!this.loginInProgress)
				{
					LoginActivity.this.finish();
					this.overridePendingTransition(0, 0);
				}
				// Back is always consumed here, even when it is ignored during a login.
				handled = true;
				break;
			default:
				handled = super.onKeyUp(keyCode, event);
				break;
		}
		return handled;
	}

	@Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        
        // A newer intent can carry the social sign-up success extra; socialSignUpHandled still
        // limits it to one login.
        this.handleSocialSignUp(intent);
    }

    @Override
	protected void onPause()
	{
		super.onPause();

		// The shown state is recorded before the dialog is dismissed. Setting the dialog to null
		// lets setupProgressDialog build a fresh one in onResume.
		this.progressDialogWasShowing = this.progressDialog != null && this.progressDialog.isShowing();
		if (this.progressDialog != null)
		{
			this.progressDialog.dismiss();
		}
		this.progressDialog = null;
	}

	@Override
	protected void onRestoreInstanceState(Bundle state)
	{
		super.onRestoreInstanceState(state);
		// Reads the same two keys that onSaveInstanceState writes.
		this.usernameInput.setText(state.get("inputBoxUsername").toString());
		this.passwordInput.setText(state.get("inputBoxPassword").toString());
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		SocialHelper.getInstanceOrCreate();
		
		// Devices whose manufacturer is not listed get a dialog whose dismiss listener handles
		// what happens next.
		if(!Application.getInstance().isManufacturerListed())
		{
			AlertDialog alertDialog = Dialogs.createAlertDialog(this, this.getString(R.string.app_name), this.getString(R.string.lbl_manufacturer_not_allowed), null, null);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.lbl_action_ok), (DialogInterface.OnClickListener)null);
			alertDialog.setOnDismissListener(new LoginActivityDismissListener(this));
			alertDialog.show();
		}
		
		this.setupProgressDialog();
		// The dialog is shown again only if it was visible at pause time and the login is still
		// running. The flag is then cleared so a later resume does not show it again.
		if (this.progressDialogWasShowing && this.loginInProgress && this.progressDialog != null)
		{
			this.progressDialog.show();
		}
		this.progressDialogWasShowing = false;
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		bundle.putString("inputBoxUsername", usernameInput.getCurrentText());
		bundle.putString("inputBoxPassword", passwordInput.getCurrentText());
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		if (this.logoutMode)
		{

			// The return value says whether the logout actually started, and it also disables the
			// buttons below.
			this.loginInProgress = MusicService.logout(this);

		}
		else if (!this.loginInProgress && this.silentLogin)
		{
			// A silent login uses whatever the fields hold, which setupContent filled from
			// storage. If it cannot start, the form appears; otherwise the splash stays.
			this.loginInProgress = MusicService.login(this.usernameInput.getCurrentText(), this.passwordInput.getCurrentText(), this.serviceId,
					this.serviceUrl, this.serviceKey, null, this, 1);
			if (!this.loginInProgress)
			{
				this.showLoginForm(true);
			}
			else
			{
				this.showSplashBackground();
			}
		}
		this.loginButton.setEnabled(!this.loginInProgress);
		this.accountButton.setEnabled(this.loginButton.isEnabled());

		if (this.offlineExpired)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.lbl_offline_expired_title).setMessage(R.string.lbl_offline_expired)
			.setPositiveButton(R.string.lbl_btn_ok, new LoginDialogClickListener(this))
			.show();
		}

		UserDataFacade.setDataCallback((DoneCallback) this);
		Analytics.getInstance().onActivityStart(this);

		// These steps run once per application start. The two progress-dialog operators request a
		// session only when an MSISDN is stored and a network is connected; the result comes back
		// as action 5 in onSessionResult. Other brands log in again automatically only after a
		// version change and only with both fields non-empty.
		if (!Application.getInstance().isInitialized())
		{
			if (this.isUnitelOperator || this.isSultanOperator)
			{
				Application.getInstance().setInitialized();
				String msisdn = AppPreferences.shared.music.settings.getMsisdn();
				if (msisdn != null && msisdn.length() > 0 && Application.getInstance().isConnected())
				{
					MusicService.requestSession(this.serviceId, this.serviceUrl, this.serviceKey, this);
				}
			}
			else
			{
				if (!this.serviceKey.equalsIgnoreCase(AppPreferences.shared.music.settings.getVersionName()))
				{
					if ((this.usernameInput.getCurrentText() != null)
							&& (this.passwordInput.getCurrentText() != null))
					{
						if ((this.usernameInput.getCurrentText().length() > 0) && (this.passwordInput.getCurrentText().length() > 0))
						{
							this.loginButton.performClick();
						}
					}
				}
			}
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// Pairs with the onActivityStart call in onStart.
		Analytics.getInstance().onActivityStop(this);
	}
}
