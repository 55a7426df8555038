/*
 * Shows a help manual in a WebView. The page address is read from Firebase Remote Config under a
 * key chosen from the user's selected language. onCreateView inflates the binding that later steps
 * read. onViewCreated then installs a WebViewClient that shows progress for each page load,
 * enables JavaScript and starts fetchAndActivate. When that task finishes, loadManualUrl maps the
 * language to a key and loads the URL stored under it, and a failed task loads nothing.
 */
package help;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import analytics.ConfigurationType;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.main.activity.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.databinding.WebViewBinding;
import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;
import app.settings.language.LanguageOption;
import com.google.android.gms.tasks.Task;

public final class HelpFragment extends HiltBaseFragment {
    /**
     * The Remote Config singleton, taken once at construction. onViewCreated uses it to start the
     * fetch and loadManualUrl uses it to read the manual address.
     */
    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Assigned in onCreateView; both later readers throw if it is still unset.
     */
    private WebViewBinding binding;

    public HelpFragment() {
        this.remoteConfig = Objects.requireNonNull(FirebaseRemoteConfig.getInstance(), "getInstance()");
    }

    /**
     * Completion callback of fetchAndActivate. It is static, so the fragment arrives as a
     * parameter from the lambda. It acts only on a successful task and leaves the WebView blank
     * otherwise.
     */
    private static final void loadManualUrl(final HelpFragment helpFragment, final Task<Boolean> task) {
        if (task.isSuccessful()) {
            // The language comes from the inherited configuration; a code that fromCode maps to
            // null keeps the English key below.
            LanguageOption language = LanguageOption.fromCode(helpFragment.configuration.getSelectedLanguage());
            WebViewBinding webViewBinding = helpFragment.binding;
            // throwUninitializedPropertyAccessException always throws. onCreateView must have set
            // binding before the task completes.
            if (webViewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            WebView webView = webViewBinding.webView;

            // The English manual is the fallback for any other language
            String keyName = "RCX_MSTOCK_MANUAL_URL_EN";

            if (language != null) {
                // For example, FRENCH selects RCX_MSTOCK_MANUAL_URL_FR; any language without a
                // case here keeps the English key.
                switch (language) {
                    case FRENCH:
                        keyName = "RCX_MSTOCK_MANUAL_URL_FR";
                        break;
                    case GERMAN:
                        keyName = "RCX_MSTOCK_MANUAL_URL_DE";
                        break;
                    case DUTCH:
                        keyName = "RCX_MSTOCK_MANUAL_URL_NL";
                        break;
                }
            }

            // This runs after fetchAndActivate has completed, so a successfully activated fetch
            // supplies the value read here.
            webView.loadUrl(helpFragment.remoteConfig.getString(keyName));
        }
    }

    /**
     * Creates the fragment with no arguments.
     */
    public static final HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    protected String getTitleText() { return getString(R.string.action_help); }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.HELP;
    }

    @Override
    public void onAttach(Context context) {
        Objects.requireNonNull(context, "context");

        super.onAttach(context);

        try {
            MainActivity unused = (MainActivity) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Objects.requireNonNull(layoutInflater, "inflater");

        // binding is assigned here and read later by onViewCreated and loadManualUrl, so this must
        // run first.
        this.binding = Objects.requireNonNull(WebViewBinding.inflate(layoutInflater), "inflate(inflater)");

        return Objects.requireNonNull(binding.getRoot(), "binding.root");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Objects.requireNonNull(view, "view");

        super.onViewCreated(view, bundle);

        WebViewBinding webViewBinding = this.binding;
        if (webViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        WebView webView = webViewBinding.webView;
        // Each page load shows progress (showProgressOnUi) when it starts and hides it (hideProgressOnUi) when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);

                showProgressOnUi();
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);

                hideProgressOnUi();
            }
        });
        // Set before the fetch starts, so scripts are already allowed when loadManualUrl loads the
        // page.
        webView.getSettings().setJavaScriptEnabled(true);

        // The listener runs once the asynchronous fetch and activation completes, whether or not
        // it succeeded; loadManualUrl makes that check.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(task ->
                HelpFragment.loadManualUrl(HelpFragment.this, task)
        );
    }
}
