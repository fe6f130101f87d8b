/*
 * Provides a home-screen button that opens the charger screen. onUpdate binds each widget's button
 * to a broadcast with no action that is aimed back at this provider. onReceive treats an intent
 * without an action as that click: it starts the activity in a new task and rebinds the button.
 * Every intent is then passed to the base class, so update broadcasts still reach onUpdate.
 */
package calranex.softech.fast.battery.charger.free;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		Intent intent = new Intent(context, Widget.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_button_layout);
		remoteViews.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
		appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);

	}

	private void updateWidget(Context context) throws InterruptedException {
		
		Intent intent = new Intent(context, Widget.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
				R.layout.widget_button_layout);
		remoteViews.setOnClickPendingIntent(R.id.widget_button, pendingIntent);
		
		Intent i = new Intent(context, FastBatteryCharger.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
		
		AppWidgetManager.getInstance(context).updateAppWidget(
					new ComponentName(context, this.getClass()), remoteViews);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Update broadcasts carry an action, so only the button's own intent reaches updateWidget.
		if (intent.getAction() == null)
			try {
				updateWidget(context);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		super.onReceive(context, intent);
	}
}
