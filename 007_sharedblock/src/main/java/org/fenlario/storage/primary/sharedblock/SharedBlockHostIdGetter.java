/*
 * Hands out a small integer id to each host within one shared-block group and stores it on that
 * host's ref row. getHostIdRef returns the stored ref when it already has an id and otherwise
 * calls allocateAndSetHostId. That method scans every ref of the group, takes the smallest id from
 * 1 up that no other host holds unless the caller passes one, and then inserts or updates this
 * host's ref. The allocator is synchronized on the getter instance, so two allocations through it
 * cannot interleave.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;

/**
 * Gives each host of a shared-block group its lock host id: the smallest id from 1 up that no other
 * host of the group holds.
 */
@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class SharedBlockHostIdGetter {
    @Autowired
    private DatabaseFacade dbf;

    public SharedBlockGroupPrimaryStorageHostRefVO getHostIdRef(String hostUuid, String primaryStorageUuid) {
        SharedBlockGroupPrimaryStorageHostRefVO ref = Q.New(SharedBlockGroupPrimaryStorageHostRefVO.class)
                .eq(PrimaryStorageHostRefVO_.hostUuid, hostUuid)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid)
                .find();
        // A missing ref, or one with a null id, is allocated afresh with status Connecting.
        if (ref != null && ref.getHostId() != null) {
            return ref;
        }
        return allocateAndSetHostId(hostUuid, primaryStorageUuid, null, PrimaryStorageHostStatus.Connecting);
    }

    public synchronized SharedBlockGroupPrimaryStorageHostRefVO allocateAndSetHostId(String hostUuid, String primaryStorageUuid, Integer hostId, PrimaryStorageHostStatus status) {
        List<SharedBlockGroupPrimaryStorageHostRefVO> refs = Q.New(SharedBlockGroupPrimaryStorageHostRefVO.class)
                .eq(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuid)
                .list();
        SharedBlockGroupPrimaryStorageHostRefVO ref = null;
        Set<Integer> used = new HashSet<>();
        for (SharedBlockGroupPrimaryStorageHostRefVO r : refs) {
            // This host's own current id stays out of the used set, so a new allocation can give
            // it back or hand out a lower free id.
            if (r.getHostUuid().equals(hostUuid)) {
                ref = r;
            } else if (r.getHostId() != null) {
                used.add(r.getHostId());
            }
        }
        // Example: other hosts hold 1, 2 and 4. The loop finds 1 and 2 taken, so the result is 3.
        if (hostId == null) {
            hostId = 1;
            while (used.contains(hostId)) {
                hostId++;
            }
        }
        // With no ref a new row is inserted, otherwise the found row is updated. Either way the
        // refreshed entity is returned.
        boolean isNew = ref == null;
        if (isNew) {
            ref = new SharedBlockGroupPrimaryStorageHostRefVO();
            ref.setHostUuid(hostUuid);
            ref.setPrimaryStorageUuid(primaryStorageUuid);
        }
        ref.setHostId(hostId);
        ref.setStatus(status);
        return isNew ? dbf.persistAndRefresh(ref) : dbf.updateAndRefresh(ref);
    }
}
