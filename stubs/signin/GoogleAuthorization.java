// Stand-in for Google Play services' authorization service (play-services-auth's AuthorizationClient), which can't
// be had here. client() gives Google's own client where Google Play services is on the device, else this stand-in:
// authorize() answers with a resolution that opens GoogleSignInActivity, whose result carries a server auth code.
package signin;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.auth.api.identity.AuthorizationClient;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class GoogleAuthorization implements AuthorizationClient {
    public static AuthorizationClient client(Activity activity) {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            return Identity.getAuthorizationClient(activity);
        }
        return new GoogleAuthorization(activity);
    }

    private final Activity activity;

    private GoogleAuthorization(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope s : request.getRequestedScopes()) scopes.add(s.getScopeUri());
        Intent consent = new Intent(activity, GoogleSignInActivity.class)
                .putStringArrayListExtra(GoogleSignInActivity.EXTRA_SCOPES, scopes);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, consent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Google's client can grant at once and return an access token with no resolution. This
        // stub never does: every call needs the consent screen, and it grants exactly the scopes
        // that were asked for.
        return Tasks.forResult(new AuthorizationResult(null, null, null, scopes, null, pending));
    }

    @Override
    public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
        String code = data == null ? null : data.getStringExtra(GoogleSignInActivity.EXTRA_CODE);
        if (code == null) throw new ApiException(Status.RESULT_CANCELED);
        return new AuthorizationResult(code, null, null,
                data.getStringArrayListExtra(GoogleSignInActivity.EXTRA_SCOPES), null, null);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public ApiKey getApiKey() {
        return null;
    }
}
