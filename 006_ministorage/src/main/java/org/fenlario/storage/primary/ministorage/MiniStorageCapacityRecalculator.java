package org.fenlario.storage.primary.ministorage;

import java.util.Arrays;
import java.util.List;

import org.fenlario.core.db.SQL;

/**
 * Recomputes the physical capacity a mini storage has in one cluster from its host refs there.
 * The two hosts hold mirrored copies, so the cluster offers the capacity of one host: the smallest
 * total and the smallest available of the hosts.
 */
public class MiniStorageCapacityRecalculator {
    /** Returns [total, available] of the mini storage in the cluster; both 0 without host refs. */
    public static List<Long> calculatePhysicalCapacityByCluster(String psUuid, String clusterUuid) {
        List<Object[]> caps = SQL.New("select ref.totalPhysicalCapacity, ref.availablePhysicalCapacity from MiniStorageHostRefVO ref, HostVO host" +
                " where ref.primaryStorageUuid = :ps and ref.hostUuid = host.uuid and host.clusterUuid = :cluster", Object[].class)
                .param("ps", psUuid).param("cluster", clusterUuid).list();
        if (caps.isEmpty()) {
            return Arrays.asList(0L, 0L);
        }
        long total = Long.MAX_VALUE;
        long available = Long.MAX_VALUE;
        for (Object[] c : caps) {
            total = Math.min(total, (Long) c[0]);
            available = Math.min(available, (Long) c[1]);
        }
        return Arrays.asList(total, available);
    }
}
