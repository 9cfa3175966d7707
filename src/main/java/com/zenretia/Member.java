/*
 * Carries one member's profile between the rest of the app and its screens, as a plain value
 * holder that does nothing beyond assignment. Objects come from one of two constructors. The
 * no-argument one leaves every field null for the caller to fill through setters. The long
 * all-String one fills most fields in one call. Four fields, unitName, zoneName, districtName and
 * profile_pic_path, are never set by that constructor and arrive only through their setters. No
 * accessor validates, trims or converts its argument, so whatever a caller stores is returned
 * unchanged.
 */
package com.zenretia;

/**
 * Holds one member record. Every field is a String, including age, fee_amount and the ids, so any
 * parsing or range check happens in the callers and not here. The fields are package-private, so
 * any class in com.zenretia can read and write them directly without going through the
 * accessors.
 */
public class Member {

		/**
		 * Identifiers and timestamps are kept as text. Nothing here checks that id is unique, that
		 * srlNo is numeric or that modified_at is not earlier than created_at.
		 */
		String id;
		String srlNo;
		String modified_at;
		String created_at;
		/**
		 * syncStatus, delFlag and legal_flag are free strings with no set of allowed values, so
		 * callers comparing them must agree on spelling and case.
		 */
		String syncStatus;
		String delFlag;
		String legal_flag;
		/**
		 * otp is held like every other field, as a readable String with a public getter and
		 * setter, and nothing here clears it after use.
		 */
		String otp;
		String country;
		String country_code;
		/**
		 * These ids sit alongside unitName, zoneName and districtName further down, but no code
		 * here keeps an id and its name in step. Changing unit_id leaves unitName as it was.
		 */
		String district_id;
		String zone_id;
		String unit_id;
		/**
		 * user_level and user_sublevel are strings, so comparing levels numerically needs parsing
		 * by the caller. Compared as text, "10" sorts before "9".
		 */
		String user_level;
		String user_sublevel;
		String added_by;
		String wing;
		String wing_desc;
		String designation;
		/**
		 * fee_paid and fee_amount are independent, so a record can hold an amount with fee_paid
		 * unset, or the reverse. Because the amount is text, "100" and "100.00" count as different
		 * values here.
		 */
		String fee_paid;
		String fee_amount;
		/**
		 * memberName_mal is stored separately from memberName, and setting one never updates the
		 * other.
		 */
		String memberName;
		String memberName_mal;
		String gender;
		/**
		 * age stays a String, so an empty or non-numeric value is stored as given and only fails
		 * when some caller parses it.
		 */
		String age;
		String married;
		String houseName;
		String memberPlace;
		String memberPost;
		String memberPinCode;
		String memberPanchayath;
		String memberMunicipality;
		String memberCorporation;
		String memberThalook;
		String memberDistrict;
		String memberState;
		/**
		 * memberMobile, mobile_self, memberMobile2 and whatsapp are separate strings with no
		 * format or duplicate check, so the same number may appear in several of them.
		 */
		String memberMobile;
		String mobile_self;
		String memberMobile2;
		String whatsapp;
		String memberEmail;
		String bloodGroup;
		String job;
		/**
		 * Each ...Others field is its own slot beside job, education, strengthArea and workArea.
		 * The class does not require it to be filled or cleared depending on the paired value.
		 */
		String jobOthers;
		String jobState;
		String jobCountry;
		String education;
		String educationOthers;
		String institution;
		String educationQualification;
		String jobDescription;
		String languages;
		String strengthArea;
		String strengthAreaOthers;
		String workArea;
		String workAreaOthers;
		/**
		 * fill_status, comments and remarks pass through the constructor and setters untouched.
		 */
		String fill_status;
		String comments;
		String remarks;
		/**
		 * added_by_name is declared here among the later fields, yet it is the last constructor
		 * parameter, so its position in constructor calls does not follow this declaration order.
		 */
		String added_by_name;
		/**
		 * Only profile_pic_name is a constructor argument, so profile_pic_path stays null after
		 * construction until setProfile_pic_path is called.
		 */
		String profile_pic_name;
		String profile_pic_path;

	/**
	 * Neither constructor assigns unitName, zoneName or districtName. A Member built with the long
	 * constructor therefore returns null from their getters until the setters are used.
	 */
	String unitName;
	String zoneName;
	String districtName;
	/**
	 * The long constructor takes qhls_2020 and qhls_2020_marhala just after profile_pic_name and
	 * before added_by_name, not in their declaration order.
	 */
	String qhls_2020;
	String qhls_2020_marhala;

	/**
	 * Leaves every field null, so each value must be filled through setters or direct field access
	 * before it is read.
	 */
	public Member()
	{

	}
	/**
	 * Assigns each argument to the same-named field and does nothing else. Every parameter is a
	 * String, so arguments passed in the wrong order compile without error and land in the wrong
	 * fields; for example, swapping profile_pic_name and qhls_2020 stores the picture name in
	 * qhls_2020. The parameters follow the field declarations up to remarks, then skip
	 * added_by_name and profile_pic_path and take profile_pic_name, qhls_2020, qhls_2020_marhala
	 * and added_by_name.
	 */
	public Member(String id, String srlNo, String modified_at, String created_at, String syncStatus, String delFlag, String legal_flag, String otp, String country, String country_code, String district_id, String zone_id, String unit_id, String user_level, String user_sublevel, String added_by, String wing, String wing_desc, String designation, String fee_paid, String fee_amount, String memberName, String memberName_mal, String gender, String age, String married, String houseName, String memberPlace, String memberPost, String memberPinCode, String memberPanchayath, String memberMunicipality, String memberCorporation, String memberThalook, String memberDistrict, String memberState, String memberMobile, String mobile_self, String memberMobile2, String whatsapp, String memberEmail, String bloodGroup, String job, String jobOthers, String jobState, String jobCountry, String education, String educationOthers, String institution, String educationQualification, String jobDescription, String languages, String strengthArea, String strengthAreaOthers, String workArea, String workAreaOthers, String fill_status, String comments, String remarks, String profile_pic_name, String qhls_2020, String qhls_2020_marhala,String added_by_name) {
		this.id = id;
		this.srlNo = srlNo;
		this.modified_at = modified_at;
		this.created_at = created_at;
		this.syncStatus = syncStatus;
		this.delFlag = delFlag;
		this.legal_flag = legal_flag;
		this.otp = otp;
		this.country = country;
		this.country_code = country_code;
		this.district_id = district_id;
		this.zone_id = zone_id;
		this.unit_id = unit_id;
		this.user_level = user_level;
		this.user_sublevel = user_sublevel;
		this.added_by = added_by;
		this.wing = wing;
		this.wing_desc = wing_desc;
		this.designation = designation;
		this.fee_paid = fee_paid;
		this.fee_amount = fee_amount;
		this.memberName = memberName;
		this.memberName_mal = memberName_mal;
		this.gender = gender;
		this.age = age;
		this.married = married;
		this.houseName = houseName;
		this.memberPlace = memberPlace;
		this.memberPost = memberPost;
		this.memberPinCode = memberPinCode;
		this.memberPanchayath = memberPanchayath;
		this.memberMunicipality = memberMunicipality;
		this.memberCorporation = memberCorporation;
		this.memberThalook = memberThalook;
		this.memberDistrict = memberDistrict;
		this.memberState = memberState;
		this.memberMobile = memberMobile;
		this.mobile_self = mobile_self;
		this.memberMobile2 = memberMobile2;
		this.whatsapp = whatsapp;
		this.memberEmail = memberEmail;
		this.bloodGroup = bloodGroup;
		this.job = job;
		this.jobOthers = jobOthers;
		this.jobState = jobState;
		this.jobCountry = jobCountry;
		this.education = education;
		this.educationOthers = educationOthers;
		this.institution = institution;
		this.educationQualification = educationQualification;
		this.jobDescription = jobDescription;
		this.languages = languages;
		this.strengthArea = strengthArea;
		this.strengthAreaOthers = strengthAreaOthers;
		this.workArea = workArea;
		this.workAreaOthers = workAreaOthers;
		this.fill_status = fill_status;
		this.comments = comments;
		this.remarks = remarks;
		// profile_pic_path has no matching parameter, so it is left null here.
		this.profile_pic_name = profile_pic_name;
		this.qhls_2020 = qhls_2020;
		this.qhls_2020_marhala = qhls_2020_marhala;
		this.added_by_name = added_by_name;

	}

	/**
	 * From here on, each getter returns its field as stored and each setter overwrites it with no
	 * null check and no side effect.
	 */
	public String getQhls_2020() {
		return qhls_2020;
	}

	public void setQhls_2020(String qhls_2020) {
		this.qhls_2020 = qhls_2020;
	}

	public String getQhls_2020_marhala() {
		return qhls_2020_marhala;
	}

	public void setQhls_2020_marhala(String qhls_2020_marhala) {
		this.qhls_2020_marhala = qhls_2020_marhala;
	}

	/**
	 * Returns null unless setUnitName has been called or the field was written directly, since
	 * neither constructor sets it.
	 */
	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getMarried() {
		return married;
	}

	public void setMarried(String married) {
		this.married = married;
	}

	public String getFill_status() {
		return fill_status;
	}

	public void setFill_status(String fill_status) {
		this.fill_status = fill_status;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getJobState() {
		return jobState;
	}

	public void setJobState(String jobState) {
		this.jobState = jobState;
	}

	public String getJobCountry() {
		return jobCountry;
	}

	public void setJobCountry(String jobCountry) {
		this.jobCountry = jobCountry;
	}

	public String getMemberMunicipality() {
		return memberMunicipality;
	}

	public void setMemberMunicipality(String memberMunicipality) {
		this.memberMunicipality = memberMunicipality;
	}

	public String getMemberCorporation() {
		return memberCorporation;
	}

	public void setMemberCorporation(String memberCorporation) {
		this.memberCorporation = memberCorporation;
	}

	public String getId() {
		return id;
	}

	/**
	 * Overwrites the id without any check, so a record can be given an id that another Member
	 * already holds.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getSrlNo() {
		return srlNo;
	}

	public void setSrlNo(String srlNo) {
		this.srlNo = srlNo;
	}

	public String getModified_at() {
		return modified_at;
	}

	public void setModified_at(String modified_at) {
		this.modified_at = modified_at;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(String syncStatus) {
		this.syncStatus = syncStatus;
	}

	public String getDelFlag() {
		return delFlag;
	}

	/**
	 * Changing delFlag here alters only this object. Whether the record counts as deleted depends
	 * on how callers read the string.
	 */
	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getLegal_flag() {
		return legal_flag;
	}

	public void setLegal_flag(String legal_flag) {
		this.legal_flag = legal_flag;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getDistrict_id() {
		return district_id;
	}

	public void setDistrict_id(String district_id) {
		this.district_id = district_id;
	}

	public String getZone_id() {
		return zone_id;
	}

	public void setZone_id(String zone_id) {
		this.zone_id = zone_id;
	}

	public String getUnit_id() {
		return unit_id;
	}

	public void setUnit_id(String unit_id) {
		this.unit_id = unit_id;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}

	public String getUser_sublevel() {
		return user_sublevel;
	}

	public void setUser_sublevel(String user_sublevel) {
		this.user_sublevel = user_sublevel;
	}

	public String getAdded_by() {
		return added_by;
	}

	public void setAdded_by(String added_by) {
		this.added_by = added_by;
	}

	public String getWing() {
		return wing;
	}

	public void setWing(String wing) {
		this.wing = wing;
	}

	public String getWing_desc() {
		return wing_desc;
	}

	public void setWing_desc(String wing_desc) {
		this.wing_desc = wing_desc;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getFee_paid() {
		return fee_paid;
	}

	public void setFee_paid(String fee_paid) {
		this.fee_paid = fee_paid;
	}

	public String getFee_amount() {
		return fee_amount;
	}

	/**
	 * Stores the amount exactly as given, so "" or "abc" are accepted and any arithmetic must
	 * happen in callers.
	 */
	public void setFee_amount(String fee_amount) {
		this.fee_amount = fee_amount;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberName_mal() {
		return memberName_mal;
	}

	public void setMemberName_mal(String memberName_mal) {
		this.memberName_mal = memberName_mal;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getMemberPlace() {
		return memberPlace;
	}

	public void setMemberPlace(String memberPlace) {
		this.memberPlace = memberPlace;
	}

	public String getMemberPost() {
		return memberPost;
	}

	public void setMemberPost(String memberPost) {
		this.memberPost = memberPost;
	}

	public String getMemberPinCode() {
		return memberPinCode;
	}

	public void setMemberPinCode(String memberPinCode) {
		this.memberPinCode = memberPinCode;
	}

	public String getMemberPanchayath() {
		return memberPanchayath;
	}

	public void setMemberPanchayath(String memberPanchayath) {
		this.memberPanchayath = memberPanchayath;
	}

	public String getMemberThalook() {
		return memberThalook;
	}

	public void setMemberThalook(String memberThalook) {
		this.memberThalook = memberThalook;
	}

	public String getMemberDistrict() {
		return memberDistrict;
	}

	public void setMemberDistrict(String memberDistrict) {
		this.memberDistrict = memberDistrict;
	}

	public String getMemberState() {
		return memberState;
	}

	public void setMemberState(String memberState) {
		this.memberState = memberState;
	}

	public String getMemberMobile() {
		return memberMobile;
	}

	public void setMemberMobile(String memberMobile) {
		this.memberMobile = memberMobile;
	}

	public String getMobile_self() {
		return mobile_self;
	}

	public void setMobile_self(String mobile_self) {
		this.mobile_self = mobile_self;
	}

	public String getMemberMobile2() {
		return memberMobile2;
	}

	public void setMemberMobile2(String memberMobile2) {
		this.memberMobile2 = memberMobile2;
	}

	public String getWhatsapp() {
		return whatsapp;
	}

	public void setWhatsapp(String whatsapp) {
		this.whatsapp = whatsapp;
	}

	public String getMemberEmail() {
		return memberEmail;
	}

	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}

	public String getBloodGroup() {
		return bloodGroup;
	}

	public void setBloodGroup(String bloodGroup) {
		this.bloodGroup = bloodGroup;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getJobOthers() {
		return jobOthers;
	}

	public void setJobOthers(String jobOthers) {
		this.jobOthers = jobOthers;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEducationOthers() {
		return educationOthers;
	}

	public void setEducationOthers(String educationOthers) {
		this.educationOthers = educationOthers;
	}

	public String getInstitution() {
		return institution;
	}

	public void setInstitution(String institution) {
		this.institution = institution;
	}

	public String getEducationQualification() {
		return educationQualification;
	}

	public void setEducationQualification(String educationQualification) {
		this.educationQualification = educationQualification;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

	public String getLanguages() {
		return languages;
	}

	public void setLanguages(String languages) {
		this.languages = languages;
	}

	public String getStrengthArea() {
		return strengthArea;
	}

	public void setStrengthArea(String strengthArea) {
		this.strengthArea = strengthArea;
	}

	public String getStrengthAreaOthers() {
		return strengthAreaOthers;
	}

	public void setStrengthAreaOthers(String strengthAreaOthers) {
		this.strengthAreaOthers = strengthAreaOthers;
	}

	public String getWorkArea() {
		return workArea;
	}

	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}

	public String getWorkAreaOthers() {
		return workAreaOthers;
	}

	public void setWorkAreaOthers(String workAreaOthers) {
		this.workAreaOthers = workAreaOthers;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getAdded_by_name() {
		return added_by_name;
	}

	public void setAdded_by_name(String added_by_name) {
		this.added_by_name = added_by_name;
	}

	public String getProfile_pic_name() {
		return profile_pic_name;
	}

	public void setProfile_pic_name(String profile_pic_name) {
		this.profile_pic_name = profile_pic_name;
	}

	public String getProfile_pic_path() {
		return profile_pic_path;
	}

	/**
	 * The only way to set profile_pic_path, since neither constructor accepts it.
	 */
	public void setProfile_pic_path(String profile_pic_path) {
		this.profile_pic_path = profile_pic_path;
	}
}
