/*
 * Builds the news menu: onCreate loads the news layout, then find() fills the three header labels
 * and the three row tables. The clinic header shows the clinic name saved in preferences, or the
 * oem_name string when none is stored. Each table is cleared, filled through row() and committed,
 * so the order of the addBasicItem calls fixes each row's position.
 */
package com.jalmeren.jalmeren.views.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;

/**
 * Health news menu. jalmeRenTableView: the clinic's Twitter and Facebook pages; newsTableView: CNN
 * Health, New York Times Health; federalTableView: PubMed, CDC, FDA, NIH. NewsActivity maps the row
 * positions to the pages.
 */
public class NewsView extends BaseNewView {

	protected UITableView jalmeRenTableView;
	protected UITableView newsTableView;
	protected UITableView federalTableView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		// find() must come after setContentView, because every findViewById in it searches the
		// news layout.
		find();
	}

	private void find() {
		Engine engine = Engine.getInstance();
		// TextUtils.isEmpty treats both null and an empty stored name as missing, so either case
		// falls back to the oem_name resource.
		String clinicName = restorePreferences("Clinic_Name");
		((TextView) findViewById(R.id.txtNewsClinicTitle)).setText(
				TextUtils.isEmpty(clinicName) ? getResources().getString(R.string.oem_name) : clinicName);
		((TextView) findViewById(R.id.txtNewsTitle)).setText(engine.getLocalizedString("kNews", "News"));
		((TextView) findViewById(R.id.txtNewsFederalTitle)).setText(
				engine.getLocalizedString("kFederalAgencies", "Federal Agencies"));

		jalmeRenTableView = (UITableView) findViewById(R.id.jalmeRenTableView);
		// Every table takes the same clear, add, commit sequence; here the first row is position 0
		// and the second is position 1.
		jalmeRenTableView.clear();
		jalmeRenTableView.addBasicItem(row(engine.getLocalizedString("kTweets", "Tweets"), R.drawable.link));
		jalmeRenTableView.addBasicItem(row(engine.getLocalizedString("kFacebook", "Facebook"), R.drawable.link));
		jalmeRenTableView.commit();

		newsTableView = (UITableView) findViewById(R.id.newsTableView);
		newsTableView.clear();
		newsTableView.addBasicItem(row(engine.getLocalizedString("kCNNHealth", "CNN Health"), R.drawable.news_ico));
		newsTableView.addBasicItem(row(engine.getLocalizedString("kNewYorkTimeHealth", "New York Times Health"), R.drawable.news_ico));
		newsTableView.commit();

		// The four rows here take positions 0 to 3 in the order added, and all of them share the
		// courthouse icon.
		federalTableView = (UITableView) findViewById(R.id.federalTableView);
		federalTableView.clear();
		federalTableView.addBasicItem(row(engine.getLocalizedString("kPubMed", "PubMed"), R.drawable.courthouse));
		federalTableView.addBasicItem(row(engine.getLocalizedString("kCenterDiseaseControl", "Center for Disease Control"), R.drawable.courthouse));
		federalTableView.addBasicItem(row(engine.getLocalizedString("kFoodDrugAdministration", "Food & Drug Administration"), R.drawable.courthouse));
		federalTableView.addBasicItem(row(engine.getLocalizedString("kNationalInstituteHealth", "National Institute of Health"), R.drawable.courthouse));
		federalTableView.commit();
	}

	/**
	 * row() sets the title, the given icon and a fixed image size of 32, so rows across all three
	 * tables look the same apart from text and icon.
	 */
	private static BasicItem row(String title, int drawable) {
		BasicItem item = new BasicItem(title);
		item.setDrawable(drawable);
		item.setImageSize(32);
		return item;
	}
}
