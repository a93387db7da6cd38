/*
 * Asks for a power-off of mini storage hosts, optionally tied to a cluster. Setting the host list
 * runs two database checks once. They record whether any listed host runs a management node, and
 * whether any is the server handling this message. The power-off flow then reads those cached
 * answers instead of querying again.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.cluster.PowerOffHardwareMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostMessage;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;

public class PowerOffMiniHostMsg extends PowerOffHardwareMsg implements HostMessage {

    /**
     * Can be null or empty, and the getters below handle both cases.
     */
    private List<HostInventory> hosts;

    private String clusterUuid;

    public List<HostInventory> getHosts() {
        return hosts;
    }

    /**
     * These flags are computed only inside setHosts, so changing the list in place afterwards
     * leaves them stale.
     */
    private boolean isPowerOffManagementNode;
    private boolean isPowerOffOurselves;

    /**
     * The flags below are computed here, so callers must set the hosts through this setter rather
     * than by editing the list.
     */
    @Transactional(readOnly = true)
    public void setHosts(List<HostInventory> hosts) {
        this.hosts = hosts;

        if (hosts != null && !hosts.isEmpty()) {
            List<String> hostUuids = hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList());
            // Counts listed hosts whose management IP equals some management node's host name. For
            // hosts [A, B] where only A matches, the count is 1 and the flag is true.
            isPowerOffManagementNode =
                    SQL.New("select count(h.uuid) from HostVO h, ManagementNodeVO m where m.hostName = h.managementIp" +
                            " and h.uuid in :huuids", Long.class).param("huuids", hostUuids).<Long>find() > 0;

            // True when a listed host's management IP is this server's own IP, meaning the
            // power-off would reach the node running this code.
            isPowerOffOurselves =  Q.New(HostVO.class)
                    .eq(HostAO_.managementIp, Platform.getManagementServerIp())
                    .in(ResourceVO_.uuid, hostUuids)
                    .isExists();
        } else {
            // With no hosts, nothing can match, so both flags are cleared rather than keeping
            // earlier values.
            isPowerOffManagementNode = false;
            isPowerOffOurselves = false;
        }
    }

    @Override
    public String getHostUuid() {
       // The first host's uuid is used as the routing host. An empty or null list gives null.
       return hosts!=null && !hosts.isEmpty() ? hosts.get(0).getUuid() : null;
    }

    @Override
    public boolean powerOffManagementNode() {
        return isPowerOffManagementNode;
    }

    @Override
    public boolean powerOffOurself() {
        return isPowerOffOurselves;
    }

    @Override
    public List<HostInventory> getInventories() {
        return hosts;
    }

    @Override
    public List<String> getUuids() {
        // Returns an empty list for null hosts, while getInventories returns the null unchanged.
        return hosts == null ? Collections.emptyList() : hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList());
    }

    public String getClusterUuid() {
        return clusterUuid;
    }

    public void setClusterUuid(String clusterUuid) {
        this.clusterUuid = clusterUuid;
    }
}
