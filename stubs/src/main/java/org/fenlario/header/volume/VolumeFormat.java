/* Stands in for the host server's volume formats: each names the hypervisor type that masters it. */
package org.fenlario.header.volume;

import java.util.HashMap;
import java.util.Map;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.host.HypervisorType;

public class VolumeFormat {
    private static final Map<String, String> masters = new HashMap<>();
    static {
    masters.put("qcow2", "KVM");
    masters.put("raw", "KVM");
    masters.put("iso", "KVM");
    }
    public static HypervisorType getMasterHypervisorTypeByVolumeFormat(String format) {
    String hv = masters.get(format);
    if (hv == null) {
    throw new CloudRuntimeException(String.format("cannot find master hypervisor type of volume format[%s]", format));
    }
    return HypervisorType.valueOf(hv);
    }
}
