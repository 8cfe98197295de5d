package network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import yb.HttpHelper;

/**
 * The posts of queued changes, through the app's one OkHttp client. A post succeeds when the
 * server answers with a success status; any exception (no network, refused connection) yields
 * false.
 */
public final class HttpClient {

    /** The type of an attached file part (an audio note). */
    public static final MediaType mediaType = MediaType.parse("application/octet-stream");

    private HttpClient() {
    }

    /**
     * Posts the fields as a form. With a part (its headers naming the form field and file name),
     * the form is sent as multipart with the part after the fields.
     */
    public static boolean postForm(String url, Map<?, ?> fields, Headers partHeaders, RequestBody part) {
        RequestBody body;
        if (part == null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<?, ?> e : fields.entrySet()) {
                form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = multipart(fields);
            multipart.addPart(partHeaders, part);
            body = multipart.build();
        }
        return post(url, body);
    }

    /**
     * Posts the fields as multipart, with the image as file part "UploadSlot1" when there is one:
     * kind 0 a JPEG photo, kind 1 a PNG (the strokes drawn on a slide).
     */
    public static boolean postWithImage(String url, Map<?, ?> fields, byte[] image, int kind) {
        MultipartBody.Builder multipart = multipart(fields);
        if (image != null) {
            String name = kind == 0 ? "photo.jpg" : "notes.png";
            MediaType type = MediaType.parse(kind == 0 ? "image/jpeg" : "image/png");
            multipart.addFormDataPart("UploadSlot1", name, RequestBody.create(image, type));
        }
        return post(url, multipart.build());
    }

    /** Posts an encoded form body ("a=1&b=2") and returns the reply text (null on an error status). */
    public static String postString(String url, String body) {
        return HttpHelper.post(url, body);
    }

    private static MultipartBody.Builder multipart(Map<?, ?> fields) {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<?, ?> e : fields.entrySet()) {
            multipart.addFormDataPart(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
        return multipart;
    }

    private static boolean post(String url, RequestBody body) {
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = FirebasePerfOkHttpClient.execute(EventScribeApplication.okHttpClient.newCall(request))) {
            return response.isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
