package com.zenretia.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.google.android.gms.vision.CameraSource;
import com.zenretia.AppRun;
import com.zenretia.R;
import com.zenretia.bottomtab.FirstPage;
import com.zenretia.bottomtab.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        // FirstPage's first sync stores the literals (error texts); then the member signs in.
        AppRun.open(FirstPage.class);
        HomeActivity home = AppRun.signIn("9000000005");
        Activity tutorials = tile(home, 0);
        assertEquals(WebViewVideoTutorials.class, tutorials.getClass());
        WebView tutorialsPage = (WebView) ((android.view.ViewGroup) tutorials.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(System.getProperty("zenretia.server") + "/webViews/videoTutorials/?guide_app_mobile=9000000005",
                shadowOf(tutorialsPage).getLastLoadedUrl());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity videos = tile(home, 1);
        assertEquals(WebViewVideoMessages.class, videos.getClass());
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
        Intent checked = shadowOf(scanner).getNextStartedActivity();
        assertNull("the code is checked once", shadowOf(scanner).getNextStartedActivity());
        Activity success = Robolectric.buildActivity(ScanQrCodeForVideoSuccess.class, checked).setup().get();
        assertEquals(ScanQrCodeForVideoSuccess.class.getName(), checked.getComponent().getClassName());
        assertTrue(AppRun.texts(success).toString(), AppRun.texts(success).stream().anyMatch(t -> t.startsWith("വീഡിയോ ലിങ്ക് വെരിഫിക്കേഷൻ വിജയകരമായി")));
    }

    /** The camera surface comes up, then the QR code is held in front of it for two frames. */
    static void show(Activity scanner, String code) throws Exception {
        SurfaceView camera = (SurfaceView) scanner.findViewById(R.id.camera_view);
        for (SurfaceHolder.Callback callback : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.getHolder());
        }
        assertEquals(1, CameraSource.showCode(code));
        assertEquals(1, CameraSource.showCode(code));
        AppRun.settle();
    }

    /** Taps the tile at this position of the Home tab; answers the screen it starts. */
    private static Activity tile(HomeActivity home, int position) throws Exception {
        AppRun.tapRow((RecyclerView) home.findViewById(R.id.recycler_view), position);
        return AppRun.follow(home);
    }
}
