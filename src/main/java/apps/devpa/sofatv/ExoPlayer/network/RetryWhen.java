/*
 * Handler for RxJava retryWhen: each upstream error either becomes a delayed timer emission, which
 * makes the source resubscribe, or is passed on as the final error. retryCount is instance state
 * that is never reset, so every subscription that shares one instance adds to the same count.
 */
package apps.devpa.sofatv.ExoPlayer.network;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWhen implements Function<Observable<? extends Throwable>, Observable<?>> {
    public final int maxRetries;
    public final int retryDelayMillis;
    private int retryCount = 0;

    public RetryWhen(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) {
        return observable.flatMap(new Function<Throwable, Observable<?>>() {
            @Override
            public Observable<?> apply(final Throwable throwable) {
                // Pre-increment means maxRetries counts attempts in total: with 3, the first and
                // second errors are retried after the delay and the third is passed on, giving
                // three attempts.
                if (++retryCount < maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
