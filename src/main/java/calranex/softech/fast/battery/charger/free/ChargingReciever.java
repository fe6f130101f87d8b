/*
 * Applies each battery-changed broadcast to the charger activity's static views and flags. While
 * plugged in, it refreshes level, voltage and temperature. When unplugged, it also ends fast mode,
 * turns back on the radios recorded at start and restores the brightness. It reads the activity's
 * static views and act, which the activity sets before registering this receiver.
 */
package calranex.softech.fast.battery.charger.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;

public class ChargingReciever extends BroadcastReceiver {

	public ChargingReciever(FastBatteryCharger fastBatteryCharger) {
	}

	/**
	 * Last reported level, shared statically; it is 0 when the broadcast lacks the extra.
	 */
	public static int level;

	@Override
	public void onReceive(Context context, Intent intent) {

		level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

		int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

		int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

		int vol = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

		// Any plugged value (AC, USB, wireless, dock) counts as charging; 0, including a missing
		// extra, takes the unplugged branch and restores the radios and the brightness once.
		if (plugged != 0) {
			FastBatteryCharger.tvBatteryLevel.setText(level + " %");

			FastBatteryCharger.tvBatteryvoltage.setText(vol + " mV");
			// Temperature arrives in tenths of a degree, and integer division truncates, so 357 is
			// shown as 35 °C.
			FastBatteryCharger.tvBatterytemp.setText(temp / 10 + " °C");

		}

		else {
			FastBatteryCharger.start.setVisibility(View.VISIBLE);
			FastBatteryCharger.stop.setVisibility(View.GONE);
			FastBatteryCharger.mBatteryAnimation.stop();

			FastBatteryCharger.ivBatteryunplug.setVisibility(View.VISIBLE);
			FastBatteryCharger.ivBatteries.setVisibility(View.GONE);

			if (FastBatteryCharger.wifiCheck) {

				((WifiManager) FastBatteryCharger.act
						.getSystemService(Context.WIFI_SERVICE))
						.setWifiEnabled(true);
			}
			if (FastBatteryCharger.btCheck)
				FastBatteryCharger.bluetooth.enable();
			if (FastBatteryCharger.mobDataCheck)
				FastBatteryCharger.act.turnOnDataConnection(true,
						FastBatteryCharger.act);
			// Runs after the radios are re-enabled, because it clears the very flags read just
			// above.
			FastBatteryCharger.act.restoreBrightnessAndClearChecks();

			FastBatteryCharger.tvBatteryStatus.setText("FAST MODE, is 'OFF'");
			FastBatteryCharger.tvBatteryLevel.setText(level + " %");

			FastBatteryCharger.tvBatteryvoltage.setText(vol + " mV");
			FastBatteryCharger.tvBatterytemp.setText(temp / 10 + " °C");

		}

	}
}
