// Stand-in of Bukkit's chat colours.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
	GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00A7" + code; }

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Bukkit also lowercases the code character after the marker; this keeps its case.
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORXa-fk-orx])", "\u00A7");
	}
}
