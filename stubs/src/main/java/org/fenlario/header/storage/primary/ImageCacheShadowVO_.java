/* Stands in for the host server's static metamodel of ImageCacheShadowVO, filled by Hibernate. */
package org.fenlario.header.storage.primary;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ImageCacheShadowVO.class)
public class ImageCacheShadowVO_ {
    public static volatile SingularAttribute<ImageCacheShadowVO, Long> id;
    public static volatile SingularAttribute<ImageCacheShadowVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<ImageCacheShadowVO, String> imageUuid;
    public static volatile SingularAttribute<ImageCacheShadowVO, String> installUrl;
    public static volatile SingularAttribute<ImageCacheShadowVO, String> mediaType;
    public static volatile SingularAttribute<ImageCacheShadowVO, Long> size;
    public static volatile SingularAttribute<ImageCacheShadowVO, String> md5sum;
    public static volatile SingularAttribute<ImageCacheShadowVO, ImageCacheState> state;
}
