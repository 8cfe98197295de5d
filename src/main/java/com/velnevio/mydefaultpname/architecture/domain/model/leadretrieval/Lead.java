/*
 * Holds one lead as a plain mutable bean that is not thread-safe, with fields matching the stored
 * row one to one. toEntity builds a new row from every field, and copy overwrites every field from
 * another lead. The answers are kept as raw JSON and parsed again on each getLeadAnswerList call.
 * sync starts false, while the four per-part sync flags start true.
 */
package com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import java.io.Serializable;

/**
 * A lead as the screens see it: the profile the server holds for a scanned attendee, with the
 * rating, tags, notes and answers the exhibitor added and whether each has reached the server.
 */
public class Lead implements Serializable {
	/**
	 * The server's lead id. It stays null or empty until the scan is submitted, and the sync
	 * pushes only send leads that have it.
	 */
	private String id;
	/**
	 * Parsed as an int when the scan is submitted. A value that does not parse makes that lead
	 * count as not synced. Leads with a null accountID are skipped by the sync workers.
	 */
	private String accountID;
	private String eventId;
	private String clientId;
	private String fn;
	private String ln;
	private String suff;
	/**
	 * The text filter's catch-all kind compares this field, not fn and ln.
	 */
	private String fulln2;
	private String pos;
	private String org;
	private String cred;
	private String city;
	private String state;
	private String country;
	private String bio;
	private String cell;
	private String office;
	private String email;
	private String lin;
	private String fb;
	private String twitter;
	private String web;
	private String pronouns;
	private String photoURL;
	private String photoDeleteFlag;
	/**
	 * Kept as text. The rating push sends only the first character when it is a digit: "4" sends
	 * 4, and "" or "x" sends 0.
	 */
	private String stars;
	private String tags;
	private String notes;
	/**
	 * A JSON array of LeadAnswer objects, read by getLeadAnswerList.
	 */
	private String answersJson;
	/**
	 * Sent as an empty string when the scan is submitted with this null.
	 */
	private String leadDateScanned;
	/**
	 * Whether the scan itself reached the server. It is false on a new lead and true once the lead
	 * has a server id.
	 */
	private boolean sync;
	/**
	 * These start true, so a new lead has no rating, notes, tags or answers pending until a flag
	 * is set false.
	 */
	private boolean isRatingSync = true;
	private boolean isNotesSync = true;
	private boolean isTagsSync = true;
	private boolean isQuestionsSync = true;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getFn() {
		return fn;
	}

	public void setFn(String fn) {
		this.fn = fn;
	}

	public String getLn() {
		return ln;
	}

	public void setLn(String ln) {
		this.ln = ln;
	}

	public String getSuff() {
		return suff;
	}

	public void setSuff(String suff) {
		this.suff = suff;
	}

	public String getFulln2() {
		return fulln2;
	}

	public void setFulln2(String fulln2) {
		this.fulln2 = fulln2;
	}

	public String getPos() {
		return pos;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public String getOrg() {
		return org;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public String getCred() {
		return cred;
	}

	public void setCred(String cred) {
		this.cred = cred;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getCell() {
		return cell;
	}

	public void setCell(String cell) {
		this.cell = cell;
	}

	public String getOffice() {
		return office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getLin() {
		return lin;
	}

	public void setLin(String lin) {
		this.lin = lin;
	}

	public String getFb() {
		return fb;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getPronouns() {
		return pronouns;
	}

	public void setPronouns(String pronouns) {
		this.pronouns = pronouns;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	public String getPhotoDeleteFlag() {
		return photoDeleteFlag;
	}

	public void setPhotoDeleteFlag(String photoDeleteFlag) {
		this.photoDeleteFlag = photoDeleteFlag;
	}

	public String getStars() {
		return stars;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getAnswersJson() {
		return answersJson;
	}

	public void setAnswersJson(String answersJson) {
		this.answersJson = answersJson;
	}

	public String getLeadDateScanned() {
		return leadDateScanned;
	}

	public void setLeadDateScanned(String leadDateScanned) {
		this.leadDateScanned = leadDateScanned;
	}

	public boolean getSync() {
		return sync;
	}

	public void setSync(boolean sync) {
		this.sync = sync;
	}

	public boolean isRatingSync() {
		return isRatingSync;
	}

	public void setRatingSync(boolean value) {
		this.isRatingSync = value;
	}

	public boolean isNotesSync() {
		return isNotesSync;
	}

	public void setNotesSync(boolean value) {
		this.isNotesSync = value;
	}

	public boolean isTagsSync() {
		return isTagsSync;
	}

	public void setTagsSync(boolean value) {
		this.isTagsSync = value;
	}

	public boolean isQuestionsSync() {
		return isQuestionsSync;
	}

	public void setQuestionsSync(boolean value) {
		this.isQuestionsSync = value;
	}

	/** The row that stores this lead. */
	public LeadEntity toEntity() {
		// Returns a new entity on each call. Saving or changing it later leaves this lead
		// untouched.
		LeadEntity entity = new LeadEntity();
		entity.setId(id);
		entity.setAccountID(accountID);
		entity.setEventId(eventId);
		entity.setClientId(clientId);
		entity.setFn(fn);
		entity.setLn(ln);
		entity.setSuff(suff);
		entity.setFulln2(fulln2);
		entity.setPos(pos);
		entity.setOrg(org);
		entity.setCred(cred);
		entity.setCity(city);
		entity.setState(state);
		entity.setCountry(country);
		entity.setBio(bio);
		entity.setCell(cell);
		entity.setOffice(office);
		entity.setEmail(email);
		entity.setLin(lin);
		entity.setFb(fb);
		entity.setTwitter(twitter);
		entity.setWeb(web);
		entity.setPronouns(pronouns);
		entity.setPhotoURL(photoURL);
		entity.setPhotoDeleteFlag(photoDeleteFlag);
		entity.setStars(stars);
		entity.setTags(tags);
		entity.setNotes(notes);
		entity.setAnswersJson(answersJson);
		entity.setLeadDateScanned(leadDateScanned);
		entity.setSync(sync);
		entity.setRatingSync(isRatingSync);
		entity.setNotesSync(isNotesSync);
		entity.setTagsSync(isTagsSync);
		entity.setQuestionsSync(isQuestionsSync);
		return entity;
	}

	/**
	 * The answers stored in answersJson, one entry per answered question; empty when there are none
	 * or the JSON does not parse.
	 */
	public java.util.List<LeadAnswer> getLeadAnswerList() {
		// Null or blank JSON returns an empty list without calling Gson.
		if (answersJson == null || answersJson.trim().isEmpty()) {
			return new java.util.ArrayList<>();
		}
		try {
			// Gson gives null for the literal JSON null, which the next line turns into an empty
			// list.
			LeadAnswer[] parsed = new com.google.gson.Gson().fromJson(answersJson, LeadAnswer[].class);
			// Always returns a new ArrayList, so callers may add to it or remove from it.
			return parsed == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Arrays.asList(parsed));
		} catch (com.google.gson.JsonParseException e) {
			return new java.util.ArrayList<>();
		}
	}

	/** Copies every field of other into this lead. */
	public void copy(Lead other) {
		// Overwrites everything, including the server id and all sync flags, so this lead becomes
		// a full replica of other. A null other throws here.
		id = other.id;
		accountID = other.accountID;
		eventId = other.eventId;
		clientId = other.clientId;
		fn = other.fn;
		ln = other.ln;
		suff = other.suff;
		fulln2 = other.fulln2;
		pos = other.pos;
		org = other.org;
		cred = other.cred;
		city = other.city;
		state = other.state;
		country = other.country;
		bio = other.bio;
		cell = other.cell;
		office = other.office;
		email = other.email;
		lin = other.lin;
		fb = other.fb;
		twitter = other.twitter;
		web = other.web;
		pronouns = other.pronouns;
		photoURL = other.photoURL;
		photoDeleteFlag = other.photoDeleteFlag;
		stars = other.stars;
		tags = other.tags;
		notes = other.notes;
		answersJson = other.answersJson;
		leadDateScanned = other.leadDateScanned;
		sync = other.sync;
		isRatingSync = other.isRatingSync;
		isNotesSync = other.isNotesSync;
		isTagsSync = other.isTagsSync;
		isQuestionsSync = other.isQuestionsSync;
	}
}
