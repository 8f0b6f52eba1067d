/*
 * Shows a user's profile card: it fetches user info by nickname from the board API and fills in
 * the tier border, tier icon, division numeral, experience gauge, comment and photo. Without a
 * user_card extra it shows the signed-in user's card in edit mode, where tapping the photo offers
 * the camera, the gallery or the drawing screen. Those results come back through onActivityResult,
 * which copies, crops or resizes the image into a local file and previews it with showPhoto, and
 * showPhoto records that path in photoUrl. Saving asks for confirmation and then calls
 * uploadProfile, which posts either the comment alone or the file with the comment, then reloads
 * the card. The fields photoUri, cameraFile, photoUrl and myInfo carry this state between the
 * dialogs, the activity results and the network callbacks.
 */
package kr.lorvelor.ppboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import kr.lorvelor.ppboard.R;
import com.yalantis.ucrop.UCrop;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import java.io.File;

import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.BitmapUtils;
import kr.lorvelor.ppboard.utils.ColorUtils;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPMyInfoDto;
import kr.lorvelor.ppmain.AppConstants;
import kr.lorvelor.ppmain.common.PPUController;

import com.bumptech.glide.request.RequestOptions;

/**
 * photoUri and cameraFile carry a picked or captured image across the activity-result round trip.
 * myInfo holds the last loaded card and gates sharing, saving and the no-photo hint.
 */
public class PPUserCardActivity extends PPActivity {
    public final static String TAG = PPUserCardActivity.class.getCanonicalName();

    /**
     * Intent extra holding the nickname to display. When it is absent or empty, onCreate loads the
     * signed-in user's card in edit mode instead.
     */
    public static final String KEY_USER_CARD = "user_card";

    /**
     * Non-null means a new image was chosen in this session. uploadProfile checks this field, not
     * photoUrl, to choose between a comment-only post and a photo upload; showing a server photo
     * never sets it.
     */
    protected Uri photoUri = null;
    /**
     * Set just before the camera is launched and cleared once the result is handled or cancelled.
     * onActivityResult treats a non-null value as a sign that the result came from the camera.
     */
    protected File cameraFile = null;

    private TextView commentView = null;
    private ImageView photoView = null;
    /**
     * Last non-empty value passed to showPhoto, either a server URL or a local file path.
     * showConfirmDialog passes it to uploadProfile as the file name.
     */
    private String photoUrl = null;
    /**
     * Replaced on each successful user-info reply and null until the first one arrives. The share
     * and confirm handlers return early while it is null.
     */
    private PPMyInfoDto myInfo = null;

    /**
     * Returns the tier's color as '#' plus six lowercase hex digits; the 0xFFFFFF mask drops the
     * alpha byte first. Tiers 1 to 9 map to iron through challenger, and any other value, such as
     * 0 or 10, also gets challenger. Example: a color int 0xFFCD7F32 masks to 0xCD7F32 and formats
     * as "#cd7f32".
     */
    public static String getTierColor(Context ctx, int tier){
        String color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_iron));
        if(tier == 1)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_iron));
        else if(tier == 2)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_bronze));
        else if(tier == 3)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_silver));
        else if(tier == 4)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_gold));
        else if(tier == 5)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_platinum));
        else if(tier == 6)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_diamond));
        else if(tier == 7)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_master));
        else if(tier == 8)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_grandmaster));
        else if(tier == 9)
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_challenger));
        else
            color = String.format("#%06x", 0xFFFFFF & ContextCompat.getColor(ctx, R.color.lvl_challenger));

        return color;
    }

    /**
     * Sends the edited card. When no new image was picked (photoUri null), only the comment is
     * posted. Otherwise fileName is read as a local file path and sent together with the comment,
     * and an empty fileName sends nothing at all. On status 200 with the matching request code,
     * both paths update the controller's profile icon from the returned User and reload the card.
     */
    private void uploadProfile(String fileName, String userInfoComment){

        if(photoUri == null){
            BoardApiClient client = new BoardApiClient(this, new ResultListener() {
                @Override
                public void onComplete(ResponseResult result) {
                    try {
                        int requestCode = result.getRequestName();
                        String status = result.getStatusCode();

                        if("200".equals(status)){
                            // 141 is the only request code this comment-only listener acts on. A
                            // 200 reply carrying any other code is ignored.
                            if(requestCode == 141){
                                User user = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), User.class);
                                PPUController.getInstance().setUserProfileIcon(user);

                                Toast.makeText(PPUserCardActivity.this, R.string.user_comment_success, Toast.LENGTH_SHORT).show();
                                loadMyInfo();
                            }
                        }else{
                            // 400 and 404 show different messages; any other failure status
                            // produces no feedback.
                            if("400".equals(status)){
                                Toast.makeText(PPUserCardActivity.this, R.string.upload_avatar_duplicated, Toast.LENGTH_SHORT).show();
                            }else if("404".equals(status)){
                                Toast.makeText(PPUserCardActivity.this, R.string.user_card_text, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Parse or UI errors while handling the reply are only logged, so the user
                        // sees nothing.
                        Logger.exception(TAG, e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger.exception(TAG, e);
                }
            }, true);
            client.postUserInfoComment(userInfoComment);

        }else{
            if(!StringUtils.isNullOrEmpty(fileName)){
                final File file = new File(fileName);
                BoardApiClient client = new BoardApiClient(this, new ResultListener() {
                    @Override
                    public void onComplete(ResponseResult result) {
                        try {
                            int requestCode = result.getRequestName();
                            String status = result.getStatusCode();

                            if("200".equals(status)){
                                // 140 marks the photo-and-comment upload. The local file is
                                // deleted only after the server accepts it, so a failed upload
                                // leaves the file on disk.
                                if(requestCode == 140){
                                    file.delete();

                                    User user = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), User.class);
                                    PPUController.getInstance().setUserProfileIcon(user);

                                    // Only the photo path sets this result code, which tells the
                                    // launching screen that the icon changed; the comment-only
                                    // path leaves the result untouched.
                                    setResult(AppConstants.RESULT_CODE_PROFILEICON_CHANGED);
                                    Toast.makeText(PPUserCardActivity.this, R.string.user_comment_success, Toast.LENGTH_SHORT).show();
                                    loadMyInfo();
                                }
                            }else{
                                if("400".equals(status)){
                                    Toast.makeText(PPUserCardActivity.this, R.string.upload_avatar_duplicated, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            Logger.exception(TAG, e);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        Logger.exception(TAG, e);
                    }
                }, true);
                client.postUserInfo(file, userInfoComment);
            }
        }
    }
    /**
     * Does nothing when the controller has no signed-in user's info. Otherwise it reloads the card
     * by the stored nickname.
     */
    private void loadMyInfo(){
        if(PPUController.getInstance().getMyInfo()!=null){
            showProgressDialog(0, R.string.loading, true);
            loadUserInfo(PPUController.getInstance().getMyInfo().nick_name);
        }
    }
    /**
     * The client is built without a context, and every view update is posted with runOnUiThread.
     * Each reply or error for request 3007 hides the progress dialog, whether parsing succeeds
     * or not.
     */
    private void loadUserInfo(String nickName){
        BoardApiClient client = new BoardApiClient(null, new ResultListener() {
            @Override
            public void onComplete(ResponseResult result) {
                int requestCode = result.getRequestName();
                String status = result.getStatusCode();

                if("200".equals(status)){
                    if(requestCode == 3007){
                        try {
                            // Parsing happens before anything is posted to the UI thread, so a
                            // parse failure lands in the catch below rather than inside the
                            // runnable.
                            final PPMyInfoDto info = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPMyInfoDto.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    hideProgressDialog();

                                    // A null parse result hides the dialog but leaves the views
                                    // and myInfo unchanged.
                                    if(info != null){
                                        myInfo = info;
                                        FrameLayout cardLayout = (FrameLayout)findViewById(R.id.user_card_levelCardLayout);
                                        TextView postCount = (TextView)findViewById(R.id.user_card_postCount);
                                        TextView commentCount = (TextView)findViewById(R.id.user_card_commentCount);
                                        ImageView iconView = (ImageView)findViewById(R.id.user_card_icon);
                                        TextView tierTextView = (TextView)findViewById(R.id.user_card_tierTextView);
                                        TextView nicknameTextView = (TextView)findViewById(R.id.user_card_nicknameTextView);
                                        TextView regdate=(TextView)findViewById(R.id.user_card_regdate);

                                        nicknameTextView.setText(StringUtils.stripNickname(info.nick_name));
                                        postCount.setText(String.valueOf(info.postCount));
                                        commentCount.setText(String.valueOf(info.commentCount));
                                        // Shows the registration date followed by totalDays in
                                        // parentheses with a one-character suffix appended to the
                                        // number.
                                        regdate.setText(DateUtils.parseDateAllString(info.regdate) + " (" + info.totalDays + "\uc77c)");

                                        // The same myTier value drives setLevelCard, setLevelTier
                                        // and setExpBar, and all three tables treat 1 as bronze.
                                        // myDivision selects the icon within the tier family and
                                        // the Roman numeral.
                                        setLevelCard(info.myTier, cardLayout);
                                        setLevelTier(info.myTier, info.myDivision, iconView);

                                        // Division 0 shows IV and division 3 shows I; see
                                        // convertNumToRoman.
                                        tierTextView.setText(convertNumToRoman(info.myDivision));
                                        setExpBar(info.myRemainExp, info.myTier);
                                        setComment(info.myComment);

                                        // A photo name containing no_photo is appended directly to
                                        // the card base URL. Any other name goes under the user's
                                        // srl folder, so user_srl 42 with "a.jpg" yields the base
                                        // followed by "42/a.jpg". Both bases pass through
                                        // getServer.
                                        String url = info.myPhoto.contains("no_photo") ? getServer("http://{api_server}/lolhelper/user_card/") + info.myPhoto : getServer("http://{api_server}/lolhelper/user_card/") + info.user_srl + "/" + info.myPhoto;
                                        showPhoto(url);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Logging and the hide call are wrapped together so that a second
                            // failure here is swallowed instead of propagating out of the
                            // listener.
                            try {
                                Logger.exception(TAG, e);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }else{
                    // A non-200 reply for 3007 only closes the progress dialog; the card keeps
                    // whatever it showed before.
                    if(requestCode == 3007){
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgressDialog();
                                }
                            });
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.exception(TAG, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                    }
                });
            }
        }, false);
        // The nickname is URI-encoded so spaces and non-ASCII characters survive as one path
        // segment; for example "a b" becomes "a%20b".
        client.getUserInfo(getServer("https://{api_server}/api/lol/loluser/user_info/nick_name/" + Uri.encode(nickName)));
        showProgressDialog(0, R.string.loading, true);
    }

    /**
     * Rewrites the image at photoUri's path in place and previews it. An image wider or taller
     * than 1024 is resized with a 1024 limit, and crop=true then takes a centered square. The
     * result is saved at quality 80. Any failure shows the crop-failure toast, including a null
     * photoUri or a file that BitmapFactory cannot decode (a null bitmap).
     */
    private void processPickedImage(final Intent data, final boolean crop){
        try{
            if(photoUri == null){
                if (data != null) { // if photo capture from camera, set photoUri to EXTRA_OUTPUT
                    photoUri = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                }
            }

            String path = photoUri.getPath();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Example: a 3000x2000 image exceeds 1024 and goes through getResizedBitmap; an
            // 800x600 image is left as is.
            if(bitmap.getWidth() > 1024 || bitmap.getHeight() > 1024)
                bitmap = BitmapUtils.getResizedBitmap(bitmap, 1024);

            if(crop)
                bitmap = BitmapUtils.cropSquareCenterFromBitmap(bitmap);

            // Saving over the source path means the file uploaded later holds the processed image,
            // not the original.
            BitmapUtils.saveBitmapToFileCache(bitmap, path, 80);

            showPhoto(path);

        }catch (Exception ee){
            Toast.makeText(PPUserCardActivity.this, R.string.user_card_crop_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a URL or local path into the preview with Glide, records it as photoUrl, then
     * refreshes the hint, the share button and the progress overlay. Null or empty input returns
     * before any of this, so photoUrl keeps its previous value.
     */
    private void showPhoto(String photoUrl){
        if(StringUtils.isNullOrEmpty(photoUrl))
            return;

        RelativeLayout previewLayout = (RelativeLayout)findViewById(R.id.user_card_previewLayout);
        photoView = (ImageView)previewLayout.findViewById(R.id.user_card_photoView);
        String ext = FileUtils.getFileExtension(photoUrl);
        // The extension comparison includes the dot. GIFs get full disk caching and a center crop;
        // other images keep Glide's defaults apart from the placeholder and error images.
        if(ext.equalsIgnoreCase(".gif")){
            Glide.with(this.getBaseContext())
                    .load(photoUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.no_image))
                    .apply(RequestOptions.errorOf(R.drawable.no_image))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .apply(RequestOptions.centerCropTransform())
                    .into(photoView);
        }else{
            Glide.with(this.getBaseContext())
                    .load(photoUrl)
                    .apply(RequestOptions.placeholderOf(R.drawable.no_image))
                    .apply(RequestOptions.errorOf(R.drawable.no_image))
                    .into(photoView);
        }

        this.photoUrl = photoUrl;

        TextView altTextView = (TextView)previewLayout.findViewById(R.id.user_card_altTextView);
        if(PPUController.getInstance().isLogined()){
            String nickname = PPUController.getInstance().getMyInfo().nick_name;
            // The hint appears only when the loaded card belongs to the signed-in user, matched by
            // nickname ignoring case, and that user's stored photo name still contains no_photo.
            if(photoUrl != null && myInfo != null && !StringUtils.isNullOrEmpty(myInfo.nick_name) && myInfo.nick_name.equalsIgnoreCase(nickname) && myInfo.myPhoto.contains("no_photo")){
                altTextView.setVisibility(View.VISIBLE);
            }else{
                altTextView.setVisibility(View.GONE);
            }
        }else{
            altTextView.setVisibility(View.GONE);
        }

        Button shareBtn = (Button)findViewById(R.id.btn_share);
        // The click listener is set again on every call, replacing the previous one.
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(myInfo == null || StringUtils.isNullOrEmpty(myInfo.nick_name))
                    return;

                showShareDialog();
            }
        });

        // The loading overlay is hidden as soon as the Glide request is issued, not when the image
        // finishes loading.
        final RelativeLayout progressLayout = (RelativeLayout)findViewById(R.id.user_card_progressLayout);
        progressLayout.setVisibility(View.GONE);

        Logger.d(TAG, photoUrl);
    }

    /**
     * Runs only in edit mode. It wires the save button, the photo preview and the comment area,
     * and it assigns commentView, which both the save handler and showConfirmDialog read.
     */
    private void initViews(Intent intent){
        Button saveBtn = ((Button)findViewById(R.id.user_card_saveButton));
        saveBtn.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = commentView.getText().toString();

                // Rejects a comment that is empty or still equal to the prompt text, and shows
                // that prompt text as the toast.
                if(StringUtils.isNullOrEmpty(comment) || comment.equals(getString(R.string.user_card_text))){
                    Toast.makeText(PPUserCardActivity.this, getString(R.string.user_card_text), Toast.LENGTH_SHORT).show();
                    return;
                }

                showConfirmDialog();
            }
        };
        saveBtn.setOnClickListener(clickListener);

        RelativeLayout previewLayout = (RelativeLayout)findViewById(R.id.user_card_previewLayout);
        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });

        RelativeLayout commentLayout = (RelativeLayout)findViewById(R.id.user_card_commentLayout);
        commentView = (TextView)commentLayout.findViewById(R.id.user_card_comment);
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditCommentDialog();
            }
        });
    }

    /**
     * Looks the view up on every call, so it also works in view-only mode, where commentView is
     * never assigned.
     */
    private void setComment(String comment){
        RelativeLayout commentLayout = (RelativeLayout)findViewById(R.id.user_card_commentLayout);
        TextView textView = (TextView)commentLayout.findViewById(R.id.user_card_comment);
        textView.setText(comment);
    }

    /**
     * percent is on a 0 to 100 scale. level selects the background drawable, the gauge drawable
     * and a color that is used only for the dark-color check; level 9 and any unlisted value keep
     * lvl_notier. Any exception, such as a view missing from the layout, is swallowed and the bar
     * stays as inflated.
     */
    private void setExpBar(final float percent, int level){

        try {
            RelativeLayout expLayout = (RelativeLayout)findViewById(R.id.user_card_expLayout);
            TextView expTextView = (TextView)findViewById(R.id.user_card_expTextView);
            TextView expTextView2 = (TextView)findViewById(R.id.user_card_expTextView2);
            LinearLayout expLayout2 = (LinearLayout)findViewById(R.id.user_card_expLayout2);

            int tierColor = R.color.lvl_notier;
            if(level == 1){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_bronze);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_bronze);
                tierColor = R.color.lvl_bronze;
            }else if(level == 2){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_silver);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_silver);
                tierColor = R.color.lvl_silver;
            }else if(level == 3){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_gold);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_gold);
                tierColor = R.color.lvl_gold;
            }else if(level == 4){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_platinum);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_plat);
                tierColor = R.color.lvl_platinum;
            }else if(level == 5){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_diamond);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_diamond);
                tierColor = R.color.lvl_diamond;
            }else if(level == 6){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_master);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_master);
                tierColor = R.color.lvl_master;
            }else if(level == 7){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_grandmaster);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_gmaster);
                tierColor = R.color.lvl_grandmaster;
            }else if(level == 8){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_level8);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_level8);
                tierColor = R.color.lvl_challenger;
            }else if(level == 9){
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_challenge);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_challenger);
            }else{
                expLayout.setBackgroundResource(R.drawable.exp_bar_regular_iron);
                expLayout2.setBackgroundResource(R.drawable.user_mypage_exp_gauge_iron);
            }

            final RelativeLayout expBg = expLayout;
            final LinearLayout expBar = expLayout2;
            // size the gauge to the percentage once the background has a width
            expBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Example: percent 37.5 on a 400px background gives (37.5 / 100) * 400 =
                    // 150px, and any fractional pixels are truncated by the int cast.
                    int width = (int)((percent / 100) * expBg.getWidth());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
                    expBar.setLayoutParams(layoutParams);
                    // The listener removes itself after the first pass so that later layout passes
                    // do not resize the gauge again.
                    expBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

            // Only a dark tier color changes the first label's text color; the second label keeps
            // the color from its layout.
            if(ColorUtils.isDarkColor(ContextCompat.getColor(this, tierColor))){
                expTextView.setTextColor(ContextCompat.getColor(this, R.color.final_gray));
            }
            
            // String.valueOf on a float always includes a decimal part, so 50 is shown as "50.0%".
            expTextView.setText(String.valueOf(percent) + "%");
            expTextView2.setText(String.valueOf(percent) + "%");

        }catch (Exception ee){

        }
    }

    /**
     * Builds the shared dialog frame, inserts the share content and maps each of the four buttons
     * to one board. Each button opens that board's list filtered to this user and then dismisses
     * the dialog.
     */
    private void showShareDialog(){
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout baseLayout = (LinearLayout)inflater.inflate(R.layout.dialog, null);
        LinearLayout contentLayout = (LinearLayout)baseLayout.findViewById(R.id.dialog_contentLayout);
        LinearLayout sub=(LinearLayout)inflater.inflate(R.layout.dialog_share, null);
        contentLayout.addView(sub);

        // The theme wrapper styles the dialog, and the transparent window background lets the
        // layout's own shape show through.
        final Dialog dialog = new Dialog(new ContextThemeWrapper(PPUserCardActivity.this, R.style.Theme_IOS));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(baseLayout);
        dialog.show();

        ImageButton btn_close=(ImageButton) baseLayout.findViewById(R.id.close_button);
        Button btn_freeboard=(Button) sub.findViewById(R.id.share_freeboard);
        Button btn_strategy=(Button) sub.findViewById(R.id.share_strategy);
        Button btn_ing=(Button) sub.findViewById(R.id.share_ing);
        Button btn_news=(Button) sub.findViewById(R.id.share_news);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_freeboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBoardList("lol_communityall");
                dialog.dismiss();
            }
        });

        btn_strategy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBoardList("lol_guideall");
                dialog.dismiss();
            }
        });

        btn_ing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBoardList("lol_mediaall");
                dialog.dismiss();
            }
        });

        btn_news.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBoardList("lol_usernews");
                dialog.dismiss();
            }
        });
    }

    /**
     * Levels 1 to 9 select the bronze through challenger borders; 0 and any other value get the
     * iron border.
     */
    public static void setLevelCard(int level, FrameLayout cardLayout){
        if(level == 1){
            cardLayout.setBackgroundResource(R.drawable.user_border_bronze);
        }else if(level == 2){
            cardLayout.setBackgroundResource(R.drawable.user_border_silver);
        }else if(level == 3){
            cardLayout.setBackgroundResource(R.drawable.user_border_gold);
        }else if(level == 4){
            cardLayout.setBackgroundResource(R.drawable.user_border_plat);
        }else if(level== 5){
            cardLayout.setBackgroundResource(R.drawable.user_border_diamond);
        }else if(level== 6){
            cardLayout.setBackgroundResource(R.drawable.user_border_master);
        }else if(level== 7){
            cardLayout.setBackgroundResource(R.drawable.user_border_gmaster);
        }else if(level== 8){
            cardLayout.setBackgroundResource(R.drawable.user_border_level8);
        }else if(level== 9){
            cardLayout.setBackgroundResource(R.drawable.user_border_challanger);
        }else{
            cardLayout.setBackgroundResource(R.drawable.user_border_iron);
        }
    }

    /**
     * Uses the same level mapping as setLevelCard but sets the icon image instead of the border.
     */
    public static void setLevelIcon(int level, ImageView iconView){
        if(level == 1){
            iconView.setImageResource(R.drawable.user_exclu_icon_bronze);
        }else if(level == 2){
            iconView.setImageResource(R.drawable.user_exclu_icon_silver);
        }else if(level == 3){
            iconView.setImageResource(R.drawable.user_exclu_icon_gold);
        }else if(level == 4){
            iconView.setImageResource(R.drawable.user_exclu_icon_plat);
        }else if(level== 5){
            iconView.setImageResource(R.drawable.user_exclu_icon_diamond);
        }else if(level== 6){
            iconView.setImageResource(R.drawable.user_exclu_icon_master);
        }else if(level== 7){
            iconView.setImageResource(R.drawable.user_exclu_icon_gmaster);
        }else if(level== 8){
            iconView.setImageResource(R.drawable.user_exclu_icon_level8);
        }else if(level== 9){
            iconView.setImageResource(R.drawable.user_exclu_icon_challanger);
        }else{
            iconView.setImageResource(R.drawable.user_exclu_icon_iron);
        }
    }

    /**
     * m_level picks the tier family and m_tier the image within it: 0 maps to image 1 and 3 to
     * image 4, and any value outside 0 to 3 reuses image 4. Levels 7, 8 and 9 ignore m_tier, level
     * 8 uses the unranked image, and any level outside 1 to 9 uses the challenger image. Example:
     * (3, 1) gives gold_2.
     */
    public static void setLevelTier(int m_level, int m_tier, ImageView iconView){
        if(m_level == 1) {
            if(m_tier==0){
                iconView.setImageResource(R.drawable.user_tier_bronze_1);
            }else if(m_tier==1){
                iconView.setImageResource(R.drawable.user_tier_bronze_2);
            }else if(m_tier==2){
                iconView.setImageResource(R.drawable.user_tier_bronze_3);
            }else if(m_tier==3){
                iconView.setImageResource(R.drawable.user_tier_bronze_4);
            }else{
                iconView.setImageResource(R.drawable.user_tier_bronze_4);
            }
        }else if(m_level == 2){
            if(m_tier==0){
                iconView.setImageResource(R.drawable.user_tier_silver_1);
            }else if(m_tier==1){
                iconView.setImageResource(R.drawable.user_tier_silver_2);
            }else if(m_tier==2){
                iconView.setImageResource(R.drawable.user_tier_silver_3);
            }else if(m_tier==3){
                iconView.setImageResource(R.drawable.user_tier_silver_4);
            }else{
                iconView.setImageResource(R.drawable.user_tier_silver_4);
            }
        }else if(m_level == 3){
            if(m_tier==0){
                iconView.setImageResource(R.drawable.user_tier_gold_1);
            }else if(m_tier==1){
                iconView.setImageResource(R.drawable.user_tier_gold_2);
            }else if(m_tier==2){
                iconView.setImageResource(R.drawable.user_tier_gold_3);
            }else if(m_tier==3){
                iconView.setImageResource(R.drawable.user_tier_gold_4);
            }else{
                iconView.setImageResource(R.drawable.user_tier_gold_4);
            }
        }else if(m_level == 4){
            if(m_tier==0){
                iconView.setImageResource(R.drawable.user_tier_platinum_1);
            }else if(m_tier==1){
                iconView.setImageResource(R.drawable.user_tier_platinum_2);
            }else if(m_tier==2){
                iconView.setImageResource(R.drawable.user_tier_platinum_3);
            }else if(m_tier==3){
                iconView.setImageResource(R.drawable.user_tier_platinum_4);
            }else{
                iconView.setImageResource(R.drawable.user_tier_platinum_4);
            }
        }else if(m_level == 5){
            if(m_tier==0){
                iconView.setImageResource(R.drawable.user_tier_diamond_1);
            }else if(m_tier==1){
                iconView.setImageResource(R.drawable.user_tier_diamond_2);
            }else if(m_tier==2){
                iconView.setImageResource(R.drawable.user_tier_diamond_3);
            }else if(m_tier==3){
                iconView.setImageResource(R.drawable.user_tier_diamond_4);
            }else{
                iconView.setImageResource(R.drawable.user_tier_diamond_4);
            }
        }else if(m_level == 6){
            if(m_tier==0){
                iconView.setImageResource(R.drawable.user_tier_master_1);
            }else if(m_tier==1){
                iconView.setImageResource(R.drawable.user_tier_master_2);
            }else if(m_tier==2){
                iconView.setImageResource(R.drawable.user_tier_master_3);
            }else if(m_tier==3){
                iconView.setImageResource(R.drawable.user_tier_master_4);
            }else{
                iconView.setImageResource(R.drawable.user_tier_master_4);
            }
        }else if(m_level == 7){
            iconView.setImageResource(R.drawable.user_tier_grandmaster);
        }else if(m_level == 8){
            iconView.setImageResource(R.drawable.ic_profile_unranked);
        }else if(m_level == 9){
            iconView.setImageResource(R.drawable.user_tier_challenger);
        }else{
            iconView.setImageResource(R.drawable.user_tier_challenger);
        }
    }

    /**
     * Opens an editable prompt. Confirming with non-empty text only updates the displayed comment;
     * nothing is sent to the server until the user saves.
     */
    private void showEditCommentDialog(){
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, R.drawable.em_icon, getString(R.string.edit_comment), getString(R.string.user_card_text), getString(R.string.close),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        String comment = dialog.getEditText();
                        if(!StringUtils.isNullOrEmpty(comment)){
                            setComment(comment);
                        }
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                    }
                }, true, 1, 90, true);
    }

    /**
     * Offers the camera, the gallery and the drawing screen, and hides the find button. Each
     * choice launches its activity for a result before the dialog closes, using request codes 0, 1
     * and 3, which onActivityResult handles.
     */
    private void showPhotoDialog(){

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final LinearLayout baseLayout = (LinearLayout)inflater.inflate(R.layout.dialog_attach, null);
        final Dialog dialog = new Dialog(new ContextThemeWrapper(PPUserCardActivity.this, R.style.Theme_IOS));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(baseLayout);
        dialog.show();
        ImageButton btn_close=(ImageButton) baseLayout.findViewById(R.id.close_button);
        Button btn_camera=(Button) baseLayout.findViewById(R.id.btn_camera);
        Button btn_picker=(Button) baseLayout.findViewById(R.id.btn_picker);
        Button btn_edit=(Button) baseLayout.findViewById(R.id.btn_edit);
        Button btn_find=(Button) baseLayout.findViewById(R.id.btn_find);
        btn_find.setVisibility(View.GONE);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                captureFromCamera();
                dialog.dismiss();
            }
        });
        btn_picker.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pickFromGallery();
                dialog.dismiss();
            }
        });

        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                openDrawing();
                dialog.dismiss();
            }
        });
    }

    /**
     * On confirm, nothing happens if myInfo is null. If myInfo.last_update falls on the same day
     * according to DateUtils.isSameDay, the upload is refused with a toast. Otherwise the current
     * photoUrl and comment text are uploaded.
     */
    private void showConfirmDialog(){
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, R.drawable.em_icon, getString(R.string.confirm), getString(R.string.attach_confirm), getString(R.string.close),  new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(myInfo == null)
                            return;
                        if(DateUtils.isSameDay(myInfo.last_update)){
                            Toast.makeText(PPUserCardActivity.this, R.string.upload_avatar_duplicated, Toast.LENGTH_SHORT).show();
                        }else{
                            uploadProfile(photoUrl, commentView.getText().toString());
                        }
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    /**
     * Opens the given board's list with search type user_card and this user's stripped nickname as
     * the keyword. It dereferences myInfo, which the share button checks for null before the
     * dialog can open.
     */
    private void openBoardList(final String boardSrl){
        Intent intent = new Intent(this, PPListActivity.class);
        Board board = new Board(boardSrl);
        intent.putExtra("ppboard", board);
        intent.putExtra("searchType", "user_card");
        intent.putExtra("searchedKeyword", StringUtils.stripNickname(myInfo.nick_name));
        startActivity(intent);
    }

    /**
     * Maps divisions 0 to 3 onto IV down to I, so the order is reversed; for example 2 gives II.
     * Any other value returns IV.
     */
    public static String convertNumToRoman(int num) {
        if(num==0){
            return "IV";
        }else if(num==1){
            return "III";
        }else if(num==2){
            return "II";
        }else if(num==3){
            return "I";
        }
        return "IV";
    }

    /**
     * Builds a fresh view action on each call, so onStart and onStop each pass their own instance
     * with identical arguments.
     */
    public Action getIndexApiAction() {
        return Actions.newView("PPUserCard", "http://[ENTER-YOUR-URL-HERE]");
    }

    /**
     * Request code 3. The returned URI is center-cropped to a square by processPickedImage, since
     * this path skips uCrop.
     */
    protected void openDrawing(){
        Intent intent = new Intent(this, PPDrawingActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Request code 1. The picked image is copied into a local crop file before it is used.
     */
    protected void pickFromGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(android.provider.MediaStore.Images.Media.CONTENT_TYPE);
        startActivityForResult(intent, 1);
    }

    /**
     * Request code 0. If no app can handle the capture intent, nothing happens. Any exception,
     * such as a failure to create the file, is printed and no activity is started.
     */
    protected void captureFromCamera(){

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (intent.resolveActivity(getPackageManager()) != null) {
                cameraFile = FileUtils.createSaveCropFileForCamera(this);
                // The camera app writes to this URI and returns no image data, so the URI is
                // passed at launch and photoUri is set from cameraFile when the capture succeeds.
                // The authority string must match a FileProvider declared in
                // the manifest, or getUriForFile throws and the capture is abandoned.
                Uri outputUri = FileProvider.getUriForFile(this, "kr.lorvelor.helperoflol.camera", cameraFile);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(intent, 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes results by request code: 0 is the camera, 1 the gallery, 3 the drawing screen, 2
     * reprocesses without a crop, and UCrop.REQUEST_CROP carries the uCrop output.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return early, so photoUri and the displayed photo stay as
        // they were. A cancelled capture drops its pending camera file.
        if (resultCode != RESULT_OK) {
            if (requestCode == 0)
                cameraFile = null;
            return;
        }

        switch (requestCode) {
            case UCrop.REQUEST_CROP:{
                // uCrop has already cropped to 1:1 and written its output over the input URI, so
                // processing here only resizes and re-saves the image.
                photoUri = UCrop.getOutput(data);
                processPickedImage(data, false);
                break;
            }

            case 3:{
                photoUri = data.getData();
                processPickedImage(data, true);
                break;
            }
            case 2:{
                processPickedImage(data, false);
                break;
            }
            case 1:
            case 0:{
                // A gallery pick is copied into a new app-owned file, so later processing and the
                // in-place save never touch the original. When getImageUri returns null, the pick
                // is rejected with a toast and photoUri still holds the content URI that was
                // picked.
                if(requestCode == 1){
                    photoUri = data.getData();
                    Uri uri = FileUtils.getImageUri(photoUri, this);
                    if(uri != null){
                        String ext = FileUtils.getFileExtension(uri, this);
                        photoUri = FileUtils.createSaveCropFile(this, ext);
                        File dstFile = new File(photoUri.getPath());
                        FileUtils.copyAlbumFile(uri, dstFile, this);
                    }else{
                        Toast.makeText(PPUserCardActivity.this, R.string.not_local_file, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                try{
                    String filePath = null;
                    // For a camera result, photoUri becomes the FileProvider URI for cameraFile,
                    // but the file path is taken from cameraFile itself, which is then cleared.
                    if(requestCode == 0 && cameraFile != null){
                        photoUri = FileProvider.getUriForFile(this, "kr.lorvelor.helperoflol.camera", cameraFile);
                    }
                    if(cameraFile == null){
                        filePath = photoUri.getPath();
                    }else{
                        filePath = cameraFile.getAbsolutePath();
                        cameraFile = null;
                    }

                    String ext = FileUtils.getFileExtension(filePath);
                    if(ext.equalsIgnoreCase(".gif")){ // gif
                        // GIFs skip cropping. A file larger than 10485760 bytes is refused, and
                        // the toast shows the limit computed as 10485760 / 1024 / 1024 = 10 in
                        // front of the warning text.
                        if( new File(filePath).length() > 10485760L ){
                            Toast.makeText(PPUserCardActivity.this,  10485760L/1024/1024 + getString(R.string.warning_crop), Toast.LENGTH_SHORT).show();
                        }else{
                            showPhoto(filePath);
                        }
                    }else{
                        // Only codes 0 and 1 reach this point. From API 24 (N) on, a camera result
                        // is shown directly; a gallery pick, or a camera result on an older
                        // version, goes to uCrop at a 1:1 ratio writing over its own input URI,
                        // and its output returns under REQUEST_CROP.
                        if(requestCode != 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            showPhoto(filePath);
                        }else{
                            UCrop.of(photoUri, photoUri)
                                    .withAspectRatio(1, 1)
                                    .start(this);
                        }
                    }
                }catch (Exception ee){
                    // Any exception from the steps above shows the attach-failed toast and leaves
                    // the preview unchanged.
                    Toast.makeText(PPUserCardActivity.this, R.string.attach_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Without a user_card extra, the screen is the signed-in user's editable card. With the extra,
     * it only loads that nickname's card and initViews is skipped, so the edit controls get no
     * listeners and commentView stays null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_card);

        Intent intent = getIntent();

        String userInfo = intent.getStringExtra(KEY_USER_CARD);
        if(StringUtils.isNullOrEmpty(userInfo)) {
            initViews(intent);
            loadMyInfo();
        }else{
            loadUserInfo(userInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the indexing action when the screen becomes visible; onStop ends it before calling
     * super.onStop, so each visible period is paired.
     */
    @Override
    public void onStart() {
        super.onStart();

        FirebaseUserActions.getInstance(this).start(getIndexApiAction());
    }

    @Override
    public void onStop() {

        FirebaseUserActions.getInstance(this).end(getIndexApiAction());
        super.onStop();
    }
}
