/*
 * Loads typefaces from a font provider, either on the calling thread or on an executor. Finished
 * typefaces are kept in a 16-entry LRU cache keyed by request identifier and style. fetchFontSync
 * is the shared worker: it checks the cache, fetches from the provider, maps the outcome to a
 * status and caches successes. getFontAsync merges concurrent requests for one key under lock, so
 * the first caller starts a background fetch and all queued callbacks get its single result.
 * getFontWithTimeout blocks the caller instead, either directly or by waiting on the shared
 * executor.
 */
package app.fonts;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Process;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * FontRequestWorker.java
 * Handles font loading in a background thread with cache management.
 */
class FontRequestWorker {

    /**
     * Passed, together with the thread name and background priority, to
     * RequestExecutor.createDefaultExecutor for the shared executor.
     */
    private static final int BACKGROUND_THREAD_KEEP_ALIVE_TIME_IN_MS = 10000;

    /**
     * Maps a cache key to the callbacks waiting on its in-flight fetch; a present key means a
     * fetch has been submitted and not yet delivered. Read and written only while holding lock.
     */
    static final SimpleArrayMap<String, ArrayList<Consumer<FontResult>>> pendingCallbacks =
            new SimpleArrayMap<>();

    /**
     * Holds at most 16 typefaces, since androidx LruCache counts each entry as size 1 by default;
     * the least recently used entry is evicted first.
     */
    static final LruCache<String, Typeface> typefaceCache =
            new LruCache<>(16);

    /**
     * Guards pendingCallbacks; typefaceCache is accessed outside this lock.
     */
    static final Object lock = new Object();

    // Default executor for font requests
    private static final ExecutorService fontExecutor =
            RequestExecutor.createDefaultExecutor("fonts-androidx",
                    Process.THREAD_PRIORITY_BACKGROUND,
                    BACKGROUND_THREAD_KEEP_ALIVE_TIME_IN_MS);

    /**
     * Same request with different styles gets separate entries; e.g. getIdentifier() returning "x" with style
     * 2 gives "x-2".
     */
    private static String buildCacheKey(FontRequest request, int style) {
        return request.getIdentifier() + "-" + style;
    }

    /**
     * Maps a provider result to a FontResult status. A nonzero getStatusCode() gives -2 when it is 1, else -3.
     * Null or empty fonts give 1. Otherwise the first font with a nonzero getResultCode() decides: negative
     * becomes -3, positive is kept (codes [0, 2] give 2). All zero gives 0.
     */
    private static int toStatusCode(FontsContractCompat.FontFamilyResult result) {

        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            return (result.getStatusCode() == FontsContractCompat.FontFamilyResult.STATUS_WRONG_CERTIFICATES)
                    ? FontsContractCompat.FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                    : FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR;
        }

        FontsContractCompat.FontInfo[] fonts = result.getFonts();

        if (fonts == null || fonts.length == 0) {
            return FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND;
        }

        for (FontsContractCompat.FontInfo font : fonts) {
            if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                return font.getResultCode() < 0 ? FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR : font.getResultCode();
            }
        }

        return FontsContractCompat.FontRequestCallback.RESULT_OK;
    }

    /**
     * Loads a font synchronously.
     */
    static FontResult fetchFontSync(
            String cacheKey,
            Context context,
            FontRequest request,
            int style) {

        // Checked again here because this can run on a worker after another fetch has already
        // cached the same key.
        Typeface cached = typefaceCache.get(cacheKey);

        if (cached != null) {
            return new FontResult(cached);
        }

        try {

            // The null cancellation signal means the provider query cannot be cancelled from here;
            // a missing provider surfaces as NameNotFoundException, caught below.
            FontsContractCompat.FontFamilyResult result =
                    FontsContractCompat.fetchFonts(context, null, request);

            int statusCode = toStatusCode(result);

            if (statusCode != FontsContractCompat.FontRequestCallback.RESULT_OK) {
                return new FontResult(statusCode);
            }

            // Builds a typeface from the fetched font files for the requested style, again with no
            // cancellation signal.
            Typeface typeface =
                    TypefaceCompat.createFromFontInfo(
                            context,
                            null,
                            result.getFonts(),
                            style);

            // Only successes are cached, so a failed key is fetched again on the next request.
            if (typeface != null) {
                typefaceCache.put(cacheKey, typeface);
                return new FontResult(typeface);
            } else {
                return new FontResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            }

        } catch (PackageManager.NameNotFoundException ex) {
            return new FontResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
        }
    }

    /**
     * Loads a font on an executor and reports the result to the callback.
     */
    static Typeface getFontAsync(
            Context context,
            FontRequest request,
            int style,
            Executor executor,
            CallbackWithHandler callback) {

        String key = buildCacheKey(request, style);

        Typeface cached = typefaceCache.get(key);

        // On a hit the callback runs synchronously on the calling thread and the typeface is
        // returned. On a miss the method returns null and the result arrives only through the
        // callback.
        if (cached != null) {
            callback.onTypefaceResult(new FontResult(cached));
            return cached;
        }

        /*
         * Wrap callback
         */

        Consumer<FontResult> anonymousCallback =
                new Consumer<FontResult>() {

                    @Override
                    public void accept(FontResult result) {

                        // Turns a missing result into a load error so the caller's callback never
                        // receives null.
                        if (result == null) {
                            result = new FontResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                        }

                        callback.onTypefaceResult(result);
                    }
                };

        /*
         * Handle pending requests
         */

        synchronized (lock) {

            // Merges duplicate requests. Example: two calls for key "x-2" arrive before the first
            // finishes. The first stores [cb1] and submits a task; the second finds the list, adds
            // cb2 and returns null without submitting. Both callbacks later get the same
            // FontResult.
            ArrayList<Consumer<FontResult>> pending =
                    pendingCallbacks.get(key);

            if (pending != null) {

                pending.add(anonymousCallback);

                return null;
            }

            ArrayList<Consumer<FontResult>> callbacks =
                    new ArrayList<>();

            callbacks.add(anonymousCallback);

            pendingCallbacks.put(key, callbacks);
        }

        /*
         * Background task
         */

        Callable<FontResult> task =
                new Callable<FontResult>() {

                    @Override
                    public FontResult call() {

                        try {

                            return fetchFontSync(
                                    key,
                                    context,
                                    request,
                                    style);

                        } catch (Throwable t) {

                            // Any Throwable becomes a load-error result instead of escaping the
                            // task, so the reply below always has a value to deliver.
                            return new FontResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
                        }
                    }
                };

        // A null executor falls back to the shared background fontExecutor.
        RequestExecutor.execute(
                executor == null ? fontExecutor : executor,
                task,
                new Consumer<FontResult>() {

                    @Override
                    public void accept(FontResult result) {

                        ArrayList<Consumer<FontResult>> callbacks;

                        // The list is taken and the key removed under the lock, while the
                        // callbacks run outside it. A request for the same key made after removal
                        // hits the cache or starts a fresh fetch rather than joining this one.
                        synchronized (lock) {

                            callbacks =
                                    pendingCallbacks.get(key);

                            // No list means the key was already cleared, so there is no one to
                            // notify.
                            if (callbacks == null) {
                                return;
                            }

                            pendingCallbacks.remove(key);
                        }

                        for (int i = 0; i < callbacks.size(); i++) {
                            callbacks.get(i)
                                    .accept(result);
                        }
                    }
                });

        return null;
    }

    /**
     * Blocking font load
     */
    static Typeface getFontWithTimeout(
            Context context,
            FontRequest request,
            CallbackWithHandler callback,
            int style,
            int timeoutInMillis) {

        String key = buildCacheKey(request, style);

        Typeface cached = typefaceCache.get(key);

        if (cached != null) {
            callback.onTypefaceResult(new FontResult(cached));
            return cached;
        }

        /*
         * No timeout
         */

        if (timeoutInMillis == -1) {

            FontResult result =
                    fetchFontSync(
                            key,
                            context,
                            request,
                            style);

            callback.onTypefaceResult(result);

            return result.typeface;
        }

        /*
         * With timeout
         */

        Callable<FontResult> task =
                new Callable<FontResult>() {

                    @Override
                    public FontResult call() {

                        return fetchFontSync(
                                key,
                                context,
                                request,
                                style);
                    }
                };

        try {

            // Runs the fetch on the shared fontExecutor and waits up to timeoutInMillis; the
            // returned typeface is null when the status is a failure.
            FontResult result =
                    RequestExecutor.submit(
                            fontExecutor,
                            task,
                            timeoutInMillis);

            callback.onTypefaceResult(result);

            return result.typeface;

        } catch (InterruptedException ex) {

            callback.onTypefaceResult(
                    new FontResult(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR));

            return null;
        }
    }

    /**
     * Result wrapper class
     */
    static final class FontResult {

        /**
         * In this class the status constructor only receives failure codes, and the typeface
         * constructor only non-null typefaces. So isSuccess and a non-null typeface always go
         * together.
         */
        final int statusCode;
        final Typeface typeface;

        FontResult(int statusCode) {
            this.typeface = null;
            this.statusCode = statusCode;
        }

        FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.statusCode = FontsContractCompat.FontRequestCallback.RESULT_OK;
        }

        boolean isSuccess() {
            return statusCode == FontsContractCompat.FontRequestCallback.RESULT_OK;
        }
    }
}
