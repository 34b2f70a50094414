package com.talnolin.deathscreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(TalnolinMod.MODID)
public class TalnolinMod {
    /**
     * Also the asset namespace: the death sound resolves through assets/talnolin/sounds.json, so
     * renaming this moves the assets.
     */
    public static final String MODID = "talnolin";

    public TalnolinMod() {
        // The screen is client-only; a dedicated server has nothing to swap.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            MinecraftForge.EVENT_BUS.register(new ClientEvents());
        }
    }

    // The death sound, as a UI sound so it is not positioned in the world.
    static void playSound() {
        // Pitch 1.0 plays the sound unchanged.
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(
                SoundEvent.m_262824_(new ResourceLocation(MODID, "death")), 1.0F));
    }
}
