package com.jalmeren.jalmeren.views.calculations;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dina.ui.model.BasicItem;
import br.com.dina.ui.widget.UITableView;
import br.com.rentevia.jalmeren.api.models.UserProfile;

import com.jalmeren.jalmeren.activities.BaseNewView;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

/**
 * Body mass index calculator. profile holds the weight and height the BMI is worked out from (the
 * user's loaded profile, or guest values); setTableView shows them in weightHeightTableView, whose
 * row 0 is the weight and row 1 the height (tap to change them).
 */
public class BodyMassIndexView extends BaseNewView {

	protected UserProfile profile = new UserProfile();
	protected UITableView weightHeightTableView;
	protected TextView bmiTextView;
	protected TextView bmiValueTextView;
	protected TextView statusTextView;
	protected TextView heightValueTextView;
	protected TextView minrangeWeight;
	protected TextView maxRangeWeight;
	protected ImageView more;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.body_mass_index);
		find();
	}

	private void find() {
		weightHeightTableView = (UITableView) findViewById(R.id.weightHeightTableView);
		bmiTextView = (TextView) findViewById(R.id.bmiTextView);
		bmiValueTextView = (TextView) findViewById(R.id.bmiValueTextView);
		statusTextView = (TextView) findViewById(R.id.statusTextView);
		heightValueTextView = (TextView) findViewById(R.id.heightValueTextView);
		minrangeWeight = (TextView) findViewById(R.id.minrangeWeight);
		maxRangeWeight = (TextView) findViewById(R.id.maxRangeWeight);
		more = (ImageView) findViewById(R.id.more);
		bmiTextView.setText(Engine.getInstance().getLocalizedString("kBMI", "BMI"));
		((TextView) findViewById(R.id.txtRecommendedTitle)).setText(Engine.getInstance()
				.getLocalizedString("kRecommendedWeight", "Healthy weight range for your height"));
	}

	/**
	 * Shows the profile's weight (row 0) and height (row 1) in the units of the user's measurement
	 * system.
	 */
	protected void setTableView() {
		Engine engine = Engine.getInstance();
		String weight = profile.getWeight() == null ? "" : profile.getWeight();
		String height;
		if (isMetric()) {
			weight = weight + " kg";
			height = (profile.getHeight() == null ? "" : profile.getHeight().replace(".0", "")) + " cm";
		} else {
			weight = weight + " lbs";
			height = profile.getHeightAsFeetAndInchesWithMask();
		}
		weightHeightTableView.clear();
		weightHeightTableView.addBasicItem(row(engine.getLocalizedString("kWeight", "Weight") + ": " + weight, R.drawable.weight_bmi));
		weightHeightTableView.addBasicItem(row(engine.getLocalizedString("kHeight", "Height") + ": " + height, R.drawable.height));
		weightHeightTableView.commit();
	}

	private static BasicItem row(String title, int drawable) {
		BasicItem item = new BasicItem(title);
		item.setDrawable(drawable);
		item.setImageSize(28);
		return item;
	}
}
