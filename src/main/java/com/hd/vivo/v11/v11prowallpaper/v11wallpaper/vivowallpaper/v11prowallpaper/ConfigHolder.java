package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

/**
 * Holds a perez config together with a long value.
 */
public class ConfigHolder {
    public perez perfect;
    public long juan;
}
