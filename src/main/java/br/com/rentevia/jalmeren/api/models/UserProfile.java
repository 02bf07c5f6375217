package br.com.rentevia.jalmeren.api.models;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The health details of a user's profile (GET Profile/{userID}, saved with POST Profile/Update).
 * Height and weight are kept in the profile's measurement system: "0" US (inches, pounds), "1"
 * metric (centimeters, kilograms). Gender is the profile's code ("0" male, "1" female), the birth
 * date epoch milliseconds.
 */
public class UserProfile extends RestfulResource {

	private static final double INCHES_TO_CENTIMETERS = 2.54;
	private static final int FEET_TO_INCHES = 12;

	public static final String MEASUREMENT_SYSTEM_US = "0";
	public static final String MEASUREMENT_SYSTEM_METRIC = "1";

	private String firstName;
	private String lastName;
	private String email;
	private String gender;
	private String birthDate;
	private String height;
	private String weight;
	private String measurementSystem;
	private String bloodType;
	private String zipCode;

	public UserProfile() {
		this.gender = "0";
		this.birthDate = "";
		this.height = "0.0";
		this.weight = "0.0";
		this.measurementSystem = MEASUREMENT_SYSTEM_US;
	}

	@Override
	public RestfulResource getNewInstance() {
		return new UserProfile();
	}

	@Override
	public String primaryKeyName() {
		return "userId";
	}

	@Override
	public String remotePrimaryKeyName() {
		return "userID";
	}

	@Override
	public String loadUri() {
		return "Profile/" + getUserId();
	}

	@Override
	public String loadJsonKeyName() {
		return null;
	}

	@Override
	public HashMap<String, String> getAttributesMap() {
		if (attributesMap == null) {
			attributesMap = new HashMap<String, String>();
			attributesMap.put("userID", "userId");
			attributesMap.put("firstName", "firstName");
			attributesMap.put("lastName", "lastName");
			attributesMap.put("email", "email");
			attributesMap.put("gender", "gender");
			attributesMap.put("birthdate", "birthDate");
			attributesMap.put("height", "height");
			attributesMap.put("weight", "weight");
			attributesMap.put("measurementSystem", "measurementSystem");
			attributesMap.put("bloodType", "bloodType");
			attributesMap.put("zipCode", "zipCode");
		}
		return attributesMap;
	}

	@Override
	public String createUri() {
		return null;
	}

	/**
	 * The profile always exists once the account does, so saving it is an update.
	 */
	@Override
	public boolean save() {
		return update();
	}

	@Override
	public String updateUri() {
		return "Profile/Update";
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
	public String getAllUri(String parameter) {
		return null;
	}

	@Override
	public String destroyBatchUri() {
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

	public boolean isMetric() {
		return MEASUREMENT_SYSTEM_METRIC.equals(measurementSystem);
	}

	/**
	 * Whole years since the birth date; 0 when there is none.
	 */
	public int getAge() {
		long birth;
		try {
			birth = Long.parseLong(birthDate.trim());
		} catch (Exception e) {
			return 0;
		}
		Calendar born = Calendar.getInstance();
		born.setTimeInMillis(birth);
		Calendar today = Calendar.getInstance();

		int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
			age--;
		}
		return Math.max(age, 0);
	}

	/**
	 * Body mass index with one decimal: pounds / inches² × 703 in US units, kilograms / meters² in
	 * metric. "0.0" while there is no height.
	 */
	public String getBMI() {
		float heightValue = number(height);
		float weightValue = number(weight);
		if (heightValue <= 0) {
			return "0.0";
		}
		double bmi;
		if (isMetric()) {
			double meters = heightValue / 100.0;
			bmi = weightValue / (meters * meters);
		} else {
			bmi = weightValue / ((double) heightValue * heightValue) * 703;
		}
		return String.format(Locale.US, "%.1f", bmi);
	}

	/**
	 * The height as "feet.inches" text (68 inches gives "5.8"; 178 cm in metric gives "5.10").
	 */
	public String getHeightAsFeetAndInches() {
		int[] feetAndInches = feetAndInches();
		return feetAndInches[0] + "." + feetAndInches[1];
	}

	/**
	 * The height as it is shown and entered in US units: 5' 8".
	 */
	public String getHeightAsFeetAndInchesWithMask() {
		int[] feetAndInches = feetAndInches();
		return feetAndInches[0] + "' " + feetAndInches[1] + "\"";
	}

	/**
	 * The height in meters (177.8 cm, or 70 inches in US units, gives 1.778).
	 */
	public float getHeightAsMeterAndCm() {
		float heightValue = number(height);
		double centimeters = isMetric() ? heightValue : heightValue * INCHES_TO_CENTIMETERS;
		return (float) (centimeters / 100.0);
	}

	private int[] feetAndInches() {
		float heightValue = number(height);
		double inches = isMetric() ? heightValue / INCHES_TO_CENTIMETERS : heightValue;
		int feet = (int) (inches / FEET_TO_INCHES);
		int rest = (int) Math.round(inches - feet * FEET_TO_INCHES);
		if (rest == FEET_TO_INCHES) {
			feet++;
			rest = 0;
		}
		return new int[] {feet, rest};
	}

	private static float number(String value) {
		try {
			return Float.parseFloat(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Heights and weights keep one decimal at least ("150" becomes "150.0"), and an empty value
	 * counts as 0.0, so callers can split them at the dot.
	 */
	private static String measure(String value) {
		if (value == null || value.trim().length() == 0) {
			return "0.0";
		}
		String trimmed = value.trim();
		try {
			Float.parseFloat(trimmed);
		} catch (NumberFormatException e) {
			return trimmed;
		}
		return trimmed.contains(".") ? trimmed : trimmed + ".0";
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender == null || gender.length() == 0 ? "0" : gender;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate == null ? "" : birthDate;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = measure(height);
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = measure(weight);
	}

	public String getMeasurementSystem() {
		return measurementSystem;
	}

	public void setMeasurementSystem(String measurementSystem) {
		this.measurementSystem = measurementSystem == null || measurementSystem.length() == 0
				? MEASUREMENT_SYSTEM_US : measurementSystem;
	}

	public String getBloodType() {
		return bloodType;
	}

	public void setBloodType(String bloodType) {
		this.bloodType = bloodType;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
