/*
 * Fetches one media file from a URL into a fixed folder on external storage and shows a progress
 * bar while it runs. The constructor first makes sure the folder exists. If free space is under
 * 500 MB it empties the folder. It then starts the background task only if the named file is not
 * already there. The task streams the bytes to a path built from the last segment of the link, and
 * it deletes a partly written file when the transfer fails.
 */
package com.selvotix.tujifunzelocal.Helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Download extends AppCompatActivity {
    Sys_const sys_const = new Sys_const();
    public String downloadLink;
    Context context;
    String MediaName;
    ProgressBar progress;
    int id = 1;
    /**
     * counter adds up the bytes read during the task and is never reset, so one Download instance
     * serves a single download.
     */
    int lenghtOfFile, counter = 0;
    File mediaStorageDirMain;

    public Download(String downloadLink, String mediaName, ProgressBar _progress) {

        this.downloadLink = downloadLink;
        progress = _progress;
        MediaName = mediaName;

        createFolderIfNotExist();
        // availableSize reports whole megabytes, so this empties the folder when fewer than
        // 500,000,000 bytes are free, before the new file is written.
        if (availableSize() < 500) {
            freeSpaceAndRecreate();
        }

        // This check looks for mediaName, but the saved file takes its name from the link. The two
        // must agree for an existing file to be found and the download skipped.
        if (!new File(Environment.getExternalStorageDirectory() + File.separator + sys_const.getDataSelvotixFolder() +
                File.separator + mediaName).exists()) {
            new DownloadFileAsync().execute();
        }
    }

    /**
     * mkdir creates only the last level, so the external storage root must already exist. A
     * failure is only logged, and the constructor carries on.
     */
    public void createFolderIfNotExist() {
        mediaStorageDirMain = new File(Environment.getExternalStorageDirectory() + File.separator +
                sys_const.getDataSelvotixFolder());

        if (!mediaStorageDirMain.exists()) {
            if (!mediaStorageDirMain.mkdir()) {
                Log.e("FAIL 2 CREATE DIRECTORY", sys_const.getDataSelvotixFolder());
            }
        }
    }

    public long availableSize() {
        // Divides bytes by 1,000,000, so 750,000,000 free bytes are reported as 750.
        return mediaStorageDirMain.getFreeSpace() / 1000000;
    }

    /**
     * Deletes every entry directly inside the media folder and keeps the folder itself.
     * File.delete does not remove a subfolder that still has files. The isDirectory check guards
     * list(), which returns null for something that is not a directory.
     */
    public void freeSpaceAndRecreate() {
        String[] children;

        if (mediaStorageDirMain.isDirectory()) {
            children = mediaStorageDirMain.list();
            for (int i = 0; i < children.length; i++) {
                new File(mediaStorageDirMain, children[i]).delete();
            }
        }
    }

    public String filesavewithoutRenaming() {
        int lastIndex = downloadLink.lastIndexOf("/");
        String lastfilename = downloadLink.substring(lastIndex);

        String filesave = Environment.getExternalStorageDirectory() + File.separator +
                sys_const.getDataSelvotixFolder() + File.separator + lastfilename;

        return filesave;
    }

    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the progress bar can be shown here before the
            // background work starts.
            progress.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream input = null;
            OutputStream output = null;
            try {

                URL url = new URL(downloadLink);

                URLConnection connection = url.openConnection();

                connection.connect();

                // The content length comes from this first connection and is used only to compute
                // percentages. The bytes themselves are read from a second stream opened by
                // url.openStream().
                lenghtOfFile = connection.getContentLength();

                // download the file
                input = new BufferedInputStream(url.openStream());

                output = new FileOutputStream(filesavewithoutRenaming());

                byte data[] = new byte[1024];
                int read;

                for (; (read = input.read(data)) != -1; ) {
                    counter += read;

                    // Percent done from the bytes read so far: 512,000 of 1,024,000 gives 50.
                    publishProgress("" + (counter * 100) / lenghtOfFile);


                    output.write(data, 0, read);
                }

                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                // A download that breaks off leaves no part of the file, so the next open fetches it again.
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                // output is non-null only once the target file has been opened. A failure before
                // that point has created no file, so there is nothing to delete.
                if (output != null) {
                    new File(filesavewithoutRenaming()).delete();
                }
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {

        }

        protected void onPostExecute(String unused) {
            // doInBackground catches every exception and returns null. This therefore runs after
            // both success and failure, and the bar is always hidden.
            progress.setVisibility(View.GONE);

        }

    }
}
