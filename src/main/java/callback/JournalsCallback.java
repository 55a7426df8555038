/*
 * Reports a journal list load through three separate methods rather than one result object, so an
 * implementer handles each outcome apart.
 */
package callback;

import com.telvovex.recreatex.mstock.journal.model.Journal;

import java.util.List;

/**
 * The outcome of a journal list load: the journals, no network (onNetworkFailure), or an error
 * text.
 */
public interface JournalsCallback {
    void onResult(List<Journal> journals);

    void onNetworkFailure();

    void onError(String message);
}
