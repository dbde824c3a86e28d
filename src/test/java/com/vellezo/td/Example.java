package com.vellezo.td;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Calls TD as a game does: its Activity starts TD, then its scripts report each job once. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TD.init(activity, "demo-app", "demo-partner");
		TD.onResume();
		TD.setUserInfo("player1", "server1", "Ann", "1", "0", "5", "20", "2");
		TD.setLevel("player1", "6");
		TD.onReward("100", "daily login");
		TD.onItemPurchase("sword", "1", "50");
		TD.onItemUse("potion", "2");
		TD.onMissionBegin("m1");
		TD.onMissionEnd("m1", "", "1");
		TD.onChargeRequest("order1", "gems100", "6", "CNY", "100", "alipay");
		// Takes no order id: TD reports the latest request, which here is order1.
		TD.onChargeSuccess();
		TD.onPause();
	}
}
