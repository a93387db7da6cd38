/* Stands in for the host server's image CPU architectures; the default is the management node's. */
package org.fenlario.header.image;

public enum ImageArchitecture {
    x86_64,
    aarch64,
    mips64el,
    loongarch64;

    public static String defaultArch() {
        String arch = System.getProperty("os.arch");
        return "amd64".equals(arch) ? x86_64.toString() : arch;
    }
}
