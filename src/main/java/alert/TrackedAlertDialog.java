package alert;

import app.ui.BaseTrackedFragment;

/**
 * Base of the tracked alert dialogs; the component injects its analytics and event logger.
 */
public abstract class TrackedAlertDialog extends BaseTrackedFragment {
}
