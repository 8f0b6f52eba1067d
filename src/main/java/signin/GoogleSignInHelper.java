/*
 * Links Google sign-in on an activity to Firebase Authentication. The constructor builds and
 * connects a GoogleApiClient that requests an ID token and email. The connection outcome is
 * reported through onConnected or onConnectionFailed. signIn launches the Google account picker.
 * The caller passes the returned Intent to onSignInResult, which turns the Google account's ID
 * token into a Firebase credential and signs in asynchronously. The stored activity is shared by
 * every step: it shows the progress dialog and toasts, and receives the activity results.
 */
package signin;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import kr.lorvelor.ppboard.R;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.AppConstants;

public class GoogleSignInHelper implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for signIn; the activity's onActivityResult must match it before passing the
     * Intent to onSignInResult.
     */
    public static final int GOOGLE_SIGN_IN = 9001;
    private PPActivity activity = null;
    private GoogleApiClient apiClient = null;


    public GoogleSignInHelper(PPActivity a) {
        activity = a;

        // The ID token requested here is what firebaseAuthWithGoogle later hands to
        // GoogleAuthProvider, so removing requestIdToken would leave Firebase with a null token.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(a.getString(R.string.google_sign_in_server_client_id))
                .requestEmail()
                .build();

        apiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();


        // connect() only starts an asynchronous connection; its outcome arrives later through
        // onConnected or onConnectionFailed, both of which are registered just above.
        try {
            apiClient.connect();
        } catch (Exception e) {
            Logger.exception("GoogleApiConnector", e);
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Logger.d("GoogleApiConnector", "firebaseAuthWithGoogle:" + acct.getId());
        // Every path through the listeners below hides this dialog again, whether sign-in
        // succeeds, reports an unsuccessful task or fails with an exception.
        activity.showProgressDialog(0, R.string.waiting);

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        // Passing the activity makes these listeners activity-scoped, so the Task API drops them
        // when that activity stops.
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        Logger.d("GoogleApiConnector", "signInWithCredential:onComplete:" + task.isSuccessful());

                        // If sign in fails, display a message to the user.
                        if (! task.isSuccessful()) {
                            Toast.makeText(activity,
                                    R.string.sign_in_fail,
                                    Toast.LENGTH_SHORT).show();

                        }

                        activity.hideProgressDialog();
                    }

                }).addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.d("GoogleApiConnector", "signInWithCredential:onFailure:" + e.toString());
                        Toast.makeText(activity,
                                R.string.sign_in_failure,
                                Toast.LENGTH_SHORT).show();
                        activity.hideProgressDialog();
                    }
                });
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. For any other status it returns false, and
     * it shows the Play Services error dialog only when the user can resolve the error.
     */
    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if(status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                googleApiAvailability.getErrorDialog(activity, status, AppConstants.REQ_GOOGLE_API_VERSION).show();
            }
            return false;
        }
        return true;
    }


    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {
        if(apiClient.isConnected()){
            Logger.d("GoogleApiConnector", "JSP onConnected 연결 성공");
        }
        else{
            Logger.d("GoogleApiConnector", "JSP onConnected 연결 실패");
        }

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Without a resolution there is nothing to show the user, so the failure is only logged.
        if (!result.hasResolution()) {
            Logger.d("GoogleApiConnector", "이미 로그인 중");
            return;
        }

        Logger.e("GoogleApiConnector", String.format("Connection to Play Services Failed, " +
                "error: %d, reason: %s", result.getErrorCode(), result.toString()));
        try {

            // Launches the Play Services resolution UI on the activity with request code 0.
            result.startResolutionForResult(activity, 0);
        }
        catch (IntentSender.SendIntentException e) {
            Logger.exception("GoogleApiConnector", e);
        }
    }

    /**
     * Returns the account's display name on success and null otherwise, including when the Intent
     * yields no result. The Firebase sign-in it starts is asynchronous, so a non-null return does
     * not mean Firebase authentication has finished.
     */
    public String onSignInResult(Intent data){
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);

        String displayName = null;
        Logger.d("", "JSP onActivityResult result : " + result);
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            firebaseAuthWithGoogle(acct);

            displayName = acct.getDisplayName();
            Logger.d("", "JSP onActivityResult 성공 ===== ");
            Logger.d("", "JSP onActivityResult DisplayName : " + acct.getDisplayName());
            Logger.d("", "JSP onActivityResult Id : " + acct.getId());

        } else {
            Logger.d("", "JSP onActivityResult 실패 : ");

        }

        return displayName;
    }

    public void revokeAccess() {
        Auth.GoogleSignInApi.revokeAccess(apiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        Logger.d("GoogleApiConnector", "JSP 연결 취소 : " + status);
                    }
                });
    }

    /**
     * Swaps only the activity used for dialogs, toasts and startActivityForResult; apiClient stays
     * bound to the activity given to the constructor.
     */
    public void setLoginListener(PPActivity a) {
        activity = a;
    }

    /**
     * Relies on apiClient from the constructor; the chosen account comes back through the
     * activity's onActivityResult with GOOGLE_SIGN_IN.
     */
    public void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);

        activity.startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
    }

    /**
     * Signs out of Firebase first, then revokes Google access so the account must be chosen again;
     * the empty callback ignores the revoke status, and any thrown exception is only logged.
     */
    public void signOut() {
        try {
            FirebaseAuth.getInstance().signOut();
            Auth.GoogleSignInApi.revokeAccess(apiClient).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                        }
                    });
        } catch (Exception e) {
            Logger.exception("GoogleApiConnector", e);
        }
    }

}
