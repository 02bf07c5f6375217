// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a kind of health data file (blood pressure, SpO2 ...);
// usage is the name the cloud files it under.
package lib.linktop.obj;

public class DataFile {
    public final String usage;

    public DataFile(String usage) {
        this.usage = usage;
    }
}
