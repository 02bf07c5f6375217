/*
 * Loads the signed-in user's profile, shows its online flag on a switch, and sends each change of
 * the switch back through ServiceHandler.updateUserProfile. The switch stays disabled until a
 * profile has loaded and again while a save is running, so a change is only sent for a loaded
 * profile and one save runs at a time. Changes made by code go through showStatus, which raises
 * the binding flag so the change listener skips them. A failed save puts the switch back; a
 * successful one copies the saved extraData into the local profile, so the next change builds on
 * it.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.model.UserProfileNew;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The provider's availability, opened from the status icon of the dashboard header. The provider
 * is online unless the "online" flag of the profile's extraData says false; switching it saves the
 * profile's extraData with the new flag and keeps every other key of it.
 */
public class ProviderStatusActivity extends AppCompatActivity {

    Context context;
    ServiceHandler serviceHandler;
    TextView txtTitle, txtBack, txtProviderName, txtStatus;
    SwitchCompat switchOnline;
    /**
     * The profile from the last load; saveStatus reads its userID and extraData and, after a
     * successful save, writes the new extraData into it.
     */
    UserProfileNew profile;
    /**
     * True only while showStatus sets the switch, so the listener can tell a change made by code
     * from a tap by the user.
     */
    boolean binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_status);
        context = this;
        serviceHandler = new ServiceHandler(context);

        txtTitle = findViewById(R.id.txtTitle);
        txtBack = findViewById(R.id.txtBack);
        txtProviderName = findViewById(R.id.txtProviderName);
        txtStatus = findViewById(R.id.txtStatus);
        switchOnline = findViewById(R.id.switchOnline);

        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            txtTitle.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            txtBack.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
        }
        txtTitle.setText(Engine.getInstance().getLocalizedString("kMyStatus", "My Status"));
        txtBack.setText(Engine.getInstance().getLocalizedString("kBack", "Back"));
        // Back only closes the screen; nothing is saved here, because each switch change is saved
        // when it happens.
        txtBack.setOnClickListener(v -> finish());
        txtProviderName.setText(Engine.getInstance().userNameWithDegrees());
        switchOnline.setText(Engine.getInstance().getLocalizedString("kOnline", "Online"));
        // Disabled until loadStatus has a profile, because saveStatus reads the profile and would
        // fail on null.
        switchOnline.setEnabled(false);
        switchOnline.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without this check, showStatus's setChecked would call the listener and save the
            // state that was just loaded, or save again the state a failed save is rolling back
            // to.
            if (!binding) {
                saveStatus(isChecked);
            }
        });
        loadStatus();
    }

    private void loadStatus() {
        Engine.getInstance().showLoading(this, Engine.getInstance().getLocalizedString("kMsgLoading", "Loading..."));
        // The profile is fetched by the user_iD kept in preferences; the result arrives in one of
        // the two callbacks below.
        serviceHandler.getProfileDetails(Engine.getInstance().restorePreferences(context, "user_iD"), new DataListener() {
            @Override
            public void onSuccess(Object data) {
                Engine.getInstance().dismissLoading();
                profile = (UserProfileNew) data;
                // A null profile still shows as online, because readOnline returns true for it,
                // but the next line keeps the switch locked.
                showStatus(readOnline(profile));
                switchOnline.setEnabled(profile != null);
            }

            @Override
            public void onFailure(String message) {
                // On failure the switch stays disabled, so a status can't be saved without a
                // loaded profile.
                Engine.getInstance().dismissLoading();
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns false only when extraData parses and holds online set to false. Example:
     * {"online":false} gives false; {"lang":"en"}, an empty string or text that isn't JSON all
     * give true.
     */
    private static boolean readOnline(UserProfileNew profile) {
        if (profile == null || TextUtils.isEmpty(profile.getExtraData())) {
            return true;
        }
        try {
            return new JSONObject(profile.getExtraData()).optBoolean("online", true);
        } catch (JSONException e) {
            return true;
        }
    }

    /**
     * The one place that changes the switch from code; it also sets the status text and its colour
     * to match.
     */
    private void showStatus(boolean online) {
        binding = true;
        switchOnline.setChecked(online);
        binding = false;
        txtStatus.setText(online
                ? Engine.getInstance().getLocalizedString("kProviderOnlineMsg", "You are online and can receive visits.")
                : Engine.getInstance().getLocalizedString("kProviderOfflineMsg", "You are offline."));
        txtStatus.setTextColor(ContextCompat.getColor(context, online ? R.color.blue : R.color.grey));
    }

    /**
     * Builds the new extraData from the current one so other keys survive. Example:
     * {"lang":"en","online":true} saved with false becomes {"lang":"en","online":false}.
     */
    private void saveStatus(boolean online) {
        JSONObject extraData;
        try {
            // Precondition: profile is not null, which holds because the switch is only enabled
            // after a load that returned a profile.
            extraData = TextUtils.isEmpty(profile.getExtraData()) ? new JSONObject() : new JSONObject(profile.getExtraData());
            extraData.put("online", online);
        } catch (JSONException e) {
            // If the stored extraData isn't valid JSON it is replaced by an object holding only
            // the flag, and its old content is not sent.
            extraData = new JSONObject();
            try {
                extraData.put("online", online);
            } catch (JSONException ignored) {
                // a fresh object always takes the flag
            }
        }
        // The update carries only the user ID and the new extraData; the other fields of the local
        // profile are not copied into it.
        UserProfileNew update = new UserProfileNew();
        update.setUserID(profile.getUserID());
        update.setExtraData(extraData.toString());
        // Kept in a local so the success callback stores exactly the text that was sent.
        String savedExtraData = extraData.toString();
        // Locks the switch until the server answers, so a second tap can't start another save
        // meanwhile.
        switchOnline.setEnabled(false);
        serviceHandler.updateUserProfile(update, new DataListener() {
            @Override
            public void onSuccess(Object data) {
                switchOnline.setEnabled(true);
                // Only a confirmed save changes the local profile, so a later save builds on what
                // the server holds.
                profile.setExtraData(savedExtraData);
                showStatus(online);
            }

            @Override
            public void onFailure(String message) {
                switchOnline.setEnabled(true);
                // Rolls the switch back to the state before the tap; binding keeps this from
                // starting another save.
                showStatus(!online);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
