// Stand-in for Minecraft's DeathScreen: the screen the client opens when the player dies.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DeathScreen extends Screen {
    /**
     * Both arguments are ignored here; Minecraft's keeps them for its message and buttons.
     */
    public DeathScreen(Component causeOfDeath, boolean hardcore) {
    }
}
