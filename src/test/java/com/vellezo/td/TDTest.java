package com.vellezo.td;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TDTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		TD.init(activity, "app", "partner");
		// Clears the account and the pending order that an earlier test may have left.
		TD.setUserInfo("", "s", "n", "1", "0", "1", "0", "0");
		TD.onChargeSuccess();
		// Comes last so the setup calls never show up in sent().
		ShadowLog.reset();
	}

	/** What the SDK stand-in was sent, a line a call. */
	private static String sent() {
		StringBuilder lines = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TalkingDataGA")) {
			lines.append(item.msg).append('\n');
		}
		return lines.toString();
	}

	/**
	 * Returns the newest entry TD logged under its own tag; with none logged, get(-1) throws
	 * IndexOutOfBoundsException.
	 */
	private static ShadowLog.LogItem lastOwnLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SDK");
		return logs.get(logs.size() - 1);
	}

	@Test
	public void initKeepsAndHandsOnIds() {
		TD.init(activity, "app1", "partner1");
		assertEquals("app1", TD.appId);
		assertEquals("partner1", TD.partnerId);
		assertEquals("init [" + activity + ", app1, partner1]\n", sent());
	}

	@Test
	public void resumeAndPauseHandOnInitsActivity() {
		TD.onResume();
		TD.onPause();
		assertEquals("onResume [" + activity + "]\nonPause [" + activity + "]\n", sent());
	}

	@Test
	public void setUserInfoReportsAccount() {
		TD.setUserInfo("acc", "s1", "Ann", "4", "0", "12", "30", "2");
		// Type "4" maps to QQ and gender "2" to FEMALE; age 30 is non-zero, so setAge is sent.
		assertEquals("setAccount [acc]\nsetGameServer [acc, s1]\nsetAccountName [acc, Ann]\n"
				+ "setAccountType [acc, QQ]\nsetLevel [acc, 12]\nsetAge [acc, 30]\nsetGender [acc, FEMALE]\n", sent());
	}

	@Test
	public void setUserInfoWithDeviceAsUserIsAnonymousDevice() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
		// The fifth argument "1" puts the device id in place of "acc" and forces type ANONYMOUS.
		TD.setUserInfo("acc", "s1", "Ann", "4", "1", "1", "0", "1");
		assertTrue(sent().startsWith("getDeviceId [dev42]\nsetAccount [dev42]\n"));
		assertTrue(sent().contains("setAccountType [dev42, ANONYMOUS]\n"));
	}

	@Test
	public void setUserInfoWithoutAccountAppliesNothing() {
		TD.setUserInfo(null, "s1", "Ann", "4", "0", "12", "30", "2");
		assertEquals("setAccount [null]\n", sent());
	}

	@Test
	public void setUserInfoSkipsEmptyNameAndZeroAgeAndMapsFallbacks() {
		// The empty name and age "0" are skipped; the unknown type "99" falls back to REGISTERED
		// and gender "9" to UNKNOW.
		TD.setUserInfo("acc", "s1", "", "99", "0", "3", "0", "9");
		assertEquals("setAccount [acc]\nsetGameServer [acc, s1]\nsetAccountType [acc, REGISTERED]\n"
				+ "setLevel [acc, 3]\nsetGender [acc, UNKNOW]\n", sent());
	}

	@Test
	public void setUserInfoWithBadLevelThrowsBeforeGender() {
		// Level "x" fails integer parsing after the type is sent, so the earlier calls stay sent
		// and age and gender never go out.
		assertThrows(NumberFormatException.class, () -> TD.setUserInfo("acc", "s1", "Ann", "1", "0", "x", "30", "1"));
		assertEquals("setAccount [acc]\nsetGameServer [acc, s1]\nsetAccountName [acc, Ann]\n"
				+ "setAccountType [acc, REGISTERED]\n", sent());
	}

	@Test
	public void setLevelCreatesAccountWhenNone() {
		// The empty id reaches setAccount but yields no account, so only the second call sets a
		// level.
		TD.setLevel("", "7");
		TD.setLevel("acc", "7");
		assertEquals("setAccount []\nsetAccount [acc]\nsetLevel [acc, 7]\n", sent());
	}

	@Test
	public void setLevelZeroKeepsAccountAndLevel() {
		TD.setLevel("acc", "7");
		ShadowLog.reset();
		// Level "0" sends nothing, not even setAccount, so the "acc" account is kept.
		TD.setLevel("other", "0");
		assertEquals("", sent());
	}

	@Test
	public void onRewardReportsAmountAndReason() {
		TD.onReward("50", "quest");
		assertEquals("onReward [50.0, quest]\n", sent());
	}

	@Test
	public void onItemPurchaseReportsItem() {
		TD.onItemPurchase("sword", "2", "10.5");
		assertEquals("onPurchase [sword, 2, 10.5]\n", sent());
	}

	@Test
	public void nonNumericRewardOrPurchaseIsLoggedAndNotSent() {
		// A bad number here is caught and logged as an error under the SDK tag, unlike in
		// onItemUse.
		TD.onReward("many", "quest");
		assertEquals(Log.ERROR, lastOwnLog().type);
		TD.onItemPurchase("sword", "two", "10.5");
		assertEquals(Log.ERROR, lastOwnLog().type);
		assertTrue(lastOwnLog().throwable instanceof NumberFormatException);
		assertEquals("", sent());
	}

	@Test
	public void onItemUseReportsAndThrowsOnNonNumeric() {
		TD.onItemUse("potion", "3");
		assertEquals("onUse [potion, 3]\n", sent());
		assertThrows(NumberFormatException.class, () -> TD.onItemUse("potion", "three"));
	}

	@Test
	public void missionsBeginCompleteOrFailWithCause() {
		TD.onMissionBegin("m1");
		// Result "1" completes the mission and drops the cause; "0" fails it and sends the cause.
		TD.onMissionEnd("m1", "none", "1");
		TD.onMissionEnd("m2", "died", "0");
		assertEquals("onBegin [m1]\nonCompleted [m1]\nonFailed [m2, died]\n", sent());
	}

	@Test
	public void chargeSuccessReportsLatestRequestOnceThenWarns() {
		TD.onChargeRequest("o1", "gems", "6", "CNY", "60", "alipay");
		TD.onChargeRequest("o2", "gems", "12", "CNY", "120", "wechat");
		TD.onChargeSuccess();
		// The success reports o2, the latest request, and the repeat finds no pending order and
		// only warns.
		TD.onChargeSuccess();
		assertEquals("onChargeRequest [o1, gems, 6.0, CNY, 60.0, alipay]\n"
				+ "onChargeRequest [o2, gems, 12.0, CNY, 120.0, wechat]\nonChargeSuccess [o2]\n", sent());
		assertEquals(Log.WARN, lastOwnLog().type);
	}

	@Test
	public void chargeRequestWithBadAmountSendsNoRequest() {
		TD.onChargeRequest("o1", "gems", "six", "CNY", "60", "alipay");
		assertEquals("", sent());
		assertEquals(Log.ERROR, lastOwnLog().type);
	}
}
