package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of {@link ScannerFragment}: holds the component manager and injects the fragment. */
abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
	/**
	 *  Context reference instance of component injector
	 */
	private ContextWrapper contextWrapper;

	/**
	 * Component manager used for injection
	 */
	private volatile FragmentComponentManager componentManager;

	/***
	 *  Lock guarding the lazy creation of the component manager.
	 */
	private final Object componentLock = new Object();

	/***
	 * Boolean to determine if the injection has already occurred.
	 */
	private boolean injected = false;

	/***
	 * Initialize the reference instance used for dependency injection.
	 */
	private void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
		}
	}

	/**
	 * Lazily creates the component manager.
	 */
	public final FragmentComponentManager componentManager() {
		// Double-checked locking. The volatile field lets the unlocked read see a fully built
		// manager, and the lock ensures only one manager is ever created.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// The flag is set before injecting, so a second onAttach never injects again, even if
			// the first attempt threw.
			injected = true;
			((ScannerFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ScannerFragment>unsafeCast(this));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A fragment attached again to a different activity fails here, because its wrapper still
		// points at the first activity.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initContextWrapper();
		inject();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		inject();
	}

	@Override
	public Context getContext() {
		// Null while detached, like Fragment.getContext(); attached, the Hilt wrapper.
		if (super.getContext() == null) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Wraps the inflater's context so views inflated for this fragment can reach the
		// fragment's component.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	/**
	 * Returns the generated component reference for dependency injection.
	 */
	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Lets this fragment's ViewModels be created through Hilt, falling back to the default
		// factory.
		return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

}
