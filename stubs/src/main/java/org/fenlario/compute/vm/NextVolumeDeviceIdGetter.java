/* Stands in for the host server's choice of the device id for the next volume of a VM: one more
 * than the highest id its volumes use (the root volume has 0). */
package org.fenlario.compute.vm;

import java.util.List;

import org.fenlario.core.db.Q;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeVO;

public class NextVolumeDeviceIdGetter {
    public Integer getNextVolumeDeviceId(String vmUuid) {
        List<Integer> ids = Q.New(VolumeVO.class).eq(VolumeAO_.vmInstanceUuid, vmUuid)
                .notNull(VolumeAO_.deviceId).select(VolumeAO_.deviceId).listValues();
        int max = 0;
        for (Integer id : ids) {
            max = Math.max(max, id);
        }
        return max + 1;
    }
}
