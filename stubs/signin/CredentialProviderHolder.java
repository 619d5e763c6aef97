// Stand-in part of Google's sign-in service: the service entry of the manifest whose meta-data
// androidx.credentials.CREDENTIAL_PROVIDER_KEY names GoogleCredentialProvider. It is never started.
package signin;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CredentialProviderHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
