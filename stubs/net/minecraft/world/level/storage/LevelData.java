// Stand-in for Minecraft's LevelData: only whether the level is hardcore.
package net.minecraft.world.level.storage;

public class LevelData {
    private final boolean hardcore;

    public LevelData(boolean hardcore) {
        this.hardcore = hardcore;
    }

    public boolean m_5466_() {
        return hardcore;
    }
}
