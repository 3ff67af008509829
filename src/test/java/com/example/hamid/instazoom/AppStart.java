/*
 * Builds one screen the way the tests do, but asserts nothing. Profiles come from an optional JSON
 * file, the search runs only when a name is given, and the resulting screen is printed to standard
 * output rather than checked.
 */
package com.example.hamid.instazoom;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import profileserver.ProfileServer;
import profileserver.ProfileServer.Profile;

/**
 * The README's start, not a test: Robolectric (the app's host here) launches the manifest's
 * launcher activity, pointed at the stand-in profile server serving the profiles of the JSON file
 * -Dprofiles names; -Dname is typed into the search box and searched, and the screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Map<String, Profile> profiles = new HashMap<>();
        if (System.getProperty("profiles") != null) {
            // Gson fills each Profile by its Java field names, so the file's keys must be
            // fullName, isPrivate, followers, following, likes, comments and picture. Fields the
            // file leaves out keep their defaults, such as empty likes and comments.
            profiles = new Gson().fromJson(new FileReader(System.getProperty("profiles")),
                    new TypeToken<Map<String, Profile>>() { }.getType());
        }
        ProfileServer server = new ProfileServer(profiles);
        System.setProperty("site.address", server.address());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity_search activity = Robolectric.buildActivity(Activity_search.class, launch).setup().get();
        System.out.println("Opened " + launch.getComponent().getClassName());
        if (System.getProperty("name") != null) {
            activity.edit_text.setText(System.getProperty("name"));
            activity.btn_search.performClick();
            // Polls while the spinner is visible, for at most 500 rounds of 10 ms simulated time
            // plus 5 ms real sleep, then prints whatever state the screen has reached.
            for (int i = 0; i < 500 && activity.progress.getVisibility() == View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            System.out.println("Name: " + activity.username_view.getText() + ", posts: " + activity.int_posts.getText()
                    + ", followers: " + activity.int_followers.getText() + ", following: " + activity.int_following.getText());
            // A private profile prints only Private; otherwise the line gives the three ring
            // values, the last one read as a percent.
            System.out.println(activity.layout_lock.getVisibility() == View.VISIBLE ? "Private"
                    : "Rings: likes " + activity.Progress_like.getProgress() + ", comments "
                    + activity.Progress_comment.getProgress() + ", engagement " + activity.Progress_follow.getProgress() + "%");
        }
        server.stop();
    }
}
