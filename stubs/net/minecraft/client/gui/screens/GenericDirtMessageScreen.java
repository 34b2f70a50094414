// Stand-in for Minecraft's GenericDirtMessageScreen: shown while the level is saved.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class GenericDirtMessageScreen extends Screen {
    /**
     * The message is ignored here; Minecraft's draws it.
     */
    public GenericDirtMessageScreen(Component message) {
    }
}
