// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): a packet of the SDK's TCP chat protocol.
package com.zendatro.moudles.base;

public interface FileTcpPak {
    void setHb(int heart);

    int getHb();

    /** The command word that starts the packet. */
    String getCmdWorld();
}
