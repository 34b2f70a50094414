// Stand-in for Minecraft's client: one instance holding the level, player, screen and keys.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    private final Window window = new Window(1L);
    private final SoundManager soundManager = new SoundManager();

    // Host-only state.
    public final Font font = new Font();
    public final Map<String, String> language = new HashMap<>();
    public final Set<Integer> keysDown = new HashSet<>();
    public final List<String> reports = new ArrayList<>();
    public final int guiWidth, guiHeight;
    public Screen screen;

    public Minecraft(int guiWidth, int guiHeight, boolean hardcore) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        f_91073_ = new ClientLevel(hardcore);
        f_91074_ = new LocalPlayer();
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /**
     * A null screen stays null here even with no level; Minecraft opens the title screen instead.
     */
    public void m_91152_(Screen screen) {
        // As Forge's client does: mods may swap the screen before it opens.
        if (screen != null) {
            ScreenEvent.Opening event = new ScreenEvent.Opening(screen);
            MinecraftForge.EVENT_BUS.post(event);
            screen = event.getNewScreen();
            screen.m_6575_(this, guiWidth, guiHeight);
        }
        this.screen = screen;
        report("screen " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }

    public void m_91320_(Screen screen) {
        f_91073_ = null;
        f_91074_ = null;
        m_91152_(screen);
    }

    // Host-only: what the host does, kept for tests and printed for the example.
    public void report(String what) {
        reports.add(what);
        System.out.println("[host] " + what);
    }
}
