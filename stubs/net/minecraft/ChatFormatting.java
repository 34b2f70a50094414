// Stand-in for Minecraft's ChatFormatting: the one style the mod uses.
package net.minecraft;

public enum ChatFormatting {
    BOLD
}
