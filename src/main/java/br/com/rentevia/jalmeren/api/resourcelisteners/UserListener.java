package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.Tweet;
import br.com.rentevia.jalmeren.api.models.User;

import java.util.ArrayList;

/**
 * Callbacks of the User resource (sign-in and account calls) and of the reminder upgrade that
 * UpgraderController runs for a user. A failure of any of them arrives as error(user).
 */
public interface UserListener extends RestfulResourceListener {

	public void signedIn(User user);

	public void signedUp(User user);

	public void signedOut(User user);

	public void facebookSignedOut(User user);

	public void resetedPassword(User user);

	public void changedPassword(User user);

	public void sentDeviceToken(User user);

	public void removedDeviceToken(User user);

	public void updatedUserUsage(User user);

	public void loadedTweets(ArrayList<Tweet> tweets);

	/** The user's medication reminders were moved to the reminder service. */
	public void upgraded();
}
