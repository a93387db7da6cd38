/* Stands in for the host server's network helpers. */
package org.fenlario.utils.network;

public class NetworkUtils {
    /** The CIDR in its standard form: the network address of the given address and prefix length. */
    public static String fmtCidr(String cidr) {
        String[] parts = cidr.split("/");
        int prefix = Integer.parseInt(parts[1]);
        String[] octets = parts[0].split("\\.");
        long ip = 0;
        for (String o : octets) {
            ip = (ip << 8) | Integer.parseInt(o);
        }
        long mask = prefix == 0 ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
        long net = ip & mask;
        return String.format("%d.%d.%d.%d/%d", (net >> 24) & 0xFF, (net >> 16) & 0xFF, (net >> 8) & 0xFF, net & 0xFF, prefix);
    }
}
