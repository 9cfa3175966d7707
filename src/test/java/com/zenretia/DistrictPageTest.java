/*
 * Robolectric tests that sign in against the local server started by AppRun and walk down from the
 * Districts tab. Each walk taps a row and passes the activity that the tap started to
 * AppRun.follow, from district to zone to unit. Each step checks the texts, visibilities and list
 * columns of the new page. The second test adds a zoneless district on the server before the tab
 * loads, then checks the empty-zones message.
 */
package com.zenretia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenretia.bottomtab.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The pages a state user walks down from the Districts tab: DistrictPage (the district, its
 * admins and zones), ZonalPage (the zone, its admins and units) and the Unitpage a unit opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictPageTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that signIn, the tab loads and addOnServer have a server to
        // answer them.
        AppRun.startServer();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so that the next test's startServer does not meet one
        // already running.
        AppRun.stopServer();
    }

    @Test
    public void districtRowOpensItsZonesAZoneItsUnitsAndAUnitItsPage() throws Exception {
        // Signs in with the state user's phone and opens the Districts tab, whose first row is
        // Kozhikode with the seeded data.
        HomeActivity home = AppRun.districtsTab(AppRun.signIn("9000000001"));
        AppRun.tapRow(home.findViewById(R.id.recycler_view_primary), 0);
        // follow answers the activity that home started from the tap, so the tap must come first.
        Activity district = AppRun.follow(home);

        assertTrue(district instanceof DistrictPage);
        assertEquals("Kozhikode", AppRun.text(district, R.id.districtNameText));
        // zoneCount reads "2", in step with the two zone rows checked below.
        assertEquals("2", AppRun.text(district, R.id.zoneCount));
        assertEquals("Hamza (9000000002)", AppRun.text(district, R.id.wisdomAdminList));
        assertEquals(View.GONE, district.findViewById(R.id.youthCard).getVisibility());
        assertEquals(View.VISIBLE, district.findViewById(R.id.election_card).getVisibility());
        // The state admin may add the district's admins.
        assertEquals(View.VISIBLE, district.findViewById(R.id.add_btn_district).getVisibility());
        RecyclerView zones = district.findViewById(R.id.recycler_view_zoneslist);
        assertEquals(List.of("കോഴിക്കോട് സൗത്ത്", "വടകര"), AppRun.column(zones, R.id.districtName));

        AppRun.tapRow(zones, 0);
        Activity zone = AppRun.follow(district);
        assertTrue(zone instanceof ZonalPage);
        assertEquals("Kozhikode South", AppRun.text(zone, R.id.districtNameText));
        // ZonalPage reuses DistrictPage's view ids, so zoneCount here holds the unit count, 2 for
        // the two unit rows below.
        assertEquals("2", AppRun.text(zone, R.id.zoneCount));
        assertEquals("Yusuf (9000000003)", AppRun.text(zone, R.id.wisdomAdminList));
        RecyclerView units = zone.findViewById(R.id.recycler_view_zoneslist);
        assertEquals(List.of("കല്ലായി", "മീഞ്ചന്ത"), AppRun.column(units, R.id.districtName));

        AppRun.tapRow(units, 0);
        Activity unit = AppRun.follow(zone);
        assertTrue(unit instanceof Unitpage);
        // The unit row passes its id as the "unitId" string extra, "1" for the first unit.
        assertEquals("1", unit.getIntent().getStringExtra("unitId"));
        assertEquals("Kallai", AppRun.text(unit, R.id.unitNameText));
    }

    @Test
    public void aDistrictWithoutZonesSaysSo() throws Exception {
        HomeActivity home = AppRun.signIn("9000000001");
        // Adds Kannur before districtsTab runs, so the tab's load can include it; the test expects
        // it at row 0.
        AppRun.addOnServer("districts", "{\"id\":\"0\",\"srlNo\":\"3\",\"added_by\":\"1\",\"name\":\"Kannur\",\"name_mal\":\"കണ്ണൂർ\",\"country\":\"India\"}");
        AppRun.districtsTab(home);
        AppRun.tapRow(home.findViewById(R.id.recycler_view_primary), 0);
        Activity district = AppRun.follow(home);

        assertEquals("Kannur", AppRun.text(district, R.id.districtNameText));
        // A district with no zones shows this message in no_zones_error and leaves it visible.
        assertEquals("മണ്ഡലങ്ങളെ ഒന്നും ഇത് വരെ ചേർത്തിട്ടില്ല.", AppRun.text(district, R.id.no_zones_error));
        assertEquals(View.VISIBLE, district.findViewById(R.id.no_zones_error).getVisibility());
    }
}
