/*
 * One manual launch that prints the screen instead of asserting. It repeats the launch steps of
 * FastBatteryChargerTest but reads each battery extra with Integer.getInteger, which falls back to
 * the default given here when the property is missing or not a number.
 */
package calranex.softech.fast.battery.charger.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would, with Robolectric as the host: posts the battery's sticky
 * ACTION_BATTERY_CHANGED from the -D properties level, plugged, voltage, temperature and status,
 * launches FastBatteryCharger, lets the main looper run and prints what the screen shows. Run by
 * mvn test -Dtest=Start; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// Defaults are 50 % on AC, 4000 mV, 300 tenths of a degree and charging, so the -D
		// properties need name only what differs.
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 50))
				.putExtra(BatteryManager.EXTRA_PLUGGED, Integer.getInteger("plugged",
						BatteryManager.BATTERY_PLUGGED_AC))
				.putExtra(BatteryManager.EXTRA_VOLTAGE, Integer.getInteger("voltage", 4000))
				.putExtra(BatteryManager.EXTRA_TEMPERATURE,
						Integer.getInteger("temperature", 300))
				.putExtra(BatteryManager.EXTRA_STATUS, Integer.getInteger("status",
						BatteryManager.BATTERY_STATUS_CHARGING));
		// Robolectric hands the sticky broadcast to ChargingReciever inside onCreate, where a phone
		// posts it after onCreate; so onCreate sees the battery plugged in and the real one follows.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(battery)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		// Built while the plugged-in copy is sticky, so onCreate never sees the battery unplugged,
		// whatever -Dplugged says.
		Robolectric.buildActivity(FastBatteryCharger.class).setup();
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
		// Runs the queued delivery of the real broadcast, so plugged and status take effect before
		// printing.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("Level: " + FastBatteryCharger.tvBatteryLevel.getText());
		System.out.println("Voltage: " + FastBatteryCharger.tvBatteryvoltage.getText());
		System.out.println("Temperature: " + FastBatteryCharger.tvBatterytemp.getText());
		System.out.println("Status: " + FastBatteryCharger.tvBatteryStatus.getText());
		// Prints Stop whenever Start is hidden, without checking the stop button itself.
		System.out.println("Shown: "
				+ (FastBatteryCharger.start.getVisibility() == View.VISIBLE ? "Start" : "Stop"));
	}
}
