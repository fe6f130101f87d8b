/*
 * Drives the fast-charging screen. onCreate binds the layout to static views, builds a looping
 * animation, reads the current level, registers ChargingReciever for battery-changed broadcasts
 * and starts BatteryService. StartFunction runs only while charging: it records which radios are
 * active, turns off Bluetooth and optionally mobile data, drops brightness to zero and kills
 * background processes of non-system apps. StopFunction, unplugging (through ChargingReciever) and
 * onDestroy undo this through restoreBrightnessAndClearChecks. The static views, flags and act are
 * shared with ChargingReciever and refer to the most recently created instance.
 */
package calranex.softech.fast.battery.charger.free;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class FastBatteryCharger extends Activity {
	public static String batteryPlug;
	/**
	 * wifiCheck and mobDataCheck are only ever set to true by a check; they, btCheck and the
	 * brightness saved at start (-1 for none) are cleared once stop, unplugging or destroy restores
	 * them.
	 */
	public static boolean wifiCheck, mobDataCheck;
	static int brightness = -1;
	/**
	 * Read once in onCreate from the sticky battery broadcast, or -1 if that broadcast has no
	 * level; only the exact value 100 shows the full-battery dialog.
	 */
	static int mBatteryLevel;
	/**
	 * Shared with ChargingReciever, which stops it on unplug; it is created in onCreate, so
	 * nothing may touch it before the first onCreate has run.
	 */
	public static AnimationDrawable mBatteryAnimation;
	BluetoothAdapter btEnable = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Used by start, stop, destroy and ChargingReciever to turn Bluetooth off and back on.
	 */
	static BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
	static boolean btCheck = false;
	private PublisherInterstitialAd interstitialAd;
	/**
	 * Static so ChargingReciever can swap them; every handler that touches them shows one and
	 * hides the other.
	 */
	static Button start, stop;
	AlertDialog.Builder builder;
	AlertDialog alertDialog;
	ImageButton imgMore, imgShare;
	static ImageView ivBatteries, ivBatteryunplug;
	static TextView tvBatteryLevel, tvBatteryvoltage, tvBatterytemp,
			tvBatteryStatus;
	/**
	 * Most recently created instance; ChargingReciever calls its restore methods and reaches
	 * system services through it.
	 */
	static FastBatteryCharger act;
	/**
	 * Registered in onCreate and unregistered in onDestroy, once each per instance.
	 */
	public BroadcastReceiver batteryInfoReceiver;

	/**
	 * Sets up the screen once per instance; fast mode itself begins only in StartFunction.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fast_charging);

		ivBatteryunplug = (ImageView) findViewById(R.id.ivbatteryunplug);
		start = (Button) findViewById(R.id.btnStart);
		stop = (Button) findViewById(R.id.btnStop);

		ivBatteries = (ImageView) findViewById(R.id.ivbatteries);
		tvBatteryLevel = (TextView) findViewById(R.id.tvlevel);
		tvBatteryvoltage = (TextView) findViewById(R.id.tvvoltage);
		tvBatterytemp = (TextView) findViewById(R.id.tvtemperature);
		tvBatteryStatus = (TextView) findViewById(R.id.tvbatterystatus);

		act = this;
		imgMore = (ImageButton) findViewById(R.id.more);
		imgShare = (ImageButton) findViewById(R.id.share);
		InitAdmobBanner();
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
		// Preloads the first interstitial so InitAdmobInterstitial has one ready for the first
		// start or stop press.
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		// ---get the Battery Level---
		Intent batteryIntent = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// The registerReceiver call above has a null receiver, so it only returns the last sticky
		// battery-changed intent without subscribing.
		mBatteryLevel = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL,
				-1);

		// ChargingReciever writes to the static views and reads act, so both are assigned before
		// it is registered; registering for a sticky broadcast can deliver the current value
		// straight away.
		batteryInfoReceiver = new ChargingReciever(this);

		registerReceiver(batteryInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		imgShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shares a store link built from this app's package name; the returned text is
				// ignored here.
				showShareOption(
						"Download this awesome and useful tool here ",
						getApplicationContext().getPackageName());

			}
		});// end of OnClickListerner
		imgMore.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the store search only when some network is connected; see actionView.
				actionView("market://search?q=pub:Example+Developer");

			}
		});// end of OnClickListerner

		// ---build the charging animation---
		BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery1);
		BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery2);
		BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery3);
		BitmapDrawable frame4 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery4);
		BitmapDrawable frame5 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery5);
		BitmapDrawable frame6 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery6);
		BitmapDrawable frame7 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery7);
		BitmapDrawable frame8 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery8);
		BitmapDrawable frame9 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery9);
		BitmapDrawable frame10 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery10);
		BitmapDrawable frame11 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery11);
		BitmapDrawable frame12 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery12);
		BitmapDrawable frame13 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery13);
		BitmapDrawable frame14 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery14);
		BitmapDrawable frame15 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.fastbattery15);
		// Fifteen frames of 170 ms each make a 2550 ms loop; setOneShot(false) repeats it until
		// stop is called.
		mBatteryAnimation = new AnimationDrawable();
		mBatteryAnimation.addFrame(frame1, 170);
		mBatteryAnimation.addFrame(frame2, 170);
		mBatteryAnimation.addFrame(frame3, 170);
		mBatteryAnimation.addFrame(frame4, 170);
		mBatteryAnimation.addFrame(frame5, 170);
		mBatteryAnimation.addFrame(frame6, 170);
		mBatteryAnimation.addFrame(frame7, 170);
		mBatteryAnimation.addFrame(frame8, 170);
		mBatteryAnimation.addFrame(frame9, 170);
		mBatteryAnimation.addFrame(frame10, 170);
		mBatteryAnimation.addFrame(frame11, 170);
		mBatteryAnimation.addFrame(frame12, 170);
		mBatteryAnimation.addFrame(frame13, 170);
		mBatteryAnimation.addFrame(frame14, 170);
		mBatteryAnimation.addFrame(frame15, 170);
		mBatteryAnimation.setOneShot(false);

		// Shown only at exactly 100. The dialog cannot be dismissed except by OK, which resets the
		// buttons and stops the animation.
		if (mBatteryLevel == 100) {

			AlertDialog alertDialog = new AlertDialog.Builder(
					FastBatteryCharger.this).create();
			alertDialog
					.setIcon(FastBatteryCharger.this.getResources().getDrawable(
							R.drawable.app_icon));
			alertDialog.setCancelable(false);
			alertDialog.setTitle("Battery is Full!");

			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							start.setVisibility(View.VISIBLE);
							stop.setVisibility(View.GONE);
							mBatteryAnimation.stop();

							dialog.cancel();
						}
					});
			// ---display the alert dialog box---
			alertDialog.show();

		}

		// Keeps the power-connected receiver alive after this activity is gone; starting an
		// already running service does not create a second instance.
		startService(new Intent(FastBatteryCharger.this, BatteryService.class));
		// Only the status text uses this asset font; createFromAsset fails if the asset is
		// missing.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"DS-DIGIB.TTF");
		tvBatteryStatus.setTextColor(Color.WHITE);
		tvBatteryStatus.setTypeface(typeFace);

	} // end of OnCreate

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	public void onBackPressed() {

		// Back never finishes directly; it goes through the quit dialog instead.
		quit();
	}

	/**
	 * Starts a view intent for the given URI only when isConnectedToInternet finds a connection.
	 * No connection and a failed launch, such as no app handling the scheme, both end in the same
	 * toast.
	 */
	private void actionView(String str) {
		if (isConnectedToInternet()) {
			try
			{
				Intent in = new Intent(Intent.ACTION_VIEW);
				// We need to convert URL to URI when we pass to setData
				// method
				in.setData(Uri.parse(str));
				startActivity(in);
			} catch (Exception e)
			{
				Toast.makeText(FastBatteryCharger.this,
						"Please Check Internet Connection..",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(FastBatteryCharger.this,
					"Please Check Internet Connection..", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Returns true if any network listed by getAllNetworkInfo is CONNECTED. A missing manager, a
	 * null array or any exception gives false.
	 */
	private boolean isConnectedToInternet() {
		boolean isConn = false;
		try {
			ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

			if (conMan != null) {
				NetworkInfo allNwInfo[] = conMan.getAllNetworkInfo();

				if (allNwInfo != null) {
					for (int i = 0; i < allNwInfo.length; i++) {
						if (allNwInfo[i].getState() == State.CONNECTED) {
							isConn = true;
						}
					}
				}
			}
		} catch (Exception e) {
			isConn = false;
		}

		return isConn;

	}

	/**
	 * Shows a dialog that cannot be cancelled. Yes finishes the activity, which runs onDestroy and
	 * its restore. No only closes the dialog. Rate us opens the store page over https and falls
	 * back to actionView with the market scheme.
	 */
	public void quit() {

		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setIcon(getResources().getDrawable(R.drawable.app_icon));
		alertDialog.setCancelable(false);
		alertDialog.setTitle("Are you sure to Quit!");

		// ---choosing whether you would like to continue or exit---
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						finish();

					}
				});
		alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				});
		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Rate us",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id="
											+ getApplication()
													.getPackageName())));
						} catch (ActivityNotFoundException anfe) {
							// Reached only when no installed activity handles the https store
							// link.
							actionView("market://details?id="
									+ getApplication().getPackageName());
						}

					}
				});
		// ---display the alert dialog box---
		alertDialog.show();

	}

	/**
	 * Records which radios are on before StartFunction turns them off. Wi-Fi counts only when
	 * connected, while mobile data also counts when connecting. The one-second sleep blocks the
	 * calling thread, here the main thread. An exception, such as a null NetworkInfo for an absent
	 * network type, is printed and leaves the flags not yet reached unchanged.
	 */
	public void checkNetworkStatus() {
		try {
			ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			// check Wi-fi ...
			if (connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.isConnected()) {
				wifiCheck = true;
			}
			Thread.sleep(1000);

			// check for Mobile data...
			if (connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
					.isConnectedOrConnecting()) {
				mobDataCheck = true;

			}

			// Unlike wifiCheck and mobDataCheck, which are only ever set, btCheck is overwritten
			// with the adapter's current state on every check.
			if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {

				btCheck = true;
			} else {
				btCheck = false;

			}
		}

		catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Toggles mobile data by reflection into non-public framework members. On SDK level 8 it first
	 * calls enableDataConnectivity on the telephony service, whatever enable is. Then, on every
	 * level, it calls setMobileDataEnabled(enable) on the connectivity manager's internal
	 * mService. Any failure is swallowed, and it returns true whether or not the toggle took
	 * effect.
	 */
	boolean turnOnDataConnection(boolean enable, FastBatteryCharger activity) {
		try {
			if (Build.VERSION.SDK_INT == 8) {
				TelephonyManager dataManager;
				dataManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Method dataMtd = Class
						.forName(dataManager.getClass().getName())
						.getDeclaredMethod("getITelephony");
				dataMtd.setAccessible(true);
				Object servObj = dataMtd.invoke(dataManager);// TelephonyService
				Class rilClas = Class.forName(servObj.getClass().getName());
				Method enableData = rilClas
						.getDeclaredMethod("enableDataConnectivity");
				enableData.setAccessible(true);
				enableData.invoke(servObj);
			}

			ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			Class conmanClass = Class.forName(conman.getClass().getName());
			Field fieldCon = conmanClass.getDeclaredField("mService");
			fieldCon.setAccessible(true);
			Object conMan = fieldCon.get(conman); // connectivityManager
			Class conmanClas = Class.forName(conMan.getClass().getName());
			Method mtdObj = conmanClas.getDeclaredMethod(
					"setMobileDataEnabled", Boolean.TYPE);
			mtdObj.setAccessible(true);
			mtdObj.invoke(conMan, enable);

		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * Click handler for the start button. It reads the status from the sticky battery broadcast:
	 * only BATTERY_STATUS_CHARGING enters fast mode, while full, discharging or a missing status
	 * (-1) lead to the plug-charger dialog. The interstitial is offered before this check either
	 * way.
	 */
	public void StartFunction(View v) {
		stop.setVisibility(View.VISIBLE);
		start.setVisibility(View.GONE);
		InitAdmobInterstitial();
		Intent batteryIntent = registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		int batteryStatus = batteryIntent.getIntExtra(
				BatteryManager.EXTRA_STATUS, -1);
		if (batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING) {
			ivBatteryunplug.setVisibility(View.GONE);
			ivBatteries.setVisibility(View.VISIBLE);
			ivBatteries.setBackgroundDrawable(mBatteryAnimation);
			mBatteryAnimation.start();
			tvBatteryStatus.setText("FAST MODE, is 'ON'");
			// Must run before Bluetooth and data are turned off; otherwise the flags would record
			// the off state and nothing would be turned back on.
			checkNetworkStatus();
			Toast.makeText(getApplicationContext(), "FAST MODE is ON",
					Toast.LENGTH_SHORT).show();
			// The positive button is labelled No, and the negative button Yes turns data off.
			// mobDataCheck stays true either way, so stop, unplug or destroy turns data on even if
			// the user declined.
			if (mobDataCheck) {
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setIcon(getResources().getDrawable(
						R.drawable.app_icon));
				alertDialog.setCancelable(false);
				alertDialog.setTitle("Want to turn Off Mobile Data..?");

				alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "No",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						});
				alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								turnOnDataConnection(false,
										FastBatteryCharger.this);
								dialog.cancel();

							}
						});

				// ---display the alert dialog box---
				alertDialog.show();
			}
			// Turns Bluetooth off without asking; btCheck, set just above, decides whether it
			// comes back on.
			if (bluetooth.isEnabled())
				bluetooth.disable();

			// Writing system settings needs the WRITE_SETTINGS permission; 0 is the lowest
			// brightness value. The earlier value is kept for stop, unplugging and destroy.
			brightness = android.provider.Settings.System.getInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);
			android.provider.Settings.System.putInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS, 0);
			PackageManager pm = getPackageManager();
			// Lists every installed app so that background processes of each non-system one can be
			// killed, which requires the KILL_BACKGROUND_PROCESSES permission.
			List<ApplicationInfo> appList = pm.getInstalledApplications(0);

			ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			for (ApplicationInfo packageInfo : appList) {
				// FLAG_SYSTEM is bit value 1, so this keeps apps without that bit; the package
				// named in the literal is skipped.
				if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1
						&& !packageInfo.packageName.equals("mypackage")) {
					mActivityManager
							.killBackgroundProcesses(packageInfo.packageName);
				}
			}

		}

		else {

			// Not charging: resets the screen to the off state and asks for a charger. No settings
			// change here, so nothing needs restoring later.
			start.setVisibility(View.VISIBLE);
			stop.setVisibility(View.GONE);
			ivBatteryunplug.setVisibility(View.VISIBLE);
			ivBatteries.setVisibility(View.GONE);
			tvBatteryStatus.setText("FAST MODE, is 'OFF'");
			builder = new AlertDialog.Builder(FastBatteryCharger.this);
			builder.setTitle("Plug Charger");
			builder.setIcon(R.drawable.app_icon);
			builder.setMessage("Please Connect Charger!");
			builder.setCancelable(false);
			builder.setPositiveButton("OK", null);

			alertDialog = builder.create();
			alertDialog.show();

		}

	}

	/**
	 * Restores only the radios recorded by the flags, and the brightness saved at start.
	 */
	public void StopFunction(View v) {

		start.setVisibility(View.VISIBLE);
		stop.setVisibility(View.GONE);
		ivBatteryunplug.setVisibility(View.VISIBLE);
		mBatteryAnimation.stop();
		ivBatteries.setVisibility(View.GONE);
		InitAdmobInterstitial();
		tvBatteryStatus.setText("FAST MODE, is 'OFF'");
		Toast.makeText(getApplicationContext(), "FAST MODE is OFF",
				Toast.LENGTH_SHORT).show();

		// Each radio is turned on only if its flag recorded it at start; the following restore
		// then clears all flags, so a later unplug or destroy restores nothing twice.
		if (wifiCheck) {

			((WifiManager) getSystemService(Context.WIFI_SERVICE))
					.setWifiEnabled(true);
		}
		if (btCheck)
			bluetooth.enable();
		if (mobDataCheck)
			turnOnDataConnection(true, act);
		restoreBrightnessAndClearChecks();

	}

	@Override
	protected void onDestroy() {
		// Resets the shared static views before teardown and restores radios and brightness not
		// yet restored, even if fast mode was never started in this instance.
		start.setVisibility(View.VISIBLE);
		stop.setVisibility(View.GONE);
		ivBatteryunplug.setVisibility(View.VISIBLE);
		mBatteryAnimation.stop();
		ivBatteries.setVisibility(View.GONE);
		tvBatteryStatus.setText("FAST MODE, is 'OFF'");
		if (wifiCheck) {

			((WifiManager) getSystemService(Context.WIFI_SERVICE))
					.setWifiEnabled(true);
		}
		if (btCheck)
			bluetooth.enable();
		if (mobDataCheck)
			turnOnDataConnection(true, act);
		restoreBrightnessAndClearChecks();

		// Comes after the restore and pairs with the registration in onCreate; a second unregister
		// of the same receiver would throw.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

	/**
	 * Puts back the brightness saved at start, if any, and clears it with the radio flags that
	 * the caller has just restored, so each is restored once.
	 */
	void restoreBrightnessAndClearChecks() {
		// -1 means nothing was saved, either because start never reached the brightness step or
		// because the setting could not be read.
		if (brightness >= 0)
			android.provider.Settings.System.putInt(getContentResolver(),
					android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
		wifiCheck = mobDataCheck = btCheck = false;
		brightness = -1;
	}

	/**
	 * Needs an AdView with id adViewBottom in the fast_charging layout.
	 */
	private void InitAdmobBanner() {

		AdView adView = (AdView) this.findViewById(R.id.adViewBottom);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Shows the interstitial only if one has finished loading, and in both branches requests the
	 * next one, so each start or stop press shows at most one ad.
	 */
	private void InitAdmobInterstitial() {

		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		} else {
			interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
		}
	}

	/**
	 * Builds the share text as a greeting line, then msg, then the store details link for the
	 * given package with a search-result feature tag appended. The chooser lets the user pick the
	 * receiving app, and the text is also returned.
	 */
	private String showShareOption(String msg, String ApplicationNameForShare) {
		String shareBody = "";
		shareBody += "Hey,\n";
		shareBody += msg;
		shareBody += "https://play.google.com/store/apps/details?id=";
		shareBody += ApplicationNameForShare + "&feature=search_result";
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");

		// Add data to the intent, the receiving app will decide
		// what to do with it.
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(shareIntent, "Share using"));

		return shareBody;

	}
}
