/*
 * Sends one queued sync record to the server. The constructor fixes which kind of record an
 * instance handles, and execute dispatches on that kind. Most kinds split the record's post data
 * on "@@@" and map the pieces by position either onto form fields posted through HttpClient or
 * onto query parameters of a URL that is handed to AppHelpers.urlContains together with a marker
 * string. Kinds 8 and 17 build their query from the record's parameter collection instead. Some
 * kinds read or write local database rows: the exhibitor-notes kind looks up an audio file to
 * attach, the user-schedule kind stores a server ID back on a meeting row, and the default kind
 * renders a slide's drawn annotations into a PNG. Each branch returns the boolean result of its
 * push, and urlEncode is called only by the user-schedule kind.
 */
package app.sync.queue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.exceptions.SyncException;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import database.DatabaseHelper;
import images.ImageLoader;
import imageloading.ImageLoaderFactory;
import logging.DebugLogger;
import network.HttpClient;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import app.support.AppHelpers;
import synctask.SyncTaskHandler;
import text.StringUtils;

/**
 * Pushes one kind of queued sync record to the server; the kind is chosen by the constructor argument.
 * Post data fields are joined with "@@@".
 */
public final class PushSyncTask implements SyncTaskHandler {
   /**
    * Selects which branch of execute runs. Values 0 through 20 have their own cases, and any other
    * value, negative ones included, falls to the default slide-notes push. The field is final, so
    * an instance always handles the same record kind.
    */
   public final int kind;

   /**
    * No range check is made here; an unknown kind only shows up in execute, where it takes the
    * default branch.
    */
   public PushSyncTask(int kind) {
      this.kind = kind;
   }

   /**
    * Dispatches on kind and returns the chosen branch's result. Most branches index fixed
    * positions of the post data split on "@@@". String.split drops trailing empty strings, so a
    * record whose last fields are empty gives a shorter array, and indexing those fields throws
    * ArrayIndexOutOfBoundsException instead of returning false. baseUrl is the prefix for every
    * endpoint except those of kinds 1 and 13, which use a fixed absolute host.
    */
   @Override
   public boolean execute(SyncData syncData, String baseUrl) {
      switch(this.kind) {
         case 0: {
            // Eight positional fields, indices 0 to 7, become the message form fields, from the
            // account ID first to the guid last.
            String[] dataArray2 = syncData.getPostData().split("@@@");
            HashMap baseUrl1 = new HashMap();
            baseUrl1.put("accountID", dataArray2[0]);
            baseUrl1.put("eventID", dataArray2[1]);
            baseUrl1.put("clientID", dataArray2[2]);
            baseUrl1.put("accountTO", dataArray2[3]);
            baseUrl1.put("title", dataArray2[4]);
            baseUrl1.put("msg", dataArray2[5]);
            baseUrl1.put("link", dataArray2[6]);
            baseUrl1.put("guid", dataArray2[7]);
            // This kind sends no file part, so both the header and body arguments are null.
            return HttpClient.postForm(baseUrl + "/app/messages/messagePush2015-01.asp?source=android", baseUrl1, null, null);
         }
         case 1: {
            // Usage statistics: 24 required positional fields, indices 0 to 23, each posted under
            // its own form name.
            String[] dataArray1 = syncData.getPostData().split("@@@");
            HashMap accountID = new HashMap();
            accountID.put("eventID", dataArray1[0]);
            accountID.put("clientID", dataArray1[1]);
            accountID.put("AccountID", dataArray1[2]);
            accountID.put("AccountFirstName", dataArray1[3]);
            accountID.put("AccountLastName", dataArray1[4]);
            accountID.put("AccountEmail", dataArray1[5]);
            accountID.put("LogData", dataArray1[6]);
            accountID.put("numSlideViews", dataArray1[7]);
            accountID.put("numActiveSeconds", dataArray1[8]);
            accountID.put("numPresViews", dataArray1[9]);
            accountID.put("numSlideDownloads", dataArray1[10]);
            accountID.put("osVer", dataArray1[11]);
            accountID.put("numNotes", dataArray1[12]);
            accountID.put("os", dataArray1[13]);
            accountID.put("deviceType", dataArray1[14]);
            accountID.put("manufacturer", dataArray1[15]);
            accountID.put("numAnnotations", dataArray1[16]);
            accountID.put("deviceTypeVer", dataArray1[17]);
            accountID.put("AccountAppExhibitorViews", dataArray1[18]);
            accountID.put("AccountAppPosterDownloads", dataArray1[19]);
            accountID.put("AccountAppPosterBookmarks", dataArray1[20]);
            accountID.put("AccountAppPosterNotes", dataArray1[21]);
            accountID.put("AccountAppPosterViews", dataArray1[22]);
            accountID.put("CrashCount", dataArray1[23]);
            // Field 24 is optional. A 24-field record is posted without numMainScreenAdClicks, and
            // a 25-field record includes it.
            if (dataArray1.length > 24) {
               accountID.put("numMainScreenAdClicks", dataArray1[24]);
            }

            // This endpoint is absolute and does not use baseUrl.
            return HttpClient.postForm("https://www.conference-app.example/app/stats/LogPush2014-01.asp?OS=Android&version=0c7909078&source=android", accountID, null, null);
         }
         case 2: {
            // Six positional fields make up a planner favourite push that is sent as a query
            // string.
            String[] dataArray6 = syncData.getPostData().split("@@@");
            String eventID = dataArray6[0];
            String act = dataArray6[1];
            String accountKey = dataArray6[2];
            String accountID2 = dataArray6[3];
            String date2 = dataArray6[4];
            String isScheduled2 = dataArray6[5];
            // Values go into the query string exactly as stored, with no encoding, so each stored
            // field must already be URL-safe.
            StringBuilder builder = new StringBuilder(baseUrl);
            builder.append("/app/planner/FavPush2016-02.asp?");
            builder.append("eventID=");
            builder.append(eventID);
            builder.append("&");
            builder.append("accountID=").append(act).append("&");
            builder.append("accountKey=").append(accountKey).append("&");
            builder.append("appUserID=").append(accountID2).append("&");
            builder.append("date=").append(date2).append("&");
            builder.append("isScheduled=").append(isScheduled2).append("&source=android");
            // The finished URL and the marker string go to AppHelpers.urlContains, and its boolean
            // is this branch's result. Every kind that builds a URL ends the same way.
            return AppHelpers.urlContains(builder.toString(), "Quillfeather");
         }
         case 3: {
            String postData = syncData.getPostData();
            String[] actArray1 = postData.split("@@@");
            String eventID = actArray1[0];
            String clientID1 = actArray1[1];
            String accountID = actArray1[2];
            String activityID = actArray1[3];
            String date = actArray1[4];
            String likeChoice = actArray1[5];
            StringBuilder url = new StringBuilder(baseUrl);
            // The query uses the names EventID and ClientID in this capitalisation. likeChoice is
            // appended before date, although date comes first in the record.
            url.append("/app/activityfeed/likePush2017-01.asp?EventID=").append(eventID).append("&ClientID=").append(clientID1).append("&");
            url.append("accountID=").append(accountID).append("&activityID=").append(activityID).append("&likeChoice=").append(likeChoice).append("&date=").append(date).append("&source=android");
            return AppHelpers.urlContains(url.toString(), "Quillfeather");
         }
         case 4: {
            String[] eventID8 = syncData.getPostData().split("@@@");
            String eventID7 = eventID8[0];
            String clientID = eventID8[1];
            String posterID = eventID8[2];
            String posterBookmark = eventID8[3];
            String accountKey = eventID8[4];
            String bookmarkStatus = eventID8[5];
            String accountFn = eventID8[6];
            String accountLn = eventID8[7];
            String accountEm = eventID8[8];
            StringBuilder posterURL = new StringBuilder(baseUrl);
            posterURL.append("/app/posters/PosterBookmark2015-01.asp?EventID=").append(eventID7).append("&ClientID=").append(clientID).append("&");
            // Position 2 is sent as AccountID and position 3 as posterid. Positions 4 to 8 follow
            // as the account key, the bookmark status, and the account's first name, last name and
            // email.
            posterURL.append("AccountID=").append(posterID).append("&posterid=").append(posterBookmark).append("&").append("AccountKey=").append(accountKey).append("&").append("posterBookmark=").append(bookmarkStatus).append("&").append("AccountFirstName=").append(accountFn).append("&").append("AccountLastName=").append(accountLn).append("&").append("AccountEmail=").append(accountEm).append("&source=android");
            return AppHelpers.urlContains(posterURL.toString(), "Quillfeather");
         }
         case 5: {
            String[] postDatum5 = syncData.getPostData().split("@@@");
            String accountKey = postDatum5[0];
            String eventID = postDatum5[1];
            String accountID = postDatum5[2];
            String presentationID = postDatum5[3];
            String accountKey3 = postDatum5[4];
            // The date sent is the push time in whole epoch seconds, not a stored value; for
            // example, 12,345 ms gives 12. Position 4 of the record is sent as isScheduled.
            long time = System.currentTimeMillis() / 1000L;
            StringBuilder planUrl = new StringBuilder(baseUrl);
            // accountKey leads this query, whereas the other planner pushes start with eventID.
            planUrl.append("/app/planner/FavPush2016-02.asp?accountKey=").append(accountKey).append("&");
            planUrl.append("eventID=").append(eventID).append("&").append("accountID=").append(accountID).append("&").append("presentationID=").append(presentationID).append("&").append("isScheduled=").append(accountKey3).append("&").append("date=").append(time).append("&").append("source=android");
            return AppHelpers.urlContains(planUrl.toString(), "Quillfeather");
         }
         case 6: {
            String[] presenterID8 = syncData.getPostData().split("@@@");
            String eventID6 = presenterID8[0];
            String accountID1 = presenterID8[1];
            String clientID2 = presenterID8[2];
            String presenterID7 = presenterID8[3];
            String isScheduled1 = presenterID8[4];
            String date1 = presenterID8[5];
            // Fields are appended in record order, so position 4 is sent as date and position 5 as
            // isScheduled.
            StringBuilder presenterURL = new StringBuilder(baseUrl);
            presenterURL.append("/app/planner/FavPush2016-02.asp?eventID=").append(eventID6).append("&");
            presenterURL.append("accountID=").append(accountID1).append("&accountKey=").append(clientID2).append("&");
            presenterURL.append("presenterID=").append(presenterID7).append("&");
            presenterURL.append("date=").append(isScheduled1).append("&");
            presenterURL.append("isScheduled=").append(date1);
            presenterURL.append("&source=android");
            return AppHelpers.urlContains(presenterURL.toString(), "Quillfeather");
         }
         case 7: {
            String[] postDatum4 = syncData.getPostData().split("@@@");
            String eventID5 = postDatum4[0];
            String accountID = postDatum4[1];
            String key = postDatum4[2];
            String isScheduled = postDatum4[3];
            String date = postDatum4[4];
            String userID = postDatum4[5];
            // Uses the same planner endpoint, keyed by whoID: position 3 goes to whoID, position 4
            // to date and position 5 to isScheduled.
            StringBuilder url = new StringBuilder(baseUrl);
            url.append("/app/planner/FavPush2016-02.asp?eventID=").append(eventID5).append("&");
            url.append("accountID=").append(accountID).append("&accountKey=").append(key).append("&");
            url.append("whoID=").append(isScheduled).append("&");
            url.append("date=").append(date).append("&");
            url.append("isScheduled=").append(userID);
            url.append("&source=android");
            return AppHelpers.urlContains(url.toString(), "Quillfeather");
         }
         case 8: {
            StringBuilder builder = new StringBuilder(baseUrl);
            // The query is built entirely from the record's parameter collection, not from post
            // data. Each pair adds name=value&, so the URL always ends with "&". With no params,
            // the URL is just the endpoint followed by source=android&.
            builder.append("/app/planner/FavPushEx2016-01.asp?source=android&");
            if (syncData.hasParams()) {
               Iterator paramIterator = ((Iterable)syncData.getParamCollection()).iterator();
               while(paramIterator.hasNext()) {
                  SyncParam param = (SyncParam)paramIterator.next();
                  builder.append(param.getName()).append("=");
                  builder.append(param.getValue()).append("&");
               }
            }
            return AppHelpers.urlContains(builder.toString(), "Quillfeather");
         }
         case 9: {
            String[] postDatum3 = syncData.getPostData().split("@@@");
            String eventID4 = postDatum3[0];
            String clientID3 = postDatum3[1];
            String companyID = postDatum3[2];
            String accountKey2 = postDatum3[3];
            String accountID = postDatum3[4];
            StringBuilder url = new StringBuilder(baseUrl);
            // Five positional fields are sent as query parameters to record an exhibitor visit.
            url.append("/app/exhibitors/ExhibitorTrackingUpdate.asp?");
            url.append("EventId=").append(eventID4).append("&").append("ClientID=").append(clientID3).append("&").append("CompanyID=").append(companyID).append("&").append("accountKey=").append(accountKey2).append("&").append("AccountID=").append(accountID).append("&").append("source=android");
            return AppHelpers.urlContains(url.toString(), "Quillfeather");
         }
         case 10: {
            String[] postDatum2 = syncData.getPostData().split("@@@");
            HashMap exhibitorPostVars = new HashMap();
            exhibitorPostVars.put("AccountKey", postDatum2[0]);
            exhibitorPostVars.put("eventID", postDatum2[1]);
            exhibitorPostVars.put("companyID", postDatum2[2]);
            exhibitorPostVars.put("exhibitorMessage", postDatum2[3]);

            // Four positional fields are posted as a form to the exhibitor message endpoint.
            return HttpClient.postForm(baseUrl + "/app/exhibitors/ExhibitorsSendMessage.asp", exhibitorPostVars, null, null);
         }
         case 11: {
            String[] postData = syncData.getPostData().split("@@@");
            boolean isOk;
            // Fewer than ten fields cannot fill the form, so the branch returns false without
            // sending any request.
            if (postData.length < 10) {
               SyncException x = new SyncException("Could not sync Exhibitor Notes: " + syncData.getPostData());
               isOk = false;
            }
            else {
               HashMap exhibitorPostVars = new HashMap();
               exhibitorPostVars.put("AccountID", postData[0]);
               exhibitorPostVars.put("AccountFirstName", postData[1]);
               exhibitorPostVars.put("AccountLastName", postData[2]);
               exhibitorPostVars.put("AccountKey", postData[3]);
               exhibitorPostVars.put("AccountEmail", postData[4]);
               exhibitorPostVars.put("ClientID", postData[5]);
               exhibitorPostVars.put("EventID", postData[6]);
               exhibitorPostVars.put("BoothID", postData[7]);
               exhibitorPostVars.put("CompanyID", postData[8]);
               exhibitorPostVars.put("CompanyNotes", postData[9]);
               String notesUrl = baseUrl + "/app/exhibitors/exNotesPush2015-01.asp?source=android";
               // Positions 6 to 8 (event, booth and company IDs) form the lookup key for the
               // stored notes row that holds the audio filename.
               String appEventID1 = postData[6];
               String notesBoothID = postData[7];
               String notesCompanyID = postData[8];
               ParamMap params = new ParamMap();
               params.put("appEventID", appEventID1);
               params.put("notesBoothID", notesBoothID);
               params.put("notesCompanyID", notesCompanyID);
               // The lookup result is cast to ExhibitorNotesData and used at once, so a null
               // result throws NullPointerException at getAudioFilename.
               String audioFilename = ((ExhibitorNotesData) new OrmDataStore(EventScribeApplication.instance.getApplicationContext(), 18).k(params)).getAudioFilename();
               // A note without an audio note is sent without the file part.
               File audio = StringUtils.isEmpty(audioFilename) ? null : new File(EventScribeApplication.instance.getFilesDir(), audioFilename);
               MediaType mediaType = HttpClient.mediaType;
               RequestBody body = null;
               Headers header = null;
               // attach the recorded audio note when one exists
               if (audio != null && audio.exists()) {
                  body = RequestBody.create(HttpClient.mediaType, audio);
                  // The part is always named UploadSlot1 with a fixed .m4a filename, whatever the
                  // name of the stored file.
                  header = Headers.of("Content-Disposition", "form-data; name=\"UploadSlot1\"; filename=\"zzz.m4a\"");
               }

               // Without audio, the header and body both stay null, which is the same call the
               // text-only kinds make.
               isOk = HttpClient.postForm(notesUrl, exhibitorPostVars, header, body);
            }

            return isOk;
         }
         case 12: {
            HashMap param = new HashMap();
            // Ten positional fields, indices 0 to 9, carry one survey answer together with the
            // account and question identifiers.
            String[] postData = syncData.getPostData().split("@@@");
            param.put("AccountID", postData[0]);
            param.put("eventID", postData[1]);
            param.put("ClientID", postData[2]);
            param.put("AccountFirstName", postData[3]);
            param.put("AccountLastName", postData[4]);
            param.put("AccountEmail", postData[5]);
            param.put("SurveyID", postData[6]);
            param.put("PresentationID", postData[7]);
            param.put("QuestionID", postData[8]);
            param.put("QuestionResponse", postData[9]);
            String surveyUrl = baseUrl + "/app/surveys/surveyPushWithImage2014-01.asp?source=android";
            return HttpClient.postForm(surveyUrl, param, null, null);
         }
         case 13: {
            String[] postData = syncData.getPostData().split("@@@");
            String key = postData[0];
            String eventID = postData[1];
            String clientID = postData[2];
            StringBuilder url = new StringBuilder();
            // Uses a fixed host instead of baseUrl, and checks for the marker "1" instead of the
            // marker the other URL kinds use.
            url.append("https://www.conference-app.example/app/notes/SummaryLauncherEmail.asp?");
            url.append("AccountKey=").append(key).append("&");
            url.append("AccountEventID=").append(eventID).append("&");
            url.append("AccountClientID=").append(clientID).append("&");
            url.append("source=android");
            return AppHelpers.urlContains(url.toString(), "1");
         }
         case 14: {
            // No request is made, so this kind is always reported as pushed.
            return true;
         }
         case 15: {
            String[] postDatum = syncData.getPostData().split("@@@");
            HashMap achievement = new HashMap();
            // Six positional fields are posted as an achievement form.
            achievement.put("accountID", postDatum[0]);
            achievement.put("eventID", postDatum[1]);
            achievement.put("clientID", postDatum[2]);
            achievement.put("taskID", postDatum[3]);
            achievement.put("answer", postDatum[4]);
            achievement.put("status", postDatum[5]);

            return HttpClient.postForm(baseUrl + "/app/tasks/AchievementPush2014-01.asp?source=android", achievement, null, null);
         }
         case 16: {
            String postData = syncData.getPostData();
            String[] photoSharePostVars = postData.split("@@@");
            HashMap postVars = new HashMap();
            postVars.put("accountID", photoSharePostVars[0]);
            postVars.put("eventID", photoSharePostVars[1]);
            postVars.put("clientID", photoSharePostVars[2]);
            postVars.put("photoGUID", photoSharePostVars[3]);
            postVars.put("photoCaption", photoSharePostVars[4]);
            postVars.put("photoSharing", photoSharePostVars[5]);
            // Position 6 holds the name of the image to load and upload, not a form value.
            String filename = photoSharePostVars[6];
            // ImageLoaderFactory.get(0) supplies the loader and the options used for the
            // synchronous load.
            ImageLoader imageLoader = ImageLoaderFactory.get(0);
            // isOk starts as false, so an OutOfMemoryError during loading or conversion makes the
            // branch return false.
            boolean isOk = false;

            try {
               Bitmap bitmap = imageLoader.loader.loadImageSync(filename, imageLoader.options);
               // A null bitmap leaves photo null. Otherwise the bitmap and the limits 1000000 and
               // 3200 are passed to d_2.e, and its byte array is what gets posted.
               byte[] photo = bitmap != null ? com.bumptech.glide.d_2.e(bitmap, 1000000, 3200) : null;
               isOk = HttpClient.postWithImage(baseUrl + "/app/photos/PhotoPush.asp?source=android", postVars, photo, 0);
            } catch (OutOfMemoryError oom) {
               // photo too large to load; report the push as failed
            }

            return isOk;
         }
         case 17: {
            StringBuilder builder = new StringBuilder(baseUrl);
            // Builds the query from the parameter collection in the same way as kind 8, but
            // against the FavPush planner endpoint.
            builder.append("/app/planner/FavPush2016-02.asp?source=android&");
            if (syncData.hasParams()) {
               Iterator paramIterator = ((Iterable)syncData.getParamCollection()).iterator();
               while(paramIterator.hasNext()) {
                  SyncParam param = (SyncParam)paramIterator.next();
                  builder.append(param.getName()).append("=");
                  builder.append(param.getValue()).append("&");
               }
            }
            return AppHelpers.urlContains(builder.toString(), "Quillfeather");
         }
         case 18: {
            String[] postData = syncData.getPostData().split("@@@");
            HashMap posterNotes = new HashMap();
            posterNotes.put("AccountID", postData[0]);
            posterNotes.put("AccountFirstName", postData[1]);
            posterNotes.put("AccountLastName", postData[2]);
            posterNotes.put("AccountKey", postData[3]);
            posterNotes.put("AccountEmail", postData[4]);
            posterNotes.put("ClientID", postData[5]);
            posterNotes.put("EventID", postData[6]);
            posterNotes.put("PosterID", postData[7]);
            posterNotes.put("PosterNotes", postData[8]);

            // Nine positional fields are posted as the poster notes form, with no image data.
            return HttpClient.postForm(baseUrl + "/app/posters/PosterNotesPushWIthImage2013-01.asp?version=0c7909078&source=android", posterNotes, null, null);
         }
         case 19: {
            String[] deviceType9 = syncData.getPostData().split("@@@");
            String eventID3 = deviceType9[0];
            String act1 = deviceType9[1];
            String accountKey = deviceType9[2];
            String presenterID6 = deviceType9[3];
            String date3 = deviceType9[4];
            String isScheduled2 = deviceType9[5];
            StringBuilder builder = new StringBuilder(baseUrl);
            // Position 3 is sent as posterpresenterID. The other fields follow the layout of the
            // other planner pushes.
            builder.append("/app/planner/FavPush2016-02.asp?");
            builder.append("eventID=").append(eventID3).append("&");
            builder.append("accountID=").append(act1).append("&");
            builder.append("accountKey=").append(accountKey).append("&");
            builder.append("posterpresenterID=").append(presenterID6).append("&");
            builder.append("date=").append(date3).append("&");
            builder.append("isScheduled=").append(isScheduled2).append("&source=android");
            return AppHelpers.urlContains(builder.toString(), "Quillfeather");
         }
         case 20: {
            String[] syncDataArray = syncData.getPostData().split("@@@");
            // The guid at position 11 is optional. An 11-field record sends an empty guid, which
            // urlEncode leaves empty.
            String guidStr = syncDataArray.length > 11 ? syncDataArray[11] : "";
            // Every value is URL-encoded because the values are joined into a form-encoded body.
            // For example, a title "Lunch & Learn" becomes "Lunch+%26+Learn".
            String title = this.urlEncode(syncDataArray[0]);
            String notes = this.urlEncode(syncDataArray[1]);
            String date = this.urlEncode(syncDataArray[2]);
            String start = this.urlEncode(syncDataArray[3]);
            String end = this.urlEncode(syncDataArray[4]);
            String location = this.urlEncode(syncDataArray[5]);
            String clientID = this.urlEncode(syncDataArray[6]);
            String eventID = this.urlEncode(syncDataArray[7]);
            String accountID = this.urlEncode(syncDataArray[8]);
            String scheduleID = this.urlEncode(syncDataArray[9]);
            String isScheduled = this.urlEncode(syncDataArray[10]);
            String guid = this.urlEncode(guidStr);
            StringBuilder url = new StringBuilder();
            // The body is assembled as form-encoded text, not a map, and postString sends it
            // whole.
            url.append("title=").append(title).append("&notes=").append(notes).append("&date=");
            url.append(date).append("&start=").append(start).append("&end=");
            url.append(end).append("&location=").append(location).append("&clientID=");
            url.append(clientID).append("&eventID=").append(eventID).append("&accountID=");
            url.append(accountID).append("&scheduleID=").append(scheduleID).append("&isScheduled=");
            url.append(isScheduled).append("&source=android").append("&guid=").append(guid);

            String response = HttpClient.postString(baseUrl + "/app/userSchedules/UserSchedulePush2016-01.asp", url.toString());
            // response format: token@status@serverId
            if (StringUtils.isNotEmpty(response)) {
               // The response is split on a single "@". It is acted on only when there are exactly
               // three parts and the first is the marker token. For example, a reply of
               // token@1@abc stores abc as the server ID.
               String[] responseArray = response.split("@");
               if (responseArray.length == 3) {
                  if ("Quillfeather".equals(responseArray[0])) {
                     DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.instance);
                     Dao dao = helper.daoFor(MeetingData.class);
                     // The record's data ID is the meeting row's integer key, so a non-numeric ID
                     // throws NumberFormatException here.
                     Integer meetingID = Integer.parseInt(syncData.getDataId());
                     MeetingData meetingData = null;
                     // A failed query leaves meetingData null, which skips the update.
                     try {
                        meetingData = (MeetingData)dao.queryForId(meetingID);
                     } catch (SQLException x) {
                     }
                     // The server ID is stored only when the status part is "1" and the row was
                     // found. A failed update is swallowed.
                     if ("1".equals(responseArray[1]) && meetingData != null) {
                        meetingData.setServerId(responseArray[2]);
                        try {
                           dao.update(meetingData);
                        } catch (SQLException x) {
                        }
                     }
                  }
               }
            }
            // Success depends only on the response being non-empty, so a reply with another status
            // or shape still counts as pushed.
            return StringUtils.isNotEmpty(response);
         }
         default: {
            // The slide-notes push uses 14 positional fields, indices 0 to 13.
            String[] postData = syncData.getPostData().split("@@@");
            HashMap postVar5 = new HashMap();
            postVar5.put("accountKey", postData[0]);
            postVar5.put("eventID", postData[1]);
            postVar5.put("presentationID", postData[2]);
            postVar5.put("presentationSlideNumber", postData[3]);
            postVar5.put("presentationSlideNotes", postData[4]);
            // The literal text "null" stored for a missing version or bookmark is sent as "0".
            if ("null".equals(postData[5])) {
               postVar5.put("presentationSlideVersionNumber", "0");
            } else {
               postVar5.put("presentationSlideVersionNumber", postData[5]);
            }

            if ("null".equals(postData[6])) {
               postVar5.put("presentationSlideBookmark", "0");
            } else {
               postVar5.put("presentationSlideBookmark", postData[6]);
            }

            postVar5.put("AccountID", postData[7]);
            postVar5.put("AccountFirstName", postData[8]);
            postVar5.put("AccountLastName", postData[9]);
            postVar5.put("AccountEmail", postData[10]);
            postVar5.put("clientID", postData[11]);
            postVar5.put("v", postData[12]);
            postVar5.put("presenterID", postData[13]);
            // baseUrl is reassigned here as a local parameter to hold the full endpoint; the
            // caller's string is not affected.
            baseUrl = baseUrl + "/app/notes/NotesPushWithImage2019-02.asp?version=0c7909078&source=android";

            String presentationID = postData[2];
            String slideNumber = postData[3];
            byte[] data = null;
            DatabaseHelper db = DatabaseHelper.getInstance(EventScribeApplication.instance);
            // render the slide's drawn annotations into a PNG to send along with the note
            try {
               // Finds the first note for this presentation and slide. If there is no match, data
               // stays null and the note is posted without an image.
               Dao dao = db.getDao(NotesData.class);
               QueryBuilder noteQuery = dao.queryBuilder();
               noteQuery.where().eq("notesPresentationID", presentationID).and().eq("notesSlideNumber", slideNumber);
               NotesData aMatchingNote = (NotesData)dao.queryForFirst(noteQuery.prepare());
               if (aMatchingNote != null) {
                  String notesID = aMatchingNote.getId() + "";
                  dao = db.getDao(CoordsData.class);
                  List coords;

                  try {
                     QueryBuilder builder = dao.queryBuilder();
                     builder.where().eq("notesData_id", notesID);
                     // Coordinate rows are ordered by id, so they are passed on in the order they
                     // were stored.
                     builder.orderBy("id", true);
                     coords = dao.query(builder.prepare());
                  } catch (SQLException ex) {
                     ex.printStackTrace();
                     coords = null;
                  }
                  if (coords != null && coords.size() > 0) {
                     String presentationID1 = aMatchingNote.getNotesPresentationID();
                     // The presentation row supplies the slide's dimensions, so the annotation
                     // bitmap matches the slide size.
                     PresentationData row = (PresentationData)((Dao)db.getDao(PresentationData.class)).queryForId(presentationID1);
                     Presentation presentation = new Presentation(row, row.getAppEventID());
                     BitmapFactory.Options dims = presentation.getSlideDims(java.lang.Integer.valueOf(aMatchingNote.getNotesSlideNumber()).intValue(), java.lang.Integer.valueOf(aMatchingNote.getPresenterID()).intValue(), false);
                     // The canvas is ARGB_8888, and the CLEAR fill makes every pixel transparent
                     // before drawing, so only the strokes end up in the image.
                     Bitmap bmp = Bitmap.createBitmap(dims.outWidth, dims.outHeight, Bitmap.Config.ARGB_8888);
                     Canvas canvas = new Canvas(bmp);
                     canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                     int scale;
                     // Slides taller than 800 px use scale 2 and are halved afterwards. A
                     // 1200x1600 slide is drawn at 1200x1600 and sent as 600x800, while a slide
                     // exactly 800 px tall is drawn and sent unscaled.
                     if (dims.outHeight <= 800) {
                        scale = 1;
                     } else {
                        scale = 2;
                     }

                     // The canvas, the ordered coordinate rows and the scale are passed to c_2.e.
                     com.bumptech.glide.c_2.e(canvas, coords, scale);
                     canvas.save();
                     Bitmap bitmapToUse;
                     if (scale == 2) {
                        bitmapToUse = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
                     } else {
                        bitmapToUse = bmp;
                     }

                     ByteArrayOutputStream stream = new ByteArrayOutputStream();
                     // PNG is lossless, so the quality value 90 has no effect and transparency is
                     // kept.
                     bitmapToUse.compress(Bitmap.CompressFormat.PNG, 90, stream);
                     data = stream.toByteArray();
                  }
               }
            } catch (Exception ex) {
               // Any failure while building the image, including a missing presentation row, is
               // logged, and the note is still posted with data null.
               DebugLogger.log();
            }

            return HttpClient.postWithImage(baseUrl, postVar5, data, 1);
         }
      }
   }

   /**
    * Applies form encoding with UTF-8, turning spaces into "+" and "&" into "%26". UTF-8 is always
    * supported by the platform, so the fallback that returns the raw text does not normally run. A
    * null argument makes URLEncoder.encode throw NullPointerException.
    */
   public String urlEncode(String data) {
      String encoded;
      try {
         encoded = URLEncoder.encode(data, "utf-8");
      } catch (UnsupportedEncodingException e) {
         encoded = data;
      }

      return encoded;
   }
}
