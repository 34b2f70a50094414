// Stand-in for Forge's Dist: which side is running.
package net.minecraftforge.api.distmarker;

public enum Dist {
    /**
     * There is only CLIENT here; Forge's Dist also has DEDICATED_SERVER.
     */
    CLIENT
}
