package com.zenretia.bottomtab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.R;
import com.zenretia.notification.NotificationUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen with a bottom navigation bar. It reads the single my_details row, shapes the tabs
 * and titles by user_level, and opens the first fragment named by the "target" extra.
 */
public class HomeActivity extends AppCompatActivity {

    private static final String TAG = HomeActivity.class.getSimpleName();
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    CommonFunctions commonFunctions;
    String userId,legal_flag,mobile,district_id,zone_id,unit_id,user_level,user_sublevel,wing,target;
    JSONObject my_details=new JSONObject();
    DBController dbController;
    BottomNavigationView navigation;
    ConnectivityManager connectivityManager;
    private ActionBar toolbar;
    private TextView txtRegId, txtMessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        toolbar = getSupportActionBar();

        connectivityManager=(ConnectivityManager)getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        // These defaults stand when my_details is empty. user_level "0" keeps the later
        // Integer.parseInt calls valid, and "0" means no registered level.
        userId = "";
        legal_flag = "N";
        mobile = "";
        district_id = "0";
        zone_id = "0";
        unit_id = "0";
        user_level = "0";
        user_sublevel = "0";
        wing = "";
        target="";

        dbController = new DBController(HomeActivity.this);

        try {

            // The "1=1" condition selects without a filter, and only one row is taken. Keys are
            // read in order, so a JSONException on a missing key keeps the keys already read and
            // leaves the rest at their defaults.
            my_details=dbController.getTableDataSingleRow("my_details","1=1");
            System.out.println("my_details length: "+my_details.length());
            if(my_details.length()>0){
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println("user_level: "+user_level);


        Intent intent;
        intent= getIntent();
        // Without extras, target stays "" and the home fragment opens. With extras but no "target"
        // key, getStringExtra returns null, which the null branch in loadBottomTab handles.
        if(intent.getExtras() != null) {
            target = intent.getStringExtra("target");
            System.out.println("target: "+target);
        }

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        // The listener must be attached before loadBottomTab. setSelectedItemId behaves like a
        // tap, so it runs this listener, which loads its own fragment for that tab.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // For levels 1 to 5, loadBottomTab sets the toolbar title again, so its title wins over
        // this one.
        setToolBarTittle();
        loadBottomTab();

        System.out.println("HomeActivity getLastTableUpdatedTime my_details :" + dbController.getLastTableUpdatedTime("my_details"));

        firebaseRegistration();
    }

    /**
     * This only builds the receiver. It must exist before onResume registers it.
     */
    private void firebaseRegistration(){

        // Firebase Registration

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration complete
                    // now subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");

                    System.out.println("message: "+message);

                    Toast.makeText(getApplicationContext(), "പുതിയ നോട്ടിഫിക്കേഷൻ\n" + message, Toast.LENGTH_LONG).show();
                }
            }
        };

    }
    /**
     * Fetches reg id from shared preferences
     * and prints it
     */
    private void displayFirebaseRegId() {
        // Mode 0 is private mode. TextUtils.isEmpty treats both a missing (null) id and "" as not
        // received.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0);
        String regId = pref.getString("regId", null);

        if (!TextUtils.isEmpty(regId)) {
            System.out.println("Token: " + regId);
        }
        else {
            System.out.println("Firebase Reg Id is not received yet!");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // register registration complete receiver
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));


        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    //Notification Badge
    public void updateNotificationCountBadge() {
        String count = "0";

        BottomNavigationMenuView bottomNavigationMenuView=(BottomNavigationMenuView) navigation.getChildAt(0);
        BottomNavigationItemView itemView=(BottomNavigationItemView) bottomNavigationMenuView.findViewById(R.id.navigation_notifications);

        View notifications = LayoutInflater.from(this).inflate(R.layout.notification_badge, bottomNavigationMenuView,false);

        TextView notificationsBadgeTextView = (TextView) notifications.findViewById(R.id.notificationsBadgeTextView);
        // The query counts inbox rows that are neither read nor deleted. An empty result is
        // treated as zero.
        count = dbController.getSingleValueForQuery(" SELECT count(0) from inbox where readFlag != 'Y' and delFlag != 'Y' ");
        System.out.println("updateNotificationCountBadge messageCount: "+count);
        if (count.equals("") || count.equals("0")) {
            notificationsBadgeTextView.setText("");
            notificationsBadgeTextView.setVisibility(View.GONE);
        }
        else {
            notificationsBadgeTextView.setText(count);
            itemView.addView(notifications);
        }
    }

    /**
     * Levels 5, 6 and any unknown value all get the same title.
     */
    private void setToolBarTittle(){


        if(user_level.equals("1")){
            toolbar.setTitle("ജില്ലകൾ");
        }
        else if(user_level.equals("2")){
            toolbar.setTitle("എന്റെ ജില്ല");
        }
        else if(user_level.equals("3")){
            toolbar.setTitle("എന്റെ മണ്ഡലം");
        }
        else if(user_level.equals("4")){
            toolbar.setTitle("എന്റെ ശാഖ");
        }
        else if(user_level.equals("5")){
            toolbar.setTitle("Wisdom Guide");
        }
        else if(user_level.equals("6")){
            toolbar.setTitle("Wisdom Guide");
        }
        else{
            toolbar.setTitle("Wisdom Guide");
        }
    }


    /**
     * Level 5 renames the first tab and drops the districts tab. Any level outside 1 to 5,
     * including "0", drops both the notifications and districts tabs.
     */
    private void loadBottomTab(){

        if(user_level.equals("1")){
            navigation.getMenu().getItem(2).setTitle("ജില്ലകൾ");
            toolbar.setTitle("ജില്ലകൾ");

        }
        else if(user_level.equals("2")){
            navigation.getMenu().getItem(2).setTitle("എന്റെ ജില്ല");
            toolbar.setTitle("എന്റെ ജില്ല");
        }
        else if(user_level.equals("3")){
            navigation.getMenu().getItem(2).setTitle("എന്റെ മണ്ഡലം");
            toolbar.setTitle("എന്റെ മണ്ഡലം");
        }
        else if(user_level.equals("4")){
            navigation.getMenu().getItem(2).setTitle("എന്റെ ശാഖ");
            toolbar.setTitle("എന്റെ ശാഖ");
        }
        else if(user_level.equals("5")){
            navigation.getMenu().getItem(0).setTitle("എന്റെ വിവരങ്ങൾ");
            toolbar.setTitle("എന്റെ വിവരങ്ങൾ");
            navigation.getMenu().removeItem(R.id.navigation_districts);
        }
        else{
            navigation.getMenu().removeItem(R.id.navigation_notifications);
            navigation.getMenu().removeItem(R.id.navigation_districts);
        }

        //get unread messages
        if(!(user_level.equals("") || user_level.equals("0") || user_level.equals("6"))){
            updateNotificationCountBadge();
        }

        System.out.println("target : "+target);
        if(target==null){
            System.out.println("target is null ");
            loadFragment(new HomeFragment());
            navigation.setSelectedItemId(R.id.navigation_home);
        }
        else
        if(target.equals("home")){
            System.out.println("target is null ");
            loadFragment(new HomeFragment());
            navigation.setSelectedItemId(R.id.navigation_home);
        }
        else
        if(target.equals("primary")){
            final PrimaryListPage fragment;
            fragment=new PrimaryListPage();
            fragment.setMy_details(my_details);
            loadFragment(fragment);
            navigation.setSelectedItemId(R.id.navigation_districts);
            // Levels above 4 and level 0 are not kept on the primary list; they fall back to home.
            // user_level must be an integer string here, or parseInt throws NumberFormatException.
            if(Integer.parseInt(user_level) > 4 || Integer.parseInt(user_level) == 0){
                loadFragment(new HomeFragment());
                navigation.setSelectedItemId(R.id.navigation_home);
            }
        }
        else
        if(target.equals("profile")){
            final MyProfile fragment;
            fragment=new MyProfile();
            fragment.setMy_details(my_details);
            loadFragment(fragment);
            navigation.setSelectedItemId(R.id.navigation_profile);
        }
        else
        if(target.equals("notification")){
            final MyNotifications fragment;
            fragment=new MyNotifications();
            fragment.setMy_details(my_details);
            loadFragment(fragment);
            navigation.setSelectedItemId(R.id.navigation_notifications);
        }
        else
        {
            System.out.println("target is blank ");
            loadFragment(new HomeFragment());
            navigation.setSelectedItemId(R.id.navigation_home);
        }

        // This runs after every target branch. Levels above 5 and level 0 end on the profile tab,
        // and selecting it also lets the listener load its profile fragment.
        if(Integer.parseInt(user_level) > 5 || Integer.parseInt(user_level) == 0){
            loadFragment(new HomeFragment());
            navigation.setSelectedItemId(R.id.navigation_profile);
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {


            System.out.println("user_level: "+user_level);
            System.out.println("Config.before_syncing: "+Config.before_syncing);
                // While Config.data_saving is "Y", every tab switch is refused. Returning false
                // keeps the current tab selected.
                if (Config.data_saving.equals("Y")) {
                    Toast.makeText(getApplicationContext(), "സേവ് ചെയ്യുന്നത് വരെ ദയവായി കാത്തു നിൽക്കുക.", Toast.LENGTH_SHORT).show();
                    return false;
                }
                else{

                dbController.getTableDataSingleField("parameters", "value"," name='firstSyncCOmplete' ");

                    switch (item.getItemId()) {
                        case R.id.navigation_home:

                            toolbar.setTitle("Wisdom Guide");
                            HomeFragment mainFragment = new HomeFragment();
                            loadFragment(mainFragment);

                            return true;
                        case R.id.navigation_districts:

                            // The districts tab title depends on user_level, for example "2" gives
                            // the district title.
                            setToolBarTittle();
                            final PrimaryListPage primaryListPage = new PrimaryListPage();
                            primaryListPage.setMy_details(my_details);
                            primaryListPage.setConnectivityManager(connectivityManager);
                            loadFragment(primaryListPage);
                            System.out.println("Primary List Page");
                            return true;
                        case R.id.navigation_notifications:

                            toolbar.setTitle("അറിയിപ്പുകൾ");
                            final MyNotifications myNotifications = new MyNotifications();
                            myNotifications.setMy_details(my_details);
                            loadFragment(myNotifications);
                            // Opening notifications refreshes the unread badge.
                            updateNotificationCountBadge();

                            return true;
                        case R.id.navigation_profile:

                            toolbar.setTitle("എന്റെ വിവരങ്ങൾ");
                            final MyProfile myProfile = new MyProfile();
                            loadFragment(myProfile);
                            System.out.println("എന്റെ വിവരങ്ങൾ");
                            return true;
                    }

                    return false;
                }

        }
    };

    /**
     * Each switch replaces the container content and adds a back stack entry. commit() throws
     * IllegalStateException if it runs after the activity state has been saved.
     */
    private void loadFragment(Fragment fragment){
        FragmentManager fragmentManager=getSupportFragmentManager();
        FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_container,fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();


    }

    //Back button sends the app to the home screen
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
