package org.bukkit;

/** Stand-in for the Bukkit API (stubs/): the colour codes the plug-in uses. */
public enum ChatColor {
    AQUA('b'), RED('c'), GOLD('6'), YELLOW('e'), GREEN('a'), GRAY('7'), WHITE('f'), BOLD('l');

    private final char code;
    ChatColor(char code) {this.code = code;}

    @Override
    public String toString() {return "\u00a7" + code;}
    /**
     * Uppercase codes stay in place here, unlike Bukkit's case-insensitive strip.
     */
    public static String stripColor(String text) {return text == null ? null : text.replaceAll("\u00a7[0-9a-fk-or]", "");}
    public static String translateAlternateColorCodes(char alt, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote("" + alt) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
