/* Stands in for the host server's static metamodel of ImageCacheVO, filled by Hibernate. */
package org.fenlario.header.storage.primary;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ImageCacheVO.class)
public class ImageCacheVO_ {
    public static volatile SingularAttribute<ImageCacheVO, Long> id;
    public static volatile SingularAttribute<ImageCacheVO, String> primaryStorageUuid;
    public static volatile SingularAttribute<ImageCacheVO, String> imageUuid;
    public static volatile SingularAttribute<ImageCacheVO, String> installUrl;
    public static volatile SingularAttribute<ImageCacheVO, String> mediaType;
    public static volatile SingularAttribute<ImageCacheVO, Long> size;
    public static volatile SingularAttribute<ImageCacheVO, String> md5sum;
    public static volatile SingularAttribute<ImageCacheVO, ImageCacheState> state;
}
