/*
 * Holds app-wide values in static fields: fixed notification ids and string keys, along with
 * mutable lists, flags and paths that any class can set and read. These fields therefore act as
 * shared state for the whole process. Nothing here resets them, so each value stays until some
 * code overwrites it.
 */
package com.zenretia;

import android.app.AlertDialog;

import com.zenretia.profcon.Institution;

import java.util.ArrayList;

public class Config {

    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    public static final int NOTIFICATION_ID = 1001;
    /**
     * Starts as an empty string.
     */
    public static String URL = "";

    /**
     * These lists start as null, unlike the string fields below, so readers must check them before
     * use.
     */
    public static ArrayList<Member> dataList_for_list;

    public static ArrayList<Panchayath> dataList_for_panchayath;
    public static ArrayList<Institution> dataList_for_institution;

    public static ArrayList<UnitExecutiveMember> dataList_for_list_exec_mem;
    public static String unit_id_for_list="";
    public static String district_id_for_list="";
    public static String zone_id_for_list="";
    public static String nerpatham_instruction_show = "";

    public static String data_saving = "";

    //qhls variables-------------
    public static String qhls_quiz_answers_selected = "";
    public static String qhls_quiz_answers_selected_pre = "";
    public static String qhls_quiz_answers_selected_with_qId = "";
    //---------------------------

    public static String special_button_1_visible = "N";
    public static String special_button_1_heading = "Online Explore";
    public static String special_button_1_subheading = "Click here to go Online Explore";

    //Config values for PROFCON variables
    public static String district_for_profcon_institutions = "";
    public static String course_for_profcon_institutions = "";

    public static String popupWindow_required_flag = "Y"; //default value will be Y
    public static String sync_pressed = "";
    public static String before_syncing = "";
    public static String syncProcessing = "";
    public static String user_level_for_list = "";
    public static String wing_for_list = "";
    public static String logged_user_level = "";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String TOPIC_GLOBAL = "global";
    public static final String SHARED_PREF = "ah_firebase";

    /**
     * Because these are static, one builder and one dialog reference are shared by every class
     * that uses them.
     */
    public static AlertDialog.Builder waitingBuilder;
    public static AlertDialog waitingAlert;


    //Profile pic variables---------------------
    public static String IMAGE_PROFILE_PIC_DIRECTORY = "/ZenreTia/images/profile/";
    /**
     * This is a "Y"/"N" string flag, like special_button_1_visible and popupWindow_required_flag,
     * so it is compared with equals rather than treated as a boolean.
     */
    public static String IMAGE_PROFILE_PIC_DOWNLOAD = "N";
    public static int PROFILE_PIC_IMAGE_SIZE = 360;

    /**
     * Each directory path starts and ends with a slash.
     */
    public  static String IMAGE_DOCUMENTS_DIRECTORY = "/ZenreTia/documents/";

    public  static  String APK_DIRECTORY = "/ZenreTia/";
}
