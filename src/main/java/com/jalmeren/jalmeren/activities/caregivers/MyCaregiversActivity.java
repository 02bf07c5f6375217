/*
 * Shows the signed-in user's caregivers as a table with one row per caregiver, and lets the user
 * add or delete caregivers. Each time the screen resumes, fetchCaregiver sends a load request, and
 * batchLoaded receives the result. reloadListView then builds the rows and starts one image
 * download per caregiver photo. Each finished download calls downloaded, and after the last one
 * the rows are rebuilt without downloading again. In edit mode, tapping a row asks for
 * confirmation and then deleteCaregiver sends a delete request, which calls back into destroyed.
 */
package com.jalmeren.jalmeren.activities.caregivers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;
import br.com.rentevia.jalmeren.api.controllers.CaregiverController;
import br.com.rentevia.jalmeren.api.models.Caregiver;
import br.com.rentevia.jalmeren.api.models.RestfulResource;

import com.jalmeren.jalmeren.managers.Downloader;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.views.caregivers.MyCaregiversView;

import java.io.File;
import java.util.ArrayList;

public class MyCaregiversActivity extends MyCaregiversView {

	/**
	 * Holds a Caregiver created in onCreate; requests in this class build their own Caregiver
	 * instead.
	 */
	private Caregiver caregiver = null;
    /**
     * Controls whether rows are clickable; it is set to true only by the Edit menu item.
     */
    private Boolean editMode;
    /**
     * Holds the latest loaded caregivers; it starts empty so a download callback or edit before
     * the first load sees an empty list rather than null.
     */
    private ArrayList<RestfulResource> list;
    /**
     * Holds the list behind the current rows, so a tapped row position maps directly to the
     * caregiver at that index.
     */
    private ArrayList<RestfulResource> resources;
	/**
	 * Counts image downloads that have started but not yet reported back through downloaded.
	 */
	private int downloadCount;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		caregiver = new Caregiver();
        editMode = false;
        list = new ArrayList<RestfulResource>();
        downloadCount = 0;
        getActionBar().setTitle(Html.fromHtml("<center><font color=\"#ffffff\">My Caregivers</font></center>"));
	}
	
    protected void onResume(){
        // Refetches on every resume, so a caregiver added in AddCaregiversActivity appears on
        // return.
        super.onResume();
        fetchCaregiver();   	
    }

    private void fetchCaregiver() {
        showLoading("Loading...");

        Caregiver caregiver = new Caregiver();
        // This activity registers as the resource listener, which is how batchLoaded and destroyed
        // receive the result.
        caregiver.setUser(user);
        caregiver.addResourceListener(this);
        
        CaregiverController caregiverController = new CaregiverController();
        caregiverController.setCaregiver(caregiver);
        // load all caregivers of the user
        caregiverController.setAction(3);
        
        caregiverController.start();    	
	}

	@Override
	protected void permission(String message) {		
	}

	@Override
	public void batchLoaded(RestfulResource resource,ArrayList<RestfulResource> values) {
		final ArrayList<RestfulResource> loadedValues = values;

		// Rows and the loading indicator are updated on the UI thread, since this callback may
		// arrive on another thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// An empty result clears the rows and list, then hides the loading indicator.
				if(loadedValues.size() > 0){
					list = loadedValues;
					reloadListView(loadedValues, true);
				} else { // No caregivers to show
					list = loadedValues;
					resources = loadedValues;
					myCaregivers.clear();
					dismissLoading();
				}
			}
		});
	}

	@Override
	public void destroyed(RestfulResource deletedResource) {
		dismissLoading();
		reload();
	}

	public void downloaded(String fName) {
		// For example, with three photos the count goes 3, 2, 1, 0, and only the third callback
		// rebuilds the rows and hides the indicator.
		this.downloadCount--;
		if(this.downloadCount == 0) {
			// Passing false rebuilds the rows so they pick up the cached files, without starting a
			// new round of downloads.
			reloadListView(list, false);
			dismissLoading();
		}
	}

	
	public void reloadListView(ArrayList<RestfulResource> listCaregiver, Boolean load){
		final Boolean updateImg = load;
		final ArrayList<RestfulResource> listCare = listCaregiver;
		
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(listCare.size() > 0){
					myCaregivers.clear();
					resources = listCare;
					for(RestfulResource r : listCare) {
						Caregiver care = (Caregiver)r;
						
						// A caregiver with an empty image URL gets the anonymous drawable instead
						// of a cached file.
						if(!care.getImageURL().equalsIgnoreCase("")){
							String strCareUrlImg = care.getImageURL();
							// For caregiver ID 42 this gives caregiver_icon_42.jpg in the app
							// cache directory, so each caregiver reuses one file across reloads.
							String imgFilename = "caregiver_icon_" + care.getCaregiverID() + ".jpg";
							String newFilename = MyCaregiversActivity.this.getCacheDir().toString() + "/" + imgFilename;
							File thumbImageFile = new File(newFilename);
							
							// The row points at the cache path even before its download finishes;
							// the rebuild in downloaded shows the finished file.
							if (updateImg) {
									Downloader d = new Downloader();
									d.setResource(care);
									d.setUrl(strCareUrlImg);
									d.setFileName(imgFilename);
									d.setContext(MyCaregiversActivity.this);
									d.setDownloadedDelegate(MyCaregiversActivity.this);
									d.start();
									downloadCount++;
							}
								BasicItem titles = new BasicItem(care.getScreenName());
								titles.setExternalImagePath(newFilename);
								titles.setSimpleItem(true);
								titles.setClickable(editMode);
								titles.setImageSize(65);
								
								myCaregivers.addBasicItem(titles);
						} else {
							BasicItem titles = new BasicItem(care.getScreenName());
							titles.setDrawable(R.drawable.anonymous_big);
							titles.setSimpleItem(true);
							titles.setClickable(editMode);
							titles.setImageSize(65);
							
							myCaregivers.addBasicItem(titles);
						}					
					}
					myCaregivers.commitHighlightRow();
					// If downloads are pending, downloaded hides the indicator after the last one
					// instead.
					if(downloadCount == 0) {
						dismissLoading();
					}
				}else{
					dismissLoading();
				}
			}
		});
	}

    ActionMode mMode;
    private static int MENU_ADD = Menu.FIRST + 299;
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Edit").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        MenuItem addItem = menu.add(Menu.NONE, MENU_ADD, Menu.NONE, "");
        addItem.setIcon(R.drawable.add2_1);
        addItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	// Edit is matched by its title and add by its item ID; both paths return false.
    	if (item.getTitle().toString().equalsIgnoreCase("Edit")){
	        editMode = true;
	        setItemClickListener(editMode);        	
    	} else {
    		if ( item.getItemId() == MENU_ADD ) {
    			Intent intent = new Intent(this, AddCaregiversActivity.class);
    			startActivity(intent);
    		}
    	}
        return false;
    }    
	  
    private void setItemClickListener(Boolean edit){
        if (edit){
            // Rebuilds the rows first so they become clickable now that editMode is true.
            reloadListView(list, false);
            mMode = startActionMode(editActionMode);
            mMode.getMenu().removeItem(1);
            mMode.getMenu().removeItem(2);
            mMode.getMenu().removeItem(3);
            // Replaces the action mode's menu items with one hint telling the user to tap a row to
            // delete it.
            mMode.getMenu().add(1,2,1,"Tap an item to delete").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);            
            
        	myCaregivers.setClickListener(new UITableView.ClickListener() {
        		private int index;
				@Override
				public void onClick(int position) {
					index = position;
					AlertDialog alertDialog = new AlertDialog.Builder(MyCaregiversActivity.this)
					        .setMessage("Are you sure you want to delete this caregiver?")
					        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									// The tapped position indexes resources, which reloadListView
									// filled in row order.
									deleteCaregiver((Caregiver) resources.get(index));
								}
					        })
					        .setNegativeButton("No", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									// Declining reloads the list and ends the action mode.
									fetchCaregiver();
									mMode.finish();
								}
					           }).show();
				}
        	});
        }
    }

	public void deleteCaregiver(Caregiver caregiv) {
		Caregiver caregiver = caregiv;
		caregiver.setUser(user);
        caregiver.addResourceListener(this);
        
        CaregiverController controller = new CaregiverController();
        controller.setCaregiver(caregiver);
        // delete the caregiver
        controller.setAction(2);
	
        controller.start();
		
		// The loading indicator stays up until destroyed dismisses it and reloads.
		showLoading("Deleting...");
	}

	@Override
	protected void clinicreaded(String value) {
		
	}
	
}
