/*
 * Keeps the recorded physical capacity of a mini primary storage in line with what the KVM agent
 * reports for a host. The public update method runs inside one SQL batch: it loads the host's ref
 * row, finds the peer host in the same cluster, caps this cluster's capacity at the smaller of the
 * two hosts, and adds the capacities of the other attached clusters. The primary storage capacity
 * record is then rewritten through the capacity updater callback. Finally the host ref row is
 * brought up to date with the agent's figures.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.Arrays;
import java.util.List;

import javax.persistence.Tuple;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.primary.PrimaryStorageCapacityUpdater;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class MiniStorageCapacityUpdater {
    private static final CLogger logger = Utils.getLogger(MiniStorageCapacityUpdater.class);

    @Autowired
    private DatabaseFacade dbf;

    /**
     * Copies the agent's total and available figures into the host ref and merges it through the
     * entity manager; the old values are kept only for the trace message.
     */
    private void updateMiniStorageRef(final MiniStorageKvmCommands.AgentRsp rsp, final MiniStorageHostRefVO ref) {
        // Nothing changed, so no merge and no log line are issued.
        if (ref.getAvailablePhysicalCapacity() == rsp.getAvailableCapacity() && ref.getTotalPhysicalCapacity() == rsp.getTotalCapacity()) {
            return;
        }

        long originalPhysicalTotal = ref.getTotalPhysicalCapacity();
        long originalPhysicalAvailable = ref.getAvailablePhysicalCapacity();
        ref.setTotalPhysicalCapacity(rsp.getTotalCapacity());
        ref.setAvailablePhysicalCapacity(rsp.getAvailableCapacity());
        // Uses the facade's entity manager, so the write joins the batch that calls this method.
        dbf.getEntityManager().merge(ref);

        if (logger.isTraceEnabled()) {
            logger.trace(String.format("[Mini Storage Capacity] changed the physical capacity of the host[uuid:%s] of the mini primary storage[uuid:%s] as:\n" +
                            "physical total: %s --> %s\n" +
                            "physical available: %s --> %s\n",
                    ref.getHostUuid(), ref.getPrimaryStorageUuid(),
                    originalPhysicalTotal, ref.getTotalPhysicalCapacity(),
                    originalPhysicalAvailable, ref.getAvailablePhysicalCapacity()));
        }
    }

    /**
     * Sums the physical capacity of every cluster attached to the storage except avoidCluster;
     * returns [total, available], and [0, 0] when no cluster is attached or the only one is
     * skipped.
     */
    public static List<Long> calculatePhysicalCapacity(String psUuid, String avoidCluster) {
        // 计算psUuid下其他cluster的总容量与可用容量
        Long totalPhysicalCapacity = 0L;
        Long availablePhysicalCapacity = 0L;
        // Cluster uuids come from the cluster ref table, so only clusters attached to this storage
        // are summed.
        List<String> attachedClusterUuids = Q.New(PrimaryStorageClusterRefVO.class)
                .select(PrimaryStorageClusterRefVO_.clusterUuid)
                .eq(PrimaryStorageClusterRefVO_.primaryStorageUuid, psUuid)
                .listValues();

        if (!attachedClusterUuids.isEmpty()) {
            for (String uuid : attachedClusterUuids) {
                // The caller's own cluster is left out because it adds that cluster's figure
                // itself.
                if (uuid.equals(avoidCluster)) {
                    continue;
                }
                // Index 0 is the cluster total and index 1 its available capacity, in the same
                // order this method returns them.
                List<Long> capacities = MiniStorageCapacityRecalculator.calculatePhysicalCapacityByCluster(psUuid, uuid);
                totalPhysicalCapacity += capacities.get(0);
                availablePhysicalCapacity += capacities.get(1);
            }
        }

        return Arrays.asList(totalPhysicalCapacity, availablePhysicalCapacity);
    }

    /**
     * Entry point for an agent reply; all reads and writes below share one SQL batch.
     */
    public void updatePhysicalCapacityByKvmAgentResponse(final String psUuid, final String hostUuid, final MiniStorageKvmCommands.AgentRsp rsp) {
        new SQLBatch() {
            @Override
            protected void scripts() {
                final MiniStorageHostRefVO ref = Q.New(MiniStorageHostRefVO.class)
                        .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, psUuid)
                        .eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid)
                        .find();
                // A host with no ref row for this storage is logged and skipped, and no capacity
                // is changed.
                if (ref == null) {
                    logger.warn(String.format("can not find ps[uuid:%s] host[uuid:%s] ref, skip to update capacity", psUuid, hostUuid));
                    return;
                }

                // the capacity of this cluster is limited by this host and a peer host of the same cluster
                final String clusterUuid = Q.New(HostVO.class).select(HostAO_.clusterUuid).eq(ResourceVO_.uuid, hostUuid).findValue();
                // Looks up the ref row of another host of the same cluster on the same storage;
                // when there is none, the result is null.
                Tuple peerCap = sql(
                        "select r.totalPhysicalCapacity, r.availablePhysicalCapacity " +
                                "from MiniStorageHostRefVO r, HostVO host " +
                                "where host.clusterUuid = :clusterUuid " +
                                "and host.uuid = r.hostUuid " +
                                "and r.primaryStorageUuid = :psUuid " +
                                "and host.uuid != :huuid ",
                        Tuple.class)
                        .param("clusterUuid", clusterUuid)
                        .param("huuid", hostUuid)
                        .param("psUuid", psUuid)
                        .find();
                // A cluster is limited by its smaller host, e.g. agent total 100 and peer total 80
                // give 80; with no peer row the minimum is taken against 0.
                final long thisClusterTotal = Math.min(rsp.getTotalCapacity(), peerCap != null ? (Long) peerCap.get(0) : 0);
                // Same minimum for available capacity, e.g. agent 50 and peer 70 give 50.
                final long thisClusterAvailable = Math.min(rsp.getAvailableCapacity(), peerCap != null ? (Long) peerCap.get(1) : 0);
                new PrimaryStorageCapacityUpdater(psUuid).run(new PrimaryStorageCapacityUpdaterRunnable() {
                    @Override
                    public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
                        // Other clusters are summed with this cluster excluded, then this
                        // cluster's capped figure is added.
                        long totalPhysicalCapacity = calculatePhysicalCapacity(psUuid, clusterUuid).get(0) + thisClusterTotal;
                        long availPhysicalCapacity = calculatePhysicalCapacity(psUuid, clusterUuid).get(1) + thisClusterAvailable;
                        cap.setTotalPhysicalCapacity(totalPhysicalCapacity);
                        // Half of the used space is subtracted, using integer division: total 200
                        // and available 120 mean 80 used, so 200 - 40 = 160 is stored as
                        // available.
                        cap.setAvailablePhysicalCapacity(totalPhysicalCapacity - (totalPhysicalCapacity - availPhysicalCapacity) / 2);
                        return cap;
                    }
                });

                // update host ref
                updateMiniStorageRef(rsp, ref);
            }
        }.execute();
    }
}
