/* Stands in for the host server's system tags of images. */
package org.fenlario.image;

import org.fenlario.header.image.ImageVO;
import org.fenlario.tag.SystemTag;

public class ImageSystemTags {
    /** On an image the system made for itself (not the user's). */
    public static SystemTag IMAGE_CREATED_BY_SYSTEM = new SystemTag("createdBySystem", ImageVO.class);
}
