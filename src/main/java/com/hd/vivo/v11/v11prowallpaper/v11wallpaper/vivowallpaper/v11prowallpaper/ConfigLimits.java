package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

/**
 * Parses a comma-separated list of eight fields, in order: clickLimit, durationMs, impressionLimit,
 * countFromStart, showRate, sessionMaxLimit, network and adRequestKey.
 */
public class ConfigLimits{
    String network;
    String adRequestKey;
    long clickLimit;
    long durationMs;
    long impressionLimit;
    long countFromStart;
    long showRate;
    long sessionMaxLimit;
    public ConfigLimits(String values){
        String[] arguments;
        // Spaces are removed from each field, not just trimmed, before use.
        arguments = values.split(",");
        // Fewer than eight fields, or a failed check, leaves every number 0 and both strings "".
        if (arguments.length > 7) {
            // Fields 3 and 4 are only checked for non-empty, and field 5 not at all. A non-numeric
            // value there throws NumberFormatException. Example: "3,7,2,1,0,4,AB ,X" gives
            // clickLimit 3, showRate raised to 1 and network "ab".
            if (isNumeric(arguments[0].replace(" ","")) && isNumeric(arguments[1].replace(" ","")) && isNumeric(arguments[2].replace(" ","")) && !arguments[3].replace(" ","").equals("") && !arguments[4].replace(" ","").equals("")){
                clickLimit = Long.parseLong(arguments[0].replace(" ",""));
                durationMs = Long.parseLong(arguments[1].replace(" ",""));
                impressionLimit = Long.parseLong(arguments[2].replace(" ",""));
                countFromStart = Long.parseLong(arguments[3].replace(" ",""));
                showRate = Long.parseLong(arguments[4].replace(" ",""));
                if (showRate < 1){showRate = 1;}
                sessionMaxLimit = Long.parseLong(arguments[5].replace(" ",""));
                network = arguments[6].replace(" ","").toLowerCase();
                adRequestKey = arguments[7].replace(" ","");
            } else {
                clickLimit = 0;
                durationMs = 0;
                impressionLimit = 0;
                countFromStart = 0;
                showRate = 0;
                sessionMaxLimit = 0;
                network = "";
                adRequestKey = "";
            }
        } else {
            clickLimit = 0;
            durationMs = 0;
            impressionLimit = 0;
            countFromStart = 0;
            showRate = 0;
            sessionMaxLimit = 0;
            network = "";
            adRequestKey = "";
        }

    }

    /**
     * Accepts whatever Long.parseLong accepts, including a leading sign. "" is rejected.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch(NumberFormatException nfe) {
            return false;
        }
        return true;
    }



}
