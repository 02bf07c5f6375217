/*
 * Holds a member check reply as plain objects: OHMCheckResult wraps one OhmMemberCheckResult
 * (status code, description, reference id), which wraps a MemInfo record of strings. Nothing is
 * computed. Values enter through setters and leave through getters, and the status code is a
 * String, not a number.
 */
package com.jalmeren.jalmeren.model;

public class OHMCheckResult {

	private OhmMemberCheckResult ohm_member_checkResult;
	private String xmlns;
	
	public class OhmMemberCheckResult {
		private MemInfo MemInfo;
		private String RefID;
		private  String StatusCode;
		private String StatusDesc;
		public  String getStatusCode() {
			return StatusCode;
		}
		public  void setStatusCode(String statusCode) {
			// No this. is needed here: the parameter statusCode differs in case from the field
			// StatusCode, so the bare name refers to the field.
			StatusCode = statusCode;
		}
		public MemInfo getMemInfo() {
			return MemInfo;
		}
		public void setMemInfo(MemInfo memInfo) {
		 MemInfo = memInfo;
		}
		public String getStatusDesc() {
			return StatusDesc;
		}
		public void setStatusDesc(String statusDesc) {
		 StatusDesc = statusDesc;
		}
		public String getRefID() {
			return RefID;
		}
		public void setRefID(String refID) {
		 RefID = refID;
		}	
	}
	
	public class MemInfo {
		private  String ClinicCode;
		private  String TerminationDt;
		private  String iD;
		private  String CompCode;
		private  String oHMUserSystemID;
		public  String getClinicCode() {
			return ClinicCode;
		}
		public  void setClinicCode(String clinicCode) {
			ClinicCode = clinicCode;
		}
		public  String getTerminationDt() {
			return TerminationDt;
		}
		public  void setTerminationDt(String terminationDt) {
			TerminationDt = terminationDt;
		}
		public  String getID() {
			return iD;
		}
		public  void setID(String iD) {
			// Here the parameter shares the field's name, iD, so this. is required. Without it the
			// parameter would be assigned to itself and the field would stay null.
			this.iD = iD;
		}
		public  String getCompCode() {
			return CompCode;
		}
		public  void setCompCode(String compCode) {
			CompCode = compCode;
		}
		public  String getOHMUserSystemID() {
			return oHMUserSystemID;
		}
		public  void setOHMUserSystemID(String oHMUserSystemID) {
			this.oHMUserSystemID = oHMUserSystemID;
		}
	}
	
	public OhmMemberCheckResult getOhmMemberCheckResult() {
		return ohm_member_checkResult;
	}
	public void setOhmMemberCheckResult(
			OhmMemberCheckResult ohmMemberCheckResult) {
		this.ohm_member_checkResult = ohmMemberCheckResult;
	}
	public String getXmlns() {
		return xmlns;
	}
	public void setXmlns(String xmlns) {
		this.xmlns = xmlns;
	}
	
	
}
