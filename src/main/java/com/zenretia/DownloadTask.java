/*
 * Fetches one file over HTTP into the public Downloads directory and then hands it to a viewer
 * app. The constructor rewrites the URL, fixes the target file, shows a wait toast and starts the
 * inner AsyncTask straight away. doInBackground does the network copy on a worker thread and
 * returns null on success or an error text. onPostExecute runs on the UI thread and either toasts
 * that text or opens the saved file with a VIEW intent.
 */
package com.zenretia;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a report (a PDF or .xls the server makes) into the Downloads folder under the given file name
 * and opens it. The download starts as soon as the task is made; the URL passes the same rewrite as
 * the app's other calls (MyCommand.rewriteUrl).
 */
public class DownloadTask {

    private Context context;
    private String downloadUrl;
    private File outputFile;

    public DownloadTask(Context context, String downloadUrl, String fileName) {
        this.context = context;
        this.downloadUrl = MyCommand.rewriteUrl(downloadUrl);
        // The file name is used as given under the public Downloads directory, so a file already
        // there with that name is overwritten when the output stream opens it.
        this.outputFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        System.out.println("DownloadTask url: " + this.downloadUrl + " file: " + outputFile);

        Toast.makeText(context, "ദയവായി കാത്തു നിൽക്കുക...", Toast.LENGTH_SHORT).show();
        new DownloadingTask().execute();
    }

    /**
     * The String result links the two halves: null means the file was written, and any other value
     * is a message for the user.
     */
    private class DownloadingTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any status but 200 stops before a file is touched; a 404, for example,
                    // returns "Server returned HTTP 404 Not Found".
                    return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                }
                outputFile.getParentFile().mkdirs();
                InputStream input = null;
                OutputStream output = null;
                try {
                    input = new BufferedInputStream(connection.getInputStream(), 8192);
                    output = new FileOutputStream(outputFile);
                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }
                    output.flush();
                } finally {
                    try {
                        if (output != null) output.close();
                    } finally {
                        try {
                            if (input != null) input.close();
                        } finally {
                            connection.disconnect();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, from a malformed URL to a failed write, becomes its text as the
                // result, so onPostExecute shows it.
                return e.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            System.out.println("DownloadTask onPostExecute result: " + result);
            if (result != null) {
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(context, "ഡൗൺലോഡ് ചെയ്തു കഴിഞ്ഞു.", Toast.LENGTH_LONG).show();

            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, "com.zenretia.provider", outputFile);
            } else {
                uri = Uri.fromFile(outputFile);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type comes from the text after the last dot: "report.pdf" gives "pdf" and
            // so "application/pdf". A name with no dot gives lastIndexOf -1, so the whole name is
            // used as the extension.
            intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(outputFile.getName().substring(outputFile.getName().lastIndexOf('.') + 1)));
            // NEW_TASK is needed because the context may not be an Activity, and the read grant
            // lets the viewer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No application to open " + outputFile.getName(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
