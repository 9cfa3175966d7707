/*
 * Checks the sign-in form on HomeActivity's Profile tab and what the Profile tab does once a user
 * is signed in. The first test empties my_details before each level so that HomeActivity opens
 * signed out. It then signs in with that level's number and reads the HomeActivity that follow
 * finds after the first one finishes. The second test checks the refusals, using texts that come
 * from the literals table, and the third follows a photo change from the camera result to the file
 * on the server. signInWith fills in and submits the form, and tabs reads the bottom menu.
 */
package com.zenretia.bottomtab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.EditText;

import com.zenretia.AppRun;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The Profile tab: a user without a my_details row lands on it and signs in by mobile number;
 * the stand-in's users row becomes my_details and HomeActivity opens again with the tabs of the
 * user's level. Signed in, the photo change uploads the picture to fileUpload.php.
 */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    /**
     * Types the number into the form and submits it, then settles so the caller sees the outcome
     * of the sign-in.
     */
    private static void signInWith(HomeActivity home, String mobile) throws Exception {
        ((EditText) home.findViewById(R.id.signin_mobile)).setText(mobile);
        home.findViewById(R.id.signin_button).performClick();
        AppRun.settle();
    }

    private static List<String> tabs(Activity home) {
        // Returns the tab titles in menu order, so they can be compared as one list or joined with
        // |.
        Menu menu = ((BottomNavigationView) home.findViewById(R.id.navigation)).getMenu();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) out.add(menu.getItem(i).getTitle().toString());
        return out;
    }

    @Test
    public void eachLevelSignsInStoresMyDetailsAndGetsItsTabs() throws Exception {
        // Each entry holds a level, the name the server has for that user, and the level's tab
        // titles joined by |. Levels 1 to 4 get four tabs, and level 5 gets three, with the first
        // one renamed.
        String[][] levels = {
                {"1", "Basheer", "Profile|Home|ജില്ലകൾ|Notifications"},
                {"2", "Hamza", "Profile|Home|എന്റെ ജില്ല|Notifications"},
                {"3", "Yusuf", "Profile|Home|എന്റെ മണ്ഡലം|Notifications"},
                {"4", "Abdul Rahman", "Profile|Home|എന്റെ ശാഖ|Notifications"},
                {"5", "Salim", "എന്റെ വിവരങ്ങൾ|Home|Notifications"}};
        DBController dbController = new DBController(RuntimeEnvironment.getApplication());
        for (String[] level : levels) {
            // Emptying my_details makes HomeActivity open signed out, showing only Profile and
            // Home with Profile selected.
            dbController.getWritableDatabase().delete("my_details", null, null);
            // HomeActivity as FirstPage opens it; without my_details it shows the Profile tab.
            HomeActivity home = AppRun.open(HomeActivity.class, "target", "home");
            assertEquals(List.of("Profile", "Home"), tabs(home));
            assertEquals(R.id.navigation_profile, ((BottomNavigationView) home.findViewById(R.id.navigation)).getSelectedItemId());

            // For level 3 this signs in with +91 9000000003. Despite the space and country code,
            // the stored row must have userId and user_level 3.
            signInWith(home, "+91 900000000" + level[0]);

            JSONObject my = dbController.getTableDataSingleRow("my_details", "1=1");
            assertEquals(level[0], my.getString("userId"));
            assertEquals(level[0], my.getString("user_level"));
            assertEquals(level[1], my.getString("name"));
            // The signed-in screen is a different activity. This one finishes, and a new
            // HomeActivity, read through follow, carries the level's tabs.
            assertTrue(home.isFinishing());
            Activity again = AppRun.follow(home);
            assertEquals(HomeActivity.class, again.getClass());
            assertEquals(level[2], String.join("|", tabs(again)));
        }
    }

    @Test
    public void anUnknownMobileAndAnEmptyFieldAreRefused() throws Exception {
        // FirstPage's sync brings the literals; 001 is given another text than MyProfile's own fallback.
        FirstPage firstPage = Robolectric.buildActivity(FirstPage.class).setup().get();
        AppRun.settle();
        HomeActivity home = (HomeActivity) AppRun.follow(firstPage);
        DBController dbController = new DBController(RuntimeEnvironment.getApplication());
        // Giving literal 001 a text of its own shows that the error for an unknown number is read
        // from the literals table.
        dbController.getWritableDatabase().execSQL("UPDATE literals SET literal_mal = 'അറിയാത്ത നമ്പർ' WHERE name = '001'");

        signInWith(home, "9123456789");
        assertEquals("അറിയാത്ത നമ്പർ", AppRun.text(home, R.id.signin_error));

        // A single space counts as an empty field and gets a different text from the
        // unknown-number one.
        signInWith(home, " ");
        assertEquals("മൊബൈൽ നമ്പർ എഴുതുക", AppRun.text(home, R.id.signin_error));

        // Neither refusal stores a my_details row or starts an activity.
        assertEquals(0, dbController.getTableDataSingleRow("my_details", "1=1").length());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void thePhotoChangeUploadsThePictureForTheUsersMember() throws Exception {
        Activity signedIn = AppRun.signIn("9000000005");
        // Tapping the profile menu item shows the signed-in user's profile, starting with the
        // name.
        signedIn.findViewById(R.id.navigation_profile).performClick();
        AppRun.settle();
        assertEquals("Salim", AppRun.text(signedIn, R.id.my_profile_name));
        // a member has no Districts tab: the sign-in brought his district, zone and unit
        assertEquals(List.of("Kozhikode", "Kozhikode South", "Kallai"), List.of(AppRun.text(signedIn, R.id.my_profile_district),
                AppRun.text(signedIn, R.id.my_profile_zone), AppRun.text(signedIn, R.id.my_profile_unit)));

        // The write permission is granted before the click, so the permission check on the photo
        // change passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signedIn.findViewById(R.id.change_photo_button).performClick();
        // Choosing option 0 of the dialog starts the camera for a result, which the next line
        // catches.
        AppRun.pick(0);
        Intent camera = shadowOf(signedIn).getNextStartedActivityForResult().intent;
        // The camera writes its picture where the app asked.
        try (OutputStream out = new FileOutputStream(MyProfile.profile_pic_img)) {
            // A 400 by 300 JPEG at quality 90 is written to MyProfile.profile_pic_img, and the
            // bytes of this file are what the download below must match.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A null data intent is returned, so only the file written above carries the picture.
        shadowOf(signedIn).receiveResult(camera, Activity.RESULT_OK, null);
        // UploadFileToServer is an AsyncTask, not a Volley request: settle until its answer is shown.
        String uploaded = "ഫോട്ടോ അപ്‌ലോഡ് ചെയ്തു.";
        // Settles at most 40 times and stops as soon as the success toast shows. If the toast
        // never appears, the assertion below fails rather than the loop running on.
        for (int i = 0; i < 40 && !uploaded.equals(ShadowToast.getTextOfLatestToast()); i++) AppRun.settle();

        assertEquals(uploaded, ShadowToast.getTextOfLatestToast());
        // The user's member (remarks 9) holds the picture on the stand-in.
        assertEquals("img_m_9.jpg", AppRun.serverRow("members", "9").getString("profile_pic_name"));
        // The server's address comes from the zenretia.server system property. The uploaded file
        // is fetched from the profile picture folder under that address and compared byte for
        // byte.
        try (InputStream in = new URL(System.getProperty("zenretia.server") + "/wisdomOrg/uploads/images/profilepic/img_m_9.jpg").openStream()) {
            assertArrayEquals(Files.readAllBytes(MyProfile.profile_pic_img.toPath()), in.readAllBytes());
        }
    }
}
