/* Stands in for the host server's record of where each resource sits on a VM's buses, kept in
 * memory by VM and resource uuid. */
package org.fenlario.header.vm.devices;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VmInstanceResourceMetadataManager {
    private final Map<String, DeviceAddress> addresses = new ConcurrentHashMap<>();

    private static String key(String resourceUuid, String vmUuid) {
        return vmUuid + "/" + resourceUuid;
    }

    public DeviceAddress getVmDeviceAddress(String resourceUuid, String vmUuid) {
        return addresses.get(key(resourceUuid, vmUuid));
    }

    public void createOrUpdateVmResourceMetadata(VirtualDeviceInfo info, String vmUuid) {
        if (info.getDeviceAddress() == null) {
            addresses.remove(key(info.getResourceUuid(), vmUuid));
        } else {
            addresses.put(key(info.getResourceUuid(), vmUuid), info.getDeviceAddress());
        }
    }
}
