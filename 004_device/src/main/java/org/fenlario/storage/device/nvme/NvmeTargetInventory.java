/*
 * Serializable view of an NVMe target, holding its nqn, owning server and LUN wwids. valueOf
 * builds it from stored rows and valueOf2 builds it from an agent's LUN report. Equality ignores
 * uuid and server and compares only the nqn and the set of wwids, so a target loaded from the
 * database and one built from an agent report can be matched. Targets built from the report keep
 * uuid and nvmeServerUuid null, because each entry of the report gives only an nqn and a wwid.
 */
package org.fenlario.storage.device.nvme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.fenlario.core.db.Q;
import org.fenlario.header.storageDevice.LunAO_;
import org.fenlario.storage.device.StorageDeviceKvmCommands;

public class NvmeTargetInventory implements Serializable {
    private String uuid;

    private String nqn;

    private String nvmeServerUuid;

    /**
     * Starts empty; valueOf replaces it with the query result, and valueOf2 appends to it.
     */
    private List<String> lunWwids = new ArrayList<>();

    // a target seen from two hosts is the same target when its nqn and its luns match
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NvmeTargetInventory)) {
            return false;
        }
        NvmeTargetInventory that = (NvmeTargetInventory) o;
        // Comparing as sets ignores order and repeats: wwids [a, b] and [b, a, a] count as equal
        // when the nqns match.
        return Objects.equals(nqn, that.nqn) && Objects.equals(new java.util.HashSet<>(lunWwids), new java.util.HashSet<>(that.lunWwids));
    }

    @Override
    public int hashCode() {
        // Hashes only nqn; this keeps the hash consistent with equals because equal targets share
        // an nqn, and targets with the same nqn but different LUNs only share a bucket.
        return Objects.hash(nqn);
    }

    public static NvmeTargetInventory valueOf(NvmeTargetVO vo) {
        NvmeTargetInventory inv = new NvmeTargetInventory();
        inv.setUuid(vo.getUuid());
        inv.setNqn(vo.getNqn());
        inv.setNvmeServerUuid(vo.getNvmeServerUuid());
        // Selects the wwid column of each LUN whose nvmeTargetUuid matches this target's uuid.
        inv.setLunWwids(Q.New(NvmeLunVO.class).select(LunAO_.wwid).eq(NvmeLunVO_.nvmeTargetUuid, vo.getUuid()).listValues());
        return inv;
    }

    /**
     * Runs one wwid query per target, in the collection's iteration order.
     */
    public static List<NvmeTargetInventory> valueOf(Collection<NvmeTargetVO> vos) {
        List<NvmeTargetInventory> invs = new ArrayList<>();
        for (NvmeTargetVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    // the luns an agent found, grouped into one inventory per target nqn
    public static List<NvmeTargetInventory> valueOf2(List<StorageDeviceKvmCommands.NvmeLunStruct> structs) {
        // LinkedHashMap keeps the targets in the order their nqn first appears in the report.
        Map<String, NvmeTargetInventory> targets = new LinkedHashMap<>();
        // A null report gives an empty list instead of failing.
        if (structs != null) {
            for (StorageDeviceKvmCommands.NvmeLunStruct s : structs) {
                // The first LUN with a given nqn creates its target and later ones reuse it; e.g.
                // (nqn1,w1), (nqn2,w2), (nqn1,w3) give nqn1 with [w1, w3] and nqn2 with [w2].
                NvmeTargetInventory t = targets.computeIfAbsent(s.getNqn(), nqn -> {
                    NvmeTargetInventory target = new NvmeTargetInventory();
                    target.setNqn(nqn);
                    return target;
                });
                // Appends without checking for repeats, so a wwid reported twice is listed twice;
                // equals still treats that list as the same set.
                t.getLunWwids().add(s.getWwid());
            }
        }
        // Copies the map values into a new ArrayList, which gives the caller a mutable list
        // separate from the map.
        return new ArrayList<>(targets.values());
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNqn() {
        return nqn;
    }

    public void setNqn(String nqn) {
        this.nqn = nqn;
    }

    public String getNvmeServerUuid() {
        return nvmeServerUuid;
    }

    public void setNvmeServerUuid(String nvmeServerUuid) {
        this.nvmeServerUuid = nvmeServerUuid;
    }

    public List<String> getLunWwids() {
        return lunWwids;
    }

    public void setLunWwids(List<String> lunWwids) {
        this.lunWwids = lunWwids;
    }
}
