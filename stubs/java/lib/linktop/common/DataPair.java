// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a key and value added to an uploaded record.
package lib.linktop.common;

public class DataPair<F, S> {
    public final F first;
    public final S second;

    public DataPair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
