/*
 * Builds a settings screen from eight sections. For each one it fills in the header text of a host
 * layout from setting_container, inflates a content view and appends it, and onCreate calls these
 * setup methods in a fixed order. Most switches write straight to the SoundManager or
 * PPUController singletons and confirm with a single reused toast. Login state from PPUController
 * decides what the account and profile parts show, and a login listener refreshes them when that
 * state changes. Network replies come through ResultListener callbacks, and results of started
 * activities are either ignored, forwarded to this screen's caller, or handed to the sign-in
 * helper.
 */
package kr.lorvelor.ppmain.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.database.LolInfoDatabase;
import filter.ProfanityFilter;
import com.bumptech.glide.Glide;
import com.welrilio.sap.utils.Sap_Func;
import kr.lorvelor.ppmain.R;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.auth.FirebaseAuth;
import com.bumptech.glide.request.RequestOptions;
import signin.GoogleSignInHelper;

import java.io.File;

import kr.lorvelor.ppboard.PPUserCardActivity;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.AppPreferences;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.model.PPMyInfoDto;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.pplib.util.SwitchButton;
import kr.lorvelor.ppmain.AppConstants;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.web.WebViewActivity;

/**
 * Implements ResultListener so the nickname change request can report back to the activity itself;
 * onComplete and onError further down are that callback, separate from the profile fetch's own
 * listener.
 */
public class SettingActivity extends PPActivity implements ResultListener {
    /**
     * Tag passed to Logger.exception by the profile fetch and by onResume.
     */
    private static String TAG14="kr.lorvelor.ppmain.setting.SettingActivity";
    
    /**
     * Starting value only: onCreate replaces it with the running application's package name before
     * any uninstall request can read it.
     */
    private String packageName="kr.lorvelor.helperoflol";
    /**
     * Profile and push panel, assigned in setupPushSection; it stays null until then, which is why
     * the login listener checks it before use.
     */
    private LinearLayout profileLayout=null;
    /**
     * Assigned in setupAccountSection; refreshAccountSection reads views from it, so it must not
     * run before that inflation.
     */
    private LinearLayout accountLayout=null;
    
    /**
     * Unread-alarm badge, set in setupStatusBarSection and shown or hidden on every onResume.
     */
    private ImageView notifyBadge=null;
    
    /**
     * Created in onCreate before any section is built; the sign-out button, showPrivacyDialog and
     * onActivityResult all use it.
     */
    private GoogleSignInHelper signInHelper=null;
    
    /**
     * Last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private Toast toast=null;

    /**
     * Data reset section: confirming the dialog removes the local database and then asks the
     * system to uninstall the app, while the cancel button does nothing.
     */
    private void setupDataDeleteSection() {
        LinearLayout deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
        TextView header = (TextView) deleteLayout.findViewById(R.id.sect_header);
        header.setText(R.string.setting_data_init_delete);
        
        LinearLayout contentLayout = (LinearLayout) deleteLayout.findViewById(R.id.content);
        LinearLayout space = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_delete_init, null);
        
        Button resetButton = (Button) space.findViewById(R.id.delete_init_data_btn);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(SettingActivity.this, R.mipmap.ico_ppm_dialog,
                        getString(R.string.delete_data_caution),
                        getString(R.string.delete_data_message),
                        getString(R.string.btn_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The database is deleted before the uninstall prompt appears, so
                                // it stays deleted even if the user then declines the uninstall.
                                LolInfoDatabase.deleteDatabase(SettingActivity.this);
                                requestUninstall();
                            }
                        },
                        getString(R.string.btn_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
        });
        
        contentLayout.addView(space);
    }

    /**
     * Sound section: each of four switches maps to one SoundManager setter and its own on/off
     * toast.
     */
    private void setupSoundSection() {
        LinearLayout soundLayout = (LinearLayout) findViewById(R.id.sound_layout);
        TextView header = (TextView) soundLayout.findViewById(R.id.sect_header);
        header.setText(R.string.setting_sound_header);
        
        LinearLayout contentLayout = (LinearLayout) soundLayout.findViewById(R.id.content);
        LinearLayout space = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_sound, null);
        
        // Declared final so the anonymous listeners below can capture it.
        final SoundManager soundManager = SoundManager.getInstance(this);
        
        SwitchButton switch1 = (SwitchButton) space.findViewById(R.id.sound_play);
        switch1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                soundManager.setSoundSelect(isChecked);
                String toastString=isChecked?getString(R.string.s_soundPlayOn):getString(R.string.s_soundPlayOff);
                showToast(toastString);
            }
        });
        
        SwitchButton switch2 = (SwitchButton) space.findViewById(R.id.sound_speech);
        switch2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                soundManager.setSoundSpeech(isChecked);
                String toastString=isChecked?getString(R.string.s_soundSpeechOn):getString(R.string.s_soundSpeechOff);
                showToast(toastString);
            }
        });
        
        SwitchButton switch3 = (SwitchButton) space.findViewById(R.id.sound_alarm);
        switch3.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                soundManager.setSoundAlarm(isChecked);
                String toastString=isChecked?getString(R.string.s_soundAlarmOn):getString(R.string.s_soundAlarmOff);
                showToast(toastString);
            }
        });
        
        SwitchButton switch4 = (SwitchButton) space.findViewById(R.id.sound_vibrate);
        switch4.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                soundManager.setVibrate(isChecked);
                String toastString=isChecked?getString(R.string.s_vibrateOn):getString(R.string.s_vibrateOff);
                showToast(toastString);
            }
        });
        
        // 셋업 데이터 반영
        switch1.setChecked(soundManager.isSoundSelect());
        switch2.setChecked(soundManager.isSoundSpeech());
        switch3.setChecked(soundManager.isSoundAlarm());
        switch4.setChecked(soundManager.isVibrate());
        
        contentLayout.addView(space);
    }
    
    /**
     * Builds the profile panel: the push switch, user card and nickname buttons, profile stats and
     * the data saving switch, with visibility that depends on login.
     */
    private void setupPushSection() {
        LinearLayout pushView = (LinearLayout) findViewById(R.id.push_layout);
        TextView header = (TextView) pushView.findViewById(R.id.sect_header);
        header.setText(R.string.setting_push_header);
        
        LinearLayout contentLayout = (LinearLayout) pushView.findViewById(R.id.content);
        // Assigns the shared field instead of a local, because the login listener, loadUserInfo
        // and onComplete later read views from this same panel.
        profileLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_profile, null);
        
        SwitchButton switchButton = (SwitchButton) profileLayout.findViewById(R.id.user_push_allowed);
        
        Button infoButton=(Button)profileLayout.findViewById(R.id.user_info_btn);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserCard();
            }
        });
        
        Button nickButton=(Button)profileLayout.findViewById(R.id.change_nickname_btn);
        nickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNicknameDialog();
            }
        });

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // Only a logged-in user changes the server push flag for "freeboard"; when logged
                // out the switch still moves, but nothing is sent and no toast is shown.
                if(PPUController.getInstance().isLogined()) {
                    if (isChecked) {
                        PPUController.getInstance().push_allowed("freeboard", true, null);
                    } else {
                        PPUController.getInstance().push_allowed("freeboard", false, null);
                    }
                    String toastString=isChecked?getString(R.string.s_pushAlarmOn):getString(R.string.s_pushAlarmOff);
                    showToast(toastString);
                }
            }
        });
        
        // 셋업 데이터 반영
        boolean isAllowed=PPUController.getInstance().isAllowedPushAlarm("freeboard");
        // The stored push flag is applied whether or not the user is logged in; a logged-out user
        // then sees the whole panel hidden below.
        switchButton.setChecked(isAllowed);
        switchButton.setVisibility(View.VISIBLE);
        
        // When logged in, fresh stats are requested by nickname; loadUserInfo fills the panel's
        // text views later, once the reply arrives.
        if(PPUController.getInstance().isLogined()) {
            User myInfo = PPUController.getInstance().getMyInfo();
            loadUserInfo(myInfo.nick_name);
            if(profileLayout!=null)
                profileLayout.setVisibility(View.VISIBLE);
        } else {
            if(profileLayout!=null)
                profileLayout.setVisibility(View.GONE);
        }
        
        // The data saving switch is not gated by login, unlike the push switch in the same panel.
        SwitchButton switch2 = (SwitchButton) profileLayout.findViewById(R.id.data_saving_chk);
        switch2.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                PPUController.getInstance().setDataSavingMode(isChecked);
                String toastString=isChecked?getString(R.string.s_savingDataOn):getString(R.string.s_savingDataOff);
                showToast(toastString);
            }
        });
        // 데이터 절약 모드 설정
        switch2.setChecked(PPUController.getInstance().isDataSavingMode());
        
        contentLayout.addView(profileLayout);
    }
    
    /**
     * Cache section: each button clears folders under the app's external files directory and shows
     * one confirmation toast when deletion reports success.
     */
    private void setupCacheSection() {
        LinearLayout cacheView = (LinearLayout) findViewById(R.id.cache_layout);
        TextView header = (TextView) cacheView.findViewById(R.id.sect_header);
        header.setText(R.string.setting_clear_header);
        
        LinearLayout contentLayout = (LinearLayout) cacheView.findViewById(R.id.content);
        LinearLayout space = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_cache_layout, null);
        
        Button clearBtn1=(Button)space.findViewById(R.id.clear_folder1_btn);
        clearBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked=clearFolder("lolhelper/skin");
                if(checked) {
                    String s=getString(R.string.s_delete_cache_check);
                    showToast(s);
                }
            }
        });
        
        Button clearBtn2=(Button)space.findViewById(R.id.clear_folder2_btn);
        clearBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked=clearFolder("lolhelper/sound");
                if(checked) {
                    String s=getString(R.string.s_delete_cache_check);
                    showToast(s);
                }
            }
        });
        
        Button clearBtn3=(Button)space.findViewById(R.id.clear_folder3_btn);
        clearBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tmp subfolder is cleared first because deleteFolder removes only plain
                // files, so ppdata can be deleted only once tmp is gone.
                boolean checked=clearFolders("lolhelper/ppdata", "lolhelper/ppdata/tmp");
                if(checked) {
                    String s=getString(R.string.s_delete_cache_check);
                    showToast(s);
                }
            }
        });

        Button clearBtn4=(Button)space.findViewById(R.id.clear_folder4_btn);
        clearBtn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both calls run before the || is evaluated, so both folders are always attempted;
                // a single toast shows if either deletion returned true.
                boolean checked1=clearFolder("lolhelper/board");
                boolean checked2=clearFolder("lolhelper/user");
                if(checked1 || checked2) {
                    String s = getString(R.string.s_delete_cache_check);
                    showToast(s);
                }
            }
        });

        contentLayout.addView(space);
    }

    /**
     * Account section: shows the nickname, photo and tier medal when logged in, otherwise the
     * sign-in button, and listens for login changes to redraw itself.
     */
    private void setupAccountSection() {
        LinearLayout accountView = (LinearLayout) findViewById(R.id.account_layout);
        TextView header = (TextView) accountView.findViewById(R.id.sect_header);
        header.setText(R.string.setting_account);
        
        LinearLayout contentLayout = (LinearLayout) accountView.findViewById(R.id.content);
        accountLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_account, null);
        
        // 로그인 상태 변화 이벤트 콜백
        PPUController.getInstance().addLoginListener(this.getClass().getCanonicalName(), new PPUController.LoginListener() {
            @Override
            public void onLogin() {
                refreshAccountSection();
                // profileLayout is null if a login event arrives before setupPushSection has run.
                // On login the panel reappears and the push listener is attached again through
                // bindPushToggle.
                if(profileLayout!=null) {
                    profileLayout.setVisibility(View.VISIBLE);
                    bindPushToggle();
                }
            }

            @Override
            public void onLogout() {
                refreshAccountSection();
                String s = getString(R.string.s_logout_success);
                showToast(s);
                if (profileLayout != null)
                    profileLayout.setVisibility(View.GONE);
            }
        });
        
        // The view is added first and then refreshed, so the first drawing matches the login state
        // at creation time.
        contentLayout.addView(accountLayout);
        refreshAccountSection();
    }

    /**
     * Status bar section: also holds the notification manager and ban list buttons and keeps a
     * reference to the unread badge for onResume.
     */
    private void setupStatusBarSection() {
        LinearLayout noBannerLayout = (LinearLayout) findViewById(R.id.top_no_banner_layout);
        TextView header = (TextView) noBannerLayout.findViewById(R.id.sect_header);
        header.setText(R.string.setting_no_status_bar);
        
        LinearLayout contentLayout = (LinearLayout) noBannerLayout.findViewById(R.id.content);
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_center_no_banner, null);
        
        notifyBadge=(ImageView)view.findViewById(R.id.top_new_alarm);
        
        Button notifyBtn=(Button)view.findViewById(R.id.notify_manage_btn);
        notifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotifyManager();
            }
        });

        // The ban list screen's result 531 (list changed) goes on to this screen's caller.
        Button banUserBtn=(Button)view.findViewById(R.id.ban_user_manage_btn);
        banUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult does not test request code 531; for any request other than 1212
                // it forwards a result code equal to RESULT_CODE_BANUSER_CHANGED.
                startActivityForResult(new Intent(SettingActivity.this, BanUserManageActivity.class), 531);
            }
        });
        
        final SoundManager soundMgr = SoundManager.getInstance(this);
        SwitchButton switchBtn = (SwitchButton) view.findViewById(R.id.status_bar_onoff);
        switchBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                soundMgr.setStatusBar(isChecked);
                // Turning the switch on calls Sap_Func.notiUpdate and turning it off calls
                // notiCancel, both with the application context rather than the activity.
                if(isChecked)
                    Sap_Func.notiUpdate(getApplicationContext());
                else
                    Sap_Func.notiCancel(getApplicationContext());

                String s=isChecked?getString(R.string.s_statusBar_on):getString(R.string.s_statusBar_off);
                showToast(s);
            }
        });
        
        switchBtn.setChecked(soundMgr.isStatusBar());
        
        contentLayout.addView(view);
    }

    /**
     * Web link section: the button opens WebViewActivity with a "url" and a "title" extra, both
     * read from string resources.
     */
    private void setupWebLinkSection() {
        LinearLayout noBannerLayout = (LinearLayout) findViewById(R.id.web_link_layout);
        TextView header = (TextView) noBannerLayout.findViewById(R.id.sect_header);
        header.setText(R.string.information_protection_policy);
        
        LinearLayout contentLayout = (LinearLayout) noBannerLayout.findViewById(R.id.content);
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_web_link, null);
        
        Button toolBtn=(Button)view.findViewById(R.id.web_tools_btn);
        toolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.web_tools_link));
                intent.putExtra("title", getString(R.string.information_protection_policy));
                startActivity(intent);
            }
        });
        
        contentLayout.addView(view);
    }
    
    /**
     * Champion comment section: one switch stored through PPUController.setChampionCommentShow.
     */
    private void setupChampionCommentSection() {
        LinearLayout championLayout = (LinearLayout) findViewById(R.id.champion_comment_layout);
        TextView header = (TextView) championLayout.findViewById(R.id.sect_header);
        header.setText(R.string.setting_championComment);
        
        LinearLayout contentLayout = (LinearLayout) championLayout.findViewById(R.id.content);
        LinearLayout space = (LinearLayout) getLayoutInflater().inflate(R.layout.setting_champion_comment, null);

        SwitchButton switch1 = (SwitchButton) space.findViewById(R.id.comment_show_chk);
        switch1.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                PPUController.getInstance().setChampionCommentShow(isChecked);
                String s=isChecked?getString(R.string.s_champ_comment_on):getString(R.string.s_champ_comment_off);
                showToast(s);
            }
        });
        
        // 셋업 데이터 반영
        switch1.setChecked(PPUController.getInstance().isChampionCommentShow());
        
        contentLayout.addView(space);
    }
    
    /**
     * Single-folder form of clearFolders, with no subfolder to clear first.
     */
    private boolean clearFolder(String folderName) {
        return clearFolders(folderName, null);
    }
    
    /** 폴더 삭제 
     * @param folderName 폴더명 
     * @param subFolderName 하위 폴더명 (null일수있음)*/
    private boolean clearFolders(String folderName, String subFolderName) {
        // The result reflects only the main folder, and the subfolder's outcome is ignored. For
        // example, clearFolders("lolhelper/ppdata", "lolhelper/ppdata/tmp") deletes tmp first,
        // then ppdata, and returns whether ppdata itself was removed.
        boolean deleted=false;
        try {
            if(subFolderName!=null) {
                deleteFolder(subFolderName);
            }
            deleted=deleteFolder(folderName);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }
    
    /**
     * Deletes every plain file directly inside the folder, then the folder itself, and returns
     * whether the folder was removed; any exception gives false.
     */
    private boolean deleteFolder(String folderName) {
        boolean deleted=false;
        try {
            // Folder names are resolved relative to the app-specific external files directory, so
            // "lolhelper/skin" becomes a path below it.
            String external_cache=getExternalFilesDir(null).toString();
            File file=new File(external_cache, folderName);
            
            // For a folder that does not exist, listFiles returns null; the loop then throws, the
            // catch handles it, and false is returned.
            File[] list=file.listFiles();
            for(File f:list) {
                if(f!=null && f.exists() && f.isFile())
                    f.delete();
            }
            // File.delete on a directory succeeds only when it is empty; subdirectories are
            // skipped by the loop above, so any that remain make this false.
            deleted=file.delete();
            
        } catch(Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }
    
    /**
     * Attaches the same push listener that setupPushSection uses; it is called from the login
     * listener and needs profileLayout to be non-null.
     */
    private void bindPushToggle() {
        SwitchButton switchButton = (SwitchButton) profileLayout.findViewById(R.id.user_push_allowed);
        
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if(PPUController.getInstance().isLogined()) {
                    if (isChecked) {
                        PPUController.getInstance().push_allowed("freeboard", true, null);
                    } else {
                        PPUController.getInstance().push_allowed("freeboard", false, null);
                    }
                    String toastString=isChecked?getString(R.string.s_pushAlarmOn):getString(R.string.s_pushAlarmOff);
                    showToast(toastString);
                }
            }
        });
    }
    
    /**
     * Nickname change flow: the user must be logged in, may change once per day, and the entered
     * name must not be empty or match the profanity filter.
     */
    private void showNicknameDialog() {
        if(PPUController.getInstance().isLogined()) {
            // If last_update falls on today's date, the change is refused with a toast and no
            // dialog is shown.
            if(DateUtils.isSameDay(PPUController.getInstance().getMyInfo().last_update)) {
                String error_msg = getString(R.string.already_changed_nick);
                showToast(error_msg);
            } else {
                final ConfirmDialog dialog = new ConfirmDialog();
                dialog.show(this,
                        R.mipmap.ico_ppm_dialog,
                        getString(R.string.s_changeNickname_title),
                        getString(R.string.s_newNiname)+" : "+StringUtils.stripNickname(PPUController.getInstance().getMyInfo().nick_name),
                        getString(R.string.s_modify),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // Empty or null input is ignored without feedback. A name the
                                // filter flags gets a toast, and any other name is sent with this
                                // activity as listener, so the reply reaches onComplete.
                                String new_name = dialog.getEditText();
                                if (!StringUtils.isNullOrEmpty(new_name)) {
                                    if(ProfanityFilter.getInstance(getApplicationContext()).isFilterString(new_name)) {
                                        String error_msg = getString(R.string.cannot_use_nick);
                                        showToast(error_msg);
                                    } else {
                                        PPUController.getInstance().changeNickname(new_name, SettingActivity.this);
                                    }
                                }
                            }
                        },
                        getString(R.string.btn_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                            }
                        },
                        true, 1, 10, true);
            }
        } else {
            String s = getString(R.string.s_loginOnly);
            showToast(s);
        }
    }
    
    /**
     * 알림관리 열기
     */
    private void openNotifyManager() {
        Intent intent=new Intent(SettingActivity.this, NotifyManageActivity.class);
        startActivity(intent);
    }
    
    /**
     * The user card is opened only for a logged-in user; otherwise a login-required toast is
     * shown.
     */
    private void openUserCard() {
        if(PPUController.getInstance().isLogined()) {
            Intent intent=new Intent(this, PPUserCardActivity.class);
            startActivity(intent);
        } else {
            String s = getString(R.string.s_loginOnly);
            showToast(s);
        }
    }
    
    /**
     * Asks the system to uninstall the package named by packageName, with a "package:" URI.
     * Request code 1212 is deliberately ignored in onActivityResult.
     */
    private void requestUninstall() {
        Uri u = Uri.parse("package:" + packageName);
        Intent i = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, u);
        
        startActivityForResult(i, 1212);
    }
    
    /**
     * Fetches profile stats for the given nickname and, on success, writes the nickname,
     * registration date, post and comment counts and the push switch state into profileLayout.
     */
    private void loadUserInfo(String nickName) {
        BoardApiClient apiClient = new BoardApiClient(null, new ResultListener() {
            @Override
            public void onComplete(ResponseResult result) {
                int requestName = result.getRequestName();
                String statusCode = result.getStatusCode();
                // Only status "200" together with request name 3007 updates the view; "404" and
                // any other status are dropped without feedback.
                if ("200".equals(statusCode)) {
                    if (requestName == 3007) {
                        try {
                            final PPMyInfoDto info = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), PPMyInfoDto.class);
                            // JSON parsing happens on the callback's thread, and views are touched
                            // only inside runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Login is checked again on the UI thread because the user may
                                    // have signed out while the request was in flight. The
                                    // registration date comes from the cached User, while the
                                    // nickname and counts come from the reply.
                                    if (info != null && PPUController.getInstance().isLogined()) {
                                        User myInfo = PPUController.getInstance().getMyInfo();
                                        
                                        TextView nickView = (TextView) profileLayout.findViewById(R.id.profile_nick_name);
                                        TextView regdateView = (TextView) profileLayout.findViewById(R.id.regdate);
                                        TextView postCountView = (TextView) profileLayout.findViewById(R.id.post_count);
                                        TextView cmtCountView = (TextView) profileLayout.findViewById(R.id.comment_count);
                                        
                                        nickView.setText(StringUtils.stripNickname(info.nick_name));
                                        regdateView.setText(DateUtils.parseDateAllString(myInfo.regdate));
                                        postCountView.setText(String.valueOf(info.postCount));
                                        cmtCountView.setText(String.valueOf(info.commentCount));
                                        
                                        boolean isAllowed=PPUController.getInstance().isAllowedPushAlarm("freeboard");
                                        SwitchButton switchButton = (SwitchButton) profileLayout.findViewById(R.id.user_push_allowed);
                                        switchButton.setChecked(isAllowed);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Parse or posting failures are logged; a failure of the logger itself
                            // is swallowed, so this callback never throws.
                            try {
                                Logger.exception(TAG14, e);
                            } catch(Exception e2) {
                            }
                        }
                    }
                } else if ("404".equals(statusCode)) {
                    
                }
            }
            
            @Override
            public void onError(Exception exception) {
                Logger.exception(TAG14, exception);
            }
        }, false);
        
        // Uri.encode keeps characters such as spaces or slashes in the nickname inside a single
        // path segment of the request URL.
        String requestUrl = getServer("https://{api_server}/api/lol/loluser/user_info/nick_name/" + Uri.encode(nickName));
        apiClient.getUserInfo(requestUrl);
    }
    
    /**
     * Redraws the account view from the current login state; it is called at setup and on every
     * login and logout event.
     */
    private void refreshAccountSection() {
        TextView nickName = (TextView) accountLayout.findViewById(R.id.user_nick_name);
        FrameLayout photoLayout=(FrameLayout)accountLayout.findViewById(R.id.user_photo_layout);
        
        SignInButton googleSignInBtn = (SignInButton) accountLayout.findViewById(R.id.user_google_login);
        // Click listeners are set again on each refresh. Sign-in always goes through
        // showPrivacyDialog so that consent is checked first.
        googleSignInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrivacyDialog();
            }
        });
        
        Button googleSignOutBtn = (Button) accountLayout.findViewById(R.id.user_google_logout);
        googleSignOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInHelper.signOut();
            }
        });
        
        if(PPUController.getInstance().isLogined()) {
            User myInfo = PPUController.getInstance().getMyInfo();
            PPMyInfoDto myPoint=PPUController.getInstance().getMyPoint();
            // myInfo can be null even when logged in; then the nickname and photo keep their
            // previous state and only the buttons swap.
            if(myInfo!=null) {
                nickName.setText(StringUtils.stripNickname(myInfo.nick_name));
                photoLayout.setVisibility(View.VISIBLE);
                ImageView photoView=(ImageView)accountLayout.findViewById(R.id.user_photo);
                ImageView userLevelMedal=(ImageView)accountLayout.findViewById(R.id.user_level_medal);
                // The tier medal is set only when point data is present, so without it the medal
                // keeps whatever it showed before.
                if(myPoint!=null)
                    PPUserCardActivity.setLevelIcon(myPoint.myTier, userLevelMedal);
                // An empty icon name, or one containing "no_photo_thumb", falls back to the
                // bundled placeholder drawable, cropped to a circle like a real photo.
                if(StringUtils.isNullOrEmpty(myInfo.profile_icon) || myInfo.profile_icon.contains("no_photo_thumb")) {
                    Glide.with(getBaseContext())
                            .load(R.drawable.no_photo_thumb2)
                            .apply(RequestOptions.circleCropTransform())
                            .into(photoView);
                } else {
                    String server = getServer("http://{api_server}/lolhelper/user_card/");
                    // For example, user_srl 42 and profile_icon "a.jpg" give the resolved server
                    // prefix followed by "42/a.jpg".
                    String imagePath=server+myInfo.user_srl+"/"+myInfo.profile_icon;
                    Glide.with(getBaseContext())
                            .load(imagePath)
                            .apply(RequestOptions.circleCropTransform())
                            .into(photoView);
                }
            }
            
            googleSignOutBtn.setVisibility(View.VISIBLE);
            googleSignInBtn.setVisibility(View.GONE);
        } else {
            nickName.setText(R.string.loginRequired);
            photoLayout.setVisibility(View.GONE);
            
            googleSignOutBtn.setVisibility(View.GONE);
            googleSignInBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancelling the previous toast lets rapid switch changes replace each other's message instead
     * of queueing up.
     */
    private void showToast(String message) {
        if(toast!=null)
          toast.cancel();

        toast=Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }
    
    /**
     * Slide setting is kept in PPUController, not in this activity; setUseSlide below writes it.
     */
    public boolean isUseSlide() {
        return PPUController.getInstance().isSlideOn();
    }
    
    /**
     * Results from the uninstall request (1212) are ignored. For any other request a ban-list
     * change is forwarded to the caller, and Google sign-in data goes to signInHelper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1212) {
            
        } else {
            // resultCode is tested first, so the sign-in branch runs only when resultCode differs
            // from RESULT_CODE_BANUSER_CHANGED.
            if(resultCode==AppConstants.RESULT_CODE_BANUSER_CHANGED) {
                setResult(AppConstants.RESULT_CODE_BANUSER_CHANGED);
            } else if (requestCode == GoogleSignInHelper.GOOGLE_SIGN_IN) {
                signInHelper.onSignInResult(data);
            }
        }
    }
    
    /**
     * Handles the nickname change reply: on status "200" with request name 110 and an active
     * login, the new nickname is shown in both panels and the caller is told through setResult.
     */
    @Override
    public void onComplete(ResponseResult result) {
        int requestName=result.getRequestName();
        String statusCode=result.getStatusCode();
        if("200".equals(statusCode)) {
            if(requestName==110) {
                try {
                    if(PPUController.getInstance().isLogined()) {
                        User myInfo = PPUController.getInstance().getMyInfo();
                        // profileLayout is set by this point, because the nickname dialog is
                        // opened only from a button inside it; any exception here is swallowed.
                        TextView nickView = (TextView) profileLayout.findViewById(R.id.profile_nick_name);
                        nickView.setText(StringUtils.stripNickname(myInfo.nick_name));
                        refreshAccountSection();
                        setResult(AppConstants.RESULT_CODE_NICKNAME_CHANGED);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        
    }
    
    /**
     * Each setup method finds its own host layout in setting_container, so setContentView must
     * come first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_container);

        // The real package name is set before setupDataDeleteSection wires the uninstall action
        // that reads it.
        packageName=getApplication().getPackageName();
        // The helper must exist before setupAccountSection, whose sign-out listener and login flow
        // call it.
        signInHelper=new GoogleSignInHelper(this);
        
        // 계정/로그인 섹션
        setupAccountSection();
        
        // 최소화 버튼/상단 알림바 설정
        setupStatusBarSection();
        
        // 사운드 설정
        setupSoundSection();
        
        //롤스킨 챔피언코멘트 보기 설정
        setupChampionCommentSection();
        
        // 캐쉬 지우기
        setupCacheSection();
        
        // 오픈 채널 - 게시물 푸시동의 및 닉네임변경
        setupPushSection();
        
        // 데이터 초기화
        setupDataDeleteSection();
        
        // 웹 링크
        setupWebLinkSection();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // notifyBadge is null only if setupStatusBarSection never ran. A count above zero
            // shows the badge, and zero hides it, so returning from the notification manager
            // updates it.
            if(notifyBadge!=null) {
                int alarmCount = PPUController.getInstance().getUnreadNotifyCount();
                if(alarmCount>0)
                    notifyBadge.setVisibility(View.VISIBLE);
                else
                    notifyBadge.setVisibility(View.GONE);
            }
        } catch(Exception e) {
            Logger.exception(TAG14, e);
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    /**
     * Writes the slide flag that isUseSlide reads back from PPUController.
     */
    public void setUseSlide(boolean flag) {
        PPUController.getInstance().setSlideOn(flag);
    }

    /**
     * Before the first sign-in, asks for privacy consent and stores it in the "privacy_agree_key"
     * preference. Later calls skip the dialog and sign in directly, and both paths sign out of
     * Firebase before starting.
     */
    public void showPrivacyDialog() {
        boolean agree_end = AppPreferences.getInstance().getBoolean("privacy_agree_key", false);
        if(!agree_end) {
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);

            builder.setTitle(R.string.information_protection_policy);
            builder.setIcon(R.mipmap.ico_ppm_dialog);
            builder.setMessage(R.string.login_info_kic);
            builder.setPositiveButton(R.string.done_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // 로그인 처리
                    AppPreferences.getInstance().putBoolean("privacy_agree_key", true);
                    // The consent flag is committed before sign-in starts, so it is already stored
                    // whatever the sign-in outcome.
                    AppPreferences.getInstance().commit();
                    FirebaseAuth.getInstance().signOut();
                    // Without Google Play services nothing further happens, and the Firebase
                    // sign-out above still applies.
                    if(GoogleSignInHelper.isGooglePlayServicesAvailable(SettingActivity.this))
                        signInHelper.signIn();
                }
            });
            // Declining leaves the flag false, so the dialog appears again on the next sign-in
            // attempt.
            builder.setNegativeButton(R.string.no_reply_btn, null);

            AlertDialog dialog = builder.create();
            // The slide animation style is set on the dialog's window before show so that it
            // applies to this showing.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimSlide;
            dialog.show();
        } else {
            FirebaseAuth.getInstance().signOut();
            if(GoogleSignInHelper.isGooglePlayServicesAvailable(SettingActivity.this))
                signInHelper.signIn();
        }
    }
}
