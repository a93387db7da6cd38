/*
 * Workflow step that, when differing iSCSI configurations are allowed, checks every LUN across all
 * scanned targets of all hosts. It fails if any LUN serial appears with more than one disk type;
 * otherwise it moves to the next step. It reads the host-to-server map filled by the per-host
 * scans and has no rollback.
 */
package org.fenlario.storage.device;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storageDevice.LunInventory;
import org.fenlario.storage.device.iscsi.IscsiLunInventory;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiTargetInventory;

class StorageDeviceManagerImpl$57$1 extends NoRollbackFlow {
    final StorageDeviceManagerImpl$57 outer;
    private final boolean allowDiffConfig;
    private final Map<String, IscsiServerInventory> hostIscsiServerMap;
    String __name__ = "pre-check-iscsi-config-before-sync";

    StorageDeviceManagerImpl$57$1(StorageDeviceManagerImpl$57 outer, boolean allowDiffConfig, Map<String, IscsiServerInventory> hostIscsiServerMap) {
        this.outer = outer;
        this.allowDiffConfig = allowDiffConfig;
        this.hostIscsiServerMap = hostIscsiServerMap;
    }

    @Override
    public boolean skip(Map data) {
        // Skipped when allowDiffConfig is false, because the scan callbacks then already required
        // identical target sets.
        return !allowDiffConfig;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<IscsiTargetInventory> allscannedTargets = hostIscsiServerMap.values().stream()
                .flatMap(serverInventory -> serverInventory.getIscsiTargets().stream())
                .collect(Collectors.toList());

        // groupingBy throws NullPointerException if a LUN's serial is null; the same holds for the
        // type grouping below.
        Map<String, List<IscsiLunInventory>> serialLunsMap = allscannedTargets.stream()
                .flatMap(target -> target.getIscsiLuns().stream())
                .collect(Collectors.groupingBy(LunInventory::getSerial));

        for (String serial : serialLunsMap.keySet()) {
            Map<String, List<IscsiLunInventory>> typeLunsMap = serialLunsMap.get(serial).stream()
                    .collect(Collectors.groupingBy(LunInventory::getType));

            // For example, serial S reported as type X on one host and type Y on another gives two
            // groups and fails the flow at the first such serial.
            if (typeLunsMap.size() > 1) {
                trigger.fail(Platform.operr("different disk types are found in different hosts for lun[serial:%s], unable to attach it to cluster", serial));
                return;
            }
        }

        trigger.next();
    }
}
