/* Stands in for the host server's capacity updater of a primary storage: runs an update step on the
 * storage's capacity record in one transaction (the record is made if missing). */
package org.fenlario.storage.primary;

import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.transaction.annotation.Transactional;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public class PrimaryStorageCapacityUpdater {
    @Autowired
    private DatabaseFacade dbf;

    private final String primaryStorageUuid;

    public PrimaryStorageCapacityUpdater(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }

    @Transactional
    public boolean run(PrimaryStorageCapacityUpdaterRunnable runnable) {
        PrimaryStorageCapacityVO cap = dbf.findByUuid(primaryStorageUuid, PrimaryStorageCapacityVO.class);
        boolean isNew = cap == null;
        if (isNew) {
            cap = new PrimaryStorageCapacityVO();
            cap.setUuid(primaryStorageUuid);
        }
        PrimaryStorageCapacityVO changed = runnable.call(cap);
        if (changed == null) {
            return false;
        }
        if (isNew) {
            dbf.persist(changed);
        } else {
            dbf.update(changed);
        }
        return true;
    }
}
