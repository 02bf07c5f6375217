/*
 * Callback contract for deleting or selecting a medical record by list position.
 */
package com.jalmeren.jalmeren.views.healthhistory.medicalrecords;

public interface DeleteMedicalRecords {
	
	public void Deleteitem(int position);
	public void selectedItem(String showString, int position);

}
