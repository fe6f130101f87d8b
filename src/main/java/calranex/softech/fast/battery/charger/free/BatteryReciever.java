/*
 * Brings the charger activity to the front in a new task whenever a registered broadcast arrives;
 * BatteryService registers it for power-connected events.
 */
package calranex.softech.fast.battery.charger.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BatteryReciever extends BroadcastReceiver {
	BatteryReciever(BatteryService batteryService) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent i = new Intent(context, FastBatteryCharger.class);

		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(i);

	}
}
