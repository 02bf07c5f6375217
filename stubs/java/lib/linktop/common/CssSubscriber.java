// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a subscriber of cloud answers that splits them into
// success (status 200, with the value) and failure (any other status).
package lib.linktop.common;

import java.net.HttpURLConnection;

import rx.Subscriber;

public abstract class CssSubscriber<T> extends Subscriber<ResultPair<T>> {
    public abstract void onNextRequestSuccess(T value);

    public abstract void onNextRequestFailed(int status);

    @Override
    public void onNext(ResultPair<T> pair) {
        if (pair.first != null && pair.first == HttpURLConnection.HTTP_OK) {
            onNextRequestSuccess(pair.second);
        } else {
            onNextRequestFailed(pair.first == null ? -1 : pair.first);
        }
    }
}
