/*
 * Keeps a started service running so that its receiver can open the charger screen whenever a
 * charger is plugged in. The receiver is registered for the power-connected broadcast on creation
 * and unregistered on destruction. The service offers no binding.
 */
package calranex.softech.fast.battery.charger.free;

import android.app.AlertDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

public class BatteryService extends Service {
	AlertDialog.Builder builder;
	AlertDialog alertDialog;
	BatteryManager BM;
	public BroadcastReceiver batteryInfoReceiver = new BatteryReciever(this);

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		registerReceiver(batteryInfoReceiver, new IntentFilter(

		Intent.ACTION_POWER_CONNECTED));
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that is not registered
		// throws.
		unregisterReceiver(batteryInfoReceiver);
		super.onDestroy();
	}

}
