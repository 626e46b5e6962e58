package fr.pcsoft.wdjava.net.oauth2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Button;

import app.http.form.FormHttpClient;
import app.http.form.ResponseWrapper;
import app.net.oauth.OAuth2ParametersCreator;
import app.net.oauth.OAuth2TokenCreator;
import app.net.oauth.OAuthActivityClickListener;
import app.net.oauth.OAuthFailure;
import app.net.oauth.OAuthTokenTask;

import java.nio.charset.StandardCharsets;

import org.apache.http.util.EntityUtils;

// Stand-in for the runtime's OAuth 2 sign-in manager; the sign-in service itself is not rebuilt.
// It keeps what the sign-in activity needs: the parameters it is given, the token it hands back,
// and one exchange with the service: the request body posted to the token address.
public class WDOAuth2Manager {
    public static final String EXTRA_PARAMETERS = "parameters";
    public static final String EXTRA_REPORT_ERRORS = "reportErrors";

    // One exchange: a 2xx answer is the token, any other is an OAuthFailure holding the answer
    public static OAuth2Token requestToken(OAuth2Parameters parameters) throws Exception {
        ResponseWrapper answer = (ResponseWrapper) FormHttpClient.create(false).executeRaw(parameters.tokenUrl,
                parameters.body.getBytes(StandardCharsets.UTF_8), null, "application/x-www-form-urlencoded");
        String text = EntityUtils.toString(answer.response.getEntity(), StandardCharsets.UTF_8);
        if (answer.response.getStatusLine().getStatusCode() / 100 != 2) {
            OAuthFailure failure = new OAuthFailure();
            failure.detail = text;
            throw failure;
        }
        return new OAuth2Token(text);
    }

    public static class OAuth2Parameters implements Parcelable {
        public static final Parcelable.Creator CREATOR = new OAuth2ParametersCreator();
        public final String tokenUrl;
        public final String body;

        public OAuth2Parameters(String tokenUrl, String body) {
            this.tokenUrl = tokenUrl;
            this.body = body;
        }

        public OAuth2Parameters(Parcel source) {
            this(source.readString(), source.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tokenUrl);
            dest.writeString(body);
        }
    }

    public static class OAuth2Token implements Parcelable {
        public static final Parcelable.Creator CREATOR = new OAuth2TokenCreator();
        // the service's answer
        public final String value;

        public OAuth2Token(String value) {
            this.value = value;
        }

        public OAuth2Token(Parcel source) {
            this(source.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(value);
        }
    }

    // The sign-in screen: one button that gives up; the token task closes it with its result
    public static class OAuthActivity extends Activity {
        public OAuthTokenTask task;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Button cancel = new Button(this);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new OAuthActivityClickListener(this));
            setContentView(cancel);
            OAuth2Parameters parameters = getIntent().getParcelableExtra(EXTRA_PARAMETERS);
            task = new OAuthTokenTask(this, getIntent().getBooleanExtra(EXTRA_REPORT_ERRORS, false));
            task.execute(parameters);
        }

        public static void handleClick(OAuthActivity activity) {
            activity.task.cancel(true);
        }
    }
}
