package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import analytics.ConfigurationType;

import com.telvovex.recreatex.mstock.R;

import app.databinding.ConstraintTextBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class ForceUpdateFragment extends HiltDialogFragment {

    public static final Factory Companion = new Factory(null);
    /**
     * Static, so it outlives any single fragment, and the last newInstance call wins for every
     * instance. It is not saved with the fragment state.
     */
    private static DialogDismissListener onDialogDismissListener;
    /**
     * Set in onCreateView; onViewCreated throws if it is still null.
     */
    private ConstraintTextBinding binding;

    public static final void setDismissListener(DialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    /**
     * Reads the shared listener at click time, not when the handler was attached. If none is set,
     * Kotlin's uninitialized-property exception is thrown out of the click handler.
     */
    private static final void onPositiveClicked(View view) {
        DialogDismissListener listener = onDialogDismissListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onDialogDismissListener");
            listener = null;
        }
        listener.onCancelled();
    }

    private static final void onDownloadClicked(ForceUpdateFragment fragment, View view) {
        // The link comes from a string resource. If no activity can handle the VIEW intent,
        // startActivity throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.playStoreLink)));
        fragment.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false: the dialog fragment adds the returned root itself.
        ConstraintTextBinding inflated = ConstraintTextBinding.inflate(inflater, container, false);
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ConstraintTextBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        // A fragment the system rebuilt has no listener of its own: the one newInstance set belongs
        // to the screen before it, or to a process that is gone. Its OK closes it directly.
        viewBinding.fourthText.setOnClickListener(savedInstanceState == null ? clicked -> onPositiveClicked(clicked) : clicked -> dismiss());
        // requireArguments throws if the fragment has no arguments, which newInstance always
        // supplies. A missing message key gives null text.
        viewBinding.thirdText.setText(requireArguments().getString("message"));
        TextView copyrightView = viewBinding.firstText;
        String copyrightFormat = getString(R.string.copyright);
        // The year comes from the device clock when the view is created, so it follows the
        // device's date setting.
        String copyright = String.format(copyrightFormat, Calendar.getInstance().get(Calendar.YEAR));
        copyrightView.setText(copyright);
        viewBinding.fifthText.setText("2.5.1.0 (2)");
        // Captures this fragment so the handler can call getString and startActivity on it.
        viewBinding.secondText.setOnClickListener(clicked -> onDownloadClicked(this, clicked));
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialogStyle;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // super runs first, so the dialog closes before the listener is told.
        super.onDismiss(dialog);

        // Any exception from the listener, including the one thrown when none is set, is printed
        // and swallowed, so dismissal still completes.
        try {
            DialogDismissListener listener = onDialogDismissListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onDialogDismissListener");
                listener = null;
            }

            listener.onConfirmed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected ConfigurationType getScreenName() {
        return ConfigurationType.FORCE_UPDATE;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * As a side effect, sets the static listener before the fragment is shown, replacing any
         * earlier one. Both arguments are null-checked and throw on null.
         */
        public final ForceUpdateFragment newInstance(String message, DialogDismissListener onDialogDismissListener) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(onDialogDismissListener, "onDialogDismissListener");
            ForceUpdateFragment fragment = new ForceUpdateFragment();
            Bundle bundle = new Bundle();
            ForceUpdateFragment.setDismissListener(onDialogDismissListener);
            bundle.putString("message", message);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Used only to build Companion; the marker is never read and only distinguishes this
         * constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
