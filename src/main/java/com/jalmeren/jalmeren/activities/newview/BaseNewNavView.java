/*
 * Base activity for screens that share a slide-out navigation drawer and a title bar with
 * notification, calendar and chat shortcuts. onCreate inflates the shared layout and fills the
 * drawer header from Engine state and stored preferences. Each drawer item is routed by its label
 * text to another activity after a short delay. A "curentAct" preference, read and written through
 * the helpers at the end, records which drawer screen is showing, so picking the same one again
 * does nothing. Sign-out, the loading dialog, email and web-view launches, and the shared "user"
 * preferences store are helpers that the menu handlers and subclasses call.
 */
package com.jalmeren.jalmeren.activities.newview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.jalmeren.jalmeren.ActivityIsOn;
import com.jalmeren.jalmeren.HandlingServices.DataListener;
import com.jalmeren.jalmeren.HandlingServices.ServiceHandler;
import com.jalmeren.jalmeren.OemMainActivity;
import com.jalmeren.jalmeren.activities.WebViewActivity;
import com.jalmeren.jalmeren.activities.WebViewcustom;
import com.jalmeren.jalmeren.activities.about.AboutActivity;
import com.jalmeren.jalmeren.activities.careplan.CarePlanNewActivity;
import com.jalmeren.jalmeren.activities.messaging.Secure_Messaging;
import com.jalmeren.jalmeren.activities.newassessment.DependantListactivity;
import com.jalmeren.jalmeren.activities.notifications.NotificationsActivity;
import com.jalmeren.jalmeren.activities.todolist.ToDoListActivity;
import com.jalmeren.jalmeren.adapters.navigation.NavigationAdapter;
import com.jalmeren.jalmeren.banglalink.Favorites;
import com.jalmeren.jalmeren.banglalink.HealthInformation;
import com.jalmeren.jalmeren.banglalink.OemMain;
import com.jalmeren.jalmeren.banglalink.PersonalHealthRecords;
import com.jalmeren.jalmeren.model.SignOutAPI;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.opentok.MeetingsActivity;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.widgets.CustomProgressDialog;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

/**
 * Extends plain Activity rather than a compat class, so the drawer is driven directly through the
 * DrawerLayout and ratfia fields instead of an action bar toggle.
 */
public class BaseNewNavView extends Activity {
    public ImageView menuImage,homeicon,chaticon_img,notifyIcon,user_image,about_img;
    /**
     * Protected so subclasses can reach the drawer, its content frame and the drawer panel ratfia,
     * which every open and close call here targets.
     */
    protected DrawerLayout drawerLayout;
    protected FrameLayout main_view;
    protected RelativeLayout ratfia;
    ListView menu_list;
    List<String> menulist;
    LinearLayout user_lay,about_lay;
    public TextView username_txt,profile_txts,txtVersionName;
    NavigationAdapter navigationAdapter;
    /**
     * username and userimage come from Engine, while aboutlogo and initial come from preferences;
     * all start as empty strings until onCreate fills them.
     */
    Context context;String username="",userimage="",aboutlogo="",initial="";
    public RelativeLayout layTitleBar;
    Activity activity;
    private String kAbout = "About";
    /**
     * Replaced by a new Handler on each menu or about tap; each one schedules a single delayed
     * navigation.
     */
    Handler handler;
    /**
     * Kept so dismissLoading can close the dialog that showLoading opened; only the most recent
     * dialog is tracked.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Created in initials(); signOut calls logout on it, so initials must have run before any
     * sign-out.
     */
    ServiceHandler serviceHandler;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newnavigationview);
        menuImage=findViewById(R.id.onmenu);
        homeicon=findViewById(R.id.homeicon);
        notifyIcon=findViewById(R.id.notifyIcon);
        chaticon_img=findViewById(R.id.chaticon_img);
        txtVersionName=findViewById(R.id.txtVersionName);
        layTitleBar=findViewById(R.id.layTitleBar);
        // Both fields must be set before initials(), which passes context to the ServiceHandler
        // constructor.
        activity=this;context=this;
        String copyRightText = "";
        if (Engine.getInstance().copyRight) {
            copyRightText += " Powered by Acme Health";
        }
        txtVersionName.setText("Version 3.1.116"+copyRightText);

        initials();


        // drawerLayout and ratfia are only assigned further down, but the lambda reads the fields
        // when tapped, after onCreate has finished. The tap toggles the drawer: it opens when
        // closed and closes when open.
        menuImage.setOnClickListener(v -> {
            if (!drawerLayout.isDrawerOpen(ratfia)) {
                drawerLayout.openDrawer(ratfia, true);
            } else {
                drawerLayout.closeDrawer(ratfia, true);
            }
        });
        homeicon.setVisibility(View.VISIBLE);
        notifyIcon.setVisibility(View.VISIBLE);
        chaticon_img.setVisibility(View.VISIBLE);
        notifyIcon.setImageResource(R.drawable.white_bell);
        homeicon.setImageResource(R.drawable.calendar_ico);
        // The bell always opens the notifications screen without checking or updating curentAct,
        // unlike the drawer's Inbox item.
        notifyIcon.setOnClickListener(v -> {
            // The transition runs without animation.
            Intent callIntent = new Intent(BaseNewNavView.this, NotificationsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(callIntent);
        });
        homeicon.setOnClickListener(v -> {
            // The calendar icon opens the to-do list when the oem_name resource equals the fixed
            // name, and the meetings screen for any other build.
            if (getResources().getString(R.string.oem_name).equals("JalmeRen")){
                Intent callIntent = new Intent(BaseNewNavView.this, ToDoListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(callIntent);
            }else{
                Intent callIntent = new Intent(BaseNewNavView.this, MeetingsActivity.class);
                startActivity(callIntent);
            }
        });
        chaticon_img.setOnClickListener(v -> {
            Intent callIntent = new Intent(BaseNewNavView.this,Secure_Messaging.class);
            startActivity(callIntent);
        });
        // The labels in this list are the keys that the switch in the item listener matches. A
        // null or empty list leaves the ListView without an adapter, so the drawer shows no items.
        menulist = Engine.getInstance()
                .getMenuList(context);
        drawerLayout = (DrawerLayout) findViewById(R.id.navigationdrawer);
        ratfia = (RelativeLayout) findViewById(R.id.ratfia);
        about_lay = (LinearLayout) findViewById(R.id.about_lay);
        user_lay = (LinearLayout) findViewById(R.id.user_lay);
        main_view = (FrameLayout) findViewById(R.id.main_view);
        menu_list = (ListView) findViewById(R.id.menu_list);
        username_txt = (TextView) findViewById(R.id.username_txt);
        profile_txts = (TextView) findViewById(R.id.profile_txt);
        user_image = (ImageView) findViewById(R.id.user_image);
        about_img = (ImageView) findViewById(R.id.about_img);

        if (menulist != null) {
            if (menulist.size() > 0) {
                navigationAdapter = new NavigationAdapter(BaseNewNavView.this, menulist);
                menu_list.setAdapter(navigationAdapter);
            }
        }

        username = Engine.getInstance().getAsString(
                Engine.getInstance().user_Names);
        userimage = Engine.getInstance().getAsString(
                Engine.getInstance().image_uRL);
        aboutlogo=restorePreferences("about_logo");
        initial=restorePreferences("user_initial");
        // A selected dependent's full name takes precedence over the signed-in user's name. An
        // empty stored name leaves whatever text the layout already holds.
        if (Engine.getInstance().currentDependentData != null) {
            username_txt.setText(Engine.getInstance().currentDependentData.getFirstName()+" "+Engine.getInstance().currentDependentData.getLastName());
        } else {
            if (username != null && !username.equals("")) {
                username_txt.setText(username);
            }
        }

        // A stored user image switches the header from the initials badge to the picture. With a
        // dependent selected, the dependent's image is loaded instead, and the profile_default
        // drawable covers both loading and failure.
        if (userimage != null && !userimage.equals("")) {
            profile_txts.setVisibility(View.GONE);
            user_image.setVisibility(View.VISIBLE);
            if (Engine.getInstance().currentDependentData != null) {
                  String dependentImage = Engine.getInstance().currentDependentData.getImageUrl();
                  // An empty or missing dependent URL is turned into null, which makes no request
                  // and leaves the placeholder in place.
                  Picasso.get().load(dependentImage == null || dependentImage.isEmpty() ? null : dependentImage)
                        .placeholder(R.drawable.profile_default)
                        .error(R.drawable.profile_default).into(user_image);
            } else {
                Picasso.get().load(userimage)
                        .placeholder(R.drawable.profile_default)
                        .error(R.drawable.profile_default).into(user_image);
            }
        }else {
            // Without an image URL, the stored user_initial text is shown in upper case in place
            // of the picture.
            profile_txts.setText(initial);
            profile_txts.setAllCaps(true);
            profile_txts.setVisibility(View.VISIBLE);
            user_image.setVisibility(View.GONE);
        }
        // The about row is hidden here, so its click listener below only fires once something
        // makes about_lay visible again.
        about_lay.setVisibility(View.GONE);
        if (aboutlogo != null && !aboutlogo.equals("")) {
            Picasso.get().load(aboutlogo)
                    .placeholder(R.drawable.oem_icon)
                    .error(R.drawable.oem_icon).into(about_img);
        }
		menu_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {

                // The drawer starts closing immediately, while the navigation below is posted 200
                // ms later. The close animation therefore begins before the next screen is
                // launched.
                drawerLayout.closeDrawer(ratfia, true);
				kAbout = Engine.getInstance().getLocalizedString("", "About");
				handler = new Handler();
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// position indexes menulist, the same list the adapter displays, so each
						// row maps to its label. A label with no matching case below, such as a
						// differently worded one, does nothing.
						String curMenuItem = menulist.get(position);
						switch (curMenuItem) {
							case "Home":
								// Picking Home while Home is already recorded does nothing.
								// Otherwise Home is recorded and this screen finishes, which
								// reveals the Home screen beneath it.
								if (!restorePreferences("curentAct").equals(
										"Home")) {
									storePreferences("curentAct", "Home");
									// A "FromPush" marker means the task may have no Home screen
									// underneath. HomePage is then started with CLEAR_TOP and
									// NEW_TASK before this screen finishes.
									if (restorePreferences("frompush") != null
											&& restorePreferences("frompush")
											.equals("FromPush")) {
										Intent i = new Intent(BaseNewNavView.this,
												HomePage.class);
										i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(i);
										finish();
									} else {
										finish();
									}
								}
								break;
							// Inbox and Notifications share one screen and one curentAct value, so
							// switching between the two labels does not reopen it.
							case "Inbox":
							case "Notifications":
								if (!restorePreferences("curentAct").equals(
										"Inbox")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "Inbox");

									Intent inbox1 = new Intent(BaseNewNavView.this,
											NotificationsActivity.class);
									inbox1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									startActivity(inbox1);
									// Finishing is skipped when the previous screen was Home, so
									// Home stays on the stack. For example, picking Inbox from
									// Home leaves Home underneath the new screen. Picking it from
									// Quick Access finishes Quick Access, so only one drawer
									// screen sits above Home.
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							// Dependents skips the curentAct check and never finishes this screen.
							// Each tap stacks a new list screen, flagged with fromnav=true.
							case "Dependents":
								Intent dt = new Intent(BaseNewNavView.this,
										DependantListactivity.class);
								dt.putExtra("fromnav",true);
								startActivity(dt);
								break;
							case "Quick Access":
								if (!restorePreferences("curentAct").equals(
										"Quick Access")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "Quick Access");
									Intent hb = new Intent(BaseNewNavView.this,
											Favorites.class);
									startActivity(hb);
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							case "About":

								if (!restorePreferences("curentAct").equals(
										"About")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "About");
									Intent val = new Intent(
											context,
											AboutActivity.class);
									val.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									startActivity(val);
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							// Follows the same rule as Home, but on a push launch it restarts the
							// OemMain screen and records the state as Home.
							case "MyHealth Connect":
								// goes back to the main screen
								if (!restorePreferences("curentAct").equals(
										"Home")) {
									storePreferences("curentAct", "Home");
									if (restorePreferences("frompush") != null
											&& restorePreferences("frompush")
											.equals("FromPush")) {
										Intent main = new Intent(BaseNewNavView.this,
												OemMain.class);
										main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(main);
										finish();
									} else {
										finish();
									}
								}
								break;
							case "Personal Health Records":
								if (!restorePreferences("curentAct").equals(
										"Personal Health Records")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "Personal Health Records");
									Intent ch = new Intent(
											BaseNewNavView.this,
											PersonalHealthRecords.class);
									startActivity(ch);
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							case "Tools & Resources":
								if (!restorePreferences("curentAct").equals(
										"Tools & Resources")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "Tools & Resources");
									// Tools & Resources and the Health & Wellness Articles item
									// below open the same HealthInformation screen. Only this one
									// tracks curentAct and finishes the previous screen.
									Intent Mainrese = new Intent(
											BaseNewNavView.this,
											HealthInformation.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
									startActivity(Mainrese);
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							// Calendar and Care Plan both record "Calendar". The Engine
							// newCarePlan flag decides whether the new care-plan screen or the
							// older to-do list opens.
							case "Calendar":
							case "Care Plan":
								if (!restorePreferences("curentAct").equals(
										"Calendar")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "Calendar");
                                    if (Engine.getInstance().newCarePlan){
                                        Intent calendar = new Intent(BaseNewNavView.this,
                                                CarePlanNewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);;
                                        startActivity(calendar);
                                    }else{
                                        Intent oldCalendar = new Intent(BaseNewNavView.this,
                                                ToDoListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);;
                                        startActivity(oldCalendar);
                                    }

									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							// A confirmation dialog comes first, and Cancel simply closes it.
							case "Call Helpdesk":
								AlertDialog.Builder builder = new AlertDialog.Builder(BaseNewNavView.this);
								builder.setTitle(getResources().getString(R.string.oem_name))
										.setMessage("Call Helpdesk?")
										.setNegativeButton("Cancel", null)
										.setPositiveButton("Call", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
												// ACTION_DIAL only opens the dialer with the number
												// filled in and does not place the call. If no phone
												// number is stored, the URI is just "tel:".
												Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + restorePreferences("Clinic_helpDeskPhone")));
												startActivity(callIntent);
											}
										})
										.show();
								break;

							case "Terms and Conditions":
								// A non-empty clinic URL from preferences wins. Otherwise the
								// app's built-in terms URL resource is shown, with empty_image
								// passed as the title image.
								if (restorePreferences("Clinic_terms") != null
										&& !restorePreferences("Clinic_terms").equals("")) {
									openWebView(
											restorePreferences("Clinic_terms"),
											"Terms of Use",
                                            R.drawable.empty_image);
								} else {
									openWebView(
											getResources().getString(R.string.oem_terms_of_use),
											"Terms of Use",
                                            R.drawable.empty_image);
								}
								break;
							case "Report a Problem":
								// The report goes to the stored clinic support address, or to the
								// built-in fallback address when none is stored; subject is fixed
								// and body empty.
								if (restorePreferences("Clinic_supportEmail") != null
										&& !restorePreferences("Clinic_supportEmail").equals("")) {
									openEmail("Problem Report", "", restorePreferences("Clinic_supportEmail"));
								} else {
									openEmail("Problem Report", "", "helpdesk@support.example");
								}
								break;
							case "Privacy Policy":
								if (restorePreferences("Clinic_privacy") != null
										&& !restorePreferences("Clinic_privacy").equals("")) {
									openWebView(
											restorePreferences("Clinic_privacy"),
											"Privacy Policy",
                                            R.drawable.empty_image);
								} else {
									openWebView(
											getResources().getString(R.string.oem_privacy_policy),
											"Privacy Policy",
                                            R.drawable.empty_image);
								}
								break;

							// This item skips curentAct and never finishes this screen, so it
							// stacks on top of the current screen.
							case "Health & Wellness Articles":
								Intent Mainrese = new Intent(
										BaseNewNavView.this,
										HealthInformation.class);
								startActivity(Mainrese);
								break;
							// Both spellings of the label reach the same screen and record a
							// single curentAct value, "My Favorites".
							case "My Favorites":
							case "Favourites":
								if (!restorePreferences("curentAct").equals(
										"My Favorites")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "My Favorites");
									Intent hb = new Intent(BaseNewNavView.this,
											Favorites.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);;
									startActivity(hb);
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
							// Either label shows the sign-out confirmation; nothing is cleared
							// until the user confirms.
							case "Log out":
							case "Sign Out":
								signOut();
								break;
							case "Support":
								if (!restorePreferences("curentAct").equals(
										"Support")) {
									String prevAct = restorePreferences("curentAct");
									storePreferences("curentAct", "Support");
									Intent hb = new Intent(context,
											SupportActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);;
									startActivity(hb);
									if (!prevAct.equals("Home")) {
										finish();
									}
								}
								break;
                            case "Things to Note":
                                // Opens the custom web view with a fixed URL and title, using
                                // request code 963 to identify its result.
                                Intent starTreat = new Intent(BaseNewNavView.this, WebViewcustom.class);
                                starTreat.putExtra("title",
                                        "Things to Note");
                                starTreat.putExtra("showtitle", true);
                                starTreat.putExtra("url",
                                        "https://portal.example/oem/disclaimer3.html");
                                startActivityForResult(starTreat, 963);
                                break;
						}
					}
				}, 200);
			}
		});

		// Opens the profile screen right away, with no delay or curentAct bookkeeping, and passes
		// the header's image URL, using "" when it is null.
		user_lay.setOnClickListener(v -> {
            drawerLayout.closeDrawer(ratfia, true);
            Intent profile = new Intent(context,
                    NewProfileActivity.class);
            profile.putExtra("profileImageUrl", userimage == null ? "" : userimage);
            startActivity(profile);
        });
        about_lay.setOnClickListener(v -> {
            drawerLayout.closeDrawer(ratfia, true);
            handler = new Handler();
            // Uses the same delayed, curentAct-guarded flow as the About menu item, but builds the
            // intent from this activity rather than the context field.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!restorePreferences("curentAct").equals(
                            "About")) {
                        String prevAct = restorePreferences("curentAct");
                        storePreferences("curentAct", "About");
                        Intent val = new Intent(BaseNewNavView.this,
                                AboutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        ;
                        startActivity(val);
                        if (!prevAct.equals("Home")) {
                            finish();
                        }
                    }
                }
            }, 200);

        });
    }
    private void initials(){
        // Runs from onCreate before any listener can fire, so serviceHandler is ready when signOut
        // needs it.
        serviceHandler = new ServiceHandler(context);
    }

    private void signOut() {
        // Only the OK button starts the logout request; Cancel just closes the dialog and keeps
        // the session.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Sign out");

        alertDialog.setMessage("Are you sure you want to sign out?");

        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoading("Loading");
                SignOutAPI signOutAPI = new SignOutAPI();
                // The stored Firebase token is sent as both the push token and the VoIP token,
                // along with the stored user id.
                signOutAPI.setToken(restorePreferences("fireBaseToken"));
                signOutAPI.setVoipToken(restorePreferences("fireBaseToken"));
                signOutAPI.setUserID(restorePreferences("user_iD"));
                // The callbacks run when logout completes. Each callback first dismisses the
                // loading dialog opened just above.
                serviceHandler.logout(signOutAPI, new DataListener() {
                    @Override
                    public void onSuccess(Object object) {
                        dismissLoading();
                        // Resets the shared screen-state flags so the next login starts without
                        // stale main-page or teleconsult values.
                        ActivityIsOn.getInstance();
                        ActivityIsOn.setMainpagefalse();
                        ActivityIsOn.teleresultchk = false;
                        ActivityIsOn.telereviewchk = "";
                        // Engine state is reset before the stored preferences are cleared. Passing
                        // true also wipes the passcode and clinic id.
                        Engine.getInstance().getNewInstance();
                        clearPreferences(true);
                        Intent i = new Intent(BaseNewNavView.this, OemMainActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every earlier screen in the task. NO_HISTORY keeps
                        // that entry screen off the back stack once the user leaves it.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // On failure the user stays signed in and no stored data is changed; only
                        // a short toast is shown.
                        dismissLoading();
                        Toast.makeText(BaseNewNavView.this,
                                "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }
    /**
     * Any earlier dialog is dismissed first, so at most one loading dialog is tracked. The new
     * dialog is built on the UI thread, which lets background callbacks call this method.
     */
    public void showLoading(final String loadingText) {
        dismissLoading();
        // Skipped while the activity is finishing, since a dialog cannot be shown for a window
        // that is closing.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressDialog = new CustomProgressDialog(BaseNewNavView.this);
                        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        progressDialog.setContentView(R.layout.progress_dialog);
                        progressDialog.setCancelable(false);
                        final TextView textViewProgress = (TextView) progressDialog
                                .findViewById(com.chaos.view.R.id.message);
                        textViewProgress.setText(loadingText);
                        progressDialog.show();
                        // If the dialog is still up after 45 seconds, the text changes to a
                        // timeout notice and the dialog becomes cancellable. Cancelling it then
                        // finishes this activity.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                textViewProgress
                                        .setText("The request is taking too long.Tap to try again later");
                                progressDialog.setCancelable(true);
                                progressDialog
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                finish();
                                            }
                                        });
                            }
                        }, 45000L);
                    } catch (Exception e) {
                        Log.d("[BASE VIEW]", "Unable to show loading");
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    public void dismissLoading() {
        // A dialog that is null or already hidden is left alone, so calling this repeatedly has no
        // effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Builds a mailto SENDTO intent with the subject and an HTML-parsed body. If no app can handle
     * it, the thrown exception is caught and a localized toast is shown instead.
     */
    private void openEmail(final String subject, final String body, String recipient) {
        try{
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setType("text/html");
            email.putExtra(Intent.EXTRA_SUBJECT, subject);
            email.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
            email.setData(Uri.parse("mailto:" + recipient));
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(email);
        }catch(Exception e){
            Toast.makeText(
                    getApplicationContext(),
                    Engine.getInstance().getLocalizedString("kAccomplishedWithEmail", "This action can only be accomplished "
                            + "with an email application installed on this device."),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * restorePreferences call right after sees the new value, which the curentAct checks rely on.
     */
    public void storePreferences(String key, String value) {
        SharedPreferences settings = getSharedPreferences("user",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.apply();
    }
    protected void storePreferences(String key, Boolean value) {
        SharedPreferences settings = getSharedPreferences("user",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
    /**
     * Returns "" for a key that was never stored, and null only if reading the preferences throws.
     * Callers that call equals directly assume the first case.
     */
    public String restorePreferences(String key) {
        String data;
        try {
            SharedPreferences prefs = getSharedPreferences("user",
                    MODE_PRIVATE);
            data = prefs.getString(key, "");
        } catch (Exception e) {

            data = null;
        }
        return data;
    }
    /**
     * Missing keys and read failures both return false.
     */
    public Boolean restorePreferencesBoolean(String key) {
        boolean data;
        try {
            SharedPreferences prefs = getSharedPreferences("user",
                    MODE_PRIVATE);
            data = prefs.getBoolean(key, false);
        } catch (Exception e) {
            data = false;
        }
        return data;
    }

    /**
     * Blanks the user's stored profile, login and settings fields, and clears the matching Engine
     * fields too. localizationId resets to "1" and shouldCheckForUpgrade to true rather than to
     * empty.
     */
    protected void clearPreferences(boolean clearAll) {
        // user details
        storePreferences("fbScreenName", "");
        storePreferences("fbBirthday", "");
        storePreferences("fbGender", "");
        storePreferences("localizationId", "1");
        storePreferences("birthday", "");
        storePreferences("gender", "");
        storePreferences("fbFirstName", "");
        storePreferences("fbLastName", "");
        storePreferences("name", "");
        Engine.getInstance().email = "";
        storePreferences("gender", "");
        storePreferences("loginUserId", "");
        storePreferences("birthday", "");
        Engine.getInstance().ms = "";
        Engine.getInstance().extraData = "";
        // Uses the Boolean overload, so "logged" is stored as a boolean and must be read with
        // restorePreferencesBoolean.
        storePreferences("logged", false);
        Engine.getInstance().profileImageUrl = "";
        storePreferences("profileLocalImageUrl", "");
        storePreferences("parentCareReceiverUserId", "");
        storePreferences("parentCareReceiverEmail", "");
        storePreferences("parentCareReceiverImageUrl", "");
        storePreferences("parentCareReceiverLocalImageUrl", "");
        storePreferences("screenName", "");
        storePreferences("shouldCheckForUpgrade", true);
        storePreferences("fbLogged", "");
        Engine.getInstance().image_uRL = "";
        Engine.getInstance().CCinfodetail = "";

        // Passcode settings and the clinic id are cleared only on a full clear; sign-out passes
        // true.
        if (clearAll) {
            storePreferences("passcode", "");
            storePreferences("shouldShowPasscode", false);
            storePreferences("clinicID", "");
        }
        storePreferences("deviceToken", "");
        // location
        Engine.getInstance().user_zipcode = "";
        // settings
        storePreferences("zipCodeDrugSettings", "");
        storePreferences("quantityDrugSettings", "");
        storePreferences("distanceDrugSettings", "");
        getSharedPreferences("user", MODE_PRIVATE);

    }
    /**
     * Opens the shared web-view screen with the given URL and a visible title bar.
     */
    protected void openWebView(final String _url, final String _title, int image) {
        Intent intent = new Intent(BaseNewNavView.this, WebViewActivity.class);
        // Only positive drawable ids are attached, so passing 0 opens the page with no title
        // image.
        if (image > 0) {
            intent.putExtra("image", image);
        }
        intent.putExtra("title", _title);
        intent.putExtra("showtitle", true);
        intent.putExtra("url", _url);
        startActivity(intent);
    }
    /**
     * The empty override never calls super, so the back button does nothing on any screen built on
     * this class.
     */
    @Override
    public void onBackPressed() {

    }
}
