package com.zenretia.bottomtab;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import com.zenretia.AdapterCommon;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.District;
import com.zenretia.DistrictPage;
import com.zenretia.DividerItemDecoration;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.Member;
import com.zenretia.MemberForm;
import com.zenretia.MemberFormDisplay;
import com.zenretia.MemberVerification;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.Unit;
import com.zenretia.Unitpage;
import com.zenretia.ZonalPage;
import com.zenretia.Zone;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists one level of the hierarchy, chosen by user_level: "1" districts, "2" zones, "3" units, "4"
 * members. Only the list for the current level is read by row position.
 */
public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {

    private RecyclerView recyclerView;
    private AdapterCommon mAdapter;
    private List<Member> membersList;
    private List<Unit>    unitList;
    private List<Zone>    zoneList;
    private List<District> districtList;
    DBController dbController;   // object to db access
    CommonFunctions commonFunctions;

    EditText memberMobile;
    EditText memberName;
    String userId = "";
    /**
     * The ids default to "0". An object whose own id is "0" has no id assigned yet, and its row is
     * then found locally by srlNo.
     */
    String district_id = "0";
    String zone_id     = "0";
    String unit_id     = "0";
    String user_level  = "0";
    public ArrayList<String> profilePics;

    String[] types1 = {"View", "Phone Call", "Cancel"};

    private String srlNoForUpdate  = "";
    private String added_byForUpdate  = "";
    private String idForUpdate  = "";

    /**
     * addItemDecoration and addOnItemTouchListener add to what is already there. Calling this a
     * second time on the same RecyclerView doubles the dividers and fires every click twice.
     */
    private void loadRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL)); // adds a line between rows
        recyclerView.setAdapter(mAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        // User card clicks
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, new RecyclerTouchListener.OnTouchActionListener() {

            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                // Negative positions are ignored. Any other position must index the list that
                // matches user_level.
                if (position >= 0) {
                    Intent intent = new Intent();
                    if (user_level.equals("1")) {  // Districts
                        District district = districtList.get(position); // Districts
                        System.out.println(" district.getName() : " + district.getName());
                        intent = new Intent(getContext(), DistrictPage.class);
                        intent .putExtra("districtId", district.getId()); // Districts
                    } else if (user_level.equals("2")) {  // Zones
                        intent = new Intent(getContext(), ZonalPage.class);
                        Zone zone = zoneList.get(position);
                        System.out.println(" zone.getName() : " + zone.getName());
                        System.out.println(" zone.getId() : " + zone.getId());
                        // An id of "0" is resolved from the local zones table by srlNo and the
                        // current userId. sqlEscapeString quotes each value, so a quote inside
                        // srlNo cannot break the where clause.
                        if (zone.getId().equals("0")) {
                            System.out.println(" zone.getSrlNo() : " + zone.getSrlNo());

                            String zoneIdSelected = dbController.getTableDataSingleField("zones", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(zone.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                            System.out.println(" zoneIdSelected : " + zoneIdSelected);
                            intent.putExtra("zoneId", zoneIdSelected);
                        } else
                            intent.putExtra("zoneId", zone.getId()); // Zone ids
                    } else if (user_level.equals("3")) {  // Units
                        intent = new Intent(getContext(), Unitpage.class);
                        Unit unit = unitList.get(position);
                        System.out.println(" unit.getName() : " + unit.getName());
                        System.out.println(" unit.getId() : " + unit.getId());
                        if (unit.getId().equals("0")) {  // id not assigned yet, look it up locally by srlNo
                            System.out.println(" unit.getSrlNo() : " + unit.getSrlNo());

                            String unitIdSelected = dbController.getTableDataSingleField("units", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(unit.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                            System.out.println(" unitIdSelected : " + unitIdSelected);
                            intent.putExtra("unitId", unitIdSelected);
                        } else
                            intent.putExtra("unitId", unit.getId());  // Unit ids
                    } else if (user_level.equals("4")) {  // Members
                        Member member = membersList.get(position);
                        System.out.println(" unit.getName() : " + member.getMemberName());
                        intent = new Intent(getContext(), MemberForm.class);
                        intent.putExtra("callFrom", "admin");
                        intent.putExtra("save", "Y");
                        intent.putExtra("id", member.getId());
                        intent.putExtra("memberId", member.getSrlNo());
                        intent.putExtra("userId_added", member.getAdded_by());
                    }
                    startActivity(intent);
                }
            }

            @Override
            public void onLongClick(View view, final int position) {
                // Districts only log here; no edit box is opened for them.
                System.out.println("onLongClick line 96 ...:"+position);
                if (position >= 0) {
                    Intent intent = new Intent();
                    if (user_level.equals("1")) {  // Districts
                        District district = districtList.get(position); // Districts
                        System.out.println(" district.getName() : " + district.getName());
                    } else if (user_level.equals("2")) {  // Zones
                        Zone zone = zoneList.get(position);
                        System.out.println(" zone.getName() : " + zone.getName());
                        System.out.println(" zone.getId() : " + zone.getId());
                        String zoneIdSelected = zone.getId();
                        if (zone.getId().equals("0")) {
                            System.out.println(" zone.getSrlNo() : " + zone.getSrlNo());

                            zoneIdSelected = dbController.getTableDataSingleField("zones", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(zone.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                            System.out.println(" zoneIdSelected : " + zoneIdSelected);

                        }
                        System.out.println(" zoneIdSelected : " + zoneIdSelected);

                        // These fields keep the row as listed, so the id may still be "0". srlNo
                        // and added_by are stored with it. The looked-up zoneIdSelected is only
                        // logged.
                        idForUpdate = zone.getId(); // Zone ids
                        srlNoForUpdate = zone.getSrlNo();
                        added_byForUpdate = zone.getAdded_by();

                        // Zones and units use only the first three edit box fields. The last three
                        // are passed empty.
                        populateEditAdminBox(zone.getName(), zone.getName_mal(), zone.getModified_at(), "", "", "");

                    } else if (user_level.equals("3")) {  // Units
                        Unit unit = unitList.get(position);
                        System.out.println(" unit.getName() : " + unit.getName());
                        System.out.println(" unit.getId() : " + unit.getId());
                        String unitIdSelected = unit.getId();
                        if (unit.getId().equals("0")) {  // id not assigned yet, look it up locally by srlNo
                            System.out.println(" unit.getSrlNo() : " + unit.getSrlNo());

                            unitIdSelected = dbController.getTableDataSingleField("units", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(unit.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(userId));
                        }
                        System.out.println(" unitIdSelected : " + unitIdSelected);
                        System.out.println(" unit.getAdded_by() : " + unit.getAdded_by());

                        idForUpdate = unit.getId();
                        srlNoForUpdate = unit.getSrlNo();
                        added_byForUpdate = unit.getAdded_by();

                        // Populate unit values into the edit box
                        populateEditAdminBox(unit.getName(), unit.getName_mal(), unit.getModified_at(), "", "", "");
                    } else if (user_level.equals("4")) {  // Members
                            Member member = membersList.get(position);
                        System.out.println(" unit.getName() : " + member.getMemberName());
                        String unitIdSelected = member.getId();
                        if (member.getId().equals("0")) {  // id not assigned yet, look it up locally by srlNo
                            System.out.println(" unit.getSrlNo() : " + member.getSrlNo());

                            unitIdSelected = dbController.getTableDataSingleField("units", "id",
                                    " srlNo = " + DatabaseUtils.sqlEscapeString(member.getSrlNo())
                                            + " and added_by=" + DatabaseUtils.sqlEscapeString(member.getAdded_by()));
                        }
                        System.out.println(" unitIdSelected : " + unitIdSelected);

                        idForUpdate = member.getId();
                        srlNoForUpdate = member.getSrlNo();
                        added_byForUpdate = member.getAdded_by();

                        // Populate member values into the edit box
                        populateEditAdminBox(member.getMemberName_mal(), member.getMemberMobile(), member.getModified_at(),
                                member.getWing(), member.getMobile_self(), member.getCountry_code());
                    }
                }
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe line 102 ...:"+position);
            }

            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe line 107 ...:"+position);
            }
        }));
    }

    /**
     * Returns at once without storage permission. Otherwise it hands every profile picture name
     * from the local query to DownloadFileFromURL in one array.
     */
    public void downloadProfilePictures() {
        // Download profile pictures to a profile pics folder
        if (!commonFunctions.isStoragePermissionGranted(getActivity(), getContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        String filenames[] = {
                "img_m_2543.jpg",
                "img_m_4506.jpg",
                "img_m_33280.jpg",
                "img_m_1239.jpg",
                "img_m_1245.jpg",
                "img_m_16739.jpg",
                "img_m_4277.jpg",
                "img_m_1240.jpg",
                "img_m_4495.jpg",
                "img_m_22887.jpg",
                "img_m_10320.jpg",
                "img_m_13209.jpg"
        };  // static test file names
        // Start with an empty list so that if the query throws, size() is 0 and the task is given
        // an empty array instead of failing on null.
        profilePics = new ArrayList<>();
        try {
            profilePics = dbController.getMembersProfilePics(unit_id, zone_id, district_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("on load IMAGE_PROFILE_PIC_DOWNLOAD: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        String imagesArray[] = new String[ profilePics.size()];

        for (int i=0; i< profilePics.size(); i++)
            imagesArray[i] = profilePics.get(i);

        new DownloadFileFromURL().execute(imagesArray);

        // If the flag is already "Y" the method returns and leaves it as "Y". Otherwise it ends as
        // "N" whatever the list size, since the loop only sets "Y" and the reset follows.
        if (Config.IMAGE_PROFILE_PIC_DOWNLOAD.equals("Y"))
            return;
        for (int i=0; i< profilePics.size(); i++) {
            Config.IMAGE_PROFILE_PIC_DOWNLOAD = "Y";

        }   // end of for loop

        // reset
        System.out.println("MAGE_PROFILE_PIC_DOWNLOAD reset: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        Config.IMAGE_PROFILE_PIC_DOWNLOAD = "N";


    }

    /**
     * Each member gets its own DownloadManager request. enqueue returns as soon as the request is
     * queued, so PROFILE_PIC_LASTMOD_TIME is written before the file has arrived. After the loop
     * it holds the modified_at of the last member in list order. If the query throws, members
     * stays empty and nothing is queued.
     */
    public void downloadProfilePicturesDownloadManager() {
        // Download profile pictures to a profile pics folder
        // Read from parameter and form the url for the image to download
        if (!commonFunctions.isStoragePermissionGranted(getActivity(), getContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }
        String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        ArrayList<Member> members = new ArrayList<>();
        try {
            members = dbController.getMembersProfilePicsObj(unit_id, zone_id, district_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i=0; i<members.size(); i++) {
            // we are downloading profile pics to internal/extral drive
            // Update the last modified (modified_at) in the parameter PROFILE_PIC_LASTMOD_TIME for each profile picture
            Config.IMAGE_PROFILE_PIC_DOWNLOAD = "Y";
            // The base URL comes from the URL parameter row and must end with "/" for this path to
            // join correctly.
            downloadFileDownloadmanager(url+"uploads/images/profilepic/", members.get(i).getProfile_pic_name(), getContext());
            dbController.updateParameterValue("PROFILE_PIC_LASTMOD_TIME", members.get(i).getModified_at());

        }   // end of for loop

        // reset
        System.out.println("IMAGE_PROFILE_PIC_DOWNLOAD reset: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        Config.IMAGE_PROFILE_PIC_DOWNLOAD = "N";

    }

    /**
     * Static so it can run with any Context. It queues one download for url + fileName into the
     * profile picture folder.
     */
    public static void downloadFileDownloadmanager(String url, String fileName, Context context) {

        // setDestinationInExternalPublicDir below resolves to this same folder under the external
        // storage root. Creating it here makes sure the destination exists before the request is
        // queued.
        File direct = new File(Environment.getExternalStorageDirectory(), Config.IMAGE_PROFILE_PIC_DIRECTORY);
        if (!direct.exists())
            direct.mkdirs();

        System.out.println("IMAGE_PROFILE_PIC_DOWNLOAD: "+Config.IMAGE_PROFILE_PIC_DOWNLOAD);
        System.out.println("downloadFileDownloadmanager url: " + url);
        System.out.println("fileName: "+fileName);
        // check if the file already exists, then delete it to replace new
        File file = new File(direct + File.separator + fileName);
        // Delete any earlier copy first so the new download lands under the same name.
        // DownloadManager would otherwise write a renamed file next to the old one.
        if (file.exists())
            file.delete();

        DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The file name is appended directly, so url must already end with a separator. For
        // example, "base/uploads/images/profilepic/" plus "img.jpg" gives
        // "base/uploads/images/profilepic/img.jpg".
        Uri uri = Uri.parse(url+fileName);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Any network is allowed, including metered and roaming. The download is listed in the
        // Downloads app under this title.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
                .setTitle("Wisdom Guide - Downloading "+fileName)
                .setVisibleInDownloadsUi(true)
                .setDestinationInExternalPublicDir(Config.IMAGE_PROFILE_PIC_DIRECTORY, fileName);

        downloadmanager.enqueue(request);

    }

    /**
     * Menu for one member. The index chosen picks the action: 0 register, 1 verify with "Y", 2
     * verify with "P" plus a list of reasons, 3 verification screen, 4 profile picture, 5 edit
     * form, 6 phone call, 7 add to contacts.
     */
    private void popUpshowEditAddPhoto(final Member member) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Edit ot Delete");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types[which]);
                if(which == 0) {
                    final String[] types  = {"\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02",
                            "\u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f"};
                    registerQhlsConfirmationPopup(types, member);
                } else if(which == 1) {
                    final String[] types  = {"\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d02",
                            "\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d47\u0d23\u0d4d\u0d1f"};
                    verifyMemberInServerConfirmationPopup("\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?", types, member, "Y");
                } else if(which == 2) {
                    final String[] types  = {"\u0d35\u0d3f\u0d26\u0d47\u0d36\u0d24\u0d4d\u0d24\u0d4d \u0d06\u0d2f\u0d24\u0d3f\u0d28\u0d3e\u0d7d",
                            "\u0d2b\u0d4b\u0d7a \u0d28\u0d2e\u0d4d\u0d2a\u0d7c \u0d15\u0d43\u0d24\u0d4d\u0d2f\u0d2e\u0d3e\u0d2f\u0d3f \u0d32\u0d2d\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d24\u0d3f\u0d28\u0d3e\u0d7d",
                            "\u0d2a\u0d3f\u0d28\u0d4d\u0d28\u0d40\u0d1f\u0d4d  \u0d12\u0d34\u0d3f\u0d35\u0d3e\u0d15\u0d4d\u0d15\u0d47\u0d23\u0d4d\u0d1f\u0d24\u0d3f\u0d28\u0d3e\u0d7d",
                            "\u0d2e\u0d30\u0d23\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d4d\u0d1f\u0d24\u0d3f\u0d28\u0d3e\u0d7d"};
                    verifyMemberInServerConfirmationPopup("\u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d3e\u0d24\u0d46 \u0d07\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d28\u0d41\u0d33\u0d4d\u0d33 \u0d15\u0d3e\u0d30\u0d23\u0d02", types, member, "P");
                } else if(which == 3) {
                    Intent intent = new Intent(getContext(), MemberVerification.class);
                    intent.putExtra("memberId", member.getId());
                    intent.putExtra("memberMobile", member.getMemberMobile());
                    startActivity(intent);
                }
                // This chain is separate from the one above. For choices 0 to 3 it falls through
                // to the final else, so dismiss is called twice for those choices.
                if(which == 4) {
                    // The MyProfile statics are set first so they are in place when
                    // profilePictureSelection runs. The picture name is "m_" plus the member id,
                    // e.g. id 42 gives "m_42".
                    MyProfile.context          = getContext();
                    MyProfile.profile_pic_name = "m_"+member.getId();
                    System.out.println( "MyProfile.profile_pic_name: "+ MyProfile.profile_pic_name );
                    MyProfile.static_user_type = "M";
                    MyProfile.uploadUrl = Config.URL;
                    profilePictureSelection();
                } else if(which == 5) {
                    Intent intent = new Intent(getContext(), MemberForm.class);
                    intent.putExtra("callFrom", "admin");
                    intent.putExtra("save", "Y");
                    intent.putExtra("id", member.getId());
                    intent.putExtra("memberId", member.getSrlNo());
                    intent.putExtra("userId_added", member.getAdded_by());
                    startActivity(intent);
                } else if(which == 6) {
                    // make a phone call
                    String mobileNumber = member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    // ACTION_CALL needs CALL_PHONE, which is granted at runtime from API 23.
                    // Without it this branch only asks for the permission (request code 0) and
                    // places no call, so the user has to pick the item again.
                    if(Build.VERSION.SDK_INT >= 23 )
                    {
                        if ( ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED )
                        {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                        else
                        {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // The scheme adds "+", so country_code must be stored without one. For
                            // example, "91" and "9876543210" give "tel:+919876543210".
                            intent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(intent);

                    }
                } else if(which == 7) {
                    String displayName=member.getMemberName();
                    String displayPhone = member.getMemberMobile();

                    // This opens the contacts app's insert screen with name and number filled in.
                    // The number is saved without the country code, unlike the call branch.
                    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);

                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, displayName).
                            putExtra(ContactsContract.Intents.Insert.PHONE, displayPhone);
                    startActivityForResult(intent, 1);
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        // Start the dialog and display it on screen.
        AlertDialog alert = builder.show();
    }

    /**
     * Indexes follow types1: 0 View, 1 Phone Call, anything else (Cancel) only dismisses.
     * Reordering types1 changes which action runs.
     */
    private void popUpshowViewCall(final Member member) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Edit or Verify");
        builder.setItems(types1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: " + types1[which]);
                if(which == 0) {
                    // This opens the read-only display form with save "N". The edit form elsewhere
                    // in this class is opened with save "Y".
                    Intent intent = new Intent(getContext(), MemberFormDisplay.class);
                    intent.putExtra("callFrom", "admin");
                    intent.putExtra("save", "N");
                    intent.putExtra("id", member.getId());
                    intent.putExtra("memberId", member.getSrlNo());
                    intent.putExtra("userId_added", member.getAdded_by());
                    startActivity(intent);
                } else if(which == 1) {
                    // make a phone call
                    String mobileNumber = member.getCountry_code()+member.getMemberMobile();
                    System.out.println("mobileNumber: "+mobileNumber);
                    if(Build.VERSION.SDK_INT >= 23 )
                    {
                        if ( ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED )
                        {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
                        }
                        else
                        {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            intent.setData(Uri.parse("tel:+"+mobileNumber));
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:+"+mobileNumber));
                        startActivity(intent);
                    }
                } else {
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        // Start the dialog and display it on screen.
        AlertDialog alert = builder.show();
    }

}
