/*
 * Builds the shared frame for screens that have a navigation drawer. onCreate inflates the drawer
 * layout, sets up the action bar's custom title, fills the drawer header from Engine and stored
 * preferences, and binds the menu labels to the list. When the user taps an entry, the drawer
 * closes, and 200 ms later the tapped label is matched against localized labels. The match then
 * starts a screen, signs out, opens email, dials, or shows a web page. The preference "curentAct"
 * is shared across these screens: most branches read it to avoid reopening the current screen,
 * then overwrite it, and finish this activity unless it was "Home". main_view is protected and
 * only found after setContentView, so subclasses can use it only after super.onCreate.
 */
package com.jalmeren.jalmeren.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.about.AboutActivity;
import com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.activities.newview.MyDevicesActivity;
import com.jalmeren.jalmeren.activities.newview.SupportActivity;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.adapters.navigation.NavigationAdapter;
import com.jalmeren.jalmeren.banglalink.Favorites;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.banglalink.TransactionDetails;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

/**
 * A drawer-hosting base activity: it extends BaseView and overrides BaseView's hooks with empty
 * bodies.
 */
public class BaseNavigationBarView extends BaseView {

    /**
     * Set to this in onCreate, so the lambdas below can pass the activity as a Context.
     */
    Context context;

    /**
     * Assigned after the menu icon's click listener is registered. This works only because the
     * listener reads it at click time, not at registration.
     */
    protected DrawerLayout drawerLayout;

    protected FrameLayout main_view;
    protected TextView text;

    protected ImageView menuImage, homeicon;

    /**
     * The drawer panel that is opened and closed on drawerLayout.
     */
    protected RelativeLayout ratfia;

    protected TextView profile_txts, username_txt;

    protected ImageView user_image, about_img;

    NavigationAdapter navigationAdapter;

    ListView menu_list;

    Activity activity;

    /**
     * Drawer labels from Engine. The click handler indexes this same list by position and compares
     * the text, so the adapter and the lookup must share one list.
     */
    List<String> menulist;

    LinearLayout about_lay;

    public TextView txtVersionName;

    /**
     * Default to empty strings, so the header checks below treat "never set" and "blank" alike.
     */
    String username = "", userimage = "", aboutlogo = "", initial = "";

    /**
     * Replaced on every tap, so each click posts its navigation on a fresh Handler bound to the
     * main thread.
     */
    Handler handler;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or those lookups return null.
        setContentView(R.layout.navigationview);

        main_view = (FrameLayout)findViewById(R.id.main_view);
        activity = this;
        context = this;
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setIcon(R.drawable.ico_menu);
        // setDisplayOptions with a single flag replaces the whole option mask, so the action bar
        // ends up showing the custom view set on the next line.
        getActionBar().setDisplayOptions(getActionBar().DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.a1c_center);
        text = (TextView)getActionBar().getCustomView().findViewById(R.id.a1c_label);
        // The clinic name is wrapped in a white font tag and parsed by Html.fromHtml, so the title
        // renders white unless the custom-colour switch below tints it.
        text.setText(Html.fromHtml("<center><font color=\"#ffffff\">" + restorePreferences("Clinic_Name")+ "</font></center>"));
        menuImage = (ImageView) getActionBar().getCustomView().findViewById(R.id.onmenu);
        homeicon = (ImageView) getActionBar().getCustomView().findViewById(R.id.homeicon);

        // The string resource acts as a build-time switch; only the literal text "true" applies
        // the custom text colour to the title and both icons.
        if (getResources().getString(R.string.setCustomColor).equals("true")) {
            text.setTextColor(ContextCompat.getColor(context, R.color.custom_txt_color));
            menuImage.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
            homeicon.setColorFilter(ContextCompat.getColor(context, R.color.custom_txt_color));
        }

        // The menu icon starts hidden; when shown, its listener opens the drawer if closed and
        // closes it if open.
        menuImage.setVisibility(View.GONE);
        menuImage.setOnClickListener(v -> {
            if(!drawerLayout.isDrawerOpen(ratfia)){
                drawerLayout.openDrawer(ratfia, true);
            }
            else{
                drawerLayout.closeDrawer(ratfia, true);
            }
        });

        initials();

        menulist = Engine.getInstance().getMenuList(context);

        drawerLayout = (DrawerLayout)findViewById(R.id.navigationdrawer);

        ratfia = (RelativeLayout)findViewById(R.id.ratfia);

        about_lay = (LinearLayout) findViewById(R.id.about_lay);

        menu_list = (ListView) findViewById(R.id.menu_list);

        username_txt = (TextView) findViewById(R.id.username_txt);
        profile_txts = (TextView) findViewById(R.id.profile_txt);


        user_image = (ImageView) findViewById(R.id.user_image);
        about_img = (ImageView) findViewById(R.id.about_img);
        txtVersionName = (TextView) findViewById(R.id.txtVersionName);


        // With a null or empty list no adapter is set, so the drawer shows no entries and the
        // click handler is never reached.
        if (menulist!= null && menulist.size() > 0){
            navigationAdapter = new NavigationAdapter(this, menulist);
            menu_list.setAdapter(navigationAdapter);
        }

        if (Engine.getInstance().copyRight) {
            txtVersionName.setText("Version 3.1.116 Powered by HealthVendor");
        } else {
            txtVersionName.setText("Version 3.1.116");
        }

        // Name and image URL come from Engine's keyed values; the about logo and initials come
        // from stored preferences.
        username = Engine.getInstance().getAsString(Engine.getInstance().user_Names);
        userimage = Engine.getInstance().getAsString(Engine.getInstance().image_uRL);
        aboutlogo = restorePreferences("about_logo");
        initial = restorePreferences("user_initial");

        if(username != null && !username.equals("")){
            username_txt.setText(username);
        }

        // A non-empty image URL hides the initials text and loads the photo asynchronously with
        // Picasso, falling back to profile_default while loading or on error. Otherwise the
        // upper-cased initials are shown instead of the image.
        if(userimage != null && !userimage.equals("")){
            profile_txts.setVisibility(View.GONE);
            user_image.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(userimage)
                    .placeholder(R.drawable.profile_default)
                    .error(R.drawable.profile_default)
                    .into(user_image);
        }else{
            profile_txts.setText(initial);
            profile_txts.setAllCaps(true);
            profile_txts.setVisibility(View.VISIBLE);
            user_image.setVisibility(View.GONE);
        }

        // The about logo is only loaded when a URL is stored; otherwise about_img keeps its layout
        // image.
        if(aboutlogo != null && !aboutlogo.equals("")){
            Picasso.get()
                    .load(aboutlogo)
                    .placeholder(R.drawable.oem_icon)
                    .error(R.drawable.oem_icon)
                    .into(about_img);
        }

        // When oldversion is "true", this replaces the clinic-name title set earlier with the
        // oem_name resource.
        if (getResources().getString(R.string.oldversion).equals("true")) {
            text.setText(Html.fromHtml("<center><font color=\"#ffffff\">" + getResources().getString(R.string.oem_name)+ "</font></center>"));
        }

        // Hidden, so the About shortcut's listener registered below is reachable only if the view
        // is shown again.
        about_lay.setVisibility(View.GONE);

        menu_list.setOnItemClickListener((parent, v1, position, id) -> {

            // Closing first and navigating in the delayed runnable keeps the drawer animation from
            // being cut off by the new activity.
            drawerLayout.closeDrawer(ratfia, true);

            // Navigate after the drawer has had time to close
            handler = new Handler();
            handler.postDelayed(() -> {
                // Branches are tested in order and the first label match wins. A label that
                // matches no branch does nothing beyond closing the drawer.
                if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelHome", "Home"))){
                    // If this screen is already "Home", nothing happens. Otherwise the marker is
                    // set to Home. After a push-notification launch ("frompush" = "FromPush"),
                    // OemMain is started with CLEAR_TOP and NEW_TASK. Without a push launch,
                    // finishing alone returns to the activity below.
                    if(!restorePreferences("curentAct").equals("Home")) {
                        storePreferences("curentAct", "Home");
                        if (restorePreferences("frompush") != null && restorePreferences("frompush").equals("FromPush")){
                            Intent intent = new Intent(BaseNavigationBarView.this,OemMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }else{
                            finish();
                        }
                    }
                }
                else if (menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelHome11", "MyHealth Connect"))){
                    if(!restorePreferences("curentAct").equals("Home")) {
                        storePreferences("curentAct", "Home");
                        if (restorePreferences("frompush") != null && restorePreferences("frompush").equals("FromPush")){
                            Intent intent = new Intent(BaseNavigationBarView.this,OemMain.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }else{
                            finish();
                        }
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kInbox", "Inbox"))){
                    if (!restorePreferences("curentAct").equals("Inbox")){
                        // The previous marker is captured before it is overwritten because the
                        // finish decision depends on it. Example: from "My Favorites", the marker
                        // becomes "Inbox", NotificationsActivity starts, and this screen finishes.
                        // From "Home", this screen stays on the back stack.
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Inbox");
                        Intent intent = new Intent(BaseNavigationBarView.this,NotificationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kTitleNotifcations", "Notifications"))){
                    if (!restorePreferences("curentAct").equals("Inbox")){
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Inbox");
                        Intent intent = new Intent(BaseNavigationBarView.this,NotificationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelMyFavorites", "My Favorites"))){
                    if(!restorePreferences("curentAct").equals("My Favorites")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "My Favorites");
                        Intent intent = new Intent(BaseNavigationBarView.this,Favorites.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kTools&Resources", "Tools & Resources"))){
                    // Tools & Resources opens HealthInformation under its own marker. The Health &
                    // Wellness branch further down opens the same screen without touching the
                    // marker.
                    if(!restorePreferences("curentAct").equals("Tools & Resources")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Tools & Resources");
                        Intent intent = new Intent(BaseNavigationBarView.this,HealthInformation.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kPersonalHealthRecords", "Personal Health Records"))){
                    if(!restorePreferences("curentAct").equals("Personal Health Records")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Personal Health Records");
                        // Unlike most branches, this intent carries no FLAG_ACTIVITY_NO_ANIMATION,
                        // so the normal transition plays.
                        Intent intent = new Intent(BaseNavigationBarView.this,PersonalHealthRecords.class);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelCalendar", "Calendar"))){
                    if(!restorePreferences("curentAct").equals("Calendar")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Calendar");
                        // Engine's newCarePlan flag chooses between the new care-plan screen and
                        // the to-do list. Both are tracked under the "Calendar" marker.
                        if (Engine.getInstance().newCarePlan) {
                            Intent i = new Intent(BaseNavigationBarView.this,CarePlanNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(BaseNavigationBarView.this,ToDoListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                        }

                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kCarePlan", "Care Plan"))){
                    if(!restorePreferences("curentAct").equals("Calendar")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Calendar");
                        if (Engine.getInstance().newCarePlan) {
                            Intent i = new Intent(BaseNavigationBarView.this,CarePlanNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(BaseNavigationBarView.this,ToDoListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(i);
                        }

                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelMyFavorites", "Favourites"))){
                    if(!restorePreferences("curentAct").equals("My Favorites")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "My Favorites");
                        Intent intent = new Intent(BaseNavigationBarView.this,Favorites.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelSignOut", "Sign Out"))){
                   signOut(context);
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLogOut", "Log out"))){
                   signOut(context);
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kReportProblem", "Report a Problem"))){
                    // The clinic's support address from preferences is used when present and
                    // non-empty; otherwise a fixed helpdesk address is used.
                    if (restorePreferences("Clinic_supportEmail") != null && !restorePreferences("Clinic_supportEmail").equals(""))
                        openEmail("Problem Report", "", restorePreferences("Clinic_supportEmail"));
                    else
                        openEmail("Problem Report", "", "helpdesk@clinic.example");
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kCallHelpdesk2", "Call Helpdesk"))){
                    // Asks for confirmation first. ACTION_DIAL only opens the dialer pre-filled
                    // with the stored helpdesk number; the user still places the call.
                    new AlertDialog.Builder(BaseNavigationBarView.this)
                            .setTitle(getResources().getString(R.string.oem_name))
                            .setMessage("Call Helpdesk?")
                            .setNegativeButton("Cancel", null)
                            .setPositiveButton("Call", (DialogInterface.OnClickListener) (dialogInterface, i) -> {
                                Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+restorePreferences("Clinic_helpDeskPhone")));
                                startActivity(call);
                            }).show();
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kTermsAndConditions", "Terms and Conditions"))){
                    // A clinic-specific terms URL overrides the bundled oem_terms_of_use resource.
                    if (restorePreferences("Clinic_terms") != null && !restorePreferences("Clinic_terms").equals(""))
                        openWebView(restorePreferences("Clinic_terms"), "Terms of Use", R.drawable.empty_image);
                    else
                        openWebView(getResources().getString(R.string.oem_terms_of_use), "Terms of Use", R.drawable.empty_image);
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kThingToNote", "Things to Note"))){
                    // Opens WebViewcustom with a fixed page and the title shown. Neither the
                    // marker nor this screen is changed, so back returns here.
                    Intent intento = new Intent(BaseNavigationBarView.this, WebViewcustom.class);
                    intento.putExtra("title", "Things to Note");
                    intento.putExtra("showtitle",true);
                    intento.putExtra("url","https://portal.example/oem/disclaimer3.html");
                    startActivityForResult(intento, 963);
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kPrivacyPolicy", "Privacy Policy"))){
                    // A clinic-specific privacy URL overrides the bundled oem_privacy_policy
                    // resource.
                    if (restorePreferences("Clinic_privacy") != null && !restorePreferences("Clinic_privacy").equals("")) {
                        openWebView(restorePreferences("Clinic_privacy"), "Privacy Policy", R.drawable.empty_image);
                    }else{
                        openWebView(getResources().getString(R.string.oem_privacy_policy), "Privacy Policy", R.drawable.empty_image);
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("KDependents", "Dependents"))){
                    // The "fromnav" extra marks that the dependants list was opened from the
                    // drawer. The marker is not updated and this screen is not finished.
                    Intent intent = new Intent(BaseNavigationBarView.this, DependantListactivity.class).putExtra("fromnav",true);
                    startActivity(intent);
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelQuickAccess", "Quick Access"))){
                    // Opens Favorites under its own "Quick Access" marker, so it is tracked
                    // separately from My Favorites.
                    if(!restorePreferences("curentAct").equals("Quick Access")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Quick Access");
                        Intent intent = new Intent(BaseNavigationBarView.this,Favorites.class);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kHealthWellness", "Health & Wellness Articles"))){
                    Intent intent = new Intent(BaseNavigationBarView.this, HealthInformation.class);
                    startActivity(intent);
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kLabelAbout", "About"))){
                    if(!restorePreferences("curentAct").equals("About")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "About");
                        Intent intent = new Intent(context, AboutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kSupport", "Support"))){
                    if(!restorePreferences("curentAct").equals("Support")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Support");
                        Intent intent = new Intent(context, SupportActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().getLocalizedString("kReceipts", "Receipts"))){
                    if(!restorePreferences("curentAct").equals("Receipts")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "Receipts");
                        Intent intent = new Intent(context, TransactionDetails.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
                else if(menulist.get(position).equals(Engine.getInstance().setLanguageValue("kMyDevices"))){
                    if(!restorePreferences("curentAct").equals("My Devices")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "My Devices");
                        Intent intent = new Intent(context, MyDevicesActivity.class);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
            },200);
        });

        // Header shortcut that repeats the drawer's About branch with the same marker and finish
        // rules.
        about_lay.setOnClickListener(v1 -> {
            drawerLayout.closeDrawer(ratfia, true);

            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if(!restorePreferences("curentAct").equals("About")) {
                        String preview = restorePreferences("curentAct");
                        storePreferences("curentAct", "About");
                        Intent intent = new Intent(BaseNavigationBarView.this, AboutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        if (!preview.equals("Home"))
                            finish();
                    }
                }
            },200);

        });

    }

    /**
     * Shows a confirmation dialog. On OK with the newlook resource set to "true", it sends a
     * logout request first. The Firebase token fills both the token and VoIP token fields, along
     * with the stored user id. Any other value signs out locally without a request. Both paths
     * reset the ActivityIsOn flags, clear preferences, and restart OemMainActivity. A failed
     * request only shows the message and leaves the user signed in.
     */
    private void signOut(Context context){
        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(BaseNavigationBarView.this);

        dialogbuilder.setTitle("Sign out");
        dialogbuilder.setMessage("Are you sure you want to sign out?");
        dialogbuilder.setIcon(android.R.drawable.ic_dialog_alert);

        dialogbuilder.setPositiveButton("OK", (dialogInterface, i) -> {
            if (getResources().getString(R.string.newlook).equals("true")){
                // The loading indicator is dismissed in both callbacks, so it never outlives the
                // request.
                showLoading("Loading");

                SignOutAPI signOutAPI = new SignOutAPI();
                signOutAPI.setToken(restorePreferences("fireBaseToken"));
                signOutAPI.setVoipToken(restorePreferences("fireBaseToken"));
                signOutAPI.setUserID(restorePreferences("user_iD"));

                new ServiceHandler(context).logout(signOutAPI, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading();

                        ActivityIsOn.setMainpagefalse();
                        ActivityIsOn.teleresultchk = false;
                        ActivityIsOn.telereviewchk = "";
                        clearPreferences(true);

                        Intent intent = new Intent(BaseNavigationBarView.this, OemMainActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every existing activity in the
                        // task, so back cannot return to signed-in screens. NO_HISTORY drops
                        // OemMainActivity from the stack once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                });

            }else {
                ActivityIsOn.setMainpagefalse();
                ActivityIsOn.teleresultchk = false;
                ActivityIsOn.telereviewchk = "";
                clearPreferences(true);

                Intent intent = new Intent(BaseNavigationBarView.this, OemMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                finish();
            }
        });

        dialogbuilder.setNegativeButton("Cancel", (dialogInterface, i) -> dialogInterface.dismiss());

        dialogbuilder.show();

    }

    /**
     * Builds an ACTION_SENDTO intent addressed through a mailto URI, with the subject and an
     * HTML-parsed body as extras. setData after setType clears the type, so the mailto scheme
     * decides which apps can handle it.
     */
    private void openEmail(String subject, String body, String email){
        try {
            Intent send = new Intent(Intent.ACTION_SENDTO);
            String uriText;

            send.setType("text/html");
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
            send.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            uriText = "mailto:" + email;
            send.setData(Uri.parse(uriText));

            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(send);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), Engine.getInstance().getLocalizedString("kAccomplishedWithEmail", "This action can only be accomplished with an email application installed on this device."), Toast.LENGTH_SHORT).show();
        }
    }

    private void initials(){
    }

    /**
     * Empty overrides of BaseView hooks; the values passed to them are discarded in drawer
     * screens.
     */
    @Override
    protected void permission(String value) {

    }

    @Override
    protected void clinicreaded(String clinic) {

    }

    @Override
    protected void handleDateEntry(Calendar cal) {

    }

    @Override
    protected void handleHeightEntry(String heightString) {

    }

    @Override
    protected void handleWeightEntry(String weightString) {

    }

    /**
     * Overridden without calling super, so the back button does nothing here; users leave these
     * screens through drawer navigation.
     */
    @Override
    public void onBackPressed() {

    }
}
