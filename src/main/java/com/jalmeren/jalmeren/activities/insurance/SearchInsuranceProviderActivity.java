/*
 * Lets the user pick an insurance provider from a paged, searchable list, or type a plan name by
 * hand. Requests go through InsuranceProviderController and come back to batchLoaded, which
 * rebuilds the table from the latest batch. Tapping a provider hands off to the plan list with
 * FLAG_ACTIVITY_FORWARD_RESULT and finishes, so the plan picked there goes to whoever started this
 * screen; manual entry returns a plan with id "-1" directly. Typing in the search view is
 * debounced through lastTypedTimestamp and the searching flag before a search request (action 2)
 * replaces browsing (action 1).
 */
package com.jalmeren.jalmeren.activities.insurance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import br.com.dina.ui.widget.UIButton;
import br.com.dina.ui.widget.UITableView;
import br.com.rentevia.jalmeren.api.controllers.InsuranceProviderController;
import br.com.rentevia.jalmeren.api.models.InsurancePlan;
import br.com.rentevia.jalmeren.api.models.InsuranceProvider;
import br.com.rentevia.jalmeren.api.models.RestfulResource;
import br.com.rentevia.jalmeren.api.resourcelisteners.RestfulResourceListener;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.insurance.SearchInsuranceProviderView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SearchInsuranceProviderActivity extends SearchInsuranceProviderView implements SearchView.OnQueryTextListener, RestfulResourceListener {

	protected InsuranceProvider	insuranceProvider;

	private ArrayList<RestfulResource>	resources;
	/**
	 * Time in milliseconds of the latest query change; a delayed search runs only if no newer
	 * change has moved it forward.
	 */
	private Long				lastTypedTimestamp;
	/**
	 * Stops a second search from starting until batchLoaded or onResume clears it.
	 */
	private Boolean				searching;
	Context					context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		insuranceProvider = new InsuranceProvider();
		insuranceProvider.addResourceListener(SearchInsuranceProviderActivity.this);
		searching = false;
		context = this;

		getActionBar().setTitle(Html.fromHtml("<center><font color=\"#ffffff\">Carriers</font></center>"));
		resources = new ArrayList<RestfulResource>();

		providersTableView.setClickListener(new UITableView.ClickListener() {
			@Override
			public void onClick(int index) {
				// The last row is "Load More" only when a full page was loaded
				if (resources.size() >= 25 && index == (providersTableView.getCount() - 1)) {
					fetchProviders(1);
				} else {
					// Any other row maps straight to resources by index, since rows are added in
					// the same order.
					InsuranceProvider provider = (InsuranceProvider) resources.get(index);

					Intent i = new Intent(SearchInsuranceProviderActivity.this, SearchInsurancePlanActivity.class);
					// With the forward flag and finish, the plan screen's setResult reaches this
					// activity's caller instead of this activity.
					i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					i.putExtra("provider_id", provider.getProviderId());
					startActivity(i);
					finish();

				}

			}
		});
		otherProviderButton.addClickListener(new UIButton.ClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout mLayout;
				final EditText et;
				mLayout = new LinearLayout(SearchInsuranceProviderActivity.this);
				mLayout.setOrientation(LinearLayout.VERTICAL);
				TextView tv = new TextView(SearchInsuranceProviderActivity.this);
				tv.setGravity(Gravity.CENTER);
				tv.setText("Enter Plan Name");
				mLayout.addView(tv);
				et = new EditText(SearchInsuranceProviderActivity.this);
				et.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
				mLayout.addView(et);
				new AlertDialog.Builder(SearchInsuranceProviderActivity.this).setTitle(getResources()
						.getString(R.string.oem_name))
						.setView(mLayout).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								InsurancePlan insurancePlan = new InsurancePlan();
								insurancePlan.setName(et.getText()
										.toString());
								// An id of "-1" marks a plan typed by hand; it is returned under
								// the same "plan" key as a plan chosen from the list.
								insurancePlan.setPlanId("-1");
								Intent intent = new Intent();
								intent.putExtra("plan", new Gson().toJson(insurancePlan));
								setResult(RESULT_OK, intent);
								finish();

							}
						})
						.setNegativeButton("Cancel", null).show();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Browsing reloads on each resume, and searching is reset so a search left unfinished when
		// the screen paused does not block new ones.
		fetchProviders(1);
		searching = false;
		Engine.getInstance().setTimerContext(context);
		if (!TextUtils.isEmpty(Engine.getInstance().securityPinCode)) {
			if (Engine.getInstance().timeOver) {
				Engine.getInstance().immediateStartDialog(context);
			} else {
				Engine.getInstance().timeOver = false;
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.search_view, menu);

		// Getting the 'search' action menu
		final MenuItem searchItem = menu.findItem(R.id.action_search);

		// Checking if the item is in null or not
		if (searchItem == null) {
			// Writing Error Message to Error Log
			Log.e("SearchInsuranceProviderActivity", "Search menu item is null");

			// Returning false as there is some error in the 'Search Menu Item'
			return false;
		}

		// Getting the search view of the menu item
		mSearchView = (SearchView) searchItem.getActionView();

		// Checking if the search view is null or not
		if (mSearchView == null) {
			// Writing Error Message to Error Log
			Log.e("SearchInsuranceProviderActivity", "SearchView is null");

			// Returning false as the 'Search View' is null
			return false;
		}

		// Setting the hint for the 'Search View'
		mSearchView.setQueryHint("Type to begin search");

		// Setting on query listener for the 'Search View'
		mSearchView.setOnQueryTextListener(this);

		// Returning true as the menu has been successfully created
		return true;
	}

	/**
	 * With delay true the search runs only if at least 1000 ms have passed since the last
	 * keystroke. Example: typing "a" at 0 ms and "ab" at 500 ms starts two threads; the first
	 * wakes at 1100 ms, sees 600 ms elapsed and does nothing, and the second wakes at 1600 ms,
	 * sees 1100 ms and searches for "ab".
	 */
	public void triggerSearch(final String newText, boolean delay) {
		Long currentTimestamp = (System.currentTimeMillis() - lastTypedTimestamp);

		if ((delay && currentTimestamp >= 1000) || (!delay)) {
			if (!searching) {
				// Set here, before posting, so a second caller arriving before the Runnable runs
				// is already turned away.
				searching = true;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						searching = true;
						// The page is reset to "0" before fetchProviders calls increasePageNumber,
						// so a new search does not carry over the page reached while browsing.
						insuranceProvider.setPage("0");
						insuranceProvider.setSearchTerm(newText);
						fetchProviders(2);
					}
				});

			}
		}
	}

	@Override
	public boolean onQueryTextSubmit(final String newText) {
		triggerSearch(newText, false);
		// Returning false lets the SearchView also run its default submit handling.
		return false;
	}

	@Override
	public boolean onQueryTextChange(final String newText) {
		lastTypedTimestamp = System.currentTimeMillis();
		// An empty query starts no search, but the timestamp above is still updated, so searches
		// still sleeping may then see under 1000 ms elapsed and be dropped.
		if ((newText != null) && (!newText.equals(""))) {
			new Thread() {
				public void run() {
					try {
						// The 1100 ms sleep is just over the 1000 ms threshold in triggerSearch,
						// so the thread for the last keystroke passes the check.
						Thread.sleep(1100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					triggerSearch(newText, true);
				}
			}.start();

		}
		return false;
	}

	private void fetchProviders(int action) {
		// Skipped while the inherited fetching flag is set; the flag is set right after the
		// request starts.
		if (!fetching) {
			insuranceProvider.increasePageNumber();

			InsuranceProviderController providerController = new InsuranceProviderController();
			providerController.setProvider(insuranceProvider);
			providerController.setAction(action);
			providerController.start();
			showLoading();
			fetching = true;
		}
	}

	@Override
	public void batchLoaded(RestfulResource resource, final ArrayList<RestfulResource> resources) {
		// Cleared as soon as results arrive, so the next query can start a search.
		searching = false;

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SearchInsuranceProviderActivity.this.resources = resources;
				loadResources(resources);
			}
		});
		dismissLoading();

	}

	/**
	 * Each batch replaces the table; a "Load More" row is added when 25 or more results came back,
	 * matching the check in the row click handler.
	 */
	public void loadResources(ArrayList<RestfulResource> resources) {
		providersTableView.clear();
		InsuranceProvider insuranceProvider;
		for (RestfulResource resource : resources) {
			insuranceProvider = (InsuranceProvider) resource;
			providersTableView.addBasicItem(insuranceProvider.getName());
		}
		if (resources.size() >= 25) {
			providersTableView.addBasicItem("Load More");
		}
		providersTableView.commit();

		if (resources.size() > 25) {
			// Posting the scroll lets it run after the new rows are laid out; it only happens for
			// more than 25 results.
			scrollView.post(new Runnable() {
				@Override
				public void run() {
					scrollView.fullScroll(View.FOCUS_DOWN);
				}
			});
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch restarts the engine's inactivity timer.
		Engine.getInstance().timeHandlingStart(context);
		return super.dispatchTouchEvent(ev);
	}
}
