/*
 * Handles the server's splash reply. A failed request, a failed status or unreadable JSON falls
 * through to checkAppStatusOnUiThread. Otherwise splash_image_path is compared with the URL stored
 * in SPLASH. A new or unknown image is shown from the network while SplashDownloadTask saves it; a
 * known one is shown from its local copy, falling back to the network when that file is gone. Once
 * an image is shown, the handler returns without starting the status check.
 */
package app.intro;

import android.os.Environment;

import com.drabemex.sk00700.view.intro.IntroActivity;

import http.HttpCallback;
import http.HttpResponse;
import prefs.PrefsStore;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class SplashResponseHandler implements HttpCallback
{
    public final IntroController controller;

    public SplashResponseHandler(IntroController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResponse(HttpResponse response) throws MalformedURLException
    {
        if (!response.isSuccessful())
        {
            this.controller.checkAppStatusOnUiThread();
            return;
        }

        String json = response.body.string();
        try {
            JSONObject jsonObject = new JSONObject(json);

            String title = jsonObject.getString("title");
            String splashImagePath = jsonObject.getString("splash_image_path");

            String splashSaved = PrefsStore.get(this.controller.context, "SPLASH");

            // Compared ignoring case; a first launch (null) or a changed path counts as new.
            if (splashSaved == null || !splashImagePath.equalsIgnoreCase(splashSaved))
            {
                IntroActivity activity = (IntroActivity) this.controller.activity;
                activity.loadSplashImage(splashImagePath);

                IntroController.SplashDownloadTask downloadTask = this.controller.new SplashDownloadTask();
                downloadTask.execute(new String[]{splashImagePath});

                return;
            }

            // the image was downloaded before: use the local copy when it is still there
            URL url = new URL(splashSaved);
            String filePath = url.getPath();

            int slash = filePath.lastIndexOf('/');
            // A saved URL ending in /a.png gives /a.png, so the file looked up is splash/a.png
            // under Downloads, where SplashDownloadTask wrote it.
            String fileName = filePath.substring(slash);

            File file = new File(this.controller.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "splash" + fileName);

            if (!file.exists()) {
                // Clearing SPLASH makes the next reply count as a new image, so that reply starts
                // a fresh download.
                PrefsStore.put(this.controller.context, "SPLASH", "");

                IntroActivity activity = (IntroActivity) this.controller.activity;
                activity.loadSplashImage(splashImagePath);
                return;
            }

            IntroActivity activity = (IntroActivity) this.controller.activity;
            activity.loadSplashImage(file.getPath());
            return;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.controller.checkAppStatusOnUiThread();
    }

    @Override
    public final void onFailure() {
        this.controller.checkAppStatusOnUiThread();
    }
}
