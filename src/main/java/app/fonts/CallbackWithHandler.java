/*
 * Bridges a worker thread and a font callback: onTypefaceResult posts exactly one callback call to
 * the handler's looper, so the callback never runs on the thread that produced the result.
 */
package app.fonts;

import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

/**
 * Hands a FontRequestWorker result to a font request callback on the given handler's thread.
 */
class CallbackWithHandler {

    private final FontsContractCompat.FontRequestCallback callback;
    private final Handler handler;

    CallbackWithHandler(FontsContractCompat.FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    void onTypefaceResult(FontRequestWorker.FontResult result) {
        // Success passes only the typeface on; any other outcome passes only the status code.
        if (result.isSuccess()) {
            handler.post(() -> callback.onTypefaceRetrieved(result.typeface));
        } else {
            handler.post(() -> callback.onTypefaceRequestFailed(result.statusCode));
        }
    }
}
