/*
 * Plain stand-in for the TalkingData game-analytics SDK's account: each call logs the account's id
 * and the value it received. It sends nothing.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS, REGISTERED, SINA_WEIBO, QQ, QQ_WEIBO, ND91,
		TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
	}

	public enum Gender {
		UNKNOW, MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.log("setAccount", accountId);
		if (accountId == null || accountId.length() == 0) {
			return null;
		}
		return new TDGAAccount(accountId);
	}

	public void setGameServer(String gameServer) {
		TalkingDataGA.log("setGameServer", accountId, gameServer);
	}

	public void setAccountName(String accountName) {
		TalkingDataGA.log("setAccountName", accountId, accountName);
	}

	public void setAccountType(AccountType accountType) {
		TalkingDataGA.log("setAccountType", accountId, accountType);
	}

	public void setLevel(int level) {
		TalkingDataGA.log("setLevel", accountId, level);
	}

	public void setAge(int age) {
		TalkingDataGA.log("setAge", accountId, age);
	}

	public void setGender(Gender gender) {
		TalkingDataGA.log("setGender", accountId, gender);
	}
}
