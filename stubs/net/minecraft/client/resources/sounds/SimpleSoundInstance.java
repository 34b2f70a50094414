// Stand-in for Minecraft's SimpleSoundInstance: a UI sound of an event.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    public final SoundEvent event;

    private SimpleSoundInstance(SoundEvent event) {
        this.event = event;
    }

    // No device, so the pitch has nothing to change.
    public static SimpleSoundInstance m_119752_(SoundEvent event, float pitch) {
        return new SimpleSoundInstance(event);
    }
}
