/*
 * Drives the FastBatteryCharger screen under Robolectric with battery broadcasts, view clicks and
 * dialog buttons, then checks the static views and flags that the activity exposes. Those statics
 * outlive a single test, so clearRecordedRadios resets the recorded-radio flags, the Bluetooth
 * adapter and a screen brightness of 120 before each one. Every test starts through launch, which
 * posts a plugged-in copy of the battery state, builds the activity and then posts the real state.
 * Each later step idles the main looper so that queued receiver, click and dialog work has run
 * before anything is asserted.
 */
package calranex.softech.fast.battery.charger.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FastBatteryChargerTest {
	/**
	 * The store page that both the share text and the quit dialog's neutral button point to.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id="
			+ "calranex.softech.fast.battery.charger.free";
	private final Application app = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

	@Before
	public void clearRecordedRadios() {
		// Start sets these when it finds the radios on, and stop or unplugging restores the
		// flagged ones; as statics they would otherwise carry one test's start into the next.
		FastBatteryCharger.wifiCheck = false;
		FastBatteryCharger.mobDataCheck = false;
		FastBatteryCharger.btCheck = false;
		// Robolectric makes a new default adapter for each test, while this static keeps the first.
		FastBatteryCharger.bluetooth = BluetoothAdapter.getDefaultAdapter();
		// The baseline that assertRadiosRestored expects back: start drops brightness to 0, and
		// stop, unplugging or leaving the screen must return it to 120.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 120);
	}

	/**
	 * Voltage and temperature are fixed, so every screen reads 4100 mV and 29 °C; the temperature
	 * extra is in tenths of a degree, so 297 shows as 29 with the tenth dropped.
	 */
	private static Intent battery(int level, int plugged, int status) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 297)
				.putExtra(BatteryManager.EXTRA_STATUS, status);
	}

	/**
	 * Replaces the shadow ConnectivityManager's info for one network type with an available
	 * network in the given state, so the app's connectivity checks see that state.
	 */
	private void setNetwork(int type, NetworkInfo.State state) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}

	/**
	 * The usual plugged-in state: 80 % on AC power and charging.
	 */
	private static Intent charging() {
		return battery(80, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING);
	}

	/**
	 * Robolectric holds main-looper work until it is idled, so receivers, posted runnables and
	 * dialog clicks have not run before this call.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Robolectric hands the sticky broadcast to ChargingReciever inside onCreate, where a phone
	// posts it after onCreate; so onCreate sees the battery plugged in and the real one follows.
	private ActivityController<FastBatteryCharger> launch(Intent battery) {
		app.sendStickyBroadcast(new Intent(battery).putExtra(BatteryManager.EXTRA_PLUGGED,
				BatteryManager.BATTERY_PLUGGED_AC));
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// receiver and views exist before the real broadcast.
		ActivityController<FastBatteryCharger> screen = Robolectric
				.buildActivity(FastBatteryCharger.class).setup();
		// Replaces the sticky intent and reaches the activity's registered receiver once the
		// looper idles; a level of 100 here is what opens the full-battery dialog.
		app.sendStickyBroadcast(battery);
		idle();
		return screen;
	}

	private static void click(int id) {
		// Looks views up on the activity the app keeps in its static act field rather than on the
		// controller.
		FastBatteryCharger.act.findViewById(id).performClick();
		idle();
	}

	/**
	 * button is one of AlertDialog's BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; the idle
	 * lets the click's listener and any dismissal finish.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	private static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	/**
	 * Compares texts as the screen formats them, e.g. level 80 gives "80 %" and voltage 4100 gives
	 * "4100 mV".
	 */
	private void assertScreen(String level, String voltage, String temperature) {
		assertEquals(level, FastBatteryCharger.tvBatteryLevel.getText().toString());
		assertEquals(voltage, FastBatteryCharger.tvBatteryvoltage.getText().toString());
		assertEquals(temperature, FastBatteryCharger.tvBatterytemp.getText().toString());
	}

	private void assertFastModeOff() {
		assertEquals("FAST MODE, is 'OFF'", FastBatteryCharger.tvBatteryStatus.getText().toString());
		assertTrue(shown(FastBatteryCharger.start));
		assertFalse(shown(FastBatteryCharger.stop));
		assertFalse(FastBatteryCharger.mBatteryAnimation.isRunning());
	}

	/**
	 * Acts like a start that found Wi-Fi and Bluetooth on: the flags record both as on while both
	 * are actually off, so only the app's restore can turn them back on. Mobile data stays
	 * unflagged.
	 */
	private void recordRadiosOnThenTurnThemOff() {
		FastBatteryCharger.wifiCheck = true;
		FastBatteryCharger.btCheck = true;
		wifi.setWifiEnabled(false);
		shadowOf(FastBatteryCharger.bluetooth).setEnabled(false);
	}

	private void assertRadiosRestored() {
		assertTrue(wifi.isWifiEnabled());
		assertTrue(FastBatteryCharger.bluetooth.isEnabled());
		assertEquals(120, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, -1));
	}

	@Test
	public void launchShowsTheBatteryAndStartsBatteryService() {
		launch(charging());

		assertScreen("80 %", "4100 mV", "29 °C");
		// getNextStartedService pops the earliest service the app started, so this checks that
		// BatteryService came first.
		assertEquals(BatteryService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void batteryChangesUpdateTheScreenPluggedOrNot() {
		launch(charging());

		// USB power updates the display just as AC does.
		app.sendStickyBroadcast(battery(81, BatteryManager.BATTERY_PLUGGED_USB,
				BatteryManager.BATTERY_STATUS_CHARGING));
		idle();
		assertScreen("81 %", "4100 mV", "29 °C");

		// Plugged 0 means running on battery; the screen still follows the new level.
		app.sendStickyBroadcast(battery(82, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
		idle();
		assertScreen("82 %", "4100 mV", "29 °C");
	}

	@Test
	public void fullBatteryDialogOkResetsTheButtons() {
		// Level 100 while plugged opens the full-battery dialog at launch; it cannot be cancelled,
		// so only its OK button closes it.
		launch(battery(100, BatteryManager.BATTERY_PLUGGED_AC, BatteryManager.BATTERY_STATUS_CHARGING));
		AlertDialog full = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Battery is Full!", shadowOf(full).getTitle().toString());
		assertFalse(shadowOf(full).isCancelable());

		// Fast mode is turned on first so that OK has something to reset.
		click(R.id.btnStart);
		click(full, AlertDialog.BUTTON_POSITIVE);

		assertTrue(shown(FastBatteryCharger.start));
		assertFalse(shown(FastBatteryCharger.stop));
		assertFalse(FastBatteryCharger.mBatteryAnimation.isRunning());
	}

	@Test
	public void startWhileChargingTurnsFastModeOn() throws Exception {
		// Wi-Fi connected, Bluetooth on and a second installed package give start something to
		// record, turn off and pass to killBackgroundProcesses, whose last package the shadow
		// ActivityManager reports.
		setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		shadowOf(FastBatteryCharger.bluetooth).setEnabled(true);
		PackageInfo other = new PackageInfo();
		other.packageName = "org.example.other";
		shadowOf(app.getPackageManager()).installPackage(other);
		launch(charging());

		click(R.id.btnStart);

		assertTrue(shown(FastBatteryCharger.stop));
		assertFalse(shown(FastBatteryCharger.start));
		assertTrue(shown(FastBatteryCharger.ivBatteries));
		assertTrue(FastBatteryCharger.mBatteryAnimation.isRunning());
		assertEquals("FAST MODE, is 'ON'", FastBatteryCharger.tvBatteryStatus.getText().toString());
		assertEquals("FAST MODE is ON", ShadowToast.getTextOfLatestToast());
		assertTrue(FastBatteryCharger.wifiCheck);
		assertTrue(FastBatteryCharger.mobDataCheck);
		assertTrue(FastBatteryCharger.btCheck);
		assertFalse(FastBatteryCharger.bluetooth.isEnabled());
		assertEquals(0, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS));
		assertEquals("org.example.other", shadowOf((ActivityManager) app
				.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

		// The mobile-data dialog swaps the usual buttons: positive reads No and negative reads
		// Yes, so Yes is clicked through BUTTON_NEGATIVE.
		AlertDialog mobileData = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Want to turn Off Mobile Data..?", shadowOf(mobileData).getTitle().toString());
		assertEquals("No", mobileData.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Yes", mobileData.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		click(mobileData, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(mobileData.isShowing());
	}

	@Test
	public void startWhileNotChargingAsksForTheCharger() {
		// Plugged 0 and discharging: Start only asks for a charger and leaves every fast-mode view
		// as it was.
		launch(battery(60, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));

		click(R.id.btnStart);

		AlertDialog plug = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Plug Charger", shadowOf(plug).getTitle().toString());
		assertEquals("Please Connect Charger!", shadowOf(plug).getMessage().toString());
		assertFastModeOff();
	}

	@Test
	public void stopRestoresTheRecordedRadios() {
		launch(charging());
		click(R.id.btnStart);
		// Applied after Start, since start itself sets the flags and radios.
		recordRadiosOnThenTurnThemOff();

		click(R.id.btnStop);

		assertFastModeOff();
		assertEquals("FAST MODE is OFF", ShadowToast.getTextOfLatestToast());
		assertRadiosRestored();
	}

	@Test
	public void unpluggingInFastModeResetsTheScreenAndRestoresTheRadios() {
		launch(charging());
		click(R.id.btnStart);
		recordRadiosOnThenTurnThemOff();

		// Wireless power still counts as plugged: fast mode keeps running and Wi-Fi stays off.
		app.sendStickyBroadcast(battery(80, BatteryManager.BATTERY_PLUGGED_WIRELESS,
				BatteryManager.BATTERY_STATUS_CHARGING));
		idle();
		assertTrue(FastBatteryCharger.mBatteryAnimation.isRunning());
		assertFalse(wifi.isWifiEnabled());

		// Unplugging alone, with no Stop click, must leave fast mode, show the unplugged image and
		// restore the radios.
		app.sendStickyBroadcast(battery(80, 0, BatteryManager.BATTERY_STATUS_DISCHARGING));
		idle();

		assertFastModeOff();
		assertTrue(shown(FastBatteryCharger.ivBatteryunplug));
		assertFalse(shown(FastBatteryCharger.ivBatteries));
		assertRadiosRestored();
	}

	@Test
	public void shareOffersTheStoreLink() {
		launch(charging());

		click(R.id.share);

		// The chooser carries the share intent in EXTRA_INTENT; its text must contain the store
		// link.
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
	}

	@Test
	public void moreOpensTheMarketOnlyWhenConnected() {
		launch(charging());

		// Robolectric's default network state counts as connected, so this first click opens the
		// market search.
		click(R.id.more);
		assertEquals("market://search?q=pub:Example+Developer",
				shadowOf(app).getNextStartedActivity().getDataString());

		// With Wi-Fi and mobile both disconnected the app only toasts; getNextStartedActivity
		// gives null because nothing new was started.
		setNetwork(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		setNetwork(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		click(R.id.more);
		assertEquals("Please Check Internet Connection..", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeQuitting() {
		FastBatteryCharger screen = launch(charging()).get();

		// Each back press opens a new quit dialog: negative stays, neutral opens the store page,
		// positive finishes the activity.
		screen.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to Quit!", shadowOf(quit).getTitle().toString());
		click(quit, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(STORE, shadowOf(app).getNextStartedActivity().getDataString());

		screen.onBackPressed();
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void powerConnectedWhileBatteryServiceRunsOpensTheScreen() {
		launch(charging());
		// Only create() runs, on the intent that launch recorded; that alone lets the service
		// answer power broadcasts.
		Robolectric.buildService(BatteryService.class, shadowOf(app).getNextStartedService())
				.create();

		// A plain, not sticky, broadcast, since a power connection is an event.
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		idle();

		assertEquals(FastBatteryCharger.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void widgetTapOpensTheScreen() {
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		// createWidget runs the Widget provider's update for a new id and inflates the given
		// layout, so the button's click intent is in place.
		int id = shadowOf(widgets).createWidget(Widget.class, R.layout.widget_button_layout);

		shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_button).performClick();
		idle();

		assertEquals(FastBatteryCharger.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingTheScreenResetsItAndUnregistersTheBatteryReceiver() {
		ActivityController<FastBatteryCharger> screen = launch(charging());
		click(R.id.btnStart);
		recordRadiosOnThenTurnThemOff();

		// Tearing the activity down must switch fast mode off and restore the radios as Stop does.
		screen.pause().stop().destroy();
		idle();

		assertFastModeOff();
		assertRadiosRestored();
		// After destroy the receiver is gone, so level 90 must leave the screen at 80 %.
		app.sendStickyBroadcast(battery(90, BatteryManager.BATTERY_PLUGGED_AC,
				BatteryManager.BATTERY_STATUS_CHARGING));
		idle();
		assertScreen("80 %", "4100 mV", "29 °C");
	}
}
