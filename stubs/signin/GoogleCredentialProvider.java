// Stand-in for Google's sign-in service as an androidx.credentials provider (the part Google Play services plays
// for "Sign in with Google"). The manifest names it under androidx.credentials.CREDENTIAL_PROVIDER_KEY, as
// credentials-play-services-auth names its own; it is there only where Google Play services is not. A request with
// a GetGoogleIdOption opens GoogleSignInActivity and answers with a GoogleIdTokenCredential, or a cancellation.
package signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ResultReceiver;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.ClearCredentialUnsupportedException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialCancellationException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

public class GoogleCredentialProvider implements CredentialProvider {
    private final Context context;

    public GoogleCredentialProvider(Context context) {
        this.context = context;
    }

    @Override
    public boolean isAvailableOnDevice() {
        // True only where Google Play services is missing, which is the opposite of Google's own
        // provider: that one serves only where Play services is present.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) != ConnectionResult.SUCCESS;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        GetGoogleIdOption option = null;
        // Only a GetGoogleIdOption is served here, and the cancellation signal is never read.
        // Google's provider also answers password, passkey and sign-in-with-Google options.
        for (CredentialOption o : request.getCredentialOptions()) {
            if (o instanceof GetGoogleIdOption) option = (GetGoogleIdOption) o;
        }
        if (option == null) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google ID option in the request")));
            return;
        }
        ResultReceiver receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                String token = data == null ? null : data.getString(GoogleSignInActivity.EXTRA_ID_TOKEN);
                if (token == null) {
                    executor.execute(() -> callback.onError(new GetCredentialCancellationException("The user cancelled")));
                    return;
                }
                GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                        .setId(GoogleSignInActivity.email())
                        .setDisplayName(GoogleSignInActivity.name())
                        .setIdToken(token)
                        .build();
                executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            }
        };
        context.startActivity(new Intent(context, GoogleSignInActivity.class)
                .putExtra(GoogleSignInActivity.EXTRA_RECEIVER, receiver)
                .putExtra(GoogleSignInActivity.EXTRA_AUDIENCE, option.getServerClientId()));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        // Creating a credential always fails in this stub, whereas Google's provider saves
        // passwords and passkeys.
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not offered by this stand-in")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        // Clearing always fails here, whereas Google's provider clears the signed-in state and
        // reports success.
        executor.execute(() -> callback.onError(new ClearCredentialUnsupportedException("Not offered by this stand-in")));
    }
}
