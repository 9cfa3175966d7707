package com.zenretia.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.google.android.gms.vision.CameraSource;
import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Video messages and the QR code check: the Home tile's WebView page of the server, its scan
 * button, a code shown to the camera checked by the server; a wrong code gets the server's
 * error text and a new scan, a right one the success page.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoQrCodeTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void videoPagesAndScannedCodeCheckedByServer() throws Exception {
        JSONObject me = signIn("9000000005");
        Activity tutorials = Robolectric.buildActivity(WebViewVideoTutorials.class, tile(WebViewVideoTutorials.class, me)).setup().get();
        WebView tutorialsPage = (WebView) ((android.view.ViewGroup) tutorials.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(System.getProperty("zenretia.server") + "/webViews/videoTutorials/?guide_app_mobile=9000000005",
                shadowOf(tutorialsPage).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity videos = Robolectric.buildActivity(WebViewVideoMessages.class, tile(WebViewVideoMessages.class, me)).setup().get();
        String page = shadowOf((WebView) videos.findViewById(R.id.mWebview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(System.getProperty("zenretia.server") + "/webViews/videoMessages/?"));
        assertTrue(page, page.endsWith("guide_app_mobile=9000000005"));

        videos.findViewById(R.id.scan_btn_video).performClick();
        Activity scanner = AppRun.follow(videos);
        assertEquals(ScanQrCodeForVideo.class, scanner.getClass());
        show(scanner, "NOT-A-CODE");
        assertEquals("ഈ കോഡ് ശരിയല്ല.", ShadowToast.getTextOfLatestToast());

        scanner = AppRun.follow(scanner);
        assertEquals(ScanQrCodeForVideo.class, scanner.getClass());
        show(scanner, "VIDEO 001");
        Activity success = AppRun.follow(scanner);
        assertEquals(ScanQrCodeForVideoSuccess.class, success.getClass());
        assertTrue(AppRun.texts(success).toString(), AppRun.texts(success).stream().anyMatch(t -> t.startsWith("വീഡിയോ ലിങ്ക് വെരിഫിക്കേഷൻ വിജയകരമായി")));
    }

    /** The camera surface comes up, then the QR code is held in front of it. */
    static void show(Activity scanner, String code) throws Exception {
        SurfaceView camera = (SurfaceView) scanner.findViewById(R.id.camera_view);
        for (SurfaceHolder.Callback callback : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.getHolder());
        }
        assertEquals(1, CameraSource.showCode(code));
        AppRun.settle();
    }

    /** Home tile 0/1 of HomeFragment. */
    static Intent tile(Class<?> screen, JSONObject me) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("zoneId", me.getString("zone_id"));
        intent.putExtra("districtId", me.getString("district_id"));
        intent.putExtra("unitId", me.getString("unit_id"));
        intent.putExtra("wing", me.getString("wing"));
        intent.putExtra("mobile", me.getString("mobile"));
        intent.putExtra("user_level_req", me.getString("user_level"));
        intent.putExtra("list_req", "2");
        return intent;
    }

    static JSONObject post(String script, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zenretia.server") + "/" + script).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Signs in as MyProfile does (the server's users row of this mobile stored as my_details),
     * with the literals (error texts) FirstPage's first sync stores.
     */
    static JSONObject signIn(String mobile) throws Exception {
        DBController db = new DBController(RuntimeEnvironment.getApplication());
        db.insertTableDataFromServer("literals", post("getAllTableDataNew_9.php", "").getJSONArray("literals"));
        JSONObject user = post("signInWithMobile.php", "mobile=" + mobile).getJSONArray("users").getJSONObject(0);
        user.put("userId", user.getString("id"));
        user.put("success", "1");
        user.remove("profile_pic_name");
        user.remove("profile_pic_path");
        db.insertTableDataFromServer("my_details", new JSONArray().put(user));
        return user;
    }
}
