package br.com.rentevia.jalmeren.api.controllers;

import br.com.rentevia.jalmeren.api.models.User;

/**
 * Runs one account request of a user on its own thread; the user's listeners get the result
 * (signedUp, signedIn, ... or error). ACTION_LOAD_PROFILE reads the user's profile afresh and
 * reports it as loaded(profile); ACTION_SAVE_PROFILE stores the loaded profile.
 */
public class UserController extends Thread {

	public static final int ACTION_SIGN_UP = 1;
	public static final int ACTION_SIGN_IN = 2;
	public static final int ACTION_SIGN_OUT = 3;
	public static final int ACTION_RESET_PASSWORD = 4;
	public static final int ACTION_CHANGE_PASSWORD = 5;
	public static final int ACTION_LOAD_PROFILE = 6;
	public static final int ACTION_SAVE_PROFILE = 7;
	public static final int ACTION_SEND_DEVICE_TOKEN = 8;
	public static final int ACTION_REMOVE_DEVICE_TOKEN = 9;
	public static final int ACTION_UPDATE_USAGE = 10;

	private User user;
	private int action;

	public void setUser(User user) {
		this.user = user;
	}

	public void setAction(int action) {
		this.action = action;
	}

	@Override
	public void run() {
		if (user == null) {
			return;
		}
		switch (action) {
		case ACTION_SIGN_UP:
			user.signUp();
			break;
		case ACTION_SIGN_IN:
			user.signIn();
			break;
		case ACTION_SIGN_OUT:
			user.signOut();
			break;
		case ACTION_RESET_PASSWORD:
			user.resetPassword();
			break;
		case ACTION_CHANGE_PASSWORD:
			user.changePassword(user.getNewPassword());
			break;
		case ACTION_LOAD_PROFILE:
			// A profile read before is dropped, so getProfile loads it again with the user's
			// current listeners.
			user.setProfile(null);
			user.getProfile();
			break;
		case ACTION_SAVE_PROFILE:
			user.getProfile().save();
			break;
		case ACTION_SEND_DEVICE_TOKEN:
			user.sendDeviceToken();
			break;
		case ACTION_REMOVE_DEVICE_TOKEN:
			user.removeDeviceToken();
			break;
		case ACTION_UPDATE_USAGE:
			user.updateUsage();
			break;
		default:
			break;
		}
	}
}
