// Stand-in for Google's sign-in service (Google Play services), which can't be had here: the account chooser and
// consent screen. It offers one Google account, named by the settings ospark.google.email and ospark.google.name;
// Continue answers with a Google ID token (sign-in) or a server auth code (authorization) for it, Cancel refuses.
package signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;

public class GoogleSignInActivity extends Activity {
    /** Sign-in: the receiver that gets the ID token (EXTRA_ID_TOKEN) or RESULT_CANCELED. */
    static final String EXTRA_RECEIVER = "signin.receiver";
    /** Sign-in: the server client ID the token is meant for (its "aud"). */
    static final String EXTRA_AUDIENCE = "signin.audience";
    static final String EXTRA_ID_TOKEN = "signin.idToken";
    /** Authorization: the scopes asked for, granted as they are. */
    static final String EXTRA_SCOPES = "signin.scopes";
    static final String EXTRA_CODE = "signin.serverAuthCode";

    static String email() {
        return System.getProperty("ospark.google.email", "google.user@example.com");
    }

    static String name() {
        return System.getProperty("ospark.google.name", "Google User");
    }

    private ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra(EXTRA_RECEIVER);
        ArrayList<String> scopes = getIntent().getStringArrayListExtra(EXTRA_SCOPES);
        TextView text = new TextView(this);
        text.setText((receiver != null ? "Sign in with Google as " : "Allow access to " + scopes + " for ")
                + name() + " <" + email() + ">");
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText("Continue");
        ok.setOnClickListener(v -> answer(true));
        Button cancel = new Button(this);
        cancel.setId(android.R.id.button2);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> answer(false));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        for (View v : new View[]{text, ok, cancel}) root.addView(v);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer(false);
    }

    private void answer(boolean allowed) {
        if (receiver != null) {
            Bundle b = new Bundle();
            if (allowed) b.putString(EXTRA_ID_TOKEN, idToken(getIntent().getStringExtra(EXTRA_AUDIENCE)));
            receiver.send(allowed ? RESULT_OK : RESULT_CANCELED, b);
        } else if (allowed) {
            JsonObject code = new JsonObject();
            code.addProperty("email", email());
            code.addProperty("scope", String.join(" ", getIntent().getStringArrayListExtra(EXTRA_SCOPES)));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CODE, base64(code))
                    .putStringArrayListExtra(EXTRA_SCOPES, getIntent().getStringArrayListExtra(EXTRA_SCOPES)));
        }
        finish();
    }

    /** An unsigned JWT ("alg": "none") with the account's claims; the backend stand-in reads it. */
    private static String idToken(String audience) {
        JsonObject header = new JsonObject();
        header.addProperty("alg", "none");
        header.addProperty("typ", "JWT");
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "https://accounts.google.com");
        claims.addProperty("aud", audience);
        claims.addProperty("email", email());
        claims.addProperty("email_verified", true);
        claims.addProperty("name", name());
        claims.addProperty("iat", System.currentTimeMillis() / 1000);
        return base64(header) + "." + base64(claims) + ".";
    }

    private static String base64(JsonObject o) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8));
    }
}
