/*
 * Profile tab with two modes, chosen by whether a my_details row exists: a mobile-number sign-in
 * that posts to the server and stores the returned rows, or a view of the user's details with a
 * change-photo button. The photo flow works through static state: a caller sets the upload fields,
 * profilePictureSelection offers camera or gallery, onActivityResult copies or resizes the image
 * into the profile picture directory, sets filePathUpload and starts UploadFileToServer, which
 * posts the file and reports progress in the static views. Because this state is static, whichever
 * screen set it last decides where the next upload goes and under what name.
 */
package com.zenretia.bottomtab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenretia.AndroidMultiPartEntity;
import com.zenretia.AppSignatureHelper;
import com.zenretia.CommonFunctions;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.MyCommand;
import com.zenretia.R;
import com.zenretia.RealPathUtil;

import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile tab. Without a my_details row it shows the sign-in by mobile number (stand-in for the
 * OTP sign-in: the server answers the users row of that mobile, which is stored as my_details).
 * Signed in, it shows the user's details and lets the user change the profile photo.
 *
 * Its static members are the photo helpers the member and executive screens share: they set
 * profile_pic_name, memberId, uploadUrl, static_user_type, context, progressBar and txtPercentage,
 * pick or capture a photo, then start UploadFileToServer.
 */
public class MyProfile extends Fragment {

    private static final String TAG = MyProfile.class.getSimpleName();

    /**
     * Photo upload state, set by the screen that starts the upload.
     */
    public static Context context;
    /**
     * Path of the file UploadFileToServer sends; it is set just before each upload starts and read
     * by the task on its background thread.
     */
    public static String filePathUpload = "";
    /**
     * Camera target file set by getOutputMediaFileUri; onActivityResult reads it back for a camera
     * result, so it must still point at the same file when the camera returns.
     */
    public static File profile_pic_img;
    /**
     * Base of the image file name: files are img_<profile_pic_name>.jpg both locally and on the
     * server, and the name is also sent as a form field.
     */
    public static String profile_pic_name = "";
    /**
     * When this is empty, the task uses the URL row of the parameters table instead;
     * fileUpload.php is appended either way.
     */
    public static String uploadUrl = "";
    public static ProgressBar progressBar;
    public static TextView txtPercentage;
    /**
     * Sent as the user_type field; this tab uses "M" for a member and "U" for a user without a
     * member id.
     */
    public static String static_user_type = "M";
    /**
     * Sent as the memberId field; for type "U" this tab puts the user id here.
     */
    public static String memberId = "";

    DBController dbController;
    CommonFunctions commonFunctions;
    MyCommand myCommand;
    ProgressDialog progressDialog;
    String url = "";
    String errorCode = "";

    /**
     * Starts empty so onCreateView can tell whether setMy_details supplied a row.
     */
    JSONObject my_details = new JSONObject();

    /**
     * Defaults hold when no row is stored; if one getString fails, the later columns in the read
     * also keep their defaults, because the whole try block stops there.
     */
    String userId = "";
    String legal_flag = "N";
    String mobile = "";
    String district_id = "0";
    String zone_id = "0";
    String unit_id = "0";
    String user_level = "0";
    String user_sublevel = "0";
    String wing = "";
    String remarks = "";

    LinearLayout signin_layout, profile_layout;
    EditText signin_mobile;
    Button signin_button, change_photo_button;
    TextView signin_error, my_profile_name, my_profile_mobile, my_profile_level, my_profile_wing,
            my_profile_district, my_profile_zone, my_profile_unit;
    ImageView my_profile_pic;

    Uri selectedImageUri, imageUri;
    /**
     * The request codes tell the two results apart in onActivityResult, so they must stay
     * distinct.
     */
    int PICK_IMAGE = 1;
    int PICK_Camera_IMAGE = 2;

    public MyProfile() {
    }

    /**
     * Takes effect only when called before the view is created; a row given here is used instead
     * of reading the table.
     */
    public void setMy_details(JSONObject my_details) {
        this.my_details = my_details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);

        dbController = new DBController(getContext());
        commonFunctions = new CommonFunctions(getContext());
        // The static context is set to this tab's context; the static helpers use it for the
        // content query, the FileProvider and the upload toasts.
        context = getContext();

        // The bottom tab creates this fragment without setMy_details, so the row is read here then.
        if (my_details.length() == 0) {
            try {
                my_details = dbController.getTableDataSingleRow("my_details", "1=1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Each column is copied into its field; a row exists only after a sign-in has stored one.
        if (my_details.length() > 0) {
            try {
                userId = my_details.getString("userId");
                legal_flag = my_details.getString("legal_flag");
                mobile = my_details.getString("mobile");
                district_id = my_details.getString("district_id");
                zone_id = my_details.getString("zone_id");
                unit_id = my_details.getString("unit_id");
                user_level = my_details.getString("user_level");
                user_sublevel = my_details.getString("user_sublevel");
                wing = my_details.getString("wing");
                remarks = my_details.getString("remarks");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        System.out.println("MyProfile user_level: " + user_level);
        System.out.println("MyProfile userId: " + userId);

        signin_layout = (LinearLayout) view.findViewById(R.id.signin_layout);
        profile_layout = (LinearLayout) view.findViewById(R.id.profile_layout);
        signin_mobile = (EditText) view.findViewById(R.id.signin_mobile);
        signin_button = (Button) view.findViewById(R.id.signin_button);
        signin_error = (TextView) view.findViewById(R.id.signin_error);
        signin_error.setVisibility(View.GONE);

        my_profile_pic = (ImageView) view.findViewById(R.id.my_profile_pic);
        change_photo_button = (Button) view.findViewById(R.id.change_photo_button);
        my_profile_name = (TextView) view.findViewById(R.id.my_profile_name);
        my_profile_mobile = (TextView) view.findViewById(R.id.my_profile_mobile);
        my_profile_level = (TextView) view.findViewById(R.id.my_profile_level);
        my_profile_wing = (TextView) view.findViewById(R.id.my_profile_wing);
        my_profile_district = (TextView) view.findViewById(R.id.my_profile_district);
        my_profile_zone = (TextView) view.findViewById(R.id.my_profile_zone);
        my_profile_unit = (TextView) view.findViewById(R.id.my_profile_unit);

        // The same test picks the mode: a stored user sees the profile, anyone else sees the
        // sign-in form.
        if (my_details.length() > 0) {
            signin_layout.setVisibility(View.GONE);
            profile_layout.setVisibility(View.VISIBLE);
            loadProfileDetails(view);
        } else {
            profile_layout.setVisibility(View.GONE);
            signin_layout.setVisibility(View.VISIBLE);
            loadSignIn();
        }

        return view;
    }

    /**
     * Spaces and plus signs are removed from the number before it is sent. An empty field is
     * refused here; an unknown number is refused by the server.
     */
    private void loadSignIn() {
        signin_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cleaned number is written back into the field, so the user sees exactly what
                // is sent; "+91 98 765" becomes "9198765".
                signin_mobile.setText(signin_mobile.getText().toString().replace(" ", ""));
                signin_mobile.setText(signin_mobile.getText().toString().replace("+", ""));
                if (signin_mobile.getText().toString().equals("")) {
                    signin_error.setVisibility(View.VISIBLE);
                    // The field's hint names what is missing, both in the error line and in the
                    // field's own error.
                    signin_error.setText(signin_mobile.getHint() + " എഴുതുക");
                    signin_mobile.setError(signin_mobile.getHint() + " എഴുതുക");
                } else {
                    signin_error.setVisibility(View.GONE);
                    signInWithMobile(signin_mobile.getText().toString());
                }
            }
        });
    }

    /**
     * Posts the mobile number to signInWithMobile.php. The reply is
     * {"success":[{"success":"1","errorCode":""}],"users":[users row],"districts":[..],"zones":[..],
     * "units":[..]}, or success "0" with the errorCode and "users":[].
     * The users row is stored as the my_details row, with userId set to the users id, and the
     * user's own district, zone and unit rows beside it; HomeActivity is opened again so the tabs
     * follow the user's level.
     */
    private void signInWithMobile(final String signInMobile) {
        System.out.println("signInWithMobile mobile: " + signInMobile);
        myCommand = new MyCommand(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("സൈൻ ഇൻ ചെയ്യുന്നു");
        progressDialog.setMessage("കാത്തു നിൽക്കുക...");
        // The dialog can't be cancelled, so the screen stays blocked until a reply or an error
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");
        url = url + "signInWithMobile.php";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("signInWithMobile response:" + response);
                progressDialog.dismiss();
                // A reply that is not JSON, or that lacks the expected arrays or fields, throws
                // here and is shown as a connection problem.
                try {
                    JSONObject oneObject = new JSONObject(response);
                    JSONObject status = oneObject.getJSONArray("success").getJSONObject(0);
                    String success = status.getString("success");
                    errorCode = status.getString("errorCode");
                    System.out.println("success: " + success);
                    dbController = new DBController(getContext());
                    if (success.equals("1")) {
                        JSONObject user = oneObject.getJSONArray("users").getJSONObject(0);
                        // my_details has the users columns plus userId and success, and none of
                        // the profile picture columns.
                        user.put("userId", user.getString("id"));
                        user.put("success", "1");
                        user.remove("profile_pic_name");
                        user.remove("profile_pic_path");
                        JSONArray rows = new JSONArray();
                        rows.put(user);
                        // insertTableDataFromServer takes an array of rows, so the single user row
                        // is wrapped in one.
                        dbController.insertTableDataFromServer("my_details", rows);
                        dbController.insertTableDataFromServer("districts", oneObject.getJSONArray("districts"));
                        dbController.insertTableDataFromServer("zones", oneObject.getJSONArray("zones"));
                        dbController.insertTableDataFromServer("units", oneObject.getJSONArray("units"));
                        System.out.println("my_details stored: " + dbController.getTableDataSingleRow("my_details", "1=1"));

                        Toast.makeText(getContext(), "സൈൻ ഇൻ ചെയ്തു.", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getContext(), HomeActivity.class);
                        intent.putExtra("target", "home");
                        startActivity(intent);
                        // The hosting activity is finished, so the new HomeActivity takes its
                        // place instead of stacking on top of it.
                        getActivity().finish();
                    } else {
                        System.out.println("Not signed in");
                        String message = dbController.getErrorMessageForErrorCodes(errorCode);
                        // When the lookup for the errorCode gives an empty string, the
                        // not-registered text is shown instead.
                        if (message.equals("")) {
                            message = "ഈ മൊബൈൽ നമ്പർ രജിസ്റ്റർ ചെയ്തിട്ടില്ല.";
                        }
                        signin_error.setVisibility(View.VISIBLE);
                        signin_error.setText(message);
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                System.out.println("signInWithMobile error:" + error);
                NetworkResponse response = error.networkResponse;
                // A server error's body is decoded only for logging; the user sees the same
                // connection message for any error.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        System.out.println("onErrorResponse resp:" + res);
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    }
                }
                Toast.makeText(getContext(), "താങ്കളുടെ ഇന്റർനെറ്റ്  കണക്ഷനിൽ പ്രശ്നം ഉണ്ട്.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobile", signInMobile);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
        myCommand.add(stringRequest);
        myCommand.execute();
    }

    /**
     * Names come from the local districts, zones and units tables, which the sign-in fills with
     * the user's own rows.
     */
    private void loadProfileDetails(View view) {
        try {
            my_profile_name.setText(my_details.getString("name"));
            my_profile_mobile.setText(my_details.getString("mobile"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        my_profile_level.setText(commonFunctions.getLevelDescription(user_level));
        my_profile_wing.setText(commonFunctions.getWingDescription(wing));
        my_profile_district.setText(getLevelName("districts", district_id));
        my_profile_zone.setText(getLevelName("zones", zone_id));
        my_profile_unit.setText(getLevelName("units", unit_id));

        // The user's own member id is kept in remarks. A user who is no member uploads as a user.
        final String picName;
        // For example userId 15 with empty remarks gives u_15, so the file is img_u_15.jpg, while
        // remarks 340 gives m_340.
        if (remarks.equals("")) {
            picName = "u_" + userId;
        } else {
            picName = "m_" + remarks;
        }
        loadProfilePicture(picName);

        change_photo_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static upload state is set at tap time, not earlier, because other screens
                // fill the same fields for their own photos.
                MyProfile.profile_pic_name = picName;
                if (remarks.equals("")) {
                    MyProfile.memberId = userId;
                    MyProfile.static_user_type = "U";
                } else {
                    MyProfile.memberId = remarks;
                    MyProfile.static_user_type = "M";
                }
                // If Config.URL is empty, the upload task falls back to the URL row of the
                // parameters table.
                MyProfile.uploadUrl = Config.URL;
                MyProfile.context = getContext();
                profilePictureSelection();
            }
        });
    }

    /**
     * Name of the district, zone or unit row with this id; "" when it is not stored yet.
     */
    private String getLevelName(String table, String id) {
        String name = "";
        try {
            // sqlEscapeString quotes the id, so "12" becomes '12' in the where clause; an unknown
            // id gives an empty row and the name stays "".
            JSONObject row = dbController.getTableDataSingleRow(table, " id = " + DatabaseUtils.sqlEscapeString(id));
            if (row.length() > 0) {
                name = row.getString("name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * The local copy is shown when there is one, otherwise the server's copy.
     */
    private void loadProfilePicture(String picName) {
        // Same directory and file name that the camera and the gallery copy write to, so a photo
        // changed on this device is shown from local storage.
        File photoFile = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY + "img_" + picName + ".jpg");
        if (photoFile.exists()) {
            my_profile_pic.setImageBitmap(decodeFile(photoFile));
        } else {
            // The server path is the base URL plus uploads/images/profilepic/img_<name>.jpg,
            // passed through MyCommand.rewriteUrl like the other server URLs.
            String imageServer = MyCommand.rewriteUrl(dbController.getTableDataSingleField("parameters", "value", " name='URL' ")
                    + "uploads/images/profilepic/img_" + picName + ".jpg");
            // Glide's disk cache is skipped, so each load goes back to the server copy, which
            // keeps the same name after a new upload.
            Glide.with(this).load(imageServer).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                    into(my_profile_pic);
        }
    }

    /**
     * The static progress views are bound to this tab. Without storage permission, no picker is
     * offered.
     */
    public void profilePictureSelection() {
        // These lookups need the fragment's view to exist; the static views then point at this tab
        // until another screen binds its own.
        MyProfile.progressBar = (ProgressBar) getView().findViewById(R.id.progressBar);
        MyProfile.txtPercentage = (TextView) getView().findViewById(R.id.txtPercentage);
        if (!commonFunctions.isStoragePermissionGranted(getActivity(), getContext())) {
            System.out.println("No permission for WRITE_EXTERNAL_STORAGE ");
            return;
        }
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Items are matched by their label text, so the labels and these checks must
                // change together.
                if (items[item].equals("Take Photo")) {
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Getting the URI also sets profile_pic_img, which the camera result reads
                    // later; the URI is null if the directory can't be made.
                    imageUri = MyProfile.getOutputMediaFileUri(1);
                    System.out.println("after getOutputMediaFileUri imageUri:" + imageUri);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                    // Every app that can handle the capture is granted read and write access to
                    // the provider URI, so the camera app can write the file behind it.
                    List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        getContext().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivityForResult(takePictureIntent, PICK_Camera_IMAGE);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
                    startActivityForResult(chooserIntent, PICK_IMAGE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Gallery: copy the picked file into the profile picture directory, resize that copy in place,
     * then upload it. Camera: resize the captured file in place, then upload it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        selectedImageUri = null;
        if (requestCode == PICK_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("onActivityResult data.getData():" + data.getData());
                String filePath = MyProfile.getFilePath(data);
                // The MediaStore DATA column is tried first, and RealPathUtil is the fallback when
                // it gives no path.
                if (filePath == null) {
                    filePath = RealPathUtil.getRealPathFromURI_API19(getContext(), data.getData());
                }
                System.out.println("Image Path : " + filePath);
                // With no path from either source, nothing is copied, resized or uploaded.
                if(filePath==null){
                    Toast.makeText(getContext(), "Error IN Image Loading", Toast.LENGTH_SHORT).show();
                    return;
                }
                File photoFileSource = new File(filePath);
                File profile_pic_dir = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);
                if (!profile_pic_dir.exists()) {
                    // A failed mkdirs is only logged; the copy below then throws and the method
                    // returns without uploading.
                    if (!profile_pic_dir.mkdirs()) {
                        Log.d(AppSignatureHelper.TAG, "Oops! Failed create " + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                    }
                }
                // The copy takes the name img_<profile_pic_name>.jpg, so only the copy is resized
                // and overwritten, never the picked original.
                File photoFileDestination = new File(profile_pic_dir + File.separator + "img_" + MyProfile.profile_pic_name + ".jpg");
                try {
                    MyProfile.copyFile(photoFileSource, photoFileDestination);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The resize must finish before the upload starts, because the task reads the file
                // at filePathUpload.
                resizeInPlace(photoFileDestination);
                MyProfile.filePathUpload = photoFileDestination.toString();
                new MyProfile.UploadFileToServer().execute();
                // The preview decodes the resized copy while the upload is still running in the
                // background.
                my_profile_pic.setImageBitmap(MyProfile.decodeFile(photoFileDestination));
            }
        }

        if (requestCode == PICK_Camera_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                System.out.println("onActivityResult profile_pic_img:" + MyProfile.profile_pic_img);
                // profile_pic_img still holds the file set when the camera was launched, and the
                // camera wrote into it through the provider URI.
                MyProfile.filePathUpload = MyProfile.profile_pic_img.toString();
                resizeInPlace(MyProfile.profile_pic_img);
                new MyProfile.UploadFileToServer().execute();
                my_profile_pic.setImageBitmap(MyProfile.decodeFile(MyProfile.profile_pic_img));
            } else {
                Toast.makeText(getContext(), "Picture was not taken", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes at reduced size, scales so the longer side equals Config.PROFILE_PIC_IMAGE_SIZE, and
     * overwrites the same file as JPEG at quality 100. A failure before the output is opened, such
     * as a file that decodes to null, is printed and leaves the file unchanged.
     */
    private void resizeInPlace(File file) {
        try {
            Bitmap resizedBitmap = MyProfile.getResizedBitmap(MyProfile.decodeFile(file), Config.PROFILE_PIC_IMAGE_SIZE);
            OutputStream os = new FileOutputStream(file);
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the file scaled down by a power of two until both sides are near
     * Config.PROFILE_PIC_IMAGE_SIZE. Answers null when the file can't be read.
     */
    public static Bitmap decodeFile(File f) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the width and height, without allocating pixels.
            o.inJustDecodeBounds = true;
            FileInputStream boundsStream = new FileInputStream(f);
            BitmapFactory.decodeStream(boundsStream, null, o);
            boundsStream.close();

            final int REQUIRED_SIZE = Config.PROFILE_PIC_IMAGE_SIZE;
            int scale = 1;
            // With a size of 200 and a 1600x1200 photo: 800 and 600 are both at least 200, so
            // scale becomes 2; then 400 and 300, so 4; then 200 and 150 fails, leaving scale 4 and
            // a 400x300 decode.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            // inSampleSize keeps every scale-th pixel in each direction, so scale 4 gives a
            // quarter of each side.
            o2.inSampleSize = scale;
            FileInputStream stream = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, o2);
            stream.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Scales the bitmap so its longer side is maxSize, keeping the aspect ratio.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // For a 400x300 bitmap and maxSize 200, the ratio is 1.33, so the width becomes 200 and
        // the height 150; portrait and square images take the else branch and get height maxSize.
        float bitmapRatio = (float) width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    public static void copyFile(File src, File dst) throws IOException {
        // The source is opened before the try, so a failed open leaves nothing to close;
        // transferTo is asked for the full source size from position 0, and the destination is
        // truncated when it is opened.
        FileChannel inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Path of the image a gallery pick returned, or null when the provider gives none.
     */
    public static String getFilePath(Intent data) {
        String imagePath = null;
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        // Uses the static context, so onCreateView must already have set it.
        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // A provider without the DATA column gives an index below zero, and the result
                // stays null.
                if (columnIndex >= 0) {
                    imagePath = cursor.getString(columnIndex);
                }
            }
            cursor.close();
        }
        return imagePath;
    }

    /**
     * Camera capture target: <external storage>/ZenreTia/images/profile/img_<profile_pic_name>.jpg,
     * kept in profile_pic_img and handed out through the app's FileProvider. Type 1 is an image.
     */
    public static Uri getOutputMediaFileUri(int type) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(TAG, "Oops! Failed create " + Config.IMAGE_PROFILE_PIC_DIRECTORY + " directory");
                // Returns null when the directory can't be created, and profile_pic_img is left as
                // it was.
                return null;
            }
        }
        // Only type 1 is handled; any other type returns null and leaves profile_pic_img
        // unchanged.
        if (type == 1) {
            profile_pic_img = new File(mediaStorageDir.getPath() + File.separator + "img_" + profile_pic_name + ".jpg");
        } else {
            return null;
        }
        System.out.println("getOutputMediaFileUri profile_pic_img: " + profile_pic_img);
        // The authority must match a provider declared for the app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, "com.zenretia.provider", profile_pic_img);
    }

    /**
     * Uploads filePathUpload as a multipart POST to uploadUrl (the server URL from the parameters
     * table when uploadUrl is empty) + fileUpload.php, with the fields memberId, user_type and
     * profile_pic_name, showing progress in progressBar and txtPercentage. The server answers
     * {"success":"1","errorCode":""}.
     */
    public static class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        /**
         * Byte count of the whole multipart body; it is set before writing starts so progress can
         * be shown as a percentage.
         */
        long totalSize = 0;

        public UploadFileToServer() {
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the upload, so progressBar must already be bound by the
            // screen that started it.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress[0]);
            txtPercentage.setText(String.valueOf(progress[0]) + "%");
        }

        @Override
        protected String doInBackground(Void... params) {
            return uploadFile();
        }

        private String uploadFile() {
            String responseString = "";
            String serverUrl = uploadUrl;
            // A null or empty uploadUrl falls back to the URL row of the parameters table.
            if (serverUrl == null || serverUrl.equals("")) {
                serverUrl = new DBController(context).getTableDataSingleField("parameters", "value", " name='URL' ");
            }
            serverUrl = MyCommand.rewriteUrl(serverUrl + "fileUpload.php");
            System.out.println("UploadFileToServer url: " + serverUrl + " file: " + filePathUpload);
            try {
                AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                        new AndroidMultiPartEntity.ProgressListener() {
                            @Override
                            public void transferred(long num) {
                                // For example, 256000 of 1024000 bytes gives 25; the cast drops
                                // any fraction.
                                publishProgress((int) ((num / (float) totalSize) * 100));
                            }
                        });
                File sourceFile = new File(filePathUpload);
                entity.addPart("image", new FileBody(sourceFile));
                entity.addPart("memberId", new StringBody(memberId));
                entity.addPart("user_type", new StringBody(static_user_type));
                entity.addPart("profile_pic_name", new StringBody(profile_pic_name));
                totalSize = entity.getContentLength();

                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
                // Fixed-length streaming sends the body with a Content-Length of totalSize, so the
                // entity's length must be known before writing and must match what is written.
                connection.setFixedLengthStreamingMode(totalSize);
                OutputStream out = connection.getOutputStream();
                entity.writeTo(out);
                out.close();

                int statusCode = connection.getResponseCode();
                // A non-200 status reads the error stream instead; when that is null, the status
                // message is returned at once.
                InputStream in = statusCode == 200 ? connection.getInputStream() : connection.getErrorStream();
                if (in == null) {
                    connection.disconnect();
                    return "Error occurred! Http Status Code: " + statusCode;
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                // A non-200 body is read in full but replaced by the status message.
                if (statusCode == 200) {
                    responseString = sb.toString();
                } else {
                    responseString = "Error occurred! Http Status Code: " + statusCode;
                }
                connection.disconnect();
            } catch (IOException e) {
                // Network and file errors come back as the exception's text, which onPostExecute
                // shows as it is, since that text is not JSON.
                responseString = e.toString();
            }
            return responseString;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("UploadFileToServer response: " + result);
            String message;
            try {
                // A reply that isn't JSON, or lacks success, or lacks errorCode on failure, is
                // shown as the toast text just as received.
                JSONObject oneObject = new JSONObject(result);
                if (oneObject.getString("success").equals("1")) {
                    message = "ഫോട്ടോ അപ്‌ലോഡ് ചെയ്തു.";
                } else {
                    message = new DBController(context).getErrorMessageForErrorCodes(oneObject.getString("errorCode"));
                }
            } catch (JSONException e) {
                message = result;
            }
            // Whatever the outcome, the bar is hidden and the percentage cleared.
            progressBar.setVisibility(View.GONE);
            txtPercentage.setText("");
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            super.onPostExecute(result);
        }
    }
}
