// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): an answer of the cloud: its HTTP status and the value
// read from it (null when there is none).
package lib.linktop.common;

public class ResultPair<T> {
    public final Integer first;
    public final T second;

    private ResultPair(Integer first, T second) {
        this.first = first;
        this.second = second;
    }

    public static <T> ResultPair<T> create(Integer status, T value) {
        return new ResultPair<>(status, value);
    }

    @Override
    public String toString() {
        return "ResultPair{" + first + ", " + second + '}';
    }
}
