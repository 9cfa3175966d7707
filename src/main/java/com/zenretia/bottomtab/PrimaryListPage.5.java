package com.zenretia.bottomtab;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.zenretia.DBController;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.Member;
import com.zenretia.MyCommand;
import com.zenretia.R;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState

{

    String userId="";String mobile="";String user_level="0";
    DBController dbController;
    JSONArray userData;String url="";
    MyCommand myCommand;ProgressDialog progressDialog;
    String app_version_value="";
    String errorCode="";
    private void verifyMemberInServerConfirmationPopup(String title, final String
            [] types, final Member member, final String verifyFlag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if(verifyFlag.equals("Y")) {
                    if (which == 0) {
                        try {
                            verifyMemberInServer(member.getId(), member.getMemberMobile(), "VERIFY", verifyFlag, "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Any other choice is sent as a 1-based reason code
                    try {
                        verifyMemberInServer(member.getId(), member.getMemberMobile(), "VERIFY", verifyFlag, String.valueOf(which + 1));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }
    private void registerQhlsConfirmationPopup( final String
            [] types, final Member member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if (which == 0) {
                    try {
                        registerMemberForQHLSInServer(member.getId(), member.getMemberMobile(), "REGISTER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }
    private void registerMembersMeetConfirmationPopup( final String
            [] types, final Member member) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d23\u0d4b ?");
        builder.setItems(types, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Item: "+types[which]);
                if (which == 0) {
                    try {
                        registerMemberForMembersMeetServer(member.getId(), member.getMemberMobile(), "REGISTER");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void verifyMemberInServer(final String userMemberId,final String memberMobile,final String operation,final String verifyFlag, final String reason)throws JSONException {

        System.out.println("verifyMemberInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("verifyFlag: "+verifyFlag);
        try {
            app_version_value = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand<String>(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d\u0d2a\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleLarge);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        // The stored URL is replaced by the fixed server address
        url="http://backend.example/";
        url=url+"member_verify/submitMemberVerification.php";
        JSONObject jObj = new JSONObject();
        jObj.put("mobile", mobile);
        jObj.put("userId", userId);
        jObj.put("memberId", userMemberId);
        jObj.put("memberMobile", memberMobile);
        jObj.put("memberMobileNew", "");
        jObj.put("user_level", user_level);
        jObj.put("app_version", app_version_value);
        jObj.put("operation", operation);
        jObj.put("verifyFlag", verifyFlag);
        jObj.put("reason", reason);
        jObj.put("change_all_number", "Y");
        jObj.put("token", dbController.getTableDataSingleField("parameters","value"," name='token' "));

        userData = new JSONArray();
        userData.put(jObj);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("verifyMemberInServer response:"+response);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total=jsonArray.length();
                    System.out.println("total:"+total);
                        JSONObject object = null;
                        try {
                            object = jsonArray.getJSONObject(0);
                            String success=object.getString("success");
                            errorCode=object.getString("errorCode");
                            System.out.println("success: "+success);
                            dbController = new DBController(getContext());
                            if(success.equals("1")){
                                System.out.println("Verified");
                                Toast.makeText(getContext(),"\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d7c\u0d37\u0d3f\u0d2a\u0d4d \u0d35\u0d46\u0d30\u0d3f\u0d2b\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                                dbController.verifyMember("members",verifyFlag,memberMobile,"","",operation,"Y");
                                progressDialog.dismiss();
                                // Reload current fragment
                                fetchPrimaryListItemsFromMobile();



                            }
                            else{
                                System.out.println("Not Verified");
                                Toast.makeText(getContext(),dbController.getErrorMessageForErrorCodes(errorCode),Toast.LENGTH_LONG).show();
                            }
                            System.out.println("after verifyOtpInServer ******************** ");
                        } catch (JSONException e) {
                            System.out.println("inside catch (JSONException e) ");
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // error
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        myCommand.add(stringRequest);
        myCommand.execute();
    }
    private void registerMemberForQHLSInServer(final String userMemberId,final String memberMobile,final String operation)throws JSONException {

        System.out.println("registerMemberForQHLSInServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        try {
            app_version_value = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand<String>(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleLarge);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="http://backend.example/";
        url=url+"qhls/registerMemberForQhls.php";
        JSONObject jObj = new JSONObject();
        jObj.put("mobile", mobile);
        jObj.put("userId", userId);
        jObj.put("memberId", userMemberId);
        jObj.put("memberMobile", memberMobile);
        jObj.put("memberMobileNew", "");
        jObj.put("user_level", user_level);
        jObj.put("app_version", app_version_value);
        jObj.put("operation", operation);
        jObj.put("change_all_number", "Y");
        jObj.put("token", dbController.getTableDataSingleField("parameters","value"," name='token' "));

        userData = new JSONArray();
        userData.put(jObj);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("registerMemberForQHLSInServer response:"+response);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total=jsonArray.length();
                    System.out.println("total:"+total);
                    JSONObject object = null;
                    try {
                        object = jsonArray.getJSONObject(0);
                        String success=object.getString("success");
                        errorCode=object.getString("errorCode");
                        System.out.println("success: "+success);
                        dbController = new DBController(getContext());
                        if(success.equals("1")){
                            System.out.println("Verified");
                            Toast.makeText(getContext(),"QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                            dbController.registerMemberForQhls("members",memberMobile,userMemberId,operation);
                            // Reload current fragment
                            fetchPrimaryListItemsFromMobile();
                            progressDialog.dismiss();

                        }
                        else{
                            System.out.println("Not Verified");
                            Toast.makeText(getContext(),dbController.getErrorMessageForErrorCodes(errorCode),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // error
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        myCommand.add(stringRequest);
        myCommand.execute();
    }



    private void registerMemberForMembersMeetServer(final String userMemberId,final String memberMobile,final String operation)throws JSONException {

        System.out.println("registerMemberForMembersMeetServer userMemberId: "+userMemberId);
        System.out.println("memberMobile: "+memberMobile);
        System.out.println("user mobileNumber: "+mobile);

        try {
            app_version_value = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        myCommand = new MyCommand<String>(getContext());
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("QHLS \u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d41\u0d28\u0d4d\u0d28\u0d41.");
        progressDialog.setMessage("\u0d15\u0d3e\u0d24\u0d4d\u0d24\u0d41 \u0d28\u0d3f\u0d7d\u0d15\u0d4d\u0d15\u0d41\u0d15.");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        progressDialog.setProgressStyle(android.R.attr.progressBarStyleLarge);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        url=dbController.getTableDataSingleField("parameters","value"," name='URL' ");
        url="http://backend.example/";
        url=url+"member_verify/registerMemberForMembersMeet.php";
        JSONObject jObj = new JSONObject();
        jObj.put("mobile", mobile);
        jObj.put("userId", userId);
        jObj.put("memberId", userMemberId);
        jObj.put("memberMobile", memberMobile);
        jObj.put("user_level", user_level);
        jObj.put("app_version", app_version_value);
        jObj.put("operation", operation);
        jObj.put("token", dbController.getTableDataSingleField("parameters","value"," name='token' "));

        userData = new JSONArray();
        userData.put(jObj);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                System.out.println("registerMemberForMembersMeetServer response:"+response);
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                    int total=jsonArray.length();
                    System.out.println("total:"+total);
                    JSONObject object = null;
                    try {
                        object = jsonArray.getJSONObject(0);
                        String success=object.getString("success");
                        errorCode=object.getString("errorCode");
                        System.out.println("success: "+success);
                        dbController = new DBController(getContext());
                        if(success.equals("1")){
                            System.out.println("Verified");
                            Toast.makeText(getContext(),"\u0d2e\u0d46\u0d2e\u0d4d\u0d2a\u0d47\u0d34\u0d4d\u200c\u0d38\u0d4d \u0d2e\u0d40\u0d31\u0d4d\u0d31\u0d3f\u0d28\u0d41 \u0d30\u0d1c\u0d3f\u0d38\u0d4d\u0d31\u0d4d\u0d31\u0d7c \u0d1a\u0d46\u0d2f\u0d4d\u0d24\u0d41.",Toast.LENGTH_LONG).show();
                            dbController.registerMemberForMembersMeet("members",memberMobile,userMemberId,operation);
                            // Reload current fragment
                            fetchPrimaryListItemsFromMobile();
                            progressDialog.dismiss();

                        }
                        else{
                            System.out.println("Not Verified");
                            Toast.makeText(getContext(),dbController.getErrorMessageForErrorCodes(errorCode),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        System.out.println("inside catch (JSONException e) ");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // error
                System.out.println("in login line 538..in if..error:"+error);
                NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));

                        System.out.println("onErrorResponse line 548 resp:"+res);
                        JSONObject obj = new JSONObject(res);
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }
                Toast.makeText(getActivity(), "\u0d24\u0d3e\u0d19\u0d4d\u0d15\u0d33\u0d41\u0d1f\u0d46 \u0d07\u0d28\u0d4d\u0d31\u0d7c\u0d28\u0d46\u0d31\u0d4d\u0d31\u0d4d  \u0d15\u0d23\u0d15\u0d4d\u0d37\u0d28\u0d3f\u0d7d \u0d2a\u0d4d\u0d30\u0d36\u0d4d\u0d28\u0d02 \u0d09\u0d23\u0d4d\u0d1f\u0d4d.(6)",
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userData", userData.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));

        myCommand.add(stringRequest);
        myCommand.execute();
    }


}
