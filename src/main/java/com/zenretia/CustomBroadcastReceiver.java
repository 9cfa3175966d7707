/*
 * Handles an incoming-call broadcast. It first swaps in a fresh call-state listener, then reads
 * the caller's number from the intent extras and the user_level from the my_details table through
 * DBController. For level "1" it looks up details for that number, and if any come back it starts
 * IncomingCallActivity with the broadcast's extras plus those details. Two further helpers show a
 * list dialog of names and add a clickable overlay button through WindowManager.
 */
package com.zenretia;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomBroadcastReceiver extends BroadcastReceiver
{
private static final String TAG = "CustomBroadcastReceiver";
/**
 * This is static so that the listener from one broadcast can still be unregistered when a
 * different receiver object handles the next one.
 */
private static PhoneCallListener phoneListener;

@Override
public void onReceive(Context context, Intent intent)
   {
        Log.v(TAG, "WE ARE INSIDE!!!!!!!!!!!");

        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (phoneListener != null)
            telephony.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        phoneListener = new PhoneCallListener();
        // A new listener is registered on every broadcast received, replacing the previous one.
        telephony.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        // getString returns null when the extra is missing, and getExtras() must be non-null or
        // this line throws.
        String phoneNr = intent.getExtras().getString("incoming_number");

        Log.v(TAG, "phoneNr: " + phoneNr);

        String phoneData = "";
        JSONObject jsonObject = new JSONObject();


        // Defaults to "0" so that an empty my_details table or a JSON error leaves the level check
        // false and nothing is launched.
        String user_level = "0";

        DBController dbController = new DBController(context);




        try {
            // The always-true condition applies no row filter.
            jsonObject = dbController.getTableDataSingleRow("my_details", "1=1");
            if (jsonObject.length() > 0) {
                user_level = jsonObject.getString("user_level");
                System.out.println("CustomBroadcastReceiver user_level: "+user_level);
            }
        }catch (JSONException je){
            je.printStackTrace();
        }

        if(user_level.equals("1")) {// Incoming calls are only handled for user level 1
            phoneData = dbController.getDetailsFromPhoneNumber(phoneNr);

            if (!phoneData.equals("")) {
                Intent incomingCall = new Intent(context, IncomingCallActivity.class);
                // The details are put into the received intent, and putExtras then copies all of
                // its extras, the number included, into the new one.
                intent.putExtra("details", phoneData);
                incomingCall.putExtras(intent);
                // NEW_TASK is required to start an activity from a receiver's non-Activity
                // context. SINGLE_TOP lets an instance already on top take the intent instead of a
                // second one being created.
                incomingCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                incomingCall.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(incomingCall);
            }
        }
    }

    private void popUpshow(Context context,final String contactNames[]) {
        AlertDialog.Builder dialog=new AlertDialog.Builder(context);
        dialog.setTitle("Wisdom Guide");
        // Tapping a name logs it and closes the dialog.
        dialog.setItems(contactNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("Selected Member Nme: "+contactNames[which]);
                dialog.dismiss();
            }
        });
                dialog.show();
    }


    public void addInvitePopup(String msg,final Context context)
    {
        final WindowManager wm = (WindowManager)context.
                getSystemService(Context.WINDOW_SERVICE);

        // From API 23, overlays need the user's grant. Without it, the overlay settings screen for
        // this package opens and the method returns without adding anything, so it has to be
        // called again after the grant.
        if(Build.VERSION.SDK_INT > 22)
        {
            if (!Settings.canDrawOverlays(context))
            {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
                return;
            }
        }

        WindowManager.LayoutParams lp=null;

        // API 26 and above refuse TYPE_PHONE for overlays and need TYPE_APPLICATION_OVERLAY.
        // FLAG_NOT_FOCUSABLE leaves key input to the windows behind.
        if(Build.VERSION.SDK_INT >= 26)
            lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        else
             lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        lp.setTitle("Testing");

        final LinearLayout tl = new LinearLayout(context);
        tl.setOrientation(LinearLayout.VERTICAL);

        Button bt = new Button(context);
        bt.setClickable(true);

        bt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_launcher));
        // One tap shows a toast, swaps the icon and disables the button, so later taps do nothing.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Toast.makeText(v.getContext(), "adding to blacklist..", Toast.LENGTH_LONG).show();
                    v.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.user));
                    v.setClickable(false);
            }
        });
        // Width and height are in pixels.
        bt.setWidth(30);
        bt.setHeight(30);

        tl.addView(bt);

        wm.addView(tl, lp);
        Log.i("TTT", "after add view");
    }

 }
