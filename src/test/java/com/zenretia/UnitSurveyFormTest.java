package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zenretia.bottomtab.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The unit survey as the unit admin opens it from the survey card of the Districts tab: a save
 * through the menu's action_save sends the unit_survey row to sendNewlyAddedRow and the stand-in
 * stores it; the card's "view" then shows it in UnitSurveyFormDisplay with its labels.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitSurveyFormTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        AppRun.stopServer();
    }

    @Test
    public void unitAdminSavesTheSurveyAndViewsIt() throws Exception {
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000004"));
        home.findViewById(R.id.start_survey_linear).performClick();
        Activity form = AppRun.follow(home);
        assertTrue(form instanceof UnitSurveyForm);
        EditText palliName = form.findViewById(R.id.palli_name);
        assertEquals("Kallai Juma Masjid", palliName.getText().toString());

        // ticking the mosque opens its section bar; the section brings the save action
        assertEquals(View.GONE, form.findViewById(R.id.bar_explode_2).getVisibility());
        form.findViewById(R.id.chkPalli).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.bar_explode_2).getVisibility());
        form.findViewById(R.id.bar_explode_2).performClick();
        form.findViewById(R.id.chkJumua).performClick();
        // ticking QHLS shows its bar; unticking it hides the bar again
        form.findViewById(R.id.chkQhls).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.bar_explode_5).getVisibility());
        form.findViewById(R.id.chkQhls).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.bar_explode_5).getVisibility());
        palliName.setText("Kallai Salafi Masjid");
        shadowOf(form).clickMenuItem(R.id.action_save);
        AppRun.settle();

        assertEquals("വിവരങ്ങൾ അപ്‌ലോഡ് ചെയ്തു കഴിഞ്ഞു.", ShadowToast.getTextOfLatestToast());
        JSONArray surveys = new JSONObject(AppRun.post("getAllTableDataNew_9.php", "tableDet",
                "[{\"mobile\":\"9000000004\"}]")).getJSONArray("unit_survey");
        assertEquals(1, surveys.length());
        JSONObject stored = surveys.getJSONObject(0);
        assertEquals("Kallai Salafi Masjid", stored.getString("palli_name"));
        assertEquals("പള്ളി|", stored.getString("institutions"));
        assertEquals("1", stored.getString("unit_id"));
        assertEquals("", stored.getString("municipality"));
        assertEquals("Y", new DBController(form).getTableDataSingleField("unit_survey", "syncStatus", "unit_id='1'"));

        Activity back = AppRun.follow(form);
        assertTrue(back instanceof HomeActivity);
        back.findViewById(R.id.view_survey_linear).performClick();
        Activity display = AppRun.follow(back);
        assertTrue(display instanceof UnitSurveyFormDisplay);
        String shown = String.join("|", AppRun.texts(display));
        assertTrue(shown, shown.contains("ശാഖ|Kallai"));
        assertTrue(shown, shown.contains("പള്ളി|Kallai Salafi Masjid|പള്ളിയിലെ സൗകര്യങ്ങൾ|"));
    }
}
