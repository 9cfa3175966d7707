package com.zenretia.bottomtab;

import android.graphics.drawable.ClipDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import com.zenretia.Config;
import com.zenretia.DBController;
import com.zenretia.Loading;
import com.zenretia.LoadingState;
import com.zenretia.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fragment that downloads profile pictures and handles swipe gestures on list rows, tinting the
 * row green or red as it is dragged.
 */
public class PrimaryListPage extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        Loading.LoadingTaskFinishedListener, LoadingState.LoadingTaskFinishedListenerState {

    DBController dbController;

    String url = "";

    /**
     * Downloads each given file name, in order, into the profile picture directory on external
     * storage. The result is always null.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            // One try covers the whole loop, so the first failure is logged and the remaining
            // files are skipped.
            try {
                // The base URL comes from the parameters table row with name 'URL'. It is joined
                // to the path with no separator, so it must end with a slash.
                String url = dbController.getTableDataSingleField("parameters", "value", " name='URL' ");

                System.out.println("doInBackground 3198:" + f_url.length);

                for (int i = 0; i < f_url.length; i++) {

                    URL url_ = new URL(url + "uploads/images/profilepic/" +f_url[i]);

                    System.out.println("doInBackground f_url:" + f_url[i]);

                    URLConnection conection = url_.openConnection();

                    conection.connect();
                    // this will be useful so that you can show a tipical 0-100%
                    // progress bar
                    int lenghtOfFile = conection.getContentLength();

                    File root= new File(Environment.getExternalStorageDirectory() + Config.IMAGE_PROFILE_PIC_DIRECTORY);

                    // The local file keeps the same name as the remote one, so downloading it
                    // again overwrites it.
                    File imgFile = new File( root + File.separator + f_url[i]);
                    InputStream is = new BufferedInputStream(url_.openStream(), 8192);
                    System.out.println("Data::" + f_url[i]);

                    byte data[] = new byte[1024];

                    long total = 0;
                    OutputStream output = new FileOutputStream(imgFile);

                    while ((count = is.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress((int) (total * 100 / lenghtOfFile));
                        output.write(data, 0, count);
                    }

                    // flushing output
                    output.flush();

                    // closing streams
                    output.close();
                    is.close();

                }
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(String file_url) {
        }

    }

    /**
     * Reveals a coloured background that follows the finger. The swipe direction is fixed on the
     * first move of each gesture.
     */
    private class MyCustomTouchListener implements View.OnTouchListener {

        private int direction = UNKOWN; // Horizontal direction

        private static final int UNKOWN = 0;

        private static final int LEFT_TO_RIGHT = 1;

        private static final int RIGHT_TO_LEFT = 2;

        private ClipDrawable clipDrawable;

        private int startX, endX;


        //This threshold can be adjusted to determine at what distance the followed background begins to execute the animation
        private static final int THRESHOLD_VALUE = 400;

        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {
            int action = motionEvent.getAction();

            System.out.println("onTouch action:" + action);

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    startX = (int) motionEvent.getX();

                    // Right-hand limit used to scale the clip level and to detect a start near the
                    // right edge.
                    endX = (int) (view.getWidth() - view.getX());

                    return true;

                case MotionEvent.ACTION_UP:
                    //Sets the clear background animation
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

                    alphaAnimation.setDuration(300);

                    //Resets the clip level once the fade has finished
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // A tap with no move never creates a clipDrawable.
                            if (clipDrawable != null) {
                                //Set the level of the cutting to zero
                                clipDrawable.setLevel(0);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    //View Start the background fading animation.
                    view.startAnimation(alphaAnimation);

                    // Clear the direction so the next gesture chooses its own.
                    direction = UNKOWN;

                    return true;
                case MotionEvent.ACTION_MOVE:
                    System.out.println("MotionEvent.ACTION_MOVE direction:" + direction);
                    System.out.println("MotionEvent.ACTION_MOVE startX:" + startX);
                    System.out.println("MotionEvent.ACTION_MOVE endX:" + endX);
                    System.out.println("MotionEvent.ACTION_MOVE motionEvent.getX():" + motionEvent.getX());
                    System.out.println("MotionEvent.ACTION_MOVE view.getX():" + view.getX());

                    // A rightward drag counts only if it began within THRESHOLD_VALUE px of the
                    // left edge. A leftward drag counts only if it began within THRESHOLD_VALUE px
                    // of endX.
                    if (direction == UNKOWN) {
                        if (motionEvent.getX() > startX) {
                            if (startX < view.getX() + THRESHOLD_VALUE) {
                                direction = LEFT_TO_RIGHT;

                                clipDrawable = new ClipDrawable(getResources().getDrawable(R.color.green1), Gravity.START,
                                        ClipDrawable.HORIZONTAL);
                                // setBackground needs API 16. On older versions the level still
                                // changes, but nothing is shown.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackground(clipDrawable);
                                }

                            } else {
                                return false;
                            }
                        } else {
                            if (startX > endX - THRESHOLD_VALUE) {
                                direction = RIGHT_TO_LEFT;

                                clipDrawable = new ClipDrawable(getResources().getDrawable(R.color.red), Gravity.END,
                                        ClipDrawable.HORIZONTAL);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    view.setBackground(clipDrawable);
                                }

                            } else {
                                return false;
                            }
                        }
                    } else if (clipDrawable != null) {
                        // ClipDrawable levels run from 0 to 10000. With endX 1000 and the finger
                        // at 250, green gets level 2500 (25% shown from the start), and red gets
                        // 7500 (shown from the end).
                        if (direction == LEFT_TO_RIGHT) {
                            //The dynamic setting of the background size
                            clipDrawable.setLevel((int) motionEvent.getX()
                                    * 10000 / endX);
                        } else {
                            //The dynamic setting of the background size
                            clipDrawable.setLevel(10000 - (int) motionEvent.getX()
                                    * 10000 / endX);
                        }
                    } else {
                        return false;
                    }

                    return true;
                default:
                    return false;
            }
        }
    }

}
