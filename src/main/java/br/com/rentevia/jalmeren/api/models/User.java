/*
 * Models an account on a remote REST service, building JSON bodies by string concatenation and
 * sending them through the inherited post, get and put helpers. Most account operations follow the
 * same order: build the body, make the call, copy or clear userId on success, then notify each
 * listener. On success a listener gets a UserListener callback; on failure it gets error(). userId
 * is the shared state: sign-in and sign-up set it, sign-out clears it, and most other calls embed
 * it, so they expect a prior successful sign-in or sign-up. The class also offers height and
 * weight unit conversions, lazy profile loading, loop invitation queries and a direct timeline
 * fetch.
 */
package br.com.rentevia.jalmeren.api.models;

import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;
import br.com.rentevia.jalmeren.api.resourcelisteners.UserListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class User extends RestfulResource {

	/**
	 * Used as pounds per kilogram: US-to-metric weight divides by it and metric-to-US multiplies
	 * by it.
	 */
	private static final double POUNDS_TO_KILOGRAMS = 2.2046;
	private static final double INCHES_TO_CENTIMETERS = 2.54;
	private static final int FEET_TO_INCHES = 12;
	
	/**
	 * Relative paths passed to the inherited request helpers, one per account operation.
	 */
	public static final String USER_SIGNIN_URI = "Email/SignIn";
	public static final String USER_USAGE = "system/Usage";
	public static final String USER_SIGNOUT_URI = "Email/SignOut";
	public static final String USER_SIGNUP_URI = "Email/SignUp";
	public static final String USER_RESET_PASSWORD_URI = "Email/ResetPassword";
	public static final String USER_FACEBOOK_SIGNIN_URI = "Facebook/SignIn";
	public static final String USER_FACEBOOK_SIGNOUT_URI = "Facebook/SignOut";
	public static final String USER_FACEBOOK_SIGNUP_URI = "Facebook/SignUp";
	public static final String USER_CHANGE_PASSWORD_URI = "Email/ChangePassword";
	public static final String USER_ADD_DEVICES_TOKEN_URI = "Devices/AddToken";
	public static final String USER_REMOVE_DEVICES_TOKEN_URI = "Devices/DisconnectDevice";
	
	
	/**
	 * Public, mutable choice lists; BLOOD_TYPES ends with a "---" entry after the eight typed
	 * values.
	 */
	public static String[ ] GENDERS = {"Male", "Female"};
	public static String[ ] BLOOD_TYPES = {"O+", "O-", "A+", "A-", "B+", "B-", "AB+", "AB-", "---"};
	
	private String email;
	private String password;
	private String passwordConfirmation;
	private String facebookId;
	private String token;
	private String appName;
	private String newPassword;
	private String osVersion;
	private String appVersion;
	/**
	 * Sent as a bare JSON number in sendDeviceToken, so the default 0 is sent if setAppId is never
	 * called.
	 */
	private int appId = 0;
	
	private UserProfile profile;
	/**
	 * Serialized as-is by followLoopPublicList; if it is never set, Gson writes the JSON literal
	 * null for it.
	 */
	private ArrayList<Integer> publicLoopIds;
	/**
	 * Overwritten on every iteration of getTweets, so it ends up holding the last parsed tweet.
	 */
	private Tweet tweet;
	
	@Override
    public RestfulResource getNewInstance() {
	    return new User();
    }

	@Override
    public String primaryKeyName() {
	    // Local key name is "userId", while the server uses "userID" (see remotePrimaryKeyName and
	    // getAttributesMap).
	    return "userId";
    }

	@Override
	public String remotePrimaryKeyName() {
	    return "userID";
	}

	@Override
	public String loadUri() {
	    return null;
	}

	@Override
	public String loadJsonKeyName() {
	    return null;
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null){
			attributesMap = new HashMap<String, String>();
			attributesMap.put("userID", "userId");
			attributesMap.put("email", "email");
			attributesMap.put("password", "password");
		}
	    return attributesMap;
	}

	@Override
	public String createUri() {
	    return null;
	}

	@Override
	public String updateUri() {
		return null;
	}

	@Override
	public String destroyUri() {
	    return null;
	}

	@Override
	public String createBatchUri() {
	    return null;
	}

	@Override
	public String getAllUri() {
	    return null;
	}

	@Override
	public String destroyBatchUri() {
	    return null;
	}
	
	@Override
	public String getAllUri(String jsonKeyName) {
	    return null;
	}

	@Override
	public String listJsonKeyName() {
	    return null;
	}

	@Override
	public String updateBatchUri() {
	    return null;
	}

	/**
	 * String.valueOf turns null into the text "null", so a missing field is sent as the quoted
	 * string "null", not JSON null; Gson also escapes quotes and backslashes in the value.
	 */
	private static String jsonString(String value) {
		return new Gson().toJson(String.valueOf(value));
	}

	public UserProfile getProfile() {
		
		// Created and loaded only once; listeners are copied at creation time, so listeners added
		// to the user later never reach the profile.
		if (profile == null){
			
			profile = new UserProfile();
			profile.setUser(this);
			
			if (resourceListeners != null){
				for (RestfulResourceListener resourceListener : resourceListeners) {
					profile.addResourceListener(resourceListener);
				}
			}
			
			profile.load();
		}
		
	    return profile;
	}

	public void setProfile(UserProfile profile) {
	    this.profile = profile;
	}

	public boolean signIn() {
		// Email and password pass through jsonString, so embedded quotes cannot break the body.
		String jsonBody = "{\"email\":" + jsonString(email) + "," +
						  "\"password\":" + jsonString(password) + "}";
		
		boolean success = post(USER_SIGNIN_URI, jsonBody);
		
		if (success) {
			// toString on a JsonElement yields JSON text with surrounding quotes, which replace
			// strips. This line expects both userID and tempPassword in the response.
			userId = json.get("userID").toString().replace("\"", "");
			tempPassword = json.get("tempPassword").toString().replace("\"", "");
		}
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				// On success each listener is cast to UserListener, so a listener of another type
				// would throw ClassCastException here; the error path uses only the base
				// interface.
				if (success)
					((UserListener)restfulResourceListener).signedIn(this);
				else
					restfulResourceListener.error(this);
			}
		}
		
		return success;
	}
	
	public boolean signOut() {
		// userId goes into the path, so this must follow a successful sign-in or sign-up; a null
		// userId is concatenated as the text "null".
		boolean success = get(USER_SIGNOUT_URI + "/" + userId);
		
		if (success) {
			userId = null;
		}
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				if (success)
					((UserListener)restfulResourceListener).signedOut(this);
				else
					restfulResourceListener.error(this);
			}
		}
		
		return success;
	}
	
	public boolean signUp() {
		String jsonBody = "{\"email\":" + jsonString(email) + "," +
		  "\"password\":" + jsonString(password) + "}";

		// Sign-up uses put, while sign-in uses post.
		boolean success = put(USER_SIGNUP_URI, jsonBody);
		
		if (success) {
			userId = json.get("userID").toString().replace("\"", "");
		}
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				
				if (success){
					((UserListener)restfulResourceListener).signedUp(this);
				} else {
					restfulResourceListener.error(this);
				}
			}
		}
		
		return success;
	}
	
	public boolean resetPassword() {
		// The server key here is "emailAddress", not "email", and appName must be set beforehand
		// or "null" is sent.
		String jsonBody = "{\"emailAddress\":" + jsonString(email) + "," +
		  					"\"appName\":" + jsonString(appName) + "}";

		
		boolean success = post(USER_RESET_PASSWORD_URI, jsonBody);
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				
				if (success){
					((UserListener)restfulResourceListener).resetedPassword(this);
				} else {
					restfulResourceListener.error(this);
				}
			}
		}
		
		return success;
	}
	
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the passwordConfirmation
	 */
	public String getPasswordConfirmation() {
		return passwordConfirmation;
	}

	/**
	 * @param passwordConfirmation
	 *            the passwordConfirmation to set
	 */
	public void setPasswordConfirmation(String passwordConfirmation) {
		this.passwordConfirmation = passwordConfirmation;
	}
	
	/**
	 * Adds feet times 12 to the inches, for example "5" and "10" give 60 + 10 = 70. Math.round
	 * returns an int that is widened to float. Non-numeric input throws NumberFormatException.
	 */
	public float inchesConverter(String feet, String inches) {
		Float ft = new Float(feet);
		Float in = new Float(inches);

		Float inFt = ft*FEET_TO_INCHES;
		
		
		
		return Math.round(inFt + in);
	}
	
	public float convertHeightFromMetricToUSInches(String cm){
		// Returns unrounded inches, for example "178" / 2.54 gives about 70.08.
		return (float)(Float.parseFloat(cm) / INCHES_TO_CENTIMETERS);
	}
	
	public String convertHeightFromMetricToUS(String cm){
		float heightInches = 0f;
		
		heightInches = (float)(Float.parseFloat(cm) / INCHES_TO_CENTIMETERS);
		// A throwaway profile set to measurement system "0" is used only to reuse its
		// feet-and-inches formatting of the converted value.
		UserProfile up = new UserProfile();
		up.setMeasurementSystem("0");
		up.setHeight(Float.toString(heightInches));
		
		return up.getHeightAsFeetAndInches();
	}
	
	public float convertHeightFromUsToMetric(String feet, String inches){
		Float ft = new Float(feet);
		Float in = new Float(inches);

		Float inFt = ft*FEET_TO_INCHES;
		
		float val = inFt + in;
		
		// val * 2.54 is a double, so Math.round returns a long that is stored back into the float.
		// For example, 5 ft 10 in gives 70 * 2.54 = 177.8, which rounds to 178.
		val = Math.round(val * INCHES_TO_CENTIMETERS);
		
		return val;
	}
	
	public float convertHeightFromUsToMetric(String height){
		
		// The input here is total inches, not feet. A throwaway profile in system "1" formats the
		// centimetre value through getHeightAsMeterAndCm.
		float finalHeight = (float)(Float.parseFloat(height) * INCHES_TO_CENTIMETERS);
		
		UserProfile up = new UserProfile();
		up.setMeasurementSystem("1");
		up.setHeight(Float.toString(finalHeight));
		
		return up.getHeightAsMeterAndCm();
	}
	
	public float convertWeightFromUsToMetric(String weight){
		
		Float val = new Float(weight);
		
		// Divides pounds by 2.2046 and rounds, for example 220 / 2.2046 ≈ 99.79, which rounds to
		// 100.
		return Math.round(val / POUNDS_TO_KILOGRAMS);
	}

	public float convertWeightFromMetricToUs(String weight){
		
		Float val = new Float(weight);
		
		// Multiplies kilograms by 2.2046 and rounds, for example 100 * 2.2046 = 220.46, which
		// rounds to 220.
		return Math.round(val * POUNDS_TO_KILOGRAMS);
	}
	
	/**
	 * @return the newPassword
	 */
	public String getNewPassword() {
		return newPassword;
	}

	/**
	 * @param newPassword the newPassword to set
	 */
	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	/**
	 * @return the facebookId
	 */
	public String getFacebookId() {
		return facebookId;
	}

	/**
	 * @param facebookId the facebookId to set
	 */
	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public boolean facebookSignIn() {
		String uri = null;
		
		// getEmail() == null short-circuits before email.equalsIgnoreCase is reached. A null,
		// empty or literal "null" email (any case) falls back to a synthesized address.
		if ((getEmail() == null) || (email.equalsIgnoreCase("null")) || email.equalsIgnoreCase("")){
			uri = USER_FACEBOOK_SIGNIN_URI + "/" + facebookId + "@facebook.com" + "/" + facebookId;
		}else {
			uri = USER_FACEBOOK_SIGNIN_URI + "/" + getEmail() + "/" + facebookId;
		}
		
		boolean success = get(uri);

		if (success) {
			// Unlike email sign-in, no tempPassword is read here.
			userId = json.get("userID").toString().replace("\"", "");
		}
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				if (success)
					((UserListener)restfulResourceListener).signedIn(this);
				else
					restfulResourceListener.error(this);
			}
		}
		
		return success;
	}
	
	public boolean facebookSignOut() {
		// On success both userId and facebookId are cleared, and listeners receive
		// facebookSignedOut rather than signedOut.
		boolean success = get(USER_FACEBOOK_SIGNOUT_URI + "/" + userId);
		
		if (success) {
			userId = null;
			facebookId = null;
		}
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				if (success)
					((UserListener)restfulResourceListener).facebookSignedOut(this);
				else
					restfulResourceListener.error(this);
			}
		}
		
		return success;
	}
	
	public boolean facebookSignUp() {
		String jsonBody = null;
		
		if ((getEmail() == null) || (email.equalsIgnoreCase("null")) || email.equalsIgnoreCase("")){
			jsonBody = "{\"email\":" + jsonString(facebookId + "@facebook.com") + "," +
					"\"facebookID\":" + jsonString(facebookId) + "}";
		}else{
			jsonBody = "{\"email\":" + jsonString(getEmail()) + "," +
			"\"facebookID\":" + jsonString(facebookId) + "}";
		}

		boolean success = put(USER_FACEBOOK_SIGNUP_URI, jsonBody);
		
		if (success) {
			userId = json.get("userID").toString().replace("\"", "");
		}
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				
				// Listeners receive the same signedUp callback as email sign-up, so they cannot
				// tell the two apart from the callback alone.
				if (success){
					((UserListener)restfulResourceListener).signedUp(this);
				} else {
					restfulResourceListener.error(this);
				}
			}
		}
		
		return success;
	}
	
	public boolean changePassword(String newPass) {
		boolean success = false;
		// A null newPass returns false without a request and without notifying any listener.
		if (newPass != null){
			// The current password field is sent as oldPassword, and the field is not updated to
			// newPass after success.
			String jsonBody = "{\"userID\":" + jsonString(userId) + ", " +
					"\"oldPassword\":" + jsonString(password) + ", " +
					"\"newPassword\": " + jsonString(newPass) + "}";
			
			success = post(USER_CHANGE_PASSWORD_URI, jsonBody);
			
			if (resourceListeners != null){
				for (RestfulResourceListener restfulResourceListener : resourceListeners) {
					if (success)
						((UserListener)restfulResourceListener).changedPassword(this);
					else
						restfulResourceListener.error(this);
				}
			}
		}
		
		
		return success;
	}
	
	public String medicalSummaryUrl() {
		// REMOTE_IP comes from the superclass. The userId is appended unencoded after guid=,
		// followed by a fixed lit=email parameter.
		String url = "https://" + REMOTE_IP + "/reports/MedicalSummary.htm?guid=";
		if (IS_PRODUCTION){
			
		}
		url += getUserId();
		url += "&lit=email";
		return url;
	}
	
	public boolean followLoopPublicList() {
		// The user's own email fills both friendID and friendName. The loop id list is serialized
		// as a JSON array.
		String jsonBody = "{\"userID\":" + jsonString(userId) + ", "
				+ "\"friendID\":" + jsonString(getEmail()) + ", "
				+ "\"friendName\":" + jsonString(getEmail()) + ", "
				+ "\"publicLoopList\":" + new Gson().toJson(publicLoopIds)
				+ "}";

		boolean success = post(followPublicListUri(), jsonBody);
		
		// Reports through the superclass batch-created notification instead of a UserListener
		// callback.
		notifyBatchCreated(success);
		
		return success;
	}
	
	public String followPublicListUri() {

		return "Loops/Loop/FollowPublicLoops";
	}

	public ArrayList<RestfulResource> myLoopInvitations() {
		// Resets the shared batch field before the call, so any earlier results are discarded even
		// when the request fails.
		batch = new ArrayList<RestfulResource>();

		String body = "{\"userID\":" + jsonString(getUserId()) + ","
				+ "\"friendsIDList\":[" 
				+ "{\"friendID\":" + jsonString(getEmail()) + "}" 
				+ "]"
				+ "}";

		boolean success = post(getMyLoopInvitationsUri(), body);

		if (success) {
			// These early returns hand back a new empty list without notifying listeners, leaving
			// batch empty.
			if (json == null) {
				return new ArrayList<RestfulResource>();
			}
			// getAsJsonArray returns null when the key is absent, which the next check handles.
			JsonArray arrayList = json.getAsJsonArray("invitationsList");
			if (arrayList == null) {
				return new ArrayList<RestfulResource>();
			}
			for (int i = 0; i < arrayList.size(); i++) {
				JsonObject item = arrayList.get(i).getAsJsonObject();
				LoopInvitation invitation = new LoopInvitation();
				// Each array element must be an object; a non-object element makes getAsJsonObject
				// throw.
				invitation.loadFromJson(item);
				batch.add(invitation);
			}
		}

		// Runs after both success and failure, but not after the two early returns above.
		notifyBatchLoaded(success);

		return batch;
	}
	
	public String getMyLoopInvitationsUri() {
		return "Loops/Friends/MyInvitationsList";
	}
	
	public boolean updateUsage() {
		Calendar cal = Calendar.getInstance();

		String jsonBody = "{\"userID\":" + jsonString(userId) + ", "
				+ "\"timestamp\":\"" + cal.getTimeInMillis() + "\"}";

		boolean success = post(USER_USAGE, jsonBody);
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				if (success)
					((UserListener)restfulResourceListener).updatedUserUsage(this);
				else
					restfulResourceListener.error(this);
			}
		}
		

		return success;
	}
	
	public boolean sendDeviceToken(){
		
		boolean success = false;
		
		// appId is written unquoted as a number, and osID is always the fixed value 1.
		String jsonBody = "{\"userID\":" + jsonString(userId) + ", " +
										"\"deviceToken\":" + jsonString(getToken()) + ", " +
										"\"appID\":" + appId + ", " +
										"\"osID\":" + 1 + ", " +
										"\"osVersion\":" + jsonString(getOsVersion()) + ", " +
										"\"appVersion\":" + jsonString(getAppVersion()) + "}";
		success = post(USER_ADD_DEVICES_TOKEN_URI, jsonBody);
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				if (success)
					((UserListener)restfulResourceListener).sentDeviceToken(this);
				else
					restfulResourceListener.error(this);
			}
		}
		
		return success;
	}
	
	public boolean removeDeviceToken(){
		
		boolean success = false;
		
		// The device token is sent under the key "deviceID", not "deviceToken".
		String jsonBody = "{\"userID\":" + jsonString(userId) + ", " +
									"\"deviceID\":" + jsonString(getToken()) + "}";
		success = post(USER_REMOVE_DEVICES_TOKEN_URI, jsonBody);
		
		if (resourceListeners != null){
			for (RestfulResourceListener restfulResourceListener : resourceListeners) {
				if (success)
					((UserListener)restfulResourceListener).removedDeviceToken(this);
				else
					restfulResourceListener.error(this);
			}
		}
		
		return success;
	}
	
	public ArrayList<Tweet> getTweets(){
		
		ArrayList<Tweet> tweets = new ArrayList<Tweet>();
		
		try{
			// Performs a blocking request on the calling thread with its own HTTP client, separate
			// from the inherited request helpers.
			DefaultHttpClient httpClient = new DefaultHttpClient();
			
			httpClient.getConnectionManager().closeExpiredConnections();
			
			HttpGet getRequest = new HttpGet("https://api.twitter.com/1/statuses/user_timeline.json?screen_name=example_account&count=15&include_rts=1");
			getRequest.addHeader("accept", "application/json");
			
			HttpResponse response = httpClient.execute(getRequest);

			BufferedReader reader = new BufferedReader(new InputStreamReader((response.getEntity()).getContent()));
			String line;
			StringBuffer stringBuffer = new StringBuffer();
			// readLine drops line breaks, so the body is joined into one string, which JSON
			// parsing tolerates.
			while ((line = reader.readLine()) != null){
				stringBuffer.append(line);
			}
			
			// parsing failures are logged and listeners are still notified
			try{

				JsonParser jsonParser = new JsonParser();
				
				JsonElement jsonElement = jsonParser.parse(stringBuffer.toString());
				
				JsonArray arr = jsonElement.getAsJsonArray();
				//tweets loop
				for (int i = 0; i < arr.size(); i++) {
					JsonObject jTweet = arr.get(i).getAsJsonObject();
					tweet = new Tweet();
					tweet.setCreatedAt(jTweet.get("created_at").getAsString());
					tweet.setGeo(jTweet.get("geo").toString());
					// toString keeps the numeric id text exactly as sent. The same call on a JSON
					// null geo gives the text "null".
					tweet.setId(jTweet.get("id").toString());
					tweet.setText(jTweet.get("text").getAsString());
					
					// For a retweet, the author fields come from the original status's user;
					// otherwise they come from the tweet's own user object.
					JsonObject retweeteds = jTweet.getAsJsonObject("retweeted_status");
					
					if (retweeteds != null) {
						JsonObject jUser = jTweet.getAsJsonObject("retweeted_status").getAsJsonObject("user");
						tweet.setUserName(jUser.get("screen_name").getAsString());
						tweet.setUserId(jUser.get("id").toString());
						tweet.setProfileImageUrl(jUser.get("profile_image_url").getAsString());
					}else{
						JsonObject jUser = jTweet.getAsJsonObject("user");
						tweet.setUserName(jUser.get("screen_name").getAsString());
						tweet.setUserId(jUser.get("id").toString());
						tweet.setProfileImageUrl(jUser.get("profile_image_url").getAsString());
					}
					
					tweets.add(tweet);
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			if (resourceListeners != null){
				for (RestfulResourceListener restfulResourceListener : resourceListeners) {
					((UserListener)restfulResourceListener).loadedTweets(tweets);
				}
			}
			
		}catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return tweets;
	}
	
	/**
	 * @return the appVersion
	 */
	public String getAppVersion() {
		return appVersion;
	}

	
	
	/**
	 * @param appVersion the appVersion to set
	 */
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}
	
	/**
	 * @param token the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @return the appName
	 */
	public String getAppName() {
		return appName;
	}

	/**
	 * @param appName the appName to set
	 */
	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * @return the appId
	 */
	public int getAppId() {
		return appId;
	}

	/**
	 * @param appId the appId to set
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	/**
	 * @return the osVersion
	 */
	public String getOsVersion() {
		return osVersion;
	}

	
	
	/**
	 * @param osVersion the osVersion to set
	 */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}
	
	/**
	 * @return the publicLoopIds
	 */
	public ArrayList<Integer> getPublicLoopIds() {
		return publicLoopIds;
	}

	/**
	 * @param publicLoopIds the publicLoopIds to set
	 */
	public void setPublicLoopIds(ArrayList<Integer> publicLoopIds) {
		this.publicLoopIds = publicLoopIds;
	}
}
