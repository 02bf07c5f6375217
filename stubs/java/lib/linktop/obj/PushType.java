// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a push channel; name is the app id the cloud knows it by.
package lib.linktop.obj;

public class PushType {
    public final String name;

    public PushType(String name) {
        this.name = name;
    }
}
