/*
 * Holds the remote settings that both activities parse with Gson from the "nudist" preference.
 * braun31, braun32 and braun41 carry the comma lists that ConfigLimits reads.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

public class RemoteConfig {
    public long safety;
    public long sanity;
    public long anjuman;
    public String wrapper;
    public long lymphoma;
    public String courtroom;
    public String braun11;
    public String braun12;
    public long lowell;
    public String braun21;
    public String braun22;
    public String braun31;
    public String braun32;
    public String braun41;
    public String braun42;
    public String gilmore;
    public String isolated;
}
