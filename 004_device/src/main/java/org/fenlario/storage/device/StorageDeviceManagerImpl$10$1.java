/*
 * A flow step that compares each host's scanned iSCSI server against the stored IscsiServerVO and
 * persists the result. With no scan results it just advances. If every host reports the stored
 * target set, it only persists a lun-host ref for each stored lun. Otherwise it sets the
 * iscsiChanged flag on $10, which the refresh step in $10$3 reads later. It then persists the
 * scanned server either per host through a While loop (allowDiffConfig) or once from the first map
 * entry. Each branch reaches trigger.next(), either directly or through the $10$1$3 or $10$1$4
 * completion.
 */
package org.fenlario.storage.device;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.device.iscsi.APIAttachIscsiServerToClusterMsg;
import org.fenlario.storage.device.iscsi.IscsiLunVO;
import org.fenlario.storage.device.iscsi.IscsiServerInventory;
import org.fenlario.storage.device.iscsi.IscsiServerVO;

class StorageDeviceManagerImpl$10$1 extends NoRollbackFlow {
    final StorageDeviceManagerImpl$10 outer;
    private final APIAttachIscsiServerToClusterMsg msg;
    /**
     * Keys are host uuids and values are the IscsiServerInventory each host scanned, as the casts
     * below rely on.
     */
    private final Map hostIscsiServerMap;
    private final IscsiServerVO vo;
    private final boolean allowDiffConfig;

    StorageDeviceManagerImpl$10$1(StorageDeviceManagerImpl$10 outer, APIAttachIscsiServerToClusterMsg msg, Map hostIscsiServerMap, IscsiServerVO vo, boolean allowDiffConfig) {
        this.outer = outer;
        this.msg = msg;
        this.hostIscsiServerMap = hostIscsiServerMap;
        this.vo = vo;
        this.allowDiffConfig = allowDiffConfig;
    }

    public void run(FlowTrigger trigger, Map data) {
        // An empty map means no host reported a scan, so there is nothing to compare or persist.
        if (this.hostIscsiServerMap.isEmpty()) {
            trigger.next();
        } else {
            // every host sees exactly the recorded targets: only the lun-host refs need persisting
            if (this.hostIscsiServerMap.keySet().stream().allMatch((hostUuid) -> {
                // Targets are compared as sets, so order and duplicates are ignored: a host
                // reporting [B, A, A] matches a stored [A, B].
                return (new HashSet(((IscsiServerInventory) this.hostIscsiServerMap.get(hostUuid)).getIscsiTargets())).equals(new HashSet(IscsiServerInventory.valueOf(this.vo).getIscsiTargets()));
            })) {
                // Reloading gives the luns as currently persisted, not the possibly stale copy
                // held in vo.
                Iterator lunIterator = ((IscsiServerVO) this.outer.outer.dbf.reload(this.vo)).getIscsiLuns().iterator();

                while(lunIterator.hasNext()) {
                    IscsiLunVO iscsiLunVO = (IscsiLunVO)lunIterator.next();
                    this.outer.outer.persistScsiLunHostRef(iscsiLunVO, this.vo.getUuid());
                }

                trigger.next();
            } else {
                // Set before persisting, so the later refresh step sends RefreshIscsiServerMsg to
                // the attached hosts.
                this.outer.iscsiChanged = true;
                StorageDeviceManagerImpl.logger.debug(String.format("found iscsi[uuid: %s] changed ", this.msg.getUuid()));
                if (this.allowDiffConfig) {
                    (new While(this.hostIscsiServerMap.entrySet())).step((entry, completion) -> {
                        this.attachHostIscsiServer(this.msg, (Map.Entry) entry, completion);
                    }, 5).run(new StorageDeviceManagerImpl$10$1$3(this, trigger, new AsyncBackup[0], trigger));
                } else {
                    // Only the first entry in the map's iteration order is used; the null host
                    // uuid stores one server record instead of a per-host one.
                    IscsiServerInventory foundedServer = (IscsiServerInventory)((Map.Entry)this.hostIscsiServerMap.entrySet().iterator().next()).getValue();
                    this.outer.outer.persistServer(foundedServer, (String)null, new StorageDeviceManagerImpl$10$1$4(this, new AsyncBackup[]{this.msg}, trigger));
                }

            }
        }
    }

    /**
     * Passes the entry's host uuid as the key, so each persisted config is tied to the host that
     * scanned it.
     */
    private void attachHostIscsiServer(APIAttachIscsiServerToClusterMsg msg, Map.Entry entry, WhileCompletion whileCompletion) {
        this.outer.outer.persistServer((IscsiServerInventory)entry.getValue(), (String)entry.getKey(), new StorageDeviceManagerImpl$10$1$2(this, new AsyncBackup[]{msg}, whileCompletion));
    }
}
