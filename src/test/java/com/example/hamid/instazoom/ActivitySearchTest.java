/*
 * Drives Activity_search under Robolectric against a local ProfileServer, with a fresh server and
 * screen for each test. setUp points ServiceGenerator at the server through the site.address
 * property and writes the picture served for every profile. profile() fills the map the server
 * reads on each request. Tests type into the search box and click, then pump the main looper with
 * waitUntil until the background work ends, and check the views, toasts and saved files.
 */
package com.example.hamid.instazoom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import profileserver.ProfileServer;
import profileserver.ProfileServer.Profile;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    /**
     * Shared by reference with the server, which looks names up in it on each request, so profiles
     * added after setUp are still found.
     */
    private final Map<String, Profile> profiles = new HashMap<>();
    private ProfileServer server;
    private Activity_search activity;
    private File picture;

    @Before
    public void setUp() throws Exception {
        server = new ProfileServer(profiles);
        // ServiceGenerator reads this property on each createService call, so every search the
        // screen makes goes to the local server.
        System.setProperty("site.address", server.address());
        picture = File.createTempFile("picture", ".png");
        // A real, decodable image, so the picture views can get a drawable and the download test
        // has known bytes to compare.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Activity_search.class.getName(), launch.getComponent().getClassName());
        activity = Robolectric.buildActivity(Activity_search.class, launch).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("site.address");
        picture.delete();
    }

    /**
     * Following is always 7 and the picture is always the temp file. The profile is returned so a
     * test can change fields such as isPrivate afterwards; the server sees the change because it
     * holds the same object.
     */
    private Profile profile(String name, long followers, long[] likes, long[] comments) {
        Profile profile = new Profile();
        profile.fullName = name + " full name";
        profile.followers = followers;
        profile.following = 7;
        profile.likes = likes;
        profile.comments = comments;
        profile.picture = picture.getPath();
        profiles.put(name, profile);
        return profile;
    }

    private void search(String text) {
        activity.edit_text.setText(text);
        activity.btn_search.performClick();
    }

    /** Runs the main looper, advancing its clock, until the condition holds. */
    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds. Each round runs the main-looper tasks due within 10 ms of simulated
        // time, then sleeps 5 ms of real time so background threads can post their results.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    private void searchAndWait(String text, String fullName) throws InterruptedException {
        search(text);
        // Waits for both conditions, so assertions after it see a finished search and not one
        // still showing the spinner.
        waitUntil(() -> activity.username_view.getText().toString().equals(fullName)
                && activity.progress.getVisibility() == View.GONE);
    }

    private void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void screenOpensWithItsViewsAndTheFullViewHidden() {
        assertNotNull(activity.pro1);
        assertNotNull(activity.Progress_follow);
        assertEquals(View.GONE, activity.page_view2.getVisibility());
        assertEquals(View.GONE, activity.progress.getVisibility());
    }

    @Test
    public void profileLinkShowsTheProfile() throws Exception {
        profile("sara", 2000, new long[]{5}, new long[]{1});
        // A link with no www and with a query string still yields sara. Posts is 1 because the
        // server counts one post per likes entry.
        searchAndWait("https://instagram.com/sara?igshid=abc", "sara full name");
        assertEquals("1", activity.int_posts.getText().toString());
        assertEquals("2000", activity.int_followers.getText().toString());
        assertEquals("7", activity.int_following.getText().toString());
        waitUntil(() -> activity.pro1.getDrawable() != null);
    }

    @Test
    public void usernameIsReadFromANameAnAtNameOrALink() {
        assertEquals("sara", activity.getUsername("sara"));
        assertEquals("sara", activity.getUsername("@sara"));
        assertEquals("sara", activity.getUsername("https://instagram.com/sara?utm_source=x"));
        assertEquals("sara", activity.getUsername("https://www.instagram.com/sara"));
        // Text like https:x, with no slashes after the scheme, is expected back unchanged.
        assertEquals("https:x", activity.getUsername("https:x"));
    }

    @Test
    public void ringsAverageTheLatestTwelvePostsAndASecondSearchStartsFromZero() throws Exception {
        profile("few", 600, new long[]{10, 20, 25}, new long[]{1, 2, 4});
        searchAndWait("few", "few full name");
        assertEquals(18, activity.Progress_like.getProgress(), 0);
        assertEquals(600, activity.Progress_like.getMaxProgress(), 0);
        assertEquals(2, activity.Progress_comment.getProgress(), 0);
        assertEquals(3, activity.Progress_follow.getProgress(), 0);

        long[] likes = new long[13];
        long[] comments = new long[13];
        Arrays.fill(likes, 0, 12, 120);
        Arrays.fill(comments, 0, 12, 24);
        // The server sends only the first 12 posts as edges, so this thirteenth post with huge
        // counts must not change the averages.
        likes[12] = 100000;
        comments[12] = 100000;
        profile("many", 1200, likes, comments);
        // The expected 120 and 24 hold only if this second search does not carry over sums from
        // the first. Engagement 10 is 120/1200 as a percent; adding the comments would give 12.
        searchAndWait("many", "many full name");
        assertEquals(120, activity.Progress_like.getProgress(), 0);
        assertEquals(24, activity.Progress_comment.getProgress(), 0);
        assertEquals(10, activity.Progress_follow.getProgress(), 0);
    }

    @Test
    public void noPostsShowZeroOfTenAndAPrivateProfileShowsTheLock() throws Exception {
        // With no posts, the rings are expected at 0 with a maximum of 10, and the lock stays
        // hidden for a public profile.
        profile("empty", 50, new long[0], new long[0]);
        searchAndWait("empty", "empty full name");
        assertEquals(0, activity.Progress_like.getProgress(), 0);
        assertEquals(10, activity.Progress_comment.getMaxProgress(), 0);
        assertEquals(View.GONE, activity.layout_lock.getVisibility());

        profile("hidden", 50, new long[]{1}, new long[]{1}).isPrivate = true;
        searchAndWait("hidden", "hidden full name");
        assertEquals(View.VISIBLE, activity.layout_lock.getVisibility());
        assertEquals(View.GONE, activity.layout1.getVisibility());
        assertEquals(View.GONE, activity.layout3.getVisibility());
    }

    @Test
    public void unknownNameToastsAndHidesTheSpinner() throws Exception {
        search("nobody");
        waitForToast("چنین کاربری موجود نیست");
        assertEquals(View.GONE, activity.progress.getVisibility());
    }

    @Test
    public void blankNameNoNetworkAndNoServerEachToast() throws Exception {
        search("   ");
        assertEquals("نام کاربر را وارد کنید", ShadowToast.getTextOfLatestToast());

        profile("sara", 10, new long[0], new long[0]);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info, SpUtils.isNetworkAvailable answers false; the old info is
        // kept so it can be restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        search("sara");
        // A fixed sleep and one idle instead of waitUntil, because the check is also that nothing
        // loads: the name view must stay empty.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("به اینترنت متصل نمی باشید", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.username_view.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is back but the server is stopped, so the request cannot connect and the
        // server-error toast is expected.
        server.stop();
        search("sara");
        waitForToast("خطا در ارتباط با سرور");
        assertEquals(View.GONE, activity.progress.getVisibility());
    }

    @Test
    public void fullViewShowsThePictureAndBackHidesItBeforeClosing() throws Exception {
        profile("sara", 10, new long[0], new long[0]);
        searchAndWait("sara", "sara full name");
        activity.btn_view.performClick();
        assertEquals(View.VISIBLE, activity.page_view2.getVisibility());
        waitUntil(() -> activity.pro2.getDrawable() != null);
        // Back while the full view is open should leave the activity running; only after btn_back
        // hides the view does back finish it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.btn_back.performClick();
        assertEquals(View.GONE, activity.page_view2.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private void download(String name) throws Exception {
        // Granted on the shadow application, so the TedPermission stub's
        // checkCallingOrSelfPermission finds them and calls onPermissionGranted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        searchAndWait(name, name + " full name");
        activity.btn_view.performClick();
        activity.btn_download.performClick();
    }

    @Test
    public void downloadSavesThePictureInDownloads() throws Exception {
        profile("sara", 10, new long[0], new long[0]);
        download("sara");
        waitForToast("باموفقیت دانلود شد");
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("[0-9]+\\.jpg"));
        // The saved file must match the picture byte for byte, since the server sends the file's
        // bytes unchanged.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void downloadOfAMissingPictureToastsAndLeavesNoFile() throws Exception {
        // With no picture, the server answers 404 for the .jpg. The DownloadRequest stub turns a
        // status that is not 2xx into an error and deletes the file.
        profile("sara", 10, new long[0], new long[0]).picture = null;
        download("sara");
        waitForToast("خطا در بارگیری عکس");
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // listFiles gives null when the folder does not exist, which can happen because the stub
        // creates folders only after a 2xx answer.
        assertTrue(files == null || files.length == 0);
    }
}
