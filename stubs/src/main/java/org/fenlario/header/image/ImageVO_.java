/* Stands in for the host server's static metamodel of ImageVO, filled by Hibernate. */
package org.fenlario.header.image;

import java.sql.Timestamp;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;
import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ImageVO.class)
public class ImageVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ImageVO, String> name;
    public static volatile SingularAttribute<ImageVO, String> description;
    public static volatile SingularAttribute<ImageVO, ImageStatus> status;
    public static volatile SingularAttribute<ImageVO, Long> size;
    public static volatile SingularAttribute<ImageVO, Long> actualSize;
    public static volatile SingularAttribute<ImageVO, String> md5Sum;
    public static volatile SingularAttribute<ImageVO, String> url;
    public static volatile SingularAttribute<ImageVO, ImageConstant.ImageMediaType> mediaType;
    public static volatile SingularAttribute<ImageVO, String> format;
    public static volatile SingularAttribute<ImageVO, String> guestOsType;
    public static volatile SingularAttribute<ImageVO, String> platform;
    public static volatile SingularAttribute<ImageVO, String> architecture;
    public static volatile SingularAttribute<ImageVO, Boolean> system;
    public static volatile SingularAttribute<ImageVO, Timestamp> createDate;
}
