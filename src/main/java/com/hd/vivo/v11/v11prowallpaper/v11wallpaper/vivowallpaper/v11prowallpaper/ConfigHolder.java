package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

/**
 * The remote config node: a RemoteConfig under "perfect" and its version under "juan".
 */
public class ConfigHolder {
    public RemoteConfig perfect;
    public long juan;
}
