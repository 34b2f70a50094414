// Stand-in for Minecraft's InputConstants: key state comes from the stand-in host.
package com.mojang.blaze3d.platform;

import net.minecraft.client.Minecraft;

public class InputConstants {
    public static boolean m_84830_(long window, int key) {
        Minecraft mc = Minecraft.m_91087_();
        return mc.m_91268_().m_85439_() == window && mc.keysDown.contains(key);
    }
}
