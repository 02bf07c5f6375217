// Stand-in for the LinkTop "CSS" health-monitor SDK (not served by any registry): debug switch of the device socket's log.
package com.zendatro_dev.Tools;

public class CssSocketLog {
    public static boolean DEBUG = false;
}
