/*
 * Carries one capacity object back from a host status sync, with a plain getter and setter.
 */
package org.fenlario.storage.primary.ministorage;

import org.fenlario.storage.primary.PrimaryStorageBase;

import org.fenlario.header.message.MessageReply;

/**
 * Reply of a status sync: the physical capacity the host reported.
 */
public class SyncMiniResouceStatusOnHostReply extends MessageReply {
    /**
     * Stays null until the setter runs, and the getter returns the same object that was stored.
     */
    private PrimaryStorageBase.PhysicalCapacityUsage replicationInventory;

    public PrimaryStorageBase.PhysicalCapacityUsage getReplicationInventory() {
        return replicationInventory;
    }

    public void setReplicationInventory(PrimaryStorageBase.PhysicalCapacityUsage replicationInventory) {
        this.replicationInventory = replicationInventory;
    }
}
