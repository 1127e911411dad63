package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

/**
 * Parses a comma-separated list of eight fields, in order: speechLimit, elementalId, brandsLimit,
 * three minimize values, initCode and actionCode.
 */
public class ConfigLimits{
    String initCode;
    String actionCode;
    long speechLimit;
    long elementalId;
    long brandsLimit;
    long minimizeFirst;
    long minimizeSecond;
    long minimizeThird;
    public ConfigLimits(String values){
        String[] arguments;
        // Spaces are removed from each field, not just trimmed, before use.
        arguments = values.split(",");
        // Fewer than eight fields, or a failed check, leaves every number 0 and both codes "".
        if (arguments.length > 7) {
            // Fields 3 and 4 are only checked for non-empty, and field 5 not at all. A non-numeric
            // value there throws NumberFormatException. Example: "3,7,2,1,0,4,AB ,X" gives
            // speechLimit 3, minimizeSecond raised to 1 and initCode "ab".
            if (isNumeric(arguments[0].replace(" ","")) && isNumeric(arguments[1].replace(" ","")) && isNumeric(arguments[2].replace(" ","")) && !arguments[3].replace(" ","").equals("") && !arguments[4].replace(" ","").equals("")){
                speechLimit = Long.parseLong(arguments[0].replace(" ",""));
                elementalId = Long.parseLong(arguments[1].replace(" ",""));
                brandsLimit = Long.parseLong(arguments[2].replace(" ",""));
                minimizeFirst = Long.parseLong(arguments[3].replace(" ",""));
                minimizeSecond = Long.parseLong(arguments[4].replace(" ",""));
                if (minimizeSecond < 1){minimizeSecond = 1;}
                minimizeThird = Long.parseLong(arguments[5].replace(" ",""));
                initCode = arguments[6].replace(" ","").toLowerCase();
                actionCode = arguments[7].replace(" ","");
            } else {
                speechLimit = 0;
                elementalId = 0;
                brandsLimit = 0;
                minimizeFirst = 0;
                minimizeSecond = 0;
                minimizeThird = 0;
                initCode = "";
                actionCode = "";
            }
        } else {
            speechLimit = 0;
            elementalId = 0;
            brandsLimit = 0;
            minimizeFirst = 0;
            minimizeSecond = 0;
            minimizeThird = 0;
            initCode = "";
            actionCode = "";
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
