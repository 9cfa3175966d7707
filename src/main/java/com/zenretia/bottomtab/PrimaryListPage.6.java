package com.zenretia.bottomtab;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.zenretia.AdapterCommon;
import com.zenretia.AppSignatureHelper;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.ConsolidatedFormUnit;
import com.zenretia.DBController;
import com.zenretia.DividerItemDecoration;
import com.zenretia.DownloadTask;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.Member;
import com.zenretia.R;
import com.zenretia.RealPathUtil;
import com.zenretia.RecyclerTouchListener;
import com.zenretia.UnitSurveyForm;
import com.zenretia.UnitSurveyFormDisplay;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {
    DBController dbController;
    CommonFunctions commonFunctions;
    Uri imageUri;
    Uri selectedImageUri;
    LinearLayout fill_consol_form_linear,pdf_consol_form_linear, start_survey_linear, view_survey_linear;
    TextView start_survey_text;
    ProgressBar unit_survey_progress_bar;
    TextView unit_survey_progress_text;
    /**
     * user_level is compared as a string, and "4" unlocks calling and editing. unit_id and
     * user_level stay "0" until they are set.
     */
    String userId = "";
    String mobile = "";
    String unit_id = "0";
    String user_level = "0";
    JSONObject my_details = new JSONObject();
    /**
     * These request codes route results in onActivityResult and must stay distinct from each
     * other.
     */
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;
    private String srlNoForUpdate = "";
    private String added_byForUpdate = "";
    private String idForUpdate = "";
    /**
     * The static progress views in MyProfile are bound before the permission check. Without
     * storage permission the method returns before any dialog is shown.
     */
    public void profilePictureSelection() {
        MyProfile.progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) getView().findViewById(R.id.txtPercentage);

       if(!commonFunctions.isStoragePermissionGranted(getActivity(), getContext()))
       {
           System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");

           return;
       }
        final CharSequence[] items = { "Take Photo", "Choose from Library",
                "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.TITLE, "new-photo-name.jpg");
                    values.put(MediaStore.Images.Media.DESCRIPTION, "Image captured by camera");

                    System.out.println("Take Photo values:"+values);

                    imageUri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:"+imageUri);

                    // With EXTRA_OUTPUT the camera writes to this uri, and the result intent may
                    // carry no data. That is why the camera branch of onActivityResult reads
                    // MyProfile.profile_pic_img instead of the intent.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

                    // Every activity that can handle the capture intent gets read and write access
                    // to the output uri. Whichever camera app the user picks must be able to write
                    // the file.
                    List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION|
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, PICK_Camera_IMAGE);

                }
                else if (items[item].equals("Choose from Library")) {
                    try{
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                        // The plain pick intent is also offered as an initial entry, so it appears
                        // alongside the chooser's own targets.
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {intent});
                        startActivityForResult(chooserIntent, PICK_IMAGE);

                        if(Build.VERSION.SDK_INT <= 19) {
                            Intent getContentIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            getContentIntent.setType("image/*");
                            getContentIntent.setAction(Intent.ACTION_GET_CONTENT);
                        }

                    } catch (Exception ex) {
                        Toast.makeText(getContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                        Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e(ex.getClass().getName() ,ex.getMessage(), ex);
                    }

                }
                else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every result, whatever the request code.
        selectedImageUri = null;
        if (requestCode == PICK_IMAGE) {
            System.out.println("onActivityResult PICK_IMAGE PICK_IMAGE:"+PICK_IMAGE);
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("onActivityResultdata.getData():"+data.getData());
                // MyProfile.getFilePath is tried first. Only when it returns null is the path
                // resolved through RealPathUtil, with the method chosen by API level: below 11, 11
                // to 18, or 19 and up.
                String filePath = MyProfile.getFilePath(data);
                System.out.println("Image Path : " + filePath);
                if(filePath==null)
                {
                    if (Build.VERSION.SDK_INT < 11)
                        filePath = RealPathUtil.getRealPathFromURI_BelowAPI11(getContext(), data.getData());

                        // API 11 to 18
                    else if (Build.VERSION.SDK_INT < 19)
                        filePath = RealPathUtil.getRealPathFromURI_API11to18(getContext(), data.getData());

                        // API 19 (Android 4.4) and above
                    else
                        filePath = RealPathUtil.getRealPathFromURI_API19(getContext(), data.getData());
                }
                System.out.println("Image Path : " + filePath);
                File mediaFile = new File(filePath);
                System.out.println( "mediaFile : " +  mediaFile );
                File photoFileSource = new File(filePath);
                System.out.println( "photoFileSource : " +  photoFileSource );
                File profile_pic_dir = new File( Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY );
                // Create the storage directory if it does not exist
                if (!profile_pic_dir.exists()) {
                    if (!profile_pic_dir.mkdirs()) {
                        Log.d(AppSignatureHelper.TAG, "Oops! Failed create "
                                + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }
                }
                // File collapses the doubled separator, so the copy always lands at <profile
                // dir>/img_<MyProfile.profile_pic_name>.jpg. The resize below writes to this same
                // path, so the copy is overwritten in place.
                File photoFileDestination = new File(profile_pic_dir + File.separator + "/img_"  + MyProfile.profile_pic_name + ".jpg");

                // The picked file is copied before resizing, so the original in the gallery is
                // never changed. If the copy fails, the error is only printed and the steps below
                // still run.
                try {
                    MyProfile.copyFile(photoFileSource, photoFileDestination);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {



                    Bitmap photo = MyProfile.decodeFile(photoFileDestination);


                    Bitmap resizedBitmap = MyProfile.getResizedBitmap(photo, Config.PROFILE_PIC_IMAGE_SIZE);

                    File file = new File( profile_pic_dir + File.separator + "/img_"  + MyProfile.profile_pic_name + ".jpg");
                    OutputStream os = new FileOutputStream(file);
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                    MyProfile.decodeFile(file);



                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The upload task is started without arguments, so the file path reaches it only
                // through this static field. The field must be set before execute().
                MyProfile.filePathUpload = photoFileDestination.toString();
                MyProfile.UploadFileToServer task = new MyProfile.UploadFileToServer();
                task.execute();
                fetchPrimaryListItemsFromMobile();
                Toast.makeText(getContext(), mediaFile.toString(), Toast.LENGTH_SHORT).show();
            }
        }

        // This is a separate if rather than an else-if. That works only because PICK_IMAGE (1) and
        // PICK_Camera_IMAGE (2) differ, so at most one branch runs per result.
        if (requestCode == PICK_Camera_IMAGE) {
            System.out.println("onActivityResult PICK_Camera PICK_Camera_IMAGE:"+PICK_Camera_IMAGE);
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:"+MyProfile.profile_pic_img);
                // The resized bitmap is written over the captured file itself, so the uploaded
                // file is the resized one when resizing succeeds.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                try {

                    Bitmap photo = MyProfile.decodeFile(MyProfile.profile_pic_img);


                    Bitmap resizedBitmap = MyProfile.getResizedBitmap(photo, Config.PROFILE_PIC_IMAGE_SIZE);

                    File file = new File( MyProfile.filePathUpload );
                    OutputStream os = new FileOutputStream(file);
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                    os.close();
                    MyProfile.decodeFile(file);



                } catch (Exception e) {
                    e.printStackTrace();
                }

                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                MyProfile.UploadFileToServer task = new MyProfile.UploadFileToServer();
                task.execute();
                fetchPrimaryListItemsFromMobile();

            } else if (resultCode == Activity.RESULT_CANCELED)
                Toast.makeText(getContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(getContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();

        }
    }
    private RecyclerView recycler_view_wisdomlist;
    private RecyclerView recycler_view_studentslist;
    private RecyclerView recycler_view_youthlist;
    private RecyclerView recycler_view_womenlist;
    private RecyclerView recycler_view_balavedilist;
    private List<Member> membersList_wisdom;
    private List<Member> membersList_students;
    private List<Member> membersList_youth;
    private List<Member> membersList_women;
    private List<Member> membersList_balavedi;
    private AdapterCommon mAdapter_wisdom;
    private AdapterCommon mAdapter_students;
    private AdapterCommon mAdapter_youth;
    private AdapterCommon mAdapter_women;
    private AdapterCommon mAdapter_balavedi;
    /**
     * Each of the five lists gets a fresh empty list and its own adapter in "members" mode.
     * Rebuilding replaces the previous adapters and lists.
     */
    private void loadRecyclerViewMember() {
        recycler_view_wisdomlist.setVisibility(View.VISIBLE);
        recycler_view_studentslist.setVisibility(View.VISIBLE);
        recycler_view_youthlist.setVisibility(View.VISIBLE);
        recycler_view_womenlist.setVisibility(View.VISIBLE);
        recycler_view_balavedilist.setVisibility(View.VISIBLE);
        membersList_wisdom = new ArrayList<>();
        mAdapter_wisdom = new AdapterCommon(getActivity(), my_details, user_level, "members");
        mAdapter_wisdom.setMemberList(membersList_wisdom);
        loadUnitMembersList(mAdapter_wisdom, recycler_view_wisdomlist,  membersList_wisdom);

        membersList_youth = new ArrayList<>();
        mAdapter_youth = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_youth.setMemberList(membersList_youth);
        loadUnitMembersList(mAdapter_youth, recycler_view_youthlist,  membersList_youth);


        membersList_students = new ArrayList<>();
        mAdapter_students = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_students.setMemberList(membersList_students);
        loadUnitMembersList(mAdapter_students, recycler_view_studentslist,  membersList_students);

        membersList_women = new ArrayList<>();
        mAdapter_women = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_women.setMemberList(membersList_women);
        loadUnitMembersList(mAdapter_women, recycler_view_womenlist,  membersList_women);

        membersList_balavedi = new ArrayList<>();
        mAdapter_balavedi = new AdapterCommon(getActivity(),  my_details, user_level, "members");
        mAdapter_balavedi.setMemberList(membersList_balavedi);
        loadUnitMembersList(mAdapter_balavedi, recycler_view_balavedilist,  membersList_balavedi);
    }

    /**
     * Each call adds its own decoration and touch listener. The click handlers index into the same
     * list object the adapter holds, so positions match the displayed rows.
     */
    private void loadUnitMembersList(AdapterCommon mAdapter_members_for, RecyclerView recycler_view_memberslist, List<Member> members) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager( getContext());
        recycler_view_memberslist.setLayoutManager(mLayoutManager);
        recycler_view_memberslist.setItemAnimator(new DefaultItemAnimator());
        recycler_view_memberslist.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recycler_view_memberslist.setAdapter(mAdapter_members_for);
        // Nested scrolling is turned off so the five lists scroll with the enclosing container
        // instead of on their own.
        recycler_view_memberslist.setNestedScrollingEnabled(false);
        recycler_view_memberslist.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recycler_view_memberslist, new RecyclerTouchListener.OnTouchActionListener() {
            @Override
            public void onLeftSwipe(View view, int position) {
                System.out.println("onLeftSwipe position:" + position);
            }

            @Override
            public void onRightSwipe(View view, int position) {
                System.out.println("onRightSwipe position:" + position);
                final Member thisValue;
                // A right swipe places a call only for level "4" users and never on row 0. The
                // number is "+" + country code + mobile, e.g. code "91" and mobile "12345" give
                // "tel:+9112345".
                if(position > 0  && user_level.equals("4"))
                {
                    thisValue = members.get(position);
                    System.out.println(" member.getName() : " + thisValue.getMemberName());
                    String countryCode = thisValue.getCountry_code();
                    String mobileMember = thisValue.getMemberMobile();
                    final String mobileNumber = countryCode + mobileMember;
                    System.out.println("mobileNumber: " + mobileNumber);
                    // On API 23 and up CALL_PHONE is a runtime permission. When it is missing,
                    // this swipe only requests it and places no call, so the user has to swipe
                    // again after granting it.
                    if(Build.VERSION.SDK_INT>=23){
                        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            Log.v("TAG","No Permission");
                            ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.CALL_PHONE},0);

                        }else {
                            Log.v("TAG","Permission is granted");
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri call = Uri.parse("tel:" + "+"+mobileNumber);
                            intent.setData(call);
                            startActivity(intent);
                        }
                    }else {
                        Log.v("TAG","Permission is granted");
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri call = Uri.parse("tel:" + "+"+mobileNumber);
                        intent.setData(call);
                        startActivity(intent);
                    }
                }

            }

            @Override
            public void onClick(View view, final int position) {
                System.out.println("onClick line 96 ...:" + position);
                final Member thisValue;
                // A position of -1 is RecyclerView.NO_POSITION. Any real row opens the
                // edit/add-photo popup for level "4" users and the view/call popup for everyone
                // else.
                if(position > -1)
                {
                    Intent intent = new Intent();

                    if(user_level.equals("4")) {
                        thisValue = members.get(position);
                        System.out.println(" unit.getName() : " + thisValue.getMemberName());
                        popUpshowEditAddPhoto(thisValue);
                    }
                    else {
                        thisValue = members.get(position);
                        System.out.println(" unit.getName() : " + thisValue.getMemberName());
                        popUpshowViewCall( thisValue);
                    }
                }
            }

            // A long press does something only for level "4" users. It fills the admin edit box
            // from the pressed row.
            @Override
            public void onLongClick(View view, int position) {
                System.out.println("onLongClick line 96 ...:" + position);
                final Member thisValue;
                if(position > -1)
                {
                    Intent intent = new Intent();
                    String unitIdSelected;
                    String adminName, adminMobile, modifiedat, zone_or_wing, mobile_self, country_code;
                    if(user_level.equals("4")) {
                        thisValue = members.get(position);
                        System.out.println(" unit.getName() : " + thisValue.getMemberName());
                        unitIdSelected = thisValue.getId();
                        // A row whose id is "0" has its id looked up in the local "units" table by
                        // srlNo and added_by.
                        if(thisValue.getId().equals("0"))
                        {
                            System.out.println(" unit.getSrlNo() : " + thisValue.getSrlNo());
                            unitIdSelected = dbController.getTableDataSingleField("units", "id", " srlNo = "+thisValue.getSrlNo()+" and added_by="+thisValue.getAdded_by() );
                        }
                        System.out.println(" unitIdSelected : " + unitIdSelected);
                        // These fields keep the identity of the last long-pressed row for the
                        // later update. They stay empty strings until the first long press.
                        idForUpdate = thisValue.getId();
                        srlNoForUpdate = thisValue.getSrlNo();
                        added_byForUpdate = thisValue.getAdded_by();
                        adminName = thisValue.getMemberName_mal();
                        adminMobile = thisValue.getMemberMobile();
                        modifiedat = thisValue.getModified_at();
                        zone_or_wing = thisValue.getWing();
                        mobile_self = thisValue.getMobile_self();
                        country_code = thisValue.getCountry_code();
                        populateEditAdminBox(adminName, adminMobile, modifiedat, zone_or_wing, mobile_self, country_code);
                    }
                }
            }
        }));
    }

    /**
     * Progress is read for the unit_survey row with srlNo=1 and shown as a percentage, e.g. 40
     * gives "40%\n Done". The start label is replaced only when progress is above 0, so at 0 the
     * layout's own text stays.
     */
    private void loadUnitSurveyProgressForUnitAdmins() {
        String dbName = "unit_survey";
        String whereClause = " srlNo=1 ";
        int progressCount =dbController.getProgressForDataEntry(dbName,whereClause );

        unit_survey_progress_bar.setProgress(progressCount);
        unit_survey_progress_bar.setRotation(0);
        unit_survey_progress_text.setText(Integer.toString(progressCount) + "%\n Done");
        unit_survey_progress_text.setTextSize(12);
        if(progressCount >0) {
            start_survey_text.setText("\u0d38\u0d7c\u0d35\u0d47 \u0d2a\u0d42\u0d7c\u0d24\u0d4d\u0d24\u0d3f\u0d2f\u0d3e\u0d15\u0d4d\u0d15\u0d41\u0d15");
        }

        // All survey and form screens receive the unit as "unitId" and the current user as
        // "userId_added".
        start_survey_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UnitSurveyForm.class);
                intent.putExtra("unitId", unit_id);
                intent.putExtra("userId_added", userId);
                startActivity(intent);
            }
        });
        view_survey_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), UnitSurveyFormDisplay.class);
                intent.putExtra("unitId", unit_id);
                intent.putExtra("userId_added", userId);
                startActivity(intent);
            }
        });
        fill_consol_form_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ConsolidatedFormUnit.class);
                intent.putExtra("unitId", unit_id);
                intent.putExtra("userId_added", userId);
                startActivity(intent);
            }
        });
        // The report address gets unit_id and mobile appended, e.g. unit "12" and mobile "555" end
        // it with "unit_id=12&mobile=555". Without storage permission this click does nothing, and
        // the file is saved as MembersList.pdf.
        pdf_consol_form_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://reports.example/org/pdf/printMembersListForUnit.php?unit_id=";
                url += unit_id+"&mobile="+mobile;
                if(isStoragePermissionGranted())
                {
                    new DownloadTask(getContext(),url,"MembersList.pdf");

                }
            }
        });


    }
}
