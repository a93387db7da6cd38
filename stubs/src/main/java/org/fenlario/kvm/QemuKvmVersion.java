/* Stands in for the host server's QEMU version of a VM ("major.minor.patch"): whether the running
 * QEMU can mirror a dirty bitmap (from QEMU 4.2 on). */
package org.fenlario.kvm;

public class QemuKvmVersion {
    private final int[] parts = new int[3];

    public QemuKvmVersion(String version) {
        String[] s = version == null ? new String[0] : version.trim().split("[.-]");
        for (int i = 0; i < parts.length && i < s.length; i++) {
            try {
                parts[i] = Integer.parseInt(s[i]);
            } catch (NumberFormatException e) {
                break;
            }
        }
    }

    public boolean supportMirrorBitmap() {
        return parts[0] > 4 || (parts[0] == 4 && parts[1] >= 2);
    }
}
