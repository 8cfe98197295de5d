/*
 * SAX handler that turns one of four base64-encoded XML feeds into database rows, chosen by
 * parseType: 0 attendees, 1 the signed-in account, 2 the app list, any other value notes.
 * startDocument picks the DAO and resets the collected list; startElement opens an item by setting
 * xItem and creating its entity; endElement takes the buffered text, decodes it and sets the
 * matching field. The item's closing tag appends it to data, and the root's closing tag saves the
 * whole list in one batch through a task that reads data and dao back from this handler. Account
 * parsing instead fills the preloaded account and updates it when its element closes.
 */
package app.dialogs;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.dao.Dao;

import app.sync.queue.OrmDataStore;
import logging.DebugLogger;
import notes.NotesSyncTask;
import tasks.StoreAppsTask;
import text.StringUtils;
import app.support.AppUtils;
import xml.BaseXmlHandler;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class ContentXmlHandler extends BaseXmlHandler {
		/**
		 * Fixed per instance; every callback switches on it, so one handler parses only one feed
		 * kind.
		 */
		public final int parseType;
		/**
		 * True between an item's start and end tags; field tags seen while it is false are
		 * ignored.
		 */
		public boolean xItem;
		/**
		 * The entity being filled. Its class depends on parseType, and in mode 1 it is the
		 * handler's account set in startDocument rather than a new object.
		 */
		public Serializable currentItem;
		/**
		 * An ArrayList of parsed entities in modes 0, 2 and the notes mode; in mode 1 it holds the
		 * accountErrors text as a String instead.
		 */
		public Serializable data;
		/**
		 * A Dao in modes 0, 1 and the notes mode, but an OrmDataStore in mode 2, so each branch
		 * casts it to what its own startDocument case stored.
		 */
		public Object dao;
		
		/**
		 * Without a conference, only the app-list branch is used.
		 */
		public ContentXmlHandler(Context context) {
			super(context);
			this.parseType = 2;
		}

		public ContentXmlHandler(Context context, Conference conference, int parseType) {
			super(context, conference);
			this.parseType = parseType;
		}

		@SuppressWarnings("unchecked")
		@Override
		public final void endElement(String uri, final String localName, String qName) {
			String text = "";
			
			switch(parseType) {
			case 0:
			// Any exception in this branch is swallowed and parsing continues, except a failed
			// batch save, which is rethrown.
			try {
	            text = this.buffer.toString();
	            this.buffer.setLength(0);
	            
	            // The attendee root closes after all Atendee items, so the batch sees the full
	            // list; AttendeeSyncTask then saves it and deletes attendees missing from it.
	            if (localName.equals("attendeeInformation")) {
	            	((Dao)dao).callBatchTasks(new app.dialogs.AttendeeSyncTask(this));
	            } else if (localName.equals("Atendee")) {
	                // The tag spelling "Atendee" must match the feed and the check in
	                // startElement, or no attendee is ever collected.
	                this.xItem = false;
	                ((ArrayList)this.data).add(((AttendeeData)this.currentItem));
	            } else if (this.xItem){
	                // Known fields are decoded with decodeBase64Lenient before being set.
	                if (localName.equals("attendeeID")) {
	                    ((AttendeeData)this.currentItem).setAttendeeID(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("attendeeChangeToken")){
	                    ((AttendeeData)this.currentItem).setAttendeeChangeToken(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("firstName")) {
	                    ((AttendeeData)this.currentItem).setFirstName(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("lastName")) {
	                    ((AttendeeData)this.currentItem).setLastName(AppUtils.decodeBase64Lenient(text));    
	                } else if (localName.equals("company")) {
	                    ((AttendeeData)this.currentItem).setCompany(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("email")) {
	                    ((AttendeeData)this.currentItem).setEmail(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("cellPhone")) {
	                    ((AttendeeData)this.currentItem).setCellPhone(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("businessPhone")) {
	                    ((AttendeeData)this.currentItem).setBusinessPhone(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("twitter")) {
	                    ((AttendeeData)this.currentItem).setTwitter(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("facebook")) {
	                    ((AttendeeData)this.currentItem).setFacebook(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("position")) {
	                    ((AttendeeData)this.currentItem).setPosition(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("biography")) {
	                    ((AttendeeData)this.currentItem).setBiography(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("city")) {
	                    ((AttendeeData)this.currentItem).setCity(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("state")) {
	                    ((AttendeeData)this.currentItem).setState(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("country")) {
	                    ((AttendeeData)this.currentItem).setCountry(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("bookmarked")) {
	                    ((AttendeeData)this.currentItem).setBookmarked(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("expertizeArea")) {
	                    ((AttendeeData)this.currentItem).setExpertizeArea(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("status")) {
	                    ((AttendeeData)this.currentItem).setStatus(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("unixStamp")) {
	                    ((AttendeeData)this.currentItem).setUnixStamp(AppUtils.decodeBase64Lenient(text));
	                } else if (localName.equals("credentials")) {
	                    ((AttendeeData)this.currentItem).setCredentials(AppUtils.decodeBase64Lenient(text));
	                } else {
	                	// Unknown tags go to applyExtraField with the raw, undecoded text.
	                	BaseXmlHandler.applyExtraField((AttendeeData)this.currentItem, localName, text);
	                }
	            }
			} catch (Exception e) {
				// Only a failure while closing attendeeInformation, the batch save, escapes; a bad
				// cast or decode on a field is dropped and parsing goes on.
				if (localName.equals("attendeeInformation")) throw new RuntimeException(e);
			}
			
			break;
			// This branch has no try, so a failing cast or decode propagates to the parser.
			case 1:
			text = this.buffer.toString();
			this.buffer.setLength(0);
			// Cast on every end tag; it holds because startDocument preloaded the account into
			// currentItem.
			final AccountDetails acd = (AccountDetails)this.currentItem;

			// The account is updated only when no accountErrors text was recorded. accountErrors
			// must close before AccountDetails to block the update, and since mode 1's
			// startDocument never resets data, an error text left from an earlier parse on the
			// same handler still blocks it. A failed update is logged, not rethrown.
			if(localName.equals("AccountDetails")){
				this.xItem = false;
				
				if (StringUtils.isEmpty((String)this.data)) {
					try {
						((Dao)this.dao).update(acd);
						DebugLogger.log();
					} catch (final SQLException e) {
						DebugLogger.log();
			            DebugLogger.logError();
					}
				}
			} else if (localName.equals("accountErrors")) {
				// Taken whether or not an item is open, so an error element outside AccountDetails
				// still counts.
				this.data = text;
			} else if(this.xItem){
				// Decoded once here and shared by every case below.
				final String base64DecodeSafe = AppUtils.decodeBase64Lenient(text);
				
				switch(localName) {
				case "AccountID":
					acd.setAccountID(base64DecodeSafe);
					break;
				case "role":
					acd.setRole(base64DecodeSafe);
					break;
				case "AccountFirstName":
					acd.setAccountFirstName(base64DecodeSafe);
					break;
				case "AccountLastName":
					acd.setAccountLastName(base64DecodeSafe);
					break;
				case "AccountState":
					acd.setAccountState(base64DecodeSafe);
					break;
				case "AccountCountry":
					acd.setAccountCountry(base64DecodeSafe);
					break;
				case "AccountTelephoneOffice":
					acd.setAccountTelephoneOffice(base64DecodeSafe);
					break;
				case "AccountShareTelephoneCell":
					acd.setAccountShareTelephoneCell(base64DecodeSafe);
					break;
				case "AccountShareTelephoneOffice":
					acd.setAccountShareTelephoneOffice(base64DecodeSafe);
					break;
				case "AccountCity":
					acd.setAccountCity(base64DecodeSafe);
					break;
				case "ribbonIDs":
					acd.setRibbonIDs(base64DecodeSafe);
					break;
				case "trackIDs":
					acd.setTrackIDs(base64DecodeSafe);
					break;
				case "categoryIDs":
					acd.setCategoryIDs(base64DecodeSafe);
					break;
				case "accountShareCompaniesFlag":
					acd.setAccountShareCompaniesFlag(base64DecodeSafe);
					break;
				case "privateBuildCodes":
					acd.setPrivateBuildCodes(base64DecodeSafe);
					break;
				case "accountGenderPronouns":
					acd.setPronouns(base64DecodeSafe);
					break;
				case "accountAssocID":
					acd.setAccountAssocID(base64DecodeSafe);
					break;
				case "roleJson":
					acd.setRoleJson(base64DecodeSafe);
					break;
				case "accountRegID":
					acd.setAccountRegID(base64DecodeSafe);
					break;
				// A blank consent clears the GDPR flag; a non-blank one leaves the flag as it was.
				case "privacyConsent":
					acd.setPrivacyConsent(base64DecodeSafe);
					if (StringUtils.isBlank(base64DecodeSafe) == true)
						acd.setGdprSigned(false);
					break;
				case "rosterID":
					acd.setRosterID(base64DecodeSafe);
					break;
				case "accountCustom1":
					acd.setAccountCustom1(base64DecodeSafe);
					break;
				case "accountCustom2":
					acd.setAccountCustom2(base64DecodeSafe);
					break;
				case "accountCustom3":
					acd.setAccountCustom3(base64DecodeSafe);
					break;
				case "accountCustom4":
					acd.setAccountCustom4(base64DecodeSafe);
					break;
				case "accountCustom5":
					acd.setAccountCustom5(base64DecodeSafe);
					break;
				case "accountCustom6":
					acd.setAccountCustom6(base64DecodeSafe);
					break;
				case "accountCustom7":
					acd.setAccountCustom7(base64DecodeSafe);
					break;
				case "accountCustom8":
					acd.setAccountCustom8(base64DecodeSafe);
					break;
				case "accountCustom9":
					acd.setAccountCustom9(base64DecodeSafe);
					break;
				case "accountCustom10":
					acd.setAccountCustom10(base64DecodeSafe);
					break;
				case "AccountSharePosition":
					acd.setAccountSharePosition(base64DecodeSafe);
					break;
				case "AccountShareTwitter":
					acd.setAccountShareTwitter(base64DecodeSafe);
					break;
				case "AccountClientID":
					acd.setAccountClientID(base64DecodeSafe);
					break;
				case "AccountEventID":
					acd.setAccountEventID(base64DecodeSafe);
					break;
				case "AccountAccessLevel":
					acd.setAccountAccessLevel(base64DecodeSafe);
					break;
				case "AccountShareLastName":
					acd.setAccountShareLastName(base64DecodeSafe);
					break;
				case "AccountShareFacebook":
					acd.setAccountShareFacebook(base64DecodeSafe);
					break;
				case "AccountShareWebsite":
					acd.setAccountShareWebsite(base64DecodeSafe);
					break;
				case "AccountShareFirstName":
					acd.setAccountShareFirstName(base64DecodeSafe);
					break;
				case "AccountShareLinkedIn":
					acd.setAccountShareLinkedIn(base64DecodeSafe);
					break;
				case "AccountShareOrganization":
					acd.setAccountShareOrganization(base64DecodeSafe);
					break;
				case "AccountShareState":
					acd.setAccountShareState(base64DecodeSafe);
					break;
				case "AccountShareEmail":
					acd.setAccountShareEmail(base64DecodeSafe);
					break;
				case "AccountShareCity":
					acd.setAccountShareCity(base64DecodeSafe);
					break;
				case "AccountShareCountry":
					acd.setAccountShareCountry(base64DecodeSafe);
					break;
				case "AccountZip":
					acd.setAccountZip(base64DecodeSafe);
					break;
				case "AccountShareBiography":
					acd.setAccountShareBiography(base64DecodeSafe);
					break;
				case "AccountShareDateUpdated":
					acd.setAccountShareDateUpdated(base64DecodeSafe);
					break;
				case "accountQrCodeBlob":
					acd.setAccountQrCodeBlob(base64DecodeSafe);
					break;
				case "AccountShareBlog":
					acd.setAccountShareBlog(base64DecodeSafe);
					break;
				case "AccountDateCreated":
					acd.setAccountDateCreated(base64DecodeSafe);
					break;
				case "AccountDateLastLoginApp":
					acd.setAccountDateLastLoginApp(base64DecodeSafe);
					break;
				case "AccountAppDataStorage":
					acd.setAccountAppDataStorage(base64DecodeSafe);
					break;
				case "AccountDateLastLoginWebsite":
					acd.setAccountDateLastLoginWebsite(base64DecodeSafe);
					break;
				case "AccountStatus":
					acd.setAccountStatus(base64DecodeSafe);
					break;
				case "AccountLoginsApp":
					acd.setAccountLoginsApp(base64DecodeSafe);
					break;
				case "AccountShareFlag":
					acd.setAccountShareFlag(base64DecodeSafe);
					break;
				case "lockData":
					acd.setLockData(base64DecodeSafe);
					break;
				case "AccountAppPush":
					acd.setAccountAppPush(base64DecodeSafe);
					break;
				case "AccountLoginsWebsite":
					acd.setAccountLoginsWebsite(base64DecodeSafe);
					break;
				case "AccountAttendeeFlag":
					acd.setAccountAttendeeFlag(base64DecodeSafe);
					break;
				case "leadJSON":
					acd.setLeadJSON(base64DecodeSafe);
					break;
				case "AccountUCodesMP3":
					acd.setAccountUCodesMP3(base64DecodeSafe);
					break;
				case "AccountUCodesPDF":
					acd.setAccountUCodesPDF(base64DecodeSafe);
					break;
				case "accountShareFavFlag":
					acd.setAccountShareFavFlag(base64DecodeSafe);
					break;
				case "profileID":
					acd.setProfileID(base64DecodeSafe);
					break;
				// Unlike the other modes, unknown account tags are only logged, not kept as extra
				// fields.
				default:
					DebugLogger.log();
					break;
				}
			}
			
			break;
			case 2:
			text = this.buffer.toString();
			this.buffer.setLength(0);
			// Root closing tag: the app list collected from every app element is stored here.
			if (localName.equals("superContainer")) {
				// Mode 2 keeps an OrmDataStore in dao, and its own dao field runs the batch.
				final OrmDataStore localDataStorage = (OrmDataStore)this.dao;
				
				try {
					// The whole app list is saved in one batch when the root closes. A failure is
					// rethrown, and nothing is saved.
					localDataStorage.dao.callBatchTasks(new StoreAppsTask(localDataStorage, (ArrayList)this.data));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}else if (localName.equals("app")) {
	            this.xItem = false;
	            ((ArrayList)this.data).add(((JanusAppData)this.currentItem));
			} else {
				// Decoded before the xItem check, so text outside an app is decoded and then
				// discarded.
				String base64DecodeSafe = AppUtils.decodeBase64Lenient(text);
				
				if (xItem) {
					if (localName.equals("eventID")) {
						((JanusAppData) this.currentItem)
								.setEventId(base64DecodeSafe);
					} else if (localName.equals("clientID")) {
						((JanusAppData) this.currentItem)
								.setClientId(base64DecodeSafe);
					} else if (localName.equals("event")) {
						((JanusAppData) this.currentItem)
								.setEvent(base64DecodeSafe);
					} else if (localName.equals("city")) {
						((JanusAppData) this.currentItem)
								.setCity(base64DecodeSafe);
					} else if (localName.equals("state")) {
						((JanusAppData) this.currentItem)
								.setState(base64DecodeSafe);
					} else if (localName.equals("country")) {
						((JanusAppData) this.currentItem)
								.setCountry(base64DecodeSafe);
					} else if (localName.equals("website")) {
						((JanusAppData) this.currentItem)
								.setWebsite(base64DecodeSafe);
					} else if (localName.equals("dates")) {
						((JanusAppData) this.currentItem)
								.setDates(base64DecodeSafe);
					} else if (localName.equals("start")) {
						((JanusAppData) this.currentItem)
								.setStart(base64DecodeSafe);
					} else if (localName.equals("end")) {
						((JanusAppData) this.currentItem)
								.setEnd(base64DecodeSafe);
					} else if (localName.equals("album")) {
						((JanusAppData) this.currentItem)
								.setAlbum(base64DecodeSafe);
					} else if (localName.equals("containers")) {
						((JanusAppData) this.currentItem)
								.setContainers(base64DecodeSafe);
					} else if (localName.equals("containerFlag")) {
						((JanusAppData) this.currentItem)
								.setContainerFlag(base64DecodeSafe);
					} else if (localName.equals("sunRise")) {
						((JanusAppData) this.currentItem)
								.setSunrise(base64DecodeSafe);
					} else if (localName.equals("sunSet")) {
						((JanusAppData) this.currentItem)
								.setSunset(base64DecodeSafe);
					} else if (localName.equals("datesShort")) {
						((JanusAppData) this.currentItem)
								.setDatesShort(base64DecodeSafe);
					} else if (localName.equals("iconText")) {
						((JanusAppData) this.currentItem)
								.setIconText(base64DecodeSafe);
					} else if (localName.equals("sandbox")) {
						((JanusAppData) this.currentItem)
								.setIsSandbox(base64DecodeSafe);
					} else if (localName.equals("unlockCode")) {
						// Unlock codes are stored lower-cased, so "AbC1" is saved as "abc1".
						base64DecodeSafe = base64DecodeSafe.toLowerCase();
						((JanusAppData) this.currentItem)
								.setUnlockCode(base64DecodeSafe);
					} else if (localName.equals("datesShortContainers")) {
						((JanusAppData) this.currentItem)
								.setContainerShortDates(base64DecodeSafe);
					} else if (localName.equals("esHide")) {
						((JanusAppData) this.currentItem)
								.setEventscribeHide(base64DecodeSafe);
					} else if (localName.equals("eventKey")) {
						((JanusAppData) this.currentItem)
								.setEventKey(base64DecodeSafe);
					} else if (localName.equals("client")) {
						((JanusAppData) this.currentItem)
								.setClient(base64DecodeSafe);
					} else {
						// As in the attendee branch, unknown tags pass the raw text, not the
						// decoded value.
						BaseXmlHandler.applyExtraField((JanusAppData) this.currentItem, localName, text);
					}
				}
			}
			
			break;
			// Notes mode: unlike the attendee branch, any exception here, including a failed batch
			// save, is only logged.
			default:
				try {
		            text = this.buffer.toString();
		            this.buffer.setLength(0);
		            
		            // The notes root closing tag hands the collected notes to NotesSyncTask in one
		            // batch.
		            if (localName.equals("notes")) {
		            	((Dao)dao).callBatchTasks(new NotesSyncTask(this));
		            } else if (localName.equals("note")) {
		                this.xItem = false;
		                ((ArrayList)this.data).add(((NotesData)this.currentItem));
		            } else if (this.xItem){
		                if (localName.equals("notesID")) {
		                    ((NotesData)this.currentItem).setNotesID(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesUNIXstamp")){
		                    ((NotesData)this.currentItem).setNotesUNIXstamp(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesPresentationID")) {
		                    ((NotesData)this.currentItem).setNotesPresentationID(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesSlideNumber")) {
		                    ((NotesData)this.currentItem).setNotesSlideNumber(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesText")) {
		                    ((NotesData)this.currentItem).setNotesText(AppUtils.decodeBase64Lenient(text));    
		                } else if (localName.equals("notesBookmark")) {
		                    ((NotesData)this.currentItem).setNotesBookmark(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesU")) {
		                    ((NotesData)this.currentItem).setNotesU(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesSlideVersion")) {
		                    ((NotesData)this.currentItem).setVersion(AppUtils.decodeBase64Lenient(text));
		                } else if (localName.equals("notesPresenterID")) {
		                    ((NotesData)this.currentItem).setPresenterID(AppUtils.decodeBase64Lenient(text));
		                } else {
		                    BaseXmlHandler.applyExtraField((NotesData)this.currentItem, localName, text);
		                }
		            }
				} catch (Exception localException) {
					DebugLogger.logError();
				}
				
				break;
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public final void startDocument() {
			switch(this.parseType) {
			case 0:
				super.startDocument();
				this.dao = this.helper.daoFor(AttendeeData.class);
				this.data = new ArrayList();
				break;
			case 1:
				super.startDocument();
				this.dao = this.helper.daoFor(AccountDetails.class);
				// Mode 1 fills the existing account instead of creating one, and leaves data
				// untouched.
				this.currentItem = this.account;
				break;
			case 2:
				super.startDocument();
				// Mode 2 uses an OrmDataStore built from the context and 26 rather than a DAO from
				// the helper.
				this.dao = new OrmDataStore(this.context, 26);
				this.data = new ArrayList();
				break;
			default:
				super.startDocument();
	            this.dao = this.helper.daoFor(NotesData.class);
				this.data = new ArrayList();
				break;
			}
		}
		
		@Override
		public final void startElement(String uri, String localName, String qName,
				final Attributes attributes) {
			switch(this.parseType) {
			case 0:
				try {
					if (localName.equals("attendeeInformation")) {
						;
					} else if (localName.equals("Atendee")) {
						this.xItem = true;
						this.currentItem = new AttendeeData();
					}
				} catch (Exception localException2) {}
				break;
			case 1:
				if(localName.equals("AccountDetails")){
					this.xItem = true;
				}
				break;
			case 2:
				if (localName.equals("superContainer")) {
					;
				} else if (localName.equals("app")) {
					this.xItem = true;
					this.currentItem = new JanusAppData();
				}
				
				break;
			default:
				try {
					if (localName.equals("notes")) {
		                ;
		            } else if (localName.equals("note")) {
		                this.xItem = true;
		                this.currentItem = new NotesData();
		            }
				} catch (Exception localException) {
					DebugLogger.logError();
				}
				
				break;
			}
		}
	
		/** The event-content sync's name for xItem, whether the parse is inside an item. */
		public boolean getInItem() { return xItem; }
		/**
		 * Setting this mid-parse decides whether the following field end tags are applied.
		 */
		public void setInItem(boolean inItem) { this.xItem = inItem; }
		/** Reset by the event-content sync before a parse; the text itself is kept in buffer. */
		public StringBuilder textBuffer;
		/** Reset by the event-content sync before a parse; fields are matched by their end tag. */
		public String currentTag;
}
