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

    private final Map<String, Map<String, DeviceAddress>> archives = new ConcurrentHashMap<>();

    /** Keeps a copy of the VM's current device addresses under the archive uuid (e.g. a VM backup group). */
    public void archiveCurrentResourceMetadata(String vmUuid, String archiveUuid) {
        Map<String, DeviceAddress> copy = new ConcurrentHashMap<>();
        addresses.forEach((k, v) -> {
            if (k.startsWith(vmUuid + "/")) {
                copy.put(k, v);
            }
        });
        archives.put(archiveUuid, copy);
    }

    /** Puts back the addresses archived under the archive uuid for the resources that still have one. */
    public void revertExistingDeviceAddressFromArchive(String vmUuid, String archiveUuid) {
        Map<String, DeviceAddress> archived = archives.get(archiveUuid);
        if (archived == null) {
            return;
        }
        archived.forEach((k, v) -> {
            if (k.startsWith(vmUuid + "/") && addresses.containsKey(k)) {
                addresses.put(k, v);
            }
        });
    }
}
