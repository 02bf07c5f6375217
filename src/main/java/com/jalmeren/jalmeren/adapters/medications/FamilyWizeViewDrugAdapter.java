/*
 * Fills one pharmacy row of a drug price list from an RxClaim: store name, copay and quantity,
 * address, phone, distance in miles and a store logo. setElements gets its views through
 * getElements and reads the claim's Pharmacy and DrugCost. It picks a logo by keyword match on the
 * lowercased pharmacy name, uses smaller drawables on low-density phones, and falls back to a
 * generic pharmacy image when nothing matches. Each position is reported as its own view type.
 */
package com.jalmeren.jalmeren.adapters.medications;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmeren.jalmeren.adapters.viewholders.medications.FamilyWizeDrugViewHolderAdapter;
import com.jalmeren.jalmeren.familywize.DrugCost;
import com.jalmeren.jalmeren.familywize.Pharmacy;
import com.jalmeren.jalmeren.familywize.RxClaim;
import com.jalmeren.jalmeren.managers.Utility;
import com.jalmeren.jalmeren.oem.R;

import java.util.ArrayList;

public class FamilyWizeViewDrugAdapter extends FamilyWizeBaseAdapter {

	public FamilyWizeViewDrugAdapter(Activity context, int rowViewResourceId,
			ArrayList<RxClaim> lstRxClaims) {
		
		super(context, rowViewResourceId, lstRxClaims);

	}

	@Override
	public void setElements(final View view , final RxClaim rxClaim) 
	{
	
		FamilyWizeDrugViewHolderAdapter viewHolder = new FamilyWizeDrugViewHolderAdapter();
		
			// The holder is built from new view lookups on this row view.
			viewHolder = getElements(view);
			
			Pharmacy ph = rxClaim.pharmacy;
			viewHolder.storeName.setText(ph.pharmacyName);
			
			DrugCost drugCost = rxClaim.drugCost;
			
			// A null copay is replaced by "" on the claim object itself, so the text reads e.g. "$
			// for Qty:30" rather than "$null for Qty:30", and the claim keeps the empty string
			// afterwards.
			if(drugCost.copay==null)
			{
				drugCost.copay="";
			}
			
			// With copay "12.50" and quantity 30 the text is "$12.50 for Qty:30".
			viewHolder.priceForQty.setText("$"+drugCost.copay+" for Qty:"+ph.quantity);
			viewHolder.location1.setText(ph.address1);
			viewHolder.location2.setText(ph.city+", "+ph.state+" "+ph.zipCode);
			viewHolder.phoneNumber.setText(ph.phone);
			
			// Distance is formatted to one decimal in the default locale, e.g. 3.14 gives "3.1
			// Miles".
			String dist = String.format("%.1f", Double.valueOf(ph.distance));
			viewHolder.distance.setText(dist+ " Miles");
			
			Drawable img = null;
			
			// Low-density phones get the smaller logos
			if ( Float.valueOf(Utility.getXdpi(context)) < 162.0f && !Utility.isTablet(context)) {
            	
            	// Small-logo branch, taken when the xdpi from Utility is below 162 and the device
            	// is not a tablet. The first keyword found in the lowercased name wins, so the
            	// order of the tests decides overlaps. A name that matches no keyword leaves img
            	// null.
            	if (ph.pharmacyName.toLowerCase().contains("walgreens")) {
            		img = getContext().getResources().getDrawable(R.drawable.walgreens_logo_32);
            	} else if (ph.pharmacyName.toLowerCase().contains("safeway")) {
            		img = getContext().getResources().getDrawable(R.drawable.safeway);
            	} else if (ph.pharmacyName.toLowerCase().contains("costco")) {
            		img = getContext().getResources().getDrawable(R.drawable.costco32);
            	} else if (ph.pharmacyName.toLowerCase().contains("cvs")) {
            		img = getContext().getResources().getDrawable(R.drawable.cvs_ico);
            	} else if (ph.pharmacyName.toLowerCase().contains("longs")) {
            		img = getContext().getResources().getDrawable(R.drawable.cvs_ico);
            	} else if (ph.pharmacyName.toLowerCase().contains("rite")) {
            		img = getContext().getResources().getDrawable(R.drawable.riteaid32);
            	} else if (ph.pharmacyName.toLowerCase().contains("target")) {
            		img = getContext().getResources().getDrawable(R.drawable.target);
            	} else if (ph.pharmacyName.toLowerCase().contains("lucky")) {
            		img = getContext().getResources().getDrawable(R.drawable.lucky);
            	} else if (ph.pharmacyName.toLowerCase().contains("wal-")) {
            		img = getContext().getResources().getDrawable(R.drawable.walmart32);
            	} else if (ph.pharmacyName.toLowerCase().contains("kmart")) {
            		img = getContext().getResources().getDrawable(R.drawable.kmart32);
            	} else if (ph.pharmacyName.toLowerCase().contains("raleys")) {
            		img = getContext().getResources().getDrawable(R.drawable.raleys32);
            	}
            } else {
            	
            	// Default-size logos for tablets and denser screens; the keywords and their order
            	// match the branch above, and some keywords share a drawable.
            	if (ph.pharmacyName.toLowerCase().contains("walgreens")) {
            		img = getContext().getResources().getDrawable(R.drawable.walgreens_logo_48);
            	} else if (ph.pharmacyName.toLowerCase().contains("safeway")) {
            		img = getContext().getResources().getDrawable(R.drawable.safeway);
            	} else if (ph.pharmacyName.toLowerCase().contains("costco")) {
            		img = getContext().getResources().getDrawable(R.drawable.costco);
            	} else if (ph.pharmacyName.toLowerCase().contains("cvs")) {
            		img = getContext().getResources().getDrawable(R.drawable.cvs_ico);
            	} else if (ph.pharmacyName.toLowerCase().contains("longs")) {
            		img = getContext().getResources().getDrawable(R.drawable.cvs_ico);
            	} else if (ph.pharmacyName.toLowerCase().contains("rite")) {
            		img = getContext().getResources().getDrawable(R.drawable.riteaid);
            	} else if (ph.pharmacyName.toLowerCase().contains("target")) {
            		img = getContext().getResources().getDrawable(R.drawable.target);
            	} else if (ph.pharmacyName.toLowerCase().contains("lucky")) {
            		img = getContext().getResources().getDrawable(R.drawable.lucky);
            	} else if (ph.pharmacyName.toLowerCase().contains("wal-")) {
            		img = getContext().getResources().getDrawable(R.drawable.walmart);
            	} else if (ph.pharmacyName.toLowerCase().contains("kmart")) {
            		img = getContext().getResources().getDrawable(R.drawable.kmart);
            	} else if (ph.pharmacyName.toLowerCase().contains("raleys")) {
            		img = getContext().getResources().getDrawable(R.drawable.raleys);
            	}
            }
			
			// Generic pharmacy image, used only when no keyword matched.
			Drawable dr = null;
			if(Utility.isTablet(context)) {
				dr = getContext().getResources().getDrawable(R.drawable.pharmacy);
	        }else{
	        	dr = getContext().getResources().getDrawable(R.drawable.pharmacy);
	        }
			
			
			// An image is set on every bind, either the matched logo or the generic one, so a
			// reused row view never keeps an earlier store's logo.
			if(img!=null) {
				viewHolder.storeImg.setImageDrawable(img);
			}else {
            	 viewHolder.storeImg.setImageDrawable(dr);
            }

		
	}

	
	
	/**
	 * Returns the concrete holder type so setElements can reach its fields without a cast; each
	 * call looks up all seven views again.
	 */
	@Override
	public FamilyWizeDrugViewHolderAdapter getElements(View view ) {
		FamilyWizeDrugViewHolderAdapter viewHolderAdapter = new FamilyWizeDrugViewHolderAdapter();
		
		viewHolderAdapter.storeName = (TextView)view.findViewById(R.id.storeName);
		viewHolderAdapter.priceForQty = (TextView)view.findViewById(R.id.priceForQty);
		viewHolderAdapter.location1 = (TextView)view.findViewById(R.id.location1);
		viewHolderAdapter.location2 = (TextView)view.findViewById(R.id.location2);
		viewHolderAdapter.phoneNumber = (TextView)view.findViewById(R.id.phoneNumber);
		viewHolderAdapter.distance = (TextView)view.findViewById(R.id.distance);
		viewHolderAdapter.storeImg = (ImageView)view.findViewById(R.id.storeImg);
		return viewHolderAdapter;
	}

	/**
	 * Every position is its own view type, so a row's view is never recycled into a different
	 * position. The type count therefore equals the item count, and is at least one.
	 */
	@Override
	public int getViewTypeCount() {
	    return Math.max(1, getCount());
	}

	/**
	 * View types must lie in 0 to getViewTypeCount() minus one; positions 0 to count-1 satisfy
	 * this because the type count equals the item count.
	 */
	@Override
	public int getItemViewType(int position) {
	    return position;
	}

}
