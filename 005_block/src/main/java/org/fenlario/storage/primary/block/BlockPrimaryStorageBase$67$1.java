/*
 * A capacity updater that replaces a primary storage capacity record's totals with measured
 * physical usage. call writes the total physical size into both the total and total-physical
 * fields, and the available physical size into both the available fields. It then returns the same
 * record it was given.
 */
package org.fenlario.storage.primary.block;

import org.fenlario.header.storage.primary.PrimaryStorageCapacityUpdaterRunnable;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.storage.primary.PrimaryStorageBase;

class BlockPrimaryStorageBase$67$1 implements PrimaryStorageCapacityUpdaterRunnable {

	 BlockPrimaryStorageBase$67$1( BlockPrimaryStorageBase$67 outer, PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage) { 
		this.outer = outer;
		this.physicalCapacityUsage = physicalCapacityUsage;
	}

    final  BlockPrimaryStorageBase$67 outer;

    private final PrimaryStorageBase.PhysicalCapacityUsage physicalCapacityUsage;

    @Override
    public PrimaryStorageCapacityVO call(PrimaryStorageCapacityVO cap) {
        // Logical capacity is set equal to physical capacity, so with a total of 1000 and 400
        // available, both totals become 1000 and both availables become 400.
        cap.setTotalCapacity(physicalCapacityUsage.totalPhysicalSize);
        cap.setTotalPhysicalCapacity(physicalCapacityUsage.totalPhysicalSize);
        cap.setAvailablePhysicalCapacity(physicalCapacityUsage.availablePhysicalSize);
        cap.setAvailableCapacity(physicalCapacityUsage.availablePhysicalSize);
        return cap;
    }

};
