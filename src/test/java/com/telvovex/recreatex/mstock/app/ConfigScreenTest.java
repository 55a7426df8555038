/*
 * Opens AuthActivity with nothing stored, fills the form by hand or by a scanned QR code, and
 * checks what configDao holds afterwards. open, submit, field and content reach into the activity
 * the test built, and stored reads the saved configuration fresh on each call.
 */
package com.telvovex.recreatex.mstock.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.scanner.ScannerFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telvovex.recreatex.mstock.R;
import com.telvovex.recreatex.mstock.configuration.fragment.ConfigFragment;
import com.telvovex.recreatex.mstock.configuration.model.AppConfiguration;
import com.telvovex.recreatex.mstock.login.activity.AuthActivity;
import com.telvovex.recreatex.mstock.login.fragment.LoginFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The configuration screen (AuthActivity without a configuration) against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigScreenTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set by open; every helper that reads views needs it, so open or submit must come first.
     */
    private AuthActivity activity;

    @Test
    public void validConfigurationIsSavedAndLeadsToLogin() {
        submit(standIn.url(), StandIn.SHOP_PASSWORD, StandIn.SHOP_ID);
        // Kept so the test can check, after navigating away, that this fragment was detached.
        Fragment config = content();
        // Saving happens only after the server answers, so the test polls until the stored
        // configuration counts as configured.
        StandIn.waitUntil(() -> stored().isConfigured());
        assertEquals(StandIn.SHOP_ID, stored().getWebShopId());
        // This is the version VersionChecker compares: "4.12.0" stops at its first part because 4
        // < 8, so isAfterRCXVersion8110 is false for this configuration.
        assertEquals("4.12.0", stored().getRcxVersion());
        // A newer release works with 4.12.0: "Remind me later" goes on to the login screen.
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.tv_remind_later).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(content() instanceof LoginFragment);
        // The left screen has no context any more, so late callbacks see it detached.
        assertNull(config.getContext());
    }

    @Test
    public void emptyShopIdShowsErrorAndSavesNothing() {
        submit(standIn.url(), StandIn.SHOP_PASSWORD, "");
        // The empty shop id is rejected on its own field, with no error on the address and nothing
        // saved; no wait is needed because the check happens on the click.
        assertNotNull(field(R.id.edtWebShopId).getError());
        assertNull(field(R.id.edtWebserviceUrl).getError());
        assertFalse(stored().isConfigured());
    }

    @Test
    public void wrongPasswordShowsErrorAndSavesNothing() {
        submit(standIn.url(), "wrong", StandIn.SHOP_ID);
        StandIn.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid shop id or web service password", ShadowToast.getTextOfLatestToast());
        assertFalse(stored().isConfigured());
        // Besides nothing being saved, the live configurationModel keeps no shop id, so a refused
        // attempt leaves the running application unchanged too.
        assertNull(StandIn.app().configurationModel.getWebShopId());
    }

    @Test
    public void scannedQrConfigurationFillsTheFormAndIsSaved() {
        shadowOf(StandIn.app()).grantPermissions(Manifest.permission.CAMERA);
        open();
        // The card opens the scanner as a child fragment of the configuration screen; camera
        // permission is granted above for it.
        activity.findViewById(R.id.card_view).performClick();
        ShadowLooper.idleMainLooper();
        ScannerFragment scanner = (ScannerFragment) content().getChildFragmentManager().findFragmentById(R.id.scanner_fragment_container);
        String qr = "{\"web_shop_url\":\"" + standIn.url() + "\",\"web_shop_password\":\"" + StandIn.SHOP_PASSWORD
                + "\",\"web_shop_id\":\"" + StandIn.SHOP_ID + "\",\"app_name\":\"mStock\"}";
        // Only the text of the zxing Result is filled in, and its raw bytes and result points are
        // null; the text is a JSON object with the service address, password, shop id and app
        // name.
        scanner.handleResult(new Result(qr, null, null, BarcodeFormat.QR_CODE));
        ShadowLooper.idleMainLooper();
        // After the scan, the form is shown again, filled from the QR text, and saved without
        // submit ever being pressed.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_layout).getVisibility());
        assertEquals(StandIn.SHOP_ID, field(R.id.edtWebShopId).getText().toString());
        StandIn.waitUntil(() -> stored().isConfigured());
        assertEquals(standIn.url(), stored().getWebServiceUrl());
    }

    private void open() {
        activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        assertTrue(content() instanceof ConfigFragment);
        assertNull(field(R.id.edtWebShopId).getError());
    }

    private void submit(String url, String password, String shopId) {
        open();
        field(R.id.edtWebserviceUrl).setText(url);
        field(R.id.edtWebservicePassword).setText(password);
        field(R.id.edtWebShopId).setText(shopId);
        activity.findViewById(R.id.btnSubmit).performClick();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static AppConfiguration stored() {
        AppConfiguration config = StandIn.app().configDao.getConfig();
        // getConfig can give null before anything is saved; an empty AppConfiguration then reads
        // as not configured instead of the test failing on null.
        return config == null ? new AppConfiguration() : config;
    }
}
