/* Stands in for the host server's ImagePlatform. */
package org.fenlario.header.image;

public enum ImagePlatform {
    Linux, Windows, WindowsVirtio, Other, Paravirtualization;
}
