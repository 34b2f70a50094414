// Stand-in for Minecraft's ClientLevel: its data, and a disconnect that is reported.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.storage.LevelData;

public class ClientLevel {
    private final LevelData data;

    public ClientLevel(boolean hardcore) {
        data = new LevelData(hardcore);
    }

    public LevelData m_6106_() {
        return data;
    }

    public void m_7462_() {
        Minecraft.m_91087_().report("disconnect");
    }
}
