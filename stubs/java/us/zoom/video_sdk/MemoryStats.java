// Stand-in for the Zoom Video SDK (not served by any registry): runtime figures read from the kernel.
package us.zoom.video_sdk;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemoryStats {
    /** Value kinds. */
    public static final int CPU_FREQUENCY = 0;

    /**
     * CPU_FREQUENCY: current frequency of core index in kHz. 0 when it cannot be read, -1 for an
     * unknown kind.
     */
    public static int getValue(int kind, int index) {
        if (kind != CPU_FREQUENCY) {
            return -1;
        }
        String path = "/sys/devices/system/cpu/cpu" + index + "/cpufreq/scaling_cur_freq";
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? 0 : Integer.parseInt(line.trim());
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }
}
