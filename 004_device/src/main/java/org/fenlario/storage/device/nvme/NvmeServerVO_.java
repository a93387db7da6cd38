/*
 * Static JPA metamodel for NvmeServerVO: typed handles for its columns, with uuid and the other
 * shared columns inherited from ResourceVO_, so criteria queries need no property names as
 * strings.
 */
package org.fenlario.storage.device.nvme;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.storage.device.StorageDeviceState;

@StaticMetamodel(NvmeServerVO.class)
public class NvmeServerVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<NvmeServerVO, String> name;
    public static volatile SingularAttribute<NvmeServerVO, String> ip;
    /**
     * Integer because metamodel attributes use the boxed type for the primitive int port.
     */
    public static volatile SingularAttribute<NvmeServerVO, Integer> port;
    public static volatile SingularAttribute<NvmeServerVO, String> transport;
    public static volatile SingularAttribute<NvmeServerVO, StorageDeviceState> state;
}
