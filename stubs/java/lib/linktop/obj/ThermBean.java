// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): one thermometer reading.
package lib.linktop.obj;

public class ThermBean {
    private final long ts;
    private final double temp;

    /**
     * @param ts   time of the reading, milliseconds
     * @param temp temperature, degrees Celsius
     */
    public ThermBean(long ts, double temp) {
        this.ts = ts;
        this.temp = temp;
    }

    public long getTs() {
        return ts;
    }

    public double getTemp() {
        return temp;
    }

    @Override
    public String toString() {
        return "ThermBean{ts=" + ts + ", temp=" + temp + '}';
    }
}
