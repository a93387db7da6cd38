/*
 * A flow step that checks iSCSI config before a sync. It flattens every lun from every target
 * scanned on every host, groups the luns by serial, and fails the flow if any serial carries more
 * than one disk type. The step is skipped when allowDiffConfig is false.
 */
package org.fenlario.storage.device;

import java.util.Iterator;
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

class StorageDeviceManagerImpl$10$2 extends NoRollbackFlow {
    String __name__ = "pre-check-iscsi-config-before-sync";
    final StorageDeviceManagerImpl$10 outer;
    private final boolean allowDiffConfig;
    private final Map<String, IscsiServerInventory> hostIscsiServerMap;

    StorageDeviceManagerImpl$10$2(StorageDeviceManagerImpl$10 outer, boolean allowDiffConfig, Map hostIscsiServerMap) {
        this.outer = outer;
        this.allowDiffConfig = allowDiffConfig;
        this.hostIscsiServerMap = hostIscsiServerMap;
    }

    public boolean skip(Map data) {
        // Returning true skips this check entirely when allowDiffConfig is off.
        return !this.allowDiffConfig;
    }

    public void run(FlowTrigger trigger, Map data) {
        List<IscsiTargetInventory> allscannedTargets = (List)this.hostIscsiServerMap.values().stream().flatMap((serverInventory) -> {
            return serverInventory.getIscsiTargets().stream();
        }).collect(Collectors.toList());
        Map<String, List<IscsiLunInventory>> serialLunsMap = (Map)allscannedTargets.stream().flatMap((target) -> {
            return target.getIscsiLuns().stream();
        }).collect(Collectors.groupingBy(LunInventory::getSerial));
        Iterator serialIterator = serialLunsMap.keySet().iterator();

        // the same lun must report one disk type on every host
        while(serialIterator.hasNext()) {
            String serial = (String)serialIterator.next();
            // Example: serial S reported as type X on host1 and type Y on host2 gives two keys, so
            // size is 2 and the flow fails.
            Map<String, List<IscsiLunInventory>> types = (Map)((List)serialLunsMap.get(serial)).stream().collect(Collectors.groupingBy(LunInventory::getType));
            if (types.size() > 1) {
                trigger.fail(Platform.operr("different disk types are found in different hosts for lun[serial:%s], unable to attach it to cluster", new Object[]{serial}));
                // Returning stops at the first mismatch, so the trigger is signalled only once.
                return;
            }
        }

        // Also reached when no luns were scanned, since an empty serial map has nothing to reject.
        trigger.next();
    }
}
