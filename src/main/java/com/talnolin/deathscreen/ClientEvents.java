/*
 * Replaces each death screen the client is about to open with a TalnolinScreen, passing it a flag
 * read from the client level, or false when no level is loaded.
 */
package com.talnolin.deathscreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ClientEvents {
    @SubscribeEvent
    public void onScreenOpen(ScreenEvent.Opening e) {
        // TalnolinScreen is itself a DeathScreen, so this check keeps one from being swapped for
        // another.
        if (!(e.getNewScreen() instanceof DeathScreen) || e.getNewScreen() instanceof TalnolinScreen) return;
        boolean hardcore = false;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ != null) hardcore = mc.f_91073_.m_6106_().m_5466_();
        e.setNewScreen(new TalnolinScreen(hardcore));
    }
}
