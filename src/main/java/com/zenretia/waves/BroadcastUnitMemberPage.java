/*
 * Hosts a unit member's broadcast screen with four tabs: broadcast, instructions, screenshots and
 * videos. The member and location ids come from intent extras, or from fixed test values when the
 * intent has no extras. The signed-in user's own details are then read from the local my_details
 * table into string fields, which keep "0", "N" or empty defaults when no row is found. After that
 * it builds the fragments, passes the member, district, zone and unit ids to the unit member
 * fragment, shows that fragment, and wires the bottom navigation so each tab swaps the matching
 * fragment into the frame.
 */
package com.zenretia.waves;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.zenretia.CommonFunctions;
import com.zenretia.DBController;
import com.zenretia.R;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastUnitMemberPage extends AppCompatActivity {

    BottomNavigationView mBottomnavigationBar_1;
    FrameLayout frameLayoutGeneral_1;
    CommonFunctions commonFunctions;
    /**
     * Fields describing the signed-in user, filled from my_details in onCreate; kept separate from
     * the passed member and location ids below.
     */
    String userId,legal_flag,mobile,district_id,zone_id,unit_id,user_level,user_sublevel,wing;
    String memberId;
    String remarks = "";
    String unitId;
    String districtId, zoneId, memberMobilePassed, memberNamePassed;
    String strUserType="";
    String userLevel;
    DBController dbController;
    JSONObject my_details = null;
    InstructionsFragment instructionsFragment;
    ScreenshotsFragment screenshotsFragment;
    VideosFragment videosFragment;
    UnitMemberFragment unitMemberFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast);

        //get values passed in the intent
        Intent intent = getIntent();
        // Once any extra is present, every value is read from the intent; a key that is missing
        // then leaves its field null rather than falling back to a default.
        if(intent.getExtras() !=null) {
            unitId = intent.getStringExtra("unitId");
            districtId = intent.getStringExtra("districtId");
            zoneId = intent.getStringExtra("zoneId");
            userLevel = intent.getStringExtra("userLevel");
            memberId = intent.getStringExtra("memberId");
            memberMobilePassed = intent.getStringExtra("memberMobile");
            memberNamePassed = intent.getStringExtra("memberName");
        }else{
            //default values when nothing is passed
            unitId = "441";
            districtId = "9";
            zoneId = "119";
            userLevel = "4";
            memberId = "";
            memberMobilePassed = "9876543210";
            memberNamePassed = "Test Member";
        }
        System.out.println(" WavesMemberBroadcastLists user_level passed: "+userLevel);
        System.out.println("districtId passed: "+districtId);
        System.out.println("zoneId passed: "+zoneId);
        System.out.println("unitId passed: "+unitId);
        System.out.println("memberId passed: "+memberId);

        // Sets defaults first so the user fields have values even if no my_details row exists or
        // reading it fails partway.
        userId="";legal_flag="N";mobile="";district_id="0";zone_id="0";unit_id="0";user_level="0";user_sublevel="0";wing="";

        commonFunctions = new CommonFunctions(getApplicationContext());

        //open database
        dbController = new DBController(this);
        try {
            // A "1=1" condition applies no filter, so the first row of my_details is taken.
            my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            // An empty JSONObject means no row was found, and the defaults stay in place.
            // getString throws JSONException for a missing key; fields assigned before that key
            // keep their new values and the rest keep their defaults.
            if (my_details.length() > 0) {
                userId=my_details.getString("userId");legal_flag=my_details.getString("legal_flag");mobile=my_details.getString("mobile");
                district_id=my_details.getString("district_id");
                zone_id=my_details.getString("zone_id");unit_id=my_details.getString("unit_id");
                user_level=my_details.getString("user_level");user_sublevel=my_details.getString("user_sublevel");
                wing=my_details.getString("wing");remarks=my_details.getString("remarks");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("unit_id: "+unit_id);

        FillFragments();

    }

    /**
     * Marks the user type as "unitmember" before building the unit member layout; any exception is
     * printed rather than crashing the activity.
     */
    public void FillFragments(){
        try{
            strUserType = "unitmember";
            FillFragmentsUnitMember();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public void FillFragmentsUnitMember(){
        try{
            //bottom navigation, Frame Layout
            mBottomnavigationBar_1 = (BottomNavigationView)findViewById(R.id.bottom_Navigation_bar_1);
            frameLayoutGeneral_1 = (FrameLayout) findViewById(R.id.frameLayout_General);

            //init fragments
            unitMemberFragment = new com.zenretia.waves.UnitMemberFragment();
            // The ids must be set before the fragment is first shown, because they are the only
            // way it learns which member and location it belongs to.
            unitMemberFragment.setMemberId(memberId);
            unitMemberFragment.setDistrictId(districtId);
            unitMemberFragment.setZoneId(zoneId);
            unitMemberFragment.setUnitId(unitId);
            instructionsFragment = new com.zenretia.waves.InstructionsFragment();
            screenshotsFragment = new com.zenretia.waves.ScreenshotsFragment();
            videosFragment = new com.zenretia.waves.VideosFragment();

            //show the broadcast fragment first
            setFrameLayoutToFragment(unitMemberFragment);
            //bottom navigation bar actions
            mBottomnavigationBar_1.setOnNavigationItemSelectedListener(
                    new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            // Every tab reuses the same fragment instance for the life of the
                            // activity. Returning true marks the tab as selected; false, for an
                            // unknown id, leaves the current selection as it is.
                            switch (item.getItemId()) {
                                case R.id.menu_item_broadcast:
                                    setFrameLayoutToFragment(unitMemberFragment);
                                    return true;
                                case R.id.menu_item_instructions:
                                    setFrameLayoutToFragment(instructionsFragment);
                                    return true;
                                case R.id.menu_item_screenshot:
                                    setFrameLayoutToFragment(screenshotsFragment);
                                    return true;
                                case R.id.menu_item_video:
                                    setFrameLayoutToFragment(videosFragment);
                                    return true;
                            }
                            return false;
                        }
                    });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    //replace the frame layout content with the passed fragment
    public void setFrameLayoutToFragment(Fragment fragment){
        // replace removes whatever fragment is in the frame and adds the given one; commit
        // schedules the change rather than running it at once.
        try{
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frameLayout_General, fragment);
            fragmentTransaction.commit();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
