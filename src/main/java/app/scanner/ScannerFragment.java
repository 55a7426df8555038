/*
 * Hosts a ZXing camera scanner as the fragment's whole view and reports three things to a
 * ScannerListener: permission grant, permission denial and each decoded Result. Camera permission
 * goes through EasyPermissions. Once the permission is held, startPreview attaches this fragment
 * as result handler and opens the camera, and onPause stops it. Flash, auto-focus, chosen format
 * indices and camera id are restored by setupScanner from the Bundle kept in onCreateView, and are
 * written back in onSaveInstanceState. Every method that touches scannerView needs onCreateView to
 * have run first.
 */
package app.scanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import analytics.ConfigurationType;
import app.scanner.presenter.CameraPermissionHelper;
import app.scanner.view.ScannerContract;
import app.util.UiHelper;

import com.telvovex.recreatex.mstock.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScannerFragment extends BaseHiltFragment implements ZXingScannerView.ResultHandler, ScannerContract, EasyPermissions.PermissionCallbacks {
	private CameraPermissionHelper permissionHelper;
	private boolean flashEnabled;
	private boolean autoFocusEnabled;
	/**
	 * Indices into ZXingScannerView.ALL_FORMATS, not the formats themselves; null or empty means
	 * all formats.
	 */
	private ArrayList<Integer> selectedFormats;
	private int cameraId = -1;

	private ZXingScannerView scannerView;
	/**
	 * Set only by newInstance and not kept in arguments or saved state, so every callback checks
	 * it for null; onDetach clears it.
	 */
	private ScannerListener listener;
	private Bundle savedState;

	public interface ScannerListener {
		void onPermissionGranted();

		void onPermissionDenied();

		void onScanResult(Result result);
	}

	public static ScannerFragment newInstance(ScannerListener listener) {
		var fragment = new ScannerFragment();
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public boolean isInteractionEnabled() {
		return true;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.fragment_qr_tile);
	}

	@Override
	public void updateFormats() {
		var newFormats = new ArrayList<BarcodeFormat>();
		// With no selection, the list is filled with every index, so all formats are scanned; for
		// an ALL_FORMATS of 3 entries it becomes [0, 1, 2]. Each saved id must be a valid index,
		// or get throws.
		if (selectedFormats == null || selectedFormats.isEmpty()) {
			selectedFormats = new ArrayList<>();
			for (int i = 0, count = ZXingScannerView.ALL_FORMATS.size(); i < count; i++) {
				selectedFormats.add(i);
			}
		}
		for (var id : selectedFormats) {
			newFormats.add(ZXingScannerView.ALL_FORMATS.get(id));
		}
		if (scannerView != null) {
			scannerView.setFormats(newFormats);
		}
	}

	public boolean hasCameraPermission() {
		return EasyPermissions.hasPermissions(getActivity(), UiHelper.CAMERA_PERMISSIONS);
	}

	/**
	 * The same request code is passed to requestPermissions, so EasyPermissions calls this method
	 * again after the user grants the permission, and it then takes the camera branch.
	 */
	@AfterPermissionGranted(102)
	@Override
	public void startPreview() {
		if (!hasCameraPermission()) {
			EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_permission),
					102, UiHelper.CAMERA_PERMISSIONS);
		} else {
			// After a grant, EasyPermissions first calls onPermissionsGranted and then this
			// method, so the listener hears onPermissionGranted twice for one grant.
			if (listener != null) listener.onPermissionGranted();
			scannerView.setResultHandler(this);
			scannerView.startCamera(cameraId);
			scannerView.setAutoFocus(autoFocusEnabled);
			scannerView.resumeCameraPreview(this);
		}
	}

	public void resumePreview() {
		scannerView.resumeCameraPreview(this);
	}

	@Override
	public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
		if (listener != null) listener.onPermissionGranted();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
		scannerView = new ZXingScannerView(getActivity());
		// Kept so that setupScanner, called later, can restore the settings from it.
		savedState = savedInstanceState;
		return scannerView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releases the camera on every pause; onResume does not reopen it, only startPreview does.
		scannerView.stopCamera();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		permissionHelper = new CameraPermissionHelper(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// EasyPermissions dispatches to onPermissionsGranted or onPermissionsDenied and, after a
		// grant, to the @AfterPermissionGranted method for the code.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		scannerView.setResultHandler(this);
		scannerView.setAutoFocus(autoFocusEnabled);
	}

	@Override
	public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
		if (listener != null) listener.onPermissionDenied();
	}

	@Override
	public void handleResult(Result result) {
		if (listener != null) listener.onScanResult(result);
	}

	@Override
	public void setupScanner() {
		// Set flash and auto-focus state
		if (savedState != null) {
			// Keys and defaults match onSaveInstanceState; without a saved state, the else branch
			// uses the same defaults.
			flashEnabled = savedState.getBoolean("FLASH_STATE", false);
			autoFocusEnabled = savedState.getBoolean("AUTO_FOCUS_STATE", true);
			selectedFormats = savedState.getIntegerArrayList("SELECTED_FORMATS");
			cameraId = savedState.getInt("CAMERA_ID", -1);
		} else {
			flashEnabled = false;
			autoFocusEnabled = true;
			selectedFormats = null;
			cameraId = -1;
		}
		scannerView.setOnClickListener(null);
		scannerView.setLaserEnabled(false);
		// requireContext throws when detached, so setupScanner must run while attached.
		scannerView.setBorderColor(ContextCompat.getColor(requireContext(), R.color.scanner_custom_border));
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle state) {
		super.onSaveInstanceState(state);
		state.putBoolean("FLASH_STATE", flashEnabled);
		state.putBoolean("AUTO_FOCUS_STATE", autoFocusEnabled);
		// A null selectedFormats is stored and read back as null, which updateFormats treats as
		// all formats.
		state.putIntegerArrayList("SELECTED_FORMATS", selectedFormats);
		state.putInt("CAMERA_ID", cameraId);
	}

	@Override
	public void onAfterViewCreated() {
		super.onAfterViewCreated();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		permissionHelper.init();
	}

	@Override
	protected ConfigurationType getScreenName() {
		return ConfigurationType.QR_SCANNING;
	}
}
