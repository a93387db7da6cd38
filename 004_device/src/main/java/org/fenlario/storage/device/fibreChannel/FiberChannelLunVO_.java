/*
 * Static JPA metamodel for FiberChannelLunVO, giving criteria queries a typed handle to the
 * storage UUID column on top of ScsiLunVO_.
 */
package org.fenlario.storage.device.fibreChannel;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.storageDevice.ScsiLunVO_;

@StaticMetamodel(FiberChannelLunVO.class)
public class FiberChannelLunVO_ extends ScsiLunVO_ {
    public static volatile SingularAttribute<FiberChannelLunVO, String> fiberChannelStorageUuid;
}
