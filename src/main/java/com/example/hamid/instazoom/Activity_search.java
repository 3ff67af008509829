/*
 * Looks up a profile by the typed name or link, fills in its picture, counts and engagement rings,
 * and lets the user open and save the full-size picture. onCreate binds the views and applies a
 * font, then the search click cleans the input with getUsername (which calls getlink for links)
 * and asks UserInfoService for the data. The success callback resets the running sums, averages
 * likes and comments over at most twelve recent posts and sets the three rings, or shows the lock
 * panel for private accounts. It also wires the preview button to the latest response, and the
 * preview in turn wires the back and download buttons, while the show flag links the preview to
 * onBackPressed.
 */
package com.example.hamid.instazoom;

import android.Manifest;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.example.hamid.instazoom.network.models.Result.Result;
import com.example.hamid.instazoom.network.services.IApiResult;
import com.example.hamid.instazoom.network.services.UserInfoService;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_search extends AppCompatActivity {
    CircleImageView pro1 ;
    ImageView pro2 ;
    LinearLayout btn_search,layout_lock,btn_view,btn_back,btn_download;
    EditText edit_text ;
    TextView username_view,int_posts,int_followers,int_following ,txt_like,txt_comment,txt_follow,txt_lock,txt_btn;
    CircularProgressIndicator Progress_like,Progress_comment,Progress_follow;
    LinearLayout layout1,layout2,layout3;
    ProgressBar progress;
    /**
     * value_progres_darsad holds the average likes per post as a whole percent of followers, the
     * two other value_ fields hold per-post averages, and num_followers is both the ring maximum
     * and the divisor.
     */
    long value_progres_darsad,value_progres_like,value_progres_comment,followers,num_followers;
    /**
     * Running sums of likes and comments over the sampled posts, plus the account's post count.
     */
    long like=0 ,coment,post;
    boolean privet=false;
    RelativeLayout page_view2 ;
    /**
     * True while the full-size preview panel is open; onBackPressed reads it to decide whether
     * back closes the activity.
     */
    boolean show =false;
    String url,username;
    /**
     * Loop index kept as a field and reset to 0 before each sampling loop.
     */
    int i=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        edit_text= findViewById(R.id.edit_text);
        pro1= findViewById(R.id.pro1);
        btn_search= findViewById(R.id.btn_search);
        username_view= findViewById(R.id.username_view);
        int_posts= findViewById(R.id.int_posts);
        int_followers= findViewById(R.id.int_followers);
        int_following= findViewById(R.id.int_following);
        Progress_like= findViewById(R.id.progress_like);
        Progress_comment= findViewById(R.id.progress_comment);
        Progress_follow= findViewById(R.id.progress_follow);
        txt_like= findViewById(R.id.txt_like);
        txt_follow= findViewById(R.id.txt_follow);
        txt_comment= findViewById(R.id.txt_comment);
        txt_lock = findViewById(R.id.txt_lock);
        layout1= findViewById(R.id.layout1);
        layout2= findViewById(R.id.layout2);
        layout3= findViewById(R.id.layout3);
        layout_lock= findViewById(R.id.layout_lock);
        txt_btn= findViewById(R.id.txt_btn);
        btn_view= findViewById(R.id.btn_view);
        progress= findViewById(R.id.progress);
        page_view2= findViewById(R.id.page_view2);
        btn_back= findViewById(R.id.btn_back);
        pro2= findViewById(R.id.pro2);
        btn_download= findViewById(R.id.btn_download);

        // The font is read from assets once here and shared by the six text views below, including
        // the input field.
        Typeface face = Typeface.createFromAsset(getAssets(),"fonts/IranSans.ttf");
        txt_like.setTypeface(face);
        txt_follow.setTypeface(face);
        txt_comment.setTypeface(face);
        txt_lock.setTypeface(face);
        txt_btn.setTypeface(face);
        edit_text.setTypeface(face);

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               username =edit_text.getText().toString();
                username = username.trim();
                // Input that is blank after trimming never reaches the service and shows a toast
                // instead.
                if (username.length()!=0){
                    progress.setVisibility(View.VISIBLE);
                    // A new service is built on each click, with this activity as its context.
                    UserInfoService service = new UserInfoService(Activity_search.this);
                    // getUsername turns "@name" or an https link into the bare name before the
                    // lookup.
                    service.getUserInfo(getUsername(username) , new IApiResult<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, final Response<Result> response, boolean successful) {

                            if (successful) {
                                // These sums are fields that outlive one search, so they must be
                                // zeroed here or a second search would add onto the previous
                                // profile's likes and comments.
                                value_progres_like = 0;
                                value_progres_comment = 0;
                                like = 0;
                                coment = 0;
                                value_progres_darsad = 0;
                                username_view.setText(response.body().getGraphql().getUser().getFullName());
                                url = response.body().getGraphql().getUser().getProfilePicUrlHd();
                                // Picasso loads the HD picture asynchronously into the small
                                // circular view.
                                Picasso.with(Activity_search.this).load(response.body().getGraphql().getUser().getProfilePicUrlHd()).into(pro1);
                                progress.setVisibility(View.GONE);
                                // Concatenating with "" turns each count into text for setText.
                                int_posts.setText("" + response.body().getGraphql().getUser().getEdgeOwnerToTimelineMedia().getCount());
                                int_followers.setText("" + response.body().getGraphql().getUser().getEdgeFollowedBy().getCount());
                                // The follower count is kept because it serves as the maximum of
                                // the like and comment rings and as the divisor for the follow
                                // percentage.
                                num_followers = response.body().getGraphql().getUser().getEdgeFollowedBy().getCount();
                                int_following.setText("" + response.body().getGraphql().getUser().getEdgeFollow().getCount());

                                // A public account shows the three stat panels and hides the lock
                                // panel; a private one does the reverse and skips all averaging.
                                if (response.body().getGraphql().getUser().getIsPrivate() == false) {
                                    privet = true;
                                    layout1.setVisibility(View.VISIBLE);
                                    layout2.setVisibility(View.VISIBLE);
                                    layout3.setVisibility(View.VISIBLE);
                                    layout_lock.setVisibility(View.GONE);
                                    post = response.body().getGraphql().getUser().getEdgeOwnerToTimelineMedia().getCount();

                                    // Averages are taken over at most the 12 latest posts
                                    if (post < 12) {
                                        // With fewer than 12 posts every post is sampled and the
                                        // sums are divided by the true count.
                                        i = 0;
                                        while (i < post) {

                                            like = like + response.body().getGraphql().getUser().getEdgeOwnerToTimelineMedia().getEdges().get(i).getNode().getEdgeLikedBy().getCount();
                                            coment = coment + response.body().getGraphql().getUser().getEdgeOwnerToTimelineMedia().getEdges().get(i).getNode().getEdgeMediaToComment().getCount();
                                            i++;
                                        }
                                        // A post count of 0 would divide by zero, so an empty
                                        // account shows both rings at 0 out of 10 instead.
                                        if (post != 0) {
                                            // Integer division truncates: 5 posts with 503 likes
                                            // and 52 comments give averages of 100 and 10.
                                            value_progres_like = like / post;
                                            Progress_like.setProgress(value_progres_like, num_followers);
                                            value_progres_comment = coment / post;
                                            Progress_comment.setProgress(value_progres_comment, num_followers);
                                        } else {
                                            Progress_like.setProgress(0, 10);
                                            Progress_comment.setProgress(0, 10);
                                        }
                                        // Zero followers skips the division, so this ring shows 0.
                                        if(num_followers!=0){
                                            // Percentage of followers, rounded down: an average of
                                            // 100 likes with 1000 followers gives 100*100/1000 =
                                            // 10, so the follow ring shows 10 of 100.
                                            value_progres_darsad = value_progres_like *100/ num_followers;
                                        }
                                        Progress_follow.setProgress(value_progres_darsad, 100);
                                    } else {
                                        // With 12 or more posts only the first twelve edges are
                                        // read and the sums are divided by a fixed 12, so 1200
                                        // likes across them gives 100.
                                        i = 0;
                                        while (i < 12) {

                                            like = like + response.body().getGraphql().getUser().getEdgeOwnerToTimelineMedia().getEdges().get(i).getNode().getEdgeLikedBy().getCount();
                                            coment = coment + response.body().getGraphql().getUser().getEdgeOwnerToTimelineMedia().getEdges().get(i).getNode().getEdgeMediaToComment().getCount();
                                            i++;
                                        }
                                        if (post != 0) {
                                            value_progres_like = like / 12;
                                            Progress_like.setProgress(value_progres_like, num_followers);
                                            value_progres_comment = coment / 12;
                                            Progress_comment.setProgress(value_progres_comment, num_followers);
                                        } else {
                                            Progress_like.setProgress(0, 10);
                                            Progress_comment.setProgress(0, 10);
                                        }
                                        if(num_followers!=0){
                                            value_progres_darsad = value_progres_like *100/ num_followers;
                                        }
                                        Progress_follow.setProgress(value_progres_darsad, 100);

                                    }

                                } else {
                                    privet = true;
                                    layout1.setVisibility(View.GONE);
                                    layout2.setVisibility(View.GONE);
                                    layout3.setVisibility(View.GONE);
                                    layout_lock.setVisibility(View.VISIBLE);
                                }

                                // The listener is attached inside the success callback, so it
                                // captures this response; each later successful search replaces it
                                // with one for the new profile.
                                btn_view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // show is raised before the panel appears so that
                                        // onBackPressed ignores the back key while the preview is
                                        // open.
                                        show = true;
                                        page_view2.setVisibility(View.VISIBLE);
                                        Picasso.with(Activity_search.this).load(response.body().getGraphql().getUser().getProfilePicUrlHd()).into(pro2);
                                        // btn_back and btn_download are re-attached each time the
                                        // preview opens, each replacing the listener set on the
                                        // previous opening.
                                        btn_back.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Clearing show lets the next back press finish the
                                                // activity again.
                                                show = false;
                                                page_view2.setVisibility(View.GONE);
                                            }
                                        });

                                        btn_download.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                PermissionListener permissionlistener = new PermissionListener() {
                                                    @Override
                                                    public void onPermissionGranted() {

                                                    }

                                                    @Override
                                                    public void onPermissionDenied(ArrayList<String> arrayList) {

                                                    }

                                                };

                                                // TedPermission asks for read and write access to
                                                // external storage and shows the given message if
                                                // the user refuses.
                                                TedPermission.with(Activity_search.this)
                                                        .setPermissionListener(permissionlistener)
                                                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                                                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                        .check();

                                                // The file name joins four random numbers in the
                                                // ranges 0–599, 0–99, 0–899 and 0–499 with no
                                                // separator, so 12, 7, 345 and 9 give "1273459.jpg".
                                                int defaultRandomint1 = (int) (Math.random() * 600);
                                                String randomstring1 = Integer.toString(defaultRandomint1)  ;

                                                int defaultRandomint2 = (int) (Math.random() * 100);
                                                String randomstring2 = Integer.toString(defaultRandomint2);

                                                int defaultRandomint3 = (int) (Math.random() * 900);
                                                String randomstring3 = Integer.toString(defaultRandomint3) ;

                                                int defaultRandomint4 = (int) (Math.random() * 500);
                                                String randomstring4 = Integer.toString(defaultRandomint4) ;

                                                String name =randomstring1+randomstring2+randomstring3+randomstring4+".jpg";

                                                // The picture goes into the public Downloads
                                                // directory; the path, source address and file name
                                                // are logged first.
                                                String path= String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                                                Log.e("path" , path);
                                                Log.e("url" , response.body().getGraphql().getUser().getProfilePicUrlHd());
                                                Log.e("name" , name);
                                                // PRDownloader fetches the HD picture address into
                                                // that directory under the random name and reports
                                                // the outcome through the listener below.
                                                PRDownloader.download( response.body().getGraphql().getUser().getProfilePicUrlHd(), path ,name)
                                                        .build()
                                                        .setOnProgressListener(new OnProgressListener() {
                                                            @Override
                                                            public void onProgress(Progress progress) {

                                                            }
                                                        })
                                                        .start(new OnDownloadListener() {
                                                            @Override
                                                            public void onDownloadComplete() {
                                                                // A toast reports success, and onError below shows a
                                                                // failure toast; the progress callback above does
                                                                // nothing.
                                                                Toast.makeText(Activity_search.this,"باموفقیت دانلود شد",Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onError(com.downloader.Error error) {
                                                                Toast.makeText(Activity_search.this,"خطا در بارگیری عکس",Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                            }
                                        });


                                    }
                                });

                            }
                        }

                        @Override
                        public void onFailure() {
                            // On failure or no connection the spinner is hidden and the previous
                            // result stays on screen.
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void unableToConnection() {
                            progress.setVisibility(View.GONE);
                        }
                    });
                }
                else
                    Toast.makeText(Activity_search.this, "نام کاربر را وارد کنید", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key closes the activity only when the preview is hidden; while it is open, back
        // does nothing and btn_back must be used.
        if (show==false){
            finish();
        }
    }

    // Takes the part of a profile link between the host and the '?', or to its end
    public String getlink(String link){
        String newstr = link.substring(link.indexOf('/', "https://".length()) + 1);
        int queryStart = newstr.indexOf('?');
        // Without a '?' the rest of the link is returned whole.
        return queryStart < 0 ? newstr : newstr.substring(0 , queryStart);
    }

    public String getUsername(String edit){
        String username = edit;
        if (edit.indexOf('@')==0){
            username = edit.substring(1);
        }
        else if (edit.length()>6){
            String substring =edit.substring(0,5);
            if (substring.equals("https")){
               username=getlink(edit);
            }
        }
        return username ;
    }

}
