// Test of the stand-in for the event back end (stubs/server): sign-in, refusal, push and download back, licence refusal.
package eventserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EventServerTest {

    /**
     * Static, and the server is started once per class, so notes pushed by one test stay visible
     * to the tests after it.
     */
    private static HttpServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        // The system property eventserver.data can override the data directory, and the default
        // path is taken relative to the working directory.
        Path data = Path.of(System.getProperty("eventserver.data", "stubs/server/data"));
        // A new temp file per run means the store starts out empty.
        Path store = Files.createTempFile("eventserver-pushes", ".txt");
        // Port 0 picks a free port, and base is built from the port actually bound.
        server = EventServer.start(0, data, store);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void storedAccountSignsInAndWrongPasswordIsRefused() throws Exception {
        String launchpad = "/app/launchpad/Launchpad2019-01.asp";
        String ok = post(launchpad, "username=ada.lindqvist&password=cells4ever&eventID=3101&clientID=77");
        // Values come back Base64-encoded inside XML elements, so expected values are compared in
        // encoded form. The reply is also the assertion message, so a failure prints all of it.
        assertTrue(ok, ok.contains("<AccountID>" + b64("9001") + "</AccountID>"));
        assertFalse(ok, ok.contains("accountErrors"));
        // Checks that the encoded form of the password appears nowhere in the reply.
        assertFalse("password is not sent back", ok.contains(b64("cells4ever")));

        String bad = post(launchpad, "username=ada.lindqvist&password=wrong&eventID=3101&clientID=77");
        // A wrong password yields an accountErrors element and no AccountID.
        assertTrue(bad, bad.contains("<accountErrors>"));
        assertFalse(bad, bad.contains("<AccountID>"));
    }

    @Test
    public void pushedSlideNoteIsDownloadedBack() throws Exception {
        String notes = "/app/notes/PresentationNotesDocking2019-01.asp?EventID=3101&AccountID=9001&TimeStamp=-1&AccountKey=K9001ADA&source=android";
        // Passes only while no earlier test has pushed this text, since the server is shared
        // across the class.
        assertFalse(get(notes).contains(b64("Check the 3D stack")));

        // The note is URL-encoded, so its spaces go over the wire as "+".
        String reply = post("/app/notes/NotesPushWithImage2019-02.asp?version=0c7909078&source=android",
                "accountKey=K9001ADA&eventID=3101&presentationID=401&presentationSlideNumber=2&presentationSlideNotes="
                        + URLEncoder.encode("Check the 3D stack", StandardCharsets.UTF_8)
                        + "&presentationSlideVersionNumber=1&presentationSlideBookmark=1&AccountID=9001");
        // A successful push answers with a fixed string body, not XML.
        assertEquals("Quillfeather", reply);

        String back = get(notes);
        assertTrue(back, back.contains("<notesText>" + b64("Check the 3D stack") + "</notesText>"));
        assertTrue(back, back.contains("<notesPresentationID>" + b64("401") + "</notesPresentationID>"));
        // The same query for account 9002 must not see the note, so notes are kept per account.
        String otherAccount = get(notes.replace("AccountID=9001", "AccountID=9002"));
        assertFalse(otherAccount, otherAccount.contains(b64("Check the 3D stack")));
    }

    @Test
    public void pushedLeadNotesComeBackInTheLeadList() throws Exception {
        String reply = post("/app/leadRetrieval/notesPush2023-03.asp",
                "leadID=702&eventID=3101&exhibitorID=41&staffID=9002&notes=Send+brochure&deviceGUID=dev-1");
        assertEquals("Thornquist", reply);
        String list = get("/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101&clientID=77&exhibitorID=0&staffID=500&deviceGUID=dev-1");
        assertTrue(list, list.contains("\"id\":\"702\""));
        assertTrue(list, list.contains("\"notes\":\"Send brochure\""));
    }

    @Test
    public void licenceIsAlwaysRefused() throws Exception {
        String q = "?eventID=3101&exhibitorID=41&accountID=9002&staffID=9002&deviceGUID=dev-1&deviceType=Pixel";
        // Both method values, get and put, must be refused with licenseId -1.
        for (String method : new String[] {"get", "put"}) {
            String reply = get("/app/leadRetrieval/licenseDocking2021-01.asp" + q + "&method=" + method);
            assertTrue(reply, reply.contains("\"errorMessage\":\"No lead retrieval licence"));
            assertTrue(reply, reply.contains("\"licenseId\":-1"));
        }
    }

    /**
     * Standard Base64 with padding over UTF-8 bytes; for example, "9001" becomes "OTAwMQ==".
     */
    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String get(String path) throws Exception {
        // GET is the default method of HttpURLConnection.
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        return read(c);
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        // Without setDoOutput(true) the connection will not give an output stream for the form
        // body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        // getResponseCode sends the request, and checking for 200 first gives a clear failure,
        // whereas getInputStream would throw an IOException on an error status.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // Copies the whole body before decoding it as UTF-8, so multi-byte characters are
            // never split.
            in.transferTo(b);
            return b.toString(StandardCharsets.UTF_8);
        }
    }
}
