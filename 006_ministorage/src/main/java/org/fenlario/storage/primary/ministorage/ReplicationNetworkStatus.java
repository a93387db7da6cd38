package org.fenlario.storage.primary.ministorage;

import java.util.EnumSet;
import java.util.Set;

/**
 * Network (connection) state of a drbd replica as the agent reports it. While a replica is in one
 * of syncDataStates its data is being copied from or to the peer.
 */
public enum ReplicationNetworkStatus {
    Connected,
    StandAlone,
    Ready,
    SyncSource,
    SyncTarget,
    Unknown;

    public static final Set<ReplicationNetworkStatus> syncDataStates = EnumSet.of(SyncSource, SyncTarget);
}
