/*
 * Forwards game analytics events to the TalkingData game SDK through static methods that take
 * every value as a string and parse it into numbers or SDK enums. init must run first, because it
 * stores the Activity that setUserInfo, onResume and onPause hand to the SDK. setUserInfo and
 * setLevel share one static account handle. onChargeRequest keeps an order id that onChargeSuccess
 * later reports and clears. Some methods catch and log parse failures, while others let
 * NumberFormatException reach the caller.
 */
package com.vellezo.td;

import android.app.Activity;
import android.util.Log;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TDGAAccount.Gender;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

public class TD {
	/**
	 * Account handle shared by setUserInfo and setLevel; it stays null until
	 * TDGAAccount.setAccount returns an account.
	 */
	private static TDGAAccount account;
	/**
	 * Activity saved by init; before init it is null, and that null is what the SDK calls receive.
	 */
	private static Activity context;
	public static String appId = "";
	public static String partnerId = "";
	/**
	 * Order id waiting for onChargeSuccess; an empty string means no charge is pending.
	 */
	private static String orderId = "";

	/**
	 * 设置账号信息
	 * 
	 * @param accountId
	 * @param gameServer
	 * @param accountName
	 * @param accountType
	 * @param isDeviceAsUser 为"1"时使用设备ID作为账号
	 * @param level
	 * @param age 为"0"时不设置
	 * @param gender
	 */
	public static void setUserInfo(
			String accountId,
			String gameServer,
			String accountName,
			String accountType, 
			String isDeviceAsUser, 
			String level, 
			String age, 
			String gender) {
		Log.d("SDK", String.format(
				"accountId=%s,gameServer=%s,accountName=%s,accountType=%s,isDeviceAsUser=%s,level=%s",
				accountId,gameServer,accountName,accountType,isDeviceAsUser,level
				));
		// isDeviceAsUser must not be null. When it is "1", the device id replaces accountId and
		// accountType is forced to "2", which getAccountType maps to ANONYMOUS.
		if (isDeviceAsUser.equals("1")) {
			accountId = TalkingDataGA.getDeviceId(context);
			accountType = "2";
			Log.e("SDK", "\u6d63\u8de8\ufffd\u3128\ufffd\u60e7\ufffd\ufffd\ufffd\ufffd\u5cf0\ufffd\ufffd\u6d63\ufffd\ufffd\ufffd\u2541\ufffd\ufffdID");
		}
		// If setAccount returns null, nothing else is set and the field stays null, so a later
		// setLevel call tries setAccount again.
		account = TDGAAccount.setAccount(accountId);
		if (account == null) {
			Log.e("SDK", "TD\u7035\u7845\u8584\u6d93\u8679\u2516");
			return;
		}
		account.setGameServer(gameServer);
		if (!StringUtil.isEmpty(accountName)) {
			account.setAccountName(accountName);
		}
		account.setAccountType(getAccountType(accountType));
		// This parse is not caught, so a non-numeric level such as "abc" throws after the game
		// server and name are already set; "12" sets level 12.
		account.setLevel(Integer.parseInt(level));
		// An age of "0" leaves the age unset. Any other value is parsed and throws if it is not
		// numeric.
		if (!age.equals("0")) {
			account.setAge(Integer.parseInt(age));
		}
		account.setGender(getGender(gender));
	}
	/**
	 * 设置等级
	 * @param accountId
	 * @param level
	 */
	public static void setLevel(String accountId,String level) {
		Log.i("SDK", "level:" + level);
		// An existing account is reused and the passed accountId is ignored; only when no account
		// is stored is a new one requested.
		if (account == null) {
			account = TDGAAccount.setAccount(accountId);
		}
		// "0" leaves the stored level unchanged. With no account, no level is set.
		if (account != null && !level.equals("0")) {
			account.setLevel(Integer.parseInt(level));
		}
	}
	/**
	 * 游戏内赠送虚拟币onReward
	 * 
	 * @param virtualCurrencyAmountStr 虚拟币数量
	 * @param reason 原因
	 */
	public static void onReward(String virtualCurrencyAmountStr, String reason) {
		try {
			// A parse failure is caught and logged below, and then no reward event is sent.
			double virtualCurrencyAmount = Double.parseDouble(virtualCurrencyAmountStr);
			TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
		} catch (Exception e) {
			Log.e("SDK","\ufffd\ufffd\u8dfa\ufffd\ufffd\u5a13\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u5cf0\ufffd\ufffd\u5a13\u544a\ufffd\ufffd\u752f\ufffd\u6fb6\u8fab\u89e6",e);
		}
	}

	/**
	 * 使用虚拟币购买道具onItemPurchase
	 * 
	 * 游戏中消耗某个道具onItemUse
	 */
	public static void onItemPurchase(String item, String itemNumber, String priceInVirtualCurrencyStr) {
		try {
			double priceInVirtualCurrency = Double.parseDouble(priceInVirtualCurrencyStr);
			// Both numbers are parsed before the SDK call, so a bad count or price sends nothing;
			// ("sword", "3", "50") becomes onPurchase("sword", 3, 50.0).
			TDGAItem.onPurchase(item, Integer.parseInt(itemNumber),
					priceInVirtualCurrency);
		} catch (Exception e) {
			Log.e("SDK","\u5a11\ufffd\u7490\u572d\ufffd\u7470\ufffd\ufffd\ufffd\ufffd\ufffdonPurchase\u6fb6\u8fab\u89e6",e);
		}
	}

	public static void onItemUse(String item, String itemNumber) {
		// There is no try here, so a non-numeric itemNumber throws NumberFormatException to the
		// caller.
		TDGAItem.onUse(item, Integer.parseInt(itemNumber));
	}

	/**
	 * 任务的开始onMissionBegin，
	 * 任务的完成或者失败onMissionEnd。
	 * @param missionId
	 */
	public static void onMissionBegin(String missionId) {
		TDGAMission.onBegin(missionId);
	}
	/**
	 * 1 完成，其他 失败
	 * @param missionId
	 * @param cause
	 * @param type
	 */
	public static void onMissionEnd(String missionId,String cause,String type) {
		// Only "1" counts as completed; any other type, such as "2" or "", reports a failure with
		// cause. A null type throws.
		if (type.equals("1")) {
			TDGAMission.onCompleted(missionId);
		} else {
			TDGAMission.onFailed(missionId, cause);
		}
	}

	/**
	 * sdk init
	 * 
	 * @param context
	 * @param appId
	 * @param partnerId
	 */
	public static void init(Activity context, String appId, String partnerId) {
		TD.appId = appId;
		TD.partnerId = partnerId;
		TD.context = context;
		// The SDK is started after the fields are stored, so the later lifecycle calls reuse the
		// same Activity.
		TalkingDataGA.init(context, appId, partnerId);
	}

	/**
	 * sdk onResume
	 */
	public static void onResume() {
		TalkingDataGA.onResume(context);
	}

	/**
	 * sdk onPause
	 */
	public static void onPause() {
		TalkingDataGA.onPause(context);
	}

	/**
	 * @param orderId
	 *            订单id
	 * @param iapId
	 *            充值包id
	 * @param currencyAmountStr
	 *            充值金额
	 * @param currencyType
	 *            货币类型
	 * @param virtualCurrencyAmountStr
	 *            虚拟币数量
	 * @param paymentType
	 *            支付方式
	 */
	public static void onChargeRequest(String orderId, String iapId,
			String currencyAmountStr, String currencyType, String virtualCurrencyAmountStr, String paymentType) {
		try {
			// The id is stored before the amounts are parsed. If parsing fails, the request is not
			// sent, but onChargeSuccess still reports this id. A second request overwrites an id
			// that is still pending.
			TD.orderId = orderId;
			double currencyAmount = Double.parseDouble(currencyAmountStr);
			double virtualCurrencyAmount = Double.parseDouble(virtualCurrencyAmountStr);
			TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount,
					currencyType, virtualCurrencyAmount, paymentType);
		} catch (Exception e) {
			Log.e("SDK", "TD\ufffd\ufffd\ufffd\ufffd\ufffd\u714e\ufffd\ufffd\u7f01\ufffd\u7481\u2033\u3051\u7490\ufffd", e);
		}
	}

	/**
	 * 充值成功调用
	 */
	public static void onChargeSuccess() {
		// With no pending order, only a warning is logged and nothing is sent to the SDK.
		if (StringUtil.isEmpty(orderId)) {
			Log.w("SDK", "TD\ufffd\ufffd\ufffd\ufffd\ufffd\u714e\ufffd\ufffd\ufffd\ufffd\ufffd\u7f01\ufffd\u7481\u2033\u3051\u7490\u30ef\ufffd\ufffd\u7481\u3220\ufffd\ufffd\ufffd\ufffd\u8702\u8d1f\u7ecc\ufffd");
		} else {
			Log.i("SDK", "TD\ufffd\ufffd\ufffd\ufffd\ufffd\u80a9\ufffd\ufffd\u7481\u2103\ufffd\ufffd\ufffd\ufffd\ufffd" + orderId);
			TDGAVirtualCurrency.onChargeSuccess(orderId);
			// Clearing the id means a repeated call only warns, so each stored order id is
			// reported as successful at most once.
			orderId = "";
		}

	}

	private static Gender getGender(String num) {
		Gender sex = Gender.UNKNOW;
		// A non-numeric string throws. Numbers outside 0 to 2, such as 5, keep the UNKNOW default.
		switch (Integer.parseInt(num)) {
		case 0:
			sex = Gender.UNKNOW;
			break;
		case 1:
			sex = Gender.MALE;
			break;
		case 2:
			sex = Gender.FEMALE;
			break;
		}
		return sex;
	}

	private static AccountType getAccountType(String num) {
		AccountType type = AccountType.REGISTERED;
		// Codes 1 to 16 map to SDK account types. Any other integer, such as 17, stays REGISTERED,
		// and a non-numeric string throws.
		switch (Integer.parseInt(num)) {
		case 1:
			type = AccountType.REGISTERED;
			break;
		case 2:
			type = AccountType.ANONYMOUS;
			break;
		case 3:
			type = AccountType.SINA_WEIBO;
			break;
		case 4:
			type = AccountType.QQ;
			break;
		case 5:
			type = AccountType.QQ_WEIBO;
			break;
		case 6:
			type = AccountType.ND91;
			break;
		case 7:
			type = AccountType.TYPE1;
			break;
		case 8:
			type = AccountType.TYPE2;
			break;
		case 9:
			type = AccountType.TYPE3;
			break;
		case 10:
			type = AccountType.TYPE4;
			break;
		case 11:
			type = AccountType.TYPE5;
			break;
		case 12:
			type = AccountType.TYPE6;
			break;
		case 13:
			type = AccountType.TYPE7;
			break;
		case 14:
			type = AccountType.TYPE8;
			break;
		case 15:
			type = AccountType.TYPE9;
			break;
		case 16:
			type = AccountType.TYPE10;
			break;
		}
		return type;
	}
}
