/*
 * Declares, for an implementation tied to one MiniStorageType, lookups returning hosts, a
 * replication number and a port per volume and host, plus a process hook that receives a message,
 * a FlowChain and host uuids.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;

import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.Message;

public interface MiniStoragePlacementManager {
    MiniStorageType getSupportedMiniStorageType();
    Long getReplicationNumber();
    HostInventory getReplicationHost(String psUUid, Boolean run);
    List<HostInventory> getReplicationHosts(String volumeUuid);
    void process(Message msg, FlowChain chain, List<String> huuids);
    List<HostInventory> getConnectedHostsForOperation(String primaryStorageUuid, Boolean run);
    Long getReplicationPort(String volumeUuid, String huuid);

    List<String> getMiniStorageInCluster(String cuuid);
}
