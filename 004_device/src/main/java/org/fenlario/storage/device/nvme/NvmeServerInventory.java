/*
 * Builds a serializable view of one NVMe server for replies. The constructor copies only the
 * server's own columns. valueOf then adds data from other tables: the server's targets, each with
 * its LUN wwids, and the uuids of the clusters it is attached to. The collection form of valueOf
 * maps each server in turn, so every server runs its own queries.
 */
package org.fenlario.storage.device.nvme;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.fenlario.core.db.Q;

public class NvmeServerInventory implements Serializable {
    private String uuid;

    private String name;

    private String ip;

    /**
     * Boxed Integer, while the entity holds a primitive int, so an inventory built from a VO
     * always has a port, and one built with the empty constructor has null.
     */
    private Integer port;

    private String transport;

    /**
     * State as its enum name, e.g. "Enabled", or null when the stored state is null.
     */
    private String state;

    /**
     * Both lists start empty, so an inventory not built by valueOf reports no targets and no
     * clusters rather than null.
     */
    private List<NvmeTargetInventory> nvmeTargets = new ArrayList<>();

    private List<String> attachedClusterUuids = new ArrayList<>();

    public NvmeServerInventory() {
    }

    /**
     * Targets and cluster uuids stay empty here; only valueOf fills them.
     */
    public NvmeServerInventory(NvmeServerVO vo) {
        uuid = vo.getUuid();
        name = vo.getName();
        ip = vo.getIp();
        port = vo.getPort();
        transport = vo.getTransport();
        // Checks for null first, because calling toString on a missing state would throw.
        state = vo.getState() == null ? null : vo.getState().toString();
    }

    public static NvmeServerInventory valueOf(NvmeServerVO vo) {
        NvmeServerInventory inv = new NvmeServerInventory(vo);
        // Loads every target whose nvmeServerUuid is this server's, then
        // NvmeTargetInventory.valueOf runs one more query per target for its LUN wwids.
        inv.setNvmeTargets(NvmeTargetInventory.valueOf(Q.New(NvmeTargetVO.class).eq(NvmeTargetVO_.nvmeServerUuid, vo.getUuid()).list()));
        // Each ref row adds its clusterUuid in the order the query returns it; a server with no
        // refs keeps the empty list.
        List<NvmeServerClusterRefVO> refs = Q.New(NvmeServerClusterRefVO.class).eq(NvmeServerClusterRefVO_.nvmeServerUuid, vo.getUuid()).list();
        for (NvmeServerClusterRefVO ref : refs) {
            inv.getAttachedClusterUuids().add(ref.getClusterUuid());
        }
        return inv;
    }

    /**
     * Maps the servers in the collection's iteration order; an empty collection gives an empty
     * list, and each element runs the single-server queries above.
     */
    public static List<NvmeServerInventory> valueOf(Collection<NvmeServerVO> vos) {
        List<NvmeServerInventory> invs = new ArrayList<>();
        for (NvmeServerVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getTransport() {
        return transport;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public List<NvmeTargetInventory> getNvmeTargets() {
        return nvmeTargets;
    }

    public void setNvmeTargets(List<NvmeTargetInventory> nvmeTargets) {
        this.nvmeTargets = nvmeTargets;
    }

    public List<String> getAttachedClusterUuids() {
        return attachedClusterUuids;
    }

    public void setAttachedClusterUuids(List<String> attachedClusterUuids) {
        this.attachedClusterUuids = attachedClusterUuids;
    }
}
