/*
 * Supplies the threading behind font loading: a single-thread pool factory, a fire-and-forget run
 * whose result returns on the caller's looper, and a blocking run with a deadline.
 */
package app.fonts;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.core.util.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs FontRequestWorker's loads in the background.
 */
class RequestExecutor {

    /** One named thread at the given process priority, stopped after keepAliveMs idle. */
    static ExecutorService createDefaultExecutor(String threadName, int priority, int keepAliveMs) {
        // With zero core threads and an unbounded queue, the pool never grows past one thread:
        // tasks wait in the deque and run one at a time, in order. The thread ends after
        // keepAliveMs idle and is recreated for the next task.
        return new ThreadPoolExecutor(0, 1, keepAliveMs, TimeUnit.MILLISECONDS,
                new LinkedBlockingDeque<>(),
                runnable -> new Thread(() -> {
                    // Set inside the new thread because setThreadPriority applies to the calling
                    // thread.
                    Process.setThreadPriority(priority);
                    runnable.run();
                }, threadName));
    }

    /** Runs the callable on the executor and hands its result (null if it threw) to the consumer on the calling thread. */
    static <T> void execute(Executor executor, Callable<T> callable, Consumer<T> consumer) {
        Looper looper = Looper.myLooper();
        // The looper is read on the calling thread before the task starts; threads without one get
        // the reply on the main thread.
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        executor.execute(() -> {
            T result;
            try {
                result = callable.call();
            } catch (Exception e) {
                // A thrown exception reaches the consumer as null, the same as a callable that
                // returned null.
                result = null;
            }
            T reply = result;
            handler.post(() -> consumer.accept(reply));
        });
    }

    /** Runs the callable on the executor and waits for it; a timeout throws InterruptedException. */
    static <T> T submit(ExecutorService executor, Callable<T> callable, int timeoutMillis)
            throws InterruptedException {
        Future<T> future = executor.submit(callable);
        try {
            return future.get(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // Task failures surface unchecked, carrying the callable's own exception as the cause.
            throw new RuntimeException(e.getCause());
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }
}
