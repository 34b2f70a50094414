// Stand-in for Minecraft's LocalPlayer: respawn is reported and answered at once.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;

public class LocalPlayer {
    public void m_7583_() {
        Minecraft mc = Minecraft.m_91087_();
        mc.report("respawn");
        mc.m_91152_(null); // the server's answer closes the death screen
    }
}
